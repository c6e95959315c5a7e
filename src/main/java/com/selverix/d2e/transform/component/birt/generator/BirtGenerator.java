/*
 * Groups incoming XDC events into documents, turns each document's collected data into a byte
 * array plus index property values, and passes the result through a rendering stage and then a
 * writing/indexing stage. If tuning asks for no translator threads, both stages run inline on the
 * calling thread through a direct BirtDocumentRenderer and a direct DocumentIndexer. Otherwise
 * documents go through a translator queue to translator threads, and with more than one translator
 * a single writer thread takes work from a second queue. The call order is init, then
 * startComponent to build the threads and queues, then events. End of input flushes the last
 * document, closes the queues, waits for every worker, publishes the accumulated IbmOdDocList, and
 * tells the manager the component is finished. Workers share the worker counter, which is guarded
 * by this object's monitor, along with the document list, the timing totals and one lazily opened
 * report design.
 */
package com.selverix.d2e.transform.component.birt.generator;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.Job;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.log.JobComponentSignature;
import com.selverix.d2e.log.JobLogMessageHandler;
import com.selverix.d2e.mail.messages.GeneratorMessageID;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.metrics.NullXdcComponentMetrics;
import com.selverix.d2e.metrics.XdcComponentMetrics;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.report.IReportSummaryIssuer;
import com.selverix.d2e.report.Report;
import com.selverix.d2e.report.ReportFactory;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.common.BaseGeneratorMessages;
import com.selverix.d2e.transform.common.data.DataBuilder;
import com.selverix.d2e.transform.common.messages.TooManyProducersMessage;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.birt.generator.parm.BirtGeneratorParm;
import com.selverix.d2e.transform.component.birt.generator.parm.CreateReportDesignEnum;
import com.selverix.d2e.transform.component.birt.generator.parm.OutputFormatEnum;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;
import com.selverix.d2e.util.queue.QueueFactory;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.IComponentStatus;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.IXdcConsumer;
import com.selverix.d2e.xdc.common.IXdcMetricsProvider;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.IXftConsumer;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.d2e.xdc.common.TooManyProducersException;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.framework.compliance.ComplianceConstants;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.exceptions.NoStackTraceException;
import com.selverix.framework.util.ICleanUp;
import com.selverix.framework.util.ibmod.IbmOdDocItem;
import com.selverix.framework.util.ibmod.IbmOdDocList;

import java.io.File;
import java.io.PrintStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportRunnable;

/**
 * Single-producer generator component that also answers field-usage queries against its data
 * structure, issues a summary report, exposes metrics and releases its references on clean-up.
 */
public class BirtGenerator implements IXdcConsumer, IReportSummaryIssuer, IXftConsumer, ICleanUp,IXdcMetricsProvider  {
  /**
   * The three child debug contexts let init, report summary and resource logging be enabled
   * separately from the main context.
   */
  private static final DebugContext m_dc              = Debug.getDC("com.selverix.d2e.transform.component.birt.generator.BirtGenerator");
  private static final DebugContext m_dcGetResource   = Debug.getDC(m_dc, "getResource");
  private static final DebugContext m_dcInit          = Debug.getDC(m_dc, "init");
  private static final DebugContext m_dcReportSummary = Debug.getDC(m_dc, "reportSummary");

  private BirtGeneratorParm m_parms;
  /**
   * Holds every started BirtTranslatorThread, including the writer thread, and stays null when no
   * worker threads are needed.
   */
  private ArrayList         m_workers;
  /**
   * Set to the worker count before any thread starts and decremented in workerEnding;
   * waitForWorkerThreads blocks until it reaches zero.
   */
  private int               m_workersLeftToEnd;

  private int                 m_translatorThreadsNeeded;
  private int                 m_translatorQueueSize;
  /**
   * Non-null only when no translator threads are configured, in which case processFullDoc renders
   * on the caller's thread.
   */
  private BirtDocumentRenderer      m_directTranslator;
  private ObjectQueue               m_translatorQueue;

  private int                 m_writerThreadsNeeded;
  private int                 m_writerQueueSize;
  /**
   * Non-null only when no writer thread exists (zero or one translator), so writeFullDoc indexes
   * inline.
   */
  private DocumentIndexer     m_directWriter;
  private ObjectQueue         m_writerQueue;
  /**
   * Running document number, incremented before each document is handed on, so the first document
   * is 1. At end of input it is passed to the queues as the final count.
   */
  private int                 m_docnum;
  /**
   * Reused for every document and overwritten in handleEndOfDoc, which is why processFullDoc
   * copies it before queueing.
   */
  private BirtDocument		      m_doc = new BirtDocument();
  

  private ComponentParm     m_componentParm;
  private String            m_generatorName; // this is only different from m_componentParm.getName() if there are multiple instances of this component
  private ComponentManager  m_manager;
  private Job               m_job;
  private IXdcProducer      m_producer;

