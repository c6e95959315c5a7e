/*
 * Describes the XifVectorSegment parameter object to the parm framework: a fixed name, an empty
 * description, and the segment type and point properties taken from the handler's static
 * PropertyInfo fields.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XifVectorSegmentParmInfo implements IParmInfo
{
	@Override
	public String getDescription() { return m_description; }

	@Override
	public String getName() { return m_name; }

	@Override
	public PropertyInfo[] getProperties() { return m_properties; }

	// ----------
	// Static private members.
	private static final String m_name = "com.selverix.d2e.transform.common.xif.xml.XifVectorSegment";
	private static final String m_description = "";
	/**
	 * Listed in the same order as their ids 0 and 1.
	 */
	private static final PropertyInfo[] m_properties =
	{
		XifVectorSegmentParmHandler.PROPERTY_INFO_SegmentType,
		XifVectorSegmentParmHandler.PROPERTY_INFO_Point,
	};
	// ----------
}
