package com.selverix.d2e.transform.common.xft.rowbreaker.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * This class contains the parm info for the CustomRowbreakerSettings parm
 * @see com.selverix.d2e.parm.IParmInfo
 * @see com.selverix.d2e.parm.PropertyInfo
 */
public class CustomRowbreakerSettingsParmInfo implements IParmInfo {
	/**
	 * Fully qualified parm name reported by getName, without the ParmInfo or ParmHandler suffix.
	 */
	private static final String m_name = "com.selverix.d2e.transform.common.xft.rowbreaker.parm.CustomRowbreakerSettings";
	private static final String m_description = "";

	/**
	 * The parm exposes exactly one property, the Settings array, shared with the handler's
	 * constant.
	 */
	private static final PropertyInfo[] m_properties = {
		CustomRowbreakerSettingsParmHandler.PROPERTY_INFO_Settings
	};

	/**
	 * Returns the description of the class to which this info is bound
	 * @return String
	 */
	public String getDescription()
	{
		return m_description;
	}
	
	/**
	 * Returns the fully qualified name of the class
	 * @return String name of class
	 */
	public String getName()
	{
		return m_name;
	}
	
	/**
	 * Returns an array of PropertyInfo objects contained in this parm 
	 * @return PropertyInfo
	 */
	public PropertyInfo[] getProperties() {
		return m_properties;
	}
}
