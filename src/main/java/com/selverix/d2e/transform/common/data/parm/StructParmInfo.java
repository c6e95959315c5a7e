/*
 * Reports the name, description and property list of the sub-structure parameter set through
 * IParmInfo. Each accessor returns a static final value shared by every instance.
 */
package com.selverix.d2e.transform.common.data.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Parameter Info: StructParm
 *
 */
public class StructParmInfo implements IParmInfo
{
    static private final String m_name = "com.selverix.d2e.transform.common.data.parm.Struct";
    static private final String m_description =
        "Parameters specific to describing a sub-Structure.";
    /**
     * Nine descriptors come from StructParmHandler's static constants in this order: name,
     * singleton and required flags, repeat rules, completion rule, filter implementation, value
     * definition, attribs and sub-structs.
     */
    static private final PropertyInfo[] m_properties =
    {
        StructParmHandler.PROPERTY_INFO_Name
        , StructParmHandler.PROPERTY_INFO_IsSingleton
        , StructParmHandler.PROPERTY_INFO_IsRequired
        , StructParmHandler.PROPERTY_INFO_RepeatRules
        , StructParmHandler.PROPERTY_INFO_CompletionRule
        , StructParmHandler.PROPERTY_INFO_FilterImpl
        , StructParmHandler.PROPERTY_INFO_ValueDef
        , StructParmHandler.PROPERTY_INFO_Attribs
        , StructParmHandler.PROPERTY_INFO_SubStructs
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
