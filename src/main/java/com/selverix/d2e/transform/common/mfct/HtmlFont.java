package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.transform.common.mfct.parm.HtmlFontParm;

/**
 * HTML fonts belong to an HTML family and contain the name
 * of a font that is available on the user's system.
 * Priority for rendering a text element as an HTML font ...
 * <blockquote>
 * <ol>
 *   <li>The OS font must have Unicode installed
 *   <li>The OS font must be in the same family
 *   <li>The OS font cannot be the dingbats font
 *         <blockquote>
 *         <pre>
 *         (HTML browser seems always to use it no matter what if it's available)</pre>
 *         </blockquote>
 *   <li>The HTML font supports the desired language
 * </ol>
 * </blockquote>
 */
public class HtmlFont
{

	/* instance variables */
	private String m_fontName;			// name of font

	/**
	 * Convenience method for creation of a default HTML font.
	 */
	protected HtmlFont(String name) { m_fontName = name; };

	/**
	 * Creates an HtmlFont from a parameter object.
	 */
	protected HtmlFont(MfctSession session, HtmlFontParm parm)
	{
		// The session argument is not used; only the font name is kept.
		m_fontName = parm.getFontName();
	};

	/* getters */
	/**
	 * Returns the name of the HTML font.
	 */
	public String getFontName() { return m_fontName; }
}
