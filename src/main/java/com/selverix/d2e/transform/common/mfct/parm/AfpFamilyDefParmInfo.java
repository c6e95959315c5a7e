/*
 * Describes the family parameter object by a fixed name, a one-line description and the two
 * property descriptors, Name and AfpFonts, taken from AfpFamilyDefParmHandler.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * ParmInfo for {@link com.selverix.d2e.transform.common.mfct.parm.AfpFamilyDefParmHandler}.
 * 
 */
public class AfpFamilyDefParmInfo
    implements
        IParmInfo
{
    private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.AfpFamilyDef";

    private static final String m_description =
        "Lists afp fonts that have similiar attributes together for easier mapping of output fonts";

    /**
     * Order matches the handler's property indexes; every getProperties call returns this same
     * array.
     */
    private static final PropertyInfo [] m_properties =
        {
            AfpFamilyDefParmHandler.PROPERTY_INFO_Name,
            AfpFamilyDefParmHandler.PROPERTY_INFO_AfpFonts
        };

    public String getDescription()
    {
        return m_description;
    }


    public String getName()
    {
        return m_name;
    }

    public PropertyInfo [] getProperties()
    {
        return m_properties;
    }
}
