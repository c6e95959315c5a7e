/*
 * Describes the Pdf output font mapping parameter by returning a fixed name, a fixed description
 * and a fixed array of property descriptors, all held in static fields.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class PdfOutputFontParmInfo implements IParmInfo
{
  private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.PdfOutputFont";
  private static final String m_description = "Defines a Pdf output font mapping";
  /**
   * The descriptors are the static PropertyInfo constants of PdfOutputFontParmHandler, listed in
   * this order. getProperties hands back this same shared array on every call, so a caller that
   * changes an element changes it for every later caller.
   */
  private static final PropertyInfo[] m_properties = new PropertyInfo[] {
    PdfOutputFontParmHandler.PROPERTY_INFO_Rastered,
    PdfOutputFontParmHandler.PROPERTY_INFO_Transtab,
    PdfOutputFontParmHandler.PROPERTY_INFO_Typeface,
    PdfOutputFontParmHandler.PROPERTY_INFO_Encoding,
    PdfOutputFontParmHandler.PROPERTY_INFO_Encodingfile,
    PdfOutputFontParmHandler.PROPERTY_INFO_Afm,
    PdfOutputFontParmHandler.PROPERTY_INFO_Pfb,
    PdfOutputFontParmHandler.PROPERTY_INFO_HorizontalScale,
    PdfOutputFontParmHandler.PROPERTY_INFO_CharacterSpacingAdjust,
    PdfOutputFontParmHandler.PROPERTY_INFO_AutoSpaceAdjust,
    PdfOutputFontParmHandler.PROPERTY_INFO_Ttf,
    PdfOutputFontParmHandler.PROPERTY_INFO_PdfFontType,
    PdfOutputFontParmHandler.PROPERTY_INFO_Embed,
    PdfOutputFontParmHandler.PROPERTY_INFO_Subsetting
  };

  public String getDescription()
  { return m_description; }

  public String getName()
  { return m_name; }

  public PropertyInfo[] getProperties()
  { return m_properties; }

}
