/*
 * Describes the text-field parm type through IParmInfo: a fixed type name, an empty description
 * and an ordered list of property descriptors from XftTextFieldParmHandler. Each getter returns
 * the same static value on every call.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XftTextFieldParmInfo implements IParmInfo{
// <editor-fold defaultstate="collapsed" desc="Members">
    private static final String m_name = "com.selverix.d2e.transform.common.xft.parm.XftTextField";
    private static final String m_description = "";
    /**
     * Property descriptors in reporting order; getProperties returns this array itself, not a
     * copy.
     */
    private static final PropertyInfo[] m_properties =
    {
        XftTextFieldParmHandler.PROPERTY_INFO_Name,				
        XftTextFieldParmHandler.PROPERTY_INFO_Field,
        XftTextFieldParmHandler.PROPERTY_INFO_ValidationClass,
        XftTextFieldParmHandler.PROPERTY_INFO_ValidationSettings,
        XftTextFieldParmHandler.PROPERTY_INFO_ThresholdName,
        XftTextFieldParmHandler.PROPERTY_INFO_FieldIdentifier,
    };
// </editor-fold>
// <editor-fold defaultstate="collapsed" desc="Methods">
    public String getDescription()
    {
    	return(m_description);
    }

    public String getName()
    {
    	return(m_name);
    }

    public PropertyInfo[] getProperties()
    {
    	return(m_properties);
    }
// </editor-fold>
}
