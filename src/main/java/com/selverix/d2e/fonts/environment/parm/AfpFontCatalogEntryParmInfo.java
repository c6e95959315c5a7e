package com.selverix.d2e.fonts.environment.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the AfpFontCatalogEntry parameters and each of their properties.
 */
public class AfpFontCatalogEntryParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.fonts.environment.parm.AfpFontCatalogEntry";
	private static final String m_description = "An entry of an AFP font catalog: the font catalog entry properties (FontCatalogEntryParm) with no property of its own; the charset, coded font and code page entries add theirs.";

	/**
	 * Empty, so getProperties returns a zero-length array rather than null.
	 */
	private static final PropertyInfo[] m_properties =
	{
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
		return m_properties;
	}
}
