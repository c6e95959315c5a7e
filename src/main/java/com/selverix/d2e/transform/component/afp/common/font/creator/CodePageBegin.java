package com.selverix.d2e.transform.component.afp.common.font.creator;

import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Writes out the begin code page structured fields to the metadata.
 *
 */
public class CodePageBegin {
    
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.creator.b");

        /** The stream to write the metadata to */
    private AfpRecordOutputStream output;
    
        /** The code page name */
    private String codePageName;
    
        /** The text description for the code page (Optional) */
    private String description;
    
    /**
     * Default constructor for a begin code page
     */
    public CodePageBegin() {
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
         * Gets the stream to write the metadata to
         *
         * @return The stream to write the metadata to
         */
    public AfpRecordOutputStream getOutput() {
        return this.output;
    }
    
        /**
         * Set the code page name for the code page being referenced
         *
         * @param codePageName The code page name
         */
    public void setCodePageName(String codePageName) {
        this.codePageName = codePageName;
    }
    
        /**
         * Gets the code page name for the code page being referenced
         *
         * @return The code page name
         */
    public String getCodePageName() {
        return this.codePageName;
    }
    
        /**
         * Sets the text description for the code page (Optional)
         *
         * @param description The text description for the code page (Optional)
         */
    public void setDescription(String description) {
        this.description = description;
    }
    
        /**
         * Gets The text description for the code page (Optional)
         *
         * @return The text description for the code page (Optional)
         */
    public String getDescription() {
        return this.description;
    }
    
        /**
         * Write the begin code page structured fields to the metadata
         *
         */
    public void write() {
        // Only the name is required; the description triplet is written only when a description
        // has been set.
        output.startRecord(Sfid.BCP);
        output.writeEbcdicString(codePageName, 8);
        if (description != null) {
            // Opens a short length field with code 101 around the description, and endShortLength
            // below closes it, so the two calls must stay paired.
            output.beginShortLength(101);
            // Descriptions longer than 253 characters are cut to 253, for example 300 characters
            // become 253. The stored field is changed, so later getDescription calls return the
            // shortened text.
            if (description.length() > 253) {
                description = description.substring(0, 253);
            }
            output.writeEbcdicString(description);
            output.endShortLength();
        }
        // Closes the record whether or not the description was written.
        output.recordComplete();
    }
}
