package com.selverix.d2e.transform.component.pdf.common;

/**
 * An annotation dictionary (ISO 32000-1, 12.5): /Type /Annot with its subtype and rectangle.
 */
public class PdfAnnotation extends PdfDictionary {

    /**
     * One shared name instance serves all annotations.
     */
    private static final PdfName RECT = PdfName.newSharedInstance("Rect");

    protected PdfBox m_rect;

    /**
     * @param subtype the annotation subtype (Link, ...)
     * @param rect the annotation rectangle
     */
    public PdfAnnotation(PdfName subtype, PdfBox rect) {
        super(ANNOTATION);
        m_rect = rect;
        add(PdfName.SUBTYPE, subtype);
        // Without a rectangle no /Rect entry is written, and getRect returns null.
        if (rect != null) {
            add(RECT, rect);
        }
    }

    /** the number of the annotation object, 0 until one is assigned */
    protected int m_objectNumber = 0;

    public int getObjectNumber() {
        return m_objectNumber;
    }

    public void setObjectNumber(int objectNumber) {
        m_objectNumber = objectNumber;
    }

    public PdfBox getRect() {
        return m_rect;
    }
}
