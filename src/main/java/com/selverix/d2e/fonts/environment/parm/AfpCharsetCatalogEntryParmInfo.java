/*
 * Describes the AfpCharsetCatalogEntry parm object with a fixed class name, a description and one
 * static array of property descriptors. The array is built once at class load from the four
 * property infos that AfpCharsetCatalogEntryParmHandler declares, plus every entry of
 * FontCatalogEntryParmHandler's parm info.
 */
package com.selverix.d2e.fonts.environment.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * PropertyInfo for the AfpCharsetCatalogEntry document object.
 *
 */
public class AfpCharsetCatalogEntryParmInfo implements IParmInfo {

    private static final String m_name = "com.selverix.d2e.fonts.environment.parm.AfpCharsetCatalogEntry";

    private static final String m_description = "A single entry in the AFP catalog";

    /**
     * An array of all the PropperyInfo object held in this ParmInfo.
     */
    private static final PropertyInfo[] m_properties;
    static {

        PropertyInfo[] localProperties =
        {AfpCharsetCatalogEntryParmHandler.PROPERTY_INFO_IsExtensionCharset,
         AfpCharsetCatalogEntryParmHandler.PROPERTY_INFO_Gcsgid,
         AfpCharsetCatalogEntryParmHandler.PROPERTY_INFO_Fgid,
         AfpCharsetCatalogEntryParmHandler.PROPERTY_INFO_FontWidth,
        };
        PropertyInfo[] parentProperties = FontCatalogEntryParmHandler.PARM_INFO.getProperties();
        m_properties = new PropertyInfo[localProperties.length + parentProperties.length];

        // Parent entries come first and local ones follow. With P parent entries,
        // IsExtensionCharset sits at index P and FontWidth at P+3.
        System.arraycopy(parentProperties, 0, m_properties, 0, parentProperties.length);
        System.arraycopy(localProperties, 0, m_properties, parentProperties.length,
            localProperties.length);
    }


    /**
     * Returns a description of ParmHandler this partnership represents.
     */
    public String getDescription() {

        return m_description;
    }


    /**
     * Returns the ParmHandler classname.
     */
    public String getName() {

        return m_name;
    }


    public PropertyInfo[] getProperties() {

        // Returns the shared array itself, so a caller that writes into it changes it for every
        // other user.
        return m_properties;
    }
}
