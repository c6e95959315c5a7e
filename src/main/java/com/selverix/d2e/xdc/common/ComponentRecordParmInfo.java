/*
 * Describes the component record schema as constants: a name, a description and the four
 * PropertyInfo entries from ComponentRecordParmHandler, in the order name, type, output names,
 * parms.
 */
package com.selverix.d2e.xdc.common;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class ComponentRecordParmInfo implements IParmInfo {

   private final static String m_name = "com.selverix.d2e.xdc.common.ComponentRecord";
   private final static String m_description = "Contains the settings for a d2e component.";
   private final static PropertyInfo[] m_properties = {
      ComponentRecordParmHandler.PROPERTY_INFO_Name,
      ComponentRecordParmHandler.PROPERTY_INFO_Type,
      ComponentRecordParmHandler.PROPERTY_INFO_OutputName,
      ComponentRecordParmHandler.PROPERTY_INFO_Parms
   };

   public String getDescription() {
      return m_description;
   }

   public String getName() {
      return m_name;
   }

   public PropertyInfo[] getProperties() {
      // Returns the shared static array itself, so a change made by one caller is seen by every
      // later caller.
      return m_properties;
   }
}
