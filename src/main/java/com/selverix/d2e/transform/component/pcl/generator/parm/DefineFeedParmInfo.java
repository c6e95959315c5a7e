/*
 * Supplies fixed metadata for a DefineFeed parameter. This is its qualified name, an empty
 * description, and the four property descriptors from DefineFeedParmHandler in the order
 * InputTray, InputPageSize, OutputTray, OutputPageSize.
 */
package com.selverix.d2e.transform.component.pcl.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * DefineFeedParm Info
 */
public class DefineFeedParmInfo implements IParmInfo {

	private static final String m_name = "com.selverix.d2e.transform.component.pcl.generator.parm.DefineFeed";
	private static final String m_description = "";

	/**
	 * getProperties returns this same static array on every call.
	 */
	private static final PropertyInfo[] m_properties = { DefineFeedParmHandler.PROPERTY_INFO_InputTray, DefineFeedParmHandler.PROPERTY_INFO_InputPageSize,
			DefineFeedParmHandler.PROPERTY_INFO_OutputTray, DefineFeedParmHandler.PROPERTY_INFO_OutputPageSize, };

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
