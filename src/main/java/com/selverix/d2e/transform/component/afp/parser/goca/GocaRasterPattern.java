/*
 * Defines the fixed set of GOCA raster fill patterns as shared constants, each holding an internal
 * code, an English description, the as-specified value and, for the dotted and line patterns, a
 * hex bitmap with its width, height and resolution. fromCode maps a numeric pattern value to one
 * of these constants and returns null for any value it does not know. Callers then read the bitmap
 * through getBytes or getHexData together with getWidth, getHeight and getResolution, and compare
 * patterns with matches, which looks only at the internal code. Every instance is built during
 * class initialisation, and no shown method changes a field afterwards.
 */
package com.selverix.d2e.transform.component.afp.parser.goca;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

public class GocaRasterPattern {
    // Hex strings for each pattern
    private static final String dottedLevel1Data =
        "8888888822222222888888882222222288888888222222228888888822222222888888882222222288888888222222228888888822222222888888882222222288888888222222228888888822222222888888882222222288888888222222228888888822222222888888882222222288888888222222228888888822222222";
    /**
     * Each string only means something together with the width and height passed beside it in the
     * constant below, so changing a string and changing its dimensions must go together; getBytes
     * turns the string into bytes through Translate.hexStringToBytes.
     */
    private static final String dottedLevel2Data =
        "C6318C60000000000000000000000000C6318C60000000000000000000000000C6318C60000000000000000000000000C6318C60000000000000000000000000C6318C60000000000000000000000000C6318C60000000000000000000000000C6318C60000000000000000000000000C6318C60000000000000000000000000";
    private static final String dottedLevel3Data =
        "181818181818181800000000000000000000000000000000181818181818181800000000000000000000000000000000181818181818181800000000000000000000000000000000181818181818181800000000000000000000000000000000181818181818181800000000000000000000000000000000";
    private static final String dottedLevel4Data =
        "60006000F000F00060006000000000000000000000000000000000000060006000F000F0006000600000000000000000000000000000000060006000F000F00060006000000000000000000000000000000000000060006000F000F00060006000000000000000000000000000000000";
    private static final String dottedLevel5Data =
        "000000000000000000000000000000000040004000E000E000E000E0004000400000000000000000000000000000000040004000E000E000E000E00040004000000000000000000000000000000000000040004000E000E000E000E0004000400000000000000000000000000000000040008000E001C000E001C00040008000";
    private static final String dottedLevel6Data =
        "0E00001F00001F00001F00000E00000000000000000000000000000000000000000001C00003E00003E00003E00001C0000000000000000000000000000000000000";
    private static final String dottedLevel7Data =
        "038000000FE000000FE000001FF000001FF000001FF000000FE000000FE000000380000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000038000000FE000000FE000001FF000001FF000001FF000000FE000000FE0000003800000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
    private static final String dottedLevel8Data =
        "038000000FE000000FE000001FF000001FF000001FF000000FE000000FE000000380000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
    private static final String verticalLinesData =
        "0700380007003800070038000700380007003800070038000700380007003800070038000700380007003800070038000700380007003800070038000700380007003800070038000700380007003800070038000700380007003800070038000700380007003800070038000700380007003800070038000700380007003800";
    private static final String horizontalLinesData =
        "00000000000000000000000000000000FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF0000000000000000000000000000000000000000000000000000000000000000FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000000000000000000000000000";
    private static final String diagonalUp1Data =
        "C00000078000000F0000001F0000003E0000007C000000F8000001F0000003E0000007C000000F8000001F0000003E0000007C000000F8000001F0000003E0000007C000000F8000001F0000003E0000007C000000F8000001F0000003E0000007C000000F8000001F0000003E0000007C000000F8000000F0000001E0000003";
    private static final String diagonalUp2Data =
        "80000003000000070000000E0000001C0000003800000070000000E0000001C0000003800000070000000E0000001C0000003800000070000000E0000001C0000003800000070000000E0000001C0000003800000070000000E0000001C0000003800000070000000E0000001C0000003800000070000000E0000000C0000001";
    private static final String diagonalDown1Data =
        "E0000003F0000001F80000007C0000003E0000001F0000000F80000007C0000003E0000001F0000000F80000007C0000003E0000001F0000000F80000007C0000003E0000001F0000000F80000007C0000003E0000001F0000000F80000007C0000003E0000001F0000000F80000007C0000003E0000001F8000000FC0000007";
    private static final String diagonalDown2Data =
        "C0000001E000000070000000380000001C0000000E000000070000000380000001C0000000E000000070000000380000001C0000000E000000070000000380000001C0000000E000000070000000380000001C0000000E000000070000000380000001C0000000E000000070000000380000001C0000000E0000000780000003";

