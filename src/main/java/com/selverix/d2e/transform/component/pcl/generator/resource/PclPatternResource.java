package com.selverix.d2e.transform.component.pcl.generator.resource;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifImageDrawMode;
import com.selverix.d2e.transform.common.xif.XifShadeElement;
import com.selverix.d2e.transform.common.xif.XifShadePattern;
import com.selverix.d2e.transform.component.meta.generator.parm.ShadeMappingEntryParm;
import com.selverix.d2e.transform.component.pcl.common.PclEscapeString;
import com.selverix.d2e.transform.component.pcl.generator.PclGenerator;
import com.selverix.d2e.transform.component.pcl.generator.PclGeneratorMessages;
import com.selverix.d2e.transform.component.pcl.generator.hpgl.HpglCommand;
import com.selverix.d2e.transform.component.pcl.generator.hpgl.PenCommand;
import com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParm;
import com.selverix.d2e.transform.component.pcl.generator.parm.PclShadePatternParm;
import com.selverix.d2e.transform.component.pcl.generator.parm.ShadeMapParm;
import com.selverix.d2e.transform.component.pcl.generator.parm.ShadeModeEnum;
import com.selverix.d2e.transform.component.pcl.generator.parm.ShadePatternTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Turns shade patterns into PCL output: HPGL fill commands and PCL pattern-select escapes, plus
 * the download of a user-defined pattern. The shade mode picks the path; USERPATTERN always
 * downloads a free pattern, and any other mode uses the shade map first.
 */
