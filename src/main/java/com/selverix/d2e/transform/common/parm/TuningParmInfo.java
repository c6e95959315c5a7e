/*
 * Lists the tuning parameters for generic lookup: getProperties hands out the five PropertyInfo
 * objects that TuningParmHandler declares, under a fixed qualified name with an empty description.
 */
package com.selverix.d2e.transform.common.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the tuning parameters.
 */
public class TuningParmInfo implements IParmInfo
{
    private static final String m_name = "com.selverix.d2e.transform.common.parm.Tuning";
    private static final String m_description = "";

    /**
     * Same order as the handler's fields; getProperties returns this array itself rather than a
     * copy.
     */
    private static final PropertyInfo[] m_properties =
    {
        TuningParmHandler.PROPERTY_INFO_TranslatorCount,
        TuningParmHandler.PROPERTY_INFO_IOThreadCount,
        TuningParmHandler.PROPERTY_INFO_InputQueueSize,
        TuningParmHandler.PROPERTY_INFO_OutputQueueSize,
        TuningParmHandler.PROPERTY_INFO_FdStats,
    };
    /**
     * @see com.selverix.d2e.parm.IParmInfo#getDescription()
     */
    public String getDescription()
    {
        return m_description;
    }

    /**
     * @see com.selverix.d2e.parm.IParmInfo#getName()
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * @see com.selverix.d2e.parm.IParmInfo#getProperties()
     */
    public PropertyInfo[] getProperties()
    {
        return m_properties;
    }
}
