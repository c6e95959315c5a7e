/*
 * Reads an input Meta record page by page and turns each page into Xif output. Pages go either to
 * a pool of translator threads through a sequential page queue, or, when the translator count is
 * zero, straight to one MetaPageQueuer on the calling thread. Both paths write into the shared
 * m_xifPageQueue, which getNextPage drains. The constructor checks the license, fixes the start
 * and stop page bounds, and builds the resource, color, thread and queue objects. starting must
 * run before workSlice because it opens m_inputFile, which the PageRecordParser in workSlice
 * reads. queuePage applies the page range and ends parsing by throwing the shared
 * STOP_PARSING_EXCEPTION, and stopping then closes the queues in order.
 */
package com.selverix.d2e.transform.component.meta.parser;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.Job;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.InvalidLicenseException;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.mail.messages.ParserMessageID;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.ParserAdapter;
import com.selverix.d2e.transform.common.TransformException;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.parm.TuningParm;
import com.selverix.d2e.transform.common.parser.BaseParserMessages;
import com.selverix.d2e.transform.common.xif.Xif;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.meta.common.color.MetaColorHandler;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementJde;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementJdl;
import com.selverix.d2e.transform.component.meta.parser.messages.CannotLoadInitialJdeMessage;
import com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParm;
import com.selverix.d2e.transform.component.meta.parser.parm.ResourcePreviewParm;
import com.selverix.d2e.transform.component.meta.parser.parm.RpTypeEnum;
import com.selverix.d2e.transform.component.meta.parser.pagedata.PageXifConverter;
import com.selverix.d2e.transform.component.meta.parser.resource.ResourceRegistry;
import com.selverix.d2e.util.StatsRecorder;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;
import com.selverix.d2e.util.queue.QueueFactory;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.ParserXdcAdapter;
import com.selverix.framework.compliance.ComplianceConstants;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.exceptions.NoStackTraceException;
import com.selverix.framework.util.ICleanUp;

import java.awt.Point;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 *
 * This class is responsible for parsing a input meta SOCA record. As each page is identified, data from the page is queued
 * to a set of translator threads at the completion of each page. 
 * 
 */
public class MetaParser extends ParserAdapter implements ICleanUp
{

    /**
     * One debug context per method group, named with a suffix of the class name, so tracing for
     * each group can be turned on separately.
     */
    static DebugContext m_dc = Debug.getDC(MetaParser.class.getName());

    static DebugContext m_dcStarting = Debug.getDC(MetaParser.class.getName() + ".starting");

    static DebugContext m_dcStopping = Debug.getDC(MetaParser.class.getName() + ".stopping");

    static DebugContext m_dcWorkSlice = Debug.getDC(MetaParser.class.getName() + ".workSlice");

    static DebugContext m_dcQueuePage = Debug.getDC(MetaParser.class.getName() + ".queuePage");

    static DebugContext m_dcResourcePreview = Debug.getDC(MetaParser.class.getName() + ".resourcePreview");

    static DebugContext m_dcBuildImgPreview = Debug.getDC(MetaParser.class.getName() + ".buildImgPreview");

    static DebugContext m_dcJoinOnTranslators = Debug.getDC(MetaParser.class.getName() + ".joinOnTranslators");

    static DebugContext m_dcOpenInputFile = Debug.getDC(MetaParser.class.getName() + ".openInputFile");

    /**
     * A single shared instance thrown from queuePage to unwind page parsing once it must end.
     * workSlice reports a MetaParserException only when isRecoverable is false.
     */
    protected final static MetaParserException STOP_PARSING_EXCEPTION = new MetaParserException(true);

    private JslManager m_jslManager;

    private IoUtility m_ioUtility;

    /**
     * One thread per configured translator. It is null when the count is zero, and stopTranslators
     * also sets it to null.
     */
    private MetaTranslatorThread[] m_translators;

    /**
     * Set only when there are no translator threads, in which case queuePage splits and queues
     * each page itself.
     */
    private MetaPageQueuer m_directTranslator;

    /**
     * Set by stopParser, so the next queuePage call throws the stop exception without queuing any
     * data page.
     */
    private boolean m_stopParserRequested = false;

    private MetaParserParm m_parameters;

    private MetaRecord m_inputFile;

    /**
     * Becomes true only when a page numbered exactly m_startPage is queued. Both range-error
     * checks in queuePage run only while it is still false.
     */
    private boolean m_hasStartedQueuingPages = false;

    /**
     * Records whether the last queued page carried an end-of-document. It decides whether the
     * compact end-of-file page still has to be queued.
     */
    private boolean m_previousPageHadEndOfDocument = false;

    private MetaParserIoThread m_metaParserThread;

    private PageRecordParser m_pageCreator;

