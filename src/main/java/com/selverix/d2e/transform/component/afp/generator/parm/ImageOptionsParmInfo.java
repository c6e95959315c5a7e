/*
 * Describes the ImageOptions parameter, which covers how the AFP generator handles incoming
 * images. It supplies a qualified name, the description text, and six property descriptors owned
 * by ImageOptionsParmHandler.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class ImageOptionsParmInfo implements IParmInfo
{
    /**
     * The descriptors run in this order: permitted image formats, native scaling, arbitrary and
     * anamorphic scaling, image compression, then permitted image objects. Callers get this same
     * array each time, not a copy.
     */
    private static final String m_name = "com.selverix.d2e.transform.component.afp.generator.parm.ImageOptions";    private static final String m_description = "This set of parameters allows users to customize how the AfpGenerator processes image elements that it receives.  This is often required because there is such a large variation in the level of support for AFP IOCA specification amongst the various printers and applications that process AFP documents.  Additionally, users may wish to optimize their AFP output to maximize printing speeds by forcing the AfpGenerator to scale and/or convert the color spaces of their images.";    private static final PropertyInfo[] m_properties =
    {   ImageOptionsParmHandler.PROPERTY_INFO_PermittedImageFormats,        ImageOptionsParmHandler.PROPERTY_INFO_AllowNativeImageScaling,        ImageOptionsParmHandler.PROPERTY_INFO_ArbitraryScaling,        ImageOptionsParmHandler.PROPERTY_INFO_AnamorphicScaling,        ImageOptionsParmHandler.PROPERTY_INFO_ImageCompression,        ImageOptionsParmHandler.PROPERTY_INFO_PermittedImageObjects    };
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
