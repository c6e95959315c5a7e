/*
 * Holds a vector shape as an ordered list of move, line, cube and close segments, and works out
 * what the shape is, draws it and converts it. Segments come in through the addSegment overloads,
 * from readPackedForm or from restoreFromParm. The command-byte overload also widens the inherited
 * bounding box through buildBoundingBox. isRectangle, getDirection and OnlyMoveClose compute their
 * answers once from the segments present at the first call and cache them in fields, and toAwtPath
 * caches its path the same way. draw sends the segments to an IDrawVector target and turns cubes
 * into line runs when the target cannot draw curves. The segments can be written to and read from
 * a packed byte stream or a parameter tree.
 */
package com.selverix.d2e.transform.common.xif.vector;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.xif.xml.PointParm;
import com.selverix.d2e.transform.common.xif.xml.SegmentTypeEnum;
import com.selverix.d2e.transform.common.xif.xml.VectorTypeEnum;
import com.selverix.d2e.transform.common.xif.xml.XifVectorParm;
import com.selverix.d2e.transform.common.xif.xml.XifVectorSegmentParm;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Bezier Curve Elements.
 * 
 * <pre> 
 *         0<=t<=1
 *         B(t)= p0*(1-t)3 + 3*p1*t*(1-t)2 + 3*p2*t2*(1-t) + p3*t3
 * </pre>
 */

public class XifVectorBezier extends XifVector
{
    
    /**
     * Root debug context for this class; the addSegment and draw contexts below are its children,
     * so their logging is enabled under this name.
     */
    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.common.xif.vector.XifVectorBezier");
    private static final DebugContext m_dcAddSegment = Debug.getDC(m_dc,"addSegment");
    
    private static final DebugContext m_dcDraw = Debug.getDC(m_dc,"draw");

    /**
     * draw, toAwtPath and toDebugString compare commands with ==, so segments must hold these
     * exact instances. The bytes 0 to 4 match the cases in addSegment(byte, ...) and
     * readPackedForm.
     */
    public static final XifVectorCommand COMMAND_MOVE_TO = new XifVectorCommand((byte)0);
    public static final XifVectorCommand COMMAND_LINE_TO = new XifVectorCommand((byte)1);
    public static final XifVectorCommand COMMAND_CUBE_TO = new XifVectorCommand((byte)2);
    public static final XifVectorCommand COMMAND_QUAD_TO = new XifVectorCommand((byte)3);
    public static final XifVectorCommand COMMAND_CLOSE_TO= new XifVectorCommand((byte)4);
   
    /**
     * Zero means not yet computed. getDirection fills it on first use, while adding a cube or quad
     * segment sets 3 ahead of time.
     */
    byte m_direction;//0=uninited   1=horizontal   2=vertical   3=curved or not orthogonal   4=diagonal   5=skew

    // Does this bezier describe a rectangle, that is everything is 
    // orthagonal.
   private Boolean m_isRectangle;

    // Does this bezier contain only move to and close segments.
   private Boolean m_onlyMoveClose;

    /**
     * Optional box that stays null until setGbox; when present, draw hands it to targets that
     * accept gboxes in place of the segments.
     */
    private gbox m_gbox;

    /**
     * Two corner coordinates plus two axis values, copied out of the Points at construction so
     * later changes to those Point objects do not reach the box.
     */
    static public class gbox
    {
        private int m_x0;
        private int m_y0;
        private int m_x1;
        private int m_y1;
        private int m_axisH;
        private int m_axisV;
        public gbox(Point p0,Point p1,int axisH,int axisV)
        {
            m_x0=p0.x;
            m_y0=p0.y;
            m_x1=p1.x;
            m_y1=p1.y;
            this.m_axisH=axisH;
            this.m_axisV=axisV;
        }
        public int getX0(){return m_x0;}
        public int getY0(){return m_y0;}
        public int getX1(){return m_x1;}
        public int getY1(){return m_y1;}
        public int getAxisH(){return m_axisH;}
        public int getAxisV(){return m_axisV;}
    }

    public boolean haveGbox()
    {
        return m_gbox==null?false:true;
    }
    public gbox getGbox()
    {
        return m_gbox;
    }
    
    /**
     * Replaces any earlier box; clone uses this to give the copy its own instance.
     */
    public void setGbox(Point p0,Point p1,int axisH,int axisV)
    {
        m_gbox=new gbox(p0,p1,axisH,axisV);
    }

    /**
     * Segments in insertion order; every method here walks this list by index, and index 0 is
     * taken as the starting point.
     */
    ArrayList m_segLists = new ArrayList();

