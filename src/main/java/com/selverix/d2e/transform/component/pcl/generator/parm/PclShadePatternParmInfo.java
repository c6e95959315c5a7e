/*
 * Describes the shade pattern parameter object to callers that inspect parameters through
 * IParmInfo. It gives a qualified name, a one-line description and two properties, the same
 * PropertyInfo instances PclShadePatternParmHandler uses.
 */
package com.selverix.d2e.transform.component.pcl.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class PclShadePatternParmInfo
    implements IParmInfo
{
    private static final String m_name = "com.selverix.d2e.transform.component.pcl.generator.parm.PclShadePattern";
    private static final String m_description = "Defines the standard PCL shade pattern options to used for a ShadeMap mapping entry.";
    /**
     * Fill type comes first, then pattern id. getProperties returns this array itself, so every
     * caller sees one shared array.
     */
    private static final PropertyInfo[] m_properties =
    {
          PclShadePatternParmHandler.PROPERTY_INFO_ShadePatternType
        , PclShadePatternParmHandler.PROPERTY_INFO_PatternId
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
