/*
 * Static descriptor for FieldValue parms: a fixed name, an empty description, and the name and
 * value property descriptors, in that order, shared with FieldValueParmHandler. The getters return
 * the stored objects directly, the array included.
 */
package com.selverix.d2e.xdc.component.skippage.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Parm info for 'FieldValue' parms.
 */

public class FieldValueParmInfo implements IParmInfo
{
    private static final String m_name =  "com.selverix.d2e.xdc.component.skippage.parm.FieldValue";
    private static final String m_description =  "";

    private static final PropertyInfo[] m_properties = 
    {
        FieldValueParmHandler.PROPERTY_INFO_Name ,
        FieldValueParmHandler.PROPERTY_INFO_Value ,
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
