package com.selverix.d2e.transform.component.afp.common.font.creator;

import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Writes the constructed font end out to the metadata
 *
 */
public class EndFont {
    
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.creator.n");

        /** The stream to write the metadata to */
    private AfpRecordOutputStream output;
    
        /** The name of the font */
    private String name;
    
    /**
     * Default constructor for an End Font object
     */
    public EndFont() {
    }
    
    /**
     * Set the stream to write the font metadata back to
     *
     * @param output The stream to write the font metadata back to
     */
    public void setOutput(AfpRecordOutputStream output) {
        this.output = output;
    }
    
        /**
         * Get the stream to write the font metadata back to
         *
         * @return The stream to write the font metadata back to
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
         * Write the constructed font end out to the metadata
         *
         */
    public void write() {
        // The name is written as 8 bytes and identifies the font that FontResourceWriter finishes
        // with this record.
        output.startRecord(Sfid.EFN);
        output.writeEbcdicString(name, 8);
        output.recordComplete();
    }
}
