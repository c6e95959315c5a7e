package com.selverix.d2e.fonts.ttf;

import com.selverix.d2e.fonts.glyphs.Glyph;
import com.selverix.d2e.fonts.ttf.utils.DoubleList;
import com.selverix.d2e.fonts.ttf.utils.IntList;
import com.selverix.d2e.fonts.ttf.utils.ObjectList;
import com.selverix.d2e.fonts.ttf.utils.PathList;
import com.selverix.d2e.fonts.ttf.utils.ShortList;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Graphics2D;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.util.HashSet;
import java.util.Set;

/**
 * A TrueType glyph read from the glyf table and turned into one GeneralPath per part. A simple
 * glyph has one part. A composite glyph gets one part for each simple glyph reached through its
 * components.
 */
public class TtfGlyph implements Glyph {

    //----------------------------------------------------------------------------
    //
    //                         I n s t a n c e   V a r i a b l e s
    //
    //----------------------------------------------------------------------------
    /**
     * Debug context for drawing.
     */
    private static final DebugContext drawGlyfDebug = Debug.getDC("com.selverix.d2e.fonts.ttf.TtfGlyph.drawGlyf");
    /**
     * Debug context for logging while reading a glyph.
     */
    private static final DebugContext readGlyphDebug = Debug.getDC("com.selverix.d2e.fonts.ttf.TtfGlyph.readGlyph");
    /**
     * Debug context for logging while reading a simple glyph.
     */
    private static final DebugContext readSimpleGlyphDebug = Debug.getDC("com.selverix.d2e.fonts.ttf.TtfGlyph.readSimpleGlyph");
    /**
     * Debug context for logging while reading a composite glyph.
     */
    private static final DebugContext readComplexGlyphDebug = Debug.getDC("com.selverix.d2e.fonts.ttf.TtfGlyph.readComplexGlyph");
    //Bounding box
    private short xMin, yMin, xMax, yMax;
    //Composite glyph transforms
    private IntList offsetXs = new IntList(5), offsetYs = new IntList(5);
    /**
     * One entry per component record, in reading order, so entry i holds the transform for part i.
     */
    private DoubleList scaleXs = new DoubleList(5), scaleYs = new DoubleList(5);
    private DoubleList skewXs = new DoubleList(5), skewYs = new DoubleList(5);

    /**
     * Transform for the part now being built. toDeviceX and toDeviceY read these fields, so they
     * must be set before buildPath is called for that part.
     */
    private int offsetX, offsetY;
    private double scaleX = 1, scaleY = 1;
    private double skewX = 0, skewY = 0;

    //Point data for each part of the glyph.
    private ObjectList xCoords = new ObjectList(5), yCoords = new ObjectList(5), onCurveFlags = new ObjectList(5),
            endFlags = new ObjectList(5);

    //Number of contours in glyph character. If this contour value is 65535 then its a composite glyph.
    private int contourCount = 0;

    //Maximum number of units/em of the font.
    private float unitsPerEm = 64;

    //Flag to enable debugging.
    public boolean debugEnabled = false;

    //Array of paths for the glyph.
    private transient PathList contours = new PathList(10);

    //Number of parts that make up the component glyph.
    private int partCount = 1;

    //Flag to indicate if glyph character is a composite
    private boolean isComposite = false;

    //Indices of the glyphs currently being read along the composite component chain.
    private transient Set<Integer> activeGlyphs = new HashSet<Integer>();
    String fontName = "";

    //------------------------------------------------------------------------------
    //C O N S T R U C T O R
    //------------------------------------------------------------------------------
    public TtfGlyph() {
    }

