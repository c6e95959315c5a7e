/*
 * Turns the text, rules and raster images of one page into PTOCA control sequences, kept in a
 * private record buffer until flushRecord copies them to the page output between BPT and EPT
 * records, followed by the collected IOCA image data. writeText prepares the coordinate system,
 * color and font size, then hands this handler as the ITextWriter to the font's writeText, whose
 * output arrives through printText and printRaster. Position, rotation, color, font id and font
 * size are cached in fields, so an operation is written only when its value changes; forceX and
 * forceY override the position cache. writeText must run before printText, setRotation or
 * printRaster, because they read lastTextCoordSys and textCoordSys, which only writeText sets. A
 * record is closed and a new PTX record opened whenever the remaining room under the configured
 * maximum record length is too small.
 */
package com.selverix.d2e.transform.component.afp.generator;

import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.transform.common.mfct.AfpOutputColor;
import com.selverix.d2e.transform.common.mfct.AfpOutputFont;
import com.selverix.d2e.transform.common.mfct.IOutputColor;
import com.selverix.d2e.transform.common.mfct.ITextWriter;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.OutputColorType;
import com.selverix.d2e.transform.common.mfct.OutputFontType;
import com.selverix.d2e.transform.common.mfct.XifWorkArea;
import com.selverix.d2e.transform.common.mfct.parm.AfpOutputFontTypeEnum;
import com.selverix.d2e.transform.common.mfct.parm.ByteSchemeEnum;
import com.selverix.d2e.transform.common.xif.XifGraphicElement;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.font.AfpMappedFont;
import com.selverix.d2e.transform.component.afp.generator.envgroup.FontList;
import com.selverix.d2e.transform.component.afp.generator.envgroup.FontListEntry;
import com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParm;
import com.selverix.d2e.transform.component.afp.generator.parm.ImageDpiOptionsParm;
import com.selverix.d2e.transform.component.afp.generator.resource.AfpResourceHandler;
import com.selverix.d2e.transform.component.afp.generator.resource.FontMappingResource;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.encoding.EncodingTable;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.translate.Translate;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

/**
 * handle ptx record drawing for text lines and horizontal lines
 */

public class PtxHandler implements ITextWriter {
  
  /**
   * Separate debug contexts, so logging for printText, translation and writeText can be switched
   * on independently.
   */
  private static final DebugContext printTextDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.PtxHandler.printText");
  private static final DebugContext translateDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.PtxHandler.translateStringToBytes");
  private static final DebugContext handleTextDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.PtxHandler.handleText");
  
  /**
   * Room kept free before a text element or rule starts, so its setup operations fit in the
   * current record; ensureTextRecord closes the record when no more than this is left.
   */
  private static final int TEXT_RESERVE_BYTES = 128;
  
  private AfpGeneratorParm parm;
  /**
   * Holds the PTX records of this page; its content reaches the page output only through
   * flushRecord.
   */
  private AfpRecordOutputStream buffer;
  private FontList fontList;
  
  /**
   * True from the moment ensureRecordSpace starts a PTX record until closeRecord appends the end
   * control and completes it.
   */
  private boolean recordOpen = false;
  
  /**
   * Last absolute coordinates written; setPosition compares against these to skip unchanged moves.
   */
  private int lastX;
  private int lastY;
  /**
   * Last raw font size value received; it starts at 0, so a first call with 0 writes nothing.
   */
  private int lastFontSize;
  /**
   * Applied last in convertPoint, after the rotation adjustment; built from the page size, 72000
   * and the page DPI of the context.
   */
  private CoordSys outputCoordSys;
  /**
   * Clone of the caller's coordinate system whose output DPI equals its input DPI, so convertPoint
   * maps points without scaling before outputCoordSys is applied.
   */
  private CoordSys textCoordSys;
  /**
   * The caller's own coordinate system from the last writeText call, kept for the equality check
   * and used by setFontSize, setRotation and printRaster; null until writeText first runs.
   */
  private CoordSys lastTextCoordSys;
  /**
   * When set, the next setPosition writes the coordinate even if it matches lastX or lastY; set
   * after text bytes, rules and rotation changes.
   */
  private boolean forceX = true;
  private boolean forceY = true;
  /**
   * Last converted value written by setFontSize as a relative Y operation.
   */
  private int fontSizeCode;
  /**
   * Starts as black, so elements drawn in black before any other color write no color operation.
   */
  private MfctColor color = MfctColor.BLACK;
  /**
   * Current text rotation in quarter turns, 0 to 3, as computed by setRotation.
   */
  private int rotationCode = 0;
  /**
   * Last local font index written; starts at 0, so a font whose index is 0 is not selected
   * explicitly on its first use.
   */
  private int fontId = 0;
  
