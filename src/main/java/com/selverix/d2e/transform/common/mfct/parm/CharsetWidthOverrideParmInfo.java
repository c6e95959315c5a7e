/*
 * Supplies the fixed name, description and property list describing the charset width override
 * parm; the handler returns one shared instance from getParmInfo, and the list holds its
 * CharsetName and Width descriptors in that order.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * <p>
 * Describes the CharsetWidthOverride parm and its properties.
 * </p>
 * 
 */
public class CharsetWidthOverrideParmInfo
    implements IParmInfo
{
    private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.CharsetWidthOverride";

    public String getName() {
        return m_name;
    }

    private static final String m_description = "Pairs a charset name to an overriding width";

    public String getDescription() {
        return m_description;
    }

    private static final PropertyInfo[] m_properties =
        {
            CharsetWidthOverrideParmHandler.PROPERTY_INFO_CharsetName,
            CharsetWidthOverrideParmHandler.PROPERTY_INFO_Width
        };

    /**
     * Returns the same static array on every call, so all callers share it.
     */
    public PropertyInfo[] getProperties() {
        return m_properties;
    }
}
