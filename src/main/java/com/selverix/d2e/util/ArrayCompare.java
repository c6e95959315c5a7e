package com.selverix.d2e.util;

/**
 * Compares ranges of byte arrays. The bytes are compared as unsigned values, one after the
 * other, so the order is that of the code page (for EBCDIC data, the EBCDIC collating order).
 */
public class ArrayCompare {

    /** Negative, zero or positive as range a is below, equal to or above range b. */
    public static int compare(byte[] a, int aOffset, byte[] b, int bOffset, int length) {
        for (int i = 0; i < length; i++) {
            // Masking makes bytes 0x80 to 0xFF sort above 0x00 to 0x7F, so 0xC1 is above 0x41.
            int x = a[aOffset + i] & 0xFF;
            int y = b[bOffset + i] & 0xFF;
            if (x != y) {
                // The difference lies between -255 and 255, so it cannot overflow.
                return x - y;
            }
        }
        // A length of 0 always compares as equal.
        return 0;
    }

    public static boolean equals(byte[] a, int aOffset, byte[] b, int bOffset, int length) {
        return compare(a, aOffset, b, bOffset, length) == 0;
    }

    public static boolean lessThan(byte[] a, int aOffset, byte[] b, int bOffset, int length) {
        return compare(a, aOffset, b, bOffset, length) < 0;
    }

    public static boolean greaterThan(byte[] a, int aOffset, byte[] b, int bOffset, int length) {
        return compare(a, aOffset, b, bOffset, length) > 0;
    }
}
