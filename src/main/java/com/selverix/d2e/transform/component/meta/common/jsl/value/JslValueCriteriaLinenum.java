/*
 * Line number selection: either a start line with a count, or a start line alone, which marks it
 * as covering all lines.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

public class JslValueCriteriaLinenum implements IJslValue
{
	private JslValueInt m_initial;
	private JslValueInt m_count;
	private boolean m_allLines;

	public JslValueCriteriaLinenum(JslValueInt initial, JslValueInt count)
	{
		m_initial = initial;
		m_count  = count;
		m_allLines = false;
	}
	
	/**
	 * The count stays null here, so getCount returns null whenever appliesToAllLines is true.
	 */
	public JslValueCriteriaLinenum(JslValueInt initial)
	{
		m_initial = initial;
		m_allLines = true;
	}

	public JslValueInt getInitial()
	{
		return m_initial;
	}
	
	public JslValueInt getCount()
	{
		return m_count;
	}
	
	public boolean appliesToAllLines()
	{
		return m_allLines;
	}

	public String toString()
	{
		return "JslValueCriteriaLinenum: " + getJslText();	
	}	

	/**
	 * The all-lines form writes the start alone, e.g. "5". Otherwise start 5 with count 3 gives
	 * "(5,3)".
	 */
	public String getJslText()
	{
		String text = null;
		
		if(m_allLines)
		{
			text = m_initial.getValue() + "";		
		}
		else
		{
			text =  "(" + m_initial.getValue() 
					+ "," + m_count.getValue() + ")";		
		}
		
		return text;
	}	
}