  private boolean           m_eofWasProcessed;
  private int               m_totalPagesProcessed;
  /**
   * Reset to zero on each DOCUMENT binder and incremented per data page.
   */
  private int               m_documentPageCount;
  /**
   * Non-null from a DOCUMENT binder until handleEndOfDoc consumes it; pages arriving while it is
   * null are rejected.
   */
  private XifDocument       m_curDoc;
  private int               m_documentCount;
  private boolean           m_noTranslate;          // true if generator is only looking to capture properties, doesn't actually produce output

  /**
   * Collects one entry per written document through addDocToIndex, and is published at end of
   * input.
   */
  private IbmOdDocList      m_doclist;
  /**
   * The three arrays are parallel and indexed by index-field position. Names and paths are filled
   * once, on the first document, and values are overwritten for each document.
   */
  private String[]          m_propNames;
  private String[]          m_propValues;
  private String[]          m_propPaths;


  private DataBuilder       m_dataHandler;
  /**
   * Buffers non-binder events until the next page arrives, then is cleared so the same list can be
   * reused.
   */
  private ArrayList         m_events           = new ArrayList(50);

  private boolean           m_hadError;
  private boolean           m_stopRequested;

  private JobLogMessageHandler m_messageHandler;

  /**
   * Sums, across documents, the wall time from the end of one document to the end of the next.
   */
  private long                m_parseTime;
  private long                m_curTime          = System.currentTimeMillis();; // used to track translation time
  private long                m_translationTime; // total time spent translating to Data Builder format 
  private long                m_odIndexingTime;  // total time spent adding entries to the OD index structure (IbmOdDocList)
  private long                m_openReportDesignTime; //time spent opening report design
  private long                m_createReportDesignTime; //time spent creating report design
  /**
   * Starts as a null-object implementation, so init and processEvent can call it before
   * setComponentMetrics is used.
   */
  private XdcComponentMetrics   m_metrics          = NullXdcComponentMetrics.getInstance();

  /**
   * Must equal the component part of the ComponentParm and is also the name checked with the
   * license authenticator.
   */
  private static final String  COMP="VBRTG";
  
  /**
   * This no-arg constructor may be used to create an instance of this component in order to get at
   * some of its methods and information. It is normally not used when running in a real xdc configuration, but without a ComponentParm, a real generator
   * is not available.
   */
  public BirtGenerator() {
  }

  /**
   * Use this constructor in order to create an instance of a BirtGenerator, but not put it
   * into a complete component configuration.
   */
  public BirtGenerator(ComponentParm cp) throws Exception {
    // Only the component parm is set here, so getComponentClass and getDescription work, but event
    // processing needs init.
    DebugContext dc = m_dc;
    dc.entry();

    m_componentParm = cp;

 
    dc.exit();
  }

  /* (non-Javadoc)
   * @see com.selverix.d2e.xdc.common.IXdcComponent#init(java.lang.String, com.selverix.d2e.parm.ParmHandler, com.selverix.d2e.xdc.common.ComponentManager)
   */
  public void init(String name, ParmHandler parms, ComponentManager manager) throws InitComponentException {
    DebugContext dc = m_dcInit;
    dc.entry();
    
    // Metrics end in the finally block below, so initBegin is balanced even when init fails.
    m_metrics.initBegin();
    m_componentParm = manager.getComponentId(name);
    
    try {
      // A failed part or license check surfaces as InitComponentException before any other state
      // is set up.
      setID(m_componentParm);
    }
    catch (Exception e) {
      dc.exception(e);
      throw new InitComponentException(e);
    }
    

    m_generatorName = name;
    m_manager        = manager;
    m_job           = m_manager.getJob();
    // The parms are cast without a check, so init needs a BirtGeneratorParm.
    m_parms         = (BirtGeneratorParm)parms;
    m_noTranslate   = m_parms.getNoTranslate();

    JobComponentSignature sig = new JobComponentSignature( m_manager.getJobRecord(), m_componentParm.getName(), m_generatorName);
    Report report = ReportFactory.getReport(m_job.getJobRecord().getJobName());

    m_messageHandler = new JobLogMessageHandler(sig, report);
    m_messageHandler.setMessageFilter(m_job.getMessageFilter());

    // The DataBuilder is created from the configured data structure; a failure becomes
    // InitComponentException, but the finally block still creates the doc list and closes the
    // metrics frame.
    try {
      m_dataHandler  = new DataBuilder(m_parms.getDataStructure());
    } catch (Exception ex) {
      throw new InitComponentException(ex);
    }
    finally {
      m_doclist = new IbmOdDocList();
      m_metrics.initEnd();
      dc.exit();
    }
  }


