/*
 * Connects an XDC component pipeline to an XftApplication. processEvent takes binder events from a
 * producer, gives each ordinary page to the application and then passes the incoming event on to
 * the one downstream consumer. The application reports its results back through the handle*
 * methods, which wrap each one in a numbered XftEvent and send it through sendToConsumer. Tables,
 * sections and lists that have started are kept on a stack; a later start of the same kind, an
 * explicit end or a page-end event closes them with an end event. init must run before any event,
 * because it creates the application and registers this object as its handler; the manager's
 * finished notification goes out at most once.
 */
package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.Job;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.XftMessageId;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.metrics.NullXdcComponentMetrics;
import com.selverix.d2e.metrics.XdcComponentMetrics;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.xft.parm.XftApplicationParm;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.IComponentStatus;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.IXftConsumer;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.d2e.xdc.common.OneToOneComponent;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.framework.util.ICleanUp;

import java.awt.Rectangle;
import java.util.Stack;

public class XftXdcAdapter extends OneToOneComponent implements IXftEventHandler, IXftConsumer, ICleanUp {
  /**
   * Each debug context is named after one method; that method's entry, exit, log and exception
   * calls go to its own context.
   */
  private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xft.XftXdcAdapter.init");
  private static final DebugContext m_dcAddConsumer = Debug
      .getDC("com.selverix.d2e.transform.common.xft.XftXdcAdapter.addConsumer");
  private static final DebugContext m_dcRemoveConsumer = Debug
      .getDC("com.selverix.d2e.transform.common.xft.XftXdcAdapter.removeConsumer");
  private static final DebugContext m_dcAddProducer = Debug
      .getDC("com.selverix.d2e.transform.common.xft.XftXdcAdapter.addProducer");
  private static final DebugContext m_dcRemoveProducer = Debug
      .getDC("com.selverix.d2e.transform.common.xft.XftXdcAdapter.removeProducer");
  private static final DebugContext m_dcProcessEvent = Debug
      .getDC("com.selverix.d2e.transform.common.xft.XftXdcAdapter.processEvent");

  private static final DebugContext m_dcHandleAfterPage = Debug
      .getDC("com.selverix.d2e.transform.common.xft.XftXdcAdapter.handleAfterPage");
  private static final DebugContext m_dcHandleBeforePage = Debug
      .getDC("com.selverix.d2e.transform.common.xft.XftXdcAdapter.handleBeforePage");
  private static final DebugContext m_dcHandleDocumentEnd = Debug
      .getDC("com.selverix.d2e.transform.common.xft.XftXdcAdapter.handleDocumentEnd");
  private static final DebugContext m_dcHandleDocumentStart = Debug
      .getDC("com.selverix.d2e.transform.common.xft.XftXdcAdapter.handleDocumentStart");
  private static final DebugContext m_dcHandleFileEnd = Debug
      .getDC("com.selverix.d2e.transform.common.xft.XftXdcAdapter.handleFileEnd");
  private static final DebugContext m_dcHandleFileStart = Debug
      .getDC("com.selverix.d2e.transform.common.xft.XftXdcAdapter.handleFileStart");
  private static final DebugContext m_dcHandleSectionEnd = Debug
      .getDC("com.selverix.d2e.transform.common.xft.XftXdcAdapter.handleSectionEnd");
  private static final DebugContext m_dcHandleSectionLocated = Debug
      .getDC("com.selverix.d2e.transform.common.xft.XftXdcAdapter.handleSectionLocated");
  private static final DebugContext m_dcHandleSectionStart = Debug
      .getDC("com.selverix.d2e.transform.common.xft.XftXdcAdapter.handleSectionStart");
  private static final DebugContext m_dcHandleTableLocated = Debug
      .getDC("com.selverix.d2e.transform.common.xft.XftXdcAdapter.handleTableLocated");
  private static final DebugContext m_dcHandleTableEnd = Debug
      .getDC("com.selverix.d2e.transform.common.xft.XftXdcAdapter.handleTableEnd");
  private static final DebugContext m_dcHandleTableRow = Debug
      .getDC("com.selverix.d2e.transform.common.xft.XftXdcAdapter.handleTableRow");
  private static final DebugContext m_dcHandleTableStart = Debug
      .getDC("com.selverix.d2e.transform.common.xft.XftXdcAdapter.handleTableStart");
  private static final DebugContext m_dcHandleFieldProcessed = Debug
      .getDC("com.selverix.d2e.transform.common.xft.XftXdcAdapter.handleFieldProcessed");
  private static final DebugContext m_dcHandleObjectFieldProcessed = Debug
      .getDC("com.selverix.d2e.transform.common.xft.XftXdcAdapter.handleObjectFieldProcessed");

