package com.selverix.d2e.transform.common.xif.vector;

import com.selverix.d2e.transform.common.xif.xml.VectorTypeEnum;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * XifVectorArc is a list collection of Arc Command, which are also kept as Bezier
 * curves.
 */
public class XifVectorArc extends XifVectorBezier
{
    /**
     * Debug context for the class XifVectorArc.
     */
    private static final DebugContext m_dc
    = Debug.getDC("com.selverix.d2e.transform.common.xif.vector.XifVectorArc");

    /**
     * Debug message context for the add method.
     */
    private static final DebugContext m_dcAdd
    = Debug.getDC(m_dc, "add");
    /**
     * Debug message context for the draw methods.
     */
    private static final DebugContext m_dcDraw
    = Debug.getDC(m_dc, "draw");

    /**
     * Debug context for the arc-to-bezier conversion.
     */
    private static final DebugContext m_dcConvertArc2Bezier
    = Debug.getDC(m_dc, "ConvertArc2Bezier");

    /**
     * Bezier points from the most recent ARC_TO: a start point followed by groups of three points
     * per spline.
     */
    private ArrayList m_bezierData;

    /**
     * Must be set through setGocaMatrix before add gets an ARC_TO, since both the center transform
     * and the conversion use it.
     */
    private AffineTransform m_inputMatrix;

    /**
     * Starts true and is only ever cleared, so one partial arc marks the whole vector as partial.
     */
    private boolean m_isFullArc = true;

    public static XifVectorCommand COMMAND_ARC_TO =
        new XifVectorCommand(XifVectorCommand.ARC_TO);

    //--------------------------------------------------------------
    // Constant for arc converting
    private static final int MAX_ANGLE_PER_SPLINE = 90;
    /**
     * Radius of the unit circle used in the conversion; control points are expressed in hundredths
     * of it.
     */
    private static final int MAX_SCALE = 100;
    /**
     * Control point distance along the tangent for a 90 degree spline, as a percentage of
     * MAX_SCALE.
     */
    private static final int CONTROL_OFFSET = 55;
    //--------------------------------------------------------------

    public boolean isOrthagonal()
    {
        return false;
    }

    @Override
    protected byte getSubtype()
    {
        return VECTOR_ARC;
    }


    /**
     * Requires an ARC_TO to have been added first; otherwise m_bezierData is null.
     */
    public Point[] getArcToBezierPoints()
    {
        Point [] retValue = new Point[m_bezierData.size()];
        for(int i=0;i<m_bezierData.size();i++)
            retValue[i] = (Point)m_bezierData.get(i);

        return retValue;
    }

    public void setGocaMatrix(AffineTransform args)
    {
        m_inputMatrix = args;
    }

    public void add( XifVectorCommand command,
                     Point [] args,
                     int coordinateBase,
                     int origin,
                     boolean m_isFullArc )
    {
        m_dcAdd.entry();

        // The parameter shadows the field, so only a false value is copied and a true one leaves
        // the field unchanged.
        if(!m_isFullArc)
            this.m_isFullArc = false;


        if( command.equals(COMMAND_ARC_TO) )
        {
            // Store the converted Arc data to bezier curves. The data is used by drawing engine
            // can not draw arc

            m_bezierData = ConvertArc2Bezier(args);

            // Create a seqment for this command
            Point[] data = new Point[5];

            //center point
            data[0] = new Point();
            // args needs at least eight points: indexes 1, 2, 5, 6 and 7 are read here.
            m_inputMatrix.transform(args[1], data[0]);

            //start/end angle
            data[1] = (Point) args[2].clone();
            // P,Q
            data[2] = (Point) args[6].clone();
            // R,S
            data[3] = (Point)args[7].clone();
            // Scale
            data[4] = (Point)args[5].clone();
            // The segment keeps the transformed center, angles, axes and scale; the bezier form
            // stays in m_bezierData for drawing.
            addSegment(new ArcSegment(data,0,data.length));

            if(m_dcAdd.isEnabled(9))
            {
                m_dcAdd.log(9,"add COMMAND_ARC_TO");

                m_dcAdd.log(9,"add ( center Point ) m_data ("+data[0].x+","+data[0].y+")");
                m_dcAdd.log(9,"add ( Angle - start/end ) m_data ("+data[1].x+","+data[1].y+")");
                m_dcAdd.log(9,"add ( P,Q ) m_data ("+data[2].x+","+data[2].y+")");
                m_dcAdd.log(9,"add ( R,S ) m_data ("+data[3].x+","+data[3].y+")");
                m_dcAdd.log(9,"add ( Scale x/y) m_data ("+data[4].x+","+data[4].y+")");
            }
        }
        else if( command.equals(COMMAND_LINE_TO)
                 || command.equals(COMMAND_MOVE_TO)
                 || command.equals(COMMAND_CLOSE_TO) )
        {
            // Pass all other to the super class
            addSegment(command.getType(),args,coordinateBase,origin);
        }

        m_dcAdd.exit();    // entry / exit
    }

