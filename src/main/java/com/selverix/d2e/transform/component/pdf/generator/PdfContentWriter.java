package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfOperator;
import com.selverix.d2e.transform.component.pdf.common.PdfUnits;
import com.selverix.d2e.util.D2eByteArrayOutputStream;

import java.awt.Point;
import java.io.IOException;

/**
 * Provides services for writing PDF page content to the output.
 * Operates on an existing output stream and provides methods
 * for writing common operators, optionally applying a
 * coordinate transformation.
 */
public class PdfContentWriter {
    private D2eByteArrayOutputStream stream;
    PdfUnits transform;
    /**
     * The int-only constructor leaves transform null, so only emitCoordinates respects this flag.
     */
    boolean hasTransform;

    /**
     * Constructor. This variant is used when no transformation
     * is desired. Otherwise you can use the other constructor,
     * passing a PdfUnits transformation matrix.
     * @param output stream to write to
     * @see PdfContentWriter(PdfUnits, D2eByteArrayOutputStream)
     */
    public PdfContentWriter(D2eByteArrayOutputStream stream) {
        this.stream = stream;
        transform = null;
        hasTransform = false;
    }
    /**
     * Constructor. Accepts a coordinate transform object
     * that will be applied to all coordinates before they
     * are written to the stream.
     * @param transform, a coordinate transformation object
     * @apram output stream to write to
     */
    public PdfContentWriter(PdfUnits transform, D2eByteArrayOutputStream stream) {
        this.stream = stream;
        this.transform = transform;
        hasTransform = true;
    }
    /**
     * Writes moveTo (m) operator to the output stream
     * @param x coordinate
     * @param y coordiante
     */
    public void moveTo(int x, int y) throws IOException {
        int [] point = new int [] { x, y };
        emitCoordinates(point, PdfOperator.MOVE_TO);
    }
    /**
     * Writes moveTo (m) operator to the output stream,
     * leveraging a point object
     * @param point
     */
    public void moveTo(Point point) throws IOException {
        emitCoordinates(new int [] {point.x, point.y }, PdfOperator.MOVE_TO);
    }
    
    /**
     * Writes lineTo (l) operator to the output stream
     * @param x coordinate
     * @param y coordiante
     */
    public void lineTo(int x, int y) throws IOException {
        int [] point = new int [] { x, y };
        emitCoordinates(point, PdfOperator.LINE_TO);
    }
    /**
     * Writes lineTo (l) operator to the output stream,
     * leveraging a point object
     * @param point
     */
    public void lineTo(Point point) throws IOException {
        emitCoordinates(new int [] {point.x, point.y }, PdfOperator.LINE_TO);
    }
    
    /**
     * Writes full-form curveTo (c) operator to the output stream,
     * using ints for coordinates.
     * @param x a
     * @param y a
     * @param x b
     * @param y b
     * @param x c
     * @param y c
     */
    public void curveTo(int xa, int ya, int xb, int yb, int xc, int yc)
    throws IOException {
        emitCoordinates(new int [] {xa, ya, xb, yb, xc, yc}, PdfOperator.CURVE_TO);
    }

    /**
     * Writes full-form curveTo (c) operator to the output stream,
     * leveraging point objects
     * @param point a
     * @param point b
     * @param point c
     */
    public void curveTo(Point a, Point b, Point c)
    throws IOException {
        int [] points = new int [] {a.x, a.y, b.x, b.y, c.x, c.y};
        emitCoordinates(points, PdfOperator.CURVE_TO);
    }

    /**
     * Writes any operator with four coordinates into an output stream
     * @param x a 
     * @param y a 
     * @param op opcode in operator stream op
     */
    public void writeWithOperator(int xa, int ya, int xb, int yb, PdfOperator op)
        throws IOException {
            int [] coordinates = new int[]{xa,ya,xb,yb};
        emitCoordinates(coordinates, op);
    }

    /**
     * Writes second form of curveTo (v) operator to the
     * output stream, using ints for coordinates.
     * @param cx b
     * @param cy b
     * @param cx c
     * @param cy c
     */
    public void writeCurveV(int cxb, int cyb, int cxc, int cyc) throws IOException {
        // transform into required space
        // output coordinates and symbol
        // to the output stream
        int [] transformedB = transform.transform(new int [] {cxb, cyb} );
        stream.writeAsciiReal(transformedB[0],3);
        stream.write(PdfObject.SPACE);
        stream.writeAsciiReal(transformedB[1],3);

        stream.write(PdfObject.SPACE);
        
        // Don't transform c coordinates, only width, height, 
        // no origin
        stream.writeAsciiReal(cxc/1000.0, 3);
        stream.write(PdfObject.SPACE);

        stream.writeAsciiReal(cyc/1000.0, 3);
        stream.write(PdfObject.SPACE);

        // Operands are emitted before the operator, as PDF content streams require.
        PdfOperator.CURVE_TO_V.write(stream);
        stream.write(PdfObject.SPACE);
    }

    /**
     * Writes closePath (h) operator to the output stream
     */
    public void closePath() throws IOException {
        emitOperator(PdfOperator.CLOSE_PATH);
    }

    /**
     * Writes a sequence of two operators to the output stream.
     * The second operator is written first. If either parameter
     * is null, it is ignored.
     * @param op1
     * @param op2 second operator if required, null otherwise
     */
    public void writeOperatorPair(PdfOperator op1, PdfOperator op2) throws IOException {
        if(op2 != null) {
            emitOperatorWithBytes(op2, PdfObject.SPACE);
        }
        if(op1 != null) {
            emitOperator(op1);
        }
    }
    
    /**
     * Writes any operation to the output stream
     * @param op one of the operations in operator stream op
     */
    public void writeOperator(PdfOperator op) throws IOException {
        emitOperator(op);
    }

    /**
     * Writes any operation to the output stream followed by data of any length.
     * User is responsible for formatting the data.
     * 
     * @param op one of the operations in operator stream op
     * @param data to write after the operator (must already be formatted
     * It is not validated by this method.)
     */
    public void writeOperatorWithBytes(PdfOperator op, byte[] data) throws IOException {
        emitOperatorWithBytes(op, data);
    }

    
    //----------------------------------
    // Private/support methods
    //----------------------------------

    private final int [] transformPoints(int [] coordinates ) {
        return transform.transform(coordinates);
    }

    private final void emitOperator(PdfOperator op) throws IOException {
        op.write(stream);
        stream.write(PdfObject.SPACE);
    }

    private final void emitCoordinates(int [] points, PdfOperator op) throws IOException {
        if(points == null) {
            return;
        }
        // The transform may return a new array; the caller's values are not written in place.
        if(hasTransform == true) {
            points = transform.transform(points);
        }
        for(int i=0; i<points.length; i++) {
            stream.writeAsciiReal(points[i], 3);
            stream.write(PdfObject.SPACE);
        }
        if(op != null) {
            op.write(stream);
            stream.write(PdfObject.SPACE);
        }
    }

    private final void emitOperatorWithBytes(PdfOperator op, byte[] data) throws IOException {
        // A null op writes nothing, not even the data.
        if(op != null) {
            op.write(stream);
            stream.write(PdfObject.SPACE);
            stream.write(data);
        }
    }
}
