/*
 * Describes the rasterize options parm through a fixed qualified name, a description and the three
 * property descriptors. The descriptors are taken from RasterizeOptionsParmHandler's static
 * fields, so both classes share one definition of each property.
 */
package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class RasterizeOptionsParmInfo implements IParmInfo
{
   private static final String m_name = "com.selverix.d2e.transform.common.xif.parm.RasterizeOptions";
   private static final String m_description = "Options to control the rasterization of Vectors. These options apply when mode is set to Rasterize.";

   /**
    * getProperties returns this array itself, so a caller that changes an element changes it for
    * every user.
    */
   private static final PropertyInfo[] m_properties = 
   {
      RasterizeOptionsParmHandler.PROPERTY_INFO_ColorDepth,
      RasterizeOptionsParmHandler.PROPERTY_INFO_ImageDpi,
      RasterizeOptionsParmHandler.PROPERTY_INFO_SingleImage,
   };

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
