package com.selverix.d2e.util.compress.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the CcittCompression parameters and each of their properties.
 */
public class CcittCompressionParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.util.compress.parm.CcittCompression";
	private static final String m_description = "Settings of CCITT (Group 3 / Group 4) compression: the decompression options.";

	/**
	 * DecompressOptions is the only property; it describes a child object, not a simple value.
	 */
	private static final PropertyInfo[] m_properties =
	{
		CcittCompressionParmHandler.PROPERTY_INFO_DecompressOptions,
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
