package com.selverix.d2e.util;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A D2EDataOutputStream that is written record by record: recordComplete() closes the record
 * begun at recordOffset; the completed records can be listed as ByteArrayRanges. Inside a record,
 * triplets (a length byte, an id byte and data) are opened with startTriplet() and get their
 * length with endTriplet().
 */
public class D2EDataRecordOutputStream extends D2EDataOutputStream {

    /** offset of the record being written */
    protected int recordOffset = 0;

    /** offsets and lengths of the completed records */
    private final ArrayList m_records = new ArrayList();

    /**
     * Offset of the length byte of the open triplet, or -1 when none is open.
     */
    private int m_tripletOffset = -1;

    public D2EDataRecordOutputStream(String name) {
        super(name);
    }

    public D2EDataRecordOutputStream(String name, int capacity) {
        super(name, capacity);
    }

    /**
     * Closes the current record; the next bytes start a new record. An empty record is not kept.
     */
    public void recordComplete() {
        // An open triplet is ended first, so its length byte is set before the record is kept.
        if (m_tripletOffset >= 0) endTriplet();
        if (position > recordOffset) {
            m_records.add(new int[] { recordOffset, position - recordOffset });
        }
        recordOffset = position;
    }

    /** number of bytes of the record being written */
    public int getCurrentRecordSize() {
        return position - recordOffset;
    }

    public int getRecordCount() {
        return m_records.size();
    }

    /** the completed records, each a ByteArrayRange over this stream's buffer */
    public Iterator getRecordIterator() {
        ArrayList list = new ArrayList(m_records.size());
        for (int i = 0; i < m_records.size(); i++) {
            int[] r = (int[]) m_records.get(i);
            // The ranges share the current buffer array. A later write that grows the buffer
            // replaces the array, and earlier ranges keep the old one.
            list.add(new ByteArrayRange(buffer, r[0], r[1]));
        }
        return list.iterator();
    }

    /**
     * Starts a triplet: a length byte (set by endTriplet) and the id.
     */
    public void startTriplet(int id) {
        if (m_tripletOffset >= 0) endTriplet();
        m_tripletOffset = position;
        // The length byte stays zero until endTriplet fills it in.
        incrementPosition(1);
        writeByte(id);
    }

    /** sets the length byte of the open triplet */
    public void endTriplet() {
        if (m_tripletOffset >= 0) {
            // The length counts the length byte, the id and the data, so an id with 3 data bytes
            // gives 5. Only the low 8 bits are kept.
            buffer[m_tripletOffset] = (byte) (position - m_tripletOffset);
            m_tripletOffset = -1;
        }
    }

    public void completeTriplet() {
        endTriplet();
    }

    /**
     * Appends the data and the completed records of the other stream.
     */
    public void merge(D2EDataRecordOutputStream other) {
        // The pending record is closed first so the other stream's first record does not join it.
        if (position > recordOffset) recordComplete();
        int base = position;
        writeByteArray(other.buffer, 0, other.length);
        for (int i = 0; i < other.m_records.size(); i++) {
            int[] r = (int[]) other.m_records.get(i);
            m_records.add(new int[] { base + r[0], r[1] });
        }
        // The other stream's unfinished bytes become one more complete record here.
        if (other.position > other.recordOffset) {
            m_records.add(new int[] { base + other.recordOffset, other.position - other.recordOffset });
        }
        recordOffset = position;
    }

    public void reset(boolean clear, int newCapacity) {
        super.reset(clear, newCapacity);
        m_records.clear();
        recordOffset = 0;
        m_tripletOffset = -1;
    }

    /**
     * Bytes written at a record boundary are a whole record, as another record stream's writeTo
     * hands its completed records on.
     */
    public void write(byte[] b, int off, int len) {
        // Only this three-argument write makes a record. write(byte[]) and writeByteArray go to
        // the buffer directly.
        boolean wholeRecord = position == recordOffset;
        super.write(b, off, len);
        if (wholeRecord) recordComplete();
    }

    public void writeTo(OutputStream out) throws IOException {
        if (!(out instanceof D2EDataRecordOutputStream)) {
            super.writeTo(out);
            return;
        }
        // Into another record stream, each record goes in its own write, so it arrives there as a
        // record (see write).
        for (int i = 0; i < m_records.size(); i++) {
            int[] r = (int[]) m_records.get(i);
            out.write(buffer, r[0], r[1]);
        }
        // The unfinished tail is handed on too, and becomes a record in the target if the target
        // is at a record boundary.
        if (length > recordOffset) out.write(buffer, recordOffset, length - recordOffset);
    }
}
