package com.selverix.d2e.transform.component.sar.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * <P>Info object to provide general information about the
 * {@link SarParserParm} parm handler - most specifically, its parms - to
 * all interested parties.
 */
public class SarParserParmInfo implements IParmInfo {

	/**
	 * Identifies the parser parms to callers of IParmInfo; it is not checked against any class
	 * name.
	 */
	private static final String m_name = "com.selverix.d2e.transform.component.sar.parser.parm.SarParser";
	private static final String m_description = "";

	/**
	 * Only the properties listed here are reported through getProperties, in this order. A new
	 * SarParserParmHandler property is not published until it is added here.
	 */
	private static final PropertyInfo[] m_properties =
	{
		// page parms
		SarParserParmHandler.PROPERTY_INFO_StartPage
		,SarParserParmHandler.PROPERTY_INFO_StopPage

		// file parms
		,SarParserParmHandler.PROPERTY_INFO_FdInput

		// resource parms
		,SarParserParmHandler.PROPERTY_INFO_FdResourceSar
		,SarParserParmHandler.PROPERTY_INFO_FdCleansedSar
		,SarParserParmHandler.PROPERTY_INFO_AdjustTextHorizontally
		,SarParserParmHandler.PROPERTY_INFO_AdjustTextVertically

		// indexing mode
		,SarParserParmHandler.PROPERTY_INFO_IndexingMode
	};

	/*
	 * (non-Javadoc)
	 * @see com.selverix.d2e.parm.IParmInfo#getName()
	 */
	public String getName() {
		return m_name;
	}

	/*
	 * (non-Javadoc)
	 * @see com.selverix.d2e.parm.IParmInfo#getDescription()
	 */
	public String getDescription() {
		return m_description;
	}

	/*
	 * (non-Javadoc)
	 * @see com.selverix.d2e.parm.IParmInfo#getProperties()
	 */
	public PropertyInfo[] getProperties() {
		// Returns the shared array itself, so a caller that changes an element changes it for
		// every caller.
		return m_properties;
	}

}
