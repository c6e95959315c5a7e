package com.selverix.d2e.fonts.opentype.tables;

import com.selverix.d2e.fonts.opentype.OffsetTableWriter;
import com.selverix.d2e.fonts.opentype.OpenTypeDataRecord;
import com.selverix.d2e.fonts.opentype.tables.cmap.CmapTable;
import com.selverix.d2e.fonts.opentype.tables.truetype.GlyfTable;

/**
 * Implementation of the "hhea" (Horizontal Header) Table for TrueType/OpenType fonts.
 * This table contains information needed to layout fonts whose characters are written horizontally.
 * 
 */
public class HheaTable extends BaseTable {
  
  //Horizontal header version
  private long version;
  
  //Horizontal ascender
  private int ascender;
  
  /**
   * Horizontal Descender: Negative offset from the baseline to the bottom of
   * the of the glyph bounding box for that glyph whose bounding box has the
   * maximum yMin (bottom) value.
   */
  private int descender;

  /**
   * Line Gap: Scaled distance between bottom of one line and top of the next
   * line.
   */
  private int lineGap;
  
  /**
  * Maximum Advance Width: Maximum advance width value in 'hmtx' table.
  */
  private int advanceWidthMax;
  
  /**
   * Minimum Left Side Bearing: Minimum left sidebearing value in 'hmtx' table.
   */
  private int minLeftSideBearing;
  
  /**
   * Minimum Right Side Bearing: Minimum right sidebearing value in 'hmtx'
   * table.
   */
  private int minRightSideBearing;
  
  /**
   * Maximum Extent: Defined as the maximum value of Left Side Bearing plus.
   * (xMax - xMin). This is the worst case for the right extent of a character.
   */
  private int xMaxExtent;
  
  /**
   * Caret Slope Rise: Used to calculate the slope of the cursor (rise/run) for
   * synthetic obliquing; 1 for vertical caret.
   */
  private int caretSlopeRise;
  
  /**
   * Caret Slope Run: 0 for vertical caret.
   */
  private int caretSlopeRun;
  
 //Caret offset
  private int caretOffset;
    
  /**
   * Metric Data Format (0 for current format)
   */
  private int metricDataFormat;
  
  /**
   * Number of HMetric Records: Number of hMetric entries in 'hmtx' table.
   */
  private int numberOfHMetrics;
  
  /**
   * Writes the disk/binary image of the table to the
   * <code>OffsetTableWriter</code>.
   * 
   * @param writer
   *          the writer
   */
  @Override
  public void write(OffsetTableWriter writer)
  {
    // The write order and field widths must match parseData: a 4-byte version, then 16-bit fields,
    // 36 bytes in all, with numberOfHMetrics at offset 34. Reordering or resizing any write shifts
    // every later field.
    writer.writeInt4(version);
    writer.writeInt2(ascender);
    writer.writeInt2(descender);
    writer.writeInt2(lineGap);
    writer.writeInt2(advanceWidthMax);
    writer.writeInt2(minLeftSideBearing);
    writer.writeInt2(minRightSideBearing);
    writer.writeInt2(xMaxExtent);
    writer.writeInt2(caretSlopeRise);
    writer.writeInt2(caretSlopeRun);
    // caretOffset fills offsets 22 to 23. The next 8 bytes, offsets 24 to 31, are the reserved
    // words that parseData skips.
    writer.writeInt2(caretOffset);

    //There are 4 reserved fields that are written as 0
    for (int i = 0; i < 4; i++)
    {
      // Zero is always written here, because parseData skips these bytes without keeping their
      // values.
      writer.writeInt2(0);
    }

    // metricDataFormat goes at offset 32, where parseData reads it after the 8 skipped bytes.
    writer.writeInt2(metricDataFormat);
    // HmtxTable.write emits at most its own numberOfHMetrics long records, so this count should
    // equal the count held by the hmtx table.
    writer.writeInt2(numberOfHMetrics);
  }

