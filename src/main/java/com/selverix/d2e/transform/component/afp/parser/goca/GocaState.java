/*
 * Holds the drawing state that the GOCA order parsers read and change while one graphics object is
 * parsed: position, scratch points, transform, attributes, area and image brackets, and output
 * buffers. Attributes start as a clone of the object's initial set; setters write that clone,
 * except color and pattern symbol, which go to a separate saved copy between saveState and
 * restoreState. Colors are resolved through the page state's session, and shade patterns are built
 * as bilevel rasters turned by rasterRotation and cached by table index. setPageState must be
 * called before any color lookup or shade pattern creation, because those steps dereference
 * pageState. The position Point, the points array and the output stream are the objects handed out
 * by the ScratchBuffers given to the constructor, and they are changed in place.
 */
package com.selverix.d2e.transform.component.afp.parser.goca;

import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifShadePattern;
import com.selverix.d2e.transform.common.xif.vector.XifVectorDashStyle;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath;
import com.selverix.d2e.transform.component.afp.common.AfpColor;
import com.selverix.d2e.transform.component.afp.parser.PageState;
import com.selverix.d2e.transform.component.afp.parser.ScratchBuffers;
import com.selverix.d2e.transform.component.afp.parser.parm.GocaRasterPatternTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.framework.util.IntFactory;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/********************************************************************************
 * This class holds state variables for the Goca parsing objects.
 * The state variables tend to change during parsing as Goca parameters are read.
 ********************************************************************************/
public class GocaState {

    /**
     * In the code here this context only records constructor entry and exit.
     */
    private static final DebugContext LOG
            = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.goca.i");
    /**
     * Used only by getXifLinePattern, which writes a level 1 message when a line type's dash index
     * falls outside dashStyles.
     */
    private static final DebugContext LINE_PATTERN_LOG
            = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.goca.GocaState.getXifLinePattern");

    // These are for vector graphic dash styles, a series of pre-defined styles
    // these get constructed once and reused.
    private static int[] dashNone = new int[0];
    /**
     * These length arrays are static, so every GocaState shares the same array objects through the
     * dash styles built below.
     */
    private static int[] dashShort = {2, 2};
    private static int[] dashMedium = {3, 3};
    private static int[] dashDashDot = {6, 4, 2, 4};
    private static int[] dashDoubleDot = {2, 3, 2, 7};
    private static int[] dashLong = {8, 3};
    private static int[] dashComplex = {6, 3, 2, 3, 2, 3};

    // Ordered list of all vector dash styles
    private final XifVectorDashStyle dashStyleDefault
            = new XifVectorDashStyle(dashNone, 0);
    /**
     * The style objects are instance fields, so each GocaState builds its own seven styles around
     * the shared static arrays; each passes 0 as the second constructor argument.
     */
    private final XifVectorDashStyle dashStyleDotted
            = new XifVectorDashStyle(dashShort, 0);
    private final XifVectorDashStyle dashStyleShortDashed
            = new XifVectorDashStyle(dashMedium, 0);
    private final XifVectorDashStyle dashStyleDashDot
            = new XifVectorDashStyle(dashDashDot, 0);
    private final XifVectorDashStyle dashStyleDoubleDotted
            = new XifVectorDashStyle(dashDoubleDot, 0);
    private final XifVectorDashStyle dashStyleLongDashed
            = new XifVectorDashStyle(dashLong, 0);
    private final XifVectorDashStyle dashStyleDashDoubleDot
            = new XifVectorDashStyle(dashComplex, 0);
    /**
     * Indexed by the line type's dash index. Slot 7 holds dashStyleDefault again, so indexes 0 and
     * 7 give the same style object.
     */
    private final XifVectorDashStyle[] dashStyles = {dashStyleDefault, // 0
            dashStyleDotted, // 1
            dashStyleShortDashed, // 2
            dashStyleDashDot, // 3
            dashStyleDoubleDotted, // 4
            dashStyleLongDashed, // 5
            dashStyleDashDoubleDot, // 6
            dashStyleDefault // 7
    };

    // Convenience fields for static line settings
    private Point position;
    /**
     * vectorElement and vectorPath are only stored and returned here; nothing in this class builds
     * or reads them.
     */
    private XifVectorElement vectorElement;
    private XifVectorPath vectorPath;

    // Cache for commonly used XIF shade patterns
    private HashMap shadePatterns = null;

    /**
     * Stored and returned as given; no method in this class reads it.
     */
    private boolean pending = false;

