package com.selverix.d2e.transform.component.meta.common.jsl.value;

/**
 * One ROUTE/DJDE RTEXT entry: NONE, a reference to a text by name, a bare string constant, or
 * "('text', line|ALL, column, font, status)" giving where and in which font the routing text is
 * printed. Line, column and font index count from 1; missing ones are null.
 */
public class JslValueRouteRtext implements IJslValue
{
  /** RTEXT=NONE: no routing text. **/
  public static final JslValueRouteRtext NONE = new JslValueRouteRtext();

  private final boolean m_isNone;
  private final JslValueRef m_reference;
  private final JslValueString m_stringConstant;
  private final JslValueInt m_line;
  private final boolean m_allLines;
  private final JslValueInt m_column;
  private final JslValueInt m_fontIndex;
  private final JslValueInt m_status;

  /**
   * This constructor is used only for NONE. It is the only one that sets isNone, so NONE can be
   * recognised by isNone() or by identity.
   */
  private JslValueRouteRtext()
  {
    this(true, null, null, null, false, null, null, null);
  }

  /**
   * A routing text given by name.
   */
  public JslValueRouteRtext(JslValueRef reference)
  {
    this(false, reference, null, null, false, null, null, null);
  }

  /**
   * A bare string constant, printed at the default place.
   */
  public JslValueRouteRtext(JslValueString stringConstant)
  {
    this(false, null, stringConstant, null, false, null, null, null);
  }

  /**
   * The full form.
   *
   * @param stringConstant the text
   * @param line the line to print it on, or null
   * @param allLines true when ALL was given instead of a line
   * @param column the column it starts at, or null
   * @param fontIndex the font to print it in, or null
   * @param status the status field, or null
   */
  public JslValueRouteRtext(JslValueString stringConstant, JslValueInt line, boolean allLines,
                            JslValueInt column, JslValueInt fontIndex, JslValueInt status)
  {
    this(false, null, stringConstant, line, allLines, column, fontIndex, status);
  }

  /**
   * Every public form comes through here. A reference and a string constant are never both set.
   */
  private JslValueRouteRtext(boolean isNone, JslValueRef reference, JslValueString stringConstant,
                             JslValueInt line, boolean allLines, JslValueInt column,
                             JslValueInt fontIndex, JslValueInt status)
  {
    m_isNone = isNone;
    m_reference = reference;
    m_stringConstant = stringConstant;
    m_line = line;
    m_allLines = allLines;
    m_column = column;
    m_fontIndex = fontIndex;
    m_status = status;
  }

  public boolean isNone()
  {
    return m_isNone;
  }

  /**
   * @return true when the text is given by name rather than as a constant
   */
  public boolean isReference()
  {
    // Only the by-name constructor sets a reference, so this is false for NONE and for string
    // constants.
    return m_reference != null;
  }

  public JslValueString getStringConstant()
  {
    return m_stringConstant;
  }

  public JslValueInt getLine()
  {
    return m_line;
  }

  public JslValueInt getColumn()
  {
    return m_column;
  }

  public JslValueInt getFontIndex()
  {
    return m_fontIndex;
  }

  public String toString()
  {
    return "JslValueRouteRtext: " + getJslText();
  }

  public String getJslText()
  {
    // The checks run in this order: NONE, then a reference, and only then the text with its
    // fields.
    if (m_isNone)
    {
      return "NONE";
    }
    if (m_reference != null)
    {
      return m_reference.getJslText();
    }
    // When only the text was given, it is written bare, without parentheses. If the text is
    // missing too, the result is an empty string.
    if (m_line == null && !m_allLines && m_column == null && m_fontIndex == null && m_status == null)
    {
      return m_stringConstant == null ? "" : m_stringConstant.getJslText();
    }
    StringBuffer sb = new StringBuffer(40);
    sb.append("(");
    sb.append(m_stringConstant == null ? "" : m_stringConstant.getJslText());
    sb.append(",");
    // ALL takes the line slot in place of a number. With neither, the slot stays empty: a text
    // with only column 5 gives "(text,,5)".
    if (m_allLines)
    {
      sb.append("ALL");
    }
    else if (m_line != null)
    {
      sb.append(m_line.getJslText());
    }
    // Unset fields at the end are dropped, but unset fields in the middle keep an empty slot. For
    // example, column and status without a font give "(text,line,col,,status)".
    JslValueInt[] rest = { m_column, m_fontIndex, m_status };
    int last = rest.length - 1;
    while (last >= 0 && rest[last] == null)
    {
      last--;
    }
    for (int i = 0; i <= last; i++)
    {
      sb.append(",");
      if (rest[i] != null)
      {
        sb.append(rest[i].getJslText());
      }
    }
    sb.append(")");
    return sb.toString();
  }
}