    /**
     * Tests whether the first points of the segments trace a closed axis-aligned rectangle, e.g.
     * (0,0),(10,0),(10,5),(0,5),(0,0). The steps are dx -10, dy -5, dx +10 and dy +5, each
     * opposite step equals its partner negated, and the end matches the start, so the result is
     * true and is cached.
     */
    public boolean isRectangle()
    {
        if (m_isRectangle != null)
            return m_isRectangle.booleanValue();

        m_isRectangle = Boolean.TRUE;

        int cnt = getSegmentSize();
        // Four corners plus the return to the start need five segments; a sixth is allowed only as
        // a trailing close.
        if (cnt < 5 || cnt > 6)
        {
            m_isRectangle = Boolean.FALSE;
            return false;
        }
        if (cnt == 6)
        {
            // The trailing close is left out of the walk, so only the five corner points are
            // checked.
            if (getSegment(5).getXifCommand().equals((byte) 4))
                cnt = 5;
            else
            {
                m_isRectangle = Boolean.FALSE;
                return false;
            }
        }

        for (int i = 0; i < cnt; i++)
        {
            if (!getSegment(i).isOrthagonal())
            {
                m_isRectangle = Boolean.FALSE;
                return false;
            }
        }

        Segment seg0 = getSegment(0);
        int x0 = seg0.getPoints()[0].x;
        int y0 = seg0.getPoints()[0].y;
        int x1 = 0;
        int y1 = 0;
        int hAxis = -1;
        int vAxis = -1;

        int startH = 0;
        int startV = 0;

        int sx = x0;
        int sy = y0;
        // Each step compares one segment's first point with the previous one; it must move on
        // exactly one axis and must not have zero length.
        for (int i = 1; i < cnt ; i++)
        {
            Segment seg = getSegment(i);
            x1 = seg.getPoints()[0].x;
            y1 = seg.getPoints()[0].y;

            int dx0 = x0 - x1;
            int dy0 = y0 - y1;

            if (dx0 != 0 && dy0 != 0)
            {
                m_isRectangle = Boolean.FALSE;
                return false;
            }

            // No zero length
            if (dx0 == 0 && dy0 == 0)
            {
                m_isRectangle = Boolean.FALSE;
                return false;
            }

            // By this time we know that one (or both) of dx and dy equal 0
            if (dx0 != 0)
            {
                // The first horizontal step fixes hAxis. A later horizontal step is accepted only
                // after a vertical one and only if it has the same length in the opposite
                // direction, so the two horizontal sides are equal.
                if (startH == 0)
                {
                    startH = 1;
                    hAxis = dx0;
                }
                else
                {
                    // Make sure we've been on the other axis (don't allow just
                    // things to continue in the same direction).
                    if (startV == 0)
                    {
                        m_isRectangle = Boolean.FALSE;
                        return false;
                    }
                    // Make sure we're going back towards the beginning on this axis
                    if ((dx0 * -1) != hAxis)
                    {
                        m_isRectangle = Boolean.FALSE;
                        return false;
                    }
                }
            }
            else
            {
                // Same rule for the vertical axis, with vAxis set by the first vertical step.
                if (startV == 0)
                {
                    startV = 1;
                    vAxis = dy0;
                }
                else
                {
                    // Make sure we've been on the other axis (don't allow just
                    // things to continue in the same direction).  Don't
                    // allow <v -> h -> v> or <v -> v >
                    //
                    if (startH == 0)
                    {
                        m_isRectangle = Boolean.FALSE;
                        return false;
                    }

                    // Make sure we're going back towards the beginning on this axis
                    if ((dy0 * -1) != vAxis)
                    {
                        m_isRectangle = Boolean.FALSE;
                        return false;
                    }
                }
            }
            // Moving the reference forward makes each step relative to the previous corner rather
            // than to the start.
            x0 = x1;
            y0 = y1;
        }
        // x1, y1 are now set to the end point of this bezier.
        if (x1 != sx || y1 != sy)
        {
            m_isRectangle = Boolean.FALSE;
            return false;
        }


        // The cache already holds TRUE from the start of the method, so nothing more needs
        // storing.
        return true;
    }