    //------------------------------------------------------------------------------
    //C O N S T R U C T O R
    //------------------------------------------------------------------------------
    public TtfGlyph(String name, boolean debugEnabled, GlyfTable glyfTable, TtfReader glyphReader, HmtxTable hmtxTable,
                    int index, float unitsPerEm) {

        //Turn on/off debugging
        this.debugEnabled = debugEnabled;

        //Name of cid
        this.fontName = name;

        //Number of units/em to use to scale by
        this.unitsPerEm = unitsPerEm;

        //Set location of glyph.
        int offsetLocation = glyfTable.getOffset(index);
        // readGlyph reads from the reader's current position, so the reader is moved to this
        // glyph's data first.
        glyphReader.setPosition(offsetLocation);

        //Read the glyph character data.
        activeGlyphs.add(Integer.valueOf(index));
        // The top glyph's index is placed in activeGlyphs before reading. A component that points
        // back to it is then not read again, which stops endless recursion. The set only matters
        // while reading, so it is emptied afterwards.
        readGlyph(glyfTable, glyphReader, null);
        activeGlyphs.clear();

        //Created a path for each the parts that make up this glyph.
        for (int i = 0; i < partCount; i++) {

            // Point arrays were added in reading order, one set per simple glyph read, so index i
            // here matches the transform entries at index i.
            int[] xCoords = (int[]) this.xCoords.get(i);
            int[] yCoords = (int[]) this.yCoords.get(i);
            boolean[] onCurve = (boolean[]) this.onCurveFlags.get(i);
            boolean[] endPts = (boolean[]) this.endFlags.get(i);

            //If simple glyph then xOffset and yOffset=0. If composite then get values.
            if (isComposite) {
                // A simple glyph keeps the identity transform from the field defaults: offset 0,
                // scale 1, skew 0.
                this.offsetX = this.offsetXs.get(i);
                this.offsetY = this.offsetYs.get(i);
                this.scaleX = this.scaleXs.get(i);
                this.scaleY = this.scaleYs.get(i);
                this.skewX = this.skewXs.get(i);
                this.skewY = this.skewYs.get(i);
            }

            //Build glyph path arrays
            buildPath(xCoords, yCoords, onCurve, endPts, debugEnabled);
        }

    }

    //------------------------------------------------------------------------------
    //S E T   C O N T O U R S
    //------------------------------------------------------------------------------
    public void setContours(PathList contours) {
        // Replaces the built paths. The area cached by getOutline stays until clearCache is
        // called.
        this.contours = contours;
    }

    //------------------------------------------------------------------------------
    //R E A D   G L Y P H   C H A R A C T E R
    //------------------------------------------------------------------------------
    private final void readGlyph(GlyfTable glyfTable, TtfReader glyphReader, GlyphComponent glyphComponent) {

        DebugContext dl = readGlyphDebug;

        //Read number of contours
        contourCount = glyphReader.readUnsignedShort();

        //Read min and max X and Y values for glyph.
        short minX = (short) glyphReader.readUnsignedShort();
        // The bounding box values are signed 16-bit. The cast restores the sign, for example
        // 0xFFF6 becomes -10.
        short minY = (short) glyphReader.readUnsignedShort();
        short maxX = (short) glyphReader.readUnsignedShort();
        short maxY = (short) glyphReader.readUnsignedShort();

        //Only the outermost glyph header defines the bounding box of this glyph.
        if (activeGlyphs.size() <= 1) {
            xMin = minX;
            yMin = minY;
            xMax = maxX;
            yMax = maxY;
        }

        if (dl.isEnabled(9)) {
            dl.log(9, "------------------------------------------------------------");
            dl.log(9, "minX=" + xMin + ' ' + yMin + ' ' + yMin + " maxX=" + xMax + " maxY=" + yMax + " contourCount=" + contourCount);
        }

        //Simple and composite glyph character data follow different formats.
        //A contour count of 65535 (-1 as a signed value) marks a composite character.
        if (contourCount != 65535) {
            // glyphComponent is non-null only when a composite record gave match point numbers as
            // words.
            readSimpleGlyph(glyphReader, glyphComponent);
        } else {
            readComplexGlyph(glyfTable, glyphReader);
        }
    }

