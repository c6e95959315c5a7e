package com.selverix.d2e.transform.component.meta.common.jsl.value;

/**
 * The ASSIGN lists of a PCC statement: for each carriage control byte (0 to 255) the action
 * written for it, such as "SK1P" (skip to channel 1, then print), "SP2P" or "OVRSTAMP". Repeated
 * ASSIGN assignments add to the one table; a later action for the same byte replaces the earlier.
 */
public class JslValuePccAssign implements IJslValue, ICumulativeJslValue
{
  private final String[] m_cclns = new String[256];

  public JslValuePccAssign()
  {
  }

  /**
   * Records the action for one control byte.
   *
   * @param controlByte the control byte, 0 to 255
   * @param action the action as written, e.g. "SK1P"
   */
  public void addAssign(int controlByte, String action)
  {
    // The mask folds a signed byte onto its slot, so -15 lands on 241 (X'F1'), and 256 would land
    // on 0.
    m_cclns[controlByte & 0xff] = action;
  }

  /**
   * @return the actions indexed by control byte; bytes with no action hold null
   */
  public String[] getAllCclns()
  {
    return m_cclns;
  }

  public String toString()
  {
    return "JslValuePccAssign: " + getJslText("ASSIGN", 1);
  }

  /**
   * Every run of consecutive bytes is one assignment, e.g. "(X'F1',(SK1P),(SP2P))".
   */
  public String getJslText()
  {
    return getJslText("ASSIGN", 0);
  }

  /**
   * Writes one "keyword=(X'hh',(action),(action)...)" per run of consecutive control bytes; the
   * runs after the first go on new lines at the given indent level.
   */
  public String getJslText(String keyword, int indentLevel)
  {
    StringBuffer sb = new StringBuffer(200);
    boolean isFirst = true;
    int i = 0;
    // Actions at X'40', X'F1' and X'F2' give two runs: "ASSIGN=(X'40',(a))," and then, on a new
    // line, "ASSIGN=(X'F1',(b),(c))". An empty table gives an empty string.
    while (i < m_cclns.length)
    {
      if (m_cclns[i] == null)
      {
        i++;
        continue;
      }
      if (!isFirst)
      {
        sb.append(",");
        sb.append(NEWLINE);
        for (int j = 0; j < indentLevel; j++)
        {
          sb.append(INDENT_STRING);
        }
      }
      isFirst = false;
      sb.append(keyword);
      sb.append("=(X'");
      String hex = Integer.toHexString(i).toUpperCase();
      // Pads to two hex digits, so 5 becomes "05".
      if (hex.length() < 2)
      {
        sb.append('0');
      }
      sb.append(hex);
      sb.append("'");
      while (i < m_cclns.length && m_cclns[i] != null)
      {
        sb.append(",(");
        sb.append(m_cclns[i]);
        sb.append(")");
        i++;
      }
      sb.append(")");
    }
    return sb.toString();
  }
}