  private final int pageWidth;
  private final int pageHeight;
  
  /** resolved image DPI (dots per inch), -1 until resolved */
  private int pageDpi = -1;
  
  /**
   * The page being generated; supplies the page DPI, the generator and job session, and the
   * resource map used for encoding tables.
   */
  private AfpPage context;

  /**
   * Collects raster images drawn by printRaster; flushRecord appends its data after the EPT
   * record.
   */
  private IocaImageHandler pageWriter;
  
  private AfpResourceHandler resourceSet;
  private MfctSession session;
  
  /**
   * create a PtxHandler
   *
   * @param context the page being generated
   * @param parm AfpGeneratorParm
   * @param fontList FontList contains a list of FontListEntry objects
   * @param pageWidth Width of the page
   * @param pageHeight Height of the page
   * @param session MfctSession
   * @param resourceSet AfpResourceHandler
   */
  public PtxHandler(AfpPage context, AfpGeneratorParm parm, FontList fontList, int pageWidth, int pageHeight, 
      MfctSession session, AfpResourceHandler resourceSet) {
    this.context = context;
    this.buffer = new AfpRecordOutputStream("PtxHandler Buffer");
    this.fontList = fontList;
    this.parm = parm;
    this.pageWidth = pageWidth;
    this.pageHeight = pageHeight;
    // Uses the page DPI from the context, not resolveDpi, so positions and raster images may use
    // different resolutions.
    this.outputCoordSys = new CoordSys(pageWidth, pageHeight, 72000, context.getPageDpi(), 0);
    this.pageWriter = new IocaImageHandler(this.parm);
    this.session = session;
    this.resourceSet = resourceSet;
  }
  
  public void writeText(XifTextElement xifTextElement, CoordSys coordSys, XifWorkArea workArea) {
    handleTextDebug.entry();
    if (handleTextDebug.isEnabled(9)) {
      handleTextDebug.log(9, "xifTextElement-->" + xifTextElement);
      handleTextDebug.log(9, "CoordSys-->" + coordSys);
    }
    
    // Reserves room before any operation for this element is written, so its setup sequences land
    // in one record.
    ensureTextRecord();
    
    // The clone is rebuilt only when the incoming coordinate system differs by equals from the
    // previous one; otherwise textCoordSys and lastTextCoordSys are reused.
    if (lastTextCoordSys == null || ! coordSys.equals(lastTextCoordSys)) {
      textCoordSys = (CoordSys) coordSys.clone();
      textCoordSys.setOutputDpi(coordSys.getInputDpi());  // force no scaling
      lastTextCoordSys = coordSys;
    }
    
    MfctXifFont mfctFont = xifTextElement.getFont();
    AfpOutputFont afpFont = (AfpOutputFont) mfctFont.getOutputFontTable().getOutputFont(OutputFontType.AFP);
    int afpDpi = resolveDpi();
    int baseLineX = xifTextElement.getBaseLineX();
    int baseLineY = xifTextElement.getBaseLineY();
    
    XifTextPrintDirection printDirection = xifTextElement.getPrintDirection();
    setColor(xifTextElement.getColor());
    // Must follow the block above, because setFontSize converts the value through
    // lastTextCoordSys, which is null before the first text element.
    setFontSize(xifTextElement.getInterCharAdjust());
    
    try {
      // Text output comes back to this handler through the ITextWriter callbacks; DPI values are
      // passed so the font code can scale between input and image resolution.
      mfctFont.writeText(this, xifTextElement, afpFont, coordSys.getInputDpi(), afpDpi, 
          baseLineX, baseLineY, printDirection, xifTextElement, workArea,
          context.getGenerator().getJob().getMfctSession());
    } catch (IOException e) {
      // Checked IOExceptions from the font code become unchecked, so callers of writeText need not
      // declare them.
      throw new SelverixRuntimeException(e, "Error handling text");
    }
    handleTextDebug.exit();
  }
  
