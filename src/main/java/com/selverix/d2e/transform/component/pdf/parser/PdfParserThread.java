/*
 * Translates PDF pages one at a time on a pausable worker thread. Each workSlice call takes the
 * next PdfPageInfo from the input queue and has the controller create a XifPage at the page's Y
 * offset and translate the page into it. It then adds that page to the output queue together with
 * the page's Z offset. A null from the input queue means there are no more pages and shuts the
 * thread down. Once a page is taken, the parser's count of pages left is decremented whatever
 * happens, and any Throwable is formatted as a parser-exception message and handed to the job
 * instead of leaving workSlice.
 */
package com.selverix.d2e.transform.component.pdf.parser;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.Job;
import com.selverix.d2e.PausableThread;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.ParserMessageID;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.transform.common.parser.BaseParserMessages;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;
import com.selverix.d2e.xdc.common.IXdcComponent;

public class PdfParserThread extends PausableThread {
  private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.i");
  private static final DebugContext workSliceDebugContext = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.PdfTranslatorThread.workSlice");

  private ObjectQueue inputQueue;
  private ObjectQueue outputQueue;

  private PdfTranslator controller;
  /**
   * Total milliseconds spent inside inputQueue.removeNext over all slices. stopping logs it, while
   * output-queue time goes to the controller through addPutTime.
   */
  private long getPageTimeMs = 0;

  private String documentName;
  private Job job;

  private LogMessageHandler logHandler;
  private IXdcComponent component;

  public PdfParserThread(final PdfTranslator controller, final ObjectQueue inputQueue, final ObjectQueue outputQueue, final String documentName, final Job job,
          final LogMessageHandler logHandler, final IXdcComponent component) {
    debugContext.entry();

    // Controller/Data
    this.controller = controller;
    this.inputQueue = inputQueue;
    this.outputQueue = outputQueue;

    // Instrumentation
    this.documentName = documentName;
    this.job = job;
    this.logHandler = logHandler;
    this.component = component;

    // job and controller.getParser() must be non-null here, because the thread name is built from
    // them during construction.
    super.setName(job.createThreadName("PdfParser", controller.getParser().getParserName(), documentName));

    debugContext.exit();
  }

  /**
   * Takes the next page from the input queue, translates it into a XIF page and
   * puts the result into the output queue.
   */
  public void workSlice() {
    workSliceDebugContext.entry();

    try {
      long getPageStartMs = System.currentTimeMillis();
      PdfPageInfo refinedPage = (PdfPageInfo) inputQueue.removeNext();
      getPageTimeMs += System.currentTimeMillis() - getPageStartMs;

      // if null page is returned then we are done
      if (refinedPage == null) {
        // work is done so shut this thread down
        shutdownThread();
      } else {
        try {

          XifPage xifPage = controller.createPage(refinedPage.getOffsetY(), false);
          controller.translateToXifPage(refinedPage, null, xifPage);

          // put page into output queue
          long putStartMs = System.currentTimeMillis();

          outputQueue.add(xifPage, refinedPage.getOffsetZ());

          controller.addPutTime(System.currentTimeMillis() - putStartMs);
          // Runs only if page creation, translation and the add all succeed. On an exception the
          // page is not released here, and control passes through the finally block to the outer
          // catch.
          refinedPage.release();
        }
        finally {
          // We might throw out of here...so make sure we always decrease current pages left!
          controller.parser.decrementPagesLeftToBeTranslated();

        }

      }

    } catch (Throwable e) {
      /* Catch all exceptions and report/swallow them from here. */
      workSliceDebugContext.exception(e);
      String logMsg = null;
      // The message text depends on the global classic-format switch, but both branches pass the
      // full exception text and the same thread label.
      if(ClassicFormatCheck.isClassicFormat())
      {
          Message msg  = new Message(ParserMessageID.PARSER_EXCEPTION, new Object[] { ExceptionUtil.getFullString(e), "PdfTranslatorThread" });
    	  logMsg = MessageLocalizer.getInstance().formatBriefMessage(msg);
      }
      else
      {
    	  logMsg = BaseParserMessages.formatParserException(ExceptionUtil.getFullString(e), "PdfTranslatorThread");
      }
      job.handleComponentError(this.component, logMsg, e);
    }

    workSliceDebugContext.exit();
  }

  public void stopping() {
    if (logHandler.isLoggingEnabled('I')) {
      logHandler.logSimpleMessage('I', documentName + " GetPage Time (ms) " + getPageTimeMs);
      controller.logTimings();
    }
  }
}