  private static final DebugContext m_dcHandleListEnd = Debug.getDC("com.selverix.d2e.transform.common.xft.XftXdcAdapter.handleListEnd");
  private static final DebugContext m_dcHandleListRow = Debug.getDC("com.selverix.d2e.transform.common.xft.XftXdcAdapter.handleListRow");
  private static final DebugContext m_dcHandleListStart = Debug.getDC("com.selverix.d2e.transform.common.xft.XftXdcAdapter.handleListStart");
  private static final DebugContext m_dcHandleListLocated = Debug.getDC("com.selverix.d2e.transform.common.xft.XftXdcAdapter.handleListLocated");
  
  /**
   * COMPONENT_CLASS constant is the class of component for component config XML files.
   */
  public static final String COMPONENT_CLASS = "xft";
  /**
   * CLASS_VERSION designates the version of the component configuration format.
   */
  public static final String CLASS_VERSION = "1.0";

  /**
   * Created in init with this adapter registered as its event handler, so its results come back
   * through the handle* methods below.
   */
  private XftApplication m_app;
  private int m_pageCount = 0;
  /**
   * Counts every binder, not only documents, so file start fires only when the very first binder
   * is a document.
   */
  private int m_binderCount = 0;
  /**
   * Last ordinary page given to the application; an end-of-document binder builds its file-end
   * page from it. Cleared at document end and after that file end.
   */
  private XifPage m_lastPage;
  private Job m_job;
  /**
   * Set by stopComponent; processEvent checks it before anything else and drops every later event.
   */
  private boolean m_stopComponentRequested = false;
  /**
   * Guard for sendFinishedNotification, so componentFinished reaches the manager at most once.
   */
  private boolean m_sentFinishedNotification = false;
  /**
   * Document and section names come from the start handlers and are stamped onto field events. The
   * section name is cleared on section end and when a new document starts.
   */
  private String m_currentDocumentName;
  private String m_currentSectionName;
  /**
   * Open table, section and list results in start order, with the latest on top. Items are pushed
   * only when a consumer exists, are popped when an item of the same kind starts, are removed on
   * an explicit end, and are all emptied on a page-end event.
   */
  private Stack m_pageXftItems = new Stack();
  /**
   * Page on which the latest table, section or list started; end events made for popped items
   * carry this page rather than the current one. The explicit end handlers reset it to null.
   */
  private XftPage m_previousXftPage = null;

  private XftApplicationParm m_parms = null;
  /**
   * Starts as the shared null metrics object, so frames can be recorded before setComponentMetrics
   * is called.
   */
  protected XdcComponentMetrics m_metrics = NullXdcComponentMetrics.getInstance();

  /**
   * @return null
   */
  @Override
  public IComponentStatus getStatus() {
    return null;
  }

