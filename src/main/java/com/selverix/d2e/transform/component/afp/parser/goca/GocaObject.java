/*
 * Loads a GOCA graphics object from four consecutive AFP records and converts its drawing orders
 * into XIF page content. convertToXif creates a fresh GocaState. setupTransform then builds one
 * affine transform from GOCA window coordinates to page units of 1/72000 inch, plus a single
 * vector element. The graphics data is walked order by order: the first byte of each order picks a
 * handler from a static 256-entry table that also sizes the order. Handlers share the state's
 * attributes, current position, arc parameters, image buffers and a reusable scratch point array,
 * and append vectors to the current path. Attribute changes flush that path into the element and
 * prepare a new one, endGocaObject flushes the last path and adds the element to the page, and
 * text and images go straight onto the page.
 */
package com.selverix.d2e.transform.component.afp.parser.goca;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifImageDrawMode;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifShadeDirection;
import com.selverix.d2e.transform.common.xif.XifShadePattern;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.common.xif.font.XifFont;
import com.selverix.d2e.transform.common.xif.vector.XifVector;
import com.selverix.d2e.transform.common.xif.vector.XifVectorArc;
import com.selverix.d2e.transform.common.xif.vector.XifVectorBezier;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorFillet;
import com.selverix.d2e.transform.common.xif.vector.XifVectorMarker;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath;
import com.selverix.d2e.transform.component.afp.common.AfpColor;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.font.AfpXifFont;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.common.triplet.MappingOption;
import com.selverix.d2e.transform.component.afp.parser.PageState;
import com.selverix.d2e.transform.component.afp.parser.ScratchBuffers;
import com.selverix.d2e.transform.component.afp.parser.envgroup.ObdRecord;
import com.selverix.d2e.transform.component.afp.parser.envgroup.ObjectAreaPosition;
import com.selverix.d2e.transform.component.afp.parser.pagedata.DrawItem;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.translate.Translate;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.io.ByteArrayOutputStream;

/**
 * The four parsed records are fixed at construction, and every call to convertToXif starts from a
 * new GocaState, so positions, colours and paths from one conversion are not seen by the next.
 */
public class GocaObject implements DrawItem {

    /**
     * Parent debug context; each per-method context below is derived from it, while each command
     * class creates its own context by full name.
     */
    private static final DebugContext debugContext
        = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.goca.f");

    private static final DebugContext convertToXifContext = Debug.getDC(debugContext, "convertToXif");
    private static final DebugContext initGocaCommandsContext = Debug.getDC(debugContext, "initGocaCommands");
    private static final DebugContext scaleDataCoordinatesContext = Debug.getDC(debugContext, "scaleDataCoordinates");
    private static final DebugContext beginGocaObjectContext = Debug.getDC(debugContext, "beginGocaObject");
    private static final DebugContext endGocaObjectContext = Debug.getDC(debugContext, "endGocaObject");
    private static final DebugContext scaleRectangleContext = Debug.getDC(debugContext, "scaleRectangle");
    private static final DebugContext addTextObjectContext = Debug.getDC(debugContext, "addXifTextObject");

    /**
     * Sizing rules read by Command.computeLength. ONE and TWO are fixed one- and two-byte orders.
     * THREE, and any larger value, takes the byte after the code as the count of bytes that
     * follow. VARIABLE lets the code itself decide. In the table only UnknownCommand is given
     * VARIABLE.
     */
    private static final int LENGTH_KIND_VARIABLE    = 0;
    private static final int LENGTH_KIND_ONE         = 1;
    private static final int LENGTH_KIND_TWO         = 2;
    private static final int LENGTH_KIND_THREE       = 3;

    // Indexes in the Point array
    private static final int SLOT_0  = 0;
    private static final int SLOT_1  = 1;
    private static final int SLOT_2  = 2;
    private static final int SLOT_3  = 3;
    private static final int SLOT_4  = 4;
    private static final int SLOT_5  = 5;
    /**
     * Besides these named slots, the arc commands write dataPoint[7] directly, so the points array
     * returned by GocaState.getPoints must hold at least eight entries.
     */
    private static final int SLOT_6  = 6;

    /**
     * Built once by the static initializer and indexed by the unsigned code byte, so every value
     * 0-255 has an entry and the dispatch in convertToXif always finds a handler. Handlers keep no
     * drawing state of their own; everything reaches them through GocaState.
     */
    private static Command[] commandTable;

    /**
     * The four records in the order the constructor reads them; the conversion uses header for
     * mapping, window, area and font data and gadData for the drawing orders.
     */
    private final GraphicName attributes;
    private final GocaObjectEnvironment header;
    private final GraphicData gadData;
    private final GraphicEnd auxData;

    static {
        // Runs before any constructor or static method, so commandTable is filled before the first
        // conversion.
        initCommandTable();
    }

    /**
     * Expects afpRecord to sit on the first of the four records. Each part constructor consumes
     * the current record, and the readNextRecord that follows moves on to the next one. No record
     * is read after the end record.
     */
    public GocaObject(AfpRecord afpRecord) throws UserNotifiableException {

        debugContext.entry();
        int level = afpRecord.pushLevel(debugContext.getLevel());
        debugContext.log(5, level, "Loading Goca object");
        try {
            attributes = new GraphicName(afpRecord);
            // The order of reads mirrors the record order; swapping two reads would hand a record
            // to the wrong constructor.
            afpRecord.readNextRecord();
            header = new GocaObjectEnvironment(afpRecord);
            afpRecord.readNextRecord();
            gadData = new GraphicData(afpRecord);
            afpRecord.readNextRecord();
            // The dump of the raw graphics data is built only at level 9 because it walks the
            // whole byte array.
            if (debugContext.isEnabled(9)) {
                debugContext.log(9, "GAD DATA: " + this.gadData);
                Debug.dump(
                    "Gad data: ",
                    this.gadData.getData().length ,
                    this.gadData.getData()
                );
            }
            auxData = new GraphicEnd(afpRecord);
        } catch (BadSfidException ex) {
            debugContext.log(1, level, "Error loading Goca");
            afpRecord.popLevel();
            throw ex;
        }
        debugContext.exit();
    }

    /**
     * Maps count points, starting at startIdx, in place through the state's current transform.
     * Point holds ints, so AffineTransform stores each result through Point.setLocation(double,
     * double), which rounds to the nearest integer. With a pure scale of 50, (3, 4) becomes (150,
     * 200).
     */
    public static void transformPoints(GocaState state, Point[] dataPoint, int startIdx, int count) {
        DebugContext dc = scaleDataCoordinatesContext;
        int j;

        dc.entry();
        // Get the current transform
        AffineTransform transform = state.getTransform();

        for (j = startIdx; j < count + startIdx; j++) {
            if (dc.isEnabled(10)) {
                dc.log(10, "transform before DataPoint["+j+"].x="+dataPoint[j].x);
                dc.log(10, "                 DataPoint["+j+"].y="+dataPoint[j].y);
            }
            // Source and destination are the same object; AffineTransform reads both coordinates
            // before it writes either.
            transform.transform(dataPoint[j], dataPoint[j]);
            if (dc.isEnabled(10)) {
                dc.log(10, "transform after  DataPoint["+j+"].x="+dataPoint[j].x);
                dc.log(10, "                 DataPoint["+j+"].y="+dataPoint[j].y);
            }
        }
        dc.exit();
    }


    //method used to calculate the bbox of the Vector
    public static void transformPointsToBbox(GocaState state, Point[] dataPoint, int startIdx, int count, XifVector vector) {
        // Same in-place mapping as transformPoints. Each mapped point also grows the vector's
        // bounding box, so a caller passing several ranges, as the fillet does, gets one box over
        // all of them.
        DebugContext dc = scaleDataCoordinatesContext;
        int j;

        dc.entry();
        // Get the current transform
        AffineTransform transform = state.getTransform();

        // Transform the data point array
        for (j = startIdx; j < count + startIdx; j++) {
            if (dc.isEnabled(10)) {
                dc.log(10, "transform before DataPoint["+j+"].x="+dataPoint[j].x);
                dc.log(10, "                 DataPoint["+j+"].y="+dataPoint[j].y);
            }
            transform.transform(dataPoint[j], dataPoint[j]);
            if (dc.isEnabled(10)) {
                dc.log(10, "transform after  DataPoint["+j+"].x="+dataPoint[j].x);
                dc.log(10, "                 DataPoint["+j+"].y="+dataPoint[j].y);
            }
            // The first point seeds a zero-size box and later points extend it: points (10,20)
            // then (40,5) leave a box spanning x 10..40 and y 5..20.
            if (vector.hasBbox()) {
                vector.addToBbox(dataPoint[j].x, dataPoint[j].y);
            } else {
                vector.setBoundingBox(dataPoint[j].x, dataPoint[j].y, 0, 0);
            }
        }

        dc.exit();

    }

    /**
     * Replaces rect with the axis-aligned box around its two mapped corners, in page units.
     * dataPoint[0] and dataPoint[1] serve as scratch and are overwritten, so callers must not keep
     * values there across this call.
     */
    public static void transformRectangle(GocaState state, Rectangle rect, Point[] dataPoint) {

        DebugContext dc = scaleRectangleContext;

        dc.entry();

        AffineTransform transform = state.getTransform();

        // The second corner is x+width, y+height; a negative height, as setupTransform and
        // EndImageCommand pass, puts it below the first corner.
        dataPoint[0].x = rect.x;
        dataPoint[0].y = rect.y;
        dataPoint[1].x = rect.x + rect.width;
        dataPoint[1].y = rect.y + rect.height;
        if (dc.isEnabled(10)) {
            dc.log(10, "before transform Bbox x1,y1: "+ dataPoint[0].x +" "+ dataPoint[0].y);
            dc.log(10, "                      x2,y2:"+ dataPoint[1].x +" "+ dataPoint[1].y);
        }
        transform.transform(dataPoint[0], dataPoint[0]);
        transform.transform(dataPoint[1], dataPoint[1]);
        if (dc.isEnabled(10)) {
            dc.log(10, "after Transform Bbox x1,y1:"+ dataPoint[0].x +" "+ dataPoint[0].y);
            dc.log(10, "                     x2,y2:"+ dataPoint[1].x +" "+ dataPoint[1].y);
        }

        // Transform the rectangle back to the x, y, w, h format
        rect.x = Math.min(dataPoint[0].x, dataPoint[1].x);
        rect.y = Math.min(dataPoint[0].y, dataPoint[1].y);
        // dataPoint[1] now holds the max corner, so width and height come out non-negative even
        // when a flip or rotation swaps the corners. Mapped corners (50,80) and (10,20) give x 10,
        // y 20, width 40, height 60.
        dataPoint[1].x = Math.max(dataPoint[0].x, dataPoint[1].x);
        dataPoint[1].y = Math.max(dataPoint[0].y, dataPoint[1].y);
        rect.width =  dataPoint[1].x - rect.x;
        rect.height = dataPoint[1].y - rect.y;

        dc.entry();
    }

    /**
     * Turns two opposite corners, in dataPoint[0] and dataPoint[1], into four corners in
     * dataPoint[0..3], ready for one move and three lines. The state argument is not read.
     * dataPoint[1] is copied to dataPoint[2] first because it is then overwritten with an adjacent
     * corner.
     */
    public static void normalizeBoxPoints(GocaState state, Point[] dataPoint) {
        dataPoint[2].setLocation(dataPoint[1]);

        // Each branch picks the two remaining corners from the relative position of the first and
        // opposite corner. Example: (0,0) and (10,5) become the sequence (0,0), (10,0), (10,5),
        // (0,5).
        if (dataPoint[0].x < dataPoint[2].x &&
            dataPoint[0].y < dataPoint[2].y)
        {
            dataPoint[1].setLocation(
                dataPoint[2].x,
                dataPoint[0].y
            );
            dataPoint[3].setLocation(
                dataPoint[0].x,
                dataPoint[2].y
            );
        } else if (dataPoint[0].x > dataPoint[2].x &&
                    dataPoint[0].y < dataPoint[2].y)
        {
            dataPoint[1].setLocation(
                dataPoint[0].x,
                dataPoint[2].y
            );
            dataPoint[3].setLocation(
                dataPoint[2].x,
                dataPoint[0].y
            );
        } else if (dataPoint[0].x > dataPoint[2].x &&
                    dataPoint[0].y > dataPoint[2].y)
        {
            dataPoint[1].setLocation(
                dataPoint[2].x,
                dataPoint[0].y
            );
            dataPoint[3].setLocation(
                dataPoint[0].x,
                dataPoint[2].y
            );
        } else {
            // Reached when either coordinate is equal, or when the first corner has the smaller x
            // and the larger y; the corners are built the same way as in the first branch.
            dataPoint[1].setLocation(
                dataPoint[2].x,
                dataPoint[0].y
            );
            dataPoint[3].setLocation(
                dataPoint[0].x,
                dataPoint[2].y
            );
        }
    }

    /**
     * Add the vector to the current path. If there is no current path,
     * create a new one, configure it as per the current state and make it
     * the current path.
     */
    private static void addVectorToPath(GocaState state, XifVector vector) {
        XifVectorPath path;

        // Add the item to the current path or start a new path if we have none
        path = state.getVectorPath();
        // A path created here is configured at once, which also clears the dirty flag, so the
        // vector joins a path that already carries the current attributes.
        if (path == null) {
            path = new XifVectorPath();
            configurePath(state, path);
            state.setVectorPath(path);
        }
        path.addVector(vector);
    }


