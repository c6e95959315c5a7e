package com.selverix.d2e.transform.component.meta.common.jsl.value;

//= Value[OutputCover]  :== BACK | BACK_SEP | BOTH | FRONT | FRONT_SEP | NONE


/** JslValue class for values of JSL keyword OUTPUT COVER
 */
public class JslValueOutputCover implements IJslValue {

  /**
   * The constants differ only in their three flags, but getJslText matches by identity. Only these
   * six instances produce text.
   */
  public static final JslValueOutputCover BACK = new JslValueOutputCover(false,true,false);
  public static final JslValueOutputCover BACK_SEP = new JslValueOutputCover(false,true,true);
  public static final JslValueOutputCover BOTH = new JslValueOutputCover(true,true,false);
  public static final JslValueOutputCover FRONT = new JslValueOutputCover(true,false,false);
  public static final JslValueOutputCover FRONT_SEP = new JslValueOutputCover(true,false,true);
  /**
   * All three flags are false, which means no cover.
   */
  public static final JslValueOutputCover NONE = new JslValueOutputCover(false,false,false);

  private boolean m_front;
  private boolean m_back;
  private boolean m_sep;


  /**
   * Private so that every value is one of the six constants and the identity checks below always
   * match.
   */
  private JslValueOutputCover(boolean frontVal, boolean backVal, boolean sepVal) {
    m_front = frontVal;
    m_back = backVal;
    m_sep = sepVal;
  }

  public boolean getFront() {
    return m_front;
  }

  public boolean getBack() {
    return m_back;
  }

  public boolean getSep() {
    return m_sep;
  }


  /**
   * Method implemented to satisfy base class. Value is formatted in JSL:<br>
   * <code>Value[OutputCover  :== BACK | BACK_SEP | BOTH | FRONT | FRONT_SEP | NONE]</code>
   */
  public String toString() {
    return "JslValueOutputCover: " + getJslText();
  }

  /** Method implemented to satisfy base class. See method 'toString()' above.
   * @return the generated JSL
   */
  public String getJslText() {
    //-
    //- Write the JSL keyword containing this value
    String jslText = "";
    // Identity comparison is used, not a comparison of the flags. Another instance with the same
    // flags would produce an empty string.
    if (this == JslValueOutputCover.BACK) {
      jslText = "BACK";
    } else if (this == JslValueOutputCover.BACK_SEP) {
      // Only the back-with-separator form is written as a parenthesized pair. The front form stays
      // a single token.
      jslText = "(BACK, SEP)";
    } else if (this == JslValueOutputCover.BOTH) {
      jslText = "BOTH";
    } else if (this == JslValueOutputCover.FRONT) {
      jslText = "FRONT";
    } else if (this == JslValueOutputCover.FRONT_SEP) {
      jslText = "FRONT_SEP";
    } else if (this == JslValueOutputCover.NONE) {
      jslText = "NONE";
    }
    return jslText;
  }
}
//= JslValueOutputCover
