package com.selverix.d2e.fonts.opentype.tables;

import com.selverix.d2e.fonts.opentype.OffsetTableWriter;
import com.selverix.d2e.fonts.opentype.OpenTypeDataRecord;
import com.selverix.d2e.fonts.opentype.tables.cmap.CmapTable;
import com.selverix.d2e.fonts.opentype.tables.truetype.GlyfTable;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.PrintWriter;
import java.util.Arrays;

/**
 * Implementation of the "hmtx" (Horizontal Metrics) Table for TrueType/OpenType fonts.
 * This table contains the horizontal metrics for all glyphs in the font.
 * 
 */
public class HmtxTable extends BaseTable {

  //Variables for debugging and error logging
  private static final DebugContext debugContext =
      Debug.getDC("com.selverix.d2e.fonts.opentype.tables.HmtxTable.parseData");
  
  
  /**
   * Used as a placeholder for empty metrics records,
   * when reading in the metrics array.
   */
  private static final LongHorMetric emptyMetric = new LongHorMetric(0, 0, 0, 0);
  
      
  /**
   * The LongHorMetric record, which contains the horizontal metrics
   * information for each glyph. 
   */
  private LongHorMetric[] metrics;
  
  /** 
   *  Array of left side bearings for glyph IDs greater than or 
   *  equal to <code>numberOfHMetrics</code>.
   */
  private int[] leftSideBearings;
  
  /**
   *  Used when debugging to display the font name.
   */
  private String fontName;
  
  
  /**
   * Variables associated with fields in this class and their 
   *  current values in the table.
   */
  private int lastAdvanceWidth;
  
  private int numberOfHMetrics;
   
  /**
   * Constructs an empty <code>HmtxTable</code>.
   */
  public HmtxTable()
  {
  }
  
  /**
   * Constructs a new <code>HmtxTable</code> of the given maxGlyphs size.
   * 
   * @param maxGlyphs
   *          the max number of glyphs for this <code>HmtxTable</code>
   */
  public HmtxTable(int maxGlyphs)
  {
    this.metrics = new LongHorMetric[maxGlyphs];
    this.leftSideBearings = new int[maxGlyphs];
    
    // Fill the metrics array with initialized but empty LongHorMetric records
    Arrays.fill(this.metrics, HmtxTable.emptyMetric);
  }

  /**
   * Constructs a new <code>HmtxTable</code> allocating length long metrics from
   * the specified LongHorMetric array.
   * 
   * @param numLongHorMetrics
   *          the number of long horizontal metric records to be allocated
   * @param longHorMetrics
   *          the array of long horizontal metric records to be copied
   */
  private HmtxTable(int numLongHorMetrics, LongHorMetric[] longHorMetrics)
  {
    this.metrics = new LongHorMetric[numLongHorMetrics];
    
    for (int i = 0; i < numLongHorMetrics; i++)
    {
      this.metrics[i] = longHorMetrics[i];
    }
    
    this.numberOfHMetrics = numLongHorMetrics;
    markDirty();
  }
  
  /**
   * Returns the disk/binary format of the HmtxTable, as written into the provided
   * <code>OffsetTableWriter</code>.
   * 
   * @param writer
   *          an <code>OffsetTableWriter</code> into which binary format will be written.
   */
  @Override
  public void write(OffsetTableWriter writer)
  {
    // Keep track of the total number of long horizontal metrics written,
    // so we don't write more than numberOfHMetrics of these.
    // There might be more than numberOfHMetrics LongHorMetric records in 
    // the metrics field array. If so, the value numberOfHMetrics
    // is used to determine how many should actually be written.
    int lhmWritten = 0;
    
    // Write out all of the LongHorMetric values, that comprise this structure 
    // into the table
    if (numberOfHMetrics > 0)
    {
      for (int i = 0; i < metrics.length; i++)
      {
        if (metrics[i] != null)
        {
          // Write out the advanceWidth of the LongHorMetric structure
          writer.writeInt2(metrics[i].getAdvance());    
          
          // Write out the leftSideBearing of the LongHorMetric structure
          writer.writeInt2(metrics[i].getLsb());      
        
          lhmWritten++;
        }
        
        if (lhmWritten >= numberOfHMetrics)
          break;
      }
    }
  }

