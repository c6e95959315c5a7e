/*
 * Collects graphic placements in the order they are added. Both text methods return null, so the
 * placements are reached only through getAlters.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import java.util.ArrayList;

public class JslValueDjdeAlterArray implements IJslValue, ICumulativeJslValue
{
	private ArrayList m_allAlters;	

	public JslValueDjdeAlterArray()
	{	
		m_allAlters = new ArrayList();
	}
	
	public String getJslText()
	{
		return null;
	}

	public String getJslText(String keyword, int indentLevel)
	{
		return null;
	}
	
	public void addAlter(JslValueDjdeAlter alter)
	{
		m_allAlters.add(alter);
	}
	
	/**
	 * Returns the held list itself, so changes made by callers alter this object's contents.
	 */
	public ArrayList getAlters()
	{
		return m_allAlters;	
	}	
}
