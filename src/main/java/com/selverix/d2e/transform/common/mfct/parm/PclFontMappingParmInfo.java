/*
 * Describes the PCL font-mapping parameter: its fixed name, a one-line description and the
 * properties it exposes. The property list is built once, when the class loads, by appending the
 * PCL-specific entries after those of the generic font-mapping parameter info.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class PclFontMappingParmInfo implements IParmInfo {
    // --------------------------------------------------
    // Static Class Member Variables
    // --------------------------------------------------

    private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.PclFontMapping";
    private static final String m_description = "Maps a PCL 5 font to an output font";
    private static final PropertyInfo[] m_properties;

    static {
        // The eleven PCL-specific properties. Their order here is the order they take after the
        // base entries.
        PropertyInfo[] mine = new PropertyInfo[]{
                PclFontMappingParmHandler.PROPERTY_INFO_TypefaceName,
                PclFontMappingParmHandler.PROPERTY_INFO_Typeface,
                PclFontMappingParmHandler.PROPERTY_INFO_SpacingType,
                PclFontMappingParmHandler.PROPERTY_INFO_FontStyle,
                PclFontMappingParmHandler.PROPERTY_INFO_WeightMin,
                PclFontMappingParmHandler.PROPERTY_INFO_WeightMax,
                PclFontMappingParmHandler.PROPERTY_INFO_ModelFontName,
                PclFontMappingParmHandler.PROPERTY_INFO_Transtab,
                PclFontMappingParmHandler.PROPERTY_INFO_OutputFont,
                PclFontMappingParmHandler.PROPERTY_INFO_OutputColor,
                PclFontMappingParmHandler.PROPERTY_INFO_Ratio,
        };
        // Base properties go first, then the PCL ones. With 4 base entries, for example, the
        // combined array has 15 slots and the PCL entries start at index 4.
        PropertyInfo[] base = FontMappingParmHandler.PARM_INFO.getProperties();
        m_properties = new PropertyInfo[base.length + mine.length];
        System.arraycopy(base, 0, m_properties, 0, base.length);
        System.arraycopy(mine, 0, m_properties, base.length, mine.length);
    }

    // --------------------------------------------------
    // Instance Member Methods
    // --------------------------------------------------

    public String getDescription() {
        return m_description;
    }

    public String getName() {
        return m_name;
    }

    public PropertyInfo[] getProperties() {
        // Returns the shared static array itself, so every caller sees the same instance.
        return m_properties;
    }
}
