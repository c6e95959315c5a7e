package com.selverix.d2e.transform.component.meta.common.jsl.value;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;

/**
 * The DEFAULT of a PCC statement: either one of the predefined printer control tables (ANSI,
 * IBM1403, XEROX, NONE, ...), or the action taken on a byte with no assignment (OVR, TOF or IGN)
 * together with the name of the PCC whose table to use.
 */
public class JslValuePccDefault implements IJslValue
{
  private final JslKeyword m_pccType;
  private final JslKeyword m_eofAction;
  private final String m_pccName;

  /**
   * A predefined printer control table.
   */
  public JslValuePccDefault(JslKeyword pccType)
  {
    m_pccType = pccType;
    m_eofAction = null;
    m_pccName = null;
  }

  /**
   * An action for unassigned bytes plus the PCC name (which may be empty).
   */
  public JslValuePccDefault(JslKeyword eofAction, String pccName)
  {
    m_pccType = null;
    m_eofAction = eofAction;
    // The name is kept as given, empty included; getJslText drops an empty one.
    m_pccName = pccName;
  }

  /**
   * @return the predefined printer control table (ANSI, IBM1403, ...), or null when the DEFAULT
   *         names an action for unassigned bytes instead
   */
  public JslKeyword getPccType()
  {
    return m_pccType;
  }

  /**
   * @return the action for bytes with no assignment (OVR, TOF or IGN), or null for a predefined
   *         table
   */
  public JslKeyword getEofAction()
  {
    return m_eofAction;
  }

  /**
   * @return the name of the PCC whose table applies together with the action; may be null or
   *         empty
   */
  public String getPccName()
  {
    return m_pccName;
  }

  public String toString()
  {
    return "JslValuePccDefault: " + getJslText();
  }

  /**
   * A printer type is written bare ("ANSI"), an action with a name as "(OVR,NAME)".
   */
  public String getJslText()
  {
    // A non-null table type is written alone, and the action and name are then ignored.
    if (m_pccType != null)
    {
      return m_pccType.getJslText();
    }
    StringBuffer sb = new StringBuffer(20);
    sb.append("(");
    // A null action leaves its position empty, so no action with name X gives "(,X)".
    if (m_eofAction != null)
    {
      sb.append(m_eofAction.getJslText());
    }
    // A null or empty name is left out, so OVR without a name gives "(OVR)".
    if (m_pccName != null && m_pccName.length() > 0)
    {
      sb.append(",");
      sb.append(m_pccName);
    }
    sb.append(")");
    return sb.toString();
  }
}
