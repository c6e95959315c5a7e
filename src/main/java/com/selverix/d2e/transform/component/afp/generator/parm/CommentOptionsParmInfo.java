/*
 * Describes the CommentOptions parameter set: a fixed name, an empty description and the three
 * property descriptors from CommentOptionsParmHandler, listed in the order Enable, NopLocation,
 * NopEncoding.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class CommentOptionsParmInfo implements IParmInfo
{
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

    private static final String m_name = "com.selverix.d2e.transform.component.afp.generator.parm.CommentOptions";
    private static final String m_description = "";
    private static final PropertyInfo m_properties[] = {
        CommentOptionsParmHandler.PROPERTY_INFO_Enable,
        CommentOptionsParmHandler.PROPERTY_INFO_NopLocation,
        CommentOptionsParmHandler.PROPERTY_INFO_NopEncoding,
        };
}
