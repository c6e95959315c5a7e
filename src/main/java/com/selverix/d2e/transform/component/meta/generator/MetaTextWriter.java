/*
 * Turns page elements (text, lines and shades) into meta text records collected in an in-memory
 * record buffer, which writeOutput later copies to a MetaCodeOutputStream. processText resolves
 * the font, ink, print direction and coordinate system into fields, then hands the element to its
 * XIF font, whose writeText calls back into printText or printRaster; those callbacks depend on
 * the fields being set first. Lines and shades are first placed with convertShapePosition, then
 * cut into blocks and written as shape records, some carrying two remap bytes built by
 * buildRemapBytes. The firstRecord flag chooses between the "first" and the ordinary record
 * writers and is cleared only when a processText call completes. Shape methods set coordSys only
 * while it is still null, so shapes drawn after any text reuse the coordinate system of the latest
 * text element.
 */
package com.selverix.d2e.transform.component.meta.generator;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.log.LogMessageTransmitProperties;
import com.selverix.d2e.transform.common.mfct.ITextWriter;
import com.selverix.d2e.transform.common.mfct.MetaInkName;
import com.selverix.d2e.transform.common.mfct.MetaOutputFont;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.OutputFontType;
import com.selverix.d2e.transform.common.mfct.XifWorkArea;
import com.selverix.d2e.transform.common.xif.XifElement;
import com.selverix.d2e.transform.common.xif.XifImageDrawMode;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifShadeElement;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.component.meta.common.MetaCodeOutputStream;
import com.selverix.d2e.transform.component.meta.common.MetaTextRecordOutputStream;
import com.selverix.d2e.transform.component.meta.common.color.MetaColorHandler;
import com.selverix.d2e.transform.component.meta.common.fnt.Fnt;
import com.selverix.d2e.transform.component.meta.common.fnt.Orientation;
import com.selverix.d2e.transform.component.meta.common.fnt.FontShape;
import com.selverix.d2e.transform.component.meta.common.fnt.MetaMfctXifFont;
import com.selverix.d2e.transform.component.meta.common.img.MetacodeImage;
import com.selverix.d2e.transform.component.meta.generator.messages.NoMatchForUnicodeMessage;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

/**
 * writer of a single meta page
 *
 *
 */


public class MetaTextWriter implements ITextWriter
{
  /**
   * Each context below is a child of this root and is named after the method that logs through it;
   * the detailed logs are guarded by isEnabled(9), so building their strings costs nothing when
   * that level is off.
   */
  private static final DebugContext rootDebugContext =
    Debug.getDC("com.selverix.d2e.transform.component.meta.generator.h");
  private static final DebugContext printTextDebugContext =
    Debug.getDC(rootDebugContext, "printText");
  private static final DebugContext writeToDebugContext =
    Debug.getDC(rootDebugContext, "writeTo");
  private static final DebugContext processLineDebugContext =
    Debug.getDC(rootDebugContext, "processLine");
  private static final DebugContext horizontalSolidLinesDebugContext=
    Debug.getDC(rootDebugContext, "printHorizontalSolidLines");
private static final DebugContext verticalSolidLinesDebugContext=
    Debug.getDC(rootDebugContext, "printVerticalSolidLines");
private static final DebugContext verticalBrokenLinesDebugContext=
    Debug.getDC(rootDebugContext, "printVerticalBrokenLines");
private static final DebugContext remapBytesDebugContext=
    Debug.getDC(rootDebugContext, "getMetaCodeRemapBytes");
private static final DebugContext lineShadePosDebugContext=
    Debug.getDC(rootDebugContext, "getLineShadePos");
private static final DebugContext formsxLineDebugContext=
    Debug.getDC(rootDebugContext, "printOneLineByFormsx");
  private static final DebugContext metaCodeRemapDebugContext =
    Debug.getDC(rootDebugContext, "printOneLineByMetaCodeRemap");
  private static final DebugContext lineFromMetaDebugContext=
    Debug.getDC(rootDebugContext, "processLineFromMeta");
  private static final DebugContext shadeFromMetaDebugContext =
    Debug.getDC(rootDebugContext, "processShadeFromMeta");
  private static final DebugContext processTextDebugContext=
    Debug.getDC(rootDebugContext, "processText");
  private static final DebugContext noneJoinedShadeDebugContext=
      Debug.getDC(rootDebugContext, "printNoneJoinedLineShadeFromMeta");
  private static final DebugContext joinedShadeDebugContext=
      Debug.getDC(rootDebugContext, "printJoinedShadeFromMeta");
  private static final DebugContext lineNotFromMetaDebugContext=
      Debug.getDC(rootDebugContext, "processLineNotFromMeta");
  // default meta image dpi and meta device dpi
  private static final int imageDpi = MetacodeImage.getDefaultDpi ();
  /**
   * Used in adjustTextOrigin as the factor that scales font ascender, descender and cell width
   * values before they are added to the XIF bbox corner; the line and shade code divides by the
   * literal 240 instead.
   */
  private static final int metaDpi = 240;

  /**
   * Created once in the constructor and shared by every text, line and shade method; hasData
   * inspects it and writeOutput drains it into the caller's stream.
   */
  private MetaTextRecordOutputStream recordBuffer = null;

  // remember the font
  private Fnt font = null;

  // true when the input meta font is used directly
  private boolean metaFontInUse = false;

  // global information
  private MetaGeneratorSettings pageInfo;

  /**
   * Supplies the color handler, the font resource handler, the component used for logging and the
   * MFCT session, and receives image elements from printRaster.
   */
  private PageMetaWriter metaContext;

  /**
   * Replaced by every processText call; the line and shade entry points only fill it when still
   * null. adjustTextOrigin, convertShapePosition and printShadeBlocks all dereference it, so one
   * of those entry points must have run first.
   */
  private CoordSys coordSys;

  // handling of ink names
  private MetaColorHandler colorMapper;

  // needed for control byte and delta x compression schemes
  private boolean firstRecord = true;
  /**
   * Set at the end of each printText to bboxX plus the rotation shift, then passed to the next
   * non-first writeText as the previous text position for delta-x compression.
   */
  private int textOffset;
  /**
   * Both set per element in processText; bboxX feeds writeText and textOffset, and bboxWidth is
   * the shift used for portrait orientations.
   */
  private int bboxX;
  private int bboxWidth;

  // ink of the current text
  private MetaInkName inkName;

  /**
   * Copied from the element in processText; adjustTextOrigin branches on it and printText writes
   * it into the record.
   */
  private XifTextPrintDirection printDirection;



  /**
   * A single shared instance passed with every NoMatchForUnicodeMessage logged from printText.
   */
  private static LogMessageTransmitProperties unicodeLogProperties =
    new LogMessageTransmitProperties (1,
                                      LogMessageTransmitProperties.
                                      MATCH_MESSAGE_FULL);

  /**
   * Set only when the font name had to be resolved as a default; together with fontMissing it
   * decides whether a null parsed font becomes an error.
   */
  private boolean defaultFontUsed=false;

  /**
   * fontMissing and fontErrorMessage are reset at the start of each processText and read in its
   * catch block, so a missing default font is reported with its own message instead of the generic
   * one.
   */
  private boolean fontMissing = false;

  private String fontErrorMessage = null;



  /**
   * setup text
   *
   * @param metaContext Meta to interact with
   * @param pageInfo Page infornation
   */
  public MetaTextWriter (final PageMetaWriter metaContext,
                         final MetaGeneratorSettings pageInfo)
  {
    // The color handler is taken from the page writer once and reused for every ink lookup and
    // highlight translation.
    this.metaContext = metaContext;
    this.pageInfo = pageInfo;
    colorMapper = this.metaContext.getMetaColorHandler ();

    // setup buffer
    int maxSize = pageInfo.getMaxRecordSize ();
    // When the printer is not online the buffer is created with a limit one larger than
    // getMaxRecordSize.
    if (!pageInfo.isPrinterOnline ())
      maxSize++;

    this.recordBuffer = new MetaTextRecordOutputStream (maxSize);
  }

  /**
   * Check to see whether we have any text lines
   *
   * @return True on success
   */
  public boolean hasData()
  {
    // we have data if we have records or partial record value
    boolean result = true;
    // A finished record or a partly filled current record both count as data; only an empty record
    // list together with write position 0 yields false.
    if (this.recordBuffer.getRecordCount () == 0 &&
        this.recordBuffer.getCurrentPosition () == 0)
      result = false;
    return result;
  }

  /**
   * Write meta output to buffer
   *
   * @param out Stream to write to
   * @throws IOException Error
   */
  public void writeOutput (final MetaCodeOutputStream out) throws IOException
  {
    // Copies everything accumulated in the record buffer to out; the buffer itself is the only
    // state involved.
    DebugContext dc=writeToDebugContext;
    dc.entry();
    this.recordBuffer.writeTo (out);
    dc.exit();
  }

