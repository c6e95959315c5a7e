package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.component.pdf.common.PdfName;

import java.io.IOException;

/**
 * An object contributing to a page's resource dictionary and to the written document.
 */
public interface PdfResource {

    public PdfName getResourceName();
    
    /**
     * Registers this resource under its name in the writer's resources.
     */
    public void addToResources(PdfDocumentWriter writer);

    public void writeContent(PdfDocumentWriter writer) throws IOException;

    public int translateId(int id, PdfDocumentWriter writer);

    /**
     * Called before writing so the resource can gather what it depends on.
     */
    public void prepareResources(PdfDocumentWriter writer);

    /** Write (flush) all dirty data out.
     * This may be for example one or more streams, font definitions etc.
     * @param writer writes the PDF into the target document.
     */
    public void writeOut(PdfDocumentWriter writer) throws IOException;

}