  /**
   * Called by Producer for each event.
   */
  @Override
  public void processEvent(XdcEvent a_event, IXdcProducer a_producer) {
    m_dcProcessEvent.entry();
    m_metrics.startFrame(a_event);
    // This return comes before the try block, so a stopped component sends nothing downstream and
    // reports no error.
    if (m_stopComponentRequested) {
      m_dcProcessEvent.log(1, "processEvent() has been requeseted after stopComponent() has been called");
      return; // once stopped, do not process any more frames
    }
    try {
      if (a_event != null) {
        // Only binder events drive the application; every other event type goes straight to the
        // consumer.
        if (a_event.getXdcEventType() == XdcEvent.BINDER) {
          XifBinder binder = (XifBinder) a_event;
          // The count rises for every binder, so a document binder that arrives after, for
          // example, one page binder (count 2) does not start the file again.
          m_binderCount++;
          if (binder.getBinderType() == XifBinder.DOCUMENT) {
            XifDocument doc = (XifDocument) binder;
            if (m_binderCount == 1) {
              m_app.handleFileStart();
            }
          } else if (binder.getBinderType() == XifBinder.END_OF_DOCUMENT) {
            m_app.handleFileEnd(new XftPage(m_lastPage));
            m_lastPage = null;
            sendFinishedNotification();
          } else if (binder.getBinderType() == XifBinder.PAGE) {
            XifPage page = (XifPage) binder;
            // A page flagged end-of-file is not processed as content and is not counted; it closes
            // the file and signals completion.
            if (page.isEndOfFile()) {
              m_app.handleFileEnd(new XftPage(page));
              sendFinishedNotification();
            } else {
              if (m_dcProcessEvent.isEnabled(5)) {
                m_dcProcessEvent.log(5, "Page#=" + page.getFilePageNumber());
              }
              // Any XFT events the application raises through this handler during processPage
              // reach the consumer before the raw page event sent below.
              m_app.processPage(page);
              m_lastPage = page;

              m_pageCount++;
            }
          }
        }
      } else {
        // A null event marks the end of input: completion is signalled, and the null is still
        // passed on to the consumer.
        sendFinishedNotification();
      }
      if (m_consumer != null) {
        // Metrics pause while the consumer runs, so its time is not charged to this component's
        // frame.
        m_metrics.pauseFrame();
        sendToConsumer(a_event); // pass raw XifEvent to consumer
        m_metrics.resumeFrame();
      }
    } catch (XftProcessingException e) {
      m_dcProcessEvent.exception(e);
      String failureDetails;
      if (ClassicFormatCheck.isClassicFormat()) {
        Message msg = null;
        msg = e.getUserMessage();
        failureDetails = MessageLocalizer.getInstance().formatBriefMessage(msg);
      } else {
        failureDetails = e.getFwMessage().getLocalizedMessage();
      }
      m_metrics.pauseFrame();
      m_manager.handleComponentError(this, failureDetails, e);
      m_metrics.resumeFrame();
    } catch (Exception e) {
      m_dcProcessEvent.exception(e);
      String failureDetails;
      Message exceptionMessage;
      if (ClassicFormatCheck.isClassicFormat()) {
        // Any other exception is reported the same way, with the full exception text placed in an
        // exception-encountered message.
        exceptionMessage = new Message(XftMessageId.EXCEPTION_ENCOUNTERED, new Object[] { ExceptionUtil.getFullString(e) });
        failureDetails = MessageLocalizer.getInstance().formatBriefMessage(exceptionMessage);
      } else {
        failureDetails = XftMessages.formatExceptionEncountered(ExceptionUtil.getFullString(e));
      }
      m_metrics.pauseFrame();
      m_manager.handleComponentError(this, failureDetails, e);
      m_metrics.resumeFrame();
    } finally {
      m_metrics.endFrame();
      m_dcProcessEvent.exit();
    }
  }

  /**
   * @param a_name
   * @param a_parms
   * @throws InitComponentException
   */
  @Override
  public void init(String a_name, ParmHandler a_parms, ComponentManager a_manager) throws InitComponentException {
    m_dcInit.entry();
    // Base initialisation runs before the cast below, so it takes place even when the parameters
    // turn out to be of the wrong type.
    super.init(a_name, a_manager);
    try {
      // The parameters must be an XftApplicationParm; any other type raises ClassCastException,
      // which is wrapped as InitComponentException.
      XftApplicationParm parms = (XftApplicationParm) a_parms;
      m_parms = parms;
      m_job = a_manager.getJob();
      m_manager = a_manager;
      m_app = new XftApplication(m_job, parms, m_messageHandler);
      // Registering this adapter is what sends the application's results back into the handle*
      // methods and on to the consumer.
      m_app.addEventHandler(this);
      m_name = a_name;
    } catch (XftEditException e) {
      // Edit errors log their user message before being wrapped; the other two failures are only
      // wrapped and traced.
      m_messageHandler.logMessage(e.getUserMessage());
      InitComponentException icex = new InitComponentException(e);
      m_dcInit.exception(icex);
      throw icex;
    } catch (ClassCastException e) {
      InitComponentException icex = new InitComponentException(e);
      m_dcInit.exception(icex);
      throw icex;
    } catch (ParmException e) {
      InitComponentException icex = new InitComponentException(e);
      m_dcInit.exception(icex);
      throw icex;
    }
    // Reached only on success, because every failure leaves through a throw above.
    m_dcInit.exit();
  }