    private ResourceRegistry m_resourceHandler;

    private MetaColorHandler m_colorHandler;

    /**
     * Page-data queue that feeds the translator threads. A null value marks direct mode, and
     * queuePage and stopping use that to choose their path.
     */
    private ObjectQueue m_pageQueue;

    // Start page number
    private int m_startPage;

    // Stop page number
    private int m_stopPage;

    // Initial JDL
    private JslStatementJdl m_initialJdl;

    // Initial JDE
    private JslStatementJde m_initialJde;

    // Record count variable to keep track of all of the pages parsed.
    private int m_pagesProcessed = 0;

    // Document page number.
    private int m_xifDocumentPageNumber = 0;

    // Queue index of Xif Binder
    private int m_xifBinderQueueIndex = 1;

    // Index of Queue to send next which will eventually become a physical
    // page
    private int m_physicalPageQueueIndex = 0;

    /**
     * Set at the start of starting and read by writeStats to compute elapsed time, so the stats
     * include preview and setup time.
     */
    private long m_parserStartTime;

    private LogMessageTracker m_logMessageTracker = new LogMessageTracker();

    private Xif m_xifFactory;

    // Default parser component name
    private static final String COMP = "VMETP";

    private MetaPageQueuer lnkMetaTranslator;

    /**
     * Builds the parser and all its collaborators eagerly, so a misconfiguration or license
     * failure surfaces before any thread is started.
     */
    public MetaParser(IXdcComponent thisComponent, String componentName, Job job, MetaParserParm parameters,
            ComponentParm componentParm) throws InvalidLicenseException
    {
        super(thisComponent, componentName, job, parameters, componentParm);

        DebugContext dcMethod = m_dc;
        dcMethod.entry();

        // Runs before any other setup, so a failed license check throws NoStackTraceException
        // before any resource, queue or thread exists.
        setID(componentParm);

        m_parameters = parameters;

        m_ioUtility = job.getIOUtility();

        // getStartPage and getStopPage read m_parameters, so they must come after the assignment
        // above.
        m_startPage = getStartPage();

        m_stopPage = getStopPage();

        this.m_jslManager = new JslManager();

        this.m_colorHandler = new MetaColorHandler(this.getMessageHandler(), this.m_job.getMfctSession());

        // The registry receives the JSL manager and the color handler, so both have to be built
        // first.
        this.m_resourceHandler = new ResourceRegistry(this, this.m_jslManager, this.m_colorHandler);

        this.m_xifFactory = job.getJobRecord().getXifFactory();

        // Runs last because it reads m_parameters and passes the finished job and message handler
        // to each translator.
        this.setupThreadsAndQueues();

        dcMethod.exit();

    }

