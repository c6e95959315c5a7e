/*
 * Parses a format 10 cmap subtable: a run of numChars consecutive character codes beginning at
 * startCharCode, each given a 16-bit glyph id in glyphIdArray. read fills the fields in file
 * order, and the accessors expose them.
 */
package com.selverix.d2e.fonts.opentype.tables.cmap;

import com.selverix.d2e.fonts.opentype.OffsetTableWriter;
import com.selverix.d2e.fonts.opentype.OpenTypeDataRecord;

public class TrimmedArraySubtable extends CmapSubtable {

    private int length; // unsigned long

    private int language; // unsigned long

    private int startCharCode; // unsigned long

    private int numChars; // unsigned long

    private int[] glyphIdArray; // unsigned short [numChars]

    public TrimmedArraySubtable() {
        super(10);
    }

    @Override
    public void read(OpenTypeDataRecord otdr) {

        // skip the reserved short that follows the format type
        otdr.skipShort();

        // The 32-bit header values are cast to int, so any value of 2^31 or more is stored as a
        // negative number.
        this.length = (int) otdr.readUInt32();
        this.language = (int) otdr.readUInt32();
        this.startCharCode = (int) otdr.readUInt32();
        this.numChars = (int) otdr.readUInt32();
        // Entry i is the glyph for code startCharCode + i. With startCharCode 0x100 and numChars
        // 3, codes 0x100 to 0x102 are covered.
        this.glyphIdArray = otdr.readUShortArray(numChars);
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

    public void setStartCharCode(int startCharCode) {
        this.startCharCode = startCharCode;
    }

    public int getStartCharCode() {
        return startCharCode;
    }

    /**
     * Changing numChars does not resize glyphIdArray; the two are set separately.
     */
    public void setNumChars(int numChars) {
        this.numChars = numChars;
    }

    public int getNumChars() {
        return numChars;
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
