/*
 * Test of a field at an offset and length against a referenced table, for either equality or
 * inequality.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

public class JslValueCriteriaConstant implements IJslValue
{
	private JslValueInt m_offset;
	private JslValueInt m_length;
	private boolean m_isEq;
	private JslValueRef m_table;

	public JslValueCriteriaConstant(JslValueInt offset, 
		JslValueInt length, boolean isEq, JslValueRef table)
	{
		m_offset = offset;
		m_length = length;
		m_isEq = isEq;
		m_table = table;
	}
	
	public JslValueInt getOffset()
	{
		return m_offset;
	}
	
	public JslValueInt getLength()
	{
		return m_length;
	}
	
	public boolean isEq()
	{
		return m_isEq;
	}
	
	public JslValueRef getTable()
	{
		return m_table;
	}
	
	public String toString()
	{
		return "JslValueCriteriaConstant: " + getJslText();	
	}	

	/**
	 * For example, offset 10, length 4, not equal and reference T give "(10,4,NE,T)". All three
	 * objects must be non-null.
	 */
	public String getJslText()
	{
		return "(" + m_offset.getValue() 
				+ "," + m_length.getValue() 			
				+ "," + (m_isEq ? "EQ" : "NE") 
				+ "," + m_table.getRef() + ")";
	}	
}
