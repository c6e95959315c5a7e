/*
 * Builds a 256-entry character assignment. Each setCharAt writes the character's ASCII form into a
 * translation table made from the given one, and keeps the character for output. The keyword form
 * of getJslText then writes one entry per assigned code, in code order.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import com.selverix.d2e.util.translate.Translate;

public class JslValueCodeAssign implements IJslValue, ICumulativeJslValue
{
	private Translate.Trantab m_table;
	/**
	 * Indexed by byte code 0 to 255; null slots are unassigned and skipped on output.
	 */
	private JslValueChar m_allAssigns[];	
	
	public JslValueCodeAssign(Translate.Trantab intrtab)
	{
		m_allAssigns = new JslValueChar[256];
		m_table = new Translate.Trantab("CodeAssignTable-" + 
					"defaultValuesAre" + intrtab.getName(), 
					true, intrtab);
	}	
	
	public Translate.Trantab getTable()
	{
		return m_table;
	}
	
	public void setCharAt(int pos, JslValueChar character)
	{
		// pos must be 0 to 255 to fit the array. A later call for the same pos replaces the
		// earlier one.
		char ptr = character.getAsciiChar();
		
		m_table.setCharAt(pos, ptr);
		m_allAssigns[pos] = character;
	}
	
	public String toString()
	{
		return "JslValueCodeAssign:" + getJslText("", 2);	
	}

	/**
	 * The plain form writes nothing; output comes from the keyword form.
	 */
	public String getJslText()
	{
		return "";
	}

	public String getJslText(String keyword, int indentLevel)
	{
		StringBuffer buff = new StringBuffer(100);
		boolean isFirst = true;
		
		for(int i = 0; i < m_allAssigns.length; i++)
		{
			JslValueChar character = m_allAssigns[i];
			if(character == null)
			{
				continue;
			}
			
			// Entries after the first start on a new line, preceded by a comma and indentLevel
			// copies of INDENT_STRING.
			if(!isFirst)
			{
				buff.append(",");
				buff.append(NEWLINE);
				
				for(int j = 0; j < indentLevel; j++)
				{
					buff.append(INDENT_STRING);
				}					
			}
			
			isFirst = false;

			buff.append(keyword);
			buff.append("=(X'");
			// Codes are written in upper-case hex without padding, so 10 appears as X'A' and 193
			// as X'C1'.
			buff.append(Integer.toHexString(i).toUpperCase());				
			buff.append("', ");
			buff.append(character.getJslText());
			buff.append(")");
		}	
		
		return buff.toString();
	}
}
