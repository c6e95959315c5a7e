/*
 * Describes the MetaGenerator parameter type to the framework: a fixed name, an empty description
 * and sixteen properties, each a PropertyInfo declared on MetaGeneratorParmHandler.
 */
package com.selverix.d2e.transform.component.meta.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class MetaGeneratorParmInfo implements IParmInfo
{
    
    private static final String m_name = "com.selverix.d2e.transform.component.meta.generator.parm.MetaGenerator";
    private static final String m_description = "";
    /**
     * getProperties lists properties in this order. A handler property appears there only if it is
     * added here. getProperties returns this shared array itself, so writing into it changes it
     * for every caller.
     */
    private static final PropertyInfo[] m_properties = 
        {
        MetaGeneratorParmHandler.PROPERTY_INFO_FdOutput,
        MetaGeneratorParmHandler.PROPERTY_INFO_DjdeIdenString,
        MetaGeneratorParmHandler.PROPERTY_INFO_FirstDjdeEncoding,
        MetaGeneratorParmHandler.PROPERTY_INFO_JslMappingTable,
        MetaGeneratorParmHandler.PROPERTY_INFO_PrinterMode,
        MetaGeneratorParmHandler.PROPERTY_INFO_CcType,
        MetaGeneratorParmHandler.PROPERTY_INFO_InputResources,
        MetaGeneratorParmHandler.PROPERTY_INFO_FormOptions,
        MetaGeneratorParmHandler.PROPERTY_INFO_ImageOptions,
        MetaGeneratorParmHandler.PROPERTY_INFO_ShadeOptions,
        MetaGeneratorParmHandler.PROPERTY_INFO_LineDrawFontName,
        MetaGeneratorParmHandler.PROPERTY_INFO_Tuning,
        MetaGeneratorParmHandler.PROPERTY_INFO_NoTranslate,
        MetaGeneratorParmHandler.PROPERTY_INFO_MaxRecordSize,
        MetaGeneratorParmHandler.PROPERTY_INFO_RStack,
        MetaGeneratorParmHandler.PROPERTY_INFO_TrayModeMappingList
        };
    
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