    // Internal resolution in which all patterns are specified
    private static final int RESOLUTION_DPI = 200;

    // Constants reflecting predefined raster patterns.
    // Drawing default/solid fill is chosen when the code is 0
    public static final GocaRasterPattern DRAWING_DEFAULT = new GocaRasterPattern(0, "Drawing default or solid fill", 0);
    /**
     * Every bitmap pattern passes the literal 200 as its resolution, which is the same figure as
     * RESOLUTION_DPI but is not tied to it, so changing that constant leaves these patterns
     * unchanged.
     */
    public static final GocaRasterPattern DOTTED_LEVEL_1 = new GocaRasterPattern(1, "Dotted, level 1 (highest density)", 1, 32, 32, 200, dottedLevel1Data);
    /**
     * Tile sizes differ between patterns: level 2 is 30 wide by 32 high, level 3 is 32 by 30, and
     * level 6 is 22 by 22. Consumers must read the size from each instance rather than assume one
     * square tile.
     */
    public static final GocaRasterPattern DOTTED_LEVEL_2 = new GocaRasterPattern(2, "Dotted, level 2", 2, 30, 32, 200, dottedLevel2Data);
    public static final GocaRasterPattern DOTTED_LEVEL_3 = new GocaRasterPattern(3, "Dotted, level 3", 3, 32, 30, 200, dottedLevel3Data);
    public static final GocaRasterPattern DOTTED_LEVEL_4 = new GocaRasterPattern(4, "Dotted, level 4", 4, 32, 28, 200, dottedLevel4Data);
    public static final GocaRasterPattern DOTTED_LEVEL_5 = new GocaRasterPattern(5, "Dotted, level 5", 5, 32, 32, 200, dottedLevel5Data);
    public static final GocaRasterPattern DOTTED_LEVEL_6 = new GocaRasterPattern(6, "Dotted, level 6", 6, 22, 22, 200, dottedLevel6Data);
    public static final GocaRasterPattern DOTTED_LEVEL_7 = new GocaRasterPattern(7, "Dotted, level 7", 7, 32, 40, 200, dottedLevel7Data);
    public static final GocaRasterPattern DOTTED_LEVEL_8 = new GocaRasterPattern(8, "Dotted, level 8 (lowest density)", 8, 32, 40, 200, dottedLevel8Data);
    public static final GocaRasterPattern VERTICAL_LINES = new GocaRasterPattern(9, "Vertical lines", 9, 26, 32, 200, verticalLinesData);
    public static final GocaRasterPattern HORIZONTAL_LINES = new GocaRasterPattern(10, "Horizontal lines", 10, 32, 32, 200, horizontalLinesData);
    public static final GocaRasterPattern DIAGONAL_UP_1 = new GocaRasterPattern(11, "Diagonal lines 1 (bottom-left to top-right)", 11, 32, 32, 200, diagonalUp1Data);
    public static final GocaRasterPattern DIAGONAL_UP_2 = new GocaRasterPattern(12, "Diagonal lines 2 (bottom-left to top-right)", 12, 32, 32, 200, diagonalUp2Data);
    public static final GocaRasterPattern DIAGONAL_DOWN_1 = new GocaRasterPattern(13, "Diagonal lines 1 (top-left to bottom-right)", 13, 32, 32, 200, diagonalDown1Data);
    public static final GocaRasterPattern DIAGONAL_DOWN_2 = new GocaRasterPattern(14, "Diagonal lines (top-left to bottom-right)", 14, 32, 32, 200, diagonalDown2Data);
    /**
     * NO_FILL and SOLID_FILL use the three-argument constructor, so they carry no bitmap and
     * report zero for width, height and resolution.
     */
    public static final GocaRasterPattern NO_FILL = new GocaRasterPattern(15, "No fill", 15);
    public static final GocaRasterPattern SOLID_FILL = new GocaRasterPattern(16, "Solid fill", 16);
    /**
     * BLANK shares code 15 with NO_FILL but has value 64, so BLANK.matches(NO_FILL) is true while
     * getValue still tells the two apart, giving 64 and 15.
     */
    public static final GocaRasterPattern BLANK = new GocaRasterPattern(15, "Blank (no fill)", 64);

    /**
     * Used only by fromCode to trace its entry and its returned pattern.
     */
    private static final DebugContext debugContext = Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.parser.goca.n");

    private static final DebugContext constantDebugContext =
        Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.parser.goca.PatternSymbol.getConstant");

    // Instance variables ---------------------------------------------------------

    /***
     * An internal code which identifies the predefined pattern; patterns
     * with the same code match each other.
     */
    private int code;

