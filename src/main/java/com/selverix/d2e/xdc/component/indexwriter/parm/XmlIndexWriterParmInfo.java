/*
 * Describes the XML index writer's parameter set with a fixed name, an empty description and two
 * properties, output file then encoding. Both property entries are taken from the handler's static
 * PropertyInfo constants, and the handler exposes one shared instance as PARM_INFO.
 */
package com.selverix.d2e.xdc.component.indexwriter.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XmlIndexWriterParmInfo implements IParmInfo {
    
	private static final String m_name = "com.selverix.d2e.xdc.component.indexwriter.parm.XmlIndexWriter";
    private static final String m_description = "";

    public XmlIndexWriterParmInfo() {
    }

    public String getDescription() { return m_description; }

    public String getName() { return m_name; }

    public PropertyInfo[] getProperties() { return m_properties; }

    private static final PropertyInfo[] m_properties = new PropertyInfo[] { 
		XmlIndexWriterParmHandler.PROPERTY_INFO_OutputFile,
		XmlIndexWriterParmHandler.PROPERTY_INFO_Encoding
	};
}