    /**
     * Called once per parsed page. Example with start 3 and stop 5: pages 1 and 2 fall through and
     * are dropped. Page 3 sets the started flag and becomes document page 1. Page 5 gets an
     * end-of-document, is queued, and then throws the stop exception. With stop 0 there is no
     * upper bound, so pages are queued until the compact page arrives.
     */
    protected void queuePage(PageXifConverter pageData) throws MetaParserException
    {
        DebugContext dcMethod = m_dcQueuePage;
        dcMethod.entry();

        int pageNumber = pageData.getPageNumber();

        // If have reached end of Meta input and still have not processed any pages and report to the
        // user that the specified start page is greater than the number of pages in the Meta record
        if (!m_hasStartedQueuingPages && pageData.isCompact() && m_startPage > 0)
        {
            // Example: start page 10 on a six-page input. No page ever reaches 10, so the flag is
            // still false when the compact page arrives, and this branch reports the problem and
            // stops.
            String message = "end of file has been reached, "
                    + "but no any page data has been parsed, please make sure startPage# (" + m_startPage
                    + ") less than total pages in the input file!";

            if (dcMethod.isEnabled(9))
            {
                dcMethod.log(9, message);
            }

            String pageNumberString = Integer.toString(pageNumber);

            JobMessages.issueNoPagesToParse(m_messageHandler, this.m_componentParm.getName(), this.m_startPage, this.m_stopPage,
                    pageNumberString, this.m_inputFile.getLocationName());

            throw STOP_PARSING_EXCEPTION;
        }

        // If the stop page is greater than 0 and the start page is greater than the stop page then
        // report to the user that the start page is greater than the stop page
        if (!m_hasStartedQueuingPages && m_stopPage > 0 && m_startPage > m_stopPage)
        {
            String message = "StartPage# (" + m_startPage + ") bigger than stopPage# (" + m_stopPage
                    + ") Please change the parms in project!";

            if (dcMethod.isEnabled(9))
            {
                dcMethod.log(9, message);
            }

            // No page matched the range, so no page number is reported.
            String pageNumberString = "unknown";

            JobMessages.issueNoPagesToParse(m_messageHandler, this.m_componentParm.getName(), this.m_startPage, this.m_stopPage,
                    pageNumberString, this.m_inputFile.getLocationName());

            throw STOP_PARSING_EXCEPTION;
        }

        // Once a stop is requested or the compact page arrives, no further data page is queued.
        if (m_stopParserRequested || pageData.isCompact())
        {
            // Must add the end-of-file page if not already added
            if (pageData.isCompact() && !m_previousPageHadEndOfDocument)
            {
                // The end-of-file page takes the current binder index but does not advance it,
                // since no page follows it.
                pageData.setDocumentNumber(m_xifBinderQueueIndex);

                if (m_pageQueue != null)
                {
                    // The inherited m_pageIndex is post-incremented, so each added page gets the
                    // next consecutive sequence number in the sequential queue.
                    m_pageQueue.add(pageData, this.m_pageIndex++);
                }
                else
                {
                    // In direct mode, a null Xif page is passed together with pageData, so the
                    // queuer receives only the end-of-file data.
                    m_directTranslator.queuePages(null, pageData, false);
                }
            }

            throw STOP_PARSING_EXCEPTION;
        }

        // Pages numbered below the start page skip this block, and the method returns without
        // queuing them.
        if (pageNumber >= m_startPage)
        {
            // Only the exact start page numbers itself as document page 1.
            if (pageNumber == m_startPage)
            {
                dcMethod.log(5, "Start page triggered");
                m_hasStartedQueuingPages = true;
                pageData.setDocumentPageNumber(1);
            }

            // A stop page of 0 means no upper bound. Any page past a nonzero stop ends parsing
            // without being queued.
            if (pageNumber > m_stopPage && m_stopPage != 0)
            {
                dcMethod.log(1, "Should not be here!");
                throw STOP_PARSING_EXCEPTION;
            }

            if (dcMethod.isEnabled(5))
            {
                dcMethod.log(5, "File page " + pageData.getPageNumber() + " added to the queue");
            }

            // Set the queue index value in the Xif binder and store the object
            // reference in the queue.
            pageData.setDocumentNumber(m_xifBinderQueueIndex);

            // Increment the queue index
            m_xifBinderQueueIndex += pageData.countDocumentParts();

            if (pageNumber == m_stopPage)
            {
                // The end-of-document is created before queuing so that the translator receives
                // the stop page already closed.
                pageData.createEndOfDocument();
            }

            if (m_pageQueue != null)
            {
                m_pageQueue.add(pageData, this.m_pageIndex++);
            }
            else
            {
                // Direct mode splits the page on this thread into at most a front and a back Xif
                // page, held at indexes 0 and 1.
                XifPage xifPageArray[] = m_directTranslator.splitPages(pageData);

                if (xifPageArray != null)
                {
                    // Tells the queuer, when it handles the back side, whether the front of the
                    // same pageData was already queued. Example: if both sides exist, index 0 is
                    // queued with false and index 1 with true. If the front is null, the back is
                    // queued with false.
                    boolean frontPageAlreadyQueued = false;

                    // Front side and back side
                    for (int ix = 0; ix < 2; ix++)
                    {
                        if (xifPageArray[ix] != null)
                        {
                            m_directTranslator.queuePages(xifPageArray[ix], pageData, frontPageAlreadyQueued);

                            if (ix == 0)
                            {
                                frontPageAlreadyQueued = true;
                            }
                        }
                    }
                }
            }

            // Recorded after queuing, so a compact page that follows a page with an
            // end-of-document does not add a second end-of-file page.
            m_previousPageHadEndOfDocument = pageData.getEndOfDocument() != null;

            if (pageNumber == m_stopPage)
            {
                dcMethod.log(5, "Stop page triggered");
                // The stop page is queued before this throw, so it is always part of the output.
                throw STOP_PARSING_EXCEPTION;
            }
            if (pageData.isCompact())
            {
                throw STOP_PARSING_EXCEPTION;
            }
        }

        dcMethod.exit();
    }

    /**
     * For all Meta parser work, there is an I/O thread that handles the record level reading of the input data steam. In
     * addition to the I/O thread, there are multiple translator threads that each have a <code>MetaPageQueuer</code>
     * object. There is only 1 parser I/O thread.
     */
    @Override
    public void startParser()
    {

        // Start the I/O thread and associate metrics
        m_metaParserThread = new MetaParserIoThread(this);
        this.m_metrics.addThreadMetrics(m_metaParserThread.getThreadMetrics().setSubComponentName("IOThread"));
        m_metaParserThread.start();

    }

