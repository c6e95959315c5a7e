/*
 * Describes the TuningOverride parameter set through IParmInfo: a fixed name, an empty description
 * and the single Enabled descriptor taken from TuningOverrideParmHandler. That handler's PARM_INFO
 * holds an instance of this class.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Defines the parameters for the enclosing class.
 */
public class TuningOverrideParmInfo implements IParmInfo
{

    private static final String m_name = "com.selverix.d2e.system.parm.TuningOverride";
    private static final String m_description = "";

    private static final PropertyInfo[] m_properties = {
        TuningOverrideParmHandler.PROPERTY_INFO_Enabled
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
        // Returns the same shared array on every call.
        return m_properties;
    }

}
