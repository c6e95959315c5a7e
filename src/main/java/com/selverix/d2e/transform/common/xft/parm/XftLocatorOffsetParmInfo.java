/*
 * Describes the XftLocatorOffset parameter through IParmInfo: a fixed qualified name, an empty
 * description, and the six PropertyInfo objects of XftLocatorOffsetParmHandler, in the order that
 * class declares, reports and writes them.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XftLocatorOffsetParmInfo implements IParmInfo
{
    /**
     * The package path plus the handler's default node name, without the Handler suffix.
     */
    private static final String m_name = "com.selverix.d2e.transform.common.xft.parm.XftLocatorOffset";
    private static final String m_description = "";
    private static final PropertyInfo[] m_properties = new PropertyInfo[] {
            XftLocatorOffsetParmHandler.PROPERTY_INFO_LocatorName
            , XftLocatorOffsetParmHandler.PROPERTY_INFO_OffsetTop
            , XftLocatorOffsetParmHandler.PROPERTY_INFO_OffsetLeft
            , XftLocatorOffsetParmHandler.PROPERTY_INFO_OffsetRight
            , XftLocatorOffsetParmHandler.PROPERTY_INFO_OffsetBottom
            , XftLocatorOffsetParmHandler.PROPERTY_INFO_ProcessOrder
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
        return m_properties;
    }

}
