/*
 * Converts page coordinates from input units with a top-left origin into PostScript points with a
 * bottom-left origin. Two CoordSys objects are built from the same page size and rotation. coords
 * maps the input resolution to itself and drives the PostScript conversions: each conversion
 * applies it first, then flips y against pageHeight, then divides by a units-per-point factor.
 * outputCoords maps the input resolution to 72 and serves the output page size and the plain point
 * conversions.
 */
package com.selverix.d2e.transform.component.ps.generator;

import com.selverix.d2e.util.CoordSys;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * The goal of this class is to map Xif coordinate system to PS
 * coordinate system.
 * <p/>
 * Xif coordinate system coordinate system is 1/1000 of points, origin at the
 * top/left corner.
 * <p/>
 * PS coordinate system is points, origin at bottom/left.
 */
public class CoordMapper {
    
    /**
     * Built with the same resolution for input and output, and every PostScript conversion passes
     * through it before the y flip.
     */
    private CoordSys coords;
    /**
     * Built with an output resolution of 72, and used only for the output page size and for
     * convertPoint and toOutputPoint.
     */
    private CoordSys outputCoords;

    /**
     * Divisor from input units to points: 72000/72 = 1000 by default, or inputRes/72, so an
     * inputRes of 300 gives about 4.17.
     */
    private double scale = 1000.0; /* input units per PostScript point */
    /**
     * Reference for the y flip: a PostScript y is pageHeight minus the converted input y.
     */
    private int pageHeight;

    public CoordMapper( int pageWidth, int pageHeight, int rotation ) {
        this.coords = new CoordSys(pageWidth, pageHeight, 72000, 72000, rotation);
        this.pageHeight = coords.getInputPageHeight();
        this.outputCoords = new CoordSys(pageWidth, pageHeight, 72000, 72, rotation);
    }

    /**
     * scale is derived from inputRes, so an inputRes of 0 makes scale 0 and the later double
     * divisions give infinity or NaN.
     */
    public CoordMapper(int pageWidth, int pageHeight, int inputRes, int rotation ) {
        this.coords = new CoordSys(pageWidth, pageHeight, inputRes, inputRes, rotation);
        this.pageHeight = coords.getInputPageHeight();
        this.outputCoords = new CoordSys(pageWidth, pageHeight, inputRes, 72, rotation);
        this.scale = inputRes / 72.0;
    }

    /**
     * Only coords and pageHeight are set here, so scale keeps its default of 1000 and outputCoords
     * stays unset.
     */
    private CoordMapper( CoordSys coords ) {
        this.coords = coords;
        this.pageHeight = coords.getInputPageHeight();
    }

    /**
     * Fixed value, the same whichever constructor built this mapper.
     */
    public int getPointsPerInch() {
        return 72;
    }

    public int getScaledResolution() {
        return 72000;
    }
    
    public Point2D.Double toPsPoint( Point xifPoint ) {
        // The return value of convert is discarded, and the fields of xifPoint are read
        // afterwards.
        coords.convert(xifPoint);
        // With pageHeight 792000 and scale 1000, a y of 72000 gives (792000 - 72000) / 1000 = 720
        // points.
        double psY = (pageHeight - xifPoint.y) / scale;
        return new Point2D.Double(xifPoint.x / scale , psY );
    }

    public Rectangle2D.Double toPsRectangle( Rectangle xifBox ) {
        coords.convert(xifBox);
        // Only y is flipped, while width and height are just divided by scale.
        double psY = (pageHeight - xifBox.y) / scale;
        return new Rectangle2D.Double(xifBox.x / scale , psY, xifBox.width / scale, xifBox.height / scale);
    }

    public double toPoints( int measurement ) {
        return coords.convert(measurement) / scale;
    }

    public int getPageWidth() {
        return coords.getInputPageWidth();
    }

    public int getPageHeight() {
        return coords.getInputPageHeight();
    }

    public int getOutputPageWidth() {
        return outputCoords.convert(outputCoords.getInputPageWidth());
    }

    public int getOutputPageHeight(){
        return outputCoords.convert(outputCoords.getInputPageHeight());
    }

    public int getRotation() {
        return coords.getRotation();
    }

    public CoordMapper normalizedCopy(){
        // The copy takes the converted page size and inverts the rotation: 0 stays 0, 1 becomes 3,
        // 2 stays 2 and 3 becomes 1.
        CoordSys coordSys = new CoordSys(coords.convert(coords.getInputPageWidth()),
                coords.convert(coords.getInputPageHeight()),
                72000, 72000,
                coords.getRotation() == 0 ? 0 : 4 - coords.getRotation());
        return new CoordMapper(coordSys);
    }

    public Point convertPoint( int x, int y ) {
        return outputCoords.convert(x, y);
    }

    public Point toOutputPoint(Point outputXifPoint) {
        return outputCoords.convert(outputXifPoint);
    }

    public Point getOutputPageExtent(){
        Point outputExtents = this.coords.getOutputPageFurthestPoint();
        // Integer division truncates, so 612999 becomes 612.
        outputExtents.x /= 1000;
        outputExtents.y /= 1000;
        return outputExtents;
    }

    public Rectangle2D.Double toPsRectangleBox(int x, int y, int width, int height){
        Rectangle psRectangle = this.coords.convert( x, y, width, height );
        // Flips y against pageHeight before scaling, and the divisor is a fixed 1000 rather than
        // scale.
        psRectangle.y = pageHeight - psRectangle.y; // convert to PostScript coords
        // Converts the result to java.awt.geom.Rectangle2D.Double
        return new Rectangle2D.Double( psRectangle.x/1000.0, psRectangle.y/1000.0, psRectangle.width/1000.0, psRectangle.height/1000.0);
    }

    public Point2D.Double convertToPsPoint( int x, int y ) {
        Point xifPoint = coords.convert(x, y);
        xifPoint.y = pageHeight - xifPoint.y;
        return new Point2D.Double(xifPoint.x / 1000.0 , xifPoint.y / 1000.0 );
    }

    public int[] convertPointArray( int[] points ){
        int[] converted = null;
        if (points != null){
            int numPoints = points.length;
            for( int n = 0; n < numPoints; n += 2){
                // Values are read as x,y pairs, so an odd-length array throws
                // ArrayIndexOutOfBoundsException on the last n+1.
                Point scaledPoint = this.coords.convert( points[n], points[n+1] );
                // Results overwrite the caller's array in place and are truncated by integer
                // division, so 1500 becomes 1.
                points[n] = scaledPoint.x / 1000;
                points[n+1] = (this.pageHeight - scaledPoint.y) / 1000; // convert to PostScript coordinate system.
            }
            converted = points;
        }
        return converted;
    }

    public double[] convertPointDoubles( double[] doublePoints ){
        double[] converted = null;
        if( doublePoints != null ){
            int numPoints = doublePoints.length;
            for( int n = 0; n < numPoints; n += 2){
                // The int casts drop fractional input units before conversion, while the division
                // keeps fractions of a point.
                Point scaledPoint = this.coords.convert( (int)doublePoints[n], (int)doublePoints[n+1] );
                doublePoints[n] = scaledPoint.x / 1000.0;
                doublePoints[n+1] = (this.pageHeight - scaledPoint.y) / 1000.0;
            }
            converted = doublePoints;
    }
        return converted;
    }

}
