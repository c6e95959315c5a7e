/*
 * Describes the codepage-to-ICU-table parm object for CodepageIcuTableParmHandler, which returns a
 * shared instance of this class from getParmInfo.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class CodepageIcuTableParmInfo implements IParmInfo {
   private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.CodepageIcuTable";
   private static final String m_description =
      "A table mapping a codepage name to an ICU table, thus definining how fonts using the codepage are translated into Unicode";
   /**
    * The only property listed is the same PropertyInfo object that the handler's getParmInfoByName
    * returns for "codepageIcu". Both views of the property therefore always agree.
    */
   private static final PropertyInfo[] m_properties =
   { CodepageIcuTableParmHandler.PROPERTY_INFO_CodepageIcu };

   /**
    * @see com.selverix.d2e.parm.IParmInfo#getDescription()
    */
   public String getDescription() { return m_description; }

   /**
    * @see com.selverix.d2e.parm.IParmInfo#getName()
    */
   public String getName() { return m_name; }

   /**
    * @see com.selverix.d2e.parm.IParmInfo#getProperties()
    */
   public PropertyInfo[] getProperties() { return m_properties; }
}
