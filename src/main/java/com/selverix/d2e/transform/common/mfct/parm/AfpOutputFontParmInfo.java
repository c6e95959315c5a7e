/*
 * Describes the AFP output font parameter for code that works through IParmInfo. It gives a fixed
 * name, a description and the six PropertyInfo constants defined in AfpOutputFontParmHandler.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Defines an AFP output font mapping
 */
public class AfpOutputFontParmInfo implements IParmInfo {

    private static final String m_name = 
            "com.selverix.d2e.transform.common.mfct.parm.AfpOutputFont";
    private static final String m_description = 
            "Defines an AFP output font mapping";
    /**
     * The same six entries in the same order as the handler uses everywhere. getProperties returns
     * this array itself.
     */
    private static final PropertyInfo[] m_properties = 
    {
                AfpOutputFontParmHandler.PROPERTY_INFO_Rastered
        ,        AfpOutputFontParmHandler.PROPERTY_INFO_AfpOutputFontType
        ,        AfpOutputFontParmHandler.PROPERTY_INFO_AfpFamilyName
        ,        AfpOutputFontParmHandler.PROPERTY_INFO_OpenTypeFontName
        ,        AfpOutputFontParmHandler.PROPERTY_INFO_HorizontalScaleFactor
        ,        AfpOutputFontParmHandler.PROPERTY_INFO_Transtab
    };
    public String getDescription() {
        return m_description;
    }

    public String getName() {
        return m_name;
    }

    public PropertyInfo[] getProperties() {
        return m_properties;
    }
}
