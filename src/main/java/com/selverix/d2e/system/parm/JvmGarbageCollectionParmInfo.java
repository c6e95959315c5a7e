/*
 * Describes a parameter group by a fixed name, an empty description and two property descriptors,
 * InvokeGcOnJobCompletion and JobCountInterval, which are static fields of
 * JvmGarbageCollectionParmHandler.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class JvmGarbageCollectionParmInfo implements IParmInfo
{
    private static final String m_name        = "com.selverix.d2e.system.parm.JvmGarbageCollection";
    private static final String m_description = "";

    /**
     * getProperties returns this one static array on every call, so a caller that changes an
     * element changes it for every user.
     */
    private static final PropertyInfo[] m_properties =
    {
        JvmGarbageCollectionParmHandler.PROPERTY_INFO_InvokeGcOnJobCompletion,
        JvmGarbageCollectionParmHandler.PROPERTY_INFO_JobCountInterval,
    };

    public String getName()
    {
        return m_name;
    }

    public String getDescription()
    {
        return m_description;
    }

    public PropertyInfo[] getProperties()
    {
        return m_properties;
    }
}
