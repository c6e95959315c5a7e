package com.selverix.d2e.transform.component.afp.parser.goca;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpColor;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.EnumerationValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

/**
 * A class representing the current attributes (line width, pattern, color,
 * etc.) of a Graphics Object.
 * <p>
 * The graphics by default have many different properties (color, marker symbol,
 * character set, etc.) set.  These are constantly changing throughout the
 * graphics data stream--each time a Set Current Default instruction is
 * encountered of a certain type, basically the list of default properties is
 * modified.
 */
public class GocaAttributes implements Cloneable
{
  /**
   * The DebugContext for this class.
   */
  private static final DebugContext classDebugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.goca.g");

  /**
   * The DebugContext for the internal method <code>setCurrentDefaults</code>.
   */
  private static final DebugContext setCurrentDefaultsDebug = 
    Debug.getDC("com.selverix.d2e.transform.component.afp.parser.goca.GocaAttributes.setCurrentDefaults");

  /**
   * The DebugContext for the internal method
   * <code>processDrawingAttributes</code>.
   */
  private static final DebugContext processDrawingDebug = 
    Debug.getDC("com.selverix.d2e.transform.component.afp.parser.goca.GocaAttributes.processDrawingAttributes");

  /**
   * The DebugContext for the internal method <code>processLineAttributes</code>.
   */
  private static final DebugContext processLineDebug = 
    Debug.getDC("com.selverix.d2e.transform.component.afp.parser.goca.GocaAttributes.processLineAttributes");

  /**
   * The DebugContext for the internal method
   * <code>processCharacterAttributes</code>.
   */
  private static final DebugContext processCharacterDebug = 
    Debug.getDC("com.selverix.d2e.transform.component.afp.parser.goca.GocaAttributes.processCharacterAttributes");

  /**
   * The DebugContext for the internal method <code>processMarkerAttributes</code>.
   */
  private static final DebugContext processMarkerDebug = 
    Debug.getDC("com.selverix.d2e.transform.component.afp.parser.goca.GocaAttributes.processMarkerAttributes");

  /**
   * The DebugContext for the internal method
   * <code>processPatternAttributes</code>.
   */
  private static final DebugContext processPatternDebug = 
    Debug.getDC("com.selverix.d2e.transform.component.afp.parser.goca.GocaAttributes.processPatternAttributes");

  /**
   * The DebugContext for the internal method <code>processArcParameters</code>.
   */
  private static final DebugContext processArcDebug = 
    Debug.getDC("com.selverix.d2e.transform.component.afp.parser.goca.GocaAttributes.processArcParameters");

  /**
   * An opaque class used for attribute values such as the color mixes, the
   * print directions and the precisions.
   */
  public static class AttributeValue extends EnumerationValue
  {
    /**
     * Values are fixed by the constants declared in this class; nothing outside can add new ones.
     */
    AttributeValue(int x, String s)
    {
      super(x, s);
    }
  }

  /**
   * Foreground mix stored when byte 8 is 2 in a Drawing Attributes instruction.
   */
  public static final AttributeValue OVERPAINT = 
    new AttributeValue(2, "Overpaint");

  /**
   * Mix used when the instruction asks for defaults or the mix byte is 0; also the starting value
   * of both mixes.
   */
  public static final AttributeValue DRAWING_DEFAULT = 
    new AttributeValue(0, "Drawing default");

  /**
   * Background mix stored when byte 8 is 5 in a Drawing Attributes instruction.
   */
  public static final AttributeValue LEAVE_ALONE = 
    new AttributeValue(5, "Leave alone");

  /**
   * The currently set color.
   * 
   * @see #setColor(AfpColor)
   * @see #getColor()
   */
  private AfpColor color;

  /**
   * The foreground mix of the current color.
   */
  private AttributeValue foregroundMix;

  /**
   * The background mix of the current color.
   */
  private AttributeValue backgroundMix;

  /**
   * The current LineType.
   * 
   * @see #setLineType(LineType)
   * @see #getLineType()
   */
  private LineType lineType;

  /**
   * The current line width.
   * 
   * @see #setLineWidth(double)
   * @see #getLineWidth()
   */
  private double lineWidth;

  /**
   * The current offset.
   * 
   * @see #setOffset(double)
   * @see #getOffset()
   */
  private double offset;

