package com.selverix.d2e.transform.component.pdf.common;

import com.selverix.d2e.transform.component.pdf.driver.PdfReader;
import com.selverix.d2e.util.D2eByteArrayOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Base of the PDF object model. Every object knows how to write itself in PDF syntax
 * (ISO 32000-1, 7.3) to a byte stream, optionally encrypted with an object key.
 */
public abstract class PdfObject implements Cloneable {

    /** Object types */
    public static final int BOOLEAN = 1;
    public static final int NUMBER = 2;
    public static final int STRING = 3;
    public static final int NAME = 4;
    public static final int ARRAY = 5;
    public static final int DICTIONARY = 6;
    public static final int STREAM = 7;
    public static final int NULL = 8;
    public static final int INDIRECT = 10;
    public static final int OPERATOR = 11;

    /** Single space separator */
    public static final byte[] SPACE = { ' ' };
    /** Line feed */
    public static final byte[] NEWLINE = { '\n' };
    /** Line feed */
    public static final byte[] NL = NEWLINE;
    /** Line feed, used between content stream operations */
    public static final byte[] LINE_BREAK = NEWLINE;
    /** The inline image colour space entry for a gray image */
    public static final byte[] DEVICE_GRAY = toBytes("/CS /G ");

    /** Type of this object */
    protected int m_type;

    /**
     * Type 0 matches none of the type constants.
     */
    protected PdfObject() {
        this(0);
    }

    protected PdfObject(int type) {
        m_type = type;
    }

    public int getType() {
        return m_type;
    }

    /**
     * Converts a string of 8-bit characters to bytes (ISO-8859-1).
     */
    public static byte[] toBytes(String s) {
        if (s == null) {
            return new byte[0];
        }
        int len = s.length();
        byte[] b = new byte[len];
        for (int i = 0; i < len; i++) {
            // The cast keeps only the low 8 bits, so characters above 255 lose their high bits. An
            // 'é' (0xE9) becomes byte 0xE9.
            b[i] = (byte) s.charAt(i);
        }
        return b;
    }

    /**
     * Converts a string of content stream text to its bytes.
     */
    public static byte[] fromString(String s) {
        return toBytes(s);
    }

    /**
     * Writes the object in PDF syntax.
     * @param stream output
     * @return number of bytes written
     */
    public abstract int writeTo(D2eByteArrayOutputStream stream) throws IOException;

    /**
     * Writes the object with its strings and stream data encrypted with the given object key.
     * Objects without strings write as they are.
     */
    public int writeAndEncrypt(D2eByteArrayOutputStream stream, byte[] encryptionKey) throws IOException {
        // By default the key is ignored. Only objects holding strings or stream data need to use
        // it.
        return writeTo(stream);
    }

    /**
     * @return true when this object may hold strings or streams to encrypt
     */
    public boolean isEncryptable() {
        return true;
    }

    /**
     * Returns a copy of this object; immutable objects return themselves.
     */
    public PdfObject duplicate() {
        // super.clone is a shallow copy, so fields that hold objects stay shared with the
        // original.
        try {
            return (PdfObject) super.clone();
        } catch (CloneNotSupportedException e) {
            return this;
        }
    }

    /**
     * Writes the bytes identifying the content of this object, used to build digests.
     */
    public void writeDigestBytes(ByteArrayOutputStream out) throws IOException {
        D2eByteArrayOutputStream tmp = new D2eByteArrayOutputStream(null);
        writeTo(tmp);
        out.write(tmp.toByteArray());
    }

    /**
     * Compares the content of this object with another one, resolving indirect references
     * through the reader.
     */
    public boolean equals(PdfObject other, PdfReader reader) {
        PdfObject a = this;
        PdfObject b = other;
        if (reader != null) {
            try {
                // Both sides are resolved before comparing, and any failure to resolve counts as
                // not equal.
                a = reader.resolve(a);
                b = reader.resolve(b);
            } catch (Exception e) {
                return false;
            }
        }
        // The same instance, or both null, counts as equal.
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (a instanceof PdfDictionary && b instanceof PdfDictionary) {
            return ((PdfDictionary) a).contentEquals((PdfDictionary) b, reader);
        }
        if (a instanceof PdfArray && b instanceof PdfArray) {
            PdfArray x = (PdfArray) a;
            PdfArray y = (PdfArray) b;
            if (x.getSize() != y.getSize()) {
                return false;
            }
            for (int i = 0; i < x.getSize(); i++) {
                PdfObject xi = x.get(i);
                // A null element equals only a null element.
                if (xi == null ? y.get(i) != null : !xi.equals(y.get(i), reader)) {
                    return false;
                }
            }
            return true;
        }
        // Types other than dictionary and array use their own equals(Object).
        return a.equals(b);
    }

    /**
     * Returns the PDF syntax of this object.
     */
    public String toPdfString() {
        D2eByteArrayOutputStream tmp = new D2eByteArrayOutputStream(null);
        try {
            writeTo(tmp);
        } catch (IOException e) {
            // If writing fails, the result is an empty string.
            return "";
        }
        byte[] b = tmp.toByteArray();
        StringBuilder sb = new StringBuilder(b.length);
        for (int i = 0; i < b.length; i++) {
            // Masking to 0..255 maps each byte back to its ISO-8859-1 character, the reverse of
            // toBytes.
            sb.append((char) (b[i] & 0xff));
        }
        return sb.toString();
    }

    /**
     * Writes a number in PDF syntax: integers without a point, reals with at most the given
     * number of decimals and no exponent.
     */
    public static String formatReal(double value, int decimals) {
        // PDF has no syntax for NaN or infinity, so they are written as 0.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0";
        }
        // Whole values below 1e15 are written as integers, so 3.0 gives "3". Larger ones go
        // through BigDecimal, which never uses an exponent.
        if (value == Math.rint(value) && Math.abs(value) < 1e15) {
            return Long.toString((long) value);
        }
        // The exact binary value is rounded. 0.125 with 2 decimals gives 0.13, and stripping zeros
        // turns 1.50 into 1.5.
        java.math.BigDecimal bd = new java.math.BigDecimal(value).setScale(decimals, java.math.RoundingMode.HALF_UP)
                .stripTrailingZeros();
        // A value that rounds to zero, such as 0.0004 with 3 decimals, is written as "0" rather
        // than "-0" or "0.000".
        if (bd.signum() == 0) {
            return "0";
        }
        String s = bd.toPlainString();
        // The leading zero is dropped, so 0.5 gives ".5" and -0.25 gives "-.25".
        if (s.startsWith("0.")) {
            s = s.substring(1);
        } else if (s.startsWith("-0.")) {
            s = "-" + s.substring(2);
        }
        return s;
    }

    /**
     * Writes bytes and returns their count.
     */
    protected static int write(D2eByteArrayOutputStream stream, byte[] bytes) throws IOException {
        stream.write(bytes);
        return bytes.length;
    }

    protected static int write(D2eByteArrayOutputStream stream, String s) throws IOException {
        // The string goes through toBytes, so a null string writes nothing and returns 0.
        return write(stream, toBytes(s));
    }
}