    // The active attributes, starting as a copy of the initial attributes.
    private GocaAttributes currentAttributes;

    // Attributes as set up before GOCA object parsing
    private GocaAttributes initialAttributes;
    // Receives color and pattern symbol changes while in the saved state
    private GocaAttributes savedAttributes;
    /**
     * True from saveState until restoreState. While set, setColor and setPatternSymbol write
     * savedAttributes and getActiveAttributeColor reads it; all other attribute setters still
     * write currentAttributes.
     */
    private boolean inSavedState = false;

    /**
     * Starts false and changes only through setPositionSet; setPosition and the X and Y setters
     * leave it untouched.
     */
    private boolean positionSet;
    private boolean scalable;
    private int shadeSequence;
    /**
     * Null until setPatternWidthBits sizes it.
     */
    private byte[] patternBytes;
    /**
     * Starts as the identity transform; getTransform hands out this same object, so callers change
     * it in place.
     */
    private AffineTransform transform;
    private Point[] points;
    private ResourceRecord resourceRecord;
    /**
     * Quarter turns used by createShadePattern, getBaseRotation and getImageOrientation.
     */
    private int rasterRotation;
    private int patternParam;
    private int patternWidthBits;
    private int contextHeight;
    private int contextWidth;
    private ScratchBuffers scratch;
    private PageState pageState;
    /**
     * The scratch output stream; only setShadeSequence clears it.
     */
    private ByteArrayOutputStream outputBuffer;
    /**
     * Null until setBoundingRect is called.
     */
    private Rectangle boundingRect;

    // Path state: dirty when an attribute changed since the current path
    // was configured
    private boolean dirty = true;
    // True between Begin Area and End Area
    private boolean inArea = false;
    /**
     * Defaults: not filled, stroked.
     */
    private boolean filled = false;
    private boolean stroked = true;

    // Resolutions of the object area (OBD) and the graphics presentation
    // space window (GDD), in units per inch
    private int areaDpi;
    /**
     * Both resolutions stay 0 until their setters run.
     */
    private int gpsDpi;

    // Image state between Begin Image, Image Data and End Image
    private int imageWidth;
    private int imageHeight;
    private int imageDataLength;
    /**
     * Empty until setImageWidth sizes it to one row.
     */
    private byte[] imageBuffer = new byte[0];
    /**
     * Owned by this instance, not taken from the scratch buffers; setImageWidth resets it.
     */
    private ByteArrayOutputStream imageStream = new ByteArrayOutputStream();

    //-------------------------------------------------------------------------- 
    public GocaState(GocaObject gocaObject, ScratchBuffers aScratch) {
        LOG.entry();
        // aScratch must be non-null, because the position, the points array and the output stream
        // all come from it.
        scratch = aScratch;
        // position is the scratch Point itself, not a copy; every position setter changes this
        // object.
        position = scratch.getPoint();
        positionSet = false;
        scalable = true;

        // The header, object data and getField21 chain must all be non-null. The returned set
        // becomes initialAttributes, which this class only reads.
        GocaAttributes initial = gocaObject.getHeader().getObjectData().getField21();
        initialAttributes = initial;
        // Cloning lets the setters change currentAttributes while the getInitial methods keep
        // returning the object's starting values.
        currentAttributes = (GocaAttributes) initialAttributes.clone();

        points = scratch.getPoints();
        // Clear out the points.
        for (int i = 0; i < points.length; i++) {
            // Every scratch point is set back to the origin so that coordinates left from earlier
            // use of the scratch buffers do not carry into this object.
            points[i].setLocation(0, 0);
        }

        // Each state gets its own identity transform.
        transform = new AffineTransform();
        // Not reset here; bytes already in the scratch stream stay until setShadeSequence is
        // called.
        outputBuffer = scratch.getOutputStream();
        LOG.exit();
    }

    /** *
     * Returns the scratch buffers.
     */
    protected ScratchBuffers getScratch() {
        return scratch;
    }

    //--------------------------------------------------------------------------
    protected void setPending(boolean p) {
        pending = p;
    }

    //--------------------------------------------------------------------------
    protected boolean isPending() {
        return pending;
    }

    //--------------------------------------------------------------------------
    protected void setPositionX(int x) {
        // Changes only the x field of the shared Point; y keeps its old value.
        position.x = x;
    }

    //--------------------------------------------------------------------------
    public int getPositionX() {
        return position.x;
    }