  /**
   * The current character angle, in compass degrees.  Only 0, 90, 180 or 270
   * are recognized; any other angle is stored as 0.
   * 
   * @see #setCharacterAngle(int)
   * @see #getCharacterAngle()
   */
  private int characterAngle;

  /** Angle of character--0 */
  public static final int ANGLE_0 = 0;
  /** Angle of character--90 */
  public static final int ANGLE_90 = 90;
  /** Angle of character--180 */
  public static final int ANGLE_180 = 180;
  /** Angle of character--270 */
  public static final int ANGLE_270 = 270;

  /**
   * The current cell width, in units.
   * 
   * @see #setCellWidth(int)
   * @see #getCellWidth()
   */
  private int cellWidth;

  /**
   * The current cell height, in units.
   * 
   * @see #setCellHeight(int)
   * @see #getCellHeight()
   */
  private int cellHeight;

  /**
   * The direction output is printed on the page.  Holds the value of
   * <code>LEFT_TO_RIGHT</code>, <code>TOP_TO_BOTTOM</code>,
   * <code>RIGHT_TO_LEFT</code> or <code>BOTTOM_TO_TOP</code>.
   * 
   * @see #setPrintDirection(int)
   * @see #getPrintDirection()
   */
  private int printDirection;

  /** The direction characters are printed--left to right */
  public static final AttributeValue LEFT_TO_RIGHT =
    new AttributeValue(0, "Left to right");

  /** The direction characters are printed--top to bottom */
  public static final AttributeValue TOP_TO_BOTTOM =
    new AttributeValue(1, "Top to bottom");

  /** The direction characters are printed--right to left */
  public static final AttributeValue RIGHT_TO_LEFT =
    new AttributeValue(2, "Right to left");

  /** The direction characters are printed--bottom to top */
  public static final AttributeValue BOTTOM_TO_TOP =
    new AttributeValue(3, "Bottom to top");

  /**
   * The current character precision.  The opaque AttributeValue
   * <code>CHARACTER_PRECISION</code> or <code>STRING_PRECISION</code> is used
   * here.
   * <p>
   * For this class, '0' and '2' mean the same thing, and thus are treated the same
   * way, so anything with precision 0 or 2 will be set to <code>CHARACTER_PRECISION</code>;
   * precision 1 is set to <code>STRING_PRECISION</code>.
   * 
   * @see #setCharacterPrecision(AttributeValue)
   * @see #getCharacterPrecision()
   * @see #CHARACTER_PRECISION
   * @see #STRING_PRECISION
   */
  private AttributeValue characterPrecision;

  /** The attribute value of  character precision  */
  public static final AttributeValue CHARACTER_PRECISION =
    new AttributeValue(0x6f, "Character (precision 2)");

  /** The attribute value of string precision*/
  public static final AttributeValue STRING_PRECISION =
    new AttributeValue(0xde, "String (precision 2)");

  /**
   * The Character Set used by the current text.
   * 
   * @see #setCharacterSet(int)
   * @see #getCharacterSet()
   * 
   */
  private int characterSet;

  /**
   * Precision type of the markers.
   * 
   * @see #setPrecisionType(AttributeValue)
   * @see #getPrecisionType()
   * @see #CHARACTER_PRECISION
   * @see #STRING_PRECISION
   */
  private AttributeValue precisionType;

  /**
   * The marker set in use for the current marker symbols.
   */
  private int markerSet;

  /**
   * The current marker symbol.
   * 
   * @see #setMarkerSymbol(MarkerSymbol)
   * @see #getMarkerSymbol()
   */
  private MarkerSymbol markerSymbol;

  /**
   * The pattern set in use for the current pattern symbols.
   */
  private int patternSet;

  /**
   * The current pattern symbol.
   * 
   * @see #setPatternSymbol(GocaRasterPattern)
   * @see #getPatternSymbol()
   */
  private GocaRasterPattern patternSymbol;

  /**
   * The current value of arc scaling's "p".
   * 
   * @see #setArcP(int)
   * @see #getArcP()
   */
  private int arcP;

  /**
   * The current value of arc scaling's "q".
   * 
   * @see #setArcQ(int)
   * @see #getArcQ()
   */
  private int arcQ;

  /**
   * The current value of arc scaling's "r".
   * 
   * @see #setArcR(int)
   * @see #getArcR()
   */
  private int arcR;

  /**
   * The current value of arc scaling's "s".
   * 
   * @see #setArcS(int)
   * @see #getArcS()
   */
  private int arcS;

