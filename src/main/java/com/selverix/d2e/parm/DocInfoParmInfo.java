/*
 * Static description of the DocInfo parameter: a fixed name, a description, and the four
 * PropertyInfo entries of DocInfoParmHandler, in the same order that handler writes and reports
 * them.
 */
package com.selverix.d2e.parm;

public class DocInfoParmInfo implements IParmInfo{

	private static final String m_name = "com.selverix.d2e.parm.DocInfo";
	private static final String m_description = "Document and project information";
	private static final PropertyInfo[] m_properties = 
	{
		DocInfoParmHandler.PROPERTY_INFO_Version,
		DocInfoParmHandler.PROPERTY_INFO_Application,
		DocInfoParmHandler.PROPERTY_INFO_Date,
		DocInfoParmHandler.PROPERTY_INFO_Author
	};
	
	public String getDescription() { return m_description; }
	public String getName() { return m_name; }
	public PropertyInfo[] getProperties() { return m_properties; }

}
