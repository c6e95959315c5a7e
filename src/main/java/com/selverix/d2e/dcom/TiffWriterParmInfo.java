package com.selverix.d2e.dcom;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the TiffWriter parameters and each of their properties.
 */
public class TiffWriterParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.dcom.TiffWriter";
	private static final String m_description = "Parameters of the TiffWriter: compression, bit fill order and resolution of the TIFF pages written.";

	/**
	 * The array itself is returned by getProperties, so every caller sees the same three entries,
	 * in this order.
	 */
	private static final PropertyInfo[] m_properties =
	{
		TiffWriterParmHandler.PROPERTY_INFO_Compress,
		TiffWriterParmHandler.PROPERTY_INFO_BitFillOrder,
		TiffWriterParmHandler.PROPERTY_INFO_FinalDpi,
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
