package com.selverix.d2e.transform.component.pdf.common;

import java.awt.image.BufferedImage;

/**
 * A named XObject stream (image or form): a stream with /Type /XObject and its subtype, known
 * under a resource name, and the number of the indirect object it is written as.
 */
public class PdfNames extends PdfStream implements PdfNumberedObject {

    /** The resource type whose entries the document writer keeps a list of */
    public static final PdfName TRACKED_RESOURCE_TYPE = PdfName.FORM;

    /** The id of the XIF element this object comes from */
    protected String m_id;
    /** The resource name */
    protected PdfName m_name;
    /** The source image, when the object is made from one */
    protected BufferedImage sourceImage;
    /** The number of the indirect object */
    protected int m_objectNumber = 0;

    /**
     * @param id the id of the XIF element
     * @param subtype the XObject subtype (Image, Form)
     * @param name the resource name
     * @param filters the filters of the stream data
     */
    public PdfNames(String id, PdfName subtype, PdfName name, PdfFilter[] filters) {
        // The subtype entry is added only when one is given; with a null subtype the dictionary
        // carries /Type /XObject alone.
        super(PdfName.XOBJECT, null, filters);
        m_id = id;
        m_name = name;
        if (subtype != null) {
            m_dictionary.add(PdfName.SUBTYPE, subtype);
        }
    }

    public String getId() {
        return m_id;
    }

    public PdfName getName() {
        return m_name;
    }

    /**
     * This returns the same field as getName, so setResourceName changes what both return.
     */
    public PdfName getResourceName() {
        return m_name;
    }

    public void setResourceName(PdfName name) {
        m_name = name;
    }

    public int getObjectNumber() {
        return m_objectNumber;
    }

    /**
     * This overwrites any number already set, unlike registerObjectNumber.
     */
    public void setObjectNumber(int objectNumber) {
        m_objectNumber = objectNumber;
    }

    /**
     * Records the number this object is registered under, unless it has one already.
     */
    public void registerObjectNumber(int objectNumber) {
        // 0 means no number is assigned yet. The first registration wins, and later calls leave it
        // unchanged.
        if (m_objectNumber == 0) {
            m_objectNumber = objectNumber;
        }
    }
}
