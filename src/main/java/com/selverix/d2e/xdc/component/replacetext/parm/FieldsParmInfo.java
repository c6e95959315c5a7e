/*
 * Describes the Fields parameter type through a fixed name, description and property list, reusing
 * FieldsParmHandler's FieldName and Validator property info.
 */
package com.selverix.d2e.xdc.component.replacetext.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class FieldsParmInfo implements IParmInfo
{
   private static final String m_name = "com.selverix.d2e.xdc.component.replacetext.parm.Fields";

   private static final String m_description = "The Fields to perform text modification on.";

   private static final PropertyInfo[] m_properties =
   {
    FieldsParmHandler.PROPERTY_INFO_FieldName,    FieldsParmHandler.PROPERTY_INFO_Validator };

   public FieldsParmInfo()
   {
   }

   public String getDescription()
   {
      return( m_description );
   }

   public String getName()
   {
      return( m_name );
   }

   /**
    * Returns the same array each time, so a change to its elements is seen by every caller.
    */
   public PropertyInfo[] getProperties()
   {
      return( m_properties );
   }
}
