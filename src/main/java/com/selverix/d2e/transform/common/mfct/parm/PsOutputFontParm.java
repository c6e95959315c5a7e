/*
 * Gives a Postscript output font its display name: an asterisk when rastered, otherwise its
 * typeface name.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.util.StringUtil;

public class PsOutputFontParm extends PsOutputFontParmHandler
{
  public String getFontDisplayName()
  {
    String name = "";
    // A rastered font shows as "*" even when a typeface is also set.
    if (getRastered() == true)
      name = "*";
    else
      name = StringUtil.notNull(getTypeface());
    name = StringUtil.notNull(name);
    return name;
  }
}
