/*
 * Fixed metadata for the font catalog parm object: a qualified name, a one-line description and an
 * empty property list, each returned as is by its getter.
 */
package com.selverix.d2e.fonts.environment.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class FontCatalogParmInfo implements IParmInfo
{
    private static final String m_name = "com.selverix.d2e.fonts.environment.parm.FontCatalog";
    private static final String m_description = "A FontCatalog contains entries, each which represent one font";

    private static final PropertyInfo[] m_properties =
    {
        // No properties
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
        return m_properties;
    }
}