  public void setColor(AfpColor color)
  {
    this.color = color;
  }

  public AfpColor getColor()
  {
    return color;
  }


  public void setLineType(LineType lineType)
  {
    this.lineType = lineType;
  }

  public LineType getLineType()
  {
    return lineType;
  }


  public void setLineWidth(double lineWidth)
  {
    this.lineWidth = lineWidth;
  }

  public double getLineWidth()
  {
    return lineWidth;
  }


  public void setOffset(double offset)
  {
    this.offset = offset;
  }

  public double getOffset()
  {
    return offset;
  }


  public void setCharacterAngle(int characterAngle)
  {
    this.characterAngle = characterAngle;
  }

  public int getCharacterAngle()
  {
    return characterAngle;
  }


  public void setCellWidth(int cellWidth)
  {
    this.cellWidth = cellWidth;
  }

  public int getCellWidth()
  {
    return cellWidth;
  }


  public void setCellHeight(int cellHeight)
  {
    this.cellHeight = cellHeight;
  }

  public int getCellHeight()
  {
    return cellHeight;
  }


  public void setPrintDirection(int printDirection)
  {
    this.printDirection = printDirection;
  }

  public int getPrintDirection()
  {
    return printDirection;
  }


  public void setCharacterPrecision(AttributeValue characterPrecision)
  {
    this.characterPrecision = characterPrecision;
  }

  public AttributeValue getCharacterPrecision()
  {
    return characterPrecision;
  }


  public void setCharacterSet(int characterSet)
  {
    this.characterSet = characterSet;
  }

  public int getCharacterSet()
  {
    return characterSet;
  }


  public void setPrecisionType(AttributeValue precisionType)
  {
    this.precisionType = precisionType;
  }

  public AttributeValue getPrecisionType()
  {
    return precisionType;
  }


  public MarkerSymbol getMarkerSymbol()
  {
    return markerSymbol;
  }

  public void setMarkerSymbol(MarkerSymbol markerSymbol)
  {
    this.markerSymbol = markerSymbol;
  }


  public GocaRasterPattern getPatternSymbol()
  {
    return patternSymbol;
  }

  public void setPatternSymbol(GocaRasterPattern patternSymbol)
  {
    this.patternSymbol = patternSymbol;
  }


  public void setArcP(int p)
  {
    this.arcP = p;
  }

  public int getArcP()
  {
    return arcP;
  }


  public void setArcQ(int q)
  {
    this.arcQ = q;
  }

  public int getArcQ()
  {
    return arcQ;
  }


  public void setArcR(int r)
  {
    this.arcR = r;
  }

  public int getArcR()
  {
    return arcR;
  }


  public void setArcS(int s)
  {
    this.arcS = s;
  }

  public int getArcS()
  {
    return arcS;
  }


  /**
   * A new GocaAttributes object has all of its values initialially set to default
   * values.
   */
  public GocaAttributes()
  {
    DebugContext dc = classDebugContext;
    dc.entry();

    // Supply defaults for everything
    color = AfpColor.DEFAULT;
    // Both mixes start at the drawing default, the same value an instruction with the defaults
    // flag clear would set.
    foregroundMix = DRAWING_DEFAULT;
    backgroundMix = DRAWING_DEFAULT;

    lineType = LineType.DRAWING_DEFAULT;
    // A line width of 1 matches the value restored when Line Attributes asks for defaults.
    lineWidth = 1;
    offset = 0;

    characterAngle = 0;
    cellWidth = 0;
    cellHeight = 0;
    // Print direction 0 means left to right, the value the character parser also falls back to.
    printDirection = 0;
    characterPrecision = CHARACTER_PRECISION;

    characterSet = 0;
    precisionType = CHARACTER_PRECISION;

    markerSet = 0;
    markerSymbol = MarkerSymbol.DRAWING_DEFAULT;

    patternSet = 0;
    patternSymbol = GocaRasterPattern.DRAWING_DEFAULT;

    // Arc p and q start at 1 and r and s at 0, the same values processArcParameters restores on
    // defaults.
    arcP = 1;
    arcS = 0;
    arcR = 0;
    arcQ = 1;

    dc.exit();
  }


