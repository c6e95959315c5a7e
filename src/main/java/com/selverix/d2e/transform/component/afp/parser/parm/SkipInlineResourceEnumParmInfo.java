/*
 * Supplies fixed metadata for the SkipInlineResourceEnum parameter set: a qualified name, a short
 * description and its properties.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

public class SkipInlineResourceEnumParmInfo implements com.selverix.d2e.parm.IParmInfo
{
	private static final String m_name = "com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResourceEnum";
	public String getName() { return m_name; }
	
	private static final String m_description = "Defines How inline resources will be treated.";
	
	public String getDescription() { return m_description; }

	/**
	 * The one-element array holds the handler's Options property info. It is built once, and
	 * getProperties returns this same instance to every caller.
	 */
	private static final com.selverix.d2e.parm.PropertyInfo[] m_properties = 
//	=========================== static collection of all property maps =======================
	{
		SkipInlineResourceEnumParmHandler.PROPERTY_INFO_Options,	};
//	=========================== end of all property maps =====================================
	
	public com.selverix.d2e.parm.PropertyInfo[] getProperties() { return m_properties; }

}
