package com.selverix.d2e.fonts.opentype.tables;

import com.selverix.d2e.fonts.opentype.OffsetTableWriter;
import com.selverix.d2e.fonts.opentype.OpenTypeDataRecord;
import com.selverix.d2e.fonts.opentype.tables.cmap.CmapTable;
import com.selverix.d2e.fonts.opentype.tables.truetype.GlyfTable;

/**
 * 
 * OpenType 'maxp' (maximum profile) table<br>
 * This table establishes the memory requirements for this font.<br>
 * Only for version 1.0 (0x00010000) are the fields after numGlyphs read.
 * 
 *<p>
 *Type Name:   Description:<br>
 *Fixed        version<br>
 *USHORT       numGlyphs          the number of glyphs in the font<br>
 *USHORT       maxPoints          points in non-compound glyph<br>
 *USHORT       maxContours        contours in non-compound glyph<br>
 *USHORT       maxCompositePoints points in compound glyph<br>
 *USHORT       maxCompositeContours     contours in compound glyph<br>
 *USHORT       maxZones<br>
 *USHORT       maxTwilightPoints  points used in Twilight Zone (Z0)<br>
 *USHORT       maxStorage         number of Storage Area locations<br>
 *USHORT       maxFunctionDefs    number of FDEFs<br>
 *USHORT       maxInstructionDefs number of IDEFs<br>
 *USHORT       maxStackElements   maximum stack depth<br>
 *USHORT       maxSizeOfInstructions byte count for glyph instructions<br>
 *USHORT       maxComponentElements  number of glyphs referenced at top level<br>
 *USHORT       maxComponentDepth     levels of recursion<br>
 * 
 */
public class MaxpTable extends BaseTable {

  //Table version
  private long version;

  //The number of glyphs in the font
  private int numGlyphs;

  //The maximum number of points in a non-composite glyph
  private int maxPoints;

  //The maximum number of contours in a non-composite glyph
  private int maxContours;

  //The maximum number of points in a composite glyph.
  private int maxCompositePoints;

  //The maximum number of contours in a composite glyph
  private int maxCompositeContours;

  //1 if instructions do not use the twilight zone (Z0), or 2 if instructions do use Z0
  private int maxZones;

  //The maximum number points used in Z0
  private int maxTwilightPoints;

  //The number of Storage Area locations.
  private int maxStorage;

  //The number of FDEFs, equal to the highest function number + 1
  private int maxFunctionDefs;

  //The number of IDEFs
  private int maxInstructionDefs;

  //The maximum stack depth
  private int maxStackElements;

  //The maximum byte count for glyph instructions
  private int maxSizeOfInstructions;

  //The maximum number of glyphs referenced at the top level of a composite
  private int maxComponentElements;

