/*
 * Orders the elements of one page for output. On the first nextElement call it gathers the
 * elements of the referenced forms, placing each on the page with its form's rotation and offset,
 * and then the page's own elements. It splits them into horizontal and vertical sets. Horizontal
 * elements are grouped by origin Y, with groups in ascending Y and each group in ascending X.
 * Vertical elements, meaning upright lines and text printed top-to-bottom or bottom-to-top, are
 * grouped by origin X and kept in descending Y within each group. nextElement then returns one
 * element per call, all horizontal groups before any vertical ones, and returns null once both
 * sets are used up.
 */
package com.selverix.d2e.transform.component.meta.generator;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifBarcodeElement;
import com.selverix.d2e.transform.common.xif.XifElement;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifFormType;
import com.selverix.d2e.transform.common.xif.XifImageDrawMode;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifShadeDirection;
import com.selverix.d2e.transform.common.xif.XifShadeElement;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.common.xif.layer.FlattenedXifElementInfo;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorToRaster;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.color.ColorValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.raster.Raster2;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

public class FormElementArranger {
  /**
   * Parent debug context; elementDebugContext below is its child and is the one the rotate methods
   * log through.
   */
  private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.f");

  private static final DebugContext elementDebugContext = Debug.getDC(debugContext, "updateElementOnForm");

  /**
   * Supplies the form references, their flattened elements and the page elements, and receives the
   * images rasterized from form vector elements.
   */
  private PageMetaWriter formSource; //form renderer

  private MetaGeneratorSettings settings = null;

  /**
   * Set once the horizontal groups are used up, after which advance serves the vertical groups.
   * Neither flag is ever reset, so an instance yields its sequence only once.
   */
  private boolean firstPassDone = false;

  private boolean secondPassDone = false;

  /**
   * Each entry is a Vector of elements sharing one origin X, kept in descending Y order by
   * insertSorted; entry i always matches key i in verticalKeys.
   */
  private Vector verticalGroups = null; //list of vertical groupings, ordered by X value

  private Vector verticalKeys = null; //ordered list of X values corresponding to the vertical groups

  /**
   * Each entry is a Vector of elements sharing one origin Y, kept in ascending X order; it stays
   * index-aligned with horizontalKeys.
   */
  private Vector horizontalGroups = null; //list of horizontal groupings, ordered by Y value

  private Vector horizontalKeys = null; //ordered list of Y values corresponding to the horizontal groups

  private int verticalGroupIndex; //index of the current group being processed

  private int verticalItemIndex; //index of the current item being processed within the current group

  /**
   * Cursor over horizontalGroups and over the items of the current horizontal group, used by
   * advance before the vertical cursors.
   */
  private int horizontalGroupIndex;

  private int horizontalItemIndex;

  /**
   * Resolution for rasterizing vector elements; with 72000 XIF units per inch, one pixel spans 240
   * units.
   */
  private static final int DPI = 300;
  private static final int XIF_UNITS_PER_INCH = 72000;

  /**
   * Only stores its inputs; the groups are built on the first nextElement call, so the writer
   * should hold its forms and page elements by then.
   */
  public FormElementArranger(PageMetaWriter in_formRenderer, MetaGeneratorSettings in_settings) {
    formSource = in_formRenderer;
    settings = in_settings;
  }

  /**
   * Picks the grouping coordinate: the baseline point for text and the bounding-box corner for
   * lines, shades and images. Any other type, such as a barcode (type 17), leaves the point at
   * 0,0, so all such elements share the key 0.
   */
  private final Point getElementOrigin(XifElement in_el) {
    Point orgPoint = new Point();

    switch (in_el.getType()) {
      case 0: // text
        orgPoint.x = ((XifTextElement) in_el).getBaseLineX();
        orgPoint.y = ((XifTextElement) in_el).getBaseLineY();
        break;
      case 1: // line
        orgPoint.x = ((XifLineElement) in_el).getBboxX();
        orgPoint.y = ((XifLineElement) in_el).getBboxY();
        break;
      case 6: // shade
        orgPoint.x = ((XifShadeElement) in_el).getBboxX();
        orgPoint.y = ((XifShadeElement) in_el).getBboxY();
        break;
      case 7: // image
        orgPoint.x = ((XifImageElement) in_el).getBboxX();
        orgPoint.y = ((XifImageElement) in_el).getBboxY();
        break;
    }

    return orgPoint;
  }

