package com.selverix.d2e.transform.component.afp.common.font.creator;

import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Writes out the end code page to the metadata
 *
 */
public class EndCodePage {
    
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.creator.m");

        /** The stream to write the metadata to */
    private AfpRecordOutputStream output;
    
        /** The name of the code page */
    private String name;
    
    /**
     * Default constructor for the end code page metadata
     */
    public EndCodePage() {
    }
    
    /**
     * Set the stream to write the metadata to
     *
     * @param output The stream to write the metadata to
     */
    public void setOutput(AfpRecordOutputStream output) {
        this.output = output;
    }
    
        /**
         * Get the stream to write the metadata to
         *
         * @return The stream to write the metadata to
         */
    public AfpRecordOutputStream getOutput() {
        return this.output;
    }
    
        /**
         * Set the name of the code page
         *
         * @param name The name of the code page
         */
    public void setName(String name) {
        this.name = name;
    }
    
        /**
         * Get The name of the code page
         *
         * @return The name of the code page
         */
    public String getName() {
        return this.name;
    }
    
        /**
         * Write out the current end code page
         *
         */
    public void write() {
        // The name is written as 8 bytes and identifies the code page this record ends.
        output.startRecord(Sfid.ECP);
        output.writeEbcdicString(name, 8);
        output.recordComplete();
    }
}
