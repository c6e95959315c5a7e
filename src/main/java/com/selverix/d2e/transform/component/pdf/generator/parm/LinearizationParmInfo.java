/*
 * Supplies fixed metadata for the linearization group: a qualified name, a short description and
 * two property descriptors, Enabled then StreamedOutputOptions, taken from
 * LinearizationParmHandler. Each getter returns the shared static object directly.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class LinearizationParmInfo implements IParmInfo
{
	// Public Methods
	public String getName()
	{
		return m_name;
	}

	public String getDescription()
	{
		return m_description;
	}

	public PropertyInfo[] getProperties()
	{
		return m_properties;
	}

	// Data Members
	static private final String m_name = "com.selverix.d2e.transform.component.pdf.generator.parm.Linearization";
	static private final String m_description = "Controls linearization settings";
	static private final PropertyInfo[] m_properties = {
			LinearizationParmHandler.PROPERTY_INFO_Enabled,
			LinearizationParmHandler.PROPERTY_INFO_StreamedOutputOptions};
}
