package com.selverix.d2e.util.compress.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the CcittDecompressOptions parameters and each of their properties.
 */
public class CcittDecompressOptionsParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.util.compress.parm.CcittDecompressOptions";
	private static final String m_description = "Options of CCITT (Group 3 / Group 4) decompression.";

	/**
	 * Entries are the handler's shared static PropertyInfo objects, and they are listed in this
	 * order.
	 */
	private static final PropertyInfo[] m_properties =
	{
		CcittDecompressOptionsParmHandler.PROPERTY_INFO_Is1DCompressed,
		CcittDecompressOptionsParmHandler.PROPERTY_INFO_IsByteAligned,
		CcittDecompressOptionsParmHandler.PROPERTY_INFO_HasEndOfLine,
		CcittDecompressOptionsParmHandler.PROPERTY_INFO_HasEndOfBlock,
		CcittDecompressOptionsParmHandler.PROPERTY_INFO_UncompressedMode,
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
		// Returns the shared static array itself, so a caller that writes into it changes the
		// property list for every user.
		return m_properties;
	}
}
