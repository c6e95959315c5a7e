/*
 * Describes the AFP family mapping object for the generator. At class load it builds one property
 * array: every property of the font-mapping object comes first, followed by the nine
 * mapping-specific ones. The combined array is then returned as is by every getProperties call.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * This object provides info about the fields of the mapping object for
 * the AFP generator.
 * 
 */
public class AfpFamilyMappingParmInfo
    implements
        IParmInfo
{
    private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.AfpFamilyMapping";

    private static final String m_description = "Maps an AFP typeface family to output fonts";

    private static final PropertyInfo [] m_properties;

    static {
        //  Create properties for this object first, and then add in the
        // FontMapping object properties.

        PropertyInfo [] localProperties =
            {
                AfpFamilyMappingParmHandler.PROPERTY_INFO_Typeface,
                AfpFamilyMappingParmHandler.PROPERTY_INFO_Style,
                AfpFamilyMappingParmHandler.PROPERTY_INFO_GlyphTable,
                AfpFamilyMappingParmHandler.PROPERTY_INFO_OutputFont,
                AfpFamilyMappingParmHandler.PROPERTY_INFO_OutputColor,
                AfpFamilyMappingParmHandler.PROPERTY_INFO_Ratio,
                AfpFamilyMappingParmHandler.PROPERTY_INFO_HorizontalScaleFactor,
                AfpFamilyMappingParmHandler.PROPERTY_INFO_DefaultCodepageId,
                AfpFamilyMappingParmHandler.PROPERTY_INFO_OverrideCodepageId,
            };

        // Depends on FontMappingParmHandler.PARM_INFO being ready when this static block runs; its
        // properties are copied, and this class does not extend that handler.
        PropertyInfo [] fontMapProperties = FontMappingParmHandler.PARM_INFO.getProperties();

        // Sized to hold both lists. With, for example, 5 font-mapping properties, the array has 14
        // slots and the local ones fill slots 5 to 13.
        m_properties = new PropertyInfo [localProperties.length + fontMapProperties.length];

        //  Copy both object properties over
        System.arraycopy (fontMapProperties, 0, m_properties, 0, fontMapProperties.length);
        // The local properties start right after the inherited ones, keeping their listed order.
        System.arraycopy (localProperties, 0, m_properties, fontMapProperties.length, localProperties.length);
    }

    public String getDescription()
    {
        return m_description;
    }

    public String getName()
    {
        return m_name;
    }

    public PropertyInfo [] getProperties()
    {
        return m_properties;
    }
}
