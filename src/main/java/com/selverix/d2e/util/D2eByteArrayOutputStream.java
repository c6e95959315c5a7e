package com.selverix.d2e.util;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;

/**
 * A ByteArrayOutputStream with a name and the ASCII writers that the PDF and PostScript writers
 * use for their operators and numbers.
 */
public class D2eByteArrayOutputStream extends ByteArrayOutputStream {

    private String m_name;

    public D2eByteArrayOutputStream(String name) {
        super();
        m_name = name;
    }

    public D2eByteArrayOutputStream(String name, int size) {
        super(size);
        m_name = name;
    }

    public String getLocationName() {
        return m_name;
    }

    /** the internal buffer; the first size() bytes are the data */
    public byte[] getBuffer() {
        // Not a copy. A write that grows the stream replaces the array, and bytes past size() are
        // not data.
        return buf;
    }

    public void write(byte[] b) {
        write(b, 0, b.length);
    }

    /** the characters as ISO-8859-1 bytes */
    public void writeAsciiString(String s) {
        for (int i = 0; i < s.length(); i++) {
            write(s.charAt(i));
        }
    }

    public void writeAsciiReal(int v) {
        writeAsciiString(Integer.toString(v));
    }

    /**
     * A fixed-point number: v counts units of 10^-precision, so 7205 with precision 2 gives
     * "72.05" and 720 with precision 1 gives "72".
     */
    public void writeAsciiReal(int v, int precision) {
        writeAsciiString(formatReal(BigDecimal.valueOf(v, precision).doubleValue(), precision));
    }

    public void writeAsciiReal(double v, int precision) {
        writeAsciiString(formatReal(v, precision));
    }

    /**
     * The number with at most precision decimals, without trailing zeros, exponent or
     * "-0": 1.50 gives "1.5", 2.0 gives "2", -0.0001 with precision 3 gives "0".
     */
    public static String formatReal(double v, int precision) {
        if (Double.isNaN(v) || Double.isInfinite(v)) return "0";
        // new BigDecimal(double) takes the exact binary value, and rounding is half up on that
        // value. A negative precision counts as 0.
        BigDecimal d = new BigDecimal(v).setScale(Math.max(0, precision), BigDecimal.ROUND_HALF_UP);
        d = d.stripTrailingZeros();
        // Any value that rounds to zero gives "0", whatever its scale or sign.
        if (d.signum() == 0) return "0";
        // stripTrailingZeros turns 100 into 1E+2; scale 0 brings back the plain digits.
        if (d.scale() < 0) d = d.setScale(0);
        return d.toPlainString();
    }

    /**
     * The decimal digits of v, padded on the left with the pad byte to width bytes (not
     * written).
     */
    public byte[] writeLeftPaddedAsciiLong(long v, int width, byte pad) {
        String s = Long.toString(v);
        // A number longer than width is not cut.
        byte[] b = new byte[Math.max(width, s.length())];
        int fill = b.length - s.length();
        for (int i = 0; i < fill; i++) b[i] = pad;
        for (int i = 0; i < s.length(); i++) b[fill + i] = (byte) s.charAt(i);
        return b;
    }
}