    //--------------------------------------------------------------------------
    protected void setPosition(Point aPoint) {
        // setLocation copies the coordinates into the existing Point, so aPoint is not kept and
        // later changes to it do not move the position.
        position.setLocation(aPoint);
    }

    //--------------------------------------------------------------------------
    public Point getPosition() {
        // Returns the live Point, so a caller holding it sees every later position change.
        return position;
    }

    //--------------------------------------------------------------------------
    protected void setPositionY(int y) {
        position.y = y;
    }

    //--------------------------------------------------------------------------
    public int getPositionY() {
        return position.y;
    }

    //--------------------------------------------------------------------------
    public boolean isPositionSet() {
        return positionSet;
    }

    //--------------------------------------------------------------------------
    protected void setPositionSet(boolean x) {
        // Callers must set this themselves; it does not follow calls to setPosition.
        positionSet = x;
    }

    //--------------------------------------------------------------------------
    protected void setScalable(boolean y) {
        scalable = y;
    }

    //--------------------------------------------------------------------------
    public boolean isScalable() {
        return scalable;
    }

    //--------------------------------------------------------------------------
    public AffineTransform getTransform() {
        return transform;
    }

    //--------------------------------------------------------------------------
    protected void setContextWidth(int x) {
        contextWidth = x;
    }

    //--------------------------------------------------------------------------
    public int getContextWidth() {
        return contextWidth;
    }

    //--------------------------------------------------------------------------
    protected void setContextHeight(int x) {
        contextHeight = x;
    }

    //--------------------------------------------------------------------------
    public int getContextHeight() {
        return contextHeight;
    }

    //--------------------------------------------------------------------------
    protected void setPatternWidthBits(int x) {
        patternWidthBits = x;

        // Enough bytes to hold patternWidthBits bits
        patternBytes = new byte[(patternWidthBits + 7) / 8];
    }

    //--------------------------------------------------------------------------
    public int getPatternWidthBits() {
        return patternWidthBits;
    }

    //--------------------------------------------------------------------------
    protected void setPatternParam(int x) {
        patternParam = x;
    }

    //--------------------------------------------------------------------------
    public int getPatternParam() {
        return patternParam;
    }

    //--------------------------------------------------------------------------
    protected void setShadeSequence(int ss) {
        shadeSequence = ss;
        // Clearing the stream here makes getOutputSize count only bytes written for the new shade
        // sequence, so this call must come before that sequence's bytes are written.
        outputBuffer.reset();
    }

    //--------------------------------------------------------------------------
    public int getShadeSequence() {
        return shadeSequence;
    }

    //--------------------------------------------------------------------------
    public int getOutputSize() {
        return outputBuffer.size();
    }

    //--------------------------------------------------------------------------
    public ByteArrayOutputStream getOutputStream() {
        // Returns the live scratch stream, not a copy.
        return outputBuffer;
    }

    //--------------------------------------------------------------------------
    public byte[] getPatternBytes() {
        // Null when setPatternWidthBits has not been called.
        return patternBytes;
    }

    //--------------------------------------------------------------------------
    public Point[] getPoints() {
        // Returns the live scratch array that the constructor cleared.
        return points;
    }

    //--------------------------------------------------------------------------
    protected void setVectorElement(XifVectorElement e) {
        vectorElement = e;
    }

    //--------------------------------------------------------------------------
    public XifVectorElement getVectorElement() {
        return vectorElement;
    }

    //--------------------------------------------------------------------------
    protected void setVectorPath(XifVectorPath p) {
        vectorPath = p;
    }

    //--------------------------------------------------------------------------
    public XifVectorPath getVectorPath() {
        return vectorPath;
    }

    //--------------------------------------------------------------------------
    public void setPageState(PageState x) {
        // Must be set before getActiveColor, getAttributeColor, getColorByIndex, getFillColor,
        // getStrokeColor, or getShadePattern for an uncached table id; each of these dereferences
        // pageState.
        pageState = x;
    }

    //--------------------------------------------------------------------------
    public PageState getPageState() {
        return pageState;
    }

    //--------------------------------------------------------------------------
    public void setRasterRotation(int r) {
        // Only shade patterns created after this call use the new rotation; patterns already in
        // the cache keep the rotation in effect when they were built.
        rasterRotation = r;
    }

    //--------------------------------------------------------------------------
    public int getRasterRotation() {
        return rasterRotation;
    }

    //--------------------------------------------------------------------------
    public Rectangle getBoundingRect() {
        return boundingRect;
    }

    //--------------------------------------------------------------------------
    protected void setBoundingRect(Rectangle r) {
        boundingRect = r;
    }