  /**
   * Returns 0.
   */
  @Override
  public int getThreadsNeeded() {
    // Needs no threads of its own: all work happens inside processEvent, on the thread of the
    // producer that calls it.
    return 0;
  }

  /**
   * Nothing to do
   */
  @Override
  public void startComponent() {
  }

  /**
   * Nothing to do
   */
  @Override
  public void pauseComponent() {
  }

  /**
   * Nothing to do
   */
  @Override
  public void resumeComponent() {
  }

  /**
   * Once stopped, not frames will be processed
   * 
   */
  @Override
  public void stopComponent() {
    // Stopping also counts as finishing; if end of input has already sent the notification, this
    // one is suppressed.
    m_stopComponentRequested = true;
    sendFinishedNotification();
  }

  @Override
  public String getDescription() {
    return "XFT creates structured documents";
  }

  @Override
  public IXdcComponent.ComponentCategory getCategory() {
    return IXdcComponent.CAT_XFT;
  }

  @Override
  public String getComponentClass() {
    return COMPONENT_CLASS;
  }

  /**
   * Wraps the finished page and its document result; any closing of open items at a page end
   * happens inside sendToConsumer, not here.
   */
  public void handleAfterPage(XftPage a_page, XftDocumentResult a_docResult) {
    m_dcHandleAfterPage.entry();
    if (m_consumer != null) {
      XftEvent event;
      event = new XftEvent(7);
      event.setXftPage(a_page);
      event.setDocumentResult(a_docResult);
      event.setApplication(m_app);
      sendToConsumer(event);
    }
    m_dcHandleAfterPage.exit();

  }

  /**
   * An end is forwarded only for a section still on the stack, so one already closed at a page end
   * or by a later section start gets no second end. The section name is cleared either way.
   */
  public void handleSectionEnd(XftPage a_page, XftSectionResult a_sectionResult,
      String a_sectionName) {
    m_dcHandleSectionEnd.entry();
    m_currentSectionName = null;
    if (m_consumer != null && m_pageXftItems.contains(a_sectionResult)) {
      XftEvent event;
        event = new XftEvent(5);
        event.setSectionResult(a_page, a_sectionResult, a_sectionName, null);
        event.setApplication(m_app);
        // Stack.remove(Object) takes the item out wherever it sits, not only from the top, so
        // items started after it stay open.
        m_pageXftItems.remove(a_sectionResult);
        m_previousXftPage = null;
        sendToConsumer(event);
    }
    m_dcHandleSectionEnd.exit();
  }

  /**
   * Same rule as for sections: a table already closed by a page end or by a following table start
   * is not ended twice.
   */
  public void handleTableEnd(XftPage a_page, XftTableResult a_tableResult,
      String a_tableName) {
    m_dcHandleTableEnd.entry();
    if (m_consumer != null && m_pageXftItems.contains(a_tableResult)) {
      XftEvent event;
        event = new XftEvent(10);
        event.setTableResult(a_page, a_tableResult, a_tableName, null);
        event.setApplication(m_app);
        m_pageXftItems.remove(a_tableResult);
        m_previousXftPage = null;
        sendToConsumer(event);
    }
    m_dcHandleTableEnd.exit();
  }