    /***
     * A short English description of the pattern.
     */
    private String description;

    /***
     * The as-specified value of the pattern.
     */
    private int value;

    /***
     * Hex string containing bytes for the image.
     */
    private String hexData;

    /***
     * Bitmap width, in pixels or image cells, as appropriate.
     */
    private int width;

    /***
     * Bitmap height, in pixels or image cells, as appropriate.
     */
    private int height;

    /***
     * Internal resolution of the bitmap, in pixels or image cells per inch
     * (choose which as appropriate).
     */
    private int resolution;

    // Instance constructors------------------------------------------------------
    // Constructor used by instances defining internally defined raster pattern
    // value.
    GocaRasterPattern(int c, String s, int v) {
        // Leaves hexData at its default of null and sets every size field to zero, so getBytes on
        // these patterns passes null to Translate.hexStringToBytes.
        code = c;
        description = s;
        value = v;
        resolution = 0;
        width = 0;
        height = 0;
    }

    // Constructor used by instances representing well known raster pattern
    // references with specific height and width:
    GocaRasterPattern(int c, String s, int v, int w, int h, int r, String hd) {
        // Stores the arguments as given and does not check that the length of hd fits w by h, so
        // keeping them consistent is up to the caller.
        code = c;
        description = s;
        value = v;
        width = w;
        height = h;
        resolution = r;
        hexData = hd;
    }


    // Returns the predefined pattern for the given internal code, or null
    // if the code is unrecognized.

    public static GocaRasterPattern fromCode(int code) {
        // The switch keys on the as-specified value, which equals the internal code for 0 to 16.
        // The only exception is 64, which returns BLANK with code 15. For example,
        // fromCode(64).getCode() gives 15, and fromCode(17) gives null, so callers must deal with
        // a null result.
        debugContext.entry();
        GocaRasterPattern result;

        switch (code) {
            case 0:
                result = DRAWING_DEFAULT;
                break;
            case 1:
                result = DOTTED_LEVEL_1;
                break;
            case 2:
                result = DOTTED_LEVEL_2;
                break;
            case 3:
                result = DOTTED_LEVEL_3;
                break;
            case 4:
                result = DOTTED_LEVEL_4;
                break;
            case 5:
                result = DOTTED_LEVEL_5;
                break;
            case 6:
                result = DOTTED_LEVEL_6;
                break;
            case 7:
                result = DOTTED_LEVEL_7;
                break;
            case 8:
                result = DOTTED_LEVEL_8;
                break;
            case 9:
                result = VERTICAL_LINES;
                break;
            case 10:
                result = HORIZONTAL_LINES;
                break;
            case 11:
                result = DIAGONAL_UP_1;
                break;
            case 12:
                result = DIAGONAL_UP_2;
                break;
            case 13:
                result = DIAGONAL_DOWN_1;
                break;
            case 14:
                result = DIAGONAL_DOWN_2;
                break;
            case 15:
                result = NO_FILL;
                break;
            case 16:
                result = SOLID_FILL;
                break;
            case 64:
                result = BLANK;
                break;
            default:
                result = null;
        }

        // Logs the exit even when no case matched, so a null result is traced as well.
        debugContext.exit(result);
        return result;
    }

    // Wrapper methods that expose instance variables
    public int getValue() {
        // This is the value passed to the constructor, which can differ from getCode: BLANK
        // returns 64 here and 15 from getCode.
        return value;
    }

    @Override
    public String toString() {
        // Log and warning text that prints a pattern therefore shows its English description, not
        // its code or value.
        return description;
    }

    public byte[] getBytes() {
        // Runs the conversion on every call instead of keeping the bytes in this object; patterns
        // built without hex data pass null here.
        return Translate.hexStringToBytes(hexData);
    }

    public String getHexData() {
        return hexData;
    }

    /**
     * These package-level accessors return zero for DRAWING_DEFAULT, NO_FILL, SOLID_FILL and
     * BLANK, because none of them has a bitmap.
     */
    final int getWidth() {
        return width;
    }

    final int getHeight() {
        return height;
    }

    final int getResolution() {
        return resolution;
    }

    // Compares two patterns by their internal code
    public boolean matches(GocaRasterPattern that) {
        // Compare instance code values
        return (code == that.getCode());
    }

    /**
     * matches uses only this code and calls getCode on its argument, so passing null to matches
     * throws NullPointerException. Patterns with different values but the same code, such as
     * NO_FILL and BLANK, count as a match.
     */
    public final int getCode() {
        return code;
    }

    /**
     * Returns the same shared instance that fromCode(16) returns.
     */
    static public GocaRasterPattern getSolidFill() {
        return SOLID_FILL;
    }

}