    /**
     * Returns a copy, so callers may change it without touching the stored bezier data.
     */
    public Point getLastPointInBezier()
    {
        // The last item in BezierData
        return (Point)((Point)m_bezierData.get(m_bezierData.size()-1)).clone();

    }

    /**
     * Convert arc curves into bezier curves. The arc points are used as follows:
     *
     *  data[1]	center point (coordinate base)
     *  data[2]	angle: start (x) and end (y) in degrees
     *  data[3]	P and Q
     *  data[4]	R and S
     *  data[5]	scale value: integer part (x) and fraction in 1/256 (y)
     */
    private final ArrayList ConvertArc2Bezier(Point[] data)
    {
        m_dcConvertArc2Bezier.entry();

        ArrayList bezierData = new ArrayList();

        //----------------------------------------------------------------------------------
        if(m_dcConvertArc2Bezier.isEnabled(9))
        {
            m_dcConvertArc2Bezier.log(9,"arc points :");
            m_dcConvertArc2Bezier.log(9," ( center Point ) -->("+data[1].x+","+data[1].y+")");
            m_dcConvertArc2Bezier.log(9," ( Angle - start/end ) -->("+data[2].x+","+data[2].y+")");
            m_dcConvertArc2Bezier.log(9," ( P,Q ) --> ("+data[3].x+","+data[3].y+")");
            m_dcConvertArc2Bezier.log(9," ( R,S ) --> ("+data[4].x+","+data[4].y+")");
            m_dcConvertArc2Bezier.log(9," ( Scale x/y) --> ("+data[5].x+","+data[5].y+")");
        }
        //----------------------------------------------------------------------------------

        // get the start and sweep angle from the data
        int startAngleInDegree = data[2].x;
        int endAngleInDegree = data[2].y;
        int sweepAngleInDegree = endAngleInDegree - startAngleInDegree;
        // Equal angles count as clockwise, giving a zero sweep and only the start point.
        int clockWise = (startAngleInDegree <= endAngleInDegree) ? 1:0 ;

        // Each spline covers at most MAX_ANGLE_PER_SPLINE degrees
        int numSplines = Math.abs(sweepAngleInDegree)/MAX_ANGLE_PER_SPLINE;
        // A partial remainder adds one more spline: a sweep of 135 gives 1 full spline plus 1, so
        // 2.
        if (sweepAngleInDegree%MAX_ANGLE_PER_SPLINE != 0)
            numSplines++;

        // a scale value back into double
        double scale = ((double)data[5].x + (double)data[5].y / 256.);
        // major and minor axes in object coordinates
        double object_major_x = ((double)data[3].x * scale);
        double object_major_y = ((double)data[3].y * scale);
        double object_minor_x = ((double)data[4].x * scale);
        double object_minor_y = ((double)data[4].y * scale);

        double coordinateBase_x = data[1].x;
        double coordinateBase_y = data[1].y;

        //--------------------------------------------------------------------------
        AffineTransform at = new AffineTransform(m_inputMatrix);
        at.translate(coordinateBase_x,coordinateBase_y);
        // AffineTransform Matrix for concatenation
        AffineTransform M = new AffineTransform(object_major_x,object_minor_y,object_minor_x,object_major_y,0.0,0.0);
        at.concatenate(M);
        // Scale down by MAX_SCALE, the radius of the unit circle used below
        M.setTransform(1. / MAX_SCALE,0., 0.,1. / MAX_SCALE,0.,0.);
        at.concatenate(M);
        // Rotate the ellipse to zero angle - now is like unit circle
        at.rotate(Math.toRadians(startAngleInDegree));

        // array contains copy of control points for transformation
        Point[] newPoints = new Point[3];
        for(int i=0;i<3;i++)
            newPoints[i] = new Point(MAX_SCALE,0);

        // The sign turns the loop and rotation to follow the sweep; the loop compares sweep times
        // direction, which stays positive while angle remains.
        int direction = -1;     // sweep goes toward decreasing angles
        int clockwiseFlag = -1;
        if( clockWise != 0 )
        {
            direction = 1;        // sweep goes toward increasing angles
            clockwiseFlag =1;
        }

        // emit the first point of arc for clockwise or counter clockwise case.
        newPoints[0].setLocation(MAX_SCALE,0);// first point 1; constructed in unit Circle
        at.transform(newPoints[0],newPoints[0]);// AffineTransform processing
        // A clone is stored because the newPoints array is reused for every spline.
        bezierData.add(newPoints[0].clone());

        if(m_dcConvertArc2Bezier.isEnabled(9))
            m_dcConvertArc2Bezier.log(9,"add bezierData first point :"+newPoints[0]);

        // emit one spline per full MAX_ANGLE_PER_SPLINE degrees
        while( (sweepAngleInDegree * direction) >= MAX_ANGLE_PER_SPLINE )
        {
            // One 90 degree quarter: two control points at offset CONTROL_OFFSET from each end,
            // ending at (0, 100) or (0, -100).
            newPoints[0].setLocation(MAX_SCALE, clockwiseFlag * CONTROL_OFFSET ); //2
            newPoints[1].setLocation(CONTROL_OFFSET,MAX_SCALE * clockwiseFlag);   //3
            newPoints[2].setLocation(0,MAX_SCALE * clockwiseFlag); // 4

            at.transform(newPoints,0,newPoints,0,3);// AffineTransform processing

            bezierData.add(newPoints[0].clone());
            bezierData.add(newPoints[1].clone());
            bezierData.add(newPoints[2].clone());

            if(m_dcConvertArc2Bezier.isEnabled(9))
            {
                for(int i=0;i<3;i++)
                    m_dcConvertArc2Bezier.log(9,"add bezierData :"+newPoints[i]);
            }

            // rotate 90 degrees to the start of the next spline
            at.rotate(Math.toRadians(MAX_ANGLE_PER_SPLINE * direction));

            // Example: sweep 200 drops to 110, then 20, leaving a 20 degree remainder for the
            // final spline.
            sweepAngleInDegree -= (MAX_ANGLE_PER_SPLINE * direction);
            numSplines--;
        }
        // remainder of final angle != 0
        if( sweepAngleInDegree != 0 && numSplines > 0)
        {

            // Calculate control points such that ends of spline are on the unit circle

            double end_x = Math.cos(Math.toRadians(sweepAngleInDegree));
            double end_y = Math.sin(Math.toRadians(sweepAngleInDegree));

            // Calculate control point intercept
            // (ie ratio of 'ends' length and 'middle' length)

            int control_intercept_offset = (int)((1.0 - end_x) / end_y * MAX_SCALE + 0.5 * direction);
            // the following three points are created as a transformation of the unit circle
            newPoints[0].setLocation(MAX_SCALE, 0); //2
            newPoints[1].setLocation(MAX_SCALE, control_intercept_offset) ; //3
            newPoints[2].setLocation((double)MAX_SCALE * end_x, (double)MAX_SCALE * end_y); // 4

            at.transform(newPoints,0,newPoints,0,3);// AffineTransform processing

            // Pulls each control point CONTROL_OFFSET percent toward the next point, after
            // transformation, so the offsets are in device space.
            newPoints[0].x += (newPoints[1].x - newPoints[0].x) * CONTROL_OFFSET / MAX_SCALE;
            newPoints[0].y += (newPoints[1].y - newPoints[0].y) * CONTROL_OFFSET / MAX_SCALE;
            newPoints[1].x += (newPoints[2].x - newPoints[1].x) * CONTROL_OFFSET / MAX_SCALE;
            newPoints[1].y += (newPoints[2].y - newPoints[1].y) * CONTROL_OFFSET / MAX_SCALE;

            bezierData.add(newPoints[0].clone());
            bezierData.add(newPoints[1].clone());
            bezierData.add(newPoints[2].clone());

            if(m_dcConvertArc2Bezier.isEnabled(9))
            {
                for(int i=0;i<3;i++)
                    m_dcConvertArc2Bezier.log(9,"add bezierData :"+newPoints[i]);
            }
        }
        return bezierData;
    }