  /**
   * Every caller checks m_consumer for null first, because it is used below without a check.
   */
  private void sendToConsumer(XdcEvent a_event) {
    if (m_metrics != null)
      m_metrics.pauseFrame();
    // on an after-page event, close every table and section still open first
    if (a_event != null && a_event.getXdcEventType() == XdcEvent.XFT
        && ((XftEvent) a_event).getType() == XftEvent.XFT_EVENT_PAGEEND) {
      int total = m_pageXftItems.size();

      // The size is read once, so the loop pops exactly that many items and empties the stack,
      // newest first. With section S below table T, T's end goes out before S's, and then the page
      // event itself.
      for (int index = 0; index < total; ++index) {
        Object xftItem = m_pageXftItems.pop();
        // Lists are kept out of the table branch so they get the list-end type that handleListEnd
        // uses, not the table-end type.
        if (xftItem instanceof XftTableResult && !(xftItem instanceof XftListResult)) {
          XftEvent xevent = new XftEvent(10);

          XftTableResult tableResult = (XftTableResult) xftItem;
          tableResult.setPageNumber(tableResult.getPageNumber());
          // End events built here carry the page where the latest start happened, not the page now
          // ending, and no position.
          xevent.setTableResult(m_previousXftPage, tableResult,
              tableResult.getTableName(), null);

          xevent.setApplication(m_app);

          // Sent directly to the consumer, bypassing the page-end check at the top of this method.
          m_consumer.processEvent(xevent, this);

        } else if (xftItem instanceof XftSectionResult) {
          XftEvent xevent = new XftEvent(5);
          XftSectionResult sectionResult = (XftSectionResult) xftItem;
          sectionResult.setPageNumber(sectionResult.getPageNumber());
          xevent.setSectionResult(m_previousXftPage, sectionResult,
              sectionResult.getSectionName(), null);

          xevent.setApplication(m_app);

          m_consumer.processEvent(xevent, this);

        } else if (xftItem instanceof XftListResult) {
          XftEvent xevent = new XftEvent(19);
          XftListResult listResult = (XftListResult) xftItem;
          listResult.setPageNumber(listResult.getPageNumber());
          xevent.setListResult(m_previousXftPage, listResult,
              listResult.getTableName(), null);

          xevent.setApplication(m_app);

          m_consumer.processEvent(xevent, this);

        }
      }
    }

    // The original event always goes out last, after any end events made above.
    m_consumer.processEvent(a_event, this);
    if (m_metrics != null)
      m_metrics.resumeFrame();
  }

  /**
   * File start and file end carry only the application, with no page or result.
   */
  public void handleFileEnd() {
    m_dcHandleFileEnd.entry();
    if (m_consumer != null) {
      XftEvent event = new XftEvent(1);
      event.setApplication(m_app);
      sendToConsumer(event);
    }
    m_dcHandleFileEnd.exit();
  }

  public void handleFileStart() {
    m_dcHandleFileStart.entry();
    if (m_consumer != null) {
      XftEvent event = new XftEvent(0);
      event.setApplication(m_app);
      sendToConsumer(event);
    }
    m_dcHandleFileStart.exit();
  }

  public String getVersion() {
    return CLASS_VERSION;
  }

  /**
   * Only the top of the stack is examined: a table there is closed with the end type that
   * handleTableEnd uses, and any other item is pushed back unchanged. With stack [S, T1], starting
   * T2 sends T1's end and leaves [S, T2]; with [T1, S] it leaves [T1, S, T2] and T1 stays open.
   */
  public void handleTableStart(XftPage a_page,
      XftTableResult a_tableResult,
      String a_tableName) {
    m_dcHandleTableStart.entry();
    if (m_consumer != null) {
      XftEvent event;

      if (m_pageXftItems.size() > 0) {
        Object xftItem = m_pageXftItems.pop();
        if (xftItem instanceof XftTableResult) {
          event = new XftEvent(10);
          XftTableResult tableResult = (XftTableResult) xftItem;
          tableResult.setPageNumber(tableResult.getPageNumber());
          event.setTableResult(m_previousXftPage,
              tableResult,
              tableResult.getTableName(),
              null);

          event.setApplication(m_app);
          sendToConsumer(event);
        } else {
          m_pageXftItems.push(xftItem);
        }
      }

      event = new XftEvent(8);
      event.setApplication(m_app);
      event.setTableResult(a_page, a_tableResult, a_tableName, null);
      // Pushed only inside the consumer check; without a consumer the stack stays empty.
      m_pageXftItems.push(a_tableResult);

      // Updated after the close-out above, which needed the old page for T1's end event.
      m_previousXftPage = a_page;
      sendToConsumer(event);
    }
    m_dcHandleTableStart.exit();
  }

  /**
   * Rows neither open nor close anything on the stack; the row event is forwarded as it is.
   */
  public void handleTableRow(XftPage a_page, XftTableResult a_tableResult,
      String a_tableName, XftTableRowResult a_rowResult) {
    m_dcHandleTableRow.entry();
    if (m_consumer != null) {
      XftEvent event;
        event = new XftEvent(9);
        event.setTableResult(a_page, a_tableResult, a_tableName, null);
        event.setTableRowResult(a_rowResult);
        event.setApplication(m_app);
        sendToConsumer(event);
    }
    m_dcHandleTableRow.exit();
  }

