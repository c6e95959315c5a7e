package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Static description of the XftFilterProcessor parm: its name, an empty description and its two
 * properties.
 */
public class XftFilterProcessorParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.transform.common.xft.parm.XftFilterProcessor";
	private static final String m_description = "";
	private static final PropertyInfo[] m_properties;

	static
	{

		// Property order here, FilterContents then FilterType, follows the order in the handler.
		m_properties = new PropertyInfo[]
		{
			XftFilterProcessorParmHandler.PROPERTY_INFO_FilterContents,
			XftFilterProcessorParmHandler.PROPERTY_INFO_FilterType
		};
	}

	/**
	 * get description
	 * @return String the description
	 */
	public String getDescription() {
		return(m_description);
	}

	/**
	 * get name
	 * @return String the name
	 */
	public String getName() {
		return(m_name);
	}

	/**
	 * get Properties
	 * @return the properties
	 */
	public PropertyInfo[] getProperties() {
		return(m_properties);
	}

}
