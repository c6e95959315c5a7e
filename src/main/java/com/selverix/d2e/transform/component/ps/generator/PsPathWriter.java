package com.selverix.d2e.transform.component.ps.generator;

import com.selverix.d2e.transform.component.ps.common.PsOperator;

import java.awt.Point;

/**
 * This class writes PS path commands to a PsWriter, optionally
 * transforming the coordinates first.
 */
public class PsPathWriter {

    CoordMapper transform;      // to use for transforming coordinates
    boolean     useTransform;   // flag indicating presence of transform
    PsWriter    writer;

    /**
     * Construct a PS path writer
     * @param transform Coordinate transformation to apply
     * @param writer the content stream writer of a page
     */
    public PsPathWriter(CoordMapper transform, PsWriter writer) {
        // With a mapper, every coordinate array is converted before it is written.
        this.transform = transform;
        useTransform   = true;
        this.writer    = writer;
    }

    /**
     * Construct a PS path writer with no coordinate transformation.
     * @param writer the content stream writer of a page
     */
    public PsPathWriter(PsWriter writer) {
        this.transform = null;
        useTransform   = false;
        this.writer    = writer;
    }

    /**
     * Move to specified location (expressed as integer coordinates)
     * in user space.
     * @param x Integer coordinate x to use in MoveTo operator
     * @param y Integer coordinate y to use in MoveTo operator
     */
    public void moveTo(int x, int y) {
        int[] intArray = new int[2];
        intArray[0] = x;
        intArray[1] = y;

        // The int overloads write whole numbers; the double and Point overloads write 3 decimal
        // places.
        writer.writeIntArray(transform(intArray), PsOperator.MOVETO);
    }

    /**
     * Move to specified location (expressed as inexact coordinates)
     * in user space.
     * @param x Inexact coordinate x to use in MoveTo operator
     * @param y Inexact coordinate y to use in MoveTo operator
     */
    public void moveTo(double x, double y) {

        double[] doubleArray = new double[2];
        doubleArray[0] = x;
        doubleArray[1] = y;

        writer.writeRealArray(transform(doubleArray), PsOperator.MOVETO);
    }

    /**
     * Move to specified point in user space.
     * @param pt Coordinates of the point to move to
     */
    public void moveTo(Point pt) {
        double[] pts = new double[2];
        pts[0] = (double) pt.x;
        pts[1] = (double) pt.y;

        writer.writeRealArray(transform(pts), PsOperator.MOVETO);
    }

    /**
     * Add line from current point to new point (expressed as integer
     * coordinates) in user space to content stream.
     * @param x Integer coordinate x to use in LineTo operator
     * @param y Integer coordinate y to use in LineTo operator
     */
    public void lineTo(int x, int y) {
        int[] intArray = new int[2];
        intArray[0] = x;
        intArray[1] = y;

        writer.writeIntArray(transform(intArray), PsOperator.LINETO);
    }

    /**
     * Add line from current point to new point (expressed as inexact
     * coordinates) in user space to content stream.
     * @param x Inexact coordinate x to use in LineTo operator
     * @param y Inexact coordinate y to use in LineTo operator
     */
    public void lineTo(double x, double y) {

        double[] doubleArray = new double[2];
        doubleArray[0] = x;
        doubleArray[1] = y;

        writer.writeRealArray(transform(doubleArray), PsOperator.LINETO);
    }

    /**
     * Add line from current point to new point in user space
     * to content stream.
     * @param pt Coordinates of end point to use
     */
    public void lineTo(Point pt) {
        double[] pts = new double[2];
        pts[0] = (double) pt.x;
        pts[1] = (double) pt.y;

        writer.writeRealArray(transform(pts), PsOperator.LINETO);
    }


    /**
     * Wrap curve-to operator arguments (expressed as inexact coordinates)
     * for writing Bezier commands to content stream in user space.
     * @param x1 Inexact coordinate x to use in curve operator
     * @param y1 Inexact coordinate y to use in curve operator
     * @param x2 Inexact coordinate x to use in curve operator
     * @param y2 Inexact coordinate y to use in curve operator
     * @param x3 Inexact coordinate x to use in curve operator
     * @param y3 Inexact coordinate y to use in curve operator
     */
    public void curveTo(double x1, double y1, double x2, double y2,
                                 double x3, double y3) {

        double[] pts = new double[6];
        pts[0] = x1;
        pts[1] = y1;
        pts[2] = x2;
        pts[3] = y2;
        pts[4] = x3;
        pts[5] = y3;

        writer.writeRealArray(transform(pts), PsOperator.CURVETO);
    }