  /**
   * Send a raster to meta as an image element
   *
   * @param relX X coord
   * @param relY Y coord
   * @param raster Raster to be printed
   * @param otherImage The XIF text element to be rasterized
   * @param printRegion If printable region differs from BBOX
   * @throws IOException Error
   */
  public void printRaster (final int relX, final int relY,
                           final Raster2 raster, final Object otherImage,
                           final Rectangle printRegion) throws IOException
  {
    // The cast means callers must pass an XifTextElement as otherImage, otherwise a
    // ClassCastException is thrown before the null check on the raster.
    XifTextElement text = (XifTextElement)otherImage;
    int dpi1=MetacodeImage.getDefaultDpi();
    // A null raster produces no output at all.
    if (raster!=null)
    {
      int xOffset = 0;
      int yOffset = 0;
      int width;
      int height;

      // The image size is the text bbox unless a separate printable region is given, in which case
      // only that region's width and height are used; the position always comes from relX and
      // relY.
      if (printRegion == null)
      {
        width = text.getBboxWidth ();
        height = text.getBboxHeight ();
      }
      else
      {
        width = printRegion.width;
        height = printRegion.height;
      }
      // make an XIF image element
      XifImageElement xifImage =
        new XifImageElement (relX,
                             relY,
                             width,
                             height,
                             text.getColor (),
                             raster,
                             dpi1,
                             1.0,
                             XifImageDrawMode.TRANSPARENT);

      // Rasterized text bypasses the record buffer and goes to the page writer as an image, drawn
      // transparently in the text color at the default image dpi with scale 1.0.
      this.metaContext.addImageElement (xifImage);
    }
  }

  /**
   * Write out text
   *
   * @param relX X coordinate
   * @param relY Y coordinate
   * @param text Text to write
   * @param cellWidth Cell width
   * @param rawBytes bytes for text.  null to use text
   * @param start Offset into rawBytes
   * @param length Number of bytes
   * @param textPrintDirection direction
   * @param color not used here
   * @param printRegion Size of actually printable area if different than BBOX
   * @throws IOException Error
   */
  public void printText(final int relX, final int relY,
                        final CharSequence text,
                        final int cellWidth,
                        final byte[] rawBytes,
                        int start, int length,
                        final XifTextPrintDirection textPrintDirection,
                        final Object color,
                        final Rectangle printRegion)
    throws IOException
  {

    // Called back from the XIF font's writeText during processText, so font, inkName,
    // printDirection, bboxX, bboxWidth and coordSys already hold the current element's values.
    DebugContext dc=printTextDebugContext;
    dc.entry ();
    Point p = new Point (relX, relY);
    // Moves the XIF bbox corner to the text origin in meta raster coordinates, as worked out in
    // adjustTextOrigin.
    p = adjustTextOrigin (p, cellWidth);

    // setup control byte and current destination position
    byte ccByte = this.pageInfo.getHeaderInfo ().getPrintCc ();
    // The skip control byte is sent only while firstRecord is true; later records get 0 here.
    byte firstRecordCc = 0;
    if (this.firstRecord)
      firstRecordCc = this.pageInfo.getHeaderInfo ().getSkipCh1Cc ();

    // get font number
    int metaFontId = this.pageInfo.getFontIndex (this.font.getFontName ());
    // get the color number
    int inkId = -1;

    // Highlight inks are placeholders that are swapped for the handler's configured highlight
    // colors. Because the field itself is overwritten, later printText calls for the same element
    // see the resolved ink rather than the placeholder.
    if (this.inkName.exactlyMatches (MetaInkName.HIGHLIGHT_ON))
    {
      inkName = colorMapper.findInkName (colorMapper.getHighlightOnColor ());
    }
    else if (this.inkName.exactlyMatches (MetaInkName.HIGHLIGHT_OFF))
    {
      inkName = colorMapper.findInkName (colorMapper.getHighlightOffColor ());
    }

    // findInkName can return null for a highlight color it does not know; the ink then becomes the
    // default and inkId stays -1, which means no explicit ink in the record.
    if (this.inkName == null)
      this.inkName = MetaInkName.DEFAULT_INK;
    else
    {
      // The ink id comes from the same getFontIndex lookup used for the font, keyed by the ink's
      // full name.
      inkId = this.pageInfo.getFontIndex (this.inkName.getFullName ());
    }

    // a single black color means the default color
    if (this.pageInfo.getInkList () != null &&
        this.pageInfo.getInkList ().size () == 1)
    {
      String colorName = (String)this.pageInfo.getInkList ().get (0);
      if (new MetaInkName (colorName).matches (new MetaInkName ("black")))
        inkId = -1;
    }

    // create byte array
    byte[] metaText = null;

    // text is in meta code?
    if (this.metaFontInUse && rawBytes != null)
    {
      metaText = rawBytes;
    }
    else
    {
      // Each character keeps its low 8 bits only when it is at most 0xFF. For example 'A' (0x41)
      // becomes byte 0x41, while U+20AC does not fit, is logged as "20ac" and is written as '?'. A
      // failure while logging is swallowed so the rest of the text is still converted.
      int len = text.length ();
      metaText = new byte[len];
      // map into c8
      for (int i = 0; i < len; i++)
      {
        char ch = text.charAt (i);
        int c8 = ch & 0xff;
        if (c8 != ch)
        {
          try
          {
            final NoMatchForUnicodeMessage clusterReportMessage =
              new NoMatchForUnicodeMessage (Integer.toHexString (ch));
            metaContext.getComponent().getLogHandler().
            log (clusterReportMessage, unicodeLogProperties);
          }
          catch (Exception e)
          {
            // logging failures are ignored
          }
          c8 = '?';
        }
        metaText[i] = (byte)c8;
      }
      // The caller's start and length refer to rawBytes only, so they are reset to cover the whole
      // freshly built array.
      start = 0;
      length = metaText.length;
    }
    if (dc.isEnabled (9))
    {
      dc.log (9, "set cc byte -->" + ccByte);
      dc.log (9,
              "currentOrientation -->" + this.printDirection);
      dc.log (9,
              "Font Name ="+this.font.getFontName()+" Index =" + metaFontId);
      dc.log (9,
              "Color Name ="+this.inkName+" Index = " + inkId);
      dc.log (9,
              "Xpos (in meta coordsys )= " + p.x);
      dc.log (9,
              "Ypos (in meta coordsys )= " + p.y);
      dc.log (9, "Text = " + text);
    }

    // Portrait and inverse portrait shift the next text offset by the bbox width; the landscape
    // orientations add nothing.
    Orientation or = this.font.getOrientation ();
    int rotateXShift =0;
    if (or.isSameOrientation (Orientation.PORTRAIT) ||
        or.isSameOrientation (Orientation.INVERSE_PORTRAIT))
    {
      rotateXShift=this.bboxWidth;
    }

    // The inverse orientations reverse the bytes in place. When rawBytes is used, this changes the
    // caller's array.
    if (or.isSameOrientation (Orientation.INVERSE_PORTRAIT))
    {
      if (dc.isEnabled (9))
        dc.log (9,
            "inverseWord for FntOrientation =  INVERSE_PORTRAIT");

      this.reverseBytes (metaText, start, length);
    }
    else if (or.isSameOrientation (Orientation.INVERSE_LANDSCAPE))
    {
      if (dc.isEnabled (9))
        dc.log (9,
            "inverseWord for FntOrientation =  INVERSE_LANDSCAPE");

      this.reverseBytes (metaText, start, length);
    }

    // The first record is written without any previous position; later records also receive the
    // previous textOffset and the current bboxX for the compression scheme.
    if (this.firstRecord)
      this.recordBuffer.writeTextFirst (firstRecordCc,
                                        ccByte,
                                        metaFontId,
                                        this.printDirection,
                                        inkId,
                                        p.x,
                                        p.y,
                                        metaText,
                                        start,
                                        length);
    else
    {
      this.recordBuffer.writeText (firstRecordCc,
                                   ccByte,
                                   metaFontId,
                                   this.printDirection,
                                   inkId,
                                   p.x,
                                   p.y,
                                   metaText,
                                   start,
                                   length,
                                   this.textOffset,
                                   this.bboxX);
    }

    // For example bboxX 1000 with bboxWidth 300 gives 1300 under portrait and 1000 under
    // landscape. firstRecord is still true for every callback of the first element, so those all
    // go through writeTextFirst.
    this.textOffset = this.bboxX + rotateXShift;
  }


