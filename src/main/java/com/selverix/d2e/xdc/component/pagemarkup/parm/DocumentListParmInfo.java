/*
 * Describes the DocumentList parameter type with a fixed name, a description, and the three
 * property descriptors taken from DocumentListParmHandler: name, language, then section order.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class DocumentListParmInfo implements IParmInfo
{
  private static final String m_name = "com.selverix.d2e.xdc.component.pagemarkup.parm.DocumentList";
  private static final String m_description = "A collection of Documents that are defined in an XFT component";
  /**
   * getProperties returns this shared static array itself, so changing its entries affects every
   * caller.
   */
  private static final PropertyInfo[] m_properties = {
    DocumentListParmHandler.PROPERTY_INFO_Name,
    DocumentListParmHandler.PROPERTY_INFO_Language,
    DocumentListParmHandler.PROPERTY_INFO_SectionOrder};

  public DocumentListParmInfo()
  {
  }

  public String getDescription()
  {
    return m_description;
  }

  public String getName()
  {
    return( m_name );
  }

  public PropertyInfo[] getProperties()
  {
    return( m_properties );
  }

}

//end class DocumentListParmInfo...
