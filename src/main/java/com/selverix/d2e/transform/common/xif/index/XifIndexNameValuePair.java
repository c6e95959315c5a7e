/*
 * Holds a mutable name and value string; XifIndexEntry uses the name for equality and hashing and
 * the value when checking duplicates.
 */
package com.selverix.d2e.transform.common.xif.index;

/**
 * A class to hold name/value data for XifIndexing.
 *
 */



public class XifIndexNameValuePair implements Comparable
{

	private String m_name;
	private String m_value;

	public XifIndexNameValuePair(String name, String value)
	{
		m_name = name;
		m_value = value;
	}


	public String getName()
	{
		return m_name;
	}


	public String getValue()
	{
		return m_value;
	}


	public void setName(String name)
	{
		m_name = name;
	}


	public void setValue(String value)
	{
		m_value = value;
	}


	public String toString()
	{
		return "[" + String.valueOf(m_name) + " = " + String.valueOf(m_value) + "]";
	}


	/**
	 * Orders by name alone, ignoring the value; any other kind of object gives -1.
	 */
	public int compareTo(Object obj)
	{
		int comp = -1;
		if (obj instanceof XifIndexNameValuePair)
		{
			comp = m_name.compareTo(((XifIndexNameValuePair) obj).getName());
		}
		return comp;
	}


}