  /* (non-Javadoc)
   * @see com.selverix.d2e.report.IReportSummaryIssuer#issueReportSummary()
   */
  public void issueReportSummary() {
    DebugContext dc = m_dcReportSummary;
    dc.entry();
    // An error takes precedence over a stop request when choosing the reported end status; with
    // neither flag set the status is "Normally".
    if (BirtGeneratorMessages.testSummaryEnd(m_messageHandler)) {
      String status = "Normally";
      if (m_hadError)
    	  status = "InError";
      else if (m_stopRequested)
    	  status = "StopRequested";
      BirtGeneratorMessages.issueSummaryEnd(m_messageHandler, m_generatorName, status );
    }

    if (BirtGeneratorMessages.testSummaryCounts(m_messageHandler)) {
      BirtGeneratorMessages.issueSummaryCounts(m_messageHandler, m_documentCount, m_totalPagesProcessed );
    }

    if (BirtGeneratorMessages.testSummaryTimes(m_messageHandler)) {
      BirtGeneratorMessages.issueSummaryTimes(m_messageHandler, m_parseTime, m_translationTime, m_odIndexingTime, m_openReportDesignTime, m_createReportDesignTime);
    }

    if (BirtGeneratorMessages.testSummaryThread(m_messageHandler)) {
      // m_workers is null when everything ran inline, so no per-thread lines appear; otherwise the
      // writer thread is listed alongside the translators.
      if (m_workers != null) {
        for (int x=0; x < m_workers.size(); x++) {
          BirtTranslatorThread thread = (BirtTranslatorThread)m_workers.get(x);
          DocumentProcessor dp = thread.getDocumentProcessor();
          BirtGeneratorMessages.issueSummaryThread(m_messageHandler, dp.getName(), dp.getCount(), dp.getTotalTime() );
        }
      }
    }

    // Queue wait statistics are logged only for queues that were created, so a fully inline run
    // logs none.
    if (m_messageHandler.isVerboseLoggingEnabled()) {
      if (m_translatorQueue != null) {
        m_messageHandler.logSimpleMessage('I', m_generatorName + " Input queue add waits: " + m_translatorQueue.getTotalAddWaits());
        m_messageHandler.logSimpleMessage('I', m_generatorName + " Input queue add wait time: " + m_translatorQueue.getTotalAddWaitTime());
        m_messageHandler.logSimpleMessage('I', m_generatorName + " Input queue remove waits: " + m_translatorQueue.getTotalRemoveWaits());
        m_messageHandler.logSimpleMessage('I', m_generatorName + " Input queue remove wait time: " + m_translatorQueue.getTotalRemoveWaitTime());
      }
      if (m_writerQueue != null) {
        m_messageHandler.logSimpleMessage('I', m_generatorName + " Output queue add waits: " + m_writerQueue.getTotalAddWaits());
        m_messageHandler.logSimpleMessage('I', m_generatorName + " Output queue add wait time: " + m_writerQueue.getTotalAddWaitTime());
        m_messageHandler.logSimpleMessage('I', m_generatorName + " Output queue remove waits: " + m_writerQueue.getTotalRemoveWaits());
        m_messageHandler.logSimpleMessage('I', m_generatorName + " Output queue remove wait time: " + m_writerQueue.getTotalRemoveWaitTime());
      }
    }
    dc.exit();
  }

  /**
   * Rejects the component unless its part matches COMP, then verifies the license data. A SHA
   * digest is computed over a hash key, one byte array and the loaded license data, and must equal
   * a stored byte array, after which the authenticator must report COMP as licensed. Each failure
   * throws NoStackTraceException.
   */
  private final void setID(ComponentParm cp) throws Exception {
    
   if(!COMP.equals(cp.getPart()))
        throw new NoStackTraceException();
    // Find and verify the license code signature.

    try {
      final long t1=System.currentTimeMillis();
      final Object[] h=LicenseLoader.loadLicenseData();
      final MessageDigest md=MessageDigest.getInstance("SHA");
      LicenseLoader.updateDigest(md, ComplianceConstants.HASH_KEY,-1);
      final Object c[]=(Object[])h[10];
      md.update((byte[])c[1]);
      LicenseLoader.updateDigest(md, h, 10);
      if (!MessageDigest.isEqual(md.digest(), (byte[])c[2]))
          throw new NoStackTraceException();
      if(!D2eProcess.getLicenseAuthenticator().isComponentLicensed(COMP))
          throw new NoStackTraceException();
      
      // The elapsed verification time in milliseconds is printed to standard output.
      System.out.println("Hashtime="+(System.currentTimeMillis()-t1));
    } catch (NoSuchAlgorithmException ex) {
        // A platform without the SHA algorithm is reported as the same exception type as a failed
        // check.
        throw new NoStackTraceException(ex.toString());
  }
  }

  
  

