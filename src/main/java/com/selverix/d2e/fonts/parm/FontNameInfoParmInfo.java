package com.selverix.d2e.fonts.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class FontNameInfoParmInfo implements IParmInfo
{
	/**
	 * This name is the handler's package plus "FontNameInfo", without the ParmHandler suffix.
	 */
	private static final String m_name = "com.selverix.d2e.fonts.parm.FontNameInfo";

	private static final String m_description = "Describes the various name properties in a font, as well as any other string values related to that font such as sample text, copyright notice, version string, etc.";

	/**
	 * The order follows the field order of the handler. Callers receive this array itself, not a
	 * copy, so changing it affects every user.
	 */
	private static final PropertyInfo[] m_properties =
	{
		FontNameInfoParmHandler.PROPERTY_INFO_FullFontName,
		FontNameInfoParmHandler.PROPERTY_INFO_FamilyName,
		FontNameInfoParmHandler.PROPERTY_INFO_UniqueName,
		FontNameInfoParmHandler.PROPERTY_INFO_PdfBaseName,
		FontNameInfoParmHandler.PROPERTY_INFO_AfpCharsetName,
		FontNameInfoParmHandler.PROPERTY_INFO_AfpCodepageName,
		FontNameInfoParmHandler.PROPERTY_INFO_AfpCodedFontName,
	};

	/**
	 * Returns a string describing the semantics of this parm info.
	 */
	public String getDescription()
	{
		return m_description;
	}

	/**
	 * Returns a string naming this parm info and which is unique at the parm info level.
	 */
	public String getName()
	{
		return m_name;
	}

	/**
	 * Returns the properties exposed by the ParmHandler this IParmInfo represents.
	 */
	public PropertyInfo[] getProperties()
	{
		return m_properties;
	}
}
