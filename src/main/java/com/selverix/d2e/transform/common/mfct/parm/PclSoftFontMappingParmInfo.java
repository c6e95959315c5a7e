/*
 * Describes the PCL soft-font mapping parameter: a fixed name, a description and its property
 * list. When the class loads, the list is built from the generic font-mapping properties followed
 * by the soft-font-specific ones, and every later call returns that one array.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class PclSoftFontMappingParmInfo implements IParmInfo {
    // --------------------------------------------------
    // Static Class Member Variables
    // --------------------------------------------------

    private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.PclSoftFontMapping";
    private static final String m_description = "Defines a font mapping scheme for mapping soft fonts found in PCL print streams.";
    private static final PropertyInfo[] m_properties;

    static {
        // The eleven soft-font properties, appended after the base set in this order.
        PropertyInfo[] mine = new PropertyInfo[]{
                PclSoftFontMappingParmHandler.PROPERTY_INFO_Typeface,
                PclSoftFontMappingParmHandler.PROPERTY_INFO_SoftFontType,
                PclSoftFontMappingParmHandler.PROPERTY_INFO_SpacingType,
                PclSoftFontMappingParmHandler.PROPERTY_INFO_WeightMin,
                PclSoftFontMappingParmHandler.PROPERTY_INFO_WeightMax,
                PclSoftFontMappingParmHandler.PROPERTY_INFO_Transtab,
                PclSoftFontMappingParmHandler.PROPERTY_INFO_UnicodeOffsetShift,
                PclSoftFontMappingParmHandler.PROPERTY_INFO_RasterizeOptions,
                PclSoftFontMappingParmHandler.PROPERTY_INFO_OutputFont,
                PclSoftFontMappingParmHandler.PROPERTY_INFO_OutputColor,
                PclSoftFontMappingParmHandler.PROPERTY_INFO_Ratio
        };
        // Base entries fill the front of the array and the soft-font entries follow. With 4 base
        // entries, for example, the soft-font list starts at index 4 of 15.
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
        // Every caller receives the same static array instance.
        return m_properties;
    }
}
