package com.selverix.d2e.transform.component.meta.common.jsl.value;

import java.util.ArrayList;

/**
 * The SEFMAP entries of a SEFFNT statement or a DJDE, each mapping a font to its SEF counterpart,
 * in the order written.
 */
public class JslValueSeffntSefmapArray implements IJslValue, ICumulativeJslValue
{
  private final ArrayList m_entries = new ArrayList();

  public JslValueSeffntSefmapArray()
  {
  }

  public String toString()
  {
    // toString shows every entry under the keyword SEFMAP, indented one level.
    return "JslValueSeffntSefmapArray: " + getJslText("SEFMAP", 1);
  }

  /**
   * The first entry alone; the whole list needs the cumulative form.
   */
  public String getJslText()
  {
    // An empty list gives an empty string, unlike the RTEXT array, which writes NONE.
    return m_entries.isEmpty() ? "" : ((IJslValue)m_entries.get(0)).getJslText();
  }

  /**
   * One "keyword=entry" per entry, each after the first on a new line at the given indent level.
   */
  public String getJslText(String keyword, int indentLevel)
  {
    StringBuffer sb = new StringBuffer(80);
    // The layout matches the RTEXT array: "SEFMAP=a,", a line break, the indent, then "SEFMAP=b".
    for (int i = 0; i < m_entries.size(); i++)
    {
      if (i > 0)
      {
        sb.append(",");
        sb.append(NEWLINE);
        for (int j = 0; j < indentLevel; j++)
        {
          sb.append(INDENT_STRING);
        }
      }
      sb.append(keyword);
      sb.append("=");
      sb.append(((IJslValue)m_entries.get(i)).getJslText());
    }
    return sb.toString();
  }
}