    /**
     * Prepares parsing. When a resource preview is configured, it produces only the preview and an
     * end-of-file page, and no translator is started and no input is opened. Otherwise it starts
     * the translators, preloads JSLs, loads the initial JDL and JDE, and opens the input. Every
     * exception is reported through handleComponentError and marks m_parserHasErrored instead of
     * propagating.
     */
    public void starting()
    {
        DebugContext dcMethod = m_dcStarting;
        dcMethod.entry();

        try
        {
            m_parserStartTime = System.currentTimeMillis();

            // Resource preview occurs here if there is one.
            if (!resourcePreview())
            {
                // The translators are started before the input is opened, so they are already
                // running if a later step fails.
                if (m_translators != null)
                {
                    for (int i = 0; i < m_translators.length; i++)
                    {
                        m_translators[i].start();
                    }
                }

                preloadJsls();
                loadInitialJdlAndJde();
                openInputFile();

                // Must follow openInputFile, because m_inputFile is dereferenced here.
                if (m_job.jobStatsEnabled())
                {
                    m_metrics.setStartPage(getStartPage());
                    m_metrics.setStopPage(getStopPage());
                    m_metrics.setInputFileName(this.m_inputFile.getLocationName());
                }
            }
        }
        catch (Exception ex)
        {
            dcMethod.exception(ex);
            StringBuffer errorMessage = null;

            // A SelverixException already carries a user-facing message, such as a failure to load
            // the initial JDL or JDE. Any other exception is wrapped into a generic
            // parser-exception message.
            if (ex instanceof SelverixException)
            {
                this.m_parserHasErrored = true;
                m_job.handleComponentError(this.m_thisComponent, ex.getLocalizedMessage(), ex);
            }
            else
            {
                // Classic format chooses a localized brief Message, and otherwise
                // BaseParserMessages formats the text. Both carry the full exception string and
                // the "MetaParser" name.
                if (ClassicFormatCheck.isClassicFormat())
                {
                    Message parserException = new Message(ParserMessageID.PARSER_EXCEPTION, new Object[] {
                            ExceptionUtil.getFullString(ex), "MetaParser" });

                    errorMessage = new StringBuffer(MessageLocalizer.getInstance().formatBriefMessage(parserException));
                }
                else
                {
                    String messageTexts = BaseParserMessages.formatParserException(ExceptionUtil.getFullString(ex),
                            "MetaParser");
                    errorMessage = new StringBuffer(messageTexts);
                }

                this.m_parserHasErrored = true;
                m_job.handleComponentError(this.m_thisComponent, errorMessage.toString(), ex);
            }
        }

        dcMethod.exit();
    }

    /**
     * In the case of the Meta parser, the majority of the work is done in the I/O thread and the translator threads.
     * This method is used only to perform the parsing of the Meta records as they are retrieved.
     */
    public void workSlice()
    {
        DebugContext dcMethod = m_dcWorkSlice;
        dcMethod.entry();

        try
        {
            // A fresh PageRecordParser is built on each call from this parser, the parameters, the
            // opened input record and the JSL manager. m_inputFile must already have been set by
            // starting.
            this.m_pageCreator = new PageRecordParser(this, m_parameters, m_inputFile, m_jslManager);

            this.m_pageCreator.parseData();
        }
        catch (MetaParserException me)
        {
            // A recoverable MetaParserException ends the slice silently, and only a
            // non-recoverable one is reported as a component error.
            if (!me.isRecoverable())
            {
                StringBuffer errorMessage = null;

                if (ClassicFormatCheck.isClassicFormat())
                {
                    Message parserException = new Message(ParserMessageID.PARSER_EXCEPTION, new Object[] { ExceptionUtil
                            .getFullString(me) });

                    errorMessage = new StringBuffer(MessageLocalizer.getInstance().formatBriefMessage(parserException));
                }
                else
                {
                    String messageTexts = BaseParserMessages.formatParserException(ExceptionUtil.getFullString(me),
                            "MetaParser");
                    errorMessage = new StringBuffer(messageTexts);
                }

                m_job.handleComponentError(this.m_thisComponent, errorMessage.toString(), me);
            }
        }
        catch (Throwable ex)
        {
            dcMethod.exception(ex);
            StringBuffer errorMessage = null;

            if (ClassicFormatCheck.isClassicFormat())
            {
                Message parserException = new Message(ParserMessageID.PARSER_EXCEPTION, new Object[] {
                        ExceptionUtil.getFullString(ex), "MetaParser" });

                errorMessage = new StringBuffer(MessageLocalizer.getInstance().formatBriefMessage(parserException));
            }
            else
            {
                String messageTexts = BaseParserMessages.formatParserException(ExceptionUtil.getFullString(ex), "MetaParser");

                errorMessage = new StringBuffer(messageTexts);
            }

            m_job.handleComponentError(this.m_thisComponent, errorMessage.toString(), ex);
        }
        finally
        {

            dcMethod.exit();
        }
    }

