package com.selverix.d2e.transform.component.meta.common.jsl.value;

/**
 * One PDE BEGIN position: the vertical offset and the horizontal offset of the first print line of
 * a logical page, written "(vpos, hpos)".
 */
public class JslValuePdeBegin implements IJslValue
{
  private final JslValueSize m_vpos;
  private final JslValueSize m_hpos;

  /**
   * @param vpos the vertical (body) offset, given first as in the JSL
   * @param hpos the horizontal (tag) offset
   */
  public JslValuePdeBegin(JslValueSize vpos, JslValueSize hpos)
  {
    m_vpos = vpos;
    m_hpos = hpos;
  }

  public JslValueSize getVpos()
  {
    return m_vpos;
  }

  public JslValueSize getHpos()
  {
    return m_hpos;
  }

  public String toString()
  {
    return "JslValuePdeBegin: " + getJslText();
  }

  public String getJslText()
  {
    StringBuffer sb = new StringBuffer(30);
    sb.append("(");
    // A missing offset leaves its slot empty rather than failing. For example, a BEGIN with only a
    // horizontal offset reads "(,h)", and one with neither reads "(,)".
    sb.append(m_vpos == null ? "" : m_vpos.getJslText());
    sb.append(",");
    sb.append(m_hpos == null ? "" : m_hpos.getJslText());
    sb.append(")");
    return sb.toString();
  }
}
