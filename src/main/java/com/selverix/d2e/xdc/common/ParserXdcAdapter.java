package com.selverix.d2e.xdc.common;

import com.selverix.d2e.mail.messages.JobManagerMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.ParserMessageID;
import com.selverix.d2e.messages.JobExceptionMessage;
import com.selverix.d2e.metrics.NullXdcComponentMetrics;
import com.selverix.d2e.metrics.XdcComponentMetrics;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.report.IReportSummaryIssuer;
import com.selverix.d2e.transform.common.ParserAdapter;
import com.selverix.d2e.transform.common.ParserFactoryException;
import com.selverix.d2e.transform.common.ParserFactory;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.ICleanUp;

/**
 * D2E adapter that hosts a parsing component. It implements the IXdcProducer interface, creates
 * the parser and passes the pages the parser produces on to its consumer.
 */

public class ParserXdcAdapter implements IXdcProducer, IReportSummaryIssuer, ICleanUp, IXdcMetricsProvider 
{
  //-----------------------------------------------------------------------------------------------

  // Generate debug context
  public static final DebugContext m_dcWorkslice =
      Debug.getDC("com.selverix.d2e.xdc.common.ParserXdcAdapter.workslice");
  
  public static final String PARSER_STRING = "parser";

  /**
   * Name of the component
   */
  private String m_name;

  /**
   * Parsing component
   */
  private ParserAdapter m_parser;

  /**
   * Info for this component - instantiated from configuration.
   */
  private ComponentParm m_componentParm;

  /**
   * Xdc object subsequently processing pages from this producer.
   */
  private IXdcConsumer m_consumer = null;

  /**
   * ComponentManager hosting this XDWorker
   */
  private ComponentManager m_manager;

  /**
   * run state rules
   */
  private static final int RUN = 0, SUSPEND = 1, STOP = 2;

  /**
   * Read by checkState on the run loop and written by control calls from other threads.
   */
  private volatile int m_state = RUN;

  private boolean m_finished = false;

  /**
   * Flag to ensure that a component finish message is
   * only issued once
   */
  private boolean m_componentFinishedNotificationWasIssued = false;
  
  /**
   * These three flags together decide in attemptComponentFinishedNotification when the manager is
   * told this component is done.
   */
  protected boolean m_stopComponentWasRequested = false;

  protected boolean m_eofWasProcessed = false;

  protected boolean m_parserHasFinished = false;

  protected XdcComponentMetrics m_metrics = NullXdcComponentMetrics.getInstance();

  // --------------------------------------------------------------------------
  /*
   * ParserXdcAdapter
   * 
   * A worker for running a parser
   */

  /**
   * Constructor
   */
  public ParserXdcAdapter(ComponentParm parm) {
    m_componentParm = parm;
  }

  // --------------------------------------------------------------------------
  /*
   * init
   * 
   * Initializes the XdcWorker
   * 
   */
  public void init(String name, ParmHandler inboundParms, ComponentManager manager)
      throws InitComponentException {
    // Set up the basic stuff
    m_name = name;
    m_manager = manager;
    try {
      // Create the parser
      m_parser = ParserFactory.newParserAdapter(this, m_componentParm.getName(), inboundParms, m_manager.getJob());
    } catch (ClassCastException ccEx) {
      Message message = new Message(JobManagerMessageID.EXCEPTION, ccEx);
      JobExceptionMessage exceptionMessage =
        new JobExceptionMessage("ParserXdcAdapter", ccEx.toString());
      throw new InitComponentException(ccEx, message, exceptionMessage);
    } catch (ParserFactoryException e) {
      throw new InitComponentException(e, null);
    }
  }

  // --------------------------------------------------------------------------
  /*
   * addConsumer
   * 
   * Adds a consumer for this producer
   */
  public void addConsumer(IXdcConsumer consumer) throws TooManyProducersException,
      TooManyConsumersException {
    if (m_consumer == null) {
      consumer.addProducer(this);
      m_consumer = consumer;
    } else {
      throw new TooManyConsumersException(new Message(ParserMessageID.TOO_MANY_CONSUMERS, consumer
          .getComponentClass(), getComponentClass()));
    }
  }

  // --------------------------------------------------------------------------
  /*
   * removeConsumer
   * 
   * Removes a consumer from this producer
   */
  public void removeConsumer(IXdcConsumer consumer) {
    if (consumer == m_consumer) {
      m_consumer.removeProducer(this);
      m_consumer = null;
    }
  }

  // --------------------------------------------------------------------------
  /*
   * getThreadsNeeded
   */
  public int getThreadsNeeded() {
    // One thread for the run loop plus whatever the parser needs, e.g. a parser needing 2 gives 3.
    return m_parser.getThreadsNeeded() + 1;
  }

