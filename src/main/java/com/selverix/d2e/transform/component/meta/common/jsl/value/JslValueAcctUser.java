/*
 * Fixed set of four values, each forwarding its text to the JslKeyword it wraps. Because the
 * constructor is private, these constants are the only instances.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;

public class JslValueAcctUser implements IJslValue
{
	public static final JslValueAcctUser NONE = new JslValueAcctUser(JslKeyword.NONE);
	public static final JslValueAcctUser BOTH = new JslValueAcctUser(JslKeyword.BOTH);
	public static final JslValueAcctUser BIN = new JslValueAcctUser(JslKeyword.BIN);
	public static final JslValueAcctUser TRAY = new JslValueAcctUser(JslKeyword.TRAY);
	
	private final JslKeyword m_keyword;

	private JslValueAcctUser(JslKeyword keyword)
	{
		m_keyword = keyword;
	}
	
	public String toString()
	{
		return "JslValueAcctUser: " + getJslText();	
	}
	
	/**
	 * Text comes entirely from the wrapped keyword, so BOTH renders as whatever JslKeyword.BOTH
	 * produces.
	 */
	public String getJslText()
	{
		return m_keyword.getJslText();
	}	
}
