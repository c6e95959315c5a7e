/*
 * Mutable holder for one entry made of optional line, position, font, ink and constant parts,
 * filled through setters. valueIsAlreadySet lets a caller check by index whether a part was
 * already given, and getJslText writes only the parts that are set.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

public class JslValueCmeEntry implements IJslValue, Cloneable
{
	/**
	 * Indexes accepted by valueIsAlreadySet; any other index reports false.
	 */
	private static final int ASSIGN_INDEX_CONSTANT = 0;
	private static final int ASSIGN_INDEX_FONT = 1;
	private static final int ASSIGN_INDEX_INK = 2;
	private static final int ASSIGN_INDEX_LINE = 3;
	private static final int ASSIGN_INDEX_POSITION = 4;	
	
	private JslValueCmeLine m_line;
	private JslValueInt m_position;
	private JslValueInt m_font;
	private JslValueInt m_ink;
	private JslValueString m_constant;

	public void setLine(JslValueCmeLine value)
	{
		m_line = value;
	}	

	public JslValueCmeLine getLine()
	{
		return m_line;
	}

	public void setConstant(JslValueString value)
	{
		m_constant = value;
	}

	public JslValueString getConstant()
	{
		return m_constant;	
	}

	public void setPosition(JslValueInt value)
	{
		m_position = value;	
	}

	public JslValueInt getPosition()
	{
		return m_position;
	}

	public void setFont(JslValueInt value)
	{
		m_font = value;	
	}

	public JslValueInt getFont()
	{
		return m_font;
	}

	public void setInk(JslValueInt value)
	{
		m_ink = value;
	}

	public JslValueInt getInk()
	{
		return m_ink;
	}

	public boolean valueIsAlreadySet(int index)
	{
		boolean alreadySet = false;
		
		switch(index)
		{
		case ASSIGN_INDEX_CONSTANT:
			alreadySet = (m_constant != null);
			break;
		case ASSIGN_INDEX_FONT:
			alreadySet = (m_font != null);
			break;
		case ASSIGN_INDEX_INK:
			alreadySet = (m_ink != null);
			break;
		case ASSIGN_INDEX_LINE:
			alreadySet = (m_line != null);
			break;
		case ASSIGN_INDEX_POSITION:
			alreadySet = (m_position != null);
			break;
		default:
			break;
		}
		
		return alreadySet;
	}

	/**
	 * Object.clone copies the field references, so the copy shares the same value objects. Calling
	 * a setter on either entry does not change the other.
	 */
	public Object clone()
	{
		JslValueCmeEntry jslValue = null;
									
		try
		{
			jslValue = (JslValueCmeEntry)super.clone();
		}
		catch(CloneNotSupportedException e)
		{		
		}		
		
		return jslValue;
	}

	/**
	 * Parts are written in the fixed order LINE, POSITION, FONT, INK, CONSTANT. Each is followed
	 * by a space except CONSTANT, and an entry with nothing set gives an empty string.
	 */
	public String getJslText()
	{
		StringBuffer buff = new StringBuffer(100);

		if(m_line != null)
		{
			buff.append("LINE=");
			buff.append(m_line.getJslText());
			buff.append(" ");			
		}

		if(m_position != null)
		{
			buff.append("POSITION=");
			buff.append(m_position.getJslText());
			buff.append(" ");			
		}

		if(m_font != null)
		{
			buff.append("FONT=");
			// Font is written one higher than stored, so a stored 0 appears as FONT=1. The other
			// parts use their own text.
			buff.append(m_font.getValue() + 1);
			buff.append(" ");			
		}

		if(m_ink != null)
		{
			buff.append("INK=");
			buff.append(m_ink.getJslText());
			buff.append(" ");		
		}

		if(m_constant != null)
		{
			buff.append("CONSTANT=");
			buff.append(m_constant.getJslText());
		}

		return buff.toString();
	}
}