  /**
   * Decides which set an element joins; anything not matched below, images and barcodes included,
   * counts as horizontal.
   */
  private final boolean isVerticalElement(XifElement in_el) {
    boolean isVertical = false;

    switch (in_el.getType()) {
      case 1: // line
        XifLineElement xifLine = (XifLineElement) in_el;

        // Equal width and height counts as vertical, so a square line goes to the vertical set.
        if (xifLine.getBboxWidth() > xifLine.getBboxHeight())
          isVertical = false;
        else
          isVertical = true;

        break;
      case 6: // shade
        isVertical = false;
        break;
      case 0: // text
        XifTextPrintDirection printDir = ((XifTextElement) in_el).getPrintDirection();

        if (printDir.equals(XifTextPrintDirection.BOTTOM_TO_TOP) || printDir.equals(XifTextPrintDirection.TOP_TO_BOTTOM))
          isVertical = true;

        break;
    }

    return isVertical;
  }

  /**
   * Public entry point; each call returns the next element in arranged order, or null when both
   * passes are finished.
   */
  public XifElement nextElement() {
    XifElement retVal = null;

    // Groups are built only once; later calls just move the cursors forward.
    if (verticalGroups == null || horizontalGroups == null) {
      buildGroups();
    }

    retVal = advance();

    return retVal;
  }

  /**
   * Fills both group lists from scratch: form elements first, then the page's own elements. Each
   * element is routed by isVerticalElement into its set through addToGroups.
   */
  private final void buildGroups() {
    verticalGroups = new Vector();
    horizontalGroups = new Vector();

    verticalKeys = new Vector();
    horizontalKeys = new Vector();

    XifElement next = null;

    // The reference list is fetched again at each loop test, and a null list just skips the form
    // loop.
    for (int refCount = 0; formSource.getFormRefElements() != null && refCount < formSource.getFormRefElements()
        .size(); refCount++) {
      XifFormRefElement nextRef = (XifFormRefElement) formSource.getFormRefElements().get(refCount);

      // With pass-through enabled, metacode forms are left out of the arrangement altogether.
      if (settings.getFormOptions().getEnableFrmPassThrough() && nextRef.getForm().getFormType() == XifFormType.METACODE_FRM) {
        continue;
      }
      // Each flattened entry carries the element plus the rotation degree and bounding box of the
      // form placement it comes from.
      Vector flattenedElements = formSource.getResourceHandler3().getFlattenedElements(nextRef);

      for (int formCount = 0; formCount < flattenedElements.size(); formCount++) {
        FlattenedXifElementInfo info = (FlattenedXifElementInfo) flattenedElements.get(formCount);

        // For a vector element this returns the original element after its rasterized image has
        // been handed to the writer, so the type check below drops it.
        next = rotateFlattenedElement(info);

        // vector elements have already been added as images
        if (next.getType() != 13) {
          if (isVerticalElement(next))
            addToGroups(next, verticalGroups, verticalKeys, true);
          else
            addToGroups(next, horizontalGroups, horizontalKeys, false);
        }
      }
    }

    // Page elements are already in page coordinates and are grouped without rotation; elements of
    // type 8 are left out.
    for (int elementCount = 0; elementCount < formSource.getXifPage().getElementCount(); elementCount++) {
      next = formSource.getXifPage().getElement(elementCount);

      if (next.getType() != 8) {
        if (isVerticalElement(next))
          addToGroups(next, verticalGroups, verticalKeys, true);
        else
          addToGroups(next, horizontalGroups, horizontalKeys, false);
      }
    }
  }

  /**
   * Maps a point given relative to a form box into the page for a quarter-turn rotation. Example
   * with box x=1000, y=2000, width=500, height=300 and point 100,50: at 90 this gives 1250,2100;
   * at 180, 1400,2250; at 270, 1050,2400; any other degree just offsets it, to 1100,2050.
   */
  private final Point rotatePoint(int in_degree, Rectangle in_bbox, int in_rotateX, int in_rotateY) {
    Point rotatePoint = null;

    if (in_degree == 90)
      rotatePoint = new Point(in_bbox.x + in_bbox.height - in_rotateY, in_bbox.y + in_rotateX);
    else if (in_degree == 180)
      rotatePoint = new Point(in_bbox.x + in_bbox.width - in_rotateX, in_bbox.y + in_bbox.height - in_rotateY);
    else if (in_degree == 270)
      rotatePoint = new Point(in_bbox.x + in_rotateY, in_bbox.y + in_bbox.width - in_rotateX);
    else
      rotatePoint = new Point(in_bbox.x + in_rotateX, in_bbox.y + in_rotateY);

    return rotatePoint;
  }