  /**
   * Returns a new GocaAttributes object with the same colors etc. as
   * this one.
   */
  @Override
  public Object clone()
  {
    DebugContext dc = classDebugContext;
    dc.entry();

    // Stays null if cloning fails, so callers get null back instead of an exception.
    GocaAttributes result = null;

    try
    {
      // The copy is shallow: color, line type, symbols and other object fields are shared with
      // this instance, not copied.
      result = (GocaAttributes) super.clone();
    }
    catch(CloneNotSupportedException e)
    {
      // Not expected, since this class implements Cloneable
      dc.log(9, "Error cloning GocaAttributes: " +
             e.getMessage());
      // The exception is only logged; the method still returns normally with a null result.
      dc.exception(e);
    }
    finally
    {
      dc.exit(result);
    }

    return result;
  }

  /**
   * Parses one "Set Current Defaults" instruction and modifies the
   * current attributes in accordance with that method.
   * <p>
   * Assumes that the current position within the AfpRecord is on the
   * "Set Current Defaults" instruction to start with.
   * <p>
   * Modifies the current attributes depending on what the Set Current Default
   * indicates.
   * <p>
   * This method does _not_ skip past any content of the
   * "Set Current Default" instruction.
   * 
   * @param record An AfpRecord positioned at a "Set Current Defaults"
   * instruction.
   * @throws UserNotifiableException If the record is not positioned at a
   * "Set Current Defaults" instruction, its length is less than 4, or one of
   * its values is invalid.
   * @see #processArcParameters(AfpRecord)
   * @see #processCharacterAttributes(AfpRecord)
   * @see #processDrawingAttributes(AfpRecord)
   * @see #processLineAttributes(AfpRecord)
   * @see #processMarkerAttributes(AfpRecord)
   * @see #processPatternAttributes(AfpRecord)
   */
  public void parse(AfpRecord record)
    throws UserNotifiableException
  {
    DebugContext dc = setCurrentDefaultsDebug;
    dc.entry();

    // Read before any check so that later log lines carry this record's nesting level.
    int level = record.getCurrentLevel();

    // At least 4 bytes: the instruction code, the length, the "Set" value and
    // the control flag
    record.verifyBytesLeftAtLeast(4);

    // Make sure we got a proper GOCA Set Current Defaults, and verify the length of
    // this instruction.
    if (record.getUByte(0) != 0x21)
      throw new BadSfidException(record, "AfpRecord is not positioned at a " +
                                 "\"Set Current Defaults\" instruction.");

    // Byte 1 is the instruction length; values under 4 cannot hold the set value and control flag
    // and are rejected.
    int len = record.getUByte(1);
    if (len < 4)
      throw new BadSfidException(record, "Invalid length of " + len + " on " +
                                 "\"Set Current Defaults\" instruction--must be >= 4");

    // Now pick out the actual Set value and hand it off
    int setValue = record.getUByte(2);
    // Each case reads its own flag and value bytes; the record position is never advanced here.
    switch(setValue)
    {
      case 0 :
                processDrawingAttributes(record);
        break;

      case 1 :
                processLineAttributes(record);
        break;

      case 2 :
                processCharacterAttributes(record);
        break;

      case 3 :
                processMarkerAttributes(record);
        break;

      case 4 :
                processPatternAttributes(record);
        break;

      case 11 :
                processArcParameters(record);
        break;

      // Unknown set values are logged and ignored, leaving every attribute unchanged.
      default :
                if(dc.isEnabled())
          dc.log(1, level, "Found reserved \"Set\" value " +
                 Translate.intToHexString(setValue));
        break;
    }

    dc.exit();
  }