    //--------------------------------------------------------------------------
    public MfctColor getActiveColor() {
        // The active color is the saved copy's color during the saved state, otherwise the current
        // color. The session resolves it under the "GOCA" tag.
        AfpColor ac = getActiveAttributeColor();
        return pageState.getMfctSession2().queryAfpColor("GOCA", ac);
    } // end of getActiveColor()

    //--------------------------------------------------------------------------
    public MfctColor getAttributeColor() {
        // Always reads currentAttributes, even during the saved state, so it can differ from
        // getActiveColor there.
        AfpColor ac = getCurrentAttributeColor();
        return pageState.getMfctSession2().queryAfpColor("GOCA", ac);
    } // end of getAttributeColor()

    //--------------------------------------------------------------------------
    public MfctColor getColorByIndex(int x) {
        // Builds the color from an index through AfpColor.forIndex and skips the attributes
        // entirely.
        AfpColor ac = AfpColor.forIndex(x);
        return pageState.getMfctSession2().queryAfpColor("GOCA", ac);
    } // end of getColorByIndex()

    // This maps the goca/afp line dash pattern to an xif dash pattern.
    //--------------------------------------------------------------------------
    public XifVectorDashStyle getXifLinePattern() {
        LINE_PATTERN_LOG.entry();
        // The current line type must be non-null; its dash index picks the style.
        int code = getLineType().getDashIndex();
        // Example: index 3 returns dashStyleDashDot, while 9 or -1 fail this test and fall back to
        // slot 0.
        if ((code < 0) || (code >= dashStyles.length)) {
            if (LINE_PATTERN_LOG.isEnabled(1)) {
                LINE_PATTERN_LOG.log(1,
                        "Unsupported line type: " + code);
            }
            // Out-of-range indexes get the default style instead of an
            // ArrayIndexOutOfBoundsException.
            code = 0;
        }

        LINE_PATTERN_LOG.exit();
        // Returns the shared style object, so repeated calls with one index return the same
        // instance.
        return dashStyles[code];
    }

    //--------------------------------------------------------------------------
    protected boolean isInSavedState() {
        return inSavedState;
    }

    // Attribute routines follow
    // Many of these alter the currentAttributes object, or the savedAttributes object if in a save state.
    //-------------------------------------------------------------------------- 
    protected void setColor(AfpColor color) {
        // While saved, the new color goes only to the saved copy; currentAttributes keeps its old
        // color until restoreState copies it across.
        if (inSavedState) {
            savedAttributes.setColor(color);
        } else {
            currentAttributes.setColor(color);
        }
    }

    //-------------------------------------------------------------------------- 
    protected AfpColor getActiveAttributeColor() {
        // Same routing as setColor, so during the saved state this returns the most recent color
        // set after saveState.
        AfpColor result = null;
        if (inSavedState) {
            result = savedAttributes.getColor();
        } else {
            result = currentAttributes.getColor();
        }
        return result;
    } // end of getActiveAttributeColor()

    //-------------------------------------------------------------------------- 
    protected AfpColor getCurrentAttributeColor() {
        // Ignores the saved state.
        return currentAttributes.getColor();
    }

    //-------------------------------------------------------------------------- 
    protected void setLineType(LineType l) {
        // Line type and every setter below it except setPatternSymbol write currentAttributes even
        // during the saved state, so restoreState does not undo them.
        currentAttributes.setLineType(l);
    }

    //-------------------------------------------------------------------------- 
    public LineType getLineType() {
        return currentAttributes.getLineType();
    }

    //-------------------------------------------------------------------------- 
    protected void setLineWidth(double w) {
        currentAttributes.setLineWidth(w);
    }

    //-------------------------------------------------------------------------- 
    public double getLineWidth() {
        return currentAttributes.getLineWidth();
    }

    //-------------------------------------------------------------------------- 
    protected void setCharacterAngle(int x) {
        // The character angle also drives getExtraRotation.
        currentAttributes.setCharacterAngle(x);
    }

    //-------------------------------------------------------------------------- 
    public int getCharacterAngle() {
        return currentAttributes.getCharacterAngle();
    }

    //-------------------------------------------------------------------------- 
    protected void setCellWidth(int x) {
        currentAttributes.setCellWidth(x);
    }

    //-------------------------------------------------------------------------- 
    public int getCellWidth() {
        return currentAttributes.getCellWidth();
    }

    //-------------------------------------------------------------------------- 
    protected void setCellHeight(int x) {
        currentAttributes.setCellHeight(x);
    }