  /**
   * Each quarter turn moves the direction one step clockwise through LEFT_TO_RIGHT, TOP_TO_BOTTOM,
   * RIGHT_TO_LEFT and BOTTOM_TO_TOP. For example, 270 degrees takes LEFT_TO_RIGHT through three
   * steps to BOTTOM_TO_TOP.
   */
  private final XifTextPrintDirection rotatePrintDirection(int in_degree,
                                                           XifTextPrintDirection in_oriDirection) {
    XifTextPrintDirection newPrintDirection = in_oriDirection;
    // Integer division drops any remainder, so 45 degrees gives zero turns and the direction is
    // returned unchanged.
    int turns = in_degree / 90;
    while (turns != 0) {

      if (newPrintDirection.equals(XifTextPrintDirection.LEFT_TO_RIGHT)) {
        newPrintDirection = XifTextPrintDirection.TOP_TO_BOTTOM;
      } else if (newPrintDirection.equals(XifTextPrintDirection.TOP_TO_BOTTOM)) {
        newPrintDirection = XifTextPrintDirection.RIGHT_TO_LEFT;
      } else if (newPrintDirection.equals(XifTextPrintDirection.RIGHT_TO_LEFT)) {
        newPrintDirection = XifTextPrintDirection.BOTTOM_TO_TOP;
      } else if (newPrintDirection.equals(XifTextPrintDirection.BOTTOM_TO_TOP)) {
        newPrintDirection = XifTextPrintDirection.LEFT_TO_RIGHT;
      }

      turns--;
    }

    return newPrintDirection;
  }

  /**
   * Rasterizes a form's vector element into a black mask image, places it with the form rotation,
   * and adds it to the writer directly rather than returning it. An empty result adds nothing.
   */
  private final void rotateVectorElement(XifVectorElement in_el, int in_degree, Rectangle in_bbox) {
    CoordSys sys;
    // The coordinate system starts at the configured page origin and converts 72000 units per inch
    // to 300 dpi.
    sys = new CoordSys(settings.getOrigin().x, settings.getOrigin().y, XIF_UNITS_PER_INCH, DPI, 0);

    XifImageElement img = vectorToImage(in_el, sys);
    if (img == null)
      return;
    XifElement updEl = rotateImageElement(img, in_degree, in_bbox);

    formSource.addImageElement((XifImageElement) updEl);

  }

  /**
   * Builds a page-placed copy of a text element. The bounding box is only offset by the form
   * origin and keeps its size, while the baseline point goes through rotatePoint and the print
   * direction is turned.
   */
  private final XifElement rotateTextElement(XifTextElement in_textEL,
                                             int in_degree,
                                             Rectangle in_bbox) {
    XifElement result = null;

    XifTextPrintDirection newPrintDir = null;
    newPrintDir = rotatePrintDirection(in_degree, in_textEL.getPrintDirection());
    // This also changes the print direction on the source element itself, not just on the copy.
    in_textEL.setPrintDirection(newPrintDir);

    // Compute new Bbox X and Y in form
    int newBboxX = in_bbox.x + in_textEL.getBboxX();
    int newBboxY = in_bbox.y + in_textEL.getBboxY();

    //Bbox width and height of text don't change
    int newBboxW = in_textEL.getBboxWidth();
    int newBboxH = in_textEL.getBboxHeight();

    // The baseline, unlike the box above, is rotated about the form box, so the two can differ for
    // non-zero degrees.
    Point newBaseLinePoint = rotatePoint(in_degree, in_bbox, //
                                         in_textEL.getBaseLineX(), //
                                         in_textEL.getBaseLineY());
    byte[] origText = in_textEL.getOriginalText();
    int pelLength = (int) in_textEL.getPelLength();
    int text_extra_wsp = in_textEL.getInterCharAdjust();
    int text_wsp = in_textEL.getSpaceWidth();

    XifTextElement updEl = new XifTextElement(origText, //
                                              newBboxX, //
                                              newBboxY, //
                                              newBboxW, //
                                              newBboxH, //
                                              newBaseLinePoint.x, //
                                              newBaseLinePoint.y, //
                                              pelLength, //
                                              newPrintDir, //
                                              text_extra_wsp, //
                                              text_wsp);

    // Color, font and decoded text are not constructor parameters, so they are copied afterwards.
    updEl.setColor(in_textEL.getColor());
    updEl.setFont(in_textEL.getFont());
    updEl.setText(in_textEL.getText());

    result = updEl;
    return result;
  }