  /**
   * Parse a "Set Current Default" instruction for a "Set" value of $00, and
   * apply the attributes to the drawing attributes.
   * <p>
   * If bit 0 of byte 5 is not set, the defaults are used.
   * <p>
   * 
   * @param record The AfpRecord currently being processed and parsed, positioned at
   * a "Set Current Defaults" (x0\x21\x00) instruction for "Drawing Attributes"
   * value of $00.
   * @see #parse(AfpRecord).
   */
  private final void processDrawingAttributes(AfpRecord record)
    throws UserNotifiableException
  {
    DebugContext dc = processDrawingDebug;
    dc.entry();

    // The return value is not used here; nothing in this method logs at a level.
    record.getCurrentLevel();

    // If we should use the defaults, well, just say so!
    boolean doDefaults = !record.isBitSet(5, 0);

    // Color--bit 3-0 means we should handle byte 6-7, if bit is set
    if (record.isBitSet(3, 0))
    {
      // Byte 5 bit 0 clear means defaults; byte 3 bit 0 decides whether color is touched at all.
      if (doDefaults)
        // TODO: These defaults should be configurable.
        color = AfpColor.DEFAULT;
      else
      {
        // Bytes 6-7 hold the color as an unsigned two-byte value; an unknown value raises an
        // exception and the old color is replaced by null first.
        int colornum = record.getMvsUInt2(6);
        color = AfpColor.forIndex(colornum);
        if (color == null)
          throw new BadSfidException(record, "Unrecognized color value " +
                                     Translate.intToHexString(colornum));
      }
    }

    // Foreground color mixing--bit 3-2 means we should handle byte 8
    // TODO:  default should be configurable
    if (record.isBitSet(3, 2))
    {
      if (doDefaults)
        foregroundMix = DRAWING_DEFAULT;
      else
      {
        // Only 0 and 2 are accepted for the foreground mix; anything else raises an exception.
        int byte8 = record.getUByte(8);
        if (byte8 == 0)
          foregroundMix = DRAWING_DEFAULT;
        else if (byte8 == 2)
          foregroundMix = OVERPAINT;
        else
          throw new BadSfidException(record, "Foreground mix value of "
                                     + Translate.intToHexString(byte8) + " is invalid");
      }
    }

    // Background color mixing--bit 3-3 means we should handle byte 9
    // TODO:  default should be configurable
    if (record.isBitSet(3, 3))
    {
      if (doDefaults)
        backgroundMix = DRAWING_DEFAULT;
      else
      {
        // The background mix is read from byte 9; only 0 and 5 are
        // accepted.
        int byte9 = record.getUByte(9);
        if (byte9 == 0)
          backgroundMix = DRAWING_DEFAULT;
        else if (byte9 == 5)
          backgroundMix = LEAVE_ALONE;
        else
          throw new BadSfidException(record, "Background mix value of " +
                                     Translate.intToHexString(byte9) + " is invalid");
      }
    }

    dc.exit();
  }

  /**
   * Parse a "Set Current Default" instruction for a "Set" value of $01, and
   * apply the attributes to the line attributes.
   * <p>
   * If bit 0 of byte 5 is not set, the defaults are used.
   * <p>
   * 
   * @param record The AfpRecord currently being processed and parsed, positioned at
   * a "Set Current Defaults" (x0\x21\x01) instruction for "Line Attributes"
   * value of $01.
   * @see #parse(AfpRecord).
   */
  private final void processLineAttributes(AfpRecord record)
    throws UserNotifiableException
  {
    DebugContext dc = processLineDebug;
    dc.entry();

    int level = record.getCurrentLevel();

    // If we should use the defaults, well, just say so!
    boolean doDefaults = !record.isBitSet(5, 0);

    // Bit 3-0, means we should handle byte 6 if it's set
    if (record.isBitSet(3, 0))
    {
      if (doDefaults)
        // TODO: These defaults should be configurable.
        lineType = LineType.DRAWING_DEFAULT;
      else
      {
        // An unknown line type raises an exception after lineType has already been set to null.
        int ltype = record.getUByte(6);
        lineType = LineType.fromCode(ltype);
        if (lineType == null)
          throw new BadSfidException(record, "Unrecognized line type value of " +
                                     Translate.intToHexString(ltype));
      }
      if (dc.isEnabled(9, level))
        dc.log(9, level, "Line type is " + lineType);
    }

    // 3-1, means we should handle byte 7 if it's set
    if (record.isBitSet(3, 1))
    {
      if (doDefaults)
        // TODO: These defaults should be configurable.
        lineWidth = 1;
      else
      {
        // getUByte yields an unsigned byte, so the stored width lies in 0 to 255.
        lineWidth = record.getUByte(7);
        if (lineWidth < 0 || lineWidth > 0xff)
          throw new BadSfidException(record, "Invalid line width value " +
                                     Translate.intToHexString((int)lineWidth) +
                                     " (must be 0x00 - 0xff)");
      }
      if (dc.isEnabled(9, level))
        dc.log(9, level, "Line width value is " + lineWidth + " (" +
               Translate.intToHexString((int) lineWidth) + ")");
    }

    dc.exit();
  }

