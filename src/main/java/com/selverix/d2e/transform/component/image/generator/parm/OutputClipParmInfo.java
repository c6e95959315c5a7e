/*
 * Describes the OutputClip parameter through the IParmInfo getters: a fixed name, a description
 * string, and four properties taken from OutputClipParmHandler in the order enable, width, height,
 * units. All three getters return static constants, so every instance reports the same values.
 */
package com.selverix.d2e.transform.component.image.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Provides information for OutputClip transformation parameters.
 */
public class OutputClipParmInfo implements IParmInfo {

    // Parameter name.
    private static final String m_name = "com.selverix.d2e.transform.component.image.generator.parm.OutputClip";

    // Parameter description.
    private static final String m_description = "Clips the output to a specified width and height before converting to the desired output DPI.";

    // Parameter properties.
    private static final PropertyInfo[] m_properties = { OutputClipParmHandler.PROPERTY_INFO_Enable,
                                                         OutputClipParmHandler.PROPERTY_INFO_Width,
                                                         OutputClipParmHandler.PROPERTY_INFO_Height,
                                                         OutputClipParmHandler.PROPERTY_INFO_Units };

    public String
    getDescription()
    {
        return m_description;
    }

    public String
    getName()
    {
        return m_name;
    }

    public PropertyInfo[]
    getProperties()
    {
        // The shared static array itself is returned, so a caller that writes into it changes what
        // every later caller sees.
        return m_properties;
    }

}
