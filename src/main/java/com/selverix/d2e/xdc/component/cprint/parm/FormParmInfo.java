package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Title: ParmInfo
 * Description: PamInfo is a paramater information object
 *         for Form
 *
 * This class extends IParmInfo.
 * It provides parameter information identifying and describing how Form
 * should be constructed and processed.
 */

public class FormParmInfo implements IParmInfo {

    public FormParmInfo() { }

    private static final String m_name = "com.selverix.d2e.xdc.component.cprint.parm.Form";
    private static final String m_description = "";

    /**
     * The order of this array is the order callers of getProperties see the Form properties in;
     * each entry is declared in FormParmHandler.
     */
    private static final PropertyInfo[] m_properties = new PropertyInfo[] {
        FormParmHandler.PROPERTY_INFO_Enable,
        FormParmHandler.PROPERTY_INFO_Name,
        FormParmHandler.PROPERTY_INFO_Xpos,
        FormParmHandler.PROPERTY_INFO_Ypos,
        FormParmHandler.PROPERTY_INFO_Width,
        FormParmHandler.PROPERTY_INFO_Height,
        FormParmHandler.PROPERTY_INFO_Units,
        FormParmHandler.PROPERTY_INFO_Rotation,
    };

    /**
     * Get the full class name of the ParmHandler for Form.
     *
     * @return String always returns com.selverix.d2e.xdc.component.cprint.parm.Form
     */
    public String getName() {
        return m_name;
    }

    /**
     * Get the Description of this object.
     *
     * @return String always returns ""
     */
    public String getDescription() {
        return m_description;
    }

    /**
     * Get all the PropertyInfo objects
     *
     * @return PropertyInfo[] the array of PropertyInfo objects
     */
    public PropertyInfo[] getProperties() {
        // The shared static array itself is returned, so a caller that writes into it changes the
        // properties seen by every FormParmInfo.
        return m_properties;
    }
} // end FormParmInfo
