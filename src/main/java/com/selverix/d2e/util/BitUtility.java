package com.selverix.d2e.util;

/**
 * Bit operations on single bytes. Bit indexes count from the least significant bit, 0 to 7.
 */
public class BitUtility {

    /** The bits of every byte value in reverse order, e.g. 0x01 gives 0x80, 0x03 gives 0xC0. */
    private static final byte[] REVERSED = new byte[256];

    static {
        for (int i = 0; i < 256; i++) {
            int r = 0;
            for (int bit = 0; bit < 8; bit++) {
                if ((i & (1 << bit)) != 0) {
                    // Bit n moves to bit 7 - n, so 0x01 gives 0x80.
                    r |= 0x80 >> bit;
                }
            }
            REVERSED[i] = (byte) r;
        }
    }

    /** The byte with its bit order reversed (most significant bit first becomes last). */
    public static byte reverse(byte b) {
        // The mask maps negative bytes to indexes 128 to 255.
        return REVERSED[b & 0xFF];
    }

    /** The byte with bit bitIndex (0 = least significant) set. */
    public static byte turnLsbBitOn(byte b, int bitIndex) {
        // bitIndex is meant to be 0 to 7. Higher bits fall outside the byte when it is cast.
        return (byte) (b | (1 << bitIndex));
    }

    /** The byte with bit bitIndex (0 = least significant) cleared. */
    public static byte turnLsbBitOff(byte b, int bitIndex) {
        return (byte) (b & ~(1 << bitIndex));
    }

    /** True if bit bitIndex (0 = least significant) of the byte is set. */
    public static boolean isLsbBitOn(byte b, int bitIndex) {
        return (b & (1 << bitIndex)) != 0;
    }
}
