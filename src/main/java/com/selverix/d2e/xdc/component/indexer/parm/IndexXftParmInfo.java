package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the IndexXft parm: its name, its description, and its three properties.
 */
public class IndexXftParmInfo
    implements IParmInfo
{
    /**
     * Name of the parm.
     */
    private static final String m_name = "com.selverix.d2e.xdc.component.indexer.parm.IndexXft"; //NOI18N

    /**
     * Description of the parm.
     */
    private static final String m_description = "Controls how Xft fields are used to gather index information."; //NOI18N

    /**
     * Array of the properties in this parm.
     * @see PropertyInfo
     */
    private static final PropertyInfo[] m_properties = {
        IndexXftParmHandler.PROPERTY_INFO_Enabled,
        IndexXftParmHandler.PROPERTY_INFO_SuppressDuplicateEntries,
        IndexXftParmHandler.PROPERTY_INFO_FieldNames,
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
