/*
 * Describes the Condition parameter as a static name, description and property list. getProperties
 * returns the same shared array on every call, with the five ConditionParmHandler properties in
 * the order When, OnlyConstantFormBlank, CommentValue, FieldValue, PageNumber.
 */
package com.selverix.d2e.xdc.component.skippage.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Condition 
 */
public class ConditionParmInfo implements IParmInfo {

    private static final String m_name = "com.selverix.d2e.xdc.component.skippage.parm.Condition";

    private static final String m_description = "Condition on which to skip the page.";
    
    /**
     * The order here is the order callers see from getProperties.
     */
    private static final PropertyInfo[] m_properties = {
        ConditionParmHandler.PROPERTY_INFO_When,
        ConditionParmHandler.PROPERTY_INFO_OnlyConstantFormBlank,
        ConditionParmHandler.PROPERTY_INFO_CommentValue,
        ConditionParmHandler.PROPERTY_INFO_FieldValue,
        ConditionParmHandler.PROPERTY_INFO_PageNumber
        };   

    /**
     * Get the description of the parameter/component/task/whatever.
     * 
     */
    public String getDescription() {
        return m_description;
    }
    
    /**
     * Get the name of the parameter/component/task/whatever.
     * 
     */    
    public String getName() {
        return m_name;
    }

    /**
     * Get the PropertyInfo objects contained by the object.
     * 
     */
    public PropertyInfo[] getProperties() {
        return m_properties;
    }

}
