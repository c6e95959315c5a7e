/*
 * Supplies the metadata for the AfpGenerator parameter group: a fixed qualified name, an empty
 * description and the property descriptors taken from static fields on its handler class. Nothing
 * here is computed, since every accessor returns a static constant.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * ******************************* <br>
 * Module: AfpGeneratorParmInfo <br>
 * Description: Metadata class containing information about the AfpGeneratorParm
 * parameter group.
 */
public class AfpGeneratorParmInfo implements IParmInfo {
    /**
     * Like the other info classes, the name ends with the group name rather than with the class
     * name.
     */
    private static final String m_name = "com.selverix.d2e.transform.component.afp.generator.parm.AfpGenerator";
    /**
     * Left empty, unlike AfpToAfpOptionsParmInfo, which supplies a text.
     */
    private static final String m_description = "";
    /**
     * Thirty-three descriptors, listed in the order that getProperties reports them. Nested groups
     * such as AcifOptions, InputResources, DefineFeed and AfpToAfpOptions each take a single entry
     * in this list.
     */
    private static final PropertyInfo[] m_properties = { AfpGeneratorParmHandler.PROPERTY_INFO_FdOutput,
            AfpGeneratorParmHandler.PROPERTY_INFO_NoTranslate, AfpGeneratorParmHandler.PROPERTY_INFO_Tuning,
            AfpGeneratorParmHandler.PROPERTY_INFO_FormMode, AfpGeneratorParmHandler.PROPERTY_INFO_FormNamingScheme,
            AfpGeneratorParmHandler.PROPERTY_INFO_AllowRotatedPagesegs,
            AfpGeneratorParmHandler.PROPERTY_INFO_AllowRotatedOverlays, AfpGeneratorParmHandler.PROPERTY_INFO_FdFormdefs,
            AfpGeneratorParmHandler.PROPERTY_INFO_FdOverlays, AfpGeneratorParmHandler.PROPERTY_INFO_FdPageSegs,
            AfpGeneratorParmHandler.PROPERTY_INFO_FdGocaObjects, AfpGeneratorParmHandler.PROPERTY_INFO_FdBcocaObjects,
            AfpGeneratorParmHandler.PROPERTY_INFO_FdIocaObjects, AfpGeneratorParmHandler.PROPERTY_INFO_FdContainerObjects,
            AfpGeneratorParmHandler.PROPERTY_INFO_FdAfpFonts, AfpGeneratorParmHandler.PROPERTY_INFO_FdOpenTypeFonts,
            AfpGeneratorParmHandler.PROPERTY_INFO_UseOriginalPageDpi, AfpGeneratorParmHandler.PROPERTY_INFO_PageDpi,
            AfpGeneratorParmHandler.PROPERTY_INFO_MaxRecordLength, AfpGeneratorParmHandler.PROPERTY_INFO_GocaOptions,
            AfpGeneratorParmHandler.PROPERTY_INFO_ImageOptions, AfpGeneratorParmHandler.PROPERTY_INFO_ImageDpi,
            AfpGeneratorParmHandler.PROPERTY_INFO_AcifOptions, AfpGeneratorParmHandler.PROPERTY_INFO_InputResources,
            AfpGeneratorParmHandler.PROPERTY_INFO_DefineFeed,
            AfpGeneratorParmHandler.PROPERTY_INFO_ReuseOriginalFormdef,
            AfpGeneratorParmHandler.PROPERTY_INFO_CommentOptions, AfpGeneratorParmHandler.PROPERTY_INFO_TLEOptions,
            AfpGeneratorParmHandler.PROPERTY_INFO_UsePageNames, AfpGeneratorParmHandler.PROPERTY_INFO_AfpToAfpOptions,
            AfpGeneratorParmHandler.PROPERTY_INFO_FormdefOptions,
            AfpGeneratorParmHandler.PROPERTY_INFO_GenerateUniqueNamesForVersionedResources,
            AfpGeneratorParmHandler.PROPERTY_INFO_DumpAllGeneratedResources };

    /**
     * @return Description
     */
    public String getDescription() {
        return m_description;
    }

    /**
     * @return Name
     */
    public String getName() {
        // Returns the same fixed qualified group name for every instance.
        return m_name;
    }

    /**
     * @return Properties in class
     */
    public PropertyInfo[] getProperties() {
        // Returns the static array itself rather than a copy, so every caller shares one instance.
        return m_properties;
    }
}
