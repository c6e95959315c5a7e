package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * XifFontParmInfo provides the public information about the
 * XifFontParmHandler: its name, description and properties.
 */
public class XifFontParmInfo implements IParmInfo
{
	/**
	 * The full name (including package) of this parm.
	 */
	private static final String	m_name	= "com.selverix.d2e.transform.common.xif.xml.XifFont";
	
	/**
	 * The description of this object.
	 */
	private static final String	m_description	= "";
	
	/**
	 * The Property info for all of this ParmHandler's properties.
	 */
	private static final PropertyInfo[] m_properties = new PropertyInfo[]
	{
		XifFontParmHandler.PROPERTY_INFO_Name,
		XifFontParmHandler.PROPERTY_INFO_Size,
		XifFontParmHandler.PROPERTY_INFO_Mapping,
		XifFontParmHandler.PROPERTY_INFO_Color
	};
	
	/**
	 * Returns the description of the ParmHandler that this ParmInfo serves.
	 */
	public String getDescription()
	{
		// The description is always the empty string.
		return m_description;
	}
	
	/**
	 * Return the name of the ParmHandler that this ParmInfo serves.
	 */
	public String getName()
	{
		return m_name;
	}
	
	/**
	 * Returns an array of the Property Info for the serviced ParmHandler.
	 */
	public PropertyInfo[] getProperties()
	{
		// The same shared array is returned on every call, in the order Name, Size, Mapping,
		// Color, so changing its elements changes it for all callers.
		return m_properties;
	}
}
