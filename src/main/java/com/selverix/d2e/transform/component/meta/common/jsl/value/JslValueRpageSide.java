package com.selverix.d2e.transform.component.meta.common.jsl.value;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;

/**
 * The SIDE of an RPAGE (or DJDE): on which side a new report page starts (NUFRONT, NUBACK, BACK,
 * NEXT) and whether it is offset in the stacker (OFFSET, NOFFSET).
 */
public class JslValueRpageSide implements IJslValue
{
  /** SIDE=(NUFRONT,NOFFSET), the value when none is written. **/
  public static final JslValueRpageSide DEFAULT = new JslValueRpageSide(JslKeyword.NUFRONT, JslKeyword.NOFFSET);

  private final JslKeyword m_side;
  private final JslKeyword m_offset;

  public JslValueRpageSide(JslKeyword side, JslKeyword offset)
  {
    m_side = side;
    m_offset = offset;
  }

  public String toString()
  {
    return "JslValueRpageSide: " + getJslText();
  }

  public String getJslText()
  {
    // Both parts are always written, e.g. "(NUFRONT,NOFFSET)" for DEFAULT. Neither side nor offset
    // may be null here.
    return "(" + m_side.getJslText() + "," + m_offset.getJslText() + ")";
  }
}
