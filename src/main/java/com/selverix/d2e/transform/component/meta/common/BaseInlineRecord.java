/*
 * Decodes the byte stream of an inline record into shade and line elements on an XifPage, moving a
 * shared print position as it goes. processFormsXData reads bytes from dataPos up to dataEnd as
 * shape ids and stops at a byte 0 to 13 that has no glyph in the current font. dispatchMetacode
 * routes codes 0 to 13 to handlers that read little-endian payloads at dataPos, move
 * printPosition, switch orientation, select inks or fonts, or build a reshaped shape. Every
 * handler shares the cursor dataPos, printPosition and the mode flags (isPortrait, colorShading,
 * noSpacing, inkName, currentColor), so a flag set by one code changes how the shapes after it are
 * placed and advanced. Subclasses supply font selection, font loading and the default colour, and
 * must assign data, page and printPosition before any handler runs.
 */
package com.selverix.d2e.transform.component.meta.common;

import com.selverix.d2e.transform.common.mfct.MetaInkName;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.xif.XifElement;
import com.selverix.d2e.transform.common.xif.XifImageDrawMode;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifShadeDirection;
import com.selverix.d2e.transform.common.xif.XifShadeElement;
import com.selverix.d2e.transform.component.meta.common.color.MetaColorHandler;
import com.selverix.d2e.transform.component.meta.common.fnt.Fnt;
import com.selverix.d2e.transform.component.meta.common.fnt.FontShape;
import com.selverix.d2e.transform.component.meta.common.fnt.MetaXifFont;
import com.selverix.d2e.transform.component.meta.common.fnt.Orientation;
import com.selverix.d2e.transform.component.meta.parser.resource.ResourceRegistry;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.translate.Translate;

import java.awt.Point;

/**
 * Shared behavior for META inline records.
 */
public abstract class BaseInlineRecord {

    /**
     * Named child contexts give each handler its own debug switch; the handlers use levels 1 for
     * missing shapes, 5 for position and ink changes, 9 for shape details and 15 for raw pattern
     * data.
     */
    protected static final DebugContext debugContext = Debug.getDC(BaseInlineRecord.class.getName());
    protected static final DebugContext metacode00Debug = Debug.getDC(debugContext, "processMetacode0x00");
    protected static final DebugContext metacode01Debug = Debug.getDC(debugContext, "processMetacode0x01");
    protected static final DebugContext metacode02Debug = Debug.getDC(debugContext, "processMetacode0x02");
    protected static final DebugContext metacode03Debug = Debug.getDC(debugContext, "processMetacode0x03");
    protected static final DebugContext metacode04Debug = Debug.getDC(debugContext, "processMetacode0x04");
    protected static final DebugContext metacode05Debug = Debug.getDC(debugContext, "processMetacode0x05");
    protected static final DebugContext metacode06Debug = Debug.getDC(debugContext, "processMetacode0x06");
    protected static final DebugContext metacode07Debug = Debug.getDC(debugContext, "processMetacode0x07");
    protected static final DebugContext metacode08Debug = Debug.getDC(debugContext, "processMetacode0x08");
    protected static final DebugContext metacode09Debug = Debug.getDC(debugContext, "processMetacode0x09");
    protected static final DebugContext metacode0aDebug = Debug.getDC(debugContext, "processMetacode0x0a");
    protected static final DebugContext metacode0bDebug = Debug.getDC(debugContext, "processMetacode0x0b");
    protected static final DebugContext metacode0cDebug = Debug.getDC(debugContext, "processMetacode0x0c");
    protected static final DebugContext metacode0dDebug = Debug.getDC(debugContext, "processMetacode0x0d");
    protected static final DebugContext printPositionDebug = Debug.getDC(debugContext,
            "calculateCurrentXifPrintPosition");
    protected static final DebugContext shadeDebug = Debug.getDC(debugContext, "handleFormsXShade");
    protected static final DebugContext fntIndexDebug = Debug.getDC(debugContext, "setActiveFntInkLgoIndex");
    protected static final DebugContext verticalLineDebug = Debug.getDC(debugContext, "handleFormsXVerticalLine");
    protected static final DebugContext horizontalLineDebug = Debug.getDC(debugContext, "handleFormsXHorizontalLine");
    protected static final DebugContext formsXDebug = Debug.getDC(debugContext, "processFormsXData");
    protected static final DebugContext updatePositionDebug = Debug.getDC(debugContext, "updateCurrentXifPosition");
    protected static final DebugContext getPositionDebug = Debug.getDC(debugContext, "getCurrentXifPosition");
    protected static final DebugContext shapeDebug = Debug.getDC(debugContext, "handleShape");

