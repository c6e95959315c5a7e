/*
 * Describes the Project parm through IParmInfo; ProjectParm adds nothing to ProjectParmHandler,
 * whose PropertyInfo constants make up the property list, so first use of this class also
 * initializes ProjectParmHandler.
 */
package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.PropertyInfo;

/**
 * Holds information which defines the ProjectParm parm.  May be used to build
 * the parm.
 */
public class ProjectParmInfo implements com.selverix.d2e.parm.IParmInfo {

	private static final String m_name = "com.selverix.d2e.xdc.component.cprint.parm.Project";
	private static final String m_description = "";

	private static final com.selverix.d2e.parm.PropertyInfo[] m_properties = {
		ProjectParmHandler.PROPERTY_INFO_Enable,
		ProjectParmHandler.PROPERTY_INFO_FdProject,
		ProjectParmHandler.PROPERTY_INFO_Xpos,
		ProjectParmHandler.PROPERTY_INFO_Ypos,
		ProjectParmHandler.PROPERTY_INFO_Width,
		ProjectParmHandler.PROPERTY_INFO_Height,
		ProjectParmHandler.PROPERTY_INFO_Units,
		ProjectParmHandler.PROPERTY_INFO_Rotation,
	};

    public String getDescription() {
        return m_description;
    }

    public String getName() {
        return m_name;
    }

    /**
     * Returns the shared static array itself rather than a copy, so a change to its entries would
     * be seen by every caller.
     */
    public PropertyInfo[] getProperties() {
        return m_properties;
    }
}
