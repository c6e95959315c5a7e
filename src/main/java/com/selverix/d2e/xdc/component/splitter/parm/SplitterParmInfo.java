package com.selverix.d2e.xdc.component.splitter.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class SplitterParmInfo implements IParmInfo
{
	/**
	 * Names the parameter set as a whole, not the handler class itself.
	 */
	private static final String m_name = "com.selverix.d2e.xdc.component.splitter.parm.Splitter";
	private static final String m_description = "";
	/**
	 * Lists the only property this handler adds; it must stay in step with the pagecount handling
	 * in SplitterParmHandler.
	 */
	private static final PropertyInfo[] m_properties =
	{
		SplitterParmHandler.PROPERTY_INFO_Pagecount
	};

	/**
	 * Get the description of the ParmHandler class.
	 *
	 * @return String The description.
	 */
	public String getDescription()
	{
		return m_description;
	}

	/**
	 * Get the class name for which this is the ParmInfo.
	 *
	 * @return String The fully-qualified class name.
	 */
	public String getName()
	{
		return m_name;
	}

	/**
	 * Returns the PropertyInfo objects describing the properties.
	 *
	 * @return the property descriptions
	 */
	public PropertyInfo[] getProperties()
	{
		return m_properties;
	}


}