    /**
     * Every position, size, truncation and dash length read from the record is multiplied by this
     * factor before it reaches the page; for example, an offset of 3 moves the position by 720.
     */
    protected static final int FORMSX_UNIT = 240;

    protected String recordName;
    protected long dataOffset;
    protected MfctSession session;
    protected XifPage page;
    protected int mode;
    /**
     * Dereferenced without a null check by every positioning and drawing method. y is measured so
     * that moving down the page makes it smaller, and x grows to the right.
     */
    protected Point printPosition;
    protected ResourceRegistry resource;
    protected MetaColorHandler colorPair;
    /**
     * Added to every absolute position from metacodes 04 and 06 before scaling; it starts at
     * (0,0).
     */
    protected Point origin = new Point(0, 0);
    protected byte[] data;
    /**
     * Inclusive index of the last byte that processFormsXData may read.
     */
    protected int dataEnd;
    /**
     * Read cursor into data, advanced by each handler past the payload bytes it consumes.
     */
    protected int dataPos;
    /**
     * Picks the advance axis after a shade or vertical line: x grows in portrait, and y shrinks in
     * landscape.
     */
    protected boolean isPortrait = true;

    protected MetaXifFont currentFont;
    protected boolean fontSelected = false;

    protected boolean fontNeedsRefresh = false;
    protected MfctColor onColor;
    protected MfctColor offColor;
    protected MetaInkName inkName = MetaInkName.DEFAULT_INK;
    protected MfctColor currentColor;

    /**
     * When set, shape ids 0x88 to 0xb7 are shifted down by 120, and only the resulting id 16 is
     * drawn, as shape 20; every other id is skipped.
     */
    protected boolean colorShading = false;

    protected boolean colorChanged = false;
    protected boolean endOfRecord = false;
    protected boolean inkPending = false;
    /**
     * Set by metacode 03 to keep the next shape from moving printPosition; reshape clears it
     * again.
     */
    protected boolean noSpacing = false;
    /**
     * Six-slot descriptor for the shape being built, copied onto the element as extra properties:
     * 0 is the orientation flag, 1 the ink name, 2 the shape id, 3 whether FormsX data produced
     * it, and 4 and 5 the two raw reshape bytes.
     */
    private Object[] shapeInfo = null;
    protected int lastShapeId = -1;

    protected BaseInlineRecord(long recordOffset, String name, ResourceRegistry registry, MetaColorHandler colorPair,
            MfctSession session) {

        // Delegates with mode 0.
        this(recordOffset, name, registry, colorPair, session, 0);

    }

    protected BaseInlineRecord(long recordOffset, String name, ResourceRegistry registry, MetaColorHandler colorPair,
            MfctSession session, int mode) {

        this.dataOffset = recordOffset;
        this.recordName = name;
        this.resource = registry;
        this.colorPair = colorPair;
        this.session = session;
        this.mode = mode;

        // The highlight inks are captured once from the colour handler here; without one they stay
        // null, so metacodes 0c and 0d set currentColor to null, and the drawing methods then
        // replace it with getDefaultColor().
        if (this.colorPair != null) {
            this.onColor = this.colorPair.getHighlightOnColor();
            this.offColor = this.colorPair.getHighlightOffColor();
        }

    }

    /**
     * Checks whether a metacode byte has no glyph in the current font.
     */
    protected boolean isUnmappedMetacode(byte code) {
        // The comparison uses the signed byte, so only values 0 to 13 count; bytes 0x80 to 0xff
        // are negative and are always treated as shapes.
        boolean textCode = (code >= 0 && code <= 13);

        if (textCode) {
            // Font 0 is loaded lazily and kept in currentFont, so later calls reuse it.
            if (currentFont == null) {
                currentFont = loadFont(0);
            }

            if (currentFont == null) {
                return true;
            }

            // A byte 0 to 13 counts as drawable only when the font has a raster for it; otherwise
            // it is reported as a metacode.
            if (currentFont.getFnt().getRaster(code) == null) {
                return true;
            }
        }

        return false;
    }

    /**
     * Codes above 13 are ignored without consuming any bytes. Codes 10 and 11 both only set
     * colorShading, and no shown code here clears it except endRecord.
     */
    protected final void dispatchMetacode(int metaCode) {
        switch (metaCode) {
            case 0:
                setFntInkLgoIndex();
                break;
            case 1:
                endRecord();
                break;
            case 2:
                setLandscapeMode();
                break;
            case 3:
                skipSpacing();
                break;
            case 4:
                setVerticalPosition();
                break;
            case 5:
                adjustVerticalPosition();
                break;
            case 6:
                setHorizontalPosition();
                break;
            case 7:
                adjustHorizontalPosition();
                break;
            case 8:
                processReshape();
                break;
            case 9:
                setPortraitMode();
                break;
            case 10:
                enableShading();
                break;
            case 11:
                enableColorShading();
                break;
            case 12:
                useHighlightOnInk();
                break;
            case 13:
                useHighlightOffInk();
                break;
            default:
                break;
        }
    }