  /**
   * Places a barcode on the page: at 90 degrees the box is offset and its sides swapped, at 180 it
   * is only offset, and at 270 it is also mirrored across the form width. Other degrees only
   * offset it and are logged.
   */
  private final XifElement rotateBarcodeElement(final XifBarcodeElement in_barcodeEl,
                                                final int in_degree,
                                                final Rectangle in_bbox) {
    DebugContext dc = elementDebugContext;
    dc.entry();

    XifBarcodeElement result = null;
    int newW = 0;
    int newH = 0;
    int newX = 0;
    int newY = 0;

    if (dc.isEnabled(9))
      dc.log(9, "NEED case to verify!!---> rotation degree " + in_degree);

    if (in_degree == 90) {
      newX = in_bbox.x + in_barcodeEl.getBboxX();
      newY = in_bbox.y + in_barcodeEl.getBboxY();
      newW = in_barcodeEl.getBboxHeight();
      newH = in_barcodeEl.getBboxWidth();
    } else if (in_degree == 180) {
      newX = in_bbox.x + in_barcodeEl.getBboxX();
      newY = in_bbox.y + in_barcodeEl.getBboxY();
      newW = in_barcodeEl.getBboxWidth();
      newH = in_barcodeEl.getBboxHeight();
    } else if (in_degree == 270) {
      // Example at 270 degrees: bbox.y=1000, bbox width=500, element X=100, width=300 gives
      // newY = 1000 + 500 - 100 - 300 = 1100. Width and height are swapped.
      newX = in_bbox.x + in_barcodeEl.getBboxY();
      newY = in_bbox.y + in_bbox.width - in_barcodeEl.getBboxX() - in_barcodeEl.getBboxWidth();
      newW = in_barcodeEl.getBboxHeight();
      newH = in_barcodeEl.getBboxWidth();
    } else {
      newX = in_bbox.x + in_barcodeEl.getBboxX();
      newY = in_bbox.y + in_barcodeEl.getBboxY();
      newW = in_barcodeEl.getBboxWidth();
      newH = in_barcodeEl.getBboxHeight();

      if (dc.isEnabled(9))
        dc.log(9, "ERROR!!---> invalid rotation degree, ignore it " + in_degree);
    }

    try {
      // The new rotation adds the form degree to the barcode's own rotation. If construction
      // throws, the trace is printed and null is returned.
      result = new XifBarcodeElement(in_barcodeEl.getAttribute(), newX, newY,
                                     newW, newH, in_barcodeEl.getData(), in_barcodeEl.getColor(),
                                     in_barcodeEl.getRotation() + in_degree);
    } catch (Exception e) {
      e.printStackTrace();
    }

    dc.exit();

    return result;
  }

  /**
   * Places an image on the page with the same box rules as barcodes, then rebuilds the element so
   * it owns its image data. Only the rotation angle is recorded; the pixels are not turned here.
   */
  private final XifElement rotateImageElement(final XifImageElement in_imgEl,
                                              final int in_degree,
                                              final Rectangle in_bbox) {
    DebugContext dc = elementDebugContext;
    dc.entry();

    XifImageElement updEl = null;
    int newW = 0;
    int newH = 0;
    int newX = 0;
    int newY = 0;

    if (in_degree == 90) {
      if (dc.isEnabled(9))
        dc.log(9, "NEED case to verify!!---> rotation degree " + in_degree);
      newX = in_bbox.x + in_imgEl.getBboxX();
      newY = in_bbox.y + in_imgEl.getBboxY();
      newW = in_imgEl.getBboxHeight();
      newH = in_imgEl.getBboxWidth();
    } else if (in_degree == 180) {
      if (dc.isEnabled(9))
        dc.log(9, "NEED case to verify!!---> rotation degree " + in_degree);
      newX = in_bbox.x + in_imgEl.getBboxX();
      newY = in_bbox.y + in_imgEl.getBboxY();
      newW = in_imgEl.getBboxWidth();
      newH = in_imgEl.getBboxHeight();
    } else if (in_degree == 270) {
      // Example at 270 with form x=1000, y=2000, width=500 and image x=100, y=50, width=300: newX
      // = 1000 + 50 = 1050 and newY = 2000 + 500 - 100 - 300 = 2100.
      newX = in_bbox.x + in_imgEl.getBboxY();
      newY = in_bbox.y + in_bbox.width - in_imgEl.getBboxX() - in_imgEl.getBboxWidth();
      newW = in_imgEl.getBboxHeight();
      newH = in_imgEl.getBboxWidth();
    } else {
      newX = in_bbox.x + in_imgEl.getBboxX();
      newY = in_bbox.y + in_imgEl.getBboxY();
      newW = in_imgEl.getBboxWidth();
      newH = in_imgEl.getBboxHeight();
      if (in_degree != 0) {
        if (dc.isEnabled(9))
          dc.log(9, "ERROR!!---> invalid rotation degree, ignored " + in_degree);
      }
    }

    // A device image is duplicated and keeps its precise horizontal and vertical dpi.
    D2eImage d2eImg = in_imgEl.getD2eImage();
    if (d2eImg != null) {
      updEl = new XifImageElement(newX, newY, newW, newH, d2eImg.duplicate());
      updEl.setDpiPrecise(in_imgEl.getHorizontalDpiPrecise(), //
                          in_imgEl.getVerticalDpiPrecise());
    } else {
      // copy raster, which is passed by ref
      Raster2 oriRaster = in_imgEl.getRaster();
      // Otherwise the raster is rebuilt from a copy of its CCITT RLE compressed bytes, so the new
      // element does not share that byte array with the source.
      byte[] oriCompr = oriRaster.getCompressedData(Raster2.COMPRESSION_CCITT_RLE);
      byte[] comprCopy = new byte[oriCompr.length];
      System.arraycopy(oriCompr, 0, comprCopy, 0, oriCompr.length);
      Raster2 clonedRaster = null;
      // A raster with no color model is rebuilt as YCbCr with the same size and resolution.
      if (oriRaster.getColorModel() != null) {
        clonedRaster = //
                new Raster2(oriRaster.getWidth(), oriRaster.getHeight(), //
                            comprCopy, //
                            oriRaster.getColorModel(), //
                            oriRaster.getResolution());
      } else {
        clonedRaster = //
                new Raster2(oriRaster.getWidth(), oriRaster.getHeight(), //
                            comprCopy, //
                            Raster2.PHOTOMETRIC_YCBCR, //
                            oriRaster.getResolution(), //
                            0);
      }

      updEl = new XifImageElement(newX, newY, newW, newH, //
                                  in_imgEl.getColor(), //
                                  clonedRaster, //
                                  in_imgEl.getDpi(), in_imgEl.getScale(), //
                                  in_imgEl.getDrawMode());
    }

    // The angle is set to the form degree alone, where the barcode case adds the form degree to
    // the existing rotation.
    updEl.setRotationAngle(in_degree);

    dc.exit();

    return updEl;
  }

