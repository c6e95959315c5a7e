/*
 * Describes the XftObjectField parameter for generic parameter code: a fixed name string, an empty
 * description, and a list of six property descriptors taken from the static constants of
 * XftObjectFieldParmHandler.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XftObjectFieldParmInfo
 implements IParmInfo
{

    private static final String m_name = "com.selverix.d2e.transform.common.xft.parm.XftObjectField";
    private static final String m_description = "";
    private static final PropertyInfo m_properties[];

    public String getDescription()
    {
        return "";
    }

    public String getName()
    {
        return "com.selverix.d2e.transform.common.xft.parm.XftObjectField";
    }

    public PropertyInfo[] getProperties()
    {
        return m_properties;
    }

    static 
    {
        // The list is built once at class load, and the order given here is the order
        // getProperties reports, starting with Name and ending with ExtractionOptions. The same
        // array instance is returned to every caller.
        m_properties = (new PropertyInfo[] {
            XftObjectFieldParmHandler.PROPERTY_INFO_Name, XftObjectFieldParmHandler.PROPERTY_INFO_Field, XftObjectFieldParmHandler.PROPERTY_INFO_ValidationClass, XftObjectFieldParmHandler.PROPERTY_INFO_ValidationSettings, XftObjectFieldParmHandler.PROPERTY_INFO_FieldIdentifier, XftObjectFieldParmHandler.PROPERTY_INFO_ExtractionOptions
        });
    }
}
