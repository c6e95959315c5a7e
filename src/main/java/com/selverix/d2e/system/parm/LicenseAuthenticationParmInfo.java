/*
 * Describes the license authentication parameter group by a fixed name, an empty description and
 * one property, the LicenseFile descriptor from LicenseAuthenticationParmHandler. getProperties
 * returns the same static array every time.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class LicenseAuthenticationParmInfo implements IParmInfo{
    private static final String m_name = "com.selverix.d2e.system.parm.LicenseAuthentication";
    private static final String m_description = "";
    private static final PropertyInfo[] m_properties = new PropertyInfo[]{LicenseAuthenticationParmHandler.PROPERTY_INFO_LicenseFile};

    public LicenseAuthenticationParmInfo() {
    }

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
