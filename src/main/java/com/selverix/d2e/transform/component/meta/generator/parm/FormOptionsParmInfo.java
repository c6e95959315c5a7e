/*
 * Static descriptor for form options: a fixed qualified name, an empty description, and a property
 * list holding only the handler's EnableFrmPassThrough info.
 */
package com.selverix.d2e.transform.component.meta.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class FormOptionsParmInfo implements IParmInfo
{
    private static final String m_name = "com.selverix.d2e.transform.component.meta.generator.parm.FormOptions";
    private static final String m_description = "";
    private static final PropertyInfo[] m_properties = {
            FormOptionsParmHandler.PROPERTY_INFO_EnableFrmPassThrough
        };

    public String getDescription()
    {
        return m_description;
    }

    public String getName()
    {
        return m_name;
    }

    /**
     * Returns the shared static array itself, not a copy.
     */
    public PropertyInfo[] getProperties()
    {
        return m_properties;
    }
}
