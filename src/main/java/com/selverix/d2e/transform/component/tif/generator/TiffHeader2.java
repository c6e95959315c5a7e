/*
 * Holds the three fields of the 8-byte TIFF file header and serializes them low byte first. The
 * shared instance carries mark 0x4949, value 42 and a first IFD offset of 8.
 */
package com.selverix.d2e.transform.component.tif.generator;

/**
 * A TIFF marker of the form:
 * <p><tt>
 *       byte-order: 2 bytes <br>
 *       version:    2 bytes <br>
 *       IFD offset: 4 bytes (unsigned)
 * </tt>
 */
public class TiffHeader2 {
    public static final TiffHeader2 LITTLE_ENDIAN_HEADER =
            new TiffHeader2(0x4949, 42, 8);

    public static final int HEADER_SIZE = 8;
    public int byteOrder;
    public int magic;
    public int firstIfdOffset;

    public TiffHeader2() {
    }
    
    public TiffHeader2(int byteOrder, int magic, int firstIfdOffset) {
        this.byteOrder = byteOrder;
        this.magic = magic;
        this.firstIfdOffset = firstIfdOffset;
    }

    /**
     * Bytes are low first whatever byteOrder holds, e.g. 42 becomes 2A 00 and offset 8 becomes 08
     * 00 00 00.
     */
    public byte[] toBytes() {
        byte[] buf = new byte[HEADER_SIZE];
        
        buf[0] = (byte)( 0x000000ff & this.byteOrder);
        buf[1] = (byte)((0x0000ff00 & this.byteOrder) >> 8);
        buf[2] = (byte)((0x000000ff & this.magic) );
        buf[3] = (byte)((0x0000ff00 & this.magic) >> 8);

        buf[4] = (byte)((0x000000ff & this.firstIfdOffset));
        buf[5] = (byte)((0x0000ff00 & this.firstIfdOffset) >> 8);
        buf[6] = (byte)((0x00ff0000 & this.firstIfdOffset) >> 16);
        buf[7] = (byte)((0xff000000 & this.firstIfdOffset) >> 24);
        
        return buf;

    }
}
