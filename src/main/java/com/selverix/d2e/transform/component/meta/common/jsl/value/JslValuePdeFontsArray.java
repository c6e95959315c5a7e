package com.selverix.d2e.transform.component.meta.common.jsl.value;

import java.util.ArrayList;

/**
 * The fonts of a PDE (or of a DJDE FONTS), in the order written: font index 0 is the first.
 * Repeated FONTS assignments add to one array; the fonts of the latest assignment alone are kept
 * apart as well, because a DJDE's font/ink list takes only those.
 */
public class JslValuePdeFontsArray implements IJslValue
{
  /**
   * The font list of the standard format FMT1, which applies when a PDE gives no FONTS: L0112B
   * at 8.1 lines per inch.
   */
  public static final JslValuePdeFontsArray DEFAULT_ARRAY = new JslValuePdeFontsArray();
  /**
   * This array is built once at class load and shared. Its single entry makes font index 0 L0112B
   * on every page that falls back to it.
   */
  static
  {
    DEFAULT_ARRAY.addFont(new JslValuePdeFonts(new JslValueRef("L0112B"), new JslValueSize(8.1f, JslValueSize.LPI)));
  }

  private final ArrayList m_allFonts = new ArrayList();
  /**
   * This stays null until it is set. It is a separate array, so getAllFonts of this object still
   * holds the fonts of every assignment.
   */
  private JslValuePdeFontsArray m_fontsInCurrentAssignment = null;

  public JslValuePdeFontsArray()
  {
  }

  /**
   * Adds the next font; a null entry (from a parse error) is left out.
   */
  public void addFont(JslValuePdeFonts font)
  {
    if (font != null)
    {
      m_allFonts.add(font);
    }
  }

  /**
   * @return every font as JslValuePdeFonts entries, index 0 first
   */
  public ArrayList getAllFonts()
  {
    // This is the live list, not a copy. Adding through it changes this array, and for
    // DEFAULT_ARRAY that means the shared default.
    return m_allFonts;
  }

  public void setFontsInCurrentAssignment(JslValuePdeFontsArray fonts)
  {
    m_fontsInCurrentAssignment = fonts;
  }

  /**
   * @return the fonts of the latest FONTS assignment alone, or null when none was parsed
   */
  public JslValuePdeFontsArray getFontsInCurrentAssignment()
  {
    return m_fontsInCurrentAssignment;
  }

  public String toString()
  {
    return "JslValuePdeFontsArray: " + getJslText();
  }

  /**
   * Written as a list of entries, e.g. "((L0112B,8.1 LPI),(FORMSX))", which the FONTS assignment
   * reads back entry by entry.
   */
  public String getJslText()
  {
    StringBuffer sb = new StringBuffer(80);
    sb.append("(");
    // Unlike BEGIN, a single font keeps the outer parentheses, "((L0112B))". An empty array gives
    // "()".
    for (int i = 0; i < m_allFonts.size(); i++)
    {
      if (i > 0)
      {
        sb.append(",");
      }
      sb.append(((JslValuePdeFonts)m_allFonts.get(i)).getJslText());
    }
    sb.append(")");
    return sb.toString();
  }
}
