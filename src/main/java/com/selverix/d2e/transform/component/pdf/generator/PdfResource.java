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


    /**
     * Reserves the numbers of the objects this resource writes besides its own, from id on.
     * @return the last number reserved
     */
    default int assignObjectIds(int id, PdfDocumentWriter writer) {
        return translateId(id, writer);
    }

    /**
     * Same as assignObjectIds.
     */
    default int assignObjectNumbers(int id, PdfDocumentWriter writer) {
        return translateId(id, writer);
    }

    /**
     * Writes the objects of this resource under the numbers reserved by assignObjectIds, before
     * the resource object itself.
     */
    default void prepare(PdfDocumentWriter writer) throws IOException {
        writeContent(writer);
    }

    /**
     * Writes the objects of a resource shared by the whole document, numbering them as it goes,
     * before the resource object itself.
     */
    default void prepareDocumentScope(PdfDocumentWriter writer) throws IOException {
        writeOut(writer);
    }

    /**
     * Drops what the resource keeps for a writer once the document is written.
     */
    default void release(PdfDocumentWriter writer) {
        prepareResources(writer);
    }
}