    /**
     * Calculates the direction of this bezier, comparing each segment's point with the first one.
     * @return 1=horizontal 2=vertical 3=not orthogonal 4=diagonal 5=skew
     */
    @Override
    public byte getDirection()
    {
        // Computed once. If every later point equals the first one the value stays 0, and the work
        // is repeated on each call.
        if (m_direction==0)
        {
            int seg_cnt = getSegmentSize();

            Segment seg=getSegment(0);
            if (seg.isOrthagonal())
            {

                // x0 and y0 are never updated inside the loop, so each segment's first point is
                // measured against the shape's starting point.
                int x0 = seg.getPoints()[0].x;
                int y0 = seg.getPoints()[0].y;
                int x1 = 0;
                int y1 = 0;
                int hAxis = -1;
                int vAxis = -1;
                byte lastAxis=0;//0=no axis 1=horizontal  2=vertical
                for (int i=1; i<seg_cnt; i++)
                {
                    Segment current_seg=getSegment(i);

                    if (!current_seg.isOrthagonal())
                    {    m_direction=3; break;}

                    x1 = current_seg.getPoints()[0].x;
                    y1 = current_seg.getPoints()[0].y;

                    int dx0 = x0 - x1;
                    int dy0 = y0 - y1;

                    // A point that differs from the start on both axes makes the shape diagonal
                    // (4) and ends the scan.
                    if (dx0 != 0 && dy0 != 0)
                    {    m_direction=4;   break;}

                    // A point that moves only vertically sets 2 the first time; if a horizontal
                    // point was seen earlier, the mix is skew (5).
                    if (dx0 == 0 && dy0 != 0)
                    {
                        if(lastAxis==0)
                        {lastAxis=2; m_direction=lastAxis;}
                        else
                        {
                            if(lastAxis==1)
                            {m_direction=5;/*skew*/   break;}
                        }
                    }
                    // Horizontal counterpart: the first horizontal point gives 1, and a horizontal
                    // point after a vertical one gives 5.
                    if(dy0 == 0 && dx0 != 0)
                    {
                        if(lastAxis==0)
                        {lastAxis=1; m_direction=lastAxis;}
                        else
                        {
                            if(lastAxis==2)
                            {m_direction=5;/*skew*/   break;}
                        }
                    }
                }

            }
            else
            {
                // A first segment that is not orthogonal makes the whole shape curved or
                // non-orthogonal.
                m_direction=3;
            }

        }
        return m_direction;
    }

    /**
     * Vector subtype of a plain bezier.
     */
    @Override
    protected byte getSubtype()
    {
        return 1;
    }

    /**
     * Used by readPackedForm, restoreFromParm and clone; unlike the other overload it adds no
     * points to the bounding box. Types 2 (cube) and 3 (quad) force direction 3.
     */
    public void addSegment(Segment seg)
    {
        byte type = seg.getXifCommand().getType();
        // cube and quad segments make the bezier curved
        if (type == 2 || type == 3)
            m_direction = 3;

        m_segLists.add(seg);
    }


    /**
     * Logs when the debug context is on, widens the bounding box, then appends a segment for
     * command 4 (close), 1 (line), 0 (move) or 2 (cube). Any other byte, including 3, adds
     * nothing.
     */
    public void addSegment(byte command, Point[] pts,int offset,int length)
    {
        DebugContext dc = m_dcAddSegment;
        dc.entry();
        switch (command)
        {
        case 4:
            if (dc.isEnabled())
            {
                dc.log(9, "add CLOSE:");
                if (pts != null)
                    dc.log(9, "pts[0]= " + pts[0]);
            }
            buildBoundingBox(pts,offset,length);
            m_segLists.add(new CloseToSegment(pts,offset,length));
            break;
        case 1:
            if (dc.isEnabled())
            {
                dc.log(9, "add LINE_TO:");
                for (int i = offset; i < (length + offset); i++)
                    dc.log(9, "line [" + i + "]= ("+ pts[i].x + "," + pts[i].y + ")");
            }

            buildBoundingBox(pts,offset,length);
            m_segLists.add(new LineSegment(pts,offset,length));
            break;
        case 0:
            // For a move only pts[0] goes into the bounding box.
            buildBoundingBox(pts[0]);
            if (dc.isEnabled())
                dc.log(9, "add MOVE_TO:" + pts[0]);
            m_segLists.add(new MoveSegment(pts,offset,length));
            break;

        case 2:
            m_direction = 3;
            if (dc.isEnabled())
            {
                dc.log(9, "add CUBE_TO:");
                dc.log(9, "point [0]:(" + pts[0]);
                dc.log(9, "point [1]:(" + pts[1]);
                dc.log(9, "point [2]:(" + pts[2]);
            }

            // The cube's three points pts[0..2] go into the box, and m_direction is set to 3 above
            // so getDirection skips its scan.
            buildBoundingBox(pts, 3);
            m_segLists.add(new CubeSegment(pts,offset,length));
            break;

        }
        dc.exit();
    }

    

