package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * This class contains the data for xft document parm.
 */
public class XftDocumentParmInfo
        implements IParmInfo {
    private static final String m_name = "com.selverix.d2e.transform.common.xft.parm.XftDocument";
    private static final String m_description = "";
    /**
     * The order of these properties is the order returned by getProperties.
     */
    private static final PropertyInfo [] m_properties =
    {
XftDocumentParmHandler.PROPERTY_INFO_Name,
XftDocumentParmHandler.PROPERTY_INFO_DocumentIdentifiers,
XftDocumentParmHandler.PROPERTY_INFO_IncludeFormText,
XftDocumentParmHandler.PROPERTY_INFO_IncludeConstantFormText,
XftDocumentParmHandler.PROPERTY_INFO_Enabled,
XftDocumentParmHandler.PROPERTY_INFO_Sections
    };
    /**
     * Returns the description for this parm.
     * 
     * @return The description for this parm.
     */
    public String getDescription() {
        return (m_description);
    }
    /**
     * Returns the name of the parm.
     * 
     * @return The name of the parm.
     */
    public String getName() {
        return (m_name);
    }
    /**
     * Returns information about the possible properties (properties) that
     * can be set for this parm.
     * 
     * @return information about the properties that can be set.
     */
    public PropertyInfo[] getProperties() {
        return (m_properties);
    }
}