  /**
   * need to adjust origin depends on the text orientation
   * @param bboxUpperLeft the XIF bbox upper left corner
   * @param cellWidth upper left corner
   * @return adjusted origin
   */
  private final Point adjustTextOrigin (final Point bboxUpperLeft,
                                        final int cellWidth)
  {
    // Chooses the baseline offset from print direction and font orientation, scaling font metrics
    // by metaDpi. Example: LEFT_TO_RIGHT with PORTRAIT, corner (100, 200) and max descender 3
    // gives (100, 200 + 3*240 = 920) before the flip below. If the direction or orientation
    // matches no branch, p stays at (0, 0).
    DebugContext dc=printTextDebugContext;
    dc.entry();
    Point p = new Point ();
    Orientation or = this.font.getOrientation ();
    int miniPtSize = metaDpi;
    if (this.printDirection.equals (XifTextPrintDirection.LEFT_TO_RIGHT))
    {
      if (or.isSameOrientation (Orientation.PORTRAIT))
      {
        p.x = bboxUpperLeft.x;
        // use the max_descender
        p.y = bboxUpperLeft.y +
        ( this.font.getMaxDescender ()) * miniPtSize;
      }
      else if (or.isSameOrientation (
        Orientation.INVERSE_PORTRAIT))
      {
        if (dc.isEnabled (9))
          dc.log (9,
              "1.FntOrientation.INVERSE_PORTRAIT NEED case to verify!!");

        p.x = bboxUpperLeft.x;
        p.y = bboxUpperLeft.y +
        ( this.font.getMaxDescender ()) * miniPtSize;
      }
      else if (or.isSameOrientation (Orientation.LANDSCAPE))
      {
        p.x = bboxUpperLeft.x;
        p.y = bboxUpperLeft.y +
        ( this.font.getMaxDescender ()) * miniPtSize;
      }
      else if (or.isSameOrientation (Orientation.INVERSE_LANDSCAPE))
      {
        p.x = bboxUpperLeft.x;
        p.y = bboxUpperLeft.y +
        ( this.font.getMaxDescender ()) * miniPtSize;
      }
    }
    else if (this.printDirection.equals (XifTextPrintDirection.RIGHT_TO_LEFT))
    {
      if (or.isSameOrientation (Orientation.PORTRAIT))
      {
        p.x = bboxUpperLeft.x -
        ( this.font.getMaxAscender ()) * miniPtSize;
        p.y = bboxUpperLeft.y;
      }
      else if (or.isSameOrientation (
        Orientation.INVERSE_PORTRAIT))
      {
        // Right-to-left inverse portrait is the only case that moves x back by the cell width, for
        // example cellWidth 10 gives x minus 2400.
        p.x = bboxUpperLeft.x - cellWidth * miniPtSize;
        // use the max_ascender
        p.y = bboxUpperLeft.y +
        ( this.font.getMaxAscender ()) * miniPtSize;
      }
      else if (or.isSameOrientation (Orientation.LANDSCAPE))
      {
        p.x = bboxUpperLeft.x -
        ( this.font.getMaxAscender ()) * miniPtSize;
        p.y = bboxUpperLeft.y;
        if (dc.isEnabled (9))
          dc.log (9,
              "2.FntOrientation.LANDSCAPE NEED case to verify!!");
      }
      else if (or.isSameOrientation (Orientation.INVERSE_LANDSCAPE))
      {
        p.x = bboxUpperLeft.x -
        ( this.font.getMaxAscender ()) * miniPtSize;
        // add the cell height
        p.y = bboxUpperLeft.y + (cellWidth + 1) * miniPtSize;
        if (dc.isEnabled (9))
          dc.log (9,
              "3.FntOrientation.INVERSE_LANDSCAPE NEED case to verify!!");
      }
    }
    else if (this.printDirection.equals (XifTextPrintDirection.BOTTOM_TO_TOP))
    {
      if (or.isSameOrientation (Orientation.PORTRAIT))
      {
        p.x = bboxUpperLeft.x -
        ( this.font.getMaxAscender ()) * miniPtSize;
        p.y = bboxUpperLeft.y;
      }
      else if (or.isSameOrientation (
        Orientation.INVERSE_PORTRAIT))
      {
        // use the max_descender
        p.x = bboxUpperLeft.x;
        p.y = bboxUpperLeft.y +
        ( this.font.getMaxDescender ()) * miniPtSize;
        if (dc.isEnabled (9))
          dc.log (9,
              "4. FntOrientation.INVERSE_PORTRAIT NEED case to verify!!");
      }
      else if (or.isSameOrientation (Orientation.LANDSCAPE))
      {
        p.x = bboxUpperLeft.x -
        ( this.font.getMaxAscender ()) * miniPtSize;
        p.y = bboxUpperLeft.y;
      }
      else if (or.isSameOrientation (Orientation.INVERSE_LANDSCAPE))
      {
        p.x = bboxUpperLeft.x -
        ( this.font.getMaxAscender ()) * miniPtSize;
        // add the cell height
        p.y = bboxUpperLeft.y + (cellWidth + 1) * miniPtSize;
        if (dc.isEnabled (9))
          dc.log (9,
              "5. FntOrientation.INVERSE_LANDSCAPE NEED case to verify!!");
      }
    }
    else if (this.printDirection.equals (XifTextPrintDirection.TOP_TO_BOTTOM))
    {
      if (or.isSameOrientation (Orientation.PORTRAIT))
      {
        p.x = bboxUpperLeft.x -
        ( this.font.getMaxAscender ()) * miniPtSize;
        p.y = bboxUpperLeft.y;
        if (dc.isEnabled (9))
          dc.log (9,
              "6.FntOrientation.INVERSE_LANDSCAPE NEED case to verify!!");
      }
      else if (or.isSameOrientation (
        Orientation.INVERSE_PORTRAIT))
      {
        // use the max_descender
        p.x = bboxUpperLeft.x;
        p.y = bboxUpperLeft.y +
        ( this.font.getMaxDescender ()) * miniPtSize;
        if (dc.isEnabled (9))
          dc.log (9,
              "7.FntOrientation.INVERSE_PORTRAIT NEED case to verify!!");
      }
      else if (or.isSameOrientation (Orientation.LANDSCAPE))
      {
        p.x = bboxUpperLeft.x -
        ( this.font.getMaxAscender ()) * miniPtSize;
        p.y = bboxUpperLeft.y;
        if (dc.isEnabled (9))
          dc.log (9,
              "8.FntOrientation.LANDSCAPE NEED case to verify!!");
      }
      else if (or.isSameOrientation (Orientation.INVERSE_LANDSCAPE))
      {
        p.x = bboxUpperLeft.x -
        ( this.font.getMaxAscender ()) * miniPtSize;
        // add the cell height
        p.y = bboxUpperLeft.y + (cellWidth + 1) * miniPtSize;
      }
    }

    // Flips y against the page origin, for example origin y 3000 and p.y 920 give 2080, then
    // converts the point to the meta coordinate system.
    p.y = this.pageInfo.getOrigin ().y - p.y;
    // convert into meta Coord System
    p = coordSys.convert (p);

    // adjust into raster coordinates and return result
    p.x -= pageInfo.getExtent ().x;
    // Text subtracts one more y unit than convertShapePosition does for lines and shades.
    p.y -= pageInfo.getExtent ().y + 1;

    return p;
  }

  /**
   * Invert 8 bit text in place.
   *
   * @param b input text
   * @param start starting offset into input text
   * @param length length of input text
   */
  private final void reverseBytes (final byte[] b, final int start,
                                   final int length)
  {
    // reverse text, 8 bit version
    for (int f = 0; f < length / 2; f++)
    {
      // Swaps bytes from the two ends of the range [start, start+length) toward the middle; with
      // an odd length the middle byte stays put. Example: "abcde" with start 2 and length 3
      // becomes "abedc".
      byte tb = b[start + (length - 1) - f];
      b[start + (length - 1) - f] = b[start + f];
      b[start + f] = tb;
    }
  }


  /**
   * Places a line or shade bbox in meta raster coordinates; xifWidth is used only for logging.
   */
  private final Point convertShapePosition(
    final int xifPosX1, final int xifPosY1,int xifWidth, int xifHeight)
  {
    DebugContext dc=lineShadePosDebugContext;
    dc.entry();
    // flip y coordinates
    Point bbox = new Point (xifPosX1, xifPosY1);
    // y is flipped using the bbox's far edge, origin.y - y - height. For example origin 3000, y
    // 500 and height 100 give 2400, so the returned point is the converted corner the block
    // writers start from.
    bbox.y = this.pageInfo.getOrigin ().y - xifPosY1 - xifHeight;
    // convert into meta Coord System
    bbox = coordSys.convert (bbox);

    // adjust into raster coordinates and return result
    bbox.x -= pageInfo.getExtent ().x;
    // Unlike adjustTextOrigin there is no extra minus one on y here.
    bbox.y -= pageInfo.getExtent ().y;
    if (dc.isEnabled (9))
    {
      dc.log (9, "input xif position==>(" + xifPosX1 + ", "
              + xifPosY1 + ")");
      dc.log (9, "input xif (width,height)==>(" + xifWidth + ", "
              + xifHeight + ")");
      dc.log (9, "return top line/shade Pos in meta Coordsys==> (" + bbox.x + ", "
              + bbox.y + ") ");
    }
    dc.exit();
    return bbox;
  }

