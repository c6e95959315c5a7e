/*
 * A page translator that writes into a form stream using the given output and resource lists; it
 * returns the translator set through setBuilder from resolveDrawingOrder.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.component.pdf.common.PdfStream;

import java.util.List;

public class PdfFormContentBuilder extends PdfPageTranslator {

    private PdfPageTranslator builder;

    public PdfPageTranslator resolveDrawingOrder() {
        return builder;
    }

    public void setBuilder(PdfPageTranslator builder) {
        this.builder = builder;
    }

    PdfFormContentBuilder(PdfDocumentWriter writer, PdfStream form, List objects, List resources,
            GraphicsStateWriter p_gsWriter) {
        super(writer, form, objects, resources, p_gsWriter);
    }

}
