/*
 * Parses a format 6 cmap subtable: entryCount consecutive character codes starting at firstCode,
 * each mapped to a 16-bit glyph id. read fills the fields in file order.
 */
package com.selverix.d2e.fonts.opentype.tables.cmap;

import com.selverix.d2e.fonts.opentype.OffsetTableWriter;
import com.selverix.d2e.fonts.opentype.OpenTypeDataRecord;

public class TrimmedTableSubtable extends CmapSubtable {

    private int length;
    private int language;
    private int firstCode;
    private int entryCount;
    private int[] glyphIdArray;

    public TrimmedTableSubtable() {
        super(6);
    }

    @Override
    public void read(OpenTypeDataRecord otdr) {

        // Format is not read here, so the record must already be positioned just after it. Unlike
        // formats 8 and 10, there is no reserved short to skip.
        length = otdr.readUShort();
        language = otdr.readUShort();
        firstCode = otdr.readUShort();
        entryCount = otdr.readUShort();
        // glyphIdArray[i] is the glyph for code firstCode + i. For example, firstCode 32 with
        // entryCount 3 covers codes 32, 33 and 34.
        glyphIdArray = otdr.readUShortArray(entryCount);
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
}
