/*
 * Describes the document breaking parameter set by returning a fixed name, a fixed description and
 * a list of property descriptors taken from DocBreakingParmHandler.
 */
package com.selverix.d2e.xdc.component.docbreak.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class DocBreakingParmInfo implements IParmInfo
{
    private static final String m_name = "com.selverix.d2e.xdc.component.docbreak.parm.DocBreaking";
    private static final String m_description = "Document Breaking parms";

    /**
     * Each call to getProperties returns this same static array, in this order, and its entries
     * are the handler's static PROPERTY_INFO constants.
     */
    private static final PropertyInfo[] m_properties =
    {
        DocBreakingParmHandler.PROPERTY_INFO_Mode,
        DocBreakingParmHandler.PROPERTY_INFO_IncludeLogicalDocBreaks,
        DocBreakingParmHandler.PROPERTY_INFO_PageCount,
        DocBreakingParmHandler.PROPERTY_INFO_FieldName,
        DocBreakingParmHandler.PROPERTY_INFO_FieldValue,
        DocBreakingParmHandler.PROPERTY_INFO_DocumentName,
        DocBreakingParmHandler.PROPERTY_INFO_PageGroupExpressions
    };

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
}
