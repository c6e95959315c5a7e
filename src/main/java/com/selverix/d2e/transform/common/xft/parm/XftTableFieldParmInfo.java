/*
 * Describes the table-field parm type through IParmInfo: a fixed type name, an empty description
 * and an ordered list of property descriptors taken from XftTableFieldParmHandler constants. All
 * three getters return the same static values on every call, and getProperties returns the shared
 * array itself.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XftTableFieldParmInfo implements IParmInfo{
// <editor-fold defaultstate="collapsed" desc="Members">
    private static final String m_name = "com.selverix.d2e.transform.common.xft.parm.XftTableField";
    private static final String m_description = "";
    /**
     * Property descriptors in the order they are reported; the trailing comma after the last entry
     * is legal in a Java array initializer.
     */
    private static final PropertyInfo[] m_properties =
    {
        XftTableFieldParmHandler.PROPERTY_INFO_Name,				
        XftTableFieldParmHandler.PROPERTY_INFO_Field,
        XftTableFieldParmHandler.PROPERTY_INFO_TableIdentifiers,
        XftTableFieldParmHandler.PROPERTY_INFO_RowValidationClass,
        XftTableFieldParmHandler.PROPERTY_INFO_ColumnHeaderHeight,
        XftTableFieldParmHandler.PROPERTY_INFO_RepeatedColumnHeader,
        XftTableFieldParmHandler.PROPERTY_INFO_RepeatedColumnPosition,
        XftTableFieldParmHandler.PROPERTY_INFO_RowValidationSettings,
        XftTableFieldParmHandler.PROPERTY_INFO_Columns,
        XftTableFieldParmHandler.PROPERTY_INFO_Rowbreakers,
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
