package com.selverix.d2e.transform.component.pdf.common;

import com.selverix.d2e.util.D2eByteArrayOutputStream;

import java.io.IOException;

/**
 * A transformation matrix [a b c d e f] (ISO 32000-1, 8.3.3), written as the six operands of a
 * cm operator. The static methods work on double[6] matrices in the PDF convention, where a
 * point is transformed as x' = a*x + c*y + e, y' = b*x + d*y + f.
 */
public class PdfMatrix extends PdfObject {

    /**
     * Always exactly six values; the constructors read the first six entries and throw
     * ArrayIndexOutOfBoundsException on a shorter array.
     */
    private final double[] m_values = new double[6];
    /** decimals written for a, b, c and d */
    private int m_scalePrecision = 5;
    /** decimals written for e and f */
    private int m_translatePrecision = 3;

    public PdfMatrix(double[] values) {
        super(ARRAY);
        // Copied, so later changes to the caller's array do not reach this matrix; extra entries
        // are ignored.
        System.arraycopy(values, 0, m_values, 0, 6);
    }

    public PdfMatrix(int[] values) {
        super(ARRAY);
        for (int i = 0; i < 6; i++) {
            m_values[i] = values[i];
        }
    }

    /**
     * @return the six values
     */
    public double[] getValues() {
        // This is the live array, so writing to it changes the matrix.
        return m_values;
    }

    /**
     * Sets the decimals written.
     * @param translatePrecision decimals of e and f
     * @param scalePrecision decimals of a, b, c and d
     */
    public void setPrecision(int translatePrecision, int scalePrecision) {
        m_translatePrecision = translatePrecision;
        m_scalePrecision = scalePrecision;
    }

    /**
     * Moves the origin of the matrix.
     */
    public void translate(int tx, int ty) {
        // Adds to e and f directly, in the output space; a through d do not scale or rotate the
        // shift.
        m_values[4] += tx;
        m_values[5] += ty;
    }

    /**
     * Rotates the unit space counter-clockwise by the given angle before this matrix is applied.
     */
    public void rotate(int degrees) {
        double r = Math.toRadians(degrees);
        double cos = Math.cos(r);
        double sin = Math.sin(r);
        // At multiples of 90 degrees, including negative ones, sine and cosine are rounded to
        // exactly -1, 0 or 1. rotate(90) gives [0 1 -1 0] rather than a cosine near 6e-17, so
        // exact checks such as isIdentity still hold after four quarter turns.
        if (degrees % 90 == 0) {
            cos = Math.rint(cos);
            sin = Math.rint(sin);
        }
        double[] rot = { cos, sin, -sin, cos, 0, 0 };
        // The rotation is applied first, then this matrix; rot has no translation, so e and f come
        // through unchanged.
        double[] result = multiply(rot, m_values);
        result[4] = m_values[4];
        result[5] = m_values[5];
        // Copied in place so an array obtained from getValues keeps tracking the matrix.
        System.arraycopy(result, 0, m_values, 0, 6);
    }

    /**
     * @return a new identity matrix
     */
    public static double[] createIdentity() {
        return new double[] { 1, 0, 0, 1, 0, 0 };
    }

    /**
     * Resets an existing array in place instead of allocating a new one.
     */
    public static void setIdentity(double[] m) {
        m[0] = 1;
        m[1] = 0;
        m[2] = 0;
        m[3] = 1;
        m[4] = 0;
        m[5] = 0;
    }

    public static boolean isIdentity(double[] m) {
        // Exact comparison, so a result that is only near the identity after floating-point
        // arithmetic does not count.
        return m[0] == 1 && m[1] == 0 && m[2] == 0 && m[3] == 1 && m[4] == 0 && m[5] == 0;
    }

    /**
     * Concatenates two matrices: the result applies m1 first, then m2 (m1 x m2).
     */
    public static double[] multiply(double[] m1, double[] m2) {
        // Example: m1 = [1 0 0 1 10 0] (shift by 10) and m2 = [2 0 0 2 0 0] (scale by 2) give [2 0
        // 0 2 20 0], so the shift is scaled too and point (0,0) lands at (20,0).
        return new double[] { m1[0] * m2[0] + m1[1] * m2[2], m1[0] * m2[1] + m1[1] * m2[3],
                m1[2] * m2[0] + m1[3] * m2[2], m1[2] * m2[1] + m1[3] * m2[3],
                m1[4] * m2[0] + m1[5] * m2[2] + m2[4], m1[4] * m2[1] + m1[5] * m2[3] + m2[5] };
    }

    /**
     * Transforms a point.
     * @return {x', y'}
     */
    public static double[] transformPoint(double x, double y, double[] m) {
        // Example: with m = [2 0 0 2 20 0], point (1,1) maps to (22,2).
        return new double[] { m[0] * x + m[2] * y + m[4], m[1] * x + m[3] * y + m[5] };
    }

    @Override
    public int writeTo(D2eByteArrayOutputStream stream) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            // Entries 0 to 3 use the scale precision (default 5 decimals) and entries 4 and 5 use
            // the translate precision (default 3).
            sb.append(formatReal(m_values[i], i < 4 ? m_scalePrecision : m_translatePrecision));
        }
        return write(stream, sb.toString());
    }

    @Override
    public boolean isEncryptable() {
        // Written as cm operands in content streams, never as an encryptable string.
        return false;
    }

    @Override
    public PdfObject duplicate() {
        PdfMatrix m = new PdfMatrix(m_values);
        // setPrecision takes the translate precision first, then the scale precision.
        m.setPrecision(m_translatePrecision, m_scalePrecision);
        return m;
    }

    @Override
    public String toString() {
        return toPdfString();
    }
}
