/*
 * Describes the FontMappingOptions parm to generic parm code. It supplies a fixed qualified name,
 * a short description, and a one-element property list holding the SearchInputFonts property info.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class FontMappingOptionsParmInfo 
	implements IParmInfo
{
	private static final String m_name =
		"com.selverix.d2e.transform.component.afp.parser.parm.FontMappingOptions";
	private static final String m_description =
		"Specifies paramters related to font mapping";
		
	private static final PropertyInfo[] m_properties =
	{
        FontMappingOptionsParmHandler.PROPERTY_INFO_SearchInputFonts,
	};
	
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
		// The same array is returned on every call.
		return m_properties;
	}
}
