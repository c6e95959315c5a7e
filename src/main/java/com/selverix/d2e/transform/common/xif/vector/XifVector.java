package com.selverix.d2e.transform.common.xif.vector;

import com.selverix.d2e.transform.common.xif.XifElement;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A family of XifVector represents the outline of shapes. These include e.g.:
 *  <ul>
 *  <li> bezier curves;
 *  <li> straight lines;
 *  <li> parts of arcs;
 *  <li> rectangle areas.
 *  <li>  fillet
 *  <li> marker
 *  </ul>
 * A XifVector_ is defined by a list of segments ( or commands), such as:
 *  <blockquote><pre>
 * XifVector_ = (move-to line-to line-to|cube-to|curve-to fillet-to marker-to)+((close-to)?(line-to))
 *  </pre></blockquote>
 * 
 *
 * A XifVector may include one of the following points : LineTo, Bezier, Marker, Rect or Arc .
 */
abstract public class XifVector extends XifElement implements Serializable
{
    /**
     * Debug context for the class XifVector and the default for the subclasses.
     */
    private static final DebugContext m_dc
    = Debug.getDC("com.selverix.d2e.transform.common.xif.vector.XifVector");


    /**
     * The debug context for the addToBbox method.
     */
    private static final DebugContext m_dcAddToBbox
    = Debug.getDC(m_dc, "addToBbox");

    /** Bounding box: x of the upper left corner. */
    private int m_bboxX;
    /** Bounding box: y of the upper left corner. */
    private int m_bboxY;
    /** Bounding box: width. */
    private int m_bboxWidth;
    /** Bounding box: height. */
    private int m_bboxHeight;

    /**
     * true if a bounding box has been set.
     */
    protected boolean m_hasBbox = false;
    /**
     * Path handed to AWT consumers as is; it stays null until a subclass assigns it, so callers of
     * toAwtPath must handle null.
     */
    protected GeneralPath m_awtPath = null;
    /**
     * @return the AWT path of this vector, or null if none has been set
     */
    public GeneralPath toAwtPath()
    {
        return m_awtPath;
    }

    /**
     * The XIF type of the vector.
     */
    private int m_type = 11;

    /**
     *
     * Type of vector. The default is VECTOR_UNKNOWN.
     */
    public static final byte VECTOR_UNKNOWN = 0x00;
    /**
     * Type for a XifVector composed of BezierQuad or BezierCube type segments.
     */
    public static final byte VECTOR_BEZIER = 0x01;
    /**
     * Type for a XifVector composed of line type segments.
     */
    public static final byte VECTOR_LINE = 0x02;
    /**
     * Type for a XifVector composed of arc type segments.
     */
    public static final byte VECTOR_ARC = 0x03;
    /**
     * Type for a XifVector composed rectangle segments.
     */
    public static final byte VECTOR_RECT = 0x04;
    /**
     * Type for a XifVector composed of fillet type segments.
     */
    public static final byte VECTOR_FILLET = 0x05;
    /**
     * Type for a XifVector composed of marker type segments.
     */
    public static final byte VECTOR_MARKER = 0x06;

    /**
     * Direction of a vector, as seen from the starting point: not calculated.
     */
    public static final byte DIRECTION_UNCALCULATED    = 0;
    /**
     * Direction of a vector, as seen from the starting point: horizontal.
     */
    public static final byte DIRECTION_HORIZONTAL    = 1;
    /**
     * Direction of a vector, as seen from the starting point: vertical.
     */
    public static final byte DIRECTION_VERTICAL        = 2;
    /**
     * Direction of a vector, as seen from the starting point: undefined.
     */
    public static final byte DIRECTION_UNDEFINED    = 3;
    /**
     * Direction of a vector, as seen from the starting point: sloped.
     */
    public static final byte DIRECTION_SLOPED        = 4;
    /**
     * Direction of a vector, as seen from the starting point: more than one segment.
     */
    public static final byte DIRECTION_POLY            = 5;

    /** The Segment list */
    private ArrayList m_segments = null;

