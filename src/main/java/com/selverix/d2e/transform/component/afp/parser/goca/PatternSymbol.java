package com.selverix.d2e.transform.component.afp.parser.goca;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * The GOCA pattern symbols as the more modern 240 dpi AFP printers draw them
 * (parser setting GocaRasterPatternType=240DPI). The patterns carry the same
 * codes as the legacy {@link GocaRasterPattern} set, so that patterns of both
 * sets match each other by code; only the bitmaps differ: 16 x 16 pel cells at
 * 240 dpi, the dotted levels as ordered dither of falling density, the line
 * patterns one line every 8 pels.
 */
public class PatternSymbol extends GocaRasterPattern {

    private static final DebugContext debugContext = Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.parser.goca.PatternSymbol");

    // Resolution of all patterns of this set
    private static final int RESOLUTION_DPI = 240;

    // Size of a pattern cell in pels
    private static final int CELL = 16;

    // Ordered dither matrix (Bayer 4 x 4), thresholds 0 - 15
    private static final int[][] BAYER = {
        { 0,  8,  2, 10},
        {12,  4, 14,  6},
        { 3, 11,  1,  9},
        {15,  7, 13,  5}
    };

    // Pattern kinds used to build the bitmaps
    private static final int KIND_DOTTED = 0;
    private static final int KIND_VERTICAL = 1;
    private static final int KIND_HORIZONTAL = 2;
    private static final int KIND_DIAGONAL_UP = 3;
    private static final int KIND_DIAGONAL_DOWN = 4;

    /**
     * Patterns built with this constructor carry no bitmap; the same holds for NO_FILL and
     * SOLID_FILL.
     */
    public static final PatternSymbol DRAWING_DEFAULT = new PatternSymbol(0, "Drawing default or solid fill", 0);
    /**
     * The densities fall from 14 to 1 pels of every 16 as the level rises.
     */
    public static final PatternSymbol DOTTED_LEVEL_1 = new PatternSymbol(1, "Dotted, level 1 (highest density)", 1, dotted(14));
    public static final PatternSymbol DOTTED_LEVEL_2 = new PatternSymbol(2, "Dotted, level 2", 2, dotted(12));
    public static final PatternSymbol DOTTED_LEVEL_3 = new PatternSymbol(3, "Dotted, level 3", 3, dotted(10));
    public static final PatternSymbol DOTTED_LEVEL_4 = new PatternSymbol(4, "Dotted, level 4", 4, dotted(8));
    public static final PatternSymbol DOTTED_LEVEL_5 = new PatternSymbol(5, "Dotted, level 5", 5, dotted(6));
    public static final PatternSymbol DOTTED_LEVEL_6 = new PatternSymbol(6, "Dotted, level 6", 6, dotted(4));
    public static final PatternSymbol DOTTED_LEVEL_7 = new PatternSymbol(7, "Dotted, level 7", 7, dotted(2));
    public static final PatternSymbol DOTTED_LEVEL_8 = new PatternSymbol(8, "Dotted, level 8 (lowest density)", 8, dotted(1));
    public static final PatternSymbol VERTICAL_LINES = new PatternSymbol(9, "Vertical lines", 9, lines(KIND_VERTICAL, 2));
    public static final PatternSymbol HORIZONTAL_LINES = new PatternSymbol(10, "Horizontal lines", 10, lines(KIND_HORIZONTAL, 2));
    public static final PatternSymbol DIAGONAL_UP_1 = new PatternSymbol(11, "Diagonal lines 1 (bottom-left to top-right)", 11, lines(KIND_DIAGONAL_UP, 3));
    public static final PatternSymbol DIAGONAL_UP_2 = new PatternSymbol(12, "Diagonal lines 2 (bottom-left to top-right)", 12, lines(KIND_DIAGONAL_UP, 1));
    public static final PatternSymbol DIAGONAL_DOWN_1 = new PatternSymbol(13, "Diagonal lines 1 (top-left to bottom-right)", 13, lines(KIND_DIAGONAL_DOWN, 3));
    public static final PatternSymbol DIAGONAL_DOWN_2 = new PatternSymbol(14, "Diagonal lines (top-left to bottom-right)", 14, lines(KIND_DIAGONAL_DOWN, 1));
    public static final PatternSymbol NO_FILL = new PatternSymbol(15, "No fill", 15);
    public static final PatternSymbol SOLID_FILL = new PatternSymbol(16, "Solid fill", 16);
    /**
     * BLANK shares the first argument 15 with NO_FILL; fromCode(15) gives NO_FILL and only
     * fromCode(64) gives BLANK.
     */
    public static final PatternSymbol BLANK = new PatternSymbol(15, "Blank (no fill)", 64);