    /**
     * Updates the active font, ink, or logo index.
     */
    protected final void setFntInkLgoIndex() {
        DebugContext dc = metacode00Debug;
        dc.entry();

        // The id byte is passed to selectFont as unsigned 0 to 255 only when it exists; either way
        // dataPos moves past one byte.
        if (dataPos < data.length) {
            if (dc.isEnabled(5)) {
                dc.log(5, "Setting Fnt/Ink/Lgo index to " + (data[dataPos] & 0xff));
            }
            selectFont(data[dataPos] & 0xff);
        }
        dataPos++;
        dc.exit();
    }

    /**
     * Ends processing of the current record.
     */
    protected void endRecord() {
        DebugContext dc = metacode01Debug;
        dc.entry();

        if (dc.isEnabled(5)) {
            dc.log(5, "End of record metacode");
        }

        // Resets orientation and the shading and colour-change flags, but keeps inkName and
        // currentColor for the next record.
        endOfRecord = true;
        isPortrait = true;
        colorShading = false;
        colorChanged = false;
        dc.exit();
    }

    /**
     * Switches processing to landscape mode.
     */
    protected final void setLandscapeMode() {
        DebugContext dc = metacode02Debug;
        dc.entry();

        if (dc.isEnabled(5)) {
            dc.log(5, "Changing to landscape mode");
        }

        isPortrait = false;
        dc.exit();
    }

    /**
     * Suppresses the position advance for the next shape.
     */
    private final void skipSpacing() {
        DebugContext dc = metacode03Debug;
        dc.entry();

        if (dc.isEnabled(5)) {
            dc.log(5, "Do not space");
        }

        noSpacing = true;
        dc.exit();
    }

    /**
     * Sets absolute vertical line position.
     */
    protected final void setVerticalPosition() {
        DebugContext dc = metacode04Debug;
        dc.entry();

        int positionY = 0;
        try {
            // Little-endian unsigned 16-bit value, 0 to 65535; bytes 0x0a,0x00 give 10.
            positionY = (DataRecord.unsignedByteAsInt(data[dataPos + 1]) << 8)
                    + DataRecord.unsignedByteAsInt(data[dataPos]);
        } catch (ArrayIndexOutOfBoundsException exception) {
            // Keep zero when the metacode is too short for the expected payload.
        }
        // The cursor always moves two bytes, even when the payload was cut short and the value
        // stayed 0.
        dataPos += 2;

        printPosition.y = (positionY + origin.y + 1) * FORMSX_UNIT;
        printPosition.y = page.getPageSizeY() - printPosition.y;

        if (dc.isEnabled(5)) {
            dc.log(5,
                    "meta Origin = ( " + origin.x + " , " + origin.y + " ) ; " + "Setting current vertical position to "
                            + printPosition.y);
        }

        dc.exit();
    }

    /**
     * Adjusts the current vertical line position.
     */
    private final void adjustVerticalPosition() {
        DebugContext dc = metacode05Debug;
        dc.entry();

        int offsetY = 0;
        try {
            // Only the low byte is masked, so the high byte is sign-extended and the offset ranges
            // from -32768 to 32767; bytes 0x02,0x00 give 2, and 0xfe,0xff give -2.
            offsetY = (data[dataPos + 1]) << 8 | data[dataPos] & 0xff;
        } catch (ArrayIndexOutOfBoundsException exception) {
            // Keep zero when the metacode is too short for the expected payload.
        }
        dataPos += 2;

        int previousPositionY = printPosition.y;
        // A positive offset moves down the page, consistent with setVerticalPosition; an offset of
        // 2 subtracts 480.
        printPosition.y -= offsetY * FORMSX_UNIT;

        if (dc.isEnabled(5)) {
            dc.log(5, "Adjusting current vertical position by " + offsetY);
            dc.log(5, "Updated m_currentPrintPosition.y from " + previousPositionY + " to " + printPosition.y);
        }

        dc.exit();
    }