  /**
   * Places a line on the page by offsetting its box by the form origin. At 90 and 270 degrees it
   * swaps width and height, so a horizontal rule becomes upright and changes group.
   */
  private final XifElement rotateLineElement(XifLineElement in_el, int in_degree, Rectangle in_bbox) {
    XifLineElement updEl = null;

    int newX = in_el.getBboxX() + in_bbox.x;
    int newY = in_el.getBboxY() + in_bbox.y;
    int newH = 0;
    int newW = 0;

    // Here 270 degrees gets the same offset as 90, with no mirroring across the form width.
    if (in_degree == 90 || in_degree == 270) {
      newW = in_el.getBboxHeight();
      newH = in_el.getBboxWidth();
    } else {
      newH = in_el.getBboxHeight();
      newW = in_el.getBboxWidth();
    }

    updEl = new XifLineElement(newX, newY, newW, newH, in_el.getColor());

    // A line pattern is copied only when the source has one.
    if (in_el.hasLinePattern()) {
      updEl.setLinePattern(in_el.getLinePattern());
    }
    return updEl;
  }

  /**
   * Places a shade with the same box rules as images, including the 270-degree mirror across the
   * form width, and turns its fill direction to match.
   */
  private final XifElement rotateShadeElement(final XifShadeElement in_el,
                                              final int in_degree,
                                              final Rectangle in_bbox) {
    DebugContext dc = elementDebugContext;
    dc.entry();

    XifShadeElement updEl = null;
    int newW = 0;
    int newH = 0;
    int newX = 0;
    int newY = 0;

    if (in_degree == 90) {
      if (dc.isEnabled(9))
        dc.log(9, "NEED case to verify!!---> rotation degree " + in_degree);
      newX = in_el.getBboxX() + in_bbox.x;
      newY = in_el.getBboxY() + in_bbox.y;
      newW = in_el.getBboxHeight();
      newH = in_el.getBboxWidth();
    } else if (in_degree == 180) {
      if (dc.isEnabled(9))
        dc.log(9, "NEED case to verify!!---> rotation degree " + in_degree);
      newX = in_el.getBboxX() + in_bbox.x;
      newY = in_el.getBboxY() + in_bbox.y;
      newW = in_el.getBboxWidth();
      newH = in_el.getBboxHeight();
    } else if (in_degree == 270) {
      if (dc.isEnabled(9))
        dc.log(9, "NEED case to verify!!---> rotation degree " + in_degree);
      newX = in_bbox.x + in_el.getBboxY();
      newY = in_bbox.y + in_bbox.width - in_el.getBboxX() - in_el.getBboxWidth();
      newW = in_el.getBboxHeight();
      newH = in_el.getBboxWidth();
    } else {
      newX = in_el.getBboxX() + in_bbox.x;
      newY = in_el.getBboxY() + in_bbox.y;
      newW = in_el.getBboxWidth();
      newH = in_el.getBboxHeight();
    }

    XifShadeDirection newFillDir = rotateShadeDirection(in_el.getFillDirection(),
                                                        in_degree);

    // The source raster object is passed on as it is, without the copy that rotateImageElement
    // makes.
    updEl = new XifShadeElement(newX, newY, //
                                newW, newH, //
                                in_el.getColor(), //
                                in_el.getRaster(), //
                                newFillDir, //
                                in_el.getDPI(), //
                                in_el.getDrawMode());

    dc.exit();

    return updEl;
  }

