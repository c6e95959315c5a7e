package com.selverix.d2e.transform.component.meta.common.jsl.value;

import java.util.ArrayList;

/**
 * The BEGIN positions of a PDE, one per logical page, in the order written.
 */
public class JslValuePdeBeginArray implements IJslValue
{
  /**
   * The BEGIN of the standard format FMT1, which applies when a PDE gives no BEGIN: 0.18 inch
   * vertically and 0.66 inch horizontally.
   */
  public static final JslValuePdeBeginArray DEFAULT_ARRAY = new JslValuePdeBeginArray();
  /**
   * This array is filled once at class load and shared by every PDE without a BEGIN. Anything
   * added to it later changes that default for all pages.
   */
  static
  {
    DEFAULT_ARRAY.addBegin(new JslValuePdeBegin(new JslValueSize(.18f, JslValueSize.IN),
                                                new JslValueSize(.66f, JslValueSize.IN)));
  }

  private final ArrayList m_begins = new ArrayList();

  public JslValuePdeBeginArray()
  {
  }

  /**
   * Adds the next logical page's position; a null begin (from a parse error) is left out.
   */
  public void addBegin(JslValuePdeBegin begin)
  {
    if (begin != null)
    {
      m_begins.add(begin);
    }
  }

  /**
   * @return the positions as JslValuePdeBegin entries, first logical page first
   */
  public ArrayList getBegins()
  {
    // This is the live list, not a copy, so changes made through it change this array.
    return m_begins;
  }

  public String toString()
  {
    return "JslValuePdeBeginArray: " + getJslText();
  }

  /**
   * One position is written "(v,h)", several "((v,h),(v,h))".
   */
  public String getJslText()
  {
    // A single position is written without the outer parentheses. An empty array falls through the
    // loop and gives "()".
    if (m_begins.size() == 1)
    {
      return ((JslValuePdeBegin)m_begins.get(0)).getJslText();
    }
    StringBuffer sb = new StringBuffer(80);
    sb.append("(");
    for (int i = 0; i < m_begins.size(); i++)
    {
      if (i > 0)
      {
        sb.append(",");
      }
      sb.append(((JslValuePdeBegin)m_begins.get(i)).getJslText());
    }
    sb.append(")");
    return sb.toString();
  }
}