    /**
     * Reads component records until one lacks the more-components bit (0x0020). For each record it
     * stores the offset and transform, jumps to the component's data, reads it recursively and
     * then returns to the record stream.
     */
    private final void readComplexGlyph(GlyfTable glyfTable, TtfReader glyphReader) {

        DebugContext dl = readComplexGlyphDebug;

        isComposite = true;
        short glyphIndex;
        short glyphFlag;

        // Once a word match point record sets this, it is passed on to later components of the
        // same glyph as well.
        GlyphComponent component = null;
        while (true) {
            //Read flag and glyph index
            glyphFlag = glyphReader.readFlags();
            glyphIndex = glyphReader.readWord();

            if (dl.isEnabled(9)) {
                dl.log(9, "Index=" + glyphIndex + " flag=" + glyphFlag);
            }

            //Extract flags.
            boolean arg1AndArg2AreWords = (glyphFlag & (0x0001)) == (0x0001);
            boolean argsAreXYvalues = (glyphFlag & (0x0002)) == (0x0002);
            // 0x0008 gives one scale for both axes, 0x0040 gives separate x and y scales, and
            // 0x0080 gives a full 2x2 matrix.
            boolean weHaveAScale = (glyphFlag & (0x0008)) == (0x0008);
            boolean xAndY_Scale = (glyphFlag & (0x0040)) == (0x0040);
            boolean aScaleMatrix = (glyphFlag & (0x0080)) == (0x0080);

            //If the args are words and they are XY values then read them as words.
            if (arg1AndArg2AreWords && argsAreXYvalues) {
                this.offsetX = glyphReader.readWord();
                this.offsetY = glyphReader.readWord();
            } //If the args are bytes and they are XY values then read them as signed bytes.
            else if (!arg1AndArg2AreWords && argsAreXYvalues) {
                // Byte offsets are signed, so the range is -128 to 127 font units.
                this.offsetX = glyphReader.readSignedByte();
                this.offsetY = glyphReader.readSignedByte();
            } //Read words of match point numbers
            else if (arg1AndArg2AreWords && !argsAreXYvalues) {
                short p1 = glyphReader.readWord();
                short p2 = glyphReader.readWord();
                //Apply offset to each point
                this.offsetX = 0;
                this.offsetY = 0;
                component = new GlyphComponent(p1, p2);
            } //Read signed bytes of match point numbers
            else if (!arg1AndArg2AreWords && !argsAreXYvalues) {
                //Match point bytes are skipped.
                glyphReader.readSignedByte();
                glyphReader.readSignedByte();
                this.offsetX = 0;
                this.offsetY = 0;
            }

            // Reset to identity before each record, so a component without scale values does not
            // inherit the previous component's transform.
            scaleX = 1;
            skewX = 0;
            scaleY = 1;
            skewY = 0;

            //Read the scale values if any are present.
            if (weHaveAScale || xAndY_Scale || aScaleMatrix) {
                //All same scale
                if (weHaveAScale && !xAndY_Scale && !aScaleMatrix) {
                    // F2Dot14 is a 2.14 fixed point value: 0x4000 is 1.0, 0x2000 is 0.5 and 0xC000
                    // is -1.0.
                    scaleX = glyphReader.readF2Dot14();
                    skewX = 0;
                    scaleY = scaleX;
                    skewY = 0;
                } //ScaleX and ScaleY
                else if (!weHaveAScale && xAndY_Scale && !aScaleMatrix) {
                    scaleX = glyphReader.readF2Dot14();
                    skewX = 0;
                    scaleY = glyphReader.readF2Dot14();
                    skewY = 0;
                } else if (!weHaveAScale && !xAndY_Scale && aScaleMatrix) {
                    // Matrix values come in the order x scale, skewX, skewY, y scale. skewY adds y
                    // into the x result and skewX adds x into the y result; see toDeviceX and
                    // toDeviceY.
                    scaleX = glyphReader.readF2Dot14();
                    skewX = glyphReader.readF2Dot14();
                    skewY = glyphReader.readF2Dot14();
                    scaleY = glyphReader.readF2Dot14();
                }
            }

            //Save values
            this.offsetXs.add(offsetX);
            this.offsetYs.add(offsetY);
            this.scaleXs.add(scaleX);
            this.scaleYs.add(scaleY);
            this.skewXs.add(skewX);
            this.skewYs.add(skewY);

            // Reading the component moves the reader, so the position just after this record is
            // saved and restored below.
            int pos = glyphReader.getPosition();

            //Retrieve glyph character data location
            int location = glyfTable.getOffset((int) glyphIndex);

            Integer componentIndex = Integer.valueOf((int) glyphIndex);

            //If data exists for the component and it is not already being read in this chain then read it in.
            if (location != -1 && activeGlyphs.add(componentIndex)) {

                // Any other negative offset is used by its magnitude.
                if (location < 0) {
                    location = -location;
                }

                //Move to the start of the component data
                glyphReader.setPosition(location);

                //Read character data for each component building it up with the appropriate
                //transform applied.
                readGlyph(glyfTable, glyphReader, component);

                // Removed on return, so the same glyph can still appear again as a sibling
                // component.
                activeGlyphs.remove(componentIndex);
            } else {
                System.err.println("Wrong value in complex");
            }

            //Reset position pointer for next component
            glyphReader.setPosition(pos);

            //Keep reading more components until flag is set to 0
            if ((glyphFlag & (0x0020)) == 0) {
                // Bit 0x0020 clear means this was the last component record.
                return;
            }

            partCount++;
        }
    }

