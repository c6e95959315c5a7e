/*
 * Holds the font name from a PdfFontParm, converted to upper case, and returns it from both
 * getFontName and toString.
 */
package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.transform.common.mfct.parm.PdfFontParm;

public class PdfFont {
	
	private static final String VALID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789$";
	private String m_fontName;
	
	protected PdfFont(MfctSession session, PdfFontParm pdfFontParm) {
		
        m_fontName = pdfFontParm.getFontName();
        
        // The parameter's font name must not be null, since it is upper-cased directly.
        m_fontName = m_fontName.toUpperCase();
        
        for (int pos = m_fontName.length() - 1; (pos >= 0)	&&	(VALID_CHARS.indexOf(m_fontName.charAt(pos)) != -1); --pos) {
        }
    }
	
	public String getFontName() {
		
        return m_fontName;
    }
	
	public String toString() {
		
		return getFontName();
	}
}