    //-------------------------------------------------------------------------- 
    public int getCellHeight() {
        return currentAttributes.getCellHeight();
    }

    //-------------------------------------------------------------------------- 
    protected void setPrintDirection(int x) {
        currentAttributes.setPrintDirection(x);
    }

    //-------------------------------------------------------------------------- 
    public int getPrintDirection() {
        return currentAttributes.getPrintDirection();
    }

    //-------------------------------------------------------------------------- 
    protected void setCharacterPrecision(GocaAttributes.AttributeValue val) {
        currentAttributes.setCharacterPrecision(val);
    }

    //-------------------------------------------------------------------------- 
    public GocaAttributes.AttributeValue getCharacterPrecision() {
        return currentAttributes.getCharacterPrecision();
    }

    //-------------------------------------------------------------------------- 
    protected void setPrecisionType(GocaAttributes.AttributeValue val) {
        currentAttributes.setPrecisionType(val);
    }

    //-------------------------------------------------------------------------- 
    public GocaAttributes.AttributeValue getPrecisionType() {
        return currentAttributes.getPrecisionType();
    }

    //-------------------------------------------------------------------------- 
    protected void setCharacterSet(int x) {
        // getLocalId returns this value.
        currentAttributes.setCharacterSet(x);
    }

    //-------------------------------------------------------------------------- 
    public int getCharacterSet() {
        return currentAttributes.getCharacterSet();
    }

    //-------------------------------------------------------------------------- 
    protected void setMarkerSymbol(MarkerSymbol x) {
        currentAttributes.setMarkerSymbol(x);
    }

    //-------------------------------------------------------------------------- 
    public MarkerSymbol getMarkerSymbol() {
        return currentAttributes.getMarkerSymbol();
    }

    // Test as to whether any attributes have been saved.
    //-------------------------------------------------------------------------- 
    protected boolean isSaved() {
        // Reads the same flag as isInSavedState.
        return inSavedState;
    }

    // If saved, the pattern symbol goes to the saved copy.
    //-------------------------------------------------------------------------- 
    protected void setPatternSymbol(GocaRasterPattern x) {

        // While saved, the pattern symbol goes only to the saved copy, as with setColor.
        if (inSavedState) {
            savedAttributes.setPatternSymbol(x);
        } else {
            currentAttributes.setPatternSymbol(x);
        }
    }

    //-------------------------------------------------------------------------- 
    public GocaRasterPattern getPatternSymbol() {
        // Always reads currentAttributes, so a pattern symbol set during the saved state shows
        // here only after restoreState.
        return currentAttributes.getPatternSymbol();
    } // end of getPatternSymbol()

    /**
     * Return a shade pattern single-bit raster. Creating a pattern raster is
     * expensive, so this caches in instances of this class.
     *
     * @param tableId the table index for the pattern
     * @return the shade pattern, or null if there is none.
     */
    //-------------------------------------------------------------------------- 
    protected XifShadePattern getShadePattern(int tableId) {
        // Add to the cache if it's not already there
        Integer key = IntFactory.valueOf(tableId);
        // The map is created on first use.
        if (shadePatterns == null) {
            shadePatterns = new HashMap();
        }
        // The key is the table id alone, so the first pattern built for an id is returned for
        // every later request.
        XifShadePattern pattern = (XifShadePattern) shadePatterns.get(key);
        if (pattern == null) {
            // Building the pattern needs pageState and uses the current rasterRotation.
            pattern = createShadePattern(tableId);
            // Only non-null results go into the cache, so a table id whose pattern has zero
            // resolution is rebuilt and returns null on every call.
            if (pattern != null) {
                shadePatterns.put(key, pattern);
            }
        }

        return pattern;
    } // end of getShadePattern(int tableId)

    //-------------------------------------------------------------------------- 
    protected void setArcP(int p) {
        // P, Q, R and S are stored in currentAttributes; the getArcPX to getArcQY accessors below
        // read them back as axis components.
        currentAttributes.setArcP(p);
    }


    //-------------------------------------------------------------------------- 
    public int getArcP() {
        return currentAttributes.getArcP();
    }

    //-------------------------------------------------------------------------- 
    protected void setArcQ(int q) {
        currentAttributes.setArcQ(q);
    }

    //-------------------------------------------------------------------------- 
    public int getArcQ() {
        return currentAttributes.getArcQ();
    }

    //-------------------------------------------------------------------------- 
    protected void setArcR(int r) {
        currentAttributes.setArcR(r);
    }

