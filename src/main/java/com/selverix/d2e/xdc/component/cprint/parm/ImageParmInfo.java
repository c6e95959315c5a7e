/*
 * Describes the Image parm through IParmInfo: each getter returns a fixed static value, and the
 * property list holds ImageParmHandler's PropertyInfo constants, so first use of this class also
 * initializes ImageParmHandler.
 */
package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.PropertyInfo;

/**
 * Holds information which defines the ImageParm parm.  May be used to build
 * the parm.
 */
public class ImageParmInfo implements com.selverix.d2e.parm.IParmInfo {

	private static final String m_name = "com.selverix.d2e.xdc.component.cprint.parm.Image";
	private static final String m_description = "";

	private static final com.selverix.d2e.parm.PropertyInfo[] m_properties = {
		ImageParmHandler.PROPERTY_INFO_Name,
		ImageParmHandler.PROPERTY_INFO_Type,
		ImageParmHandler.PROPERTY_INFO_Xpos,
		ImageParmHandler.PROPERTY_INFO_Ypos,
		ImageParmHandler.PROPERTY_INFO_Units,
		ImageParmHandler.PROPERTY_INFO_ScaleBy,
		ImageParmHandler.PROPERTY_INFO_Rotation,
		ImageParmHandler.PROPERTY_INFO_Color,
	};

    public String getDescription() {
        return m_description;
    }

    public String getName() {
        return m_name;
    }

    /**
     * The shared static array itself is returned, so callers should not change its entries.
     */
    public PropertyInfo[] getProperties() {
        return m_properties;
    }
}
