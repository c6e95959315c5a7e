package com.selverix.d2e.transform.component.afp.common.font.creator;

import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Writes out a Character Font Control structured field into the metadata
 *
 */
public class CharFontControl {
    
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.creator.d");

        /** The stream to write the metadata to */
    private AfpRecordOutputStream output;
    
    /**
     * Default constructor for a character font control
     */
    public CharFontControl() {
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
         * Writes out the constructed Character Font Control to the metadata resource
         *
         */
    public void write() {
        // This record has a fixed body and nothing in it can be set.
        output.startRecord(Sfid.CFC);
        // The body is the byte 25 followed by a single written value of 1; callers cannot change
        // either.
        output.writeByte(25);
        output.write(1);
        output.recordComplete();
    }
}
