/*
 * Describes the DeviceNColor parameter object with a fixed name, a one-line description and the
 * two property descriptors defined in DeviceNColorParmHandler, whose getParmInfo returns one
 * shared instance.
 */
package com.selverix.d2e.transform.component.pdf.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class DeviceNColorParmInfo implements IParmInfo
{
    private static final String m_name = "com.selverix.d2e.transform.component.pdf.parser.parm.DeviceNColor";

    private static final String m_description = "Options to control shades that use DeviceN color";

    /**
     * getProperties returns this shared array itself, not a copy.
     */
    private static final PropertyInfo[] m_properties = {
        DeviceNColorParmHandler.PROPERTY_INFO_ReplaceShadeColor, DeviceNColorParmHandler.PROPERTY_INFO_ShadeColor };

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
