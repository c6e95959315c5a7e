/*
 * Either cancels everything or lists named graphics to cancel, rendered as ALL or as a
 * parenthesised list of names.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import java.util.Iterator;
import java.util.List;

public class JslValueDjdeCancel implements IJslValue
{
	private boolean m_cancelAll = false;
	private List m_namedGraphics;
	
	public JslValueDjdeCancel(boolean cancelAll)
	{
		m_cancelAll = cancelAll;
	}

	public JslValueDjdeCancel(List namedGraphics)
	{
		m_namedGraphics = namedGraphics;
	}
	
	public boolean cancelAll()
	{
		return m_cancelAll;
	}
	
	public List getNamedGraphics()
	{
		return m_namedGraphics;
	}

	public String toString()
	{
		return "JslValueDjdeCancel: " + getJslText();	
	}

	public String getJslText()
	{
		String text = null;
		
		// The list constructor leaves the cancel-all flag false, yet a null or empty list still
		// renders as ALL.
		if(m_cancelAll || (m_namedGraphics == null) || (m_namedGraphics.size() == 0))
		{
			text = "ALL";				
		}
		else
		{
			StringBuffer buff = new StringBuffer();
			
			buff.append("(");
			Iterator i = m_namedGraphics.iterator();
			
			while(i.hasNext())
			{
				// Elements are cast to String, so the list must hold only strings. For example, G1
				// and G2 give "(G1, G2)".
				buff.append((String)i.next());
				
				if(i.hasNext())
				{
					buff.append(", ");
				}
			}
		
			buff.append(")");

			text = buff.toString();
		}	
		
		return text;	
	}	
}
