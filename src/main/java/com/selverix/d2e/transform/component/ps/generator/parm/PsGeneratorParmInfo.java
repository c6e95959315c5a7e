/*
 * Describes the PsGenerator parm for code that reads parm metadata: a fixed name, a fixed
 * description and the list of its properties. The properties come from fifteen static PropertyInfo
 * fields on PsGeneratorParmHandler, in the order the array lists them. All state is static, so
 * every instance reports identical values.
 */
package com.selverix.d2e.transform.component.ps.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class PsGeneratorParmInfo implements IParmInfo {

	/** name */
	private static final String m_name = "com.selverix.d2e.transform.component.ps.generator.parm.PsGenerator";

	/** description */
	private static final String m_description = "";

	/** properties */
	private static final PropertyInfo[] m_properties =
	{ PsGeneratorParmHandler.PROPERTY_INFO_Compress, PsGeneratorParmHandler.PROPERTY_INFO_DefineFeed, PsGeneratorParmHandler.PROPERTY_INFO_FdOutput, PsGeneratorParmHandler.PROPERTY_INFO_FdPSHeader, PsGeneratorParmHandler.PROPERTY_INFO_FdPSSetup, PsGeneratorParmHandler.PROPERTY_INFO_FdTicket, PsGeneratorParmHandler.PROPERTY_INFO_NoTranslate, PsGeneratorParmHandler.PROPERTY_INFO_ScaleBy, PsGeneratorParmHandler.PROPERTY_INFO_ShadeMap, PsGeneratorParmHandler.PROPERTY_INFO_ShadeMode, PsGeneratorParmHandler.PROPERTY_INFO_ShiftBy,  PsGeneratorParmHandler.PROPERTY_INFO_ElementPlacementPrecision, PsGeneratorParmHandler.PROPERTY_INFO_Tuning, PsGeneratorParmHandler.PROPERTY_INFO_PagesPerSheet, PsGeneratorParmHandler.PROPERTY_INFO_PlexMode, };

	/**
	 * Returns the description.
	 * 
	 * @see IParmInfo#getDescription
	 * 
	 * @return description
	 */
	public String getDescription() {
		// Returns the shared static description string; nothing sets it per instance.
		return m_description;
	}

	/**
	 * Returns the name.
	 * 
	 * @see IParmInfo#getName
	 * 
	 * @return name
	 */
	public String getName() {
		// Returns the shared static name.
		return m_name;
	}

	/**
	 * Returns the PropertyInfos.
	 * 
	 * @see IParmInfo#getProperties
	 * 
	 * @return propertyInfos
	 */
	public PropertyInfo[] getProperties() {
		// Returns the static array itself rather than a copy, so a change a caller makes to an
		// element is seen through every instance.
		return m_properties;
	}
}
