/*
 * Static metadata for the HtmlOutputFont parameter type: a fixed name, a description and the seven
 * property descriptors of HtmlOutputFontParmHandler, all held in constants shared by every
 * instance.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class HtmlOutputFontParmInfo implements IParmInfo {

	private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.HtmlOutputFont";
	private static final String m_description = "Defines an Html output font mapping";
	/**
	 * Listed in the same order in which the handler declares, writes and compares its properties,
	 * so getProperties reports them in that order.
	 */
	private static final PropertyInfo[] m_properties = new PropertyInfo[] {
			HtmlOutputFontParmHandler.PROPERTY_INFO_IsUnicode,
			HtmlOutputFontParmHandler.PROPERTY_INFO_Rastered,
			HtmlOutputFontParmHandler.PROPERTY_INFO_Transtab,
			HtmlOutputFontParmHandler.PROPERTY_INFO_Htmlfamilyname,
			HtmlOutputFontParmHandler.PROPERTY_INFO_Color,
			HtmlOutputFontParmHandler.PROPERTY_INFO_WordJoin,
			HtmlOutputFontParmHandler.PROPERTY_INFO_SpaceThreshold, };

	public String getDescription() {
		return m_description;
	}

	public String getName() {
		return m_name;
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.parm.IParmInfo#getProperties()
	 */
	public PropertyInfo[] getProperties() {
		return m_properties;
	}

}