    /**
     * Ends a normal run. It closes the page queue, waits for the translators, closes the Xif
     * queue, writes stats, and finally marks the parser finished.
     */
    public void stopping()
    {
        DebugContext dcMethod = m_dcStopping;
        dcMethod.entry();

        // Tell the components which will normally process the remaining Xif binders that parsing has finished
        // done so that only the last one to finish will be notified
        if (this.m_pageQueue != null)
        {
            // Passes the total number of pages added, so the queue knows the full count its
            // readers should expect.
            this.m_pageQueue.finishedAdding(m_pageQueue.getTotalAdded());
        }

        // The translators still add binders to m_xifPageQueue, so they must finish before that
        // queue's total is taken and it is closed below.
        joinOnTranslators();

        // Tell the output component that parsing is finished done so that only the last one to finish will be notified
        m_xifPageQueue.finishedAdding(m_xifPageQueue.getTotalAdded());

        // Runs after the join, so the queue stats include every translated page.
        writeStats();

        if (dcMethod.isEnabled(5))
        {
            if (this.m_pageQueue != null)
            {
                dcMethod.log(5, "\n" + this.m_pageQueue.getDetailedInfoAndStatus());
            }
            dcMethod.log(5, "\n" + this.m_xifPageQueue.getDetailedInfoAndStatus());
        }

        // set the parser has finished control
        ((ParserXdcAdapter) this.m_thisComponent).setParserHasFinished(true);
        dcMethod.exit();
    }

    @Override
    public XifBinder getNextPage()
    {
        // Takes the next item from the Xif page queue and casts it to XifBinder.
        return (XifBinder) m_xifPageQueue.removeNext();
    }

    /**
     * Loads each JSL named in the preload list through the resource registry, skipping null or
     * empty names. The returned resource is discarded, so the call is made for its effect on the
     * registry.
     */
    private void preloadJsls() throws IOException
    {
        int preloadJslListCount = m_parameters.getPreloadJslListCount();

        for (int jslCounter = 0; jslCounter < preloadJslListCount; jslCounter++)
        {
            String preloadJslName = m_parameters.getPreloadJslList(jslCounter);
            if (StringUtil.isNotEmptyOrNull(preloadJslName))
            {
                this.m_resourceHandler.getJslResource(preloadJslName);
            }
        }

    }

    /**
     * Resolves the named initial JDL through the registry, and then the named JDE inside it. If
     * the JDL is missing, the JDE is not looked up. Either failure throws a SelverixException
     * carrying a message and a base message, which starting reports with its localized text.
     */
    private void loadInitialJdlAndJde() throws SelverixException
    {
        boolean invokeException = false;
        Message selverixMessage = null;
        CannotLoadInitialJdeMessage baseMessage = null;

        String initialJdlName = m_parameters.getInitialJdl();
        String initialJdeName = m_parameters.getInitialJde();
        // The registry result is dereferenced directly. A null resource would throw
        // NullPointerException, which starting reports through its generic branch.
        m_initialJdl = m_resourceHandler.getJdlResource(initialJdlName).getJdl2();

        if (m_initialJdl == null)
        {
            selverixMessage = new Message(MetaParserMessageId.CANNOT_LOAD_INITIAL_JDL, initialJdlName);
            baseMessage = new CannotLoadInitialJdeMessage(initialJdlName);

            invokeException = true;
        }
        else
        {
            m_initialJde = m_initialJdl.getJde(initialJdeName);

            if (m_initialJde == null)
            {
                selverixMessage = new Message(MetaParserMessageId.CANNOT_LOAD_INITIAL_JDE, initialJdeName);
                baseMessage = new CannotLoadInitialJdeMessage(initialJdeName);

                invokeException = true;
            }
        }

        if (invokeException)
        {
            SelverixException xene = new SelverixException(selverixMessage);
            xene.setBaseMessage(baseMessage);

            throw xene;
        }

    }

