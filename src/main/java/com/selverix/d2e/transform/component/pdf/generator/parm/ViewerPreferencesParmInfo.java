/*
 * Describes the ViewerPreferences parameter group through IParmInfo with a fixed name, description
 * and property list. ViewerPreferencesParmHandler builds one static instance as PARM_INFO and
 * returns it from getParmInfo, so every handler shares it.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/** Class that assists with the operation of ParmInfo and ParmHandler objects
*/
public class ViewerPreferencesParmInfo implements IParmInfo {

	// ==========================================================================
	// Field declarations
	// ==========================================================================

	private static final String m_name = "com.selverix.d2e.transform.component.pdf.generator.parm.ViewerPreferences";
	private static final String m_description = "Specifies the way the document shall be displayed on the screen.";
	/**
	 * Holds the same DisplayDocTitle descriptor that the handler returns from getParmInfoByName.
	 * getProperties hands out this static array itself, so a caller that writes into it changes it
	 * for every user.
	 */
	private static final PropertyInfo[] m_properties = {
		ViewerPreferencesParmHandler.PROPERTY_INFO_DisplayDocTitle
	};

	// ==========================================================================
	// Constructors
	// ==========================================================================
	public ViewerPreferencesParmInfo() {
		super();
	}

	// ==========================================================================
	// Interface methods
	// ==========================================================================
	public String getDescription() {
		return(m_description);
	}

	public String getName() {
		return(m_name);
	}

	/** Returns the property infos of ViewerPreferences */
	public PropertyInfo[] getProperties() {
		return(m_properties);
	}
}
