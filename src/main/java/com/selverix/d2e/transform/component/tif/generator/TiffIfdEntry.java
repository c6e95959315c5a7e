/*
 * Models one 12-byte TIFF directory entry: tag, field type, value count, and a 4-byte value or
 * offset, kept as plain ints and serialized low byte first. Entries are mutable, so a caller can
 * set the count and value after creation and patch the value later.
 */
package com.selverix.d2e.transform.component.tif.generator;

public class TiffIfdEntry {

    public static final int ENTRY_SIZE = 12;

    private int tag;
    private int type;
    private int count;
    private int value;

    public TiffIfdEntry(int tag, int type, int count, int value) {
        this.tag   = tag;
        this.type  = type;
        this.count = count;
        this.value = value;
    }

    public TiffIfdEntry(int tag, int type) {
        this.tag   = tag;
        this.type  = type;
        this.count = 0;
        this.value = 0;
    }

    public void setCountAndValue(int count, int value) {
        this.count = count;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public int getTag() {
        return tag;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Tag and type take 2 bytes each, count and value 4 each, low byte first; e.g. tag 273 gives
     * 11 01, and a SHORT value 3 gives 03 00 00 00, its 16 bits in the first two bytes.
     */
    public byte[] toBytes() {
        byte[] buf = new byte[ENTRY_SIZE];

        buf[0] = (byte)((0x000000ff & this.tag));
        buf[1] = (byte)((0x0000ff00 & this.tag) >> 8);

        buf[2] = (byte)((0x000000ff & this.type));
        buf[3] = (byte)((0x0000ff00 & this.type) >> 8);

        buf[4] = (byte)((0x000000ff & this.count));
        buf[5] = (byte)((0x0000ff00 & this.count) >> 8);
        buf[6] = (byte)((0x00ff0000 & this.count) >> 16);
        buf[7] = (byte)((0xff000000 & this.count) >> 24);

        buf[8]  = (byte)((0x000000ff & this.value));
        buf[9]  = (byte)((0x0000ff00 & this.value) >> 8);
        buf[10] = (byte)((0x00ff0000 & this.value) >> 16);
        buf[11] = (byte)((0xff000000 & this.value) >> 24);
        
        return buf;
    }
}