    //------------------------------------------------------------------------------
    //R E A D   S I M P L E   G L Y P H
    //------------------------------------------------------------------------------
    private final void readSimpleGlyph(TtfReader glyphReader, GlyphComponent glyphComponent) {

        DebugContext dl = readSimpleGlyphDebug;
        boolean isTraceEnabled = dl.isEnabled(9);

        //Total number of flags stored
        int flagsCount = 1;

        //Flag value to repeat.
        int repeatValue = 0;
        //Number of times to use flag.
        int repeatCount = 0;
        int searchFlag;

        IntList flags = new IntList(50);
        IntList endPointIndices = new IntList(50);
        ShortList xPoints = new ShortList(50);
        ShortList yPoints = new ShortList(50);

        // With a match point component, a leading on-curve point at the component's x and y comes
        // first. The later deltas accumulate from it, so every following point is shifted by that
        // amount.
        if (glyphComponent != null) {
            flags.add(1);
            xPoints.add((short) glyphComponent.x);
            yPoints.add((short) glyphComponent.y);
        }

        //Last point of previous contour
        int prevEnd = 0;

        if (isTraceEnabled) {
            dl.log(9, "endPoints");
            dl.log(9, "---------");
        }

        //Loop through points in each contour and store ref in array
        int next = 0;
        // After this loop, next holds the last contour's end point index, which is the highest
        // point number in the glyph.
        for (int s = 0; s < contourCount; s++) {
            next = glyphReader.readUnsignedShort();

            if (isTraceEnabled) {
                dl.log(9, s + " " + next);
            }

            if (prevEnd != 0) {
                next++;
            }

            endPointIndices.add(next);
        }

        //Read instructions for this glyph character.
        int count = glyphReader.readUnsignedShort();

        // The instruction bytes are read so the reader moves on to the flags that follow them.
        int[] instructions = new int[count];

        for (int j = 0; j < count; j++) {
            instructions[j] = glyphReader.readUnsignedByte();
        }

        if (debugEnabled) {
            System.out.println("Instructions");
            System.out.println("------------");
            System.out.println("count=" + count);
        }

        //Read contour point operator flags.
        int endIndex = next + 1;

        //Loop through flags collecting them
        for (int j = 0; j < endIndex; j++) {

            int flag = glyphReader.readUnsignedByte();

            flags.add(flag);

            // flagsCount starts at 1, so it stays one more than the number of flags read from the
            // stream.
            flagsCount++;

            /*
            When a flag bit is set to 1 in location 3, the next byte in the flags array is interpreted as an unsigned 8-bit
            integer specifying the number of additional times this set of flags is to be repeated.  In this way, the number of flags listed
            can be smaller than the number of points in the glyph.
            */

            if ((flag & (0x0008)) == (0x0008)) {
                repeatValue = flag;
                //Number of times to repeat reading flag.
                repeatCount = glyphReader.readUnsignedByte();
                for (int k = 1; k <= repeatCount; k++) {
                    flags.add(repeatValue);
                    flagsCount++;
                }
                //Increment by number of repeats
                j = j + repeatCount;
            }
        }

        /*
        First flag available in above array
        On curve          = [00000000 00000000 00000000 00000001]
        X Short Vector    = [00000000 00000000 00000000 00000010]
        Y Short Vector    = [00000000 00000000 00000000 00000100]
        Same flag         = [00000000 00000000 00000000 00001000]
        X Short same      = [00000000 00000000 00000000 00010000]
        Y Short same      = [00000000 00000000 00000000 00100000]
        N/A               = [00000000 00000000 00001111 11000000]
        N/A               = [00000000 00000000 11110000 00000000]
        N/A               = [00000000 00001111 00000000 00000000]
        N/A               = [00000000 11110000 00000000 00000000]
            */
        boolean isFlagSet;
        boolean isFlagSet1;
        boolean isFlagSet2;

        //Read contour point X coords. These point coords are relative so are added to the preceding value.
        for (int j = 0; j < endIndex; j++) {

            /*When bit 4 (0x10) is set in the flag and the short vector bit is off, the current X value is the same as
            the previous X value. No delta (change) value is stored in this case.
            When neither is set, an int16 type value will be used to specify the delta (change) in X
            value for the contour point coordinates.*/

            searchFlag = flags.get(j);
            isFlagSet1 = (searchFlag & (0x0002)) == 0;
            isFlagSet = (searchFlag & (0x0010)) != 0;
            isFlagSet2 = (searchFlag & (0x0002)) != 0;

            //bit 4, same X or positive short value
            if (isFlagSet) {
                //xShortVector is on which means that the next byte specifies the X value.
                if (isFlagSet2) {
                    //positive
                    xPoints.add((short) glyphReader.readUnsignedByte());
                } else {
                    // Bit 4 without the short vector bit means a delta of 0, which repeats the
                    // previous x.
                    xPoints.add((short) 0);
                }
            } else {
                //bit 1, 1 when short is used. Value specified by next byte and sign explicitly set
                if (isFlagSet2) {
                    // Short vector without bit 4 is a negative one-byte delta: the byte 5 gives
                    // -5.
                    xPoints.add((short) (-glyphReader.readUnsignedByte()));
                } else {
                    // Neither bit set means a signed 16-bit delta.
                    xPoints.add(glyphReader.readShort());
                }
            }
        }

        //Read contour point Y coords. These point coords are relative so are added to the preceding value.
        for (int j = 0; j < endIndex; j++) {

            searchFlag = flags.get(j);
            isFlagSet = (searchFlag & (0x0020)) != 0;
            isFlagSet2 = (searchFlag & (0x0004)) != 0;

            //bit 5, same Y or positive short value
            if (isFlagSet) {
                //yShortVector on
                if (isFlagSet2) {
                    //positive
                    yPoints.add((short) glyphReader.readUnsignedByte());
                } else {
                    // Bit 5 without the short vector bit means a delta of 0, which repeats the
                    // previous y.
                    yPoints.add((short) 0);
                }
            } else {
                //yShortVector is off so read in signed 16 bit value
                if (isFlagSet2) {
                    yPoints.add((short) (-glyphReader.readUnsignedByte()));
                } else {
                    yPoints.add(glyphReader.readShort());
                }
            }
        }

        //Contour number
        int s = 0;
        int oldX = 0;
        int oldY = 0;

        int[] ls = flags.toArray();
        int[] es = endPointIndices.toArray();
        short[] xrs = xPoints.toArray();
        short[] yrs = yPoints.toArray();

        //Convert retrieved point data to absolute points.
        int end = xrs.length;
        // Two extra trailing slots: zero, off-curve and not an end. buildPath walks only to length
        // minus two and uses them as padding.
        int[] xs = new int[end + 2];
        int[] ys = new int[end + 2];

        //Points that are on the curve
        boolean[] onCurve = new boolean[end + 2];
        boolean[] endPts = new boolean[end + 2];

        if (debugEnabled) {
            System.out.println("Points");
            System.out.println("------");
        }

        for (int j = 0; j < end; j++) {

            //Flag to indicate last point of contour have been reached.
            boolean isFlag = es[s] == j;

            //Flag if this is last point of a contour and get next contour.
            if (isFlag) {
                s++;
            }

            //Calculate points
            xs[j] = oldX + xrs[j];
            oldX = xs[j];
            ys[j] = oldY + yrs[j];
            oldY = ys[j];

            if (j < flagsCount) {
                // Bit 0x01 marks a point on the curve. Other points are quadratic control points.
                onCurve[j] = (ls[j] & (0x0001)) != 0;
            } else {
                onCurve[j] = false;
            }

            if (debugEnabled) {
                System.out.println(j + " " + xs[j] + ' ' + ys[j] + ' ' + onCurve[j]);
            }

            endPts[j] = isFlag;
        }

        // Each simple glyph read appends one part, keeping the part index in reading order.
        xCoords.add(xs);
        yCoords.add(ys);
        onCurveFlags.add(onCurve);
        endFlags.add(endPts);
    }

