/*
 * Describes the TextFieldModEntry parameter set with a fixed name, a description and a property
 * list built once when the class loads. The list puts the properties from
 * FieldModEntryParmHandler.PARM_INFO first, followed by the four declared in
 * TextFieldModEntryParmHandler.
 */
package com.selverix.d2e.xdc.component.fieldmodifier.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class TextFieldModEntryParmInfo implements IParmInfo
   {

   // ---------- Implementation of IParmInfo ----------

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

   // ---------- Members ----------

   private static final String m_name = "com.selverix.d2e.xdc.component.fieldmodifier.parm.TextFieldModEntry";
   private static final String m_description = "Entries for editing text fields";

   private static final PropertyInfo[] m_properties;
   /**
    * Parent properties are copied in first and the local ones after them. With three parent
    * properties, for example, the array has seven entries and DocumentName sits at index 3.
    */
   static
      {
      PropertyInfo[] bprops = { TextFieldModEntryParmHandler.PROPERTY_INFO_DocumentName,
                                TextFieldModEntryParmHandler.PROPERTY_INFO_SectionName,
                                TextFieldModEntryParmHandler.PROPERTY_INFO_TextFieldName,
                                TextFieldModEntryParmHandler.PROPERTY_INFO_NameType };
      PropertyInfo[] dprops = FieldModEntryParmHandler.PARM_INFO.getProperties();
      m_properties = new PropertyInfo[bprops.length + dprops.length];
      System.arraycopy(dprops, 0, m_properties, 0, dprops.length);
      System.arraycopy(bprops, 0, m_properties, dprops.length, bprops.length);
      }

   }
