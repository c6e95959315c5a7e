/*
 * Gives the parm framework the ResGroupOption parm's qualified name, description and ordered
 * property list. Every entry is a static PropertyInfo field of ResGroupOptionParmHandler, read
 * once when this class loads. All three getters return these shared static values directly.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class ResGroupOptionParmInfo implements IParmInfo {

	private static final String m_name = "com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOption";

	private static final String m_description = "Exports the selected resources from Input files whose resources are either inline or in an ACIF file. These resources are written out to individual resource files.";

	/**
	 * The order is FdResGroupOut first. Then comes an Export entry, each followed by its Fd entry,
	 * for each of overlays, page segments, GOCA, BCOCA, IOCA, AFP fonts, OpenType fonts, form
	 * definitions and page definitions. No5A comes last.
	 */
	private static final PropertyInfo[] m_properties = {
		ResGroupOptionParmHandler.PROPERTY_INFO_FdResGroupOut,

		ResGroupOptionParmHandler.PROPERTY_INFO_ExportOverlays,
		ResGroupOptionParmHandler.PROPERTY_INFO_FdExportOverlays,
		ResGroupOptionParmHandler.PROPERTY_INFO_ExportPageSegs,
		ResGroupOptionParmHandler.PROPERTY_INFO_FdExportPageSegs,
		ResGroupOptionParmHandler.PROPERTY_INFO_ExportGocaObjects,
		ResGroupOptionParmHandler.PROPERTY_INFO_FdExportGocaObjects,
		ResGroupOptionParmHandler.PROPERTY_INFO_ExportBcocaObjects,
		ResGroupOptionParmHandler.PROPERTY_INFO_FdExportBcocaObjects,
		ResGroupOptionParmHandler.PROPERTY_INFO_ExportIocaObjects,
		ResGroupOptionParmHandler.PROPERTY_INFO_FdExportIocaObjects,
		ResGroupOptionParmHandler.PROPERTY_INFO_ExportAfpFonts,
		ResGroupOptionParmHandler.PROPERTY_INFO_FdExportAfpFonts,
		ResGroupOptionParmHandler.PROPERTY_INFO_ExportOpenTypeFonts,
		ResGroupOptionParmHandler.PROPERTY_INFO_FdExportOpenTypeFonts,
		ResGroupOptionParmHandler.PROPERTY_INFO_ExportFormDefs,
		ResGroupOptionParmHandler.PROPERTY_INFO_FdExportFormDefs,
		ResGroupOptionParmHandler.PROPERTY_INFO_ExportPageDefs,
		ResGroupOptionParmHandler.PROPERTY_INFO_FdExportPageDefs,

		ResGroupOptionParmHandler.PROPERTY_INFO_No5A, };

    /**
     * @see com.selverix.d2e.parm.IParmInfo#getName()
     */
    public String getName() {
        return m_name;
    }

    /**
     * @see com.selverix.d2e.parm.IParmInfo#getDescription()
     */
    public String getDescription() {
        return m_description;
    }

    /**
     * @see com.selverix.d2e.parm.IParmInfo#getProperties()
     */
    public PropertyInfo[] getProperties() {
        // Returns the shared static array itself, so every caller sees the same instance.
        return m_properties;
    }
}
