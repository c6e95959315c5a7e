/*
 * Describes the Compress parm to the framework with a fixed name, an empty description and the two
 * property descriptors taken from CompressParmHandler.
 */
package com.selverix.d2e.transform.component.ps.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Compress
 */
public class CompressParmInfo
implements IParmInfo
{
    private static final String m_name = "com.selverix.d2e.transform.component.ps.generator.parm.Compress";
    private static final String m_description = "";
    /**
     * These are the same PropertyInfo objects the handler uses, in the order Compress then
     * MaxRecordLength; getProperties returns this array itself.
     */
    private static final PropertyInfo m_properties[] = new PropertyInfo[] {
	CompressParmHandler.PROPERTY_INFO_Compress,
	CompressParmHandler.PROPERTY_INFO_MaxRecordLength
    };

    // interface IParmInfo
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