  /**
   * Returns a subsetted HheaTable from this instance of a HheaTable based on the array
   * list of glyphs passed into this method.
   * <p>
   * The method copies this HheaTable and sets the copy's number of horizontal metrics
   * to the number of passed glyphs that map within the font's glyph count, plus the
   * number of their component glyphs.
   * 
   * @param glyphs
   *          the array of glyphIds to be subset into the new font.
   * 
   * @return
   *          a copy of the instance of a HheaTable based upon what is in the
   *          glyphs array.
   */
  @Override
  public BaseTable subset(int[] glyphs)
  {    
    // Get the necessary tables from the font's directory
    MaxpTable maxpTable = (MaxpTable)directory.getTable("maxp");
    CmapTable cmapTable = (CmapTable)directory.getTable("cmap");
    GlyfTable glyfTable = (GlyfTable)directory.getTable("glyf");
    
    // Get the max number of glyphs
    int maxp = maxpTable.refreshRecord();

    // Count the number of glyphs that are <= maxp
    int count = 0;
    // Each entry is cast to char before the cmap lookup, so only its low 16 bits are used (0x10041
    // becomes 0x0041). MaxpTable.subset and HmtxTable.subset apply the same "index at most
    // numGlyphs" test, so all three agree on the count.
    for (int i = 0; i < glyphs.length; i++)
      if (cmapTable.getGlyphIndex((char)(glyphs[i])) <= maxp)
        count++;  
    
    // Get the component glyphs of any composite glyphs
    int[] compGlyphs = glyfTable.getGlyphClosure(glyphs);
    
    // A null closure counts as zero component glyphs.
    int cmpLength = (compGlyphs != null) ? compGlyphs.length : 0;
        
    // Create a new HheaTable, by cloning this one, but with the subsetted contents
    HheaTable hheaTable = (HheaTable) super.clone();
    // Component glyphs are added without removing ones already counted, one for each record
    // HmtxTable.subset copies. Example: 3 glyphs, 2 of them map within numGlyphs, closure of 4
    // gives 6.
    hheaTable.setNumberOfHMetrics(count + cmpLength);
    
    // The copy is returned; this table's own numberOfHMetrics is not changed by the setter call
    // above.
    return hheaTable;
  }

  /**
   * Gets the tag name by which this table can be identified in a TrueType or
   * OpenType font file.
   * 
   * @return the tag name as a String
   */
  @Override
  public String getTag()
  {
    // This tag is the key other tables pass to directory.getTable, as HmtxTable.readMetrics does.
    return HheaTable.tableTag;
  }
  
  /**
   * The table tag name by which this table can be accessed in a font, in this case, "hhea".
   */
  private final static String tableTag = "hhea";

  /**
   * Sets the current value of the <code>caretSlopeRun</code> in the
   * table.
   * 
   * @param caretSlopeRun
   *          the new value for <code>caretSlopeRun</code>
   */
  public void setCaretSlopeRun(int caretSlopeRun)
  {
    // Every setter marks the table dirty before storing the value, so changes made through setters
    // show up in isDirty.
    markDirty();
    this.caretSlopeRun = caretSlopeRun;
  }

  /**
   * Gets the current value of the <code>caretSlopeRun</code> in the table.
   * 
   * @return the caretSlopeRun of the table
   */
  public int updateRecord()
  {
    // updateRecord returns caretSlopeRun, the value stored by setCaretSlopeRun.
    return caretSlopeRun;
  }

  /**
   * Sets current value of the <code>numberOfHMetrics</code> in the table.
   * 
   * @param numberOfHMetrics
   *          the new value for <code>numberOfHMetrics</code>
   */
  public void setNumberOfHMetrics(int numberOfHMetrics)
  {
    markDirty();
    this.numberOfHMetrics = numberOfHMetrics;
  }

  /**
   * Increments the <code>numberOfHMetrics</code> in the table by one.
   */
  public void refreshRecord()
  {
    markDirty();
    // Adds one per call. Use setNumberOfHMetrics to set an absolute count.
    numberOfHMetrics++;
  }
  
  public int getNumberOfHMetrics()
  {
    return numberOfHMetrics;
  }

