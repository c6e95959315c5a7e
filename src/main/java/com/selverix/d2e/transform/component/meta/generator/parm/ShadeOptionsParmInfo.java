/*
 * Describes the shade options parameter set: a fixed name, an empty description, and the three
 * PropertyInfo constants of ShadeOptionsParmHandler in declaration order.
 */
package com.selverix.d2e.transform.component.meta.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class ShadeOptionsParmInfo implements IParmInfo
{
    private static final String m_name = "com.selverix.d2e.transform.component.meta.generator.parm.ShadeOptions";
    private static final String m_description = "";
    /**
     * getProperties returns this same static array on each call, so any change a caller makes to
     * its elements is seen by all later callers.
     */
    private static final PropertyInfo[] m_properties = new PropertyInfo[] {
        ShadeOptionsParmHandler.PROPERTY_INFO_EnableMetaShadePassThrough,
        ShadeOptionsParmHandler.PROPERTY_INFO_ShadeMode,
        ShadeOptionsParmHandler.PROPERTY_INFO_ShadeMappingList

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
