/*
 * Models the font header table. parseData reads its fields in byte order into typed members, write
 * emits them again in the same order, and the setters mark the table dirty so BaseTable rebuilds
 * the bytes from the fields. The two methods must keep the same field order, because bytes written
 * by write are parsed again by parseData. subset ignores the glyph list and returns a copy whose
 * bytes match the original except for a zeroed checksum adjustment.
 */
package com.selverix.d2e.fonts.opentype.tables;

import com.selverix.d2e.fonts.opentype.OffsetTableWriter;
import com.selverix.d2e.fonts.opentype.OpenTypeDataRecord;
import com.selverix.d2e.fonts.opentype.datatype.LongDateTime;
import com.selverix.d2e.util.ByteArrayRange;

public class HeadTable extends BaseTable {
    private long version;			 // 字体版本号，写在head表的开始
    private long fontRevision;
    /**
     * Occupies bytes 8 to 11 of the table, after two 4-byte values; subset zeroes it.
     */
    private long checkSumAdjustment;
    private long magicNumber;        
    /**
     * This flag and the next seven are read with isBit at bits 0 to 4 and 11 to 13 and written
     * back with writeFlag at the same bits.
     */
    private boolean baselineAtYZero;
    private boolean lsbAtXZero;
    private boolean instructionsDependOnPointSize;
    private boolean useIntegerScaling;
    private boolean instructionsAlterAdvanceWidth;
    private boolean lossless;
    private boolean converted;
    private boolean clearType;
    private int unitsPerEm;
    private LongDateTime  created;			// 字体建立日期
    private LongDateTime  modified;		    // 字体修改日期
    private int xMin;					    // 所有字形bounding box中的左下点x值的最小值
    private int yMin;
    private int xMax;
    private int yMax;
    /**
     * Bits 0 to 6 of a second flag group, read and written the same way as the first group.
     */
    private boolean bold;
    private boolean italic;
    private boolean underline;
    private boolean outline;
    private boolean shadow;
    private boolean condensed;
    private boolean extended;
    private int lowestRecPPEM;
    private int fontDirectionHint;
    private int indexToLocFormat;
    private int glyphDataFormat;

    

	/**
	 * TableDirectory creates tables reflectively through this no-argument constructor.
	 */
	public HeadTable() {
	}
	
	
	/**
	 * Wraps ready-made bytes as the data, so the copy starts clean and getData returns these bytes
	 * without calling write.
	 */
	private  HeadTable (byte[] data) {
	    super.data  =   new ByteArrayRange (data, 0, data.length);
	}

	
    /**
     * Emits the fields in the order parseData reads them; each 2-byte position step after a flag
     * group matches a skipShort in parseData. The two dates are passed to reserveRecord rather
     * than written as values.
     */
    public void write(OffsetTableWriter writer) {
        writer.writeInt4(this.version);
        writer.writeInt4(this.fontRevision);
        writer.writeInt4(this.checkSumAdjustment);
        writer.writeInt4(this.magicNumber);
        writer.writeFlag(0, this.baselineAtYZero);
        writer.writeFlag(1, this.lsbAtXZero);
        writer.writeFlag(2, this.instructionsDependOnPointSize);
        writer.writeFlag(3, this.useIntegerScaling);
        writer.writeFlag(4, this.instructionsAlterAdvanceWidth);
        writer.writeFlag(11, this.lossless);
        writer.writeFlag(12, this.converted);
        writer.writeFlag(13, this.clearType);
        writer.incrementPosition(2);
        writer.writeInt2(this.unitsPerEm);
        writer.reserveRecord(this.created);
        writer.reserveRecord(this.modified);
        writer.writeShort(this.xMin);
        writer.writeShort(this.yMin);
        writer.writeShort(this.xMax);
        writer.writeShort(this.yMax);
        writer.writeFlag(0, this.bold);
        writer.writeFlag(1, this.italic);
        writer.writeFlag(2, this.underline);
        writer.writeFlag(3, this.outline);
        writer.writeFlag(4, this.shadow);
        writer.writeFlag(5, this.condensed);
        writer.writeFlag(6, this.extended);
        writer.incrementPosition(2);
        writer.writeShort(this.lowestRecPPEM);
        writer.writeInt2(this.fontDirectionHint);
        writer.writeInt2(this.indexToLocFormat);
        writer.writeInt2(this.glyphDataFormat);
    }

