package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Parm info describing the CharsetWidthOverrideTable parameter.
 *
 */
public class CharsetWidthOverrideTableParmInfo
    implements IParmInfo {
    /**
     * The name lacks the ParmHandler suffix, so it is the parameter's name rather than the
     * handler's class name.
     */
    private static final String m_name =
        "com.selverix.d2e.transform.common.mfct.parm.CharsetWidthOverrideTable";
    private static final String m_description =
        "A table mapping a charset name to an overriding width, thus forcing the font to be fixed width";
    /**
     * This shares the property object that the handler uses, so the handler and its info always
     * describe the table with the same PropertyInfo.
     */
    private static final PropertyInfo[] m_properties = {
        CharsetWidthOverrideTableParmHandler.PROPERTY_INFO_CharsetWidthOverride};

    public CharsetWidthOverrideTableParmInfo() {
    }


    /**
     * get the property's description
     *
     * @return what the property is
     */
    public java.lang.String getDescription() {
        return m_description;
    }//getDescription()


    /**
     * get the property's name
     *
     * @return the name of the property
     */
    public java.lang.String getName() {
        return m_name;
    }//getName()


    /**
     * get the sub properties of this property
     *
     * @return the property list
     */
    public PropertyInfo[] getProperties() {
        return m_properties;
    }//getProperties()
}
