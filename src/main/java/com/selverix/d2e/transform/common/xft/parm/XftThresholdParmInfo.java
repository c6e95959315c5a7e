package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/***
 * A Static class to describe Xft Threshold Parameters
 */
public class XftThresholdParmInfo implements IParmInfo
{
	/** Unique name of the class */
	private static final String m_name = "com.selverix.d2e.transform.common.xft.parm.XftThreshold";		
	
	/** Description of the class */
	private static final String m_description = "";

	/** Array of properties associated with the class */
	private static final PropertyInfo[] m_properties =
	{
		XftThresholdParmHandler.PROPERTY_INFO_ThresholdOptions,
		XftThresholdParmHandler.PROPERTY_INFO_Name,
		XftThresholdParmHandler.PROPERTY_INFO_BaseLineThreshold,
	};
			
	/**
	 * Returns the description of the class 
	 */   
	public String getDescription() { return m_description; }
	
	/**
	 * Returns the name of the class 
	 */   
	public String getName() { return m_name; }
	
	/**
	 * Returns the array of properties associated with the class 
	 */   
	public PropertyInfo [] getProperties() { return m_properties; }	
}
