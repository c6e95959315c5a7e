/*
 * Describes the ImageCompression parameter to generic parameter code: a qualified name, a
 * description, and property descriptors shared with ImageCompressionParmHandler.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class ImageCompressionParmInfo implements IParmInfo
{
    /**
     * The five descriptors are listed in a fixed order: bilevel, grayscale, RGB, CMYK, then JPEG
     * DCT options. getProperties returns this same array every call, so a caller that changes it
     * changes it for every user.
     */
    private static final String m_name = "com.selverix.d2e.transform.component.afp.generator.parm.ImageCompression";    private static final String m_description = "This parameter is used to specify the compression that the AfpGenerator is allowed to produce.";    private static final PropertyInfo[] m_properties =
    {   ImageCompressionParmHandler.PROPERTY_INFO_BilevelImages,        ImageCompressionParmHandler.PROPERTY_INFO_GrayscaleImages,        ImageCompressionParmHandler.PROPERTY_INFO_RGBImages,        ImageCompressionParmHandler.PROPERTY_INFO_CMYKImages,        ImageCompressionParmHandler.PROPERTY_INFO_JpegDctOptions    };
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
    }}