  /** draws a line as a PTOCA rule */
  public void drawLine(XifLineElement lineElement, CoordSys coordSys) {
    
    // A patterned line is split into plain lines, each drawn through this method, so no rule is
    // written for the patterned element itself.
    if (lineElement.hasLinePattern()) {
      drawLinePattern(lineElement, coordSys);
      return;
    }

    ensureTextRecord();
    // Forces setPosition below to write both coordinates, so the rule starts at an explicit
    // position.
    this.forceX = true;
    this.forceY = true;
    
    // Set the PTOCA line position and orientation
    Rectangle bbox = coordSys.convert(lineElement.getBboxX(), lineElement.getBboxY(), 
        lineElement.getBboxWidth(), lineElement.getBboxHeight());
    // The rule starts from the rectangle built around the converted box corner, not from the raw
    // converted corner.
    Rectangle around = coordSys.buildRectAroundPoint(bbox.x, bbox.y, bbox.width, bbox.height);

    // Rules are always drawn unrotated, so any text rotation is reset here with the same begin and
    // end values setRotation writes for code 0.
    if (rotationCode != 0) {
      rotationCode = 0;
      writeOrientation(0, 720*16);
    }
    setPosition(around.getLocation());
    setColor(lineElement.getColor());
    // Passes the box height first and the width second to the extent operation.
    writeExtent(bbox.height, bbox.width);
    
    // Set again after the rule, so the next text or rule rewrites its absolute coordinates instead
    // of trusting lastX and lastY.
    forceX = true;
    forceY = true;
  }
  
  /** draws each line of the line pattern */
  public void drawLinePattern(XifLineElement lineElement, CoordSys coordSys) {
    
    XifLineElement[] xifLines = lineElement.getLinePatternAsLines();
    for (int i = 0; i < xifLines.length; i++) {
      drawLine(xifLines[i], coordSys);
    }
  }
  
  /**
   * flushes accumulated output.<p>
   *
   * writes the buffered PTX records enclosed in BPT/EPT into 'out'
   *
   * @param out        AfpRecordOutputStream
   */
  public void flushRecord(AfpRecordOutputStream out) {
    
    // If no PTX record is open, nothing is written, and the collected IOCA data is not appended
    // either.
    if (recordOpen) {
      // An empty BPT record goes first; the pending PTX record is closed afterwards so its end
      // control sits inside the buffered records copied after BPT.
      out.startRecord(Sfid.BPT);
      out.recordComplete();
      closeRecord();
      
      buffer.flush();
      out.appendRecords(buffer);
      
      out.startRecord(Sfid.EPT);
      out.recordComplete();
      
      // include IOCA IMP data
      pageWriter.appendTo(out);
    }
  }
  
  // ================================= private methods =================================
  
  private final Point convertPoint(Point textPos) {
    
    // Example for rotationCode 1 with pageWidth 1000: a converted point (100, 200) becomes (200,
    // 900) before outputCoordSys is applied; code 2 mirrors both axes and code 3 swaps axes the
    // other way.
    Point locPoint = textCoordSys.convert(textPos.x, textPos.y);
    /*
     * adjusts the point for the current text rotation
     */
    switch (rotationCode) {
    case 1 :
      locPoint.setLocation(locPoint.y, pageWidth - locPoint.x);
      break;
    case 2 :
      locPoint.setLocation(pageWidth - locPoint.x, pageHeight - locPoint.y);
      break;
    case 3 :
      locPoint.setLocation(pageHeight - locPoint.y, locPoint.x);
      break;
    default :
      break;
    }
    
    return outputCoordSys.convert(locPoint);
  }
  
  private final void setFontSize(int fontSize) {
    
    // Two-level check: an unchanged raw size returns at once, and a changed raw size that converts
    // to the same code also writes nothing.
    if (lastFontSize != fontSize) {
      lastFontSize = fontSize;
      int newFontSizeCode = lastTextCoordSys.convert(fontSize);
      if (newFontSizeCode != fontSizeCode) {
        fontSizeCode = newFontSizeCode;
        writeRelativeY(fontSizeCode);
      }
    }
  }
  
