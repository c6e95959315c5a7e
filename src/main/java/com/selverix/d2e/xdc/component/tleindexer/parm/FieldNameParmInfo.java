package com.selverix.d2e.xdc.component.tleindexer.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the properties of the field name parameter object.
 *
 * @See FieldNameParm
 * @See FieldNameParmHandler
 */
public class FieldNameParmInfo implements IParmInfo {
    // Private Class Constants
    private static final String m_name = "com.selverix.d2e.xdc.component.tleindexer.parm.FieldName";
    private static final String m_description = "";
    /**
     * Lists the single field name property, which is the same instance the handler uses.
     */
    private static final PropertyInfo[] m_properties = {
        FieldNameParmHandler.PROPERTY_INFO_FieldName
    };

    public String getDescription() {
        return m_description;
    }

    public String getName() {
        return m_name;
    }

    public PropertyInfo[] getProperties() {
        return m_properties;
    }

}
