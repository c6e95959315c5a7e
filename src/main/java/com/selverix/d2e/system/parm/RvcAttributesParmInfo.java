/*
 * Exposes fixed metadata for the RvcAttributes parm object: a qualified name, an empty
 * description, and the handler's two property descriptors.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.PropertyInfo;

/**
 * Information about parm object
 * 
 */

public class RvcAttributesParmInfo implements com.selverix.d2e.parm.IParmInfo {
	private static final String m_name = "com.selverix.d2e.system.parm.RvcAttributes";

	public String getName() {
		return m_name;
	}

	private static final String m_description = "";

	public String getDescription() {
		return m_description;
	}

	/**
	 * The handler declares these descriptors before its PARM_INFO field, so both are set when this
	 * array is built; callers share this one array.
	 */
	private static final PropertyInfo[] m_properties =
		{
			RvcAttributesParmHandler.PROPERTY_INFO_ShowAttsInLog,
			RvcAttributesParmHandler.PROPERTY_INFO_Parameter
	};

	public PropertyInfo[] getProperties() {
		return m_properties;
	}

}
