/*
 * Adds nothing to PdfAGeneratorParmHandler; all state and behaviour come from it.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

public class PdfAGeneratorParm extends PdfAGeneratorParmHandler {
}
