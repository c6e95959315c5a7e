/*
 * Static description of the graphic element's parameters: a fixed name, an empty description and
 * one property array that joins the parent element's properties with Color, Bbox and IsTemplate.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XifGraphicElementParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.transform.common.xif.xml.XifGraphicElement";
	private static final String m_description = "";
	private static final PropertyInfo[] m_properties;
	static
	{
		PropertyInfo[] localProperties = new PropertyInfo[] { 
			XifGraphicElementParmHandler.PROPERTY_INFO_Color, 
			XifGraphicElementParmHandler.PROPERTY_INFO_Bbox, 
			XifGraphicElementParmHandler.PROPERTY_INFO_IsTemplate,
			};

		// Read from XifElementParmHandler.PARM_INFO during class initialization, so that parent
		// description must already be built.
		PropertyInfo[] superProperties = XifElementParmHandler.PARM_INFO.getProperties();				
		
		// parent properties first, then this element's own
		m_properties = new PropertyInfo[localProperties.length + superProperties.length];
		
		System.arraycopy(superProperties, 0, m_properties, 0, superProperties.length);		
		// For example, with four parent properties the array has seven entries, and Color, Bbox
		// and IsTemplate sit at indexes 4 to 6.
		System.arraycopy(localProperties, 0, m_properties, superProperties.length, localProperties.length);
	}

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
		// Returns the same array instance on every call.
		return m_properties;
	}
}
