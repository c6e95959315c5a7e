/*
 * Describes the page-group parameter: a fixed name, an empty description, and a property list made
 * of every base element property followed by the Entries property. The static block builds that
 * list once, when the class loads, and getProperties returns the same array on every call.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XifPageGroupParmInfo implements IParmInfo
{
  private static final String m_name = "com.selverix.d2e.transform.common.xif.xml.XifPageGroup";
  private static final String m_description = "";
  private static final PropertyInfo [] m_properties;

  static
    {
      PropertyInfo [] classPropertyList =
      {
        XifPageGroupParmHandler.PROPERTY_INFO_Entries
      };

      // The base properties go first and Entries last. With, say, 3 base properties the array has
      // 4 slots, and Entries sits at index 3.
      IParmInfo baseParmInfo = XifElementParmHandler.PARM_INFO;
      PropertyInfo [] basePropertyList = baseParmInfo.getProperties();
      // build an array big enough for all props.
      m_properties = new PropertyInfo[ classPropertyList.length + basePropertyList.length ];

      // copy in the base props.
      System.arraycopy( basePropertyList, 0, m_properties, 0, basePropertyList.length );

      // now insert these props from this class.
      System.arraycopy( classPropertyList, 0, m_properties, basePropertyList.length, classPropertyList.length );
    }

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
