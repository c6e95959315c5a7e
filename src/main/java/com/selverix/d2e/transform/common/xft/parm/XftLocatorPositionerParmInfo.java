/*
 * Describes the XftLocatorPositioner element to the parm framework: a fixed class name, an empty
 * description and the static property descriptors from XftLocatorPositionerParmHandler, listed as
 * FixedLeft, FixedTop, FixedWidth, FixedHeight, then LocatorOffsets.
 */
package com.selverix.d2e.transform.common.xft.parm;

public class XftLocatorPositionerParmInfo implements com.selverix.d2e.parm.IParmInfo {
   private static final String m_name = "com.selverix.d2e.transform.common.xft.parm.XftLocatorPositioner";
   private static final String m_description =
"";

   private static final com.selverix.d2e.parm.PropertyInfo[] m_properties = {
      com.selverix.d2e.transform.common.xft.parm.XftLocatorPositionerParmHandler.PROPERTY_INFO_FixedLeft,
      com.selverix.d2e.transform.common.xft.parm.XftLocatorPositionerParmHandler.PROPERTY_INFO_FixedTop,
      com.selverix.d2e.transform.common.xft.parm.XftLocatorPositionerParmHandler.PROPERTY_INFO_FixedWidth,
      com.selverix.d2e.transform.common.xft.parm.XftLocatorPositionerParmHandler.PROPERTY_INFO_FixedHeight,
      com.selverix.d2e.transform.common.xft.parm.XftLocatorPositionerParmHandler.PROPERTY_INFO_LocatorOffsets
   };

   public String getDescription( ) {
      return m_description;
   }

   public String getName( ) {
      return m_name;
   }

   /**
    * Hands back the shared static array itself, so writing into it changes the list for every
    * caller.
    */
   public com.selverix.d2e.parm.PropertyInfo[] getProperties( ) {
      return m_properties;
   }

}
