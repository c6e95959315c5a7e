package com.selverix.d2e.transform.common;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.Job;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.PausableThread;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.log.JobComponentSignature;
import com.selverix.d2e.log.JobLogMessageHandler;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.GeneratorMessageID;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.metrics.XdcComponentMetrics;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.report.IReportSummaryIssuer;
import com.selverix.d2e.report.Report;
import com.selverix.d2e.report.ReportFactory;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.common.messages.TooManyProducersMessage;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifForcePage;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPagePlexMode;
import com.selverix.d2e.types.GeneratorStatus;
import com.selverix.d2e.util.StatsRecorder;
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
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.d2e.xdc.common.TooManyProducersException;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.util.ICleanUp;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Provides the basic infrastructure and default implementation for a Generator
 * component type.
 **/
public abstract class BaseGenerator implements IXdcConsumer,
        IReportSummaryIssuer, ICleanUp, IXdcMetricsProvider  {

    private static final DebugContext generatorDc = Debug
            .getDC("com.selverix.d2e.transform.common.a");

    protected static final DebugContext processEventDc = Debug
            .getDC("com.selverix.d2e.transform.common.BaseGenerator.processEvent");

    private static final DebugContext pauseComponentDc = Debug
            .getDC("com.selverix.d2e.transform.common.BaseGenerator.pauseComponent");

    private static final DebugContext resumeComponentDc = Debug
            .getDC("com.selverix.d2e.transform.common.BaseGenerator.resumeComponent");

    private static final DebugContext startComponentDc = Debug
            .getDC("com.selverix.d2e.transform.common.BaseGenerator.startComponent");

    private static final DebugContext stopComponentDc = Debug
            .getDC("com.selverix.d2e.transform.common.BaseGenerator.stopComponent");

    private static final DebugContext writeStatsDc = Debug.getDC(
            "com.selverix.d2e.transform.common.BaseGenerator.writeStats");

    private static final DebugContext issueReportSummaryDc = Debug
            .getDC("com.selverix.d2e.transform.common.BaseGenerator.issueReportSummary");

    private static final DebugContext joinOnWorkerThreadsDc = Debug
            .getDC("com.selverix.d2e.transform.common.BaseGenerator.joinOnWorkerThreads");

    protected static final int DEFAULT_LIMIT = 50;

    public static final String GENERATOR_TYPE = "generator"; //$NON-NLS-1$

    /** What the name is of this particular instance of the component **/
    protected String componentName;

    /** What Job this component is taking part in **/
    protected Job job;

    /** Holds above average features to describe status of the component **/
    protected GeneratorStatus status;

    /** Holds the documents & pages that need generating **/
    protected ObjectQueue inputQueue;

    /** Associated ComponentManager **/
    protected ComponentManager componentManager;

    /** Manages parameters that are passed to this component **/
    protected ParmHandler parmHandler;

    /** Holds state of the side to be forced to **/
    protected XifForcePage forcePage;

    /** Size of the last page received **/
    protected Point pageSize;

    /**
     * Assign true to duplex when the plex mode of the last page received is
     * DUPLEX
     **/
    protected boolean duplex = false;

    /** Holds the pages that need saving **/
    protected ObjectQueue outputQueue = null;

    /** Counter of how many docs processed **/
    protected int documentCount = 0;

    /** Whether this component is ready to accept an event **/
    protected boolean ready = false;

    /** Logging facility specific to a job instance **/
    protected LogMessageHandler logHandler;

    /**
     * This component&#146;s configuration details from the system parms
     * database.
     **/
    private ComponentParm componentParm = null;

    /** Used to track what component has send us events **/
    private IXdcProducer producer = null;

    /** Number of translator output instances **/
    private int translatorCount = 0;

    /** Array to hold the translators **/
    private TranslatorThread[] translators = null;

    /** Encapsulates the translation process **/
    protected TranslationContext translator = null;

    /** Array to hold the writers **/
    private BaseGeneratorWriterThread[] writers = null;

    /** Number of output instances of the component **/
    private int writerCount = 0;

    /** Encapsulates the writing process **/
    private DocumentWriter singleWriter = null;

    /** List of spawned threads **/
    private List threads;

    /** Time the instance was started **/
    private long startTime = 0;

    /** Running totals of pages generated **/
    protected int pagesProcessed = 0;

    /** Running totals of pages in current document **/
    protected int pagesInDocument;

    /** The GeneratorDocument that is currently being process **/
    protected GeneratorDocument currentDocument = null;

    /** Set to true once the ComponentManager has been told this component finished **/
    private boolean done = false;

    /** Set to true to indicate that this component was stopped early **/
    protected boolean stopped = false;

    /**
     * Set to true to indicate that the input to this component is not needed
     * anymore
     **/
    protected boolean inputDone = false;

    /**
     * Holds values to be shared with other components further upstream (Search
     * downstream) or downstream (search the upstream)
     **/
    private Properties properties = null;

    /** Count of the pages received from the producer **/
    private long totalPages = 0;

    protected XdcComponentMetrics metrics;

    /**
     * New generator with the given properties.
     * 
     * @param componentParm
     *            the properties for this generator
     **/
    public BaseGenerator(ComponentParm componentParm) {
        generatorDc.entry();
        this.componentParm = componentParm;
        this.status = new GeneratorStatus(this); // Init new status structure
        if (generatorDc.isEnabled(9)) {
            generatorDc.log(9, toString());
        }
        generatorDc.exit();
    }

    /**
     * A producer has been connected to this component as an upstream component.
     * Add it to the list of producers. We should only ever have at most 1
     * producer.
     * 
     * @param in
     *            The producer to add
     **/
    public void addProducer(IXdcProducer in) throws TooManyProducersException {
        // Only the first producer is accepted. A second one, even the same instance, is rejected
        // with an exception. removeProducer must clear the slot before another producer can
        // attach.
        if (producer == null) {
            producer = in;
        } else {

            // Load and format the message
            Message message = new Message(
                    GeneratorMessageID.TOO_MANY_PRODUCERS, in,
                    getComponentClass());
            // Carries the same producer and class details as the localized message, attached as
            // the exception's base message.
            TooManyProducersMessage baseMessage = new TooManyProducersMessage(
                    in.toString(), getComponentClass());

            TooManyProducersException e = new TooManyProducersException(message);
            e.setBaseMessage(baseMessage);
            throw e;
        }
    }

    /**
     * Add a completed page to the output queue. Pages can get here in one of 2
     * ways: 1.)If there are no document writers, then there's only one thread
     * working here so we can bypass the queue and write directly. 2.)Otherwise
     * just add it into the queue and a doc writer will eventually pick it up.
     * 
     * @param document
     *            the document that is being processed
     * @param page
     *            the page after having been processed
     **/
    public void addPage(GeneratorDocument document, GeneratorPage page) {
        // singleWriter is set only when the writer count is 0, and outputQueue is created only
        // when it is not. Exactly one of the two branches is therefore usable.
        if (singleWriter != null) {
            singleWriter.writePage(page);
        } else {
            // The slice index is the sequence key for the sequential queue.
            outputQueue.add(page, page.getSliceIndex());
        }
    }

    /**
     * The translator for the input queue has finished. That means that we will
     * eventually receive a shutdown signal when the output queue is closed.
     * 
     * @param document
     *            the document that is being processed
     * @param total
     *            the total of pages pushed onto the output queue
     **/
    public void finishOutput(GeneratorDocument document, int total) {
        if (singleWriter != null) {
            singleWriter.closeDocument();
        } else {
            // The total tells the sequential queue how many items to expect before consumers can
            // treat it as finished.
            outputQueue.finishedAdding(total);
        }
    }

    /**
     * Returns the Components category.
     * 
     * @return the category of the Component
     **/
    public IXdcComponent.ComponentCategory getCategory() {
        return IXdcComponent.CAT_GENERATOR;
    }

    /**
     * Returns the class name for the component.
     * 
     * @return the name of the Class of the Component
     **/
    public String getComponentClass() {
        return componentParm.getName();
    }

    /**
     * Name of generator instance
     * 
     * @return name of the instance
     **/
    public String getComponentName() {
        return this.componentName;
    }

    /**
     * Returns the type of Component that this corresponds to.
     * 
     * @return the type of the Component
     **/
    public IXdcComponent.ComponentType getComponentType() {
        return IXdcComponent.TYPE_CONSUMER;
    }

    /**
     * Returns the description for the component.
     * 
     * @return the description of the Component suitable for the UI
     **/
    public String getDescription() {
        return componentParm.getDescription();
    }

    /**
     * Return the product component part
     * 
     * @return product component part
     **/
    public String getPart() {
        return componentParm.getPart();
    }

    /**
     * Returns the name of the component.
     * 
     * @return the name of the Component parsed from the UI
     **/
    public String getName2() {
        return componentName;
    }

    /**
     * Get the Generator status structure.
     * 
     * @return the generator status structure
     **/
    public GeneratorStatus getGeneratorStatus() {
        return this.status;
    }

    /**
     * Get the IOUtility instance to use for streaming operations.
     * 
     * @return the IOUtility for streaming operations
     **/
    public IoUtility getIoUtility() {
        return job.getIOUtility();
    }

    /**
     * Returns the XdcJob object for this job.
     * 
     * @return the Job
     **/
    public Job getJob() {
        return job;
    }

    /**
     * Get the session object associated with the current job step
     * 
     * @return the MfctSession object
     **/
    public MfctSession getMfctSession() {
        return job.getMfctSession();
    }

    /**
     * This method returns the maximum number of producers that this component
     * can have. Subclasses will override to return more
     * 
     * @return the number of producers that canbe attached to this consumer
     **/
    public int getMaxProducers() {
        return 1;
    }

    /**
     * Get a string representation of the component for use in parser output.
     * 
     * @return a string representation of the component
     **/
    public String getComponentLabel() {
        return componentName;
    }

    /**
     * This method retrieves any status information associated with the
     * component. The information is returned as a ComponentStatus object, which
     * is then processed by the calling object. If there is no status
     * information available, then null will be returned.
     * 
     * @return current status from the Generator
     **/
    public IComponentStatus getStatus() {
        return null;
    }

    /**
     * Allows subclass type to set their thread counts.
     **/
    public void updateThreadCounts() {
        // Clamps the subclass counts into a fixed shape. A negative translator count becomes 0.
        // Two or more translators force exactly one writer, and otherwise the writer count is
        // clamped to 0 or 1. So with 3 translators the component asks for 3 + 1 = 4 threads. With
        // 0 translators it asks for 0 or 1.
        translatorCount = getNumTranslators();

        if (translatorCount < 0) {
            translatorCount = 0;
        }

        if (translatorCount > 1) {
            writerCount = 1; // Consolidate all writers into a single one in
                             // this case
        } else {
            writerCount = getNumWriters(); // get the writer count for the
                                           // Generator-type using sub-class
                                           // determination

            if (writerCount < 0) {
                writerCount = 0;
            } else if (writerCount > 1) {
                writerCount = 1;
            }
        }
    }

    /**
     * Indicates to the component manager how many threads this component would
     * like to run on to achieve maximum performance.
     * 
     * @return the number of threads this component can effectively support
     **/
    public int getThreadsNeeded() {
        // Recomputes the counts from the subclass every time it is called, so startComponent and
        // writeStats each see the subclass values as they stand at that moment.
        updateThreadCounts();
        return writerCount + translatorCount;
    }

    /**
     * Initialize this instance of the component & performs anything needed to
     * prepare to start Component should be pauseComponent-able after init.
     * 
     * @param instance
     *            is the name of the component
     * @param parms
     *            are the parm block for the component
     * @param componentManager
     *            current instance of ComponentManager
     * @throws InitComponentException
     *             - if any problems occur
     **/
    public void init(String instance, ParmHandler parms,
            ComponentManager componentManager) throws InitComponentException {
        this.componentName = instance;
        this.parmHandler = parms;
        this.componentManager = componentManager;
        // The job comes from the component manager, so the manager must already be bound to a job
        // when init is called.
        this.job = componentManager.getJob();

        this.properties = new Properties();

        JobComponentSignature jcs = new JobComponentSignature(
                componentManager.getJobRecord(), componentParm.getName(),
                componentName);

        Report report = ReportFactory.getReport(this.job.getJobRecord()
                .getJobName());
        this.logHandler = new JobLogMessageHandler(jcs, report);
        this.logHandler.setMessageFilter(this.job.getMessageFilter());
    }

    /**
     * Issues summary message showing how many pages processed.
     **/
    @Override
    public void issueReportSummary() {
        issueReportSummaryDc.entry();
        logHandler.logSimpleMessage(
                'I',
                componentName + " Total pages processed: " + totalPages); //$NON-NLS-1$
        if (logHandler.isVerboseLoggingEnabled()) {
            if (inputQueue != null) {
                logHandler.logSimpleMessage(
                        'I',
                        componentName + " Input queue add waits: " + inputQueue.getTotalAddWaits());
                logHandler.logSimpleMessage(
                        'I',
                        componentName + " Input queue add wait time: " + inputQueue.getTotalAddWaitTime());
                logHandler.logSimpleMessage(
                        'I',
                        componentName + " Input queue remove waits: " + inputQueue.getTotalRemoveWaits());
                logHandler.logSimpleMessage(
                        'I',
                        componentName + " Input queue remove wait time: " + inputQueue.getTotalRemoveWaitTime());
            }
            if (outputQueue != null) {
                logHandler.logSimpleMessage(
                        'I',
                        componentName + " Output queue add waits: " + outputQueue.getTotalAddWaits());
                logHandler.logSimpleMessage(
                        'I',
                        componentName + " Output queue add wait time: " + outputQueue.getTotalAddWaitTime());
                logHandler.logSimpleMessage(
                        'I',
                        componentName + " Output queue remove waits: " + outputQueue.getTotalRemoveWaits());
                logHandler.logSimpleMessage(
                        'I',
                        componentName + " Output queue remove wait time: " + outputQueue.getTotalRemoveWaitTime());
            }
        }
        issueReportSummaryDc.exit();
    }

    /** Pause request from the ComponentManager to pause the component **/
    public void pauseComponent() {
        pauseComponentDc.entry();
        // Assumes startComponent has already built the thread list. Every listed thread is a
        // PausableThread.
        for (int i = 0; i < threads.size(); i++) {
            ((PausableThread) threads.get(i)).pauseThread();
        }
        pauseComponentDc.exit();
    }

    /**
     * An event has been passed into this component. It stays in the component
     * while it is being processed.
     * 
     * @param event
     *            The event to process
     * @param producer
     *            The component that sent this event
     **/
    public void processEvent(XdcEvent event, IXdcProducer producer) {
        processEventDc.entry();
        try {
            // processEvent relies on metrics having been set through setComponentMetrics before
            // any event arrives. The frame opened here is always ended in finally.
            metrics.startFrame(event);
            if (processEventDc.isEnabled(5)) {
                processEventDc.log(5,
                        "Generator <" + getComponentName() + "> received event: " + event);
            }
            // A null event and an end-of-file page both end input through finishInput. The null
            // case also drops the current document.
            if (event == null) // A null event signals EOF.
            {
                finishInput();
                currentDocument = null;
            } else if (event.getXdcEventType() == XdcEvent.BINDER) {
                XifBinder xbinder = ((XifBinder) event);

                XifBinder.Type binderType = xbinder.getBinderType();

                if (binderType == XifBinder.PAGE) {
                    XifPage page = (XifPage) xbinder;

                    if (page.isEndOfFile()) {
                        finishInput();
                    } else {
                        totalPages++;
                        GeneratorPage destPage = null;

                        // A page that arrives before any DOCUMENT binder gets a document built
                        // from an empty XifDocument, so every page has a parent document and its
                        // own document number.
                        if (currentDocument == null) { // No document yet
                                                       // created for this handle
                            processEventDc
                                    .log(9,
                                            "Received page before first document");
                            currentDocument = constructDocument(
                                    new XifDocument(""), //$NON-NLS-1$
                                    ++documentCount, outputQueue);
                            pagesInDocument = 0; // reset to 0 since starting a
                                                 // new doc
                        }

                        // Both counters are incremented before the call, so numbering starts at 1.
                        // For example, the third page overall that is the first page of the second
                        // document gets page number 3 and in-document number 1. A null return
                        // skips translation and queueing, but the counters stay advanced.
                        destPage = constructPage(page, currentDocument,
                                ++pagesProcessed, ++pagesInDocument);

                        // Mark the page according to the license flags
                        if (destPage != null) {
                            // Bit 0 is set for the primary watermark and bit 1 for the secondary,
                            // so mode ranges from 0 to 3. For example, when both are required the
                            // mode is 3.
                            int mode = 0;
                            if (LicenseLoader.requiresPrimaryWatermark()) {
                                mode |= 1 << 0;
                            }
                            if (LicenseLoader.requiresSecondaryWatermark()) {
                                mode |= 1 << 1;
                            }
                            destPage.setMode(mode);
                            destPage.addWatermark();
                        }

                        // Apply the pending forced side and record the page attributes
                        if (destPage != null) {
                            // Applies the forced side recorded from the previous page. The value
                            // read from this page's own binder is stored only after this point, so
                            // it affects the next page.
                            destPage.setForcePage(forcePage);

                            // Set the pagesize
                            pageSize = new Point(
                                    ((XifPage) xbinder).getPageSizeX(),
                                    ((XifPage) xbinder).getPageSizeY());

                            // Set the duplex
                            duplex = ((XifPage) xbinder).isPlexmodeDefined()
                                    && ((XifPage) xbinder).getPlexMode() == XifPagePlexMode.DUPLEX;

                            // Inline translation happens only when there are no translator
                            // threads. A translation failure is reported to the job, and the page
                            // is still added to the document.
                            if (translator != null) // No translator threads, so
                                                    // translate in this thread
                            {
                                // the actual conversion process.
                                try {
                                    destPage.process(translator);
                                } catch (Exception e) {
                                    processEventDc.exception(e);

                                    // Load and format the message
                                    String message = null;
                                    if (D2eProcess.getInstance().getSystemParameters()
                                            .getLogMessageOptions()
                                            .getMessageFormat() == MessageFormatEnum.CLASSIC) {
                                        Message m = new Message(
                                                GeneratorMessageID.GENERATE_EXCEPTION,
                                                new Object[] {
                                                        getComponentName(),
                                                        ExceptionUtil
                                                                .getFullString(e) });
                                        message = MessageLocalizer.getInstance()
                                                .formatMessage(m, false);
                                    } else {
                                        message = BaseGeneratorMessages
                                                .formatGenerateException(
                                                        componentName,
                                                        ExceptionUtil
                                                                .getFullString(e));
                                    }
                                    job.handleComponentError(this, message, e);
                                }

                                // Keep page within the document itself until
                                // it's done putting out
                                currentDocument.addPage(destPage);
                            } else {
                                // Put page onto the input queue for the
                                // translator threads
                                metrics.pauseFrame();
                                // Keyed by the running page number, which is the sequence order
                                // the translators' queue expects.
                                inputQueue.add(destPage, pagesProcessed);
                                metrics.resumeFrame();
                            }
                        }

                        // Runs even when constructPage returned null, so the forced side carries
                        // forward to the next page that is built.
                        forcePage = ((XifPage) xbinder).getForcePageSide();

                        processEventDc.log(9,
                                "Queued page {0}", pagesProcessed);
                    }
                } else if (binderType == XifBinder.DOCUMENT) {
                    currentDocument = constructDocument((XifDocument) xbinder,
                            ++documentCount, outputQueue);
                    // A new document discards any forced side pending from the previous document.
                    forcePage = null;
                    pagesInDocument = 0; // reset to 0 since starting a new doc
                    processEventDc.log(9,
                            "Received document {0}", documentCount);
                } else {
                    // Any other binder type ends the current document context. The next page will
                    // create a fresh implicit document.
                    currentDocument = null;
                    forcePage = null;
                }
            }
        } catch (Throwable e) { // Catch to handle ALL the JVM exceptions

            processEventDc.exception(e);

            // Load and format the message
            String message = null;
            if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions()
                    .getMessageFormat() == MessageFormatEnum.CLASSIC) {
                Message m = new Message(JobMessageID.GENERIC_ERROR,
                        e.getLocalizedMessage());
                message = MessageLocalizer.getInstance().formatMessage(m, false);
            } else {
                message = JobMessages.formatGenericError(e.getLocalizedMessage());
            }
            componentManager.handleComponentError(this, message, e);
        } finally {
            metrics.endFrame();
        }
        processEventDc.exit();
    }

    /**
     * A producer has disconnected from this component. Remove it.
     * 
     * @param in
     *            The producer to remove
     **/
    public void removeProducer(IXdcProducer in) {
        if (in == producer) {
            producer = null;
        }
    }

    /** Resume request from the ComponentManager to resume the component **/
    public void resumeComponent() {
        resumeComponentDc.entry();
        for (int i = 0; i < threads.size(); i++) {
            ((PausableThread) threads.get(i)).resumeThread();
        }
        resumeComponentDc.exit();
    }

    /**
     * Starts the consumer to prepare it to handle further events.
     **/
    public void startComponent() {
        startComponentDc.entry();
        startTime = System.currentTimeMillis();
        // The thread list is created here and nowhere else. pauseComponent, resumeComponent,
        // stopComponent and finishInput dereference it, so those must not run before
        // startComponent.
        this.threads = new ArrayList(getThreadsNeeded());
        try {
            // Create the writers
            final int numWriters = writerCount;

            startComponentDc.log(1,
                    "Setup {0} Writers", numWriters);

            if (numWriters == 0) {
                singleWriter = constructWriter();
            }

            else {
                // The producer count given to the output queue is the translator count. When
                // translation runs in the component thread, that thread is the single producer, so
                // at least 1 is passed.
                outputQueue = QueueFactory.getSequentialQueue(
                        "GeneratorOutputQueue", getOutputQueueSize(),
                        (translatorCount == 0) ? 1 : translatorCount,
                        writerCount);

                // start threads
                for (int i = 0; i < numWriters; i++) {
                    startComponentDc.log(1,
                            "Create Writer:{0}", i);
                    DocumentWriter dw = constructWriter();
                    BaseGeneratorWriterThread thread = new BaseGeneratorWriterThread(
                            this, outputQueue, i, dw);
                    this.threads.add(thread);

                    // Add to metrics
                    metrics.addThreadMetrics(thread.getThreadMetrics().setSubComponentName("IOThread"));

                    startComponentDc.log(1,
                            "Start Writer:{0}", i);
                    thread.start();
                }
            }

            // Create the translators
            final int numTranslators = translatorCount;

            startComponentDc.log(1,
                    "Setup {0} Translators", numTranslators);

            // With no translator threads, the single translator is kept in a field. processEvent
            // uses it being non-null to translate inline, and finishInput uses it being null as
            // the test for multi-threaded mode.
            if (numTranslators == 0) // Means that we can handle the
                                        // translation process in main component
                                        // thread.
            {
                translator = constructTranslator();
            } else {
                // create an Input Queue
                inputQueue = QueueFactory.getSequentialQueue(
                        "GeneratorInputQueue", getInputQueueSize(), 1,
                        translatorCount);

                // start threads
                for (int i = 0; i < numTranslators; i++) {
                    startComponentDc.log(1,
                            "Create Translator:{0}", i);
                    TranslationContext context = constructTranslator();
                    TranslatorThread thread = new TranslatorThread(this,
                            inputQueue, i, context);

                    // Add metrics
                    metrics.addThreadMetrics(thread.getThreadMetrics().setSubComponentName("TranslatorThread-" + (i + 1)));

                    threads.add(thread);

                    startComponentDc.log(1,
                            "Start Translator:{0}", i);

                    // Start the thread
                    thread.start();
                }
            }

        } catch (Exception e) {
            startComponentDc.exception(e);

            // Load and format the message
            String message = null;
            if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions()
                    .getMessageFormat() == MessageFormatEnum.CLASSIC) {
                Message m = new Message(GeneratorMessageID.GENERATE_EXCEPTION,
                        new Object[] { componentName,
                                ExceptionUtil.getFullString(e) });
                message = MessageLocalizer.getInstance().formatMessage(m, false);
            } else {

                message = BaseGeneratorMessages.formatGenerateException(componentName, ExceptionUtil.getFullString(e));
            }
            job.handleComponentError(this, message, e);
        } finally {
            startComponentDc.exit();
        }
    }

    /** Stops the worker threads, writes the stats and reports completion **/
    public void stopComponent() {
        stopComponentDc.entry();
        // Closes any document still open in the inline writer before shutdown, in case finishInput
        // never ran.
        if (singleWriter != null) {
            singleWriter.closeDocument();
        }

        if (threads.size() != 0) {
            BaseGeneratorWriterThread thread = null;

            // shutdown all the writer threads, so that they can stop waiting on
            // the queue
            
            for (int i=0; i < threads.size(); i++) {
            	// Writer threads are told they are stopping first, so they stop waiting on the
            	// queue before the queues are forced shut below.
            	if (threads.get(i) instanceof BaseGeneratorWriterThread) {
            		thread = (BaseGeneratorWriterThread)threads.get(i);
            		if (thread != null) {
            			 thread.stopping();
            		}
            	}
            }
        }

        // Break out
        if (inputQueue != null) {
            // Forcing the queues shut releases threads blocked on add or remove. That has to
            // happen before stopThreads joins them, or the join could wait indefinitely.
            inputQueue.forceShutdown();
        }
        if (outputQueue != null) {
            outputQueue.forceShutdown();
        }

        try {
            stopThreads();
            writeStats();

            // Issue generate done message
            if (logHandler.isLoggingEnabled('I') && !job.isErrored()) {
                if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions()
                        .getMessageFormat() == MessageFormatEnum.CLASSIC) {
                    logHandler.logMessage(new Message(
                            GeneratorMessageID.GENERATE_SUCCESSFUL,
                            new Object[] { componentName,
                                    new Long(status.getPagesGenerated()),
                                    new Integer(documentCount) }));
                } else {
                    BaseGeneratorMessages.issueGenerateSuccessful(logHandler, componentName,  new Long(status.getPagesGenerated()).toString(),
                            new Integer(documentCount).toString());
                }
            }

        } catch (Exception e) {
            stopComponentDc.exception(e);

            // Load and format the message
            String message = null;
            if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions()
                    .getMessageFormat() == MessageFormatEnum.CLASSIC) {
                Message m = new Message(GeneratorMessageID.GENERATE_EXCEPTION,
                        new Object[] { componentName,
                                ExceptionUtil.getFullString(e) });
                message = MessageLocalizer.getInstance().formatMessage(m, false);
            } else {
                message = BaseGeneratorMessages.formatGenerateException(componentName, ExceptionUtil.getFullString(e));
            }
            job.handleComponentError(this, message, e);
        } finally {
            // Set in finally so that completion is attempted even after an error. notifyIfDone
            // still waits for the worker threads to leave the list.
            stopped = true;
            notifyIfDone();
            stopComponentDc.exit();
        }
    }

    /** Stop all the translator and writer threads **/
    public void stopThreads() {
        if (threads != null) {
            // Iterates over a snapshot because threadFinished may remove entries from the live
            // list while the threads are being joined.
            Object[] ths = threads.toArray();
            for (int i = 0; i < ths.length; i++) {
                PausableThread t = (PausableThread) ths[i];
                t.stopThread();
                // And wait for the thread to terminate
                try {
                    // An interrupt while waiting is ignored, and the loop moves on to the next
                    // thread.
                    t.join();
                } catch (InterruptedException ignore) {
                }
            }
        }
    }

    /**
     * Returns an empty string.
     * 
     * @return a String object
     **/
    @Override
    public String toString() {
        // An empty string is returned, so the constructor's debug log of toString() prints nothing
        // for this class.
        return "";
    }

    /**
     * A worker thread has terminated. If that was the last one, notify the root
     * component that we're done
     **/
    public synchronized void threadFinished(Thread thread) {
        // Called from the worker threads. It is synchronized with notifyIfDone, so removing a
        // thread and checking for completion happen atomically.
        int i = threads.indexOf(thread);
        if (i >= 0) {
            threads.remove(i);
        }
        if (threads.size() == 0) {
            // Let the root component now that we're done
            notifyIfDone();

        }
    }

    /**
     * If we're done with this Generator, then notify the ComponentManager.
     **/
    private final synchronized void notifyIfDone() {
        // Completion requires three things: no earlier notification, input ended or the component
        // stopped, and no worker thread still listed. The done flag makes sure the manager is told
        // once, even though stopComponent, finishInput and threadFinished can all call this.
        boolean done = true;
        if (this.done) {
            done = false;
        } else if (!stopped && !inputDone) {
            done = false;
        } else if (threads != null && threads.size() > 0) {
            done = false;
        }
        if (done) {
            // The subclass hook runs before the component manager learns that this component has
            // finished.
            generatorIsDone();
            componentManager.componentFinished(this);
            this.done = true;
        }
    }

    /**
     * Create an instance of a generator-type-specific GeneratorDocument
     * instance.
     * 
     * @param xdocument
     *            the XifDocument handle that contains information about the
     *            generator-type-specific what-to-generate
     * @param documentNumber
     *            the sequential position of the document in the group of all
     *            documents processed by this generator instance
     * @param outputQueue
     *            the output queue to put pages onto when generating
     * @return the GeneratorDocument whose pages are processed by the
     *         translation and writing steps
     **/
    protected abstract GeneratorDocument constructDocument(
            XifDocument xdocument, int documentNumber, ObjectQueue outputQueue);

    /**
     * Create an instance of a generator-type-specific GeneratorPage instance.
     * 
     * @param xpage
     *            the XifPage handle that contains information about the
     *            generator-type-specific what-to-generate
     * @param document
     *            the parent document
     * @param pageNumber
     *            the sequential position of the page in the group of all pages
     *            processed by this generator instance
     * @param pageInDocNum
     *            the sequential position of the page in the parent document
     * @return the GeneratorPage that is translated and written, or null
     **/
    protected abstract GeneratorPage constructPage(XifPage xpage,
            GeneratorDocument document, int pageNumber, int pageInDocNum);

    /**
     * Allows sub-class to override the basic functionality of
     * constructTranslator() with something that provides a method for
     * implementing the actual translation of page data into external format.
     * Called once per translator thread, or once when translation runs in the
     * component thread.
     * 
     * @return TranslationContext the translation context object that gets
     *         constructed.
     **/
    protected TranslationContext constructTranslator() {
        return new TranslationContext();
    }

    /**
     * Creates the Document Writer for this generator.
     * 
     * @return a generator-type-specific instance of a DocumentWriter that knows
     *         how to write out GeneratorPage and GeneratorDocument subclasses
     **/
    protected DocumentWriter constructWriter() {
        return new DocumentWriter(this);
    }

    /**
     * To allow each implementing generator to return it's file def list.
     * 
     * @return FileDefList file definition list object container
     **/
    protected abstract FileDefList getFdOutput();

    /**
     * To allow each implementing generator to return it's Stats file def list.
     * 
     * @return FileDefList Stats file definition list object container
     **/
    protected abstract FileDefList getFdStats();

    /**
     * To allow each implementing generator to return it's indication whether or
     * not to do IPDS to external format translation.
     * 
     * @return boolean - true: do no translation - save internal throughput -
     *         false: do the translatetion
     **/
    protected abstract boolean getNoTranslate();

    /**
     * To allow each implementing generator to supply the number of output
     * translators it needs for the implementation
     * 
     * @return int - the number of translators configured for the generator
     **/
    protected abstract int getNumTranslators();

    /**
     * To allow each implementing generator to supply the number of output
     * writers it needs for the implementation
     * 
     * @return int - the number of writers configured for the generator
     **/
    protected abstract int getNumWriters();

    /**
     * Returns the size used for input queue. Each sub-class will override to
     * provide their own settings.
     * 
     * @return The max number of pages to hold at once
     **/
    protected abstract int getInputQueueSize();

    /**
     * Returns the size used for output queue. Each sub-class will override to
     * provide their own settings.
     * 
     * @return The max number of pages to hold at once
     **/
    protected abstract int getOutputQueueSize();

    /**
     * The parent component has finished sending input or terminated - this is
     * not necessarily an orderly shutdown. If we are using sub-threads, we need
     * to properly close the documents that the writers have open in order to
     * properly create valid output.
     **/
    protected void finishInput() {
        // translator is null only when translator threads exist. finishedAdding is given the count
        // actually added, so the translators can drain the queue and then end.
        if (translator == null) // We are multi-threaded
        {
            inputQueue.finishedAdding(inputQueue.getTotalAdded());
        } else // Single threaded
        {
            // outputQueue exists only when there is a writer thread. With inline translation,
            // every processed page was meant for it, so pagesProcessed is used as the expected
            // total.
            if (singleWriter == null) {
                outputQueue.finishedAdding(pagesProcessed);
            } else {
                singleWriter.closeDocument(); // Close the last document
            }

            // Zero pages at end of input is reported as a component error, but only in
            // single-threaded mode.
            if (pagesProcessed == 0) {
                // Load and format the message
                String message = null;
                {
                    message = BaseGeneratorMessages.formatGenerateException(componentName, "No pages received from producer. Check upstream producer components.");
                }
                job.handleComponentError(this, message);
            }
        }

        // Must be set before the join and notify steps so that notifyIfDone can see that input has
        // ended.
        inputDone = true;

        // Blocks until the workers drain and end. Stats are written only after that, so the counts
        // and queue figures are final.
        joinWorkerThreads();

        writeStats();

        notifyIfDone();
    }

    /**
     * Loops through all the worker threads doing a join to ensure they've
     * terminated before issuing the stats and formatting output files.
     **/
    private final void joinWorkerThreads() {
        // Joins a snapshot of the list, because finishing threads remove themselves from the live
        // list.
        Object[] ths = threads.toArray();
        for (int i = 0; i < ths.length; i++) {
            PausableThread t = (PausableThread) ths[i];
            // And wait for the thread to terminate
            try {
                t.join();
            } catch (InterruptedException ignore) {
            }
        }
    }

    /**
     * Write stats.
     **/
    private final void writeStats() {
        writeStatsDc.entry();
        final FileDefList statsfd = getFdStats();
        // Stats are written only when the subclass supplies at least one stats file definition.
        // This can run both from finishInput and from stopComponent.
        if (statsfd.getEntryCount() > 0) {
            StatsRecorder statsRecorder = new StatsRecorder(
                    job.getIOUtility(), statsfd);
            // Elapsed time is measured from startComponent. If startComponent never ran, startTime
            // is 0.
            statsRecorder
                    .setElapsedTime((System.currentTimeMillis() - startTime));
            statsRecorder.setPagesProcessed(pagesProcessed);
            // Calls getThreadsNeeded, which reruns updateThreadCounts, so the figure reflects the
            // subclass counts at the time of writing.
            statsRecorder.setThreadCount(getThreadsNeeded());
            if (inputQueue != null) {
                statsRecorder.addQueueStats(inputQueue);
            }
            if (outputQueue != null) {
                statsRecorder.addQueueStats(outputQueue);
            }
            statsRecorder.writeStats();
        }
        writeStatsDc.exit();
    }

    /**
     * Getter method for returning the ComponentParm object for this component.
     * 
     * @return the ComponentParm object from the system component parameter file
     *         (system parms) that defines this components class, part and other
     *         attributes.
     **/
    public ComponentParm getComponentId() {
        return componentParm;
    }

    /**
     * Get a logging facility for reporting messages during processing.
     * 
     * @return a LogMessageHandler
     **/
    public LogMessageHandler getLogHandler() {
        return logHandler;
    }

    /**
     * @return the properties
     **/
    public Properties getProperties() {
        return properties;
    }

    protected void generatorIsDone() {
    }

    @Override
    public void cleanUp() {
        // Releases references after the run. Any later call that dereferences these fields would
        // fail with a NullPointerException.
        componentName = null;
        job = null;
        status = null;
        inputQueue = null;
        componentManager = null;
        parmHandler = null;
        forcePage = null;
        outputQueue = null;
        logHandler = null;
        componentParm = null;
        producer = null;
        translators = null;
        translator = null;
        writers = null;
        singleWriter = null;
        threads = null;
        currentDocument = null;
        properties = null;
    }

    @Override
    public XdcComponentMetrics getComponentMetrics() {
        return metrics;
    }
    
    /**
     * @param metrics to set
     */
    public void setComponentMetrics(XdcComponentMetrics metrics) {
		this.metrics = metrics;
	}
}
