package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * This class provides information about the FontMapping class.
 * 
 * It is in this package because it accesses package-private members.
 * 
 */

public class FontMappingParmInfo implements IParmInfo
{
	// Private members
	private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.FontMapping";
	/**
	 * Describes the FontMapping parameter object, and its one property is shared by reference with
	 * the handler.
	 */
	private static final String m_description = "Font mapping class";
	/**
	 * The caller gets this same array instance, not a copy.
	 */
	private static final PropertyInfo[] m_properties = {
		FontMappingParmHandler.PROPERTY_INFO_TextPositioningMethod,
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
