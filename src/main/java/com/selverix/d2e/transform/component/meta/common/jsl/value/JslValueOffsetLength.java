package com.selverix.d2e.transform.component.meta.common.jsl.value;

//*****************************************************************************
// offset_length  ::= Value[Int], Value[Int] | 'NONE'                               
//*****************************************************************************

/**
 * Use this class to combine a JSL offset & length value pair into a single IJslValue. An instance of this class
 * represents one set of offset-length values.
 * <p>
 * JSL: <blockquote>
 * 
 * <pre>
 *   (Offset, Length) | NONE 
 *   e.g., (30,180) or NONE
 * </pre>
 * 
 * </blockquote>
 */
public class JslValueOffsetLength implements IJslValue {

  /**
   * Shared NONE instance. Offset and length stay null, so only the NONE branch may render it.
   */
  public static final JslValueOffsetLength NONE = new JslValueOffsetLength(true);

  private JslValueInt m_offset;

  private JslValueInt m_length;

  private boolean m_none = false;

  /**
   * Constructor for 'NONE' forms
   */
  public JslValueOffsetLength(boolean val) {
    m_none = val;
  }

  /**
   * Both values must be non-null, because getJslText dereferences them without a check.
   */
  public JslValueOffsetLength(JslValueInt offset, JslValueInt length) {
    m_offset = offset;
    m_length = length;
    m_none = false;
  }

  public JslValueInt getOffset() {
    return m_offset;
  }

  public JslValueInt getLength() {
    return m_length;
  }

  /**
   * Returns a description containing the generated JSL.
   */
  public String toString() {
    return "JslValueOffsetLength: " + getJslText();
  }

  /**
   * Method implemented to satisfy base class.
   * 
   * @return the generated JSL
   */
  public String getJslText() {
    StringBuffer buff = null;
    String result = null;
    if (m_none) {
      result = "NONE";
    } else {
      // For example, an offset of 30 and a length of 180 give (30, 180).
      result = "(" + m_offset.getJslText() + ", " + m_length.getJslText() + ")";
    }

    return result;
  }
}

// = JslValueOffsetLength
