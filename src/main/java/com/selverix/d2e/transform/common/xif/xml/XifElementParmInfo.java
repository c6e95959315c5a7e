/*
 * Lists the parameters of a plain XIF element: a single entry, the Index property, under a fixed
 * name and an empty description. The list is built once and shared by all callers.
 * XifCommentElementParmInfo copies it and appends its own property.
 */
package com.selverix.d2e.transform.common.xif.xml;

public class XifElementParmInfo implements com.selverix.d2e.parm.IParmInfo
{
	//////////////////////////////////////////////////////////////////////////////////////////
	// IParmInfo
	public String getName()
	{
		return m_name;
	}

	public String getDescription()
	{
		return m_description;
	}

	public com.selverix.d2e.parm.PropertyInfo[] getProperties()
	{
		return m_properties;
	}

	//////////////////////////////////////////////////////////////////////////////////////////
	// Local Members
	private static final String m_name = "com.selverix.d2e.transform.common.xif.xml.XifElement";
	private static final String m_description = ""; 
	/**
	 * The order here becomes the leading order of any list built on top of it.
	 */
	private static final com.selverix.d2e.parm.PropertyInfo[] m_properties = 
		{
			XifElementParmHandler.PROPERTY_INFO_Index,
		};

}
