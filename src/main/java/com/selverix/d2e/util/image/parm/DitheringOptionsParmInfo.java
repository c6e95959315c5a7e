package com.selverix.d2e.util.image.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the DitheringOptions parameters and each of their properties.
 */
public class DitheringOptionsParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.util.image.parm.DitheringOptions";
	private static final String m_description = "Selects the dithering algorithm used when gray or color images are turned into 1 bit images.";

	/**
	 * Algorithm comes before Threshold, the same order as the XML attributes and the report.
	 */
	private static final PropertyInfo[] m_properties =
	{
		DitheringOptionsParmHandler.PROPERTY_INFO_Algorithm,
		DitheringOptionsParmHandler.PROPERTY_INFO_Threshold,
	};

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
		// The array itself is returned, so a change by one caller is seen by all.
		return m_properties;
	}
}