  public void handleTableLocated(XftPage a_page, XftTableResult a_tableResult,
      String a_tableName, Rectangle a_position) {
    m_dcHandleTableLocated.entry();
    
    // Also true for a table closed at a page end, so a table that carries on to a later page gets
    // a new start event there before its location.
    if (!m_pageXftItems.contains(a_tableResult)) {
      // we never saw this table result (and started a table for it earlier).  We 
      // need to do so now
      handleTableStart(a_page, a_tableResult, a_tableName);
    }
    if (m_consumer != null) {
        XftEvent event;
      event = new XftEvent(12);
      event.setTableResult(a_page, a_tableResult, a_tableName, a_position);
      event.setApplication(m_app);
      sendToConsumer(event);
    }
    m_dcHandleTableLocated.exit();
  }

  /**
   * Same top-of-stack rule as for tables, applied to sections; the section name is recorded even
   * when there is no consumer.
   */
  public void handleSectionStart(XftPage a_page, XftSectionResult a_sectionResult,
      String a_sectionName) {
    m_dcHandleSectionStart.entry();
    m_currentSectionName = a_sectionName;
    if (m_consumer != null) {
      XftEvent event;

      if (m_pageXftItems.size() > 0) {
        Object xftItem = m_pageXftItems.pop();
        if (xftItem instanceof XftSectionResult) {
          event = new XftEvent(5);
          XftSectionResult sectionResult = (XftSectionResult) xftItem;
          sectionResult.setPageNumber(sectionResult.getPageNumber());
          event.setSectionResult(m_previousXftPage,
              sectionResult,
              sectionResult.getSectionName(),
              null);

          event.setApplication(m_app);
          sendToConsumer(event);
        } else {
          m_pageXftItems.push(xftItem);
        }
      }

      event = new XftEvent(4);
      // The section result is stamped with the start page's number; the end events made later read
      // it back from the result.
      a_sectionResult.setPageNumber(a_page.getPageNumber());
      event.setSectionResult(a_page, a_sectionResult, a_sectionName, null);
      event.setApplication(m_app);
      m_pageXftItems.push(a_sectionResult);
      m_previousXftPage = a_page;
      sendToConsumer(event);
    }
    m_dcHandleSectionStart.exit();

  }

  public void handleSectionLocated(XftPage a_page, XftSectionResult a_sectionResult,
      String a_sectionName, Rectangle a_position) {
    m_dcHandleSectionLocated.entry();
    // A section that was never started, or that was closed at a page end, gets a start before its
    // location event.
    if (!m_pageXftItems.contains(a_sectionResult)) {
      // we never saw this section result (and started a section for it earlier).  We 
      // need to do so now
      handleSectionStart(a_page, a_sectionResult, a_sectionName);
    }

    if (m_consumer != null) {
      XftEvent event;
        event = new XftEvent(13);
        event.setSectionResult(a_page, a_sectionResult, a_sectionName, a_position);
        event.setApplication(m_app);
        sendToConsumer(event);
    }
    m_dcHandleSectionLocated.exit();
  }

  public void handleDocumentStart(XftPage a_page, XftDocumentResult a_docResult,
      String a_docName) {
    m_dcHandleDocumentStart.entry();
    m_currentDocumentName = a_docName;
    // Resetting the section name means fields before the first section of the new document carry
    // none.
    m_currentSectionName = null;
    if (m_consumer != null) {

      XftEvent event;
      event = new XftEvent(2);
      event.setXftPage(a_page);
      event.setDocumentResult(a_docResult);
      event.setDocumentName(a_docName);
      event.setApplication(m_app);
      sendToConsumer(event);
    }
    m_dcHandleDocumentStart.exit();

  }

  public String getName() {
    // Returns the runtime class name, not the name passed to init.
    return this.getClass().getName();
  }

  /**
   * Nothing to set up: the job and the application are already held from init.
   */
  public void initHandler(Job a_job, XftApplication a_app) {
  }

