package com.selverix.d2e.transform.component.ps.generator;

import com.selverix.d2e.transform.common.DocumentWriter;
import com.selverix.d2e.transform.common.GeneratorDocument;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.component.ps.generator.parm.PagesPerSheetEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;

import java.io.IOException;
import java.util.HashMap;

/**
 * Writes one document's pages, the prolog before the first page, and the trailer after the last
 * page.
 */
public class PsDocument extends GeneratorDocument {

    private static final DebugContext m_dc =
        Debug.getDC("com.selverix.d2e.transform.component.ps.generator.c");

    private static final DebugContext m_dcGetResource =
            Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PsDocument.getResource");

    private static final DebugContext m_dcWritePage =
            Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PsDocument.writePage");

    private static final DebugContext m_dcWritePostamble =
            Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PsDocument.writePostamble");

    private static final DebugContext m_dcWritePreamble =
            Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PsDocument.writePreamble");

    /**
     * DSC markers and operators are written as US-ASCII bytes, each line ending in a single line
     * feed (10).
     */
    private static final String SHOWPAGE_OP = "showpage";
    private static final String PAGE_TRAILER = "%%PageTrailer";
    private static final String TRAILER = "%%Trailer";
    private static final String PAGES_PREFIX = "%%Pages: ";
    private static final String EOF_MARKER = "%%EOF";

    private HashMap resourcesByName = new HashMap();
    private PsPage currentPage = null;
    /**
     * Document page number of the last page written; its parity decides whether a final half sheet
     * needs closing.
     */
    private int pagesInSheet = 0;

    /**
     * This constructor creates a new PsDocument object based on the given
     * XifDocument.
     *
     * @param parent     the PsGenerator that created this PsDocument.
     * @param xifDoc     the XifDocument that needs to be represented in PostScript.
     * @param docIndex   the index of the document.
     * @param docPending ObjectQueue of pending document conversion objects.
     */
    public PsDocument(PsGenerator parent, XifDocument xifDoc, int docIndex, ObjectQueue docPending) {
        super(parent, xifDoc, docIndex, docPending);

        m_dc.entry();
        if (m_dc.isEnabled(9)) {
            m_dc.log(9, toString());
        }
        m_dc.exit();
    }

    /**
     * Fetches the generator's shared entry and marks it as not pending only the first time this
     * document registers the name.
     */
    final synchronized PsCacheEntry registerResource(String resourceName, String resourceID,
                                                    String resourceType, int pageID ) {
        m_dcGetResource.entry();

        PsCacheEntry resource = ((PsGenerator) component).getResource(resourceName, resourceID, resourceType, pageID);
        if (resourcesByName.get(resourceName) == null) {
            resource.setPending(false);
            resourcesByName.put(resourceName, resource);
        }
        m_dcGetResource.exit();

        return (resource);
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();

        return sb.toString();
    }

    @Override
    protected void renderPage(DocumentWriter Writer, GeneratorPage nextPage)
            throws java.io.IOException {

        m_dcWritePage.entry();

        // Cast the GeneratorPage passed in to a PsPage, for access...
        currentPage = (PsPage) nextPage;

        // Write out the PsPage...
        currentPage.writeTo(outputStream);

        // Overwritten on every page, so after the last page it holds the document's page count.
        pagesInSheet = nextPage.getDocumentPageNumber();

        m_dcWritePage.exit();
    }

    /**
     * Called after the last page has been rendered so that any remaining
     * information, like the PostScript trailer, can be written.
     */
    @Override
    protected void flushPending() throws IOException {

        m_dcWritePostamble.entry();

        // Write out the PS postamble...
        // First, if the pages are being placed 2-up and it's an odd number of pages
        // emit another 'showpage' operator...
        if ((pagesInSheet % 2) == 1
                && ((PsGenerator) component).getParameters().getPagesPerSheet() == PagesPerSheetEnum.VALUE_2) {
            outputStream.write(PAGE_TRAILER.getBytes("US-ASCII"));
            outputStream.write(10);
            outputStream.write(SHOWPAGE_OP.getBytes("US-ASCII"));
            outputStream.write(10);
        }

        // Write out the %%Trailer...
        outputStream.write(TRAILER.getBytes("US-ASCII"));
        outputStream.write(10);

        // Write out pages count...
        int pagesCount = this.currentPage.getPageNumber();
        outputStream.write(PAGES_PREFIX.getBytes("US-ASCII"));
        outputStream.write(Integer.toString(pagesCount).getBytes("US-ASCII"));
        outputStream.write(10);

        // Write out the %%EOF...
        outputStream.write(EOF_MARKER.getBytes("US-ASCII"));

        m_dcWritePostamble.exit();
    }

    /**
     * Called when the first page is being rendered so that the initial
     * information, the PostScript prolog, can be written.
     */
    @Override
    protected void writePage(GeneratorPage firstPage) throws IOException {

        m_dcWritePreamble.entry();
        // Write out the prolog...
        ((PsGenerator) component).getProlog().writeTo(outputStream);
        m_dcWritePreamble.exit();
    }
}
