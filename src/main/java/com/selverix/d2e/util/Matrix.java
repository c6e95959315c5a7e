package com.selverix.d2e.util;

/**
 * A PostScript/PDF transformation matrix [a b c d e f], built from a scale, a rotation, an
 * optional slope (shear, as for synthetic italics) and a translation:
 * <pre>
 *   a = sx * cos(r)                    b = sx * sin(r)
 *   c = sy * (slope * cos(r) - sin(r)) d = sy * (slope * sin(r) + cos(r))
 *   e = tx                             f = ty
 * </pre>
 * A point is first scaled, then sheared by the slope (x += slope * y), then rotated
 * counter-clockwise by r and moved by tx, ty. An int rotation is in degrees, a double rotation in
 * radians.
 */
public class Matrix {

    /**
     * Starts as the identity, so getResult() on a new Matrix() gives [1 0 0 1 0 0].
     */
    private double[] m_result = new double[] { 1.0, 0.0, 0.0, 1.0, 0.0, 0.0 };

    /** The identity matrix. */
    public Matrix() {
    }

    /**
     * @param rotation counter-clockwise, in degrees
     */
    public Matrix(double scaleX, double scaleY, double transX, double transY, int rotation) {
        transform(scaleX, scaleY, transX, transY, rotation);
    }

    /**
     * @param rotation counter-clockwise, in radians
     */
    public Matrix(double scaleX, double scaleY, double transX, double transY, double rotation) {
        transform(scaleX, scaleY, transX, transY, rotation);
    }

    /** The matrix as [a b c d e f]. */
    public double[] getResult() {
        // A copy, so callers cannot change the matrix this object holds.
        return m_result.clone();
    }

    /**
     * Builds the matrix for a rotation in degrees and returns it as [a b c d e f].
     */
    public double[] transform(double scaleX, double scaleY, double transX, double transY, int rotation) {
        return transform(scaleX, scaleY, transX, transY, rotation, 0.0);
    }

    /**
     * Builds the matrix for a rotation in degrees and a slope (the tangent of the shear angle) and
     * returns it as [a b c d e f].
     */
    public double[] transform(double scaleX, double scaleY, double transX, double transY, int rotation, double slope) {
        double cos, sin;
        // Brings any angle into 0..359, so -90 gives 270 and 450 gives 90, and right angles given
        // in any turn still reach the exact cases.
        int degrees = ((rotation % 360) + 360) % 360;
        // exact values for the right angles, so no rounding noise appears in the operators
        switch (degrees) {
            case 0:
                cos = 1.0;
                sin = 0.0;
                break;
            case 90:
                cos = 0.0;
                sin = 1.0;
                break;
            case 180:
                cos = -1.0;
                sin = 0.0;
                break;
            case 270:
                cos = 0.0;
                sin = -1.0;
                break;
            default:
                double r = Math.toRadians(degrees);
                cos = Math.cos(r);
                sin = Math.sin(r);
                break;
        }
        return build(scaleX, scaleY, transX, transY, cos, sin, slope);
    }

    /**
     * Builds the matrix for a rotation in radians and returns it as [a b c d e f].
     */
    public double[] transform(double scaleX, double scaleY, double transX, double transY, double rotation) {
        return transform(scaleX, scaleY, transX, transY, rotation, 0.0);
    }

    /**
     * Builds the matrix for a rotation in radians and a slope and returns it as [a b c d e f].
     */
    public double[] transform(double scaleX, double scaleY, double transX, double transY, double rotation, double slope) {
        // No exact values in radians: Math.cos(Math.PI / 2) is about 6.1e-17, not 0.
        return build(scaleX, scaleY, transX, transY, Math.cos(rotation), Math.sin(rotation), slope);
    }

    private double[] build(double sx, double sy, double tx, double ty, double cos, double sin, double slope) {
        // Example: sx 2, sy 3, 90 degrees, slope 0 gives [0 2 -3 0 tx ty].
        m_result = new double[] {
            sx * cos,
            sx * sin,
            sy * (slope * cos - sin),
            sy * (slope * sin + cos),
            tx,
            ty };
        return getResult();
    }

    /**
     * Rounds every value to the nearest int.
     */
    public static int[] convertDoublesToInts(double[] values) {
        int[] ints = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            // Math.round rounds halves upward: 2.5 gives 3, -2.5 gives -2.
            ints[i] = (int) Math.round(values[i]);
        }
        return ints;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("[");
        for (int i = 0; i < m_result.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(m_result[i]);
        }
        return sb.append(']').toString();
    }
}
