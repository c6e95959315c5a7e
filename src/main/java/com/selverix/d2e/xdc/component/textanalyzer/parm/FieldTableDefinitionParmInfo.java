/*
 * Supplies fixed metadata for the FieldTableDefinition parameter object: a qualified name, a
 * one-line description and the handler's six property definitions.
 */
package com.selverix.d2e.xdc.component.textanalyzer.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class FieldTableDefinitionParmInfo implements IParmInfo
{
 private static final String m_name = "com.selverix.d2e.xdc.component.textanalyzer.parm.FieldTableDefinition";
 private static final String m_description = "Defines properties for a XFT Field or Table";
 /**
  * Holds the handler's own static PropertyInfo instances, in its declaration order, so this
  * metadata matches what getParmInfoByName returns.
  */
 private static final PropertyInfo [] m_properties = 
  {
   FieldTableDefinitionParmHandler.PROPERTY_INFO_Name,
   FieldTableDefinitionParmHandler.PROPERTY_INFO_Type,
   FieldTableDefinitionParmHandler.PROPERTY_INFO_Index,
   FieldTableDefinitionParmHandler.PROPERTY_INFO_HasHeader,
   FieldTableDefinitionParmHandler.PROPERTY_INFO_Language,
   FieldTableDefinitionParmHandler.PROPERTY_INFO_AlternateText
  };

 public String getDescription() { return m_description; }
 public String getName() { return m_name; }
 /**
  * Returns the shared static array itself, so every caller sees the same entries.
  */
 public PropertyInfo [] getProperties() { return m_properties; }
}
