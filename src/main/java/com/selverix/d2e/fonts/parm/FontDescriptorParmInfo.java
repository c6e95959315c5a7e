/*
 * Static description of the font-descriptor parameter object: a fixed name, a one-line
 * description, and the seven property descriptions from FontDescriptorParmHandler, in the order
 * that handler processes them.
 */
package com.selverix.d2e.fonts.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class FontDescriptorParmInfo implements IParmInfo {
    private static final String m_name = "com.selverix.d2e.fonts.parm.FontDescriptor";

    private static final String m_description = "Describes the properties of a font in a catalog";

    private static final PropertyInfo[] m_properties = {FontDescriptorParmHandler.PROPERTY_INFO_IsBold,
            FontDescriptorParmHandler.PROPERTY_INFO_IsItalic, FontDescriptorParmHandler.PROPERTY_INFO_IsFixedPitch,
            FontDescriptorParmHandler.PROPERTY_INFO_IsRaster, FontDescriptorParmHandler.PROPERTY_INFO_IsSerif,
            FontDescriptorParmHandler.PROPERTY_INFO_PointSize, FontDescriptorParmHandler.PROPERTY_INFO_FontWeight};

    public String getDescription() {
        return m_description;
    }

    public String getName() {
        return m_name;
    }

    /**
     * Returns the shared array itself, so any change a caller makes to it is seen by every user.
     */
    public PropertyInfo[] getProperties() {
        return m_properties;
    }

}