    /**
     * Sets absolute horizontal line position.
     */
    protected final void setHorizontalPosition() {
        DebugContext dc = metacode06Debug;
        dc.entry();

        // Any horizontal positioning code returns the record to portrait advancing.
        isPortrait = true;

        int positionX = 0;
        try {
            positionX = (DataRecord.unsignedByteAsInt(data[dataPos + 1]) << 8)
                    + DataRecord.unsignedByteAsInt(data[dataPos]);
        } catch (ArrayIndexOutOfBoundsException exception) {
            // Keep zero when the metacode is too short for the expected payload.
        }
        dataPos += 2;

        // Unlike the vertical case there is no +1 and no flip; positionX 5 with origin.x 2 gives
        // 7*240 = 1680.
        printPosition.x = (positionX + origin.x) * FORMSX_UNIT;

        if (dc.isEnabled(5)) {
            dc.log(5,
                    "meta Origin = ( " + origin.x + " , " + origin.y + " ) ; "
                            + "Setting current horizontal position to " + printPosition.x);
        }

        dc.exit();
    }

    /**
     * Adjusts the current horizontal line position.
     */
    private final void adjustHorizontalPosition() {
        DebugContext dc = metacode07Debug;
        dc.entry();

        isPortrait = true;

        int offsetX = 0;
        try {
            // Both bytes are masked, so this offset is unsigned (0 to 65535) and can only move
            // right, unlike the signed vertical adjustment.
            offsetX = ((data[dataPos + 1] & 0xff) << 8) + (data[dataPos] & 0xff);
        } catch (ArrayIndexOutOfBoundsException exception) {
            // Keep zero when the metacode is too short for the expected payload.
        }
        dataPos += 2;

        if (dc.isEnabled(5)) {
            dc.log(5, "Adjusting current horizontal position by " + offsetX);
            dc.log(5, "Updated m_currentPrintPosition.x from " + printPosition.x + " to "
                    + (printPosition.x + offsetX * FORMSX_UNIT));
        }

        printPosition.x += offsetX * FORMSX_UNIT;

        dc.exit();
    }

    /**
     * Processes REMAP/RESHAPE metacodes.
     */
    private final void processReshape() {
        DebugContext dc = metacode08Debug;
        dc.entry();

        dc.log(5, "Reshape metacode");

        // At least three bytes must follow: the two remap bytes and the shape id. When they do
        // not, nothing is consumed or drawn, and only noSpacing is cleared.
        if ((dataPos + 2) < data.length) {
            int remap = (DataRecord.unsignedByteAsInt(data[dataPos + 1]) << 8)
                    + (DataRecord.unsignedByteAsInt(data[dataPos]));

            if (dc.isEnabled(9)) {
                dc.log(9, "remap byte1 " + data[dataPos + 1]);
                dc.log(9, "remap byte0: " + data[dataPos]);
            }

            // A fresh descriptor is made for each reshape, so slots 4 and 5 keep this reshape's
            // raw bytes.
            shapeInfo = new Object[6];
            shapeInfo[4] = new Integer(data[dataPos] & 0xff);
            shapeInfo[5] = new Integer(data[dataPos + 1] & 0xff);

            // The low 9 bits set the width and the top 7 bits set the height in steps of 8. For
            // bytes 0x10,0xfe, remap is 0xfe10: width = 512-16 = 496, and (0xfe10>>9)&0x7f = 127
            // gives height (128-127)<<3 = 8.
            int shapeWidth = 512 - (remap & 0x01ff);
            int shapeHeight = (128 - ((remap >> 9) & 0x007f)) << 3;
            int shapeId = data[dataPos + 2] & 0xff;

            // A skip-spacing or highlight-ink code may appear in place of the shape id; it is
            // applied, the byte after it is read as the real id, and one extra byte is consumed.
            if (shapeId == 3 && (dataPos + 3) < data.length) {
                skipSpacing();
                shapeId = data[dataPos + 3] & 0xff;
                dataPos += 1;
            } else if (shapeId == 12 && (dataPos + 3) < data.length) {
                useHighlightOnInk();
                shapeId = data[dataPos + 3] & 0xff;
                dataPos += 1;
            } else if (shapeId == 13 && (dataPos + 3) < data.length) {
                useHighlightOffInk();
                shapeId = data[dataPos + 3] & 0xff;
                dataPos += 1;
            }

            // Maps 0x88..0xb7 (136..183) onto 16..63; for example, 0x88 becomes 16, which the next
            // test then turns into 20.
            if (colorShading && (shapeId >= 0x88) && (shapeId <= 0xb7)) {
                shapeId = shapeId - 120;
            }

            // In colour shading, only shape 16 is drawn, and it is drawn as shape 20. Any other id
            // skips its three bytes, clears noSpacing and returns without drawing.
            if (colorShading && (shapeId == 16)) {
                shapeId = 20;

            } else if (colorShading && (shapeId != 16)) {
                dataPos += 3;
                noSpacing = false;
                dc.exit();
                return;
            }

            // Consumes the two remap bytes and the id byte, on top of any prefix byte counted
            // above.
            dataPos += 3;

            shapeInfo[2] = new Integer(shapeId);
            // Marks the shape as coming from a reshape metacode rather than from FormsX data.
            shapeInfo[3] = new Boolean(false);

            if (dc.isEnabled(9)) {
                dc.log(9, "Shape Id: " + shapeId);
                dc.log(9, "shapeWidth: " + shapeWidth);
                dc.log(9, "shapeHeight: " + shapeHeight);
                dc.log(9, "remap: " + remap);
            }

            // Do we have a shape char?
            FontShape shape = FontShape.getShape(shapeId);
            if (shape == null) {
                if (dc.isEnabled(1)) {
                    dc.log(1,
                            "Error, No Shape object found for char " + shapeId + "(hex "
                                    + Translate.intToHexString(shapeId) + ")");
                }
            } else {

                if (shape.getType() == FontShape.TYPE_HORIZONTAL_LINE) {

                    // A horizontal line is never taller than the shape's own height; a requested 8
                    // with a shape height of 1 becomes 1.
                    shapeHeight = Math.min(shapeHeight, shape.getHeight());
                    if (dc.isEnabled(9)) {
                        dc.log(9, "Shape.TYPE_HORIZONTAL_LINE==> Modified shapeHeight to :" + shapeHeight);
                    }

                }

                addShapeByType(shapeId, shape, shapeWidth, shapeHeight);
            }

        }
        // Spacing suppression lasts for one reshape only, whether or not it drew anything.
        noSpacing = false;
        dc.exit();
    }

