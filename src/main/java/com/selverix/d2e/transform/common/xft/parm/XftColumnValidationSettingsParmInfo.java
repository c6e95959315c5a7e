package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * This class contains the data for xft column validation settings parm.
 */
public class XftColumnValidationSettingsParmInfo
        implements IParmInfo {
    /**
     * The name drops the "ParmHandler" suffix, so it names the parm, not the handler class.
     */
    private static final String m_name = "com.selverix.d2e.transform.common.xft.parm.XftColumnValidationSettings";
    private static final String m_description = "";
    /**
     * Holds only the validationSettings property, the one this handler resolves by name before
     * going to its superclass.
     */
    private static final PropertyInfo [] m_properties =
    {
XftColumnValidationSettingsParmHandler.PROPERTY_INFO_ValidationSettings
    };
    /**
     * Returns the description for this parm.
     * 
     * @return The description for this parm.
     */
    public String getDescription() {
        return (m_description);
    }
    /**
     * Returns the name of the parm.
     * 
     * @return The name of the parm.
     */
    public String getName() {
        return (m_name);
    }
    /**
     * Returns information about the possible properties (properties) that
     * can be set for this parm.
     * 
     * @return information about the properties that can be set.
     */
    public PropertyInfo[] getProperties() {
        return (m_properties);
    }
}
