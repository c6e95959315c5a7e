/*
 * Describes the ImageDpiOptions parameter, with an empty description and the PreferredDpi and
 * Default descriptors. The handler's PARM_INFO holds one instance, which its getParmInfo returns.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class ImageDpiOptionsParmInfo implements IParmInfo
{
    /**
     * The handler declares both PROPERTY_INFO fields above PARM_INFO, so they are already set when
     * building PARM_INFO initializes this class.
     */
    private static final String m_name = "com.selverix.d2e.transform.component.afp.generator.parm.ImageDpiOptions";    private static final String m_description = "";    private static final PropertyInfo[] m_properties =
    {   ImageDpiOptionsParmHandler.PROPERTY_INFO_PreferredDpi,        ImageDpiOptionsParmHandler.PROPERTY_INFO_Default    };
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
    }}
