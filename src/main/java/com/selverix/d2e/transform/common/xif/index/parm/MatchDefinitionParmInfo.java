/*
 * Describes the MatchDefinition parameter: a fixed name, an empty description, and the three
 * property descriptors declared on MatchDefinitionParmHandler, which exposes one shared instance
 * as PARM_INFO.
 */
package com.selverix.d2e.transform.common.xif.index.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class MatchDefinitionParmInfo implements IParmInfo {

    private static final String m_name = "com.selverix.d2e.transform.common.xif.index.parm.MatchDefinition";
    private static final String m_description = "";

    /**
     * Same order in which MatchDefinitionParmHandler writes and reports these properties.
     */
    private static final PropertyInfo m_properties[] = {
            MatchDefinitionParmHandler.PROPERTY_INFO_InvertMatch,
            MatchDefinitionParmHandler.PROPERTY_INFO_EntryName,
            MatchDefinitionParmHandler.PROPERTY_INFO_MatchString };

    public String getDescription() {
        return m_description;
    }

    public String getName() {
        return m_name;
    }

    public PropertyInfo[] getProperties() {
        return m_properties;
    }

}
