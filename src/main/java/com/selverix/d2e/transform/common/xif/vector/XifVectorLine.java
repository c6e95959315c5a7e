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
import java.awt.Rectangle;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This class contains the information necessary to draw a line on a
 * bitmap.  It can later be transformed to a variety of device dependent
 * objects.
 *
 */
public class XifVectorLine extends  XifVector 
  {
    /**
     * The debug context for this class.
     */
    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.common.xif.vector.XifVectorLine");
		/**
		 * The debug context for drawing
		 */
		private static final DebugContext m_dcDraw = Debug.getDC(m_dc,"Draw");
    
    private static XifVectorCommand  MOVE_TO   = new XifVectorCommand((byte)0);
    private static XifVectorCommand  LINE_TO   = new XifVectorCommand((byte)1);
    private static XifVectorCommand  END     =   new XifVectorCommand((byte)-1);
    
    /**
     * The list of commands.
     */
    private static XifVectorCommand   m_commands[] = {MOVE_TO,LINE_TO,END };
    
    /**
     * Each end point sits in a one-element array because the drawer's drawMove and drawLine take
     * Point arrays.
     */
    private Point m_pt1[] = new Point[]{ new Point(0,0) };
    private Point m_pt2[] = new Point[]{ new Point(0,0) };
    
    /**
     * Generate the line command from a set of points.
     * @param boundingBox The bounding box of the line
     * @param x1 The x component of the initial point
     * @param y1 The y component of the initial point
     * @param x2 The x component of the final point
     * @param y2 The y component of the final point
     */
    public XifVectorLine(Rectangle boundingBox,int x1,int y1,int x2,int y2)
      {
        // The box is stored as given; this constructor does not derive it from the two points.
        setBoundingBox(boundingBox);
        // Coordinates are written into the existing Point objects, so the one-element arrays keep
        // their own points.
        m_pt1[0].x = x1;
        m_pt1[0].y = y1;
        
        m_pt2[0].x = x2;
        m_pt2[0].y = y2;
      }
    
    
    /**
     * Generate the line command from a set of points.
     * @param x1 The x component of the initial point
     * @param y1 The y component of the initial point
     * @param x2 The x component of the final point
     * @param y2 The y component of the final point
     */
    public XifVectorLine(int x1,int y1,int x2,int y2)
      {
        m_pt1[0].x = x1;
        m_pt1[0].y = y1;
        
        m_pt2[0].x = x2;
        m_pt2[0].y = y2;
      }
    
    /**
     * Generate the line command from a set of points.
     * @param pt1 The initial point
     * @param pt2 The final point
     */
    public XifVectorLine(java.awt.Point pt1,java.awt.Point pt2)
      {
        // These store the caller's Point objects, not copies, so later changes to pt1 or pt2 move
        // this line too.
        m_pt1[0] = pt1;
        m_pt2[0] = pt2;
      }
    
    
    /**
     * Base class constructor (does nothing)
     */
    public XifVectorLine() { }
  	/**
		 * Transform the command to an XifVectorLine object
		 * @return The base XifVectorLine.
		 */
		public XifVector toXifVectorLine(int scale) 
		  {
		    // Already a line, so no conversion is done and the scale is not used.
		    return this;
		  }
    
 
    /**
     * Return the subtype
     */
    protected byte getSubtype() 
      {
        return 2;
      }
    
    /**
     * Called to draw the vector.
     * @param drawer The object used to draw the segments of this vector
     */
    public void draw(IDrawVector drawer)
      {
        m_dcDraw.entry();
        if ( m_dcDraw.isEnabled(1)  )
          m_dcDraw.log(1,"Drawing lines");
        // The start point must be sent as a move before the end point is sent as a line.
        drawer.drawMove(m_pt1);
        drawer.drawLine(m_pt2);
        m_dcDraw.exit();
        
      }
        
    
    
    /**
     * Build the bounding box for this command.
     */
    final void buildBoundingBox()
      {
        // Bounding box is handled separately.
      }
    
    /**
     * Write the command out to the data stream.
     * @param dis The stream to write to.
     */
    public void writePackedForm(DataOutputStream dis) throws IOException 
      {
        // The packed form is four ints in the order x1, y1, x2, y2, 16 bytes in all;
        // readPackedForm must read them in this same order.
        dis.writeInt(m_pt1[0].x); 
        dis.writeInt(m_pt1[0].y);
        dis.writeInt(m_pt2[0].x); 
        dis.writeInt(m_pt2[0].y);
      }
    
    /**
     * Read the command in from the data stream.
     * @param dis The stream to read from.
     */
    public void readPackedForm(DataInputStream dis) throws IOException 
      {
        // This reads back the four ints written by writePackedForm, in the same order, into the
        // existing points.
        m_pt1[0].x = dis.readInt();
        m_pt1[0].y = dis.readInt();
        m_pt2[0].x = dis.readInt();
        m_pt2[0].y = dis.readInt();
      }
    
    /**
     * Write this parameterized vector to the parm handler.
     * @param h The handler to write to
     */
    public void saveIntoParm(ParmHandler h)
      throws ParmException
      { 
        // The handler must be an XifVectorParm; any other type throws ClassCastException.
        XifVectorParm xifVectorParm = (XifVectorParm)h;
        xifVectorParm.setVectorType(VectorTypeEnum.LINE);
        PointParm segPt = new PointParm();
        XifVectorSegmentParm seg = new XifVectorSegmentParm();
        seg.setSegmentType(SegmentTypeEnum.LINE);
        // The single segment holds the start point first and the end point second; restoreFromParm
        // reads them back by position.
        segPt.setX(m_pt1[0].x); segPt.setY(m_pt1[0].y);
        seg.addPoint(segPt);
        PointParm ptParm = new PointParm();
        ptParm.setX(m_pt2[0].x);
        ptParm.setY(m_pt2[0].y);
        seg.addPoint(ptParm);
        xifVectorParm.addSegment(seg);
      }
    
    /**
     * Restore a line from a parm handler
     * @param h The handler to replay the command from.
     * @return A new command restored from the handler.
     */
    static public Object restoreFromParm(ParmHandler h)
      {
        XifVectorLine line = new XifVectorLine();
        XifVectorParm xifVectorParm = (XifVectorParm)h;
        // This expects segment 0 to hold at least two points, start then end, as saveIntoParm
        // writes them.
        XifVectorSegmentParm seg = xifVectorParm.getSegment(0);
        PointParm pt = seg.getPoint(0);
        line.m_pt1[0].x = pt.getX();
        line.m_pt1[0].y = pt.getY();
        pt = seg.getPoint(1);
        line.m_pt2[0].x = pt.getX();
        line.m_pt2[0].y = pt.getY();
        return line;
      }
    
    
    /**
     * Transform the vector to a debug string.
     * @param buf The buffer to add the debug to
     * @param level The level of indentation.
     */
    public void toDebugString(StringBuffer buf,int level)
      {
        StringUtil.indent(buf,level);
        buf.append("XifVectorLine");
      }
    
    /**
     * Clone this command.
     * @return A Deep copy of the command.
     */
    public Object clone() throws CloneNotSupportedException
      {
        XifVectorLine line = (XifVectorLine)super.clone();
        // New arrays and new points are made so the clone and the original never share end points.
        line.m_pt1 = new Point[]{ new Point(m_pt1[0]) };
        line.m_pt2 = new Point[]{ new Point(m_pt2[0]) };
        return line;
      }


/**
 * Compute the length of the line
 */
    public int getLength()
     {
        // The coordinates are widened to long so the squared differences cannot overflow int, even
        // for far-apart points.
        long x1 = m_pt1[0].x;
        long x2 = m_pt2[0].x;
        long y1 = m_pt1[0].y;
        long y2 = m_pt2[0].y; 
        
       // The result is truncated toward zero; for example (0,0) to (3,4) gives 5, and (0,0) to
       // (1,1) gives 1.
       return (int)Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
     }
}