    /**
     * Switches processing to portrait mode.
     */
    protected final void setPortraitMode() {
        DebugContext dc = metacode09Debug;
        dc.entry();

        if (dc.isEnabled(5)) {
            dc.log(5, "Changing to portrait mode");
        }

        isPortrait = true;
        dc.exit();
    }

    /**
     * Enables normal shading mode.
     */
    protected final void enableShading() {
        DebugContext dc = metacode0aDebug;
        dc.entry();

        if (dc.isEnabled(5)) {
            dc.log(5, "Color shading 0x0a");
        }

        colorShading = true;
        dc.exit();
    }

    /**
     * Enables color shading mode.
     */
    protected final void enableColorShading() {
        DebugContext dc = metacode0bDebug;
        dc.entry();

        if (dc.isEnabled(5)) {
            dc.log(5, "Set color shading 0x0b");
        }

        colorShading = true;
        dc.exit();
    }

    /**
     * Selects the highlight-on ink.
     */
    protected final void useHighlightOnInk() {
        DebugContext dc = metacode0cDebug;
        dc.entry();

        dc.log(5, "Set color line/text");

        // Slot 1 of shapeInfo records this inkName for later shapes, while currentColor is what
        // the shade and vertical line are drawn with.
        currentColor = onColor;
        inkName = MetaInkName.HIGHLIGHT_ON;
        colorChanged = true;
        dc.exit();
    }

    /**
     * Selects the highlight-off ink.
     */
    protected final void useHighlightOffInk() {
        DebugContext dc = metacode0dDebug;
        dc.entry();

        if (dc.isEnabled(5)) {
            dc.log(5, "Set color line/text");
        }

        currentColor = offColor;
        inkName = MetaInkName.HIGHLIGHT_OFF;
        colorChanged = true;
        dc.exit();
    }

    protected final void addShapeByType(int shapeId, FontShape shape, int shapeWidth, int shapeHeight) {
        DebugContext dc = shapeDebug;
        dc.entry();

        // Slot 0 is set here, per type, just before drawing; a shape of any other type adds
        // nothing to the page and does not move the position.
        FontShape.ShapeType shapeType = shape.getType();

        if (shapeType == FontShape.TYPE_SHADE) {
            shapeInfo[0] = new Boolean(isPortrait);
            shapeInfo[1] = inkName;
            addShade(shapeId, shapeWidth, shapeHeight);

        } else if (shapeType == FontShape.TYPE_HORIZONTAL_LINE) {
            shapeInfo[0] = new Boolean(true);
            shapeInfo[1] = inkName;
            if (dc.isEnabled(9)) {
                dc.log(9, "HORIZONTAL LINE ! ");
                dc.log(9, " ink name:" + inkName);
            }

            addHorizontalLine(shape, shapeWidth, shapeHeight);

        } else if (shapeType == FontShape.TYPE_VERTICAL_LINE) {

            shapeInfo[0] = new Boolean(false);
            shapeInfo[1] = inkName;
            if (dc.isEnabled(9)) {
                dc.log(9, "VERTICAL LINE ! ");
                dc.log(9, " ink name:" + inkName);
            }

            addVerticalLine(shape, shapeWidth, shapeHeight);

        }
    }

