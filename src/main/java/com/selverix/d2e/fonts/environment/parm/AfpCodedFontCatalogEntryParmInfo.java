/*
 * Static metadata for an AFP coded font catalog entry: a fixed name, a description and a property
 * list built once. The list holds the properties of FontCatalogEntryParmHandler.PARM_INFO followed
 * by this type's own properties, which are none.
 */
package com.selverix.d2e.fonts.environment.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class AfpCodedFontCatalogEntryParmInfo
  implements IParmInfo
{
  private static final String         m_name                = "com.selverix.d2e.fonts.environment.parm.AfpCodedFontCatalogEntry";
  private static final String         m_description         = "A single entry in the AFP catalog";

  private static final PropertyInfo[] m_properties;

  /**
   * Inherited properties are copied first and own properties after them. With zero own properties
   * the total equals the inherited count; for example, 7 inherited gives 7.
   */
  static 
  {
    PropertyInfo[] lo_startProps                            = new PropertyInfo[] { };
    PropertyInfo[] lo_deltaProps                            = FontCatalogEntryParmHandler.PARM_INFO  .getProperties();
    m_properties                                            = new PropertyInfo[ lo_startProps.length + lo_deltaProps.length ];

    System.arraycopy( lo_deltaProps, 0, m_properties, 0                      , lo_deltaProps.length );
    System.arraycopy( lo_startProps, 0, m_properties, lo_deltaProps.length, lo_startProps.length );
  }

  public String getDescription()    
  {
    return m_description;
  }

  public String getName()           
  {
    return m_name;
  }

  /**
   * Returns the shared static array itself, so any change to it is seen by every caller.
   */
  public PropertyInfo[] getProperties() 
  {
    return m_properties;
  }
}
