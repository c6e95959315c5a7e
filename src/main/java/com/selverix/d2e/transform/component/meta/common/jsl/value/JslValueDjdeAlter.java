/*
 * Holds one graphic placement: a name reference, vertical and horizontal positions, and an
 * optional scale factor and ink list, all fixed at construction. getJslText writes them as one
 * parenthesised group, adding the scale factor and ink list only when present.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import java.util.ArrayList;

public class JslValueDjdeAlter implements IJslValue
{
	private JslValueRef m_name;
	private JslValueSize m_vpos;
	private JslValueSize m_hpos;
	private JslValueScaleFactor m_scaleFactor;
	private JslValueOverrideInkList m_inkList;
	
	public JslValueDjdeAlter(JslValueRef name, 
				JslValueSize vpos, JslValueSize hpos,
				JslValueScaleFactor scaleFactor, 
				JslValueOverrideInkList inks)
	{
		m_name = name;
		m_vpos = vpos;
		m_hpos = hpos;
		m_scaleFactor = scaleFactor;		
		m_inkList = inks;		
	}

	public JslValueRef getName()
	{
		return m_name;
	}
	
	public JslValueSize getVpos()
	{
		return m_vpos;
	}
	
	public JslValueSize getHpos()
	{
		return m_hpos;
	}

	public JslValueScaleFactor getScaleFactor()
	{
		return m_scaleFactor;
	}

	public JslValueOverrideInkList getInkList()
	{
		return m_inkList;
	}

	public String toString()
	{
		return "JslValueDjdeAlter: " + getJslText();	
	}

	/**
	 * Name, vpos and hpos are dereferenced unconditionally, so they must be non-null; the scale
	 * factor and ink list may be null.
	 */
	public String getJslText()
	{
		StringBuffer buff = new StringBuffer();
		
		buff.append("(");
		buff.append(m_name.getJslText());
		buff.append(", ");		
		buff.append(m_vpos.getJslText());		
		buff.append(", ");		
		buff.append(m_hpos.getJslText());				
		buff.append(", ");	
		
		if(m_scaleFactor != null)
		{				
			buff.append(m_scaleFactor.getJslText());						
		}				
		
		if(m_inkList != null)
		{				
			ArrayList inks = null;
			
			// Ink indexes take precedence over ink names. If the list reports neither, the INKS
			// group is written with no inks.
			if(m_inkList.isInkIndexs())
			{
				inks = m_inkList.getInkIndexs();
			}
			else if (m_inkList.isInkNames())
			{
				inks = m_inkList.getInkNames();
			}
						
			buff.append(", (INKS ");
			
			for(int i = 0; inks != null && i < inks.size(); i++)
			{
				buff.append(",");
				// Each ink is written with its toString, whatever type the list holds.
				buff.append(inks.get(i).toString());
			}			
						
			buff.append(")");						
		}						
		
		buff.append(")");
		
		return buff.toString();
	}
}
