/*
 * Describes the table-of-contents parm with a fixed name, an empty description and a property
 * list.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class TableOfContentsParmInfo implements IParmInfo {

	private static final String m_name = "com.selverix.d2e.xdc.component.pagemarkup.parm.TableOfContents";
	private static final String m_description = "";
	
	/**
	 * Holds only the IsTableOfContents entry that the handler defines; no inherited properties are
	 * merged in.
	 */
	private static final PropertyInfo[] m_properties =
	{
		TableOfContentsParmHandler.PROPERTY_INFO_IsTableOfContents
	};

	public String getDescription() {
		return m_description;
	}

	public String getName() {
		return m_name;
	}

	public PropertyInfo[] getProperties() {
		return m_properties;
	}

}