  // --------------------------------------------------------------------------
  /*
   * getStatus
   */
  public IComponentStatus getStatus() {
    // Status reporting is not implemented
    return null;
  }

  // --------------------------------------------------------------------------
  /*
   * workSlice
   */
  public void workSlice() {
    // Enabled debug output logs the kind of each binder at level 9.
    m_dcWorkslice.entry();
    /*
     * Get the parse tree
     */
    m_metrics.startFrame();
    XifBinder parseTree = m_parser.getNextPage();

    // Counted before the null check, so a null end marker is passed to the metrics too.
    m_metrics.addEvent(parseTree);

    if (m_dcWorkslice.isEnabled(9)) {
      if (parseTree == null) {
        m_dcWorkslice.log(9, "Null");
      } else if (parseTree.getBinderType() == XifBinder.DOCUMENT) {
        m_dcWorkslice.log(9, "Doc");
      } else if (parseTree.getBinderType() == XifBinder.END_OF_DOCUMENT) {
        m_dcWorkslice.log(9, "EndDoc");
      } else if (parseTree.getBinderType() == XifBinder.PAGE) {
        XifPage page = (XifPage) parseTree;
        if (page.isEndOfFile()) {
          m_dcWorkslice.log(9, "EOF Page");
        } else {
          m_dcWorkslice.log(9, "Page - DocPage=" + page.getDocumentPageNumber() + ", FilePage="
              + page.getFilePageNumber());
        }
      }
    }

    if (m_consumer != null) {
      /*
       * Hand the page to the consumer.
       */

      m_metrics.pauseFrame();
      // A null parseTree is passed on as well, so the consumer sees the end of input.
      m_consumer.processEvent(parseTree, this);
      m_metrics.resumeFrame();
    }

    boolean atEOF = false;

    /*
     * A null page or an end-of-file page ends the run.
     */
    if (parseTree == null) {
      atEOF = true;
    } else if ((parseTree.getBinderType() == XifBinder.PAGE) && ((XifPage) parseTree).isEndOfFile()) {
        atEOF = true;
    }

    // Both the null and the end-of-file page set m_eofWasProcessed; the manager is told only once
    // the parser has also reported it finished.
    if (atEOF) {
      m_eofWasProcessed = true;
      // Clean up and try to tell the manager we are done
      finish();
      attemptComponentFinishedNotification();
    } else if ((parseTree.getBinderType() == XifBinder.PAGE) && ((XifPage) parseTree).isEndOfFile()) {
        m_eofWasProcessed = true;
        finish();
        attemptComponentFinishedNotification();
    }

    m_metrics.endFrame();
    m_dcWorkslice.entry();
  }

  // --------------------------------------------------------------------------
  /*
   * startComponent
   * 
   * Starts the parser and runs the work loop
   */
  public void startComponent() {
    // Starts our parsing engine
    m_parser.startParser();
    // Only runs the work loop if starting the parser did not fail; run blocks until the state
    // becomes STOP.
    if (m_parser != null && !m_parser.hasErrored()) {
      run();
    }
  }

  // --------------------------------------------------------------------------
  /*
   * stopComponent
   * 
   * Stops the parser thread
   */
  public void stopComponent() {
    // Setting STOP first ends the run loop at its next checkState.
    setState(STOP);
    m_parser.stopParser();
    m_stopComponentWasRequested = true;
    // Notifies the manager only if the parser has already finished; otherwise setParserHasFinished
    // sends it later.
    attemptComponentFinishedNotification();
  }

  // --------------------------------------------------------------------------
  /*
   * stopParsing
   * 
   * Stops the parsing engine only.
   */
  public void stopParsing() {
    m_parser.stopParser();
  }

  // --------------------------------------------------------------------------
  /*
   * pauseComponent
   * 
   * Pauses the parser thread
   */
  public void pauseComponent() {
    // The parser is paused first; the run loop then blocks in checkState until the state changes.
    m_parser.pauseParser();
    if (m_state != SUSPEND) {
      setState(SUSPEND);
    }
  }

  // --------------------------------------------------------------------------
  /*
   * resumeComponent
   * 
   * Resumes the parser thread
   */
  public void resumeComponent() {
    m_parser.resumeParser();
    setState(RUN);
  }

  

  // --------------------------------------------------------------------------
  /*
   * getComponentType
   */
  public ComponentType getComponentType() {
    return TYPE_PRODUCER;
  }

  // --------------------------------------------------------------------------
  /*
   * getComponentName
   */
  public String getComponentName() {
    return m_name;
  }

  // --------------------------------------------------------------------------
  /*
   * getDescription
   */
  public String getDescription() {
    return m_componentParm.getName() + " adapter";
  }

  // --------------------------------------------------------------------------
  /*
   * getCategory
   */
  public ComponentCategory getCategory() {
    return CAT_PARSER;
  }

