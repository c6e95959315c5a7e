package com.selverix.d2e.transform.component.afp.common.font.creator;

import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Writes out a Code Page Descriptor structured field to the metadata resource
 *
 */
public class CodePageDescriptor {
    
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.creator.j");

        /** The stream to write the metadata to */
    private AfpRecordOutputStream output;
    
        /** The name of this Code Page */
    private String codePageName;
    
        /** Length of header (08) */
    private final int headerLength = 0x0008;
    
    /** The size of the code page */
    private int codePageSize;
    
        /** Reserved field */
    private final int reserved = 0x0000;
    
        /** Offset to Code Page Index structured field */
    private int codePageOffset = 0;
    
        /** Number of Code Page Control subfields */
    private int entryCount;
    
        /** Value for range offset */
    public static final int VALUE_ZERO = 0x0000;
        /** Value for range offset */
    public static final int VALUE_256 = 0x0100;
        /** Value for range offset */
    public static final int VALUE_512 = 0x0200;
        /** Value for range offset */
    public static final int VALUE_8448 = 0x2100;
        /** Value for range offset */
    public static final int VALUE_24832 = 0x6100;
        /** Value for range offset */
    public static final int VALUE_25088 = 0x6200;
        /** Value for range offset */
    public static final int VALUE_33280 = 0x8200;

    /**
     * Default constructor for the code page descriptor metadata
     */
    public CodePageDescriptor() {
    }
    
    /**
     * Set the stream to write metadata to
     *
     * @param output The stream to write metadata to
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
         * Set the name of this Code Page
         *
         * @param codePageName The name of this Code Page
         */
    public void setCodePageName(String codePageName) {
        this.codePageName = codePageName;
    }
    
        /**
         * Get The name of this Code Page
         *
         * @return The name of this Code Page
         */
    public String getCodePageName() {
        return this.codePageName;
    }
    
        /**
         * Set the lenght of the code page
         *
         * @param codePageSize The lenght of the code page
         */
    public void setCodePageSize(int codePageSize) {
        this.codePageSize = codePageSize;
    }
    
        /**
         * Get the lenght of the code page
         *
         * @return The lenght of the code page
         */
    public int getCodePageSize() {
        return this.codePageSize;
    }
    
        /**
         * Set the number of Code Page Control subfields
         *
         * @param entryCount The number of Code Page Control subfields
         */
    public void setEntryCount(int entryCount) {
        this.entryCount = entryCount;
    }
    
        /**
         * Get the number of Code Page Control subfields
         *
         * @return The number of Code Page Control subfields
         */
    public int getEntryCount() {
        return this.entryCount;
    }
    
        /**
         * Set the offset to Code Page Index structured field
         *
         * @param codePageOffset The offset to Code Page Index structured field
         */
    public void setCodePageOffset(int codePageOffset) {
        this.codePageOffset = codePageOffset;
    }
    
        /**
         * Get the offset to Code Page Index structured field
         *
         * @return The offset to Code Page Index structured field
         */
    public int getCodePageOffset() {
        return this.codePageOffset;
    }
    
        /**
         * Writes the code page descriptor to the metadata resource
         *
         */
    public void write() {
        output.startRecord(Sfid.CPD);
        // The Code Page Name is a 32 character String
        if (codePageName == null) {
            // A null name is written as an empty name padded to 32 bytes, and the stored field is
            // set to the empty string.
            codePageName = "";
        }
        if (codePageName.length() > 32) {
            // Names longer than 32 characters are truncated, and the truncated value replaces the
            // stored name.
            codePageName = codePageName.substring(0, 32);
        }
        output.writeEbcdicString(codePageName, 32);
        
        // Header length is 08 bytes
        output.writeMvsInt2(headerLength);
        // The Code Page Size
        output.writeMvsInt4(codePageSize);
        // Reserved 0x0000
        output.writeMvsInt2(reserved);
        // Offset to Code Page Index record
        output.writeMvsInt2(codePageOffset);
        // Number of Code Page control subfields
        output.writeMvsInt2(entryCount);
        
        // Mark end of record/data
        output.recordComplete();
    }
}