    @Override
    public void draw(IDrawVector draw)
    {
        m_dcDraw.entry();
        // Walks the segments in order, as moves must precede the line and arc parts that follow
        // them.
        int size = getSegmentSize();
        Point lastPoint = null;
        Point currentPoint = null;
        for(int i=0;i<size;i++)
        {

            XifVectorCommand command = getSegment(i).getXifCommand();
            Point [] data = getSegment(i).getPoints();
            // Identity comparison: works only for segments built with the shared static command
            // objects.
            if( command == COMMAND_ARC_TO)
            {
                testDrawArc(draw,data);
            }
            else if( command == COMMAND_LINE_TO)
                draw.drawLine(data);
            else if( command == COMMAND_MOVE_TO)
            {
                draw.drawMove(data);
                currentPoint = data[0];
            }
            else
            {
                if(m_dcDraw.isEnabled(9))
                    m_dcDraw.log(9,
                                 "command "+this.getClass().toString()+"unknown !");
            }
            // exit is called once per segment while entry was called once, so entry and exit calls
            // do not pair up.
            m_dcDraw.exit();
        }

    }

    private final void testDrawArc(IDrawVector draw,Point [] data)
    {
        // Use arc drawing if the draw supports it, else fall back to bezier curves.
        m_dcDraw.entry();
        if(draw.canDrawArc())
        {
            if(m_dcDraw.isEnabled(9))
                m_dcDraw.log(9,"draw Arc by "+this.getClass().toString());
            draw.drawArc(data);
        }
        else if(draw.canDrawBezier())
        {
            if(m_dcDraw.isEnabled(9))
            {
                m_dcDraw.log(9,"Can not draw arc by "+this.getClass().toString());
                m_dcDraw.log(9," convert arc curve to bezier curves!");
            }

            // Extract the bezier data out of the portion of the arc

            int last = m_bezierData.size();
            // Emit the start point separately when the data is not a multiple of 3
            if(((last/3)*3) != last)
            {
                if(!m_isFullArc)
                {
                    // A partial arc is joined to the preceding data with a line
                    draw.drawLine(new Point[] {(Point)m_bezierData.get(0)});
                }
                else
                {
                    draw.drawMove(new Point[] {(Point)m_bezierData.get(0)});
                }
            }

            // The start point is skipped; the rest are handed over as consecutive triples of
            // bezier points.
            Point [] lineData = new Point[last-1];
            for(int i=0;i<last-1;i++)
                lineData[i] =(Point)m_bezierData.get(i+1);

            draw.drawBezier(lineData);
        }
        else {
            if(m_dcDraw.isEnabled(9))
            {
                m_dcDraw.log(9," Can not arc by "+this.getClass().toString());
                m_dcDraw.log(9," Convert arc curve to lines!");
                m_dcDraw.log(9," NOT IMPLEMENTING YET");
            }
        }
        m_dcDraw.exit();
    }

