package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the top-level Indexer parm: its name, its description, and its property list.
 */
public class IndexerParmInfo
    implements IParmInfo
{
    /**
     * Name of the parm.
     */
    private static final String m_name = "com.selverix.d2e.xdc.component.indexer.parm.Indexer"; //NOI18N

    /**
     * Description of the parm.
     */
    private static final String m_description = "Indexing parms"; //NOI18N

    /**
     * Array of the properties in this parm.
     * @see PropertyInfo
     */
    private static final PropertyInfo[] m_properties = {
        IndexerParmHandler.PROPERTY_INFO_IndexXft,
        IndexerParmHandler.PROPERTY_INFO_IndexTle,
        IndexerParmHandler.PROPERTY_INFO_IndexComments,
        IndexerParmHandler.PROPERTY_INFO_IndexCustomProperties,
        IndexerParmHandler.PROPERTY_INFO_IndexPage,
        IndexerParmHandler.PROPERTY_INFO_IndexFilter,
        IndexerParmHandler.PROPERTY_INFO_IndexInfo,
        IndexerParmHandler.PROPERTY_INFO_FilterProperties,
        IndexerParmHandler.PROPERTY_INFO_DocBreakEnabled,
        IndexerParmHandler.PROPERTY_INFO_DocBreaking,
        IndexerParmHandler.PROPERTY_INFO_IndexEntryChangeOptions,
        IndexerParmHandler.PROPERTY_INFO_IndexOriginalDocumentOffsets,
        IndexerParmHandler.PROPERTY_INFO_IndexOriginalDocumentUsingPageNumbers,
        IndexerParmHandler.PROPERTY_INFO_IndexOriginalDocumentCustomPropertySpecifyingDocumentName,
        IndexerParmHandler.PROPERTY_INFO_LargeDocumentOptions,
    };

    /**
     * Get description
     */
    public String getDescription() { return m_description; }
    /**
     * Name accessor.
     *
     * @return Returns the name of this IParmInfo.
     * @see IParmInfo#getName
     */
    public String getName() { return m_name; }

    /**
     * Retrieves the array of properties in this parm
     * @see PropertyInfo
     * @return array of PropertyInfo
     */
    public PropertyInfo[] getProperties() { return m_properties; }
}
