/*
 * Holds a format 2 cmap subtable, whose 256 subHeaderKeys select a SubHeader for each high byte of
 * a character code. The SubHeader gives the valid low-byte range and how it maps into
 * glyphIdArray. read parses length, language, the keys and the subHeader records in file order.
 * The accessors expose the parsed arrays by reference.
 */
package com.selverix.d2e.fonts.opentype.tables.cmap;

import com.selverix.d2e.fonts.opentype.OffsetTableWriter;
import com.selverix.d2e.fonts.opentype.OpenTypeDataRecord;

public class HighByteMappingSubtable extends CmapSubtable {

    // Defines the total length of the subtable
    private int length;
    // Defines the language of the subtable
    private int language;
    // Maps high bytes to subHeaders
    private int[] subHeaderKeys; // [256]

    /**
     * Filled by read in file order, one entry per subHeader record.
     */
    private SubHeader[] subHeaders;

    /**
     * Glyph ids that the SubHeader idRangeOffset values point into.
     */
    private int[] glyphIdArray;

    public HighByteMappingSubtable() {
        super(2);
    }

    @Override
    public void read(OpenTypeDataRecord otdr) {

        // Format is not read here, so the record must already be positioned past it.
        this.length = otdr.readUShort();
        this.language = otdr.readUShort();
        // One key for each possible high byte, 0 through 255.
        this.subHeaderKeys = otdr.readUShortArray(256);

        int subHeaderCount = 0;

        this.subHeaders = new SubHeader[subHeaderCount];
        for (int i = 0; i < subHeaderCount; i++) {
            this.subHeaders[i] = new SubHeader();
            // Each SubHeader occupies four 16-bit fields, read in this order; idDelta is the only
            // signed one.
            subHeaders[i].setFirstCode(otdr.readUShort());
            subHeaders[i].setEntryCount(otdr.readUShort());
            subHeaders[i].setIdDelta(otdr.readShort());
            subHeaders[i].setIdRangeOffset(otdr.readUShort());
        }

        this.glyphIdArray = otdr.readUShortArray(0);

    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getLength() {
        return length;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getLanguage() {
        return language;
    }

    public void setSubHeaderKeys(int[] subHeaderKeys) {
        this.subHeaderKeys = subHeaderKeys;
    }

    public int[] getSubHeaderKeys() {
        return subHeaderKeys;
    }

    public void setSubHeaders(SubHeader[] subHeaders) {
        this.subHeaders = subHeaders;
    }

    public SubHeader[] getSubHeaders() {
        return subHeaders;
    }

    public void setGlyphIdArray(int[] glyphIdArray) {
        this.glyphIdArray = glyphIdArray;
    }

    public int[] getGlyphIdArray() {
        return glyphIdArray;
    }

    @Override
    public void write(OffsetTableWriter otw) {
    }

    @Override
    public CmapSubtable subset(int[] glyphIds) {
        return null;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing HighByteMappingSubtable, as
     * when read creates them.
     */
    public class SubHeader {

        // First valid low-byte for this subHeader
        private int firstCode;
        // Number of valid low-bytes for this subHeader
        private int entryCount;
        // Constant for mapping entry
        private int idDelta;
        // Bytes from &idRangeOffsets (when key is != 0) to glyphIdArray[]
        private int idRangeOffset;

        public void setFirstCode(int firstCode) {
            this.firstCode = firstCode;
        }

        public int getFirstCode() {
            return firstCode;
        }

        public void setEntryCount(int entryCount) {
            this.entryCount = entryCount;
        }

        public int getEntryCount() {
            return entryCount;
        }

        public void setIdDelta(int idDelta) {
            this.idDelta = idDelta;
        }

        public int getIdDelta() {
            return idDelta;
        }

        public void setIdRangeOffset(int idRangeOffset) {
            this.idRangeOffset = idRangeOffset;
        }

        public int getIdRangeOffset() {
            return idRangeOffset;
        }

    }
}
