/*
 * Describes the Color parameter object through a fixed name, a description and the seven
 * PropertyInfo constants of ColorParmHandler, listed in the same order the handler reports and
 * writes them.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class ColorParmInfo
   implements IParmInfo
{
   private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.Color";
   private static final String m_description = "A named color with rgb (0-255) and metacode INK output mappings";
   /**
    * getProperties hands back this static array itself, so all callers and all ColorParmInfo
    * instances share one array.
    */
   private static final PropertyInfo[] m_properties = {ColorParmHandler.PROPERTY_INFO_Name,
                                                       ColorParmHandler.PROPERTY_INFO_R,
                                                       ColorParmHandler.PROPERTY_INFO_G,
                                                       ColorParmHandler.PROPERTY_INFO_B,
                                                       ColorParmHandler.PROPERTY_INFO_On,
                                                       ColorParmHandler.PROPERTY_INFO_MetaInkName,
                                                       ColorParmHandler.PROPERTY_INFO_AfpId};

   public ColorParmInfo()
   {
   }
   
   public String getDescription()
   {
      return m_description;
   }
   
   public String getName()
   {
      return m_name;
   }
   
   public PropertyInfo[] getProperties()
   {
      return m_properties;
   }
}
