package com.selverix.d2e.transform.component.afp.common.font.creator;

import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * This class implements the functionality to write an Begin Character Set record
 * to the metadata file.
 *
 */
public class CharSetBegin {
    
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.creator.a");

        /** The stream to write the metadata to */
    private AfpRecordOutputStream output;
    
        /** The character set name */
    private String charSetName;
    
    /**
     * Default constructor for a character set begin
     */
    public CharSetBegin() {
    }
    
    /**
     * Set the stream to write the resource back to
     *
     * @param output The stream to write the metadata to
     */
    public void setOutput(AfpRecordOutputStream output) {
        this.output = output;
    }
    
        /**
         * Gets the stream to write the resource back to
         *
         * @return The stream to write the metadata to
         */
    public AfpRecordOutputStream getOutput() {
        return this.output;
    }
    
        /**
         * Sets the name of the character set
         *
         * @param charSetName The character set name
         */
    public void setCharSetName(String charSetName) {
        this.charSetName = charSetName;
    }
    
        /**
         * Gets the name of the character set
         *
         * @return The character set name
         */
    public String getCharSetName() {
        return this.charSetName;
    }
    
        /**
         * This method writes the structured fields that make up a Begin Character
         * Set record.
         *
         */
    public void write() {
        // The record opens with the structured field identifier for a begin character set and must
        // be closed by recordComplete before another record starts.
        output.startRecord(Sfid.BCF);
        // The name always takes 8 bytes in the record; the end coded font record written later
        // carries its own 8-byte name.
        output.writeEbcdicString(charSetName, 8);
        // Completes the record so the stream can finish it before the next record begins.
        output.recordComplete();
    }
}