    protected final void addShade(int shapeId, int shapeWidth, int shapeHeight) {
        DebugContext dc = shadeDebug;
        dc.entry();

        /* Figure out the shade pattern. */
        Raster2 pattern = FontShape.getShadePattern(shapeId);

        if (dc.isEnabled(5)) {
            dc.log(5, "Adding shade <" + pattern.getName() + ">, width=" + shapeWidth + ", height=" + shapeHeight);
        }

        /*
         * Compute the width and height of the XifShadeElement we need to create. It is equal to the width and height of
         * the shade.
         */
        int width = shapeWidth * FORMSX_UNIT;
        int height = shapeHeight * FORMSX_UNIT;
        int x = printPosition.x;
        // The shade hangs down from the print position: with shapeHeight 8, its top-left y lies
        // 7*240 = 1680 below printPosition.y and its height is 1920.
        int y = printPosition.y - ((shapeHeight - 1) * FORMSX_UNIT);
        int patternWidth = shapeWidth * FORMSX_UNIT;
        int patternHeight = shapeHeight * FORMSX_UNIT;

        /*
         * If the current color is not set we use the default color.
         */
        if (currentColor == null) {
            // The chosen default stays in currentColor, so later shapes reuse it until an ink
            // metacode replaces it.
            currentColor = getDefaultColor();
        }

        dc.log(15, pattern.getRasterData().toString());

        XifShadeElement xifShade = new XifShadeElement(x, y, patternWidth, patternHeight, currentColor, pattern,
                XifShadeDirection.BOTTOMLEFT, 300, (byte) shapeId, XifImageDrawMode.TRANSPARENT);

        addShapeProperties(shapeInfo, xifShade);

        if (dc.isEnabled(5)) {
            dc.log(5, "XifShade: " + xifShade.toString());

            if (inkName != null) {
                dc.log(5,
                        "XifShade ink < " + inkName.getFullName() + " > mapped to mfctColor < "
                                + currentColor.getName() + "> ");
            } else {
                dc.log(5, "XifShade ink < null> mapped to mfctColor < " + currentColor.getName() + "> ");

            }
        }

        /*
         * Increment the current position by the size of the shade we just wrote, unless metacode 0x03 suppressed
         * spacing.
         */
        if (noSpacing == false) {
            if (this.isPortrait) {
                printPosition.x += width;
            } else {
                printPosition.y -= height;
            }
        }

        /* Add the shade and return. */
        page.addShade(xifShade);

        dc.exit();
    }

    protected final void addHorizontalLine(FontShape shape, int shapeWidth, int shapeHeight) {
        DebugContext dc = horizontalLineDebug;
        dc.entry();

        dc.log(5, "Processing horizontal line");

        /*
         * If the current color is not set we use the default color.
         */
        if (currentColor == null) {
            currentColor = getDefaultColor();
        }

        int lineThickness = 0;
        int mapMode = 0;
        int defaultThickness = 0;
        int defaultMapMode = 0;

        int x = printPosition.x;
        // Same placement rule as shades: with shapeHeight 1 the line starts at printPosition.y,
        // and its height is 240.
        int y = printPosition.y - ((shapeHeight - 1) * FORMSX_UNIT);
        int height = shapeHeight * FORMSX_UNIT;
        int width = shapeWidth * FORMSX_UNIT;

        XifLineElement line = new XifLineElement(x, y, width, height, getDefaultColor());

        // if we have a line pattern, set it here.
        if (shape.getDrawAmount() > 0) {
            XifLineElement.LinePattern drawPattern = new XifLineElement.LinePattern();
            drawPattern.setDrawAmount(shape.getDrawAmount() * FORMSX_UNIT);
            drawPattern.setSkipAmount(shape.getSkipAmount() * FORMSX_UNIT);
            line.setLinePattern(drawPattern);
        }

        addShapeProperties(shapeInfo, line);

        // A horizontal line always advances along x, whatever isPortrait says, and by the shape's
        // own width rather than the requested width.
        if (noSpacing == false) {
            printPosition.x += shape.getWidth() * FORMSX_UNIT;
            if (dc.isEnabled(5)) {
                dc.log(5, "Updated m_currentPrintPosition.x from " + printPosition.x + " to "
                        + (printPosition.x + width));

                if (inkName != null) {
                    dc.log(5,
                            "XifLine ink < " + inkName.getFullName() + " > mapped to mfctColor < "
                                    + currentColor.getName() + "> ");
                } else {
                    dc.log(5, "XifLine ink < null > mapped to mfctColor < " + currentColor.getName() + "> ");

                }
            }
        }

        page.addLine(line);

        dc.exit();
    }

