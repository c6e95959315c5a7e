package com.selverix.d2e.transform.component.meta.common.jsl.value;

/**
 * One entry of a PDE FONTS list: a font name and, optionally, the line spacing to use with it,
 * written "(name,spacing)" or "(name)".
 */
public class JslValuePdeFonts implements IJslValue
{
  /**
   * Names of the line-drawing fonts that print forms (rules, boxes and shading) rather than text.
   */
  private static final String[] FORMSX_FONT_NAMES = { "FORMSX", "FORMS$", "ISIPTX" };

  private final JslValueRef m_font;
  private final JslValueSize m_spacing;

  /**
   * A font without a line spacing; the spacing then comes from the font itself.
   */
  public JslValuePdeFonts(JslValueRef font)
  {
    this(font, null);
  }

  public JslValuePdeFonts(JslValueRef font, JslValueSize spacing)
  {
    m_font = font;
    m_spacing = spacing;
  }

  public JslValueRef getFont()
  {
    return m_font;
  }

  /**
   * @return the line spacing given with the font, or null when none was given
   */
  public JslValueSize getSpacing()
  {
    return m_spacing;
  }

  /**
   * Tells whether the font is one of the Xerox forms fonts (FORMSX, FORMS$, ISIPTX), whose
   * characters draw lines and shades and must be interpreted that way.
   */
  public boolean isFormsXFont()
  {
    boolean rc = false;
    // A null font or a null name counts as not a forms font.
    if (m_font != null && m_font.getRef() != null)
    {
      // Blanks around the name are trimmed and case is ignored, so " formsx " matches FORMSX.
      String name = m_font.getRef().trim();
      // The loop stops at the first match, because rc has turned true.
      for (int i = 0; i < FORMSX_FONT_NAMES.length && !rc; i++)
      {
        rc = FORMSX_FONT_NAMES[i].equalsIgnoreCase(name);
      }
    }
    return rc;
  }

  public String toString()
  {
    return "JslValuePdeFonts: " + getJslText();
  }

  public String getJslText()
  {
    StringBuffer sb = new StringBuffer(30);
    sb.append("(");
    sb.append(m_font == null ? "" : m_font.getJslText());
    // Without a spacing no comma is written, so a font alone reads "(FORMSX)". A null font still
    // writes its slot: "()" or "(,spacing)".
    if (m_spacing != null)
    {
      sb.append(",");
      sb.append(m_spacing.getJslText());
    }
    sb.append(")");
    return sb.toString();
  }
}
