/*
 * Describes the XifForm parm set: a fixed name, an empty description, and a property table built
 * once at class load by putting XifPageParmHandler.PARM_INFO's properties first and the four form
 * properties after them.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XifFormParmInfo implements IParmInfo
{
	private final static String m_name = "com.selverix.d2e.transform.common.xif.xml.XifForm";
	private final static String m_description = "";
	private final static PropertyInfo[] m_properties;

	static
	{
		// Own properties follow the superclass properties
		PropertyInfo[] ownProperties = new PropertyInfo[] { XifFormParmHandler.PROPERTY_INFO_CacheType, XifFormParmHandler.PROPERTY_INFO_FormType, XifFormParmHandler.PROPERTY_INFO_Name, XifFormParmHandler.PROPERTY_INFO_CacheableName };
		PropertyInfo[] superProperties = XifPageParmHandler.PARM_INFO.getProperties();

		// Allocate
		int nPropertyCount =
			ownProperties.length +
			superProperties.length;
		m_properties = new PropertyInfo[nPropertyCount];

		// Copy
		int nIndex = 0;
		System.arraycopy(superProperties, 0, m_properties, nIndex, superProperties.length);
		nIndex += superProperties.length;
		// Own properties start at index superProperties.length; with five inherited entries,
		// CacheType lands at index 5 and CacheableName at 8.
		System.arraycopy(ownProperties, 0, m_properties, nIndex, ownProperties.length);
	}
	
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
		// Returns the shared static array itself, so any write into it is seen by every caller.
		return m_properties;
	}
}
