/*
 * Publishes the fixed name, description and property list that describe an Attrib parm object;
 * each getter returns the same static value on every call.
 */
package com.selverix.d2e.transform.common.data.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the properties of the Attrib parm object.
 */
public class AttribParmInfo implements IParmInfo {

    private static final String m_name = 
        "com.selverix.d2e.transform.common.data.parm.Attrib";
    private static final String m_description = 
        "Parameters specific to describing an attribute.";
    /**
     * Eleven property descriptors from AttribParmHandler, in the order listed here.
     */
    private static final PropertyInfo [] m_properties = {
        AttribParmHandler.PROPERTY_INFO_Name,
        AttribParmHandler.PROPERTY_INFO_IsSingleton,
        AttribParmHandler.PROPERTY_INFO_IsRequired,
        AttribParmHandler.PROPERTY_INFO_RepeatRules,
        AttribParmHandler.PROPERTY_INFO_ForceText,
        AttribParmHandler.PROPERTY_INFO_AttribType,
        AttribParmHandler.PROPERTY_INFO_Subtype1,
        AttribParmHandler.PROPERTY_INFO_Subtype2,
        AttribParmHandler.PROPERTY_INFO_DefaultTo,
        AttribParmHandler.PROPERTY_INFO_DefaultValue,
        AttribParmHandler.PROPERTY_INFO_ValueDef
    };
    public String getDescription() {
        return m_description;
    }
    public String getName() {
        return m_name;
    }
    /**
     * The shared array itself is returned, so a caller that changes an element changes it for
     * every caller.
     */
    public PropertyInfo [] getProperties() {
        return m_properties;
    }
}