    /**
     * Wrap curve-to operator arguments (expressed as integer coordinates)
     * for writing Bezier commands to content stream in user space.
     * @param x1 Integer coordinate x to use in curve operator
     * @param y1 Integer coordinate y to use in curve operator
     * @param x2 Integer coordinate x to use in curve operator
     * @param y2 Integer coordinate y to use in curve operator
     * @param x3 Integer coordinate x to use in curve operator
     * @param y3 Integer coordinate y to use in curve operator
     */
    public void curveTo(int x1, int y1, int x2, int y2,
                                 int x3, int y3) {

        int[] pts  = new int[6];
        pts[0] = x1;
        pts[1] = y1;
        pts[2] = x2;
        pts[3] = y2;
        pts[4] = x3;
        pts[5] = y3;

        writer.writeIntArray(transform(pts), PsOperator.CURVETO);
    }

    /**
     * Wrap curve-to operator arguments for writing Bezier commands
     * to content stream in user space.
     * @param pt1 Coordinates of first curve control point
     * @param pt2 Coordinates of second curve control point
     * @param pt3 Coordinates of third curve control point
     */
    public void curveTo(Point pt1, Point pt2, Point pt3) {

        double[] pts = new double[6];
        pts[0] = (double) pt1.x;
        pts[1] = (double) pt1.y;
        pts[2] = (double) pt2.x;
        pts[3] = (double) pt2.y;
        pts[4] = (double) pt3.x;
        pts[5] = (double) pt3.y;

        writer.writeRealArray(transform(pts), PsOperator.CURVETO);
    }

    /**
     * Add rectangle to stream in User space.
     * @param x1 X-coordinate of lower-left vertex
     * @param y1 Y-coordinate of lower-left vertex
     * @param width width of rectangle in user units
     * @param height height of rectangle in user units
     */
    public void rectangle(int x1, int y1, int width, int height) {
        int[] pts = new int[4];
        pts[0] = x1;
        pts[1] = y1;
        pts[2] = width;
        pts[3] = height;

        // Width and height go through the same point conversion as the corner, as a second
        // coordinate pair.
        writer.writeIntArray(transform(pts), PsOperator.RECTANGLE);
    }

    /**
     * Add rectangle to stream in User space.
     * @param x1 X-coordinate of lower-left vertex
     * @param y1 Y-coordinate of lower-left vertex
     * @param width width of rectangle in user units
     * @param height height of rectangle in user units
     */
    public void rectangle(double x1, double y1, double width, double height) {
        double[] pts = new double[4];
        pts[0] = x1;
        pts[1] = y1;
        pts[2] = width;
        pts[3] = height;

        writer.writeRealArray(transform(pts), PsOperator.RECTANGLE);
    }

    /**
     * Add 'closePath' operator to close path currently under construction.
     */
    public void closePath() {
        writer.writeOperator(PsOperator.CLOSEPATH);
        writer.writeNewline();
    }

    /**
     * Stroke the current path.
     */
    public void stroke() {
        writer.writeOperator(PsOperator.NEWPATH);
        writer.writeNewline();
    }

    /**
     * Write the first non-null string as a line.
     */
    public void writeFirstNonNull(String str1, String str2, String str3) {
        // Nothing is written when all three strings are null.
        if (str1 != null) {
            writer.writeLine(str1);
        } else if (str2 != null) {
            writer.writeLine(str2);
        } else if (str3 != null) {
            writer.writeLine(str3);
        }
    }

    /**
     * Write a PSOperator object followed by newline char.
     */
    public void writeOperator(PsOperator mo) {
        writer.writeOperator(mo);
        writer.writeNewline();
    }

    /**
     * Transform provided coordinates into user space.
     * @return Array of transformed floating point coordinates.
     */
    private final double[] transform(double[] pts) {
        if (useTransform)
            return transform.convertPointDoubles(pts);
        // Without a transform, the caller's array is written as it is.
        return pts;
    }

    /**
     * Transform provided coordinates into user space.
     * @return Array of transformed integer coordinates.
     */
    private final int[] transform(int[] pts) {
        if (useTransform)
            return transform.convertPointArray(pts);
        return pts;
    }

}
