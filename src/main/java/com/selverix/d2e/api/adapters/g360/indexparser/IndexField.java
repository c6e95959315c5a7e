/*
 * Pairs an index type name, taken from the constructor argument, with a Properties map of
 * name/value settings; getValues returns that live map, so changes made through it show in this
 * object.
 */
package com.selverix.d2e.api.adapters.g360.indexparser;

import java.util.Properties;

public class IndexField 
{

	private String m_indexType;
	private Properties m_values;

	public IndexField(String _name)
	{
		super();
		m_indexType = _name;
		m_values = new Properties();
	}

	public void setIndexType(String name)
	{
		m_indexType = name;
	}

	public String getIndexType()
	{
		return m_indexType;
	}

  public void addValue( String name, String value )
  {
    m_values.put( name, value );    
  }
	
	public Properties getValues()
	{
		return m_values;
	}



}
