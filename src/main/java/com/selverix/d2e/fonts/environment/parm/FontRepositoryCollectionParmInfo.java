/*
 * Supplies fixed metadata for the font repository collection parm: its qualified name, a short
 * description and a one-item property array. That item is the repository entry descriptor defined
 * on FontRepositoryCollectionParmHandler, the same instance the handler returns from
 * getParmInfoByName.
 */
package com.selverix.d2e.fonts.environment.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Metadata describing the FontRepositoryCollection parm and its properties.
 */
public class FontRepositoryCollectionParmInfo implements IParmInfo
{
    private static final String m_name = "com.selverix.d2e.fonts.environment.parm.FontRepositoryCollection";
    private static final String m_description = "A collection of font repository definitions";
    private static final PropertyInfo[] m_properties =
    {
        FontRepositoryCollectionParmHandler.PROPERTY_INFO_RepositoryEntry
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