    /**
     * Opens the main input record to be processed by the parser. If the job record input file is defined, the open is
     * based on the name. Otherwise, it is based on the fdinput list.
     */
    private void openInputFile() throws TransformException
    {
        DebugContext dcMethod = m_dcOpenInputFile;
        dcMethod.entry();

        try
        {
            String fileName = null;

            // Assume it is not tagged
            // Only will be true if input file name resolved and set true for dynamic media fileset
            boolean useInputFileDirectly = false;

            FileDefList fileDefList;

            // Use only if it's there and not blank
            fileName = getJob().getJobRecord().getInputFile();
            // A non-empty job-record input name takes precedence. It is wrapped in a single-entry
            // list built from the name and the parameters' fd-input list.
            if (fileName != null && !fileName.equals(""))
            {
                // The tagged flag is read only in this branch, so input taken from the parameter
                // list is never used directly.
                useInputFileDirectly = getJob().getJobRecord().isInputFileTagged();
                fileDefList = new FileDefList();
                fileDefList.addEntry(new FileDef(fileName, m_parameters.getFdInput()));
            }
            else
            {
                fileDefList = m_parameters.getFdInput();
            }

            D2EInputStream inputStream = m_ioUtility.createInputStream(fileDefList);

            // fileName is replaced by the stream's resolved location name, and that resolved name
            // is what the job records.
            fileName = inputStream.getLocationName();

            // Track original location as dynamic media tag file name if tagged
            m_job.setD2EInputFilePathNameExtension(fileName, useInputFileDirectly);

            m_inputFile = new MetaRecord(m_messageHandler);

            m_inputFile.setInputStream(inputStream);
        }
        catch (ParmException pe)
        {
            // Both failure types are rethrown as TransformException, which reaches the catch in
            // starting.
            throw new TransformException("Problem using job record's input file (" + pe.getMessage() + ")");
        }
        catch (SelverixIOException xioe)
        {
            throw new TransformException(xioe.getRootCause().getLocalizedMessage() + System.getProperty("line.separator")
                    + "Verify that the filedef is accessible and the I/O directives are valid.");
        }

        dcMethod.exit();
    }

    /**
     * Works in two passes. The first asks every thread to stop, and the second interrupts threads
     * sleeping in TIMED_WAITING and joins each one. An interrupted join is ignored. Setting the
     * array to null afterwards makes a later joinOnTranslators return at once.
     */
    private void stopTranslators()
    {
        if (m_translators != null)
        {
            for (int i = 0; i < m_translators.length; i++)
            {
                m_translators[i].stopThread();
            }
        }

        if (m_translators != null)
        {
            for (int i = 0; i < m_translators.length; i++)
            {
                // If thread is waiting to read a data page then unblock the read
                // and terminate the thread
                if (m_translators[i].getState().equals(Thread.State.TIMED_WAITING))
                {
                    m_translators[i].interrupt();
                }

                try
                {
                    m_translators[i].join();
                }
                catch (InterruptedException e)
                {

                }
            }
        }

        m_translators = null;
    }

    /**
     * Waits for each translator in turn. An interrupt is logged, and the loop moves on to the next
     * thread without waiting for the interrupted one.
     */
    private void joinOnTranslators()
    {
        DebugContext dcMethod = m_dcJoinOnTranslators;
        dcMethod.entry();

        if (m_translators != null)
        {
            for (int i = 0; i < m_translators.length; i++)
            {
                try
                {
                    m_translators[i].join();
                }
                catch (InterruptedException e)
                {
                    dcMethod.exception(e);
                }
            }
        }

        dcMethod.exit();
    }

    /**
     * Builds the queues and translators from the tuning parameters. A default TuningParm stands in
     * when none is configured.
     */
    private void setupThreadsAndQueues()
    {
        TuningParm tuningParm = m_parameters.getTuning();

        // If there happens to be no tuning parm, this creates one just for following calls
        if (tuningParm == null)
        {
            tuningParm = new TuningParm();
        }

        tuningParm.getIOThreadCount();
        int translatorCount = tuningParm.getTranslatorCount();
        int queueDepth = tuningParm.getInputQueueSize();

        // The third argument is never below 1. Example: a translator count of 4 gives 4, and a
        // count of 0 gives 1, so direct mode still receives a valid value.
        m_xifPageQueue = QueueFactory.getSequentialQueue("MetaParser-XifBinderQueue", tuningParm.getOutputQueueSize(),
                Math.max(1, translatorCount), 1);

        // A count of 0 or less creates no page queue and no threads. Pages are then handled by
        // m_directTranslator in queuePage.
        if (translatorCount > 0)
        {
            this.m_pageQueue = QueueFactory.getSequentialQueue("MetaParser-PageDataQueue", queueDepth, 1, translatorCount);

            m_translators = new MetaTranslatorThread[translatorCount];

            for (int ix = 0; ix < translatorCount; ix++)
            {
                // Names run from TranslatorThread-1 to TranslatorThread-n and also serve as the
                // metrics sub-component names.
                String name = "TranslatorThread-" + (ix + 1);

                // Each thread has its own MetaPageQueuer, and all of them write into the shared
                // m_xifPageQueue and read from the one m_pageQueue.
                m_translators[ix] = new MetaTranslatorThread(new MetaPageQueuer(this, this.m_xifPageQueue, this.m_job
                        .getMfctSession()), this.m_pageQueue, name, this.m_job, this.m_messageHandler, this.m_thisComponent);

                this.m_metrics.addThreadMetrics(m_translators[ix].getThreadMetrics().setSubComponentName(name));
            }
        }
        else
        {
            this.m_directTranslator = new MetaPageQueuer(this, this.m_xifPageQueue, this.m_job.getMfctSession());
        }
    }

