package com.selverix.d2e.transform.component.meta.common.jsl.value;

import java.util.ArrayList;

/**
 * The RTEXT entries of a ROUTE or DJDE statement, one per RTEXT assignment, in the order written.
 */
public class JslValueRouteRtextArray implements IJslValue, ICumulativeJslValue
{
  private final ArrayList m_rtexts = new ArrayList();

  public JslValueRouteRtextArray()
  {
  }

  /**
   * Adds the next entry; a null entry (from a parse error) is left out.
   */
  public void addRtext(JslValueRouteRtext rtext)
  {
    if (rtext != null)
    {
      m_rtexts.add(rtext);
    }
  }

  /**
   * @return the entries as JslValueRouteRtext, in the order written
   */
  public ArrayList getRtexts()
  {
    return m_rtexts;
  }

  public String toString()
  {
    // toString shows every entry under the keyword RTEXT, indented one level.
    return "JslValueRouteRtextArray: " + getJslText("RTEXT", 1);
  }

  /**
   * The first entry alone; the whole list needs the cumulative form.
   */
  public String getJslText()
  {
    // An empty list reads as NONE here. The cumulative form below gives an empty string for it
    // instead.
    return m_rtexts.isEmpty() ? "NONE" : ((JslValueRouteRtext)m_rtexts.get(0)).getJslText();
  }

  /**
   * One "keyword=entry" per entry, each after the first on a new line at the given indent level.
   */
  public String getJslText(String keyword, int indentLevel)
  {
    StringBuffer sb = new StringBuffer(80);
    // Each entry is written as its own "RTEXT=..." assignment. An empty list writes no assignment
    // at all.
    for (int i = 0; i < m_rtexts.size(); i++)
    {
      if (i > 0)
      {
        // The comma goes before the line break, so every entry but the last ends with one.
        sb.append(",");
        sb.append(NEWLINE);
        for (int j = 0; j < indentLevel; j++)
        {
          sb.append(INDENT_STRING);
        }
      }
      sb.append(keyword);
      sb.append("=");
      sb.append(((JslValueRouteRtext)m_rtexts.get(i)).getJslText());
    }
    return sb.toString();
  }
}
