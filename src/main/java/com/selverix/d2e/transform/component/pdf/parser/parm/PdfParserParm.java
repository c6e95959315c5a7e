/*
 * Concrete parser parameter class; setAutoMapBase14Fonts forwards its flag to setAutoMapFonts.
 */
package com.selverix.d2e.transform.component.pdf.parser.parm;

public class PdfParserParm extends PdfParserParmHandler {
	public void setAutoMapBase14Fonts(boolean i) throws com.selverix.d2e.parm.ParmException {
		setAutoMapFonts(i);
	}
}