    /**
     * Create a simple line based upon this Bezier
     * @param centerLength requested line length, used when it is bigger than this Bezier's length.
     */
    @Override
    public XifVector toXifVectorLine(int centerLength)
    {
        XifVectorLine vecLine = null;
        int halfSide;
        int halfCenter;
        Point startPt;
        Point endPt;

        // Only horizontal or vertical shapes can be swapped to a crossing line; any other
        // direction just joins the first and last points.
        byte direction=getDirection();
        if (direction==1||direction==2)
        {
            int sideLength=this.getLength();

            startPt=getFirstPoint();
            endPt=getLastPoint();

            // Example: horizontal from (0,5) to (10,5) with centerLength 20 gives sideLength 10,
            // halfSide 5 and halfCenter 10. Both x values become 5 and y runs from -5 to 15, a
            // vertical line through the midpoint, so m_direction becomes 2.
            if(centerLength>sideLength)//if supplied length is bigger than this vector's length.
            {
                halfCenter=centerLength/2;
                halfSide=sideLength/2;

                switch(direction)
                {
                case 1:
                    int y = startPt.y;
                    startPt.y = y - halfCenter;
                    endPt.y = y + halfCenter;
                    if (startPt.x>endPt.x)
                    {startPt.x-=halfSide; endPt.x=startPt.x;}
                    else
                    {endPt.x-=halfSide; startPt.x=endPt.x;}
                    m_direction=2;
                    break;
                // Vertical case: start (5,0), end (5,10) and the same lengths give y 5 for both
                // ends and x from -5 to 15, a horizontal line, so m_direction becomes 1.
                case 2:
                    int x = startPt.x;
                    startPt.x = x - halfCenter;
                    endPt.x = x + halfCenter;
                    if (startPt.y<endPt.y)
                    {startPt.y+=halfSide; endPt.y=startPt.y;}
                    else
                    {endPt.y+=halfSide; startPt.y=endPt.y;}
                    m_direction=1;
                    break;
                }
            }
        }
        else
        {
            // The direction is taken from the endpoints alone: equal x gives 2 (checked first, so
            // a zero-length line also gets 2), equal y gives 1, anything else 4.
            startPt=getFirstPoint();
            endPt=getLastPoint();
            if(startPt.x-endPt.x==0)
                m_direction=2;    //"vertical"
            else
            {
                if(startPt.y-endPt.y==0)
                    m_direction=1;    //"horizontal"
                else
                    m_direction=4;    //"diagional"
            }
        }
        vecLine=new XifVectorLine(startPt,endPt);
        return vecLine;
    }



    /**
     * Query the first point of this bezier shape.
     */
    private final Point getFirstPoint()
    {
        Segment firstSeg = null;
        firstSeg = getSegment(0);
        return firstSeg.getPoints()[0];
    }



    /**
     * Query the last point of this bezier shape, skipping a trailing close or null segment.
     */
    private final Point getLastPoint()
    {
        // A trailing close or end segment is skipped so that the last real point is returned; this
        // needs at least two segments in that case.
        Segment lastSeg = null;
        int cnt = getSegmentSize();
        lastSeg = getSegment(cnt - 1);
        if (lastSeg.getXifCommand().getType() == XifVectorCommand.CLOSE ||
            lastSeg.getXifCommand().getType() == XifVectorCommand.END )
            lastSeg = getSegment(cnt - 2);

        return lastSeg.getPoints()[0];
    }

    /**
     * Calculate the distance between the first and the last point of this shape.
     */
    @Override
    public int getLength()
    {
        // Differences are taken in long so their squares cannot overflow int; e.g. (0,0) to (3,4)
        // gives sqrt(25) = 5, truncated to int.
        long branchA=0,branchB=0;//branch direction
        int iLength=-1;


        int cnt = getSegmentSize();

        Point pt0= getFirstPoint();
        Point pt1= getLastPoint();

        branchA=(long)pt1.x-pt0.x;
        branchB=(long)pt1.y-pt0.y;
        iLength=(int)Math.sqrt(branchA*branchA+branchB*branchB);

        return iLength;
    }

    /**
     * The four segment subclasses only tie a constructor to one of the shared command instances,
     * so the == checks elsewhere match them.
     */
    protected class MoveSegment extends Segment
    {
        public MoveSegment(Point[] pts,int offset,int length)
        {
            super(COMMAND_MOVE_TO,pts,offset,length);
        }
    }

    protected class LineSegment extends Segment
    {
        public LineSegment(Point[] pts,int offset,int length)
        {
            super(COMMAND_LINE_TO,pts,offset,length);
        }
    }

    protected class CubeSegment extends Segment
    {
        public CubeSegment(Point[] pts,int offset,int length)
        {
            super(COMMAND_CUBE_TO,pts,offset,length);
        }
    }

    protected class CloseToSegment extends Segment
    {
        public CloseToSegment(Point[] pts,int offset,int length)
        {
            super(COMMAND_CLOSE_TO,pts,offset,length);
        }
    }

    public int getSegmentSize()
    {
        return m_segLists.size();
    }

    public Segment getSegment(int idx)
    {
        return (Segment)m_segLists.get(idx);
    }

