/*
 * Describes the mapping table's parameter type to the framework: a fixed name, an empty
 * description and one property, the entry collection declared in JslMappingTableParmHandler.
 */
package com.selverix.d2e.transform.component.meta.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class JslMappingTableParmInfo implements IParmInfo
{
    
    private static final String m_name = "com.selverix.d2e.transform.component.meta.generator.parm.JslMappingTable";
    private static final String m_description = "";
    private static final PropertyInfo[] m_properties = 
        {
        JslMappingTableParmHandler.PROPERTY_INFO_JslMappingEntries
        };
    
    public String getDescription() {
        return m_description;
    }    
    
    public String getName() {
        return m_name;
    }    
    
    /**
     * Returns the shared static array itself, so writing into it affects every caller.
     */
    public PropertyInfo[] getProperties() {
        return m_properties;
    }
}
