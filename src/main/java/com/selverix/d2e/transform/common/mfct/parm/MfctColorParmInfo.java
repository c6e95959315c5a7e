/*
 * Describes the MfctColor parameter object with a fixed name, an empty description, and a property
 * list. The list is built once at class load from the base color properties followed by the added
 * Name property.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.util.color.xml.D2eColorParmHandler;

public class MfctColorParmInfo implements IParmInfo
{
    private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.MfctColor";
    private static final String m_description = "";
    private static final PropertyInfo[] m_properties;

    /**
     * Base properties come first and Name comes last; for example, three base properties give a
     * four-entry array with Name at index 3.
     */
    static
    {
        // added properties
        PropertyInfo[] added = { MfctColorParmHandler.PROPERTY_INFO_Name };
        // base properties
        PropertyInfo[] base = D2eColorParmHandler.PARM_INFO.getProperties();

        m_properties = new PropertyInfo[ added.length + base.length ];
        System.arraycopy( base, 0, m_properties, 0, base.length );
        System.arraycopy( added, 0, m_properties, base.length, added.length );
    }


    public String getDescription()
    {
        return m_description;
    }

    public String getName()
    {
        return m_name;
    }

    /**
     * The static array itself is returned, shared by every caller.
     */
    public PropertyInfo[] getProperties()
    {
        return m_properties;
    }
}
