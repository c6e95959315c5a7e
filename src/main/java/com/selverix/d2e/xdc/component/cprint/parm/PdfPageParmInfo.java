/*
 * Describes the PdfPage parm through IParmInfo with fixed static values; the property list holds
 * PdfPageParmHandler's PropertyInfo constants, so first use of this class also initializes that
 * handler.
 */
package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.PropertyInfo;

/**
 * Holds information which defines the PdfPageParm parm.  May be used to build
 * the parm.
 */
public class PdfPageParmInfo implements com.selverix.d2e.parm.IParmInfo {

	private static final String m_name = "com.selverix.d2e.xdc.component.cprint.parm.PdfPage";
	private static final String m_description = "";

	/**
	 * Includes PageRange, the nested range that PdfPageParm reads and writes through getPageRange;
	 * getProperties returns this same array, so callers should not change its entries.
	 */
	private static final com.selverix.d2e.parm.PropertyInfo[] m_properties = {
		PdfPageParmHandler.PROPERTY_INFO_Enable,
		PdfPageParmHandler.PROPERTY_INFO_FdPdf,
		PdfPageParmHandler.PROPERTY_INFO_PageRange,
		PdfPageParmHandler.PROPERTY_INFO_Units,
		PdfPageParmHandler.PROPERTY_INFO_Xpos,
		PdfPageParmHandler.PROPERTY_INFO_Ypos,
		PdfPageParmHandler.PROPERTY_INFO_ScaleBy,
		PdfPageParmHandler.PROPERTY_INFO_Rotation,
		PdfPageParmHandler.PROPERTY_INFO_RotateInPlace,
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
