/*
 * Holds a name and the values added for it in insertion order; getFieldValues returns them as a
 * new String array.
 */
package com.selverix.d2e.api.adapters.g360.indexparser;

import java.util.ArrayList;

public class FieldResult  
{
  private String m_name;
  private ArrayList m_values;

  public FieldResult(String indexName)
	{
    m_name = indexName;
    m_values = new ArrayList(); 
	}

  public String getName()
	{
		return m_name;
	}

	public void setName(String name)
	{
		m_name = name;
	}

	public void addFieldValue(String name)
	{
		m_values.add( name );
	}
  
  public String [] getFieldValues()
  {
    return (String []) m_values.toArray(new String[0]);
  }

}