    // Pattern without a bitmap
    private PatternSymbol(int c, String s, int v) {
        super(c, s, v);
    }

    // Pattern with a 16 x 16 bitmap at 240 dpi
    private PatternSymbol(int c, String s, int v, String hexData) {
        super(c, s, v, CELL, CELL, RESOLUTION_DPI, hexData);
    }

    /**
     * Returns the 240 dpi pattern for the given code, or null if the code is
     * unrecognized.
     */
    public static GocaRasterPattern fromCode(int code) {
        debugContext.entry();
        GocaRasterPattern result;
        // Each constant needs its own case here; a pattern added without a case is never returned.
        switch (code) {
            case 0: result = DRAWING_DEFAULT; break;
            case 1: result = DOTTED_LEVEL_1; break;
            case 2: result = DOTTED_LEVEL_2; break;
            case 3: result = DOTTED_LEVEL_3; break;
            case 4: result = DOTTED_LEVEL_4; break;
            case 5: result = DOTTED_LEVEL_5; break;
            case 6: result = DOTTED_LEVEL_6; break;
            case 7: result = DOTTED_LEVEL_7; break;
            case 8: result = DOTTED_LEVEL_8; break;
            case 9: result = VERTICAL_LINES; break;
            case 10: result = HORIZONTAL_LINES; break;
            case 11: result = DIAGONAL_UP_1; break;
            case 12: result = DIAGONAL_UP_2; break;
            case 13: result = DIAGONAL_DOWN_1; break;
            case 14: result = DIAGONAL_DOWN_2; break;
            case 15: result = NO_FILL; break;
            case 16: result = SOLID_FILL; break;
            case 64: result = BLANK; break;
            default: result = null;
        }
        debugContext.exit(result);
        return result;
    }

    /**
     * Ordered dither cell with the given number of pels set out of every 16.
     */
    private static String dotted(int density) {
        boolean[][] bits = new boolean[CELL][CELL];
        for (int y = 0; y < CELL; y++) {
            for (int x = 0; x < CELL; x++) {
                // Each threshold 0 to 15 occurs once in every 4 x 4 block, so density d sets
                // exactly d pels of each 16. dotted(1) sets one pel per block, and dotted(14)
                // leaves two clear.
                bits[y][x] = BAYER[y % 4][x % 4] < density;
            }
        }
        return toHex(bits);
    }

    /**
     * Line cell: one line every 8 pels, of the given width in pels.
     */
    private static String lines(int kind, int width) {
        boolean[][] bits = new boolean[CELL][CELL];
        for (int y = 0; y < CELL; y++) {
            for (int x = 0; x < CELL; x++) {
                int d;
                switch (kind) {
                    case KIND_VERTICAL: d = x; break;
                    case KIND_HORIZONTAL: d = y; break;
                    // Rows run top down: a rising line has x + y constant
                    case KIND_DIAGONAL_UP: d = x + y; break;
                    // Adding CELL keeps d non-negative, since x - y runs from -15 to 15 and Java's
                    // % returns a negative result for a negative operand. Being a multiple of 8,
                    // CELL leaves d % 8 unchanged.
                    case KIND_DIAGONAL_DOWN: d = x - y + CELL; break;
                    default: d = 0;
                }
                // With width 2, the pels at d = 0, 1, 8 and 9 are set. Because CELL is a multiple
                // of 8, the lines continue seamlessly across adjacent cells.
                bits[y][x] = (d % 8) < width;
            }
        }
        return toHex(bits);
    }

    // Rows of whole bytes as a hex string, most significant bit first
    private static String toHex(boolean[][] bits) {
        StringBuffer sb = new StringBuffer();
        for (int y = 0; y < bits.length; y++) {
            // Rounds up to whole bytes; 16 pels give 2 bytes per row, so a cell yields 32 bytes,
            // or 64 hex digits.
            int bytesPerRow = (bits[y].length + 7) / 8;
            for (int b = 0; b < bytesPerRow; b++) {
                int value = 0;
                for (int i = 0; i < 8; i++) {
                    int x = b * 8 + i;
                    if (x < bits[y].length && bits[y][x]) {
                        // The leftmost pel of each byte goes into bit 0x80.
                        value |= 0x80 >> i;
                    }
                }
                // Pads so each byte takes exactly two digits; otherwise 0x0F would become "F" and
                // shift every later byte.
                if (value < 0x10) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(value).toUpperCase());
            }
        }
        return sb.toString();
    }
}
