/*
 * Models the OUTPUT GRAPHICS keyword value as a closed set of six shared constants, each pairing a
 * mode keyword with a no-substitution flag. Because the constructor is private, callers use these
 * constants and compare them by identity. getJslText chooses its text from which constant it is,
 * not from the two fields.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;

//= OutputGraphics             ::= 'BATCH'|'MOVE'|'NO'|'YES' [, NOSUB] ?

/** JslValue class for JSL keyword OutputGraphics
 */
public class JslValueOutputGraphics implements IJslValue {

  /**
   * Only YES and MOVE have a NOSUB variant; BATCH and NO are built with the flag false.
   */
  public static final JslValueOutputGraphics BATCH = new JslValueOutputGraphics(JslKeyword.BATCH,false);
  public static final JslValueOutputGraphics YES_NOSUB = new JslValueOutputGraphics(JslKeyword.YES,true);
  public static final JslValueOutputGraphics YES = new JslValueOutputGraphics(JslKeyword.YES,false);
  public static final JslValueOutputGraphics NO = new JslValueOutputGraphics(JslKeyword.NO,false);
  public static final JslValueOutputGraphics MOVE = new JslValueOutputGraphics(JslKeyword.MOVE,false);
  public static final JslValueOutputGraphics MOVE_NOSUB = new JslValueOutputGraphics(JslKeyword.MOVE,true);

  private JslKeyword m_mode;
  private boolean m_noSubstitution;

  
  /**
   * Private, so the six constants above are the only instances that can exist.
   */
  private JslValueOutputGraphics(JslKeyword mode, boolean noSubstitution) {
    m_mode = mode;
    m_noSubstitution = noSubstitution;
  }

  public JslKeyword getMode() {
    return m_mode;
  }

  public boolean noSubstitution() {
    return m_noSubstitution;
  }
  

  /**
   * Returns a description containing the generated JSL.
   */
  public String toString() {
    return "JslValueOutputGraphics: " + getJslText();
  }

  /** Method implemented to satisfy base class.
   * @return the generated JSL
   */
  public String getJslText() {
    //-
    //- Write the JSL keyword containing this value
    String jslText = "";
    // Identity tests work because only the six constants exist, and each matches exactly one
    // branch, so the empty default is not reached. A NOSUB constant is written as a parenthesized
    // pair, for example YES_NOSUB gives (YES, NOSUB).
    if (this == JslValueOutputGraphics.BATCH) {
      jslText = "BATCH";
    } else if (this == JslValueOutputGraphics.MOVE) {
      jslText = "MOVE";
    } else if (this == JslValueOutputGraphics.MOVE_NOSUB) {
      jslText = "(MOVE, NOSUB)";
    } else if (this == JslValueOutputGraphics.NO) {
      jslText = "NO";
    } else if (this == JslValueOutputGraphics.YES) {
      jslText = "YES";
    } else if (this == JslValueOutputGraphics.YES_NOSUB) {
      jslText = "(YES, NOSUB)";
    }
    return jslText;
  }
}
//= JslValueOutputGraphics
