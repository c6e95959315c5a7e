/*
 * Turns image input into pages for the engine: it opens each input file, detects the image type,
 * walks TIFF image file directories or reads one whole non-TIFF image, and builds an ImagePage per
 * page. parse() handles at most one page per call, and it shares counters and document flags that
 * the next call reads. Pages are translated either directly on the calling thread or by translator
 * threads fed from m_pageQueue. Results reach callers through getNextPage(), either from
 * m_xifPageQueue or from the m_savedXifEvents list. startParser() must run before parsing, and
 * performShutdownTasks() closes the queues and writes statistics.
 */
package com.selverix.d2e.transform.component.image.parser;

import com.selverix.d2e.transform.component.image.parser.DirectoryEntry.TiffConstants;
import com.selverix.d2e.transform.component.image.parser.DirectoryEntry.Entry;
import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.Job;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IIoStreamNameAvailable;
import com.selverix.d2e.io.IMultiStreamChangeListener;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.ParserMessageID;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.ParserAdapter;
import com.selverix.d2e.transform.common.TransformException;
import com.selverix.d2e.transform.common.parser.BaseParserMessages;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.image.parser.parm.ImageParserParm;
import com.selverix.d2e.util.StatsRecorder;
import com.selverix.d2e.util.color.ColorMap;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.BitmapImageWrapper;
import com.selverix.d2e.util.image.BmpImageWriter;
import com.selverix.d2e.util.image.ImageByteReader;
import com.selverix.d2e.util.image.ImageType;
import com.selverix.d2e.util.image.ImageWrapper;
import com.selverix.d2e.util.image.ImageWrapperI;
import com.selverix.d2e.util.image.ImageWrapperJ;
import com.selverix.d2e.util.queue.ObjectQueue;
import com.selverix.d2e.util.queue.QueueFactory;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.ParserXdcAdapter;
import com.selverix.framework.compliance.ComplianceConstants;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.exceptions.NoStackTraceException;
import com.selverix.framework.util.ICleanUp;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * the component for reading a Image file
 *
 */
public class ImageParser extends ParserAdapter implements ICleanUp, IMultiStreamChangeListener {
    /* Debug Contexts */
    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.component.image.parser.ImageParser");
    /**
     * Each method below logs through its own named debug context, so tracing can be switched on
     * per method; both createImagePage overloads share m_dcAddPage, and parseNewDocument,
     * parseTiff and parseNonTiff share m_dcParse.
     */
    private static final DebugContext m_dcProcessAsciiTag =
            Debug.getDC("com.selverix.d2e.transform.component.image.parser.ImageParser.processAsciiTag");
    private static final DebugContext m_dcProcessUnknownTag =
            Debug.getDC("com.selverix.d2e.transform.component.image.parser.ImageParser.processUnknownTag");
    private static final DebugContext m_dcProcessTag =
            Debug.getDC("com.selverix.d2e.transform.component.image.parser.ImageParser.processTag");
    private static final DebugContext m_dcParse = Debug.getDC("com.selverix.d2e.transform.component.image.parser.ImageParser.parse");
    private static final DebugContext m_dcGetNextPage =
            Debug.getDC("com.selverix.d2e.transform.component.image.parser.ImageParser.getNextPage");
    private static final DebugContext m_dcPerformShutdownTasks =
            Debug.getDC("com.selverix.d2e.transform.component.image.parser.ImageParser.performShutdownTasks");
    private static final DebugContext m_dcOpenInputFile =
            Debug.getDC("com.selverix.d2e.transform.component.image.parser.ImageParser.openInputFile");
    private static final DebugContext m_dcAddPage =
            Debug.getDC("com.selverix.d2e.transform.component.image.parser.ImageParser.addPage");
    private static final DebugContext m_dcAddOffsetsToPage =
            Debug.getDC("com.selverix.d2e.transform.component.image.parser.ImageParser.addOffsetsToPage");
    private static final DebugContext m_dcAddByteCountsToPage =
            Debug.getDC("com.selverix.d2e.transform.component.image.parser.ImageParser.addByteCountsToPage");
    private static final DebugContext m_dcStartParser =
            Debug.getDC("com.selverix.d2e.transform.component.image.parser.ImageParser.startParser");
    private static final DebugContext m_dcReadImagePage =
            Debug.getDC("com.selverix.d2e.transform.component.image.parser.ImageParser.readImagePage");
    private static final DebugContext m_dcCleanupParser =
            Debug.getDC("com.selverix.d2e.transform.component.image.parser.ImageParser.cleanupParser");
    private static final DebugContext m_dcCreateColorMap =
            Debug.getDC("com.selverix.d2e.transform.component.image.parser.ImageParser.createColorMap");

    private int m_filePageNum = 0; // absolute page number counted from begin of file
    /**
     * Package-visible; incremented by parseTiff and parseNonTiff when the first in-range page of a
     * document is built, and shown plus one in messages that report the document being worked on.
     */
    int m_documentNum = 0; // local document num
    private int m_documentPageNum = 0; // local page document number

    private boolean m_parseNewDocument; // check new header per input file
    private ArrayList m_savedXifEvents; // storing XifPage objects in memory until they are ready for the CR
    private int m_savedXifEventsIndex = 0; // index to next page to parse in m_savedXifEvents
    private int m_totalXifEvents = 0; // number of events added to m_savedXifEvents

    /**
     * When true, all pages form a single output document: createImagePage marks only the first
     * page created as new and marks a page as ending the document only once all input has ended.
     */
    private boolean m_mergeOutputDocs;
    /**
     * Cleared by the first createImagePage call, so under merging only that one page opens a
     * document.
     */
    private boolean m_creatingFirstPage;
    /**
     * Created by parseNewDocument for each TIFF header and reused for every directory of that
     * document; parseTiff reads its directory entries after each parse call.
     */
    IfdParser m_ifdParser;
    /**
     * Offset of the next TIFF image file directory; 0 ends the current document, and 0 read
     * straight from a header ends all input.
     */
    long m_nextIfd;
    private long m_startTime;
    private D2EInputStream m_input;

    private IoUtility m_ioUtil;
    /**
     * Exists only when translator threads are configured; pages are added with sequence numbers
     * totalAdded + 1, and a null page is added as the end marker.
     */
    private ObjectQueue m_pageQueue;
    private boolean m_addTextAsComments = true;
    private boolean m_addAsMetaElements = true;
    /**
     * Reader over the current input stream; openInputFile replaces it for each opened file and
     * readImagePage replaces it with a reader over the stream it is given.
     */
    private ImageByteReader m_record;
    private ImageParserParm m_parameters;
    private boolean m_newDocument = true;
    private boolean m_endDocument;
    /**
     * Running index handed to each ImagePage; a page takes one value, and opening or closing a
     * document skips one more each.
     */
    private int m_xifBinderIndex = 1;
    private ImageTranslatorThread[] m_translatorThreads;
    private ImagePageTranslator m_directTranslator;
    /**
     * Read by performShutdownTasks: true lets translator threads drain the page queue, false stops
     * them before they are joined.
     */
    private boolean m_letTranslatorsFinish = false;
    /**
     * True if the stopComponent operation was invoked
     */
    protected boolean m_stopComponentWasRequested = false;

    private ImageParserIoThread m_parserThread = null;
    /**
     * Resolved once in the constructor from the job record or parameters; a stop page of 0 means
     * no upper limit, and pages are numbered from 1 because m_filePageNum is incremented before
     * these checks.
     */
    private int m_startPage, m_stopPage;
    private ImageType m_imageType;
    /**
     * Set when no more images can be read; parse then pushes the end marker and shuts down instead
     * of reading pages.
     */
    private boolean m_endOfAllInput;
    /**
     * Reader for the current non-TIFF image, chosen by parseNewDocument from the detected type and
     * handed to each page as its source.
     */
    private ImageWrapper m_imageWrapper;

    /**
     * Number of entries in the input file list; above 1, files are opened one at a time in list
     * order.
     */
    private int m_fdInputCount = 0;
    /**
     * Index of the next list entry to open; openInputFile advances it after each open when the
     * list has more than one entry.
     */
    private int m_fdInputAt = 0;
    /**
     * Set by parse when a document ends and more list entries remain, so parseNewDocument opens
     * the next file before reading a header.
     */
    private boolean m_openAnotherInputFile = false;
    /**
     * Stream that was current before the latest multi-stream change; null until the first change,
     * which suppresses the end-of-stream checks in streamHasChanged.
     */
    private D2EInputStream m_oldStream = null;
    /**
     * Part name the component specification must carry for setID to accept it and the name the
     * licence check asks about.
     */
    private final static String COMP = "VTIFP";

