/*
 * Reads, writes and subsets the per-glyph offset array that locates glyph data in the glyf table.
 * Parsing takes its entry count from maxp and its entry width from the head table's
 * indexToLocFormat, so both tables must already be in the directory. Writing emits either fresh
 * offsets from the glyf table or, for a subset copy, offsets rebuilt from the kept glyphs' sizes.
 */
package com.selverix.d2e.fonts.opentype.tables.truetype;

import com.selverix.d2e.fonts.opentype.OffsetTableWriter;
import com.selverix.d2e.fonts.opentype.OpenTypeDataRecord;
import com.selverix.d2e.fonts.opentype.tables.BaseTable;
import com.selverix.d2e.fonts.opentype.tables.HeadTable;
import com.selverix.d2e.fonts.opentype.tables.MaxpTable;
import com.selverix.d2e.fonts.opentype.tables.cmap.CmapTable;

/**
 * The loca table holds, for each glyph, the offset of its data in the glyf table, plus one final offset
 * marking the end of the last glyph.
 */
public class LocaTable extends BaseTable {

    // set when the head table's indexToLocFormat is 0; offsets are then written as 2-byte values
    private boolean longFormat;

    /**
     * One entry per glyph plus a trailing end offset; glyph i's data spans from entry i to entry
     * i+1.
     */
    private long[] glyphOffsets;

    /**
     * While true, write replaces glyphOffsets with what the glyf table reports; subset copies set
     * it false so their rebuilt offsets are written instead.
     */
    private boolean fromGlyf = true;

    public LocaTable() {
        markDirty();
    }

    /**
     * Only the first dataJ entries are copied, since subset sizes its array for every requested
     * glyph but fills fewer when some are skipped.
     */
    private LocaTable(int dataJ, long[] newOffsets, boolean isLongFormat){
        this.glyphOffsets = new long[dataJ];
        for(int i=0;i<dataJ;i++){
            this.glyphOffsets[i] = newOffsets[i];
        }
        this.longFormat = isLongFormat;
        this.fromGlyf = false;
        markDirty();
    }

    @Override
    public void write(OffsetTableWriter otW) {
        if(this.fromGlyf){
            GlyfTable glyfTable = (GlyfTable)directory.getTable("glyf");
            this.glyphOffsets = glyfTable.updateRecord();
        }
        int i = 0;
        for(int j = this.glyphOffsets.length;i<j;i++){
            // A true flag writes each offset as two bytes after narrowing to int; otherwise four
            // bytes are written.
            if(this.longFormat){
                otW.writeInt2((int)this.glyphOffsets[i]);
            }else{
                otW.writeInt4(this.glyphOffsets[i]);
            }
        }
    }

    @Override
    public BaseTable subset(int[] indices) {
        MaxpTable maxp = (MaxpTable)directory.getTable("maxp");
        CmapTable cmap = (CmapTable)directory.getTable("cmap");
        HeadTable head = (HeadTable)directory.getTable("head");
        GlyfTable glyfTable = (GlyfTable)directory.getTable("glyf");
        int additionalLength = 0;
        int[] additionalGlyphIndices = glyfTable.getGlyphClosure(indices);
        if(additionalGlyphIndices!=null){
            additionalLength = additionalGlyphIndices.length;
        }
        // Sized for the worst case: every requested code, every closure glyph and the end offset.
        long[] newOffsets = new long[indices.length + additionalLength + 1];
        int maxp_glyphCount = maxp.refreshRecord();
        int newCount = 0;
        int size = 0;
        for(final int u:indices){
            // Entries in indices are character codes, narrowed to char and mapped through cmap,
            // while the closure entries below are already glyph ids.
            int glyphId = cmap.getGlyphIndex((char)u);
            // Skips ids outside the maxp glyph count or without a following offset, so
            // getOffset(glyphId+1) stays inside the array.
            if(!hasGlyphEntry(glyphId, maxp_glyphCount)){
                continue;
            }
            int offsetCurrently = (int)getOffset(glyphId);
            int offsetNext = (int)getOffset(glyphId+1);
            int dataSize = offsetNext - offsetCurrently;
            // Kept glyphs are packed back to back from zero, e.g. sizes 20 and 4 give offsets 0
            // and 20, and the end offset becomes 24.
            newOffsets[newCount++] = size;
            size += dataSize;
        }
        for(int j=0;j<additionalLength;j++){
            int glyphIndex = additionalGlyphIndices[j];
            if(!hasGlyphEntry(glyphIndex, maxp_glyphCount)){
                continue;
            }
            int offsetCurrently = (int)getOffset(glyphIndex);
            int offsetNext = (int)getOffset(glyphIndex+1);
            int dataSize = offsetNext - offsetCurrently;
            newOffsets[newCount++] = size;
            size += dataSize;
        }
        // The closing offset equals the total data size, so the last kept glyph's length is still
        // a difference of two entries.
        newOffsets[newCount++] = size;
        int indexToLocFormat = head.getIndexToLocFormat();
        boolean isLongFormat;
        if(indexToLocFormat == 0){
            isLongFormat = true;
        }else{
            isLongFormat = false;
        }
        return new LocaTable(newCount, newOffsets, isLongFormat);
    }

    @Override
    protected void parseData(OpenTypeDataRecord data) {
        MaxpTable maxpTable = (MaxpTable)directory.getTable("maxp");
        HeadTable headTable = (HeadTable)directory.getTable("head");
        int numGlyphs = maxpTable.refreshRecord();
        boolean isLongFormat;
        if(headTable.getIndexToLocFormat() ==0){
            isLongFormat = true;
        }else{
            isLongFormat = false;
        }
        this.glyphOffsets = new long[numGlyphs+1];
        for(int i=0;i<this.glyphOffsets.length;i++){
            if(isLongFormat){
                this.glyphOffsets[i] = data.readUShort();
            }else{
                this.glyphOffsets[i] = data.readUInt32();
            }
        }
    }

    @Override
    public String getTag() {
        return "loca";
    }

    public long getOffset(int glyphId){
        return glyphOffsets[glyphId];
    }

    private boolean hasGlyphEntry(int glyphId, int glyphCount){
        return glyphId >= 0 && glyphId < glyphCount && glyphId + 1 < this.glyphOffsets.length;
    }

    public boolean isLongFormat(){
        return longFormat;
    }

    public void setLongFormat(boolean longFormat){
        this.longFormat = longFormat;
    }

    public void setFromGlyf(boolean fromGlyf) {
        this.fromGlyf = fromGlyf;
    }
}
