/*
 * Describes the CustomPropertyEntry parm object for introspection: its Java name, an empty
 * description, and the two string properties its handler defines. CustomPropertyEntryParmHandler
 * hands out one shared instance of this class from getParmInfo.
 */
package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class CustomPropertyEntryParmInfo implements IParmInfo
{

    /**
     * Constructor
     */
    public CustomPropertyEntryParmInfo()
    {
        super();
    }

    private static final String m_name =
        "com.selverix.d2e.xdc.component.indexer.parm.CustomPropertyEntry";
    private static final String m_description =
        "";
    /**
     * Uses the same PropertyInfoString objects the handler builds its items from, so name and
     * value metadata stay identical in both places.
     */
    private static final PropertyInfo [] m_properties =
    {
        CustomPropertyEntryParmHandler.PROPERTY_INFO_PropertyName,
        CustomPropertyEntryParmHandler.PROPERTY_INFO_PropertyValue
    };
    
    /**
     * Access object's description.
     */
    public String getDescription()
    {
        return m_description;
    }

    /**
     * Accessor for java name of object.
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * Access all properties of this object.
     */
    public PropertyInfo [] getProperties()
    {
        return m_properties;
    }
}
