package com.selverix.d2e.transform.component.afp.parser.goca;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Line types of the GOCA line type attribute, each mapped to the index of a
 * pre-defined xif dash pattern.
 */
public class LineType {

    // Defined line types.
    public static final LineType DRAWING_DEFAULT =
        new LineType(0, "Drawing default, or solid if not specified", 0);

    public static final LineType DOTTED =
        new LineType(1, "Dotted line", 1);

    public static final LineType SHORT_DASHED =
        new LineType(2, "Short dashed line", 2);

    public static final LineType DASH_DOT =
        new LineType(3, "Dash-dot line", 3);

    public static final LineType DOUBLE_DOTTED =
        new LineType(4, "Double dotted line", 4);

    public static final LineType LONG_DASHED =
        new LineType(5, "Long dashed line", 5);

    public static final LineType DASH_DOUBLE_DOT =
        new LineType(6, "Dash-double-dot line", 6);

    /**
     * Dash index 7 selects the same no-dash style as index 0 in GocaState's table.
     */
    public static final LineType SOLID =
        new LineType(7, "Solid line", 7);

    /**
     * Dash index 8 lies outside GocaState's dash table, which logs it and falls back to entry 0.
     */
    public static final LineType INVISIBLE =
        new LineType(8, "INVISIBLE", 8);

    // Logging contexts for static and dynamic methods.
    private static final DebugContext FROM_CODE_LOG
        = Debug.getInstance()
        .getContext("com.selverix.d2e.transform.component.afp.parser.goca.k");

    // Not really needed for now.
    private static final DebugContext GET_CONSTANT_LOG
        = Debug.getInstance()
        .getContext(
            "com.selverix.d2e.transform.component.afp.parser.goca.LineType.getConstant");

    // Maps from afp line types (codes) to the dash indices used to look up
    // pre-defined xif line-style patterns.
    private int dashIndex;

    // The code is whatever gets sent in in afp-land.  This may or may not
    // map to anything internal.
    private int code;

    // Simple description of what it is.
    private String description;

    /**
     * This is a private constructor for the enum-style line types.
     * Note that the third argument is the xif dash pattern index and
     * is unrelated to the afp code.
     */
    private LineType(int code, String description, int dashIndex) {
        // The constructor is private, so these nine constants are the only instances and can be
        // compared with ==.
        this.code = code;
        this.description = description;
        this.dashIndex = dashIndex;
    }


    // Start of static members used to access singleton line types.
    /**
     * This static member looks up the line type by AFP code.
     */
    public final static LineType fromCode(int code) {
        FROM_CODE_LOG.entry();
        LineType retVal = null;
        // Hard-coded mappings follow.
        switch (code) {
            case 0:
                retVal = DRAWING_DEFAULT;
                break;
            case 1:
                retVal = DOTTED;
                break;
            case 2:
                retVal = SHORT_DASHED;
                break;
            case 3:
                retVal = DASH_DOT;
                break;
            case 4:
                retVal = DOUBLE_DOTTED;
                break;
            case 5:
                retVal = LONG_DASHED;
                break;
            case 6:
                retVal = DASH_DOUBLE_DOT;
                break;
            case 7:
                retVal = SOLID;
                break;
            case 8:
                retVal = INVISIBLE;
                break;
        }
        FROM_CODE_LOG.exit(retVal);
        return retVal;
    } // end of fromCode(int code)
    // End of static members

    /**
     * Returns the dash index pattern for these line types.
     */
    public int getDashIndex() {
        return dashIndex;
    }

    /**
     * Returns a simple String describing this type of line, based on the
     * creation arg.
     */
    @Override
    public String toString() {
        return description;
    }

    /**
     * This routine returns true if both line types have the same AFP code.
     */
    public boolean isSameCode(LineType l) {
        // l must not be null. Since only the constants exist, this gives the same answer as l ==
        // this.
        return code == l.getCode();
    } // end of isSameCode(LineType l)

    // The AFP code is only needed for comparisons.
    //----------------------------------------------------------------------------
    private final int getCode() {
        return code;
    }

    // End of class
} // end of file
