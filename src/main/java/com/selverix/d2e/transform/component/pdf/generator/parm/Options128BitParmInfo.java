/*
 * Describes the 128-bit options parameter object through IParmInfo, with a fixed name, an empty
 * description and the four PropertyInfo definitions of Options128BitParmHandler. The handler
 * exposes an instance of it as PARM_INFO through getParmInfo.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class Options128BitParmInfo implements IParmInfo
{
   private static final String m_name = "com.selverix.d2e.transform.component.pdf.generator.parm.Options128Bit";
   private static final String m_description = "";

   /**
    * The order matches the handler's declarations. getProperties returns this array itself, so
    * every caller shares it.
    */
   private static final PropertyInfo[] m_properties =
      { Options128BitParmHandler.PROPERTY_INFO_AllowAccessibility
      , Options128BitParmHandler.PROPERTY_INFO_AllowSelect
      , Options128BitParmHandler.PROPERTY_INFO_ChangesAllowed
      , Options128BitParmHandler.PROPERTY_INFO_Printing
      };

   public String getDescription() { return(m_description); }
   public String getName() { return(m_name); }
   public PropertyInfo[] getProperties() { return(m_properties); }
}