    /**
     * Walks the segments in order, tracking firstPt (the current subpath's move point) and lastPt
     * (the pen position), which close needs and which cube flattening uses as the curve's start.
     */
    @Override
    public void draw(IDrawVector drawVector)
    {
        DebugContext dc = m_dcDraw;
        dc.entry();

        int i;
        int size = m_segLists.size();
        Segment seg;
        XifVectorCommand command;
        Point[] newPts;
        Point firstPt = null;
        Point lastPt = null;

        // Draw the gbox directly when the target supports it
        if (haveGbox() && drawVector.canDrawGbox())
        {
            // The target gets three points: the two corners and (axisH, axisV) packed into a
            // Point. No segment is drawn.
            Point[] tmpNewPts=new Point[3];
            tmpNewPts[0]=new Point(m_gbox.m_x0,m_gbox.m_y0);
            tmpNewPts[1]=new Point(m_gbox.m_x1,m_gbox.m_y1);
            tmpNewPts[2]=new Point(m_gbox.m_axisH,m_gbox.m_axisV);

            drawVector.drawGbox(tmpNewPts);
            return;
        }

        for (i = 0; i < size; i++)
        {
            seg = (Segment)m_segLists.get(i);
            command = seg.getXifCommand();
            // A fresh array per segment, so the target cannot reorder the segment's own array,
            // though the Point objects are still shared.
            newPts = seg.getPoints().clone();

            if (command == COMMAND_CUBE_TO)
            {
                if (drawVector.canDrawBezier())
                {
                    if (dc.isEnabled(9))
                        dc.log(9, "draw Bezier by "+this.getClass().toString());
                    drawVector.drawBezier(newPts);
                    lastPt = newPts[newPts.length - 1];
                }
                else
                {
                    if (dc.isEnabled(9))
                        dc.log(9, " can not drawBezier by " + this.getClass().toString());

                    // Flattening starts from lastPt, the end of the previous segment. The cube's
                    // final control point then becomes the new pen position.
                    Point[] ppts = convertCubeToLines(lastPt,newPts,drawVector.getCubeToLinesSteps());

                    lastPt = newPts[newPts.length - 1];

                    drawVector.drawLine(ppts);
                }
            }
            else if (command == COMMAND_CLOSE_TO)
            {
                if (dc.isEnabled(9))
                    dc.log(9, " COMMAND_CLOSE_TO !");
                // Close returns to the subpath's first move point. The pen then stays at that
                // point and the first-point tracker is cleared.
                if (firstPt != null)
                {
                    // With a move seen since the last close, the target closes back to that move
                    // point; otherwise the close's own points are sent as a move.
                    drawVector.drawClose(new Point[]
                    {
                        firstPt}
                    );
                }
                else
                    drawVector.drawMove(newPts);
                // The pen is now at the subpath start, and firstPt is cleared so the next close
                // needs a new move.
                lastPt = firstPt;
                firstPt = null;
            }
            else if (command == COMMAND_LINE_TO)
            {
                lastPt = newPts[newPts.length - 1];
                drawVector.drawLine(newPts);
            }
            else if (command == COMMAND_MOVE_TO)
            {
                if (firstPt == null)
                    firstPt = new Point();
                // The move's first point starts the subpath and its last point becomes the pen
                // position.
                firstPt = newPts[0];

                if (lastPt == null)
                    lastPt = new Point();
                lastPt = newPts[newPts.length-1];

                drawVector.drawMove(newPts);
            }
            else
            {
                if (dc.isEnabled(9))
                    dc.log(9, "command " + this.getClass().toString() + "unknown !");
            }
        }
        dc.exit();
    }

    /**
     * Samples the cubic from startPt through ctlpts[0..2] at t = i/splitNumber and returns
     * splitNumber+1 truncated points. With splitNumber 2, t=0.5 uses weights 0.125, 0.375, 0.375,
     * 0.125, so start (0,0) and controls (0,8),(8,8),(8,0) give (4,6). With splitNumber 0 only the
     * start is returned.
     */
    public Point[] convertCubeToLines(Point startPt,Point[] ctlpts,int splitNumber)
    {
        Point[] ret=new Point[splitNumber+1];

        double   t,cx,cy;

        double p0x=startPt.getX();
        double p0y=startPt.getY();
        ret[0]=new Point((int)p0x,(int)p0y);

        for(int i=1;i<=splitNumber;i++)
        {
            t=1.0*i/splitNumber;
            cx = (1.0-t)*(1.0-t)*(1.0-t)*startPt.x + 3*t*(1.0-t)*(1.0-t)*ctlpts[0].x + 3*t*t*(1.0-t)*ctlpts[1].x + t*t*t*ctlpts[2].x;
            cy = (1.0-t)*(1.0-t)*(1.0-t)*startPt.y + 3*t*(1.0-t)*(1.0-t)*ctlpts[0].y + 3*t*t*(1.0-t)*ctlpts[1].y + t*t*t*ctlpts[2].y;
            ret[i]=new Point((int)cx,(int)cy);
        }

        // The last sample (t=1) equals ctlpts[2], so the polyline ends exactly at the curve end.
        return ret;
    }

