/*
 * Static descriptor for image options: a fixed qualified name, an empty description, and five
 * PropertyInfo entries taken from ImageOptionsParmHandler. The order runs from pass-through and
 * mode to the two inline formats and FdImg.
 */
package com.selverix.d2e.transform.component.meta.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class ImageOptionsParmInfo implements IParmInfo
{
    private static final String m_name = "com.selverix.d2e.transform.component.meta.generator.parm.ImageOptions";
    private static final String m_description = "";
    private static final PropertyInfo[] m_properties = {
            ImageOptionsParmHandler.PROPERTY_INFO_EnableImagePassThrough,
            ImageOptionsParmHandler.PROPERTY_INFO_ImgMode,
            ImageOptionsParmHandler.PROPERTY_INFO_OnlineInlineImgFormat,
            ImageOptionsParmHandler.PROPERTY_INFO_OfflineInlineImgFormat,
            ImageOptionsParmHandler.PROPERTY_INFO_FdImg
        };

    public String getDescription()
    {
        return m_description;
    }

    public String getName()
    {
        return m_name;
    }

    /**
     * Hands out the shared static array rather than a copy, so every caller sees the same five
     * entries.
     */
    public PropertyInfo[] getProperties()
    {
        return m_properties;
    }
}