    /**
     * Copies the bytes the table was loaded from, zeroes bytes 8 to 11 where checkSumAdjustment
     * sits, and copies every field, with checkSumAdjustment set to 0 to match. The created and
     * modified objects are shared with the original, not duplicated, and glyphIds is not used.
     */
    public BaseTable subset(int[] glyphIds) {
        byte[] rawData = new byte[this.data.m_length];

        for (int i = 0; i < this.data.m_length; i++) {
            rawData[i] = this.data.m_data[(this.data.m_offset + i)];
        }

        // Bytes 8 to 11 follow version and fontRevision, the two 4-byte values at the start.
        for (int i = 8; i < 12; i++) {
            rawData[i] = 0;
        }
        HeadTable copy = new HeadTable (rawData);
        copy.version = this.version;
        copy.fontRevision = this.fontRevision;
        copy.checkSumAdjustment = 0;
        copy.magicNumber = this.magicNumber;
        copy.baselineAtYZero = this.baselineAtYZero;
        copy.lsbAtXZero = this.lsbAtXZero;
        copy.instructionsDependOnPointSize = this.instructionsDependOnPointSize;
        copy.useIntegerScaling = this.useIntegerScaling;
        copy.instructionsAlterAdvanceWidth = this.instructionsAlterAdvanceWidth;
        copy.lossless = this.lossless;
        copy.converted = this.converted;
        copy.clearType = this.clearType;
        copy.unitsPerEm = this.unitsPerEm;
        copy.created = this.created;
        copy.modified = this.modified;
        copy.xMin = this.xMin;
        copy.yMin = this.yMin;
        copy.xMax = this.xMax;
        copy.yMax = this.yMax;
        copy.bold = this.bold;
        copy.italic = this.italic;
        copy.underline = this.underline;
        copy.outline = this.outline;
        copy.shadow = this.shadow;
        copy.condensed = this.condensed;
        copy.extended = this.extended;
        copy.lowestRecPPEM = this.lowestRecPPEM;
        copy.fontDirectionHint = this.fontDirectionHint;
        copy.indexToLocFormat = this.indexToLocFormat;
        copy.glyphDataFormat = this.glyphDataFormat;
        return copy;
    }

    /**
     * TableDirectory uses this tag to find the table's record and class.
     */
    public String getTag() {
        return TAG_HEAD;
    }

    /**
     * Reads sequentially from the reader's position, so the call order here is the byte layout;
     * reordering it shifts every later field.
     */
    protected void parseData(OpenTypeDataRecord reader) {
        this.version = reader.readUInt32Value();
        this.fontRevision = reader.readUInt32Value();
        this.checkSumAdjustment = reader.readUInt32();
        this.magicNumber = reader.readUInt32();
        
        this.baselineAtYZero = reader.isBit(0);
        this.lsbAtXZero = reader.isBit(1);
        
        this.instructionsDependOnPointSize = reader.isBit(2);
        this.useIntegerScaling = reader.isBit(3);
        this.instructionsAlterAdvanceWidth = reader.isBit(4);
        this.lossless = reader.isBit(11);
        this.converted = reader.isBit(12);
        this.clearType = reader.isBit(13);
        
        // Moves past two bytes between the flag tests and unitsPerEm; write mirrors this with
        // incrementPosition(2).
        reader.skipShort();
        this.unitsPerEm = reader.readUShort();

        this.created = reader.readLongDateTime();
        this.modified = reader.readLongDateTime();

        this.xMin = reader.readShort();
        this.yMin = reader.readShort();
        this.xMax = reader.readShort();
        this.yMax = reader.readShort();

        this.bold = reader.isBit(0);
        this.italic = reader.isBit(1);
        this.underline = reader.isBit(2);
        this.outline = reader.isBit(3);
        this.shadow = reader.isBit(4);
        this.condensed = reader.isBit(5);
        this.extended = reader.isBit(6);
        
        reader.skipShort();
        this.lowestRecPPEM = reader.readUShort();
        this.fontDirectionHint = reader.readShort();
        this.indexToLocFormat = reader.readShort();
        this.glyphDataFormat = reader.readShort();
    }

    /**
     * Apart from setCheckSumAdjustment, every setter marks the table dirty before storing the
     * value, so the next getData rebuilds the bytes through write.
     */
    public void setVersion(long version) {
        markDirty();
        this.version = version;
    }

    public long   getVersion() {
        return this.version;
    }

    public void setFontRevision(long fontVersion) {
        markDirty();
        this.fontRevision = fontVersion;
    }

    public long   getFontRevision() {
        return this.fontRevision;
    }

    /**
     * The stored bytes keep the old value until another change triggers a rebuild.
     */
    public void   setCheckSumAdjustment (long csumAdjust) {
        this.checkSumAdjustment = csumAdjust;
    }
    
    public long   getCheckSumAdjustment () {
        return this.checkSumAdjustment;
    }

    public void setMagicNumber(long magicNumber) {
        markDirty();
        this.magicNumber = magicNumber;
    }

    public long getMagicNumber() {
        return this.magicNumber;
    }

    public void setBaselineAtYZero(boolean baselineAtYZero) {
        markDirty();
        this.baselineAtYZero = baselineAtYZero;
    }

