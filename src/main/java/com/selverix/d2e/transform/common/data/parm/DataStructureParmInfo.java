/*
 * Reports the name, description and property list of the data-structure parameter set through the
 * IParmInfo accessors. Each accessor returns a static final value, so every instance gives the
 * same answers.
 */
package com.selverix.d2e.transform.common.data.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Parameter Info: DataStructureParm
 *
 */
public class DataStructureParmInfo implements IParmInfo
{
    static private final String m_name = "com.selverix.d2e.transform.common.data.parm.DataStructure";
    static private final String m_description =
        "Parameters specific to describing a Data Structure.";
    /**
     * Five descriptors are taken in this order from DataStructureParmHandler's static constants:
     * root name, formatting flag, completion rule, attribs and structs.
     */
    static private final PropertyInfo[] m_properties =
    {
        DataStructureParmHandler.PROPERTY_INFO_RootName
        ,DataStructureParmHandler.PROPERTY_INFO_IsFormatted
        ,DataStructureParmHandler.PROPERTY_INFO_CompletionRule
        ,DataStructureParmHandler.PROPERTY_INFO_Attribs
        ,DataStructureParmHandler.PROPERTY_INFO_Structs
    };

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.IParmInfo#getDescription()
     */
    public String getDescription()
    {
        return m_description;
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.IParmInfo#getName()
     */
    public String getName()
    {
        return m_name;
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.IParmInfo#getProperties()
     */
    public PropertyInfo[] getProperties()
    {
        // Returns the same array object on every call.
        return m_properties;
    }
}