  public void handleBeforePage(XifPage a_page) {
    m_dcHandleBeforePage.entry();
    if (m_consumer != null) {

      XftEvent event;
      event = new XftEvent(6);
      event.setXifPage(a_page);
      event.setApplication(m_app);
      sendToConsumer(event);
    }
    m_dcHandleBeforePage.exit();
  }

  public void handleDocumentEnd(XftPage a_page, XftDocumentResult a_docResult,
      String a_docName) {
    m_dcHandleDocumentEnd.entry();
    if (m_consumer != null) {

      XftEvent event;
      event = new XftEvent(3);
      event.setXftPage(a_page);
      event.setDocumentResult(a_docResult);
      event.setDocumentName(a_docName);
      event.setApplication(m_app);
      sendToConsumer(event);
    }
    // Cleared whether or not a consumer exists, so a later end-of-document binder no longer sees
    // this document's last page.
    m_lastPage = null;
    m_dcHandleDocumentEnd.exit();
  }

  /**
   * Field events take their document and section names from the start handlers, not from the
   * result; after a section end the section name is null.
   */
  public void handleFieldProcessed(XftPage a_page, XftTextFieldResult a_result) {
    m_dcHandleFieldProcessed.entry();
    if (m_consumer != null) {

      XftEvent event;
      event = new XftEvent(11);
      event.setXftPage(a_page);
      event.setTextFieldResult(a_result);
      event.setDocumentName(m_currentDocumentName);
      event.setSectionName(m_currentSectionName);
      event.setApplication(m_app);
      sendToConsumer(event);
    }
    m_dcHandleFieldProcessed.exit();
  }

  /**
   * Same as text fields, for object-field results.
   */
  public void handleObjectFieldProcessed(XftPage a_page, XftObjectFieldResult a_result) {
    m_dcHandleObjectFieldProcessed.entry();
    if (m_consumer != null) {

      XftEvent event;
      event = new XftEvent(15);
      event.setXftPage(a_page);
      event.setObjectFieldResult(a_result);
      event.setDocumentName(m_currentDocumentName);
      event.setSectionName(m_currentSectionName);
      event.setApplication(m_app);
      sendToConsumer(event);
    }
    m_dcHandleObjectFieldProcessed.exit();
  }

  /**
   * @return Returns the m_app.
   */
  public XftApplication getXftApplication() {
    return m_app;
  }

  /**
   * Synchronized so the flag is checked and set together when several threads call it; whichever
   * of end of document, an end-of-file page, a null event or stop comes first is the only one the
   * manager hears.
   */
  private synchronized void sendFinishedNotification() {
    if (!m_sentFinishedNotification) {
      m_manager.componentFinished(this);
      m_sentFinishedNotification = true;
    }
  }

  public boolean usesField(String name,
      String type,
      String fieldName,
      int matchType) {
    // Delegates to the parameters stored in init, so init must have run first.
    return m_parms.usesField(name, type, fieldName, matchType);
  }

  public boolean renameField(String name,
      String type,
      String fieldName,
      String newName,
      int matchType) {
    return m_parms.renameField(name, type, fieldName, newName, matchType);
  }

  @Override
  public XdcComponentMetrics getComponentMetrics() {
    return m_metrics;
  }

  /**
   * Set the metrics class to get performance stats
   */
  @Override
  public void setComponentMetrics(XdcComponentMetrics a_metrics) {
    m_metrics = a_metrics;
  }

