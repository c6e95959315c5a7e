package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Defines the parameter information for the MetaFont.
 */
public class MetaFontParmInfo implements IParmInfo
{
    // **************************************************************************
    // Parm Object Information
    // **************************************************************************

    /**
     * Class name of the Handler
     */
    private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.MetaFont";

    // -------------------------------------------------------
    /**
     * Description of the Handler
     */
    private static final String m_description =
        "Defines metacode fonts of the same style and point size"
        + " in all 4 orientations.  The point size of the font"
        + " is determined 3 ways."
        + "  1) A specific point size can be specifed with"
        + " pointSize attribute."
        + "  2) When the font contains a pattern with ## in the"
        + " name, such as un2##e, the point size is the ## ascii"
        + " digits, 11 for un211e."
        + "3) the font's height is multiplied by the "
        + "heightToPointSize attribute, which default to ???ToBeDetermined???."
        + "  This pointSize is later adjusted by the ratio attribute "
        + "which is in MetaFontMapping and MetaFamilyMapping.";
    

    // **************************************************************************
    // Properties Information
    // **************************************************************************
    /**
     * Property information for each attribute.
     */
    private static final PropertyInfo[] m_properties =
        {
           MetaFontParmHandler.PROPERTY_INFO_PointSize,
           MetaFontParmHandler.PROPERTY_INFO_FontName,
           MetaFontParmHandler.PROPERTY_INFO_Orientation
        };
 
    

    // **************************************************************************
    // Methods
    // **************************************************************************
    /**
     * Get the description of the handler
     * 
     * @return String
     */
    public String getDescription()
    {
        return m_description;
    }

    /**
     * Get the PropertyInfo for the handler
     * 
     * @return PropertyInfo[]
     */
    public PropertyInfo[] getProperties()
    {
        // The shared static array itself is returned, so a caller changing its entries changes
        // them for every caller.
        return m_properties;
    }

    /**
     * Get the fully qualified class name
     * 
     * @return String
     */
    public String getName()
    {
        return m_name;
    }


// ---------------------------------------------------------------------------------
} // *** end of class MetaFontParmInfo ***
