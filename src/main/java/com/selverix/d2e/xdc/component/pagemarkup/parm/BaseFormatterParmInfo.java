/*
 * Describes the base formatter parm type to the parm framework with a fixed name, a description,
 * three subtype class names and a property table; BaseFormatterParmHandler.PARM_INFO holds one
 * instance.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class BaseFormatterParmInfo implements IParmInfo
{
  public static final String[] SUBTYPES = new String[] 
      { "com.selverix.d2e.xdc.component.pagemarkup.parm.FormatDate"
        ,"com.selverix.d2e.xdc.component.pagemarkup.parm.SpaceNumbers"
        ,"com.selverix.d2e.xdc.component.pagemarkup.parm.ReplaceCharacter"
      };
  private static final String m_name = "com.selverix.d2e.xdc.component.pagemarkup.parm.BaseFormatter";
  private static final String m_description = "Represents a base formatter.";
  /**
   * Holds the handler's own PropertyInfo constants, so these are the same objects its
   * getParmInfoByName returns.
   */
  private static final PropertyInfo[] m_properties = new PropertyInfo[]
  {
     BaseFormatterParmHandler.PROPERTY_INFO_Locale, 
     BaseFormatterParmHandler.PROPERTY_INFO_IndexRange 
  };

  public String getDescription() { return m_description; }
  public String getName() { return m_name; }
  /**
   * Returns the static array itself rather than a copy, so every caller shares its entries.
   */
  public PropertyInfo[] getProperties() { return m_properties; }
}
