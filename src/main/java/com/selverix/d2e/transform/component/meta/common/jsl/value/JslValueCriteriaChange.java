/*
 * Offset and length pair written from the raw integers, e.g. offset 0 and length 8 give "(0,8)".
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

public class JslValueCriteriaChange implements IJslValue
{
	private JslValueInt m_offset;
	private JslValueInt m_length;

	public JslValueCriteriaChange(JslValueInt offset, JslValueInt length)
	{
		m_offset = offset;
		m_length = length;
	}

	public JslValueInt getOffset()
	{
		return m_offset;
	}

	public JslValueInt getLength()
	{
		return m_length;
	}

	public String toString()
	{
		return "JslValueCriteriaChange: " + getJslText();	
	}

	public String getJslText()
	{
		// Uses getValue rather than each integer's own text, and both must be non-null.
		return "(" + m_offset.getValue() 
				+ "," + m_length.getValue() + ")";
	}	
}
