/*
 * Describes the InputCorbaListener parameter set: its qualified name, an empty description and its
 * two property definitions.
 */
package com.selverix.d2e.inputmonitors.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class InputCorbaListenerParmInfo implements IParmInfo
{
   private static final String m_name = "com.selverix.d2e.inputmonitors.parm.InputCorbaListener";

   private static final String m_description = "";

   /**
    * Order is ORBOptions then CommandDelimeter; getProperties hands callers this same array rather
    * than a copy.
    */
   private static final PropertyInfo[] m_properties =
   { InputCorbaListenerParmHandler.PROPERTY_INFO_ORBOptions,
         InputCorbaListenerParmHandler.PROPERTY_INFO_CommandDelimeter, };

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

}
