package com.selverix.d2e.transform.component.pdf.common;

/**
 * An object that carries the number of the indirect object it is written as.
 */
public interface PdfNumberedObject {

    /**
     * @return the object number, 0 when none is assigned
     */
    public int getObjectNumber();
}
