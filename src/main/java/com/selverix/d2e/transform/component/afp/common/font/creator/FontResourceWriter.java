package com.selverix.d2e.transform.component.afp.common.font.creator;

import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * This class contains all the methods required to wrtie a metadata resource. It
 * also contains a series of getters to obtain references to the internal metadata
 * objects so that they can be configured.
 * 
 */
public class FontResourceWriter {
    
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.creator.f");

    /** The stream to write the metadata to */
    private AfpRecordOutputStream output;
    
    /** The begin font metadata object */
    private FontBegin fontBegin = new FontBegin();
    
    /** The font descriptor metadata object */
    private FontDescriptor fontDescriptor = new FontDescriptor();
    
    /** The font control metadata */
    private FontControl fontControl = new FontControl();
    
    /** The character identifier metadata */
    private FontRangeWriter characterIdentifiers = new FontRangeWriter();
    
    /** The character width metadata */
    private FontDescriptorWriter characterWidths = new FontDescriptorWriter();
    
    /** The character attribute metadata */
    private FontGlyphWriter fontAttributes = new FontGlyphWriter();
    
    /** The character pattern metadata */
    private FontIndexWriter fontPatterns = new FontIndexWriter();
    
    /** The character index metadata */
    private FontDataWriter characterIndex = new FontDataWriter();
    
    /** The end font metadata object */
    private EndFont fontEnd = new EndFont();
    
    /**
     * Default constructor for a font resource writer
     */
    public FontResourceWriter() {
    }
    
    /**
     * Sets the stream to write metadata records back to
     *
     * @param output The stream to write metadata records back to
     */
    public void setOutput(AfpRecordOutputStream output) {
        // Every sub-writer is given the same stream, so a stream set directly on a sub-writer is
        // overwritten the next time this method runs.
        this.output = output;
        fontBegin.setOutput(this.output);
        fontDescriptor.setOutput(this.output);
        fontControl.setOutput(this.output);
        characterIdentifiers.setStream(this.output);
        characterWidths.setStream(this.output);
        fontAttributes.setStream(this.output);
        fontPatterns.setStream(this.output);
        characterIndex.setStream(this.output);
        fontEnd.setOutput(this.output);
    }
    
        /**
         * Gets the stream to write metadata records back to
         *
         * @return The stream to write metadata records back to
         */
    public AfpRecordOutputStream getOutput() {
        return this.output;
    }
    
        /**
         * Writes all the metadata records to the resource
         * 
         */
    public void write() {
        // The records are written in a fixed order, begin font first and end font last, all to one
        // stream, so the begin and end records enclose the rest.
        fontBegin.write();
        fontDescriptor.write();
        fontControl.write();
        // The writers in the middle emit the character data records in a fixed sequence, and
        // reordering these calls changes the file layout.
        characterIdentifiers.writeEntries();
        characterWidths.writeDescriptors();
        fontAttributes.writeGlyphs();
        fontPatterns.writeEntries();
        characterIndex.writeRecords();
        fontEnd.write();
    }
    
        /**
         * Gets the font metadata begin record
         *
         * @return The font metadata begin record
         */
    public FontBegin getFontBegin() {
        return this.fontBegin;
    }
    
        /**
         * Gets the font descriptor
         *
         * @return The font descriptor
         */
    public FontDescriptor getFontDescriptor() {
        return this.fontDescriptor;
    }
    
    /**
     * Gets the font control metadata
     *
     * @return The font control metadata
     */
    public FontControl getFontControl() {
        return this.fontControl;
    }
    
        /**
         * Gets the character identifier metadata
         *
         * @return The character identifier metadata
         */
    public FontRangeWriter getCharacterIdentifiers() {
        return this.characterIdentifiers;
    }
    
        /**
         * Gets the character width metadata
         *
         * @return The character width metadata
         */
    public FontDescriptorWriter getCharacterWidths() {
        return this.characterWidths;
    }
    
        /**
         * Gets the character attribute metadata
         *
         * @return The character attribute metadata
         */
    public FontGlyphWriter getFontAttributes() {
        return this.fontAttributes;
    }
    
        /**
         * Gets the character pattern metadata
         *
         * @return The character pattern metadata
         */
    public FontIndexWriter getFontPatterns() {
        return this.fontPatterns;
    }
    
        /**
         * Gets the character index metadata
         *
         * @return The character index metadata
         */
    public FontDataWriter getCharacterIndex() {
        return this.characterIndex;
    }
    
        /**
         * Gets the font metadata end record
         *
         * @return The font metadata end record
         */
    public EndFont getFontEnd() {
        return this.fontEnd;
    }
}
