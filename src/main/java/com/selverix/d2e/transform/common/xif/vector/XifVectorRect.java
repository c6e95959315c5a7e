package com.selverix.d2e.transform.common.xif.vector;

import com.selverix.d2e.transform.common.xif.xml.VectorTypeEnum;
import com.selverix.d2e.util.StringUtil;

import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Class to manage rectangles.
 */
public class XifVectorRect
  extends XifVectorBezier
  {
    
    /**
     * Index 0 holds the top-left corner, and index 1 holds the width and height, not a corner.
     */
    Point[] m_points = new Point[2];
    
    /**
     * This is true only while the outline is the plain rectangle set up by the four-coordinate
     * constructor, so drawRect may be used.
     */
    boolean m_rectOnly ;
    
    /**
     * The basic constructor
     */
    public XifVectorRect() 
      {
      }
    
    public boolean isOrthagonal()
      {
        return false;
      }
        
    /**
     * Define a XifVectorRect from a simple 4 tuple of bounding coordinates.
     * @param left The lft coordinate
     * @param top The top of the rect  
     * @param right The right coordinate
     * @param bottom The bottom of the area
     */
    public XifVectorRect(int left,int top,int right,int bottom)
      {
        Point []ptTmp = new Point[]
          {
            new Point(left,top),
            new Point(left,bottom),
            new Point(right,bottom),
            new Point(right,top),
          };
        
        m_points[0] = ptTmp[0];
        // For example, left 10, top 20, right 50, bottom 60 gives a size of (40,40).
        m_points[1] = new Point(right-left,bottom-top);
        
        // A move to the top-left is followed by four lines that end back at the start, so the
        // outline is closed.
        addSegment((byte)0,ptTmp,0,1);
        addSegment((byte)1,ptTmp,1,1);
        addSegment((byte)1,ptTmp,2,1);
        addSegment((byte)1,ptTmp,3,1);
        addSegment((byte)1,ptTmp,0,1);
        
        // This is set after the segments are added, because each of those addSegment calls clears
        // the flag.
        m_rectOnly = true;
      }
    /**
     * Return the subtype
     */
    protected byte getSubtype() 
      {
        return 4;
      }
    
    /**
     * Override to handle the special case of the rect.
     * @param command The command to add to the path.
     * @param aryPts The array holding the points.
     * @param index The index of the first point
     * @param ptCount The number of points to add to the curve.
     */
    public void addSegment(byte command,Point aryPts[],int index,int ptCount)
      {
        // Adding a segment with any command other than 4 means the shape can no longer be drawn as
        // a simple rectangle.
        if ( command != 4 )
          m_rectOnly = false;
        super.addSegment(command,aryPts,index,ptCount);
      }
    
    
    /**
     * Called to draw the vector.
     * @param drawer The object used to draw the segments of this vector
     */
    public void draw(IDrawVector drawer)
      {
        // Determine whether or not to use the rect or the default methodology.
        if ( m_rectOnly &&  drawer.canDrawRect() )
          drawer.drawRect(m_points);
        else
          super.draw(drawer);
      }
    
      public VectorTypeEnum getVectorType()
      {
        return VectorTypeEnum.RECT;
      }
    
    /**
     * Read the command in from the data stream.
     * @param dis The stream to read from.
     */
    public void readPackedForm(DataInputStream dis) throws IOException 
      {
        
        int picLines = 0;
        int inCmd;
        // Reading stops only when the stream reports no bytes left. A command byte other than 0 or
        // 1 is skipped, and none of its data is read.
        while (dis.available() > 0 )
          {
            inCmd =  dis.readByte();
            
            Segment inSeg = null;
            switch(inCmd )
              {
                case 0:
                  inSeg = new Segment(XifVectorBezier.COMMAND_MOVE_TO);
                  inSeg.readPackedForm(dis);
                  addSegment(inSeg);
                  // The top-left corner is taken from the move segment.
                  m_points[0] = inSeg.getPoints()[0];
                  break;
                case 1:
                  inSeg = new Segment(XifVectorBezier.COMMAND_LINE_TO);
                  inSeg.readPackedForm(dis);
                  addSegment(inSeg);
                  // Only the second line segment sets m_points[1], using its second point.
                  if ( ++picLines == 2 )
                    m_points[1] = inSeg.getPoints()[1];
                  break;
              }
          }
      }
    
    
    /**
     * Clone this command.
     * @return A Deep copy of the command.
     */
    public Object clone() throws CloneNotSupportedException
      {
        return super.clone();
      }
    
    
    
    /**
     * Transform the vector to a debug string.
     * @param buf The buffer to add the debug to
     * @param level The level of indentation.
     */
    public void toDebugString(StringBuffer buf,int level)
      {
        StringUtil.indent(buf,level);
        buf.append("XifVectorRect");
      }
    
    
    /**
     * Return an JAVA 2D path for use in vector drawing.
     * @return The Java2D path
     */
    public GeneralPath toAwtPath()
      {
        // The path is built once by the superclass, then the cached path is reused.
        if ( m_awtPath == null )
          super.toAwtPath();
        return m_awtPath;
      }
    
    
  }
