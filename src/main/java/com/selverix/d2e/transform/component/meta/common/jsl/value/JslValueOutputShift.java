package com.selverix.d2e.transform.component.meta.common.jsl.value;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;

/**
 * ::= 'YES' | 'NO' | Value[Size], Value[Size] 
 */


public class JslValueOutputShift implements IJslValue {
  
  /**
   * Defaults in dots: the front shifts by +75 and the back by -75, or both by 0 for NO.
   */
  private static JslValueSize DEFAULT_FRONT_SHIFT = new JslValueSize(75, JslValueSize.DOTS);
  private static JslValueSize DEFAULT_BACK_SHIFT = new JslValueSize(-75, JslValueSize.DOTS);
  private static JslValueSize DEFAULT_NO_SHIFT = new JslValueSize(0, JslValueSize.DOTS);
  
  private JslValueSize m_frontShift;
  private JslValueSize m_backShift;
  private JslKeyword m_yesNo;


  /**
   * Create an instance using front and back shifts in dots
   * @param frontValue shift for front pages, or null for the default
   * @param backValue shift for back pages, or null for the default
   */
  public JslValueOutputShift(JslValueInt frontValue, JslValueInt backValue) 
  {
    // A null argument takes the default for that side only, so the two sides can mix explicit and
    // default shifts.
    m_frontShift = (frontValue==null?DEFAULT_FRONT_SHIFT:new JslValueSize(frontValue.getValue(), JslValueSize.DOTS));
    m_backShift = (backValue==null?DEFAULT_BACK_SHIFT:new JslValueSize(backValue.getValue(), JslValueSize.DOTS));
    m_yesNo=null;
  }
  
  /**
   * Create an instance of the spepcial cases: Keywords NO and YES 
   * @param keyword JslKeyword value of keyword
   */
  public JslValueOutputShift(IJslValue keyword) {
    if (keyword == JslKeyword.YES) {
      m_yesNo = JslKeyword.YES;
      m_frontShift = DEFAULT_FRONT_SHIFT;
      m_backShift  = DEFAULT_BACK_SHIFT;
    }
    else if (keyword == JslKeyword.NO) {
      m_yesNo = JslKeyword.NO;
      m_frontShift = DEFAULT_NO_SHIFT;
      m_backShift  = DEFAULT_NO_SHIFT;
    }
  }

  public JslValueSize getFrontShift() {
    return m_frontShift;
  }
  
  public JslValueSize getBackShift() {
    return m_backShift;
  }
  
  /** Assume every first and every odd page after is front
   *  @param pagenum page number
   *  @return shift for the specified page
   */
  public JslValueSize getShiftForPage(int pagenum) {
    // Page 0 and odd pages use the front shift, and even pages from 2 up use the back shift. For
    // example, page 3 uses the front shift and page 4 the back.
    return (pagenum == 0 || pagenum % 2 == 1 ? getFrontShift() : getBackShift());
  }
  
  /**
   * Returns a description containing the generated JSL.
   */
  public String toString() {
    return "JslValueOutputShift: " + getJslText();
  }

  /** Method implemented to satisfy base class.
   *  @return the generated JSL
   */
  public String getJslText() {
    // m_yesNo is null only for the numeric constructor, which always sets both shifts.
    if (m_yesNo == null)
    return "(" + m_frontShift.getJslText() +"," + m_backShift.getJslText() + ")";
    return m_yesNo.getJslText();  // either of YES and NO
  }

}
//= class JslValueOutputShift
