package com.selverix.d2e.transform.component.pdf.parser;

import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectReference;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;

/**
 * Per-page state held by the parser: the page dictionary, an enabled flag, the normalised rotation
 * and settable offsets.
 */
public class PdfPageInfo
{
	/**the page dictionary*/
	private PdfDictionary pageDictionary;

    /**
     * Pages start enabled; setEnabled changes the flag.
     */
    boolean enabled = true;
    /**rotation in degrees, normalized to 0..359*/
    int rotation = 0;

     /**page X offset*/
    private int offsetX;
     /**page Y offset*/
    private int offsetY;
     /**page Z offset*/
    private int offsetZ;

    /**
     * Constructor
     * @param pageDictionary PdfDictionary
     */
    public PdfPageInfo(PdfDictionary pageDictionary)
    {
        // Without a parser, a Rotate entry given as an indirect reference cannot be resolved and
        // rotation stays 0.
        this (pageDictionary, null);
    }

    /**
     * Constructor with Parser
     * @param pageDictionary PdfDictionary
     * @param parser PdfParser
     */
    public PdfPageInfo(PdfDictionary pageDictionary, PdfParser parser)
    {
        this.pageDictionary = pageDictionary;
        this.parser = parser;

        // retrieve rotation from Rotate entry
        if (pageDictionary.hasKey(PdfName.ROTATE)) {
			PdfObject pdfObject = pageDictionary.get(PdfName.ROTATE);
			// Rotate values of any other type are ignored and rotation stays 0.
			if (pdfObject instanceof PdfInteger)
				rotation = ((PdfInteger)pdfObject).intValue();
            else if (pdfObject instanceof PdfIndirectReference) {
                int objectNumber = ((PdfIndirectReference)pdfObject).getObjectNumber();
                // The reference is resolved by object number only; if it does not resolve to an
                // integer, rotation stays 0.
                if (this.parser != null) {
                    PdfObject value = this.parser.getPdfObject(objectNumber);
                    if (value instanceof PdfInteger) {
                        rotation = ((PdfInteger)value).intValue();
                    }
                }
            }

            // normalize the rotation value
            if (rotation < 0) {
                rotation %= 360;
                rotation += 360;
                rotation %= 360;
                }
            else if (rotation >= 360) {
                // For example 450 becomes 90 and 720 becomes 0, keeping the value in 0..359.
                rotation %= 360;
            }
		}
    }

  	/** Convenience method - Returns the page x offset */
    public int getOffsetX() { return offsetX; }

    /** Convenience method - Returns the page y offset */
    public int getOffsetY() { return offsetY; }

    /** Convenience method - Returns the page z offset */
    public int getOffsetZ() { return offsetZ; }

    public void setOffsetX(int i) { offsetX = i; }
    public void setOffsetY(int i) { offsetY = i; }
    public void setOffsetZ(int i) { offsetZ = i; }

    /** Returns the PdfDictionary associated with this page */
    public PdfDictionary getPageDictionary()
	{
		return pageDictionary;
    }

    public void setEnabled(boolean b) { enabled = b; }
    public boolean isEnabled() { return enabled; }

	public int getRotation() { return(rotation); }

    public void release()
    {
  		// Page content is dropped from the dictionary before the reference is cleared; after
  		// release, getPageDictionary returns null and release must not be called again.
  		pageDictionary.removeKey(PdfName.CONTENTS);
  		pageDictionary = null;
    }

    /** the number of the page among the pages processed */
    private int pageNumber;

    /** the page number in the input file, kept as the page y offset that the translator threads read */
    public int getFilePageNumber() { return offsetY; }
    public void setFilePageNumber(int i) { offsetY = i; }
    public int getPageNumber() { return pageNumber; }
    public void setPageNumber(int i) { pageNumber = i; }
    /** the position of the page in the output queue, kept as the page z offset that the translator threads read */
    public int getQueueIndex() { return offsetZ; }
    public void setQueueIndex(int i) { offsetZ = i; }

    /**
     * Drops the reference to the page dictionary once the page has been translated; the
     * dictionary itself is left as it is.
     */
    public void clear()
    {
        pageDictionary = null;
    }

	private PdfParser parser = null;
}