    /**
     * All bounding-box growth goes through the inherited addToBbox.
     */
    protected void buildBoundingBox(Point point)
    {
        addToBbox(point.x, point.y);
    }

    protected void buildBoundingBox(Point[] pts,int offset,int length)
    {
        for(int i=0;i<length;i++)
            buildBoundingBox(pts[i+offset]);
    }

    /**
     * Reads from index 0, ignoring any offset the caller had.
     */
    protected void buildBoundingBox(Point[] pts,int length)
    {
      buildBoundingBox(pts,0,length);
    }

    /**
     * Each segment writes itself in list order; no count is written, so the reader has to rely on
     * the end of the stream.
     */
    @Override
    public void writePackedForm(DataOutputStream out) throws IOException
    {
        int size = m_segLists.size();
        for(int i=0;i<size;i++)
            ((Segment)m_segLists.get(i)).writePackedForm(out);
    }

    @Override
    public void readPackedForm(DataInputStream in) throws IOException
    {
        byte seg_type;
        Segment segment;
        // Reads segments until the stream reports no bytes available, so the stream must hold this
        // vector's segments and nothing after them.
        while (in.available()>0)
        {
            // Each packed segment starts with its command byte. Only 0, 1, 2 and 4 map to a
            // segment, which then reads its own points.
            seg_type=in.readByte();
            segment=null;
            switch(seg_type)
            {
            case 0: segment=new Segment(COMMAND_MOVE_TO);  break;
            case 1: segment=new Segment(COMMAND_LINE_TO);  break;
            case 2: segment=new Segment(COMMAND_CUBE_TO);  break;
            case 4: segment=new Segment(COMMAND_CLOSE_TO); break;
            }

            segment.readPackedForm(in);
            // Added through addSegment(Segment), so a cube sets direction 3 but the bounding box
            // is not widened.
            addSegment(segment);
        }
    }

    public VectorTypeEnum getVectorType()
    {
        return VectorTypeEnum.BEZIER;
    }

    @Override
    public void saveIntoParm(ParmHandler parmHandler) throws ParmException
    {
        // The handler must be an XifVectorParm; each segment is saved into a new child parm,
        // appended in list order.
        XifVectorParm recordParm = (XifVectorParm)parmHandler;
        recordParm.setVectorType(VectorTypeEnum.BEZIER);

        XifVectorSegmentParm segParm;
        int size = m_segLists.size();
        for(int i=0;i<size;i++)
        {
            segParm=new XifVectorSegmentParm();
            ((Segment)m_segLists.get(i)).saveIntoParm(segParm);
            recordParm.addSegment(segParm);
        }
    }

    /**
     * Builds the subclass named by the stored vector type, with plain Bezier as the default, then
     * rebuilds every segment in stored order.
     */
    static public Object restoreFromParm(ParmHandler handler)
    {
        XifVectorBezier obj = null;
        XifVectorParm xifVectorParm = (XifVectorParm)handler;
        VectorTypeEnum vectorType = xifVectorParm.getVectorType();
        if (vectorType == VectorTypeEnum.RECT)
            obj=new XifVectorRect();
        else if (vectorType == VectorTypeEnum.ARC)
            obj=new XifVectorArc();
        else if (vectorType == VectorTypeEnum.FILLET)
            obj=new XifVectorFillet();
        else if (vectorType == VectorTypeEnum.MARKER)
            obj=new XifVectorMarker();
        else
            obj=new XifVectorBezier();

        int segCnt=xifVectorParm.getSegmentCount();
        for(int i=0;i<segCnt;i++)
        {
            XifVectorSegmentParm xifVectorSegmentParm=xifVectorParm.getSegment(i);
            SegmentTypeEnum segmentType = xifVectorSegmentParm.getSegmentType();
            Segment segment=null;

            // Special segments come from the matching subclass, so an ARC, FILLET or MARKER
            // segment needs the same vector type or the cast fails.
            if (segmentType == SegmentTypeEnum.ARC)
                segment=((XifVectorArc)obj).createSpecialSegment();
            else if (segmentType == SegmentTypeEnum.FILLET)
                segment=((XifVectorFillet)obj).createSpecialSegment();
            else if (segmentType == SegmentTypeEnum.MARKER)
                segment=((XifVectorMarker)obj).createSpecialSegment();
            else
            {
                // Ordinary segment types map to the shared commands, and any unrecognised type
                // becomes a move.
                XifVectorCommand command = null;
                if (segmentType == SegmentTypeEnum.CLOSE)
                    command = COMMAND_CLOSE_TO;
                else if (segmentType == SegmentTypeEnum.CUBE)
                    command = COMMAND_CUBE_TO;
                else if (segmentType == SegmentTypeEnum.LINE)
                    command = COMMAND_LINE_TO;
                else if (segmentType == SegmentTypeEnum.QUAD)
                    command = COMMAND_QUAD_TO;
                else
                    command = COMMAND_MOVE_TO;

                segment=new Segment(command);
            }

            // Points are copied out of the parm into new Point objects.
            int ptCnt=xifVectorSegmentParm.getPointCount();
            Point[] pts=new Point[ptCnt];
            for(int ptIdx=0;ptIdx<ptCnt;ptIdx++)
            {
                PointParm parmPt = xifVectorSegmentParm.getPoint(ptIdx);
				pts[ptIdx] = new Point(parmPt.getX(), parmPt.getY());
            }
            // Points are set on the new segment, which is then added to obj.
            segment.setPoints(pts);
            // addSegment(Segment) is used, so direction 3 is set for cubes and quads but the
            // bounding box is not rebuilt.
            obj.addSegment(segment);
        }
        return obj;
    }

