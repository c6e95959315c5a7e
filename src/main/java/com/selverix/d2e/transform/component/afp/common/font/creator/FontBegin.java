package com.selverix.d2e.transform.component.afp.common.font.creator;

import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Writes out the begin font metadata
 *
 */
public class FontBegin {
    
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.creator.c");

        /** The stream to write the metadata to */
    private AfpRecordOutputStream output;
    
        /** The name of the font being referenced */
    private String fontName;
    
        /** The description of the font being referenced (Optional) */
    private String description;
    
    /**
     * Default constructor for the begin font metadata
     */
    public FontBegin() {
    }
    
    /**
     * Set the stream to write the resource file back to
     *
     * @param output The stream to write the resource file back to
     */
    public void setOutput(AfpRecordOutputStream output) {
        this.output = output;
    }
    
        /**
         * Get the stream to write the resource file back to
         *
         * @return The stream to write the resource file back to
         */
    public AfpRecordOutputStream getOutput() {
        return this.output;
    }
    
        /**
         * Set the name of the font being referenced
         *
         * @param fontName The name of the font being referenced
         */
    public void setFontName(String fontName) {
        this.fontName = fontName;
    }
    
        /**
         * Get the name of the font being referenced
         *
         * @return The name of the font being referenced
         */
    public String getFontName() {
        return this.fontName;
    }
    
        /**
         * Set the description of the font being referenced (Optional)
         *
         * @param description The description of the font being referenced (Optional)
         */
    public void setDescription(String description) {
        this.description = description;
    }
    
        /**
         * Get the description of the font being referenced (Optional)
         *
         * @return The description of the font being referenced (Optional)
         */
    public String getDescription() {
        return this.description;
    }
    
        /**
         * Write out the constructed font metadata back to the file
         *
         */
    public void write() {
        // Same layout as the begin code page record: an 8-byte name, then an optional description
        // in a short length field.
        output.startRecord(Sfid.BFN);
        output.writeEbcdicString(fontName, 8);
        if (description != null) {
            // beginShortLength and endShortLength must stay paired, or the length of the enclosing
            // field will be wrong.
            output.beginShortLength(101);
            // Text over 253 characters is truncated, and the truncated value replaces the stored
            // description.
            if (description.length() > 253) {
                description = description.substring(0, 253);
            }
            output.writeEbcdicString(description);
            output.endShortLength();
        }
        output.recordComplete();
    }
}