  /** move current position to 'point' */
  private final void setPosition(Point point) {
    
    // Each axis is written separately, so a move along one line of text writes only the coordinate
    // that changed unless a force flag is set.
    if (lastX != point.x || forceX) {
      lastX = point.x;
      writeAbsoluteX(lastX);
    }
    if (lastY != point.y || forceY) {
      lastY = point.y;
      writeAbsoluteY(lastY);
    }
  }
  
  /**
   * set color
   * @param newColor
   */
  private final void setColor(MfctColor newColor) {
    
    // only when the color changes
    if (newColor != null && (color == null || !(newColor.equals(this.color)) )) {
      this.color = newColor;
      
      // check for basic AFP color which can be used directly
      IOutputColor outputColor = color.getOutputColor(OutputColorType.AFP);
      // An AFP color id from the color's output table is used directly, but any id outside
      // isSupportedColorId is replaced by 0.
      if (outputColor != null) {
        int ccId = ((AfpOutputColor) outputColor).getAfpColorId();
        if (!isSupportedColorId(ccId)) {
          ccId = 0;
        }
        setColorId(ccId);
      } else {
        // try finding the color in the standard color table
        int colorIdx = findColorIndex(this.color);
        // Without an AFP output color, an exact RGB match in the standard table is tried; failing
        // that, an explicit RGB color definition is written.
        if (colorIdx >= 0) {
          setColorId(colorIdx);
        } else {
          writeColorDefinition(color.getRed(), color.getGreen(), color.getBlue());
        }
      }
    }
  }
  
  /** selects a font */
  private final FontListEntry selectFont(MfctXifFont font, XifTextPrintDirection orientation) {
    
    // The font list returns an entry for this font and orientation; a font select operation is
    // written only when its local index differs from the cached one.
    FontListEntry ple = fontList.addFont(font, orientation, context);
    int localId = ple.getIndex();
    if (localId != fontId) {
      fontId = localId;
      setFontId(localId);
    }
    return ple;
  }

  /** set text rotation */
  private final void setRotation(XifTextPrintDirection orientation, CoordSys textCoordSys) {
    
    int newRotationCode = 0;
    // Multiples of 90 degrees are added to the coordinate system rotation, other angles are
    // negated first; example: 90 degrees with coordinate system rotation 1 gives (90 + 90) % 360 /
    // 90 = 2, and 45 degrees with rotation 0 gives -45 % 360 / 90 = 0.
    if (orientation.getDegrees() % 90 == 0) {
      newRotationCode = (orientation.getDegrees() + textCoordSys.getRotation() * 90 ) % 360/90;
    } else {
      newRotationCode = (-orientation.getDegrees() + textCoordSys.getRotation() * 90 ) % 360/90;
    }
    if (rotationCode != newRotationCode) {
      rotationCode = newRotationCode;
      // A rotation change makes cached positions meaningless, so both coordinates are rewritten on
      // the next setPosition.
      forceX = true;
      forceY = true;
      int begin, end;
      // Begin and end are in steps of 720 * 16, one per quarter turn; for code 3 the end wraps
      // back to 0.
      switch (rotationCode) {
      case 1 :
        begin = 720 * 16; end = 720 * 32;
        break;
      case 2 :
        begin = 720 * 32; end = 720 * 48;
        break;
      case 3 :
        begin = 720 * 48; end = 720 * 0;
        break;
      default :
        begin = 720 * 0; end = 720 * 16;
        break;
      }
      writeOrientation(begin, end);
    }
  }
  
  /**
   * draw ptoca operation: write relative Y in smallest XDPI
   */
  private final void writeRelativeY(int rDelta) {
    // Length byte 5 covers length, code, two magnitude bytes and one sign byte.
    buffer.writeByte(5);
    buffer.writeByte(0xC3);
    // Magnitude and sign are written apart; example: -30 writes 30 with sign byte 1, 30 writes
    // sign byte 0, and 0 writes magnitude 0 with sign byte 1.
    buffer.writeMvsInt2( (rDelta > 0) ? rDelta : - rDelta);
    int sign = (rDelta > 0) ? 0 : 1;
    buffer.writeByte(sign);
  }
  
  /**
   * draw ptoca operation: write absolute X in smallest XDPI
   */
  private final void writeAbsoluteX(int x) {
    // Length byte 4 covers the length byte, the code byte and the two-byte coordinate.
    buffer.writeByte(4);
    buffer.writeByte(0xC7);
    buffer.writeMvsInt2(x);
  }
  