  /**
   * @see com.selverix.d2e.xdc.common.IXdcConsumer#processEvent(com.selverix.d2e.xdc.common.XdcEvent, com.selverix.d2e.xdc.common.IXdcProducer)
   */
  public void processEvent(XdcEvent record, IXdcProducer producer) {
    // Processes one event from the single producer. Binder events drive document and page
    // boundaries, and all other events are buffered for the next page.
    DebugContext dc = m_dc;
    dc.entry();
    
    m_metrics.startFrame(record);
    try {
      if (dc.isEnabled(5)) {
        dc.log(5,"Generator <" + getComponentName() + "> received event: " + record);
      }
  
      // A null event is treated the same as an end-of-file page.
      if (record == null) {
        handleEof();
      } else if (record.getXdcEventType() == XdcEvent.BINDER) {
        XifBinder binder = (XifBinder) record;
        XifBinder.Type type = binder.getBinderType();
  
        if (type == XifBinder.PAGE) {
          if (((XifPage)binder).isEndOfFile())
            handleEof();
          else {
            // The exception is caught below and reported to the manager instead of propagating.
            if (m_curDoc == null)
              throw new RuntimeException("XifPage found without a XifDoucment");
            m_totalPagesProcessed++;
            m_documentPageCount++;
            handleEndOfPage((XifPage) binder);
          }
        } else if (type == XifBinder.DOCUMENT) {
          // Starting a document does not flush a previous open one; that happens only on another
          // binder type or at end of input.
          m_curDoc = (XifDocument)binder;
          m_documentPageCount = 0;
          m_documentCount++;
          dc.log(9,"Received document {0}", m_documentCount);
        } else {
          // Any binder that is neither a page nor a document ends the current document.
          handleEndOfDoc();
        }
      } else {
        m_events.add(record);
      }
    } catch (Throwable t) {
      dc.exception(t);
      Message nm = null;
      String s;
      if(D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
        nm = new Message(JobMessageID.GENERIC_ERROR, t.getLocalizedMessage());
        s = MessageLocalizer.getInstance().formatMessage(nm, false);
      } else
        s = JobMessages.formatGenericError(t.getLocalizedMessage());

      m_manager.handleComponentError(this, s, t);
    } finally {
      // The metrics frame is closed on both normal and error paths.
      m_metrics.endFrame();
    }
    dc.exit();
  }





  /**
   * With noTranslate set, page data is not built but the buffered events are still dropped, so
   * they cannot leak into the next page.
   */
  private final void handleEndOfPage(XifPage pageRecord) {
	  if (!m_noTranslate) {
	    m_dataHandler.processPage (pageRecord, m_events );
	  }
	  
	  m_events.clear();  // We need to clear, because we reuse the ArrayList
  }

  
  /**
   * Order matters here. The last document is flushed first so it is queued before the queues are
   * told the final count, and the workers are drained before the index is read or written.
   */
  private final void handleEof() throws Exception {
    handleEndOfDoc();
    m_eofWasProcessed = true;

    // m_docnum is the total number of documents handed on, so a queue knows when all of them have
    // been added.
    if (m_translatorQueue != null)
    	m_translatorQueue.finishedAdding(m_docnum);
    if (m_writerQueue != null)
    	m_writerQueue.finishedAdding(m_docnum);

    waitForWorkerThreads();

    try {
      if (!m_noTranslate) {
        long curTime = System.currentTimeMillis();
        String indexVar = m_parms.getIndexJobVar();
        // The doc list is stored as a job variable only when a non-empty variable name is
        // configured.
        if (indexVar != null && indexVar.length() > 0) {
        	m_job.getJobVariableProperties().put(indexVar, m_doclist);
        }
        FileDefList index = m_parms.getFdIndexOut();
        // The index file is written only when fdIndexOut has at least one entry.
        if (index.getEntryCount() > 0) {
    		IoUtility ioUtil = m_job.getIOUtility();
    		D2EOutputStream stream = null;
    		PrintStream out = null;

    		try {
			    stream = ioUtil.createOutputStream(index);
								
				out = new PrintStream(stream);
				m_doclist.toOdIndex(out);
					
				out.close();
			}
			catch (Exception e) {
	            m_dc.exception(e);
				e.printStackTrace();
			}
			finally {
			    if (out != null) {
			    	out.close();
			    }
			}
        }
        m_odIndexingTime += (System.currentTimeMillis() - curTime);
      }
    } finally {
      // The manager is notified even when index handling throws.
      issueComponentFinishedNotification();
    }
  }