    //-------------------------------------------------------------------------- 
    public int getArcR() {
        return currentAttributes.getArcR();
    }

    //-------------------------------------------------------------------------- 
    protected void setArcS(int s) {
        currentAttributes.setArcS(s);
    }

    //-------------------------------------------------------------------------- 
    public int getArcS() {
        return currentAttributes.getArcS();
    }

    //-------------------------------------------------------------------------- 
    public AfpColor getInitialColor() {
        // The getInitial methods read the attributes from the object header, which no setter here
        // changes.
        return initialAttributes.getColor();
    }

    //-------------------------------------------------------------------------- 
    public LineType getInitialLineType() {
        return initialAttributes.getLineType();
    }

    //-------------------------------------------------------------------------- 
    public double getInitialLineWidth() {
        return initialAttributes.getLineWidth();
    }

    //-------------------------------------------------------------------------- 
    public double getInitialOffset() {
        // Only the initial offset is exposed; this class has no current offset accessor.
        return initialAttributes.getOffset();
    }

    //-------------------------------------------------------------------------- 
    public int getInitialCharacterAngle() {
        return initialAttributes.getCharacterAngle();
    }

    //-------------------------------------------------------------------------- 
    public int getInitialCellWidth() {
        return initialAttributes.getCellWidth();
    }

    //-------------------------------------------------------------------------- 
    public int getInitialCellHeight() {
        return initialAttributes.getCellHeight();
    }

    //-------------------------------------------------------------------------- 
    public int getInitialPrintDirection() {
        return initialAttributes.getPrintDirection();
    }

    //-------------------------------------------------------------------------- 
    public GocaAttributes.AttributeValue getInitialCharacterPrecision() {
        return initialAttributes.getCharacterPrecision();
    }

    //-------------------------------------------------------------------------- 
    public int getInitialCharacterSet() {
        return initialAttributes.getCharacterSet();
    }

    //-------------------------------------------------------------------------- 
    public GocaAttributes.AttributeValue getInitialPrecisionType() {
        return initialAttributes.getPrecisionType();
    }

    //-------------------------------------------------------------------------- 
    public MarkerSymbol getInitialMarkerSymbol() {
        return initialAttributes.getMarkerSymbol();
    }

    //-------------------------------------------------------------------------- 
    public GocaRasterPattern getInitialPatternSymbol() {
        return initialAttributes.getPatternSymbol();
    }

    //-------------------------------------------------------------------------- 
    public int getInitialArcP() {
        return initialAttributes.getArcP();
    }

    //-------------------------------------------------------------------------- 
    public int getInitialArcQ() {
        return initialAttributes.getArcQ();
    }

    //-------------------------------------------------------------------------- 
    public int getInitialArcR() {
        return initialAttributes.getArcR();
    }

    //-------------------------------------------------------------------------- 
    public int getInitialArcS() {
        return initialAttributes.getArcS();
    }

    //--------------------------------------------------------------------------
    public void setResourceRecord(ResourceRecord r) {
        resourceRecord = r;
    }

    //--------------------------------------------------------------------------
    public ResourceRecord getResourceRecord() {
        return resourceRecord;
    }

    // Toggle saved attributes, so current changes are stored in a new object.
    //-------------------------------------------------------------------------- 
    protected void saveState() {
        // Set first, so every setColor and setPatternSymbol call from here on writes the saved
        // copy.
        inSavedState = true;

        // Example: with a red current color, saveState followed by setColor(blue) makes
        // getFillColor blue and leaves getStrokeColor red; restoreState then makes both blue. A
        // second saveState without a restore clones currentAttributes again and drops color or
        // pattern changes held in the first saved copy.
        savedAttributes = (GocaAttributes) currentAttributes.clone();

        // The saved copy shares the color and pattern symbol references
        // of the current attributes.
        savedAttributes.setColor(currentAttributes.getColor());
        // Together with the setColor above, the saved copy refers to the same color and pattern
        // symbol objects as currentAttributes at the time of saving.
        savedAttributes.setPatternSymbol(currentAttributes.getPatternSymbol());
    } // end of saveState()

    //-------------------------------------------------------------------------- 
    protected void restoreState() {
        // saveState must have been called at least once, or savedAttributes is null and the lines
        // below throw NullPointerException.
        inSavedState = false;

        // Only pattern symbol and color are copied back; the other attributes had already been
        // written to currentAttributes while saved.
        currentAttributes.setPatternSymbol(savedAttributes.getPatternSymbol());
        currentAttributes.setColor(savedAttributes.getColor());
    }


