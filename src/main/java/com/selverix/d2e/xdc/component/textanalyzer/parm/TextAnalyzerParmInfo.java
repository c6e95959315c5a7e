package com.selverix.d2e.xdc.component.textanalyzer.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the TextAnalyzer parameters.
 */
public class TextAnalyzerParmInfo implements IParmInfo
{
	/**
	 * Constructor.
	 */
	public TextAnalyzerParmInfo( )
	{
	}

	/**
	 * Returns this interfaces description.
	 */
	public String getDescription( )
	{
		// The same constant string is returned for every instance.
		return m_description;
	}

	/**
	 * Returns this interfaces name.
	 */
	public String getName( )
	{
		return m_name;
	}

	/**
	 * Returns the properties described by this interface.
	 */
	public PropertyInfo[] getProperties( )
	{
		return m_properties;
	}

	/*
	 * Static class members.
	 */
	private static final String m_name = "com.selverix.d2e.xdc.component.textanalyzer.parm.TextAnalyzer";
	private static final String m_description = "TextAnalyzer parms";

	/**
	 * This order sets the order in which the properties are listed; every entry is a static field
	 * of TextAnalyzerParmHandler, which must already exist when this array is built.
	 */
	private static final PropertyInfo[] m_properties = {TextAnalyzerParmHandler.PROPERTY_INFO_UseNaturalOrder,
														TextAnalyzerParmHandler.PROPERTY_INFO_DocumentLanguage,
														TextAnalyzerParmHandler.PROPERTY_INFO_SectionOrder	};
}
