/*
 * Describes the text markup item parameters. It merges the base item properties with the
 * detect-columns, alternate-text and heading-level properties of the text handler into one array,
 * built once.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class MarkupTextItemParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTextItem";
	private static final String m_description = "Represents an XFT Text Field";
	
	private static final PropertyInfo[] m_properties;

	static
	{
		PropertyInfo[] myProps =
		{
			MarkupTextItemParmHandler.PROPERTY_INFO_DetectColumns,
			MarkupTextItemParmHandler.PROPERTY_INFO_AlternateText,
			MarkupTextItemParmHandler.PROPERTY_INFO_HeadingInfo
		};

		// Reading the base PARM_INFO here makes the base handler class initialise before this
		// array is filled.
		PropertyInfo[] superProps = MarkupBaseItemParmHandler.PARM_INFO.getProperties();

		m_properties = new PropertyInfo[myProps.length + superProps.length];
		// Base entries come first and the three text properties last. With 8 base entries, the
		// text properties sit at indices 8 to 10.
		System.arraycopy(superProps, 0, m_properties, 0, superProps.length);
		System.arraycopy(myProps, 0, m_properties, superProps.length, myProps.length);
	}
	
	public MarkupTextItemParmInfo()
	{
	}
	
	public String getName()
	{
		return m_name;
	}
	
	public String getDescription()
	{
		return m_description;
	}
	
	public PropertyInfo[] getProperties()
	{
		return m_properties;
	}
}