  private final void handleEndOfDoc() throws Exception {
    // Parse time is charged from the previous document's completion even when no document is open.
    m_parseTime += (System.currentTimeMillis() - m_curTime);
    // Returning when no document is open makes a repeat call, for example at end of input right
    // after an end-of-document binder, do nothing.
    if (m_curDoc == null)
      return;

    if (m_noTranslate)
      return;

//  filling the document
    DebugContext dc = m_dc;
    XifDocument curDoc = m_curDoc;
    // m_curDoc is cleared before any further work, so a later exception cannot cause the same
    // document to be processed twice.
    m_curDoc = null;    // mark doc as being finished

    String fileName = getOutputName(curDoc);


    m_doc.dataBytes = m_dataHandler.toBytes();
    m_doc.documentName = curDoc.getOutputName(); 
    
    // For example, index fields (Name, /a/b) give m_propNames[0]="Name" and m_propPaths[0]="/a/b",
    // and each document then reads its value from that path.
    if (m_propNames == null) {	// First time thru only
      int size = m_parms.getIndexFieldsSize();
      m_propNames =  new String [size];
      m_propPaths =  new String [size];
      for(int i=0; i < m_propNames.length; i++) {
    	  m_propNames[i] = m_parms.getIndexFieldsForIndex(i).getName();
    	  m_propPaths[i] = m_parms.getIndexFieldsForIndex(i).getValue();
      }
      m_propValues = new String[size];
    }

    for(int i=0; i < m_propNames.length; i++) {
    	String value = m_dataHandler.getValue(m_propPaths[i]);
    	
    	// A path with no value becomes an empty string, so the index entries never hold null.
    	m_propValues[i] = (value == null) ? "" : value;
    }

    // Clone a copy of the values, because the BirtDocument does not do a clone.
    String[] values = m_propValues.clone();
    m_doc.fileName = fileName;
    m_doc.indexValues = values;

    // We're done reading the current doc - clear the data handler in preparation for the next     
    m_dataHandler.reset();

    processFullDoc(m_doc);
    // This timestamp starts the parse-time interval for the next document.
    m_curTime = System.currentTimeMillis();	// time the document was completed
  }

  /**
   * Builds the output file name from the first fdOutput entry after its location is fixed. For
   * example, "out/{0}.pdf" with output name INV001 gives "out/INV001.pdf". A missing definition or
   * bad location throws a RuntimeException, which processEvent reports.
   */
  private final String getOutputName(XifDocument doc) {
	  	IoUtility ioUtil = m_job.getIOUtility();

	  	FileDefList fdlist = m_parms.getFdOutput();
	    if ((fdlist == null) || (fdlist.getEntryCount() == 0)) 
	      throw new RuntimeException("fdOutput must be defined for BirtGenerator");   // TBD don't do a throw here - issue error message

	    FileDef fdef = fdlist.getEntry(0);
	    String fname = null;

	    try {
		      fname = ioUtil.fixLocation(fdef);
		      
		} catch (SelverixIOException xex) {
		      throw new RuntimeException("Something wrong with fdOutput in BIRT Generator", xex);  // TBD don't do a throw here - issue error message
		}
	    
	    // substitute the document's output name for the {0} placeholder
	    return (StringUtil.replaceAll(fname, "{0}", doc.getOutputName()));
  }


  /* (non-Javadoc)
   * @see com.selverix.d2e.xdc.common.IXdcConsumer#addProducer(com.selverix.d2e.xdc.common.IXdcProducer)
   */
  public void addProducer(IXdcProducer producer) throws TooManyProducersException {
    // Only one producer is accepted. A second one gets a TooManyProducersException that carries
    // both the classic message and the base message.
    if (m_producer == null)
      m_producer = producer;
    else {
      Message msg = new Message(GeneratorMessageID.TOO_MANY_PRODUCERS, producer, getComponentClass());
      TooManyProducersMessage baseMsg = new TooManyProducersMessage(producer.toString(), getComponentClass());
      TooManyProducersException ex = new TooManyProducersException(msg);
      ex.setBaseMessage(baseMsg);
      throw ex;
    }
  }

  /* (non-Javadoc)
   * @see com.selverix.d2e.xdc.common.IXdcConsumer#removeProducer(com.selverix.d2e.xdc.common.IXdcProducer)
   */
  public void removeProducer(IXdcProducer producer) {
    // The producer is cleared whatever argument is passed.
    m_producer = null;
  }

  /* (non-Javadoc)
   * @see com.selverix.d2e.xdc.common.IXdcConsumer#getMaxProducers()
   */
  public int getMaxProducers() {
    return 1;
  }

  /* (non-Javadoc)
   * @see com.selverix.d2e.xdc.common.IXdcComponent#getComponentName()
   */
  public String getComponentName() {
    return m_generatorName;
  }

  /* (non-Javadoc)
   * @see com.selverix.d2e.xdc.common.IXdcComponent#getComponentClass()
   */
  public String getComponentClass() {
    return m_componentParm.getName();
  }