    /**
     *
     * <p> This method reads the XifVector packed-form stream from a
     * stream buffer (DataInputStream).
     *
     * @param in The packed form is read from this DataInputStream.
     * @exception java.io.IOException      any I/O error that occurs during
     * XifVector input that cannot be recovered.
     *
     */
    @Override
    public void readPackedForm(DataInputStream in) throws java.io.IOException
    {

        // Reads until the stream has no more bytes, so the stream must hold only this vector's
        // segments.
        while(in.available()>0)
        {
            byte type = in.readByte();
            Segment newSegment = null;
            // Type bytes follow XifVectorCommand values; a type with no case leaves newSegment
            // null and the next call fails.
            switch(type)
            {
            case 0:
                newSegment = new Segment(XifVectorBezier.COMMAND_MOVE_TO);
                break;
            case 1:
                newSegment = new Segment(XifVectorBezier.COMMAND_LINE_TO);
                break;
            case 2:
                newSegment = new Segment(XifVectorBezier.COMMAND_CUBE_TO);
                break;
            case 4:
                newSegment = new Segment(XifVectorBezier.COMMAND_CLOSE_TO);
                break;
            case 5:
                newSegment = new ArcSegment();
                break;
            }
            newSegment.readPackedForm(in);
            addSegment(newSegment);
        }
    }

    /**
     * Inner class, so each arc segment belongs to its enclosing XifVectorArc.
     */
    protected class ArcSegment extends Segment
    {
        public ArcSegment(Point [] data,int src,int dest)
        {
            super(COMMAND_ARC_TO,data,src,dest);
        }
        public ArcSegment()
        {
            super(COMMAND_ARC_TO);
        }
        @Override
        public Object clone() throws CloneNotSupportedException
        {
            return super.clone();
        }
    }
    @Override
    public VectorTypeEnum getVectorType()
    {
        return VectorTypeEnum.ARC;
    }
    /**
     * Supplies arc segments to generic segment creation in the superclass.
     */
    public Segment createSpecialSegment()
    {
        return new ArcSegment();
    }
    /**
     *
     * Method to enable dumping of the XifVectorArc structure
     *
     * @param buf buffer receiving the dump
     * @param indent number of spaces to indent
     */
    @Override
    public void toDebugString(StringBuffer buf, int indent)
    {
        StringUtil.indent(buf,indent);

        // Reports whether any partial arc was added; see m_isFullArc.
        if(m_isFullArc)
            buf.append(" Full ");
        else
            buf.append(" Partial ");

        buf.append("XifVectorArc");
        for(int i=0;i<getSegmentSize();i++)
        {
            buf.append("Segment-->"+i);

            XifVectorCommand command = getSegment(i).getXifCommand();
            if( command == COMMAND_ARC_TO)
                buf.append(" COMMAND_ARC_TO ");
            else if( command == COMMAND_LINE_TO)
                buf.append(" COMMAND_LINE_TO ");
            else if( command == COMMAND_MOVE_TO)
                buf.append(" COMMAND_MOVE_TO ");
            else
            {
                buf.append(this.getClass().toString()+"unknown !");
            }
            buf.append("\n");
        }

    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // Shallow copy: m_bezierData and m_inputMatrix are shared with the clone.
        return super.clone();
    }

}