  /**
   * Each quarter turn moves the fill corner one step clockwise: TOPLEFT, TOPRIGHT, BOTTOMRIGHT,
   * BOTTOMLEFT. For example, 180 degrees takes TOPLEFT to BOTTOMRIGHT.
   */
  private final XifShadeDirection rotateShadeDirection(final XifShadeDirection in_oriDirection,
                                                       final int in_degree) {
    XifShadeDirection newFillDir = null;
    XifShadeDirection tmpFillDir = in_oriDirection;
    int turns = in_degree / 90;
    // At 0 degrees the loop does not run and the result starts as null, so the original direction
    // is set here.
    if (in_degree == 0)
      newFillDir = in_oriDirection;

    while (turns != 0) {
      if (tmpFillDir.equals(XifShadeDirection.TOPLEFT)) {
        newFillDir = XifShadeDirection.TOPRIGHT;
      } else if (tmpFillDir.equals(XifShadeDirection.TOPRIGHT)) {
        newFillDir = XifShadeDirection.BOTTOMRIGHT;
      } else if (tmpFillDir.equals(XifShadeDirection.BOTTOMRIGHT)) {
        newFillDir = XifShadeDirection.BOTTOMLEFT;
      } else if (tmpFillDir.equals(XifShadeDirection.BOTTOMLEFT)) {
        newFillDir = XifShadeDirection.TOPLEFT;
      }
      tmpFillDir = newFillDir;
      turns--;
    }
    return newFillDir;
  }

  /**
   * Dispatches on element type to the matching rotate method and returns the page-placed element.
   * Vector and unknown types come back as the original element, and the original's extra
   * properties are copied onto whatever is returned.
   */
  private final XifElement rotateFlattenedElement(FlattenedXifElementInfo in_el) {
    DebugContext dc = elementDebugContext;
    dc.entry();

    XifElement updEl = null;
    XifElement oriEl = in_el.getXifElement();
    updEl = in_el.getXifElement();
    int degree = in_el.getRotationDegree();
    Rectangle bbox = in_el.getBbox();

    //-----------------------------------------------------------------------
    // Take care of elements I know about...
    //-----------------------------------------------------------------------
    if (updEl.getType() == 1)
      updEl = rotateLineElement((XifLineElement) updEl, degree, bbox);
    else if (updEl.getType() == 0)
      updEl = rotateTextElement((XifTextElement) updEl, degree, bbox);
    else if (updEl.getType() == 7)
      updEl = rotateImageElement((XifImageElement) updEl, degree, bbox);
    else if (updEl.getType() == 6)
      updEl = rotateShadeElement((XifShadeElement) updEl, degree, bbox);
    else if (updEl.getType() == 17)
      updEl = rotateBarcodeElement((XifBarcodeElement) updEl, degree, bbox);
    else if (updEl.getType() == 13) {
      if (dc.isEnabled(1))
        dc.log(1, "Warning:ignore XifVectorElement:" + updEl.toString() + "inside a form");
      // The rasterized image goes straight to the writer; updEl stays the vector element, which
      // buildGroups then skips.
      rotateVectorElement((XifVectorElement) updEl, degree, bbox);
    } else if (dc.isEnabled(1))
      dc.log(1, "Warning:ignore XifElement:" + updEl.toString() + "inside a form");

    //-----------------------------------------------------------------------
    // Set properties that may have been set on the original element
    //-----------------------------------------------------------------------
    String[] propKeys = oriEl.getExtraPropertyKeys();
    // When updEl is the original itself, each property is just re-added to the same element.
    if (propKeys != null) {
      for (int i = 0; i < propKeys.length; i++) {
        Object propVal = oriEl.getExtraProperty(propKeys[i]);
        updEl.addExtraProperty(propKeys[i], propVal);
      }
    }

    return updEl;
  }