    /**
     * Writes the class name and then one line per segment with its index and command name.
     */
    @Override
    public void toDebugString(StringBuffer sb,int tabs)
    {
        StringUtil.indent(sb, tabs);
        sb.append("XifVectorBezier");

        for(int i=0;i<getSegmentSize();i++)
        {
            sb.append("Segment-->"+i);
            XifVectorCommand command=getSegment(i).getXifCommand();

            if (command == COMMAND_CUBE_TO)
                sb.append(" COMMAND_CUBE_TO ");
            else if (command == COMMAND_CLOSE_TO)
                    sb.append(" COMMAND_CLOSE_TO ");
            else if (command == COMMAND_LINE_TO)
                sb.append(" COMMAND_LINE_TO ");
            else if (command == COMMAND_MOVE_TO)
                sb.append(" COMMAND_MOVE_TO ");
            else sb.append(this.getClass().toString() + "unknown !");

            sb.append("\n");
        }
    }

    /**
     * The inherited clone copies the fields; the segment list is then replaced with clones of each
     * segment so the copy shares no segments.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        XifVectorBezier newShape=null;

        // Clone ourselves
        newShape=(XifVectorBezier)super.clone();
        newShape.m_segLists=new ArrayList();


        int segCnt=getSegmentSize();
        for(int i=0;i<segCnt;i++)
            newShape.addSegment((Segment)(getSegment(i).clone()));


        // The gbox is rebuilt from its values so both shapes have separate boxes.
        if (m_gbox!=null)
            newShape.setGbox(new Point(m_gbox.getX0(),m_gbox.getY0()),
                new Point(m_gbox.getX1(),m_gbox.getY1()),
                m_gbox.getAxisH(),
                m_gbox.getAxisV());

        return newShape;
    }

    /**
     * Shifts every segment's points by startPt, then passes the same point to the base class.
     */
    @Override
    public void shiftElement(Point startPt)
    {

        int segCnt=getSegmentSize();
        for(int i=0;i<segCnt;i++)
            getSegment(i).shiftPoints(startPt);

        super.shiftElement(startPt);
    }
    
	/**
	 * Builds the path once and caches it in m_awtPath; later calls return that same object.
	 */
	@Override
	public GeneralPath toAwtPath()
	{
		if (super.m_awtPath != null)
			return super.m_awtPath;

		// Winding rule 0 is GeneralPath.WIND_EVEN_ODD.
		super.m_awtPath = new GeneralPath(0);

		int i;
		int size = m_segLists.size();
		Segment seg;
		XifVectorCommand command;
		Point[] newPts;

		for (i = 0; i < size; i++)
		{
			seg = (Segment)m_segLists.get(i);
			command = seg.getXifCommand();
			newPts = seg.getPoints().clone();

			if (command == COMMAND_CUBE_TO)
			{
				// A cube with fewer than three points is skipped, and quad segments add nothing to
				// the path.
				if (newPts.length >= 3)
					super.m_awtPath.curveTo(newPts[0].x, newPts[0].y,
							newPts[1].x, newPts[1].y,
							newPts[2].x, newPts[2].y);
			}
			else if (command == COMMAND_CLOSE_TO)
				super.m_awtPath.closePath();
			else if (command == COMMAND_LINE_TO)
			{
				// A line segment may hold several points, and each one becomes its own lineTo.
				for (int j = 0; j < newPts.length; j++)
					super.m_awtPath.lineTo(newPts[j].x, newPts[j].y);
			}
			else if (command == COMMAND_MOVE_TO)
				super.m_awtPath.moveTo(newPts[0].x, newPts[0].y);
		}

		return super.m_awtPath;
	}

