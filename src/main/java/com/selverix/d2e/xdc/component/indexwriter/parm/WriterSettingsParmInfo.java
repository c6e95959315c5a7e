/*
 * Describes the WriterSettings parameter object by a fixed name, an empty description and the two
 * property descriptors declared in WriterSettingsParmHandler.
 */
package com.selverix.d2e.xdc.component.indexwriter.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class WriterSettingsParmInfo
    implements IParmInfo
{
    private static final String m_name = "com.selverix.d2e.xdc.component.indexwriter.parm.WriterSettings";
    private static final String m_description = "";

    /**
     * Lists writer settings first, then the output file; getProperties returns this same array
     * instance on every call.
     */
    private static final PropertyInfo[] m_properties = new PropertyInfo [] {
        WriterSettingsParmHandler.PROPERTY_INFO_WriterSettings,
        WriterSettingsParmHandler.PROPERTY_INFO_FdOutputFile
    };

    public String getDescription() { return m_description; }
    public String getName() { return m_name; }
    public PropertyInfo[] getProperties() { return m_properties; }
}
