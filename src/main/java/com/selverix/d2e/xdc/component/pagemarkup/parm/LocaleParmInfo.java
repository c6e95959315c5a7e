package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Static metadata for the locale parm: its name, description and the two properties declared by
 * LocaleParmHandler.
 */
public class LocaleParmInfo implements IParmInfo{

/** The name of the ParmHandler  **/
	private static final String m_name = "com.selverix.d2e.xdc.component.pagemarkup.parm.Locale";
	public String getName(){return m_name;};

	/** The description of the ParmHandler  **/
	private static final String m_description = "Describes a locale based on a Language code and optional Country code";
	public String getDescription(){return m_description;};

	/** The properties declared by the ParmHandler */
	private static final PropertyInfo[] m_properties = {LocaleParmHandler.PROPERTY_INFO_Language,LocaleParmHandler.PROPERTY_INFO_Country};
	public PropertyInfo[] getProperties(){return m_properties;};
}