  /**
   * Returns a subsetted HmtxTable from this instance of a HmtxTable based on the array
   * list of glyphs passed into this method. The subset table will contain metrics data
   * for only the glyphs passed in and their component glyphs.
   * 
   * @param glyphs
   *          the array of glyphIds to be subset into the new font.
   * 
   * @return
   *          a new HmtxTable based upon what is in the glyphs array.
   */
  @Override
  public BaseTable subset(int[] glyphs)
  {
    
    // Get the necessary tables from the font's directory
    MaxpTable maxpTable = (MaxpTable)directory.getTable("maxp");
    CmapTable cmapTable = (CmapTable)directory.getTable("cmap");
    GlyfTable glyfTable = (GlyfTable)directory.getTable("glyf");
    
    // Get the number of max glyphs
    int maxp = maxpTable.refreshRecord();
    
    // Get the component glyphs of any composite glyphs
    int[] compGlyphs = glyfTable.getGlyphClosure(glyphs);
    
    int cmpLength = (compGlyphs != null) ? compGlyphs.length : 0;
    
    // Create the new LongHorMetric array. Its length is the number of glyphIds passed in,
    // plus the number of glyphs used by composites.
    LongHorMetric[] hmtx = new LongHorMetric[glyphs.length + cmpLength];
    
    // For each glyph id in the glyphIds array, get the corresponding glyph index from the
    // table and use it to get the LongHorMetric entry in the metrics array and use that
    // to add a LongHorMetric to the new hmtx array.
    int glyphIndex, count = 0;
    
    for (int i = 0; i < glyphs.length; i++)
    {
      // Get the glyphIndex value in cmap from the glyphId value
      glyphIndex = cmapTable.getGlyphIndex((char)glyphs[i]);
      
      // If the cmap glyphIndex value is greater than maxp, which contains the total number
      // of glyphs for the font, skip to the next iteration
      if (glyphIndex > maxp)
        continue;
      
      // Copy the entry from the current HmtxTable object
      hmtx[count] = metrics[glyphIndex];
      count++;
    }
    
    // For each composite entry in compGlyphs array, copy its entry from the current HmtxTable 
    // to the new hmtx array.
    for (int i = 0; i < cmpLength; i++)
    {
      hmtx[count] = metrics[compGlyphs[i]];
      count++;
    }
    
    // Create and return a new HmtxTable containing the subsetted long horizontal metric records
    // from the hmtx array
    return new HmtxTable(count, hmtx);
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
    return HmtxTable.tableTag;
  }
  
  /**
   * The table tag name by which this table can be accessed in a font, in this case, "hmtx".
   */
  private final static String tableTag = "hmtx";
  
  /**
   * Writes out the contents of the object for debugging purposes.
   * 
   * @param debugContext
   *          the DebugContext to use for debugging
   */
  public void dump(DebugContext debugContext)
  {
    PrintWriter writer = null;
    try
    {
      String dumpName = fontName+"-HmtxTable";
      writer = Debug.getExternalFileWriter(dumpName, "txt");
      
      int lhmRecordsToWrite = (metrics == null) ?  0 : metrics.length;
      
      // Report how many LongHorMetric records will be written out.
      writer.println("Total LongHorMetric records = " 
                   + String.valueOf(lhmRecordsToWrite));
      
      writer.println("");    
      
      for (int i = 0; i < lhmRecordsToWrite; i++)
      {
        LongHorMetric longHorMetric = metrics[i];
        
        // Print the record number
        int index = i + 1;
        writer.print("Rec " + StringUtil.leftPad(String.valueOf(index), 5) 
                     + " of " +  StringUtil.leftPad(String.valueOf(lhmRecordsToWrite), 5));
        
        // Print the contents of LongHorMetric record
        writer.println(": " + longHorMetric.toString());
      }

    }
    catch (Exception ex)
    {
      debugContext.exception(ex);
    }
    finally
    {   
      if (writer != null)
      {
        writer.close();
      }
    }
  }

  /**
   * Reads the disk/binary format of an <code>HmtxTable</code> from the 
   * provided reader, and uses it to create a valid copy of the table.
   * 
   * @param reader
   *          an <code>OpenTypeDataRecord</code> reader whose current position
   *          is at the first byte of the <code>HmtxTable</code> table.
   *
   */
  @Override
  protected void parseData(OpenTypeDataRecord reader)
  {
    DebugContext debugContext = HmtxTable.debugContext;
    
    // Get the font name from the reader. The debug dump filename
    // will be relative to the font's name
    fontName = reader.getFormatName();
    
    // Read the horizontal metrics (advance width and left side bearing) for all of the glyphs
    boolean readMetrics = readMetrics(reader);
    
    // Read the left side bearings for the glyphs beyond numberOfHMetrics
    if (readMetrics)
      readLeftSideBearings(reader);
    
    // Contents are written out if debug level is set to 20
    if (debugContext.isEnabled(20))
      dump(debugContext);
  }

