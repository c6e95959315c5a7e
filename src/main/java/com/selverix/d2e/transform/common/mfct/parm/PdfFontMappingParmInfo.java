/*
 * Describes a PDF font mapping parameter to the parameter framework through a fixed name, a
 * description and one property list. The list is built once when the class loads: the inherited
 * font mapping properties come first, then the six properties declared on
 * PdfFontMappingParmHandler, in a fixed order.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Parm info describing the properties of a PDF font mapping, including
 * those inherited from the font mapping.
 */
public class PdfFontMappingParmInfo implements IParmInfo
{
////////////////////////////////////////////////////////////////
//                 Construction/Initialization                //
////////////////////////////////////////////////////////////////

   /** Name of the collection using packagify convention */
   private static final String m_name =
         "com.selverix.d2e.transform.common.mfct.parm.PdfFontMapping";

   /** Description of this collection */
   private static final String m_description =
         "Maps a PDF font by its name to output fonts";

////////////////////////////////////////////////////////////////
//              Manipulation/Access Methods                   //
////////////////////////////////////////////////////////////////

   /* ParmInfo list for all properties, inherited ones first */
   private static final PropertyInfo[] m_properties;
   static
   {
      PropertyInfo[] localProperties = {
         PdfFontMappingParmHandler.PROPERTY_INFO_PdfFont,
         PdfFontMappingParmHandler.PROPERTY_INFO_Transtab,
         PdfFontMappingParmHandler.PROPERTY_INFO_ApplyTranstabBeforeCmap,
         PdfFontMappingParmHandler.PROPERTY_INFO_OutputFont,
         PdfFontMappingParmHandler.PROPERTY_INFO_OutputColor,
         PdfFontMappingParmHandler.PROPERTY_INFO_Ratio};
      // Reading the inherited list loads FontMappingParmHandler, and its PARM_INFO must already be
      // set here or this initializer fails.
      PropertyInfo[] superProps = FontMappingParmHandler.PARM_INFO.getProperties();

      // Sized to hold both lists exactly; with 4 inherited entries, the array has 10 slots.
      m_properties = new PropertyInfo[localProperties.length + superProps.length];
      System.arraycopy(superProps, 0, m_properties,
       0, superProps.length);
      // Local properties start right after the inherited ones, so with 4 inherited entries they
      // fill indices 4 to 9.
      System.arraycopy(localProperties, 0, m_properties,
       superProps.length, localProperties.length);
   };

////////////////////////////////////////////////////////////////
//                    Properties                              //
////////////////////////////////////////////////////////////////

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
      // Callers get the shared static array itself, so changing its elements changes the list seen
      // by every caller.
      return m_properties;
   }

} // PdfFontMappingParmInfo
