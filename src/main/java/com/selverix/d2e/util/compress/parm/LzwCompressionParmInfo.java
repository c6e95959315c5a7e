package com.selverix.d2e.util.compress.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the LzwCompression parameters and each of their properties.
 */
public class LzwCompressionParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.util.compress.parm.LzwCompression";
	private static final String m_description = "Settings of LZW compression; the predictor filter and the early change of the code length are those of DataCompressionParm.";

	/**
	 * Empty: the predictor and the early code-length change are described with
	 * DataCompressionParm, so this parameter set has no properties of its own.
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
