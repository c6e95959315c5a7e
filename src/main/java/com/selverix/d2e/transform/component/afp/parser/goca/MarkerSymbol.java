package com.selverix.d2e.transform.component.afp.parser.goca;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Marker symbols of the GOCA marker symbol attribute.
 */
public class MarkerSymbol {

    public static final MarkerSymbol DRAWING_DEFAULT
        = new MarkerSymbol(0x00, "Drawing default or cross", 0x00);

    public static final MarkerSymbol CROSS
        = new MarkerSymbol(0x01, "Cross", 0x01);

    public static final MarkerSymbol PLUS
        = new MarkerSymbol(0x02, "Plus", 0x02);

    public static final MarkerSymbol DIAMOND
        = new MarkerSymbol(0x03, "Diamond", 0x03);

    public static final MarkerSymbol SQUARE
        = new MarkerSymbol(0x04, "Square", 0x04);

    public static final MarkerSymbol SIX_POINT_STAR
        = new MarkerSymbol(0x05, "6-point-star", 0x05);

    public static final MarkerSymbol EIGHT_POINT_STAR
        = new MarkerSymbol(0x06, "8-point-star", 0x06);

    public static final MarkerSymbol FILLED_DIAMOND
        = new MarkerSymbol(0x07, "Filled diamond", 0x07);

    public static final MarkerSymbol FILLED_SQUARE
        = new MarkerSymbol(0x08, "Filled square", 0x08);

    public static final MarkerSymbol DOT
        = new MarkerSymbol(0x09, "Dot", 0x09);

    public static final MarkerSymbol SMALL_CIRCLE
        = new MarkerSymbol(0x0a, "Small circle", 0x0a);

    /**
     * The only symbol whose identity, 0x0b, differs from its AFP code, 0x40. fromCode(0x0b)
     * returns null, while fromCode(0x40) returns this.
     */
    public static final MarkerSymbol BLANK
        = new MarkerSymbol(0x0b, "Blank", 0x40);

    // Logging contexts for static and dynamic methods.
    private static final DebugContext LOG
        = Debug.getInstance()
        .getContext("com.selverix.d2e.transform.component.afp.parser.goca.l");

    // Not really needed for now.
    private static final DebugContext GET_CONSTANT_LOG
        = Debug.getInstance()
        .getContext("com.selverix.d2e.transform.component.afp.parser.goca.MarkerSymbol.getConstant");

    // Size of the cell a marker is drawn in, in drawing units, and the
    // AFP code of the blank marker.
    private static final int MARKER_CELL_SIZE = 12;
    /**
     * Must equal BLANK's code, because getAnchorX tests the code rather than the instance.
     */
    private static final int BLANK_CODE = 0x40;

    // Simple description of what it is.
    private String description;

    // The AFP code of the marker symbol.
    private int code;

    // Some internal identity we make up.
    private int identity;

    /**
     * This is a private constructor for the enum-style marker symbols.
     * Note that the third argument is the AFP code of the marker symbol.
     */
    private MarkerSymbol(int identity, String description, int code) {
        // Identity comes first and the AFP code last. The two differ only for BLANK, so a swap
        // would show up just there, in getCode and getAnchorX.
        this.identity = identity;
        this.description = description;
        this.code = code;
    }

    // Start of static members used to access singleton marker symbols.
    /**
     * This static member looks up the marker symbol by its AFP value,
     * returning null for an unknown value.
     */
    public final static MarkerSymbol fromCode(int code) {
        LOG.entry();
        MarkerSymbol retVal = null;
        // Hard-coded mappings follow.
        switch (code) {
            case 0:
                retVal = DRAWING_DEFAULT;
                break;
            case 1:
                retVal = CROSS;
                break;
            case 2:
                retVal = PLUS;
                break;
            case 3:
                retVal = DIAMOND;
                break;
            case 4:
                retVal = SQUARE;
                break;
            case 5:
                retVal = SIX_POINT_STAR;
                break;
            case 6:
                retVal = EIGHT_POINT_STAR;
                break;
            case 7:
                retVal = FILLED_DIAMOND;
                break;
            case 8:
                retVal = FILLED_SQUARE;
                break;
            case 9:
                retVal = DOT;
                break;
            case 10:
                retVal = SMALL_CIRCLE;
                break;
            case 0x40:
                retVal = BLANK;
                break;
        }
        LOG.exit(retVal);
        return retVal;
    } // end of fromCode(int code)

    /**
     * Gets the code for the marker symbol.
     *
     * @return code the Goca marker symbol.
     */
    public int getCode() {
        return code;
    }

    /**
     * Returns a simple String describing the type of marker, based on the
     * creation arg.
     */
    @Override
    public String toString() {
        return description;
    }

    /**
     * This routine returns true if the marker symbol have the same identity.
     */
    public boolean isSameIdentity(MarkerSymbol m) {
        // m must not be null. Identities are unique among the constants, so this matches m ==
        // this.
        return identity == m.getIdentity();
    } // end of isSameIdentity(MarkerSymbol m) 

    // The internal identity is only used for comparison.
    //--------------------------------------------------------------------------
    private final int getIdentity() {
        return identity;
    }

    /**
     * Returns the x offset of the marker's anchor within its marker cell:
     * markers are centred on their position, so the anchor lies in the middle
     * of the cell; the blank marker has no extent.
     */
    public int getAnchorX() {
        // Gives half of the 12-unit cell, 6, for every symbol except the blank one, which gives 0.
        return (code == BLANK_CODE) ? 0 : MARKER_CELL_SIZE / 2;
    }

    /**
     * Get's the constant for CROSS
     */
    public static MarkerSymbol getCross() {
        return CROSS;
    }

    // End of class
} // end of file