    /**
     * Writes stats only when tuning parameters exist and name at least one stats filedef. The
     * elapsed time is measured from the time recorded in starting.
     */
    private void writeStats()
    {
        TuningParm tuningParm = m_parameters.getTuning();

        if (tuningParm != null)
        {
            FileDefList statsFiles = tuningParm.getFdStats();

            if (statsFiles.getEntryCount() > 0)
            {
                StatsRecorder statsRecorder = new StatsRecorder(this.m_ioUtility, statsFiles);

                long timeProcessed = System.currentTimeMillis() - m_parserStartTime;

                statsRecorder.setElapsedTime(timeProcessed);

                statsRecorder.setPagesProcessed(m_pagesProcessed);

                tuningParm.getIOThreadCount();

                statsRecorder.setThreadCount(m_parameters.getTuning().getTranslatorCount());

                statsRecorder.addQueueStats(this.m_pageQueue);
                statsRecorder.addQueueStats(this.m_xifPageQueue);

                statsRecorder.writeStats();
            }
        }
    }

    @Override
    public void issueReportSummary()
    {
        // Reports font usage and color mappings gathered by the registry and the color handler
        // during parsing.
        this.m_resourceHandler.reportFntUsage(m_job);
        this.m_colorHandler.reportColorMappings();
    }

    @Override
    public int getThreadsNeeded()
    {
        // parser thread + the number of translator threads
        return 1 + (m_parameters.getTuning() != null ? m_parameters.getTuning() : new TuningParm()).getTranslatorCount();
    }

    /**
     * 
     * @return A boolean indicating if a resource preview was made or not
     */
    private boolean resourcePreview() throws InterruptedException, TransformException
    {
        DebugContext dcMethod = m_dcResourcePreview;
        dcMethod.entry();

        boolean resourcePreviewed = false;

        ResourcePreviewParm resourcePreviewParm = this.m_parameters.getResourcePreview();

        RpTypeEnum rpType = resourcePreviewParm.getRpType();
        String resourceName = resourcePreviewParm.getName();

        // NONE means normal parsing. Any other type is counted as previewed, even one that is
        // neither FRM nor IMG, so starting then skips normal parsing.
        if (rpType != RpTypeEnum.NONE)
        {
            resourcePreviewed = true;

            try
            {
                if (rpType == RpTypeEnum.FRM)
                {
                    buildFrmPreview(resourceName);
                    resourcePreviewed = true;
                }
                else if (rpType == RpTypeEnum.IMG)
                {
                    buildImgPreview(resourceName);
                    resourcePreviewed = true;
                }
            }
            catch (TransformException te)
            {
                // Preview errors are ignored; the end-of-file page is still queued below
            }
            finally
            {
                // Always queues an end-of-file page numbered one past the total added. Example:
                // after the image preview added page 1, the end page is 2. If the preview added
                // nothing, it is 1.
                int xifPageNumber = this.m_xifPageQueue.getTotalAdded() + 1;

                XifPage page = m_xifFactory.createXifPage(xifPageNumber);
                page.setEndOfFile(true);

                this.m_xifPageQueue.add(page, xifPageNumber);
            }
        }

        dcMethod.exit(resourcePreviewed);

        return resourcePreviewed;
    }

    boolean hasStartedQueuingPages()
    {
        return m_hasStartedQueuingPages;
    }

    private void buildFrmPreview(String frmName) throws TransformException
    {
    }

    /**
     * Builds a single Xif page with a fixed size and places the named image at the origin. A
     * rejected add throws TransformException, which resourcePreview catches before it queues the
     * end page.
     */
    private void buildImgPreview(String imgName) throws TransformException
    {
        DebugContext dcMethod = m_dcBuildImgPreview;
        dcMethod.entry();

        XifPage xifPage = m_xifFactory.createXifPage(1);

        Point physicalPageSize = new Point(612000, 792000);
        xifPage.setPageSizeX(physicalPageSize.x);
        xifPage.setPageSizeY(physicalPageSize.y);

        // No parameter array and no resource record are passed when the image resource is looked
        // up.
        m_resourceHandler.getImgResource(imgName, (Object[]) null, (ResourceRecord) null).placeImage(xifPage,
                new Point(0, 0), null);

        if (!m_xifPageQueue.add(xifPage, 1))
        {
            throw new TransformException("Error previewing Img resource when adding to XifPageQueue");
        }

        dcMethod.exit();
    }

