package com.selverix.d2e.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for arrays.
 */
public class ArrayUtil {

    /** Sets every element to null. */
    public static void clear(Object[] array) {
        if (array != null) {
            java.util.Arrays.fill(array, null);
        }
    }

    /** The bytes as signed ints. */
    public static int[] convertBytesToInts(byte[] bytes) {
        int[] ints = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // Sign extension applies, so 0xFF gives -1.
            ints[i] = bytes[i];
        }
        return ints;
    }

    /** The bytes as unsigned ints, 0 to 255. */
    public static int[] convertBytesToUnsignedInts(byte[] bytes) {
        int[] ints = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // The mask drops the sign, so 0xFF gives 255.
            ints[i] = bytes[i] & 0xFF;
        }
        return ints;
    }

    /**
     * Adds the elements of the array to the list, in order. A null array adds nothing.
     *
     * @param skipNulls true: null elements are not added
     */
    public static void addArrayToList(Object[] array, List list, boolean skipNulls) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length; i++) {
            // Null elements are added unless skipNulls is true.
            if (array[i] != null || !skipNulls) {
                list.add(array[i]);
            }
        }
    }

    /** A new list of the elements of the array; empty for a null array. */
    public static ArrayList convertToArrayList(Object[] array) {
        // The list is sized to the array, so adding never grows it. A null array gives an empty
        // list.
        ArrayList list = new ArrayList(array == null ? 0 : array.length);
        addArrayToList(array, list, false);
        return list;
    }
}
