/*
 * Describes the point parameter type to the framework: a fixed name, an empty description, and the
 * X then Y descriptors, shared by all handlers through PointParmHandler.PARM_INFO.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class PointParmInfo implements IParmInfo {
    private static final String m_name = "com.selverix.d2e.transform.common.xif.xml.Point";
    private static final String m_description = "";
	private static final PropertyInfo m_properties[] = {
	    PointParmHandler.PROPERTY_INFO_X,
	    PointParmHandler.PROPERTY_INFO_Y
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
