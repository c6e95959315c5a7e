package com.selverix.d2e.transform.component.pcl.driver.pattern;

/**
 * A one-bit fill pattern: rows of (width + 7) / 8 bytes, a set bit paints. Built-in shading and
 * cross-hatch patterns and user-defined patterns (ESC*c#W) are kept in this form.
 */
public class PatternData {

    /** The pattern rows, most significant bit first. */
    public byte[] data;
    public int width;
    public int height;
    /** The key of the pattern, unique for its content. */
    public String name;

    public PatternData(byte[] data, int width, int height, String name) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.name = name;
    }

    /** The bytes of one row. */
    public int getBytesPerRow() {
        // For example, a width of 10 takes 2 bytes per row, and the last 6 bits of each row are
        // padding.
        return (width + 7) / 8;
    }

    /** True when the pixel at x, y is set. */
    public boolean isSet(int x, int y) {
        // x >> 3 picks the byte and 0x80 >> (x & 7) picks the bit, so x = 10 is bit 0x20 of byte
        // 1. A pixel past the end of the data reads as clear.
        int index = y * getBytesPerRow() + (x >> 3);
        return index < data.length && (data[index] & (0x80 >> (x & 7))) != 0;
    }

    /**
     * Ordered dither thresholds 0 to 63, each used once. A pixel is set when its threshold is
     * below the dot count, so n dots set exactly n pixels.
     */
    private static final int[] BAYER = {
         0, 32,  8, 40,  2, 34, 10, 42,
        48, 16, 56, 24, 50, 18, 58, 26,
        12, 44,  4, 36, 14, 46,  6, 38,
        60, 28, 52, 20, 62, 30, 54, 22,
         3, 35, 11, 43,  1, 33,  9, 41,
        51, 19, 59, 27, 49, 17, 57, 25,
        15, 47,  7, 39, 13, 45,  5, 37,
        63, 31, 55, 23, 61, 29, 53, 21
    };

    /**
     * The 8 by 8 shading pattern of a gray level in percent (PCL shading, ESC*c#G with the
     * shading pattern type): the levels are grouped as the printer does (1-2, 3-10, 11-20, 21-35,
     * 36-55, 56-80, 81-99, 100) and dithered in an ordered dither.
     */
    public static PatternData shading(int percent) {
        int level;
        // Zero and negative percentages give an empty pattern; anything above 99 gives a solid
        // one.
        if (percent <= 0) {
            level = 0;
        } else if (percent <= 2) {
            level = 2;
        } else if (percent <= 10) {
            level = 10;
        } else if (percent <= 20) {
            level = 15;
        } else if (percent <= 35) {
            level = 30;
        } else if (percent <= 55) {
            level = 45;
        } else if (percent <= 80) {
            level = 70;
        } else if (percent <= 99) {
            level = 90;
        } else {
            level = 100;
        }
        // For example, 20 percent maps to level 15: round(15 * 64 / 100) = round(9.6) = 10 of the
        // 64 pixels are set.
        int dots = Math.round(level * 64 / 100F);
        byte[] bytes = new byte[8];
        for (int y = 0; y < 8; y++) {
            int row = 0;
            for (int x = 0; x < 8; x++) {
                if (BAYER[y * 8 + x] < dots) {
                    row |= 0x80 >> x;
                }
            }
            bytes[y] = (byte) row;
        }
        // The key holds the level and not the percent, so all percentages in one group share a
        // key.
        return new PatternData(bytes, 8, 8, "pcl shading:" + level);
    }

    /**
     * The 8 by 8 cross-hatch pattern 1 to 6 (PCL cross-hatch, ESC*c#G with the cross-hatch
     * pattern type, and HP-GL/2 fill type 21): horizontal, vertical, diagonal up, diagonal down,
     * square grid and diagonal grid. Null for another id.
     */
    public static PatternData crossHatch(int id) {
        byte[] bytes = new byte[8];
        for (int y = 0; y < 8; y++) {
            int row = 0;
            for (int x = 0; x < 8; x++) {
                boolean set;
                // An unknown id returns null on the very first pixel.
                switch (id) {
                case 1: set = (y == 0); break;
                case 2: set = (x == 0); break;
                // (x + y) % 8 == 7 is the line from top right to bottom left; x == y runs from top
                // left to bottom right.
                case 3: set = ((x + y) % 8 == 7); break;
                case 4: set = (x == y); break;
                case 5: set = (x == 0 || y == 0); break;
                case 6: set = (x == y || (x + y) % 8 == 7); break;
                default: return null;
                }
                if (set) {
                    row |= 0x80 >> x;
                }
            }
            bytes[y] = (byte) row;
        }
        return new PatternData(bytes, 8, 8, "pcl cross hatch:" + id);
    }
}