    /**
     * constructs the main component for the CR
     *
     * @param xdc    xdl component decription
     * @param name   component ID
     * @param job    D2E Job
     * @param parms  vbn of Component parameters
     * @param mySpec Component Specification
     *
     * @throws Exception
     */

    /* Constructors ............................... */
    public ImageParser(IXdcComponent xdc, String name, Job job, ImageParserParm parms, ComponentParm mySpec) throws Exception {

        // The superclass must be built first; setID then checks the specification and licence and
        // throws before any parser state is set up.
        super(xdc, name, job, parms, mySpec);
        setID(mySpec);
        m_newDocument = true;
        m_endDocument = false;
        m_creatingFirstPage = true;
        m_mergeOutputDocs = parms.getMergeOutputDocuments();
        m_parameters = parms;
        m_parseNewDocument = true;
        m_endOfAllInput = false;
        // Start and stop pages are resolved once here, so later changes to the job record or
        // parameters do not affect this parser.
        m_startPage = getStartPage();
        m_stopPage = getStopPage();
        m_ioUtil = m_job.getIOUtility();

        m_addTextAsComments = m_parameters.getAsciiDataComments();

        m_addAsMetaElements = m_parameters.getEntriesAsMetaData();

        // Both counts come from the tuning parameters; they decide which queues exist and, in
        // startParser, which threads run.
        int translatorThreads = m_parameters.getTuning().getTranslatorCount();
        int ioThreads = m_parameters.getTuning().getIOThreadCount();

        /*
         * Always run IO in separate thread (as far as i know)
         * if Translator threads are specified.
         */
        if (ioThreads == 0 && translatorThreads > 0) {
            ioThreads = 1;
        }

        // The page queue is needed only for translator threads; without them the count becomes 1
        // so the XifBinder queue below is built for a single source of pages.
        if (translatorThreads > 0) {
            m_pageQueue = QueueFactory.getFifoQueue("ImageParser-PageQueue", m_parameters.getTuning().getInputQueueSize(), 1,
                                                    translatorThreads);
        } else {
            translatorThreads = 1;
        }

        // With an IO thread, translated pages go to a sequential queue read by getNextPage;
        // without one, getNextPage drives parse itself and pages collect in the m_savedXifEvents
        // list.
        if (ioThreads > 0) {
            m_xifPageQueue = QueueFactory.getSequentialQueue("ImageParser-XifBinderQueue", m_parameters.getTuning()
                                                                                                       .getOutputQueueSize(),
                                                             translatorThreads, 1);
        } else {
            m_savedXifEvents = new ArrayList();
            m_savedXifEventsIndex = 0;
        }

        m_fdInputAt = 0;
        m_fdInputCount = 0;
    }

    /**
     * construct a component that needs no input or output file reference (uses the default...)
     */
    public ImageParser(Job job, ComponentParm mySpec, ImageParserParm parms) throws Exception {
        // Sets up only what readImagePage and createImagePage read; queues, the IO utility, input
        // stream and page limits stay unset, so the threaded parse path is not prepared by this
        // constructor.
        super((IXdcComponent) null, null, job, parms, mySpec);
        m_parameters = parms;
        m_addTextAsComments = parms.getAsciiDataComments();
        m_addAsMetaElements = parms.getEntriesAsMetaData();
        m_creatingFirstPage = true;
        m_mergeOutputDocs = parms.getMergeOutputDocuments();
        setID(mySpec);
        m_endOfAllInput = false;
        m_fdInputAt = 0;
        m_fdInputCount = 0;

    }

    /**
     * Create the thread that will handle the parsing job.
     */
    public void startParser() {
        final DebugContext dc = m_dcStartParser;
        // Start time for the elapsed time that writeStats records.
        m_startTime = System.currentTimeMillis();

        String errDetails = null;

        try {
            // The input must be open before any thread starts, because the IO thread and parse
            // read m_record and m_input straight away.
            openInputFile();
            int translatorCount = m_parameters.getTuning().getTranslatorCount();
            /*
             * if there are no Translation Threads, we will perform the Translation directly on the AdapterThread
             * while parsing pages.
             */
            if (translatorCount <= 0) {
                // With no translator threads, one translator runs on the parsing thread and
                // translates each page as soon as it is built.
                m_directTranslator = new ImagePageTranslator(this, "IMAGETranslator" + " direct", m_job);
            } else {
                if (translatorCount > 0) {
                    // Each translator thread gets its own translator, consumes m_pageQueue, and
                    // has its metrics registered under its thread name before it starts.
                    m_translatorThreads = new ImageTranslatorThread[translatorCount];

                    for (int i = 0; i < translatorCount; i++) {
                        String name = "TranslatorThread-" + (i + 1);
                        ImagePageTranslator translator = new ImagePageTranslator(this, name, m_job);
                        m_translatorThreads[i] = new ImageTranslatorThread(translator, m_pageQueue, name, m_job,
                                m_messageHandler, m_thisComponent);
                        m_metrics.addThreadMetrics((m_translatorThreads[i].getThreadMetrics()).setSubComponentName(name));
                        m_translatorThreads[i].start();
                    }
                }
            }

            // Mirrors the constructor: translator threads always imply an IO thread, and so does
            // any nonzero IO count; otherwise getNextPage calls parse on the caller's thread.
            int ioThreads = m_parameters.getTuning().getIOThreadCount();
            if (translatorCount > 0 || ioThreads != 0) {
                m_parserThread = new ImageParserIoThread(this);
                m_metrics.addThreadMetrics(m_parserThread.getThreadMetrics().setSubComponentName("IOThread"));
                m_parserThread.start();
            }
        } catch (Exception e) {
            // Any failure while opening or starting is reported as a component error, after which
            // translators are stopped and shutdown tasks run, so no thread is left waiting.
            dc.exception(e);

            // The message format depends on whether the classic message format is active; both
            // variants carry the full exception text.
            errDetails =
                    (ClassicFormatCheck.isClassicFormat() ? MessageLocalizer.getInstance().formatBriefMessage((new Message(ParserMessageID.PARSER_EXCEPTION,
                                    new Object[] { ExceptionUtil.getFullString(e) }))) : BaseParserMessages.formatParserException(ExceptionUtil
                                    .getFullString(e), "ImageParser"));
            m_parserHasErrored = true;
            m_job.handleComponentError(m_thisComponent, errDetails, e);
            shutdownByParsingError();
        }
    }

    /**
     * Read a single image page from the input stream. Read at pageNum page number.
     *
     * @param stream
     * @param pageNum
     */
    public ImagePage readImagePage(InputStream stream, int pageNum) throws SelverixException {
        final DebugContext dc = m_dcReadImagePage;
        // Works on a fresh reader over the given stream and its own IfdParser, so the reading
        // position of the main parse is not used; m_record itself is replaced, however.
        m_record = new ImageByteReader(stream);

        long nextIfd;
        // Reads the first directory offset, then parses one directory per loop pass; for example,
        // pageNum 3 parses three directories and the page is built from the third.
        nextIfd = m_record.readIfdOffset();
        IfdParser ifdParser = new IfdParser();
        try {
            for (int i = 0; i < pageNum; i++) {
                nextIfd = ifdParser.parse(nextIfd, m_record);
                // break if there are no more Pages to parse
                if (nextIfd == -1) {
                    // A return of -1 before the requested page is reached is turned into an error
                    // naming the page, and it is wrapped below as a failure to find the page.
                    throw new Exception("Page number: " + pageNum + " is past the end of the input");
                }
            }
        } catch (Exception e) {
            dc.exception(e);
            throw new SelverixException(e, "Error finding Image Page");
        }
        // Builds the page with file, document and document page numbers all 0, but still advances
        // m_xifBinderIndex and the first-page and new-document flags like any other page.
        return createImagePage(ifdParser.getDirectoryEntries(), 0, 0, 0);

    }