    /**
     * Writes a GOCA character string as XIF text at a reference point that the caller has already
     * mapped to page units. Nothing is written when the font for the state's local id cannot be
     * loaded, or when the loaded font is not an AfpXifFont.
     */
    private static void addTextObject(XifPage page, GocaState state, Point currentPoint, byte[] data, int dataLength, ResourceRecord record, ResourceVersionProvider provider) {

        int defaultAngle;
        AfpXifFont afpFont;
        int angle;
        DebugContext dc = addTextObjectContext;

        dc.entry();
        // The medium map orientation is counted in the same quarter-turn units as the base and
        // extra rotations, since all three are summed before a single multiply by 90.
        defaultAngle = state.getPageState().getMedmap().getOrientationBase();

        angle = state.getBaseRotation()
                + state.getExtraRotation()
                + defaultAngle;
        // Quarter turns to degrees: base 1, extra 0 and orientation base 1 sum to 2, so the text
        // runs at 180 degrees.
        angle = 90 * angle;

        int lId = state.getLocalId();
        // The font is looked up by the state's current local id each time a string is drawn.
        XifFont f = state.getPageState().loadFont(state.getScratch(), lId, record, provider);

        if (f == null) {
            if (dc.isEnabled(5)) {
                dc.log(5, "Failed to find Font, lid={0}", state.getLocalId());
            }
        } else if (f instanceof AfpXifFont) {
            afpFont = (AfpXifFont) f;

            XifTextPrintDirection printDirection = XifTextPrintDirection.getInstanceForDegrees(angle);

            // The context object comes from the scratch buffers and is filled in place on every
            // call rather than allocated.
            AfpXifFont.FontCreationContext fontBuffer = state.getScratch().getFontBuffer();

            fontBuffer.page = page;

            fontBuffer.session = state.getPageState().getMfctSession2();

            fontBuffer.colorSource = state.getForegroundColor();

            fontBuffer.colorTableName = "GOCA";

            fontBuffer.data = data;

            fontBuffer.dataOffset = 0;

            fontBuffer.dataLength = dataLength;

            // Must already be in page units; CharacterStringCommand transforms the point before it
            // calls this method.
            fontBuffer.referencePoint = currentPoint;

            fontBuffer.printDirection = printDirection;

            fontBuffer.interCharacterAdjust = 0;

            fontBuffer.spaceCharacterIncrement = afpFont.getSpaceCharWidth();

            fontBuffer.textRun = state.getScratch();

            // Both flags follow the parser parameters and are set only when the matching parameter
            // asks for them.
            if (state.getPageState().getParser().getParameters().getPreserveInvisibleText()) {
                fontBuffer.forceSpaceBreaks = true;
            }

            if (state.getPageState().getParser().getParameters().getSuppressOneDotSpaceCharacters()) {
                fontBuffer.skipEmptyRaster = true;
            }

            // The font splits the string into XIF text elements and adds them to the page itself;
            // nothing comes back to this method.
            afpFont.createAndAddXifTextElements(fontBuffer);

            fontBuffer.page = page;

        }
        dc.exit();
    }

    /**
     * Fills all 256 entries once. Orders that exist in two forms map both codes to one class, and
     * the class compares this.code in process to decide whether an extra point comes from the data
     * or the current position is used.
     */
    private static void initCommandTable() {
        DebugContext dc = initGocaCommandsContext;

        dc.entry();

        // Allocate the table
        commandTable = new Command[256];

        // The switch covers every index, so each byte value gets a handler; codes not listed reach
        // the default branch.
        for (int i = 0; i < 256; i++) {
            switch (i) {
                // Area Commands
                case 0x68: commandTable[i] = new BeginAreaCommand(i, LENGTH_KIND_TWO); break;

                // Draw Commands
                case 0x80: commandTable[i] = new BoxCommand(i, LENGTH_KIND_THREE); break;
                case 0x81: commandTable[i] = new LineCommand(i, LENGTH_KIND_THREE); break;
                case 0x82: commandTable[i] = new MarkerCommand(i, LENGTH_KIND_THREE); break;
                case 0x83: commandTable[i] = new CharacterStringCommand(i, LENGTH_KIND_THREE); break;
                case 0x85: commandTable[i] = new FilletCommand(i, LENGTH_KIND_THREE); break;
                case 0x87: commandTable[i] = new FullArcCommand(i, LENGTH_KIND_THREE); break;

                // Image Commands
                case 0x91: commandTable[i] = new BeginImageCommand(i, LENGTH_KIND_THREE); break;
                // Image data and image end exist only in this one form; the image geometry comes
                // from BeginImageCommand.
                case 0x92: commandTable[i] = new ImageDataCommand(i, LENGTH_KIND_THREE); break;
                case 0x93: commandTable[i] = new EndImageCommand(i, LENGTH_KIND_THREE); break;

                // Relative line and partial arc use 0xA1 and 0xA3 for the current-position form
                // and 0xE1 and 0xE3, below, for the explicit-position form; 0xB2 sets a process
                // colour.
                case 0xA1: commandTable[i] = new RelativeLineCommand(i, LENGTH_KIND_THREE); break;
                case 0xA3: commandTable[i] = new PartialArcCommand(i, LENGTH_KIND_THREE); break;
                case 0xB2: commandTable[i] = new SetProcessColorCommand(i, LENGTH_KIND_THREE); break;
                // From here the 0xC0-0xC7 and 0xD1 codes reuse the classes of 0x80-0x87 and 0x91;
                // process reads an extra explicit point from the order's data when it sees these
                // codes.
                case 0xC0: commandTable[i] = new BoxCommand(i, LENGTH_KIND_THREE); break;
                case 0xC1: commandTable[i] = new LineCommand(i, LENGTH_KIND_THREE); break;
                case 0xC2: commandTable[i] = new MarkerCommand(i, LENGTH_KIND_THREE); break;
                case 0xC3: commandTable[i] = new CharacterStringCommand(i, LENGTH_KIND_THREE); break;
                case 0xC5: commandTable[i] = new FilletCommand(i, LENGTH_KIND_THREE); break;
                case 0xC7: commandTable[i] = new FullArcCommand(i, LENGTH_KIND_THREE); break;
                case 0xD1: commandTable[i] = new BeginImageCommand(i, LENGTH_KIND_THREE); break;
                case 0xE1: commandTable[i] = new RelativeLineCommand(i, LENGTH_KIND_THREE); break;
                case 0xE3: commandTable[i] = new PartialArcCommand(i, LENGTH_KIND_THREE); break;

                // No-op orders are still sized correctly, so the walk in convertToXif steps over
                // their bytes instead of reading their contents as the next order.
                case 0x04: {
                    commandTable[i] = new NopCommand(i, LENGTH_KIND_THREE);
                    break;
                }

                case 0x0C: {
                    commandTable[i] = new NopCommand(i, LENGTH_KIND_TWO);
                }

                case 0x0D: {
                    commandTable[i] = new NopCommand(i, LENGTH_KIND_TWO);
                    break;
                }

                case 0x08: {
                    commandTable[i] = new NopCommand(i, LENGTH_KIND_TWO);
                    break;
                }

                case 0x01: {
                    commandTable[i] = new NopCommand(i, LENGTH_KIND_THREE);
                    break;
                }

                // A zero byte consumes only itself, so runs of zero bytes are skipped one byte at
                // a time.
                case 0x00: {
                    commandTable[i] = new NopCommand(i, LENGTH_KIND_ONE);
                    break;
                }

                case 0x0A: {
                    // Set color
                    commandTable[i] = new SetColorCommand(i, LENGTH_KIND_TWO);
                    break;
                }

                // Both this counted order and the two-byte order 0x19 change the line width.
                // LineWidthCommand scales the initial width by a whole number, while this one
                // takes an integer part and a fraction.
                case 0x11: {
                    // Set line multiplier
                    commandTable[i] = new LineMultiplierCommand(i, LENGTH_KIND_THREE);
                    break;
                }

                case 0x18: {
                    // Set line type
                    commandTable[i] = new LineTypeCommand(i, LENGTH_KIND_TWO);
                    break;
                }

                case 0x19: {
                    // Set line width multiplier
                    commandTable[i] = new LineWidthCommand(i, LENGTH_KIND_TWO);
                    break;
                }

                // The position stored by this order is in GOCA units. It is the start point for
                // the current-position forms of the drawing orders.
                case 0x21: {
                    // Set current position (used by output primitives)
                    commandTable[i] = new SetPositionCommand(i, LENGTH_KIND_THREE);
                    break;
                }

                case 0x22: {
                    // Set arc parameters
                    commandTable[i] = new SetArcParmsCommand(i, LENGTH_KIND_THREE);
                    break;
                }

                case 0x26: {
                    // Set extended color, 2-byte index
                    commandTable[i] = new SetExtendedColorCommand(i, LENGTH_KIND_THREE);
                    break;
                }

                case 0x28: {
                    // Set pattern symbol
                    commandTable[i] = new SetPatternSymbolCommand(i, LENGTH_KIND_TWO);
                    break;
                }
                // 0x28 and 0x29 share one handler, which reads the pattern code from byte 1 in
                // both cases.
                case 0x29: {
                    // Set pattern symbol
                    commandTable[i] = new SetPatternSymbolCommand(i, LENGTH_KIND_TWO);
                    break;
                }
                case 0x33: {
                    // Set character cell width and height
                    commandTable[i] = new CharacterCellCommand(i, LENGTH_KIND_THREE);
                    break;
                }
                case 0x34: {
                    // Set character angle
                    commandTable[i] = new SetCharacterAngleCommand(i, LENGTH_KIND_THREE);
                    break;
                }
                case 0x35: {
                    commandTable[i] = new NopCommand(i, LENGTH_KIND_THREE);
                    break;
                }
                case 0x37: {
                    commandTable[i] = new NopCommand(i, LENGTH_KIND_THREE);
                    break;
                }
                case 0x38: {
                    // Set character set
                    commandTable[i] = new SetCharacterSetCommand(i, LENGTH_KIND_TWO);
                    break;
                }
                case 0x39: {
                    commandTable[i] = new NopCommand(i, LENGTH_KIND_TWO);
                    break;
                }
                case 0x3A: {
                    commandTable[i] = new NopCommand(i, LENGTH_KIND_TWO);
                    break;
                }
                case 0x3B: {
                    commandTable[i] = new NopCommand(i, LENGTH_KIND_TWO);
                    break;
                }

                case 0x3C: {
                    commandTable[i] = new NopCommand(i, LENGTH_KIND_TWO);
                    break;
                }

                case 0x3E: {
                    commandTable[i] = new NopCommand(i, LENGTH_KIND_TWO);
                    break;
                }

                case 0x43: {
                    commandTable[i] = new NopCommand(i, LENGTH_KIND_THREE);
                    break;
                }

                // Paired with 0x68 (BeginAreaCommand); between the two, drawing orders add to one
                // area path instead of flushing after each order.
                case 0x60: {
                    commandTable[i] = new EndAreaCommand(i, LENGTH_KIND_THREE);
                    break;
                }

                case 0x70: {
                    commandTable[i] = new NopCommand(i, LENGTH_KIND_THREE);
                    break;
                }

                case 0x71: {
                    commandTable[i] = new NopCommand(i, LENGTH_KIND_TWO);
                    break;
                }

                // Unknown codes get VARIABLE sizing. A code below 0x80 with bit 0x10 set, such as
                // 0x15, is taken as two bytes; any other, such as 0x90, is its count byte plus
                // two.
                default: {
                    commandTable[i] = new UnknownCommand(i, 0);
                    break;
                }
            }
        }
        dc.exit();
    }

    /**
     * Makes sure the state has a path ready for the next vectors. A path holding vectors is
     * replaced, not flushed, so callers call addPathToElement first, as every caller here does;
     * otherwise the replaced path's vectors would never reach the element.
     */
    private static void addPreparedPath(GocaState state) {
        // Start a new path unless the current one is still empty
        XifVectorPath path = state.getVectorPath();
        // A new path is configured only when attributes have changed. With a clean state the new
        // path stays unconfigured, and addVectorToPath does not configure a path it did not
        // create.
        if ((path == null) || (path.getVectorSize() > 0)) {
            XifVectorPath newPath = new XifVectorPath();
            if (state.isDirty()) {
                configurePath(state, newPath);
            }
            state.setVectorPath(newPath);
        } else if (state.isDirty()) {
            // An empty current path is reused and is reconfigured only when attributes changed
            // since it was set up.
            configurePath(state, path);
        }
    }

    /**
     * Copies the state's fill, stroke, width and dash attributes into path and clears the dirty
     * flag, so the path reflects the state at this moment. A later attribute change must start a
     * new path to take effect.
     */
    private static void configurePath(GocaState state, XifVectorPath path) {

        // The path fill mode is set to XifVectorPath.FILL_MODE_ALTERNATE
        path.setFillMode(XifVectorPath.FILL_MODE_ALTERNATE);

        // Configure the path as per the current state
        // Set the pattern
        GocaRasterPattern patSym = state.getPatternSymbol();
        int patId = patSym.getCode();


        // Pattern id 0x0F (15): the area is not filled and color index 7
        // is used as the fill color.
        if (patId == 0x0F) {
            // Pattern 0x0F also turns filling off in the state itself, so every path configured
            // afterwards is unfilled until BeginAreaCommand sets filling again.
            state.setFilled(false);
            MfctColor col=state.getColorByIndex(7);
            path.setFillColor(col);
        }
        else {
            path.setFillColor(state.getFillColor());
        }
        path.setPatternId(patId);

        XifShadePattern pattern = null;
        // 0x10 looks up no shade pattern either, so a filled path with that code takes the solid
        // branch below.
        if ((patId != 0x0F) && (patId != 0x10)) {
            pattern = state.getShadePattern(patId);
        }


        // Pattern fill if a pattern with a resolution is available,
        // solid fill otherwise
        if (state.isFilled()) {
            if (pattern != null && pattern.getOriginalDpi() > 0) {
                path.setPatternFill(pattern);

                path.setFillStyle(XifVectorPath.FILL_STYLE_PATTERN);
                path.setFillDrawMode(XifImageDrawMode.OPAQUE);
                path.setFillDirection(XifShadeDirection.TOPLEFT);
                path.setPatternSymbolDpi(pattern.getOriginalDpi());
            } else {
                // A solid fill overrides the pattern id stored above with 0.
                path.setFillStyle(XifVectorPath.FILL_STYLE_SOLID);
                path.setFillDrawMode(XifImageDrawMode.OPAQUE);
                path.setFillDirection(XifShadeDirection.TOPLEFT);
                path.setPatternId(0);
            }
        } else {
            path.setFillStyle(XifVectorPath.FILL_STYLE_NONE);
        }

        path.setStrokeColor(state.getStrokeColor());
        path.setIsStroked(state.isStroked());

        int returnedDpi = 72000;
        // Line width multiplier to path width: 1.0 gives 720 and 1.5 gives 1080, and the cast
        // truncates any fraction of a unit.
        int width = (int) (720 * state.getLineWidth());

        path.setWidth(width);

        path.setDashStyle(state.getXifLinePattern());

        // Clearing the flag here stops addPreparedPath and the drawing orders from reconfiguring
        // or flushing again until an attribute changes.
        state.setDirty(false);
    }

