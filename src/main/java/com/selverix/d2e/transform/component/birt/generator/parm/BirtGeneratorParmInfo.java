/*
 * Describes the BIRT generator parameter group through IParmInfo: a fixed group name, a
 * description and ten property definitions taken from BirtGeneratorParmHandler, each returned
 * unchanged by the getters.
 */
package com.selverix.d2e.transform.component.birt.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class BirtGeneratorParmInfo implements IParmInfo {
	// parameter definition constants
	private static final String m_name = "com.selverix.d2e.transform.component.birt.generator.parm.BirtGenerator";
	private static final String m_description = "Parameters specific to the BIRT generator";
	private static final PropertyInfo[] m_properties = {
			BirtGeneratorParmHandler.PROPERTY_INFO_FdOutput, BirtGeneratorParmHandler.PROPERTY_INFO_FdIndexOut,
			BirtGeneratorParmHandler.PROPERTY_INFO_IndexJobVar, BirtGeneratorParmHandler.PROPERTY_INFO_NoTranslate,
			BirtGeneratorParmHandler.PROPERTY_INFO_BirtReportDesign, BirtGeneratorParmHandler.PROPERTY_INFO_Tuning,
			BirtGeneratorParmHandler.PROPERTY_INFO_DataStructure, BirtGeneratorParmHandler.PROPERTY_INFO_IndexFields,
			BirtGeneratorParmHandler.PROPERTY_INFO_OutputFormat,
			BirtGeneratorParmHandler.PROPERTY_INFO_CreateReportDesign };

	public String getDescription() {
		return m_description;
	}

	public String getName() {
		return m_name;
	}

	/**
	 * Returns the shared static array itself, so a caller that replaces an element changes it for
	 * every later caller.
	 */
	public PropertyInfo[] getProperties() {
		return m_properties;
	}
}