  /**
   * Releases the references held by this component
   */
  @Override
  public void cleanUp() {
    // Drops the references to the application, job, parameters and names before the base class
    // cleans up.
    m_app = null;
    m_lastPage = null;
    m_job = null;
    m_currentDocumentName = null;
    m_currentSectionName = null;
    m_parms = null;
    
    super.cleanUp();
  }
  
  
  private boolean remove(Object xftItem){
    boolean toReturn = false;
    if (m_pageXftItems.contains(xftItem)) {
      int indexOfItem = m_pageXftItems.search(xftItem);
      
      Stack intermediateStack = new Stack();
      
      for (int i=0; i<indexOfItem-1;++i) {
        intermediateStack.add(m_pageXftItems.pop());
      }
      Object poppedItem = m_pageXftItems.pop();
      if (poppedItem.equals(xftItem)) {
        toReturn = true;
      }
      
      for (int i=0; i<indexOfItem-1;++i) {
        m_pageXftItems.push(intermediateStack.pop());
      }
    }
    
    return toReturn;
  }

  
  /* (non-Javadoc)
   * @see com.selverix.d2e.transform.common.xft.IXftEventHandler#handleListStart(com.selverix.d2e.transform.common.xft.XftPage, com.selverix.d2e.transform.common.xft.XftListResult, java.lang.String)
   */
  public void handleListStart(XftPage p_page, XftListResult p_listResult, String p_listName) {
    // Mirrors handleTableStart for lists: a list on top of the stack is closed with the list-end
    // type, and any other item stays.
    m_dcHandleListStart.entry();
    if (m_consumer != null) {
      XftEvent event;

      if (m_pageXftItems.size() > 0) {
        Object xftItem = m_pageXftItems.pop();
        if (xftItem instanceof XftListResult) {
          event = new XftEvent(19);
          XftListResult listResult = (XftListResult) xftItem;
          listResult.setPageNumber(listResult.getPageNumber());
          event.setListResult(m_previousXftPage,
              listResult,
              listResult.getTableName(),
              null);

          event.setApplication(m_app);
          sendToConsumer(event);
        } else {
          m_pageXftItems.push(xftItem);
        }
      }

      event = new XftEvent(16);
      event.setApplication(m_app);
      event.setListResult(p_page, p_listResult, p_listName, null);
      m_pageXftItems.push(p_listResult);

      m_previousXftPage = p_page;
      sendToConsumer(event);
    }
    m_dcHandleListStart.exit();
  }
  
  /* (non-Javadoc)
   * @see com.selverix.d2e.transform.common.xft.IXftEventHandler#handleListEnd(com.selverix.d2e.transform.common.xft.XftPage, com.selverix.d2e.transform.common.xft.XftListResult, java.lang.String)
   */
  public void handleListEnd(XftPage p_page, XftListResult p_listResult, String p_listName) {
    m_dcHandleListEnd.entry();
    // Same guard against a second end as for tables and sections.
    if (m_consumer != null && m_pageXftItems.contains(p_listResult)) {
      XftEvent event;
        event = new XftEvent(19);
        event.setListResult(p_page, p_listResult, p_listName, null);
        event.setApplication(m_app);
        m_pageXftItems.remove(p_listResult);
        m_previousXftPage = null;
        sendToConsumer(event);
    }
    m_dcHandleListEnd.exit();
  }

  /* (non-Javadoc)
   * @see com.selverix.d2e.transform.common.xft.IXftEventHandler#handleListRow(com.selverix.d2e.transform.common.xft.XftPage, com.selverix.d2e.transform.common.xft.XftListResult, java.lang.String, com.selverix.d2e.transform.common.xft.XftListRowResult)
   */
  public void handleListRow(XftPage p_page,
      XftListResult p_listResult,
      String p_listName,
      XftListRowResult p_listRowResult) {
    // Like table rows, list rows leave the stack untouched.
    m_dcHandleListRow.entry();
    if (m_consumer != null) {
      XftEvent event;
        event = new XftEvent(17);
        event.setListResult(p_page, p_listResult, p_listName, null);
        event.setListRowResult(p_listRowResult);
        event.setApplication(m_app);
        sendToConsumer(event);
    }
    m_dcHandleListRow.exit();

  }
  
  /* (non-Javadoc)
   * @see com.selverix.d2e.transform.common.xft.IXftEventHandler#handleListLocated(com.selverix.d2e.transform.common.xft.XftPage, com.selverix.d2e.transform.common.xft.XftListResult, java.lang.String, java.awt.Rectangle)
   */
  public void handleListLocated(XftPage p_page,
      XftListResult p_listResult,
      String p_listName,
      Rectangle p_position) {
    m_dcHandleListLocated.entry();
    // A list that was never started, or that was closed at a page end, gets a start event before
    // its location event.
    if (!m_pageXftItems.contains(p_listResult)) {
      // handle list start before we do list end
      handleListStart(p_page, p_listResult, p_listName);
    }
    if (m_consumer != null) {
      XftEvent event;
        event = new XftEvent(18);
        event.setListResult(p_page, p_listResult, p_listName, p_position);
        event.setApplication(m_app);
        sendToConsumer(event);
    }
    m_dcHandleListLocated.exit();
  }

  
}
