/*
 * Static metadata for the object item: a name, a description and a property array built once at
 * class load as the base item's properties followed by URL and then AlternateText. Reading the
 * handler's PROPERTY_INFO fields initialises MarkupObjectItemParmHandler, and both arrays start
 * from MarkupBaseItemParmHandler.PARM_INFO.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class MarkupObjectItemParmInfo
	implements IParmInfo
{
	private static final String 					m_name = "com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupObjectItem";
	private static final String 					m_description = "Represents an XFT Object Field";

	private static final PropertyInfo []	m_properties;

	static
	{
		// Object Property Objects.
		PropertyInfo [] obj = {
				MarkupObjectItemParmHandler.PROPERTY_INFO_URL,
				MarkupObjectItemParmHandler.PROPERTY_INFO_AlternateText
		};

		PropertyInfo [] _super = MarkupBaseItemParmHandler.PARM_INFO.getProperties();

		// Base properties occupy the first slots and the two own ones the last two, so the array
		// length is the base count plus two.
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