    public boolean isBaselineAtYZero() {
        return this.baselineAtYZero;
    }

    public void setLsbAtXZero(boolean lsbAtXZero) {
        markDirty();
        this.lsbAtXZero = lsbAtXZero;
    }

    public boolean isLsbAtXZero() {
        return this.lsbAtXZero;
    }

    public void setInstructionsDependOnPointSize(boolean instrDependsOnPS) {
        markDirty();
        this.instructionsDependOnPointSize = instrDependsOnPS;
    }

    public boolean isInstructionsDependOnPointSize() {
        return this.instructionsDependOnPointSize;
    }

    public void setUseIntegerScaling(boolean useIntegerScaling) {
        markDirty();
        this.useIntegerScaling = useIntegerScaling;
    }

    public boolean isUseIntegerScaling() {
        return this.useIntegerScaling;
    }

    public void setInstructionsAlterAdvanceWidth(boolean instrAlterAdv) {
        markDirty();
        this.instructionsAlterAdvanceWidth = instrAlterAdv;
    }

    public boolean isInstructionsAlterAdvanceWidth() {
        return this.instructionsAlterAdvanceWidth;
    }

    public void setLossless(boolean lossless) {
        markDirty();
        this.lossless = lossless;
    }

    public boolean isLossless() {
        return this.lossless;
    }

    public void setConverted(boolean converted) {
        markDirty();
        this.converted = converted;
    }

    public boolean isConverted() {
        return this.converted;
    }

    public void setClearType(boolean clearType) {
        markDirty();
        this.clearType = clearType;
    }

    public boolean isClearType() {
        return this.clearType;
    }

    public void setUnitsPerEm(int unitsPerEm) {
        markDirty();
        this.unitsPerEm = unitsPerEm;
    }

    public int getUnitsPerEm() {
        return this.unitsPerEm;
    }

    public void setCreated(LongDateTime created) {
        markDirty();
        this.created = created;
    }

    public LongDateTime getCreated() {
        return this.created;
    }

    public void setModified(LongDateTime modified) {
        markDirty();
        this.modified = modified;
    }

    public LongDateTime getModified() {
        return this.modified;
    }

    public void setXMin(int xMin) {
        markDirty();
        this.xMin = xMin;
    }

    public int getXMin() {
        return this.xMin;
    }

    public void setYMin(int yMin) {
        markDirty();
        this.yMin = yMin;
    }

    public int getYMin() {
        return this.yMin;
    }

    public void setXMax(int xMax) {
        markDirty();
        this.xMax = xMax;
    }

    public int getXMax() {
        return this.xMax;
    }

    public void setYMax(int yMax) {
        markDirty();
        this.yMax = yMax;
    }

    public int getYMax() {
        return this.yMax;
    }

    public void setBold(boolean bold) {
        markDirty();
        this.bold = bold;
    }

    public boolean isBold() {
        return this.bold;
    }

    public void setItalic(boolean italic) {
        markDirty();
        this.italic = italic;
    }

    public boolean isItalic() {
        return this.italic;
    }

    public void setUnderline(boolean underline) {
        markDirty();
        this.underline = underline;
    }

    public boolean isUnderline() {
        return this.underline;
    }

    public void setOutline(boolean outline) {
        markDirty();
        this.outline = outline;
    }

    public boolean isOutline() {
        return this.outline;
    }

    public void setShadow(boolean shadow) {
        markDirty();
        this.shadow = shadow;
    }

    public boolean isShadow() {
        return this.shadow;
    }

    public void setCondensed(boolean condensed) {
        markDirty();
        this.condensed = condensed;
    }

    public boolean isCondensed() {
        return this.condensed;
    }

    public void setExtended(boolean extended) {
        markDirty();
        this.extended = extended;
    }

    public boolean isExtended() {
        return this.extended;
    }

    public void setLowestRecPPEM(int lowestRecPPEM) {
        markDirty();
        this.lowestRecPPEM = lowestRecPPEM;
    }

    public int getLowestRecPPEM() {
        return this.lowestRecPPEM;
    }

    public void setFontDirectionHint(int fontDirectionHint) {
        markDirty();
        this.fontDirectionHint = fontDirectionHint;
    }

    public int getFontDirectionHint() {
        return this.fontDirectionHint;
    }

    public void setIndexToLocFormat(int indexToLocFormat) {
        markDirty();
        this.indexToLocFormat = indexToLocFormat;
    }

    public int getIndexToLocFormat() {
        return this.indexToLocFormat;
    }

    public void setGlyphDataFormat(int glyphDataFormat) {
        markDirty();
        this.glyphDataFormat = glyphDataFormat;
    }

    public int getGlyphDataFormat() {
        return this.glyphDataFormat;
    }
}
