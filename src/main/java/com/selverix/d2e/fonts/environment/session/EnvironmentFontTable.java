package com.selverix.d2e.fonts.environment.session;

import com.selverix.d2e.fonts.environment.parm.FontCatalogCollectionParm;
import com.selverix.d2e.fonts.environment.parm.FontCatalogEntryParm;
import com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogParm;
import com.selverix.d2e.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides access to the table containing all OpenType font names defined
 * in the FontEnvironmentMap, keyed by their simplified font names.
 */
public class EnvironmentFontTable
{
    private Map m_environmentFontMap = null;
    private FontEnvironmentSession m_fontEnvSession;


    public EnvironmentFontTable(FontEnvironmentSession fontEnvironmentSession)
    {
        m_fontEnvSession = fontEnvironmentSession;
    }


    /**
     * Always replaces the map, so calling this again after the catalog changes rebuilds it; a
     * missing catalog collection or OpenType catalog leaves it empty rather than null.
     */
    public void buildEnvironmentFontMap()
    {
        // Initialize to an empty map
        m_environmentFontMap = new HashMap();

        // Get a handle to the FontCatalogCollectionParm object
        FontCatalogCollectionParm catalogCollectionParm = m_fontEnvSession.getFontEnvironmentMap().getCatalogCollection();
        if (catalogCollectionParm == null)
        {
            return;
        }

        // Get a handle to the OpenTypeFontCatalogParm object
        OpenTypeFontCatalogParm openTypeFontCatalogParm = catalogCollectionParm.getOpenTypeFontCatalog();
        if (openTypeFontCatalogParm == null)
        {
            return;
        }

        // For each OpenType (TTF) font catalog entry, add its font name to the environment
        // font map, using its simplified name as the key.
        for (int i = 0; i < openTypeFontCatalogParm.getCatalogEntryCount(); i++)
        {
            FontCatalogEntryParm fontCatalogEntryParm = openTypeFontCatalogParm.getCatalogEntry(i);
            String fontName = fontCatalogEntryParm.getFontName();
            // Entries whose names simplify to the same key overwrite each other, so the last
            // catalog entry with that simplified name wins.
            m_environmentFontMap.put(StringUtil.simplifyPdfFontName(fontName), fontName);
        }
    }


    /**
     * Returns the map from simplified font names to font names that have been
     * defined in the FontEnvironmentMap as OpenType (TTF) fonts.
     *
     * @return            the map of font names defined in the FontEnvironmentMap
     */
    public Map getEnvironmentFontMap()
    {
        // Build the environment font map, if necessary
        if (m_environmentFontMap == null)
        {
            // Built lazily once; later changes to the FontEnvironmentMap are not seen unless
            // buildEnvironmentFontMap is called again.
            buildEnvironmentFontMap();
        }

        // Return the environment font map
        return m_environmentFontMap;
    }
}