    //--------------------------------------------------------------------------
    protected void setDirty(boolean d) {
        // Starts true, so a new state reports dirty before any attribute has changed.
        dirty = d;
    }

    //--------------------------------------------------------------------------
    protected boolean isDirty() {
        return dirty;
    }

    // Area bracket (Begin Area / End Area)
    //--------------------------------------------------------------------------
    protected void startArea() {
        // Plain flag with no nesting count: two startArea calls are cleared by a single endArea.
        inArea = true;
    }

    //--------------------------------------------------------------------------
    protected void endArea() {
        inArea = false;
    }

    //--------------------------------------------------------------------------
    public boolean isInArea() {
        return inArea;
    }

    //--------------------------------------------------------------------------
    protected void setFilled(boolean f) {
        filled = f;
    }

    //--------------------------------------------------------------------------
    public boolean isFilled() {
        return filled;
    }

    //--------------------------------------------------------------------------
    protected void setStroked(boolean s) {
        stroked = s;
    }

    //--------------------------------------------------------------------------
    public boolean isStroked() {
        return stroked;
    }

    //--------------------------------------------------------------------------
    protected void setAreaDpi(int dpi) {
        // Stored only; this class does no conversion with either resolution.
        areaDpi = dpi;
    }

    //--------------------------------------------------------------------------
    public int getAreaDpi() {
        return areaDpi;
    }

    //--------------------------------------------------------------------------
    protected void setGpsDpi(int dpi) {
        gpsDpi = dpi;
    }

    //--------------------------------------------------------------------------
    public int getGpsDpi() {
        return gpsDpi;
    }

    /**
     * Rotation of the page and object, in quarter turns clockwise.
     */
    //--------------------------------------------------------------------------
    public int getBaseRotation() {
        // Returns the same rasterRotation value as getImageOrientation.
        return rasterRotation;
    }

    /**
     * Rotation added by the character angle, in quarter turns clockwise.
     */
    //--------------------------------------------------------------------------
    public int getExtraRotation() {
        // Examples: an angle of 270 gives 3, 450 gives 5 % 4 = 1, and 45 gives 0 because the
        // division truncates. Java's remainder keeps the sign, so -90 gives -1, and results lie in
        // -3 to 3.
        return (getCharacterAngle() / 90) % 4;
    }

    /**
     * The local identifier of the font of character strings: the GOCA
     * character set attribute refers to an MCF entry by its local id.
     */
    //--------------------------------------------------------------------------
    public int getLocalId() {
        // Returns the raw character set attribute with no lookup.
        return getCharacterSet();
    }

    /**
     * True unless the active color is the color of the medium, which GOCA
     * uses to paint in the background.
     */
    //--------------------------------------------------------------------------
    public boolean isForeground() {
        // Compares the active color, which is the saved copy's color during the saved state.
        return !AfpColor.MEDIUM_COLOR.matches(getActiveAttributeColor());
    }

    //--------------------------------------------------------------------------
    public AfpColor getForegroundColor() {
        return getActiveAttributeColor();
    }

    /**
     * The color an area is painted in when it is drawn in the background:
     * the active color, the color of the medium when it erases.
     */
    //--------------------------------------------------------------------------
    public AfpColor getBackgroundColor() {
        AfpColor color = getActiveAttributeColor();
        // A color that matches the medium color is replaced by the MEDIUM_COLOR constant; any
        // other color is returned unchanged.
        return AfpColor.MEDIUM_COLOR.matches(color) ? AfpColor.MEDIUM_COLOR : color;
    }

    //--------------------------------------------------------------------------
    public MfctColor getFillColor() {
        // Fill follows the active color (the saved copy's during the saved state) and stroke
        // follows the current color, so the two can differ only while saved.
        return getActiveColor();
    }

    //--------------------------------------------------------------------------
    public MfctColor getStrokeColor() {
        return getAttributeColor();
    }

    // The arc parameters define the transform x' = P*x + R*y, y' = S*x + Q*y
    // of the unit circle: the P axis is (P, S) and the Q axis is (R, Q).
    //--------------------------------------------------------------------------
    public int getArcPX() {
        // Example: P = 100, Q = 50, R = S = 0 maps (1, 0) to (100, 0) and (0, 1) to (0, 50), an
        // axis-aligned ellipse 200 units wide and 100 high.
        return getArcP();
    }

    //--------------------------------------------------------------------------
    public int getArcPY() {
        return getArcS();
    }

