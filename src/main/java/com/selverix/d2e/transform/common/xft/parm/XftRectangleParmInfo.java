/*
 * Supplies the metadata that XftRectangleParmHandler.getParmInfo returns: a fixed name, an empty
 * description and the handler's four integer property descriptors.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Meta-Data for XftRectangleParmHandler.
 */
public class XftRectangleParmInfo implements IParmInfo 
{
	private static final String m_name = 
		"com.selverix.d2e.transform.common.xft.parm.XftRectangle";
	
	private static final String m_description = 
		"";
	
	/**
	 * Holds the handler's own static descriptors in Top, Left, Width, Height order, and
	 * getProperties hands out this same array to every caller.
	 */
	private static final PropertyInfo[] m_properties = {
		XftRectangleParmHandler.PROPERTY_INFO_Top,
		XftRectangleParmHandler.PROPERTY_INFO_Left,
		XftRectangleParmHandler.PROPERTY_INFO_Width,
		XftRectangleParmHandler.PROPERTY_INFO_Height,
	};
	
  public String getDescription() { return m_description; }
	public String getName() { return m_name; }
	public PropertyInfo[] getProperties() { return m_properties; }
} //XftRectangleParmInfo
