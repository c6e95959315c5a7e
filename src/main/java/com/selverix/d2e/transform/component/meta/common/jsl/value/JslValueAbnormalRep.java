/*
 * Fixed set of four values, each pairing a yes/no choice with an auxiliary flag. The constructor
 * is private, so these constants are the only instances and can be compared by reference.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

public class JslValueAbnormalRep implements IJslValue
{
	public static final JslValueAbnormalRep YES = new JslValueAbnormalRep(true, false);
	public static final JslValueAbnormalRep NO = new JslValueAbnormalRep(false, false);
	public static final JslValueAbnormalRep YES_AUX = new JslValueAbnormalRep(true, true);
	public static final JslValueAbnormalRep NO_AUX = new JslValueAbnormalRep(false, true);

	private final boolean m_yes;
	private final boolean m_aux;
		
	private JslValueAbnormalRep(boolean yes, boolean aux)
	{
		m_yes = yes;
		m_aux = aux;
	}
	
	public boolean isYes()
	{
		return m_yes;
	}

	public boolean isNo()
	{
		return !m_yes;
	}

	public boolean isAux()
	{
		return m_aux;
	}

	public String toString()
	{
		return "JslValueAbnormalRep: " + getJslText();	
	}
	
	/**
	 * The auxiliary forms are checked first. So (true, true) gives "(YES, AUX)", while (true,
	 * false) falls through to a plain "YES".
	 */
	public String getJslText()
	{
		String s = null;
		
		if(m_aux && m_yes)
		{
			s = "(YES, AUX)";
		}
		else if(m_aux && !m_yes)
		{
			s = "(NO, AUX)";
		}
		else if(m_yes)
		{
			s = "YES";
		}
		else
		{
			s = "NO";
		}
		
		return s;
	}
}
