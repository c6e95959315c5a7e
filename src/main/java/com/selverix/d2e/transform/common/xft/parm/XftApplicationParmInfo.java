/*
 * Describes the Xft application parameter to the parm framework through IParmInfo. It gives a
 * fixed name, a fixed description and the property descriptors defined on
 * XftApplicationParmHandler, and the three getters hand these back unchanged.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XftApplicationParmInfo implements IParmInfo
{
    private static final String m_name        = "com.selverix.d2e.transform.common.xft.parm.XftApplication";
    private static final String m_description = "This parameter is used to hold the Xft application settings";
    /**
     * The entries come from the handler's static PropertyInfo constants, in the order shown.
     */
    private static final PropertyInfo[] m_properties  =
    { XftApplicationParmHandler.PROPERTY_INFO_Thresholds,
      XftApplicationParmHandler.PROPERTY_INFO_Locators,
      XftApplicationParmHandler.PROPERTY_INFO_Documents,
      XftApplicationParmHandler.PROPERTY_INFO_WholePageThreshold,
      XftApplicationParmHandler.PROPERTY_INFO_CacheAllResults,
      XftApplicationParmHandler.PROPERTY_INFO_WholePageIncFormText,
      XftApplicationParmHandler.PROPERTY_INFO_WholePageIncConstantFormText,
      XftApplicationParmHandler.PROPERTY_INFO_EventHandlers,
      XftApplicationParmHandler.PROPERTY_INFO_FontFilter,
    };

    public String getDescription()
    {
        return m_description;
    }

    public String getName()
    {
        return m_name;
    }

    public PropertyInfo[] getProperties()
    {
        // This returns the shared static array itself, so changing an entry changes it for every
        // caller.
        return m_properties;
    }

}
