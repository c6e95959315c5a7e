package com.selverix.d2e.transform.component.pdf.generator.parm;

/**
* AccessiblePdfGenerator parameters.
*/
public class AccessiblePdfGeneratorParm extends AccessiblePdfGeneratorParmHandler {
}
