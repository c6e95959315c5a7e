package com.selverix.framework.util;

/**
 * Base64 (RFC 2045 alphabet) encoding of binary data in text, such as XML attributes.
 */
public class Base64 {

    /** The data as Base64 text, without line breaks; null gives null. */
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        // The basic encoder writes no line breaks and pads with '=' to a multiple of 4 characters.
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    /**
     * The data of Base64 text; line breaks and other characters outside the alphabet are
     * skipped. null gives null.
     */
    public static byte[] decode(String text) {
        if (text == null) {
            // Base64 text of null is null, not an exception.
            return null;
        }
        // The MIME decoder is used so that text wrapped over lines decodes as one block.
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
