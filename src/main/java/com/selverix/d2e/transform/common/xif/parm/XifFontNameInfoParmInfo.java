/*
 * Supplies fixed metadata for the XifFontNameInfo parm: its qualified name, an empty description,
 * and a property list holding only the XifFontName descriptor that the handler declares and
 * exposes through its shared PARM_INFO.
 */
package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the XifFontNameInfo parm and its properties.
 *
 * @see IParmInfo
 */
public class XifFontNameInfoParmInfo implements IParmInfo {
    private static final String m_name =
        "com.selverix.d2e.transform.common.xif.parm.XifFontNameInfo";
    private static final String m_description = "";

    // Create the XifFontNameInfo references
    private static final PropertyInfo[] m_properties = new PropertyInfo[]{XifFontNameInfoParmHandler.PROPERTY_INFO_XifFontName};

    public String getDescription() {
        return m_description;
    }

    public String getName() {
        return m_name;
    }

    /**
     * Each call returns the same static array, not a copy.
     */
    public PropertyInfo[] getProperties() {
        return m_properties;
    }
}
