/*
 * Describes the XftNameValuePair parameter: a fixed name string, an empty description, and a
 * property list of the handler's two static property descriptors.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XftNameValuePairParmInfo
 implements IParmInfo
{

    private static final String m_name = "com.selverix.d2e.transform.common.xft.parm.XftNameValuePair";
    private static final String m_description = "";
    private static final PropertyInfo m_properties[];

    public String getDescription()
    {
        return "";
    }

    public String getName()
    {
        return "com.selverix.d2e.transform.common.xft.parm.XftNameValuePair";
    }

    public PropertyInfo[] getProperties()
    {
        return m_properties;
    }

    static 
    {
        // Built once at class load in Name-then-Value order; getProperties hands out this same
        // array on every call.
        m_properties = (new PropertyInfo[] {
            XftNameValuePairParmHandler.PROPERTY_INFO_Name, XftNameValuePairParmHandler.PROPERTY_INFO_Value
        });
    }
}
