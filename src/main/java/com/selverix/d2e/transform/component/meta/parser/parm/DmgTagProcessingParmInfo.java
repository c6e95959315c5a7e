/*
 * Fixed descriptor for the DmgTagProcessing parameter set: its name, its description, and the same
 * two property descriptors the handler uses for name lookups.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class DmgTagProcessingParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.transform.component.meta.parser.parm.DmgTagProcessing";
	private static final String m_description = "Specifies that Documerge Tags processing is being done (currently DMG replacement charactes get blanked out).";

	/**
	 * Listed in the same order the handler reads and reports them: Enabled, then CreateFormFields.
	 */
	private static final PropertyInfo[] m_properties = {
												DmgTagProcessingParmHandler.PROPERTY_INFO_Enabled,
												DmgTagProcessingParmHandler.PROPERTY_INFO_CreateFormFields,
												};

	public String getDescription()
	{
		return m_description;
	}
	
	public String getName()
	{
		return m_name;
	}
	
	public PropertyInfo[] getProperties()
	{
		return m_properties;
	}
}
