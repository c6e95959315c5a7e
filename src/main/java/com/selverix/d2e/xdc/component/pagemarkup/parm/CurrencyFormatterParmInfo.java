package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 CurrencyFormatter parms info
*/

public class CurrencyFormatterParmInfo  implements IParmInfo
{
   /**
    * The full name is built from concatenated parts; the resulting value is the same as a single
    * literal.
    */
   private static final String m_name              = "com."+"selverix."+"d2e."+"xdc.component.pagemarkup.parm."+"CurrencyFormatter"; //$NON-NLS-1$
   private static final String m_description       = "Formats currency based on locale."; //$NON-NLS-1$

   private static final PropertyInfo[] m_properties;

   /**
    * The superclass properties come first and the three local ones follow. For example, with 5
    * base properties the array holds 8 entries, and the local ones sit at indices 5 to 7.
    */
   static
   {
      PropertyInfo[] myPropertyInfoArray =
            {
               CurrencyFormatterParmHandler.PROPERTY_INFO_Seperator
               ,CurrencyFormatterParmHandler.PROPERTY_INFO_DecimalFormat
               ,CurrencyFormatterParmHandler.PROPERTY_INFO_CheckNegative
            };
      // Get the propertyInfo of our super IParmInfo
      PropertyInfo[] baseArray = BaseFormatterParmHandler.PARM_INFO.getProperties();
     //allocated space for the new PropertyInfo object
     m_properties = new PropertyInfo[baseArray.length + myPropertyInfoArray.length];
     // copy base class PropertyInfo to newly allocated stuff
     System.arraycopy(baseArray,0 ,m_properties , 0, baseArray.length);
     // copy this classes PropertyInfo to the newly allocated stuff
     System.arraycopy(myPropertyInfoArray, 0, m_properties, baseArray.length, myPropertyInfoArray.length);
   }

   public String getDescription()
   {
      return m_description;
   }

   public String getName()
   {
      return m_name;
   }

   /**
    * This returns the shared static array itself, so a caller that changes it changes the array
    * for every user.
    */
   public PropertyInfo[]   getProperties()
   {
      return  m_properties;
   }

}