  /**
   * Process a text element
   *
   * @param element text to be processed
   * @param coordSys the corresponding coordinate system
   * @param workArea work area
   * @throws SelverixException e
   */
  public void processText(final XifTextElement element,
                          final CoordSys coordSys,
                          final XifWorkArea workArea) throws SelverixException
  {
    // Per-element entry point: it resets the font state, picks the font and ink, stores geometry
    // in fields, then lets the XIF font call back printText or printRaster.
    DebugContext dc=processTextDebugContext;
    dc.entry();
    try
    {
      int outputDpi = imageDpi;
      this.defaultFontUsed = false;
      this.fontMissing = false;
      this.fontErrorMessage = null;
      this.metaFontInUse = false;
      this.printDirection = element.getPrintDirection ();
      MfctXifFont xifFont = element.getFont ();
      // Cleared so that the resource lookup below runs unless the input meta font is taken
      // directly.
      this.font = null;
      // The META entry of the font's output font table is handed to writeText unchanged.
      MetaOutputFont outputFont =
        (MetaOutputFont)xifFont.getOutputFontTable ().getOutputFont (OutputFontType.META);

      // A null name means the MFCT has no mapping for this font, and the fallbacks below apply.
      String fontName = this.metaContext.getResourceHandler3 ().getOutputFontName (xifFont);
      if (fontName == null)
      {
        if (xifFont.getFontType ().equals (MfctXifFont.TYPE_META))
        {
          // input is a meta font, strip the name prefix
          fontName = ((MetaMfctXifFont)xifFont).getName ().substring (12);
          this.font = ((MetaMfctXifFont)xifFont).getFont ();
          this.metaFontInUse = true;
          if (dc.isEnabled (9))
            dc.log (9, "no font mapping table defined in mfct, use input fonts !");
        }
        else
        {
          if (dc.isEnabled (9))
            dc.log (9, "no font mapping table defined in mfct, use default output font !");
          // Non-meta input fonts fall back to a resolved default name, and only this path marks
          // defaultFontUsed.
          fontName = this.metaContext.getResourceHandler3 ().resolveFontName (xifFont);
          this.defaultFontUsed = true;
        }
      }

      if (this.font == null)
      {
        // If getParsedResource returns null for the name, the NullPointerException is wrapped as a
        // generic text error.
        this.font = this.metaContext.getResourceHandler3 ().getParsedResource (fontName).getFont ();
        // Only the default-font path checks for a missing font; a null font from a mapped name is
        // left in place here.
        if (this.font == null && this.defaultFontUsed)
        {
          this.fontMissing = true;
          this.fontErrorMessage = "Text needs to use default Metacode font " + fontName
            + " but the font resource is missing";
          throw new Exception (this.fontErrorMessage);
        }
      }

      // Ink is looked up from the element color first, then from the "metaInkName" extra property,
      // then the default ink, so inkName is never null afterwards.
      this.inkName = colorMapper.findInkName (element.getColor ());
      if (this.inkName == null)
      {
        this.inkName = (MetaInkName)element.getExtraProperty ("metaInkName");
        if (this.inkName == null)
          this.inkName = MetaInkName.DEFAULT_INK;
      }

      // This coordinate system replaces any earlier one, including one set by a line or shade
      // call.
      this.coordSys = coordSys;
      int baseLineX = element.getBaseLineX ();
      int baseLineY = element.getBaseLineY ();
      this.bboxX = element.getBboxX ();
      this.bboxWidth = element.getBboxWidth ();
      // The writer passes itself, so writeText calls back printText or printRaster with the fields
      // set above. Input dpi comes from the coordinate system and output dpi is the default image
      // dpi.
      xifFont.writeText (this, element, outputFont, coordSys.getInputDpi (), outputDpi,
                         baseLineX, baseLineY, this.printDirection, element, workArea,
                         this.metaContext.getComponent ().getMfctSession ());
      // Reached only if writeText returns normally, so a failing first element leaves firstRecord
      // true.
      this.firstRecord = false;
    }
    catch (Exception e)
    {
      // Every failure, including logging and font problems, comes out as a SelverixException; only
      // a missing default font keeps its specific message.
      if (this.fontMissing)
        throw new SelverixException (e, this.fontErrorMessage);
      throw new SelverixException (e, "Error handling text ");
    }
  }

  /**
   * get orientation not from meta
   * @param element line to be process
   * @param coordSys the corresponding coordinate system
   * @throws SelverixException e
   */

  public void processLineNotFromMeta(XifLineElement element, CoordSys coordSys) throws SelverixException
  {
    // Draws a generic XIF line as meta shape records, choosing horizontal or vertical from its
    // converted size.
    DebugContext dc=lineNotFromMetaDebugContext;
    dc.entry();
    try
    {
      if (this.coordSys == null)
      {
        this.coordSys = coordSys;
      }

      if (element != null)
      {
        int xifPosX1 = element.getBboxX();
        int xifPosY1 = element.getBboxY();
        int xifWidth = element.getBboxWidth();
        int xifHeight = element.getBboxHeight();

        Point bbox1 = convertShapePosition(xifPosX1, xifPosY1, xifWidth, xifHeight);

        // A dimension that converts to 0 is raised to 1 so that a hairline still produces at least
        // one row or column.
        int width = this.coordSys.convert (xifWidth);
        int height = this.coordSys.convert (xifHeight);
        if(width==0)
          width=1;
        if(height==0)
          height=1;

        // Only a strictly taller bbox counts as vertical; a square one is drawn as horizontal.
        boolean isHorizontal=true;
        // if height greater than width, it is a vertical line
        if(height>width)
          isHorizontal=false;



        // The ink comes only from the element color; highlight inks are translated the same way as
        // for text, and an unknown ink leaves inkId at -1.
        MetaInkName inkName=colorMapper.findInkName (element.getColor ());
        int inkId=-1;
        if (inkName != null && inkName.exactlyMatches (MetaInkName.HIGHLIGHT_ON))
          inkName = colorMapper.findInkName (colorMapper.getHighlightOnColor ());

        else if (inkName != null && inkName.exactlyMatches (MetaInkName.HIGHLIGHT_OFF))
          inkName = colorMapper.findInkName (colorMapper.getHighlightOffColor ());

        if (inkName != null)
          inkId=this.pageInfo.getFontIndex (inkName.getFullName());


        XifLineElement.LinePattern linePattern = element.getLinePattern();
        printJoinedLine(width, height, linePattern, inkId, bbox1,isHorizontal);
      }
    }
    catch (Exception e)
    {
      if(dc.isEnabled(9))
        dc.log(9,e.getLocalizedMessage());
      throw new SelverixException(e,"Error handling lines not from meta");
    }
    dc.exit();
  }

  /**
   * process joined lines
   * @param width in meta dpi
   * @param height in meta dpi
   * @param linePattern line pattern
   * @param inkId ink id
   * @param bbox1 position in meta coordinates
   * @param isHorizontal is horizontal line
   */

  private final void printJoinedLine(int width,
                                     int height,
                                     XifLineElement.LinePattern linePattern,
                                     int inkId,
                                     Point bbox1,
                                     boolean isHorizontal)
    throws SelverixException
  {
    // Turns the line pattern into draw and skip lengths and dispatches to one of four printers by
    // solid/broken and horizontal/vertical.
    DebugContext dc=processLineDebugContext;
    dc.entry();
    try{
      int drawLength=0;
      int skipLength=0;

      if(linePattern!=null)
      {
        int drawAmount=linePattern.getDrawAmount();
        int skipAmount=linePattern.getSkipAmount();
        // Integer division truncates, for example a pattern of draw 1920 and skip 960 gives 8 and
        // 4, a pair printHorizontalBrokenLines knows, while amounts below 240 both become 0 and
        // the line is treated as solid.
        drawLength=drawAmount/240;
        skipLength=skipAmount/240;


      }
      boolean bBrokenLines=true;

      // the pattern could be 0,0 that is a simple line
      if(drawLength==0&&skipLength==0)
        bBrokenLines=false;

      if(!bBrokenLines&&isHorizontal)
      {
        if(dc.isEnabled(9))
          dc.log(9,"process Horizontal Solid Lines");
        printHorizontalSolidLines(width,height,inkId,bbox1);
      }
      else if(bBrokenLines&&isHorizontal)
      {
        if(dc.isEnabled(9))
          dc.log(9,"process Horizontal Broken Lines");
        printHorizontalBrokenLines(width,height,drawLength,skipLength,inkId,bbox1);
      }
      else if(!bBrokenLines&&!isHorizontal)
      {
        if(dc.isEnabled(9))
          dc.log(9,"Process Vertical solid Line Not directly from MetaParser! ");
        printVerticalSolidLines(width,height,inkId,bbox1);
      }
      else if(bBrokenLines&&!isHorizontal)
      {
        if(dc.isEnabled(9))
          dc.log(9,"Process Vertical Broken Line Not directly from MetaParser! ");
        printVerticalBrokenLines(width,height,drawLength,skipLength,inkId,bbox1);
      }
    }
     catch (Exception e)
     {
       if(dc.isEnabled(9))
         dc.log(9,e.getLocalizedMessage());
       throw new SelverixException(e,"Error process joined line from meta");
     }
    dc.exit();
  }


