/*
 * Concrete PDF font mapping parameter whose behaviour all comes from PdfFontMappingParmHandler.
 */
package com.selverix.d2e.transform.common.mfct.parm;

public class PdfFontMappingParm extends PdfFontMappingParmHandler {

	public PdfFontMappingParm() {
	}
}
