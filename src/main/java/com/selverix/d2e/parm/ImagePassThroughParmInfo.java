/*
 * Static description of the ImagePassThrough parameter: a fixed name, a description, and a
 * one-entry property array holding the handler's Options enum definition.
 */
package com.selverix.d2e.parm;

public class ImagePassThroughParmInfo implements IParmInfo{

	private static final String m_name = "com.selverix.d2e.parm.ImagePassThrough";
	private static final String m_description = "Defines options to control how the job processes images.";
	private static final PropertyInfo[] m_properties = 
	{
		ImagePassThroughParmHandler.PROPERTY_INFO_Options
	};
	
	public String getDescription() { return m_description; }
	public String getName() { return m_name; }
	public PropertyInfo[] getProperties() { return m_properties; }

}
