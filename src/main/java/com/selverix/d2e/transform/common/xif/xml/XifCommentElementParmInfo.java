/*
 * Describes the parameters of the comment element by reusing the plain element's property list and
 * appending the Comment property. The static block builds one shared array when the class is
 * initialised, base entries first. For example, the base list holds only Index, so the result has
 * length 2, with Index at position 0 and Comment at position 1.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.PropertyInfo;

public class XifCommentElementParmInfo implements com.selverix.d2e.parm.IParmInfo
{
	//////////////////////////////////////////////////////////////////////////////////////////
	// IParmInfo
	public String getName()
	{
		return m_name;
	}

	public String getDescription()
	{
		return m_description;
	}

	/**
	 * Returns the same static array on every call, not a copy.
	 */
	public PropertyInfo[] getProperties()
	{
		return m_properties;
	}

	//////////////////////////////////////////////////////////////////////////////////////////
	// Local Members
	private static final String m_name = "com.selverix.d2e.transform.common.xif.xml.XifCommentElement";
	private static final String m_description = ""; 
	private static final com.selverix.d2e.parm.PropertyInfo[] m_properties;

	// -----------------------------------------------------------------------------------
	static
	{
		com.selverix.d2e.parm.PropertyInfo [] adding = 
			{
				XifCommentElementParmHandler.PROPERTY_INFO_Comment,
			};

		// Reading PARM_INFO here initialises XifElementParmHandler first, so the base list exists
		// before it is copied.
		com.selverix.d2e.parm.PropertyInfo [] base =
			XifElementParmHandler.PARM_INFO.getProperties();

		m_properties = new com.selverix.d2e.parm.PropertyInfo[base.length + adding.length];
		System.arraycopy(base, 0, m_properties, 0, base.length);
		System.arraycopy(adding, 0, m_properties, base.length, adding.length);
	}
}
