/*
 * Static metadata for the list item: a name, a description and a property array built once at
 * class load by copying the base item's properties and then the item's own, of which there are
 * none, so the array is the base properties in their order.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class MarkupListItemParmInfo
	implements IParmInfo
{
	private static final String 					m_name = "com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupListItem";
	private static final String 					m_description = "Represents an XFT List Field";

	private static final PropertyInfo []	m_properties;

  static
  {
    // No Specific Property Objects.
    PropertyInfo [] obj = new PropertyInfo [0];

    // Reads the base item's PARM_INFO, so that class is initialised before this array is filled.
    PropertyInfo [] _super = MarkupBaseItemParmHandler.PARM_INFO.getProperties();
    m_properties = new PropertyInfo[obj.length + _super.length];
    System.arraycopy(_super,0,m_properties,0,_super.length);
    System.arraycopy(obj,0,m_properties,_super.length,obj.length);

  }
	public String			    		getDescription()
  {
    return m_description;
  }
	public String         		getName()
  {
    return m_name;
  }
	public PropertyInfo [ ]   getProperties()
  {
    return m_properties;
  }
}