  /* (non-Javadoc)
   * @see com.selverix.d2e.xdc.common.IXdcComponent#getComponentType()
   */
  public ComponentType getComponentType() {
    return IXdcComponent.TYPE_CONSUMER;
  }

  /**
   * This is used by the XDC framework to determine the type of component.
   * In the case of this component, it is a generator component.
   */
  public ComponentCategory getCategory() {
    return IXdcComponent.CAT_GENERATOR;
  }

  /* (non-Javadoc)
   * @see com.selverix.d2e.xdc.common.IXdcComponent#getDescription()
   */
  public String getDescription() {
    return m_componentParm.getDescription();
  }

  /* (non-Javadoc)
   * @see com.selverix.d2e.xdc.common.IXdcComponent#startComponent()
   */
  public void startComponent() {
    // A failure here sets the error flag and is reported to the manager but not rethrown.
    try {
      createThreadsAndQueues();
    } catch (Exception ex) {
      m_dc.exception(ex);
      m_hadError = true;
      String s = null;
      if (ClassicFormatCheck.isClassicFormat())
        s = MessageLocalizer.getInstance().formatMessage(new Message(JobMessageID.GENERIC_ERROR, ex.getLocalizedMessage()), false);
      else
        s = JobMessages.formatGenericError(ex.getLocalizedMessage());
      m_manager.handleComponentError(this, s, ex);
    }
  }

  /**
   * The responsibility of this method is to do any housekeeping necessary to force
   * the component to stop processing, and to inform the manager that the component
   * is finished.
   */
  public void stopComponent() {
    // Force-shutting the queues lets workers blocked on them end, so the wait inside the finish
    // notification can complete.
    m_stopRequested = true;
    System.out.println("Stopping Birt Generator...");

    if (m_translatorQueue != null)
      m_translatorQueue.forceShutdown();
    if (m_writerQueue != null)
      m_writerQueue.forceShutdown();

    issueComponentFinishedNotification();
  }

  /**
   * @see com.selverix.d2e.xdc.common.IXdcComponent#getComponentId()
   */
  public ComponentParm getComponentId() {
    return m_componentParm;
  }

  /**
   * @see com.selverix.d2e.xdc.common.IXdcComponent#pauseComponent()
   */
  public void pauseComponent() {
  }

  /**
   * @see com.selverix.d2e.xdc.common.IXdcComponent#resumeComponent()
   */
  public void resumeComponent() {
  }

  /**
   * This tells the number of threads this component needs.
   */
  public int getThreadsNeeded() {
    // Returns zero until createThreadsAndQueues has run.
    return m_translatorThreadsNeeded + m_writerThreadsNeeded;
  }

  /* (non-Javadoc)
   * @see com.selverix.d2e.xdc.common.IXdcComponent#getStatus()
   */
  public IComponentStatus getStatus() {
	return null;
  }


  /**
   * Works out the thread and queue sizes from tuning. For example, 3 translators with an input
   * queue size of 2 give a queue of 3, one writer thread, an output queue of at least 1, and 4
   * workers. With 1 translator there is no writer thread, and with 0 both stages run inline and
   * m_workers stays null.
   */
  public void createThreadsAndQueues() throws Exception {
	
	m_translatorThreadsNeeded = 0;
	m_translatorQueueSize = 0;
	m_writerThreadsNeeded = 0;
	m_writerQueueSize = 0;
	
    m_translatorThreadsNeeded = m_parms.getTuning().getTranslatorCount();
    // A negative translator count is treated as zero, and each queue is at least as large as the
    // number of threads that serve it.
    if (m_translatorThreadsNeeded < 0)
    	m_translatorThreadsNeeded = 0;

    m_translatorQueueSize = m_parms.getTuning().getInputQueueSize();
    if (m_translatorQueueSize < m_translatorThreadsNeeded)
    	m_translatorQueueSize = m_translatorThreadsNeeded;

    if (m_translatorThreadsNeeded > 1)
    	m_writerThreadsNeeded = 1;
    else
    	m_writerThreadsNeeded = 0;

    m_writerQueueSize = m_parms.getTuning().getOutputQueueSize();
    if (m_writerQueueSize < m_writerThreadsNeeded)
    	m_writerQueueSize = m_writerThreadsNeeded;


    int workersNeeded = m_translatorThreadsNeeded + m_writerThreadsNeeded;

    if (workersNeeded > 0)
      	m_workers = new ArrayList(workersNeeded);

    if (m_translatorThreadsNeeded == 0) {
    	m_directTranslator = new BirtDocumentRenderer(this, "DirectTranslator");
    } else {
    	// Each document is added under its document number. The writer queue passes its two counts
    	// in the reverse positions to this queue: the translator count first and 1 second.
    	m_translatorQueue  = QueueFactory.getSequentialQueue("BirtTranslatorQueue", m_translatorQueueSize, 1, m_translatorThreadsNeeded);
  
        // create translator threads
        for (int x=0; x < m_translatorThreadsNeeded; x++) {
        	String workerName = "Translator_" + x;
        	BirtTranslatorThread thread  = new BirtTranslatorThread(this, m_translatorQueue,new BirtDocumentRenderer(this, workerName), workerName );
        	m_workers.add(thread);
        }
    }

    if (m_writerThreadsNeeded == 0) {
    	m_directWriter =  new DocumentIndexer(this, "DirectWriter");
    } else { 
	    m_writerQueue      = QueueFactory.getSequentialQueue("BirtWriterQueue",     m_writerQueueSize, m_translatorThreadsNeeded, 1);
	    
	    //  Create Writer thread
    	String workerName = "WriterThread";
	    BirtTranslatorThread thread = new BirtTranslatorThread(this, m_writerQueue, new DocumentIndexer(this, workerName), workerName );
	    m_workers.add(thread);
    }

    // Start all worker threads
    if (m_workers != null) {
      // The counter is set before any thread starts, so a worker that ends at once still
      // decrements from the full count.
      m_workersLeftToEnd = m_workers.size();
      for (int x=0; x < m_workers.size(); x++) {
        BirtTranslatorThread thread = (BirtTranslatorThread)m_workers.get(x);
        thread.start();
      }
    }
  }

