/*
 * Supplies IParmInfo metadata for the MediumMapOptions parm; MediumMapOptionsParmHandler keeps one
 * instance in PARM_INFO and returns it from getParmInfo.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class MediumMapOptionsParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.transform.component.afp.parser.parm.MediumMapOptions";
	private static final String m_description = "";

	/**
	 * Holds the same PropertyInfo objects the handler returns from getParmInfoByName for
	 * missingMapMode and useMediumMapInBpgWhenPrinting.
	 */
	private static final PropertyInfo[] m_properties =
	{
		MediumMapOptionsParmHandler.PROPERTY_INFO_MissingMapMode,
		MediumMapOptionsParmHandler.PROPERTY_INFO_UseMediumMapInBpgWhenPrinting
	};

	public MediumMapOptionsParmInfo() { }

	public String getName() { return m_name; }
	public String getDescription() { return m_description; }
	public PropertyInfo[] getProperties() { return m_properties; }
}
