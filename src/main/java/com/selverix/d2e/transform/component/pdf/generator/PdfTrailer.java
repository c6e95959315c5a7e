package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.component.pdf.common.PdfIndirectObject;

/**
 * The trailer of a cross-reference section written by the document writer: the trailer
 * dictionary (Size, Root, Info, Encrypt, ID and, for an incremental or linearized section, Prev)
 * followed by startxref and %%EOF. The offsets can be changed until the trailer is written, so a
 * linearized file can rewrite its trailers in place.
 */
public class PdfTrailer extends Trailer {

    /**
     * @param objectCount the Size entry: the highest object number plus one
     * @param xrefOffset the offset of the cross-reference section
     * @param catalog the document catalog, or null
     * @param info the document information dictionary, or null
     * @param encrypt the encryption dictionary, or null
     */
    public PdfTrailer(int objectCount, long xrefOffset, PdfIndirectObject catalog, PdfIndirectObject info,
            PdfIndirectObject encrypt) {
        // Size is the highest object number plus one: objects 1 to 41 give Size 42.
        super(objectCount, xrefOffset, catalog, info, encrypt);
    }

    /**
     * Sets the offset of the previous cross-reference section (the Prev entry).
     */
    public void setPrevious(long offset) {
        // Only an incremental or linearized section has a Prev entry.
        setPrevStartXref(offset);
    }

    /**
     * Sets the file identifier (the ID entry, both parts the same).
     */
    public void setFileId(byte[] fileId) {
        // A null identifier is ignored, and nothing is added for the ID entry.
        if (fileId != null) {
            addId(fileId);
        }
    }

    /**
     * Sets the offset written after startxref.
     */
    public void setXrefOffset(long offset) {
        setStartXref(offset);
    }
}