  /**
   * Reads the advanceWidth and leftSideBearing for each glyph.
   * 
   * @param reader 
   *          the OpenTypeDataRecord reader with the raw data in it
   *  
   * @return 
   *          returns true if the "hhea" table was present and the metrics were read, and false otherwise
   */
  private final boolean readMetrics(OpenTypeDataRecord reader)
  {
    boolean readMetrics = false;

    // Get the necessary tables from the font's directory
    HheaTable hheaTable = (HheaTable)directory.getTable("hhea");
    HeadTable headTable = (HeadTable)directory.getTable("head");
    MaxpTable maxpTable = (MaxpTable)directory.getTable("maxp");
    
    // Get the number of horizontal metrics for each glyph in this font
    int numOfHorMetrics = hheaTable.getNumberOfHMetrics();
          
    // Get the number of glyphs in the font
    int maxp = numOfHorMetrics;
      
    if (maxpTable != null)
      maxp = maxpTable.refreshRecord();
    
    // Get the xMin and xMax values for all the glyphs from the "head" table
    int xMax = headTable.getXMax();
    int xMin = headTable.getXMin();
      
    if (hheaTable != null)  
    {
      // The number of horizontal metrics is the max of (number of horizontal metrics,
      // the total number of glyphs).
      numberOfHMetrics = Math.max(numOfHorMetrics, maxp);
      
      metrics = new LongHorMetric[numberOfHMetrics];
      
      for (int i = 0; i < numOfHorMetrics; i++)
      {
        metrics[i] = new LongHorMetric();
         
        // The advanceWidth is read as a signed short
        int advanceWidth = reader.readShort();      
           
        // The leftSideBearing is read as a signed short
        int leftSideBearing = reader.readShort();
        
        // Set the value for lastAdvanceWidth. It is also used by readLeftSideBearings()
        // for the glyphs at or beyond numberOfHMetrics
        lastAdvanceWidth = advanceWidth;
        
        // Set the LongHorMetric values
        metrics[i].set(advanceWidth, leftSideBearing, xMax, xMin);
      }
      
      readMetrics = true;
    }
    
    return readMetrics;
  }
  
  /**
   * Reads the left side bearings for all glyphs with IDs >= numberOfHMetrics.
   * numberOfHMetrics is found in the 'hhea' table.
   * 
   * @param reader 
   *          the OpenTypeDataRecord reader with the raw data in it
   *  
   */
  private final void readLeftSideBearings(OpenTypeDataRecord reader)
  {
   
    // Get the necessary tables from the font's directory
    MaxpTable maxpTable = (MaxpTable)directory.getTable("maxp");
    HheaTable hheaTable = (HheaTable)directory.getTable("hhea");
    HeadTable headTable = (HeadTable)directory.getTable("head");
    
    // Get the number of glyphs in the font
    int maxp = maxpTable.refreshRecord();
    
    // Get the xMin and xMax values for all the glyphs from the "head" table
    int xMax = headTable.getXMax();
    int xMin = headTable.getXMin();
    
    // Get the number of horizontal metrics for each glyph in this font
    int numOfHorMetrics = hheaTable.getNumberOfHMetrics();
    
    // The number of glyphs beyond numberOfHMetrics, never negative
    int remaining = Math.max(0, maxp - numOfHorMetrics);
    
    // Use this to read and store all the leftSideBearing values, one for each remaining glyph 
    leftSideBearings = new int[remaining];
    
    // The advanceWidth for the remaining glyphs is the same as the last advanceWidth value
    int leftSideBearing, advanceWidth;
    
    // Read the leftSideBearings field for all the "remaining" glyphs.
    for (int  i = 0; i < remaining; i++)
    {          
      advanceWidth = lastAdvanceWidth;
         
      // The leftSideBearing is read as a signed short
      leftSideBearing = reader.readShort();
      
      // Compute the rightSideBearing, which is: advance width - (leftSideBearing + xMax - xMin)
      int rightSideBearing = advanceWidth - (leftSideBearing + xMax -xMin);
      
      // Save the leftSideBearing
      leftSideBearings[i] = leftSideBearing;
      
      // Set into the the LongHorMetric
      metrics[numOfHorMetrics+i] = new LongHorMetric();
      metrics[numOfHorMetrics+i].setAdvance(advanceWidth);
      metrics[numOfHorMetrics+i].setLsb(leftSideBearing);
      metrics[numOfHorMetrics+i].setRsb(rightSideBearing); 
    } 
  }
  
  /**
   * Returns the current value of the numberOfHMetrics field
   * in the HmtxTable.
   * 
   * @return the current value of the numberOfHMetrics field
   */
  public int updateRecord()
  {
    return numberOfHMetrics;
  }

