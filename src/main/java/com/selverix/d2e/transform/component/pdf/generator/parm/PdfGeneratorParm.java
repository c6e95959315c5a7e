package com.selverix.d2e.transform.component.pdf.generator.parm;

/**
 * Empty subclass that adds nothing to PdfGeneratorParmHandler.
 */
public class PdfGeneratorParm extends PdfGeneratorParmHandler 
{
}	// end of class.
