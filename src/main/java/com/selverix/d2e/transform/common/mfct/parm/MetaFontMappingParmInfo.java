package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * This class describes the MetaFontMapping parameter.
 */

public class MetaFontMappingParmInfo implements IParmInfo {

/*---------------------------------------------------------------
 * Constant Instance Data
 *--------------------------------------------------------------*/

    /**
     * The name of the parm represented by this parm info.
     */
    private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.MetaFontMapping";
    private static final String m_description = "Maps a Metacode font by its name to output fonts";

/*---------------------------------------------------------------
 * Class Initializer
 *--------------------------------------------------------------*/

    private static final PropertyInfo[] m_properties;
    static {
        // the inherited properties come first, followed by the ones of this parm
        PropertyInfo[] newProperties = new PropertyInfo[] {
            MetaFontMappingParmHandler.PROPERTY_INFO_MetaFont,
            MetaFontMappingParmHandler.PROPERTY_INFO_Transtab,
            MetaFontMappingParmHandler.PROPERTY_INFO_OutputFont,
            MetaFontMappingParmHandler.PROPERTY_INFO_OutputColor,
        };
        // This relies on the inherited PARM_INFO already being built when this class is
        // initialized.
        PropertyInfo[] superProps = FontMappingParmHandler.PARM_INFO.getProperties();
        // With, for example, 3 inherited properties, the array holds 7 entries: the inherited ones
        // at indexes 0 to 2 and the four of this parm at indexes 3 to 6.
        m_properties = new PropertyInfo[newProperties.length + superProps.length];
        System.arraycopy(superProps, 0, m_properties, 0, superProps.length);
        System.arraycopy(newProperties, 0, m_properties, superProps.length, newProperties.length);
     }

    /*---------------------------------------------------------------
     * Public Accessor Methods
     *--------------------------------------------------------------*/

    /**
     * Returns the description of the parm type that this info represent.
     *
     * @return the string description.
     */
    public String getDescription() {
        return m_description;
    }

    /**
     * Returns the name of the parm type that this info represent.
     *
     * @return the string name.
     */
    public String getName() {
        return m_name;
    }

    /**
     * Returns the array of PropertyInfo objects that describe each property.
     */
    public PropertyInfo[] getProperties() {
        // This returns the shared array itself, so every caller sees the same array instance.
        return m_properties;
    }

}
