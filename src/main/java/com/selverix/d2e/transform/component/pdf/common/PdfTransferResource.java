package com.selverix.d2e.transform.component.pdf.common;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * PDF objects carried from the PDF parser to the PDF generator (an embedded font, or a page as
 * a form XObject). The root object is stored under /Root; the objects it refers to are stored
 * under the names of their object numbers, or, for a font, under the key of the entry that
 * refers to them (the entry then holds null).
 */
public class PdfTransferResource implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String m_cachableName;
    private String m_sourceName;
    /**
     * The map keeps insertion order. Keys are PdfName and values are PdfObject or null.
     */
    private final LinkedHashMap m_data = new LinkedHashMap();
    private PdfArray m_box;
    private PdfName m_subType;

    /**
     * @param cachableName the name the resource is cached under
     */
    public PdfTransferResource(String cachableName) {
        m_cachableName = cachableName;
    }

    public PdfTransferResource(String cachableName, String sourceName) {
        m_cachableName = cachableName;
        m_sourceName = sourceName;
    }

    public String getCachableName() {
        return m_cachableName;
    }

    /**
     * @return the file the objects come from, or null
     */
    public String getSourceName() {
        return m_sourceName;
    }

    public void setSourceName(String sourceName) {
        m_sourceName = sourceName;
    }

    public void storeData(PdfName key, PdfObject object) {
        m_data.put(key, object);
    }

    public PdfObject retrieveData(PdfName key) {
        return (PdfObject) m_data.get(key);
    }

    public boolean containsData(PdfName key) {
        return m_data.containsKey(key);
    }

    /**
     * @return the number of stored objects
     */
    public int getSize() {
        return m_data.size();
    }

    /**
     * Sets the page box (in points) of a page resource.
     */
    public void setBox(PdfArray box) {
        m_box = box;
    }

    public PdfArray getBox() {
        return m_box;
    }

    /**
     * a and b are indexes into the box [llx lly urx ury]. Without a box of at least four entries
     * the result is 0.
     */
    private int boxExtent(int a, int b) {
        if (m_box == null || m_box.getSize() < 4) {
            return 0;
        }
        // The entries must be PdfNumber objects, or the casts fail. abs keeps the extent positive
        // when the corners are given in reverse order. For example, [0 0 612 792] gives 612000 by
        // 792000.
        double d = ((PdfNumber) m_box.get(b)).doubleValue() - ((PdfNumber) m_box.get(a)).doubleValue();
        return (int) Math.round(Math.abs(d) * PdfUnits.UNITS_PER_POINT);
    }

    /**
     * @return the page width in XIF units
     */
    public int getPageSizeX() {
        return boxExtent(0, 2);
    }

    /**
     * @return the page height in XIF units
     */
    public int getPageSizeY() {
        return boxExtent(1, 3);
    }

    public void setSubType(PdfName subType) {
        m_subType = subType;
    }

    @Override
    public String toString() {
        return m_cachableName + " (" + m_data.size() + " objects)";
    }
}
