/*
 * Describes the IndexCustomProperties parameter set: a fixed name, a description and the handler's
 * three property descriptors in order enabled, suppress duplicates, entries.
 */
package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class IndexCustomPropertiesParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.xdc.component.indexer.parm.IndexCustomProperties";
	private static final String m_description = "Controls how custom properties are used to gather index information.";
	private static final PropertyInfo[] m_properties =
	{
		IndexCustomPropertiesParmHandler.PROPERTY_INFO_Enabled,
		IndexCustomPropertiesParmHandler.PROPERTY_INFO_SuppressDuplicateEntries,
		IndexCustomPropertiesParmHandler.PROPERTY_INFO_CustomPropertyEntries,
	};
	public String getDescription() { return m_description; }
	public String getName() { return m_name; }
	/**
	 * Returns the shared static array itself, so changing an element changes it for every caller.
	 */
	public PropertyInfo[] getProperties() { return m_properties; }
}
