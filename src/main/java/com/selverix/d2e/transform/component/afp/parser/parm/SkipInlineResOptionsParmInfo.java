package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the SkipInlineResOptions parameters and each of their properties.
 */
public class SkipInlineResOptionsParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResOptions";
	private static final String m_description = "Defines, per resource type, which resources of the inline resource groups are ignored (SkipInlineRes); an ignored resource must be present on disk to be processed.";

	/**
	 * The order of this array is the order in which the properties are listed.
	 */
	private static final PropertyInfo[] m_properties =
	{
		SkipInlineResOptionsParmHandler.PROPERTY_INFO_SkipInlineOverlays,
		SkipInlineResOptionsParmHandler.PROPERTY_INFO_SkipInlinePageSegs,
		SkipInlineResOptionsParmHandler.PROPERTY_INFO_SkipInlineFormDefs,
		SkipInlineResOptionsParmHandler.PROPERTY_INFO_SkipInlinePageDefs,
		SkipInlineResOptionsParmHandler.PROPERTY_INFO_SkipInlineAfpFonts,
		SkipInlineResOptionsParmHandler.PROPERTY_INFO_SkipInlineOpenTypeFonts,
	};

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
		// This is the shared static array, so a caller that changes an element changes it for
		// every caller.
		return m_properties;
	}
}