  /**
   * Sets current value of the <code>metricDataFormat</code> in the table.
   * 
   * @param metricDataFormat
   *          the new value for <code>metricDataFormat</code>
   */
  public void setMetricDataFormat(int metricDataFormat)
  {
    markDirty();
    this.metricDataFormat = metricDataFormat;
  }

  /**
   * Gets the current value of the <code>metricDataFormat</code>.
   * 
   * @return the metricDataFormat
   */
  public int getMetricDataFormat()
  {
    return metricDataFormat;
  }

  /**
   * Sets the current value of the <code>caretOffset</code> in the table.
   * 
   * @param caretOffset
   *          the new value for <code>caretOffset</code>
   */
  public void setCaretOffset(int caretOffset)
  {
    markDirty();
    this.caretOffset = caretOffset;
  }

  /**
   * Gets the current value of the <code>caretOffset</code> in the table.
   * 
   * @return the caretOffset
   */
  public int getCaretOffset()
  {
    return caretOffset;
  }

  /**
   * Sets the current value of the <code>caretSlopeRise</code> in the
   * table.
   * 
   * @param caretSlopeRise
   *          the new value for <code>caretSlopeRise</code>
   */
  public void setCaretSlopeRise(int caretSlopeRise)
  {
    markDirty();
    this.caretSlopeRise = caretSlopeRise;
  }

  /**
   * Gets the current value of the <code>caretSlopeRise</code> in the table.
   * 
   * @return the caretSlopeRise
   */
  public int getCaretSlopeRise()
  {
    return caretSlopeRise;
  }

  /**
   * Sets the current value of the <code>xMaxExtent</code> in the table.
   * 
   * @param xMaxExtent
   *          the new value for <code>xMaxExtent</code>
   */
  public void setXMaxExtent(int xMaxExtent)
  {
    markDirty();
    this.xMaxExtent = xMaxExtent;
  }

  /**
   * Gets the current value of the <code>xMaxExtent</code> in the table.
   * 
   * @return the xMaxExtent
   */
  public int getXMaxExtent()
  {
    return xMaxExtent;
  }

  /**
   * Sets the current value of the <code>minRightSideBearing</code> in the
   * table.
   * 
   * @param minRightSideBearing
   *          the new value for <code>minRightSideBearing</code>
   */
  public void setMinRightSideBearing(int minRightSideBearing)
  {
    markDirty();
    this.minRightSideBearing = minRightSideBearing;
  }

  /**
   * Gets the current value of the <code>minRightSideBearing</code> in the
   * table.
   * 
   * @return the minRightSideBearing
   */
  public int getMinRightSideBearing()
  {
    return minRightSideBearing;
  }

  /**
   * Sets the current value of the <code>minLeftSideBearing</code> in the
   * table.
   * 
   * @param minLeftSideBearing
   *          the new value for <code>minLeftSideBearing</code>
   */
  public void setMinLeftSideBearing(int minLeftSideBearing)
  {
    markDirty();
    this.minLeftSideBearing = minLeftSideBearing;
  }

  /**
   * Gets the current value of the <code>minLeftSideBearing</code> in the
   * table.
   * 
   * @return the minLeftSideBearing
   */
  public int getMinLeftSideBearing()
  {
    return minLeftSideBearing;
  }

  /**
   * Sets the current value of the <code>advanceWidthMax</code> in the table.
   * 
   * @param advanceWidthMax
   *          the new value for <code>advanceWidthMax</code>
   */
  public void setAdvanceWidthMax(int advanceWidthMax)
  {
    markDirty();
    this.advanceWidthMax = advanceWidthMax;
  }

  /**
   * Gets the current value of the <code>advanceWidthMax</code> in the table.
   * 
   * @return the advanceWidthMax
   */
  public int getAdvanceWidthMax()
  {
    return advanceWidthMax;
  }

  /**
   * Sets the current value of the <code>lineGap</code> in the table.
   * 
   * @param lineGap
   *          the new value for <code>lineGap</code>
   */
  public void setLineGap(int lineGap)
  {
    markDirty();
    this.lineGap = lineGap;
  }

