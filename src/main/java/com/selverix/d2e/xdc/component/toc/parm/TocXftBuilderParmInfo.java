package com.selverix.d2e.xdc.component.toc.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Parm info helper class for a TocXftBuilder component.
 * @see com.selverix.d2e.xdc.component.toc.parm.TocXftBuilderParm
 * @see com.selverix.d2e.xdc.component.toc.parm.TocXftBuilderParmHandler
 */
public class TocXftBuilderParmInfo implements IParmInfo {
    //=========================================================================
    // constants
    //=========================================================================

    private static final String m_name = "com.selverix.d2e.xdc.component.toc.parm.TocXftBuilder";
    private static final String m_description = "";
    /**
     * This order defines the property order that getProperties reports for the TocXftBuilder parm.
     */
    private static final PropertyInfo[] m_properties = {
        TocXftBuilderParmHandler.PROPERTY_INFO_TocRootText,
        TocXftBuilderParmHandler.PROPERTY_INFO_TocNextEntryID,
        TocXftBuilderParmHandler.PROPERTY_INFO_TocSortChildren,
        TocXftBuilderParmHandler.PROPERTY_INFO_FieldCacheFlush,
        TocXftBuilderParmHandler.PROPERTY_INFO_TocEntries,
        TocXftBuilderParmHandler.PROPERTY_INFO_TocAppend,
        TocXftBuilderParmHandler.PROPERTY_INFO_ReportLevel,
        TocXftBuilderParmHandler.PROPERTY_INFO_RootFontName
    };

    //=========================================================================
    // public methods
    //=========================================================================

    /**
     * @return String: a description of this parm info (empty).
     */
    public String getDescription() {
        return m_description;
    }

    /**
     * @return String: the fully qualified name this parm info is registered under.
     */
    public String getName() {
        return m_name;
    }

    /**
     * @return PropertyInfo[]: the PropertyInfo objects that define the Parm
     *         properties for this object.
     */
    public PropertyInfo[] getProperties() {
        // This returns the shared static array itself, so any change a caller makes to it affects
        // every later caller.
        return m_properties;
    }
}