    /**
     * Appends the current path to the state's vector element when the path holds vectors. The path
     * stays current, so callers that want a fresh one follow with addPreparedPath or reset it.
     */
    private static void addPathToElement(GocaState state, XifPage page) {
        // Add the current path to the element if it is not empty. A filled
        // path in the background color erases the page area first.
        XifVectorPath path = state.getVectorPath();
        if ((path != null) && (path.getVectorSize() > 0)) {
            // Write the path to the current page description list
            XifVectorElement element = state.getVectorElement();
            // The colour is compared by reference with AfpColor.MEDIUM_COLOR; when that holds for
            // a filled path, the path's bounding box is erased on the page before the path is
            // added.
            if (state.isFilled() && (state.getBackgroundColor() == AfpColor.MEDIUM_COLOR)) {
                page.erase(path.getBoundingBox());
            }
            element.addPath(path);
        }
    }

    /**
     * Exposes the environment record that setupTransform reads for mapping, window, area and font
     * data.
     */
    public GocaObjectEnvironment getHeader() {
        return this.header;
    }

    /**
     * Walks the graphics data once, order by order, and leaves all output on page: the vector
     * element plus any text and images. record and provider are passed on to font loading.
     */
    public void convertToXif(XifPage page, PageState pageState, ScratchBuffers buffers, ResourceRecord record, ResourceVersionProvider provider) {
        DebugContext dc = convertToXifContext;

        dc.entry();

        // fonts are loaded on demand through PageState.loadFont (see addTextObject)

        int commandLength;
        // The data record is a cursor over the graphics bytes; every handler reads offsets
        // relative to the first byte of its own order.
        DataRecord dataRec = new DataRecord();


        byte[] gadBytes = gadData.getData();

        // With no graphics data nothing is added to the page, not even an empty vector element.
        if (gadBytes != null) {
            dc.log(5, "Converting GOCA to XifPage...");

            GocaState state;
            int commandCode;

            // Set up the DataRecord
            dataRec.setBytes(gadBytes, 0, gadBytes.length);

            // A new state per call, so positions, colours and paths never carry over from an
            // earlier conversion.
            state = new GocaState(this, buffers);
            state.setPageState(pageState);
            state.setResourceRecord(record);

            // Must run before the first order: the drawing orders transform points through the
            // state's matrix and flush paths into the vector element that this call stores.
            setupTransform(page, pageState, state);

            while (dataRec.getBytesLeft() > 0) {
                // The code byte is unsigned, 0-255, so it always indexes a table entry.
                commandCode = dataRec.getUByte(0);

                if (dc.isEnabled(10)) {
                    dc.log(10, "Goca command:"+ Translate.intToHexString(commandCode) + " " + commandTable[commandCode].getCommandName()+" processed");
                }
                // For counted orders this reads byte 1: code 0x21 followed by 0x04 gives a length
                // of 6. Every sizing rule yields at least 1, so the loop always advances.
                commandLength = commandTable[commandCode].computeLength(dataRec);

                // An order whose length runs past the end of the data is logged and not executed.
                // The position still moves by the full length, past the last byte.
                if (dataRec.getBytesLeft() >= commandLength) {
                    commandTable[commandCode].process(dataRec, commandLength, state, page, provider);
                } else {
                    dc.log(1, "Goca GADData record length error...");
                }
                dataRec.incrementPosition(commandLength);
            }
            // Flushes the last open path and adds the vector element to the page; this happens
            // once, after all orders.
            this.endGocaObject(page, state);
            dc.exit();
        }
    }

    /**
     * Builds the state's matrix, which maps GOCA window coordinates to page units of 1/72000 inch,
     * and the vector element carrying the mapped area and window boxes. Each concatenate applies
     * its matrix before everything already in the transform. Read bottom-up, the steps follow a
     * GOCA point: y flip, window offset, mapping-option scale, object rotation, GPS-to-area and
     * area-to-input scaling, area offset, page rotation, input shift and finally input-to-72000
     * scaling.
     */
    private final void setupTransform(XifPage element, PageState pageState, GocaState state) {
        DebugContext dc = beginGocaObjectContext;
        Rectangle pageWindow = new Rectangle();
        Rectangle areaBox = new Rectangle();
        Rectangle windowBox = new Rectangle();
        Rectangle innerBox = new Rectangle();

        dc.entry();

        int width;
        int height;

        // Mapping option, GPS window, object area size and object area position all come from the
        // environment record read in the constructor.
        MgoMappingOption mapData = header.getMapData();
        GocaWindow window = header.getObjectData().getField6();
        ObdRecord obd = header.getMapEnvGroup();
        ObjectAreaPosition area = header.getObjectAreaEnvGroup();

        boolean dpiComp = false;

        // Registers the object's coded font list with the page state before any order runs.
        state.getPageState().addMcfEntry(
            header.getMapCodedFontList()
        );

        // GPS window box in goca units
        // X, Y is the top left
        pageWindow.x = window.getGpsLeftX();
        pageWindow.y = window.getGpsTopY();
        // The window's top Y is above its bottom Y, so height is top minus bottom, and both sizes
        // count the end unit too. Left 0, right 999, top 999 and bottom 0 give 1000 by 1000.
        pageWindow.width = window.getGpsRightX() - pageWindow.x + 1;
        pageWindow.height = pageWindow.y - window.getGpsBottomY() + 1;

        windowBox.x = pageWindow.x;
        windowBox.y = pageWindow.y;
        // windowBox keeps the plain differences, 999 in the example. After conversion to area
        // units they are compared with innerBox in the scale-to-fit test.
        windowBox.width = pageWindow.width - 1;
        windowBox.height = pageWindow.height - 1;

        // The GPS resolution is kept in the state for image placement.
        int gpsDpi = window.getResolution();
        state.setGpsDpi(gpsDpi);

        // Object area box - in page coordinates
        // X, Y is the top left.
        areaBox.x = area.getXAreaOffset();
        areaBox.y = area.getYAreaOffset();
        // The size triplet gives the extent in area units; the +1 here and the -1 for innerBox
        // mirror the window pair above.
        areaBox.width = obd.getTriplet4c().getWidth() + 1;
        areaBox.height = obd.getTriplet4c().getHeight() + 1;

        innerBox.x = areaBox.x;
        innerBox.y = areaBox.y;
        innerBox.width = areaBox.width - 1;
        innerBox.height = areaBox.height - 1;

        // Only the X size of the resolution triplet is used, for both axes.
        int areaDpi = (int)obd.getTriplet4b().getXSize();
        state.setAreaDpi(areaDpi);

        // Calculate the transform constants.
        // Use temporary matrices and concatenate them with the GocaState CTM.
        AffineTransform transform = state.getTransform();
        // tempMatrix is reloaded with setTransform before each use, so no step inherits the values
        // of a previous one.
        AffineTransform tempMatrix = new AffineTransform();

        CoordSys coordSys = pageState.getCoordSys();
        Point dataPoint[] = state.getPoints();

        MappingOption mapOption = mapData.getMappingOption();
        // Units conversion scale factor
        // Have all coordinates in 1/72000 inch
        double scaleFactor = 72000.0 / coordSys.getInputDpi() ;
        Point shift2;
        if (dc.isEnabled(5)) {
            dc.log(5, "InputDpi: "+ coordSys.getInputDpi() );
        }
        // setTransform discards whatever matrix the state held, so setupTransform always starts
        // from the base scale.
        transform.setTransform(
            scaleFactor, 0, 0,
            scaleFactor, 0, 0
        );

        // Translate the generated offset if any.
        shift2 = coordSys.getInputShift();
        // The input shift is applied in input units because it is concatenated after the base
        // scale.
        if (shift2 != null) {
            transform.translate(shift2.x, shift2.y);
            if (dc.isEnabled(5)) {
                dc.log(1, "PageOffset xy:"+shift2.x+"  "+shift2.y);
            }
        }

        // Save the page structure rotation
        int pageRotation = coordSys.getRotation();

        // Page sizes minus one, used as the translations in the 180- and 270-degree cases.
        double pageWidth = coordSys.getInputPageWidth() - 1;
        double pageHeight = coordSys.getInputPageHeight() - 1;

        // Rotate 90 degrees clockwise if necessary
        if (pageRotation == 1) {
            // Maps (x, y) to (W - 1 - y, x), with W the input page width. On a 1000-unit page, (0,
            // 0) goes to (999, 0).
            tempMatrix.setTransform(
                0, 1,
                -1, 0,
                coordSys.getInputPageWidth() - 1, 0
            );
            transform.concatenate(tempMatrix);
            if (dc.isEnabled(5)) {
                dc.log(5, "Page Rotate 90");
            }
        } else if (pageRotation == 2) {
            // Rotate 180 degrees clockwise if necessary
            tempMatrix.setTransform(
                -1, 0,
                0, -1,
                pageWidth, pageHeight
            );
            // Maps (x, y) to (W - 1 - x, H - 1 - y).
            transform.concatenate(tempMatrix);
            if (dc.isEnabled(5)) {
                dc.log(5, "Page Rotate 180");
            }
        } else if (pageRotation == 3) {
            // Rotate 270 degrees clockwise if necessary
            tempMatrix.setTransform(
                0, -1,
                1, 0,
                0, pageHeight
            );
            // Maps (x, y) to (y, H - 1 - x).
            transform.concatenate(tempMatrix);
            if (dc.isEnabled(5)) {
                dc.log(5, "Page Rotate 270");
            }
        }

        // ObjectAreaBox offset
        transform.translate(areaBox.x, areaBox.y);
        if (dc.isEnabled(5)) {
            dc.log(5, "Object Offset: "+areaBox.x+" "+areaBox.y);
        }

        // GOCA/DPI
        scaleFactor = (double)coordSys.getInputDpi() / areaDpi;
        if (dc.isEnabled(5)) {
            dc.log(5, "AreaDpi: "+areaDpi );
        }

        // Area units to input units. With input 240 dpi and area 1440 dpi the factor is 1/6, which
        // together with the base 300 gives 50 page units per area unit, the same as 72000 / 1440.
        tempMatrix.setTransform(
            scaleFactor, 0,
            0, scaleFactor,
            0, 0
        );
        transform.concatenate(tempMatrix);

        // For the standard reference system, GOCA units are converted to area units here. dpiComp
        // records this so the saved area box and the mapping options below do not apply the ratio
        // a second time.
        if (area.getRefCSys().equals( ObjectAreaPosition.STANDARD_SYSTEM)) {
            //Should take into account the GPS resolution if it is specified
            if (areaDpi != gpsDpi) {

                // Example: area 1440 dpi and GPS 720 dpi give 2, so one GOCA unit becomes two area
                // units.
                scaleFactor = (double)areaDpi / gpsDpi;
                tempMatrix.setTransform(
                    scaleFactor, 0,
                    0, scaleFactor,
                    0, 0
                );
                transform.concatenate(tempMatrix);
                dpiComp = true;
            }
        }

        pageWidth = areaBox.width - 1;
        pageHeight = areaBox.height - 1;
        // The object rotation is in degrees and is applied about the origin; any value other than
        // 90, 180 or 270 leaves the object unrotated. Each rotated case also adds its quarter
        // turns to pageRotation.
        int objectRotation = area.getXAreaRotation();
        // Rotate 90 degrees clockwise if necessary
        if (objectRotation == 90) {
            // Same direction convention as the page rotation but without the page-size
            // translation: (x, y) maps to (-y, x).
            tempMatrix.setTransform(
                    0, 1,
                    -1, 0,
                    0, 0 );
            transform.concatenate(tempMatrix);
            if (dc.isEnabled(5)) {
                dc.log(5, "Object Rotate 90");
            }

            // Adjust the page rotation
            pageRotation = (pageRotation + 1) % 4;
        } else if (objectRotation == 180) {
            // Rotate 180 degrees clockwise if necessary
            tempMatrix.setTransform(
                    -1, 0,
                    0, -1,
                    0, 0 );
            transform.concatenate(tempMatrix);
            if (dc.isEnabled(5)) {
                dc.log(5, "Object Rotate 180");
            }
            // Adjust the page rotation
            pageRotation = (pageRotation + 2) % 4;
        } else if (objectRotation == 270) {
            // Rotate 270 degrees clockwise if necessary
            tempMatrix.setTransform(
                    0, -1,
                    1, 0,
                    0, 0 );
            transform.concatenate(tempMatrix);
            if (dc.isEnabled(5)) {
                dc.log(5, "Object Rotate 270");
            }
            // Kept modulo 4: page rotation 3 plus an object rotation of 270 gives (3 + 3) % 4 = 2.
            pageRotation = (pageRotation + 3) % 4;
        }
        // Store the combined page and object rotation
        state.setRasterRotation(pageRotation);

        // Transform the window box etc.
        int innerWidth;
        int innerHeight;
        boolean fitRequired;

        // The area offset is already in the matrix, so the boxes are mapped from the origin. width
        // and height keep the unmapped area size for the scale-to-fit ratio.
        areaBox.x = 0;
        areaBox.y = 0;
        width = areaBox.width;
        height = areaBox.height;
        innerWidth = innerBox.width;
        innerHeight = innerBox.height;

        // Save the scaled object area box
        Rectangle saveArea = new Rectangle(areaBox);
        // Undoes the GOCA-to-area ratio already in the matrix, so the mapped box matches the real
        // area. Width 1000 with area 1440 dpi and GPS 720 dpi becomes 500, which the factor 2
        // restores to 1000.
        if (dpiComp) {
            saveArea.width = saveArea.width * gpsDpi / areaDpi;
            saveArea.height = saveArea.height * gpsDpi / areaDpi;
        }
        // Each call reuses dataPoint[0..1] as scratch and converts its box to page units.
        transformRectangle(state, saveArea, dataPoint);
        transformRectangle(state, areaBox, dataPoint);
        transformRectangle(state, innerBox, dataPoint);

        // GPS window in area units
        int gpsWidth = pageWindow.width * areaDpi / gpsDpi;
        // GPS window in area units: a 1000-unit window at GPS 720 dpi and area 1440 dpi is 2000
        // area units. The integer multiply comes before the divide, so the ratio keeps its
        // precision.
        int gpsHeight = pageWindow.height * areaDpi / gpsDpi;
        int gpsInnerWidth = windowBox.width * areaDpi / gpsDpi;
        int gpsInnerHeight = windowBox.height * areaDpi / gpsDpi;

        // Apply the mapping option
        double scaleX;
        double scaleY;
        // Cleared only when dpiComp shows the GOCA-to-area ratio is already in the matrix, and
        // only for the two options below that would otherwise apply it again.
        fitRequired = true;
        // Scale to fit keeps the aspect ratio; if the window already matches the area exactly,
        // both scales stay 1 and the matrix is unchanged.
        if (mapOption.matches(MappingOption.SCALE_TO_FIT)) {
            // Under IPS the GOCA-to-area ratio was not applied earlier, so it is added here before
            // fitting.
            if (area.getRefCSys().equals(ObjectAreaPosition.IPS_SYSTEM)) {
                if (areaDpi != gpsDpi) {
                    // Multiply by DPI Factor
                    scaleFactor = (double)areaDpi / gpsDpi;
                    tempMatrix.setTransform(
                        scaleFactor, 0,
                        0, scaleFactor,
                        0, 0
                    );
                    transform.concatenate(tempMatrix);
                }
            }
            // Compares the plain sizes first; any mismatch between area and window triggers the
            // fit computation below.
            scaleX = (double)innerWidth / gpsInnerWidth;
            scaleY = (double)innerHeight / gpsInnerHeight;
            if (scaleX != 1.0 || scaleY != 1.0) {
                // Take the smallest scaling factor as per the available area
                scaleX = (double)width / gpsWidth;
                scaleY = (double)height / gpsHeight;
                // The smaller ratio wins for both axes. An area of 2000 by 1000 against a window
                // of 4000 by 1000 gives 0.5 and 1, so both become 0.5 and the whole window fits.
                if (scaleX > scaleY) {
                    scaleX = scaleY;
                } else if (scaleX < scaleY) {
                    scaleY = scaleX;
                }
            }
        } else if (mapOption.matches(MappingOption.SCALE_TO_FILL)) {
            // Area not preserved - this can distort the picture
            scaleX = (double)areaBox.width / gpsWidth;
            // Scale to fill takes the X and Y ratios of the area box to the GPS window
            // independently, using the area box as transformRectangle left it.
            scaleY = (double)areaBox.height / gpsHeight;
        } else if (mapOption.matches(MappingOption.CENTER_AND_TRIM)) {
            // Scale to DPI Factor and center
            scaleX = scaleY = (double)areaDpi / gpsDpi;
            // Scales by the resolution ratio only and shifts by half the size difference: an area
            // 2000 wide and a window 1600 wide give an X shift of 200.
            transform.translate(
                (areaBox.width - gpsWidth) / 2.0,
                (areaBox.height - gpsHeight) / 2.0
            );
            // With dpiComp the ratio is already in the matrix, so no scale is concatenated; the
            // centring shift still applies.
            if (dpiComp) {
                fitRequired = false;
            }
        } else {
            // Scale to DPI Factor
            scaleX = scaleY = (double)areaDpi / gpsDpi;
            // All other options, POSITION among them, scale by the resolution ratio and shift by
            // the content offset of the object area position.
            transform.translate(
                area.getXContentOffset(),
                area.getYContentOffset()
            );
            width = (gpsWidth - area.getXContentOffset()) * gpsDpi / areaDpi;
            height = (gpsHeight - area.getYContentOffset()) * gpsDpi / areaDpi;
            if (dpiComp) {
                fitRequired = false;
            }
        }
        // Applies the scale chosen above.
        if (fitRequired) {
            tempMatrix.setTransform(
                scaleX, 0,
                0, scaleY,
                0, 0
            );
            transform.concatenate(tempMatrix);
        }

        // X Offset, flipping the y axis and translate to the GPS window offset
        if (dc.isEnabled(5)) {
          dc.log(5, "GpsDpi: "+gpsDpi);
        }
        // Together with the flip concatenated next, a GOCA point (x, y) becomes (x - left, top -
        // y). With left 0 and top 999, the point (10, 999) on the window's top edge lands at (10,
        // 0).
        transform.translate(-pageWindow.x, pageWindow.y);
        // The negative height makes the window rectangle extend downward from its top Y in GOCA
        // space; transformRectangle returns it with a positive height after the flip.
        pageWindow.height =  -pageWindow.height;
        tempMatrix.setTransform(
            1, 0,
            0, -1,
            0, 0
        );
        transform.concatenate(tempMatrix);
        if (dc.isEnabled(5)) {
            dc.log(5, "GpsWindow x y:"+pageWindow.x+" "+pageWindow.y );
            dc.log(5, "GpsWindow w h:"+pageWindow.width+" "+pageWindow.height );
        }
        // Transform the GPS window as per the transform
        transformRectangle(state, pageWindow, dataPoint);

        // Create a single element at the specified position
        XifVectorElement xifElement = new XifVectorElement();
        // The saved area box is always set; the mapped GPS window is added for every option except
        // POSITION.
        xifElement.setAreaBox(saveArea);

        if (mapOption.matches(MappingOption.POSITION)){
            xifElement.setAreaBox(saveArea);
        }
        else{
            xifElement.setWindowBox(pageWindow);
        }

        // The element collects every flushed path until endGocaObject adds it to the page.
        state.setVectorElement(xifElement);

        dc.exit();
    }

