package com.selverix.d2e.transform.component.afp.parser;

import com.selverix.d2e.Job;
import com.selverix.d2e.PausableThread;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.ParserMessageID;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.afp.parser.pagedata.PageData;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;
import com.selverix.d2e.xdc.common.IXdcComponent;

public class PageTranslatorThread extends PausableThread {
    private static final DebugContext debugContext = Debug
            .getDC("com.selverix.d2e.transform.component.afp.parser.h");
    private static final DebugContext workSliceDebug = Debug
            .getDC("com.selverix.d2e.transform.component.afp.parser.AfpTranslatorThread.workSlice");

    // hold a reference to the translator and the queue the thread gets its data from
    private PageTranslator translator = null;
    private ObjectQueue queue = null;

    // how long have we been waiting for a page from the queue
    private long waitTimeMs = 0;

    // name used for the thread name and the timing output
    private String parserName = null;

    // hold a reference to the Job the parser is working with
    private Job job = null;

    // component reported on errors
    private IXdcComponent component = null;

    // handle for messages
    private LogMessageHandler messageHandler = null;


    public PageTranslatorThread(PageTranslator translator, ObjectQueue queue, String parserName, Job job,
            LogMessageHandler messageHandler, IXdcComponent component) {
        debugContext.entry();
        this.translator = translator;
        this.queue = queue;
        this.parserName = parserName;
        this.job = job;
        this.messageHandler = messageHandler;
        this.component = component;

        // set the name of the translator thread
        super.setName(this.job.createThreadName("AfpParser", translator.getParser().getParserName(),
                parserName));

        debugContext.exit();
    }


    /**
     * Each slice takes one PageData; a null from the queue means input has ended and stops the
     * thread.
     */
    public void workSlice() {
        workSliceDebug.entry();
        try {
            // Pull a PageData out of the queue
            long start = System.currentTimeMillis();
            // The measured time includes blocking in removeNext, so it shows how long the thread
            // waited for work.
            PageData data = (PageData) this.queue.removeNext();
            this.waitTimeMs += (System.currentTimeMillis() - start);

            // no more page data: finish the thread
            if (data == null) {
                this.finish();
            }
            else {
                // pass PageData to translator, return an XifPage
                XifPage page = this.translator.translatePage(data);

                // A failed translation returns null; that page is dropped and no events are queued
                // for it.
                if (page != null){
                    // queue the page through the parser
                    this.translator.queuePage(data, page);
                }
            }
        }
        catch (Throwable t) {
            workSliceDebug.exception(t);
            this.job.handleComponentError(this.component, new Message(ParserMessageID.PARSER_EXCEPTION,
                    new Object[] { ExceptionUtil.getFullString(t) }).toString(), t);
        }
        workSliceDebug.exit();
    }


    /**
     * The translator timings are logged only together with the wait time, when INFO logging is on.
     */
    public void stopping() {
        // print performance info once we hit the end of thread life
        if (this.messageHandler.isLoggingEnabled('I')) {
            this.messageHandler.logSimpleMessage('I', this.parserName
                    + " GetPage Time (ms) " + this.waitTimeMs);
            translator.logTimings();
        }
    }
}
