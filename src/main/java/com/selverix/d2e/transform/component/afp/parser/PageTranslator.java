package com.selverix.d2e.transform.component.afp.parser;

import com.selverix.d2e.Job;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.ParserMessageID;
import com.selverix.d2e.transform.common.xif.XifMetaElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.metadata.XifMetaDictionary;
import com.selverix.d2e.transform.component.afp.parser.pagedata.PageData;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Hashtable;

/**
 * Turns PageData into XifPages and hands them to the parser, reusing one ScratchBuffers set across
 * pages.
 */
public class PageTranslator {
    private static final DebugContext debugContext = Debug
            .getDC("com.selverix.d2e.transform.component.afp.parser.g");

    // hold a reference to the parser
    private AfpParser parser = null;

    // scratch buffers for reuse thru the parsing runs
    private ScratchBuffers buffers = new ScratchBuffers();

    // count of how many pages we have translated
    private long pageCount = 0;

    // parser Name for debug statements
    private String parserName = null;

    // hold a reference to the Job the parser is working with
    private Job job = null;

    // accumulate time spent in various routines within the translator for
    // monitoring
    // purposes
    private long translateTimeMs = 0;
    private long putTimeMs = 0;

    // message handler of the parser
    private LogMessageHandler messageHandler;


    public PageTranslator(AfpParser parser, String parserName, Job job) {
        debugContext.entry();
        this.parser = parser;

        // save name of the parser for debug output
        this.parserName = parserName;

        // save the Job for error handling
        this.job = job;

        // save a reference to the parser's message handler
        this.messageHandler = this.parser.getMessageHandler();

        debugContext.exit();
    }


    public XifPage translatePage(PageData pageData) {
        debugContext.entry();
        // The page is counted and reported as parsed even when the build fails.
        this.pageCount++;
        XifPage xifPage = null;

        // convert PageData to an XifPage
        long start = System.currentTimeMillis();
        try {
            // If the build throws, the error goes to the job and null is returned, so callers must
            // check for a null page.
            xifPage = pageData.buildXifPage(buffers);
        }
        catch (Exception e) {
            debugContext.exception(e);
            job.handleComponentError(parser.getXdcComponent(), new Message(
                    ParserMessageID.PARSER_EXCEPTION, new Object[] { ExceptionUtil.getFullString(e) })
                    .toString(), e);
        }
        this.translateTimeMs += (System.currentTimeMillis() - start);

        if (debugContext.isEnabled(9)) {
            debugContext.log(9, "AfpTranslator is done converting page {0}",
                    pageData.getPageState().getPageCount());
        }
        this.parser.getStatus().addPagesParsed(1L);

        return xifPage;
    }


    public void queuePage(PageData data, XifPage page) {
        debugContext.entry();
        // pass the page back to the parser for queueing
        long startTime = System.currentTimeMillis();

        int index = data.getDocumentPageIndex();
        debugContext.log(5, "pageData.getIndexForPageQueue returned {0}", index);

        // If this was the last page in the doc, we need to add a
        // end-of-document to the queue
        if (data.getEndOfDocument() != null) {
            debugContext.log(5, "Queueing EOD, index {0}", index);
            // Events take consecutive indexes in this order: end of document, then new document,
            // then the page. For example, a start index of 7 gives EOD=7, DOC=8, page=9.
            this.parser.queueXifEvent(data.getEndOfDocument(), index++);
        }

        // If this was the first page in the doc, we need to add a
        // document to the queue
        if (data.getDocument() != null) {
            debugContext.log(5, "Queueing DOC, index {0}", index);
            this.parser.queueXifEvent(data.getDocument(), index++);
        }

        // attach the resource map to the Page so downstream
        // components will know it
        Hashtable resVersions = data.getResourceVersions();
        // An empty map is not attached, so pages without resource versions carry no RVC meta.
        if (resVersions.size() > 0) {
            page.addMeta(new XifMetaElement(XifMetaDictionary.RVC_RESOURCE_MAP, resVersions));
        }

        debugContext.log(5, "Queueing page, index {0}", index);
        this.parser.queueXifEvent(page, index);

        // keep track of the time spent passing pages to the parser
        this.putTimeMs += (System.currentTimeMillis() - startTime);
    }


    public void logTimings() {
        // Only INFO-level timings are logged; both totals add up over all pages.
        if (this.messageHandler.isLoggingEnabled('I')) {
            this.messageHandler.logSimpleMessage('I', this.parserName
                    + " TranslatePage Time (ms) " + this.translateTimeMs);
            this.messageHandler.logSimpleMessage('I', this.parserName + " PutPage Time (ms) "
                    + this.putTimeMs);
        }
    }


    /**
     * Gets the parser field.
     * 
     * @return Returns the parser.
     */
    public AfpParser getParser() {
        return this.parser;
    }
}
