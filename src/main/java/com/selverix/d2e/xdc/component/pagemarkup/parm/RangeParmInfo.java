/*
 * Describes the Range parameter with a fixed name and description, plus a property list built from
 * the two property descriptors held by RangeParmHandler, in start-then-end order.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class RangeParmInfo implements IParmInfo
{
	// $ !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
	// $                       CONSTANTS/STATICS                             !!!
	// $ !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
    private static final String m_name = "com.selverix.d2e.xdc.component.pagemarkup.parm.Range";
    private static final String m_description = "Provides a range in the form of a start and an end.";
	/**
	 * Holds only Start and End; the array is built once when the class loads, and getProperties
	 * hands back this same instance on each call.
	 */
	private static final PropertyInfo[] m_properties = 
	{
		RangeParmHandler.PROPERTY_INFO_Start,
		RangeParmHandler.PROPERTY_INFO_End,
	};
	// $ !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
	// $                       PUBLIC METHODS                                !!!
	// $ !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
	public String getDescription()
	{
		return m_description;
	}
	
	public String getName()
	{
		return m_name;
	}
	
	public PropertyInfo[] getProperties()
	{
		return m_properties;
	}

}