public class PclPatternResource
    extends PclResource
{

  // defines commands for script commands for raster fill
  // and free pattern
  private PclEscapeString rasterGCommand = new PclEscapeString("*",
      "c","G");

  private PclEscapeString patternPCommand = new PclEscapeString("*",
      "c","P");

  private PclEscapeString patternWCommand = new PclEscapeString("*",
      "c","W");

  /**
   * Static and shared by every instance. It has no variable suffix, so sharing it does not depend
   * on call order.
   */
  private static PclEscapeString freePatternCommand = new PclEscapeString("*",
      "c","4","Q");
  // defines common prefixes for free pattern and
  // raster fill pattern commands

  private static String rasterFillPrefix = "RF";

  private static String crossHatchFillPrefix = "FT22,";

  private static String fillTypePrefix = "FT";

  private static String separator = ",";

  // the pcl pattern command header is four bytes long
  private static byte[] headerBytes = new byte [] { 0x00, 0x00, 0x01, 0x00 };

  // defines which nibble corresponds to which binary string
  private static final String [] nibbleBitStrings =
      new String []
      { "0,0,0,0,",  // 0
        "0,0,0,1,",  // 1
        "0,0,1,0,",  // 2
        "0,0,1,1,",  // 3
        "0,1,0,0,",  // 4
        "0,1,0,1,",  // 5
        "0,1,1,0,",  // 6
        "0,1,1,1,",  // 7
        "1,0,0,0,",  // 8
        "1,0,0,1,",  // 9
        "1,0,1,0,",  // A
        "1,0,1,1,",  // B
        "1,1,0,0,",  // C
        "1,1,0,1,",  // D
        "1,1,1,0,",  // E
        "1,1,1,1," }; // F

  // defines how to get a bit out of a byte
  private static final byte[] bitMasks = new byte[]
      { (byte)128,(byte)64,(byte)32,(byte)16,
        (byte)8, (byte)4, (byte)2,(byte)1,(byte)0};

  /**
   * Debug contexts are split per method, so writeTo and getPclPattern tracing can be turned on by
   * themselves.
   */
  private static final DebugContext patternResourceDebug =
      Debug.getDC("com.selverix.d2e.transform.component." +
      "pcl.generator.PclPatternResource");

  private static final DebugContext patternWriteToDebug =
      Debug.getDC("com.selverix.d2e.transform.component." +
      "pcl.generator.PclPatternResource"+".writeTo");

  private static final DebugContext getPclPatternDebug =
      Debug.getDC("com.selverix.d2e.transform.component." +
      "pcl.generator.PclPatternResource"+".getPclPattern");

  public PclPatternResource(PclGenerator pclGenerator,
                            PclGeneratorParm pclGeneratorParm)
  {
    super(pclGenerator,pclGeneratorParm);
  }

  /**
   * produces an HPGL fill command for graphic objects painted
   * with a shade pattem.
   */
  public HpglCommand getFillCommand
      (XifShadeElement pattern,int resourceKey)
      throws SelverixException
  {
    // Stays null if a mapped pattern's type is none of SHADEDFILL, CROSSHATCHFILL or WHITEFILL.
    // Callers then get null back.
    PenCommand penCommand = null;

    String shadeMapPatternName = pattern.getShadeMapPatternName();

    Raster2 raster = pattern.getRaster();

    // supports the old name for these patterns and convert
    // it automatically
    String oldShadeMapPatternName = computePatternKey(raster) +
        ShadeMappingEntryParm.OLD_KEY_FLAG;

    // if the Pattern mode is userpattern, always write out the pattern
    // as a free pattern
    if (super.parameters.getShadeMode().
        equals(ShadeModeEnum.USERPATTERN))
    {

      // the shade map pattern name is used as the key
      // for the free pattern resource.
      int uniqueId = registerResource(shadeMapPatternName,
          pattern,
          resourceKey);

      // FT22 with the registered id selects the downloaded free pattern as the HPGL fill.
      penCommand = new PenCommand(crossHatchFillPrefix,uniqueId);
    } // end if (super.parameters.getShadeMode().equals(ShadeModeEnum.USERPATTERN))
    else // for mapped shades, need to check whether fill is mapped
    {
      // checks mappings for shade pattern names
      ShadeMapParm fillMap = super.parameters.getShadeMap(shadeMapPatternName);

      // The mapping is looked up by the current name first, then by the raster-derived old key, so
      // old shade-map keys keep working.
      if (fillMap == null)
      {
        // if the mapping is still null, then use the oldShadeMapPatternName
        // as the key
        fillMap = super.parameters.getShadeMap(oldShadeMapPatternName);

        // checks to see whether its not null, if it isn't then
        // changes the name of the fill pattern in the fillMap,
        // removes the fill map from parameters,
        // and re-adds the fill map to parameters
        // this lets ShadeMapParm class catch conversion ShadeName errors.
        if (fillMap != null)
        {
          // The map is removed under its old key before the rename and put back under the new name
          // afterwards. After that, later lookups hit the new name first and the old-key branch
          // does not run again for this pattern.
          super.parameters.removeShadeMap(oldShadeMapPatternName);
          fillMap.setXifShadeName(shadeMapPatternName);
          super.parameters.putShadeMap(fillMap);
        } // end if (fillMap != null)
      } // end if (fillMap == null)

      if (fillMap != null)
      { // use the mapped fill and add the pattern to the generator pattern list.
        // The pattern name is added to the generator's pattern list only when a mapping exists.
        // Unmapped patterns are never added.
        super.generator.addPatternName(shadeMapPatternName,fillMap);
        PclShadePatternParm pclPattern = fillMap.getPclShadePattern();
        if(pclPattern.getShadePatternType() == ShadePatternTypeEnum.SHADEDFILL)
        {
          // SHADEDFILL becomes fill type 10 with the mapped pattern id, for example FT10,<id>.
          penCommand = new PenCommand(fillTypePrefix + "10,",
              pclPattern.getPatternId());
        }
        else if(pclPattern.getShadePatternType() ==
          ShadePatternTypeEnum.CROSSHATCHFILL)
        {
          penCommand = new PenCommand(fillTypePrefix + "21,",
              pclPattern.getPatternId());
        }
        else if(pclPattern.getShadePatternType() ==
          ShadePatternTypeEnum.WHITEFILL)
        {
          // WHITEFILL uses fill type 10 with id 0, whatever pattern id is mapped.
          penCommand = new PenCommand(fillTypePrefix + "10,",
              0);
        }
      } // end if fillMap != null
      else // fillMap == null for this pattern
      {
        // The unmapped-pattern message is issued only the first time a name is seen. Once the name
        // has been registered as a resource, it is in entries and the message is not repeated.
        if (! entries.containsKey(shadeMapPatternName))
        { // missing pattern map
          PclGeneratorMessages.issueUnmappedPattern(super.generator.getLogHandler(),
            shadeMapPatternName);
        } // end if (! entries.containsKey(shadeMapPatternName))

        // falls back to a free pattern resource
        int uniqueId = registerResource(shadeMapPatternName,
            pattern,
            resourceKey);

        penCommand = new PenCommand(crossHatchFillPrefix,uniqueId);
      } // end else fillMap == null for this pattern
    } // end else for mapped shades, need to check whether fill is mapped

    return penCommand;
  } // public HpglCommand getFillCommand (XifShadeElement)

  /**
   * Does the same as the XifShadeElement overload, but starts from a bare pattern. A ParmException
   * raised while renaming a legacy mapping is only printed here, not thrown.
   */
  public HpglCommand getFillCommand(XifShadePattern pattern,
      int resourceKey)
  {
    PenCommand penCommand = null;

    // The pattern is wrapped in a placeholder element so that the same shade-map name is derived
    // as for a real element.
    XifShadeElement shadeElement = new XifShadeElement(0,0,0,0,
        null,pattern,null,0,XifImageDrawMode.TRANSPARENT);

    String shadeMapPatternName = shadeElement.getShadeMapPatternName();

    Raster2 raster = pattern.getRaster();

    // supports the old name for these patterns and convert
    // it automatically
    String oldShadeMapPatternName = computePatternKey(raster) +
        ShadeMappingEntryParm.OLD_KEY_FLAG;

    // if the Pattern mode is USERPATTERN, always write out the pattern
    // as a free pattern
    if (super.parameters.getShadeMode().
        equals(ShadeModeEnum.USERPATTERN))
    {

      // the shade map pattern name is used as the key
      // for the free pattern resource.
      int uniqueId = registerResource(shadeMapPatternName,
          pattern,
          resourceKey);

      penCommand = new PenCommand(crossHatchFillPrefix,uniqueId);
    } // end if (super.parameters.getShadeMode().equals(ShadeModeEnum.USERPATTERN))
    else // for mapped shades, need to check whether fill is mapped
    {
      // checks mappings for shade pattern names
      ShadeMapParm fillMap = super.parameters.getShadeMap(shadeMapPatternName);

      if (fillMap == null)
      {
        // if the mapping is still null, then try the old name
        // as the key
        fillMap = super.parameters.getShadeMap(oldShadeMapPatternName);

        // checks to see whether its not null, if it isn't then
        // changes the name of the fill pattern in the fillMap,
        // removes the fill map from parameters,
        // and re-adds the fill map to parameters
        // this lets ShadeMapParm class catch conversion ShadeName errors.
        if (fillMap != null)
        {
          super.parameters.removeShadeMap(oldShadeMapPatternName);
          // If setXifShadeName or putShadeMap fails, the old-key map has already been removed and
          // is not put back. The local fillMap is still used for this call.
          try
          {
            fillMap.setXifShadeName(shadeMapPatternName);
            super.parameters.putShadeMap(fillMap);
          }
          catch (ParmException ex)
          {

            ex.printStackTrace();
          }

        } // end if (fillMap != null)
      } // end if (fillMap == null)

      if (fillMap != null)
      { // use the mapped fill and add the pattern to the generator pattern list.
        super.generator.addPatternName(shadeMapPatternName,fillMap);
        PclShadePatternParm pclPattern = fillMap.getPclShadePattern();
        if(pclPattern.getShadePatternType() == ShadePatternTypeEnum.SHADEDFILL)
        {
          penCommand = new PenCommand(fillTypePrefix + "10,",
              pclPattern.getPatternId());
        }
        else if(pclPattern.getShadePatternType() ==
          ShadePatternTypeEnum.CROSSHATCHFILL)
        {
          penCommand = new PenCommand(fillTypePrefix + "21,",
              pclPattern.getPatternId());
        }
        else if(pclPattern.getShadePatternType() ==
          ShadePatternTypeEnum.WHITEFILL)
        {
          penCommand = new PenCommand(fillTypePrefix + "10,",
              0);
        }
      } // end if fillMap != null
      else // fillMap == null for this pattern
      {
        if (! entries.containsKey(shadeMapPatternName))
        { // missing pattern map
          PclGeneratorMessages.issueUnmappedPattern(super.generator.getLogHandler(),
            shadeMapPatternName);
        } // end if (! entries.containsKey(shadeMapPatternName))

        // falls back to a free pattern resource
        int uniqueId = registerResource(shadeMapPatternName,
            pattern,
            resourceKey);

        penCommand = new PenCommand(crossHatchFillPrefix,uniqueId);
      } // end else fillMap == null for this pattern
    } // end else for mapped shades, need to check whether fill is mapped

    return penCommand;

  } // public HpglCommand getFillCommand (XifShadePattern)

  /**
   * produces an PclEscapeString for text objects painted
   * with a shade pattem.
   */
  public PclEscapeString getPatternCommand
      (XifShadeElement pattern,int resourceKey)
  {
    final DebugContext debugContext = getPclPatternDebug;

    patternResourceDebug.entry();

    // A fresh escape is made on each call, because the returned command carries its own suffix and
    // must not share state.
    PclEscapeString patternCmd =
        new PclEscapeString("*","c","P");

    String shadeMapPatternName = pattern.getShadeMapPatternName();
    Raster2 raster = pattern.getRaster();

    String oldShadeMapPatternName = computePatternKey(raster) +
    ShadeMapParm.OLD_KEY_FLAG;

    if (debugContext.isEnabled(5))
    {
      debugContext.log(5,"Got Pattern: " + shadeMapPatternName);
    }
    // if the Pattern mode is userpattern, always write out the pattern
    // as a free pattern
    if (super.parameters.getShadeMode().
        equals(ShadeModeEnum.USERPATTERN))
    {
      int uniqueId = registerResource(shadeMapPatternName,
          pattern,
          resourceKey);

      // Selects the downloaded user pattern by id with pattern type 4, giving a suffix like
      // "<id>g4".
      patternCmd.setSuffix(Integer.toString(uniqueId) + "g4");
    } // end if (super.parameters.getShadeMode().equals(ShadeModeEnum.USERPATTERN))
    else // for mapped shades, need to check whether fill is mapped
    {
      // checks mappings for shade pattern names
      ShadeMapParm fillMap = super.parameters.getShadeMap(shadeMapPatternName);

      if (fillMap == null)
      {
        // if the mapping is still null, then use the
        // the old name as the key
        fillMap = super.parameters.getShadeMap(oldShadeMapPatternName);

        // checks to see whether its not null, if it isn't then
        // changes the name of the fill pattern in the fillMap,
        // removes the fill map from parameters,
        // and re-adds the fill map to parameters
        // this lets ShadeMapParm class catch conversion ShadeName errors.
        if (fillMap != null)
        {
          super.parameters.removeShadeMap(oldShadeMapPatternName);
          try
          {
            fillMap.setXifShadeName(shadeMapPatternName);
            super.parameters.putShadeMap(fillMap);
          }
          catch (ParmException ex)
          {

            ex.printStackTrace();
          }
        } // end if (fillMap != null)
      } // end if (fillMap == null)

      if (fillMap != null)
      {
        super.generator.addPatternName(shadeMapPatternName,fillMap);

        PclShadePatternParm pclPattern = fillMap.getPclShadePattern();
        // The PCL pattern type is the enum id minus one. For example, an enum id of 3 gives
        // "<patternId>g2".
        patternCmd.setSuffix(pclPattern.getPatternId() + "g" +
            (pclPattern.getShadePatternType().getId() - 1));
      } // end if fillMap != null
      else // fillMap == null for the pattern entry
      {
        if (! entries.containsKey(shadeMapPatternName))
        { // missing pattern map
          PclGeneratorMessages.issueUnmappedPattern(super.generator.getLogHandler(),
            shadeMapPatternName);
        } // end if (! entries.containsKey(shadeMapPatternName))

        // falls back to a free pattern resource
        int uniqueId = registerResource(shadeMapPatternName,
            pattern,
            resourceKey);
        patternCmd.setSuffix(Integer.toString(uniqueId) + "g4");
      } // end else fillMap == null for the pattern entry
    } // end else for mapped shades, need to check whether fill is mapped

    debugContext.exit();
    return patternCmd;
  } // getPatternCommand (XifShadeElement)


  /**
   * The mapped shade color, or null if the shade mode is not MAP
   * or no mapping exists.
   */
  public MfctColor getShadeColor(XifShadeElement pattern)
  {
    MfctColor retColor = null;
    // Only MAP mode gives a colour. In every other mode this returns null without looking at the
    // map, and the map is not renamed.
    if( super.parameters.getShadeMode().equals(ShadeModeEnum.MAP) )
    {
      // get shade map pattern name
      String shadeMapPatternName = pattern.getShadeMapPatternName();
      // get raster
      Raster2 raster = pattern.getRaster();
      // legacy pattern key
      String oldShadeMapPatternName = computePatternKey(raster) +
ShadeMappingEntryParm.OLD_KEY_FLAG;
      // get the map from the pattern name
      ShadeMapParm fillMap = super.parameters.getShadeMap(shadeMapPatternName);
      if (fillMap == null)
      { // try the legacy key
        // if the mapping is still null, then try the old name
        // as the key
        fillMap = super.parameters.getShadeMap(oldShadeMapPatternName);

        // checks to see whether its not null, if it isn't then
        // changes the name of the fill pattern in the fillMap,
        // removes the fill map from parameters,
        // and re-adds the fill map to parameters
        // this lets ShadeMapParm class catch conversion ShadeName errors.
        if (fillMap != null)
        {
          super.parameters.removeShadeMap(oldShadeMapPatternName);
          try {
            fillMap.setXifShadeName(shadeMapPatternName);
            super.parameters.putShadeMap(fillMap);
          } catch (ParmException ex) {
            ex.printStackTrace();
          }
        }
      }
      if (fillMap != null)
      {
        //we've found a mapping, set the color
        retColor = new MfctColor(fillMap.getColor().getRed(),
            fillMap.getColor().getGreen(),
            fillMap.getColor().getBlue() );
      }
    }
    // might return null...
    return retColor;
  }


  /**
   * The mapped shade color, or null if the shade mode is not MAP
   * or no mapping exists.
   */
  public MfctColor getShadeColor(XifShadePattern pattern)
  {
    MfctColor retColor = null;
    if( super.parameters.getShadeMode().equals(ShadeModeEnum.MAP) )
    {
      // get the XifShadeElement from the XifShadePattern
      XifShadeElement elem = new XifShadeElement(0,0,0,0, null,
pattern,null,0,XifImageDrawMode.TRANSPARENT);
      // get shade map pattern name
      String shadeMapPatternName = elem.getShadeMapPatternName();
      // get raster
      Raster2 raster = pattern.getRaster();
      // legacy pattern key
      String oldShadeMapPatternName = computePatternKey(raster) +
ShadeMappingEntryParm.OLD_KEY_FLAG;
      // get the map from the pattern name
      ShadeMapParm fillMap = super.parameters.getShadeMap(shadeMapPatternName);
      if (fillMap == null)
      { // try the legacy key
        // if the mapping is still null, then try the old name
        // as the key
        fillMap = super.parameters.getShadeMap(oldShadeMapPatternName);

        // checks to see whether its not null, if it isn't then
        // changes the name of the fill pattern in the fillMap,
        // removes the fill map from parameters,
        // and re-adds the fill map to parameters
        // this lets ShadeMapParm class catch conversion ShadeName errors.
        if (fillMap != null)
        {
          super.parameters.removeShadeMap(oldShadeMapPatternName);
          try {
            fillMap.setXifShadeName(shadeMapPatternName);
            super.parameters.putShadeMap(fillMap);
          } catch (ParmException ex) {
            ex.printStackTrace();
          }
        }
      }
      if (fillMap != null)
      {
        //we've found a mapping, set the color
        retColor = new MfctColor(fillMap.getColor().getRed(),
            fillMap.getColor().getGreen(),
            fillMap.getColor().getBlue() );
      }
    }
    // might return null...
    return retColor;
  }


  /**
   * builds a HashMap key name for a pattern based on its raster
   */
  private final String computePatternKey(Raster2 raster)
  {
    // columns is not used for the key. Whole bytes per row are hashed, including padding bits.
    int rows = raster.getRows();
    int columns = raster.getColumns();
    int bytesPerRow = raster.getBytesPerRow();
    byte[] rasterBytes = raster.getData(null);

    int patternHashCode = 0;
    for (int row = 0; row < rows; row++)
    {
      for (int column = 0; column < bytesPerRow; column++)
      {
        int pos = (row * bytesPerRow) + column;
        // Each byte is XORed with its row index, so the same byte on a different row adds a
        // different amount. Identical rasters always give the same key, but different rasters can
        // collide.
        patternHashCode += row ^ (rasterBytes[pos] & 0xff);
      } // end for column==0,bytesPerRow
    } // end for row 0,rows


    // mixes in the hash code of the raster's dimension
    patternHashCode += raster.getDimension().hashCode();

    // forces positive id
    int modulo = 10000;

    // The result is between 0 and 9999 as a decimal string. For example, a sum of -12345 gives
    // "2345".
    return Integer.toString (Math.abs(patternHashCode%modulo));
  } // private String computePatternKey (Raster2)


  /**
   * encodes a bitmapped image as <i>PCL</i> dot sequences
   * for dot-by-dot pattern
   */
  public String encodeRasterFill(Raster2 raster,int patternId)
  {

    // gets the pattern definition as bytes
    byte[] rasterBytes = raster.getData(null);

    // The output is "RF,<id>,<columns>,<rows>," followed by one "0," or "1," for each pixel, row
    // by row.
    int rows = raster.getRows();
    int columns = raster.getColumns();
    int bytesPerRow = raster.getBytesPerRow();

    // creates a bytemask array to pick the appropriate
    // bit from each byte as needed
    final byte[] byteMasks = bitMasks;

    //creates and initializes output string header
    //of form RF, <pattern id>, <columns>, <rows>
    String rasterFillDescriptor = rasterFillPrefix + separator +
        Integer.toString(patternId) + separator +
        Integer.toString(columns) + separator +
        Integer.toString(rows) + separator;

    // sets up string capacity based on presumption that each matrix entry
    // will require two bytes
    int capacity = ( (rows * columns) << 1) + rasterFillDescriptor.length();

    StringBuffer rasterBitString = new StringBuffer(capacity);

    rasterBitString.append(rasterFillDescriptor);

    // With no raster data, capacity NUL characters are appended after the header and the string is
    // returned at once. The trailing comma is not removed on this path.
    if(rasterBytes == null || rasterBytes.length == 0)
    {
      rasterBitString.append(new char[capacity]);
      return rasterBitString.toString();
    }

    // Columns are split into whole bytes plus leftover bits. For example, 10 columns gives 1 whole
    // byte and 2 bits.
    int completeBytes = columns >> 3;
    int remainingBits = columns & 0x07;

    int i,k;

    int rowIndex = 0;
      // parses byte-by-byte in an inner loop over the complete bytes
      // and an outer loop over rows
    for (int row = 0 ; row < rows; row++)
    {
        // Each whole byte is written as two nibbles, high nibble first, so the leftmost pixel is
        // the most significant bit.
        for(i = 0; i < completeBytes; i++)
        {
          // byte value to convert to nibbles (4 bit)
          byte b = rasterBytes[i + rowIndex];

          // treat the value as unsigned byte
          int n = b & 0xff;

          // append the pattern string for higher order bits
          rasterBitString.append(nibbleBitStrings[  n >> 4]);

          // append the pattern string for lower order bits
          rasterBitString.append(nibbleBitStrings[ n & 0x0f ]);
        } // end for i = completeBytes

        // now gets the trailing byte
        byte b = rasterBytes[(rowIndex + bytesPerRow  - 1 )];

        // Leftover bits are read from the last byte of the row, MSB first. This assumes the row's
        // partial byte is at bytesPerRow-1, so padding bytes after the data would break the
        // mapping.
        for(k = 0; k < remainingBits; k++)
        {
          if( (b & byteMasks[k]) == (byte)0 )
          {
            rasterBitString.append("0,");
          }
          else
          {
            rasterBitString.append("1,");
          } // end else byte has bit set byteMask[k]
        } //end for ( k = 0; k < remainingBits; k++)

      // Moves forward by bytesPerRow, not by the data width, so row padding is skipped.
      rowIndex += bytesPerRow;
    } // for(int row = 0 ; row < rows; row++)

    // one extra comma at end kills it.
    rasterBitString.deleteCharAt(rasterBitString.length() - 1);

    return rasterBitString.toString();
  } // String encodeRasterFill (Raster2, int)

  /**
   * writes the <i>PCL</i> download commands for a pattern resource:
   * <code>*c&lt;Id&gt;G</code> to assign the pattern id,
   * <code>*c&lt;length&gt;W</code> followed by the pattern header,
   * the dimensions and the raster data, and finally
   * <code>*c4Q</code>.
   *
   * @param out the output stream for this job
   * @param entry the <code>ResourceEntry2</code> defining this resource
   * @param uniqueId the pattern id
   */
  @Override
  public void writeResource(OutputStream out,
      ResourceEntry2 entry, int uniqueId)
      throws IOException
  {
    final DebugContext dc =patternWriteToDebug;
    dc.entry();

    Object objekt = entry.getValue();

    XifShadeElement xifPattern;

    // An entry can hold either a bare XifShadePattern or an XifShadeElement. Bare patterns are
    // wrapped, which gives TRANSPARENT draw mode, so they never take the opaque path.
    if(objekt instanceof XifShadePattern)
    {
      XifShadePattern pattern = (XifShadePattern)objekt;
      xifPattern = new XifShadeElement(0,0,0,0,
          null,pattern,null,0,XifImageDrawMode.TRANSPARENT);
    }
    else
    {
      xifPattern = (XifShadeElement)objekt;
    }

    Raster2 raster = xifPattern.getRaster();

    // opaque patterns are written from a modified copy of the raster
    if( xifPattern.getDrawMode().equals(XifImageDrawMode.OPAQUE) )
    {
      // makeOpaque runs on a clone so that the registered raster is not changed. If the clone
      // fails, nothing at all is written for this resource, not even the id command.
      try
      {
        //clone our raster and mutate it
        Raster2 r2Clone = (Raster2) raster.clone();
        r2Clone.makeOpaque();
        raster = r2Clone;
      } catch(Exception e)
      {
        //just leave it alone
        return;
      }
    }


    int rows = raster.getRows();
    int columns = raster.getColumns();

    // *c<id>G sets the pattern id before the data. It must come before *c<n>W, which attaches its
    // data to the current id.
    rasterGCommand.setSuffixNumber(uniqueId);
    rasterGCommand.writeTo(out);

    // The 8 extra bytes are the 4-byte header plus 2 bytes each for rows and columns. For example,
    // 16 rows of 2 bytes gives 40.
    int commandPayloadLength = (rows * raster.getBytesPerRow()) + 8;

    patternWCommand.setSuffixNumber(commandPayloadLength);
    patternWCommand.writeTo(out);

    // header is four bytes long
    out.write(headerBytes);

    // Rows and then columns are written as big-endian 16-bit values. Values over 65535 lose their
    // high bits.
    byte[] rowsBytes = new byte[2];

    // writes out the number of rows
    rowsBytes[0] = (byte)(rows >> 8);
    rowsBytes[1] = (byte)rows;
    out.write(rowsBytes);

    // writes out the number of columns
    rowsBytes[0] = (byte)(columns >> 8);
    rowsBytes[1]= (byte) columns;
    out.write(rowsBytes);

    // writes out the pattern data
    out.write(raster.getData(null));

    // *c4Q is written last, after the pattern data.
    freePatternCommand.writeTo(out);
    dc.exit();

  } // public void writeResource(OutputStream out,ResourceEntry2 entry, int uniqueId)

} // end public class PclPatternResource extends PclResource
