/*
 * Describes the PclGenerator parm object to the parm framework through a fixed logical name, an
 * empty description and twenty property descriptors taken from PclGeneratorParmHandler. Nested
 * parms such as MarginTuning and ImageOptions appear here as one entry each. Their own properties
 * are listed by MarginTuningParmInfo and ImageOptionsParmInfo. The getters return static
 * constants, so every instance reports the same data.
 */
package com.selverix.d2e.transform.component.pcl.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * PclGeneratorParmInfo defines the ParmInfo which provides information as
 * PclGenerator.  Implements IParmInfo.
 */

public class PclGeneratorParmInfo implements IParmInfo { 
	
	private static final String m_name = "com.selverix.d2e.transform.component.pcl.generator.parm.PclGenerator";
	/**
	 * Empty, so getDescription returns an empty string rather than null.
	 */
	private static final String m_description = "";
	/**
	 * Each entry is the static descriptor object held by PclGeneratorParmHandler, not a copy, and
	 * the order here is the order getProperties reports.
	 */
	private static final PropertyInfo[] m_properties = {
		// define the PclGenerator properties.
		PclGeneratorParmHandler.PROPERTY_INFO_FdOutput,
		PclGeneratorParmHandler.PROPERTY_INFO_FdPclFnt,
		PclGeneratorParmHandler.PROPERTY_INFO_NoTranslate,
		PclGeneratorParmHandler.PROPERTY_INFO_SuppressPJLReset,
		PclGeneratorParmHandler.PROPERTY_INFO_Tuning,
		PclGeneratorParmHandler.PROPERTY_INFO_ColorMode,
		PclGeneratorParmHandler.PROPERTY_INFO_MarginTuning,
		PclGeneratorParmHandler.PROPERTY_INFO_DPI,
		PclGeneratorParmHandler.PROPERTY_INFO_Copies,
		PclGeneratorParmHandler.PROPERTY_INFO_ImageOptions,
		PclGeneratorParmHandler.PROPERTY_INFO_ShadeMode,
		PclGeneratorParmHandler.PROPERTY_INFO_ShadeMap,
		PclGeneratorParmHandler.PROPERTY_INFO_DefineFeedDefaultTray,
		PclGeneratorParmHandler.PROPERTY_INFO_DefineFeedDefaultTrayUseInputSize,
		PclGeneratorParmHandler.PROPERTY_INFO_DefineFeedDefaultTrayOutputPageSize,
		PclGeneratorParmHandler.PROPERTY_INFO_DefineFeed,
		PclGeneratorParmHandler.PROPERTY_INFO_FillGrayBoxAdjustment,
		PclGeneratorParmHandler.PROPERTY_INFO_PlexMode,
        PclGeneratorParmHandler.PROPERTY_INFO_EnableBackOfSheetOffsetAdjustment,
        PclGeneratorParmHandler.PROPERTY_INFO_PCLPrinterDefaultOutputBin
	};
	
	/* (non-Javadoc)
	 * @see com.selverix.d2e.parm.IParmInfo#getDescription()
	 */
	public String getDescription() {
		return m_description;
	}
	/* (non-Javadoc)
	 * @see com.selverix.d2e.parm.IParmInfo#getName()
	 */
	public String getName() {
		return m_name;
	}
	/* (non-Javadoc)
	 * @see com.selverix.d2e.parm.IParmInfo#getProperties()
	 */
	public PropertyInfo[] getProperties() {
		// Returns the shared static array itself, so a change to one of its elements is seen by
		// every instance and caller.
		return m_properties;
	}
}
