package com.selverix.framework.util;

/**
 * Hands out Integer objects, sharing one object for each small value.
 */
public final class IntFactory {

    private static final int LOW = -128;
    private static final int HIGH = 4095;
    /**
     * 4095 - (-128) + 1 = 4224 entries; value i sits at index i - LOW, so -128 is CACHE[0] and
     * 4095 is CACHE[4223].
     */
    private static final Integer[] CACHE = new Integer[HIGH - LOW + 1];

    static {
        for (int i = 0; i < CACHE.length; i++) {
            CACHE[i] = new Integer(i + LOW);
        }
    }

    private IntFactory() {
    }

    public static Integer valueOf(int i) {
        return (i >= LOW && i <= HIGH) ? CACHE[i - LOW] : new Integer(i);
    }

    /** the Integer of the decimal string */
    public static Integer valueOf(String s) {
        // Surrounding blanks are allowed. Text that is not a decimal int throws
        // NumberFormatException, and null throws NullPointerException.
        return valueOf(Integer.parseInt(s.trim()));
    }
}