    /**
     * Get direction of the vector. The direction is defined to be the
     * direction in which the vector is going - from the 'startpoint' to the
     * 'endpoint'.
     *
     * The return values for direction are one of the following:
     * <ul>
     * <li>DIRECTION_UNCALCULATED - caller must determine direction by inspection/calculation
     * <li>DIRECTION_HORIZONTAL - vector is horizontal, i.e. along x-axis
     * <li>DIRECTION_VERTICAL - vector is vertical, i.e. along y-axis
     * <li>DIRECTION_UNDEFINED - vector is not along x-axis or y-axis and can't be simplified to such
     * <li>DIRECTION_SLOPED - general sloped case
     * <li>DIRECTION_POLY - general case with more than one vector segment
     * </ul>
     *
     * @return direction of this vector; DIRECTION_UNDEFINED by default.
     */
    public byte getDirection()
    {
        // Subclasses that know their geometry override this; the base never reports
        // DIRECTION_UNCALCULATED, so callers relying on the base get DIRECTION_UNDEFINED.
        return DIRECTION_UNDEFINED;
    }

    /**
     * Get length of the vector.
     *
     * @return length of the vector.
     */
    public abstract int getLength();

    /**
     * Each concrete vector type supplies its own conversion to a line vector for the given index.
     */
    public abstract XifVector toXifVectorLine(int index);

    /**
     * Returns the XIF type for a XifVector object.
     *
     * @return the XIF type
     */
    @Override
    public int getType()
    {
        return m_type;
    }

    /**
     * Subclasses override this with one of the VECTOR_ constants; the base reports VECTOR_UNKNOWN.
     */
    protected byte getSubtype()
    {
        return VECTOR_UNKNOWN;
    }

    /**
     * Sets the bounding box for the XifVector object.
     *
     * @param x The x value for the upper left corner of the bounding box.
     * @param y The y value for the upper left corner of the bounding box.
     * @param w The width of the bounding box.
     * @param h The height of the bounding box.
     */
    public void setBoundingBox(int x, int y, int w, int h)
    {
        // No check is made on w or h, so a negative width or height is stored as given and later
        // treated as an extent by addToBbox.
        this.m_bboxX = x;
        this.m_bboxY = y;
        this.m_bboxWidth = w;
        this.m_bboxHeight = h;
        m_hasBbox = true;
    }

    /**
     *
     * Sets the bounding box for the XifVector object with a Rectangle.
     *
     * @param rect The <code>Rectangle</code> that provides the bounding
     * box coordinates for the <code>XifVector</code>; null clears the bounding box.
     */
    public void setBoundingBox(Rectangle rect)
    {
        // A null rectangle resets all four values to 0 and clears m_hasBbox, so the getters then
        // return 0 as documented.
        if (rect != null) {
            this.m_bboxX = rect.x;
            this.m_bboxY = rect.y;
            this.m_bboxWidth = rect.width;
            this.m_bboxHeight = rect.height;
            m_hasBbox = true;
        } else {
            this.m_bboxX = 0;
            this.m_bboxY = 0;
            this.m_bboxWidth = 0;
            this.m_bboxHeight = 0;
            m_hasBbox = false;
        }
    }

    /**
     *
     * Determines if a XifVector object has a bounding box defined. Not
     *  all XifVector objects will have a bounding box defined.
     *
     * @return  <code>true</code> if a bounding box is defined, o.w. <code>false</code>
     *
     */
    public boolean hasBbox()
    {
        return m_hasBbox;
    }

    /**
     *
     * Get the <code>Rectangle</code> representing the XifVector object's
     * bounding box.
     *
     * @param rect The <code>Rectangle</code> that receives the bounding box
     * coordinates of the <code>XifVector</code>.
     *
     */
    public void getBoundingBox(Rectangle rect)
    {
        // Copies the values even when no bounding box is set, which then yields all zeros; check
        // hasBbox first to tell the cases apart.
        rect.x = this.m_bboxX;
        rect.y = this.m_bboxY;
        rect.width = this.m_bboxWidth;
        rect.height = this.m_bboxHeight;
    }

    /**
     *
     * Gets the x-coord of the bounding box's upper left corner.
     *
     * @return  x_coord for the bounding box corner if a bounding box is defined, o.w. 0.
     *
     */
    public int getBboxX()
    {
        return m_bboxX;
    }

    /**
     *
     * Gets the y-coord of the bounding box's upper left corner.
     *
     * @return  y_coord for the bounding box corner if a bounding box is defined, o.w. 0.
     *
     */
    public int getBboxY()
    {
        return m_bboxY;
    }

