/*
 * Adds no members; it only exposes PdfGeneratorBaseParmHandler under this concrete class name.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

public class PdfGeneratorBaseParm extends PdfGeneratorBaseParmHandler
{
}
