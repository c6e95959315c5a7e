/*
 * Parses a format 8 cmap subtable, which pairs an 8192-byte is32 bitmap with a list of groups.
 * Each group maps a run of character codes to consecutive glyph ids. read walks the header and
 * checks the group count against the declared length before allocating. It then reads each
 * SequentialMapGroup.
 */
package com.selverix.d2e.fonts.opentype.tables.cmap;

import com.selverix.d2e.fonts.opentype.OffsetTableWriter;
import com.selverix.d2e.fonts.opentype.OpenTypeDataRecord;

public class MixedCoverageSubtable extends CmapSubtable {

    private int length; // unsigned long

    private int language; // unsigned long

    private byte[] is32Bitmap; // byte[8192]

    private int numGroups; // unsigned long

    private SequentialMapGroup[] groups;

    public MixedCoverageSubtable() {
        super(8);
    }

    @Override
    public void read(OpenTypeDataRecord otdr) {

        // skip the reserved short that follows the format type
        otdr.skipShort();

        long subtableLength = otdr.readUInt32();
        // Kept as an int, so a length of 2^31 or more is stored as a negative number; the check
        // below uses the long value instead.
        this.length = (int) subtableLength;
        this.language = (int) otdr.readUInt32();
        this.is32Bitmap = otdr.getByteArray(0, 8192);
        // The bitmap is taken first, and then the position is advanced separately by its 8192
        // bytes.
        otdr.incrementPosition(8192);
        long groupCount = otdr.readUInt32();

        // Header: format, reserved, length, language, is32 bitmap, numGroups; 12 bytes per group.
        long maxGroups = (subtableLength - (2 + 2 + 4 + 4 + 8192 + 4)) / 12;
        // Rejects counts that the declared length cannot hold, before the array is allocated. For
        // example, a length of 8236 leaves room for (8236 - 8212) / 12 = 2 groups.
        if (groupCount < 0 || groupCount > maxGroups) {
            throw new IllegalArgumentException("Invalid cmap format 8 group count " + groupCount
                    + " for subtable length " + subtableLength);
        }
        this.numGroups = (int) groupCount;

        this.groups = new SequentialMapGroup[numGroups];

        for (int i = 0; i < numGroups; i++) {
            this.groups[i] = new SequentialMapGroup();
            // Each group is three 32-bit values. Because they are held in int, values of 2^31 or
            // more read back negative.
            groups[i].setStartCharCode((int) otdr.readUInt32());
            groups[i].setEndCharCode((int) otdr.readUInt32());
            groups[i].setStartGlyphId((int) otdr.readUInt32());
        }

    }

    @Override
    public void write(OffsetTableWriter otw) {
    }

    @Override
    public CmapSubtable subset(int[] glyphIds) {
        return null;
    }



    /**
     * Non-static inner class, so each group is tied to an enclosing MixedCoverageSubtable.
     */
    public class SequentialMapGroup {

        private int startCharCode; // unsigned long

        private int endCharCode; // unsigned long

        private int startGlyphId; // unsigned long

        public void setStartCharCode(int startCharCode) {
            this.startCharCode = startCharCode;
        }

        public int getStartCharCode() {
            return startCharCode;
        }

        public void setEndCharCode(int endCharCode) {
            this.endCharCode = endCharCode;
        }

        public int getEndCharCode() {
            return endCharCode;
        }

        public void setStartGlyphId(int startGlyphId) {
            this.startGlyphId = startGlyphId;
        }

        public int getStartGlyphId() {
            return startGlyphId;
        }

    }
}