  /**
   * draw ptoca operation: write absolute Y in smallest XDPI
   */
  private final void writeAbsoluteY(int y) {
    buffer.writeByte(4);
    buffer.writeByte(0xD3);
    buffer.writeMvsInt2(y);
  }
  
  private final void writeExtent(int x, int y) {
    // Length byte 7 covers length, code, two two-byte values and a trailing zero byte.
    buffer.writeByte(7);
    buffer.writeByte(0xE7);
    buffer.writeMvsInt2(x);
    buffer.writeMvsInt2(y);
    buffer.writeByte(0);
  }
  
  /** writes the End Control PTOCA operation */
  private final void writeEndControl() {
    
    /* End control */
    buffer.writeByte(2);
    buffer.writeByte(0xF8);
  }
  
  /**
   * writes the Orientation operation
   */
  private final void writeOrientation(int begin, int end) {
    
    /* Orientation */
    buffer.writeByte(6);
    // Length 6 covers length, code and the two-byte begin and end values.
    buffer.writeByte(0xf7);
    buffer.writeMvsInt2(begin);
    buffer.writeMvsInt2(end);
  }
  
  private final void writeTextBytes(byte[] ta) {
    // The length includes the two header bytes and is written as one byte, so callers keep ta at
    // most 253 bytes, giving at most 255.
    int ptoacLength = 2 + ta.length;
    // May close the current record and open a new one, so a text operation never straddles two
    // records.
    ensureRecordSpace(ptoacLength);
    
    /* Text Bytes  */
    buffer.writeByte(ptoacLength);
    buffer.writeByte(0xDB);
    buffer.writeByteArray(ta);
    // Printing text moves the current X, so the next setPosition must rewrite X even when it
    // equals lastX.
    forceX = true;
  }
  
  private final void writeTextBytesRange(byte[] ta, int offset, int length) {
    
    int textLength = length;
    int textOffset = offset;
    
    while (textLength > 0) {
      int len;
      
      // Chunks of at most 253 bytes keep each text operation within a one-byte length; example:
      // 600 bytes go out as 253, 253 and 94.
      if (textLength > 253) {
        len = 253;
      } else {
        len = textLength;
      }
      byte[] tob = new byte[len];
      System.arraycopy(ta, textOffset, tob, 0, len);
      
      writeTextBytes(tob);
      
      textLength -= len;
      textOffset += len;
    }
  }
  
  private final void writeUtf16Text(CharSequence chars) {
    
    // Two header bytes plus two bytes per UTF-16 code unit; null text gives an operation with no
    // text bytes.
    int length = 2;
    if (chars != null) {
      length += (chars.length() << 1);
    }
    
    ensureRecordSpace(length);
    
    /* Text Bytes  */
    buffer.writeByte(length);
    buffer.writeByte(0xDB);
    buffer.writeUtf16BeString(chars);
    forceX = true;
  }
  
  private final void writeUtf16TextChunks(CharSequence chars) {
    
    if (chars == null) {
      return;
    }
    
    int length = chars.length() << 1;
    int offset = 0;
    
    while (length > 0) {
      
      int len;
      // Using 252, an even number, keeps chunks on whole UTF-16 code units; example: 300
      // characters (600 bytes) go out as 126, 126 and 48 characters.
      if (length > 252) {   // length is byte length (mod 2 == 0)
        len = 252;
      } else {
        len = length;
      }
      writeUtf16Text(chars.subSequence(offset/2, offset/2 + len/2));
      length -= len;
      offset += len;
    }
  }
  
  /** writes the Font Id  */
  private final void setFontId(int fontId) {
    
    // Length 3 holds length, code and a one-byte font id, so only the low 8 bits of the id are
    // written.
    buffer.writeByte(3);  // length
    buffer.writeByte(0xF1);
    buffer.writeByte(fontId);
  }
  
  /** writes the Set Color Id command */
  private final void setColorId(int colorId) {
    
    // Length 4 holds length, code and a two-byte color id.
    buffer.writeByte(4);  // length
    buffer.writeByte(0x75);
    buffer.writeMvsInt2(colorId);
  }
  
