/*
 * Static metadata for the HtmlFont parameter type: a fixed name and description plus a one-entry
 * property list holding HtmlFontParmHandler's font-name descriptor.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class HtmlFontParmInfo implements IParmInfo {

	private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.HtmlFont";
	private static final String m_description = "";
	private static final PropertyInfo[] m_properties = new PropertyInfo[] {
			HtmlFontParmHandler.PROPERTY_INFO_FontName, };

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
		// Returns the shared array itself, not a copy.
		return m_properties;
	}

}