  /**
   * Gets the current value of the <code>lineGap</code> in the table.
   * 
   * @return the lineGap
   */
  public int getLineGap()
  {
    return lineGap;
  }

  /**
   * Sets the current value of the <code>descender</code> in the table.
   * 
   * @param descender
   *          the new value for <code>descender</code>
   */
  public void setDescender(int descender)
  {
    markDirty();
    this.descender = descender;
  }

  /**
   * Gets the current value of the <code>descender</code> in the table.
   * 
   * @return the descender
   */
  public int getDescender()
  {
    return descender;
  }

  /**
   * Sets the current value of the <code>ascender</code> in the table.
   * 
   * @param ascender
   *          the new value for <code>ascender</code>
   */
  public void setAscender(int ascender)
  {
    markDirty();
    this.ascender = ascender;
  }

  /**
   * Gets the current value of the <code>ascender</code> in the table.
   * 
   * @return the ascender
   */
  public int getAscender()
  {
    return ascender;
  }

  /**
   * Sets the current value of the <code>version</code> in the table.
   * 
   * @param version
   *          the new value for <code>version</code>
   */
  public void setVersion(long version)
  {
    markDirty();
    this.version = version;
  }

  /**
   * Gets the current value of the <code>version</code> in the table.
   * 
   * @return the version
   */
  public long getVersion()
  {
    return version;
  }

  /**
   * Reads the disk/binary format of an <code>HheaTable</code> from the 
   * provided reader, and uses it to create a valid copy of the table.
   * 
   * @param reader
   *          an <code>OpenTypeDataRecord</code> reader that contains the
   *          binary form of a valid <code>HheaTable</code> table starting
   *          at its zero point. That is, the current position of the reader
   *          is at the first byte of the <code>HheaTable</code> table.
   *
   */
  @Override
  protected void parseData(OpenTypeDataRecord reader)
  {
// Fields as listed in the order in the fixed section of the table:
//
//    UInt32: Version Number
//    FWORD: Horizontal Ascender
//    FWORD: Horizontal Descender
//    FWORD: Line Gap
//    UFWORD: Maximum Advance Width
//    FWORD: Minimum Left Side Bearing
//    FWORD: Minimum Right Side Bearing
//    FWORD: Maximum Extent
//    Int16: Caret Slope Rise
//    Int16: Caret Slope Run
//    Int16: Caret offset
//    4 * Int16: Reserved
//    Int16: Metric Data Format
//    UShort: Number of HMetric Records

    // Field - 32-bit Fixed Point: Version (offset 0)
    version = reader.readUInt32Value();
    
    // Field - FWord: Horizontal Ascender (offset 4)
    ascender = reader.readSignedShort();
    
    // Field - FWord: Horizontal Descender (offset 6)
    descender = reader.readSignedShort();
    
    // Field - FWord: Line Gap (offset 8)
    lineGap = reader.readSignedShort();
    
    // Field - UFWord: Maximum Advance Width (offset 10)
    advanceWidthMax = reader.readUShort();
      
    // Field - FWord: Minimum Left Side Bearing (offset 12)
    minLeftSideBearing = reader.readSignedShort();
    
    // Field - FWord: Minimum Right Side Bearing (offset 14)
    minRightSideBearing = reader.readSignedShort();
    
    // Field - FWord: Maximum Extent (offset 16)
    xMaxExtent = reader.readSignedShort();
    
    // Field - Short: Caret Slope Rise (offset 18)
    caretSlopeRise  = reader.readShort();
    
    // Field - Short: Caret Slope Run (offset 20)
    caretSlopeRun   = reader.readShort();
    
    // Field - Short: Caret offset (offset 22)
    caretOffset     = reader.readShort();

    //Skip four reserved 
    reader.incrementPosition(8);

    // Field - Short: Metric Data Format (offset 32)
    metricDataFormat = reader.readShort();
    
    // Field - UShort: Number of HMetric Records (offset 34)
    numberOfHMetrics = reader.readUShort();
  }

}
