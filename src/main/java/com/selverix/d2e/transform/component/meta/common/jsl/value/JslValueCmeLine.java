/*
 * Line selector in three forms: one line, a line to the bottom, or a start line with a count.
 * isLineDefined tests whether a line falls inside the selection, and isSameLine compares two
 * selectors.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

public class JslValueCmeLine implements IJslValue
{
	private static final int TYPE_SINGLE_LINE = 0;
	private static final int TYPE_TO_BOTTOM = 1;
	private static final int TYPE_RANGE = 2;

	private int m_type;	
	private int m_startLine;
	private int m_lineCount;
	
	public JslValueCmeLine(int line)
	{
		m_type = TYPE_SINGLE_LINE;
		m_startLine = line;		
	}

	/**
	 * With toBottom false this matches the single-line constructor. The count stays 0 in both.
	 */
	public JslValueCmeLine(int line, boolean toBottom)
	{
		m_type = toBottom ? TYPE_TO_BOTTOM : TYPE_SINGLE_LINE;
		m_startLine = line;
	}

	public JslValueCmeLine(int line, int lineCount)
	{
		m_type = TYPE_RANGE;
		m_startLine = line;		
		m_lineCount = lineCount;		
	}

	public boolean isLineDefined(int line)
	{
		boolean defined = false;
		
		if(m_type == TYPE_SINGLE_LINE)
		{
			defined = (m_startLine == line);
		}
		else if(m_type == TYPE_TO_BOTTOM)
		{
			defined = (m_startLine <= line);
		}
		else
		{
			defined = ((m_startLine <= line) &&
					((m_startLine + m_lineCount) > line));
		}
			
		return defined;
	}

	public int getStartLine()
	{
		return m_startLine;
	}

	public int getLineCount()
	{
		return m_lineCount;
	}
	
	public String toString()
	{
		return "JslValueCmeLine: " + getJslText();	
	}

	public int getLineType()
	{
		return m_type;	
	}

	/**
	 * Selectors of different forms never match, even when they cover the same lines. The count is
	 * compared only for ranges.
	 */
	public boolean isSameLine(JslValueCmeLine line)
	{
		boolean isSame = false;
		
		if(m_type == line.getLineType())
		{
			if(m_type == TYPE_SINGLE_LINE || m_type == TYPE_TO_BOTTOM)
			{
				isSame = (m_startLine == line.getStartLine()); 
			}
			else
			{
				isSame = 
					(m_startLine == line.getStartLine() &&
					m_lineCount == line.getLineCount());
			}
		}
		
		return isSame;		
	}
	
	/**
	 * A range gives "(3,2)", to-bottom gives "(3,-)", and a single line gives "3".
	 */
	public String getJslText()
	{
		String text = null;

		if(m_type == TYPE_RANGE)
		{		
			text = "(" + m_startLine + "," +
					m_lineCount + ")";			
		}
		else if(m_type == TYPE_TO_BOTTOM)
		{
			text = "(" + m_startLine + ",-)";			
		}
		else
		{
			text = m_startLine + "";		
		}
		
		return text;		
	}	
}