    protected final void addVerticalLine(FontShape shape, int width, int height) {
        DebugContext dc = verticalLineDebug;
        dc.entry();

        int length = 0;
        XifLineElement line;
        XifLineElement.LinePattern drawPattern = null;

        dc.log(5, "Processing vertical line");
        /*
         * If the current color is not set we use the default color.
         */
        if (currentColor == null) {
            currentColor = getDefaultColor();
        }

        if (dc.isEnabled(5)) {
            dc.log(5, "Current XifPosition=<" + printPosition + ">");
        }

        int x = printPosition.x;
        int y = printPosition.y - ((height - 1) * FORMSX_UNIT);
        // Truncation shortens the line but not its starting y; height 8 with truncation 2 gives
        // length 6*240 = 1440, starting 1680 below printPosition.y.
        int truncatedLength = (height - shape.getTruncation());
        length = truncatedLength * FORMSX_UNIT;

        width = width * FORMSX_UNIT;

        /*
         * Create the XifLineElement.
         */
        line = new XifLineElement(x, y, width, length, currentColor);

        if (shape.getDrawAmount() > 0) {
            drawPattern = new XifLineElement.LinePattern();
            drawPattern.setDrawAmount(shape.getDrawAmount() * FORMSX_UNIT);
            drawPattern.setSkipAmount(shape.getSkipAmount() * FORMSX_UNIT);
            line.setLinePattern(drawPattern);
        }

        addShapeProperties(shapeInfo, line);
        /* Add the line and return. */
        page.addLine(line);

        if (dc.isEnabled(5)) {
            dc.log(5, line.toString());

            if (drawPattern != null) {
                dc.log(5, drawPattern.toString());
            }
            dc.log(5, "isPortrait ==" + isPortrait);

            if (inkName != null) {
                dc.log(5,
                        "XifLine ink < " + inkName.getFullName() + " > mapped to mfctColor < "
                                + currentColor.getName() + "> ");
            } else {
                dc.log(5, "XifLine ink < null > mapped to mfctColor < " + currentColor.getName() + "> ");

            }
        }

        // The advance uses the shape's own height, not the requested height: it moves down in
        // landscape and right in portrait.
        if (noSpacing == false) {

            if (isPortrait == false) {
                if (dc.isEnabled(5)) {
                    dc.log(5, "Updated m_currentPrintPosition.y from " + printPosition.y + " to "
                            + (printPosition.y - shape.getHeight() * FORMSX_UNIT));
                }
                printPosition.y -= shape.getHeight() * FORMSX_UNIT;
            } else {
                if (dc.isEnabled(5)) {
                    dc.log(5, "Updated m_currentPrintPosition.x from " + printPosition.x + " to "
                            + (printPosition.x + shape.getHeight() * FORMSX_UNIT));
                }
                printPosition.x += shape.getHeight() * FORMSX_UNIT;
            }
        }
        dc.exit();
    }

    /**
     * Processes FormsX shape bytes up to the data end or the first metacode without a glyph in the current font.
     */
    protected final void processFormsXData() {

        DebugContext dc = formsXDebug;
        dc.entry();

        int startPos = dataPos;
        int shapeId;
        int currentByte;

        // dataEnd is inclusive, so a record whose last shape byte sits at dataEnd is fully drawn.
        while (dataPos <= dataEnd) {
            currentByte = data[dataPos] & 0xff;

            // The loop stops with dataPos still on the unmapped byte, so that byte is left to be
            // handled as a metacode.
            if (isUnmappedMetacode((byte) currentByte)) {
                break;
            }

            shapeId = currentByte;

            if (colorShading && (shapeId >= 0x88) && (shapeId <= 0xb7)) {
                shapeId = shapeId - 120;
            }

            if (colorShading && shapeId == 16) {
                shapeId = 20;
            } else if (colorShading && shapeId != 16) {
                ++dataPos;
                continue;
            }

            shapeInfo = new Object[6];
            shapeInfo[1] = this.inkName;
            shapeInfo[2] = new Integer(shapeId);
            // FormsX shapes are flagged true, and slots 4 and 5 stay null because there are no
            // reshape bytes.
            shapeInfo[3] = new Boolean(true);

            if (dc.isEnabled(9)) {
                dc.log(9, "m_lineShadeInfo: ");

                if (this.inkName != null) {
                    dc.log(9, "Ink name: " + inkName.toString());
                }

                dc.log(9, "shape Id: " + shapeId);
            }

            /* Do we have a shade char? */
            FontShape shape = FontShape.getShape(shapeId);
            if (shape == null) {
                if (dc.isEnabled(1)) {
                    dc.log(1, "No shape defined for FormsX codepoint " + shapeId);
                }
            } else {
                // FormsX shapes use the shape's natural width and height; there is no remap sizing
                // or clipping.
                addShapeByType(shapeId, shape, shape.getWidth(), shape.getHeight());
            }
            ++dataPos;
        }

        if (dc.isEnabled(5)) {
            int count = dataPos - startPos;
            dc.log(5, "Processed " + count + " bytes of formsX font data");
        }

        dc.exit();
    }