    //--------------------------------------------------------------------------
    public int getArcQX() {
        return getArcR();
    }

    //--------------------------------------------------------------------------
    public int getArcQY() {
        return getArcQ();
    }

    // Image routines (Begin Image, Image Data, End Image)
    //--------------------------------------------------------------------------
    protected void setImageWidth(int w) {
        // Example: a width of 10 pixels gives a row buffer of (10 + 7) / 8 = 2 bytes; a width of 0
        // gives an empty buffer.
        imageWidth = w;
        // One Image Data order carries one row of 8 pixels per byte
        imageBuffer = new byte[(w + 7) / 8];
        // Resetting the stream makes setImageWidth the start of a new image, so it must come
        // before that image's data is written.
        imageStream.reset();
    }

    //--------------------------------------------------------------------------
    public int getImageWidth() {
        return imageWidth;
    }

    //--------------------------------------------------------------------------
    protected void setImageHeight(int h) {
        // Stored only; the row buffer is sized from the width alone.
        imageHeight = h;
    }

    //--------------------------------------------------------------------------
    public int getImageHeight() {
        return imageHeight;
    }

    //--------------------------------------------------------------------------
    protected void setImageDataLength(int length) {
        // Stored only; nothing here checks it against the bytes written.
        imageDataLength = length;
    }

    //--------------------------------------------------------------------------
    public int getImageDataLength() {
        return imageDataLength;
    }

    //--------------------------------------------------------------------------
    public ByteArrayOutputStream getImageStream() {
        // Returns the live stream; callers append image rows to it.
        return imageStream;
    }

    /**
     * Returns the row buffer of the image, one image row long.
     */
    //--------------------------------------------------------------------------
    public byte[] getImageBuffer() {
        // The same array is returned until the next setImageWidth replaces it.
        return imageBuffer;
    }

    //--------------------------------------------------------------------------
    public int getImageBytesWritten() {
        // Counts bytes written since the last setImageWidth.
        return imageStream.size();
    }

    /**
     * The image is drawn in the rotation of the page and object, in quarter
     * turns clockwise.
     */
    //--------------------------------------------------------------------------
    public int getImageOrientation() {
        // Same value as getBaseRotation.
        return rasterRotation;
    }

    /**
     * Returns raster for a shade pattern.
     *
     * @param shadePatternTableIndex specifies the pattern table index value.
     */
    //--------------------------------------------------------------------------
    private final XifShadePattern createShadePattern(int shadePatternTableIndex) {
        XifShadePattern shadePattern = null;
        // Reads the parser's raster pattern setting on every call, so pageState must be set first.
        GocaRasterPatternTypeEnum rasterFormat = pageState.getParser().
                getParameters().getGocaRasterPatternType();
        GocaRasterPattern x = null;
        // The VALUE_240DPI setting selects the PatternSymbol table; any other setting uses the
        // GocaRasterPattern table.
        if (rasterFormat == GocaRasterPatternTypeEnum.VALUE_240DPI) {
            x = PatternSymbol.fromCode(shadePatternTableIndex);
        } else {
            x = GocaRasterPattern.fromCode(shadePatternTableIndex);
        }

        // A zero resolution means no pattern is built and null is returned.
        if (x.getResolution() != 0) {
            int width = x.getWidth();
            int height = x.getHeight();
            // The raster is bilevel and named after the table index: index 5 gives
            // "Goca-pattern5".
            Raster2 r2 = new Raster2(width, height, x.getBytes(),
                    Raster2.BILEVEL, "Goca-pattern" + shadePatternTableIndex, 0);
            // Rotate it
            if (rasterRotation != 0) {
                // Mapping: 1 turns right, 2 turns 180, and any other non-zero value, including 3,
                // turns left.
                Raster2.RasterRotation rastRot;
                if (rasterRotation == 1) {
                    rastRot = Raster2.ROTATE_RIGHT;
                } else if (rasterRotation == 2) {
                    rastRot = Raster2.ROTATE_180;
                } else {
                    rastRot = Raster2.ROTATE_LEFT;
                }
                // Replaces r2 with the rotated raster, using the angle carried by the chosen
                // rotation.
                r2 = r2.rotate(rastRot.getAngle());
            }

            shadePattern = new XifShadePattern(r2);
            // Keeps the table's resolution with the pattern.
            shadePattern.setOriginalDpi(x.getResolution());
        }
        // Null when the table entry has zero resolution.
        return shadePattern;
    } // end of createShadePattern()

} // end of class

// end of file