  /**
   * Process a meta code mapped shade
   *
   * @param lineShadeBbox Height and width of shade
   * @param coordSys Coordinate system
   * @param shapeId Code used to draw shade
   * @param lineShadeInkName Color to draw with
   * @throws SelverixException e
   */
  public void processMappedShade(
    final XifShadeElement lineShadeBbox, final CoordSys coordSys,
    final int shapeId, final MetaInkName lineShadeInkName)
    throws SelverixException
  {
    // Uses the caller's shape id and ink for every block instead of the element's extra
    // properties; the ink is not checked for highlight values.
    DebugContext dc=shadeFromMetaDebugContext;
    dc.entry();
    try{
      if (this.coordSys == null)
        this.coordSys = coordSys;

      int xifPosX1 = lineShadeBbox.getBboxX();
      int xifPosY1 = lineShadeBbox.getBboxY();
      int xifWidth = lineShadeBbox.getBboxWidth();
      int xifHeight = lineShadeBbox.getBboxHeight();

      Point bbox1 = convertShapePosition(xifPosX1, xifPosY1, xifWidth, xifHeight);

      int colorId=-1;
      if(lineShadeInkName != null)
        colorId=this.pageInfo.getFontIndex (lineShadeInkName.getFullName());

      if(dc.isEnabled(9))
      {
        dc.log(9,"start to process mapped SHADE !");
        dc.log(9,"start posX (xifDPI)==>"+xifPosX1+"(  in metaDpi:"+bbox1.x+")");
        dc.log(9,"start posY (xifDPI)==>"+xifPosX1+"(  in metaDpi:"+bbox1.y+")");
        dc.log(9,"Width(xifDPI)==>"+(xifWidth)+"(  in metaDpi:"+(xifWidth/240)+")");
        dc.log(9," height (xifDPI)==>"+(xifHeight)+"(  in metaDpi:"+(xifHeight/240)+")");
        dc.log(9,"shapeID ==>"+shapeId);
        dc.log(9,"ink name==>"+lineShadeInkName);
        dc.log(9,"colorIndex==>"+colorId);
      }

      // Mapped shades always go through printShadeBlocks, whatever their joined flag.
      if (lineShadeBbox != null)
        printShadeBlocks(lineShadeBbox,colorId,bbox1,shapeId);
    }
    catch (Exception e)
    {
      throw new SelverixException(e,"Error handling Shade from meta!");
    }
  }



  /**
   * Process shade
   *
   * @param element Shade to process
   * @param coordSys Coordinate system
   * @param shapeId Code used to draw shade
   * @param fromMeta True if object was derived from meta, false otherwise
   * @throws SelverixException Error
   */
  public void processShadeFromMeta(final XifShadeElement element,
                                   final CoordSys coordSys,
                                   final int shapeId,boolean fromMeta)
    throws SelverixException
  {
    // Draws a shade either as tiled blocks or, for separate shades parsed from meta, as a single
    // shape record.
    DebugContext dc=shadeFromMetaDebugContext;
    dc.entry();
    try
    {
      if (this.coordSys == null)
      {
        this.coordSys = coordSys;
      }

      int xifPosX1 = element.getBboxX();
      int xifPosY1 = element.getBboxY();
      int xifWidth = element.getBboxWidth();
      int xifHeight = element.getBboxHeight();

      Point bbox1=convertShapePosition(xifPosX1, xifPosY1, xifWidth, xifHeight);
      int inkId = -1;
      MetaInkName inkName=null;

      // Only shades derived from meta carry an ink, taken from the "metaInkName" property; other
      // shades are written with inkId -1.
      if (fromMeta)
        inkName = (MetaInkName)element.getExtraProperty ("metaInkName");

      if (inkName != null && inkName.exactlyMatches (MetaInkName.HIGHLIGHT_ON))
        inkName = colorMapper.findInkName (colorMapper.getHighlightOnColor ());
      else if (inkName != null && inkName.exactlyMatches (MetaInkName.HIGHLIGHT_OFF))
        inkName = colorMapper.findInkName (colorMapper.getHighlightOffColor ());


      if (inkName != null)
        inkId = pageInfo.getFontIndex (inkName.getFullName ());

      if(dc.isEnabled(9))
      {
        dc.log(9,"start to process SHADE from meta!");
        dc.log(9,"start posX (xifDPI)==>"+xifPosX1+"(  in metaDpi:"+bbox1.x+")");
        dc.log(9,"start posY (xifDPI)==>"+xifPosX1+"(  in metaDpi:"+bbox1.y+")");
        dc.log(9,"Width(xifDPI)==>"+(xifWidth)+"(  in metaDpi:"+(xifWidth/240)+")");
        dc.log(9," height (xifDPI)==>"+(xifHeight)+"(  in metaDpi:"+(xifHeight/240)+")");
        dc.log(9,"shapeID ==>"+shapeId);
        dc.log(9,"ink name==>"+inkName);
        dc.log(9,"colorIndex==>"+inkId);
      }

      // Joined shades are always tiled with printShadeBlocks; a separate shade is written as one
      // shape record only when it came from meta, otherwise it is tiled as well.
      if(element!=null&&element.isJoined())
      {
        printShadeBlocks(element,inkId,bbox1,shapeId);
      }
      else if(element!=null&&!element.isJoined())
      {
        if(fromMeta)
        {
          printLineOrShade((XifElement)element,inkId,bbox1,shapeId);
        }
        else
        {
          printShadeBlocks(element,inkId,bbox1,shapeId);
        }
      }
    }
    catch (Exception e)
    {
      throw new SelverixException(e,"Error handling Shade from meta!");
    }

  }



  /**
   * Process meta line
   *
   * @param element Line to process
   * @param coordSys Coordinate system
   * @throws SelverixException e
   */
  public void processLineFromMeta(final XifLineElement element,
                          final CoordSys coordSys) throws SelverixException
  {

    // Draws a line parsed from meta. Separate lines become one shape record with the shade id
    // stored on the element; joined lines go through printJoinedLine.
    DebugContext dc=lineFromMetaDebugContext;
    dc.entry();
    try
    {
      if (this.coordSys == null)
      {
        this.coordSys = coordSys;
      }


      int xifPosX1 = element.getBboxX();
      int xifPosY1 = element.getBboxY();
      int xifWidth = element.getBboxWidth();
      int xifHeight = element.getBboxHeight();
      Point bbox1=convertShapePosition(xifPosX1, xifPosY1, xifWidth, xifHeight);

      if(dc.isEnabled(9))
      {
        dc.log(9,"start to process Line from meta!");
        dc.log(9,"start posX (xifDPI)==>"+xifPosX1+"(  in metaDpi:"+bbox1.x+")");
        dc.log(9,"start posY (xifDPI)==>"+xifPosX1+"(  in metaDpi:"+bbox1.y+")");
        dc.log(9,"Width(xifDPI)==>"+(xifWidth)+"(  in metaDpi:"+(xifWidth/240)+")");
        dc.log(9," height (xifDPI)==>"+(xifHeight)+"(  in metaDpi:"+(xifHeight/240)+")");
      }
      // Unlike processLineNotFromMeta, the size is derived by dividing by 240 rather than through
      // coordSys, for example 2400 becomes 10. The results are used only for joined lines.
      int width=xifWidth/240;
      int height=xifHeight/240;

      MetaInkName inkName=null;
      int inkId=-1;

        if(element!=null&&!element.isJoined())
        {
          // The "shadeId" property is unboxed, so a separate line without it throws and is
          // reported as "Error line from meta".
          int metaShapeId=(Integer)element.getExtraProperty("shadeId");
          inkName = (MetaInkName)element.getExtraProperty("metaInkName");
          if(dc.isEnabled(9))
            dc.log(9," inkName-->"+inkName);

          if (inkName != null && inkName.exactlyMatches (MetaInkName.HIGHLIGHT_ON))
            inkName = colorMapper.findInkName (colorMapper.getHighlightOnColor ());
          else if (inkName != null && inkName.exactlyMatches (MetaInkName.HIGHLIGHT_OFF))
            inkName = colorMapper.findInkName (colorMapper.getHighlightOffColor ());


          if (inkName != null)
            inkId = pageInfo.getFontIndex (inkName.getFullName ());
          printLineOrShade(element,inkId,bbox1,metaShapeId);

           if(dc.isEnabled(9))
          {
            dc.log(9,"resloved inkName-->"+inkName);
            dc.log(9,"colorIndex-->"+inkId);
          }
        }
        else if(element!=null&&element.isJoined())
        {
          inkName=(MetaInkName)element.getExtraProperty("metaInkName");
          if (inkName != null && inkName.exactlyMatches (MetaInkName.HIGHLIGHT_ON))
            inkName = colorMapper.findInkName (colorMapper.getHighlightOnColor ());
          else if (inkName != null && inkName.exactlyMatches (MetaInkName.HIGHLIGHT_OFF))
            inkName = colorMapper.findInkName (colorMapper.getHighlightOffColor ());

          if (inkName != null)
            inkId = pageInfo.getFontIndex (inkName.getFullName ());
          XifLineElement.LinePattern linePattern = element.getLinePattern();

          boolean isHorizontalLine=true;

          // The orientation comes from the stored "isHorzontalLineShade" property rather than from
          // the bbox proportions.
          if(element!=null)
            isHorizontalLine =(Boolean)element.getExtraProperty("isHorzontalLineShade");
          printJoinedLine(width,height,linePattern,inkId,bbox1,isHorizontalLine);
        }
    }
    catch(Exception e)
    {
      throw new SelverixException(e,"Error line from meta");
    }
  }



