/*
 * Turns a vector element into an AFP graphics object (GOCA). handleVector writes the object's
 * opening structured fields (BGR, BOG, OBD, OBP, MGO, GDD, EOG). writeAllPaths then encodes each
 * path as one drawing-order segment, and the combined bytes are split over GAD records before EGR
 * closes the object. Paths are drawn by callback: writeVectorOrders calls each vector's
 * draw(this), which comes back into drawMove, drawLine, drawArc, drawFillet or drawGbox. Those
 * append orders to the single shared RecordBuffer, using the origin and coordSys that handleVector
 * stored first. chooseColorIds and writePatternId choose the color and pattern orders for each
 * path according to the GOCA options.
 */
package com.selverix.d2e.transform.component.afp.generator;

import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.transform.common.mfct.AfpGenGocaColorTable.AfpColorShade;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.xif.XifBackgroundElement;
import com.selverix.d2e.transform.common.xif.XifClippingPathElement;
import com.selverix.d2e.transform.common.xif.XifShadePattern;
import com.selverix.d2e.transform.common.xif.vector.IDrawVector;
import com.selverix.d2e.transform.common.xif.vector.XifVector;
import com.selverix.d2e.transform.common.xif.vector.XifVectorBezier;
import com.selverix.d2e.transform.common.xif.vector.XifVectorDashStyle;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorLinePattern;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath;
import com.selverix.d2e.transform.component.afp.common.AfpColor;
import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParm;
import com.selverix.d2e.transform.component.afp.generator.parm.goca.ColorModeEnum;
import com.selverix.d2e.transform.component.afp.generator.parm.goca.GocaOptionsParm;
import com.selverix.d2e.transform.component.afp.generator.parm.goca.MapMfctGocaColorTableDefaultModeEnum;
import com.selverix.d2e.transform.component.afp.generator.parm.goca.PatternMapModeEnum;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GocaVectorWriter
    extends AbstractAfpGenerator
    implements IDrawVector
{
    /**
     * Each method has its own debug context under one class context. The detailed traces are
     * written only when isEnabled(9) is true, so trace strings are not built otherwise.
     */
    private static final DebugContext classDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.g");
    private static final DebugContext handleVectorDebug = Debug.getDC(classDebug, "handleVector");
    private static final DebugContext writeDrawingOrdersDebug = Debug.getDC(classDebug, "writeDrawingOrders");
    private static final DebugContext drawArcDebug = Debug.getDC(classDebug, "drawArc");
    private static final DebugContext drawFilletDebug = Debug.getDC(classDebug, "drawFillet");
    private static final DebugContext drawGboxDebug = Debug.getDC(classDebug, "drawGbox");
    private static final DebugContext drawLineDebug = Debug.getDC(classDebug, "drawLine");
    private static final DebugContext drawBezierDebug = Debug.getDC(classDebug, "drawBezier");
    private static final DebugContext drawMoveDebug = Debug.getDC(classDebug, "drawMove");
    private static final DebugContext drawCloseDebug = Debug.getDC(classDebug, "drawClose");
    private static final DebugContext writeBgrDebug = Debug.getDC(classDebug, "writeBgr");
    private static final DebugContext writeBogDebug = Debug.getDC(classDebug, "writeBog");
    private static final DebugContext writeEgrDebug = Debug.getDC(classDebug, "writeEgr");
    private static final DebugContext writeEogDebug = Debug.getDC(classDebug, "writeEog");
    private static final DebugContext writeGddDebug = Debug.getDC(classDebug, "writeGdd");
    private static final DebugContext writeMgoDebug = Debug.getDC(classDebug, "writeMgo");
    private static final DebugContext writeObdDebug = Debug.getDC(classDebug, "writeObd");

    /**
     * Upper limit on XifVectorPath.getWidth(), in the same units. writeAllPaths swaps any wider
     * path for a clone that is either simplified or has its width set to this value.
     */
    private static final int MAX_PATH_WIDTH = 183600;
    /**
     * Top-left corner of the object area in output coordinates, set by each handleVector call.
     * Every draw callback subtracts it and negates y, so emitted points are relative to the object
     * area with y growing upward.
     */
    private Point origin = new Point(0, 0);
    private CoordSys coordSys;
    private Point lastPoint = new Point(0, 0);
    /**
     * One buffer is reused for every path. writeVectorPath clears it before each segment, so only
     * one segment can be assembled at a time.
     */
    private RecordBuffer buffer = new RecordBuffer();
    private LogMessageHandler logHandler = null;  
    private AfpGenerator afpGenerator = null; 
    private MfctSession mfctSession = null;
    /**
     * Optional clip set through setClippingPath. handleVector reads it only when the
     * PerformRectangularClipping option is on, and only a rectangular clip narrows the window.
     */
    private XifClippingPathElement clippingElement = null;

    /**
     * Assembles one GOCA segment in a fixed 65535-byte array: a 14-byte header, the drawing
     * orders, and an end order, with the length patched into the header. position is the index of
     * the last byte written. advance pre-increments it, so index 0 is never reached through
     * advance and is written directly by writeSegmentHeader.
     */
    private class RecordBuffer
    {
        private byte[] data;
        private int position;
        /**
         * The header occupies indices 0 to 13 and its length field sits at indices 8 and 9.
         * endSegment therefore counts only the bytes after index 13 and stores that count
         * big-endian at lengthPos.
         */
        private int headerOffset = 14;
        private int lengthPos = 8;
        /**
         * Holds a single zero byte, passed as the one argument of the end order in endSegment.
         */
        private byte[] endFlagBytes = new byte[1];


        
        /**
         * Each constant is named after the hex value of its order code and holds the same number
         * in decimal (for example ORDER_0A = 10 = 0x0A). writeOrder writes it as the order's first
         * byte.
         */
        public static final int ORDER_08 = 8;
        public static final int ORDER_0A = 10;
        public static final int ORDER_26 = 38;
        public static final int ORDER_11 = 17;
        public static final int ORDER_18 = 24;
        public static final int ORDER_19 = 25;
        public static final int ORDER_21 = 33;
        public static final int ORDER_22 = 34;
        public static final int ORDER_28 = 40;
        public static final int ORDER_60 = 96;
        public static final int ORDER_68 = 104;
        public static final int ORDER_70 = 112;
        public static final int ORDER_71 = 113;
        public static final int ORDER_81 = 129;
        public static final int ORDER_85 = 133;
        public static final int ORDER_87 = 135;
        public static final int ORDER_A1 = 161;
        public static final int ORDER_A3 = 163;
        public static final int ORDER_B2 = 178;
        public static final int ORDER_C0 = 192;
        public static final int ORDER_C1 = 193;
        public static final int ORDER_C5 = 197;
        public static final int ORDER_C7 = 199;
        public static final int ORDER_E1 = 225;
        public static final int ORDER_E3 = 227;

        public RecordBuffer()
        {
                    // The array is sized once and reused. An order that writes past index 65534
                    // throws ArrayIndexOutOfBoundsException, which writeVectorOrders catches.
                    data = new byte[65535];
            position = 0;
        }

        /**
         * Writes header bytes 0 to 13. The segment id is converted to EBCDIC and cut or padded to
         * 4 bytes with 0x40, the EBCDIC space; for example, path index 7 becomes one digit byte
         * plus three 0x40. Bytes 8 to 13 are written as zero, and endSegment later fills in 8 and
         * 9. This must follow clear(), because it assumes position is 0.
         */
        public void writeSegmentHeader(String segId)
        {
                    data[0] = (byte)ORDER_70;

            data[advance()] = (byte)12;
            byte[] ebcdic = Translate.stringToEbcdicBytes(segId);
            for (int i = 0; i < 4; ++i)
            {
                if (i <= ebcdic.length - 1)
                {
                    data[advance()] = ebcdic[i];
                }
                else
                {
                    data[advance()] = (byte)0x40;
                }
            }
            data[advance()] = (byte)0x00;
            data[advance()] = (byte)0x01;

            data[advance()] = (byte)0x0;
            data[advance()] = (byte)0x0;
            data[advance()] = (byte)0x0;
            data[advance()] = (byte)0x0;
            data[advance()] = (byte)0x0;
            data[advance()] = (byte)0x0;
        }

        /**
         * Writes the order code, then the first numargs bytes of args. With null args only the
         * code byte is written. Many callers put the order's own length byte in args[0], for
         * example 14 for the 15-byte box arguments.
         */
        public void writeOrder(int function, byte[] args, int numargs)
        {
                    data[advance()] = (byte)function;
            if (args != null)
            {
                for (int i = 0; i < numargs; ++i)
                {
                    data[advance()  ] = args[i]; 
                }
            }
        }

        /**
         * Writes a count byte equal to numPoints << 2, which is the number of point bytes, then
         * each point as 16-bit big-endian x and y. Two points give 0x08 followed by 8 bytes. A
         * byte can hold at most 63 × 4 = 252, which is why callers split point lists at 63.
         * Coordinates keep only their low 16 bits.
         */
        public void writePointList(ArrayList points)
        {

            int numPoints = points.size();
            data[advance()] = (byte)(numPoints << 2);
            for (int i = 0; i < numPoints; ++i)
            {
                Point point = (Point)points.get(i);
                
                data[advance()] = (byte)(point.x >> 8);
                data[advance()] = (byte)(point.x);
                
                data[advance()] = (byte)(point.y >> 8);
                data[advance()] = (byte)(point.y);
                
            }
        }
        /**
         * Zeroes the whole array so no byte from the previous path's segment remains, and rewinds
         * position to the start.
         */
        private final void clear()
        {
            for (int i=0;i<data.length;i++)
            {
                data[i]=0;
            }
            position=0;
        }

        /**
         * Same encoding as writePointList, taking the first numPoints entries of an array;
         * drawMove uses it with a count of 1.
         */
        public void writePoints(Point[] points, int numPoints)
        {
            data[advance()] = (byte)(numPoints << 2);
            for (int i = 0; i < numPoints; ++i)
            {
                Point point = points[i];
                
                data[advance()] = (byte)(point.x >> 8);
                data[advance()] = (byte)(point.x);
                
                data[advance()] = (byte)(point.y >> 8);
                data[advance()] = (byte)(point.y);
                
            }
        }
        /**
         * Same encoding, taking numPoints entries starting at startingOffs. drawLine uses this to
         * write one slice of up to 63 points per order.
         */
        public void writePointRange(Point[] points, int startingOffs, int numPoints)
        {
            data[advance()] = (byte)(numPoints << 2);
            for (int i = startingOffs; i < numPoints + startingOffs; ++i)
            {
                Point point = points[i];
                
                data[advance()] = (byte)(point.x >> 8);
                data[advance()] = (byte)(point.x);
                
                data[advance()] = (byte)(point.y >> 8);
                data[advance()] = (byte)(point.y);
                
            }
        }
        public byte[] getData()
        {          
            return data;
        }

        /**
         * position indexes the last written byte, so the byte count is position + 1.
         * writeVectorPath copies exactly this many bytes to the output.
         */
        public int getLength()
        {
            return position+1;
        }

        private final int advance()
        {
            ++position;
            return position;

        }


        /**
         * Appends the end order with its single zero argument, then stores the order byte count in
         * indices 8 and 9. For example, if only the end order follows the header, position is 15
         * and the stored length is 15 - 14 + 1 = 2.
         */
        private final void endSegment()
        {
            writeOrder(ORDER_71, endFlagBytes, 1);

            int segLength = (position - headerOffset + 1);

            data[lengthPos] = (byte)(segLength >> 8);
            data[lengthPos+1] = (byte)(segLength);
        }

    }



    public GocaVectorWriter(AfpGeneratorParm parm, LogMessageHandler handler, MfctSession mfctSession)
    {
        super(parm);
        this.logHandler = handler;
        this.mfctSession = mfctSession;

    }


    /**
     * The generator supplies and records the pattern and color mappings used by chooseColorIds and
     * writePatternId. It must be set before a mapping mode needs it.
     */
    public void setGenerator(AfpGenerator generator){
    	this.afpGenerator = generator;
    }

    public void setClippingPath(XifClippingPathElement element)
    {
        clippingElement = element;
    }

    //Writes a vector element with all its paths as a GOCA graphics object
    public void handleVector(XifVectorElement vect, CoordSys cs)
    {
        // Stores cs for the draw callbacks, works out the object area and window, then writes the
        // structured fields in a fixed order: BGR, BOG, OBD, OBP, MGO, GDD, EOG, the GAD data, and
        // finally EGR.
        handleVectorDebug.entry();

        // outputDoc comes from the base class and is created only once. Later vectors append to
        // the same stream.
        if (outputDoc == null)
            outputDoc = new AfpRecordOutputStream("AfpGeneratorGocaHandlerStream");
        this.coordSys = cs;
        String imageName = generateSequentialName("Vect");
        
        int outputDpi = cs.getOutputDpi();
        // The area box is converted to output coordinates. Its corner becomes the origin that all
        // draw callbacks subtract, and its size becomes the OBD extent.
        Rectangle objectAreaBox = coordSys.convert(vect.getAreaBox());

        origin = objectAreaBox.getLocation();
        Point imageSize = new Point((int)objectAreaBox.getWidth(), (int)objectAreaBox.getHeight());

        // The window box is still in input coordinates here and is converted only after clipping
        // is applied.
        Rectangle windowBox = vect.getWindowBox();
        if (parm.getGocaOptions().getPerformRectangularClipping())
        {
            if (clippingElement != null)
            {
                GeneralPath clippingPath = clippingElement.getClippingPath();
                if (clippingPath != null)
                {
                    if (isRectangularPath(clippingPath))
                    {
                        Rectangle newWindow = clippingPath.getBounds();
                        // A clip inside the window replaces it. Otherwise the window is set to the
                        // overlap of the two. For example, window (0,0)-(100,100) and clip
                        // (50,50)-(200,200) give (50,50)-(100,100).
                        if (windowBox.contains(newWindow))
                        {
                            windowBox = newWindow;
                        }
                        else
                        {
                            windowBox.setFrameFromDiagonal(
                                    Math.max(windowBox.getMinX(),newWindow.getMinX()),
                                    Math.max(windowBox.getMinY(),newWindow.getMinY()),
                                    Math.min(windowBox.getMaxX(),newWindow.getMaxX()),
                                    Math.min(windowBox.getMaxY(),newWindow.getMaxY()));

                        }
                    }
                    else
                    {
                        handleVectorDebug.log(1,"Afp Goca doesn't support un-rectangle clipping path! clip path ignored");
                    }
                }
            }
        }
        // After conversion, only the width and height are kept. Zeroing x and y makes the GDD
        // window run from 0 to the width and from minus the height to 0.
        Rectangle outputWindowBox = cs.convert(windowBox);
        outputWindowBox.x = 0;
        outputWindowBox.y = 0;

        writeBeginGraphicsObject(imageName);
        writeBeginImage(imageName);
        writeObjectAreaDescriptor(outputDpi, imageSize);

        writeObjectAreaPosition(origin);
        writeMapGraphicsObject();

        writeDataDescriptor(outputDpi, outputWindowBox);
        writeEndImage(imageName);

        writeAllPaths(vect, cs);

        writeEndGraphicsObject(imageName);

        handleVectorDebug.exit();

    }


    /**
     * These flags tell the vector drawing code which callbacks it may call. Bezier reports false,
     * and drawBezier writes no orders.
     */
    public boolean canDrawArc()
    {
        return true;
    }
    public boolean canDrawFillet()
    {
        return true;
    }
    public boolean canDrawBezier()
    {
        return false;
    }

    public boolean canDrawGbox()
    {
        return true;
    }

    /**
     * The two bytes that follow the length byte in every box order written by drawGbox.
     */
    private static final byte[] GBOX_HEADER = new byte[] { (byte)0x20, (byte)0x00 };

    /**
     * Expects three points, because args has room for exactly 3 × 4 point bytes after the 3
     * leading bytes (15 in all). Points 0 and 1 are moved into object-area coordinates. Point 2 is
     * only scaled by outputDpi / POINTS_PER_INCH, with no offset or flip. The points are converted
     * in place.
     */
    public void drawGbox(Point [] points)
    {                           
        int index=0;
        drawGboxDebug.entry();
        byte [] args = new byte[15];
        args[index++] = 14;
        args[index++] = GBOX_HEADER[0];
        args[index++] = GBOX_HEADER[1];
        for (int i=0;i<points.length;i++)
        {
            if (i<2)
            {
                points[i] = coordSys.convert(points[i]);
                points[i].x = points[i].x - origin.x;
                points[i].y = -1 * (points[i].y - origin.y);
            }
            else if (i==2)
            {
                points[i].x = (int)((double)coordSys.getOutputDpi() * points[i].x / coordSys.POINTS_PER_INCH);
                points[i].y = (int)((double)coordSys.getOutputDpi() * points[i].y / coordSys.POINTS_PER_INCH);
            }
            args[index++] = (byte)(points[i].x >> 8);
            args[index++] = (byte)points[i].x;
            args[index++] = (byte)(points[i].y >> 8); 
            args[index++] = (byte)points[i].y;
 
        }

        buffer.writeOrder(RecordBuffer.ORDER_C0,args, 15);
        if (drawGboxDebug.isEnabled(9))
        {
            drawGboxDebug.log(9, "write goca: GBOX");
            drawGboxDebug.log(9, "Num of points (" + points.length +  "," + 0 + ")");
            for(int i = 0; i <points.length; i++)
            {
                drawGboxDebug.log(9, "points(" + i +")" + " = ("  + points[i].x + "," + points[i].y + ")");
            }

        }
        lastPoint = points[0];
        
        drawGboxDebug.exit();
    }

    /**
     * Reads pts as follows: pts[0] is the center, pts[1] holds the start and end angles in
     * degrees, pts[2] and pts[3] are arc parameters, and pts[4] is the multiplier as whole and
     * fraction bytes. The parameters are written first as a two-point ORDER_22, and then either a
     * full-arc or a partial-arc order.
     */
    public void drawArc(Point [] pts)
    {
        drawArcDebug.entry();
        ArrayList ptlist = new ArrayList();
        Point arcCenter[] = new Point[1 ];
        boolean lastPointSet = true;
        byte [] cparm_arg = new byte[20];
        int newP;
        int newQ;
        int outputDpi =  coordSys.getOutputDpi();
        ptlist.clear();
        int center_x = 0;
        int center_y = 0;
        int startAngle = 0;
        int sweepAngle = 0;
        int basisAngle = 0;

        // The center gets the same offset and y flip as line points. pts[2] and pts[3] are only
        // scaled from points to output units.
        pts[0] = coordSys.convert(pts[0]);
        pts[0].x = pts[0].x - origin.x;
        pts[0].y = -1 * (pts[0].y - origin.y);

        newP = (int)((double)pts[2].x * outputDpi / coordSys.getInverseTranslation().POINTS_PER_INCH);
        pts[2].x = newP;
        newQ = (int)((double)pts[2].y * outputDpi / coordSys.getInverseTranslation().POINTS_PER_INCH);
        pts[2].y = newQ; 

        ptlist.add(pts[2].clone());

        newP = (int)((double)pts[3].x * outputDpi / coordSys.getInverseTranslation().POINTS_PER_INCH);
        pts[3].x = newP;
        newQ = (int)((double)pts[3].y * outputDpi / coordSys.getInverseTranslation().POINTS_PER_INCH);
        pts[3].y = newQ; 
        ptlist.add(pts[3].clone());

        buffer.writeOrder(RecordBuffer.ORDER_22, null, 0);
        buffer.writePointList(ptlist);
        
        if (drawArcDebug.isEnabled(9))
        {
            drawArcDebug.log(9, "write goca: GSAP (set Arc Parm)");
            drawArcDebug.log(9, "ARC_TO: ");
            drawArcDebug.log(9, "( P, Q) = ("  + ((Point)ptlist.get(0)).x + "," + ((Point)ptlist.get(0)).y + ")");
            drawArcDebug.log(9, "( R, S) = ( "  + ((Point)ptlist.get(1)).x + "," + ((Point)ptlist.get(1)).y + ")");
        }
        ptlist.clear();

        //a 0..360 degree arc is written as a full arc

        if (pts[1].x == 0 && pts[1].y == 360)
        {

            // Full-arc arguments: a length byte of 6, then the center as two 16-bit values, then
            // the multiplier's whole and fraction bytes.
            center_x = pts[0].x; 
            center_y = pts[0].y;

            int mult_vect = 6;
            
            cparm_arg[0] = (byte)mult_vect; 
            cparm_arg[1] = (byte)(center_x >> 8);
            cparm_arg[2] = (byte) center_x;
            cparm_arg[3] = (byte)(center_y >> 8);
            cparm_arg[4] = (byte) center_y;
            cparm_arg[5] = (byte)pts[4].x;
            cparm_arg[6] = (byte)pts[4].y;

            buffer.writeOrder(RecordBuffer.ORDER_C7, cparm_arg, 7);

            if (drawArcDebug.isEnabled(9))
            {
                drawArcDebug.log(9, "write goca: GFARC (Full Arc to");
                drawArcDebug.log(9, "center point: (" + pts[0].x + pts[0].y + ")");
                drawArcDebug.log(9, "multiplier<integer/fractional>: (" + pts[4].x + ","+ pts[4].y + ")");
            }

        }
        else
        {
            center_x = pts[0].x; 
            center_y = pts[0].y;

            // Partial-arc arguments: a length byte of 14, then the center (4 bytes), the
            // multiplier (2 bytes), the start angle (whole part in 2 bytes, fraction 0), and the
            // sweep (whole part in 2 bytes, fraction 0).
            int mult_vector = 14; 
            
            cparm_arg[0] = (byte)mult_vector; 
            cparm_arg[1] = (byte)(center_x >> 8);
            cparm_arg[2] = (byte)center_x;
            cparm_arg[3] = (byte)(center_y >> 8);
            cparm_arg[4] = (byte)center_y;
            cparm_arg[5] = (byte)pts[4].x;
            cparm_arg[6] = (byte)pts[4].y;

            basisAngle = 0;
            // On an input page taller than it is wide, start angles are shifted by 90 degrees.
            if (this.coordSys.getInputPageHeight() > this.coordSys.getInputPageWidth())
                basisAngle = 90;
            
            // Sweep is end - start - 1, brought down by 360 while it exceeds 360. For example,
            // pts[1] = (30,120) gives a sweep of 89 and a start of 30, or 120 on a portrait page.
            // On a portrait page a start of 300 becomes 390 and then 30.
            sweepAngle = pts[1].y - pts[1].x - 1;
            while (sweepAngle > 360)
                sweepAngle -= 360;
            int angleOffset = basisAngle;
            startAngle = pts[1].x + angleOffset;
            while (startAngle > 360)
                startAngle -= 360;
            
            cparm_arg[7] = (byte)(startAngle >> 8);
            cparm_arg[8] = (byte) startAngle;
            cparm_arg[9] = 0x00;
            cparm_arg[10] = 0x00;
            cparm_arg[11] = (byte)(sweepAngle >> 8);
            cparm_arg[12] = (byte) sweepAngle;
            cparm_arg[13] = 0;
            cparm_arg[14] = 0;

            buffer.writeOrder(RecordBuffer.ORDER_A3, cparm_arg, 15);

            if (drawArcDebug.isEnabled(9))
            {
                drawArcDebug.log(9, "write goca: GCPARC (Arc to)");
                drawArcDebug.log(9, "center point: (" + pts[0].x + "," + pts[0].y + ")");
                drawArcDebug.log(9, "multiplier<integer/fractional>: (" + pts[4].x + ","+ pts[4].y + ")");
                drawArcDebug.log(9, "start/sweep angle : (" + startAngle + "," + sweepAngle  + ")");
            }
            
            if (lastPointSet)
            {
                int startAng = 0; 
                arcCenter[0] = (Point)pts[0].clone();
            }

            lastPoint = pts[0];
        }

    }

 /**
  * Converts the points in place, so the caller's array holds object-area coordinates afterwards.
  * Expects at least one point, since lastPoint is taken from the last entry.
  */
 public void drawLine(Point [] points)
    {
        drawLineDebug.entry();
        // a GCLINE order holds at most 63 points
        int countWholeOrders = points.length / 63; 

        for(int i = 0; i < countWholeOrders; i++)
        {
            buffer.writeOrder(RecordBuffer.ORDER_81, null, 0);
            if (drawLineDebug.isEnabled(9))
            {
                drawLineDebug.log(9, "write goca: GCLINE");
            }
            for (int j = 0; j < 63; ++j)
            {
                points[i * 63 + j] = 
                    coordSys.convert(points[i * 63 + j] );
                points[i * 63 + j].x = 
                    points[i * 63 + j].x - origin.x;
                points[i * 63 + j].y = 
                	-1 * (points[i * 63 + j].y - origin.y);

                if (drawLineDebug.isEnabled(9))
                {
                    drawLineDebug.log(9, "LINE_TO: (" + points[i * 63 + j].x + "," + points[i * 63 + j].y + ")");
                }
            }
            buffer.writePointRange(points, i * 63, 63);
        }

        // Handles the leftover points that do not fill a whole order of 63. It is skipped when the
        // length is an exact multiple of 63.
        if ((countWholeOrders * 63) < points.length)
        {
            buffer.writeOrder(RecordBuffer.ORDER_81, null, 0);
            if (drawLineDebug.isEnabled(9))
            {
                drawLineDebug.log(9, "write goca: GCLINE");
            }
            for (int i = (countWholeOrders * 63); i < points.length; ++i)
            {
                points[i] = coordSys.convert(points[i]);
                points[i].x = points[i].x - origin.x;
                points[i].y = -1 * (points[i].y - origin.y);
                if (drawLineDebug.isEnabled(9))
                {
                    drawLineDebug.log(9, "LINE_TO: (" + points[i].x + "," + points[i].y + ")");
                }
            }
            buffer.writePointRange(points, (countWholeOrders * 63), 
                points.length - (countWholeOrders * 63));
        }

       
       lastPoint = (Point)points[points.length-1].clone();
       
        drawLineDebug.exit();

    }

    /**
     * Fillet points are written in orders of at most 63 points each; later orders continue from
     * the current position. Points are converted in place.
     */
    public void drawFillet(Point [] points)
    {
        drawFilletDebug.entry();

        ArrayList pointList = new ArrayList();

        for(int i = 0;i< points.length; i++)
        {
            points[i] = coordSys.convert(points[i]);
            points[i].x = points[i].x - origin.x;
            points[i].y = -1 * (points[i].y - origin.y);
            pointList.add(points[i].clone());
        }

        int chunkStart = 0;
        // The first chunk uses ORDER_C5 and every later chunk uses ORDER_85. For example, 100
        // points are written as 63 points under C5 followed by 37 points under 85.
        int filletOrder = RecordBuffer.ORDER_C5;
        while (chunkStart < pointList.size())
        {
            int chunkEnd = Math.min(chunkStart + 63, pointList.size());
            buffer.writeOrder(filletOrder, null, 0);
            buffer.writePointList(new ArrayList(pointList.subList(chunkStart, chunkEnd)));
            chunkStart = chunkEnd;
            filletOrder = RecordBuffer.ORDER_85;
        }

        if (drawFilletDebug.isEnabled(9))
        {
            drawFilletDebug.log(9, "write goca: GFLT");
            drawFilletDebug.log(9, "FILLET_TO: ");
            drawFilletDebug.log(9, "Num of points (" + points.length + "," +  0 + ")");
            for(int i = 0; i <points.length; i++)
            {
                drawFilletDebug.log(9, "points(" + i +")" + " = ("  + points[i].x + "," + points[i].y + ")");
            }

        }
        
        lastPoint = points[points.length-1];
        pointList.clear();

        drawFilletDebug.exit();

    }

    /**
     * Encodes one path as a complete segment in the shared buffer and appends it to out. The
     * segment id is the path index, followed by the line type, the line width, an area block when
     * filled, the outline when stroked, and the end order.
     */
    private final void writeVectorPath(XifVectorPath path,  int pathId, CoordSys cs, ByteArrayOutputStream out)
    {
      boolean fill = !path.getFillStyle().equals(XifVectorPath.FILL_STYLE_NONE);
      boolean stroke = path.getIsStroked();
      MfctColor strokeColor = null;
      MfctColor fillColor = null;
      
      buffer.clear();
      buffer.writeSegmentHeader(pathId+"");

      byte[] cparm_arg = new byte[3];

      XifVectorDashStyle dashStyle = path.getDashStyle();

      XifVectorLinePattern pattern = new XifVectorLinePattern();

      // The line type is derived from the dash array and written as one argument of ORDER_18.
      cparm_arg[0] = pattern.getAFPLineType(dashStyle.getArray());
      buffer.writeOrder(RecordBuffer.ORDER_18, cparm_arg, 1);
      
      int sizeInPoints = path.getWidth();
      
      
      double dividend = 0;
      int fracWidth = 0;
      int multFactorInt = 0;
      //line width multiplier: whole part and fraction in 1/256
      int wholeIntWidth = sizeInPoints * 100 / cs.getInverseTranslation().POINTS_PER_INCH;
      int scaledFract = (int)((sizeInPoints - wholeIntWidth * 0.01D * cs.getInverseTranslation().POINTS_PER_INCH) * 100.0D * 256.0D
              + cs.getInverseTranslation().POINTS_PER_INCH / 2);
      int multFactorFract = scaledFract / cs.getInverseTranslation().POINTS_PER_INCH;
   
    
      // A whole-number multiplier uses the one-byte ORDER_19. Any fraction switches to ORDER_11,
      // which carries a length byte of 2 followed by the whole and fraction bytes.
      if (multFactorFract==0)
      {
          cparm_arg[0]= (byte)wholeIntWidth;
          buffer.writeOrder(RecordBuffer.ORDER_19, cparm_arg, 1);
      }
      else {
    		  cparm_arg[0] =(byte)0x02;
                  cparm_arg[1] = (byte)wholeIntWidth;
                  cparm_arg[2] = (byte)multFactorFract;
          
          buffer.writeOrder(RecordBuffer.ORDER_11, cparm_arg, 3);
       }
        

      GocaOptionsParm gocaOptions = parm.getGocaOptions();

      if (stroke)
      {
                strokeColor = path.getStrokeColor();
      }

      String patternKey = null;
      
      if (fill)
      {
	      XifBackgroundElement backgroundElement = path.getGradientFill();
	      if (backgroundElement != null)
	      {
	        // For a gradient fill only the start color is used. Its components are divided by
	        // 1000, so they are given in thousandths.
	        double startRed = backgroundElement.getStartRed() / 1000.0D;
	        double startGreen = backgroundElement.getStartGreen() / 1000.0D;
	        double startBlue = backgroundElement.getStartBlue() / 1000.0D;
	        fillColor = new MfctColor(startRed, startGreen, startBlue);
	      }
	      else
	      {
                  fillColor = path.getFillColor();
              }
                
              XifShadePattern patternFill = path.getPatternFill();
              if (patternFill != null)
              {
                  patternKey = patternFill.getKey();
                 // A pattern fill with a key is drawn in black; the key itself chooses the color
                 // and pattern mapping in chooseColorIds.
                 if (patternKey != null)  
                 {
                     fillColor = MfctColor.BLACK; 
                 }
              }

	      //returns the mapped color id and the AFP color id
	      int[] ids = chooseColorIds(fillColor, patternKey, gocaOptions);
	      
	      int colorId = ids[0];
	      int afpId=ids[1];
	      
	      int patternId = path.getPatternId();
	      
	      // A pattern id set on the path takes precedence. Otherwise, in MAPVIAMFCTGOCATABLE mode,
	      // the mapped shade id is written as the pattern only when one was found. Every other
	      // mode leaves the choice to writePatternId.
	      if (patternId > 0)
	      {
	        cparm_arg[0] =  (byte)patternId;
	        buffer.writeOrder(RecordBuffer.ORDER_28, cparm_arg, 1);
	      }
	      else if (gocaOptions.getColorMode().equals(ColorModeEnum.MAPVIAMFCTGOCATABLE))
	      {        	  
	        if (colorId != -1)
	        {
	          cparm_arg[0] = (byte)colorId;
	          buffer.writeOrder(RecordBuffer.ORDER_28, cparm_arg, 1);
	        }
	      }
          else {
              writePatternId(gocaOptions, colorId, patternKey, afpId);
          }
          
          // The area-begin flag is 0xC0 when the outline has the same color as the fill, and 0x80
          // otherwise. In that shared-color case the outline is not drawn again below.
          if (stroke && (fillColor.equals(strokeColor)))
	      {
		    cparm_arg[0] = (byte)0xC0;
          }
		  else
		  {
		    cparm_arg[0] = (byte)0x80;
		  }

          buffer.writeOrder(RecordBuffer.ORDER_68, cparm_arg, 1);

        // The path's orders are written between the area-begin order (ORDER_68) and the area-end
        // order (ORDER_60), so they describe the filled region.
        writeVectorOrders(path);
	            
        cparm_arg[0] = 0x00;
	      
	      buffer.writeOrder(RecordBuffer.ORDER_60, cparm_arg, 1);
      }

      
      //the outline is drawn separately unless it has the fill color
      if ((stroke && fill && (!fillColor.equals(strokeColor))) || (stroke && (!fill)))
      {
        // Only the color orders written as a side effect are needed here; the returned ids are
        // discarded. In NOCOLORCOMMANDS mode nothing is written, so the outline uses whatever
        // color was last set.
        chooseColorIds(strokeColor, null,gocaOptions);
        writeVectorOrders(path);
      }

      // The length is patched only after every order, including the end order, is in the buffer.
      // Copying before this would emit a zero length field.
      buffer.endSegment();  //writes out length bytes
      out.write(buffer.getData(), 0, buffer.getLength());

    }

    /**
     * Writes the color-setting orders for one color according to the color mode, and returns
     * {shade or pattern id, AFP color index}. Each entry is -1 when nothing was found.
     * USEPROCESSCOLORS and NOCOLORCOMMANDS always return {-1, -1}. The pattern-key branch is
     * tested before the plain MAPVIAMFCTGOCATABLE branch, so a key takes priority.
     */
    private final int[] chooseColorIds(MfctColor color, String patternKey, GocaOptionsParm gocaParm)
    {
        int drawColorId = -1;
        AfpColor drawMapColor = null;
        
        ColorModeEnum colorMode = gocaParm.getColorMode();
        MapMfctGocaColorTableDefaultModeEnum defaultMode = gocaParm.getMapMfctGocaColorTableDefaultMode();
        if (colorMode.equals(ColorModeEnum.USEPROCESSCOLORS) )
        {
           // Process color: ORDER_B2 carries all 15 bytes from buildColorRecord, including the RGB
           // value.
           byte[] drawBytes = buildColorRecord(color);
           buffer.writeOrder(RecordBuffer.ORDER_B2, drawBytes, 15);
        }
        else if (colorMode.equals(ColorModeEnum.MAPOCABYCOLORVALUE))
        {
        	drawMapColor = AfpColor.mapMfctColorByHue(color);
        	writeAfpColor(drawMapColor); 
        }
        else if (colorMode.equals(ColorModeEnum.MAPOCABYGRAYVALUE))
        {
        	drawMapColor = AfpColor.mapMfctColorByLightness(color);
        	writeAfpColor(drawMapColor); 
        }
        else if (colorMode.equals(ColorModeEnum.BLACKWHITEGRAYCOLORONLY)) 
        {
        	drawMapColor = AfpColor.coarseMapMfctColor(color);
        	writeAfpColor(drawMapColor); 
        }
        else if (patternKey != null && colorMode.equals(ColorModeEnum.MAPVIAMFCTGOCATABLE))
        {
              // When the table has an entry for the key, its shade id and AFP color are used
              // directly. When it does not, the default mode decides, and the chosen pair is
              // passed to afpGenerator.addMappedPatternColors with the flag false.
              int[] mappedColorIds = mfctSession.getMfct().queryForAfpColorPatternId(mfctSession, patternKey);
            
            if (null == mappedColorIds) 
            {//the pattern key is not in the table
                	if (defaultMode.equals(MapMfctGocaColorTableDefaultModeEnum.MAPRANDOMOCACOLOR)) {
                            Integer[] ids = afpGenerator.getMappedPatterColorIds(patternKey, false);
                            drawColorId = ids[0];
                            drawMapColor = AfpColor.forStandardIndex(ids[1]);
                            
                	}
                	else if (defaultMode.equals(MapMfctGocaColorTableDefaultModeEnum.MAPOCABYCOLORVALUE)) { 
                            drawMapColor = AfpColor.mapMfctColorByHue(color);
                            AfpColorShade als = mfctSession.getMfct().queryForAfpColorShade(mfctSession,
                                new MfctColor(drawMapColor.getRed(), drawMapColor.getGreen(), drawMapColor.getBlue()));
                            // A shade id is taken only when the table has a color for the
                            // hue-mapped value. Otherwise drawColorId stays -1, while the AFP
                            // color is still written.
                            if (null != als.m_mfctColor) {
                                drawColorId = als.m_shadeId;
                            }
                            	
                            afpGenerator.addMappedPatternColors( patternKey, drawColorId, drawMapColor.getIndex(),false);
                             
                	}
                	else if (defaultMode.equals(MapMfctGocaColorTableDefaultModeEnum.USEDEFAULTTABLEENTRY)) {
                            AfpColorShade ems = mfctSession.getMfct().queryForAfpColorShade(mfctSession, color);
                            drawMapColor = AfpColor.forStandardIndex(ems.m_afpColorId);
                            drawColorId = ems.m_shadeId;
                            afpGenerator.addMappedPatternColors( patternKey, drawColorId, drawMapColor.getIndex(),false);
                	}
                 
                writeAfpColor(drawMapColor);

            	             	
            }
            else {
            	
            	drawColorId = mappedColorIds[0];
            	drawMapColor = AfpColor.forStandardIndex(mappedColorIds[1]);
            	
            	writeAfpColor(drawMapColor);
            	this.afpGenerator.addMappedPatternColors( patternKey, drawColorId, drawMapColor.getIndex(),false);
            }    
            
        }

        else if (colorMode.equals(ColorModeEnum.MAPVIAMFCTGOCATABLE))
        {
            AfpColorShade als = mfctSession.getMfct().queryForAfpColorShade(mfctSession, color);
            
            // A color missing from the table uses its RGB string as the key. Pairs recorded for it
            // are passed with the flag true, unlike pattern keys.
            if(null == als.m_mfctColor)
            {//color doesn't exist    
            	 String rgbValuesPatternKey = color.getRGBValuesAsString();
            	
            	 if (defaultMode.equals(MapMfctGocaColorTableDefaultModeEnum.MAPRANDOMOCACOLOR)) {
            		 	Integer[] ids = afpGenerator.getMappedPatterColorIds(rgbValuesPatternKey, true);
            		 	drawColorId = ids[0];
                        drawMapColor = AfpColor.forStandardIndex(ids[1]);
            	 }
            	 else if (defaultMode.equals(MapMfctGocaColorTableDefaultModeEnum.MAPOCABYCOLORVALUE)) {
            		 	drawMapColor = AfpColor.mapMfctColorByHue(color);
            		 	AfpColorShade ems = mfctSession.getMfct().queryForAfpColorShade(mfctSession, 
            		 			new MfctColor(drawMapColor.getRed(), drawMapColor.getGreen(), drawMapColor.getBlue()));
            		 	if (null != ems.m_mfctColor) {
            		 		drawColorId = ems.m_shadeId;
            		 	} 
            		 	afpGenerator.addMappedPatternColors( rgbValuesPatternKey, drawColorId, drawMapColor.getIndex(),true);
            	 }
            	 else if (defaultMode.equals(MapMfctGocaColorTableDefaultModeEnum.USEDEFAULTTABLEENTRY)) {
            		 	drawMapColor = AfpColor.forStandardIndex(als.m_afpColorId);
            		 	drawColorId = als.m_shadeId;
            		 	afpGenerator.addMappedPatternColors( rgbValuesPatternKey, drawColorId, drawMapColor.getIndex(),true);
            	 }
            } 
            else {
                drawMapColor = AfpColor.forStandardIndex(als.m_afpColorId);
	        drawColorId = als.m_shadeId;
            }
            
            // A white input that maps to AFP white is written as MEDIUM_COLOR instead.
            if (drawMapColor == AfpColor.WHITE && (color.equals(MfctColor.WHITE))) {
                drawMapColor = AfpColor.MEDIUM_COLOR;
            }
            if (drawMapColor != null) writeAfpColor(drawMapColor);
            
        }
        else if (colorMode.equals(ColorModeEnum.NOCOLORCOMMANDS)) {
          //does nothing
        }
        int afpcolorid =-1;
   
       if (drawMapColor!= null) {afpcolorid = drawMapColor.getIndex();}
       return new int[] {drawColorId, afpcolorid}; 
    }
    
    /**
     * Writes the pattern-symbol order according to PatternMapMode. USEDEFAULTPATTERNID writes the
     * configured default id. MAPRANDOMPATTERNID writes the generator's id for the key, and only
     * when a key exists. NONE writes 0x10.
     */
    private final void writePatternId(GocaOptionsParm gocaParm, int drawColorId, String patternKey, int afpId )
    {
        byte[] cparm_arg = new byte[1];
    	PatternMapModeEnum patternMapModeEnum =gocaParm.getPatternMapMode();
		if (patternMapModeEnum.equals(PatternMapModeEnum.USEDEFAULTPATTERNID)) {
	        	cparm_arg[0] =  (byte)gocaParm.getDefaultPatternSymbolIDAsInt();
	            buffer.writeOrder(RecordBuffer.ORDER_28, cparm_arg, 1);
	    }
	    else if (patternMapModeEnum.equals(PatternMapModeEnum.MAPRANDOMPATTERNID)) {
	        	if (null != patternKey) {
                        cparm_arg[0] =  (byte)afpGenerator.getMappedPatterId(patternKey).intValue();
                        buffer.writeOrder(RecordBuffer.ORDER_28, cparm_arg, 1);
                    }
	    }
	    else if (patternMapModeEnum.equals(PatternMapModeEnum.NONE)) {
	    	cparm_arg[0] =  (byte)0x10;
            buffer.writeOrder(RecordBuffer.ORDER_28, cparm_arg, 1);
	    }
    }

    /**
     * ORDER_26 with a length byte of 2 followed by the color's 16-bit code, high byte first.
     */
    private final void writeAfpColor(AfpColor drawMapColor)
    {
    	byte[] cparm_arg = new byte[3];
    	cparm_arg[0] = 2; 
        cparm_arg[1] = (byte)((drawMapColor.getCode() & 0xFF00) >> 8); 
        cparm_arg[2] = (byte)(drawMapColor.getCode() & 0x00FF) ;
        buffer.writeOrder(RecordBuffer.ORDER_26, cparm_arg, 3);
    }

    /**
     * Each vector's draw(this) calls back into this writer's draw methods, which append to the
     * buffer. An ArrayIndexOutOfBoundsException, such as one from writing past the 65535-byte
     * buffer, becomes a SelverixRuntimeException for a Bezier vector. For any other vector it is
     * dropped and the loop moves on to the next vector.
     */
    private final void writeVectorOrders(XifVectorPath path)
    {
      List vectors = Arrays.asList(path.getVectorArray());
      XifVector r = null;

      for (int j = 0; j < vectors.size(); j++)
      {
        try
        {
          r = (XifVector)vectors.get(j);
          r.draw(this);
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
          if ((r instanceof XifVectorBezier))
          {
            throw new SelverixRuntimeException(
                    null,
                    "Error while converting Bezier curve into GOCA compatible line segments.\nPlease lower the AfpGenerator.GocaOptions.BezierToLineSteps parameter value.");
          }
        }
      }
    }
    
    /**
     * Builds all path segments into one byte stream, then writes that stream as GAD records of at
     * most getMaxRecordLength() - 9 data bytes each.
     */
    private final void writeAllPaths(XifVectorElement vect, CoordSys cs)
    {
        writeDrawingOrdersDebug.entry();
        ByteArrayOutputStream imageData = new ByteArrayOutputStream();
    	
    	int numPaths = vect.getElementCount();
    	
    	for (int pathIndex = 0; pathIndex < numPaths; ++pathIndex)
    	{
         XifVectorPath path = vect.getPath(pathIndex);
    	  
            int pathWidth = path.getWidth();
            // Over-wide paths are replaced by a clone, so the element's own path object is left as
            // it is. For direction 1 or 2, a width greater than the path length leads to
            // simplifyPath; otherwise the width is set to MAX_PATH_WIDTH. For other directions the
            // width is always set to the limit.
            if (pathWidth > GocaVectorWriter.MAX_PATH_WIDTH)
            {
                //modify a copy of the path to fit within the max width
              byte fillStyle = path.getDirection();
              if ((fillStyle == 1) || (fillStyle == 2))
              {
                XifVectorPath modifiedPath = (XifVectorPath)path.clone();
                int pathLength = path.getLength();
                if (pathWidth > pathLength)
                {
            	modifiedPath.simplifyPath();
                  path = modifiedPath;
                }
                else if (pathWidth > GocaVectorWriter.MAX_PATH_WIDTH)
                {
                    modifiedPath = (XifVectorPath)path.clone();
                    modifiedPath.setWidth(GocaVectorWriter.MAX_PATH_WIDTH);
                  path = modifiedPath;
                }
              } else{
                XifVectorPath modifiedPath = (XifVectorPath)path.clone();
                modifiedPath.setWidth(GocaVectorWriter.MAX_PATH_WIDTH);
          		path = modifiedPath;
          	}
            
            }
            writeVectorPath(path, pathIndex, cs, imageData);
          }
        byte[] segData = imageData.toByteArray();

        int segLength = segData.length;
        int segOffset = 0;
        int segPartLen = 0;
        // The first GAD record is opened before the size check, and both branches write into it.
        outputDoc.startRecord(Sfid.GAD);
        int i=0;
        int j=0;

        // room left in a record after the structured field introducer
        int maxPartLen = parm.getMaxRecordLength() - 9;
        segPartLen = maxPartLen;
        // Data no longer than one part goes out in a single record. For example, with a part size
        // of 91 and 200 bytes, records of 91, 91 and 18 bytes are written.
        if (segOffset + segPartLen < segLength)
        {
            if (writeDrawingOrdersDebug.isEnabled(9))
            {
            	writeDrawingOrdersDebug.log(9, "Segment data buffer exceeds max record length, writing multiple GAD's");
            }
        	
            for (; segOffset + segPartLen <= segLength; segOffset += segPartLen, segPartLen = maxPartLen)
            {
                if (writeDrawingOrdersDebug.isEnabled(9))
                {
                	writeDrawingOrdersDebug.log(9, "  Writing GAD: Segment (offset,length)=("+segOffset+", "+segPartLen+")");
                }
               
                outputDoc.write(segData, segOffset, segPartLen);
                outputDoc.recordComplete(); 
                outputDoc.startRecord(Sfid.GAD);
            }
            
            // After the loop, segOffset is the start of the unwritten tail. When the data divides
            // exactly into parts, segOffset equals segLength and no tail bytes are written.
            if (((segOffset + segPartLen ) >= segLength)&&
               (segOffset != segLength))
            { // Don't write a zero length segment
              int finalPartLen = segLength - segOffset;
              if (writeDrawingOrdersDebug.isEnabled(9))
              {
                  writeDrawingOrdersDebug.log(9, "  Writing final GAD: Segment (offset,length)=("+segOffset+", "+finalPartLen+")");
              }
              outputDoc.write(segData, segOffset, finalPartLen);
            } 
            outputDoc.recordComplete();
        }
        else
        {
            if (writeDrawingOrdersDebug.isEnabled(9))
            {
            	writeDrawingOrdersDebug.log(9, "Writing entire GAD segment data ("+segLength+" bytes)");
            }
        	outputDoc.write(segData, segOffset, segLength);
        	outputDoc.recordComplete();
        }
    }

    public void drawBezier(Point[] points)
    {
        drawBezierDebug.entry();
        if (drawBezierDebug.isEnabled(9))
        {
            drawBezierDebug.log(9,"CODING ERROR !!! SHOULD NEVER BE HERE!!!");
            drawBezierDebug.log(9, this.getClass().toString() + "cannot draw cubic bezier curve !");
        }
        drawBezierDebug.exit();
    }


    /**
     * Converts the single point like the other callbacks, then writes ORDER_21 followed by a
     * one-point list whose count byte is 4.
     */
    public void drawMove(Point[] points)
    {
        drawMoveDebug.entry();
       points[0] = coordSys.convert(points[0]);
       points[0].x = points[0].x - origin.x;
       points[0].y = -1 * (points[0].y - origin.y);

       lastPoint = points[0];

       buffer.writeOrder(RecordBuffer.ORDER_21, null, 0);
       buffer.writePoints(points, 1);

       
       if (drawMoveDebug.isEnabled(9))
       {
           drawMoveDebug.log(9, "drawMove: GSCP");
           drawMoveDebug.log(9, "MOVE_TO: ("  + points[0].x + "," + points[0].y + ")");
       }

       
        drawMoveDebug.exit();
    }

   /**
    * A close is drawn as ordinary line orders, so its points are converted in place and split at
    * 63 just as in drawLine.
    */
   public void drawClose(Point[] points)
    {
        drawCloseDebug.entry();
        if (drawCloseDebug.isEnabled(9))
        {
            drawCloseDebug.log(9, "draw close : call drawLine()");
        }
        drawLine(points);
        drawCloseDebug.exit();
    }

    public void drawRect(Point[] points)
    {
        // Shouldn't call this because canDrawRect() == false
    }

  public boolean canDrawRect()
    {
      return false;
    }

    /********************************************************************************************/
    /*                                                                                          */
    /*    Begin Graphics Object                                                                 */
    /*                                                                                          */
    /********************************************************************************************/

    private final void writeBeginGraphicsObject(String imageName)
    {
        /**
         *  Generate the Begin Graphics Object (BGR) structured field.
         */
        writeBgrDebug.entry();
        if (writeBgrDebug.isEnabled(9))
        {
            writeBgrDebug.log(9, " write  >>>>> Begin Graphics Object  : name"+ imageName);
        }

        outputDoc.startRecord(Sfid.BGR);
        // The same 8-byte EBCDIC name is written in BGR and EGR, and in BOG and EOG, so each begin
        // field and its end field carry matching names.
        outputDoc.writeEbcdicString(imageName, 8);
        outputDoc.recordComplete();
        writeBgrDebug.exit();
    }

    /********************************************************************************************/
    /*                                                                                          */
    /*    Begin Object Environment Group                                                        */
    /*                                                                                          */
    /********************************************************************************************/

     protected void writeBeginImage(String imageName)
    {
        /**
         *  Generate the Begin Object Environment Group (BOG) structured field.
         */
        writeBogDebug.entry();
        if (writeBogDebug.isEnabled(9))
        {
            writeBogDebug.log(9, "write >>>>> Begin Object Environment Group: image name" + imageName);
        }

        outputDoc.startRecord(Sfid.BOG);
        outputDoc.writeEbcdicString(imageName, 8);
        outputDoc.recordComplete();
        writeBogDebug.exit();
    }

    /********************************************************************************************/
    /*                                                                                          */
    /*    End Graphics Object                                                                   */
    /*                                                                                          */
    /********************************************************************************************/

    private final void writeEndGraphicsObject(String imageName)
    {
        /**
         *  Generate the End Graphics Object (EGR) structured field.
         */
        writeEgrDebug.entry();
        if (writeEgrDebug.isEnabled(9))
        {
            writeEgrDebug.log(9, " write <<<<< End Graphics Object" + imageName);
        }

        outputDoc.startRecord(Sfid.EGR);
        outputDoc.writeEbcdicString(imageName, 8);
        outputDoc.recordComplete();
        writeEgrDebug.exit();
    }

    /********************************************************************************************/
    /*                                                                                          */
    /*    End Object Environment Group                                                          */
    /*                                                                                          */
    /********************************************************************************************/

    protected void writeEndImage(String imageName)
    {
        /**
         *  Generate the End Object Environment Group (EOG) structured field.
         */
        writeEogDebug.entry();
        if (writeEogDebug.isEnabled(9))
        {
            writeEogDebug.log(9, "write >>>>> End Object Environment Group: image name" + imageName);
        }

        outputDoc.startRecord(Sfid.EOG);
        outputDoc.writeEbcdicString(imageName, 8);
        outputDoc.recordComplete();
        writeEogDebug.exit();
    }

    /********************************************************************************************/
    /*                                                                                          */
    /*    Graphics Data Descriptor                                                              */
    /*                                                                                          */
    /********************************************************************************************/
    private final void writeDataDescriptor(int outputDpi, Rectangle windowBox)
    {
        /**
         *  Generate the Graphics Data Descriptor (GDD) structured field.
         */
        writeGddDebug.entry();
        if (writeGddDebug.isEnabled(9))
        {
            writeGddDebug.log(9, "write Graphics Data Descriptor :");
            writeGddDebug.log(9, "outputDpi : " + outputDpi);
            writeGddDebug.log(9, "windowBox : " + windowBox);
        }
        outputDoc.startRecord(Sfid.GDD);
        
        // A fixed parameter block comes first. The resolution follows as outputDpi × 10 for both
        // axes; for example, 240 dpi is written as 2400.
        outputDoc.writeByte(0xf6);
        outputDoc.writeByte(0x12);

        outputDoc.writeByte(0x40);
        outputDoc.writeByte(0x00);
        outputDoc.writeByte(0x00);
        outputDoc.writeByte(0x00);

        outputDoc.writeMvsInt2(outputDpi * 10);
        outputDoc.writeMvsInt2(outputDpi * 10);
        outputDoc.writeMvsInt2(0x00);

        // Window bounds are written as x from windowBox.x to x + width and y from y - height to y.
        // Since handleVector sets x and y to 0, a 500×300 window becomes x 0..500 and y -300..0.
        outputDoc.writeMvsInt2(windowBox.x);
        outputDoc.writeMvsInt2((int)(windowBox.x + windowBox.getWidth()));
        outputDoc.writeMvsInt2((int)(windowBox.y - windowBox.getHeight()));
        outputDoc.writeMvsInt2(windowBox.y);


        outputDoc.writeByte(0xf7);
        outputDoc.write(0x07);
        outputDoc.writeByte(0xb0);
        outputDoc.writeMvsInt2(0);

        outputDoc.writeByte(0x02);
        outputDoc.writeByte(0x00);
        outputDoc.writeByte(0x01);
        outputDoc.writeByte(0x00);
        outputDoc.recordComplete();

        writeGddDebug.exit();
    }

    /********************************************************************************************/
    /*                                                                                          */
    /*    Map Graphics Object                                                                   */
    /*                                                                                          */
    /********************************************************************************************/

    private final void writeMapGraphicsObject()
    {

        /**
         *   Generate the Map Graphics Object      (MGO) structured field.
         */

        writeMgoDebug.entry();

        if (writeMgoDebug.isEnabled(9))
        {
            writeMgoDebug.log(9, "write Map Graphics Object ");
        }

        outputDoc.startRecord(Sfid.MGO);

        // Writes fixed field values followed by one triplet of type 4 whose single data byte is
        // 16.
        outputDoc.writeMvsInt2(5);

         outputDoc.startTriplet(4);
         outputDoc.writeByte(16);
         outputDoc.endTriplet();

        outputDoc.recordComplete();
        writeMgoDebug.exit();

    }

    /********************************************************************************************/
    /*                                                                                          */
    /*    Object Area Descriptor                                                                */
    /*                                                                                          */
    /********************************************************************************************/

    protected void writeObjectAreaDescriptor(int outputDpi, Point imageSize)
    {
        /**
         *   Generate the Object Area Descriptor   (OBD) structured field.
         */
        writeObdDebug.entry();

        if (writeObdDebug.isEnabled(9))
        {
            writeObdDebug.log(9, "write Object Area Descriptor ");
            writeObdDebug.log(9, "outputDpi : " + outputDpi);
            writeObdDebug.log(9, "imageSize : " + imageSize);
        }

        // Units per ten inches, so 240 dpi gives 2400 for both axes in the 0x4B triplet. The 0x4C
        // triplet then gives the area size as 3-byte width and height in those units.
        int imageSpace = outputDpi * 10;

        outputDoc.startRecord(Sfid.OBD);

        outputDoc.startTriplet(0x43);
        outputDoc.writeByte(0x01);
        outputDoc.endTriplet();

        outputDoc.startTriplet(0x4B);
        outputDoc.writeByte(0x00);
        outputDoc.writeByte(0x00);
        outputDoc.writeMvsInt2(imageSpace);
        outputDoc.writeMvsInt2(imageSpace);
        outputDoc.endTriplet();

        outputDoc.startTriplet(0x4C);
        outputDoc.writeByte(0x02);
        outputDoc.writeMvsInt3(imageSize.x);
        outputDoc.writeMvsInt3(imageSize.y);
        outputDoc.endTriplet();

        outputDoc.recordComplete();
        writeObdDebug.exit();
    }



    /**
     * Returns the configured number of line steps used when Bezier curves are turned into lines.
     */
    public int getCubeToLinesSteps()
    {
        return parm.getGocaOptions().getBezierToLineSteps();
    }
    
    /**
     * Builds the 15 argument bytes for the process-color order: a length byte of 0x0E, fixed
     * parameters, and the three RGB bytes at indices 11 to 13.
     */
    private final byte[] buildColorRecord(MfctColor mfctColor) {
    	byte[] ret = new byte[15];
    	byte[] rgb = new byte[3];
    	mfctColor.getRgbBytes(rgb);
    	ret[0]=0x0E;
    	ret[1]=0x00;
    	ret[2]=0x01;
    	ret[3]=0x00;
    	ret[4]=0x00;
    	ret[5]=0x00;
    	ret[6]=0x00;
    	ret[7]=0x08;
    	ret[8]=0x08;
    	ret[9]=0x08;
    	ret[10]=0x00;
    	ret[11]=rgb[0];
    	ret[12]=rgb[1];
    	ret[13]=rgb[2];
    	ret[14]=0x00;
    	return ret;
    }
    /**
     * Places the object area at the origin computed in handleVector, written as 3-byte x and y,
     * followed by fixed fields. It logs through the OBD debug context.
     */
    protected void writeObjectAreaPosition(Point pagePosition)
    {
        /**
         *   Generate the Object Area Position     (OBP) structured field.
         */
        writeObdDebug.entry();

        if (writeObdDebug.isEnabled(9))
        {
            writeObdDebug.log(9, "write Object Area Position ");
            writeObdDebug.log(9, "pagePosition : " + pagePosition);
        }


        outputDoc.startRecord(Sfid.OBP);

        outputDoc.writeByte(0x01);
        outputDoc.writeByte(0x17);
        outputDoc.writeMvsInt3(pagePosition.x);
        outputDoc.writeMvsInt3(pagePosition.y);
        outputDoc.writeMvsInt2(0);
        outputDoc.writeMvsInt2(11520);
        outputDoc.writeByte(0x00);
        outputDoc.writeMvsInt3(0);
        outputDoc.writeMvsInt3(0);
        outputDoc.writeMvsInt2(0);
        outputDoc.writeMvsInt2(11520);
        outputDoc.writeByte(0x00);

        outputDoc.recordComplete();
        writeObdDebug.exit();
    }
    /**
     * Collects the endpoints of MOVETO and LINETO segments only, truncated to int; curve and close
     * segments add no point. Four or five points are accepted, and with five points the last must
     * equal the first. The first side must be horizontal or vertical. Equal opposite sides and
     * equal diagonals then confirm a rectangle whose sides all follow the axes, so its bounds
     * equal the shape.
     */
    private final boolean isRectangularPath( GeneralPath path)
    {
	 boolean rect = false;
	 PathIterator pi = path.getPathIterator(null);
         Point[] pointArray = new Point[6];
		
	 // Iterate through path
	 float[] coords = new float[6];
	 int numPoints = 0;

	 int segmentIndex = 0;
	 for (; !pi.isDone(); pi.next()) 
         {
		
	  int segType = pi.currentSegment(coords);
	  switch (segType) 
          {
	   case PathIterator.SEG_CLOSE: break; 
	   case PathIterator.SEG_CUBICTO: break; 
	   case PathIterator.SEG_QUADTO: break; 
	   case PathIterator.SEG_LINETO:
	    pointArray[numPoints] = new Point((int)coords[0], (int)coords[1]);
	    numPoints++;
	    break;
	   case PathIterator.SEG_MOVETO:
	    pointArray[numPoints] = new Point((int)coords[0], (int)coords[1]);
	    numPoints++;
	    break;
	  }
	  // The array has 6 slots, so the sixth point is stored before this check rejects the path.
	  if (numPoints>5) return false;
	  segmentIndex++;
	 }

	 if (numPoints<4) return rect;
	 if (pointArray[0].getY()!=pointArray[1].getY()) { // the first side must be horizontal or vertical
	  if (pointArray[0].getX()!=pointArray[1].getX()) return rect;	
	 }
	 if (numPoints==5) {
	  if ((pointArray[0].getX()!=pointArray[4].getX()) || 
	    (pointArray[0].getY()!=pointArray[4].getY())) return rect;
	 }
	 //opposite sides and both diagonals must be of equal length
	 if (
		(pointArray[0].distance(pointArray[1])==pointArray[2].distance(pointArray[3])) && 
		(pointArray[0].distance(pointArray[3])==pointArray[1].distance(pointArray[2])) &&
		(pointArray[0].distance(pointArray[2])==pointArray[1].distance(pointArray[3]))
		) rect = true;
	 return rect;
    }
}