  /**
   * Parse a "Set Current Default" instruction for a "Set" value of $02, and
   * apply the attributes to the character attributes.
   * <p>
   * As with all the other methods supporting the setting of attributes, the
   * defaults are used if bit 0 of byte 5 is *not* set.
   * <p>
   * 
   * @param record The AfpRecord currently being processed and parsed, positioned at
   * a "Set Current Defaults" (x0\x21\x02) instruction for "Character Attributes"
   * value of $02.
   * @see #parse(AfpRecord).
   */
  private final void processCharacterAttributes(AfpRecord record)
    throws UserNotifiableException
  {
    DebugContext dc = processCharacterDebug;
    dc.entry();

    int level = record.getCurrentLevel();

    // If we should use the defaults, well, just say so!
    boolean doDefaults = !record.isBitSet(5, 0);

    // Bit 3-0, means we should handle byte 6-9 if it's set
    if (record.isBitSet(3, 0))
    {
      if (doDefaults)
        // TODO: These defaults should be configurable.
        characterAngle = 0;
      else
      {
        // Bytes 6-9 give the character baseline as signed x and y; only the four axis directions
        // map to an angle.
        int xPos = record.getMvsSInt2(6);
        int yPos = record.getMvsSInt2(8);

        // Look for classic 0, 90, 180, 270 cases
        if (yPos == 0 && xPos > 0)
          characterAngle = ANGLE_0;
        else if (xPos == 0 && yPos > 0)
          characterAngle = ANGLE_90;
        else if (yPos == 0 && xPos < 0)
          characterAngle = ANGLE_180;
        else if (xPos == 0 && yPos < 0)
          characterAngle = ANGLE_270;

        else
        // Anything else should default to 0
        {
          // Diagonal or zero vectors, for example x = 3, y = 4 or x = 0, y = 0, fall back to 0
          // degrees.
          characterAngle = 0;
          if (dc.isEnabled(9, level))
          {
            dc.log(9, level, "Unrecognized character angle (xPos = " + xPos + ", yPos = " + yPos + ") - defaulting to 0 degrees");
          }
        }
      }
    }

    // Bit 3-1 means we should handle byte 10-13 if it's set
    if (record.isBitSet(3, 1) && (!doDefaults))
    {
      // Cell size is only read when defaults are off; with defaults on, the previous cell width
      // and height remain.
      cellWidth = record.getMvsSInt2(10);
      cellHeight = record.getMvsSInt2(12);

      // getMvsSInt2 returns a signed two-byte value, so both sizes stay within -32768 to 32767.
      if (cellWidth < Short.MIN_VALUE || cellWidth > Short.MAX_VALUE ||
          cellHeight < Short.MIN_VALUE || cellHeight > Short.MAX_VALUE)
        throw new BadSfidException(record, "Invalid cell width/height: " +
                                   cellWidth + "/" + cellHeight +
                                   ".  (both values must be in the range " +
                                   "-32,768 to +32,767)");
    }

    // Bit 3-2 means we should handle byte 14 if it's set
    if (record.isBitSet(3, 2))
    {
      if (doDefaults)
        // TODO: These defaults should be configurable.
        printDirection = 0;
      else
      {
        int direction = record.getUByte(14);
        switch(direction)
        {
          // Falls through to case 1, so 0 and 1 both give left to right.
          case 0 :
            // Undefined--so just use default, which is left to right (0)
                        ;
          // Wire values 1 to 4 are shifted down by one, for example 3 (right to left) is stored as
          // 2.
          case 1 :
            printDirection = 0;
            break;

          case 2 :
            printDirection = 1;
            break;

          case 3 :
            printDirection = 2;
            break;

          case 4 :
            printDirection = 3;
            break;

          // This is undefined--so make it the default
          default :
            // TODO: These defaults should be configurable.
            printDirection = 0;
            if (dc.isEnabled(9, level))
              dc.log(9, level, "Invalid character print direction (hex value " +
                     Translate.intToHexString(direction) + "). Using default "
                     + "\"left to right\"");
        }  // Switch (print direction)
      }
    }

    // Bit 3-3 means we should handle byte 15 if it's set
    if (record.isBitSet(3, 3))
    {
      if (doDefaults)
        // TODO: These defaults should be configurable.
        characterPrecision = CHARACTER_PRECISION;
      else
      {
        int precision = record.getUByte(15);
        switch(precision)
        {
          // Falls through to case 2, so precisions 0 and 2 both store character precision.
          case 0 :
                    ;
          case 2 :
            characterPrecision = CHARACTER_PRECISION;
            break;
          case 1 :
            characterPrecision = STRING_PRECISION;
            break;
          // Unknown precision values are logged and mapped to character precision instead of
          // raising an exception.
          default :
            // TODO: These default should be configurable.
            characterPrecision = CHARACTER_PRECISION;
            if (dc.isEnabled(9, level))
              dc.log(9, level, "Character precision not recognized (hex value " +
                     Translate.intToHexString(precision) + "). Using default "
                     + "\"Character precision\"");
        }
      }
    }

    // Bit 3-4 means we should handle byte 16 if it's set
    if (record.isBitSet(3, 4))
      if (doDefaults)
        // TODO: These defaults should be configurable.
        characterSet = 0;
      else
      {
        // An unsigned byte, so the value is always in 0 to 255.
        characterSet = record.getUByte(16);
        if (characterSet < 0 || characterSet > 255)
          throw new BadSfidException(record, "Invalid character set value: " +
                                     Translate.intToHexString(characterSet));
      }

    // Bit 3-5 is checked, but nothing is done with it
    if (record.isBitSet(3, 5))
      if (doDefaults)
        ;  // no-op
      else
        ;  // no-op

    dc.exit();
  }


