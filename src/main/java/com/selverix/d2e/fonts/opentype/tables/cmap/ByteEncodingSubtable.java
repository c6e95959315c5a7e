/*
 * Models a format 0 cmap subtable, a fixed 256-entry table that gives one glyph id for each
 * single-byte character code. read fills the table from font data and write serializes it back.
 * subset builds a fresh, dirty copy that keeps only the requested codes, and
 * CmapSubtable.updateData later turns that copy into bytes.
 */
package com.selverix.d2e.fonts.opentype.tables.cmap;

import com.selverix.d2e.fonts.opentype.OffsetTableWriter;
import com.selverix.d2e.fonts.opentype.OpenTypeDataRecord;

public class ByteEncodingSubtable extends CmapSubtable {

    // Defines the total length of the subtable: 262
    private int length;
    // Defines the language of the subtable
    private int language;
    // Specifies the glyph index values for characters.
    private int[] glyphIdArray; // [256]

    public ByteEncodingSubtable() {
        super(0);
    }

    private ByteEncodingSubtable(int language, int[] glyphIdArray) {
        super(0);
        // Format, length and language take two bytes each, followed by 256 one-byte ids, which
        // gives 262.
        this.length = 2 + 2 + 2 + 256;
        this.language = language;
        this.glyphIdArray = glyphIdArray;
        markDirty();
    }

    @Override
    public void read(OpenTypeDataRecord otdr) {
        // The format field is not read here, so the record must already be positioned just past
        // it.
        this.length = otdr.readUShort();
        this.language = otdr.readUShort();
        this.glyphIdArray = otdr.readUByteArray(256);
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getLanguage() {
        return language;
    }

    public void setGlyphIdArray(int[] glyphIdArray) {
        this.glyphIdArray = glyphIdArray;
    }

    public int[] getGlyphIdArray() {
        return glyphIdArray;
    }

    @Override
    public void write(OffsetTableWriter otw) {

        otw.writeInt2(format);
        otw.writeInt2(length);
        otw.writeInt2(language);

        for (int i = 0; i < 256; i++) {
            // glyphIdArray must hold at least 256 entries, and each one is written as a single
            // byte.
            otw.writeByte(glyphIdArray[i]);
        }

    }

    @Override
    public CmapSubtable subset(int[] glyphIds) {

        // Create char-to-glyph entries for all subsetted glyphs.
        int len = glyphIds.length;
        int[] subGlyphIdArray = new int[256];

        // Initialize the sub glyphIdArray.
        for (int j = 0; j < 256; ++j) {
            subGlyphIdArray[j] = 0;
        }

        int lastIndex = 255;
        int subsetGlyphs = 0;

        for (int i = 0; i < len; i++) {

            // Codes of 256 or more cannot exist in this table and are dropped. For {65, 300},
            // entry 65 copies glyphIdArray[65], 300 is skipped, and every other entry stays 0.
            if (glyphIds[i] < 256) {

                int glyphIndex = glyphIdArray[glyphIds[i]];

                subGlyphIdArray[glyphIds[i]] = glyphIndex;

                subsetGlyphs++;
            }
        }

        return new ByteEncodingSubtable(language, subGlyphIdArray);

    }

}
