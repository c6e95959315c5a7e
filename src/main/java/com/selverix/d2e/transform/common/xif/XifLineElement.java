package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.mfct.MfctColor;

import java.util.ArrayList;

public class XifLineElement extends XifGraphicElement {

  private LinePattern   m_linePattern;
  private boolean       m_isTextUnderline;

  /**
   * Constructor
   */
  public XifLineElement(int x, int y, int width, int height, MfctColor color) {
    super(x, y, width, height, color);
  }


  /**
   * Return the type id of this XifElement.
   * @return An integer identifying the element type.
   */
  public int  getType () {
    // Fixed type id for line elements; XifLineElementRef reports the type of its root element
    // instead.
    return 1;
  }


  /**
   * Retrieves a formatted String representation of this object.
   *
   * @return A formatted string representation of this object.
   */
  public String toString () {
    return getClass().getName()+"["+super.toString()+"]";
  }


  /**
   * Aggregate a line pattern definition to this line element.
   *
   * @param lp    The line pattern element
   */
  public void setLinePattern (LinePattern lp) {
    m_linePattern = lp;
  }


  /**
   * Allow access to the line pattern that might be assigned to this
   * line element. If no line pattern is present then this method returns null.
   * @return The aggregated line pattern or null.
   */
  public LinePattern getLinePattern () {
    return m_linePattern;
  }


  /**
   * Allow a quick conversion of the line to a collection of line segments
   * according to the line pattern definitions.
   * If no line pattern is assigned to this line, then no line segments are
   * generated and hence, the return value is '<code>null</code>'.
   * @return An array containing the line segments that this line was resolved
   *         to or <code>null</code> if no line pattern is defined.
   */
  public XifLineElement[] getLinePatternAsLines () {
    // Null, not an empty array, is returned when no pattern is set; callers must tell the two
    // cases apart.
    XifLineElement[] arr = null;
    ArrayList list = new ArrayList();
    if (hasLinePattern()) {
      int draw = m_linePattern.getDrawAmount();
      int skip = m_linePattern.getSkipAmount();
      MfctColor color = getColor();
      // A box that is wider than high is split along x; a square box or one that is higher than
      // wide is split along y.
      if (m_linePattern.isSolidLine()) {
        // a solid line is a single segment covering the whole box.
        list.add(new XifLineElement(m_bboxX,m_bboxY,m_bboxWidth,m_bboxHeight,color));
      } else if (m_bboxHeight < m_bboxWidth) {
        // handle horizontal lines.
        int l = m_bboxWidth + m_bboxX;
        // Each segment starts draw+skip after the previous one, e.g. x=0, width 10, draw 3, skip 2
        // gives segments at 0 and 5. The last segment keeps the full draw length and can run past
        // the end of the box. A solid pattern is handled above as one segment.
        for (int x=m_bboxX; x < l; x += draw+skip) {
          XifLineElement le;
          le = new XifLineElement(x,m_bboxY,draw,m_bboxHeight,color);
          list.add(le);
        }
      } else {
        // handle vertical lines.
        int l = m_bboxHeight + m_bboxY;
        for (int y=m_bboxY; y < l; y += draw+skip) {
          XifLineElement le;
          le = new XifLineElement(m_bboxX,y,m_bboxWidth,draw,color);
          list.add(le);
        }
      }
      // The segments take over the color but not the pattern or the underline flag of this line.
      arr = (XifLineElement[])list.toArray(new XifLineElement[0]);
    }
    return arr;
  }


  /**
   * Tells whether this line element has a line pattern definition aggregated.
   * @return <code>true</code> if this line element has a line pattern
   *         definition aggregated.
   */
  public boolean hasLinePattern () {
    return m_linePattern != null;
  }


  /**
   * Set the underline property of this line element, telling whether
   * this line underlines text.
   *
   * @param value  The value to set.
   */
  public void setIsTextUnderline (boolean value) {
    m_isTextUnderline = value;
  }


