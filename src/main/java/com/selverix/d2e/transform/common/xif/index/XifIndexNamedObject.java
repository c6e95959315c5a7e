/*
 * Pairs a name with any object for INDEX_OBJECT entries, which compare and hash by this name.
 */
package com.selverix.d2e.transform.common.xif.index;

/**
 * Holds a named object
 */
public class XifIndexNamedObject
{

	private String m_name;
	private Object m_value;

	public XifIndexNamedObject(String name, Object value)
	{
		m_name = name;
		m_value = value;
	}


	public String getName()
	{
		return m_name;
	}


	public Object getValue()
	{
		return m_value;
	}


}
