/*
 * Holds a base encoding name as an ENCODING dictionary and meets PdfResource without emitting
 * anything extra. The name goes under BASEENCODING when non-empty, and the resource name is the
 * fixed ENCODING name. The writer hooks do nothing, apart from translateId returning its input.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;

/**
 * Encoding dictionary that must be preloaded.
 */
public class EncodingDictionary extends PdfDictionary implements PdfResource {
    
    private static final DebugContext debugContext =
            Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.n");

    private String encodingName;

    public EncodingDictionary(String encodingName) {
        super(PdfDictionary.ENCODING);
        debugContext.entry();
        this.encodingName = encodingName;
        // A null name throws NullPointerException; an empty name yields a dictionary with no
        // BASEENCODING entry.
        if (this.encodingName.length() > 0) {
            add(PdfName.BASEENCODING, new PdfName(encodingName));
        }
        if (debugContext.isEnabled(9)) {
            debugContext.log(9, toString());
        }
        debugContext.exit();
    }

    public String getEncodingName() {
        return encodingName;
    }
    
    public String toString() {
        // For encoding name X the result is name=X.
        StringBuffer result = new StringBuffer();
        result.append("name=");
        result.append(encodingName);
        return result.toString();
    }

    @Override
    public PdfName getResourceName() {
        return PdfName.ENCODING;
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
        // No extra objects are numbered, so the id passes through unchanged.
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
