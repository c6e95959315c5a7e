package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * The <code>PositionAdjust</code> parm info - encapsulates parm
 *  meta data.
 */
public class PositionAdjustParmInfo implements IParmInfo 
{
    private static final String m_name = "com.selverix.d2e.transform.component.afp.parser.parm.PositionAdjust";
    private static final String m_description = "";
    /**
     * The order of this array fixes the order in which properties are listed. It must match the
     * PROPERTY_INFO fields in the handler, and those are already built when this is loaded.
     */
    private static final PropertyInfo[] m_properties =
    {
        PositionAdjustParmHandler.PROPERTY_INFO_PositionAdjust,
        PositionAdjustParmHandler.PROPERTY_INFO_ShiftBy,
    };

    /** param description. */
    public String getDescription() {
        return m_description;
    }

    /** parmhandler name. */
    public String getName() {
        return m_name;
    }

    /** array of properties for this parmhandler. */
    public PropertyInfo[] getProperties() {
        // This returns the shared array itself, so changing it alters the metadata for every
        // caller.
        return m_properties;
    }
    
}
