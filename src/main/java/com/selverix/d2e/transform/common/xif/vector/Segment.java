package com.selverix.d2e.transform.common.xif.vector;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.ElementHolder;
import com.selverix.d2e.transform.common.xif.xml.PointParm;
import com.selverix.d2e.transform.common.xif.xml.SegmentTypeEnum;
import com.selverix.d2e.transform.common.xif.xml.XifVectorSegmentParm;

import java.awt.Point;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This is the common in memory storage for a segment inside the library.
 */
public class Segment implements ElementHolder, Cloneable {

	 // Array of points defined to receive the data into.
    private Point[] m_pts;

    // The Xif command supported by this segment.
    private XifVectorCommand m_command;
    
    // The total number of points in the segment.
    private int m_totalPoints = 0;

    /**
     * Is the segment orthagonal?
     * @return True/false
     */
    public boolean isOrthagonal() {
    	// Zero or one point with a move, line, close or -1 command counts as orthogonal, as does a
    	// null command when there are two points or fewer.
    	boolean result = true;

    	// Any segment with two or more points is reported as not orthogonal, whatever its command.
    	if (m_totalPoints > 1) {
    		result = false;
    	} else {
    		// Check to see if the type is a move (0), line (1), close (4) or -1.
    		if (m_command.getType() == XifVectorCommand.MOVE_TO ||
    			m_command.getType() == XifVectorCommand.LINE_TO ||
    			m_command.getType() == XifVectorCommand.CLOSE ||
    			m_command.getType() == XifVectorCommand.END){
    			// Do nothing, our result is correct. 
    		} else {
    			result = false;
    		}   		
    	}
    	return result;
    }
             
    /**
     * Get a copy of the points of the segment.
     */
    public Point[] getPoints() {
        // The array is copied, but the Point objects are shared, so a caller changing a point
        // changes this segment.
        Point[] pts = new Point[m_pts.length];
        System.arraycopy(m_pts, 0, pts, 0, m_pts.length);
        return pts;
    }

    /**
     * Set the points for the segment.
     */
    public void setPoints(Point[] pts) {
        // The caller's array is kept as is, with no copy, and the point count follows its length.
        m_pts = pts;
        m_totalPoints = pts.length;
    }

    /**
     * Construct the segment.
     * @param c the vector command
     */
    public Segment(XifVectorCommand c) {
        m_command = c;
    }

    /**
     * Construct the segment.
     * @param c the vector command
     */
    public Segment(XifVectorCommand c, Point[] pts, int offset, int length) {
        m_command = c;

        // With null points, m_pts stays null, so getPoints, saveIntoParm, shiftPoints and clone
        // would throw on this segment.
        if (pts != null) {
            m_pts = new Point[length];
            for (int i = 0; i < length; i++) {
                // Each point is cloned so this segment owns its points; offset plus length must
                // not pass the end of pts.
                m_pts[i] = (Point) pts[offset + i].clone();
            }
            m_totalPoints = length;
        }
    }
    
    /**
     * Get the vector command for this segment.
     * @return The vector command.
     */
    public XifVectorCommand getXifCommand() {
        return m_command;
    }

    /**
     * How many points for this segment.
     * @return The number of points in this segment.
     */
    public int getTotalSegmentPoints() {
        return m_totalPoints;
    }

    /**
     * Get the segment in packed format for caching.
     * @param d the output stream
     * @throws IOException
     */
    public void writePackedForm(DataOutputStream d) throws IOException {
        // The type is written as one byte, so only its low eight bits are kept; -1 is written as
        // 255.
        d.write(m_command.getType());

        // Only the low eight bits of the count are written, so 256 points would be read back as 0;
        // coordinates are cut to 16 bits, so 70000 reads back as 4464.
        d.write(m_totalPoints);
        for (int i = 0; i < m_totalPoints; i++) {
            d.writeShort(m_pts[i].x);
            d.writeShort(m_pts[i].y);
        }
    }

    /**
     * Set the segment from the packed format.
     * @param d the input stream
     * @throws IOException
     */
    public void readPackedForm(DataInputStream d) throws IOException {
        // The point count is written as an unsigned byte.
        m_totalPoints = d.readUnsignedByte();

        // The command type byte is not read here, so the caller must read it first and pick the
        // command.
        m_pts = new Point[m_totalPoints];

        for (int i = 0; i < m_totalPoints; i++) {
            m_pts[i] = new Point();
            m_pts[i].x = d.readShort();
            m_pts[i].y = d.readShort();
        }
    }
    
    /**
     * Save the segment into an xml parm.
     * @param parm the segment parm to fill
     * @throws ParmException
     */
    public void saveIntoParm(ParmHandler parm) throws ParmException {
    	XifVectorSegmentParm svec = (XifVectorSegmentParm) parm;
    	// Types outside 0 to 7, including -1, leave the segment type unset; the points are still
    	// added.
    	switch (m_command.getType()) {
    		case XifVectorCommand.ARC_TO:
    			svec.setSegmentType(SegmentTypeEnum.ARC); 
    			break;
    		case XifVectorCommand.CUBE_TO:
    			svec.setSegmentType(SegmentTypeEnum.CUBE); 
    			break;
    		case XifVectorCommand.LINE_TO:
    			svec.setSegmentType(SegmentTypeEnum.LINE); 
    			break;
    		case XifVectorCommand.MOVE_TO:
    			svec.setSegmentType(SegmentTypeEnum.MOVE); 
    			break;
    		case XifVectorCommand.FILLET_TO:
    			svec.setSegmentType(SegmentTypeEnum.FILLET); 
    			break; 
    		case XifVectorCommand.QUAD_TO:
    			svec.setSegmentType(SegmentTypeEnum.QUAD); 
    			break;
    		case XifVectorCommand.CLOSE:
    			svec.setSegmentType(SegmentTypeEnum.CLOSE); 
    			break;
    		case XifVectorCommand.MARKER_TO:
    			svec.setSegmentType(SegmentTypeEnum.MARKER); 
    			break;
    	}

        // The loop uses the array length, not m_totalPoints, which differ only when the count was
        // set another way.
        for (int i = 0; i < m_pts.length; i++) {
        	PointParm ppt = new PointParm();
        	ppt.setX(m_pts[i].x);
        	ppt.setY(m_pts[i].y);
        	svec.addPoint(ppt);
        }    	
    }   

    /**
     * Shift the points of this segment by the given point.
     * @param pt the offset to add
     */
    public void shiftPoints(Point pt) {
        // The points are moved in place, so any array handed out by getPoints sees the shift too.
        for (int i = 0; i < m_pts.length; i++) {
            m_pts[i].x += pt.x;
            m_pts[i].y += pt.y;
        }
    }

    /**
     * Clone the segment (including all of the points).
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        Segment s = (Segment) super.clone();

        // super.clone shares m_pts, so new Point copies are made so that shifting the clone leaves
        // this segment unchanged.
        int totalPoints = m_pts.length;
        Point[] pts = new Point[totalPoints];

        for (int i = 0; i < totalPoints; i++) {
            pts[i] = new Point(m_pts[i]);
        }
        s.setPoints(pts);
        return s;
    }
}