  // --------------------------------------------------------------------------
  /*
   * getComponentClass
   */
  public String getComponentClass() {
    return m_componentParm.getName();
  }

  // --------------------------------------------------------------------------
  /*
   * getMaxConsumers
   */
  public int getMaxConsumers() {
    return 1;
  }

  // --------------------------------------------------------------------------
  /*
   * issueReportSummary
   * 
   * Issues to the Report whatever is needed to make a reasonable summary of the parsing session.
   */
  public void issueReportSummary() {
    m_parser.issueReportSummary();
  }

  // --------------------------------------------------------------------------
  /*
   * finish
   * 
   * Cleans up the parser and moves to the stop state.
   */
  protected void finish() {
    // Sets STOP, so run exits after the current workSlice returns.
    m_parser.cleanupParser();
    m_finished = true;
    setState(STOP);
  }

  // --------------------------------------------------------------------
  /**
   * Checks for state do something or suspend or stop;
   */
  public boolean checkState() {
    // wait and notify need this object's monitor; without it wait throws, the exception is
    // swallowed, and the loop spins until the state changes.
    while (m_state == SUSPEND) {
      try {
        wait();
      } // wait for state change;
      catch (Exception e) {
      }
    }
    // Any state other than STOP, i.e. RUN, keeps the loop going.
    if (m_state == STOP)
      return false;
    else
      return true;
  }

  public final void run() {
    while (checkState()) {
      workSlice();
    }
  }

  // --------------------------------------------------
  /**
   * Changes state to input state.
   * 
   * @param state
   */
  private final void setState(int state) {
    m_state = state;
    // don't notify for suspend, only for run or stop
    if ((m_state == RUN) || (m_state == STOP)) {
      try {
        // A waiting run loop wakes only if the caller holds this object's monitor; otherwise the
        // exception is ignored and the state change is seen on the next check.
        this.notify();
      }
      // not holding monitor when notified
      catch (IllegalMonitorStateException imsex) {
      }
    }
  }

  /**
   * Get the component info for this component.
   */
  public ComponentParm getComponentId() {
    return m_componentParm;
  }

  /**
   * Sets the component info for this component.
   */
  public void setComponentId(ComponentParm parm) {
    m_componentParm = parm;
  }

  //---------------------------------------------------------------------------
  /**
   * This private non-static method checks if a component finished message should
   * be issued. This message can be only be sent once; a flag is used to check if
   * the message has already been sent.
   * If end of file has been processed and the parser has indicated that it has
   * finished, the finished message can be sent.
   * If the component has been requested to stop execution, then the finished message
   * should be sent as soon as the parser has indicated that it is finished.
   */
  private final synchronized void attemptComponentFinishedNotification() {
    // The manager is told at most once, however many times this is called from stop, EOF or the
    // parser.
    if (m_componentFinishedNotificationWasIssued) {
      return;
    }
    boolean finishedMessageCanBecomeSent = false;
    // After a stop request, the parser having finished is enough, whether or not end of file was
    // reached.
    if (m_stopComponentWasRequested && m_parserHasFinished) {
      finishedMessageCanBecomeSent = true;
    } else if (m_eofWasProcessed && !m_stopComponentWasRequested && m_parserHasFinished) {
      finishedMessageCanBecomeSent = true;
    }
    if (finishedMessageCanBecomeSent) {
      m_metrics.pauseFrame();
      // Manager time is excluded from this component's metrics frame.
      m_manager.componentFinished(this);
      m_metrics.resumeFrame();
      m_componentFinishedNotificationWasIssued = true;
    }
  }

  /**
   * Sets a flag which indicates that the parser was successfully ended.
   * 
   * @param hasFinished -boolean indicating whether the parser has finished execution
   */
  public void setParserHasFinished(boolean hasFinished) {
    m_parserHasFinished = hasFinished;
    // The parser's finish may be the last condition missing, so notification is retried here.
    attemptComponentFinishedNotification();
  }

  /**
   * Releases resources including the parser when the app is finishing up
   */
  public void cleanUp() {
    // The parser is cleaned up before the reference is dropped; after this, calls that use
    // m_parser, m_componentParm or m_manager will fail.
    m_parser.cleanUp();
    m_parser = null;
    m_name = null;
    m_componentParm = null;
    m_consumer = null;
    m_manager = null;
  }

  /**
   * Returns the metrics for this component.
   * 
   * @return The metrics for this component.
   */
  public XdcComponentMetrics getComponentMetrics() {
    return m_metrics;
  }

  /**
   * Sets the metrics for this component.
   * 
   * @param metrics The metrics for this component.
   */
  public void setComponentMetrics(XdcComponentMetrics metrics) {
    m_metrics = metrics;
  }

} // ParserXdcAdapter class
