/*
 * Represents an OUTPUT PAPERSIZE value, either as one of five named standard sizes or as a custom
 * pair of sizes. Each standard size stores its keyword together with its width and height in
 * inches. The flag set by the chosen constructor decides whether getJslText writes the keyword or
 * the parenthesized pair. getXSize and getYSize return the stored sizes in both cases.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;

//=============================================================================
// OutputPapersize                 ::= PdlKeyword | Size, Size  
//=============================================================================

/** This class represents the VALUE[OutputPapersize] value in the JSL grammar 
 */
public class JslValueOutputPapersize implements IJslValue {

  /**
   * Width comes first and height second, both in inches; for example, USLETTER is 8.5 wide by 11.0
   * high.
   */
  public static final JslValueOutputPapersize A3 = new JslValueOutputPapersize(JslKeyword.A3, new JslValueSize(11.69f, JslValueSize.IN), new JslValueSize(16.54f, JslValueSize.IN));
  public static final JslValueOutputPapersize A4 = new JslValueOutputPapersize(JslKeyword.A4, new JslValueSize(8.27f, JslValueSize.IN), new JslValueSize(11.69f, JslValueSize.IN));
  public static final JslValueOutputPapersize B4 = new JslValueOutputPapersize(JslKeyword.B4, new JslValueSize(10.12f, JslValueSize.IN), new JslValueSize(14.33f, JslValueSize.IN));
  public static final JslValueOutputPapersize USLEGAL = new JslValueOutputPapersize(JslKeyword.USLEGAL, new JslValueSize(8.5f, JslValueSize.IN), new JslValueSize(14.0f, JslValueSize.IN));
  public static final JslValueOutputPapersize USLETTER = new JslValueOutputPapersize(JslKeyword.USLETTER, new JslValueSize(8.5f, JslValueSize.IN), new JslValueSize(11.0f, JslValueSize.IN));
  
  private boolean m_isCustom = false;
  private JslKeyword m_standardType;
  private JslValueSize m_xSize;
  private JslValueSize m_ySize;


  /**
   * Constructor For standard paper size
   */
  private JslValueOutputPapersize(JslKeyword standardPaperSize, JslValueSize xSize, JslValueSize ySize) {
    // Standard sizes keep the keyword for output and the sizes for callers that ask for
    // dimensions.
    m_isCustom = false;
    m_standardType = standardPaperSize;
    m_xSize = xSize;
    m_ySize = ySize;
  }

  /** Constructor For custom paper size
   * @param xSize
   * @param ySize
   */
  public JslValueOutputPapersize(JslValueSize xSize, JslValueSize ySize) {
    // Custom sizes leave m_standardType null, and the flag keeps getJslText from using it.
    m_isCustom = true;
    m_xSize = xSize;
    m_ySize = ySize;
  }

  public JslValueSize getXSize() {
    return m_xSize;
  }

  public JslValueSize getYSize() {
    return m_ySize;
  }
  /**
   * Returns a description containing the generated JSL.
   */

  public String toString() {
    return "JslValueOutputPapersize: " + getJslText();
  }
  
  public String getJslText() {

    //-
    //- Write the JSL 
    if (m_isCustom) {
    // Writes an opening parenthesis, the x size text, a comma with no space, the y size text and a
    // closing parenthesis, each size formatted by JslValueSize.
    return "(" + m_xSize.getJslText() + "," + m_ySize.getJslText() + ")";
    }
    // The standard form writes only the keyword; its stored dimensions are not emitted.
    return m_standardType.getJslText();

  }

}
//= JslValueOutputPapersize
