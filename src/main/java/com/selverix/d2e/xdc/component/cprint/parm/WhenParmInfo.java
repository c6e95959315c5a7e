/*
 * Describes the When parameter object to IParmInfo callers by returning a fixed name, a
 * description of the page choices, and the five property definitions declared in WhenParmHandler.
 */
package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * This class is the IParmInfo for the parameter object.
 * 
 * @see com.selverix.d2e.parm.IParmInfo
 */
public class WhenParmInfo implements IParmInfo {
   private static final String m_name = "com.selverix.d2e.xdc.component.cprint.parm.When";

   private static final String m_description = "First - Displays constant items on the first page only.\r\n"
         + "FirstOdd - Displays constant items on the first page and all odd pages.\r\n"
         + "Odd - Displays constant items on odd pages only, but not the first page.\r\n"
         + "Even - Displays constant items on even pages only.\r\n"
         + "OddEven - Displays constant items on odd and even pages, but not the first page.\r\n"
         + "Always - Displays constant items on all pages.\r\n"
         + "Range -  Displays constant items on the page range specified by the From and To properties.\r\n"
         + "Last - Displays constant items on the last page only.";

   /**
    * The order follows WhenParmHandler's declarations: PageLocation, When, From, To, and then the
    * nested IndexEntriesToMatch object.
    */
   private static final PropertyInfo[] m_properties = new PropertyInfo[] {
         WhenParmHandler.PROPERTY_INFO_PageLocation,
         WhenParmHandler.PROPERTY_INFO_When,
         WhenParmHandler.PROPERTY_INFO_From,
         WhenParmHandler.PROPERTY_INFO_To,
         WhenParmHandler.PROPERTY_INFO_IndexEntriesToMatch,

   };

   public String getDescription() {
      return m_description;
   }

   public String getName() {
      return m_name;
   }

   public PropertyInfo[] getProperties() {
      // The static array itself is returned, so a change made to one of its elements is seen by
      // every caller.
      return m_properties;
   }
}
