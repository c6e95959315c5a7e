/*
 * Describes the XftFontFilter parameter object to the parm framework with a fixed name, an empty
 * description and two properties taken from XftFontFilterParmHandler's static property infos.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XftFontFilterParmInfo implements IParmInfo
{
	/**
	@see IParmInfo#getName()
	*/
	public String getName()
	{
		return m_name;
	}
	private static final String m_name = "com.selverix.d2e.transform.common.xft.parm.XftFontFilter";

	/**
	@see IParmInfo#getDescription()
	*/
	public String getDescription()
	{
		return m_description;
	}
	private static final String m_description = "";

	/**
	@see IParmInfo#getProperties()
	*/
	public PropertyInfo[] getProperties()
	{
		return m_properties;
	}

	/**
	 * The same array is returned on every call, in the order FilterName then FontDescriptor; it is
	 * built from the handler's static fields, which must be set before the handler's static
	 * PARM_INFO creates this class.
	 */
	private static final PropertyInfo[]	m_properties =
	{
		  XftFontFilterParmHandler.PROPERTY_INFO_FilterName
		, XftFontFilterParmHandler.PROPERTY_INFO_FontDescriptor	
	};
}