  /**
   * Return the underline property of this element.
   * @see #setIsTextUnderline
   */
  public boolean isTextUnderline () {
    return m_isTextUnderline;
  }


  /**
   * The line-pattern of a line element describes a dashed line by the
   * amount drawn and the amount skipped in each repetition.
   * A pattern with both amounts zero describes a solid line.
   *
   * @see #getLinePattern
   * @see #getLinePatternAsLines
   */
  public static class LinePattern {
    /**
     * Both amounts default to 0, so a new pattern counts as a solid line.
     */
    private int m_drawAmount;
    private int m_skipAmount;

    /**
     * Sets the draw amount for this line pattern.
     * @param amount The draw amount as integer.
     */
    public void setDrawAmount (int amount) {
      m_drawAmount = amount;
    }
    
    /**
     * Retrieves the draw amount for this line pattern.
     * @return The draw amount as integer.
     */
    public int getDrawAmount () {
      return m_drawAmount;
    }

    /**
     * Sets the skip amount for this line pattern.
     * @param amount The skip amount as integer.
     */
    public void setSkipAmount (int amount) {
      m_skipAmount = amount;
    }
    
    
    /**
     * Retrieves the skip amount for this line pattern.
     * @return The skip amount as integer.
     */
    public int getSkipAmount () {
      return m_skipAmount;
    }
    
    
    /**
     * Tells whether this line pattern describes a solid line.
     * @return <code>true</code> if this line pattern describes a solid 
     *         line; <code>false</code> otherwise.
     */
    public boolean isSolidLine () {
      return (m_drawAmount == 0 && m_skipAmount == 0);
    }

    /**
     * Returns a string representation of this line pattern.
     * If this pattern defines a solid line only the keyword <code>solid</code> 
     * is returned, otherwise the draw- and skip-amount are "printed".
     *
     * @return The string describing this line pattern. 
     */
    public String toString () {
      if (isSolidLine()) {
        return "LinePattern: solid"; 
      } else {
        return "LinePattern: "+m_drawAmount+"x"+m_skipAmount;
      }
    }

    /**
     * Tells whether this line pattern is deemed to be equal to the given arg.
     * @return <code>true</code> if this line pattern is deemed to be equal to 
     *         the given argument; <code>false</code> otherwise.
     * @param obj   The line pattern to match.
     */
    public boolean equals(Object obj) {
      // Equality compares only the two amounts; hashCode is not overridden, so equal patterns can
      // land in different hash buckets.
      boolean result = (obj != null && obj instanceof LinePattern);
      if (result) {
        LinePattern lp = (LinePattern)obj;
        result = (lp.m_drawAmount == m_drawAmount && lp.m_skipAmount == m_skipAmount);
      }
      return result;
    }

  } // LinePattern


  // - - - XifElement implementation - - - - - - - - - - - - - - - - - - - -

  public void saveIntoParm (ParmHandler handler) throws ParmException {
    // Nothing beyond the graphic element data is saved, so the line pattern and underline flag are
    // not written into the parm.
    super.saveIntoParm(handler);
  }

  // - - - Color Depth Information - - - - - - - - - - - - - - - - - - - - -
  public XifColorDepthEnum getColorDepth() {

    MfctColor color = getColor();

    // A missing color is treated as black-and-white.
    if (color == null || color.equals(MfctColor.BLACK) || color.equals(MfctColor.WHITE))
    {
      return XifGraphicElement.XifColorDepthEnum.BLACKWHITE;
    }

    //
    // If the color is not BLACK or WHITE then it could either be a grayscale or full color.
    // Checking for this depends on the fact that grayscale colors have the same value
    // for cyan, magenta, and yellow components.
    //
    if (color.getCyan() == color.getMagenta() && color.getMagenta() == color.getYellow())
    {
      return XifGraphicElement.XifColorDepthEnum.GRAYSCALE;
    }

    return XifGraphicElement.XifColorDepthEnum.FULLCOLOR;
  }


}