    /**
     * Parser method for processing input components list of parameters
     *
     * @return true if everything is cool!
     */
    public boolean parse() {
        final DebugContext dc = m_dcParse;
        boolean result = true;
        String errDetails = null;

        // Each call reads a new header when one is due, handles one TIFF directory or one non-TIFF
        // image, or finishes the input, then prepares the flags for the next call; false tells the
        // caller to stop.
        if (dc.isEnabled(5)) {
            dc.log(5, ">> Document: " + m_input.getLocationName());
        }
        try {
            /*
             * if the stopPage was set and smaller than the startPage, give a exception!
             */
            if (m_stopPage != 0 && m_stopPage < m_startPage) {
                JobMessages.issueNoPagesToParse(m_messageHandler, m_componentParm.getName(), m_startPage, m_stopPage, "unknown",
                                                m_input.getLocationName());
                result = false;
                shutdownByParsingError();
                return result;
            }

            // Set at construction and after every document end, so the first call and each call
            // after a document ends read a header first.
            if (m_parseNewDocument) {
                result = parseNewDocument();
                if (!result) {
                    return result;
                }
            }

            // A TIFF page is read only while a directory offset remains; after the last directory
            // m_nextIfd is 0 and this branch is skipped until the next header.
            if (!m_endOfAllInput && m_imageType != null && m_nextIfd != 0 && m_imageType.equals(ImageType.TIFF)) {
                result = parseTiff();
                if (!result) {
                    return result;
                }

            } else if (!m_endOfAllInput && m_imageType != null && !m_imageType.equals(ImageType.TIFF)) {
                // A non-TIFF image is one page, so parseNonTiff is entered once per header.
                result = parseNonTiff();
                if (!result) {
                    return result;
                }
            } else if (m_endOfAllInput) {
                /*
                 * The m_record should be an EndOfStream unknownImage has been detected.
                 */
                if (!m_record.isEndOfStream()) {
                    String suffixStr = " document name " + m_input.getLocationName();
                    ImageParserMessages.issueUnknownImageFormat(m_messageHandler, m_filePageNum, m_documentNum + 1,
                                                                m_documentPageNum, suffixStr);

                }
                // An end marker is pushed through whichever route pages take, so downstream knows
                // no more pages follow: the XifBinder queue is closed, a null is appended to the
                // saved list, or a null page is queued for the translator threads.
                result = false; // should break the outer-loop !
                /*
                 * notify last xif element to close document.
                 */
                if (m_directTranslator != null) {
                    if (m_xifPageQueue != null) {
                        m_xifPageQueue.finishedAdding(m_xifPageQueue.getTotalAdded());
                    } else {
                        m_totalXifEvents++;
                        m_savedXifEvents.add(null);
                    }
                } else {
                    m_pageQueue.add(null, m_pageQueue.getTotalAdded() + 1);
                }
                // Translators are allowed to finish the pages already queued before they are
                // joined.
                m_letTranslatorsFinish = true;
                performShutdownTasks();
            }
            // After a document ends, the next call reads a new header at the current position, or
            // in the next listed file when more remain; for example, with 3 files and m_fdInputAt
            // at 1, the next file is opened.
            if (m_endDocument) {
                // Done parsing this document, parse new document done for new position in stream
                m_endDocument = false;
                m_newDocument = true;
                m_parseNewDocument = true; // new Document has to be parsed
                if (m_fdInputCount > 1 && m_fdInputAt < m_fdInputCount) {
                    m_openAnotherInputFile = true;
                } else {
                    m_openAnotherInputFile = false;
                }
                // Data left over after a document, while input is not yet finished, is reported as
                // an unknown image format.
                if (!m_endOfAllInput) {
                    if (!m_record.isEndOfStream()) {
                        String suffixStr = " document name " + m_input.getLocationName();
                        ImageParserMessages.issueUnknownImageFormat(m_messageHandler, m_filePageNum, m_documentNum + 1,
                                                                    m_documentPageNum, suffixStr);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is reported with the file page, the document number and the document
            // page (both shown one higher) and, when the stream can name itself, its location;
            // parsing then stops.
            dc.exception(e);
            errDetails =
                    (ClassicFormatCheck.isClassicFormat() ? MessageLocalizer.getInstance()
                                                                            .formatBriefMessage((new Message(ParserMessageID.PARSER_EXCEPTION,
                                                                                            new Object[] { ExceptionUtil
                                                                                                                   .getFullString(e) }))) : BaseParserMessages.formatParserException(ExceptionUtil.getFullString(e),
                            (new StringBuffer("ImageParser filePageNumber ")
                            .append(m_filePageNum).append(" documentNumber ").append(m_documentNum + 1).append(" documentPageNumber ")
                            .append(m_documentPageNum + 1).append(m_input instanceof IIoStreamNameAvailable ? (" document name " + m_input
                                    .getLocationName()) : "").toString())));
            m_job.handleComponentError(m_thisComponent, errDetails, e);
            shutdownByParsingError();
            return false;
        }
        return result;
    }// end of parse

    /**
     * Stops translators without letting them drain, stops the parser, then closes queues and
     * writes statistics; callers return false right after it.
     */
    private final void shutdownByParsingError() {
        m_letTranslatorsFinish = false;
        stopParser();
        performShutdownTasks();
    }

    /**
     * Create the page that the translator passes to the CR.
     *
     * @param entries         directory entries of the page
     * @param filePageNum     page number counted from the beginning of the file
     * @param documentPageNum page number within the current document
     * @param documentNum     number of the current document
     *
     * @return page
     * @exception SelverixException if a directory entry cannot be processed
     */
    private final ImagePage createImagePage(Entry[] entries, int filePageNum, int documentPageNum, int documentNum)
            throws SelverixException {
        final DebugContext dc = m_dcAddPage;
        dc.entry();

        // Takes the next binder index and names the page after the input location when the stream
        // can report one.
        ImagePage imagePage = new ImagePage(m_xifBinderIndex++, m_job, m_parameters);
        if (m_input instanceof IIoStreamNameAvailable) {
            imagePage.setName(" document name " + m_input.getLocationName());
        }
        // Each directory entry is routed by its type code: 0 is kept only as meta data, 2 is read
        // as text, and all other types are applied as page settings.
        for (int i = 0; i < entries.length; i++) {
            Entry entry = entries[i];
            switch (entry.getType()) {
                case 0:
                    processUnknownTag(entry, imagePage);
                    break;
                case 2:
                    processAsciiTag(entry, imagePage);
                    break;
                default:
                    processTag(entry, imagePage);
                    break;
            }
        }
        // Page size and image position come from the parameters, not from the image, and are set
        // after the entries so they are the same for every page.
        imagePage.setOffsetX(m_parameters.getPageWidth());
        imagePage.setOffsetY(m_parameters.getPageHeight());
        imagePage.setCropX(m_parameters.getImagePositionX());
        imagePage.setCropY(m_parameters.getImagePositionY());

        // Add the image data of each strip.
        int stripCount = imagePage.getStripCount();
        // Strip offsets and byte counts were collected from the entries above, so entry processing
        // must come first; each strip is then read and attached in order.
        for (int i = 0; i < stripCount; i++) {
            if (dc.isEnabled(9)) {
                dc.log(9, "Seeking to Image Data at: " + imagePage.getStripOffset(i));
            }
            long stripByteCount = imagePage.getStripByteCount(i);
            // A negative byte count, or one above Integer.MAX_VALUE, is rejected before the int
            // cast in seek could turn it into a wrong length.
            if (stripByteCount < 0 || stripByteCount > Integer.MAX_VALUE) {
                throw new SelverixException(null, "Invalid strip byte count in IMAGE file: " + stripByteCount);
            }
            m_record.seek((int) imagePage.getStripOffset(i), (int) stripByteCount);
            byte[] imageData = m_record.readBytes();
            if (dc.isEnabled(9)) {
                dc.log(9, "reading " + imageData.length + " bytes of Image Data");
            }
            imagePage.addStripData(imageData);
        }
        boolean isEndDoc, isNewDoc;
        // Without merging, the page takes the current document flags; with merging, only the first
        // page created opens the document and only a page built after all input ended closes it.
        isEndDoc = m_mergeOutputDocs ? m_endOfAllInput : m_endDocument;
        isNewDoc = m_mergeOutputDocs ? m_creatingFirstPage : m_newDocument;
        if (m_creatingFirstPage) {
            m_creatingFirstPage = false;
        }
        // Worked example: with the index at 1, a single-page document without merging gets page
        // index 1, and the counter moves to 2, then 3 for the new document, then 4 for its end.
        if (isNewDoc) {
            m_xifBinderIndex++;
        }
        imagePage.setNewDocument(isNewDoc);

        if (isEndDoc) {
            m_xifBinderIndex++;
        }
        imagePage.setEndDocument(isEndDoc);
        imagePage.setDocumentPageNumber(documentPageNum);
        imagePage.setFilePageNumber(filePageNum);
        imagePage.setDocumentNumber(documentNum);
        // Cleared so later pages of the same document are not marked new; parse sets it again when
        // a document ends.
        m_newDocument = false;
        imagePage.setValidateData(m_parameters.getForceImageValidation());
        dc.exit();
        return imagePage;
    }

    /**
     * Builds a page for a non-TIFF image whose data is held by m_imageWrapper; it returns null for
     * TIFF, for null, and for any type outside the four handled, and otherwise keeps the same
     * numbering and flag rules as the directory-entry overload.
     */
    private final ImagePage createImagePage(ImageType imageType, int filePageNum, int documentPageNum, int documentNum)
            throws SelverixException {
        final DebugContext dc = m_dcAddPage;
        dc.entry();

        ImagePage imagePage = null;
        if (imageType != null && !imageType.equals(ImageType.TIFF)) {
            if ((imageType.equals(ImageType.BMP) || imageType.equals(ImageType.BITMAP) || imageType.equals(ImageType.TYPE_I) || imageType
                    .equals(ImageType.TYPE_J))) {
                imagePage = new ImagePage(m_xifBinderIndex++, m_job, m_parameters);
                if (m_input instanceof IIoStreamNameAvailable) {
                    imagePage.setName(" document name " + m_input.getLocationName());
                }
                // The page reads its pixels from the wrapper filled by parseNonTiff, so the
                // wrapper must have read the image before this call.
                imagePage.setSource(m_imageWrapper);

                imagePage.setOffsetX(m_parameters.getPageWidth());
                imagePage.setOffsetY(m_parameters.getPageHeight());
                imagePage.setCropX(m_parameters.getImagePositionX());
                imagePage.setCropY(m_parameters.getImagePositionY());

                boolean isEndDoc, isNewDoc;
                isEndDoc = m_mergeOutputDocs ? m_endOfAllInput : m_endDocument;
                isNewDoc = m_mergeOutputDocs ? m_creatingFirstPage : m_newDocument;
                if (m_creatingFirstPage) {
                    m_creatingFirstPage = false;
                }
                if (isNewDoc) {
                    m_xifBinderIndex++;
                }
                imagePage.setNewDocument(isNewDoc);

                if (isEndDoc) {
                    m_xifBinderIndex++;
                }
                imagePage.setEndDocument(isEndDoc);
                imagePage.setDocumentPageNumber(documentPageNum);
                imagePage.setFilePageNumber(filePageNum);
                imagePage.setDocumentNumber(documentNum);
                m_newDocument = false;
                imagePage.setValidateData(m_parameters.getForceImageValidation());

                dc.exit();
            }
        }

        return imagePage;
    }

    /**
     * Applies a directory entry that is neither ASCII nor of unknown type to the page.
     *
     * @param entry
     * @param imagePage
     *
     * @throws SelverixException
     */
    private final void processTag(Entry entry, ImagePage imagePage) throws SelverixException {
        final DebugContext dc = m_dcProcessTag;

        // The value field holds either the value itself or a file offset to it; entry length is
        // the number of values, which later cases use as a count.
        long value = entry.getValueOffset();
        int numBytes = (int) entry.getLength();
        // For a short type with fewer than 3 values, a value above 0xffff is shifted right by 16
        // so only its upper half remains; for example, 0x00020000 becomes 2.
        if (entry.getType() == 3 && entry.getLength() < 3) {
            if (value > 0xffff) {
                long shiftedValue = value;
                shiftedValue = shiftedValue >> 16;
                if (m_dcProcessTag.isEnabled(1)) {
                    dc.log(1, "Value for TYPE_SHORT too big: [" + value + "] shifting >> 16 to get [" + shiftedValue
                            + "]");
                }
                value = shiftedValue;
            }
        } else if (entry.getType() == 1) {
            if (value > 0xff) {
                long shiftedValue = value;
                shiftedValue = shiftedValue >> 31;
                if (m_dcProcessTag.isEnabled(1)) {
                    dc.log(1, "Value for TYPE_BYTE too big: [" + value + "] shifting >> 31 to get [" + shiftedValue
                            + "]");
                }
                value = shiftedValue;
            }
        }
        try {

            // Meta data is added before validation, so an entry that fails validation is still
            // recorded on the page before the error is raised.
            if (m_addAsMetaElements) {
                imagePage.addMetaEntry(entry);
            }

            if (dc.isEnabled(9)) {
                dc.log(9, "Tag --->" + entry.getTag());
                dc.log(9, "value --->" + value);
            }

            // The exception is thrown inside the try block, so it reaches the caller wrapped as an
            // error processing a tag.
            SelverixException tagException = validateTagValue(entry.getTag(), value);
            if (tagException != null) {
                throw tagException;
            }

            // Tags are matched by number, and every case is handled by the setter or helper it
            // calls; tags not listed only contribute meta data.
            switch (entry.getTag()) {
                case 256:
                    imagePage.setImageWidth((int) value);
                    break;
                case 257:
                    imagePage.setImageHeight((int) value);
                    break;
                case 258:
                    /*
                     * if TYPE_SHORT and there are more than two values, they might be different.
                     * We don't handle this case.
                     */
                    if (entry.getType() == 3 && numBytes > 2) {
                        m_record.seek(value, checkedSize(numBytes, 2));
                        int firstBitsPerSample = m_record.readUnsignedShort(0);
                        boolean areEqual = true;
                        for (int j = 1; j < numBytes; j++) {
                            if (firstBitsPerSample != m_record.readUnsignedShort(2 * j)) {
                                areEqual = false;
                            }
                        }
                        if (areEqual) {
                            imagePage.setBitsPerSample(firstBitsPerSample);
                        }
                    } else {
                        imagePage.setBitsPerSample((int) value);
                    }
                    break;
                case 259:
                    // Entries are applied in directory order, so a photometric interpretation
                    // entry that follows compression 4 replaces the 0 set here.
                    imagePage.setCompression((int) value);
                    // CCITT Group 4 compression implies photometric interpretation 0
                    if ((int) value == 4) {
                        imagePage.setPhotometricInterpretation(0);
                    }
                    break;
                case 262:
                    imagePage.setPhotometricInterpretation((int) value);
                    break;
                case 266:
                    imagePage.setFillOrder((int) value);
                    break;
                case 273:
                    // Strip offsets and byte counts are stored on the page and read back by
                    // createImagePage, which pairs them by strip index.
                    addOffsetsToPage(imagePage, entry);
                    break;
                case 274:
                    imagePage.setOrientation((int) value);
                    break;
                case 277:
                    imagePage.setSamplesPerPixel((int) value);
                    break;
                case 278:
                    imagePage.setRowsPerStripHint(value);
                    break;
                case 279:
                    addByteCountsToPage(imagePage, entry);
                    break;
                case 282:
                    // Resolution is stored as two unsigned 4-byte integers at the offset; their
                    // integer quotient is used, for example 300 and 1 give 300, and 720 and 7 give
                    // 102.
                    m_record.seek(value, 2 * 4);
                    imagePage.setResolutionX((int) (m_record.readUnsignedInt(0) / m_record.readUnsignedInt(4)));
                    break;
                case 283:
                    m_record.seek(value, 2 * 4);
                    imagePage.setResolutionY((int) (m_record.readUnsignedInt(0) / m_record.readUnsignedInt(4)));
                    break;
                case 292:
                    imagePage.setCcittOptions((int) value);
                    break;
                case 293:
                    imagePage.setCcittOptions((int) value);
                    break;
                case 296:
                    imagePage.setResolutionUnit((int) value);
                    break;
                case 317:
                    imagePage.setPredictor(value);
                    break;
                case 320:
                    // The byte size comes from the entry type and count, for example 768 short
                    // values give 1536 bytes, which createColorMap converts to 768 one-byte
                    // values.
                    int byteSize = getNumBytes(entry);
                    m_record.seek((int) value, byteSize);
                    byte[] colorMapData = m_record.readBytes();
                    createColorMap(imagePage, colorMapData);
                    break;
                case 347:
                    // The table is read as raw bytes of the entry's length and stored unchanged on
                    // the page.
                    m_record.seek(value, checkedSize(entry.getLength(), 1));
                    byte[] jpegTables = m_record.readBytes();
                    imagePage.setJpegTables(jpegTables);
                    break;
                default:
                    break;
            }
            if (m_dcProcessTag.isEnabled(1)) {
                dc.log(1, entry.getName() + " [" + entry.getValueOffset() + "]");
            }
        } catch (Exception e) {
            dc.exception(e);
            throw new SelverixException(e, "Error Processing Tag");
        }
    }

    /**
     * Applies an ASCII directory entry to the page.
     *
     * @param entry
     * @param imagePage
     *
     * @throws SelverixException
     */
    private final void processAsciiTag(Entry entry, ImagePage imagePage) throws SelverixException {
        final DebugContext dc = m_dcProcessAsciiTag;
        try {
            // Two text tags set page properties as well as optional comments; any other text tag
            // is read only when it is wanted as a comment or as meta data.
            switch (entry.getTag()) {
                case 269:
                    // checkedSize rejects a negative length or one beyond int range before the
                    // seek; the bytes are kept on the entry and also read as the page title.
                    m_record.seek(entry.getValueOffset(), checkedSize(entry.getLength(), 1));
                    entry.setData(m_record.readBytes());
                    String pageName = m_record.readString((int) entry.getLength());
                    imagePage.setPageTitle(pageName);
                    if (m_addTextAsComments) {
                        StringBuffer comment = new StringBuffer(entry.getName());
                        comment.append('=').append(pageName);
                        imagePage.addComment(comment.toString());
                    }
                    break;
                case 285:
                    m_record.seek(entry.getValueOffset(), checkedSize(entry.getLength(), 1));
                    entry.setData(m_record.readBytes());
                    String imageDescription = m_record.readString((int) entry.getLength());
                    imagePage.setName(imageDescription);
                    if (m_addTextAsComments) {
                        StringBuffer comment = new StringBuffer(entry.getName());
                        comment.append('=').append(imageDescription);
                        imagePage.addComment(comment.toString());
                    }
                    break;
                default:
                    /*
                     * Reading the value is only needed if it is added as a comment or as meta data.
                     */
                    if (m_addTextAsComments || m_addAsMetaElements) {

                        m_record.seek(entry.getValueOffset(), checkedSize(entry.getLength(), 1));

                        // The raw bytes are stored on the entry before it is added, so the meta
                        // data carries the text value.
                        if (m_addAsMetaElements) {
                            entry.setData(m_record.readBytes());
                            imagePage.addMetaEntry(entry);
                            if (m_dcProcessAsciiTag.isEnabled(5)) {
                                dc.log(5, "adding entry to meta data: " + entry.describe());
                            }
                        }

                        // Comments take the form name=value built from the entry name and the text
                        // read at the same position.
                        if (m_addTextAsComments) {
                            StringBuffer comment = new StringBuffer(entry.getName());
                            comment.append('=').append(m_record.readString((int) entry.getLength()));
                            imagePage.addComment(comment.toString());
                            if (m_dcProcessAsciiTag.isEnabled(5)) {
                                dc.log(5, "adding entry to comments: " + comment.toString());
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            dc.exception(e);
            throw new SelverixException(e, "error parsing ASCII Tag");
        }
    }

    /**
     * Adds a directory entry of unknown type to the page as meta data.
     *
     * @param entry
     * @param imagePage
     *
     * @throws SelverixException
     */
    private final void processUnknownTag(Entry entry, ImagePage imagePage) throws SelverixException {
        final DebugContext dc = m_dcProcessUnknownTag;
        // Entries of type 0 carry no value this class can read, so they are kept only when entries
        // are wanted as meta data and are otherwise dropped.
        if (m_addAsMetaElements) {
            if (dc.isEnabled(5)) {
                dc.log(5, entry.describe());
            }
            imagePage.addMetaEntry(entry);
        }
    }

    /**
     * getNumBytes - get the number of bytes associated with a directory entry
     *
     * @param entry entry
     */
    private final int getNumBytes(Entry entry) {
        // Multiplies the value count by a unit size chosen from the type code: 1 byte for types 1
        // and 2, 2 for type 3, 4 for type 4 and 8 for type 5.
        int size = 0;
        long length = entry.getLength();

        int unitSize = 0;
        if (entry.getType() == 1) {
            unitSize = 1;
        } else if (entry.getType() == 2) {
            unitSize = 1;
        } else if (entry.getType() == 3) {
            unitSize = 2;
        } else if (entry.getType() == 4) {
            unitSize = 4;
        } else if (entry.getType() == 5) {
            unitSize = 8;
        }

        // An unknown type (unit 0), a negative count or a product beyond int range gives 0, for
        // example 2^30 four-byte values.
        if (length >= 0 && length * unitSize <= Integer.MAX_VALUE) {
            size = (int) (length * unitSize);
        } else {
            size = 0;
        }
        return size;
    }

    /**
     * Returns count * unitSize as the byte length of an entry's data.
     *
     * @param count    number of values of the entry
     * @param unitSize size of a single value in bytes
     * @throws IOException if the byte length is negative or does not fit into an int
     */
    private static int checkedSize(long count, int unitSize) throws IOException {
        // Comparing against Integer.MAX_VALUE divided by the unit size avoids overflowing the
        // multiplication; for example, with unit 4, counts above 536870911 are rejected.
        if (count < 0 || count > Integer.MAX_VALUE / unitSize) {
            throw new IOException("Invalid entry count in IMAGE file: " + count);
        }
        // The cast applies to count before the multiplication, which cannot overflow because of
        // the bound checked above.
        return (int) count * unitSize;
    }

    /**
     * Converts a color map of 16 bit values into an 8 bit RGB color map and sets it on the page.
     *
     * @param imagePage
     * @param colorMap
     */
    private final void createColorMap(ImagePage imagePage, byte[] colorMap) throws IOException {
        final DebugContext dc = m_dcCreateColorMap;
        dc.entry();

        /**
         * @todo this if is only for testing. Remove it when we know things work.
         */
        int testImages = 0;
        int inverseTest = 0;
        if (testImages == 0) {
            int colorValue;
            // Each pair of bytes in the input is one 16-bit value, so the result has half as many
            // bytes.
            byte[] tempColorData = new byte[colorMap.length / 2];

            for (int i = 0; i < colorMap.length; i = i + 2) {
                // The pair is combined in the byte order of the reader's file, so the same table
                // gives the same colors in either byte order.
                if (m_record.byteOrder == ImageByteReader.LITTLE_ENDIAN) {
                    colorValue = ((colorMap[i + 1] & 0xff) << 8) + ((colorMap[i + 0] & 0xff));
                } else {
                    colorValue = ((colorMap[i + 0] & 0xff) << 8) + ((colorMap[i + 1] & 0xff));
                }
                // Scales 0..65535 down to 0..255 with integer division, for example 65535 gives
                // 255 and 32768 gives 127.
                tempColorData[i / 2] = (byte) (colorValue * 255 / 65535);
                if (dc.isEnabled(9)) {
                    dc.log(9, "-------- " + i + " ----------");
                    dc.log(9, "valuePerColorComponent--->" + colorValue);
                    dc.log(9, "oneByteColorTable[i]--->" + (tempColorData[i / 2] & 0xff));
                }
            }
            // The input holds all red values, then all green, then all blue; elementSize is the
            // number of colors, for example 2 for a 6-byte table.
            int elementSize = tempColorData.length / 3;
            byte[] correctOrder = new byte[tempColorData.length];

            /*
             * Change the order from Rrr..RGGg..gBbb..b to RGBRGBRGB...RGB
             */
            for (int i = 0; i < tempColorData.length; i += 3) {
                // Worked example with two colors: R0 R1 G0 G1 B0 B1 becomes R0 G0 B0 R1 G1 B1,
                // taking element i/3 from each of the three blocks.
                correctOrder[i + 0] = tempColorData[i / 3];
                correctOrder[i + 1] = tempColorData[elementSize + i / 3];
                correctOrder[i + 2] = tempColorData[2 * elementSize + i / 3];
            }
            imagePage.setColorMap(new ColorMap(correctOrder));
        } else if (testImages != 0 && colorMap.length == 12) {
            byte[] specialData = null;
            if (inverseTest != 0) {
                specialData = new byte[] { (byte) 0xff, (byte) 0xff, (byte) 0xff, 0, 0, 0 };
            } else {
                specialData = new byte[] { 0, 0, 0, (byte) 0xff, (byte) 0xff, (byte) 0xff };
            }
            imagePage.setColorMap(new ColorMap(specialData));
        }

        dc.exit();
    }

    /**
     * Sends a translated page toward getNextPage: with a queue, null events are dropped and the
     * sequence number orders them; without one, every event, null included, is appended to the
     * saved list, where null acts as an end marker.
     */
    protected void queueXifEvent(XifBinder xifEvent, int nextForSequencing) {
        if (m_xifPageQueue != null) {
            if (xifEvent != null) {
                m_xifPageQueue.add(xifEvent, nextForSequencing);
            }
        } else {
            m_totalXifEvents++;
            m_savedXifEvents.add(xifEvent);
        }
    }

    /**
     * Closes the input file.
     */
    public void cleanupParser() {
        final DebugContext dc = m_dcCleanupParser;
        // A failure to close is only logged; m_input is cleared either way, so a second call does
        // nothing.
        try {
            if (m_input != null) {
                m_input.close();
            }
        } catch (IOException e) {
            dc.exception(e);
        }
        m_input = null;
    }

    /**
     * get the next XifBinder from the queue
     *
     * @return xifBinder if available or null
     */
    public XifBinder getNextPage() {
        final DebugContext dc = m_dcGetNextPage;

        dc.entry();
        XifBinder xifPage = null;

        try {
            // The saved-list route serves the case without an IO thread, where the caller's thread
            // does both reading and translating.
            if (m_xifPageQueue == null) {
                /*
                 * If there is no queue, there were no translators and this thread was used in both
                 * IO and translation roles. Get next page by stepping through the m_savedXifEvents
                 * list.
                 */
                if (dc.isEnabled(9)) {
                    dc.log(9, "XifPageQueue=null");
                }
                // Calls parse until at least one unread event is in the list or parse returns
                // false; one parse call can add zero, one or several events.
                while (m_savedXifEvents.size() <= m_savedXifEventsIndex) {
                    if (dc.isEnabled(9)) {
                        dc.log(9, "SavedXifEventsSize=" + m_savedXifEvents.size() + " , SaveXifEventsIndex="
                                + m_savedXifEventsIndex);
                        dc.log(5, "Calling parseNextPage()...");
                    }
                    if (parse()) {
                        if (dc.isEnabled(9)) {
                            dc.log(9, " finish parseNextPage() !");
                        }
                    } else {
                        if (dc.isEnabled(9)) {
                            dc.log(9, " parseNextPage()  failed !");
                        }
                        // When parse fails or input ends, the loop stops, and null is returned if
                        // nothing was queued.
                        break;
                    }
                }
                // The event is taken by index rather than removed, so earlier entries stay in the
                // list until it is fully read.
                if (m_savedXifEvents.size() > m_savedXifEventsIndex) {
                    xifPage = (XifBinder) m_savedXifEvents.get(m_savedXifEventsIndex);
                    m_savedXifEventsIndex++;
                    // Once every saved event has been handed out, the list is emptied and the
                    // index reset, so the list does not keep growing over the whole run.
                    if (m_savedXifEvents.size() == m_savedXifEventsIndex) {
                        /*
                         * All pages have been removed from queue, so clear the queue
                         */
                        m_savedXifEventsIndex = 0;
                        m_savedXifEvents.clear();
                    }

                }
            } else {
                if (dc.isEnabled(9)) {
                    dc.log(9, "Removing a page from the XifPageQueue...");
                }
                // In queue mode the thread feeding the queue produces pages and this call only
                // takes the next one; exceptions below are logged and give a null result.
                xifPage = (XifBinder) m_xifPageQueue.removeNext();
                if (dc.isEnabled(9)) {
                    dc.log(9, "...done removing an xifEvent from the XifPageQqueue (xifEvent=" + xifPage);
                }
            }
        } catch (Exception e) {
            dc.exception(e);
        }
        return xifPage;
    }

    /**
     * Adds the strip offsets of the entry to the page.
     *
     * @param imagePage
     * @param entry
     *
     * @throws SelverixIOException
     * @throws IOException
     */
    private final void addOffsetsToPage(ImagePage imagePage, Entry entry) throws SelverixIOException, IOException {
        final DebugContext dc = m_dcAddOffsetsToPage;
        dc.entry();
        long count = entry.getLength();
        long offset = entry.getValueOffset();
        // If only one entry, add it to the page
        if (count == 1) {
            imagePage.addStripOffset(offset);
        } else {
            if (dc.isEnabled(9)) {
                dc.log(9, "Reading Strip Offsets Seeking to: " + offset);
            }
            if (dc.isEnabled(9)) {
                dc.log(9, "Reading Strip Offsets: " + (count * 4) + " bytes");
            }

            // checkedSize keeps count times 4 within int range before the seek.
            m_record.seek(offset, checkedSize(count, 4));
            for (int i = 0; i < count; i++) {
                imagePage.addStripOffset(m_record.readUnsignedInt(i * 4));
            }
        }
        dc.exit();
    }

    /**
     * Adds the strip byte counts of the entry to the page.
     *
     * @param imagePage
     * @param entry
     *
     * @throws SelverixIOException
     * @throws IOException
     */
    private final void addByteCountsToPage(ImagePage imagePage, Entry entry) throws SelverixIOException, IOException {
        final DebugContext dc = m_dcAddByteCountsToPage;
        dc.entry();
        long count = entry.getLength();

        long offset = entry.getValueOffset();

        // A single byte count is stored in the value field itself; more than one is read as a
        // table of unsigned 4-byte values at the offset, in the same way as strip offsets.
        if (count == 1) {
            imagePage.addStripByteCount(entry.getValueOffset());
        } else {

            if (dc.isEnabled(9)) {
                dc.log(9, "Reading Strip Byte Counts, Seeking to: " + offset);
            }

            if (dc.isEnabled(9)) {
                dc.log(9, "Reading Strip Byte Counts: " + (count * 4) + " bytes");
            }
            m_record.seek(offset, checkedSize(count, 4));

            for (int i = 0; i < count; i++) {
                imagePage.addStripByteCount(m_record.readUnsignedInt(i * 4));
            }
        }
        dc.exit();
    }

    /**
     * @throws TransformException if the input file cannot be opened
     */
    private final void openInputFile() throws TransformException {
        final DebugContext dc = m_dcOpenInputFile;
        dc.entry();
        try {

            boolean inputIsTagged = false;
            FileDefList inputFileList = null;
            // An input file named in the job record replaces the FdInput parameter and takes its
            // other settings from it; its tagged flag is also passed to the job.
            String recFile = getJob().getJobRecord().getInputFile();
            String recFileHandlerFactoryInstance = getJob().getJobRecord().getInputIoHandlerFactoryInstance();
            if (recFile != null && !recFile.equals("")) {
                inputIsTagged = getJob().getJobRecord().isInputFileTagged();
                FileDef inputFile = new FileDef(recFile, m_parameters.getFdInput());
                inputFile.setIoHandlerFactoryInstance(recFileHandlerFactoryInstance);
                inputFileList = new FileDefList("FdInput");
                inputFileList.addEntry(inputFile);
            } else {
                inputFileList = m_parameters.getFdInput();
            }
            FileDefList original = inputFileList;
            // With several entries, only the entry at m_fdInputAt is opened and the index is
            // advanced; for example, with 3 entries the first call opens entry 0 and leaves the
            // index at 1.
            m_fdInputCount = inputFileList.getEntryCount();
            if (m_fdInputCount == 1) {
                original = inputFileList;
            } else {
                if (m_fdInputCount > 1) {
                    // open only the current entry of the list
                    original = new FileDefList("FdInput");
                    original.addEntry(inputFileList.getEntry(m_fdInputAt));

                    m_fdInputAt++;
                }
            }

            // For a multi-stream input, this parser listens for stream changes; the reader cannot
            // seek across such a stream, so seeking is enabled only for a single stream.
            m_input = m_ioUtil.createInputStream(original);
            if (m_input.isMultiStream()) {
                m_input.addMultiStreamChangeListener(this);
            }
            String locationName = m_input.getLocationName();

            // The job is given the opened location so later steps can use the input's path, name
            // and extension.
            m_job.setD2EInputFilePathNameExtension(locationName, inputIsTagged);
            m_record = new ImageByteReader(m_input);
            m_record.setSeekable(!(m_input.isMultiStream()));
            // A new reader starts with the end-of-document flag cleared, so the header read that
            // follows is not blocked.
            m_record.setEndOfDocument(false);
            dc.log(1, "Input file opened successfully");
        } catch (ParmException pe) {
            dc.exception(pe);
            throw new TransformException("Problem using job record's input file (" + pe.getMessage() + ")");
        } catch (SelverixIOException e) {
            dc.exception(e);
            Message msg = new Message(ParserMessageID.SOURCE_FILE_NOT_FOUND, e.getBriefDetails());
            m_messageHandler.logMessage(msg);
            throw new TransformException("Could not open input file" + " (" + e.getRootCause().getLocalizedMessage() + ")");
        } catch (SelverixException e) {
            dc.exception(e);
            Message msg = new Message(ParserMessageID.SOURCE_FILE_NOT_FOUND, e.getBriefDetails());
            m_messageHandler.logMessage(msg);
            throw new TransformException("Could not open input file" + " (" + e.getRootCause().getLocalizedMessage() + ")");
        }
        dc.exit();
    }

    /**
     * returns how many threads the parser believes it will need, inclusive of any IO or translation
     * threads.
     *
     * @return number of threads
     */
    public int getThreadsNeeded() {
        // Always reports one thread, independent of the translator and IO counts configured.
        return 1;
    }

    /**
     * issue report summary
     */
    public void issueReportSummary() {

    }

    /**
     * If there are any remaining XifEvents to be returned by getNextPage, put them in the XifDataQueue.
     * Clean up other queues and threads if any exist.
     */
    private final void performShutdownTasks() {
        final DebugContext dc = m_dcPerformShutdownTasks;
        dc.entry();
        // Queue and thread cleanup applies only when translator threads exist; in the direct mode
        // only statistics and the finished flag are handled.
        if (m_translatorThreads != null && m_translatorThreads.length > 0) {
            try {

                // No more pages will be added for the translator threads
                m_pageQueue.finishedAdding(m_pageQueue.getTotalAdded());
                if (!m_letTranslatorsFinish) {
                    // Stop translator threads and wait 'til done
                    for (int i = 0; i < m_translatorThreads.length; i++) {
                        m_translatorThreads[i].stopThread();
                    }
                }

                // All threads are joined, whether they were stopped or allowed to drain, so no
                // translator is still adding events when the end-of-file event is queued.
                for (int i = 0; i < m_translatorThreads.length; i++) {
                    m_translatorThreads[i].join();
                }

                // Add a final end-of-file page so the engine can complete
                // writing the document and shut down.
                int nextForSequencing = m_pageQueue.getTotalAdded() + 1;
                // The end-of-file event is sequenced after every page added to the page queue, so
                // a sequential queue releases it last.
                XifPage lastXif = new XifPage(m_xifBinderIndex);
                lastXif.setEndOfFile(true);
                queueXifEvent(lastXif, nextForSequencing);
                // no more pages will be added to the XifPage queue
                if (m_xifPageQueue != null) {
                    m_xifPageQueue.finishedAdding(nextForSequencing);
                }
            } catch (InterruptedException e) {
                dc.exception(e);
            }
        }

        // Statistics are written and the component is marked finished on every shutdown route,
        // including error routes.
        writeStats();
        ((ParserXdcAdapter) m_thisComponent).setParserHasFinished(true);
        dc.exit();
    }

    private final void writeStats() {

        FileDefList fdStats = m_parameters.getTuning().getFdStats();
        // Statistics are written only when a stats file is configured; both queues are included
        // when they exist.
        if (fdStats.getEntryCount() > 0) {
            StatsRecorder statsRecorder = new StatsRecorder(m_ioUtil, fdStats);
            statsRecorder.setElapsedTime(System.currentTimeMillis() - m_startTime);
            statsRecorder.setPagesProcessed(getPagesProcessed());
            statsRecorder.setThreadCount(m_parameters.getTuning().getTranslatorCount());
            if (m_pageQueue != null) {
                statsRecorder.addQueueStats(m_pageQueue);
            }
            if (m_xifPageQueue != null) {
                statsRecorder.addQueueStats(m_xifPageQueue);
            }
            statsRecorder.writeStats();
        }
    }

    /**
     * Counts every page read from the file, including those skipped before the start page.
     */
    private final int getPagesProcessed() {
        return m_filePageNum;
    }

    /**
     * Validate the license for this component
     *
     * @param spec component specification
     */
    private final void setID(ComponentParm spec) {
        // Rejects any specification whose part is not COMP, then checks a digest built from the
        // loaded licence data against the stored value, and finally asks the licence authenticator
        // about COMP.
        if (!COMP.equals(spec.getPart())) {
            throw new NoStackTraceException();
        }
        try {
            Object[] idList = LicenseLoader.getIdList();
            MessageDigest digester = MessageDigest.getInstance("SHA");
            LicenseLoader.updateDigest(digester, ComplianceConstants.HEADER_RESOLVER, -1);
            // The digest covers a header value, the stored bytes of a fixed id-list entry and the
            // remaining id-list data; it must equal the digest stored in that same entry.
            Object[] entry = (Object[]) idList[10];
            digester.update((byte[]) entry[1]);
            LicenseLoader.updateDigest(digester, idList, 10);
            byte[] result1 = digester.digest();
            byte[] result2 = (byte[]) entry[2];

            if (!MessageDigest.isEqual(result1, result2)) {
                throw new NoStackTraceException();
            }
            if (!D2eProcess.getLicenseAuthenticator().isComponentLicensed(COMP)) {
                throw new NoStackTraceException();
            }
        } catch (NoSuchAlgorithmException nsa) {
            // A missing digest algorithm is treated like a failed check, with the algorithm error
            // as the message.
            throw new NoStackTraceException(nsa.toString());
        }
    }

    /**
     * validate certain tag values that we know must have certain ranges
     *
     * @param tagID tag ID in question
     * @param tagValue tag value in question
     */
    private final SelverixException validateTagValue(int tagID, long tagValue) {
        // Returns rather than throws the error, so the caller decides when to raise it; the tag
        // name is used only in the message.
        String tagName = TiffConstants.getTagName(tagID);
        SelverixException pe = null;
        boolean doHardCheck = false;

        // TODO: any other tag values that need range vaidation?
        switch (tagID) {
            case 256:
            case 257:
            case 277:
            case 278:
            case 279:
            case 322:
            case 323:
                // For the listed tags, zero or negative values are rejected, for example an image
                // width of 0.
                if (tagValue <= 0) {
                    doHardCheck = true;
                }
                break;
            default:
                break;
        }

        if (doHardCheck) {
            pe = new SelverixException(null, "The tag " + tagName + " in IMAGE file has an invalid value: " + tagValue);
        }
        return pe;
    }

    /**
     * clean up member vbls to get more mem back to engine
     */
    public void cleanUp() {
        // Drops references so they can be reclaimed once the run is over; the superclass then
        // clears its own state, so the parser cannot be used again.
        m_savedXifEvents = null;
        m_ifdParser = null;
        m_input = null;
        m_ioUtil = null;
        m_pageQueue = null;
        m_record = null;
        m_parameters = null;
        m_translatorThreads = null;
        m_directTranslator = null;
        m_parserThread = null;
        super.cleanUp();
    }

    /**
     * @return the first page to parse; the job record's value overrides the parameter
     */
    public int getStartPage() {
        int retVal = m_parameters.getStartPage();
        int jobStartPage = m_job.getJobRecord().getStartPage();

        // -1 in the job record means no value there, so the parameter value is kept.
        if (jobStartPage != -1) {
            retVal = m_job.getJobRecord().getStartPage();
        }

        return retVal;
    }

    /**
     * @return the last page to parse; the job record's value overrides the parameter
     */
    public int getStopPage() {
        int retVal = m_parameters.getStopPage();
        int jobStopPage = m_job.getJobRecord().getStopPage();
        if (jobStopPage != -1) {
            retVal = m_job.getJobRecord().getStopPage();
        }

        return retVal;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.selverix.d2e.io.IMultiStreamChangeListener#streamHasChanged(com.selverix.d2e.io.D2EInputStream)
     */
    public void streamHasChanged(D2EInputStream oldStream) {
        // Called when a multi-stream input moves to its next stream; the job is first pointed at
        // the stream just left.
        m_job.setD2EInputFilePathNameExtension(oldStream.getLocationName(), false);
        /*
         * Report unread data left in the previous stream, or an image cut off by the stream change.
         */
        if (m_oldStream != null && !m_record.isEndOfStream()) {
            String suffixStr = " document name " + m_oldStream.getLocationName();
            ImageParserMessages.issueUnknownImageFormat(m_messageHandler, m_filePageNum, m_documentNum + 1, m_documentPageNum,
                                                        suffixStr);
        } else if (m_oldStream != null && !m_parseNewDocument) {
            // If the old stream was fully read but a document was still being parsed, the image
            // was cut off, and this is raised as a runtime error naming the file page, the
            // document and the document page.
            StringBuffer buf =
                    new StringBuffer("ImageParser filePageNumber ").append(m_filePageNum).append(" documentNumber ")
                            .append(m_documentNum + 1).append(" documentPageNumber ").append(m_documentPageNum + 1).append(" document name ")
                            .append(m_oldStream.getLocationName());
            throw new SelverixRuntimeException(null, "Premature end of image at " + buf.toString());

        }
        // Remembered so the next change can name the stream it leaves; the reader's
        // end-of-document flag is cleared so reading can continue in the new stream.
        m_oldStream = oldStream;
        if (m_record != null) {
            m_record.setEndOfDocument(false);
        }
    }

    /**
     * @return false if parsing has to stop
     */
    private final boolean parseNewDocument() throws Exception {
        final DebugContext dc = m_dcParse;
        boolean result = true;
        // open another Input file provided in FdInput
        if (m_openAnotherInputFile) {
            openInputFile();
        }
        // The header must be read before the type is detected, and for TIFF the first directory
        // offset follows right after it.
        m_record.readHeader();
        m_imageType = m_record.detectImageType();
        // No recognised type ends the document; it ends all input only when the last listed file
        // is reached, for example count 3 with m_fdInputAt at 3, or a single file; otherwise parse
        // opens the next file.
        if (m_imageType == null) {
            m_nextIfd = 0;
            if (m_fdInputCount > 1 && m_fdInputAt >= m_fdInputCount || m_fdInputCount == 1) {
                m_endOfAllInput = true;
            }
            m_endDocument = true;
        } else if (m_imageType.equals(ImageType.TIFF)) {
            m_nextIfd = 0;
            // A first directory offset of 0 means the TIFF header is followed by no pages, which
            // ends all input.
            m_nextIfd = m_record.readIfdOffset();
            if (m_nextIfd == 0) {
                m_endOfAllInput = true;
            }
            if (dc.isEnabled(9)) {
                dc.log(9, "Reading 8 bytes for Header");
            }
        } else if (m_imageType.equals(ImageType.BITMAP) || m_imageType.equals(ImageType.BMP) || m_imageType.equals(ImageType.TYPE_I)
                || m_imageType.equals(ImageType.TYPE_J)) {
        } else {
            // A detected type that none of the branches handles stops parsing after an
            // unknown-format message.
            String suffixStr = "";
            if (m_input instanceof IIoStreamNameAvailable) {
                suffixStr = " document name " + m_input.getLocationName();
            }
            ImageParserMessages.issueUnknownImageFormat(m_messageHandler, m_filePageNum, m_documentNum + 1, m_documentPageNum,
                                                        suffixStr); // processing non image
            result = false;
            shutdownByParsingError();
            return result;
        }

        // A TIFF document gets a fresh directory parser; each of the four non-TIFF types gets its
        // own wrapper, which parseNonTiff then fills.
        if (!m_endOfAllInput && m_imageType != null && m_imageType.equals(ImageType.TIFF)) {
            m_ifdParser = new IfdParser();
        } else if (!m_endOfAllInput && m_imageType != null) {
            if (m_imageType.equals(ImageType.BITMAP)) {
                m_imageWrapper = new BitmapImageWrapper();
            } else if (m_imageType.equals(ImageType.BMP)) {
                m_imageWrapper = new BmpImageWriter();
            } else if (m_imageType.equals(ImageType.TYPE_I)) {
                m_imageWrapper = new ImageWrapperI();
            } else if (m_imageType.equals(ImageType.TYPE_J)) {
                m_imageWrapper = new ImageWrapperJ();
            }
        } else if (m_endOfAllInput) {
            if (m_filePageNum < m_startPage) { // input ended before the start page

                // Leftover data that is not at the end of the stream is reported before the
                // no-pages message.
                if (!m_record.isEndOfStream()) {
                    String suffixStr = " document name " + m_input.getLocationName();
                    ImageParserMessages.issueUnknownImageFormat(m_messageHandler, m_filePageNum, m_documentNum + 1,
                                                                m_documentPageNum, suffixStr);
                }
                String pageNum = Integer.toString(m_filePageNum);
                JobMessages.issueNoPagesToParse(m_messageHandler, m_componentParm.getName(), m_startPage, m_stopPage, pageNum,
                                                m_input.getLocationName());
                result = false; // should break the outer-loop !
                shutdownByParsingError();
                return result;
            }
        }
        // Page numbering restarts at each document, while m_filePageNum keeps counting across
        // documents.
        m_documentPageNum = 0;
        return result;
    }

    /**
     * @return false if parsing has to stop
     */
    private final boolean parseTiff() throws Exception {
        final DebugContext dc = m_dcParse;
        boolean result = true;
        // Cleared so the following parse calls read the next directory instead of a new header.
        m_parseNewDocument = false;
        m_filePageNum++;
        // Parsing a directory returns the next offset and leaves the entries in m_ifdParser for
        // createImagePage.
        m_nextIfd = m_ifdParser.parse(m_nextIfd, m_record);
        // the last Ifd starts with 0. Set endDocument to true to init closing of document in engine
        if (m_nextIfd == 0) {
            m_endDocument = true;
        }

        // Pages up to the stop page are processed; for example, with stop 2, the third directory
        // is parsed but not used, and shutdown lets the translators finish the pages already
        // queued.
        if (m_stopPage != 0 && m_stopPage < m_filePageNum) {
            // should break the outer-loop !
            m_letTranslatorsFinish = true;
            m_endOfAllInput = true;
            performShutdownTasks();

        } else if (m_filePageNum >= m_startPage) {
            // A document's number is assigned on its first in-range page, so documents lying
            // wholly before the start page are not counted.
            m_documentPageNum++;
            if (m_documentPageNum == 1) {
                m_documentNum++;
            }

            ImagePage imagePage =
                    createImagePage(m_ifdParser.getDirectoryEntries(), m_filePageNum, m_documentPageNum, m_documentNum);
            // The direct translator both translates and queues the result on this thread;
            // otherwise the page is queued with the next sequence number for the translator
            // threads.
            if (m_directTranslator != null) {
                XifPage xifPage = m_directTranslator.translatePage(imagePage);
                m_directTranslator.queuePage(imagePage, xifPage);
                if (dc.isEnabled(9)) {
                    dc.log(9, "call parser to add xifPage: " + xifPage + " to queue");
                }
            } else {
                if (dc.isEnabled(9)) {
                    dc.log(9, "Add imagePage: " + imagePage + " directly to pageQueue");
                }

                m_pageQueue.add(imagePage, m_pageQueue.getTotalAdded() + 1);
            }
        } else if (m_endDocument) {
            // Worked example: start 5, no stop, a 3-page TIFF; pages 1 to 3 are skipped, the third
            // ends the document, and because 3 is less than 5 the job is told no pages were found.
            if (m_filePageNum < m_startPage) {
                // document ended before the start page
                String pageNum = Integer.toString(m_filePageNum);
                JobMessages.issueNoPagesToParse(m_messageHandler, m_componentParm.getName(), m_startPage, m_stopPage, pageNum,
                                                m_input.getLocationName());
                result = false; // should break the outer-loop !
                shutdownByParsingError();
                return result;
            }
        }
        return result;
    }

    /**
     * @return false if parsing has to stop
     */
    private final boolean parseNonTiff() throws Exception {
        final DebugContext dc = m_dcParse;
        boolean result = true;
        // Cleared so the next parse call does not read another header until the end-of-document
        // handling sets it again.
        m_parseNewDocument = false;
        m_filePageNum++;
        // Each type has its own wrapper from parseNewDocument; each reads the whole image from the
        // reader.
        if (m_imageType.equals(ImageType.BITMAP)) {
            m_imageWrapper.readImage(m_record);
        } else if (m_imageType.equals(ImageType.BMP)) {
            m_imageWrapper.readImage(m_record);
        } else if (m_imageType.equals(ImageType.TYPE_I)) {
            m_imageWrapper.readImage(m_record);
        } else if (m_imageType.equals(ImageType.TYPE_J)) {
            m_imageWrapper.readImage(m_record);
        }

        // Every non-TIFF image is a complete document of one page, so each one opens and closes
        // its own document unless output is merged.
        m_endDocument = true;
        // The same stop-page rule as for TIFF applies; for example, stop 1 with two listed files
        // reads the second image and then shuts down.
        if (m_stopPage != 0 && m_stopPage < m_filePageNum) {
            // should break the outer-loop !
            m_letTranslatorsFinish = true;
            m_endOfAllInput = true;
            performShutdownTasks();

        } else if (m_filePageNum >= m_startPage) {
            m_documentPageNum++;
            if (m_documentPageNum == 1) {
                m_documentNum++;
            }

            ImagePage imagePage = createImagePage(m_imageType, m_filePageNum, m_documentPageNum, m_documentNum);
            if (m_directTranslator != null) {
                XifPage xifPage = m_directTranslator.translatePage(imagePage);
                m_directTranslator.queuePage(imagePage, xifPage);
                if (dc.isEnabled(9)) {
                    dc.log(9, "call parser to add xifPage: " + xifPage + " to queue");
                }
            } else {
                if (dc.isEnabled(9)) {
                    dc.log(9, "Add imagePage: " + imagePage + " directly to pageQueue");
                }

                m_pageQueue.add(imagePage, m_pageQueue.getTotalAdded() + 1);
            }
        } else if (m_endOfAllInput) {
            if (m_filePageNum < m_startPage) {
                // input ended before the start page
                String pageNum = Integer.toString(m_filePageNum);
                JobMessages.issueNoPagesToParse(m_messageHandler, m_componentParm.getName(), m_startPage, m_stopPage, pageNum,
                                                m_input.getLocationName());
                result = false; // should break the outer-loop !
                shutdownByParsingError();
                return result;

            }
        }
        return result;
    }

} /* end of ImageParser class */