  /** writes an RGB color definition with 8 bits per component */
  private final void writeColorDefinition(int red, int green, int blue) {
    
    // Length 15 counts every byte written below: length, code, two bytes, a four-byte zero, three
    // 8-bit component sizes, a zero byte and the red, green and blue values.
    buffer.writeByte(15);  // length
    buffer.writeByte(0x81);
    buffer.writeByte(0x00);
    buffer.writeByte(0x01);
    buffer.writeMvsInt4(0x00);
    buffer.writeByte(0x08);
    buffer.writeByte(0x08);
    buffer.writeByte(0x08);
    buffer.writeByte(0x00);
    buffer.writeByte(red);
    buffer.writeByte(green);
    buffer.writeByte(blue);
  }
  
  private final void ensureRecordSpace(int space) {
    
    // Example: with a maximum of 8000 and 7900 bytes in the current record, a request for 128
    // leaves 100, which is not enough, so the record is closed and a new one started.
    int maxLength = parm.getMaxRecordLength();
    
    // check that we have enough space for the sequence - otherwise close the record
    if (maxLength - this.buffer.getCurrentRecordSize() <= space) {
      closeRecord();
    }
    
    if ((! recordOpen)) {
      // Each new PTX record starts with the same two fixed bytes before any operation is written.
      this.buffer.startRecord(Sfid.PTX);
      this.buffer.writeByte(0x2B);
      this.buffer.writeByte(0xD3);
      recordOpen = true;
    }
  }
  
  /**
   * check that at least 128 bytes are left in the current record
   * Also open new record if necessary
   */
  private final void ensureTextRecord() {
    ensureRecordSpace(TEXT_RESERVE_BYTES);
  }
  
  /** closes a PTOCA record after appending an End Control operation */
  private final void closeRecord() {
    
    // The end control is written before the record is completed so it belongs to the record being
    // closed.
    writeEndControl();
    buffer.recordComplete();
    recordOpen = false;
  }
  
  public void printRaster(int x_pdevice, int y_pdevice, Raster2 raster,
      Object graphicsElement, Rectangle srcRegion) throws IOException {
    
    try {
      
      // Elements that are not XifGraphicElement are drawn with a default MfctColor.
      MfctColor color = null;
      if (graphicsElement instanceof XifGraphicElement) {
        XifGraphicElement xifGraphicElement = (XifGraphicElement) graphicsElement;
        color = xifGraphicElement.getColor();
      } else {
        color = new MfctColor();
      }

      int fillId = 0;
      boolean scaledEnabled= false;
      // Only pure white selects fill id 1 and enables scaling; every other color uses fill id 0
      // without scaling.
      if (color.equals(MfctColor.WHITE)) {
        fillId = 1;
        scaledEnabled= true; 
      }
      
      pageWriter.drawRasterImage(raster, color, x_pdevice, y_pdevice, resolveDpi(),
          lastTextCoordSys, fillId, scaledEnabled);
    } catch (Exception e) {
      // Any exception, runtime ones included, leaves this method as an IOException with a fixed
      // message.
      throw new IOException("error in processing MonoColor Raster Image ");
    }
    
  }
  
  // ==================================== ITextWriter ====================================
  
  /**
   * draw text method - the PTOCA is written according to the output font type
   * of the selected font
   */
  public void printText(int x_pdevice, int y_pdevice,
      CharSequence originalText, int textLength, byte[] ta,
      int ta_offset, int ta_length, XifTextPrintDirection orientation,
      Object xifGraphicElement, Rectangle r) throws IOException {
    
    DebugContext dc = printTextDebug;
    
    // The element must be a XifTextElement; any other type fails here with a ClassCastException.
    XifTextElement text = (XifTextElement) xifGraphicElement;
    // Rotation is set before converting the point, because convertPoint uses rotationCode to
    // adjust the coordinates.
    setRotation(orientation, this.lastTextCoordSys);
    
    // set new position
    Point textPos = convertPoint(new Point(x_pdevice, y_pdevice));
    setPosition(textPos);
    
    setColor(text.getColor());
    
    MfctXifFont font = text.getFont();
    FontListEntry ple = selectFont(font, orientation);
    if (dc.isEnabled(5)) {
      dc.log(5,
          "Printing XifText at (x, y)=(" + textPos.x + ", " + textPos.y + ") in font <" + font.getName() + ">, text=<" + originalText + ">");
    }
    
    FontMappingResource fmr = ple.getResource();
    // Only standard AFP fonts and OpenType fonts write text; for any other output font type,
    // position, color and font have been written but no text bytes follow.
    if (fmr.getOutputFontType() == AfpOutputFontTypeEnum.STANDARDAFPFONT) {
      writeStandardFontText(fmr, originalText, ta, ta_offset, ta_length, font);
      
    } else if (fmr.getOutputFontType() == AfpOutputFontTypeEnum.OPENTYPEFONT) {
      writeOpenTypeText(fmr, originalText);
    }
  }
  
