/*
 * Turns parsed TiffPage objects into XifPage objects and places them, together with document start
 * and end markers, at fixed indices in the parser's event queue. It also adds up the time spent in
 * each step. translatePage builds the page and reports any failure to the job. putPage then queues
 * events starting at the page's own index. The worker thread calls translatePage first, unless the
 * page is flagged, then putPage, and logTimings reports the accumulated totals.
 */
package com.selverix.d2e.transform.component.tif.parser;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.Job;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.ParserMessageID;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.transform.common.parser.BaseParserMessages;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class PageProcessor {

  private static final DebugContext DEBUG_CONTEXT = Debug.getDC("com.selverix.d2e.transform.component.tif.parser.d");

  private TiffParser parser;
  private long pageCount = 0;
  private String name;
  private Job job;
  /**
   * Running totals in milliseconds across every page this processor handles, reported by
   * logTimings.
   */
  private long translateTime = 0;
  private long putTime = 0;
  private LogMessageHandler messageHandler;

  public PageProcessor(TiffParser parser, String name, Job job) {
    DEBUG_CONTEXT.entry();
    this.parser = parser;
    this.name = name;
    this.job = job;
    messageHandler = parser.getMessageHandler();
    DEBUG_CONTEXT.exit();
  }

  /**
   * Parse page for the queue.
   */
  public XifPage translatePage(TiffPage pageObj) {
    DEBUG_CONTEXT.entry();
    pageCount++;
    long sTime = System.currentTimeMillis();
    XifPage retval = null;

    // If buildPage throws, the failure is reported to the job and the method returns null; the
    // page still counts toward translate time and pages parsed.
    try {
      retval = pageObj.buildPage();
    }
    catch (Exception e) {
      DEBUG_CONTEXT.exception(e);
      String errString = null;
      // Classic format uses the localized brief parser-exception message; otherwise the shared
      // parser formatter labels the text with TiffTranslator.
      if (ClassicFormatCheck.isClassicFormat()) {
        Message msg = new Message(ParserMessageID.PARSER_EXCEPTION, new Object[]{ExceptionUtil.getFullString(e)});
        errString = MessageLocalizer.getInstance().formatBriefMessage(msg);
      }
      else {
        errString = BaseParserMessages.formatParserException(ExceptionUtil.getFullString(e), "TiffTranslator");
      }
      job.handleComponentError(parser.getXdcComponent(), errString, e);

    }

    translateTime += (System.currentTimeMillis() - sTime);

    if (DEBUG_CONTEXT.isEnabled(9)) {
      DEBUG_CONTEXT.log(9, "AfpTranslator is done converting page {0}", pageObj.getDocumentPageNumber());
    }
    // Counted even when building failed, so the status tally reflects pages attempted.
    parser.getStatus().addPagesParsed(1L);

    return retval;
  }

  /**
   * Queue the document or page.
   * @param pageObj The parsed page.
   * @param page The page that was built from it.
   */
  public void putPage(TiffPage pageObj, XifPage page) {
    DEBUG_CONTEXT.entry();
    long sTime = System.currentTimeMillis();
    // Events go to consecutive slots starting at the page's own index. With index 10 and both
    // flags set, the document goes to 10, the page to 11 and the end marker to 12; with neither
    // flag set, only the page goes to 10.
    int queueIndex = pageObj.getPageIndex();
    DEBUG_CONTEXT.log(5, "pageData.getIndexForPageQueue returned {0}", queueIndex);

    // A completed page opens a new document, named by its page group, before the page itself is
    // queued.
    if (pageObj.isPageComplete()) {
      DEBUG_CONTEXT.log(5, "Queueing DOC, index {0}", queueIndex);
      parser.queueXifEvent(new XifDocument(Integer.toString(pageObj.getPageGroup())), queueIndex);
      queueIndex++;
    }

    DEBUG_CONTEXT.log(5, "Queueing page, index {0}", queueIndex);
    // page may be null when the caller skipped translation or building failed; it is queued as
    // given.
    parser.queueXifEvent(page, queueIndex);
    queueIndex++;

    // Force rotation closes the document after this page.
    if (pageObj.isForceRotation()) {
      DEBUG_CONTEXT.log(5, "Queueing EOD, index {0}", queueIndex);
      parser.queueXifEvent(new XifEndOfDocument(), queueIndex);
      queueIndex++;
    }

    putTime += (System.currentTimeMillis() - sTime);
  }

  public void logTimings() {
    // Both totals are written only when informational logging is enabled.
    if (messageHandler.isLoggingEnabled('I')) {
      messageHandler.logSimpleMessage('I', name + " TranslatePage Time (ms) " + translateTime);
      messageHandler.logSimpleMessage('I', name + " PutPage Time (ms) " + putTime);
    }
  }

  /**
   * Returns the parser.
   * @return TiffParser
   */
  public TiffParser getParser() {
    return parser;
  }
}
