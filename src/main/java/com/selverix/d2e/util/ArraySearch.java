package com.selverix.d2e.util;

/**
 * Searches byte arrays.
 */
public class ArraySearch {

    /**
     * The index of the first occurrence of key in buffer, or -1.
     */
    public static int search(byte[] key, byte[] buffer) {
        return search(key, buffer, 0, buffer.length);
    }

    /**
     * The index of the first occurrence of key in buffer[offset .. offset + length - 1], or -1.
     */
    public static int search(byte[] key, byte[] buffer, int offset, int length) {
        // This is the last start index at which the key still fits. A key longer than the range
        // gives -1, and an empty key matches at offset.
        int last = offset + length - key.length;
        outer:
        for (int i = offset; i <= last; i++) {
            for (int k = 0; k < key.length; k++) {
                if (buffer[i + k] != key[k]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
