/*
 * Describes the ShadeMap parameter type with a fixed name, a description and an array holding the
 * XifShadeName and ColorCmd descriptors shared with ShadeMapParmHandler. PatternName is not in the
 * array. getProperties hands out the same array on every call, so a change made through one caller
 * is seen by all.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class ShadeMapParmInfo implements IParmInfo {
    private static final String m_name = "com.selverix.d2e.transform.component.pdf.generator.parm.ShadeMap";
    private static final String m_description = "A table of named shade maps.  When shadeMode = map, shade names are printed to the report file when a project is executed.";
    private static final PropertyInfo[] m_properties;

    public String getDescription() {
        return "A table of named shade maps.  When shadeMode = map, shade names are printed to the report file when a project is executed.";
    }

    public String getName() {
        return "com.selverix.d2e.transform.component.pdf.generator.parm.ShadeMap";
    }

    public PropertyInfo[] getProperties() {
        return m_properties;
    }

    static {
        m_properties = new PropertyInfo[]{ShadeMapParmHandler.PROPERTY_INFO_XifShadeName, ShadeMapParmHandler.PROPERTY_INFO_ColorCmd};
    }
}
