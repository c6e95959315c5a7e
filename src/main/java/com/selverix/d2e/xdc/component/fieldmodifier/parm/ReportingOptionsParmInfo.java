/*
 * Describes the reporting-options parameter group to callers that work through IParmInfo: a fixed
 * name, a fixed description and the property definitions declared by ReportingOptionsParmHandler.
 * The handler keeps one static instance in PARM_INFO and returns it from getParmInfo.
 */
package com.selverix.d2e.xdc.component.fieldmodifier.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class ReportingOptionsParmInfo implements IParmInfo
{
	private final static String m_name = "com.selverix.d2e.xdc.component.fieldmodifier.parm.ReportingOptions";

	private final static String m_description = "These parameters are used to configure how FieldMofifier will report what actions have been performed at runtime.";

	/**
	 * Holds the handler's own static PropertyInfo objects, in the handler's declaration order, so
	 * both report the same defaults, ranges and help text.
	 */
	private final static PropertyInfo[] m_properties = new PropertyInfo[] {
		ReportingOptionsParmHandler.PROPERTY_INFO_EnableLogMessages,
		ReportingOptionsParmHandler.PROPERTY_INFO_MaxLogMessages,
		ReportingOptionsParmHandler.PROPERTY_INFO_EnableXifComments
	};

	/*
	 * (non-Javadoc)
	 * @see
	 * com.selverix.d2e.parm.IParmInfo#getDescription()
	 */
	public String getDescription()
	{
		return m_description;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.selverix.d2e.parm.IParmInfo#getName()
	 */
	public String getName()
	{
		return m_name;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.selverix.d2e.parm.IParmInfo#getProperties()
	 */
	public PropertyInfo[] getProperties()
	{
		// Returns the same shared array on every call.
		return m_properties;
	}
}