  /**
   * Print a set of shade blocks
   *
   * @param shadeElement Element to print
   * @param inkId ink id
   * @param bbox1 upper right corner
   * @param shapeId Code used to draw shade
   * @throws IOException Error
   */
  private final void printShadeBlocks(XifShadeElement shadeElement,
                                      int inkId,
                                      Point bbox1,
                                      int shapeId)
    throws IOException
  {
    // Tiles a shade with remapped blocks at most 512 wide and 1024 thick; every block is written
    // with the caller's shape id and the remap bytes for its own size.
    DebugContext dc=joinedShadeDebugContext;
    dc.entry();
    int width=coordSys.convert (shadeElement.getBboxWidth());
    int height=coordSys.convert (shadeElement.getBboxHeight());

    boolean bHorizontal=true;
    // The orientation is decided from the unconverted XIF bbox, and only a strictly taller bbox
    // counts as vertical.
    if(shadeElement.getBboxWidth()<shadeElement.getBboxHeight())
      bHorizontal=false;
    if(dc.isEnabled(9))
    {
      dc.log(9,"Shade (x,y,width,height)==>("+bbox1.x+", "+bbox1.y+", "+width+", "+height+")");
      dc.log(9,"Shade ID==>"+shapeId);
      dc.log(9,"colorIndex ==>"+inkId);
    }
    int printPosX=bbox1.x;
    int printPosY=bbox1.y;
    int left_width=width;
    int left_thickness=height;
    // p is a new point, so the caller's bbox1 is not moved. Rows advance by adding to y, whereas
    // the horizontal line printers subtract from y.
    Point p=new Point(printPosX,printPosY);
    do
    {
      // Example: width 1200 and height 1500 produce one 1024-thick row of blocks 512, 512 and 176
      // wide, then move y down by 1024 and write a 476-thick row of the same widths. A 476-thick
      // block is encoded as 480 by buildRemapBytes.
      while (left_thickness >= 1024)
      {
        while (left_width >= 512)
        {

          byte remapBytes[] = buildRemapBytes (512,1024);
          writeRemappedShape(bHorizontal,remapBytes, inkId, p,shapeId);
          left_width -= 512;
          p.x+=512;
          if(dc.isEnabled(9))
          {
            dc.log(9,"Update print position x=="+p.x+", y=="+p.y);
            dc.log(9,"left width == "+left_width);
            dc.log(9,"left thickness == "+left_thickness);
          }
        }
        // The last block of a row is narrower than 512; p.x is not advanced for it because the row
        // ends and x is reset.
        if(left_width>0)
          writeRemappedShape(bHorizontal,buildRemapBytes(left_width,1024), inkId, p,shapeId);

        p.x = printPosX;
        p.y += 1024;
        left_thickness -= 1024;
        left_width = width;
        if(dc.isEnabled(9))
        {
          dc.log(9,"Update print position x=="+p.x+"y=="+p.y);
          dc.log(9,"left width == "+left_width);
          dc.log(9,"left thickness == "+left_thickness);
        }
      }
      // The final row is thinner than 1024 and starts with the full width again, because
      // left_width was reset after each full row or was never reduced.
      if (left_thickness > 0) //the remain part
      {

        if(dc.isEnabled(9))
        {
          dc.log(9,"remain height =="+">"+left_thickness);
          dc.log(9,"width     ==>"+left_width);
          dc.log(9,"printPos==>"+p);
        }
        while (left_width >= 512)
        {
          byte remapBytes[] = buildRemapBytes (512,left_thickness);
          writeRemappedShape (bHorizontal, remapBytes, inkId, p, shapeId);
          left_width -= 512;
          p.x += 512;
          if(dc.isEnabled(9))
          {
            dc.log(9,"Update print position x=="+p.x+"y=="+p.y);
            dc.log(9,"left width == "+left_width);
            dc.log(9,"left thickness == "+left_thickness);
          }
        }
        if(left_width>0)
        {
          byte remapBytes[] = buildRemapBytes (left_width, left_thickness);
          writeRemappedShape (bHorizontal, remapBytes, inkId, p, shapeId);
        }
      }
    }while(false);
    dc.exit();
  }

  /**
    * Process line or shade
    *
    * @param obj Line or shade to process
    * @param inkId Color to print in
    * @param bbox1 upper left corner
    * @param shapeId Code used to draw shade
    * @throws IOException Error
    */
   private final void printLineOrShade(XifElement obj,
                                       int inkId,
                                       Point bbox1,
                                       int shapeId)
     throws IOException
   {
     // Writes a separate line or shade as one shape record, with or without remap bytes depending
     // on the element's "createdByFormsx" property.
     DebugContext dc=noneJoinedShadeDebugContext;
     dc.entry();
     // set cc byte
     byte ccByte = this.pageInfo.getHeaderInfo ().getPrintCc ();
     byte firstRecordCc = 0;
     if (this.firstRecord)
       firstRecordCc = this.pageInfo.getHeaderInfo ().getSkipCh1Cc ();

      // The extra properties are unboxed, so an element missing "createdByFormsx" or
      // "isHorzontalLineShade" throws a NullPointerException.
      if(obj!=null&&(Boolean)obj.getExtraProperty("createdByFormsx")==true ) {

        boolean bHorizontal =
            (Boolean) obj.getExtraProperty("isHorzontalLineShade");
        if(!bHorizontal&&(shapeId>=43&&shapeId<=63))// for be on the left top position
        {
          // vertical shapes 43 to 63 need their position adjusted by the shape height
          FontShape metaShape=FontShape.getShape(shapeId);
          // This changes the caller's bbox1 in place, moving it up by the shape's height.
          bbox1.y-=metaShape.getHeight();

        }
        if (this.firstRecord)
          this.recordBuffer.writeFormsxLineFirst(firstRecordCc, ccByte,
                                                 bHorizontal, inkId, bbox1.x,
                                                 bbox1.y, shapeId,
                                                 false, 0, 0);
        else
          this.recordBuffer.writeFormsxLine(firstRecordCc, ccByte, bHorizontal,
                                            inkId, bbox1.x, bbox1.y, shapeId,
                                            false, 0, 0);
        if(dc.isEnabled(9))
        {
          dc.log(9," write Line/Shade by formsx !");
          dc.log(9,"isFirstRecord==>"+this.firstRecord);
          dc.log(9,"absPos("+bbox1.x+", "+bbox1.y+")");
          dc.log(9,"shapeId==>"+shapeId);
          dc.log(9,"colorIndex==>"+inkId);
        }

      }else if(obj!=null&&(Boolean)obj.getExtraProperty("createdByFormsx")==false){

        boolean bHorizontal =
            (Boolean) obj.getExtraProperty("isHorzontalLineShade");

        if(!bHorizontal&&(shapeId>=43&&shapeId<=63))// for be on the left top position
        {
          // vertical shapes 43 to 63 need their position adjusted by the shape height
          FontShape metaShape=FontShape.getShape(shapeId);
          bbox1.y-=metaShape.getHeight();

        }
        // The property named first byte is passed in the first remap slot and the second in the
        // second, matching the order writeRemappedShape uses for buildRemapBytes output (index 0,
        // then index 1).
        int byte1=(Integer)obj.getExtraProperty("firstByteOfMetacode08");
        int byte0=(Integer)obj.getExtraProperty("secondByteOfMetacode08");
        if (this.firstRecord)
          this.recordBuffer.writeFormsxLineFirst(firstRecordCc, ccByte,
                                                 bHorizontal, inkId, bbox1.x,
                                                 bbox1.y, shapeId,
                                                 true, byte1, byte0);
        else
          this.recordBuffer.writeFormsxLine(firstRecordCc, ccByte, bHorizontal,
                                            inkId, bbox1.x, bbox1.y, shapeId,
                                            true, byte1, byte0);
        if(dc.isEnabled(9))
        {
          dc.log(9," write Line/Shade by metaCode08 remap !");
          dc.log(9,"isFirstRecord==>"+this.firstRecord);
          dc.log(9,"absPos("+bbox1.x+", "+bbox1.y+")");
          dc.log(9,"shapeId==>"+shapeId);
          dc.log(9,"colorIndex==>"+inkId);
          dc.log(9,"remapByte[]==>"+byte1+", "+byte0);
        }
        dc.exit();
      }
    }



