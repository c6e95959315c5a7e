/*
 * Describes the page parameter with a fixed name, an empty description and a fixed property list.
 * Unlike the page-group info, it names every property directly and merges in no base parameter
 * info.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XifPageParmInfo implements IParmInfo
{
  private static final String m_name = "com.selverix.d2e.transform.common.xif.xml.XifPage";
  private static final String m_description = "";
  /**
   * getProperties returns this array itself in this order: the child element kinds first, then
   * Thumbnail, Info, Width and Height.
   */
  private static final PropertyInfo [] m_properties =
  {
    XifPageParmHandler.PROPERTY_INFO_XifFont,
    XifPageParmHandler.PROPERTY_INFO_XifForm,
    XifPageParmHandler.PROPERTY_INFO_XifText,
    XifPageParmHandler.PROPERTY_INFO_XifVector,
    XifPageParmHandler.PROPERTY_INFO_XifImage,
    XifPageParmHandler.PROPERTY_INFO_XifFormRef,
    XifPageParmHandler.PROPERTY_INFO_XifBarCode,
    XifPageParmHandler.PROPERTY_INFO_XifShade,
    XifPageParmHandler.PROPERTY_INFO_XifLine,
    XifPageParmHandler.PROPERTY_INFO_XifComment,
    XifPageParmHandler.PROPERTY_INFO_XifPageGroup,
    XifPageParmHandler.PROPERTY_INFO_Thumbnail,
    XifPageParmHandler.PROPERTY_INFO_Info,
    XifPageParmHandler.PROPERTY_INFO_Width,
    XifPageParmHandler.PROPERTY_INFO_Height,
  };

  public String getDescription()
  {
    return( m_description );
  }

  public String getName()
  {
    return( m_name );
  }

  public PropertyInfo [] getProperties()
  {
    return( m_properties );
  }
}