    /**
     * draw glyph
     */
    public void draw(int defaultMode, Graphics2D g2, float xScale) {

        //Fill paths of glyph
        for (int s = 0; s < contours.size() - 1; s++) {
            g2.fill(contours.get(s));
        }

        //If mode is 1 then also draw the lines.
        if (defaultMode == 1) {
            // Mode 1 outlines the same paths again after filling them.
            for (int s = 0; s < contours.size() - 1; s++) {
                g2.draw(contours.get(s));
            }
        }
    }


    Area cachedArea = null;

    /**
     * The outline of the glyph, cached after the first call.
     */
    public Area getOutline() {
        // Built once. Later calls return the same Area until clearCache sets it back to null.
        if (cachedArea == null) {
            GeneralPath defaultPath = contours.get(0);
            for (int ii = 1; ii < contours.size() - 1; ii++) {
                defaultPath.append(contours.get(ii), false);
            }
            cachedArea = new Area(defaultPath);
        }
        return cachedArea;
    }

    /**
     * Get the name of the glyph
     */
    public String getName() {
        return null;
    }

    /**
     * buildPath arrays for glyph
     */
    public void buildPath(int[] xCoords, int[] yCoords, boolean[] onCurve, boolean[] endPts, boolean debugEnabled) {

        // Non-zero winding, the fill rule TrueType outlines expect.
        GeneralPath defaultPath = new GeneralPath(GeneralPath.WIND_NON_ZERO);

        //End position of first contour
        int nextContourEnd = -1;

        int last = xCoords.length;

        // nextContourEnd becomes one past the first contour's last point. An end flag at index 3
        // gives 4.
        for (int j = 0; j < last; j++) {

            if (endPts[j]) {
                nextContourEnd = j + 1;
                j = last;
            }
        }

        //scale contour
        int x0 = toDeviceX(xCoords[0], yCoords[0]);
        int y0 = toDeviceY(xCoords[0], yCoords[0]);

        int x1 = 0;
        int y1 = 0;
        int x2 = 0;
        int y2 = 0;

        defaultPath.moveTo(x0, y0);

        if (debugEnabled) {
            System.out.println("first contour=" + nextContourEnd + "===================================="
                    + xCoords[0] + ' ' + yCoords[0]);
            System.out.println("start=" + x0 + ' ' + y0 + " unitsPerEm=" + unitsPerEm);
            for (int d = 0; d < last - 2; d++) {
                System.out.println(d + " " + toDeviceX(xCoords[d], yCoords[d]) + ' '
                        + toDeviceY(xCoords[d], yCoords[d]) + ' '
                        + onCurve[d] + ' ' + endPts[d] + " raw=" + xCoords[d] + ' ' + yCoords[d]);
            }
            System.out.println("Move to " + x0 + ' ' + y0);
        }

        //Start of the current contour
        int contourStart = 0;

        int px = 0, py = 0;
        //Flag set to first point of new contour.
        boolean needsMoveTo = false;

        for (int j = 0; j < last - 2; j++) {

            // Indices wrap modulo the current contour end. For a later contour, any wrapped value
            // below its start is lifted by contourStart. For a contour spanning points 4 to 9 (end
            // 10) at j = 9, pnt2 becomes 10 % 10 + 4 = 4, which is the contour's first point.
            int pnt1 = j % nextContourEnd;
            int pnt2 = (j + 1) % nextContourEnd;
            int pnt3 = (j + 2) % nextContourEnd;
            int prevPnt = (j - 1) % nextContourEnd;
            if (j == 0) {
                // For the first point, the previous point is the last point of the first contour.
                prevPnt = nextContourEnd - 1;
            }

            //Adjust for last contour
            if (pnt2 < contourStart) {
                pnt2 = pnt2 + contourStart;
            }
            if (pnt3 < contourStart) {
                pnt3 = pnt3 + contourStart;
            }

            if (debugEnabled) {
                System.out.println("points=" + contourStart + '/' + nextContourEnd + ' ' + prevPnt + ' '
                        + pnt1 + ' ' + pnt2 + ' ' + pnt3);
            }
            //Check if reached next contour
            if (endPts[j]) {

                needsMoveTo = true;
                //Start of contour
                px = toDeviceX(xCoords[nextContourEnd], yCoords[nextContourEnd]);
                py = toDeviceY(xCoords[nextContourEnd], yCoords[nextContourEnd]);

                contourStart = nextContourEnd;
                //Go to next contour
                for (int i1 = j + 1; i1 < last; i1++) {
                    if (endPts[i1]) {
                        nextContourEnd = i1 + 1;
                        i1 = last;
                    }
                }

                if (debugEnabled) {
                    System.out.println("End of contour. next=" + j + ' ' + nextContourEnd + ' ' + contourStart);
                }
            }

            if (debugEnabled) {
                if (j > 0) {
                    System.out.println(endPts[j - 1] + " " + endPts[j] + ' ' + endPts[j + 1]);
                } else {
                    System.out.println(endPts[j] + " " + endPts[j + 1]);
                }

                System.out.println("curves=" + onCurve[pnt1] + ' ' + onCurve[pnt2] + ' ' + onCurve[pnt3]);
            }

            // The bounds are equal only when the search found no later end flag. An on-curve point
            // there ends the walk.
            if (contourStart == nextContourEnd && onCurve[pnt1]) {
                j = last;
                if (debugEnabled) {
                    System.out.println("last 2 match");
                }
            } else {

                if (debugEnabled) {
                    System.out.println(nextContourEnd + " " + prevPnt + ' ' + pnt1 + ' ' + pnt2 + ' ' + pnt3);
                }
                // Two consecutive on-curve points are joined by a straight line.
                if (onCurve[pnt1] && onCurve[pnt2]) {
                    x2 = toDeviceX(xCoords[pnt2], yCoords[pnt2]);
                    y2 = toDeviceY(xCoords[pnt2], yCoords[pnt2]);

                    defaultPath.lineTo(x2, y2);

                    if (debugEnabled) {
                        System.out.println(pnt1 + " pt,pt " + x2 + ' ' + y2);
                    }
                } else if (j < last - 3 && ((nextContourEnd - contourStart > 1) | nextContourEnd == contourStart)) {

                    //Flag set when last point of contour reached and points have been processed.
                    boolean lastPntProcessed = false;

                    // On, off, on: one curve ending at pnt3. j is advanced past the control point.
                    if (onCurve[pnt1] && !onCurve[pnt2] && onCurve[pnt3]) {
                        x0 = toDeviceX(xCoords[pnt1], yCoords[pnt1]);
                        y0 = toDeviceY(xCoords[pnt1], yCoords[pnt1]);
                        x1 = toDeviceX(xCoords[pnt2], yCoords[pnt2]);
                        y1 = toDeviceY(xCoords[pnt2], yCoords[pnt2]);
                        x2 = toDeviceX(xCoords[pnt3], yCoords[pnt3]);
                        y2 = toDeviceY(xCoords[pnt3], yCoords[pnt3]);

                        j = j + 1;

                        lastPntProcessed = true;

                        if (debugEnabled) {
                            System.out.println(pnt1 + " pt,cv,pt " + x0 + ' ' + y0 + ' ' + x1 + ' ' + y1 + ' ' + x2 + ' ' + y2);
                        }
                    } else if (onCurve[pnt1] && !onCurve[pnt2] && !onCurve[pnt3]) {

                        x0 = toDeviceX(xCoords[pnt1], yCoords[pnt1]);
                        y0 = toDeviceY(xCoords[pnt1], yCoords[pnt1]);
                        x1 = toDeviceX(xCoords[pnt2], yCoords[pnt2]);
                        y1 = toDeviceY(xCoords[pnt2], yCoords[pnt2]);
                        x2 = toDeviceX(midpoint(xCoords[pnt2], xCoords[pnt3]), midpoint(yCoords[pnt2], yCoords[pnt3]));
                        y2 = toDeviceY(midpoint(xCoords[pnt2], xCoords[pnt3]), midpoint(yCoords[pnt2], yCoords[pnt3]));

                        j = j + 1;

                        if (debugEnabled) {
                            System.out.println(pnt1 + " pt,cv,cv " + x0 + ' ' + y0 + ' ' + x1 + ' ' + y1 + ' ' + x2 + ' ' + y2);
                        }
                    } else if (!onCurve[pnt1] && !onCurve[pnt2] && !endPts[pnt3]) {

                        x0 = toDeviceX(midpoint(xCoords[prevPnt], xCoords[pnt1]), midpoint(yCoords[prevPnt],
                                yCoords[pnt1]));
                        y0 = toDeviceY(midpoint(xCoords[prevPnt], xCoords[pnt1]), midpoint(yCoords[prevPnt],
                                yCoords[pnt1]));
                        x1 = toDeviceX(xCoords[pnt1], yCoords[pnt1]);
                        y1 = toDeviceY(xCoords[pnt1], yCoords[pnt1]);
                        x2 = toDeviceX(midpoint(xCoords[pnt1], xCoords[pnt2]), midpoint(yCoords[pnt1], yCoords[pnt2]));
                        y2 = toDeviceY(midpoint(xCoords[pnt1], xCoords[pnt2]), midpoint(yCoords[pnt1], yCoords[pnt2]));

                        if (debugEnabled) {
                            System.out.println(pnt1 + " cv,cv " + x0 + ' ' + y0 + ' ' + x1 + ' ' + y1 + ' ' + x2 + ' ' + y2);
                        }

                    } else if (!onCurve[pnt1] && onCurve[pnt2]) {
                        x0 = toDeviceX(midpoint(xCoords[prevPnt], xCoords[pnt1]), midpoint(yCoords[prevPnt],
                                yCoords[pnt1]));
                        y0 = toDeviceY(midpoint(xCoords[prevPnt], xCoords[pnt1]), midpoint(yCoords[prevPnt],
                                yCoords[pnt1]));

                        x1 = toDeviceX(xCoords[pnt1], yCoords[pnt1]);
                        y1 = toDeviceY(xCoords[pnt1], yCoords[pnt1]);

                        x2 = toDeviceX(xCoords[pnt2], yCoords[pnt2]);
                        y2 = toDeviceY(xCoords[pnt2], yCoords[pnt2]);

                        if (debugEnabled) {
                            System.out.println(pnt1 + " cv,pt " + x0 + ' ' + y0 + ' ' + x1 + ' ' + y1 + ' ' + x2 + ' ' + y2);
                        }
                    }

                    defaultPath.curveTo(x0, y0, x1, y1, x2, y2);

                    //If last point has been processed then get ready for next contour
                    if (lastPntProcessed) {

                        if (endPts[j]) {
                            needsMoveTo = true;
                            px = toDeviceX(xCoords[nextContourEnd], yCoords[nextContourEnd]);
                            py = toDeviceY(xCoords[nextContourEnd], yCoords[nextContourEnd]);
                            contourStart = nextContourEnd;
                            for (int i1 = j + 1; i1 < last; i1++) {
                                if (endPts[i1]) {
                                    nextContourEnd = i1 + 1;
                                    i1 = last;
                                }
                            }

                            if (debugEnabled) {
                                System.out.println("Curve");
                            }
                        }
                    }
                }
                if (debugEnabled) {
                    System.out.println("x2 " + px + ' ' + py + ' ' + needsMoveTo);
                }
                // The moveTo is deferred until after the segment, so the old contour's last
                // segment is added before the new contour starts.
                if (needsMoveTo) {

                    defaultPath.moveTo(px, py);

                    needsMoveTo = false;
                    if (debugEnabled) {
                        System.out.println("Move to " + x0 + ' ' + y0);
                    }
                }
            }
        }

        //Set path
        contours.add(defaultPath);

        if (debugEnabled) {
            System.out.println("Ends at " + x0 + ' ' + y0);
        }
    }

