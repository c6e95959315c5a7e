package com.selverix.d2e.transform.component.ps.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Static description of the Precision parm, used by PrecisionParmHandler.getParmInfo.
 */
public class PrecisionParmInfo implements IParmInfo {

	/** name */
	private static final String m_name = "com.selverix.d2e.transform.component.ps.generator.parm.Precision";

	/** description */
	private static final String m_description = "Sets the precision of the placement for types of elements on the page. By increasing the precision of elements, you will be increasing the size of the ps file generated.";

	/** properties */
	private static final PropertyInfo[] m_properties =
	{ PrecisionParmHandler.PROPERTY_INFO_Precision, };

	/**
	 * Returns the description.
	 * 
	 * @see IParmInfo#getDescription
	 * 
	 * @return description
	 */
	public String getDescription() {
		return m_description;
	}

	/**
	 * Returns the name.
	 * 
	 * @see IParmInfo#getName
	 * 
	 * @return name
	 */
	public String getName() {
		return m_name;
	}

	/**
	 * Returns the PropertyInfos.
	 * 
	 * @see IParmInfo#getProperties
	 * 
	 * @return propertyInfos
	 */
	public PropertyInfo[] getProperties() {
		// The shared static array is returned, so a caller that changes it changes it for every
		// user.
		return m_properties;
	}
}
