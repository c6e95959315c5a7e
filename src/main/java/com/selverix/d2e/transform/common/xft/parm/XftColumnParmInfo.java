/*
 * Gives the parm framework metadata for a column parameter: a fixed name, an empty description,
 * and twelve PropertyInfo entries. All twelve are static fields of XftColumnParmHandler, read once
 * when this class initializes, and getProperties returns that same array on every call.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XftColumnParmInfo
    implements IParmInfo
{

    public XftColumnParmInfo()
    {
    }

    public String getDescription()
    {
        return m_description;
    }

    public String getName()
    {
        return m_name;
    }

    public PropertyInfo[] getProperties()
    {
        return m_properties;
    }

    private static final String m_name = "com.selverix.d2e.transform.common.xft.parm.XftColumn";
    private static final String m_description = "";
    private static final PropertyInfo m_properties[];

    static 
    {
        // The order here is the order getProperties reports, with each class property placed next
        // to its settings property. Reading these fields initializes XftColumnParmHandler first if
        // it has not run yet.
        m_properties = (new PropertyInfo[] {
            XftColumnParmHandler.PROPERTY_INFO_Name, XftColumnParmHandler.PROPERTY_INFO_ColumnLocatorClass, XftColumnParmHandler.PROPERTY_INFO_ColumnLocatorSettings, XftColumnParmHandler.PROPERTY_INFO_CellValidationClass, XftColumnParmHandler.PROPERTY_INFO_CellValidationSettings, XftColumnParmHandler.PROPERTY_INFO_ColumnValidationClass, 
            XftColumnParmHandler.PROPERTY_INFO_ColumnValidationSettings, XftColumnParmHandler.PROPERTY_INFO_FixedPosition, XftColumnParmHandler.PROPERTY_INFO_IncludeFormText, XftColumnParmHandler.PROPERTY_INFO_IncludeConstantFormText, XftColumnParmHandler.PROPERTY_INFO_ColumnThresholdName, XftColumnParmHandler.PROPERTY_INFO_BoundingBox
        });
    }
}
