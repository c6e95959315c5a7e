/*
 * Describes the XifVectorPath parameter object: its name, an empty description and one flat
 * property list. That list puts the generic graphic element properties, taken from
 * XifGraphicElementParmHandler.PARM_INFO, ahead of the twelve path-specific properties that
 * XifVectorPathParmHandler declares.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XifVectorPathParmInfo implements IParmInfo
{

	// =========================================================================
	public java.lang.String getDescription()
	{
		return m_description;
	}

	private static final String m_description = "";

	// =========================================================================
	public java.lang.String getName()
	{
		return m_name;
	}

	private static final String m_name = "com.selverix.d2e.transform.common.xif.xml.XifVectorPath";

	// =========================================================================
	public XifVectorPathParmInfo()
	{
	}

	// =========================================================================
	public com.selverix.d2e.parm.PropertyInfo[] getProperties()
	{
		return m_properties;
	}

	private static final PropertyInfo[] m_properties;

	/**
	 * The combined array is built once, when the class is first loaded, so every getProperties()
	 * call returns that same array.
	 */
	static
	{
		// graphic attributes
		PropertyInfo[] properties = {
				XifVectorPathParmHandler.PROPERTY_INFO_CapStyle,
				XifVectorPathParmHandler.PROPERTY_INFO_JoinStyle,
				XifVectorPathParmHandler.PROPERTY_INFO_FillStyle,
				XifVectorPathParmHandler.PROPERTY_INFO_PathFillMode,
				XifVectorPathParmHandler.PROPERTY_INFO_Flatness,
				XifVectorPathParmHandler.PROPERTY_INFO_MiterLimit,
				XifVectorPathParmHandler.PROPERTY_INFO_Thickness,
				XifVectorPathParmHandler.PROPERTY_INFO_Stroked,
				XifVectorPathParmHandler.PROPERTY_INFO_StrokeColor,
				XifVectorPathParmHandler.PROPERTY_INFO_FillColor,
				XifVectorPathParmHandler.PROPERTY_INFO_Coords,
				XifVectorPathParmHandler.PROPERTY_INFO_Vector,

		};

		// basic graphic attributes
		PropertyInfo[] baseProperties = XifGraphicElementParmHandler.PARM_INFO
				.getProperties();

		m_properties = new PropertyInfo[properties.length
				+ baseProperties.length];

		// Base properties are copied first, so path properties start at index
		// baseProperties.length. For example, with 5 base entries the array has 17 slots, CapStyle
		// sits at index 5 and Vector at index 16.
		System.arraycopy(baseProperties, 0, m_properties, 0,
			baseProperties.length);
		System.arraycopy(properties, 0, m_properties, baseProperties.length,
			properties.length);
	}
}
