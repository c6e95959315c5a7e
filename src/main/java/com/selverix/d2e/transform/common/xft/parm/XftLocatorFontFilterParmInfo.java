package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * This class provides property and parameter information.
 * This can be referenced from parameter classes via PARM_INFO.
 */
public class XftLocatorFontFilterParmInfo implements IParmInfo {
   // for family reflection support
   private static final String m_name = "com.selverix.d2e.transform.common.xft.parm.XftLocatorFontFilter";
   private static final String m_description = "";
   /**
    * These entries must match the PROPERTY_INFO constants of the handler, listed in the same order
    * as those properties.
    */
   private static final PropertyInfo m_properties[] =
   {
	  XftLocatorFontFilterParmHandler.PROPERTY_INFO_FilterName,
	  XftLocatorFontFilterParmHandler.PROPERTY_INFO_LocatorFontFilterInclusive
   };
   /**
    * @see IParmInfo#getDescription()
    */
   public String getDescription() {
      return m_description;
   }
   /**
    * @see IParmInfo#getName()
    */
   public String getName() {
      return m_name;
   }
   /**
    * @see IParmInfo#getProperties()
    */
   public PropertyInfo[] getProperties() {
      return m_properties;
   }
}
