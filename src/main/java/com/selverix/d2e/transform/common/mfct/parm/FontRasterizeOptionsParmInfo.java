package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * This class provides information about the FontRasterizeOptions class.
 * 
 * It is in this package because it accesses package-private members.
 * 
 */

public class FontRasterizeOptionsParmInfo implements IParmInfo
{
	// Private members
	private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.FontRasterizeOptions";
	/**
	 * The description is empty, unlike the one for FontMapping.
	 */
	private static final String m_description = "";
	/**
	 * Lists the one property, and the same array instance is returned to every caller.
	 */
	private static final PropertyInfo[] m_properties = {
		FontRasterizeOptionsParmHandler.PROPERTY_INFO_AwtRasterMethod,
	};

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