  /**
   * Sets the metrics array field in the HmtxTable to the
   * new LongHorMetric array, and numberOfHMetrics to its length.
   * 
   * @param metrics 
   *          the LongHorMetric array to set the current metrics field to.
   */
  public void setMetrics(LongHorMetric[] metrics)
  {
    
    this.metrics = metrics;
    this.numberOfHMetrics = metrics.length;
    markDirty();
  }
  
  /**
   * Sets a metric into the metrics array at a given index, and raises
   * numberOfHMetrics so that it covers the given index.
   * 
   * @param i
   *          the index into the array
   * @param metric
   *          the metric (LongHorMetric record) to be added in
   */
  public void setMetric(int i, LongHorMetric metric)
  {
    this.metrics[i] = metric;
    this.numberOfHMetrics = Math.max(this.numberOfHMetrics, i+1);
    markDirty();
  }
  
  /**
   * Gets the current metrics array, which consists of
   * LongHorMetric records.
   *
   * @return the current metrics array
   */
  public LongHorMetric[] refreshRecord()
  {
    return metrics;
  }
  
  /**
   * Sets the array of left side bearing values
   * in the HmtxTable to the current set.
   * 
   * @param leftSideBearings 
   *          the new array of left side bearings
   */
  public void setLeftSideBearings(int[] leftSideBearings)
  {
    this.leftSideBearings = leftSideBearings;
  }
  
  /**
   * Gets the current left side bearings array
   * 
   * @return
   *          the current left side bearings array
   */
  public int[] getLeftSideBearings()
  {
    return leftSideBearings;
  }

  /**
   * Nested class used to hold advanceWidth, left and right
   * side bearing information corresponding to a glyph.
   * There are arrays of these data structures, for the number
   * of glyphs in the font.
   */
  public static class LongHorMetric
  {
    private int advance;
    private int lsb;
    private int rsb;
    
    /**
     * Constructs a new LongHorMetric with no set values.
     */
    public LongHorMetric()
    {
    }
    
    /**
     * Constructs a new LongHorMetric and sets the values
     * for advanceWidth, leftSideBearing, and rightSideBearing.
     * 
     * @param advanceWidth
     * @param leftSideBearing
     * @param xMax
     * @param xMin
     */
    public LongHorMetric(int advanceWidth, int leftSideBearing, int xMax, int xMin)
    {
      set(advanceWidth, leftSideBearing, xMax, xMin);
    }
    
    /**
     * Sets the values for the advanceWidth, leftSideBearing, and rightSideBearing
     * within the LongHorMetric data structure.
     * 
     * @param advanceWidth
     *          the new value for advanceWidth
     * @param leftSideBearing
     *          the new value for leftSideBearing
     * @param xMax
     *          the xMax value from the "head" table
     * @param xMin
     *          the xMin value from the "head" table
     */
    public void set(int advanceWidth, int leftSideBearing, int xMax, int xMin)
    {
      setAdvance(advanceWidth);
      setLsb(leftSideBearing);
      setRsb(advanceWidth - (leftSideBearing + xMax -xMin));
    }
    
    /**
     * Sets the new value for the advance variable.
     * 
     * @param advance
     *          the new value for the advance variable
     */
    public void setAdvance(int advance)
    {
      this.advance = advance;
    }
    
    /**
     * Gets the advance value for the glyph.
     * 
     * @return
     *          the advance variable.
     */
    public int getAdvance()
    {
      return advance;
    }
    
    /**
     * Sets the new value for the leftSideBearing variable.
     * 
     * @param lsb
     *          the new value for the lsb variable
     */
    public void setLsb(int lsb)
    {
      this.lsb = lsb;
    }
    
    /**
     * Gets the lsb value for the leftSideBearing variable.
     * 
     * @return
     *          the leftSideBearing variable.
     */
    public int getLsb()
    {
      return lsb;
    }
    
    /**
     * Sets the new value for the rightSideBearing variable.
     * 
     * @param rsb
     *          the new value for the rsb variable
     */
    public void setRsb(int rsb)
    {
      this.rsb = rsb;
    }
       
    /**
     * Gets the rsb value for the rightSideBearing variable.
     * 
     * @return
     *          the rightSideBearing variable.
     */
    public int getRsb()
    {
      return rsb;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
      StringBuffer buf = new StringBuffer();
      buf.append("LSB = ");
      buf.append(lsb);
      buf.append(", ");
      buf.append("Advance = ");
      buf.append(advance);
      buf.append(", ");
      buf.append("RSB = ");
      buf.append(rsb);

      return buf.toString();
    }
  }
}
