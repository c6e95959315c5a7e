/*
 * Describes the ResourcePreview parameter set as a whole, giving a fixed qualified name, a
 * description and the property descriptors that the handler defines, all as static data.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class ResourcePreviewParmInfo implements IParmInfo
{
   private static final String m_name = "com.selverix.d2e.transform.component.afp.parser.parm.ResourcePreview";
   private static final String m_description = "Used to output individual resources (overlays and page segments). If Name and RpType are not specified, the full print stream is processed along with the specified resources to preview.  If Name and RpType are specified only, the named resource is processed. The resources are sent as individual documents to the generator.";
   
   /**
    * Five properties are listed in the handler's order; AllFonts has a PropertyInfo but isn't
    * among them, so code that iterates getProperties won't see it.
    */
   private static final PropertyInfo[] m_properties = 
   {
      ResourcePreviewParmHandler.PROPERTY_INFO_AllResources ,
      ResourcePreviewParmHandler.PROPERTY_INFO_AllPagesegs ,
      ResourcePreviewParmHandler.PROPERTY_INFO_AllOverlays ,
      ResourcePreviewParmHandler.PROPERTY_INFO_RpType ,
      ResourcePreviewParmHandler.PROPERTY_INFO_Name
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
      // The static array itself is returned, so a change made by one caller is seen by all.
      return m_properties;
   }

}
