/*
 * Describes the Postscript output font mapping parameter with a fixed name, a fixed description
 * and the five property descriptors of PsOutputFontParmHandler.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class PsOutputFontParmInfo implements IParmInfo
{
  private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.PsOutputFont";
  private static final String m_description = "Defines a Postscript output font mapping";
  /**
   * The order here is rastered, transtab, typeface, encoding, encodingfile. The same array
   * instance is returned to every caller.
   */
  private static final PropertyInfo[] m_properties = new PropertyInfo[] {
    PsOutputFontParmHandler.PROPERTY_INFO_Rastered,
    PsOutputFontParmHandler.PROPERTY_INFO_Transtab,
    PsOutputFontParmHandler.PROPERTY_INFO_Typeface,
    PsOutputFontParmHandler.PROPERTY_INFO_Encoding,
    PsOutputFontParmHandler.PROPERTY_INFO_Encodingfile
  };

  public String getDescription()
  { return m_description; }

  public String getName()
  { return m_name; }

  public PropertyInfo[] getProperties()
  { return m_properties; }

}
