package com.selverix.d2e.transform.component.afp.common.font.creator;

import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Writes a Coded Font Index and its subrecords to the metadata resource
 *
 */
public class CodedFontIndex {
    
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.creator.g");

        /** The stream to write the metadata records to */
    private AfpRecordOutputStream output;
    
        /** The begin character set to write */
    private CharSetBegin charSetBegin = new CharSetBegin();
    
        /** The character font control stored in the metadata */
    private CharFontControl charFontControl = new CharFontControl();
    
        /** A collection of character entries for the character font */
    private FontCharacterEntry[] entries;
    
        /** The number of character entries contained in the character font index */
    private int entryCount;
    
        /** Whether or not the coded font index is enabled */
    private boolean enabled = true;
    
        /** The end coded font record to write out to the metadata resource */
    private EndCodedFont endCodedFont;
    
    /**
     * Default constructor for the coded font index metadata object. This sets
     * up a default entryCount size of 190
     *
     */
    public CodedFontIndex() {
        // The index holds 190 entries by default, and the entries array is sized and filled only
        // here.
        entryCount = 190;
        entries = new FontCharacterEntry[entryCount];
        for (int i = 0; i < entryCount; ++i) {
            entries[i] = new FontCharacterEntry();
        }
        endCodedFont = new EndCodedFont();
    }
    
    /**
     * Set the stream to write the metadata inforation to
     * 
     * @param output The stream to write the metadata inforation to
     */
    public void setOutput(AfpRecordOutputStream output) {
        this.output = output;
        charSetBegin.setOutput(this.output);
        charFontControl.setOutput(this.output);
        // Only the first entryCount entries receive the stream, so entries past a smaller count
        // keep no stream.
        for (int i = 0; i < entryCount; ++i) {
            entries[i].setOutput(this.output);
        }
        endCodedFont.setOutput(this.output);
    }
    
        /**
         * Gets the stream to write the metadata information to
         *
         * @return The stream to write the metadata information to
         */
    public AfpRecordOutputStream getOutput() {
        return this.output;
    }
    
        /**
         * Sets the number of character entries contained in the character font index
         *
         * @param entryCount The number of character entries contained in the character font index
         */
    public void setEntryCount(int entryCount) {
        // Any value larger than the 190 entries built by the constructor makes the loops in
        // setOutput and write index past the end of the array.
        this.entryCount = entryCount;
    }
    
        /**
         * Gets the number of character entries contained in the character font index
         *
         * @return The number of character entries contained in the character font index
         */
    public int getEntryCount() {
        return this.entryCount;
    }
    
        /**
         * Writes the coded character index and its subrecords out the the metadata resource
         *
         */
    public void write() {
        // The begin character set and character font control records come before the index record,
        // and the end coded font record comes after it.
        charSetBegin.write();
        charFontControl.write();
        // All entries are written inside one record, so this output grows by 25 bytes per entry.
        output.startRecord(Sfid.CFI);
        for (int i = 0; i < entryCount; ++i) {
            entries[i].write();
        }
        output.recordComplete();
        endCodedFont.write();
    }
    
        /**
         * Gets the character set begin record
         *
         * @return The character set begin record
         */
    public CharSetBegin getCharSetBegin() {
        return this.charSetBegin;
    }
    
        /**
         * Gets the character font control metadata record
         *
         * @return The character font control metadata record
         */
    public CharFontControl getCharFontControl() {
        return this.charFontControl;
    }
    
        /**
         * Gets the font character detail for a particular character
         *
         * @param i The index of the font character to return
         * @return A referebce to the font character, or null if the index is out of range
         */
    public FontCharacterEntry getEntry(int i) {
        // Out-of-range indexes return null instead of throwing an exception.
        if ((i < 0) || (i >= entryCount)) {
            return null;
        } else {
            return entries[i];
        }
    }
    
        /**
         * Gets the end coded font record
         *
         * @return The end coded font record
         */
    public EndCodedFont getEndCodedFont() {
        return this.endCodedFont;
    }
    
        /**
         * Sets whether or not the coded font index is enabled
         *
         * @param enabled Whether or not the coded font index is enabled
         */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    
        /**
         * Gets whether or not the coded font index is enabled
         *
         * @return Whether or not the coded font index is enabled
         */
    public boolean getEnabled() {
        return this.enabled;
    }
}
