/*
 * Describes the PrinterOptions parm to the parm framework through a fixed qualified name, a
 * description and a property list. That list has one entry: the printer mode property that
 * PrinterOptionsParmHandler defines.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class PrinterOptionsParmInfo implements IParmInfo {

   private static final String m_name =
         "com.selverix.d2e.transform.component.afp.parser.parm.PrinterOptions";

   private static final String m_description =
         "Specifies paramters related to printer setup";

   /**
    * This array is built once when the class loads, and getProperties hands out this same instance
    * rather than a copy.
    */
   private static final PropertyInfo[] m_properties =
         {PrinterOptionsParmHandler.PROPERTY_INFO_PrinterMode};

   /**
    * @see com.selverix.d2e.parm.IParmInfo#getDescription()
    */
   public String getDescription() {
      return PrinterOptionsParmInfo.m_description;
   }

   /**
    * @see com.selverix.d2e.parm.IParmInfo#getName()
    */
   public String getName() {
      return PrinterOptionsParmInfo.m_name;
   }

   /**
    * @see com.selverix.d2e.parm.IParmInfo#getProperties()
    */
   public PropertyInfo[] getProperties() {
      return m_properties;
   }

}
