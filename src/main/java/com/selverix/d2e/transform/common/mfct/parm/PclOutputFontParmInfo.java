/*
 * Describes the PCL output-font parameter: a fixed name, a description string and the ordered list
 * of its properties, all taken from the handler's property-info constants. Unlike the mapping
 * infos, it merges in no base properties, so the array holds exactly its eleven entries.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class PclOutputFontParmInfo implements IParmInfo {
    // --------------------------------------------------
    // Static Class Member Variables
    // --------------------------------------------------

    private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.PclOutputFont";
    private static final String m_description = "Defines a Postscript output font mapping";
    /**
     * The order of this array is the order that callers of getProperties see.
     */
    private static final PropertyInfo[] m_properties = new PropertyInfo[]
            {
                    PclOutputFontParmHandler.PROPERTY_INFO_Rastered,
                    PclOutputFontParmHandler.PROPERTY_INFO_Transtab,
                    PclOutputFontParmHandler.PROPERTY_INFO_UseOriginalCodepoints,
                    PclOutputFontParmHandler.PROPERTY_INFO_FamilyId,
                    PclOutputFontParmHandler.PROPERTY_INFO_SymbolSet,
                    PclOutputFontParmHandler.PROPERTY_INFO_Style,
                    PclOutputFontParmHandler.PROPERTY_INFO_Weight,
                    PclOutputFontParmHandler.PROPERTY_INFO_Encodingfile,
                    PclOutputFontParmHandler.PROPERTY_INFO_PclFontType,
                    PclOutputFontParmHandler.PROPERTY_INFO_ExternalSoftFont,
                    PclOutputFontParmHandler.PROPERTY_INFO_PclSpacing
            };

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
        // Returns the shared static array, not a copy.
        return m_properties;
    }

}