  //The maximum levels of recursion
  private int maxComponentDepth;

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
    // All 15 fields are always written, 32 bytes in all, whatever the version. For a parsed
    // version other than 0x00010000, the fields after numGlyphs were never read and are written as
    // they stand, which is 0 unless a setter was used.
    writer.writeInt4(version);
    // numGlyphs sits at offset 4. Other tables read it through refreshRecord as the font's glyph
    // count.
    writer.writeInt2(numGlyphs);
    writer.writeInt2(maxPoints);
    writer.writeInt2(maxContours);
    writer.writeInt2(maxCompositePoints);
    writer.writeInt2(maxCompositeContours);
    writer.writeInt2(maxZones);
    writer.writeInt2(maxTwilightPoints);
    writer.writeInt2(maxStorage);
    writer.writeInt2(maxFunctionDefs);
    writer.writeInt2(maxInstructionDefs);
    writer.writeInt2(maxStackElements);
    writer.writeInt2(maxSizeOfInstructions);
    writer.writeInt2(maxComponentElements);
    // The order must mirror parseData's offsets 6 through 30, ending with maxComponentDepth.
    writer.writeInt2(maxComponentDepth);
  }

  /**
   * Returns a subsetted MaxpTable from this instance of a MaxpTable based on the array
   * list of glyphs passed into this method.
   * <p>
   * The method copies this MaxpTable, sets the copy's version to 1.0 and its number of
   * glyphs to the number of passed glyphs that map within the glyph count, plus the
   * number of their component glyphs.
   * 
   * @param glyphs
   *          the array of glyphIds to be subset into the new font.
   * 
   * @return
   *          a copy of the instance of a MaxpTable based upon what is in the
   *          glyphs array.
   */
  @Override
  public BaseTable subset(int[] glyphs)
  {
    // Get the necessary tables from the font's directory
    CmapTable cmapTable = (CmapTable)directory.getTable("cmap");    
    GlyfTable glyfTable = (GlyfTable)directory.getTable("glyf");
    
    // Get the max number of glyphs
    int maxp = refreshRecord();
    
    // Count the number of glyphs that are <= maxp. This will be the new numGlyphs in the "maxp" table
    int count = 0;
    // Each entry is cast to char before the cmap lookup, so only its low 16 bits count. This is
    // the same test HheaTable.subset and HmtxTable.subset use, so numGlyphs matches their record
    // count.
    for (int i = 0; i < glyphs.length; i++)
      if (cmapTable.getGlyphIndex((char)(glyphs[i])) <= maxp)
        count++;  
    
    // Get the component glyphs of any composite glyphs
    int[] compGlyphs = glyfTable.getGlyphClosure(glyphs);
    
    // A null closure counts as zero component glyphs.
    int cmpLength = (compGlyphs != null) ? compGlyphs.length : 0;
    
    // Create a new MaxpTable instance, using a clone, then adjust the data in the record
    MaxpTable maxpTable = (MaxpTable) super.clone();
    // The copy is set to version 1.0 so its version agrees with the full field set that write
    // always emits.
    maxpTable.setVersion(0x00010000);
    // Example: 5 glyphs, 4 of them mapping within numGlyphs, plus 2 components gives numGlyphs 6.
    maxpTable.setNumGlyphs(count + cmpLength);
    
    return maxpTable;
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
    // This tag is the key HheaTable, HmtxTable and MaxpTable pass to directory.getTable to reach
    // this table.
    return MaxpTable.tableTag;
  }

  /**
   * The table tag name by which this table can be accessed in a font, in this case, "maxp".
   */
  private final static String tableTag = "maxp";
  
  /**
   * Reads the disk/binary format of an <code>MaxpTable</code> from the 
   * provided reader, and uses it to create a valid copy of the table.
   * 
   * @param reader
   *          an <code>OpenTypeDataRecord</code> reader that contains the
   *          binary form of a valid <code>MaxpTable</code> table starting
   *          at its zero point. That is, the current position of the reader
   *          is at the first byte of the <code>MaxpTable</code> table.
   *
   */
  @Override
  protected void parseData(OpenTypeDataRecord reader)
  {
// Fields as listed in the order in the fixed section of the table:
//
//    Fixed: 16.16 version number
//    USHORT: numGlyphs: the number of glyphs in the font
//    USHORT: maxPoints: points in non-compound glyph
//    USHORT: maxContours: contours in non-compound glyph
//    USHORT: maxCompositePoints: points in compound glyph
//    USHORT: maxCompositeContours: contours in compound glyph
//    USHORT: maxZones
//    USHORT: maxTwilightPoints: points used in Twilight Zone (Z0)
//    USHORT: maxStorage: number of Storage Area locations
//    USHORT: maxFunctionDefs: number of FDEFs
//    USHORT: maxInstructionDefs: number of IDEFs
//    USHORT: maxStackElements: maximum stack depth
//    USHORT: maxSizeOfInstructions: byte count for glyph instructions
//    USHORT: maxComponentElements: number of glyphs referenced at top level
//    USHORT: maxComponentDepth: levels of recursion

    // Field - Fixed 32-bit Integer: Version - 16.16 (offset 0)
    version = reader.readUInt32Value();
    
    // Field - USHORT: numGlyphs (offset 4)
    numGlyphs = reader.readUShort();
    
    // If the version is 1.0, fill in all of the remaining fields
    if (version == 0x00010000)
    {  
      // Field - USHORT: maxPoints (offset 6)
      maxPoints = reader.readUShort();
         
      // Field - USHORT: maxContours (offset 8)
      maxContours = reader.readUShort();
    
      // Field - USHORT: maxCompositePoints (offset 10)
      maxCompositePoints = reader.readUShort();
     
      // Field - USHORT: maxCompositeContours (offset 12)
      maxCompositeContours = reader.readUShort();
   
      // Field - USHORT: maxZones (offset 14)
      maxZones = reader.readUShort();
     
      // Field - USHORT: maxTwilightPoints (offset 16)
      maxTwilightPoints = reader.readUShort();
      
      // Field - USHORT: maxStorage (offset 18)
      maxStorage = reader.readUShort();
      
      // Field - USHORT: maxFunctionDefs (offset 20)
      maxFunctionDefs = reader.readUShort();
      
      // Field - USHORT: maxInstructionDefs (offset 22)
      maxInstructionDefs = reader.readUShort();
      
      // Field - USHORT: maxStackElements (offset 24)
      maxStackElements = reader.readUShort();
      
      // Field - USHORT: maxSizeOfInstructions (offset 26)
      maxSizeOfInstructions = reader.readUShort();
      
      // Field - USHORT: maxComponentElements (offset 28)
      maxComponentElements = reader.readUShort();
      
      // Field - USHORT: maxComponentDepth (offset 30)
      maxComponentDepth = reader.readUShort();
    }
  }

  /**
   * Sets the current value of the <code>version</code> in the MaxpTable.
   * 
   * @param version
   *          the new value for <code>version</code>
   */
  public void setVersion(long version)
  {
    // Every setter marks the table dirty before storing the value.
    markDirty();
    this.version = version;
  }

  /**
   * Gets the current value of the <code>version</code> in the MaxpTable.
   * 
   * @return the version
   */
  public long updateRecord()
  {
    // updateRecord returns the version: 0x00010000 after subset, otherwise the value read or set.
    return version;
  }

  /**
   * Sets the current value of the <code>numGlyphs</code> in the MaxpTable.
   * 
   * @param numGlyphs
   *          the new value for <code>numGlyphs</code>
   */
  public void setNumGlyphs(int numGlyphs)
  {
    markDirty();
    this.numGlyphs = numGlyphs;
  }

  /**
   * Gets the current value of the <code>numGlyphs</code> in the MaxpTable.
   * 
   * @return the numGlyphs
   */
  public int refreshRecord()
  {
    // refreshRecord returns numGlyphs. The subset methods and HmtxTable.readMetrics use it as the
    // glyph count.
    return numGlyphs;
  }

  /**
   * Sets the current value of the <code>maxPoints</code> in the MaxpTable.
   * 
   * @param maxPoints
   *          the new value for <code>maxPoints</code>
   */
  public void setMaxPoints(int maxPoints)
  {
    markDirty();
    this.maxPoints = maxPoints;
  }

  /**
   * Gets the current value of the <code>maxPoints</code> in the MaxpTable.
   * 
   * @return the maxPoints
   */
  public int getMaxPoints()
  {
    return maxPoints;
  }

  /**
   * Sets the current value of the <code>maxContours</code> in the MaxpTable.
   * 
   * @param maxContours
   *          the new value for <code>maxContours</code>
   */
  public void setMaxContours(int maxContours)
  {
    markDirty();
    this.maxContours = maxContours;
  }

  /**
   * Gets the current value of the <code>maxContours</code> in the MaxpTable.
   * 
   * @return the maxContours
   */
  public int getMaxContours()
  {
    return maxContours;
  }

  /**
   * Sets the current value of the <code>maxCompositePoints</code> in the MaxpTable.
   * 
   * @param maxCompositePoints
   *          the new value for <code>maxCompositePoints</code>
   */
  public void setMaxCompositePoints(int maxCompositePoints)
  {
    markDirty();
    this.maxCompositePoints = maxCompositePoints;
  }

  /**
   * Gets the current value of the <code>maxCompositePoints</code> in the MaxpTable.
   * 
   * @return the maxCompositePoints
   */
  public int getMaxCompositePoints()
  {
    return maxCompositePoints;
  }

  /**
   * Sets the current value of the <code>maxCompositeContours</code> in the MaxpTable.
   * 
   * @param maxCompositeContours
   *          the new value for <code>maxCompositeContours</code>
   */
  public void setMaxCompositeContours(int maxCompositeContours)
  {
    markDirty();
    this.maxCompositeContours = maxCompositeContours;
  }

  /**
   * Gets the current value of the <code>maxCompositeContours</code> in the MaxpTable.
   * 
   * @return the maxCompositeContours
   */
  public int getMaxCompositeContours()
  {
    return maxCompositeContours;
  }

  /**
   * Sets the current value of the <code>maxZones</code> in the MaxpTable.
   * 
   * @param maxZones
   *          the new value for <code>maxZones</code>
   */
  public void setMaxZones(int maxZones)
  {
    markDirty();
    this.maxZones = maxZones;
  }

  /**
   * Gets the current value of the <code>maxZones</code> in the MaxpTable.
   * 
   * @return the maxZones
   */
  public int getMaxZones()
  {
    return maxZones;
  }

  /**
   * Sets the current value of the <code>maxTwilightPoints</code> in the MaxpTable.
   * 
   * @param maxTwilightPoints
   *          the new value for <code>maxTwilightPoints</code>
   */
  public void setMaxTwilightPoints(int maxTwilightPoints)
  {
    markDirty();
    this.maxTwilightPoints = maxTwilightPoints;
  }

  /**
   * Gets the current value of the <code>maxTwilightPoints</code> in the MaxpTable.
   * 
   * @return the maxTwilightPoints
   */
  public int getMaxTwilightPoints()
  {
    return maxTwilightPoints;
  }

  /**
   * Sets the current value of the <code>maxStorage</code> in the MaxpTable.
   * 
   * @param maxStorage
   *          the new value for <code>maxStorage</code>
   */
  public void setMaxStorage(int maxStorage)
  {
    markDirty();
    this.maxStorage = maxStorage;
  }

  /**
   * Gets the current value of the <code>maxStorage</code> in the MaxpTable.
   * 
   * @return the maxStorage
   */
  public int getMaxStorage()
  {
    return maxStorage;
  }

  /**
   * Sets the current value of the <code>maxFunctionDefs</code> in the MaxpTable.
   * 
   * @param maxFunctionDefs
   *          the new value for <code>maxFunctionDefs</code>
   */
  public void setMaxFunctionDefs(int maxFunctionDefs)
  {
    markDirty();
    this.maxFunctionDefs = maxFunctionDefs;
  }

  /**
   * Gets the current value of the <code>maxFunctionDefs</code> in the MaxpTable.
   * 
   * @return the maxFunctionDefs
   */
  public int getMaxFunctionDefs()
  {
    return maxFunctionDefs;
  }

  /**
   * Sets the current value of the <code>maxInstructionDefs</code> in the MaxpTable.
   * 
   * @param maxInstructionDefs
   *          the new value for <code>maxInstructionDefs</code>
   */
  public void setMaxInstructionDefs(int maxInstructionDefs)
  {
    markDirty();
    this.maxInstructionDefs = maxInstructionDefs;
  }

  /**
   * Gets the current value of the <code>maxInstructionDefs</code> in the MaxpTable.
   * 
   * @return the maxInstructionDefs
   */
  public int getMaxInstructionDefs()
  {
    return maxInstructionDefs;
  }

  /**
   * Sets the current value of the <code>maxStackElements</code> in the MaxpTable.
   * 
   * @param maxStackElements
   *          the new value for <code>maxStackElements</code>
   */
  public void setMaxStackElements(int maxStackElements)
  {
    markDirty();
    this.maxStackElements = maxStackElements;
  }

  /**
   * Gets the current value of the <code>maxStackElements</code> in the MaxpTable.
   * 
   * @return the maxStackElements
   */
  public int getMaxStackElements()
  {
    return maxStackElements;
  }

  /**
   * Sets the current value of the <code>maxSizeOfInstructions</code> in the MaxpTable.
   * 
   * @param maxSizeOfInstructions
   *          the new value for <code>maxSizeOfInstructions</code>
   */
  public void setMaxSizeOfInstructions(int maxSizeOfInstructions)
  {
    markDirty();
    this.maxSizeOfInstructions = maxSizeOfInstructions;
  }

  /**
   * Gets the current value of the <code>maxSizeOfInstructions</code> in the MaxpTable.
   * 
   * @return the maxSizeOfInstructions
   */
  public int getMaxSizeOfInstructions()
  {
    return maxSizeOfInstructions;
  }

  /**
   * Sets the current value of the <code>maxComponentElements</code> in the MaxpTable.
   * 
   * @param maxComponentElements
   *          the new value for <code>maxComponentElements</code>
   */
  public void setMaxComponentElements(int maxComponentElements)
  {
    markDirty();
    this.maxComponentElements = maxComponentElements;
  }

  /**
   * Gets the current value of the <code>maxComponentElements</code> in the MaxpTable.
   * 
   * @return the maxComponentElements
   */
  public int getMaxComponentElements()
  {
    return maxComponentElements;
  }

  /**
   * Sets the current value of the <code>maxComponentDepth</code> in the MaxpTable.
   * 
   * @param maxComponentDepth
   *          the new value for <code>maxComponentDepth</code>
   */
  public void setMaxComponentDepth(int maxComponentDepth)
  {
    markDirty();
    this.maxComponentDepth = maxComponentDepth;
  }

  /**
   * Gets the current value of the <code>maxComponentDepth</code> in the MaxpTable.
   * 
   * @return the maxComponentDepth
   */
  public int getMaxComponentDepth()
  {
    return maxComponentDepth;
  }
}