    /** Determine if the only segments are move and close segments.
    **/
    public boolean OnlyMoveClose()
    {
        // Cached after the first call. The result is true when every segment's command equals 4
        // (close) or 0 (move), which includes an empty list.
        if (m_onlyMoveClose != null)
            return m_onlyMoveClose.booleanValue();

        boolean ret = true; 
        int cnt = getSegmentSize();

        for (int i = 0; i < cnt ; i++)
        {
            Segment seg = getSegment(i);
            if(!seg.getXifCommand().equals((byte) 4))
				if(!seg.getXifCommand().equals((byte) 0)) {
                ret = false;
                break;
			}
        }

        m_onlyMoveClose=new Boolean(ret);
        return ret;
    }
	
	/**
	 * Decides whether a move followed by four line or close corners forms a rectangle within a
	 * tolerance scaled by x_scale, checking both the horizontal-first and the vertical-first order
	 * of the sides.
	 */
	public boolean isClost2Rectangle(int x_scale)
	{
        boolean ret = true;
		
		int cnt = getSegmentSize();
		
		//////////////////////////check isClost2Rect or not///////////////////////////
		
		int startSeg=0;
		Segment startSegm=getSegment(0);
		Point[] pts=new Point[5];
		pts[0]= startSegm.getPoints()[0];
		
		// The shape must begin with a move, whose first point is taken as corner 0.
		if(!startSegm.getXifCommand().equals((byte) 0))
			return false;
		for (int i = 1; i < cnt ; i++)
		{
			Segment seg = getSegment(i);
			if(!seg.getXifCommand().equals((byte) 0)||!seg.getXifCommand().equals((byte) 4))
			{
				startSeg=i;
				break;
			}
			if(seg.getXifCommand().equals((byte) 0))
				pts[0]=seg.getPoints()[0];
		}
		// The three segments after the start must be lines, and their first points become corners
		// 1 to 3.
		for (int i = startSeg; i < startSeg + 3 ; i++)
		{
			Segment seg = getSegment(i);
			if(!seg.getXifCommand().equals((byte) 1))
			{
				ret=false;
				break;
			}
			pts[i-startSeg+1]=seg.getPoints()[0];
		}
		if(ret)
		{
			// The fourth segment, a line or a close, gives the point that must return to corner 0.
			Segment seg = getSegment(startSeg + 3);
			if(seg.getXifCommand().equals((byte) 1))
				pts[4]=seg.getPoints()[0];
			else if(seg.getXifCommand().equals((byte) 4))
				pts[4]=seg.getPoints()[0];
			else ret=false;
				
			// Anything after the fourth corner may only be a close or a move.
			for (int i = startSeg + 4; i < cnt ; i++)
			{
				Segment seg1 = getSegment(i);
				if(!seg1.getXifCommand().equals((byte) 4)&&!seg1.getXifCommand().equals((byte) 0))
				{
					ret = false;
					break;
				}
			}
			if(ret)
			if(pts[0].equals(pts[4]))
			{
				// Horizontal-first order: opposite sides are compared as p1.x-p0.x against
				// p2.x-p3.x and p3.y-p0.y against p2.y-p1.y, and neither may be zero.
				int x1=pts[1].x-pts[0].x;
				int x2=pts[2].x-pts[3].x;
				int y1=pts[3].y-pts[0].y;
				int y2=pts[2].y-pts[1].y;
				// A difference counts as equal when it times x_scale/72000 is below 1. With
				// x_scale 7200 the factor is 0.1, so differences up to 9 pass; with 72000 they
				// must be 0.
				double ne=x_scale / 72000.0; 
				boolean bc_yes1=false,bc_yes2=false;
				if(Math.abs(x1-x2)*ne<1)
					bc_yes1=true;
				if(Math.abs(y1-y2)*ne<1)
					bc_yes2=true;
				if(bc_yes1&&x1!=0&&bc_yes2&&y1!=0)
					return ret;//it is a rect
					
				// Vertical-first order: the sides are paired the other way round before the same
				// tolerance test.
				x1=pts[3].x-pts[0].x;
				x2=pts[2].x-pts[1].x;
				y1=pts[1].y-pts[0].y;
				y2=pts[2].y-pts[3].y;
				bc_yes1=false;bc_yes2=false;
				if(Math.abs(x1-x2)*ne<1)
					bc_yes1=true;
				if(Math.abs(y1-y2)*ne<1)
					bc_yes2=true;
				if(bc_yes1&&x1!=0&&bc_yes2&&y1!=0)
					return ret;//it is a rect
				else
					ret = false;
			}
			else ret = false;
		}
		else return false;
        return ret;
    }
}
