package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * The IParmInfo implementation for this generated class.
 */

public class XftCellValidationSettingsParmInfo implements IParmInfo
{
    private static final String m_name        = "com.selverix.d2e.transform.common.xft.parm.XftCellValidationSettings";
    /**
     * The description is empty, so anything displaying it shows no text.
     */
    private static final String m_description = "";

    /**
     * ValidationSettings is the only property declared for this parameter.
     */
    private static final PropertyInfo[] m_properties  =
    { XftCellValidationSettingsParmHandler.PROPERTY_INFO_ValidationSettings
    };

    /**
     * Get the description of the parameter class.
     * @return The description
     */
    public String getDescription()
    {
        return m_description;
    }

    /**
     * Get the fully qualified name of the parameter class.
     * @return The name
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * Get the array of PropertyInfo objects.
     * @return The PropertyInfo objects.
     */
    public PropertyInfo[] getProperties()
    {
        return m_properties;
    }

}
