package com.selverix.d2e.transform.component.afp.common.font.creator;

import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Writes out a Font Character Entry structured field into the metadata
 *
 */
public class FontCharacterEntry {
    
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.creator.e");

        /** The stream to write the metadata to */
    private AfpRecordOutputStream output;
    
        /** The character identifier */
    private String characterId;
    
        /** The code page code identifying the codepage being used */
    private String codePageName;
    
        /** The height of the character */
    private int height = 0;
    
        /** The width of the character */
    private int width = 0;
    
        /** The character attibute defining the modifiable attributes for the character */
    private byte attribute;
    
    /**
     * Default constructor for a font character entry
     */
    public FontCharacterEntry() {
    }
    
    /**
     * Sets the stream to write the metadata to
     *
     * @param output The stream to write the metadata to
     */
    public void setOutput(AfpRecordOutputStream output) {
        this.output = output;
    }
    
        /**
         * Gets the stream to write the metadata to
         *
         * @return The stream to write the metadata to
         */
    public AfpRecordOutputStream getOutput() {
        return this.output;
    }
    
        /**
         * Sets the character identifier
         *
         * @param characterId The character identifier
         */
    public void setCharacterId(String characterId) {
        this.characterId = characterId;
    }
    
        /**
         * Gets the character identifier
         *
         * @return The character identifier
         */
    public String getCharacterId() {
        return this.characterId;
    }
    
        /**
         * Sets the code page code identifying the codepage being used
         *
         * @param codePageName The code page code identifying the codepage being used
         */
    public void setCodePageName(String codePageName) {
        this.codePageName = codePageName;
    }
    
        /**
         * Gets the code page code identifying the codepage being used
         *
         * @return The code page code identifying the codepage being used
         */
    public String getCodePageName() {
        return this.codePageName;
    }
    
        /**
         * Sets the character attibute defining the modifiable attributes for the character
         *
         * @param attribute The character attibute defining the modifiable attributes for the character
         */
    public void setAttribute(byte attribute) {
        this.attribute = attribute;
    }
    
        /**
         * Gets The character attibute defining the modifiable attributes for the character
         *
         * @return The character attibute defining the modifiable attributes for the character
         */
    public byte getAttribute() {
        return this.attribute;
    }
    
        /**
         * Writes out the constructed font character entry to the metadata resource
         *
         */
    public void write() {
        // Writes no record header of its own; the caller must already have a coded font index
        // record open, as CodedFontIndex.write does.
        output.writeEbcdicString(characterId, 8);
        output.writeEbcdicString(codePageName, 8);
        // No setter assigns height or width here, so both are always written as zero.
        output.writeMvsInt2(height);
        output.writeMvsInt2(width);
        // Four zero bytes come before the attribute byte, giving each entry a fixed size of 8 + 8
        // + 2 + 2 + 4 + 1 = 25 bytes.
        output.writeMvsInt4(0);
        output.writeByte(attribute);
    }
}
