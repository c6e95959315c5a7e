/*
 * Describes the parameter set of a URL link entry: a fixed name, an empty description and five
 * property descriptors taken from UrlLinkEntryParmHandler.
 */
package com.selverix.d2e.xdc.component.urllink.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class UrlLinkEntryParmInfo implements IParmInfo
{
   private static final String m_name = "com.selverix.d2e.xdc.component.urllink.parm.UrlLinkEntry";
   private static final String m_description = "";

   /**
    * getProperties returns this array itself, so every caller shares one array and its order:
    * TriggerText, UrlLink, MFCTColorName, FirstOnly, Underline.
    */
   private static final PropertyInfo m_properties[] = {
      UrlLinkEntryParmHandler.PROPERTY_INFO_TriggerText,
      UrlLinkEntryParmHandler.PROPERTY_INFO_UrlLink,
      UrlLinkEntryParmHandler.PROPERTY_INFO_MFCTColorName,
      UrlLinkEntryParmHandler.PROPERTY_INFO_FirstOnly,
      UrlLinkEntryParmHandler.PROPERTY_INFO_Underline };

   public String getName() {
      return m_name;
   }

   public String getDescription() {
      return m_description;
   }

   public PropertyInfo[] getProperties() {
      return m_properties;
   }
}