  /**
   * Parse a "Set Current Default" instruction for a "Set" value of $03, and
   * apply the attributes to the marker attributes.
   * <p>
   * If bit 0 of byte 5 is not set, the defaults are used.
   * <p>
   * 
   * @param record The AfpRecord currently being processed and parsed, positioned at
   * a "Set Current Defaults" (x0\x21\x03) instruction for "Marker Attributes"
   * value of $03.
   * @see #parse(AfpRecord).
   */
  private final void processMarkerAttributes(AfpRecord record)
    throws UserNotifiableException
  {
    DebugContext dc = processMarkerDebug;
    dc.entry();

    int level = record.getCurrentLevel();

    // If we should use the defaults, well, just say so!
    boolean doDefaults = !record.isBitSet(5, 0);

    // Precision type--bit 3-3 means we should handle byte 6 if it's set
    if (record.isBitSet(3, 3))
    {
      if (doDefaults)
        // TODO: These defaults should be configurable.
        precisionType = CHARACTER_PRECISION;
      else
      {
        // Marker precision maps 0 and 1 to character precision and 2 to string precision, unlike
        // the character mapping above.
        int precision = record.getUByte(6);
        switch(precision)
        {
          // "Character precision" is the 0 or 1 case
          case 0 :
          case 1 :
            precisionType = CHARACTER_PRECISION;
            break;
          case 2 :
            precisionType = STRING_PRECISION;
            break;
          default :
            precisionType = CHARACTER_PRECISION;
            if (dc.isEnabled(9, level))
              dc.log(9, level, "Precision type not recognized (" +
                     Translate.intToHexString(precision) + "). Using default "
                     + "value of \"Character precision\"");
        }
      }
    }

    // Marker Set--bits 3-4 means we should handle byte 7 if it's set
    if (record.isBitSet(3, 4))
    {
      if (doDefaults)
        // TODO: These defaults should be configurable.
        markerSet = 0;
      else
      {
        // Any marker set other than 0 is logged and replaced by 0.
        markerSet = record.getUByte(7);
        if (markerSet != 0)
        {
          int givenMarkerSet = markerSet;
          markerSet = 0;
          if (dc.isEnabled(9, level))
            dc.log(9, level, "Marker set is not 0x00, it's " +
                   Translate.intToHexString(givenMarkerSet) +
                   ".  Using 0x00");
        }
      }
    }

    // Marker Symbol--bits 3-7 means we should handle byte 8 if it's set
    if (record.isBitSet(3, 7))
    {
      if (doDefaults)
        // TODO: These defaults should be configurable.
        markerSymbol = MarkerSymbol.DRAWING_DEFAULT;
      else
      {
        // Reads byte 8, the byte after the marker set above.
        int symbolNum = record.getUByte(8);
        markerSymbol = MarkerSymbol.fromCode(symbolNum);
        // Just use the default if this one isn't recognized
        if (markerSymbol == null)
        {
          // Unknown marker symbols fall back to the default symbol instead of raising an
          // exception.
          markerSymbol = MarkerSymbol.DRAWING_DEFAULT;
          if (dc.isEnabled(9, level))
            dc.log(9, level, "Marker symbol not recognized (hex value " +
                   Translate.intToHexString(symbolNum) + "). Using default "
                   + "symbol: " + markerSymbol);
        }
      }
    }

    dc.exit();
  }