    @Override
    public void cleanupParser()
    {
        // The input is set to null after closing, so a repeated call does nothing.
        if (m_inputFile != null)
        {
            m_inputFile.close();
            m_inputFile = null;
        }
    }

    public MetaParserParm getParameters()
    {
        return m_parameters;
    }

    public IoUtility getIoUtility()
    {
        return m_ioUtility;
    }

    public JslStatementJdl getInitialJdl()
    {
        return m_initialJdl;
    }

    public JslStatementJde getInitialJde()
    {
        return m_initialJde;
    }

    /**
     * @return the log message tracker
     */
    public LogMessageTracker getLogMessageTracker()
    {
        return m_logMessageTracker;
    }

    /**
     * Any method which overrides this method must call super.stopParser() or provide a functionally equivalent
     * implementation.
     */
    @Override
    public void stopParser()
    {
        super.stopParser();

        // Set before the queues are shut down, so a queuePage call still running stops at the next
        // page it sees.
        m_stopParserRequested = true;

        if (this.m_pageQueue != null)
        {
            this.m_pageQueue.forceShutdown();
        }

        if (m_xifPageQueue != null)
        {
            m_xifPageQueue.forceShutdown();
        }

        // Leaves m_translators null, so a later joinOnTranslators has nothing to wait for.
        stopTranslators();

        ((ParserXdcAdapter) this.m_thisComponent).setParserHasFinished(true);
    }

    public ResourceRegistry getMetaResourceHandler()
    {
        return this.m_resourceHandler;
    }

    public MetaColorHandler getMetaColorHandler()
    {
        return this.m_colorHandler;
    }

    public MfctSession getMfctSession()
    {
        return this.m_job.getMfctSession();
    }

    /**
     * Refuses to build the parser unless the component part equals COMP, a digest computed over
     * the loaded license entries matches the stored value, and the license authenticator reports
     * the component as licensed. Every failure throws NoStackTraceException.
     */
    private final void setID(ComponentParm gp)
    {

        if (!COMP.equals(gp.getPart()))
        {
            throw new NoStackTraceException();
        }
        try
        {
            Object[] ol = LicenseLoader.getLicenseEntries();
            MessageDigest md = MessageDigest.getInstance("SHA");
            LicenseLoader.updateDigest(md, ComplianceConstants.DIGEST_KEY, -1);
            Object[] ob = (Object[]) ol[10];
            md.update((byte[]) ob[1]);
            LicenseLoader.updateDigest(md, ol, 10);
            if (!MessageDigest.isEqual(md.digest(), (byte[]) ob[2]))
            {
                throw new NoStackTraceException();
            }

            if (!D2eProcess.getLicenseAuthenticator().isComponentLicensed(COMP))
            {
                throw new NoStackTraceException();
            }
        }
        catch (NoSuchAlgorithmException noSuchAlgorithmException)
        {
            throw new NoStackTraceException(noSuchAlgorithmException.toString());
        }
    }

    ///////////////////////////////////////////////////////////
    ///////////////////////////////////
    // / Overrides of ICleanup methods
    ///////////////////////////////////

    @Override
    public void cleanUp()
    {
        this.m_jslManager = null;
        this.m_ioUtility = null;
        this.m_translators = null;
        this.m_directTranslator = null;
        this.m_parameters = null;
        this.m_inputFile = null;
        this.m_metaParserThread = null;
        this.m_pageCreator = null;
        this.m_resourceHandler = null;
        this.m_colorHandler = null;
        this.m_pageQueue = null;
        this.m_initialJdl = null;
        this.m_initialJde = null;
        this.m_logMessageTracker = null;
        this.m_xifFactory = null;
        this.lnkMetaTranslator = null;

        super.cleanUp();
    }

    /**
     * Determines the start page. The parser parameter value is used as the default and any start page set in the job
     * record (other than -1) takes precedence.
     * 
     * @return An int indicating the start page
     */
    public int getStartPage()
    {
        int startPage = this.m_parameters.getStartPage();

        // Example: a parameter value of 1 and a job-record value of -1 give 1. A job-record value
        // of 4 gives 4.
        if (this.m_job.getJobRecord().getStartPage() != -1)
        {
            startPage = m_job.getJobRecord().getStartPage();
        }

        return startPage;
    }

    /**
     * Determines the stop page. The parser parameter value is used as the default and any stop page set in the job
     * record (other than -1) takes precedence.
     * 
     * @return An int indicating the stop page
     */
    public int getStopPage()
    {
        int stopPage = m_parameters.getStopPage();

        // A result of 0 leaves queuePage with no upper page bound.
        if (m_job.getJobRecord().getStopPage() != -1)
        {
            stopPage = m_job.getJobRecord().getStopPage();
        }
        return stopPage;
    }

}