  private final void writeStandardFontText(FontMappingResource fmr, CharSequence originalText, byte[] ta,
      int ta_offset, int ta_length, MfctXifFont font) {
    
    byte[] ptocaBytes = null;
    final boolean canResolveFont = fmr.isFontResolved();
    final boolean isDBCS = fmr.getByteScheme2() == ByteSchemeEnum.DOUBLEBYTE;
    // For an unresolved font, pre-encoded bytes of a mapped AFP font are written unchanged;
    // otherwise text is translated to EBCDIC when the font has no Unicode table, or cut to one raw
    // byte per character when it has one.
    if (! canResolveFont ) {
      if ((font instanceof AfpMappedFont) && ta != null && ta_length != 0) {
        writeTextBytesRange(ta, ta_offset, ta_length);
        return;
      } else if (! fmr.hasUnicodeTable() ) {
        ptocaBytes = Translate.stringToEbcdicBytes(originalText.toString());
      } else {
        // Each character keeps only its low 8 bits; example: U+00E9 becomes 0xE9 and U+0141
        // becomes 0x41.
        ptocaBytes = new byte[originalText.length()]; // RAW bytes - no encoding table
        for (int i=0; i < originalText.length(); i++) {
          ptocaBytes[i] = (byte) originalText.charAt(i);
        }
      }
    }
    
    // try to translate directly
    if (ptocaBytes == null) {
      EncodingTable encodingTable = fmr.getEncodingTable(context.getRvcResourceMap());
      if (encodingTable != null) {
        ptocaBytes = encodeText(originalText, fmr, isDBCS);
      } else {
        ptocaBytes = new byte[originalText.length()]; // RAW bytes - no encoding table
        for (int i=0; i < originalText.length(); i++) {
          ptocaBytes[i] = (byte) originalText.charAt(i);
        }
      }
    }
    writeTextBytesRange(ptocaBytes, 0, ptocaBytes.length);
  }
  
  
  private final void writeOpenTypeText(FontMappingResource fmr, CharSequence originalText) {
    
    // OpenType fonts get UTF-16BE text, split into chunks that fit a single text operation.
    writeUtf16TextChunks(originalText);
  }
  
  private final byte[] encodeText(CharSequence text, FontMappingResource fmr, boolean isDBCS) {
    
    EncodingTable encodingTable = fmr.getEncodingTable(context.getRvcResourceMap());
    
    int length = text != null ? text.length() : 0;
    // Single-byte fonts need one byte per character, double-byte fonts two, high byte first.
    byte[] ptocaBytes = new byte[isDBCS ? length << 1 : length];  // SBCS decode to byte, DBCS to 2 bytes
    
    for (int i=0; i < length; i++) {
      
      char c = text.charAt(i);
      int cp;
      // fixed code point for this character
      if (c == '\u920E') {
        cp = 0xC859;
      } else {
        cp = 0;
        // handle regular character with encoding table
        if (encodingTable != null) {
          cp = encodingTable.getCodepoint(c);
        }
        
        // if the character cannot be resolved, add character to unresolved list
        if (cp == -1 || cp == 0) {
          fmr.addUnresolvedCodepoint(c);
        }
      }
      
      if (isDBCS) {
        // Example: code point 0x4142 becomes the bytes 0x41 then 0x42.
        byte b1 = (byte) (((cp / 256) & 0xFF));
        byte b2 = (byte) ((cp & 0xFF));
        ptocaBytes[i << 1] = b1;
        ptocaBytes[(i << 1) + 1] = b2;
      } else {
        byte b = (byte) (cp & 0xFF);
        ptocaBytes[i] = b;
      }
    }
    
    return ptocaBytes;
  }
  /** @return <i>true</i> if this code may be used as color code */
  private final boolean isSupportedColorId(int colorId) {
    
    // Accepts ids 0x0000 to 0x0010 and 0xFF00 to 0xFF08; setColor replaces any other AFP color id
    // with 0.
    switch(colorId) {
    case 0x0000 :
    case 0x0001 :
    case 0x0002 :
    case 0x0003 :
    case 0x0004 :
    case 0x0005 :
    case 0x0006 :
    case 0x0007 :
    case 0x0008 :
    case 0x0009 :
    case 0x000A :
    case 0x000B :
    case 0x000C :
    case 0x000D :
    case 0x000E :
    case 0x000F :
    case 0x0010 :
    case 0xFF00 :
    case 0xFF01 :
    case 0xFF02 :
    case 0xFF03 :
    case 0xFF04 :
    case 0xFF05 :
    case 0xFF06 :
    case 0xFF07 :
    case 0xFF08 :
      return true;
      
    default :
      return false;
    }
  }
  
