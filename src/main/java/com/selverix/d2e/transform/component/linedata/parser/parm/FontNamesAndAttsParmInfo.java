package com.selverix.d2e.transform.component.linedata.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Immutable description of the FontNamesAndAtts parameter handler:
 * its name, description and properties
 */
public class FontNamesAndAttsParmInfo implements IParmInfo
{
	/**
	 * This name is fully qualified and differs from the element name used for serialization.
	 */
	private static final String m_name = "com.selverix.d2e.transform.component.linedata.parser.parm.FontNamesAndAtts";
	private static final String m_description = "";
	/**
	 * The order matches the order of the handler's properties. The array is returned directly,
	 * without a copy.
	 */
	private static final PropertyInfo[] m_properties =
	{ FontNamesAndAttsParmHandler.PROPERTY_INFO_OpenTypeFontName,
	  FontNamesAndAttsParmHandler.PROPERTY_INFO_Encoding,
	  FontNamesAndAttsParmHandler.PROPERTY_INFO_IcuTableID,
	  FontNamesAndAttsParmHandler.PROPERTY_INFO_PointsizeToCharsPerInch,
	  FontNamesAndAttsParmHandler.PROPERTY_INFO_PointsizeToLinesPerInch
	};

	/**
	 * the name of this parameter handler
	 */
	public String getName() { return m_name; }
	/**
	 * A description of this parameter handler
	 */
	public String getDescription() { return m_description; }
	/**
	 * The full set of properties that make up this parameter handler
	 */
	public PropertyInfo[] getProperties() { return m_properties; }
}
