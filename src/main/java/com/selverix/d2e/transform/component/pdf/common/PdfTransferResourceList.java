package com.selverix.d2e.transform.component.pdf.common;

import com.selverix.d2e.resource.IResource;

import java.util.ArrayList;

/**
 * The pages of a PDF file exported as transfer resources, loaded as one resource.
 */
public class PdfTransferResourceList implements IResource {

    /** number of resources in the list */
    public int count = 0;

    private final ArrayList m_resources = new ArrayList();

    public void addResource(PdfTransferResource resource) {
        m_resources.add(resource);
        // count is kept equal to the list size, and it is set only here.
        count = m_resources.size();
    }

    public PdfTransferResource get(int index) {
        return (PdfTransferResource) m_resources.get(index);
    }
}