    /**
     *
     * Gets the width of the bounding box.
     *
     * @return  width of the bounding box if defined, o.w. 0.
     *
     */
    public int getBboxWidth()
    {
        return m_bboxWidth;
    }

    /**
     *
     * Gets the height of the bounding box.
     *
     * @return  height of the bounding box if defined, o.w. 0.
     *
     */
    public int getBboxHeight()
    {
        return m_bboxHeight;
    }


    /**
     * Add a point to the bounding box. If no bounding box has been defined yet,
     * a zero-sized bounding box at the point is created.
     *
     * @param addX x-coord of (x,y) location for point to add to the vector
     * @param addY y-coord of (x,y) location for point to add to the vector
     */
    public void addToBbox(int addX, int addY)
    {
        m_dcAddToBbox.entry();

        //Grow the existing bbox to include the point.
        if (m_hasBbox)
        {
            if(m_dcAddToBbox.isEnabled(9))
            {
                m_dcAddToBbox.log(9, "old bbox-->["+m_bboxX+" ,"+m_bboxY+" ,"+m_bboxWidth+" ,"+m_bboxHeight+"]");
                m_dcAddToBbox.log(9, "point["+addX+","+addY+"]");
            }

            //Replacement algorithm
            //Step 1: Determine the 4 extrema
            int extrema_xMin = Math.min(m_bboxX,addX);
            // The right and bottom edges are derived as origin plus extent, so the box is kept as
            // x, y, width, height rather than as two corners.
            int extrema_xMax = Math.max((m_bboxX+m_bboxWidth),addX);
            int extrema_yMin = Math.min(m_bboxY,addY);
            int extrema_yMax = Math.max((m_bboxY+m_bboxHeight),addY);

            //Step 2: Replace the bbox given the 4 extrema
            m_bboxX=extrema_xMin;
            m_bboxY=extrema_yMin;
            // Example: box [10,10,5,5] plus point (2,20) gives x 2, y 10, width 13, height 10.
            m_bboxWidth=extrema_xMax-extrema_xMin;
            m_bboxHeight=extrema_yMax-extrema_yMin;
        }
        else
        {
            // The first point makes a zero-sized box, so a single point still counts as a bounding
            // box.
            m_bboxX=addX;
            m_bboxY=addY;
            m_bboxWidth=0;
            m_bboxHeight=0;
            m_hasBbox=true;
        }
        if(m_dcAddToBbox.isEnabled(9))
            m_dcAddToBbox.log(9, "new bbox-->["+m_bboxX+" ,"+m_bboxY+" ,"+m_bboxWidth+" ,"+m_bboxHeight+"]");
        m_dcAddToBbox.exit();
    }


    /**
     *
     * This method has to be implemented by the actual XifVector types
     * to draw the vector via the IDrawVector API.
     *
     * @see IDrawVector
     */
    public abstract void draw(IDrawVector draw);

    /**
     *
     * <p> This method writes the XifVector commands in packed format
     * to the output stream (DataOutputStream).
     *
     * @param out The packed form is written to this DataOutputStream.
     * @exception java.io.IOException   any exception that occurs during
     * XifVector output that cannot be recovered.
     *
     */
    public abstract void writePackedForm(DataOutputStream out) throws IOException;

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
    public abstract void readPackedForm(DataInputStream in) throws IOException;

    /**
     *
     * Returns the contents of the XifVector as a <code>StringBuffer</code>
     *
     * @param buf  <code>StringBuffer</code> to be filled with the XifVector definition.
     * @param indent Number of spaces to indent the contents of the line
     * when displayed in the StringBuffer.
     *
     */
    public abstract void toDebugString(StringBuffer buf, int indent);
    /**
     *
     * This method shifts the bounding box by the amount of dx and dy.
     *
     * @param shift a Point that defines the amount of shift in both x and y coordinates
     *
     */
    @Override
    public void shiftElement(Point shift)
    {
        // Only the bounding box origin moves; width and height stay, and m_awtPath and segment
        // points are not shifted here.
        m_bboxX += shift.x;
        m_bboxY += shift.y;
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // Shallow copy: the segment list and the AWT path are shared with the clone.
        return super.clone();
    }

}
