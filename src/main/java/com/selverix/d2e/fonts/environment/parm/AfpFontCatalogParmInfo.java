package com.selverix.d2e.fonts.environment.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Static description of the AfpFontCatalog parm: its name, its description and its property
 * descriptors in the order they are written.
 */
public class AfpFontCatalogParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.fonts.environment.parm.AfpFontCatalog";
	private static final String m_description = "AFP font catalog: coded font, character set and code page entries";
	/**
	 * Following the class comment, this is the order the entries are written: coded fonts, then
	 * character sets, then code pages.
	 */
	private static final PropertyInfo[] m_properties =
	{
		AfpFontCatalogParmHandler.PROPERTY_INFO_CodedFontCatalogEntry,
		AfpFontCatalogParmHandler.PROPERTY_INFO_CharsetCatalogEntry,
		AfpFontCatalogParmHandler.PROPERTY_INFO_CodepageEntry
	};

	public String getDescription() { return m_description; }
	public String getName() { return m_name; }
	/**
	 * The array itself is returned, so every caller sees these three entries in this order.
	 */
	public PropertyInfo[] getProperties() { return m_properties; }
}