  /**
   * Files an element under its key, Y for horizontal stacking and X for vertical stacking. A new
   * key gets a one-element group inserted at the index findOrAddKey returns. This keeps the group
   * list and the key list parallel, including when the new key lands at index 0 and shifts the
   * rest.
   */
  private final void addToGroups(XifElement in_el, Vector in_groupList, Vector in_keyList, boolean in_stackVertically) {
    Point p = getElementOrigin(in_el);

    int groupIndex = 0;
    Vector targetGroup = null;

    if (!in_stackVertically) {
      if (!containsKey(in_keyList, p.y)) {
        targetGroup = new Vector();
        targetGroup.add(in_el);
        groupIndex = findOrAddKey(in_keyList, p.y);
        in_groupList.add(groupIndex, targetGroup);
      } else {
        // For an existing key, findOrAddKey only returns its index and adds nothing.
        groupIndex = findOrAddKey(in_keyList, p.y);
        targetGroup = (Vector) in_groupList.get(groupIndex);

        insertSorted(targetGroup, in_el, false);
      }
    } else {
      if (!containsKey(in_keyList, p.x)) {
        targetGroup = new Vector();
        targetGroup.add(in_el);
        groupIndex = findOrAddKey(in_keyList, p.x);
        in_groupList.add(groupIndex, targetGroup);
      } else {
        groupIndex = findOrAddKey(in_keyList, p.x);
        targetGroup = (Vector) in_groupList.get(groupIndex);

        insertSorted(targetGroup, in_el, true);
      }
    }
  }

  /**
   * Inserts into a non-empty group, which addToGroups guarantees, keeping horizontal groups
   * ascending by X and vertical groups descending by Y. An element equal to the first entry goes
   * to the front; in the middle, it goes after existing equal entries.
   */
  private final void insertSorted(Vector in_group, XifElement in_el, boolean in_vertical) {
    Point elPoint = getElementOrigin(in_el);

    XifElement link = null;
    Point linkPoint = null;

    XifElement neighborElement = null;
    Point neighborPoint = null;

    if (!in_vertical) {
      neighborElement = (XifElement) in_group.get(0);
      neighborPoint = getElementOrigin(neighborElement);
      if (elPoint.x <= neighborPoint.x) {
        in_group.insertElementAt(in_el, 0);
      } else {
        neighborElement = (XifElement) in_group.get(in_group.size() - 1);
        neighborPoint = getElementOrigin(neighborElement);
        if (elPoint.x >= neighborPoint.x) {
          in_group.insertElementAt(in_el, in_group.size());
        } else {
          neighborElement = (XifElement) in_group.get(0);
          neighborPoint = getElementOrigin(neighborElement);
          // Example: origins X 100, 300, 500 with a new X of 300 fail the two end checks and are
          // placed at index 2, just before 500.
          for (int count = 1; count < in_group.size(); count++) {
            link = (XifElement) in_group.get(count);
            linkPoint = getElementOrigin(link);

            if (elPoint.x >= neighborPoint.x && elPoint.x < linkPoint.x) {
              in_group.insertElementAt(in_el, count);
              break;
            }
            neighborElement = link;
            neighborPoint = linkPoint;
          }
        }
      }
    } else {
      // Vertical groups run from the largest Y down, so a Y at or above the first entry goes to
      // the front and one at or below the last goes to the end.
      neighborElement = (XifElement) in_group.get(0);
      neighborPoint = getElementOrigin(neighborElement);
      if (elPoint.y >= neighborPoint.y) {
        in_group.insertElementAt(in_el, 0);
      } else {
        neighborElement = (XifElement) in_group.get(in_group.size() - 1);
        neighborPoint = getElementOrigin(neighborElement);
        if (elPoint.y <= neighborPoint.y) {
          in_group.insertElementAt(in_el, in_group.size());
        } else {
          neighborElement = (XifElement) in_group.get(0);
          neighborPoint = getElementOrigin(neighborElement);
          int vStart = 1, vEnd = in_group.size();
          for (int count = vStart; count < vEnd; count++) {
            link = (XifElement) in_group.get(count);
            linkPoint = getElementOrigin(link);
            // Example: origins Y 900, 600, 300 with a new Y of 600 are placed at index 2, between
            // the existing 600 and 300.
            if (elPoint.y <= neighborPoint.y && elPoint.y > linkPoint.y) {
              in_group.insertElementAt(in_el, count);
              break;
            }
            neighborElement = link;
            neighborPoint = linkPoint;
          }
        }
      }
    }
  }