    //------------------------------------------------------------------------------
    //G E T   M I D   P O I N T
    //------------------------------------------------------------------------------
    private final int midpoint(int a, int b) {
        // Integer division truncates toward zero, so the result leans toward a: midpoint(3, 8) is
        // 5 and midpoint(8, 3) is 6.
        return a + (b - a) / 2;
    }

    //------------------------------------------------------------------------------
    //S C A L E   X   C O O R D I N A T E
    //------------------------------------------------------------------------------
    private final int toDeviceX(int x, int y) {
        if (!isComposite) {
            return (int) ((float) (x) / unitsPerEm);
        } else {
            return (int) ((x * scaleX + y * skewY + offsetX) / unitsPerEm);
        }
    }

    //------------------------------------------------------------------------------
    //S C A L E   Y   C O O R D I N A T E
    //------------------------------------------------------------------------------
    private final int toDeviceY(int x, int y) {
        if (!isComposite) {
            return (int) ((float) (y) / unitsPerEm);
        } else {
            return (int) ((x * skewX + y * scaleY + offsetY) / unitsPerEm);
        }
    }

    //**** METHODS IMPLEMENTED AS PART OF INTERFACE BUT NOT IMPLEMENTED COMPLETELY *****///

    @Override
    public float getWidth() {
        return 0.0f;
    }

    @Override
    public int getGlyphIndex() {
        return 0;
    }

    public void clearCache() {
        cachedArea = null;
    }
    /**
     * Set the cached width of the glyph for later use
     */
    public void setWidth(float width) {

    }

    /**
     * Get whether this glyph can be displayed - used for space characters etc
     */
    public boolean isVisible() {
        return true;
    }

    int[] cachedBounds = null;

    /**
     * return the bounding box xMin yMin xMax yMax
     */
    public int[] getBounds() {
        // Filled on the first call from the outermost glyph's header. Every caller gets the same
        // array.
        if (cachedBounds == null) {
            cachedBounds = new int[]{xMin, yMin, xMax, yMax};
        }

        return cachedBounds;
    }

    @Override
    public float getAscent() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
