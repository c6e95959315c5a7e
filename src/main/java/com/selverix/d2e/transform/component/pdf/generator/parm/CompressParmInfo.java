package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the Compress parameters and each of their properties.
 */
public class CompressParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.transform.component.pdf.generator.parm.Compress";
	private static final String m_description = "Compression settings of the PDF generator: the Flate level and which parts of the document are compressed.";

	/**
	 * The properties are described in this order. The array must list the same property infos that
	 * CompressParmHandler defines.
	 */
	private static final PropertyInfo[] m_properties =
	{
		CompressParmHandler.PROPERTY_INFO_Level,
		CompressParmHandler.PROPERTY_INFO_Font,
		CompressParmHandler.PROPERTY_INFO_Image,
		CompressParmHandler.PROPERTY_INFO_Text,
		CompressParmHandler.PROPERTY_INFO_Object,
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