  /**
   * Keeps the key list strictly ascending with no duplicates and returns the key's index,
   * inserting it if absent. Example: with keys 100 and 300, adding 200 returns 1; adding 50
   * returns 0; adding 400 appends it and returns the last index.
   */
  private final int findOrAddKey(Vector in_list, int in_new) {
    Integer curInteger = null;

    if (in_list.size() == 0) {
      in_list.add(0, new Integer(in_new));
      return 0;
    } else if (in_new < ((Integer) in_list.get(0)).intValue()) {
      in_list.add(0, new Integer(in_new));
      return 0;
    } else if (in_new > ((Integer) in_list.get(in_list.size() - 1)).intValue()) {
      in_list.add(in_list.size(), new Integer(in_new));
      return (in_list.size() - 1);
    } else {
      // if it existed then do nothing and return the found index 
      int count;
      // An exact match returns its index without changing the list.
      for (count = 0; count < in_list.size(); count++) {
        curInteger = new Integer(((Integer) in_list.get(count)).intValue());
        if (in_new == curInteger.intValue())
          return count;
      }

      // No match was found, so the key lies strictly between two neighbours and goes at the first
      // such position.
      if (count == in_list.size()) {
        // else in_new is greater then some value(s) and less than any remaining values so find the index and insert  
        for (count = 1; count < in_list.size(); count++) {
          curInteger = new Integer(((Integer) in_list.get(count)).intValue());
          if (in_new > ((Integer) in_list.get(count - 1)).intValue()
              && in_new < curInteger.intValue()) {
            in_list.add(count, new Integer(in_new));
            return count;
          }
        }
      }
    }
    return 0;
  }

  /**
   * Linear search for an exact key; used before findOrAddKey to choose between creating a group
   * and inserting into one.
   */
  private final boolean containsKey(Vector in_list, int in_key) {
    boolean result = false;
    int key = 0;

    for (int count = 0; count < in_list.size(); count++) {
      key = ((Integer) in_list.get(count)).intValue();
      if (in_key == key) {
        result = true;
        break;
      }
    }

    return result;
  }

  /**
   * Two-phase cursor: it walks every horizontal group item by item, then every vertical group. The
   * item index resets to 0 each time a group ends.
   */
  private final XifElement advance() {
    XifElement retVal = null;

    if (!firstPassDone) {
      // When the horizontal groups run out, the flag is set and this same call falls through to
      // the vertical block, so no null comes back between the two phases.
      if (horizontalGroupIndex < horizontalGroups.size()) {
        int curGroupSize = ((Vector) horizontalGroups.get(horizontalGroupIndex)).size();
        if (horizontalItemIndex < curGroupSize) {
          retVal = (XifElement) ((Vector) horizontalGroups.get(horizontalGroupIndex)).get(horizontalItemIndex);

          horizontalItemIndex++;

          //advance to the next group if there are no more 
          //elements in this one to process
          if (horizontalItemIndex == curGroupSize) {
            horizontalItemIndex = 0;
            horizontalGroupIndex++;
          }
        }
      } else
        firstPassDone = true;
    }

    //process the vertical elements after the horizontal ones
    if (firstPassDone && !secondPassDone) {
      if (verticalGroupIndex < verticalGroups.size()) {
        int curGroupSize = ((Vector) verticalGroups.get(verticalGroupIndex)).size();
        if (verticalItemIndex < curGroupSize) {
          retVal = (XifElement) ((Vector) verticalGroups.get(verticalGroupIndex)).get(verticalItemIndex);

          verticalItemIndex++;

          //advance to the next group if there are no more 
          //elements in this one to process
          if (verticalItemIndex == curGroupSize) {
            verticalItemIndex = 0;
            verticalGroupIndex++;
          }
        }
      } else
        secondPassDone = true;
    }

    // Null means both passes are exhausted, and every later call also returns null.
    return retVal;
  }

  /**
   * Renders a vector element to a single-color raster and wraps it as a black, transparent image
   * at 300 dpi and scale 1.0. Its position and size come from the rasterizer's bounds in XIF
   * units.
   */
  private final XifImageElement vectorToImage(XifVectorElement in_vector, CoordSys in_sys) {
    XifVectorToRaster vecToRaster = //
            new XifVectorToRaster(in_vector, in_sys, ColorValue.BLACK);

    vecToRaster.translate(false);

    Rectangle bbox = vecToRaster.getBoundsInXifUnit();

    // An empty bounds rectangle has no raster to draw, so no image element is produced.
    if (bbox.isEmpty())
      return null;
    // The mono raster is drawn as a mask, so only its set pixels are painted in black over what
    // lies beneath.
    Raster2 mask = vecToRaster.getMonoColorRaster();

    MfctColor color = MfctColor.BLACK;

    XifImageElement img = //
            new XifImageElement(bbox.x, bbox.y, bbox.width, bbox.height, //
                                color, mask, //
                                DPI, //
                                1.0, XifImageDrawMode.TRANSPARENT);

    return img;
  }
}
