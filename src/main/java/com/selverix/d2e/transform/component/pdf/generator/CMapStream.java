/*
 * Wraps a named CMap as a PdfStream of kind CMAP behind the PdfResource contract. When the name is
 * non-empty, it is stored under USECMAP in the stream dictionary. The resource name is always the
 * shared CMAP name. Every writer hook either does nothing or, for translateId, returns its id
 * unchanged.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfFilter;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;

/**
 * CMap stream that must be preloaded.
 */
public class CMapStream extends PdfStream implements PdfResource {
    
    private static final DebugContext debugContext =
            Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.i");
    
    private static final DebugContext cmapDebugContext =
            Debug.getDC("com.selverix.d2e.transform.component.pdf.PdfType1Font.getCMapFileData");
    

    private String cmapName;

    public CMapStream(String cmapName, PdfDictionary dictionary, PdfFilter filters[]) {
        super(PdfStream.CMAP, dictionary, filters);
        debugContext.entry();
        this.cmapName = cmapName;
        // A null name fails here with NullPointerException; an empty one leaves the dictionary
        // without a USECMAP entry.
        if (this.cmapName.length() > 0) {
            super.m_dictionary.add(PdfName.USECMAP, new PdfName(cmapName));
        }
        if (debugContext.isEnabled(9)) {
            debugContext.log(9, toString());
        }
        debugContext.exit();
    }

    public String getCMapName() {
        return cmapName;
    }
    
    public String toString() {
        return cmapName;
    }

    @Override
    public PdfName getResourceName() {
        return PdfName.CMAP;
    }

    @Override
    public void addToResources(PdfDocumentWriter writer) {
        // Do nothing
    }
    
    @Override
    public void writeContent(PdfDocumentWriter writer) throws IOException {
        // Nothing to do
    }
    

    @Override
    public int translateId(int id, PdfDocumentWriter writer) {
        // Identity mapping: the stream reserves no extra object numbers, so id 12 comes back as
        // 12.
        return id;
    }

    @Override
    public void prepareResources(PdfDocumentWriter writer) {
        // not needed
    }

    @Override
    public void writeOut(PdfDocumentWriter writer) throws IOException {
        // Nothing to do
    }
}