  /**
   * Blocks on this object's monitor until every worker has called workerEnding; wait releases the
   * monitor meanwhile. Interruptions are logged and the loop keeps waiting, and with no workers it
   * returns at once.
   */
  private final synchronized void waitForWorkerThreads() {
    while (true) {
      if (m_workersLeftToEnd == 0) {
    	  if (m_dc.isEnabled(9)) {
    		  m_dc.log(9,"No more threads still running.");
    	  }
        return;
      }
      try {
    	  if (m_dc.isEnabled(9)) {
    		  m_dc.log(9,"Still have threads to complete: " + m_workersLeftToEnd);
    	  }
    	  wait();
      } catch (Exception ex) {
    	  m_dc.exception(ex);
      }
    }
  }

  /**
   * Both end of input and stopComponent reach this, so the manager can be notified more than once,
   * always after the workers are drained.
   */
  private final synchronized void issueComponentFinishedNotification() {
    waitForWorkerThreads();

    m_manager.componentFinished(this);
  }


  private final void waiting(String msg) {
  }

 
  /**
   * Numbers the document. On the inline path it renders at once on the caller's thread; otherwise
   * it queues a copy, because m_doc is overwritten for the next document while the copy still
   * waits in the queue.
   */
  private final void processFullDoc(BirtDocument doc) throws Exception {
	m_docnum++;
	doc.docNumber = m_docnum;

	if (m_directTranslator != null) {
		m_directTranslator.process(doc);
	} else {
		BirtDocument t = new BirtDocument();
		t.fileName = doc.fileName;
		t.documentName = doc.documentName;
		t.dataBytes = doc.dataBytes;
		t.indexValues = doc.indexValues;
		t.docNumber = doc.docNumber;

		m_translatorQueue.add(t, t.docNumber);
	}
  }
  
  /**
   * Without a writer thread the document is indexed on the calling thread; otherwise it is queued
   * under the same document number it was given in processFullDoc.
   */
  final void writeFullDoc(BirtDocument doc) throws Exception {
	if (m_directWriter != null) {
		m_directWriter.process(doc);
	} else {
		m_writerQueue.add(doc, doc.docNumber);
	}
  }

  /**
   * Adds one index entry per document, pairing the shared field names with this document's value
   * snapshot, and adds the elapsed time to the indexing total.
   */
  final void addDocToIndex(BirtDocument doc) {
	long curTime = System.currentTimeMillis();
	
	m_doclist.add(new IbmOdDocItem(doc.fileName, m_propNames, doc.indexValues, -1, -1));

    m_odIndexingTime += (System.currentTimeMillis() - curTime);    
  } 


  final BirtGeneratorParm getParms() {
    return m_parms;
  }

  /**
   * Shuts down both queues so the other workers stop, marks the run as failed, and reports the
   * full exception text to the job in classic or current format.
   */
  final  void workerThreadHadException(Throwable t) {
    m_dc.exception(t);
    if (m_translatorQueue != null)
      m_translatorQueue.forceShutdown();
    if (m_writerQueue != null)
      m_writerQueue.forceShutdown();
    
    m_hadError = true;
    
    String errMsg = null;
    Message msg;
    if(ClassicFormatCheck.isClassicFormat())
    {
      msg = new Message(GeneratorMessageID.GENERATE_EXCEPTION, new Object[] { getComponentName(), ExceptionUtil.getFullString(t) });
      errMsg = MessageLocalizer.getInstance().formatBriefMessage(msg);
    } else {
      
      errMsg = BaseGeneratorMessages.formatGenerateException(getComponentName(), ExceptionUtil.getFullString(t));
    }
    
    m_job.handleComponentError(this, errMsg, t);
  }


