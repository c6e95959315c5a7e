package com.selverix.d2e.transform.component.afp.parser;

import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;

/**
 * An AfpRecord built from a given Sfid and byte array instead of being read from input.
 */
public class SfidRecord extends AfpRecord {

    /**
     * This constructor creates a new SfidRecord object with the provided Sfid and bytes.
     */
    public SfidRecord(Sfid sfid, byte[] bytes) {
        // A null byte array throws a NullPointerException here.
        setup(sfid, bytes, 0, bytes.length);
    }


    /**
     * This constructor creates a new SfidRecord object with the provided Sfid and bytes.
     */
    public SfidRecord(Sfid sfid, byte[] bytes, int offset, int length) {
        setup(sfid, bytes, offset, length);
    }


    /**
     * initializer
     */
    private final void setup(Sfid sfid, byte[] bytes, int offset, int length) {

        // set up the sfid
        this.currentSfid = sfid;

        // set up the bytes
        setBytes(bytes, offset, length);

        Debug.dump("", 1L, bytes);
    }


    /**
     * The record is already set up, so there is nothing to read; always returns true.
     */
    @Override
    public boolean readNextRecord() {
        // The record is built already filled, so there is no input to read.
        return true;
    }
}
