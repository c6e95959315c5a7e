/*
 * Builds one static table of property descriptors for the PDF generator parameters and serves it,
 * along with a fixed name and description, through the IParmInfo getters. The table is filled
 * once, when the class is initialized, from the base handler's table plus the three descriptors
 * declared on PdfGeneratorParmHandler.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class PdfGeneratorParmInfo implements IParmInfo
{
   private static final String m_name = "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGenerator";
   private static final String m_description = "Parameters specific to the PDF generator";
   private static final PropertyInfo[] m_properties; 
   static
   {
      PropertyInfo[] localProperties = {
         PdfGeneratorParmHandler.PROPERTY_INFO_NoTranslate,
         PdfGeneratorParmHandler.PROPERTY_INFO_Encryption,
         PdfGeneratorParmHandler.PROPERTY_INFO_Linearization,
      };
      PropertyInfo[] baseProperties = PdfGeneratorBaseParmHandler.PARM_INFO.getProperties();
      // Base properties go first and the local ones after them; for example, with 5 base entries
      // the array has 8 slots and NoTranslate, Encryption and Linearization sit at indexes 5 to 7.
      m_properties = new PropertyInfo[localProperties.length + baseProperties.length]; 
      System.arraycopy(baseProperties,0,m_properties,0,baseProperties.length);
      System.arraycopy(localProperties,0,m_properties,baseProperties.length,localProperties.length);
    }//static
   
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
      // The same static array is returned to every caller, so writing into it changes what all
      // instances report.
      return m_properties;
   }
}
