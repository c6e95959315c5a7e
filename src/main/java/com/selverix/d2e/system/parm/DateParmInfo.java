package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
  * Typed parm information for Date objects.
  */
public class DateParmInfo
	implements IParmInfo
{

	/**
	 * Fully qualified parm name, which is not this class's own name.
	 */
	private static final String m_name = "com.selverix.d2e.system.parm.Date";
	private static final String m_description = "";
	/**
	 * Shared array of this class's locally defined properties, in day, month, year order. The
	 * array is returned directly and is never copied.
	 */
	private static final PropertyInfo[] m_properties = {
		// -------------- These properties are defined locally -------------
		DateParmHandler.PROPERTY_INFO_Day,
		DateParmHandler.PROPERTY_INFO_Month,
		DateParmHandler.PROPERTY_INFO_Year,
	};

	public DateParmInfo()
	{
	}

	/**
	 * Returns a short descriptive text for use in a user interface to
	 * describe the extended properties for this class.
	 */
	public String getDescription()
	{
		return m_description;
	}

	/**
	 * Returns the fully qualified name of the parm.
	 */
	public String getName()
	{
		return m_name;
	}

	/**
	 * Returns a <code>PropertyInfo</code> array for this ParmHandler.
	 */
	public PropertyInfo[] getProperties()
	{
		return m_properties;
	}

}
