/*
 * Builds an MCR structure element. Its initialize replaces the base setup without calling it, so
 * the dictionary holds only Type MCR, plus MCID once setMcid runs.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfName;

public class McrStructElement extends StructElement {
    public McrStructElement(PdfDocumentWriter writer) {
        super(writer);
    }

    @Override
    public void initialize() {
        dictionary.add(PdfName.TYPE, PdfName.newSharedInstance("MCR"));
    }


    public void setMcid(int mcid) {

        dictionary.add(PdfName.MCID, new PdfInteger(mcid));
    }
}