  /**
   * Writes a single shape record with no remap bytes, choosing the first-record writer while
   * firstRecord is true.
   */
  private final void writeShapeRecord(boolean isHorizontal,int inkId, Point p,int shapeId)
    throws IOException
  {
    DebugContext dc=formsxLineDebugContext;
    dc.entry();

    // set cc byte
    byte ccByte = this.pageInfo.getHeaderInfo ().getPrintCc ();
    byte firstRecordCc = 0;
    if (this.firstRecord)
      firstRecordCc = this.pageInfo.getHeaderInfo ().getSkipCh1Cc ();

    if (this.firstRecord)
      this.recordBuffer.writeFormsxLineFirst (firstRecordCc, ccByte,
                                              isHorizontal, inkId,
                                              p.x, p.y, shapeId,
                                              false, 0, 0);
    else
      this.recordBuffer.writeFormsxLine (firstRecordCc, ccByte, isHorizontal,
                                         inkId,
                                         p.x, p.y, shapeId, false, 0, 0);

    dc.exit();
  }


  /**
   * Print a meta code05 mapped shade
   *
   * @param isHorizontal True is shade if horizontal, false if shade is
   *  vertical
   * @param remapBytes Byte 1 and byte 00 for meta code remap
   * @param inkId color id
   * @param p position
   * @param shapeId Code used to draw shade
   * @throws IOException Error
   */
  private final void writeRemappedShape (final boolean isHorizontal,
                                         final byte[] remapBytes,
                                         int inkId,
                                         final Point p,
                                         final int shapeId) throws
    IOException
  {


    // remapBytes[0] holds the low byte and remapBytes[1] the high byte from buildRemapBytes, and
    // they are passed to the record in that order.
    DebugContext dc=metaCodeRemapDebugContext;
    dc.entry();
    // set cc byte
    byte ccByte = this.pageInfo.getHeaderInfo ().getPrintCc ();
    byte firstRecordCc = 0;
    if (this.firstRecord)
      firstRecordCc = this.pageInfo.getHeaderInfo ().getSkipCh1Cc ();



    if (this.firstRecord)
      this.recordBuffer.writeFormsxLineFirst (firstRecordCc, ccByte,
                                              isHorizontal, inkId,
                                              p.x, p.y, shapeId,
                                              true, remapBytes[0],
                                              remapBytes[1]);
    else
      this.recordBuffer.writeFormsxLine (firstRecordCc, ccByte, isHorizontal,
                                         inkId,
                                         p.x, p.y, shapeId, true,
                                         remapBytes[0], remapBytes[1]);

    dc.exit();
  }

  /**
   * Build meta code05 remap bytes
   *
   * @param remapWidth Width of rectangle
   * @param remapHeight Height of rectangle
   * @return Array of two remap bytes
   */
      private final byte[] buildRemapBytes(int remapWidth, int remapHeight)
      {
        DebugContext dc=remapBytesDebugContext;
        dc.entry();
        byte[] remapByte = new byte[2];
        // Shift binds tighter than OR, so the height term is moved to bits 9 and up before OR-ing
        // it with the width term in bits 0 to 8. Example: width 176 and height 476 give 336 | (128
        // - 60) << 9 = 336 | 34816 = 35152 (0x8950), so index 0 is 0x50 and index 1 is 0x89; 512
        // by 1024 encodes as 0. Width 1..512 and height 1..1024 keep both terms inside their
        // fields, and the height is rounded up to a multiple of 8.
        int remap = (512 - remapWidth) | (128 - (remapHeight + 7) / 8) << 9;

        // high byte goes to index 1, low byte to index 0
        int bytes2 = (remap & 0xff00) >> 8;
        remapByte[1] = (byte)bytes2;
        int bytes1 = remap&0xff;
        remapByte[0] = (byte)bytes1;
        if(dc.isEnabled(9))
        {
          dc.log(9,"(width, height)==> ( "+remapWidth+", "+remapHeight+")");
          dc.log(9,"remap==>"+remap);
          dc.log(9,"byte1 ==>"+remapByte[1]);
          dc.log(9,"byte0 ==>"+remapByte[0]);
        }
        dc.exit();
        return remapByte;
      }

  private final void printVerticalBrokenLines(int width,int height,int drawAmount,int skipAmount,int inkId,Point p)
    throws IOException
  {
    DebugContext dc=verticalBrokenLinesDebugContext;
    dc.entry();
    if(dc.isEnabled(1))
      dc.log(1, "printVerticalBrokenLines not done yet!");
    dc.exit();
  }

  /**
   * print Vertical Solid Lines directly from metaparser
   * @param width in meta dpi
   * @param height in meta dpi
   * @param inkId ink id
   * @param p left top pos
   * @throws IOException That's bad
   */

  private final void printVerticalSolidLines(int width,
                                             int height,
                                             int inkId,
                                             Point p)
    throws IOException
  {
    // Fills a vertical line with 512-wide columns followed by one narrower column. Each column is
    // stacked downward from 1024-high blocks, then one block of the largest multiple of 8 left,
    // then a final block for a remainder of 1 to 7.
    DebugContext dc=verticalSolidLinesDebugContext;
    dc.entry();
    boolean bHorizontal=false;
    int left_width=width;
    int left_thickness = height;


    if(dc.isEnabled(9))
      dc.log(9,"Line (x,y,width,height)==>("+p.x+", "+p.y+", "+left_width+", "+left_thickness+")");
    int mappedShapeId=42;
    int printPosX=p.x;
    int printPosY=p.y;
    // use pos key to keep track the print pos
    Point pos=new Point(printPosX,printPosY);
    int featureWidth=512;
    int featureHeight=1024;
    // A line narrower than 512 skips this loop and is handled by the remaining-width branch below
    // with its real width.
    while ( left_thickness > 0 && left_width >= featureWidth)
    {
      if(dc.isEnabled(9))
        dc.log(9,"mappedShapeId = "+"0x2a");
      // print for 1024 height, for 512 width
      while (left_thickness >= featureHeight)
      {
        byte remapBytes[] = new byte[2];
        remapBytes = this.buildRemapBytes (featureWidth, featureHeight);
        writeRemappedShape(bHorizontal,remapBytes, inkId, pos,mappedShapeId);
        left_thickness -= featureHeight;
        pos.y+=featureHeight;
      }
      // for 8*y
      if (left_thickness >= 8 )
      {
        int index = left_thickness / 8;
        int newBlockHeight = index * 8;
        byte remapBytes[] = new byte[2];
        remapBytes = this.buildRemapBytes (featureWidth, newBlockHeight);
        writeRemappedShape(bHorizontal,remapBytes, inkId, pos,mappedShapeId);
        left_thickness -= newBlockHeight;
        pos.y+=newBlockHeight;
      }
      // for 8 remap
      if (left_thickness > 0)
      {
        // A remainder of 1 to 7 is still encoded as an 8-high block, but with a shape id chosen
        // from the table for that remainder, and the position is raised by that shape's height
        // before writing.
        int newBlockHeight=8;
        if(left_thickness==7)
          mappedShapeId=0x3f;
        else if(left_thickness==6)
          mappedShapeId=0x3c;
        else if(left_thickness==5)
          mappedShapeId=0x39;
        else if(left_thickness==4)
          mappedShapeId=0x36;
        else if(left_thickness==3)
          mappedShapeId=0x33;
        else if(left_thickness==2)
          mappedShapeId=0x30;
        else if(left_thickness==1)
          mappedShapeId=0x2d;

        FontShape formsxShape=FontShape.getShape(mappedShapeId);
        pos.y-=formsxShape.getHeight();

        byte remapBytes[] = new byte[2];
        remapBytes = this.buildRemapBytes (featureWidth, newBlockHeight);
        writeRemappedShape(bHorizontal,remapBytes, inkId, pos,mappedShapeId);
      }
      pos.x+=featureWidth;
      // The next column restarts at the original top with the full height.
      pos.y=printPosY;
      left_width-=featureWidth;
      left_thickness=height;
    }

    // for remain width
    if(left_thickness>0&&left_width>0)
    {
      // print remain width * height
      mappedShapeId=0x2a;
      if(dc.isEnabled(9))
        dc.log(9,"mappedShapeId = "+"0x2a");
      while(left_thickness>=featureHeight)
      {
        byte remapBytes[] = new byte[2];
        remapBytes=buildRemapBytes(left_width,featureHeight);
        writeRemappedShape(bHorizontal, remapBytes, inkId, pos, mappedShapeId);
        left_thickness-=featureHeight;
        pos.y+=featureHeight;
      }
      // for 8*y
      if (left_thickness >= 8 )
      {
        int index = left_thickness / 8;
        int newBlockHeight = index * 8;
        byte remapBytes[] = new byte[2];
        remapBytes = this.buildRemapBytes (left_width, newBlockHeight);
        writeRemappedShape(bHorizontal,remapBytes, inkId, pos,mappedShapeId);
        left_thickness -= newBlockHeight;
        pos.y+=newBlockHeight;
      }
      //for remain thickness < 8
      if(left_thickness>0)
      {
        int newBlockHeight=8;
        if(left_thickness==7)
          mappedShapeId=0x3f;
        else if(left_thickness==6)
          mappedShapeId=0x3c;
        else if(left_thickness==5)
          mappedShapeId=0x39;
        else if(left_thickness==4)
          mappedShapeId=0x36;
        else if(left_thickness==3)
          mappedShapeId=0x33;
        else if(left_thickness==2)
          mappedShapeId=0x30;
        else if(left_thickness==1)
          mappedShapeId=0x2d;

        if(dc.isEnabled(9))
          dc.log(9,"mappedShapeId ="+mappedShapeId);

        FontShape formsxShape=FontShape.getShape(mappedShapeId);
        pos.y-=formsxShape.getHeight();

        byte remapBytes[] = new byte[2];
        remapBytes = this.buildRemapBytes (left_width, newBlockHeight);
        writeRemappedShape(bHorizontal,remapBytes, inkId, pos,mappedShapeId);
        left_thickness=0;
        left_width=0;
      }
    }
  }

