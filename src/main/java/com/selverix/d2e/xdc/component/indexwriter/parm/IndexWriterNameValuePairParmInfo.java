/*
 * Describes the name/value pair parm type: its qualified name, an empty description, and the Name
 * and Value property infos, in that order, taken from IndexWriterNameValuePairParmHandler.
 */
package com.selverix.d2e.xdc.component.indexwriter.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class IndexWriterNameValuePairParmInfo implements IParmInfo {

   private static final String      m_name        = "com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterNameValuePair";
   private static final String      m_description = "";
   private static final PropertyInfo[] m_properties = {
         IndexWriterNameValuePairParmHandler.PROPERTY_INFO_Name,
         IndexWriterNameValuePairParmHandler.PROPERTY_INFO_Value,
   };

   public String getDescription() {
      return m_description;
   }

   public String getName() {
      return m_name;
   }

   /**
    * Returns the static array itself, not a copy.
    */
   public PropertyInfo[] getProperties() {
      return m_properties;
   }

}
