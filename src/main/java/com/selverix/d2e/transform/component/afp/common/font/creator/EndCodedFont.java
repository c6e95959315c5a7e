package com.selverix.d2e.transform.component.afp.common.font.creator;

import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Writes out the End Coded Font resource metadata
 *
 */
public class EndCodedFont {
    
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.creator.l");

        /** The stream to write the metadata to */
    private AfpRecordOutputStream output;
    
        /** The name of the font */
    private String name;
    
    /**
     * Default constructor for an end coded font object
     */
    public EndCodedFont() {
    }
    
    /**
     * Set the stream to write the resource metadata to
     *
     * @param output The stream to write the resource metadata to
     */
    public void setOutput(AfpRecordOutputStream output) {
        this.output = output;
    }
    
        /**
         *         Get the stream to write the resource metadata to
         *
         * @return The stream to write the resource metadata to
         */
    public AfpRecordOutputStream getOutput() {
        return this.output;
    }
    
        /**
         * Set the name of the font
         *
         * @param name The name of the font
         */
    public void setName(String name) {
        this.name = name;
    }
    
        /**
         * Get the name of the font
         *
         * @return The name of the font
         */
    public String getName() {
        return this.name;
    }
    
        /**
         * Write the end coded font
         *
         */
    public void write() {
        // The name is written as 8 bytes and identifies the coded font this record ends.
        output.startRecord(Sfid.ECF);
        output.writeEbcdicString(name, 8);
        output.recordComplete();
    }
}