  /**
   * Parse a "Set Current Default" instruction for a "Set" value of $04, and
   * apply the attributes to the "pattern attributes" (pattern set, symbol).
   * <p>
   * If bit 0 of byte 5 is not set, the defaults are used.
   * <p>
   * 
   * @param record The AfpRecord currently being processed and parsed, positioned at
   * a "Set Current Defaults" (x0\x21\x04) instruction for "Pattern Attributes"
   * value of $04.
   * @see #parse(AfpRecord).
   */
  private final void processPatternAttributes(AfpRecord record)
    throws UserNotifiableException
  {
    DebugContext dc = processPatternDebug;
    dc.entry();

    int level = record.getCurrentLevel();

    // If we should use the defaults, well, just say so!
    boolean doDefaults = !record.isBitSet(5, 0);

    // Pattern set--bit 3-4 means we should handle byte 6 if it's set
    if (record.isBitSet(3, 4))
    {
      if (doDefaults)
        // TODO: These defaults should be configurable.
        patternSet = 0;
      else
        patternSet = record.getUByte(6);
    }

    // Pattern symbol--bit 3-7 means we should handle byte 7 if it's set
    if (record.isBitSet(3, 7))
    {
      if (doDefaults)
        // TODO: These defaults should be configurable.
        patternSymbol = GocaRasterPattern.DRAWING_DEFAULT;
      else
      {
        int symbolValue = record.getUByte(7);
        patternSymbol = GocaRasterPattern.fromCode(symbolValue);
        if (patternSymbol == null)
        {
          // Unknown pattern symbols fall back to the default pattern instead of raising an
          // exception.
          patternSymbol = GocaRasterPattern.DRAWING_DEFAULT;
          if (dc.isEnabled(9, level))
            dc.log(9, level, "Unreconized value for pattern symbol (hex value "
                   + Translate.intToHexString(symbolValue) + "), using default "
                   + "value: " + patternSymbol);
        }
      }
    }

    dc.exit();
  }

  /**
   * Parse a "Set Current Default" instruction for a "Set" value of $0b, and
   * apply the attributes to the Arc Parameters (p, q, r, s).
   * <p>
   * If bit 0 of byte 5 is not set, the defaults are used.
   * <p>
   * The defaults are p=1, q=1, r=0, s=0.
   * <p>
   * 
   * @param record The AfpRecord currently being processed and parsed, positioned at
   * a "Set Current Defaults" (x0\x21\x0b) instruction for "Arc Parameters"
   * value of $0b.
   * @see #parse(AfpRecord).
   */
  private final void processArcParameters(AfpRecord record)
    throws UserNotifiableException
  {
    DebugContext dc = processArcDebug;
    dc.entry();

    record.getCurrentLevel();

    // If we should use the defaults, well, just say so!
    boolean doDefaults = !record.isBitSet(5, 0);

    // p--bit 3-0 means we should handle byte 6-7 if it's set
    if (record.isBitSet(3, 0))
    {
      if (doDefaults)
        arcP = 1;
      else
        arcP = record.getMvsSInt2(6);
    }

    // q--bit 3-1 means we should handle byte 8-9 if it's set
    if (record.isBitSet(3, 1))
    {
      if (doDefaults)
        arcQ = 1;
      else
        arcQ = record.getMvsSInt2(8);
    }

    // r--bit 3-2 means we should handle byte 10-11 if it's set
    if (record.isBitSet(3, 2))
    {
      if (doDefaults)
        arcR = 0;
      else
        arcR = record.getMvsSInt2(10);
    }

    // s--bit 3-3 means we should handle byte 12-13 if it's set
    if (record.isBitSet(3, 3))
    {
      // Controlled by its own flag bit, so s can be set independently of r.
      if (doDefaults)
        arcS = 0;
      else
        arcS = record.getMvsSInt2(12);
    }

    // Bit 3-3 is checked again here, but nothing more is done with it
    if (record.isBitSet(3, 3))
      if (doDefaults)
        ;  // no-op
      else
        ;  // no-op

    dc.exit();
  }
}
