/*
 * Describes the Text parm to the parm framework through IParmInfo: a fixed name string, an empty
 * description, and the nine property descriptors that TextParmHandler defines.
 */
package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class TextParmInfo implements IParmInfo
{
	private static final String m_name= "com.selverix.d2e.xdc.component.cprint.parm.Text";
	private static final String m_description= "";
	private static final PropertyInfo[] m_properties=
	{
		TextParmHandler.PROPERTY_INFO_String,
		TextParmHandler.PROPERTY_INFO_Xpos,
		TextParmHandler.PROPERTY_INFO_Ypos,
		TextParmHandler.PROPERTY_INFO_Units,
		TextParmHandler.PROPERTY_INFO_FontName,
		TextParmHandler.PROPERTY_INFO_PointSize,
		TextParmHandler.PROPERTY_INFO_PrintDirection,
		TextParmHandler.PROPERTY_INFO_Rotation,
		TextParmHandler.PROPERTY_INFO_Color
		};

	public String getDescription()
	{
		return m_description;
	}

	public String getName()
	{
		return m_name;
	}

	/**
	 * Returns the shared static array itself, so a caller that changes its entries changes them
	 * for every later caller.
	 */
	public PropertyInfo[] getProperties()
	{
		return m_properties;
	}

}
