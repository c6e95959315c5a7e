/*
 * Supplies the fixed name, description and property list that describe the Metacode origin
 * parameter type, with the list built from the handler's static page size, X and Y property
 * constants.
 */
package com.selverix.d2e.transform.component.meta.common.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * The parameter information for the Metacode origin parameters.
 */
public class MetacodeOriginParmInfo
    implements IParmInfo
{
    /**
     * Ends in the same "MetacodeOrigin" used as the handler's default node name.
     */
    private static final String m_name = "com.selverix.d2e.transform.component.meta.common.parm.MetacodeOrigin";
    private static final String m_description = "Specifies an overriding origin for a specific page size.";
    /**
     * The handler creates its PARM_INFO only after declaring these three constants, so they are
     * already set when this array is built; getProperties returns this same array instance each
     * time.
     */
    private static final PropertyInfo [] m_properties
        = new PropertyInfo [] {
            MetacodeOriginParmHandler.PROPERTY_INFO_PageSize,
            MetacodeOriginParmHandler.PROPERTY_INFO_OriginX,
            MetacodeOriginParmHandler.PROPERTY_INFO_OriginY };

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
        return m_properties;
    }
}
