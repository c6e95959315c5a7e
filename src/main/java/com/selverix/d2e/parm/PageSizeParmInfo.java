package com.selverix.d2e.parm;

/**
 * Static description of the PageSize parm: its name, its description and its four property
 * descriptors in the order they are written.
 */
public class PageSizeParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.parm.PageSize";
	private static final String m_description = "The size of the physical paper document";
	/**
	 * getProperties() returns this array itself, so callers must not change it. Its order is the
	 * order of description.
	 */
	private static final PropertyInfo[] m_properties =
	{
		PageSizeParmHandler.PROPERTY_INFO_PageType,
		PageSizeParmHandler.PROPERTY_INFO_XSize,
		PageSizeParmHandler.PROPERTY_INFO_YSize,
		PageSizeParmHandler.PROPERTY_INFO_Units
	};

	public String getDescription() { return m_description; }
	public String getName() { return m_name; }
	public PropertyInfo[] getProperties() { return m_properties; }
}
