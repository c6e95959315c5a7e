package com.selverix.d2e.transform.common.xif.vector;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;

/**
 * Class to manage markers.
 */
public class XifVectorMarker 
  extends XifVectorBezier
  {
    /**
     * The debug context for this class.
     */
    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.common.xif.vector.XifVectorMarker");
    /**
     * The debugging context for adding.
     */
    private static final DebugContext m_dcAdd = Debug.getDC(m_dc,"Add");
    
    /**
     * The Debug Context for Drawing.
     */
    private static final DebugContext m_dcDraw = Debug.getDC(m_dc,"Draw");
    
    /**
     * The marker to command to use.
     */
    public static XifVectorCommand  COMMAND_MARKER_TO = new XifVectorCommand((byte)7);
    
    /**
     * Markers are never treated as orthagonal.
     */
    public boolean isOrthagonal()
      {
        // Always false, so callers never treat a marker as horizontal or vertical.
        return false;
      }
    
    
    /**
     * Drawing is not implemented for markers; only logs a message.
     */
    public void draw(IDrawVector drawer)
      {
        m_dcDraw.entry();
        if ( m_dcDraw.isEnabled(1)  )
           m_dcDraw.log(1,"draw method not implementing in " + getClass().toString());
        m_dcDraw.exit();
      }
    
    
    
    /**
     * Reimplement the add function so we can call a different method.
     * @param command The command we handle.
     * @param aryPts The array to apply
     * @param index The plae to start in the array
     * @param ptCount The number of points to apply
     */
    public void add(XifVectorCommand command,Point aryPts[],int index,int ptCount)
      {
        m_dcAdd.entry();
        // Only the marker command becomes a MarkerSegment; every other command goes through the
        // ordinary segment path by its type byte.
        if ( command.equals(COMMAND_MARKER_TO) )
          {
            MarkerSegment markerSeg = new MarkerSegment(aryPts,index,ptCount);
            // The points are listed only at level 9, so the loop costs nothing unless that level
            // is on.
            if ( m_dcAdd.isEnabled(9) )
              {
              m_dcAdd.log(9,"add COMMAND_MARKER_TO :");
                for (int i= index;i< index + ptCount;i++)
                  m_dcAdd.log(9,"fillet [" + (i-index) + "] == (" + aryPts[i].x + "," + aryPts[i].y + ")");
              }
            addSegment(markerSeg);
          }
        else
          {
            addSegment(command.getType(),aryPts,index,ptCount);
          }
        m_dcAdd.exit();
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
     * A segment composed of markers.
     *
     */
    public static class MarkerSegment
      extends Segment
      {
        
        /**
         * The segment that is composed of markers.
         * @param aryPts The array containing the points
         * @param orgIndex The starting index of the points.
         * @param ptCount The number of points to use.
         */
        public MarkerSegment(Point aryPts[],int orgIndex,int ptCount)
          {
            // The segment is always tagged with the marker command, whatever the caller is adding.
            super(COMMAND_MARKER_TO,aryPts,orgIndex,ptCount);
          }
        
        /**
         * The constructor used for copy constructors.
         */
        public MarkerSegment()
          {
            // This builds an empty marker segment, to be filled in when a segment is copied.
            super(COMMAND_MARKER_TO);
          }
        
        /**
         * Clone this command.
         * @return A Deep copy of the segment
         */
        public Object clone() throws CloneNotSupportedException
          {
            return super.clone();
          }
        
        
        
        
      }
    
    
    /**
     * Return the subtype
     */
    protected byte getSubtype() 
      {
        return 6;
      }
    /**
     * Create a special segment containing markers.
     */
    public Segment createSpecialSegment()
      {
        // An empty MarkerSegment is returned so that copied segments keep their marker type.
        return new MarkerSegment();
      }
    
  }
