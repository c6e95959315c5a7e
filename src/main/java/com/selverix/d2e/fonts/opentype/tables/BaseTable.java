/*
 * Base for OpenType table objects: it holds a table's raw bytes, a dirty flag and its directory
 * record, and keeps them consistent. load copies the table's byte range and hands the reader to
 * the subclass parser. When a subclass marks itself dirty, getData has it write its fields to a
 * new buffer and rebuilds the record with the new length and checksum. setDirectory must run
 * before load, since load sizes the data from the directory's record.
 */
package com.selverix.d2e.fonts.opentype.tables;

import com.selverix.d2e.fonts.opentype.OffsetTableWriter;
import com.selverix.d2e.fonts.opentype.OpenTypeDataRecord;
import com.selverix.d2e.fonts.opentype.TableDirectory;
import com.selverix.d2e.fonts.opentype.TableRecord;
import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public abstract class BaseTable implements Cloneable {
    private static final DebugContext cloneDebug = Debug.getDC(BaseTable.class.getName() + ".clone");

    public static final String TAG_CMAP = "cmap";
    public static final String TAG_HEAD = "head";
    public static final String TAG_HHEA = "hhea";
    public static final String TAG_HMTX = "hmtx";
    public static final String TAG_MAXP = "maxp";
    public static final String TAG_NAME = "name";
    public static final String TAG_OS2 = "OS/2";
    public static final String TAG_POST = "post";
    public static final String TAG_GLYF = "glyf";
    public static final String TAG_LOCA = "loca";
    public static final String TAG_CVT = "cvt ";
    public static final String TAG_FPGM = "fpgm";
    public static final String TAG_PREP = "prep";
    public static final String TAG_CFF = "CFF ";
    public static final String TAG_VORG = "VORG";

    protected TableDirectory directory;
    protected TableRecord record;
    /**
     * Set by markDirty; isDirty also counts a table with no data yet as dirty.
     */
    protected boolean dirty;
    /**
     * Bytes of the table: either a range taken from the reader or a buffer built by rebuildData.
     */
    protected ByteArrayRange data;

    public abstract String getTag();
    public abstract BaseTable subset(int[] glyphIds);
    protected abstract void parseData(OpenTypeDataRecord reader);
    protected abstract void write(OffsetTableWriter writer);

    /**
     * Fetches this tag's record from the directory, which is null for a table the directory never
     * parsed.
     */
    public void setDirectory(TableDirectory directory) {
        this.directory = directory;
        String tag = getTag();
        this.record = this.directory.getRecord(tag);
    }

    /**
     * Creates a record from the current data if none exists and fills in a missing checksum, so
     * new and subset tables get a usable record.
     */
    public TableRecord getRecord() {
        if (this.record == null) {
            updateRecord();
        }
        refreshRecord();
        return this.record;
    }

    /**
     * Takes a range of the record's length from the reader, clears the dirty flag, then lets the
     * subclass parse its fields.
     */
    public void load(OpenTypeDataRecord reader) {
        this.data = reader.getByteArrayRange(0, (int) this.record.getLength());
        this.dirty = false;
        parseData(reader);
    }

    /**
     * A new record gets offset 0 here; TableDirectory.rebuildData assigns the real offset later.
     * Without data, length and checksum stay 0.
     */
    private final void updateRecord() {
        this.record = new TableRecord();
        this.record.setTag(getTag());
        this.record.setOffset(0);
        if (this.data != null) {
            this.record.setLength(this.data.m_length);
            long chkSum = computeChecksum();
            this.record.setChecksum(chkSum);
        }
    }

    /**
     * A checksum of 0 is treated as not yet computed and is filled in from the data.
     */
    private final void refreshRecord() {
        if (this.record == null) {
            updateRecord();
        }
        if ((this.record != null) && (this.record.getChecksum() == 0L) && (this.data != null)) {
            long chkSum = computeChecksum();
            this.record.setChecksum(chkSum);
        }
    }

    /**
     * Serializes through the subclass write method, replaces data, and makes a new record so the
     * length and checksum match the new bytes.
     */
    protected final void rebuildData() {
        OffsetTableWriter writer = new OffsetTableWriter ("OutputStream-" + getTag ());
        write(writer);
        byte[] bytes = writer.exportAllData();
        this.data = new ByteArrayRange(bytes, 0, bytes.length);
        this.dirty = false;
        updateRecord();
    }

    public ByteArrayRange getData() {
        if (isDirty()) {
            rebuildData();
        }
        return this.data;
    }

    public boolean isDirty() {
        return (this.dirty) || (this.data == null);
    }

    public void markDirty() {
        this.dirty = true;
    }

    /**
     * Sums the bytes as big-endian 32-bit words, pads a short final word with zero bytes, and
     * keeps the low 32 bits. Example: bytes 00 01 02 03 04 give the words 0x00010203 and
     * 0x04000000, which sum to 0x04010203.
     */
    protected long computeChecksum() {
        long sum = 0L;

        int start = this.data.m_offset;
        int end = this.data.m_offset + this.data.m_length;
        for (int i = start; i < end; i += 4) {
            long b1 = 0L;
            long b2 = 0L;
            long b3 = 0L;
            long b4 = 0L;
            if (i < end) {
                b1 = this.data.m_data[i] & 0xFF;
            }
            if (i + 1 < end) {
                b2 = this.data.m_data[(i + 1)] & 0xFF;
            }
            if (i + 2 < end) {
                b3 = this.data.m_data[(i + 2)] & 0xFF;
            }
            if (i + 3 < end) {
                b4 = this.data.m_data[(i + 3)] & 0xFF;
            }
            // Addition binds tighter than &, so each step adds first and then wraps the sum to 32
            // bits.
            sum = sum + ((b1 << 24) + (b2 << 16) + (b3 << 8) + b4) & 0xFFFFFFFFL;
        }
        return  sum;
    }

    /**
     * Copies the fields, clones the data range and builds a fresh record, so the clone has offset
     * 0 and its own length and checksum. If cloning is refused, the exception is logged and null
     * is returned.
     */
    public Object clone() {
        DebugContext cdc = cloneDebug;
        BaseTable clonedTable = null;

        try {
            clonedTable = (BaseTable) super.clone();
            clonedTable.data = ((ByteArrayRange) this.data.clone());
            clonedTable.updateRecord();
        } catch (CloneNotSupportedException e) {
            cdc.exception(e);
        }
        return clonedTable;
    }
}
