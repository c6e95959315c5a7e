/*
 * Describes the text-element parameter set through a fixed name, an empty description and one
 * property array that a static initializer builds once. The array is the graphic-element base
 * properties followed by the eight text descriptors from XifTextElementParmHandler. getProperties
 * hands back that same static array on every call.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * The parameter info class for TextElement parameter class.
 */
public class XifTextElementParmInfo implements IParmInfo
{
	/**
	 * Implementation Of IParmInfo.getName.
	 */
	public String getName() { return m_name; }
	/**
	 * Implementation Of IParmInfo.getDescription.
	 */
	public String getDescription() { return m_description; }
	/**
	 * Implementation Of IParmInfo.getProperties.
	 */
	public PropertyInfo[] getProperties() { return m_properties; }

	private static final String m_name = "com.selverix.d2e.transform.common.xif.xml.XifTextElement";
	private static final String m_description = "";

	private static final PropertyInfo m_properties[];
	static
	{
		PropertyInfo[] localProperties =
		{
			XifTextElementParmHandler.PROPERTY_INFO_Text,
			XifTextElementParmHandler.PROPERTY_INFO_PrintDirection,
			XifTextElementParmHandler.PROPERTY_INFO_CharSpacing,
			XifTextElementParmHandler.PROPERTY_INFO_Font,
            XifTextElementParmHandler.PROPERTY_INFO_BaselineX,
            XifTextElementParmHandler.PROPERTY_INFO_BaselineY,
            XifTextElementParmHandler.PROPERTY_INFO_PelLength,
            XifTextElementParmHandler.PROPERTY_INFO_WordSpacing
		};
		//Inherited properties come first, followed by the local ones.
		PropertyInfo[] baseProperties = XifGraphicElementParmHandler.PARM_INFO.getProperties();
		// Sized for both sets, so with N base entries the array holds N + 8.
		m_properties = new PropertyInfo[localProperties.length + baseProperties.length];
		// Base entries go to slots 0 to N - 1, which keeps inherited properties first.
		System.arraycopy(baseProperties, 0, m_properties, 0, 
											baseProperties.length);
		// Local entries start right after the base ones, so Text lands at index N and WordSpacing
		// at N + 7.
		System.arraycopy(localProperties, 0, m_properties, baseProperties.length, 
											localProperties.length);
	}
}