  private final void printHorizontalBrokenLines(int width,int height,int drawAmount,int skipAmount,int inkId,Point p)
    throws IOException
  {
    DebugContext dc=horizontalSolidLinesDebugContext;
    dc.entry();
    if(dc.isEnabled(9))
      dc.log(9,"Line (x,y,width,height)==>("+p.x+", "+p.y+", "+width+", "+height+")");


    // Handles only the draw/skip pairs (8,4) and (16,8) for the 8-thick tier, (4,2) and (16,8) for
    // the 4-thick tier, and (4,2) and (16,8) for the 2-thick tier. Any other pair writes nothing,
    // and each tier runs at most once.
    int searchShapeId=-1;
    Point pos=new Point(p.x,p.y);
    int left_width=width;
    int left_thickness=height;
    if(drawAmount==8&&skipAmount==4){
      searchShapeId=0x1b;
    }
    else if(drawAmount==16&&skipAmount==8)
    searchShapeId=0x1e;


    if(searchShapeId>0)
    {
      // Pattern shapes are tiled in 32-wide blocks; after a tier succeeds, x returns to the start
      // and y is set relative to the original p, not to pos.
      if(printMappedShapes(32,8,left_width,left_thickness,searchShapeId,true,inkId,pos))
      {
        left_thickness-=8;
        if (left_thickness < 0)
          left_thickness = 0;
        pos.x = p.x;
        pos.y = p.y - 8;
      }
    }

    searchShapeId=-1;

    if(drawAmount==4&&skipAmount==2)
    {
      searchShapeId = 0x1a;
    }
    else if(drawAmount==8&&skipAmount==4)
    {
      searchShapeId = -1;

    }
    else  if(drawAmount==16&&skipAmount==8){
        searchShapeId = 0x1d;
    }
    // if stable is found
    if(searchShapeId>0)
    {
      if(printMappedShapes(32,4,left_width,left_thickness,searchShapeId,true,inkId,pos))
      {
        left_thickness-=4;
        if (left_thickness < 0)
          left_thickness = 0;
        pos.x = p.x;
        pos.y = p.y - 4;
      }
    }
    // if specialized shapes not find
    searchShapeId=-1;

    // this is for the simple line, 1 pts serial broken line
    if(drawAmount==4&&skipAmount==2)
    {
      searchShapeId = 0x19;
    }
    else if(drawAmount==8&&skipAmount==4)
    {
      searchShapeId = -1;
    }
    else if(drawAmount==16&&skipAmount==8)
    {
      searchShapeId = 0x1c;
    }

    if(searchShapeId>0)
    {
      if(printMappedShapes(32,2,left_width,left_thickness,searchShapeId,true,inkId,pos))
      {
        left_thickness-=2;
        if (left_thickness < 0)
          left_thickness = 0;
        pos.x = p.x;
        pos.y = p.y - 2;
      }
    }

    if(left_thickness>0)
    {
    if(dc.isEnabled(1))
      dc.log(1,"printThinHorizontalBrokenLine not done yet!");

    }
  }

  /**
  * print mapped formsx shape.
  * @param formsx_block_width width of one shape block
  * @param formsx_block_height height of one shape block
  * @param left_width width to print
  * @param left_thickness thickness left to print
  * @param shapeId shape id
  * @param bHorizontal is horizontal
  * @param inkId ink id
  * @param pos print position, advanced while printing
  * @return true only if the left_thickness has been reduced
  */
   private final boolean  printMappedShapes(int formsx_block_width,
                                           int formsx_block_height,
                                           int left_width,
                                           int left_thickness,
                                           int shapeId,
                                           boolean bHorizontal,
                                           int inkId,
                                           Point pos)
     throws IOException
   {
     // Returns false without writing when the thickness left is below the block height. Otherwise
     // it writes whole blocks as plain shape records, moving the caller's pos right, then covers
     // any leftover width with one remapped block. Example: width 1200 with 512-wide blocks gives
     // two plain records and one remapped block 176 wide.
     DebugContext dc=horizontalSolidLinesDebugContext;
      dc.entry();
      boolean breturn=false;

      if(left_thickness>=formsx_block_height)
      {
        if(dc.isEnabled(9))
        {
          dc.log(9,"mappedShapeId = "+shapeId);
        }

        while (left_width >= formsx_block_width)
        {
          writeShapeRecord(bHorizontal, inkId,pos, shapeId);
          left_width -= formsx_block_width;
          pos.x+=formsx_block_width;
        }
        //remaining pts
        if(left_width>0)
        {
          // Go for MetaCode05
          byte remapBytes[] = new byte[2];
          remapBytes=this.buildRemapBytes (left_width, formsx_block_height);
          // The remapped leftover is always written as horizontal, whatever bHorizontal says.
          writeRemappedShape(true,remapBytes,inkId,pos,shapeId);
        }
        breturn=true;
      }
      return breturn;
    }


  /**
   * print normal x-lines or *y lines only
   * @param width in meta dpi
   * @param height in meta dpi
   * @param inkId ink id
   * @param p start position (left-top in meta coordinate system)
   * @throws IOException That's bad
   */
   private final void printHorizontalSolidLines(int width,int height,int inkId,Point p)
    throws IOException
  {
      // Draws a horizontal line as stacked passes 8, 4 and 2 thick, each tiled 512 wide with its
      // own shape id, moving y up by the pass thickness and x back to the start after each pass.
      DebugContext dc=horizontalSolidLinesDebugContext;
      dc.entry();
    if(dc.isEnabled(9))
      dc.log(9,"Line (x,y,width,height)==>("+p.x+", "+p.y+", "+width+", "+height+")");
    // round an odd thickness up to an even one

    if(height!=height/2<<1)
      height+=1;

    Point pos=new Point(p.x,p.y);
    int left_width=width;
    int left_thickness=height;
    // Example: height 14 gives one 8-thick pass, then one 4-thick pass, then one 2-thick pass.
    // printMappedShapes cannot return false here because each loop runs only while the thickness
    // left is at least its block height.
    while(left_thickness>=8)
    {
      // print x * 8
      if (printMappedShapes (512, 8, left_width, left_thickness, 0x18, true, inkId, pos))
      {
        left_thickness -= 8;
        if(left_thickness<0)
          left_thickness=0;
        pos.x=p.x;
        pos.y-=8;
      }
    }


    while(left_thickness>=4)
    {
      // print x * 4
      if (printMappedShapes (512, 4, left_width, left_thickness, 0x17, true, inkId, pos))
      {
        left_thickness -= 4;
        if(left_thickness<0)
          left_thickness=0;
        pos.x=p.x;
        pos.y-=4;
      }
    }

    while (left_thickness >= 2)
    {
      // print x * 2
      if (printMappedShapes (512, 2, left_width, left_thickness, 0x16, true, inkId, pos))
      {
        left_thickness -= 2;
        if (left_thickness < 0)
          left_thickness = 0;
        pos.x = p.x;
        pos.y -= 2;
      }
    }
  }

  /**
   * Returns false so ITextWriter callers treat this writer as not supporting rotated text;
   * orientation reaches the output only through the font's Orientation handled in printText and
   * adjustTextOrigin.
   */
  @Override
  public boolean supportRotatedText() {
    return false;
  }

}
