package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Meta information for XmlPageParmHandler
 */
public class XmlPageParmInfo implements IParmInfo
{
   private static final String m_name = "com.selverix.d2e.xdc.component.cprint.parm.XmlPage";
   private static final String m_description = "";
   /**
    * Enable comes first, then FdPage. They are the same PropertyInfo objects the handler returns
    * by name.
    */
   private static final PropertyInfo[] m_properties =
   {
      XmlPageParmHandler.PROPERTY_INFO_Enable, XmlPageParmHandler.PROPERTY_INFO_FdPage };

   /**
    * Get the information types
    * 
    * @return The parameter information types
    */
   public PropertyInfo[] getProperties()
   {
      // The same array is returned on every call, so callers must not modify it.
      return m_properties;
   }

   /**
    * Get the name of this object
    * 
    * @return The name for this object
    */
   public String getName()
   {
      return m_name;
   }

   /**
    * Get the description of this object
    * 
    * @return The description for this object
    */
   public String getDescription()
   {
      return m_description;
   }
}
