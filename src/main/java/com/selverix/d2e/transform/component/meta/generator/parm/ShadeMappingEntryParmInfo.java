package com.selverix.d2e.transform.component.meta.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Static description of the ShadeMappingEntry parm: its name, its description and its property
 * descriptors in the order they are written.
 */
public class ShadeMappingEntryParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.transform.component.meta.generator.parm.ShadeMappingEntry";
	private static final String m_description = "Mapping of a XIF shade to a Metacode shade";
	/**
	 * The order of this array is the order in which the properties are written. The descriptors
	 * themselves live in ShadeMappingEntryParmHandler, so renaming one there affects this list.
	 */
	private static final PropertyInfo[] m_properties =
	{
		ShadeMappingEntryParmHandler.PROPERTY_INFO_XifShadeHashKey,
		ShadeMappingEntryParmHandler.PROPERTY_INFO_XifShadeName,
		ShadeMappingEntryParmHandler.PROPERTY_INFO_MetaShadeId,
		ShadeMappingEntryParmHandler.PROPERTY_INFO_ShadeColor
	};

	public String getDescription() { return m_description; }
	public String getName() { return m_name; }
	public PropertyInfo[] getProperties() { return m_properties; }
}
