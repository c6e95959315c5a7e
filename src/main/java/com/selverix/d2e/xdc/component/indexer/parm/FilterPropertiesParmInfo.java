package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class FilterPropertiesParmInfo implements IParmInfo {

    /**
     * The metadata name does not match the handler's class name, so code that looks this up must
     * use the exact string.
     */
    private static final String m_name = "com.selverix.d2e.xdc.component.indexer.parm.FilterProperties";
    private static final String m_description = "";
    /**
     * This holds the same PropertyInfo instance that the handler returns from getParmInfoByName.
     */
    private static final PropertyInfo[] m_properties = {
        FilterPropertiesParmHandler.PROPERTY_INFO_Properties,
    };

    /** Gets the parmobject's description */
    public String getDescription() { return m_description; }

    /** Gets the parmobject's name */
    public String getName() { return m_name; }

    /** Get the property info array for the parms for this class */
    public PropertyInfo[] getProperties() { return m_properties; }

}
