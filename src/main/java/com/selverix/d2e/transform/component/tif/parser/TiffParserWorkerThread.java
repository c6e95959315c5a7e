/*
 * Runs as a pausable thread that takes TiffPage objects from a shared ObjectQueue, one per slice,
 * and hands each to a PageProcessor to translate and queue. A null from the queue stops the
 * thread. Errors are reported to the job against the given component, and the catch does not stop
 * the thread. Time spent taking pages from the queue is summed and logged with the processor's
 * timings when the thread stops.
 */
package com.selverix.d2e.transform.component.tif.parser;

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

/**
 * Invoke the page spooler for a parser.
 */
public class TiffParserWorkerThread extends PausableThread {

  private static final DebugContext DEBUG_CONTEXT = Debug.getDC("com.selverix.d2e.transform.component.tif.parser.e");
  private static final DebugContext WORKSLICE_DEBUG_CONTEXT = Debug.getDC("com.selverix.d2e.transform.component.tif.parser.TiffTranslatorThread.workSlice");

  private PageProcessor processor;
  private ObjectQueue queue;
  private String name;
  private Job job;
  /**
   * Milliseconds spent inside queue.removeNext across all slices.
   */
  private long getPageTime = 0;
  private LogMessageHandler messageHandler;
  private IXdcComponent component;

  public TiffParserWorkerThread(PageProcessor processor, ObjectQueue queue, String name, Job job,
    LogMessageHandler messageHandler, IXdcComponent component) {
    DEBUG_CONTEXT.entry();
    this.processor = processor;
    this.queue = queue;
    this.name = name;
    this.job = job;
    this.messageHandler = messageHandler;
    this.component = component;
    // The job builds the thread name from the parser's name and this worker's name.
    setName(this.job.createThreadName("TiffParser", processor.getParser().getParserName(), name));
    DEBUG_CONTEXT.exit();
  }

  public void workSlice() {
    WORKSLICE_DEBUG_CONTEXT.entry();
    try {
      long sTime = System.currentTimeMillis();
      TiffPage pageObj = (TiffPage)queue.removeNext();
      getPageTime += (System.currentTimeMillis() - sTime);

      // A null from the queue ends this worker through stopWork.
      if (pageObj == null) {
        stopWork();
      }
      else {
        XifPage page = null;
        // Flagged pages skip translation, and putPage receives null in place of a built page.
        if (!pageObj.isPageFlag()) {
          page = processor.translatePage(pageObj);
        }
        processor.putPage(pageObj, page);
      }
    }
    catch (Throwable throwable) {
      // Any Throwable, errors included, is reported to the job against the component. stopWork is
      // not called here, so this catch alone does not end the thread.
      WORKSLICE_DEBUG_CONTEXT.exception(throwable);

      String errString = null;
      if (ClassicFormatCheck.isClassicFormat()) {
        Message msg = new Message(ParserMessageID.PARSER_EXCEPTION, new Object[]{ExceptionUtil.getFullString(throwable)});
        errString = MessageLocalizer.getInstance().formatBriefMessage(msg);
      }
      else {
        errString = BaseParserMessages.formatParserException(ExceptionUtil.getFullString(throwable), "TiffTranslatorThread");
      }
      job.handleComponentError(component, errString, throwable);
    }
    WORKSLICE_DEBUG_CONTEXT.exit();
  }

  public void stopping() {
    // The queue wait total and the processor's timings are both logged only inside this check.
    if (messageHandler.isLoggingEnabled('I')) {
      messageHandler.logSimpleMessage('I', name + " GetPage Time (ms) " + getPageTime);
      processor.logTimings();
    }
  }
}
