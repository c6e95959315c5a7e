/*
 * Describes the section definition to the parm framework: a fixed name, a description and the
 * three property descriptors of SectionDefinitionParmHandler in the order name, index,
 * fieldTabelOrder. It holds the handler's own static descriptor objects, not copies.
 */
package com.selverix.d2e.xdc.component.textanalyzer.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Defines properties for a XFT Section
 */
public class SectionDefinitionParmInfo implements IParmInfo
{
   private static final String m_name = "com.selverix.d2e.xdc.component.textanalyzer.parm.SectionDefinition";
   /**
    * The array refers to the handler's static constants, so a change to a descriptor there shows
    * up here as well.
    */
   private static final String m_description = "Defines properties for a XFT Section";    private static final PropertyInfo[] m_properties =
   {
      SectionDefinitionParmHandler.PROPERTY_INFO_Name,
      SectionDefinitionParmHandler.PROPERTY_INFO_Index,
      SectionDefinitionParmHandler.PROPERTY_INFO_FieldTabelOrder
   };

   public String getDescription() { return m_description; }
   public String getName() { return m_name; }
   public PropertyInfo[] getProperties() { return m_properties; }
}
