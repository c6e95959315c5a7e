package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the CodepageIcu parm and its properties.
 */
public class CodepageIcuParmInfo
   implements IParmInfo
{
   /**
    * The name is fixed and differs from the handler class name.
    */
   private static final String m_name  = "com.selverix.d2e.transform.common.mfct.parm.CodepageIcu";
   private static final String m_description  = "Pairs a codepage to an ICU table";

   /**
    * The Properties
    */
   private static final PropertyInfo[]  m_properties =
   {
   	         CodepageIcuParmHandler.PROPERTY_INFO_CodepageName,
   	         CodepageIcuParmHandler.PROPERTY_INFO_IcuId,

   };

   /**
    * return the description of the Parm
    * @return a non-null string
    */
   public String getDescription()
   {
      return m_description;
   }

   /**
    * Returns the name of the Parm
    * @return a non-null string
    */
   public String getName()
   {
      return m_name;
   }

   /**
    * returns all properties for this parm
    * @return the properties as an array of info objects
    */
   public PropertyInfo[] getProperties()
   {
      return m_properties;
   }
}
