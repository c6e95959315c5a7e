package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * An object that holds the parmInfo associated with the ShiftBy node.
 */
public class ShiftByParmInfo implements IParmInfo
{
    /**
     * All the data for this object.
     */
    private static final String m_name = "com.selverix.d2e.transform.component.afp.parser.parm.ShiftBy";
    private static final String m_description = "";
    /**
     * The array order is HShift then VShift, and getProperties returns this same array to its
     * callers.
     */
    private static final PropertyInfo[] m_properties = {
                                                        ShiftByParmHandler.PROPERTY_INFO_HShift,
                                                        ShiftByParmHandler.PROPERTY_INFO_VShift,
                                  };

    /**
     * Return the description for this componentConfiguration.
     */
    public String getDescription()
    {
        return m_description;
    }

    /**
     * Return the name of this componentConfiguration.
     *
     * @return - String containing the name of this componentConfiguration.
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * Provide access to the PropertyInfos handled by this object.
     */
    public PropertyInfo[] getProperties()
    {
        // The shared static array is returned itself, so a caller that changes an element changes
        // it for every instance.
        return m_properties;
    }
}
