/*
 * Static metadata for the adjust-width parameters: a name, a description and the property list.
 */
package com.selverix.d2e.transform.component.tif.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class AdjustWidthParmInfo implements IParmInfo {

	private static final String m_name = "com.selverix.d2e.transform.component.tif.generator.parm.AdjustWidth";
	private static final String m_description = "Clips the output to a specified width and height before converting to the desired output DPI.";
	/**
	 * The order is AdjustMethod then AdjustValue. getProperties returns this same array on every
	 * call, so callers share it.
	 */
	private static final PropertyInfo[] m_properties = new PropertyInfo[] {
			AdjustWidthParmHandler.PROPERTY_INFO_AdjustMethod,
			AdjustWidthParmHandler.PROPERTY_INFO_AdjustValue };

	public String getDescription() {
		return m_description;
	}

	public String getName() {
		return m_name;
	}

	public PropertyInfo[] getProperties() {
		return m_properties;
	}

}
