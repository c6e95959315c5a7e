/*
 * Describes the VectorExtractionOptions parameters as fixed static data: a qualified name, an
 * empty description and a one-element property array holding the handler's Enabled info, which the
 * handler exposes as PARM_INFO.
 */
package com.selverix.d2e.transform.common.xft.parm.object;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class VectorExtractionOptionsParmInfo implements
		IParmInfo {
	private final static String m_name = "com.selverix.d2e.transform.common.xft.parm.object.VectorExtractionOptions"; //$NON-NLS-1$
	private final static String m_description = ""; //$NON-NLS-1$

	private static final PropertyInfo[] m_properties = new PropertyInfo[] {
			VectorExtractionOptionsParmHandler.PROPERTY_INFO_Enabled, 
	};

	public String getName() {
		return m_name;
	}

	public String getDescription() {
		return m_description;
	}

	public PropertyInfo[] getProperties() {
		return m_properties;
	}
}