    /*
     * Returns the current Xif position.
     */
    protected Point getPrintPosition() {
        return printPosition;
    }

    protected abstract boolean hasFont();

    protected abstract void selectFont(int fontId);

    protected abstract MfctColor getDefaultColor();

    protected abstract MetaXifFont loadFont(int sample);

    /**
     * Installing a font resets both font flags, so selection state starts over for the new font.
     */
    protected void setFont(MetaXifFont font) {
        this.currentFont = font;
        this.fontSelected = false;
        this.fontNeedsRefresh = false;
    }

    /**
     * Each slot becomes one named extra property on the element; slots that were never filled are
     * passed as null.
     */
    private final void addShapeProperties(Object[] properties, XifElement shape) {
        if (this.shapeInfo.length != 6) {
            return;
        }

        shape.addExtraProperty("isHorzontalLineShade", properties[0]);
        shape.addExtraProperty("metaInkName", properties[1]);
        shape.addExtraProperty("shadeId", properties[2]);
        shape.addExtraProperty("createdByFormsx", properties[3]);
        shape.addExtraProperty("firstByteOfMetacode08", properties[4]);
        shape.addExtraProperty("secondByteOfMetacode08", properties[5]);

    }

    /**
     * Offset to the text drawing position based on the Fnt orientation.
     */
    protected final Point getFontOffset(MetaXifFont currentFont) {
        // Returns null when the font's orientation matches none of the four cases.
        Point currentPosition = null;
        Fnt fnt = currentFont.getFnt();

        if (isPortrait) {
            if (fnt.getOrientation().isSameOrientation(Orientation.PORTRAIT)) {
                currentPosition = new Point(printPosition);
                // Portrait text sits above the baseline by the maximum descender; a descender of 2
                // lifts... lowers y by 480 from printPosition.
                currentPosition.y -= (fnt.getMaxDescender() * FORMSX_UNIT);

            } else if (fnt.getOrientation().isSameOrientation(Orientation.INVERSE_PORTRAIT)) {
                currentPosition = new Point(printPosition);
                currentPosition.y -= (fnt.getMaxAscender() * FORMSX_UNIT);

            } else if (fnt.getOrientation().isSameOrientation(Orientation.LANDSCAPE)) {
                currentPosition = new Point(printPosition);
                currentPosition.x += (fnt.getMaxAscender() * FORMSX_UNIT);

            } else if (fnt.getOrientation().isSameOrientation(Orientation.INVERSE_LANDSCAPE)) {
                currentPosition = new Point(printPosition);
                currentPosition.x += (fnt.getMaxDescender() * FORMSX_UNIT);
                currentPosition.y -= (fnt.getCellWidth() * FORMSX_UNIT);

            }

        } else {

            if (fnt.getOrientation().isSameOrientation(Orientation.LANDSCAPE)) {
                currentPosition = new Point(printPosition);
                currentPosition.x += (fnt.getMaxAscender() * FORMSX_UNIT);

            } else if (fnt.getOrientation().isSameOrientation(Orientation.INVERSE_LANDSCAPE)) {
                currentPosition = new Point(printPosition);
                currentPosition.x += (fnt.getMaxDescender() * FORMSX_UNIT);

            } else if (fnt.getOrientation().isSameOrientation(Orientation.PORTRAIT)) {
                currentPosition = new Point(printPosition);
                currentPosition.y -= (fnt.getMaxDescender() * FORMSX_UNIT);

            } else if (fnt.getOrientation().isSameOrientation(Orientation.INVERSE_PORTRAIT)) {
                currentPosition = new Point(printPosition);
                currentPosition.x += (fnt.getCellWidth() * FORMSX_UNIT);
                currentPosition.y -= (fnt.getMaxAscender() * FORMSX_UNIT);

            }
        }
        // The result is a new Point, so printPosition itself is left unchanged.
        return currentPosition;
    }

    /**
     * Gets the recorded data offset.
     */
    public long getDataOffset() {
        return dataOffset;
    }
}
