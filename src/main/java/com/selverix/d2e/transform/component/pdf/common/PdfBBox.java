package com.selverix.d2e.transform.component.pdf.common;

/**
 * The bounding box of a form XObject or pattern.
 */
public class PdfBBox extends PdfBox {

    /**
     * Corners may come in any order; PdfBox puts them in normal order.
     */
    public PdfBBox(double llx, double lly, double urx, double ury) {
        super(llx, lly, urx, ury);
    }
}
