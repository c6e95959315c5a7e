package com.selverix.d2e.transform.component.meta.common.jsl.value;

/**
 * A reference to another JSL object by its name, for example the PDE name in FORMAT=PDE1 or a
 * font name in FONTS=(L0112B).
 */
public class JslValueRef implements IJslValue
{
  private final String m_ref;

  public JslValueRef(String ref)
  {
    m_ref = ref;
  }

  /**
   * @return the referenced name as written in the JSL
   */
  public String getRef()
  {
    return m_ref;
  }

  public String toString()
  {
    return "JslValueRef: " + getJslText();
  }

  /**
   * A name is written as it stands, without quotes.
   */
  public String getJslText()
  {
    // A null name is returned as null, not as an empty string, so toString then shows
    // "JslValueRef: null".
    return m_ref;
  }
}
