/*
 * Supplies fixed metadata for the font environment map parm: its qualified name, a description and
 * a two-item property array. The two descriptors, catalog collection then repository collection,
 * are static fields of FontEnvironmentMapParmHandler, so this class and that handler share the
 * same PropertyInfo instances.
 */
package com.selverix.d2e.fonts.environment.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Metadata describing the FontEnvironmentMap parm and its properties.
 */
public class FontEnvironmentMapParmInfo implements IParmInfo
{
    private static final String m_name = "com.selverix.d2e.fonts.environment.parm.FontEnvironmentMap";
    private static final String m_description = "A collection of catalogs and repositories to index all available fonts, their charactersitices and physical locations";
    /**
     * The order here is the order in which getProperties reports the two properties.
     */
    private static final PropertyInfo[] m_properties =
    {
        FontEnvironmentMapParmHandler.PROPERTY_INFO_CatalogCollection,
        FontEnvironmentMapParmHandler.PROPERTY_INFO_RepositoryCollection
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