  /** @return color index in the standard AFP color table or -1 if the color has no standard index */
  private final int findColorIndex(MfctColor color) {
    
    // Only exact RGB matches count; each test is independent, and since no two tested triples are
    // equal at most one assigns a value.
    int colorId = -1;
    
    int r = color.getRed();
    int g = color.getGreen();
    int b = color.getBlue();

    if (r == 0 && g == 0 && b == 0x00) {
      colorId = 0x00;  // black
    }

    if (r == 0 && g == 0 && b == 0xFF) {
      colorId = 0x01;  // blue
    }

    if (r == 0xFF && g == 0 && b == 0x00) {
      colorId = 0x02;  // red
    }

    if (r == 0xFF && g == 0 && b == 0xFF) {
      colorId = 0x03;  // magenta
    }

    if (r == 0x00 && g == 0xFF && b == 0x00) {
      colorId = 0x04;  // green
    }

    if (r == 0x00 && g == 0xFF && b == 0xFF) {
      colorId = 0x05;  // cyan
    }

    if (r == 0xFF && g == 0xFF && b == 0x00) {
      colorId = 0x06;
    }

    // White is the only match outside 0x00 to 0x10; ids 0x07 and 0x08 have no RGB entry here, so
    // such colors get a color definition instead.
    if (r == 0xFF && g == 0xFF && b == 0xFF) {
      colorId = 0xFF08;    // white
    }

    if (r == 0x00 && g == 0x00 && b == 0xAA) {
      colorId = 0x09;
    }

    if (r == 0xFF && g == 0x80 && b == 0x00) {
      colorId = 0x0A;
    }

    if (r == 0xAA && g == 0x00 && b == 0xAA) {
      colorId = 0x0B;
    }

    if (r == 0x00 && g == 0x92 && b == 0x00) {
      colorId = 0x0C;
    }

    if (r == 0x00 && g == 0x92 && b == 0xAA) {
      colorId = 0x0D;
    }

    if (r == 0xC4 && g == 0xA0 && b == 0x20) {
      colorId = 0x0E;
    }

    if (r == 0x83 && g == 0x83 && b == 0x83) {
      colorId = 0x0F; 
    }

    if (r == 0x90 && g == 0x30 && b == 0x00) {
      colorId = 0x10;
    }
    
    return colorId;
  }

  /** 
   * resolve page/image resolution in DPI
   * @return DPI to be used for drawing bitmap images
   */
  private final int resolveDpi() {
    
    // The first preferred image DPI wins, then the image options default, and the page DPI value
    // only when no image options are configured; the result is computed once inside the lock and
    // cached in pageDpi.
    if (this.pageDpi == -1) {
      synchronized(this) {
        // resolve DPI - save as member for consistency of the page
        if (this.pageDpi == -1) {
          this.pageDpi = parm.getPageDpiValue();
          ImageDpiOptionsParm options = parm.getImageDpi();
          if (options != null) {
            // use first image resolution
            if (options.getPreferredDpiCount() > 0) {
              this.pageDpi = options.getPreferredDpi(0);
            } else {
              this.pageDpi = options.getDefault();
            }
          }
        }
      }
    }
    
    return this.pageDpi;
  }
  
  /**
   * rotated text is not supported
   * 
   * @return boolean
   *		always false
   */
  
  public boolean supportRotatedText()
  {   
	  return false;
  }
  
}
