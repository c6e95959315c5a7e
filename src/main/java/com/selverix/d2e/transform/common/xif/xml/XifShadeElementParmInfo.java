/*
 * Supplies the shade element's parameter metadata: a fixed name, an empty description and a
 * property list built once in the static block, where the three shade properties are appended
 * after those of the graphic element's metadata.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XifShadeElementParmInfo implements IParmInfo
{
	private static final String 
		m_name = "com.selverix.d2e.transform.common.xif.xml.XifShadeElement",
		m_description = "";
	
	private static final PropertyInfo m_properties[];

	static
	{
		PropertyInfo[] properties = new PropertyInfo[] 
        {
		   XifShadeElementParmHandler.PROPERTY_INFO_ShadeMapPatternName,
		   XifShadeElementParmHandler.PROPERTY_INFO_Image,
		   XifShadeElementParmHandler.PROPERTY_INFO_PrintDirection
        };
		
		// Inherited properties come first, followed by this class's own
		PropertyInfo[] inheritedProperties = XifGraphicElementParmHandler.PARM_INFO.getProperties();
		// Sized to hold both lists; if the parent reports 5 properties, the array holds 8, with
		// the shade ones at indexes 5 to 7.
		m_properties = new PropertyInfo[properties.length + inheritedProperties.length];
		System.arraycopy(inheritedProperties, 0, m_properties, 0, inheritedProperties.length);
		System.arraycopy(properties, 0, m_properties, inheritedProperties.length, properties.length);
	}
	
	public XifShadeElementParmInfo()
	{
		super();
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
		// Returns the static array itself, so every caller shares one instance.
		return m_properties;
	}
}
