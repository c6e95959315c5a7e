package com.selverix.d2e.transform.component.afp.common.font.creator;

import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Writes code page index structured fields to the metadata
 *
 */
public class CodePageIndex {
    
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.creator.k");

        /** The stream to write the metadata to */
    private AfpRecordOutputStream output;
    
    /** Whether or not this is an extended code page index */
    private boolean extended;
    
        /** The collection of code page index entries */
    private CodePageIndexEntry[] entries;
    
        /** The number of entries in the code page */
    private int count;
    
    /**
     * Default constructor for the code page index metadata
     */
    public CodePageIndex() {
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
     * Set whether or not this is an extended code page index
     * 
     * @param extended Whether or not this is an extended code page index 
     */
    public void setExtended(boolean extended) {
        this.extended = extended;
    }

    
        /**
         * Get whether or not this is an extended code page index
         * 
         * @return Whether or not this is an extended code page index
         */
    public boolean getExtended() {
        return this.extended;
    }
    
        /**
         * Set the number of entries in the code page
         *
         * @param count The number of entries in the code page
         */
    public void setCount(int count) {
        // Replaces any entries already set, so every index from 0 to count - 1 must be filled with
        // setEntry before write is called.
        entries = new CodePageIndexEntry[count];
        this.count = count;
    }
    
        /**
         * Set the contents of the code page index entry
         *
         * @param i The code page index entry number
         * @param name The code page name
         * @param id The presentation character
         * @param value The range offset
         */
    public void setEntry(int i, String name, int id, int value) {
        CodePageIndexEntry entry = new CodePageIndexEntry(name, id, value);
        // The index must lie within the size given to setCount, or an
        // ArrayIndexOutOfBoundsException is thrown.
        entries[i] = entry;
    }
    
        /**
         * Writes out the constructed code page index to the metadata
         *
         */
    public void write() {
        int MAX_RECORD_SIZE = 32768;
        // Each structured field holds at most 1000 entries
        int MAX_ENTRIES = 1000;
        // Entries are split across records of 1000 using ceiling division; for example 2345
        // entries give 3 records holding 1000, 1000 and 345. A count of zero writes no record.
        int recordCount = count / MAX_ENTRIES;
        if ((count % MAX_ENTRIES) != 0) {
            ++recordCount;
        }
        for (int r = 0; r < recordCount; ++r) {
            output.startRecord(Sfid.CPI);
            int numberEntries;
            // Every record is full except the last, which holds the remainder when the count is
            // not a multiple of 1000.
            if ((r != (recordCount - 1)) || ((count % MAX_ENTRIES) == 0)) {
                numberEntries = MAX_ENTRIES;
            } else {
                numberEntries = count % MAX_ENTRIES;
            }
            for (int i = 0; i < numberEntries; ++i) {
                // Maps the position within the record back to the global entry; for example record
                // 2, entry 45 is entry 2045.
                int entryNumber = (r * MAX_ENTRIES) + i;
                CodePageIndexEntry entry = entries[entryNumber];
                output.writeEbcdicString(entry.getName(), 8);
                output.writeByte(entry.getId());
                // In extended mode the range offset takes two bytes, otherwise a single byte, so
                // each entry is 10 or 11 bytes.
                if (extended) {
                    output.writeMvsInt2(entry.getValue());
                } else {
                    output.writeByte(entry.getValue());
                }
            }
            output.recordComplete();
        }
    }
    
    /**
     * The metadata information for a single code page index entry
     * 
     */
    private class CodePageIndexEntry {
        
        /** The code page name */
        private String name;
        /** The presentation character */
        private int id;
        /** The range offset */
        private int value;
        
        /**
         * Constructor for the index page entry
         * 
         * @param name The code page name
         * @param id The presentation character
         * @param value The range offset
         */
        public CodePageIndexEntry(String name, int id, int value) {
            this.name = name;
            this.id = id;
            this.value = value;
        }
        
        /**
         * Get the code page name
         * 
         * @return The code page name
         */
        public String getName() {
            return this.name;
        }
        
        /**
         * Get the presentation character
         * 
         * @return The presentation character
         */
        public int getId() {
            return this.id;
        }
        
        /**
         * Get the range offset
         * 
         * @return The range offset
         */
        public int getValue() {
            return this.value;
        }
    }
}
