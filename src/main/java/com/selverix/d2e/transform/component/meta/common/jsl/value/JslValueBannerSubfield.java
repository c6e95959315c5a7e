/*
 * Either the shared NONE marker or an (offset, length) pair of integer values, rendered as NONE or
 * as a parenthesised pair.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

public class JslValueBannerSubfield implements IJslValue
{
	public static final JslValueBannerSubfield NONE = 
			new JslValueBannerSubfield(true);
	
	private boolean m_none = false;
	private JslValueInt m_offset;
	private JslValueInt m_length;	
	
	public JslValueBannerSubfield(boolean none)
	{
		m_none = none;		
	}
		
	public JslValueBannerSubfield(JslValueInt offset, JslValueInt length)
	{
		m_offset = offset;		
		m_length = length;		
		m_none = false;		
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
		return "JslValueBannerSubfield: " + getJslText();	
	}
	
	/**
	 * NONE takes precedence. A pair is written only when the none flag is false, and then both
	 * integers must be non-null, since each is asked for its own text.
	 */
	public String getJslText()
	{
		String text = null;
		
		if(m_none)
		{
			text = "NONE";
		}
		else
		{
			text = "(" +
				m_offset.getJslText() + ", " +
				m_length.getJslText() +
				")";
		}
		
		return text;
	}
}