    /**
     * Runs once after the last order: the open path is flushed, then the element goes onto the
     * page.
     */
    private final void endGocaObject(XifPage element, GocaState state) {

        DebugContext dc = endGocaObjectContext;
        XifVectorElement xifElement;
        dc.entry();

        // Must come before addVector so the last path is part of the element.
        addPathToElement(state, element);

        // Write the element to the current page description list
        xifElement = state.getVectorElement();

        // The area box set by setupTransform is set to null before the element is added to the
        // page.
        xifElement.setAreaBox(null);
        xifElement.getAreaBox();

        element.addVector(xifElement);

        dc.exit();
    }



    /**
     * Base of every order handler. code is the byte the handler was registered under, and process
     * reads it to tell the two forms of an order apart; lengthKind selects the sizing rule.
     */
    abstract static class Command {

        public int code;
        public int lengthKind;

        /**
         * Called from each subclass constructor; both fields are public and are assigned only here
         * in this class.
         */
        public void setup(int code, int lengthKind) {
            this.code = code;
            this.lengthKind = lengthKind;
        }

        /**
         * The runtime class name, used only in the level 10 trace in convertToXif.
         */
        public String getCommandName() {
            return this.getClass().getName();
        }

        public abstract void process(DataRecord dataRec, int commandLength, GocaState state, XifPage page, ResourceVersionProvider provider);

        /**
         * Returns the full byte length of the order at the cursor, code and count byte included.
         * Counted orders read byte 1, so code 0x81 with count 8 is 10 bytes long.
         */
        public int computeLength(DataRecord dataRec) {
            int length;

            length = 0;
            if (this.lengthKind == LENGTH_KIND_ONE) {
                length = 1;
            } else if (this.lengthKind == LENGTH_KIND_TWO) {
                length = 2;
            } else if (this.lengthKind >= LENGTH_KIND_THREE) {
                // Any lengthKind above THREE is treated as counted as well.
                length = dataRec.getUByte(1) + 2;
            } else if (this.lengthKind == LENGTH_KIND_VARIABLE) {
                // Codes below 0x80 with bit 0x10 set are two bytes long.
                // Otherwise, the length is specified by the data chunk
                if ((code < 0x80) && ((code & 0x10) != 0)) {
                    length = 2;
                } else {
                    length = dataRec.getUByte(1) + 2;
                }
            }
            return length;
        }
    }

    /**
     * Handles every code not named in the table. It only logs, and the computed length lets the
     * walk continue past the order.
     */
    static class UnknownCommand extends Command {

        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandUnknown.process"
        );

