/*
 * Describes the AFP charset mapping parameter to the parameter framework with a fixed name, a
 * one-line description and a property list built once when the class loads. The list starts with
 * every property that the font mapping parameter reports and then adds the nine charset-specific
 * properties, so callers of getProperties see the inherited properties first.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * AfpCharsetMappingParmInfo
 */
public class AfpCharsetMappingParmInfo implements IParmInfo
{

//##############################################################################
// IParmInfo Interface Methods
//##############################################################################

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
		// Returns the shared static array itself, so anything written into it changes the list for
		// every caller.
		return m_properties;
	}

//##############################################################################
// Data Members
//##############################################################################

	private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.AfpCharsetMapping";
	private static final String m_description = "Maps an AFP charset to output fonts";
	private static final PropertyInfo[] m_properties;

	static
	{
		final PropertyInfo[] properties =
			{
			AfpCharsetMappingParmHandler.PROPERTY_INFO_Charset,
			AfpCharsetMappingParmHandler.PROPERTY_INFO_Codepage,
			AfpCharsetMappingParmHandler.PROPERTY_INFO_GlyphTable,
			AfpCharsetMappingParmHandler.PROPERTY_INFO_OutputFont,
			AfpCharsetMappingParmHandler.PROPERTY_INFO_OutputColor,
			AfpCharsetMappingParmHandler.PROPERTY_INFO_Ratio,
			AfpCharsetMappingParmHandler.PROPERTY_INFO_HorizontalScaleFactor,
			AfpCharsetMappingParmHandler.PROPERTY_INFO_DefaultCodepageId,
			AfpCharsetMappingParmHandler.PROPERTY_INFO_OverrideCodepageId,
			};

		// Base properties fill indices 0 to base-1 and the charset properties follow; with 4 base
		// properties the array has 13 entries and Charset sits at index 4.
		PropertyInfo[] baseProperties = FontMappingParmHandler.PARM_INFO.getProperties();
		m_properties = new PropertyInfo[ properties.length + baseProperties.length];
		System.arraycopy( baseProperties, 0, m_properties, 0, baseProperties.length );
		System.arraycopy( properties, 0, m_properties, baseProperties.length, properties.length );
	}

}