  /**
   * The last worker to end wakes every thread blocked in waitForWorkerThreads.
   */
  final synchronized void workerEnding(BirtTranslatorThread m) {
    --m_workersLeftToEnd;
	if (m_dc.isEnabled(9)) {
		m_dc.log(9,"Worker ending, have " + m_workersLeftToEnd + " threads to complete");
	}
    if (m_workersLeftToEnd == 0)
      notifyAll();    // wake up any threads waiting for everybody to finish.
  }

  

  /**
   * Shared by all renderers once opened, so the design is opened only once.
   */
  private IReportRunnable m_irr = null;
  
  
  /**
   * Synchronized, so only one renderer creates or opens the design. It is regenerated when
   * ALWAYS_OVERWRITE is set or the file does not exist. For DATAOBJECT output nothing is opened
   * and null is returned, so each call repeats this block.
   */
  final synchronized IReportRunnable createOpenReportDocument(IReportEngine eng) throws Exception {
	  if (m_irr == null) {
	  	
		String birtReportDesign = m_parms.getBirtReportDesign();
		File birtReportDesignFile = new File(birtReportDesign);

	     if (m_parms.getCreateReportDesign().equals(CreateReportDesignEnum.ALWAYS_OVERWRITE) || !birtReportDesignFile.exists()) {
	        ReportDesignGenerator rdg = new ReportDesignGenerator();
	  
		    waiting("Creating report design...");
		    long timeStart = System.currentTimeMillis();
	
		    rdg.generate(m_parms.getDataStructure(),birtReportDesign);
	
		    // Both timings are overwritten, not added, and reflect the most recent run of this
		    // block.
		    m_createReportDesignTime = (System.currentTimeMillis()-timeStart); 
		    
		    waiting("...Created report design");
	     }
	  
	    waiting("Openning report design...");
	    long timeStart2 = System.currentTimeMillis();
	    
	    if (m_parms.getOutputFormat() != OutputFormatEnum.DATAOBJECT) {
	    	m_irr = eng.openReportDesign(birtReportDesign);
	    }
	
	    m_openReportDesignTime = (System.currentTimeMillis()-timeStart2);
	    
	    waiting("...Opened report design");
	
	  }
	return (m_irr);
  }

  
  /**
   * Translation time is summed over all renderers.
   */
  final void incrementTranslationTime(long time) {
	  m_translationTime += time;
  }

  /**
   * Comes from the component manager, while getOutputName and handleEof use the job's IO utility.
   */
  final IoUtility getIoUtility() {
    return m_manager.getIOUtility();
  }
  
  
  public XdcComponentMetrics getComponentMetrics() {
      return m_metrics;
  }

  public void setComponentMetrics( XdcComponentMetrics metrics ) {
      m_metrics = metrics;
  }


 /**
  * Unit of work passed between the generator, the renderers and the indexer. It holds references,
  * not copies, so indexValues must be a fresh array for each document.
  */
 static class BirtDocument {
//this is passed around in the queue
  String     fileName;
  String     documentName;
  byte[]     dataBytes;
  String[]   indexValues;
  int        docNumber;

  @Override
  public String toString() {
	  // Renders as the file name followed by the document number in brackets.
	  return ( fileName + "[" + docNumber + "]" );
  }
}


//*************   implementing the interface   *****************
public boolean usesField(String containerType, String key, String value,
		int occurrence) {
	// Both field queries delegate to the configured data structure and so need init to have set
	// m_parms.
	return (m_parms.getDataStructure().usesField(containerType, key, value,
			occurrence));
}

public boolean renameField(String containerType, String key, String value,
		String newName, int occurrence) {
	return (m_parms.getDataStructure().renameField(containerType, key, value,
			newName, occurrence));

}

// ---- ICleanUp Implementation -------------------------------------------------------------------

public void cleanUp () {
	// Drops every reference, so the component must not be used after clean-up; most methods would
	// then fail on null fields.
	m_parms = null;
	m_workers = null;
	m_directTranslator = null;
	m_translatorQueue = null;
	m_directWriter = null;
	m_writerQueue = null;
	m_doc = null;
	m_componentParm = null;
	m_generatorName = null;
	m_manager = null;
	m_job = null;
	m_producer = null;
	m_curDoc = null;
	m_doclist = null;
	m_propNames = null;
	m_propValues = null;
	m_propPaths = null;
	m_dataHandler = null;
	m_events = null;
	m_messageHandler = null;
	m_irr = null;

}
  
}