        public UnknownCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage page, ResourceVersionProvider provider) {
            dc.entry();
            if (dc.isEnabled(1)) {
                dc.log(1, "Goca command "+code+" not recognized");
            }
            dc.exit();
        }
    }

    /**
     * Accepts an order and ignores its contents; the table still gives it the right length, so its
     * bytes are skipped.
     */
    static class NopCommand extends Command {
        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandNop.process"
        );

        public NopCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage doc, ResourceVersionProvider provider)
        {
            this.dc.entry();
            if (this.dc.isEnabled(1)) {
                this.dc.log(1, "No-Op Command"+Integer.toHexString(this.code));
            }
            this.dc.exit();
        }
    }

    /**
     * Sets the drawing colour from a one-byte index. A change splits the path: shapes already in
     * the current path keep the old colour, and later ones go into a new path configured with the
     * new colour.
     */
    static class SetColorCommand extends Command {
        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandSetColor.process"
        );

        public SetColorCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }


        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage element, ResourceVersionProvider provider) {
            int colorValue;
            AfpColor color;
            this.dc.entry();

            // Index 0 selects the state's initial colour. Any other value is combined with 0xFF00,
            // so 0x02 looks up index 0xFF02.
            colorValue = dataRecord.getUByte(1);
            if (colorValue == 0) {
                color = state.getInitialColor();
            } else {
                color = AfpColor.forIndex(0xFF00 | colorValue);
            }

            // Whether the foreground or the background colour is compared depends on the state's
            // foreground mode; an unchanged colour leaves the path alone.
            if (
                state.isForeground() &&
                !state.getForegroundColor().matches(color)
            ) {
                state.setColor(color);
                state.setDirty(true);
                addPathToElement(state, element);
                addPreparedPath(state);
            } else if (
                !state.isForeground() &&
                !state.getBackgroundColor().matches(color)
            ) {
                state.setColor(color);
                state.setDirty(true);
                addPathToElement(state, element);
                addPreparedPath(state);
            }
            this.dc.exit();
        }
    }

    /**
     * Sets the line width as a multiple of the normal width, from byte 2 (integer part) and byte 3
     * (256ths): 2 and 128 give 2.5. Both bytes zero select the state's initial width.
     */
    static class LineMultiplierCommand extends Command {
        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandLineMultipler.process"
        );

        public LineMultiplierCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage element, ResourceVersionProvider provider) {
            double lineWidth;
            int part1 ;
            int part2 ;

            this.dc.entry();

            part1 = dataRecord.getUByte(2);
            part2 = dataRecord.getUByte(3);
            if(this.dc.isEnabled(9)) {
                dc.log(9, "Command: LineMultiplier: Multiplier="+part1);
                dc.log(9, "fractional part="+part2);
            }

            if (part1 == 0 && part2 == 0) {
                lineWidth = state.getInitialLineWidth();
            } else {
                // Integer part plus fraction in 256ths
                lineWidth = part1 + (part2/256.0);
            }
            if(this.dc.isEnabled(9)) {
                dc.log(9, "Line Width-->" + lineWidth + " Multiplier of the normal line");
            }

            // Only an actual change flushes and starts a new path; repeating the current width
            // leaves the path alone.
            if (state.getLineWidth() != lineWidth) {
                state.setLineWidth(lineWidth);
                state.setDirty(true);
                addPathToElement(state, element);
                addPreparedPath(state);
            }
            this.dc.exit();
        }
    }

    /**
     * Sets the line type from byte 1, with 0 selecting the initial type. The stroke flag follows
     * the type, and a change flushes the path so earlier lines keep their dash style.
     */
    static class LineTypeCommand extends Command {
        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandLineType.process"
        );

        public LineTypeCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage element, ResourceVersionProvider provider) {
            int lineTypeCode;
            LineType lineType;
            this.dc.entry();

            lineTypeCode = dataRecord.getUByte(1);

            if (lineTypeCode == 0) {
                lineType = state.getInitialLineType();
            } else {
                lineType = LineType.fromCode(lineTypeCode);
            }

            // isSameCode compares codes, so sending the current type again does nothing.
            if (!state.getLineType().isSameCode(lineType)) {
                state.setLineType(lineType);
                // An invisible type always disables stroking. Any other type re-enables it only
                // outside an area, because inside one BeginAreaCommand set stroking from its own
                // flag.
                if (lineType.isSameCode(LineType.INVISIBLE)) {
                    state.setStroked(false);
                } else if (!state.isInArea()) {
                    state.setStroked(true);
                }
                state.setDirty(true);
                addPathToElement(state, element);
                addPreparedPath(state);
            }
            this.dc.exit();
        }
    }

    /**
     * Sets the line width to byte 1 times the state's initial width: initial 1.0 and byte 3 give
     * 3.0. Byte 0 selects the initial width.
     */
    static class LineWidthCommand extends Command {
        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandLineWidth.process"
        );

        public LineWidthCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage element, ResourceVersionProvider provider) {
            int multiplier;
            double lineWidth;

            this.dc.entry();
            multiplier = dataRecord.getUByte(1);
            if(this.dc.isEnabled(9)) {
                dc.log(9, "lineMultiplier =" + multiplier);
            }
            lineWidth = state.getInitialLineWidth();
            if (multiplier > 0) {
                lineWidth = multiplier * lineWidth;
            }
            if(this.dc.isEnabled(9)) {
                dc.log(9, "Line Width-->" + lineWidth +" Multiplier of the normal line");
            }

            // Only a different width flushes; the new path is configured from the state after both
            // setters have run.
            if (state.getLineWidth() != lineWidth) {
                state.setDirty(true);
                state.setLineWidth(lineWidth);
                addPathToElement(state, element);
                addPreparedPath(state);
            }
            this.dc.exit();
        }
    }


    /**
     * Sets the current position from the two-byte values at offsets 2 and 4 and adds a move-to at
     * that point, mapped to page units, to the current path. The stored position stays in GOCA
     * units.
     */
    static class SetPositionCommand extends Command {
        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandSetPosition.process"
        );

        public SetPositionCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage docElement, ResourceVersionProvider provider) {

            this.dc.entry();
            int x1;
            int y1;
            x1 = dataRecord.getMvsSInt2(2);
            state.setPositionX(x1);
            y1 = dataRecord.getMvsSInt2(4);
            state.setPositionY(y1);

            // Move the path to the new position
            XifVectorBezier vector = new XifVectorBezier();
            // A separate one-element array is used, so the shared scratch points of the drawing
            // orders are not touched.
            Point pt[] = new Point[1];
            pt[0] = new Point(
                    state.getPositionX(),
                    state.getPositionY()
            );
            transformPoints(state, pt, 0, 1);
            vector.addSegment(XifVectorBezier.COMMAND_MOVE_TO.getType(),
                    pt,
                    0,
                    1
            );
            addVectorToPath(state, vector);
            // The move is added before the flush, so it stays in the old path. The new path starts
            // empty, so the next current-position line, fillet or arc order adds its own move-to.
            if (state.isDirty()) {
                addPathToElement(state, docElement);
                addPreparedPath(state);}

            this.dc.exit();
        }
    }

    /**
     * Stores the four two-byte values at offsets 2, 4, 6 and 8 in the state for later arcs; the
     * arc orders read the arc parameters back from the state as two points. Nothing is drawn.
     */
    static class SetArcParmsCommand extends Command {
        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandSetArcParms.process"
        );

        public SetArcParmsCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage element, ResourceVersionProvider provider) {
            this.dc.entry();
            int a;
            int b;
            int c;
            int d;

            a = dataRecord.getMvsSInt2(2);
            state.setArcP(a);

            b = dataRecord.getMvsSInt2(4);
            state.setArcQ(b);

            c = dataRecord.getMvsSInt2(6);
            state.setArcR(c);

            d = dataRecord.getMvsSInt2(8);
            state.setArcS(d);
            this.dc.exit();
        }
    }

    /**
     * Sets the drawing colour from the two-byte index at offset 2. A change splits the path as in
     * SetColorCommand, but the index is used without the 0xFF00 prefix.
     */
    static class SetExtendedColorCommand extends Command {
        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandSetExtendedColor.process"
        );

        public SetExtendedColorCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage element, ResourceVersionProvider provider) {
            int index;
            AfpColor color;

            index = dataRecord.getMvsUInt2(2);

            this.dc.entry();

            // Both index 0 and an index that AfpColor.forIndex does not know fall back to the
            // state's initial colour.
            if (index == 0) {
                color = state.getInitialColor();
            } else {
                color = AfpColor.forIndex(index);
                if (color == null) {
                    color = state.getInitialColor();
                    if (this.dc.isEnabled(9)) {
                        dc.log(9, "Invalid color index, ignored. ");
                        dc.log(9, "Using Default Drawing Color");
                    }
                }
            }

            if (this.dc.isEnabled(10)) {
                this.dc.log(10, "Color set to " + color);
            }

            if (color == AfpColor.MEDIUM_COLOR) {

            }

            if (state.isForeground()
                    && !state.getForegroundColor().matches(color)) {
                state.setColor(color);
                state.setDirty(true);

                addPathToElement(state, element);
                addPreparedPath(state);

            } else if (!state.isForeground()
                    && !state.getBackgroundColor().matches(color)) {
                state.setColor(color);
                state.setDirty(true);

                addPathToElement(state, element);
                addPreparedPath(state);
            }
            this.dc.exit();
        }
    }

    /**
     * Sets the fill pattern from byte 1. A change flushes the current path, and the prepared path
     * takes the new pattern through configurePath.
     */
    static class SetPatternSymbolCommand extends Command {
        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandSetPatternSymbol.process"
        );

        public SetPatternSymbolCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage element, ResourceVersionProvider provider) {
            GocaRasterPattern patSym;

            this.dc.entry();

            patSym = GocaRasterPattern.fromCode(dataRecord.getUByte(1));

            // matches compares pattern symbols, so sending the current one again leaves the path
            // untouched.
            if (!state.getPatternSymbol().matches(patSym)) {
                state.setDirty(true);
                state.setPatternSymbol(patSym);
                addPathToElement(state, element);
                addPreparedPath(state);
            }
            this.dc.exit();
        }
    }

    /**
     * Sets the marker symbol from byte 1 and marks the state dirty without flushing; MarkerCommand
     * reads the symbol when it draws.
     */
    static class SetMarkerSymbolCommand extends Command {
        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandSetMarkerSymbol.process"
        );

        public SetMarkerSymbolCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage element, ResourceVersionProvider provider) {
            MarkerSymbol markerSymbol;
            this.dc.entry();
            markerSymbol = MarkerSymbol.fromCode(dataRecord.getUByte(1));
            state.setMarkerSymbol(markerSymbol);
            state.setDirty(true);
            this.dc.exit();
        }
    }

    /**
     * Stores the character cell width and height as 16.16 fixed-point values. The two-byte
     * integers at offsets 2 and 4 fill the high half, and the optional two-byte fractions at
     * offsets 6 and 8 fill the low half.
     */
    static class CharacterCellCommand extends Command {
        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandCharacterCell.process"
        );

        public CharacterCellCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage element, ResourceVersionProvider provider) {
            int width2;
            int height2;

            this.dc.entry();
            width2 = dataRecord.getMvsSInt2(2);
            height2 = dataRecord.getMvsSInt2(4);
            width2 = width2 << 16;
            height2 = height2 << 16;
            // Optional fractional parts
            if (commandLength > 6) {
                // Only an order longer than 6 bytes carries fractions: width 10 with fraction
                // 0x8000 becomes 10 << 16 | 0x8000 = 688128.
                width2 = width2 | dataRecord.getMvsUInt2(6);
                height2 = height2 | dataRecord.getMvsUInt2(8);
            }

            state.setCellWidth(width2);
            state.setCellHeight(height2);
            this.dc.exit();
        }
    }

    /**
     * Derives a character angle from the two-byte direction values at offsets 2 and 4. Only
     * multiples of 90 are produced.
     */
    static class SetCharacterAngleCommand extends Command {
        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandSetCharacterAngle.process"
        );

        public SetCharacterAngleCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage element, ResourceVersionProvider provider) {
            int int1;
            this.dc.entry();
            int1 = dataRecord.getMvsSInt2(2);
            int angle = 0;
            int int2;
            int2 = dataRecord.getMvsSInt2(4);
            // (0, 0) selects the initial angle. x 0 gives 90 for positive y and 270 otherwise, and
            // negative x with y 0 gives 180. Any other pair, (3, 4) or (5, 0) included, gives 0.
            if ((int1==0) && (int2==0)) {
                angle = state.getInitialCharacterAngle();
            } else if (int1 == 0) {
                if (int2 > 0) {
                    angle = 90;
                } else {
                    angle = 270;
                }
            } else if ((int1 <= 0) && (int2 == 0)) {
                angle = 180;
            }
            state.setCharacterAngle(angle);
            this.dc.exit();
        }
    }

    /**
     * Sets the character set from byte 1; both 0 and 0xFF select the state's initial set.
     */
    static class SetCharacterSetCommand extends Command {
        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandSetCharacterSet.process"
        );

        public SetCharacterSetCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage element, ResourceVersionProvider provider) {
            int charSet;
            this.dc.entry();
            charSet = dataRecord.getUByte(1);
            if ((charSet == 0) || (charSet == 0xFF)) {
                charSet = state.getInitialCharacterSet();
            }
            state.setCharacterSet(charSet);
            this.dc.exit();
        }
    }

    /**
     * Byte 1 is a one-based direction, stored zero-based, so 3 is stored as 2. Byte 0 selects the
     * initial direction, and the +1 here cancels the -1 below.
     */
    static class SetCharacterDirectionCommand extends Command {
        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandSetCharacterDirection.process"
        );

        public SetCharacterDirectionCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage element, ResourceVersionProvider provider) {
            int feature;

            this.dc.entry();

            feature = dataRecord.getUByte(1);
            if (feature == 0) {
                feature = state.getInitialPrintDirection() + 1;
            }
            state.setPrintDirection(feature - 1);

            this.dc.exit();
        }
    }

    /**
     * Closes an area. The area path is flushed if an area was open, then a fresh unfilled, stroked
     * path is prepared for the orders that follow.
     */
    static class EndAreaCommand extends Command {
        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandEndArea.process"
        );

        public EndAreaCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        /**
         * Ends the current area: the area path is added to the element and
         * a new path is prepared.
         */
        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage element, ResourceVersionProvider provider) {
            this.dc.entry();
            if (state.isInArea()) {
                addPathToElement(state, element);
            }
            // Dropping the path before addPreparedPath forces a new one, and clearing the fill
            // flag first makes that new path unfilled.
            state.setVectorPath((XifVectorPath)null);
            state.setFilled(false);
            state.endArea();
            state.setStroked(true);
            state.setDirty(true);
            addPreparedPath(state);

            this.dc.exit();
        }
    }

    /**
     * Opens an area. Bit 0x40 of byte 1 asks for the boundary to be stroked, the pattern decides
     * filling, and the previous path is flushed so the area gets its own path configured for it.
     */
    static class BeginAreaCommand extends Command {
        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandBeginArea.process"
        );

        public BeginAreaCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        /**
         * Marks the beginning of a sequence of commands that describe an
         * area.
         */
        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage element, ResourceVersionProvider provider) {

            this.dc.entry();
            int state1;
            boolean stroked;

            state1 = dataRecord.getUByte(1);
            stroked = ((state1 & 0x40) != 0);
            // An invisible line type overrides the boundary flag.
            if (state.getLineType().isSameCode(LineType.INVISIBLE)) {
                stroked = false;
            }

            // If the area pattern symbol is NO_PATTERN, then do not fill
            if (state.getPatternSymbol().matches(GocaRasterPattern.NO_FILL)) {
                state.setFilled(false);
            } else {
                state.setFilled(true);
            }


            state.setStroked(stroked);
            state.startArea();

            // Mark the state dirty and start a new path if there is one in
            // progress
            state.setDirty(true);
            // The flush uses the old path. addPreparedPath then gives the area a path configured
            // with the area's fill and stroke, since the state is dirty.
            addPathToElement(state, element);
            addPreparedPath(state);

            this.dc.exit();
        }
    }

    /**
     * Sets the drawing colour from a process colour order, with byte 3 as the colour model.
     * Components are rescaled to 0-255 from their own bit depth.
     */
    static class SetProcessColorCommand extends Command {
        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandSetProcessColor.process"
        );

        public static final int COLOR_MODEL_RGB = 0x01;
        public static final int COLOR_MODEL_CMYK = 0x04;
        public static final int COLOR_MODEL_INDEXED = 0x40;

        public SetProcessColorCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage doc, ResourceVersionProvider provider) {

            int colorType;
            AfpColor color;
            int maxValue;
            int cValue;
            int mValue;
            int yValue;
            int kValue;
            this.dc.entry();

            // First check the color model type
            colorType = dataRecord.getUByte(3);

            // Indexed model: the two-byte index at offset 12 goes to AfpColor.forIndex.
            if (colorType == COLOR_MODEL_INDEXED) {
                // Indexed color model: color index at byte 12
                color = AfpColor.forIndex(dataRecord.getMvsUInt2(12));

                // RGB color model
            } else if (colorType == COLOR_MODEL_RGB) {
                // Bytes 8 - 10: bits per component
                // Bytes 12 - 14: component values, scaled to 0 - 255

                // Red value (byte 12)
                maxValue = (1 << dataRecord.getUByte(8)) - 1;
                // Scales the component to 0-255 by its bit depth: 4 bits and value 8 give 8 * 255
                // / 15 = 136, while 8-bit values pass through unchanged.
                cValue = (dataRecord.getUByte(12) * 255) / maxValue;

                // Green value (byte 13)
                maxValue = (1 << dataRecord.getUByte(9)) - 1;
                mValue = (dataRecord.getUByte(13) * 255) / maxValue;

                // Blue value (byte 14)
                maxValue = (1 << dataRecord.getUByte(10)) - 1;
                yValue = (dataRecord.getUByte(14) * 255) / maxValue;

                color = new AfpColor(cValue, mValue, yValue);

                // CMYK Color model
            } else if (colorType == COLOR_MODEL_CMYK) {
                // Bytes 8 - 11: bits per component
                // Bytes 12 - 15: component values, scaled to 0 - 255

                // Cyan value (byte 12)
                maxValue = (1 << dataRecord.getUByte(8)) - 1;
                cValue = (dataRecord.getUByte(12) * 255) / maxValue;

                // Magenta value (byte 13)
                maxValue = (1 << dataRecord.getUByte(9)) - 1;
                mValue = (dataRecord.getUByte(13) * 255) / maxValue;

                // Yellow value (byte 14)
                maxValue = (1 << dataRecord.getUByte(10)) - 1;
                yValue = (dataRecord.getUByte(14) * 255) / maxValue;

                // Black value (byte 15)
                maxValue = (1 << dataRecord.getUByte(11)) - 1;
                kValue = (dataRecord.getUByte(15) * 255) / maxValue;

                color = new AfpColor(cValue, mValue, yValue, kValue);

            } else {
                if (this.dc.isEnabled(1)) {
                    this.dc.log(1, "Unsupported color type " + Translate.intToHexString(colorType));
                }
                // An unknown model falls back to the default colour, which then goes through the
                // usual change test.
                color = AfpColor.DEFAULT;
            }

            // Same split-on-change as SetColorCommand: only a colour different from the current
            // one flushes and prepares a new path.
            if (state.isForeground()
                    && !state.getForegroundColor().matches(color)) {
                state.setColor(color);
                state.setDirty(true);

                addPathToElement(state, doc);
                addPreparedPath(state);

            } else if (!state.isForeground()
                    && !state.getBackgroundColor().matches(color)) {
                state.setColor(color);
                state.setDirty(true);

                addPathToElement(state, doc);
                addPreparedPath(state);
            }

            this.dc.exit();
        }
    }

    /**
     * Draws a rectangle as one closed vector, from the current position or, for 0xC0, from an
     * explicit corner to the opposite corner. A rounded box is also described through setGbox when
     * both rounding values are present.
     */
    static class BoxCommand extends Command {
        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandBox.process"
        );

        public BoxCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage doc, ResourceVersionProvider provider) {
            int offset;
            boolean isRectBox;
            int hRound;
            int vRound;
            Point dataPoint[] = state.getPoints();

            this.dc.entry();

            // Assume a regular box
            offset = 0;
            hRound = 0;
            vRound = 0;
            isRectBox = false;

            // The 0xC0 form reads its first corner at offsets 4 and 6 and shifts every later field
            // by 4; neither form reads bytes 2 and 3.
            if (this.code == 0xC0) {

                dataPoint[SLOT_0].x = dataRecord.getMvsSInt2(4);
                dataPoint[SLOT_0].y = dataRecord.getMvsSInt2(6);
                offset += 4;
            } else {
                dataPoint[SLOT_0].setLocation(state.getPosition());
            }

            dataPoint[SLOT_1].x = dataRecord.getMvsSInt2(4 + offset);
            dataPoint[SLOT_1].y = dataRecord.getMvsSInt2(6 + offset);

            // A single rounding value is read into both hRound and vRound; isRectBox, and with it
            // setGbox, is set only when the vertical value follows.
            if (commandLength > 8 + offset) {
                hRound = dataRecord.getMvsSInt2(8 + offset);
                vRound = dataRecord.getMvsSInt2(8 + offset);
                if (commandLength > 10 + offset) {
                    vRound = dataRecord.getMvsSInt2(10 + offset);
                    isRectBox = true;
                }
            }

            XifVectorBezier vector = new XifVectorBezier();
            int gridX;
            int gridY;

            // The corners are copied into slots 4 and 5 so they can be mapped while slots 0 and 1
            // stay in GOCA units for normalizeBoxPoints.
            if (isRectBox) {

                dataPoint[SLOT_4].x = dataPoint[SLOT_0].x;
                dataPoint[SLOT_4].y = dataPoint[SLOT_0].y;
                dataPoint[SLOT_5].x = dataPoint[SLOT_1].x;
                dataPoint[SLOT_5].y = dataPoint[SLOT_1].y;
                // Transform the corner points using the current transform
                // and scale the rounding parameters by the area DPI.
                GocaObject.transformPoints(
                    state, dataPoint, SLOT_4, 2
                );

                // Rounding in area units converted to 1/72000 inch: 30 at 1440 dpi becomes 1500.
                gridX = (int) ((hRound * 72000.0) / state.getAreaDpi());
                gridY = (int) ((vRound * 72000.0) / state.getAreaDpi());

                vector.setGbox(dataPoint[SLOT_4], dataPoint[SLOT_5], gridX, gridY);
            }

            // The corners are expanded in GOCA units, then all four are mapped together.
            normalizeBoxPoints(state, dataPoint);
            transformPoints(state, dataPoint, SLOT_0, 4);

            // One move to the first corner, lines to the other three corners, and a close back to
            // the start.
            vector.addSegment(
                    XifVectorBezier.COMMAND_MOVE_TO.getType(),
                    dataPoint,
                    SLOT_0, 1
            );

            // Add the remaining three points
            vector.addSegment(
                    XifVectorBezier.COMMAND_LINE_TO.getType(),
                    dataPoint,
                    SLOT_1, 3
            );

            vector.addSegment(
                    XifVectorBezier.COMMAND_CLOSE_TO.getType(),
                    dataPoint,
                    SLOT_1, 1
            );

            state.setPosition(dataPoint[SLOT_0]);
            GocaObject.addVectorToPath(state, vector);
            // Outside an area, a dirty state flushes at once; inside one, the box stays in the
            // area path until EndAreaCommand.
            if (!state.isInArea()) {
                if (state.isDirty()) {
                    addPathToElement(state, doc);
                    addPreparedPath(state);
                }
            }

            this.dc.exit();
        }
    }

     /**
      * Draws a polyline from the current position or, for 0xC1, from an explicit first point,
      * through the points that follow. Each point takes four bytes, so byte 1 divided by 4 is the
      * point count.
      */
     static class LineCommand extends Command {
        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandLine.process"
        );

        public LineCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage doc, ResourceVersionProvider provider) {
            int point;
            int nrTriples;
            boolean relative;
            int offset;
            Point dataPoint[] = state.getPoints();

            this.dc.entry();

            relative = true;
            offset = 2;

            nrTriples = dataRecord.getUByte(1) / 4;
            if (nrTriples > 0) {
                // The explicit form spends one pair on its start point: byte 1 of 12 gives three
                // pairs, a start and two line ends.
                if (this.code == 0xC1) {
                    // Begin at the specified position, not the current position
                    relative = false;
                    dataPoint[SLOT_0].x = dataRecord.getMvsSInt2(2);
                    dataPoint[SLOT_0].y = dataRecord.getMvsSInt2(4);
                    offset = 6;
                    nrTriples = nrTriples - 1;
                } else {
                    dataPoint[SLOT_0].setLocation(state.getPosition());
                }
                // Caps the count to the scratch slots after SLOT_1; extra points in the data are
                // not drawn.
                nrTriples = Math.min(nrTriples, dataPoint.length - SLOT_1);

                for (point = 0; point < nrTriples; point++) {

                    dataPoint[SLOT_1 + point].x = dataRecord.getMvsSInt2(offset);
                    dataPoint[SLOT_1 + point].y = dataRecord.getMvsSInt2(offset + 2);
                    offset = offset + 2 + 2;
                }

                // The last point, still in GOCA units, becomes the current position before the
                // points are mapped to page units.
                state.setPosition(dataPoint[SLOT_0 + point]);

                if (point > 0) {

                    XifVectorBezier vector = new XifVectorBezier();

                    // point + 1 entries: the start in SLOT_0 plus every line end.
                    transformPointsToBbox(
                        state, dataPoint, SLOT_0, point + 1, vector
                    );

                    // The explicit form always starts a subpath. The current-position form adds a
                    // move only when the path is still empty, and otherwise continues from the
                    // path's last point.
                    if (!relative || ((state.getVectorPath() != null) && (state.getVectorPath().getVectorSize() == 0))) {
                        vector.addSegment(
                                XifVectorBezier.COMMAND_MOVE_TO.getType(),
                                dataPoint,
                                SLOT_0, 1
                        );
                    }

                    vector.addSegment(
                            XifVectorBezier.COMMAND_LINE_TO.getType(),
                            dataPoint,
                            SLOT_1, point
                    );

                    addVectorToPath(state, vector);
                    // Flushes without preparing a new path, so later vectors keep going into the
                    // same path object.
                    if (!state.isInArea()) {
                        if (state.isDirty()) {
                            addPathToElement(state, doc);
                        }
                    }
                }
            }
            this.dc.exit();
        }
    }

    /**
     * Places markers at the current position or, for 0xC2, at an explicit point, and at the
     * positions that follow in the data. SLOT_0 carries the marker symbol's anchor X, and
     * positions start at SLOT_1.
     */
    static class MarkerCommand extends Command {
        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandMarker.process"
        );

        public MarkerCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage doc, ResourceVersionProvider provider) {
            int point;
            MarkerSymbol marker;
            int offset;
            int nrPairs;
            Point dataPoint[] = state.getPoints();

            this.dc.entry();

            // This does not create a new element, it only adds a vector
            // object to the current path.
            offset = 2;
            // Each position takes four bytes; the 0xC2 form spends one pair on its first position.
            nrPairs = dataRecord.getUByte(1) / 4;
            if (this.code == 0xC2) {
                dataPoint[SLOT_1].x = dataRecord.getMvsSInt2(2);
                dataPoint[SLOT_1].y = dataRecord.getMvsSInt2(4);
                offset = 6;
                nrPairs = nrPairs - 1;
            } else {
                dataPoint[SLOT_1].x = state.getPositionX();
                dataPoint[SLOT_1].y = state.getPositionY();
            }

            // Positions from SLOT_2 on are capped to the scratch array.
            nrPairs = Math.min(nrPairs, dataPoint.length - SLOT_2);

            marker = state.getMarkerSymbol();
            dataPoint[SLOT_0].x = marker.getAnchorX();
            dataPoint[SLOT_0].y = 6;

            // Convert the data pairs to data points starting from SLOT_2
            for (point = 0; point < nrPairs; point++) {
                dataPoint[SLOT_2 + point].x = dataRecord.getMvsSInt2(offset);
                dataPoint[SLOT_2 + point].y = dataRecord.getMvsSInt2(offset + 2);
                offset = offset + 2 + 2;
            }

            // Set the current position to the last data point
            state.setPosition(dataPoint[SLOT_1 + point]);
            // Only the slots from SLOT_1 on are mapped; the anchor entry in SLOT_0 is passed as
            // set. The marker segment takes point + 1 entries starting at SLOT_0.
            GocaObject.transformPoints(state, dataPoint, SLOT_1, point + 1);
            XifVectorMarker vector = new XifVectorMarker();
            vector.addSegment(
                    XifVectorMarker.COMMAND_MARKER_TO.getType(),
                    dataPoint,
                    SLOT_0, point + 1
            );
            // Marks the state dirty without flushing, so the next drawing order outside an area
            // flushes the path that holds the markers.
            state.setDirty(true);
            GocaObject.addVectorToPath(state, vector);
            this.dc.exit();

        }
    }

    /**
     * Writes a character string at the current position or, for 0xC3, at the explicit position in
     * bytes 2-5, which also becomes the current position. The string is the rest of the order.
     */
    static class CharacterStringCommand extends Command {
        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandCharacterString.process"
        );

        public CharacterStringCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage doc, ResourceVersionProvider provider) {

            int charStringLength;
            int offset;

            byte[] charString;
            Point dataPoint[] = state.getPoints();

            this.dc.entry();

            if (this.code == 0xC3) {
                // Begin at the specified position, not the current position
                dataPoint[SLOT_0].x = dataRecord.getMvsSInt2(2);
                dataPoint[SLOT_0].y = dataRecord.getMvsSInt2(4);
                offset = 4;
                state.setPosition(dataPoint[SLOT_0]);
            } else {
                dataPoint[SLOT_0].x = state.getPositionX();
                dataPoint[SLOT_0].y = state.getPositionY();
                offset = 0;
            }

            // Order length minus the header and any position: 0xC3 with count 9 is 11 bytes long,
            // leaving 11 - 4 - 2 = 5 string bytes starting at offset 6.
            charStringLength = commandLength - offset - 2;
            if (charStringLength > 0) {
                // Get the character string (or part of it) into the
                // scratch byte buffer
                charString = state.getScratch().getByteBuffer(charStringLength);

                // The scratch buffer may be larger than the string, which is why the length
                // travels separately to addTextObject.
                dataRecord.exportToByteArray(
                    offset + 2,
                    charStringLength,
                    charString,
                    0
                );
                // Only the copy in SLOT_0 is mapped; for 0xC3 the current position was already
                // stored in GOCA units.
                transformPoints(state, dataPoint, SLOT_0, 1);
                GocaObject.addTextObject(doc,
                        state,
                        dataPoint[SLOT_0],
                        charString, charStringLength, state.getResourceRecord(), provider
                );
            }
            this.dc.exit();
        }
    }


    /**
     * Draws a fillet: a smooth curve that starts at the first point, bends toward each interior
     * point and ends at the last point. dataPoint receives computed Bezier points, afpFilletPoint
     * keeps the points as given, and both go to the XifVectorFillet.
     */
    static class FilletCommand extends Command {
        private final DebugContext dc = Debug.getDC(
                "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandFillet.process"
        );

        public FilletCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage doc, ResourceVersionProvider provider) {
            // Holds the given points, start included; lastIndex counts the filled entries.
            Point afpFilletPoint[] = new Point[200];
            int lastIndex = 0; //number of points in afpFilletPoint
            int point = 1;
            int nrTriples;
            int nrPairs;
            boolean relative;
            int offset;
            int x1;
            int y1;
            int x2;
            int y2;

            this.dc.entry();
            relative = false;
            this.dc.entry();
            Point dataPoint[] = state.getPoints();
            // This does not create a new element or path only adds more vectors
            nrPairs = dataRecord.getUByte(1) / 4;
            // Begin at the specified point, or at the current position
            // for the relative form.

            if (nrPairs > 0) {
                // The 0xC5 form's count includes its start point and is converted to the number of
                // Bezier points: four pairs give (4 - 2) * 3 + 1 = 7, a start and two cubic
                // segments.
                if (this.code == 0xC5) {
                    if (nrPairs > 2) {
                        nrTriples = ((nrPairs - 2) * 3) + 1;
                    } else {
                        nrTriples = nrPairs;
                    }

                    dataPoint[SLOT_0].x = dataRecord.getMvsSInt2(2);
                    dataPoint[SLOT_0].y = dataRecord.getMvsSInt2(4);

                    // Cloned rather than shared because both arrays are mapped in place below; a
                    // shared Point would be transformed twice.
                    afpFilletPoint[0] = (Point)dataPoint[SLOT_0].clone();
                    if (this.dc.isEnabled(9)) {
                        this.dc.log(9, "add afpFilletPoint[0] : ("+dataPoint[SLOT_0].x+","+ dataPoint[SLOT_0].y+")");
                    }

                    state.setPosition(dataPoint[SLOT_0]);
                    offset = 6;
                } else {
                    relative = true;
                    offset = 2;
                    if (nrPairs > 1) {
                        // In the current-position form every pair is a data point: three pairs
                        // give (3 - 1) * 3 + 1 = 7, and one pair gives 2, a straight line.
                        nrTriples = ((nrPairs - 1) * 3) + 1;
                    } else {
                        nrTriples = 2;
                    }
                    dataPoint[SLOT_0].x = state.getPositionX();
                    dataPoint[SLOT_0].y = state.getPositionY();
                    afpFilletPoint[0] = (Point)dataPoint[SLOT_0].clone();

                    if (this.dc.isEnabled(9)) {
                        this.dc.log(9, "add afpFilletPoint[0] : ("+dataPoint[SLOT_0].x+","+ dataPoint[SLOT_0].y+")");
                    }
                }

                // Also consider the cases where we have a blank fillet -- one pair
                // of coordinates or a single line segment.
                if (nrTriples == 1) {
                    // A single point produces at most a move.
                    point = 1;
                    lastIndex = 1;
                } else if (nrTriples == 2) {
                    // Two points make a straight line from the start to this point.
                    dataPoint[SLOT_1].x = dataRecord.getMvsSInt2(offset);
                    dataPoint[SLOT_1].y = dataRecord.getMvsSInt2(offset + 2);

                    afpFilletPoint[1] = (Point)dataPoint[SLOT_1].clone();
                    if (this.dc.isEnabled(9)) {
                        this.dc.log(9, "add afpFilletPoint[1] : ("+dataPoint[SLOT_1].x+","+ dataPoint[SLOT_1].y+")");
                    }

                    point = 2;
                    lastIndex = 2;

                    // Process a series of points in the fillet after the
                    // initial start point coordinates. For each point compute the
                    // two control points and the end point of a cubic Bezier curve.
                } else if (nrTriples > 2) {

                    // The first data point is the first control point; the loop pairs it with each
                    // data point that follows.
                    x1 = dataRecord.getMvsSInt2(offset);
                    y1 = dataRecord.getMvsSInt2(offset + 2);

                    afpFilletPoint[1] = new Point(x1, y1);
                    if (this.dc.isEnabled(9)) {
                        this.dc.log(9, "add afpFilletPoint[1] : ("+x1+","+ y1+")");
                    }
                    lastIndex=2;
                    offset = offset + 2 + 2;
                    // Process 3 points at a time
                    for (
                            point = 1;
                            point < nrTriples && SLOT_2 + point < dataPoint.length;
                            point = point + 3, offset = offset + 2 + 2
                    ) {
                        // Each pass reads the next data point, records it unchanged in
                        // afpFilletPoint, and fills three Bezier slots: point holds the first
                        // control point, point + 1 the second and point + 2 the end. The loop also
                        // stops when the end slot would fall outside the scratch array.
                        x2 = dataRecord.getMvsSInt2(offset);
                        dataPoint[SLOT_2 + point].x = x2;
                        y2 = dataRecord.getMvsSInt2(offset + 2);
                        dataPoint[SLOT_2 + point].y = y2;

                        afpFilletPoint[lastIndex] = (Point) dataPoint[SLOT_2 + point].clone();

                        if (this.dc.isEnabled(9)) {
                            this.dc.log(9, "add afpFilletPoint["+(lastIndex)+"] : ("+dataPoint[SLOT_2 + point].x+","+ dataPoint[SLOT_2 + point].y+")");
                        }

                        lastIndex = lastIndex + 1;

                        // If this is the final triple in the list then the end point already exists, Otherwise, take the midpoint of the two
                        // control points and use it as the end point
                        if ((point + 3) == nrTriples) {
                        //Ending point is already here
                        } else {
                            // The end of an inner segment is the midpoint of two neighbouring data
                            // points, so consecutive segments meet smoothly.
                            dataPoint[SLOT_2 + point].x = (x2 + x1) >> 1;
                            dataPoint[SLOT_2 + point].y = (y2 + y1) >> 1;

                        }

                        // Set the current first control point based on the previous
                        // end point and use either the current endpoint or the midpoint
                        // as the second control point.
                        dataPoint[SLOT_1 + point].x = dataPoint[SLOT_2 + point].x + (((x1 - dataPoint[SLOT_2 + point].x) * 9) / 16);
                        // Both control points sit 9/16 of the way from an end point toward the
                        // data point. For start (0,0), data (160,0) and last point (160,160), the
                        // control points are (90,0) and (160,70) and the end is (160,160).
                        dataPoint[SLOT_1 + point].y = dataPoint[SLOT_2 + point].y + (((y1 - dataPoint[SLOT_2 + point].y) * 9) / 16);
                        dataPoint[SLOT_0 + point].x = dataPoint[SLOT_0 + point - 1].x + (((x1 - dataPoint[SLOT_0 + point - 1].x) * 9) / 16);
                        dataPoint[SLOT_0 + point].y = dataPoint[SLOT_0 + point - 1].y + (((y1 - dataPoint[SLOT_0 + point - 1].y) * 9) / 16);

                        // The current data point becomes the control point for the next segment.
                        x1 = x2;
                        y1 = y2;
                    }

                }
                // Set the current point to the last generated data point
                state.setPosition(dataPoint[SLOT_0 + point - 1]);
                // point now counts the filled Bezier slots; the last one, at point - 1, became the
                // current position in GOCA units before mapping.
                XifVectorFillet vector = new XifVectorFillet();
                // Both ranges feed one bounding box.
                transformPointsToBbox(state, dataPoint, SLOT_0, point, vector);
                transformPointsToBbox(state, afpFilletPoint, SLOT_0, lastIndex, vector);

                // Same subpath rule as the line orders: the explicit form always moves, the
                // current-position form only on an empty path.
                if (
                        !relative ||
                                ((state.getVectorPath() != null) && (state.getVectorPath().getVectorSize() == 0))
                ) {
                    vector.addSegment(
                            XifVectorBezier.COMMAND_MOVE_TO.getType(),
                            dataPoint,
                            SLOT_0, 1
                    );

                }

                // point 2 is the single straight line; more points send both the given points and
                // the computed curve.
                if (point == 2) {

                    vector.addSegment(
                            XifVectorBezier.COMMAND_LINE_TO.getType(),
                            dataPoint,
                            SLOT_1,
                            1
                    );

                } else if (point > 2) {

                    vector.add(XifVectorFillet.COMMAND_FILLET_TO,
                            afpFilletPoint,
                            0,
                            lastIndex
                    );
                    vector.addBezierPoints(
                            dataPoint,
                            SLOT_1,
                            point - 1
                    );

                }
                addVectorToPath(state, vector);
                if (!state.isInArea()) {
                     if (state.isDirty()) {
                        addPathToElement(state, doc);
                    }
                }
            }

            this.dc.exit();

        }
    }

    /**
     * Draws a polyline from relative steps. Each step is two bytes, an X and a Y offset from the
     * previous point, starting at the current position or, for 0xE1, at the explicit point in
     * bytes 2-5.
     */
    static class RelativeLineCommand extends Command {
        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandRelativeLine.process"
        );

        public RelativeLineCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage doc, ResourceVersionProvider provider) {

            int point;
            int nrTriples;
            boolean relative;
            int offset;
            Point dataPoint[] = state.getPoints();
            this.dc.entry();
            relative = true;
            if (this.code == 0xE1) {
                relative = false;
                // The four bytes of the explicit start are taken off the count first: count 8
                // gives (8 - 4) / 2 = 2 steps.
                nrTriples = (dataRecord.getUByte(1) - 4) / 2;
                dataPoint[SLOT_0].x = dataRecord.getMvsSInt2(2);
                dataPoint[SLOT_0].y = dataRecord.getMvsSInt2(4);
                offset = 6;
            } else {
                nrTriples = dataRecord.getUByte(1) / 2;
                dataPoint[SLOT_0].x = state.getPositionX();
                dataPoint[SLOT_0].y = state.getPositionY();
                offset = 2;
            }
            // Steps beyond the scratch slots are not drawn.
            nrTriples = Math.min(nrTriples, dataPoint.length - SLOT_1);

            for (point = 0; point < nrTriples; point++) {


                // Example: start (100, 100) with steps (5, -3) and (10, 0) gives (105, 97) and
                // then (115, 97).
                dataPoint[SLOT_1 + point].x = dataPoint[SLOT_0 + point].x + dataRecord.getSByte(offset);
                dataPoint[SLOT_1 + point].y = dataPoint[SLOT_0 + point].y + dataRecord.getSByte(offset + 1);
                offset = offset + 2;
            }

            // Set the current point to the last generated data point
            state.setPosition(dataPoint[SLOT_0 + point]);

            if (point > 0) {
                // Transform the points right away to keep the code simple
                transformPoints(state, dataPoint, SLOT_0, point + 1);

                XifVectorBezier vector = new XifVectorBezier();

                // Same subpath rule as LineCommand.
                if (!relative ||
                        ((state.getVectorPath() != null) &&
                                (state.getVectorPath().getVectorSize() == 0))) {
                    vector.addSegment(
                            XifVectorBezier.COMMAND_MOVE_TO.getType(),
                            dataPoint,
                            SLOT_0, 1
                    );
                }

                vector.addSegment(
                        XifVectorBezier.COMMAND_LINE_TO.getType(),
                        dataPoint,
                        SLOT_1, point
                );

                addVectorToPath(state, vector);
                if (!state.isInArea()) {
                     if (state.isDirty()) {
                        addPathToElement(state, doc);
                    }
                }
            }

            this.dc.exit();
        }
    }


     /**
      * Draws a full arc around the current position or, for 0xC7, around the explicit point in
      * bytes 2-5, which also becomes the current position. The shape comes from the state's arc
      * parameters and the multiplier in the order.
      */
     static class FullArcCommand extends Command {
        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandFullArc.process"
        );

        public FullArcCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage doc, ResourceVersionProvider provider) {
            int offset;
            Point dataPoint[] = state.getPoints();

            this.dc.entry();

            // Assume the form without a position
            offset = 0;

            if (this.code == 0xC7) {
                dataPoint[SLOT_1].x = dataRecord.getMvsSInt2(2);
                dataPoint[SLOT_1].y = dataRecord.getMvsSInt2(4);
                // Update the current position
                state.setPosition(dataPoint[SLOT_1]);
                offset = 4;
            } else {
                dataPoint[SLOT_1].x = state.getPositionX();
                dataPoint[SLOT_1].y = state.getPositionY();
            }

            // Start angle and sweep in degrees
            dataPoint[SLOT_2].x = 0;
            dataPoint[SLOT_2].y = 360;



            // Arc parameters from the state as two points, P in SLOT_3 and Q in SLOT_4, in GOCA
            // units.
            dataPoint[SLOT_3].x = state.getArcPX();
            dataPoint[SLOT_3].y = state.getArcPY();
            dataPoint[SLOT_4].x = state.getArcQX();
            dataPoint[SLOT_4].y = state.getArcQY();


            // Multiplier: integer part and fraction in 256ths
            dataPoint[SLOT_5].x = dataRecord.getUByte(2 + offset);
            dataPoint[SLOT_5].y = dataRecord.getUByte(2 + offset + 1);

            // Multiplier from an integer part and 256ths: bytes 1 and 128 give 1.5.
            double diam = dataPoint[SLOT_5].x + ((double)dataPoint[SLOT_5].y / 256.0);

            // Calculate the bounding box using SLOT_6 and slot 7 as scratch
            // points

            dataPoint[SLOT_6].setLocation(dataPoint[SLOT_1]);
            // Slots 6 and 7 receive two bounding points: centre plus (P.x, Q.y) times the
            // multiplier, and centre minus (Q.x, P.y) times it. The compound assignment truncates
            // the double product back to int.
            dataPoint[SLOT_6].x += dataPoint[SLOT_3].x * diam;
            dataPoint[SLOT_6].y += dataPoint[SLOT_4].y * diam;

            dataPoint[7].setLocation(dataPoint[SLOT_1]);
            dataPoint[7].x -= dataPoint[SLOT_4].x * diam;
            dataPoint[7].y -= dataPoint[SLOT_3].y * diam;



            XifVectorArc vector = new XifVectorArc();

             // Maps both bounding points into page units and builds the vector's bounding box from
             // them.
             transformPointsToBbox(state, dataPoint, SLOT_6, 2, vector);
            // Scale the arc parameters by the area DPI using SLOT_6 and
            // slot 7 as scratch points

            dataPoint[SLOT_6].x = (int) ((dataPoint[SLOT_3].x * 72000.0) / state.getAreaDpi());
            // Slots 6 and 7 are reused for P and Q in 1/72000 inch: 100 at 1440 dpi becomes 5000.
            dataPoint[SLOT_6].y = (int) ((dataPoint[SLOT_3].y * 72000.0) / state.getAreaDpi());
            dataPoint[7].x = (int) ((dataPoint[SLOT_4].x * 72000.0) / state.getAreaDpi());
            dataPoint[7].y = (int) ((dataPoint[SLOT_4].y * 72000.0) / state.getAreaDpi());

            // The point in SLOT_1 stays in GOCA units; the state's matrix travels with the vector
            // instead.
            vector.setGocaMatrix(state.getTransform());

             // Seven entries from SLOT_1: the centre point, the two values in SLOT_2, P, Q, the
             // multiplier bytes and the two scaled parameter points.
             vector.add(XifVectorArc.COMMAND_ARC_TO,
                    dataPoint,
                    SLOT_1,
                    7,
                    true);

                // Closes the arc at SLOT_1.
                vector.add(XifVectorBezier.COMMAND_CLOSE_TO, dataPoint, SLOT_1, 1, true);


            addVectorToPath(state, vector);
            if (!state.isInArea()) {
                if (state.isDirty()) {
                    addPathToElement(state, doc);
                }
            }

            this.dc.exit();
        }
    }

         /**
          * Draws part of an arc starting from the start position. The point, multiplier and two
          * values in SLOT_2 come from the order, and the shape comes from the arc parameters. A
          * line to the arc's last point leaves the current position at the end of the arc.
          */
         static class PartialArcCommand extends Command {
        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandPartialArc.process"
        );

        public PartialArcCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage  doc, ResourceVersionProvider provider) {
            int offset;
            boolean relative;
            double diam;
            Point dataPoint[] = state.getPoints();
            this.dc.entry();
            relative = true;
            // Relative CP used
            offset = 0;

            // Begin at the specified position, not the current position
            if (this.code == 0xE3) {
                // The explicit form takes its start point from bytes 2-5 and makes it the current
                // position; all later fields move by 4.
                relative = false;

                dataPoint[SLOT_0].x = dataRecord.getMvsSInt2(2);
                dataPoint[SLOT_0].y = dataRecord.getMvsSInt2(4);

                state.setPosition(dataPoint[SLOT_0]);
                offset = 4;
            } else {
                dataPoint[SLOT_0].x = state.getPositionX();
                dataPoint[SLOT_0].y = state.getPositionY();
            }

            // Get the arc parameters
            dataPoint[SLOT_1].x  = dataRecord.getMvsSInt2(2 + offset);
            // SLOT_1 takes the point after any start position, in the slot FullArcCommand uses for
            // its centre.
            dataPoint[SLOT_1].y  = dataRecord.getMvsSInt2(4 + offset);

            dataPoint[SLOT_2].x  = dataRecord.getMvsSInt2(8 + offset);
            dataPoint[SLOT_2].y  = dataRecord.getMvsSInt2(12 + offset );
            // A second value above 360 is reduced once by 360, then has the first value plus one
            // added: first 30 and second 90 give 121.
            if (dataPoint[SLOT_2].y > 360)
                dataPoint[SLOT_2].y -= 360;
            dataPoint[SLOT_2].y  += dataPoint[SLOT_2].x + 1;

            dataPoint[SLOT_3].x = state.getArcPX();
            dataPoint[SLOT_3].y = state.getArcPY();
            dataPoint[SLOT_4].x = state.getArcQX();
            dataPoint[SLOT_4].y = state.getArcQY();

            // Multiplier: integer part and fraction in 256ths
            dataPoint[SLOT_5].x = dataRecord.getUByte(6 + offset);
            dataPoint[SLOT_5].y = dataRecord.getUByte(7 + offset);

            // Multiplier from an integer part and 256ths, as in FullArcCommand.
            diam = dataPoint[SLOT_5].x +
                    ((double)dataPoint[SLOT_5].y / 256.0);

            XifVectorArc vector = new XifVectorArc();


            // Calculate the bounding box using SLOT_6 and slot 7 as scratch
            // points

            dataPoint[SLOT_6].setLocation(dataPoint[SLOT_0]);
            // Bounding points around the start point, at plus and minus (P + Q) times the
            // multiplier in each axis.
            dataPoint[SLOT_6].x += (dataPoint[SLOT_3].x + dataPoint[SLOT_4].x) * diam;
            dataPoint[SLOT_6].y += (dataPoint[SLOT_3].y + dataPoint[SLOT_4].y) * diam;


            dataPoint[7].setLocation(dataPoint[SLOT_0]);
            dataPoint[7].x -= (dataPoint[SLOT_3].x + dataPoint[SLOT_4].x) * diam;
            dataPoint[7].y -= (dataPoint[SLOT_3].y + dataPoint[SLOT_4].y) * diam;


            transformPointsToBbox(state, dataPoint, SLOT_6, 2, vector);


            // Start a new subpath at the arc position if needed
            if (!relative ||
                    ((state.getVectorPath() != null) && (state.getVectorPath().getVectorSize() == 0))) {

                // The start point is mapped only when a move is emitted; otherwise SLOT_0 is not
                // used again.
                transformPoints(state, dataPoint, SLOT_0,1);
                vector.add(
                        XifVectorBezier.COMMAND_MOVE_TO,
                        dataPoint,
                        SLOT_0,
                        1,
                        false
                );

            }

            // Scale the arc parameters by the area DPI
            dataPoint[SLOT_6].x = (int) ((dataPoint[SLOT_3].x * 72000.0) / state.getAreaDpi());
            // Slots 6 and 7 again hold P and Q scaled to 1/72000 inch.
            dataPoint[SLOT_6].y = (int) ((dataPoint[SLOT_3].y * 72000.0) / state.getAreaDpi());
            dataPoint[7].x = (int) ((dataPoint[SLOT_4].x * 72000.0) / state.getAreaDpi());
            dataPoint[7].y = (int) ((dataPoint[SLOT_4].y * 72000.0) / state.getAreaDpi());



            AffineTransform rotationMatrix = state.getTransform();
            vector.setGocaMatrix(rotationMatrix);
            vector.add(XifVectorArc.COMMAND_ARC_TO,
                dataPoint,
                SLOT_1,
                7,
                false);
            AffineTransform rotationMatrixINV;
            // Draw a line to the last point of the arc and map that point
            // back to GOCA coordinates for the current position.
            Point ptRect[] = new Point[1];
            // The arc vector's last Bezier point is used first as a line target and then, after
            // inverse mapping through the state's matrix, as the new current position.
            ptRect[0]=vector.getLastPointInBezier();
            vector.add(XifVectorBezier.COMMAND_LINE_TO,
                ptRect,
                0,
                1,
                false);
            // If the matrix cannot be inverted, the error is logged and the point keeps its page
            // coordinates.
            try {
                rotationMatrixINV = rotationMatrix.createInverse();
                rotationMatrixINV.transform(ptRect[0], ptRect[0]);
            } catch (NoninvertibleTransformException ex) {
                if (dc.isEnabled(1)) {
                    this.dc.log(1, ex.getLocalizedMessage());
                }
            }

            state.setPosition(ptRect[0]);
            addVectorToPath(state, vector);
            if (!state.isInArea()) {

                if (state.isDirty()) {
                    addPathToElement(state, doc);
                }
            }
            this.dc.exit();
        }
    }

    /**
     * Starts an image. The open path is flushed straight into the element, 0xD1 sets the position,
     * and the image size and expected data length are recorded for ImageDataCommand and
     * EndImageCommand.
     */
    static class BeginImageCommand extends Command {
        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandBeginImage.process"
        );

        public BeginImageCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage doc, ResourceVersionProvider provider) {

            int offset;
            int width;
            int height;
            this.dc.entry();

            // Close any open path
            XifVectorPath path = state.getVectorPath();
            // This flush adds the path directly, without the background-colour erase that
            // addPathToElement performs.
            if ((path != null) && (path.getVectorSize() > 0)) {
                // Write the path to the current page description list
                state.getVectorElement().addPath(path);
            }

            offset = 0;
            if (this.code == 0xD1) {
                state.setPositionX(dataRecord.getMvsSInt2(2));
                state.setPositionY(dataRecord.getMvsSInt2(4));

                offset = 4;
            }

            // Width for the image
            width = dataRecord.getMvsUInt2(4 + offset);
            // Width sits at offset 4 and height at offset 6, both moved by 4 for 0xD1; the two
            // bytes before the width are not read.
            state.setImageWidth(width);

            // Height for the image
            height = dataRecord.getMvsUInt2(6 + offset);
            state.setImageHeight(height);

            // Calculate the number of bytes in the image data
            // 8 pixels per byte
            width = (width + 7) / 8;
            // One bit per pixel, with each row padded to whole bytes: width 20 and height 10 give
            // 3 * 10 = 30 bytes.
            state.setImageDataLength(width * height);
            this.dc.exit();
        }
    }

    /**
     * Appends this order's data bytes, everything after the code and count, to the state's image
     * stream, copying them through the state's image buffer.
     */
    static class ImageDataCommand extends Command {
        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandImageData.process"
        );
        public ImageDataCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage doc, ResourceVersionProvider provider) {
            ByteArrayOutputStream imageBytes;
            byte[] imageBuffer;
            int imageDataLength;
            int imageBytesWritten;
            this.dc.entry();

            imageBytes = state.getImageStream();
            imageBuffer = state.getImageBuffer();
            imageBytesWritten = state.getImageBytesWritten();

            imageDataLength = state.getImageDataLength();

            // Take as much data as possible from this command
            commandLength = commandLength - 2;

            // If there is a partial length data record, check to make sure we
            // do not write more than the buffer has room for
            if ((imageDataLength > 0) && (imageBytesWritten + commandLength > imageDataLength)) {

                // Clips the chunk to the remaining expected bytes when a length is known: expected
                // 30, already written 20 and a 16-byte chunk give 10.
                commandLength = imageDataLength - imageBytesWritten;
            }

            // An empty or fully clipped chunk writes nothing.
            if (commandLength > 0) {
                // Copy what we have into a temporary buffer
                dataRecord.exportToByteArray(2, commandLength, imageBuffer, 0);

                // Write it to the ByteArrayOutputStream
                imageBytes.write(imageBuffer, 0, commandLength);
            }
           this.dc.exit();
        }
    }

    /**
     * Builds a raster from the collected image bytes, rotates it by the state's image orientation,
     * and places it on the page at the current position.
     */
    static class EndImageCommand extends Command {
        private final DebugContext dc = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.Goca.CommandEndImage.process"
        );
        public EndImageCommand(int code, int lengthKind) {
            this.setup(code, lengthKind);
        }

        @Override
        public void process(DataRecord dataRecord, int commandLength, GocaState state, XifPage doc, ResourceVersionProvider provider) {
            int imageWidth;
            int imageHeight;
            int orientation;

            this.dc.entry();

            imageWidth = state.getImageWidth();
            imageHeight = state.getImageHeight();

            // A zero height is derived from the data: 30 bytes at width 20, 3 bytes per row, give
            // 10 rows.
            if (imageHeight == 0) {
                imageHeight = state.getImageStream().size() / ((imageWidth + 7) / 8);
            }

           Raster2 image = new Raster2(imageWidth , imageHeight,
                   state.getImageStream().toByteArray(),
                   Raster2.DEFAULT_FORMAT,
                   "Goca Image",
                   0);

            orientation = state.getImageOrientation();

            int scaleX = imageWidth;
            int scaleY = imageHeight;

            // Orientation 3 rotates by 270, 2 by 180 and any other non-zero value by 90; 0 keeps
            // the raster as it is.
            if (orientation != 0) {
                Raster2.RasterRotation rotationId;
                int posX;
                int posY;

                if (orientation == 3) {
                    posX = imageHeight;
                    posY = imageWidth;
                    rotationId = Raster2.ROTATE_270;
                } else if (orientation == 2) {
                    rotationId = Raster2.ROTATE_180;
                } else {
                    posX = imageHeight;
                    posY = imageWidth;
                    rotationId = Raster2.ROTATE_90;
                }
                image = image.rotate(rotationId.getAngle());

            }
            // Draw the image with its lower left corner at the current position
            MfctColor color = state.getStrokeColor();

            // With the negative height, the second corner lies at y minus the image height in GOCA
            // units; transformRectangle turns it into an ordinary box.
            Rectangle boundingBox = new Rectangle (state.getPositionX(),state.getPositionY(),imageWidth, -imageHeight);
               int  areaDpi = state.getAreaDpi();
                int gpsDpi = state.getGpsDpi();
                // Multiply before divide: width 100 at area 1440 dpi and GPS 720 dpi becomes 200.
                boundingBox.width = boundingBox.width * areaDpi/gpsDpi;
                boundingBox.height = boundingBox.height * areaDpi/gpsDpi;
                 // The path is dropped here, so the next vector starts a new configured path
                 // through addVectorToPath.
                 state.setVectorPath((XifVectorPath) null);
                 // Uses the shared scratch points 0 and 1.
                 transformRectangle(state, boundingBox, state.getPoints());

            // The mapped corner is scaled again by the resolution ratio only when the area
            // resolution is below the GPS resolution.
            if(areaDpi < gpsDpi){
                boundingBox.x = boundingBox.x * areaDpi/gpsDpi;
                boundingBox.y = boundingBox.y * areaDpi/gpsDpi;
            }
                // The image goes straight onto the page in transparent mode, with the stroke
                // colour and the GPS resolution.
                doc.addImage(new XifImageElement(
                boundingBox.x,
                boundingBox.y,
                boundingBox.width,
                boundingBox.height,
                color,
                image,
                gpsDpi,
                    1.0,
                    XifImageDrawMode.TRANSPARENT
            ));

            this.dc.exit();
        }
    }
}
