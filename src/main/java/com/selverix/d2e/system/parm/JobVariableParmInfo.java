package com.selverix.d2e.system.parm;

/**
 * Describes the JobVariable name/value pair parameter
 */
public class JobVariableParmInfo implements com.selverix.d2e.parm.IParmInfo {
	/**
	 * This fully qualified name is reported as the parameter's name, and it differs from the
	 * handler's class name.
	 */
	private static final String m_name = "com.selverix.d2e.system.parm.JobVariable";
	private static final String m_description = "";
	/**
	 * The order here defines the property order reported for this parameter. It matches the order
	 * used for writing and reporting.
	 */
	private static final com.selverix.d2e.parm.PropertyInfo[] m_properties = {
		JobVariableParmHandler.PROPERTY_INFO_Name,
		JobVariableParmHandler.PROPERTY_INFO_Value,
		JobVariableParmHandler.PROPERTY_INFO_IsPath
	};

	/**
	 * Gets the name of this object
	 */
	public String getName() { return m_name; }

	/**
	 * Gets optional description of this object
	 */
	public String getDescription() { return m_description; }

	/**
	 * Gets a list of its properties
	 */
	public com.selverix.d2e.parm.PropertyInfo[] getProperties() { return m_properties; }
}
