/*
 * Parses a PDF input into Xif binders for the transform pipeline. startParser opens and reads the
 * whole file, positions a page iterator bounded by the start and stop pages, turns the outline
 * into bookmarks and starts any IO and translator threads. Each parseNextPage call makes one page
 * dictionary's contents, resources and media box direct and registers its colour spaces, shadings
 * and patterns in parser-wide caches. The page is then either translated at once by a direct
 * translator or queued as a PdfPageInfo for translator threads. getNextPage hands pages to the
 * caller with XifDocument and XifEndOfDocument binders around each document, tracked by sent flags
 * and document counters that are changed under this object's lock. Fonts are built on demand
 * through getFontWidthsArray and shared through maps keyed by object id and by a content-derived
 * type key, and performShutdownTasks closes everything down at most once.
 */
package com.selverix.d2e.transform.component.pdf.parser;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.Job;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.fonts.opentype.OpenTypeFontResource;
import com.selverix.d2e.fonts.parm.FontDescriptorParm;
import com.selverix.d2e.fonts.resource.FontResource;
import com.selverix.d2e.fonts.ttf.TrueTypeFontResource;
import com.selverix.d2e.fonts.type1.Type1FontResource;
import com.selverix.d2e.fonts.type1c.Type1CFontParser;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.log.LogMessageTransmitProperties;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.ParserMessageID;
import com.selverix.d2e.mail.messages.PdfParserMessageID;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.ParserAdapter;
import com.selverix.d2e.transform.common.TransformException;
import com.selverix.d2e.transform.common.afm.AfmReader;
import com.selverix.d2e.transform.common.afm.AfmReaderResource;
import com.selverix.d2e.transform.common.parser.BaseParserMessages;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifBookmark;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifForm;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.font.XifFontMetrics;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectReference;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNull;
import com.selverix.d2e.transform.component.pdf.common.PdfNumber;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfReal;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.common.PdfString;
import com.selverix.d2e.transform.component.pdf.common.PdfTransferResource;
import com.selverix.d2e.transform.component.pdf.common.PdfTypefaceNames;
import com.selverix.d2e.transform.component.pdf.common.font.CMapLoader;
import com.selverix.d2e.transform.component.pdf.common.font.CMapTable;
import com.selverix.d2e.transform.component.pdf.common.font.CMapUtil;
import com.selverix.d2e.transform.component.pdf.common.font.EncodingScheme;
import com.selverix.d2e.transform.component.pdf.common.font.PdfXifFontCore;
import com.selverix.d2e.transform.component.pdf.driver.PdfObjectParser;
import com.selverix.d2e.transform.component.pdf.driver.PdfReader;
import com.selverix.d2e.transform.component.pdf.driver.reader.PdfOutline;
import com.selverix.d2e.transform.component.pdf.parser.messages.ErrorReadingPageReferenceMessage;
import com.selverix.d2e.transform.component.pdf.parser.messages.InvalidType3FontMessage;
import com.selverix.d2e.transform.component.pdf.parser.messages.UndefinedResourceMessage;
import com.selverix.d2e.transform.component.pdf.parser.messages.UnsupportedShadeTypeIgnoredMessage;
import com.selverix.d2e.transform.component.pdf.parser.parm.PdfParserParm;
import com.selverix.d2e.transform.component.pdf.parser.parm.PdfParserParmHandler;
import com.selverix.d2e.transform.component.pdf.parser.res.AxialShading;
import com.selverix.d2e.transform.component.pdf.parser.res.ColorFunction;
import com.selverix.d2e.transform.component.pdf.parser.res.ColorSpace2;
import com.selverix.d2e.transform.component.pdf.parser.res.ExponentialFunction;
import com.selverix.d2e.transform.component.pdf.parser.res.PatternResource;
import com.selverix.d2e.transform.component.pdf.parser.res.PdfResourceManager;
import com.selverix.d2e.transform.component.pdf.parser.res.SampledFunction;
import com.selverix.d2e.transform.component.pdf.parser.res.StitchingFunction;
import com.selverix.d2e.transform.component.pdf.parser.res.Type4Function;
import com.selverix.d2e.util.Ascii85;
import com.selverix.d2e.util.StatsRecorder;
import com.selverix.d2e.util.bookmark.BookmarkData;
import com.selverix.d2e.util.compress.JbigDecoder;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.D2eImage2;
import com.selverix.d2e.util.image.D2eStencilImage;
import com.selverix.d2e.util.queue.ObjectQueue;
import com.selverix.d2e.util.queue.QueueFactory;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.ParserXdcAdapter;
import com.selverix.framework.compliance.ComplianceConstants;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.exceptions.NoStackTraceException;
import com.selverix.framework.util.ICleanUp;

import gnu.regexp.RE;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 *   <p>PdfParser reads a Pdf source document page by page and creates PdfPageInfo objects
 *   which are translated to Xif pages by a PdfTranslator, either directly or by
 *   translator threads fed through a page queue.
 */

public class PdfParser extends ParserAdapter implements ICleanUp
{
    /**
     * Per-method debug contexts; each method logs entry, exit and detail text through its own
     * context, gated by a level such as 5, 9 or 20 that is tested with isEnabled before any string
     * is built.
     */
    private static final DebugContext m_dcStartParser = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.PdfParser.startParser");
    private static final DebugContext m_dcPauseParser = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.PdfParser.pauseParser");
    private static final DebugContext m_dcStopParser = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.PdfParser.stopParser");
    private static final DebugContext m_dcResumeParser = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.PdfParser.resumeParser");
    private static final DebugContext m_dcParseNextPage = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.PdfParser.parseNextPage");
    private static final DebugContext m_dcPerformShutdownTasks = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.PdfParser.performShutdownTasks");
    private static final DebugContext m_dcAddXifBeginDocToXifPageQueue = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.PdfParser.addXifBeginDocToXifPageQueue");
    private static final DebugContext m_dcProcessPdfPage = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.PdfParser.processPdfPage");
    private static final DebugContext m_dcGetNextPage = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.PdfParser.getNextPage");
    private static final DebugContext m_dcProcessSharedResources = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.PdfParser.processSharedResources");
    private static final DebugContext m_dcSaveFontInfoToTransferResource = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.PdfParser.saveFontInfoToTransferResource");
    private static final DebugContext m_dcGetFunction = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.PdfParser.getFunction");
    private static final DebugContext m_dcDumpFontFile = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.PdfParser.dumpFontFile");

   /**
    * Quota of one for the invalid Type 3 font message, matched on the full message rather than
    * only on its ID, passed with each log call for that message.
    */
   private static final LogMessageTransmitProperties m_invalidType3FontTxProps = new LogMessageTransmitProperties(1, LogMessageTransmitProperties.MATCH_MESSAGE_FULL);

   /**
    * Quotas of ten for undefined-resource and unsupported-shading messages, matched by message ID,
    * so the handler's quota check lets at most ten of each kind through.
    */
   private static final LogMessageTransmitProperties UNDEFINEDRESOURCE_MSG_PROPS     = new LogMessageTransmitProperties(10, LogMessageTransmitProperties.MATCH_MESSAGE_ID);
   private static final LogMessageTransmitProperties UNSUPPORTEDSHADETYPE_MSG_PROPS = new LogMessageTransmitProperties(10, LogMessageTransmitProperties.MATCH_MESSAGE_ID);

    /**
     * Page iterator of the document inside the PDF that is being parsed; replaced by the reader's
     * next document iterator when its pages run out, and set to null once parsing is over.
     */
    private Iterator            m_pageiter = null;
    private PdfReader           m_reader = null;
    private PdfParserIoThread   m_pdfParserThread; // Reads input pdf file
    private PdfParserThread[]   m_translatorThreads; // Translate page data to Xif pages
    private PdfTranslator       m_directTranslator; // Translates PDF data to output Xif, used when m_translatorThreads is null
    /**
     * Parameter handler for this component, also returned by getParameters to the translators and
     * threads that receive this parser.
     */
    private PdfParserParmHandler   m_parameters;
    private PdfResourceManager  m_resourceManager; // Manages PDF resource data and related objects
    /**
     * FIFO queue of PdfPageInfo objects from this parser to the translator threads; it exists only
     * when translator threads are configured, otherwise it stays null.
     */
    private ObjectQueue         m_pageQueue;
    private D2EInputStream      m_input;
    private IoUtility           m_ioUtil;
    /**
     * Set by stopParser; records that a stop was requested from outside.
     */
    private boolean             m_stopComponentWasRequested = false;
    /**
     * Guards performShutdownTasks so its body runs once; it is tested before and again inside
     * m_shutdownLock.
     */
    private boolean             m_hasShutdown = false;
    /**
     * Page produced by the direct translator in the latest parseNextPage call; reset to null at
     * the start of each call so getNextPage sees null when no page was produced.
     */
    private XifPage             m_currentXifPage;
    /**
     * Tell whether the begin and the end binder of the current document have gone out; both are
     * reset when a new document starts with document breaks, and they are changed under this
     * object's lock.
     */
    private boolean             m_sentXifBeginDocumentBinder = false;
    private boolean             m_sentXifEndOfDocumentBinder = false;
    /**
     * Page range from the parameters or the job record; a stop page of 0 or less means there is no
     * upper bound.
     */
    private int                 m_startPage;
    private int                 m_stopPage;
    /**
     * Count of pages handed to processPdfPage; the start page plus this count is the file page
     * number of the next page to parse.
     */
    private int                 m_totalPagesProcessed = 0;
    /**
     * Start time of startParser, used for the elapsed time written by writeStats.
     */
    private long                m_startTime;
    private long                m_totalParserPageTime = 0;
    private long                m_totalAddPageTime = 0;
    /**
     * Pages queued to translator threads but not yet finished; polled by waitForTranslatorsToIdle
     * and changed only through the two synchronized methods below.
     */
    private int                 m_pagesLeftToBeTranslated;
    /**
     * JBIG2 decoders keyed by the object id of their global data; the table is created on first
     * use.
     */
    private Hashtable           m_jbigInstances = null;
    /**
     * Next sequence index for the Xif page queue; begin binders, end binders and pages each take
     * one index, so the sequential queue can release them in the order they were numbered.
     */
    private int                 m_currentXifIndex = 1;
    /**
     * When false, performShutdownTasks stops and interrupts the translator threads instead of only
     * joining them after they have drained the page queue.
     */
    private boolean             m_letTranslatorsFinish = true;
    private Object              m_shutdownLock = new Object();
    private PdfName[]           m_contKeys = {PdfName.FILTER, PdfName.LENGTH, PdfName.DECODEPARMS};
    /**
     * Font caches: m_fontPool maps a font object id to its type key, m_fontDictionaries keeps the
     * dictionary of each first-seen font for duplicate detection, and m_fontFamilies maps a type
     * key to its built PdfXifFontCore.
     */
    private HashMap             m_fontPool = new HashMap();
    private HashMap             m_fontDictionaries = new HashMap();
    private HashMap             m_fontFamilies = new HashMap();
    /**
     * Embedded font resources keyed by the Ascii85 text of the MD5 digest of the font program
     * bytes, so the same embedded program is parsed only once per parser.
     */
    private HashMap             m_embeddedFontRes = new HashMap();
    /**
     * Encoder and digest used only through getDigestKey; each call resets the digest before use.
     */
    private Ascii85             m_a85 = new Ascii85();
    private MessageDigest       m_digest = MessageDigest.getInstance("MD5");
    /**
     * Type 3 glyph forms that were not consumed as image glyphs, keyed by the font's object id and
     * read back through getType3Font.
     */
    private Hashtable           m_type3FontForms = new Hashtable();
    /**
     * Matches a six-character alphanumeric subset tag followed by a plus sign at the start of a
     * name, as in ABCDEF+Arial; the static field is compiled by the first constructor that finds
     * it null.
     */
    static RE                   m_fontSubsetPattern = null;
    private Hashtable           m_patterns = new Hashtable();

    private Hashtable           m_colorSpacesById = new Hashtable();        // key is integer object id
    private Hashtable           m_shadingsById = new Hashtable();           // key is integer object id
    private Hashtable           m_functionsById = new Hashtable();          // key is integer object id
    private Hashtable           m_patternsById = new Hashtable();           // key is integer object id
    private Hashtable           m_patternInfos = null;                      // key is String Pattern PdfName, value is String Pattern Type
    /**
     * File definitions searched by CMapLoader when a CMap named by a font encoding or a UCS2 map
     * is loaded.
     */
    private FileDefList         m_cmapDepository;

    /**
     * Maps common Windows-style font names to Base-14 names; filled once by the static block at
     * the end of the class.
     */
    static HashMap m_CommonFontNames = new HashMap();

    /**
     * Shading object ids already reported as unsupported, with their shading type, so each such
     * shading is reported once.
     */
    private HashMap m_unsupportedshading = new HashMap();

    private HashMap m_partlySupportedShading = new HashMap();

    /**
     * Incremented for each parsed page and lifted from 0 to 1 by the first begin binder in direct
     * mode; getJbigInstance uses it in decoder identifiers.
     */
    private int m_documentNumber = 0;

    /**
     * When true, each document inside the PDF gets its own XifDocument and XifEndOfDocument
     * binders instead of all pages forming one output document.
     */
    private boolean m_createDocumentBreaks = false;
    
    /**
     * Number of the document inside the PDF being parsed, starting at 1 and raised by one each
     * time another document's page iterator is taken while document breaks are on.
     */
    private int m_realDocumentNumber = 1;
    
    /**
     * Document number whose begin binder has already gone out; while it is below
     * m_realDocumentNumber a new document has started and its binders are due, and it is raised by
     * one when that begin binder is made.
     */
    private int m_previousRealDocumentNumber = m_realDocumentNumber;

    /**
     * Instantiates a PdfParser and prepares it to parse
     * <p> A PdfParser is composed by:
     * <ul>
     * <li>A configurable number of translator threads. The default of 0 causes
     * the PDF data to be translated directly by the parser.
     * <li>An IO thread, used when at least one is configured or translator
     * threads are present, together with a queue which receives the translated
     * Xif pages.
     * <li>With translator threads, a queue which sends page information from
     * the parser to the translators.
     * <li>The PdfParser instance is passed to the PDF translators to allow them
     * access to the resources and the input file.
     * </ul>
     * 
     * @param component <code>IXdcComponent</code> Association component
     * @param name Parser name
     * @param job <code>Job</code> to environment to which the parser will
     *            belong
     * @param inputParameters encapsulates all convertable parameters
     * @param componentParm parameters for this component
     * @throws Exception
     */
    public PdfParser (IXdcComponent component, String name, Job job, PdfParserParm inputParameters, ComponentParm componentParm) throws Exception
    {
        super (component, name, job, inputParameters, componentParm);
        
        // Construction fails with NoStackTraceException unless this component passes the license
        // check.
        setID(componentParm);
        
        m_parameters = inputParameters;
        m_job = job;
        m_ioUtil = m_job.getIOUtility();
        
        // The auto-map-fonts setting is pushed into the job's session before any font of this
        // parse is built.
        job.getMfctSession().setAutoMapFonts(this.getParameters().getAutoMapFonts());
        
        // The pattern is static and shared by all parsers, so it is compiled only when it is still
        // null.
        if (PdfParser.m_fontSubsetPattern == null)
        {
            PdfParser.m_fontSubsetPattern = new RE("^[0-9A-Za-z]{6}\\+");
        }
        
        // Both bounds are resolved once here; a job record value overrides the parameter, as
        // getStartPage and getStopPage show.
        m_startPage = getStartPage();
        m_stopPage = getStopPage();
        
        m_resourceManager = new PdfResourceManager();

        // Tuning decides the threading: 0 translator threads means pages are translated by the
        // parser itself, and the IO thread count decides whether a separate thread drives the
        // parsing.
        int translatorThreadCount = getParameters().getTuning().getTranslatorCount();
        int parserThreadCount = getParameters().getTuning().getIOThreadCount();
        
        m_cmapDepository = this.m_parameters.getFdCmap();
        
        if (translatorThreadCount > 0)
        {
        	parserThreadCount = 1; // we have translator threads, force a single parser thread
        }
      
        // With translator threads, or with at least one IO thread configured, an IO thread and an
        // output queue are created; with neither, getNextPage parses each page itself on the
        // caller's thread.
        if (parserThreadCount >= 1)
        {
            m_pdfParserThread = new PdfParserIoThread (this);
            
            m_metrics.addThreadMetrics (m_pdfParserThread.getThreadMetrics().setSubComponentName ("IOThread"));
            
            // The count passed to the output queue is the translator count, raised to 1 when pages
            // are translated directly, so the queue matches the number of writers in both modes.
            int interpreterCount = translatorThreadCount;
            
            if (interpreterCount == 0)
            {
            	interpreterCount = 1;
            }
            
            // Parser output queue, used to send results of translator to main thread
            m_xifPageQueue = QueueFactory.getSequentialQueue ("PdfParser-XifPageQueue", getParameters().getTuning().getOutputQueueSize(), interpreterCount, 1);
        }
        
        // Exactly one of m_directTranslator and m_translatorThreads is set, which processPdfPage,
        // getThreadsNeeded and waitForTranslatorsToIdle rely on.
        if (translatorThreadCount == 0)
        {
            // No translator threads; we need to directly use the translator here
            m_directTranslator = new PdfTranslator (this, m_messageHandler, "PdfTranslator direct");
        }
        else
        {
            m_translatorThreads = new PdfParserThread[translatorThreadCount];
            
            // Translator input queue, used to send input pages to translator threads
            m_pageQueue = QueueFactory.getFifoQueue ("PdfParser-PageQueue", getParameters().getTuning().getInputQueueSize(), 1, translatorThreadCount);
            
            // Each thread gets its own PdfTranslator, reads from the shared page queue and writes
            // to the shared output queue; names count from 1, so a count of 2 gives
            // TranslatorThread-1 and TranslatorThread-2.
            for (int i = 0; i < translatorThreadCount; i++)
            {
                String threadName = "TranslatorThread-" + (i + 1);
                m_translatorThreads[i] = new PdfParserThread(new PdfTranslator(this, m_messageHandler, threadName), m_pageQueue, m_xifPageQueue, threadName, m_job, m_messageHandler, m_thisComponent);
                m_metrics.addThreadMetrics(m_translatorThreads[i].getThreadMetrics().setSubComponentName(threadName));
            }
        }
        
        // Read last, after the threads exist; the flag is only consulted once parsing starts.
        m_createDocumentBreaks = this.getParameters().getCreateDocumentBreaks();
    }

    /**
     * Clears the caches of colour spaces, shadings, patterns, fonts, Type 3 forms and functions so
     * a later parse rebuilds them; m_fontDictionaries, m_embeddedFontRes and m_jbigInstances are
     * not touched here.
     */
    @Override
    public void cleanupParser ()
    {
        m_colorSpacesById.clear();
        m_shadingsById.clear();
        m_patternsById.clear();
        m_fontFamilies.clear();
        m_fontPool.clear();
        m_type3FontForms.clear();
        m_functionsById.clear();
    }

    /**
     * Returns a JBIG2 decoder for the global-data stream with the given object id. A decoder
     * already present in m_jbigInstances is returned as is; otherwise a new one is made, and for a
     * non-zero id the object is read, decoded and set as its global data, tagged for example
     * doc=3-obj=42. An id of 0 yields a decoder with no global data, and a non-zero id must name a
     * stream object.
     */
    public JbigDecoder getJbigInstance (int id) throws IOException, PdfParseException
    {
        if (m_jbigInstances == null)
        {
            m_jbigInstances = new Hashtable();
        }
        
        Integer key = new Integer(id);
        
        if (m_jbigInstances.containsKey(key))
        {
            return (JbigDecoder)m_jbigInstances.get(key);
        }
        
        JbigDecoder jblib = new JbigDecoder();
        
        if (id != 0)
        {
            PdfObject obj = m_reader.getObject(id);
            PdfObjectParser.decodeStream((PdfStream) obj);
            jblib.setGlobalData(((PdfStream) obj).getByteArray());
            jblib.setIdentifier("doc=" + getDocumentNumber() + "-obj=" + id);
        }

        return jblib;
    }

    /**
     * Returns the colour space stored under an object id with setColorSpace, or null when none was
     * stored.
     */
    public ColorSpace2 getColorSpace (int cspaceId)
    {
        Integer key = new Integer(cspaceId);
        
        if (m_colorSpacesById.containsKey(key))
        {
            return (ColorSpace2)m_colorSpacesById.get(key);
        }
        
        return null;
    }

    public void setColorSpace (int cspcaceId, ColorSpace2 cspace)
    {
        m_colorSpacesById.put(new Integer(cspcaceId), cspace);
    }

    /**
     * Returns the function cached under an object id, or null; the PdfObject overload below fills
     * this cache.
     */
    public ColorFunction getFunction (int id)
    {
        Integer key = new Integer(id);
        
        if (m_functionsById.containsKey(key))
        {
            return (ColorFunction)m_functionsById.get(key);
        }
        
        return null;
    }

    public void setFunction (int id, ColorFunction function)
    {
        m_functionsById.put(new Integer(id), function);
    }

    /**
     * Builds or fetches the colour function for a function object given either as an indirect
     * reference or as a direct object. A reference is first looked up in the cache by object
     * number; a direct object is not looked up, and its number is asked from the reader. The
     * function dictionary is made direct one level deep before the function class is built, and
     * the result is cached only under a positive id.
     */
    public ColorFunction getFunction (PdfObject obj) throws IOException, PdfParseException
    {
        DebugContext dc = PdfParser.m_dcGetFunction;
        int id;
        PdfObject funobj = null;
        
        if (obj instanceof PdfIndirectReference)
        {
            id = ((PdfIndirectReference)obj).getObjectNumber();
            
            ColorFunction result = getFunction(id);
            
            if (result != null)
            {
                return result;
            }
            
            funobj = m_reader.resolve(obj);
        }
        else
        {
            funobj = m_reader.resolve(obj);
            id = m_reader.getObjectNumber(funobj);
        }

        if (dc.isEnabled(9))
        {
            dc.log(9, ">>getFunction id=" + id);
        }

        ColorFunction function = null;
        PdfDictionary dic = null;
        byte[] bytes = null;
        
        // Sampled (type 0) and PostScript calculator (type 4) functions carry data in a stream, so
        // the stream is decoded and its bytes kept; a plain dictionary leaves bytes null, and any
        // other object is a syntax error.
        if (funobj instanceof PdfStream)
        {
            dic = ((PdfStream)funobj).getDictionary();
            PdfObjectParser.decodeStream((PdfStream) funobj);
            bytes = ((PdfStream) funobj).getByteArray();
        }
        else if (funobj instanceof PdfDictionary)
        {
            dic = (PdfDictionary)funobj;
        }
        else
        {
            throw new PdfParseException("syntax error");
        }
        
        // FunctionType is read as a PdfInteger straight from the dictionary, without resolving a
        // reference first.
        int funType = ((PdfInteger) dic.get(PdfName.FUNCTIONTYPE)).intValue();

        switch (funType)
        {
            // Indirect values in the dictionary are resolved first so ExponentialFunction receives
            // direct arrays such as Domain, C0, C1 and N.
            case 2:
            {
                replaceIndirectReferences(dic, null);
                function = new ExponentialFunction(dic);
                break;
            }

            // A stitching function resolves each entry of Functions recursively through this
            // method, so sub-functions are cached under their own ids; e.g. a Functions array of
            // three references yields three cached entries, plus this function when its id is
            // positive.
            case 3:
            {
                PdfArray funarr = (PdfArray) getObjectData(dic.get(PdfName.FUNCTIONS));
                ColorFunction[] funarray = new ColorFunction[funarr.getSize()];
                
                for (int i = 0; i < funarray.length; i++)
                {
                    funarray[i] = getFunction(funarr.get(i));
                }
                
                replaceIndirectReferences(dic, null);
                function = new StitchingFunction(dic, funarray);
                break;
            }

            case 4:
            {
                replaceIndirectReferences(dic, null);
                function = new Type4Function(dic, bytes);
                break;
            }

            case 0:
            {
                replaceIndirectReferences(dic, null);
                function = new SampledFunction(dic, bytes);
                break;
            }

            // Function types other than 0, 2, 3 and 4 end with a parse exception naming the type.
            default:
            {
                throw new PdfParseException("unchndled function type=" + funType);
            }
        }

        if (dc.isEnabled(9))
        {
            dc.log(9, "<<getFunction id=" + id + ", res=" + (function != null));
        }

        // Only positive ids are cached; a direct function object without a usable number is
        // rebuilt on each call.
        if (id > 0 && function != null)
        {
            setFunction(id, function);
        }
        
        return function;
    }

    /**
     * Returns the pattern resource cached under an object id by processSharedResources, or null.
     */
    public PatternResource getPattern(int id)
    {
        Integer key = new Integer(id);
        
        if (m_patternsById.containsKey(key))
        {
            return (PatternResource) m_patternsById.get(key);
        }
        
        return null;
    }

    /**
     * Returns the shading cached under an object id, or null; only valid shadings are stored.
     */
    public AxialShading getShading(int id)
    {
        Integer key = new Integer(id);
        
        if (m_shadingsById.containsKey(key))
        {
            return (AxialShading) m_shadingsById.get(key);
        }
        
        return null;
    }

    public void setShading(int id, AxialShading shading)
    {
        m_shadingsById.put(new Integer(id), shading);
    }

    /**
     * Synchronized because the parser increments the count while translator threads may decrement
     * it concurrently through the method below.
     */
    private synchronized void incrementPagesLeftToBeTranslated ()
    {
        m_pagesLeftToBeTranslated++;
    }

    protected synchronized void decrementPagesLeftToBeTranslated ()
    {
        m_pagesLeftToBeTranslated--;
    }
    
    public PdfResourceManager getResourceManager ()
    {
        return m_resourceManager;
    }

    public IXdcComponent getIXdcComponent ()
    {
        return m_thisComponent;
    }

    /**
     * File page number of the next page to parse; e.g. start page 5 after 3 processed pages gives
     * 8.
     */
    public int getFilePageNo ()
    {
        return m_startPage + m_totalPagesProcessed;
    }

    @Override
    public LogMessageHandler getMessageHandler ()
    {
        return m_messageHandler;
    }

    /**
     * Opens the input stream, taking the job record's input file when one is named, with the
     * parameter input definition as template, and otherwise the parameter input list; the
     * resulting path is recorded in the job.
     */
    public void openInputFile () throws Exception
    {
        try
        {
            boolean taggedthedfile = false; // true if the input file name comes from the job record and is tagged
            String nameofinputfile = getJob().getJobRecord().getInputFile();
            FileDefList fileDefList;

            // An empty file name counts as absent, so the parameters are used instead and the
            // tagged flag stays false.
            if (nameofinputfile != null && !nameofinputfile.equals(""))
            {
                taggedthedfile = getJob().getJobRecord().isInputFileTagged();
                fileDefList = new FileDefList();
                FileDef	definition = new FileDef(nameofinputfile, getParameters().getFdInput());
                fileDefList.addEntry(definition);
            }
            else
            {
                fileDefList = getParameters().getFdInput();
            }
            
            m_input = m_ioUtil.createInputStream(fileDefList);
            String path = m_input.getLocationName();
            
            m_job.setD2EInputFilePathNameExtension(path, taggedthedfile);
        }
        catch (ParmException exception)
        {
            // A parameter problem with the job record's file becomes a TransformException that
            // carries the original message text.
            throw new TransformException("Problem using job record's input file (" + exception.getMessage() + ")");
        }
        catch (SelverixIOException exception)
        {
            // A missing or unreadable file is first logged as SOURCE_FILE_NOT_FOUND and then
            // reported to the caller with the root cause's text.
            Message msg = new Message(ParserMessageID.SOURCE_FILE_NOT_FOUND, exception.getBriefDetails());
            
            m_messageHandler.logMessage(msg);
            
            throw new TransformException("Could not open input file (" + exception.getRootCause().getLocalizedMessage() + ")");
        }
    }

    // bookmarks of the input document
    private List bookmarks = null;

    /**
     * Opens and reads the PDF, positions the page iterator, collects bookmarks and starts the
     * worker threads; every failure is reported through handleComponentError instead of being
     * thrown.
     */
    @Override
    public void startParser()
    {
        DebugContext dc = m_dcStartParser;
        dc.entry();
        
        if (dc.isEnabled(5))
        {
            dc.log(5, "Starting the parser...");
        }
        
        // The start time feeds the elapsed time reported by writeStats.
        m_startTime = System.currentTimeMillis();

        try
        {
            openInputFile();
            m_reader = new PdfReader(m_input, m_messageHandler);
            
            // Both passwords are set before any page or object is read, so an encrypted file can
            // be opened by the reads below.
            m_reader.setOwnerPassword(getParameters().getDecryptionOptions().getOwnerPassword());
            m_reader.setUserPassword(getParameters().getDecryptionOptions().getUserPassword());
            
            // Statistics metrics are filled only when job statistics are enabled.
            if (m_job.jobStatsEnabled())
            {
                m_metrics.setStartPage(m_startPage);
                m_metrics.setStopPage(m_stopPage);
                m_metrics.setInputFileName(m_input.getLocationName());
            }

            // Check that there are pages to parse
            if (m_reader.countPages() == 0)
            {
                // With no pages in range, the situation is reported and the component shuts itself
                // down at once without letting translators finish; the same steps follow after
                // readAll and when no iterator can be made.
                String pageCount = Integer.toString(m_reader.getPageCount());
                
                JobMessages.issueNoPagesToParse(m_messageHandler, m_componentParm.getName(), m_startPage, getStopPage(), pageCount, m_input.getLocationName());
                m_letTranslatorsFinish = false;
                stopParser();
                // After stopParser has already run the shutdown, this call does nothing because
                // m_hasShutdown is then set.
                performShutdownTasks();
                return;
            }
            
            // ------------------------------------------
            // Read the whole pdf
            // ------------------------------------------
            m_reader.readAll();
            // The total page count is published to the job as a text variable after the whole file
            // has been read.
            m_job.setJobVariable("d2eInputFilePageCount", m_reader.getPageCount() + "");
            
            if (m_job.jobStatsEnabled())
            {
            	m_metrics.setInputFilePageCount(m_reader.getPageCount());
            }
            
            // Check again if there are pages to parse
            if (m_reader.countPages() == 0)
            {
                String pageCount = Integer.toString(m_reader.getPageCount());
                
                JobMessages.issueNoPagesToParse(m_messageHandler, m_componentParm.getName(), m_startPage, getStopPage(), pageCount, m_input.getLocationName());
                m_letTranslatorsFinish = false;
                stopParser();
                performShutdownTasks();
                return;
            }

            // Collections and XFA forms are only reported as unsupported; parsing goes on with the
            // ordinary pages.
            if (m_reader.isCollection())
            {
                PdfParserMessages.issueUnsupportedPdfCollection(m_messageHandler);
            }
            
            if (m_reader.hasXfaForm())
            {
                PdfParserMessages.issueUnsupportedPdfXFA(m_messageHandler);
            }

            // Start pages of 1 or below use the plain iterator; higher ones ask the reader for an
            // iterator positioned at that page.
            if (m_startPage <= 1)
            {
                m_pageiter = m_reader.getPageIterator();
            }
            else
            {
                m_pageiter = m_reader.getPageIterator(m_startPage);
            }

            if (m_pageiter == null)
            {
                String pageCount = Integer.toString(m_reader.getPageCount());
                
                // Note: since this is fatal, startParser has to finish the component by itself
                JobMessages.issueNoPagesToParse(m_messageHandler, m_componentParm.getName(), m_startPage, getStopPage(), pageCount, m_input.getLocationName());
                m_letTranslatorsFinish = false;
                stopParser();
                performShutdownTasks();
                return;
            }
            
            // A positive stop page also limits the iterator, and parseNextPage checks the same
            // bound on its own.
            if (m_stopPage > 0)
            {
                ((PdfReader.PageIterator)m_pageiter).setStopPage(m_stopPage);
            }

            // get bookmarks
            PdfOutline root = m_reader.getOutline();
            
            // The children of the outline root become the bookmark list added to each XifDocument
            // binder.
            if (root != null)
            {
                BookmarkData rootData = root.toBookmarkData(m_reader);
                XifBookmark xifBookmark = new XifBookmark(rootData);
                bookmarks = xifBookmark.getSubentries();
            }

            // Threads are started last, after the reader, the iterator and the bookmarks are in
            // place.
            if (m_pdfParserThread != null)
            {
                m_pdfParserThread.start();
            }
            
            if (m_translatorThreads != null)
            {
                for(int i = 0; i < m_translatorThreads.length; i++)
                {
                    m_translatorThreads[i].start();
                }
            }
        }
        catch(IOException e)
        {
            // Read and parse failures become an ERROR_READING_PDF text, formatted the classic way
            // or through PdfParserMessages depending on ClassicFormatCheck, and mark the parser as
            // errored before the component error is raised.
            dc.exception(e);
            
            String errorMsg = null;
            
            if (ClassicFormatCheck.isClassicFormat())
            {
                Message msg = new Message(PdfParserMessageID.ERROR_READING_PDF, e.getLocalizedMessage());
                errorMsg = MessageLocalizer.getInstance().formatBriefMessage(msg);
            }
            else
            {
                errorMsg = PdfParserMessages.formatErrorReadingPdf(e.getLocalizedMessage());
            }
            
            m_parserHasErrored = true;
            m_job.handleComponentError(m_thisComponent, errorMsg);
        }
        catch(NoSuchAlgorithmException e)
        {
            dc.exception(e);
            
            String errorMsg = null;
            
            if (ClassicFormatCheck.isClassicFormat())
            {
                Message msg = new Message(PdfParserMessageID.ERROR_READING_PDF, e.getLocalizedMessage());
                errorMsg = MessageLocalizer.getInstance().formatBriefMessage(msg);
            }
            else
            {
                errorMsg = PdfParserMessages.formatErrorReadingPdf(e.getLocalizedMessage());
            }
            
            m_parserHasErrored = true;
            m_job.handleComponentError(m_thisComponent, errorMsg);
        }
        catch(PdfParseException e)
        {
            dc.exception(e);
            
            String errorMsg = null;
            
            if (ClassicFormatCheck.isClassicFormat())
            {
                Message msg = new Message(PdfParserMessageID.ERROR_READING_PDF, e.getLocalizedMessage());
                errorMsg = MessageLocalizer.getInstance().formatBriefMessage(msg);
            }
            else
            {
                errorMsg = PdfParserMessages.formatErrorReadingPdf(e.getLocalizedMessage().toString());
            }
            
            m_parserHasErrored = true;
            m_job.handleComponentError(m_thisComponent, errorMsg);
        }
        catch(Throwable e)
        {
            // Any other throwable is reported as a general parser exception with its full text,
            // and the throwable itself is handed to handleComponentError.
            dc.exception(e);
            
            String errorMsg = null;
            
            if (ClassicFormatCheck.isClassicFormat())
            {
                Message msg = new Message(ParserMessageID.PARSER_EXCEPTION, new Object[] {ExceptionUtil.getFullString(e)});
                errorMsg = MessageLocalizer.getInstance().formatBriefMessage(msg);
            }
            else
            {
                errorMsg = BaseParserMessages.formatParserException(ExceptionUtil.getFullString(e), "PdfParser");
            }
            
            m_parserHasErrored = true;
            m_job.handleComponentError(m_thisComponent, errorMsg, e);
        }
        finally
        {
            dc.exit();
        }
    }

    /**
     * Waits in 1 ms sleeps until the translator threads have finished every queued page; returns
     * at once in direct mode or after shutdown, since m_translatorThreads is then null.
     * parseNextPage calls it before resetting the resource cache for the next document.
     */
    private void waitForTranslatorsToIdle() throws InterruptedException
    {
        Thread       thisThread = Thread.currentThread();

        while(m_translatorThreads != null && m_pagesLeftToBeTranslated > 0)
        {
            thisThread.sleep(1);
        }
    }

    @Override
    public void pauseParser()
    {
        DebugContext dc = m_dcPauseParser;
        dc.entry();
        
        if (dc.isEnabled(5))
        {
            dc.log(5, "Pausing the parser...");
        }
        
        // Pausing acts only on the IO thread; in direct mode there is nothing to pause.
        if (m_pdfParserThread != null)
        {
            m_pdfParserThread.pauseThread();
        }
        
        dc.exit();
    }

    @Override
    public void resumeParser()
    {
        DebugContext dc = m_dcResumeParser;
        dc.entry();
        
        if (dc.isEnabled(5))
        {
            dc.log(5, "Resuming the parser...");
        }
        
        // Resuming likewise acts only on the IO thread.
        if (m_pdfParserThread != null)
        {
            m_pdfParserThread.resumeThread();
        }
        
        dc.exit();
    }

    /**
     * Stops the parser: both queues are force-shut, translators are not allowed to finish, and
     * shutdown runs at once; an IOException from shutdown is only logged to the debug context.
     */
    @Override
    public void stopParser()
    {
        DebugContext dc = m_dcStopParser;
        dc.entry();
        
        if (dc.isEnabled(5))
        {
            dc.log(5, "Stopping the parser...");
        }
        
        m_stopComponentWasRequested = true;

        if (m_pageQueue != null)
        {
            m_pageQueue.forceShutdown();
        }
        
        if (m_xifPageQueue != null)
        {
            m_xifPageQueue.forceShutdown();
        }
        
        // Set before performShutdownTasks so it stops and interrupts translator threads instead of
        // waiting for remaining pages.
        m_letTranslatorsFinish = false;

        try
        {
            performShutdownTasks();
        }
        catch(IOException e)
        {
            dc.exception(e);
        }
        
        dc.exit();
    }

    /**
     * Returns the next binder for the consumer, or null once nothing is left. With an output queue
     * it takes the next queued entry and sends a single XifEndOfDocument once the queue yields
     * null; without one it parses directly, returning a XifDocument before the first page of each
     * document and a XifEndOfDocument after its last. Failures go to handleComponentError, and the
     * value held at that point is returned.
     */
    @Override
    public XifBinder getNextPage()
    {
        DebugContext dc = m_dcGetNextPage;
        dc.entry();

        XifBinder nextpage = null;
        
        try
        {
            if (m_xifPageQueue != null)
            {
                // A null from the queue is taken as end of output; the end binder is sent only
                // once, guarded by its flag under this object's lock.
                nextpage = (XifBinder)m_xifPageQueue.removeNext();
                
                synchronized (this)
                {
                    if (nextpage == null && !m_sentXifEndOfDocumentBinder)
                    {
                        nextpage = new XifEndOfDocument();
                        m_sentXifEndOfDocumentBinder = true;
                    }
                }
            }
            else
            {
                // We need to parse the pages directly
                if (m_reader == null)
                {
                    // Direct parsing needs the reader made by startParser; without it the missing
                    // file is logged and a TransformException follows, which is reported below.
                    Message msg = new Message(ParserMessageID.SOURCE_FILE_NOT_FOUND);
                    m_messageHandler.logMessage(msg);
                    throw new TransformException("Could not open input file ");
                }
                
                // A begin binder is due before the first page, or, with document breaks, when a
                // new document number is pending and its begin binder has not gone out; e.g. once
                // the second document starts, m_realDocumentNumber is 2 while the previous number
                // is still 1.
                if (m_totalPagesProcessed == 0 && !m_sentXifBeginDocumentBinder || m_createDocumentBreaks && m_realDocumentNumber != m_previousRealDocumentNumber && !m_sentXifBeginDocumentBinder)
                {
                    // m_documentNumber is lifted from 0 to 1 when the first begin binder is made
                    // in direct mode.
                    if (m_documentNumber == 0)
                    {
                       m_documentNumber++;
                    }
                    
                    // The binder is named by the document number, e.g. "1" for the first document,
                    // and every document receives the same bookmark list.
                    nextpage = new XifDocument(String.valueOf(m_realDocumentNumber));
                    
                    if (bookmarks != null)
                    {
                        int count = bookmarks.size();
                        
                        for (int i = 0; i < count; i++)
                        {
                            ((XifDocument)nextpage).addBookmark((XifBookmark) bookmarks.get(i));
                        }
                    }
                    
                    synchronized (this)
                    {
                       m_sentXifBeginDocumentBinder = true;
                       
                       // With a new document pending, the previous number catches up by one and
                       // the end flag is cleared so this document's end binder can be sent later.
                       if (m_createDocumentBreaks && m_previousRealDocumentNumber != m_realDocumentNumber)
                       {
                          m_previousRealDocumentNumber++;
                          
                          m_sentXifEndOfDocumentBinder = false;
                       }
                    }
                    
                    // The begin binder is returned on its own; the first page of the document
                    // follows on the next call.
                    return nextpage;
                }
                else
                {
                    // parseNextPage leaves m_currentXifPage null when it reaches the end, switches
                    // to a new document, or queues the page for translators.
                    if (parseNextPage())
                    {
                        nextpage = m_currentXifPage;
                    }
                    
                   // The end binder takes the place of a missing page, or is sent when a new
                   // document number is pending; its flag keeps it to one per document, and once
                   // it was sent a further null means end of output.
                   if (nextpage == null || m_createDocumentBreaks && m_realDocumentNumber != m_previousRealDocumentNumber)
                   {
                      synchronized (this)
                      {
                         if (!m_sentXifEndOfDocumentBinder)
                         {
                            nextpage = new XifEndOfDocument();
                            m_sentXifEndOfDocumentBinder = true;
                         }
                      }
                   }
                }
            }
        }
        catch(SelverixException e)
        {
            // Both failure kinds are passed to handleComponentError with an empty message;
            // nextpage keeps whatever value it had at that point.
            dc.exception(e);
            m_job.handleComponentError(getXdcComponent(), "", e);
        }
        catch(Exception e)
        {
            dc.exception(e);
            m_job.handleComponentError(getXdcComponent(), "", e);
        }
        
        dc.exit();

        return nextpage;
    }

    /**
     * Reports the translator thread count; 0 in direct mode and after shutdown has cleared the
     * array.
     */
    @Override
    public int getThreadsNeeded()
    {
        if (m_translatorThreads == null)
        {
            return 0;
        }
        else
        {
            return m_translatorThreads.length;
        }
    }

    /**
     * Logs parse and queue-add times, page queue wait statistics when translator threads were
     * used, and every pattern key and type recorded by addPatternInfo, all only when informational
     * logging is on.
     */
    @Override
    public void issueReportSummary()
    {
        if (m_messageHandler.isLoggingEnabled('I')) 
        {
            m_messageHandler.logSimpleMessage('I', m_parserName + " Pdf Parse Time (ms) " + m_totalParserPageTime);
            m_messageHandler.logSimpleMessage('I', m_parserName + " Pdf Add Page Time (ms) " + m_totalAddPageTime);
            
            if (m_pageQueue != null) 
            {
                m_messageHandler.logSimpleMessage('I', m_parserName + " Pdf Page Queue: Total add waits = " + m_pageQueue.getTotalAddWaits() + ", total time ~= " + m_pageQueue.getTotalAddWaitTime() + " ms (subject to rounding errors)");
                m_messageHandler.logSimpleMessage('I', m_parserName + " Pdf Page Queue: Total remove waits = " + m_pageQueue.getTotalRemoveWaits() + ", total time ~= " + m_pageQueue.getTotalRemoveWaitTime() + " ms (subject to rounding errors)");
            }
            
            if (m_patternInfos != null && ! m_patternInfos.isEmpty())
            {
                Enumeration e = m_patternInfos.keys();
                String patKey, patName;
                
                m_messageHandler.logSimpleMessage('I', "Following PDF pattern id have been used: ");
                while (e.hasMoreElements())
                {
                    patKey = (String)e.nextElement();
                    patName = (String)m_patternInfos.get(patKey);
                    
                    m_messageHandler.logSimpleMessage('I', "pattern key <"+ patKey + ">" + ", name is:" + patName);
                }
            }
        }
    }

    /**
     * Replaces each indirect value of the dictionary with the resolved object, one level deep;
     * null keys mean all current keys. Nested arrays and dictionaries are not descended into,
     * which ensureDirectData does, and a null dictionary is ignored.
     */
    public void replaceIndirectReferences (PdfDictionary dict, PdfName[] keys) throws IOException, PdfParseException
    {
        if (dict == null)
        {
            return;
        }
        
        if (keys == null)
        {
            // Keys are copied into an array first so the dictionary can be updated while they are
            // walked.
            keys = new PdfName[dict.size()];
            int i = 0;
            Enumeration enu = dict.keys();
            
            while (enu.hasMoreElements())
            {
                keys[i++] = (PdfName)enu.nextElement();
            }
        }

        for (int i = 0; i < keys.length; i++)
        {
            PdfName key = keys[i];
            
            if (dict.hasKey(key))
            {
                if (dict.get(key) instanceof PdfIndirectReference)
                {
                    dict.add(key, m_reader.resolve(dict.get(key)));
                }
            }
        }
    }

    /**
     * Advances to the next page and passes it to processPdfPage, returning true while pages
     * remain. When the current document runs out, the reader's next document is chained in: with
     * document breaks the call returns true without a page so binders can be closed and opened,
     * otherwise its first page is processed at once. Past the last page or the stop page it runs
     * shutdown with translators allowed to finish and returns false.
     */
    public boolean parseNextPage() throws InterruptedException, IOException, PdfParseException
    {
        DebugContext dc = m_dcParseNextPage;
        dc.entry();
        // Cleared first so a call that produces no direct page leaves null for getNextPage.
        m_currentXifPage = null;

        long startparsemillis = System.currentTimeMillis();
        boolean result = true;
        // File page number of this page; e.g. start page 3 with 4 pages done gives 7.
        int filepage = m_startPage + m_totalPagesProcessed;
        PdfDictionary dict = null;
      
        if (m_pageiter != null && m_pageiter.hasNext())
        {
            dict = (PdfDictionary)m_pageiter.next();
        }
        
        // A positive stop page below the start page is an empty range: it is reported, the parser
        // stops itself and the iterator is dropped.
        if (m_stopPage > 0 && m_stopPage < m_startPage)
        {
            JobMessages.issueNoPagesToParse(m_messageHandler, m_componentParm.getName(), m_startPage, getStopPage(), "unknown", m_input.getLocationName());
            
            m_letTranslatorsFinish = false;
            stopParser();
            performShutdownTasks();
            m_pageiter = null;
        
            return false;
        }
        
        // check for the stop page
        boolean pastStopPage = m_stopPage > 0 && filepage > m_stopPage;
        // pastStopPage compares the file page with a positive stop page; e.g. stop page 10 and
        // file page 11 ends parsing even when the iterator still has pages.
        boolean haspage = dict != null;
      
        if (!haspage)
        {
            // Translators finish the pages of the current document before the resource cache is
            // reset for the next one.
            waitForTranslatorsToIdle();
            
            Iterator nextiter = m_reader.nextDocumentPageIterator();
          
            if (nextiter != null)
            {
                m_pageiter = nextiter;
                m_resourceManager.resetCache(); 
                
                if (m_createDocumentBreaks)
                {
                   synchronized (this)
                   {
                      // Both sent flags are cleared so the new document gets its own begin and end
                      // binders; the lock is the one getNextPage and addXifBeginDocToXifPageQueue
                      // use for these fields.
                      m_realDocumentNumber++;
                      
                      m_sentXifEndOfDocumentBinder = false;
                      m_sentXifBeginDocumentBinder = false;
                   }
                   
                   // Returns true without a page, so the caller sees no current page and sends the
                   // end binder of the previous document first.
                   return true;
                }
                else
                {
                   // Without document breaks the next document's pages carry on inside the same
                   // output document.
                   haspage = m_pageiter.hasNext();
                   dict = (PdfDictionary)m_pageiter.next();
                }
            }
        }
        
        // At the end of input, translators may drain the remaining pages during shutdown, and the
        // iterator is dropped so later calls find no page.
        if (pastStopPage || !haspage)
        {
            result = false;
            m_letTranslatorsFinish = true;
            performShutdownTasks();
            dc.exit(result);
            m_pageiter = null;
        }
        else
        {
            // Raised once per page processed, not once per document.
            m_documentNumber++;
            
            processPdfPage(dict, filepage);
            // In direct mode this parse time includes the translation of the page.
            m_totalParserPageTime += System.currentTimeMillis() - startparsemillis;
        }
        
        return result;
    }

    /**
     * Prepares one page dictionary and either translates it at once or queues it for translator
     * threads. Contents, resources and an inherited media box are put directly into the page
     * dictionary, so translation does not need to follow references or the parent chain.
     */
    private void processPdfPage (PdfDictionary dict, int filepage) throws InterruptedException, IOException, PdfParseException
    {
        DebugContext dc = m_dcProcessPdfPage;
        dc.entry();
        
        // Counted first, so the page number and the begin-binder test below already include this
        // page; the first page sees 1.
        m_totalPagesProcessed++;

        if (dc.isEnabled(5))
        {
            dc.log(5, "Got input page " + filepage);
            
            PdfObject obj = dict.get(PdfName.CONTENTS);
            
            if (obj != null)
            {
                dc.log(9, "CONTENTS " + obj.toString());
            }
            else
            {
                dc.log(9, "CONTENTS is null");
            }
        }
        // A contents reference is replaced by the resolved array or stream.
        if (dict.get(PdfName.CONTENTS) instanceof PdfIndirectReference)
        {
            dict.add(PdfName.CONTENTS, m_reader.resolve(dict.get(PdfName.CONTENTS)));
        }
        
        PdfObject obj = dict.get(PdfName.CONTENTS);
        
        // Each element of a contents array is expected to be a reference to a stream; it is
        // resolved in place and its stream dictionary made direct.
        if (obj instanceof PdfArray)
        {
            List cntalst = ((PdfArray)obj).getList();
            int cnttmpcnt = cntalst.size();
            
            for (int i = 0; i < cnttmpcnt; i++)
            {
                cntalst.set(i, m_reader.resolve((PdfIndirectReference)cntalst.get(i)));
                ensureDirectData(((PdfStream)cntalst.get(i)).getDictionary());
            }
        }
        else if (obj instanceof PdfStream)
        {
            ensureDirectData(((PdfStream)obj).getDictionary());
        }
        else
        {
            // A page without usable contents gets an array holding one empty stream, so
            // translation sees an empty page rather than a missing entry.
            PdfStream str = new PdfStream();
            dict.add(PdfName.CONTENTS, new PdfArray(str));
        }

        // The reader's resource dictionary for the page is stored in the page when the page had
        // none or only a reference, then made direct one level deep.
        PdfDictionary rescat = m_reader.getPageResources(dict);
        
        if (!dict.hasKey(PdfName.RESOURCES) || dict.get(PdfName.RESOURCES) instanceof PdfIndirectReference)
        {
            dict.add(PdfName.RESOURCES, rescat);
        }
        
        replaceIndirectReferences(rescat, null);
        PdfDictionary pdic = dict;
      
        // MediaBox is inheritable, so parent dictionaries are walked until one holds it; a missing
        // parent before that ends with an ErrorReadingPageReferenceMessage.
        while (!pdic.hasKey(PdfName.MEDIABOX))
        {
            pdic = (PdfDictionary)m_reader.resolve(pdic.get(PdfName.PARENT));
          
            if (pdic == null)
            {
                ErrorReadingPageReferenceMessage msg = new ErrorReadingPageReferenceMessage(filepage);
                throw new PdfParseException(msg);
            }
        }
      
        // An inherited media box is copied into the page dictionary itself.
        if (dict != pdic)
        {
             dict.add(PdfName.MEDIABOX, m_reader.resolve(pdic.get(PdfName.MEDIABOX)));
        }
        
        // Colour spaces, shadings and patterns of the page are registered in the shared caches
        // before any translation uses them.
        processSharedResources(rescat);
        PdfPageInfo pageinfo = new PdfPageInfo(dict);
        pageinfo.setFilePageNumber(filepage);
        pageinfo.setPageNumber(m_totalPagesProcessed);

        if (m_directTranslator != null)
        {
        	// Parse & translate PDF data directly 
            // ===================================
            if (dc.isEnabled(9))
            {
            	// At debug level 9, every tenth page (1, 11, 21, ...) prints a progress line with
            	// the seconds of the clock modulo 1000.
            	if (filepage % 10 == 1)
            	{
            		System.out.println("processPdfPage " + filepage + "\tt:#" + System.currentTimeMillis() / 1000 % 1000);
            	}
            }
        	
            // The page is created and filled synchronously on this thread.
            m_currentXifPage = m_directTranslator.createPage(filepage, false);
            m_directTranslator.translateToXifPage(pageinfo, null, m_currentXifPage);

            // When an IO thread drives the parse, the page also goes into the output queue,
            // preceded when due by document binders; each entry takes the next index so the
            // sequential queue keeps the order.
            if (m_xifPageQueue != null)
            {
	            addXifBeginDocToXifPageQueue();
	            pageinfo.setQueueIndex(m_currentXifIndex++);
	            m_xifPageQueue.add(m_currentXifPage, pageinfo.getQueueIndex());

                if (dc.isEnabled(9))
                {
                    dc.log(9, "add xifPage:" + m_currentXifPage + " index= " + pageinfo.getQueueIndex() + " to XifPageQueue");
                }
            }
            
            // Page data is cleared once the direct translation is done.
            pageinfo.clear();
        }
        else
        {
        	// Parse PDF data & buffer for other threads to translate
            // ======================================================
            if (m_reader == null)
            {
                Message msg = new Message(ParserMessageID.SOURCE_FILE_NOT_FOUND);
                m_messageHandler.logMessage(msg);
                throw new PdfParseException("Could not open input file ");
            }
            else
            {
            	// Begin binders are queued before the page, so their indexes are lower than the
            	// page's index.
            	addXifBeginDocToXifPageQueue();
	            pageinfo.setQueueIndex(m_currentXifIndex++);

                long startAddtime = System.currentTimeMillis();
                
                // The time spent in add, including any wait for room in the queue, is summed into
                // m_totalAddPageTime.
                m_pageQueue.add(pageinfo, pageinfo.getQueueIndex());

                m_totalAddPageTime += (System.currentTimeMillis() - startAddtime);

                // Counted so waitForTranslatorsToIdle can wait until it drops back to zero.
                incrementPagesLeftToBeTranslated();

                if (dc.isEnabled(9))
                {
                    dc.log(9, "add page data:" + m_currentXifPage + " index= " + pageinfo.getQueueIndex() + " to pageQueue");
                }
            }
        }
        
        dc.exit(true);
    }

    /**
     * Queues a XifDocument binder before the first page and, with document breaks, before the
     * first page of each new document, preceded by the previous document's XifEndOfDocument when
     * that has not been queued. Each binder takes the next sequence index; e.g. at the start of
     * the second document the end binder and the begin binder take two consecutive indexes ahead
     * of the page.
     */
    private void addXifBeginDocToXifPageQueue ()
    {
    	DebugContext dc = m_dcAddXifBeginDocToXifPageQueue;
        dc.entry();
      
       // The first-page test uses 1 because processPdfPage counts the page before calling this
       // method.
       if (m_totalPagesProcessed == 1 && !m_sentXifBeginDocumentBinder || m_createDocumentBreaks && m_realDocumentNumber != m_previousRealDocumentNumber && !m_sentXifBeginDocumentBinder)
       {
          if (m_createDocumentBreaks && m_realDocumentNumber != m_previousRealDocumentNumber)
          {
             synchronized (this)
             {
                if (!m_sentXifEndOfDocumentBinder)
                {
                   XifEndOfDocument eod = new XifEndOfDocument();
                   m_xifPageQueue.add(eod, m_currentXifIndex++);
                   
                   m_sentXifEndOfDocumentBinder = true;
                }
             }
          }
          
         XifDocument xifd = new XifDocument(String.valueOf(m_realDocumentNumber));
        
         if (bookmarks != null)
         {
            int count = bookmarks.size();
        
            for (int i = 0; i < count; i++)
            {
               xifd.addBookmark((XifBookmark) bookmarks.get(i));
            }
         }
        
         // Flags and document counters are updated under the parser lock shared with getNextPage
         // and parseNextPage.
         synchronized (this)
         {
            m_sentXifBeginDocumentBinder = true;
            
            if (m_createDocumentBreaks && m_previousRealDocumentNumber != m_realDocumentNumber)
            {
               m_previousRealDocumentNumber++;
               
               m_sentXifEndOfDocumentBinder = false;
            }
         }
        
         m_xifPageQueue.add(xifd, m_currentXifIndex++);
         
         if (dc.isEnabled(9))
         {
             dc.log(9, "add xifBeginDocument:" + xifd + "index= " + (m_currentXifIndex - 1) + " to XifPageQueue");
         }
      
         dc.exit();
       }
    }

    /**
     * Records a pattern key and its type for the summary in issueReportSummary; the table is
     * created on first use and a repeated key keeps the latest type.
     */
    public void addPatternInfo (String pkey, String ptype)
    {
       
        if (m_patternInfos == null)
        {
            m_patternInfos = new Hashtable();
        }
        
        m_patternInfos.put(pkey, ptype);
    }

    /**
     * Registers the colour spaces, shadings and patterns of one resource dictionary in the
     * parser-wide caches keyed by object id. A null dictionary is ignored, and entries equal to
     * the PDF null object are skipped.
     */
    public void processSharedResources (PdfDictionary resources) throws IOException, PdfParseException
    {
        m_dcProcessSharedResources.entry();
        
        if (resources == null)
        {
            return;
        }

        // Top-level references are resolved first so the category entries below are direct.
        replaceIndirectReferences(resources, null);
        
        PdfDictionary subdic = null;
        
        if (resources.hasKey(PdfName.COLORSPACE) && PdfNull.NULL != resources.get(PdfName.COLORSPACE))
        {
            subdic = (PdfDictionary)m_reader.resolve(resources.get(PdfName.COLORSPACE));
            
            Enumeration names = subdic.keys();
            
            while (names.hasMoreElements())
            {
                // Each named colour space is passed with this parser to ColorSpace2.create; its
                // return value is not used here.
                ColorSpace2.create(subdic.get((PdfName)names.nextElement()), this);
            }
        }
      
        if (resources.hasKey(PdfName.SHADING) && PdfNull.NULL != resources.get(PdfName.SHADING))
        {
            subdic = (PdfDictionary)m_reader.resolve(resources.get(PdfName.SHADING));
            
            Enumeration names = subdic.keys();
            
            while (names.hasMoreElements())
            {
                AxialShading shading;
                PdfObject sechobj = subdic.get((PdfName)names.nextElement());
                int shadingNum;
                PdfObject shadingObj;
                PdfInteger shadingType = null;

                // A direct shading is built at once; a referenced one is looked up by its object
                // number and built below only when not yet cached.
                if (! (sechobj instanceof PdfIndirectReference) )
                {
                    shadingObj = m_reader.resolve(sechobj);
                    shadingNum = m_reader.getObjectNumber(shadingObj);
                    shading = new AxialShading((PdfDictionary) shadingObj, this);
                }
                else
                {
                    shadingObj = sechobj;
                    shadingNum = ((PdfIndirectReference)shadingObj).getObjectNumber();
                    shading = getShading(shadingNum);
                }

                // A referenced shading not yet cached is read by number as a dictionary, or taken
                // from a stream's dictionary.
                if (shading == null)
                {
                    shadingObj = m_reader.getObject(shadingNum);
                    PdfDictionary shadingDict = null;
                    
                    if (shadingObj instanceof PdfDictionary)
                    {
                        shadingDict = (PdfDictionary)m_reader.getObject(shadingNum);
                        shading = new AxialShading(shadingDict, this);
                        shadingType = (PdfInteger)(shadingDict.get(PdfName.SHADINGTYPE));
                    }
                    else if (shadingObj instanceof PdfStream)
                    {
                        shadingDict = ((PdfStream)shadingObj).getDictionary();
                        
                        if (shadingDict != null)
                        {
                            shading = new AxialShading(shadingDict, this);
                            shadingType = (PdfInteger)(shadingDict.get(PdfName.SHADINGTYPE));
                        }
                    }

                    // Valid shadings are cached; an invalid one is reported once per object id
                    // with its shading type and page, subject to the message quota.
                    if (shading.isValid())
                    {
                        setShading(shadingNum, shading);
                    }
                    else
                    {
                    	Integer key = new Integer(shadingNum);
                        if (! m_unsupportedshading.containsKey(key))
                        {
                        	m_unsupportedshading.put(key, shadingType);
                        
                        	// The page in progress; e.g. start page 1 with 5 pages processed gives
                        	// 5, because the current page has already been counted.
                        	int page = m_startPage + m_totalPagesProcessed - 1;
                        
                            UnsupportedShadeTypeIgnoredMessage msg = new UnsupportedShadeTypeIgnoredMessage(shadingType.intValue(), shadingNum, page);
                            
                            // test if the quota (max 10 messages) is not exeeded
                            if (!m_messageHandler.hasMessageReachedQuota(msg, UNSUPPORTEDSHADETYPE_MSG_PROPS))
                            {
                                m_messageHandler.log(msg, UNSUPPORTEDSHADETYPE_MSG_PROPS);
                            }
                        }
                    }
                }
            }
        }

        if (resources.hasKey(PdfName.PATTERN) && PdfNull.NULL != resources.get(PdfName.PATTERN))
        {
            subdic = (PdfDictionary)m_reader.resolve(resources.get(PdfName.PATTERN));
            
            Enumeration names = subdic.keys();
            
            while (names.hasMoreElements())
            {
                PatternResource patternRes;
                PdfObject sechobj = subdic.get((PdfName)names.nextElement());
                PdfObject patternObj;
                int patternNum = -1;
                
                // Only referenced patterns are handled: a cached one is skipped, a stream becomes
                // a tiling pattern resource, and a dictionary with PatternType 2 becomes a shading
                // pattern; both are cached under the pattern's object number.
                if (sechobj instanceof PdfIndirectReference)
                {
                    patternNum = ((PdfIndirectReference)sechobj).getObjectNumber();
                    
                    if (getPattern(patternNum) != null)
                    {
                        continue;
                    }
                        
                    patternObj = m_reader.resolve(sechobj);
                    
                    if(patternObj instanceof PdfStream)
                    {
                        patternRes = new PatternResource((PdfStream) patternObj, this, patternNum);
                        m_patternsById.put(new Integer(patternNum), patternRes);
                    }
                    else
                    if (patternObj instanceof PdfDictionary)
                    {
                        PdfDictionary patternDict = (PdfDictionary) patternObj;
                        int type = ((PdfInteger) patternDict.get(PdfName.PATTERNTYPE)).intValue();
                        if (type == 2)
                        {
                            // The pattern matrix defaults to identity [1 0 0 1 0 0]; a given
                            // Matrix is copied element by element.
                            double[] matrix = new double[6];
                            PdfArray array = ((PdfArray) patternDict.get(PdfName.MATRIX));
                            if (array != null)
                            {
                                int size = array.getSize();
                                for (int i = 0; i < size; i += 1)
                                {
                                    matrix[i] = ((PdfNumber) array.get(i)).doubleValue();
                                }
                            }
                            else
                            {
                                matrix[3] = matrix[0] = 1;
                                matrix[4] = matrix[5] = matrix[2] = matrix[1] = 0;
                            }
                            PdfObject shadingDescriptor = patternDict.get(PdfName.SHADING);
                            PdfDictionary shadingDict = null;
                            // The shading may be a reference, read by number, or an inline
                            // dictionary; anything else is reported as a syntax error.
                            if (shadingDescriptor instanceof PdfIndirectReference)
                            {
                                int shadingNum = ((PdfIndirectReference)shadingDescriptor).getObjectNumber();
                                shadingDict = (PdfDictionary)m_reader.getObject(shadingNum);
                            }
                            else
                            if (shadingDescriptor instanceof PdfDictionary)
                            {
                                shadingDict = (PdfDictionary)shadingDescriptor;
                            }
                            else
                            {
                                throw new PdfParseException("create shading pattern, PDF syntax error");
                            }
                            // The shading receives the pattern matrix and is wrapped in the
                            // pattern resource that is cached.
                            AxialShading shading = new AxialShading(shadingDict, this, matrix);
                            PatternResource pattRes = new PatternResource(shading, this);
                            m_patternsById.put(new Integer(patternNum), pattRes);
                        }
                    }
                }
                // else pattern has to be an indirect object
            }
        }
    }

    /**
     * Resolves an indirect reference through the reader; other objects come back as the reader
     * returns them.
     */
    public PdfObject getObjectData (PdfObject obj) throws IOException, PdfParseException
    {
        return m_reader.resolve(obj);
    }

    /**
     * Decides whether a font dictionary stands for a Base-14 font: a BaseFont with a Base-14 name
     * counts at once; otherwise a descriptor or ToUnicode entry rules it out, a Type1 subtype
     * counts, and TrueType counts only for a Base-14 base font name.
     */
    private boolean isBase14 (PdfDictionary fontdict)
    {
        if (fontdict.hasKey(PdfName.BASEFONT))
        {
            if (PdfTypefaceNames.getBase14Name(fontdict.get(PdfName.BASEFONT).toString()) != null)
            {
                return true;
            }
        }
        
        /* A font with a descriptor or a ToUnicode map is not taken as base 14 */
        if (fontdict.hasKey(PdfName.FONTDESCRIPTOR) || fontdict.hasKey(PdfName.TOUNICODE))
        {
             return false;
        }
        else if ( ((PdfName) fontdict.get(PdfName.SUBTYPE)).equals(PdfName.TYPE1) )
        {
            return true;
        }
        else if ( ((PdfName) fontdict.get(PdfName.SUBTYPE)).equals(PdfName.TRUETYPE) )
        {
            if (PdfTypefaceNames.getBase14Name(((PdfName) fontdict.get(PdfName.BASEFONT)).toString()) != null)
            {
                return true;
            }
        }


        return false;
    }

    /**
     * Returns the Type 3 glyph forms left over for that font object id by buildType3FontWidth, or
     * null.
     */
    public Map getType3Font (int objId)
    {
        return (Map) m_type3FontForms.get(new Integer(objId));
    }

    /**
     * Looks up the font built for an object id in two steps, object id to type key and type key to
     * font core, each under its own map lock; null when the font was never built.
     */
    public PdfXifFontCore getXifFontCore (int objId)
    {
        String typekey = null;
        
        synchronized (m_fontPool)
        {
            typekey = (String)m_fontPool.get(new Integer(objId));
        }

        synchronized (m_fontFamilies)
        {
            if (typekey != null)
            {
                return (PdfXifFontCore)m_fontFamilies.get(typekey);
            }
        }
        
        return null;
    }

    /**
     * Builds a 256-entry width table from Widths, FirstChar and LastChar, with codes outside the
     * range left at 0. For Type 3 fonts the Widths entries are first scaled by the FontMatrix and
     * written back into the dictionary's array as reals.
     */
    private int[] buildCustomFontWidthArray (PdfDictionary fontdict) throws IOException, PdfParseException
    {
        int firstChar = 0x00;
        int lastChar = 0xff;
        int[] widths = new int[256];
        PdfName subtype = null;
        PdfArray fontmatrix = null;
        double divider = 1.0;
        double hdivider = 1.0;

        if (fontdict.hasKey(PdfName.FONTMATRIX))
        {
            fontmatrix = (PdfArray)m_reader.resolve(fontdict.get(PdfName.FONTMATRIX));
            // The divisors are the matrix's vertical and horizontal scale times 1000; e.g. [0.001
            // 0 0 0.001 0 0] gives 1.0 for both, and negative signs are dropped so mirrored
            // matrices give positive values.
            divider = ((PdfNumber) fontmatrix.get(3)).doubleValue() * 1000;
            hdivider = ((PdfNumber) fontmatrix.get(0)).doubleValue() * 1000;
            
            if (divider < 0 && hdivider < 0) 
            {
                divider = -1 * divider;
                hdivider = -1 * hdivider;
            }
            else if (divider > 0 && hdivider < 0)
            {
                hdivider = -1 * hdivider;
            }
            else  if (divider < 0 && hdivider > 0) 
            {
                divider = -1 * divider;
            }
        }

        PdfArray widthsarr = null;

        if (fontdict.hasKey(PdfName.WIDTHS))
        {
            widthsarr = (PdfArray)m_reader.resolve(fontdict.get(PdfName.WIDTHS));
            subtype = (PdfName)fontdict.get(PdfName.SUBTYPE);
            
            // Type 3 widths are multiplied by the horizontal divisor; e.g. with matrix [0.01 0 0
            // 0.01 0 0] a width of 50 becomes 500.
            if (subtype.equals(PdfName.TYPE3))
            {
                int size = widthsarr.getSize();
                List w_arr = widthsarr.getList(); 
                PdfNumber widx;
                
                for (int i = 0; i < size; i++)
                {
                    widx = (PdfNumber)w_arr.get(i);
                    w_arr.set(i, new PdfReal(widx.doubleValue() * hdivider));
                }
            }
        }

        if (widthsarr != null)
        {
            // FirstChar and LastChar default to 0 and 255 when absent.
            if (fontdict.hasKey(PdfName.FIRSTCHAR))
            {
                firstChar = ((PdfInteger)fontdict.get(PdfName.FIRSTCHAR)).intValue();
            }

            if (fontdict.hasKey(PdfName.LASTCHAR))
            {
                lastChar = ((PdfInteger)fontdict.get(PdfName.LASTCHAR)).intValue();
            }

            int idx = 0;
            List w_arr = widthsarr.getList();
            ListIterator it = w_arr.listIterator();
            int widint;
            PdfNumber widx;

            idx = firstChar;
            
            // Widths fill from FirstChar upward until the list or LastChar runs out; e.g.
            // FirstChar 32 with 95 widths fills codes 32 to 126. Values are truncated to int.
            while (it.hasNext() && idx <= lastChar)
            {
                widx = (PdfNumber) it.next();
                widint = (int) widx.doubleValue();
                
                // Codes past 255 have no slot, so a warning is logged and the remaining widths are
                // dropped.
                if (widths.length <= idx)
                {
                    String msg = "Too many entries in widths (" + widthsarr.getSize() + " >= 256), redundant data ignored. Please check font " + fontdict.toString();
                    
                    m_messageHandler.logSimpleMessage('W', msg);
                    
                    break;
                }
                
                widths[idx++] = widint;
            } 
        }

        return widths;
    }

    /**
     * Builds widths for CIDs 0 to 255 of a Type 0 font from its first descendant font: each entry
     * starts at DW, 1000 when absent, and when W is present is replaced by the width the font core
     * reads from that table. The default width is also stored in the font metrics.
     */
    private int[] buildCidFontWidthArray (PdfDictionary fontdict, PdfXifFontCore pdfxiffont) throws IOException, PdfParseException
    {
        int i;
        int[] widths = new int[256];
        PdfArray oneofdescendantfont = (PdfArray)m_reader.resolve(fontdict.get(PdfName.DESCENDANTFONTS));
        PdfDictionary fontinfodict = (PdfDictionary)m_reader.resolve(oneofdescendantfont.get(0));

        int defaultwidth = 1000;
        if (fontinfodict.hasKey(PdfName.DW))
        {
            defaultwidth = ((PdfInteger)(m_reader.resolve(fontinfodict.get(PdfName.DW)))).intValue();
        }
        pdfxiffont.getFontMetrics().DefaultCharWidth = defaultwidth;

        if (defaultwidth != 0) {
            for (i=0;i < widths.length;i++) { widths[i] = defaultwidth; }
        }

        if (fontinfodict.hasKey(PdfName.W)) {
            PdfArray wArray = ((PdfArray) m_reader.resolve(fontinfodict.get(PdfName.W)));
            ensureDirectData(wArray); // retrieve all indirect references from the array
            pdfxiffont.setCidWidthTable(wArray);
            for (i=0;i< widths.length;i++) {
                widths[i] =  pdfxiffont.getCharacterWidthByCID(i);
            }
        }
        
        return widths;
    }

    /**
     * Maps the font's Encoding to a scheme: a name selects a predefined scheme, a dictionary gives
     * a variant of its BaseEncoding, Standard when absent, and an array a variant of Standard. No
     * Encoding returns null, and any other object falls back to Standard.
     */
    private EncodingScheme getEncodingScheme (PdfDictionary fontdict) throws IOException, PdfParseException
    {
        if (!fontdict.hasKey(PdfName.ENCODING))
        {
            return null;
        }

        PdfObject encoding = m_reader.resolve(fontdict.get(PdfName.ENCODING));

        if (encoding instanceof PdfName)
        {
            return EncodingScheme.findEncodingScheme(encoding.toString());
        }

        PdfObject encodingObj = m_reader.resolve(encoding);

        if (encodingObj instanceof PdfDictionary)
        {
            ensureDirectData(encodingObj);
            EncodingScheme scheme;

            if (((PdfDictionary) encodingObj).hasKey(PdfName.BASEENCODING))
            {
                scheme = EncodingScheme.findEncodingScheme(((PdfDictionary) encodingObj).get(PdfName.BASEENCODING).toString());
            }
            else
            {
                scheme = EncodingScheme.Standard;
            }

            return scheme.getVariant((PdfDictionary) encodingObj);
        }

        if (encodingObj instanceof PdfArray)
        {
            ensureDirectData(encodingObj);
            return EncodingScheme.Standard.getVariant((PdfArray) encodingObj);
        }

        return EncodingScheme.Standard;
    }

    /**
     * Scans every code in the map's code ranges and passes each code that maps to U+0020 or U+00A0
     * to setSpaceChar; e.g. a range 0 to 255 in which code 3 maps to 32 marks code 3.
     */
    private void findSpaceChar (PdfXifFontCore pdfxiffont, CMapTable cmap)
    {
        List ranges = cmap.getCodeRanges();
        int count = ranges.size();

        for (int j = 0; j < count; j++)
        {
            int[] range = (int[]) ranges.get(j);

            for (int code = range[0]; code <= range[1]; code++)
            {
                int unicode = cmap.getChar((char) code);

                // regular or no-break space
                if (unicode == 32 || unicode == 160)
                {
                    pdfxiffont.setSpaceChar(code);
                }
            }
        }
    }

    /**
     * Returns a map from each font resource name to its 256-entry width array, building fonts not
     * seen before. The method is synchronized on this parser, so fonts are built one at a time; a
     * null resource dictionary gives an empty map.
     */
    public synchronized Map getFontWidthsArray (PdfDictionary fontres, PdfTranslator translator) throws IOException, PdfParseException
    {
        HashMap widthsMap = new HashMap();

        if (fontres == null)
        {
            return widthsMap;
        }

        Enumeration names = fontres.keys();

        while (names.hasMoreElements())
        {
            PdfName name = (PdfName) names.nextElement();
            // Font entries are taken to be indirect references; their object number identifies the
            // font across pages.
            PdfIndirectReference ref = (PdfIndirectReference) fontres.get(name);
            Integer fontObjId = new Integer(ref.getObjectNumber());
            int[] widths;

            // A font already in the pool returns the widths of its shared font core without
            // rebuilding anything.
            if (m_fontPool.containsKey(fontObjId))
            {
                String typekey;

                synchronized (m_fontPool)
                {
                    typekey = (String) m_fontPool.get(fontObjId);
                }

                synchronized (m_fontFamilies)
                {
                    widths = ((PdfXifFontCore) m_fontFamilies.get(typekey)).getWidthArray();
                }
            }
            else
            {
                PdfObject obj = m_reader.resolve(ref);

                // Entries that do not resolve to a dictionary are left out of the result.
                if (obj == null || !(obj instanceof PdfDictionary))
                {
                    continue;
                }

                PdfDictionary fontdict = (PdfDictionary) obj;
                String famname = findFontFamilyName(fontdict);

                // Without BaseFont or Name, the resource name, such as F1, serves as the family
                // name.
                if (famname == null)
                {
                    famname = name.toString();
                }

                widths = buildFontWidth(fontObjId, famname, name, fontdict, translator);
            }

            widthsMap.put(name, widths);
        }

        return widthsMap;
    }

    /**
     * Marks the font vertical when its Encoding is the name Identity-V, or, when the encoding is
     * not a name, when the font dictionary has WMode 1.
     */
    private void setWritingMode (PdfDictionary fontdict, PdfXifFontCore pdfxiffont) throws PdfParseException, IOException
    {
        PdfObject encoding = m_reader.resolve(fontdict.get(PdfName.ENCODING));

        if (encoding instanceof PdfName)
        {
            PdfName encName = (PdfName) encoding;

            if (encName != null && encName.equals(CMapUtil.IDENTITY_V))
            {
                pdfxiffont.setVerticalMode(true);
            }
        }
        else if (fontdict.hasKey(PdfName.WMODE))
        {
            PdfObject wmode = fontdict.get(PdfName.WMODE);

            if (wmode instanceof PdfInteger && ((PdfInteger) wmode).intValue() == 1)
            {
                pdfxiffont.setVerticalMode(true);
            }
        }
    }

    /**
     * Builds a composite (Type 0) font: it is marked CID and double-byte, widths come from the
     * descendant font, Identity-H and Identity-V are flagged, a ToUnicode or CMap table and the
     * writing mode are set, and the bounding box comes from the descendant font.
     */
    private int[] buildType0FontWidth (PdfXifFontCore pdfxiffont, PdfDictionary fontdict) throws IOException, PdfParseException
    {
        pdfxiffont.setIsCIDFont(true);
        pdfxiffont.setIsDoubleByte(true);

        int[] widths = buildCidFontWidthArray(fontdict, pdfxiffont);

        PdfObject encF = m_reader.resolve(fontdict.get(PdfName.ENCODING));
        PdfName encName = null;

        if (encF != null && encF instanceof PdfName) {
            encName = (PdfName) encF;

            if (encName.equals(CMapUtil.IDENTITY_H) ||
                encName.equals(CMapUtil.IDENTITY_V)) {
                pdfxiffont.setIsIdentityEnc();
            }
        }
        CMapTable tmpTable = buildToUnicodeMap(fontdict);
        setWritingMode( fontdict , pdfxiffont);

        if (tmpTable != null) {
            pdfxiffont.setCMapTable( tmpTable );
            findSpaceChar( pdfxiffont, tmpTable );
        }

        PdfArray oneOfDecendentFont = (PdfArray)m_reader.resolve(fontdict.get(PdfName.DESCENDANTFONTS));
        PdfDictionary cidFontDict = (PdfDictionary)m_reader.resolve( oneOfDecendentFont.get(0) );

        pdfxiffont.setBoundingBox( findFontBoundingBox(cidFontDict) );


        // save the font info to transfer resource
        saveFontInfoToTransferResource(pdfxiffont, cidFontDict, pdfxiffont.getFontKey());

        // With transfer resources, the stored root, the descendant font saved by
        // saveFontInfoToTransferResource, is kept under DescendantFonts, and a copy of the Type 0
        // dictionary with DescendantFonts set to null becomes the new root.
        if (m_parameters.getTransferResources())
        {
            PdfTransferResource  tmpttr = pdfxiffont.getTransferResource();
            tmpttr.storeData(PdfName.DESCENDANTFONTS, tmpttr.retrieveData(PdfName.ROOT));

            // remove the descendant font from the type 0 font
            PdfDictionary fontdict_c = (PdfDictionary)m_reader.copyObject( fontdict );
            fontdict_c.add(PdfName.DESCENDANTFONTS, PdfNull.NULL);
            ensureDirectData( fontdict_c, tmpttr );
            tmpttr.storeData(PdfName.ROOT, fontdict_c );
        }

        // Vertical fonts also need their DW2 and W2 metrics.
        if (pdfxiffont.getVerticalMode()) {
            setType0FontVerticalMetrics( pdfxiffont, cidFontDict );
        }
        
        return widths;
    }

    /**
     * Collects DW2 and W2 of the descendant font into a separate dictionary on the font core. With
     * a transfer resource the values come from its stored descendant font, whose references were
     * already made direct; otherwise they are taken from the reader and made direct here.
     */
    private void setType0FontVerticalMetrics(PdfXifFontCore pdfxiffont, PdfDictionary cidFontDict) throws IOException, PdfParseException {

        if (cidFontDict.hasKey(PdfName.DW2) || cidFontDict.hasKey(PdfName.W2)) {
            PdfName[] quoted = { PdfName.DW2, PdfName.W2 };

            PdfDictionary verticalMetrics = new PdfDictionary();
            PdfDictionary dictToGetData = cidFontDict;   // from the reader, or from the transfer resource if there is one

            PdfTransferResource trs = pdfxiffont.getTransferResource(); // if transfer resource exists, this has the data
            if ( trs != null ) {
                dictToGetData = (PdfDictionary) trs.retrieveData(PdfName.DESCENDANTFONTS); // descendant font dict for TYPE0
            }

            for ( int i = 0; i < quoted.length; i++) {
                if ( dictToGetData.hasKey( quoted[i] ) ) {
                    PdfObject valPart = dictToGetData.get( quoted[i]);
                    if ( trs == null ) {
                        valPart = m_reader.copyObject( valPart ); // the values have to be held directly in valPart
                        ensureDirectData( valPart );
                    }
                    verticalMetrics.add( quoted[i] , valPart );
                }
            }
            pdfxiffont.setVerticalMetrics( verticalMetrics );
        }
    }

    /**
     * For Type 1 and TrueType fonts, attaches a ToUnicode or CMap table when there is one and
     * returns widths from Widths; a symbolic TrueType font without such a table has its encoding
     * cleared.
     */
    private int[] buildType1TrueTypeFontWidth (PdfXifFontCore pdfxiffont, PdfDictionary fontdict, boolean isTrueType) throws IOException, PdfParseException
    {
        CMapTable tmpTable = buildToUnicodeMap(fontdict);

        if (tmpTable != null)
        {
            pdfxiffont.setCMapTable( tmpTable );
            findSpaceChar( pdfxiffont, tmpTable );
        }
        else if (isTrueType && (tmpTable == null) && pdfxiffont.isSymbolic())
        {
            pdfxiffont.setEncoding(null);
        }

        return buildCustomFontWidthArray(fontdict);
    }

    /**
     * Parses any embedded font program named by the font descriptor into a font resource on the
     * font core and, when transfer resources are on, packs the descriptor, font program and
     * ToUnicode stream into a PdfTransferResource. A font dictionary without FontDescriptor
     * returns at once. Failures while parsing are only logged to the debug context, so the font
     * may be left without an embedded resource.
     */
    private void saveFontInfoToTransferResource (PdfXifFontCore pdfxiffont, PdfDictionary fontdict, String key) throws IOException, PdfParseException
    {
        // save font info to transfer resource
        if (!fontdict.hasKey(PdfName.FONTDESCRIPTOR))
        {
            return;
        }
        
        DebugContext dc = m_dcSaveFontInfoToTransferResource;
        dc.entry();
       
        PdfTransferResource resRtn = null;
        
        if (m_parameters.getTransferResources())
        {
            resRtn = new PdfTransferResource(key);
        }
        
        PdfDictionary fontDescriptor = (PdfDictionary)m_reader.copyObject( getObjectData(fontdict.get(PdfName.FONTDESCRIPTOR)) );

        try
        {
           FontResource fontResource = null;
           PdfStream fontStream = null;
           
           if (fontDescriptor.hasKey(PdfName.FONTFILE))
           {
                fontStream = (PdfStream)getObjectData(fontDescriptor.get(PdfName.FONTFILE));
               
               // Font programs are keyed by a digest of their bytes, so one parsed resource serves
               // every font dictionary that embeds the same program.
               String digestkey = getDigestKey(fontStream.getOriginalByteArray());
               
               if (!m_embeddedFontRes.containsKey(digestkey))
               {
                   PdfObject subtype = fontdict.get(PdfName.SUBTYPE);
              
                   if ((subtype != null) && (subtype == (PdfName.TRUETYPE)))
                   {
                        PdfObjectParser.decodeStream(fontStream);
                        TrueTypeFontResource ttfRes = new TrueTypeFontResource();
                        ttfRes.parse(fontStream.getByteArray());
                        pdfxiffont.setFontResource(ttfRes);
                   }
                   else
                   {
                        // A FontFile program is split by Length1, Length2 and Length3, the sizes
                        // of its clear-text, encrypted and trailing sections.
                        PdfObjectParser.decodeStream(fontStream);
                        
                        Type1FontResource fontRes = new Type1FontResource();
                        PdfDictionary streamDictionary = fontStream.getDictionary();
                        
                        int lenght1 = ((PdfInteger)(streamDictionary.get(PdfName.LENGTH1))).intValue();
                        int lenght2 = ((PdfInteger)(streamDictionary.get(PdfName.LENGTH2))).intValue();
                        int lenght3 = ((PdfInteger)(streamDictionary.get(PdfName.LENGTH3))).intValue();
                        
                        dumpFontFile(fontStream.getByteArray());
                        fontRes.parse(fontStream.getByteArray(), lenght1, lenght2, lenght3, false);
                       
                        // When the font has Widths, they are handed to the resource together with
                        // an optional code-to-Unicode table built from ToUnicode; codes without a
                        // mapping stay 0.
                        if (fontdict.hasKey(PdfName.WIDTHS))
                        {
                            int[] widths = buildCustomFontWidthArray(fontdict);
                       
                            int[] unicode = null;
                       
                            if (fontdict.hasKey(PdfName.TOUNICODE))
                            {
                               CMapTable toUnicode = buildToUnicodeMap(fontdict);
                      
                                if (toUnicode != null)
                                {
                                    unicode = new int[256];
                                    List list = toUnicode.getCodeRanges();
                                    int count = list.size();
                      
                                    for (int j = 0; j < count; j++)
                                    {
                                        int[] range = (int[])(list.get(j));
                                        int from = range[0];
                                        int to = range[1];
                      
                                        for (int k = from; k <= to; k++)
                                        {
                                            int unicodeChar = toUnicode.getChar((char) k);
                                            unicode[k] = unicodeChar;
                                        }
                                    }
                                }
                            }
                            // The defaults are overwritten by FirstChar and LastChar, which this
                            // path reads without checking that they exist.
                            int startIndex = 1;
                            int endIndex = 255;
                            startIndex = ((PdfInteger)(fontdict.get(PdfName.FIRSTCHAR))).intValue();
                            endIndex = ((PdfInteger)(fontdict.get(PdfName.LASTCHAR))).intValue();
                            fontRes.setWidths(widths, startIndex, endIndex, unicode);
                        }
            
                        if (fontDescriptor.hasKey(PdfName.FLAGS))
                        {
                            long flags = ((PdfInteger)(fontDescriptor.get(PdfName.FLAGS))).intValue();
                            fontRes.setFlags( flags );
                        }
                        
                        // A named encoding is passed by name; a referenced encoding dictionary
                        // supplies its BaseEncoding and a 256-slot table built from Differences.
                        if (fontdict.hasKey(PdfName.ENCODING))
                        {
                            PdfObject encoding = fontdict.get(PdfName.ENCODING);
            
                            if (encoding instanceof PdfName)
                            {
                               fontRes.setEncoding(((PdfName)encoding).toString());
                            }
                            else if (encoding instanceof PdfIndirectReference)
                            {
                               PdfDictionary basiclassEncoding = (PdfDictionary)m_reader.resolve(fontdict.get(PdfName.ENCODING));
                            
                               if (basiclassEncoding.hasKey(PdfName.BASEENCODING))
                               {
                                  fontRes.setBaseEncoding(basiclassEncoding.get(PdfName.BASEENCODING).toString());
                               }
                        
                               if (basiclassEncoding.hasKey(PdfName.DIFFERENCES))
                               {
                                  PdfArray arrencod0 = (PdfArray)m_reader.resolve(basiclassEncoding.get(PdfName.DIFFERENCES));
                                  List list = arrencod0.getList();
                                  ListIterator iter = list.listIterator();
                                  int nr = 0;
                                  String[] code = new String[256];
                        
                                  // Differences runs like [32 /space /exclam 65 /A]: an integer
                                  // sets the next code and each name fills one code and advances
                                  // it, so this example fills codes 32, 33 and 65.
                                  while (iter.hasNext())
                                  {
                                    Object insert = iter.next();
                        
                                    if (insert instanceof PdfInteger)
                                    {
                                        nr = ((PdfInteger)insert).intValue();
                                    }
                                    else
                                    {
                                        code[nr] = ((PdfName)insert).toString();
                                        nr++;
                                    }
                                  }
                                  fontRes.setDifferences(code);
                               }
                            }
                        }
                        pdfxiffont.setFontResource(fontRes);
                     }
                }
                else
                {
                   pdfxiffont.setFontResource((TrueTypeFontResource)m_embeddedFontRes.get(digestkey));
                }
           }
           /* True Type Font */
           else if (fontDescriptor.hasKey(PdfName.FONTFILE2))
           {
                // FontFile2 holds a TrueType program; its stream dictionary is made direct before
                // the digest is taken.
                fontStream = (PdfStream)getObjectData(fontDescriptor.get(PdfName.FONTFILE2));
                ensureDirectData(fontStream);
              
                String digestKey = getDigestKey(fontStream.getByteArray());
              
               if (m_embeddedFontRes.containsKey(digestKey))
               {
                   pdfxiffont.setFontResource((TrueTypeFontResource)m_embeddedFontRes.get(digestKey));
               }
               else
               {
                   PdfObjectParser.decodeStream(fontStream);

                   // At debug level 20 the decoded program is also written to an external debug
                   // file.
                   if (dc.isEnabled(20))
                   {
                      try
                      {
                        OutputStream out = Debug.getExternalFileStream("PdfStream-type-FONTFILE2", "ttf");
                        fontStream.getStream().writeTo( out );
                        out.close();
                      }
                      catch ( Exception esv )
                      {dc.exception(esv); }
                   }

                   TrueTypeFontResource ttfres = new TrueTypeFontResource();
                   int flags = 0;

                   if (fontDescriptor.hasKey(PdfName.FLAGS))
                   {
                     flags = ((PdfInteger) fontDescriptor.get(PdfName.FLAGS)).intValue();
                     ttfres.setFlags(flags);
                   }
                
                   // A subtype starting with CID marks a CID-keyed TrueType font; otherwise the
                   // encoding sets the encoding id, WinAnsi 2, MacRoman 0 and MacExpert 3, and any
                   // non-name encoding counts as custom.
                   if (fontdict.hasKey(PdfName.SUBTYPE) && fontdict.get(PdfName.SUBTYPE).toString().startsWith("CID"))
                   {
                      ttfres.setIsCid(true);
                   }
                   else if (fontdict.hasKey(PdfName.ENCODING))
                   {
                      PdfObject encoding = getObjectData(fontdict.get(PdfName.ENCODING));
                      
                      ttfres.getMappingOptions().setHasCustomEncoding(!(encoding instanceof PdfName));
                      
                      if (encoding.equals(PdfName.WINANSIENCODING))
                      {
                        ttfres.setEncodingId(2);
                      }
                      else if (encoding.equals(PdfName.MACROMANENCODING))
                      {
                        ttfres.setEncodingId(0);
                      }
                      else if (encoding.equals(PdfName.MACEXPERTENCODING))
                      {
                        ttfres.setEncodingId(3);
                      }
                   }
                   
                   ttfres.getMappingOptions().setEmbedded(true);

                   ttfres.parse(fontStream.getByteArray());
                
                   // A CIDToGIDMap stream holds two bytes per CID, high byte first; e.g. bytes 01
                   // 02 at offset 2*j map CID j to glyph 258. A named value is not a stream and is
                   // not used here.
                   if (fontdict.hasKey(PdfName.CIDTOGIDMAP))
                   {
                        PdfObject ctog = getObjectData(fontdict.get(PdfName.CIDTOGIDMAP));
               
                        if ((ctog != null) && (ctog instanceof PdfStream))
                        {
                            ensureDirectData(ctog);
                            PdfObjectParser.decodeStream((PdfStream)ctog);
                            byte[] ctogBytes = ((PdfStream)ctog).getByteArray();
                            int[] mapping = new int[ctogBytes.length/2];
                            
                            for (int j = 0; j < mapping.length; j++)
                            {
                                int count = 0xff & ctogBytes[j << 1];
                                count = count << 8;
                                count = count + (0xff & ctogBytes[(j << 1) + 1]);
                                mapping[j] = count;
                            }
                            ttfres.getMappingOptions().setCidToGidMap(mapping);
                        }
                  }
                
                  pdfxiffont.setBoundingBox(ttfres.getBoundingBox());

                  // The same bytes are parsed again as OpenType and attached to the TrueType
                  // resource, and the resource is cached under the digest.
                  OpenTypeFontResource otf = new OpenTypeFontResource();
                  byte[] data = fontStream.getByteArray();

                  otf.parseData(data);
                  
                  ttfres.setOpenTypeResource(otf);
                  m_embeddedFontRes.put(digestKey, ttfres);
                  pdfxiffont.setFontResource(ttfres);
                }
              
            }
            /*
             * Type 1C (Compact Type 1 Font)
             */
            else if (fontDescriptor.hasKey(PdfName.FONTFILE3))
            {
                // FontFile3 holds a compact or OpenType program; the subtype in the stream's own
                // dictionary selects the parser.
                fontStream = (PdfStream)getObjectData(fontDescriptor.get(PdfName.FONTFILE3));
              
                String digestkey = getDigestKey(fontStream.getByteArray());
              
                if (m_embeddedFontRes.containsKey(digestkey))
                {
                    pdfxiffont.setFontResource((TrueTypeFontResource)m_embeddedFontRes.get(digestkey));
                }
                else
                {
                    PdfObjectParser.decodeStream(fontStream);
                    
                    PdfObject subtype = fontStream.getDictionary().get(PdfName.SUBTYPE);
              
                    if ((subtype != null) && (subtype.equals(PdfName.TYPE1C)))
                    {
                        Type1CFontParser type1cres = new Type1CFontParser();
                        
                        type1cres.parse2(fontStream.getByteArray());
                        fontResource = type1cres;
                    }
                    else if ((subtype != null) && (subtype.equals(PdfName.CIDFONTTYPE0C)))
                    {
                        Type1CFontParser type1cres = new Type1CFontParser();
                        
                        type1cres.parse2(fontStream.getByteArray());
                        type1cres.setIsCid(true);
                        fontResource = type1cres;
                    }
                    else if ((subtype != null) && (subtype.equals(PdfName.OPENTYPE)))
                    {
                        OpenTypeFontResource otf = new OpenTypeFontResource();
                        byte[] rawData = fontStream.getByteArray();
                      
                        otf.parseData( rawData );
                        // An OpenType program that yields a Type1C parser uses it and allows
                        // rasterizing; otherwise the OpenType resource itself is used and
                        // rasterizing is turned off.
                        Type1CFontParser type1cres = otf.getType1CFontResource();
                        if (type1cres != null)
                        {
                           fontResource = type1cres;
                           pdfxiffont.setCanRaster(true);
                        }
                        else
                        {
                           fontResource = otf;
                           pdfxiffont.setCanRaster(false);
                        }
                    }
                    else
                    {
                        // Other or missing subtypes are parsed as compact fonts, CID-keyed when
                        // the subtype starts with CID.
                        Type1CFontParser type1cres = new Type1CFontParser();
                        
                        type1cres.parse2(fontStream.getByteArray());
                        
                        if ((subtype != null) && subtype.toString().startsWith("CID"))
                        {
                            type1cres.setIsCid(true);
                        }
                        
                        fontResource = type1cres;
                    }
                    
                    pdfxiffont.setFontResource(fontResource);
                 }
            }
       }
       catch (Exception e)
       {
          dc.exception(e);
       }

        // Transfer packaging: the font program and the ToUnicode stream are stored in the transfer
        // resource and their entries set to null, then references in the descriptor and in a copy
        // of the font dictionary are made direct, with streams found there stored separately.
        if (resRtn != null)
        {
            if (dc.isEnabled(9))
            {
               dc.log(9, "Storing transfer resources for font " + pdfxiffont.getFontKey());
            }
            
            if (fontDescriptor.hasKey(PdfName.FONTFILE))
            {
                PdfStream fontstream = (PdfStream)getObjectData(fontDescriptor.get(PdfName.FONTFILE));
                fontDescriptor.add(PdfName.FONTFILE, PdfNull.NULL);
                resRtn.storeData(PdfName.FONTFILE, fontstream);
                // The subtype records the kind of program stored: Type1 for FontFile, TrueType for
                // FontFile2, and the stream's own Subtype for FontFile3.
                resRtn.setSubType(PdfName.TYPE1);
            }
            else if (fontDescriptor.hasKey(PdfName.FONTFILE2))
            {
                PdfStream fontstream = (PdfStream)getObjectData(fontDescriptor.get(PdfName.FONTFILE2));
                fontDescriptor.add(PdfName.FONTFILE2, PdfNull.NULL);
                resRtn.storeData(PdfName.FONTFILE2, fontstream);
                resRtn.setSubType(PdfName.TRUETYPE);
            }
            else if (fontDescriptor.hasKey(PdfName.FONTFILE3))
            {
                PdfStream fontstream = (PdfStream)getObjectData(fontDescriptor.get(PdfName.FONTFILE3));
                fontDescriptor.add(PdfName.FONTFILE3, PdfNull.NULL);
                resRtn.storeData(PdfName.FONTFILE3, fontstream);
                PdfDictionary dict = fontstream.getDictionary();
                resRtn.setSubType((PdfName)dict.get(PdfName.SUBTYPE));
            }
            
            if (fontdict.hasKey(PdfName.TOUNICODE))
            {
                PdfStream fontstream = (PdfStream)getObjectData(fontdict.get(PdfName.TOUNICODE));
                fontdict.add(PdfName.TOUNICODE, PdfNull.NULL);
                resRtn.storeData(PdfName.TOUNICODE, fontstream);
            }
            
            ensureDirectData( fontDescriptor, resRtn );
            PdfDictionary fontdict_c = (PdfDictionary)m_reader.copyObject( fontdict );
            fontdict_c.add(PdfName.FONTDESCRIPTOR, PdfNull.NULL);
            ensureDirectData( fontdict_c, resRtn );
            // The descriptor and the font dictionary copy are stored under FontDescriptor and
            // Root, and the resource is attached to the font core.
            resRtn.storeData(PdfName.FONTDESCRIPTOR, fontDescriptor);
            resRtn.storeData(PdfName.ROOT, fontdict_c );
            pdfxiffont.setTransferResource(resRtn);
        }

        dc.exit();
    }

    /**
     * Returns the MD5 digest of the bytes as Ascii85 text, used as a cache and type key; it works
     * on the shared digest and encoder objects, so two calls must not run at the same time.
     */
    private String getDigestKey(byte[] fontFile) {
        m_digest.reset();
        m_digest.update(fontFile);

        m_a85.encode(m_digest.digest());
        String digestkey = new String(m_a85.getBufferReference(), 0, m_a85.getBytesUsed());
        return digestkey;
    }

    /**
     * Builds a Type 3 font: the translator builds the glyph forms, and each Differences name is
     * matched to its form and code. Image glyphs supply a raster with its DPI, their info and
     * original stream are set on the font core, and they are removed from the form map. When no
     * forms remain the font is flagged raster; otherwise the remaining forms are kept per font
     * object id.
     */
    private int[] buildType3FontWidth (PdfXifFontCore pdfxiffont, PdfDictionary fontdict, PdfTranslator translator, PdfName basefontname, Integer objNum) throws IOException, PdfParseException
    {
        pdfxiffont.setType3GlyphIsImage(false);
        /** create the defined Type3 glyph forms ! */
        Map type3forms = translator.buildType3Glyphs(basefontname, fontdict);
        // Encoding is read as a dictionary holding a Differences array.
        PdfDictionary encoding = (PdfDictionary)m_reader.resolve(fontdict.get(PdfName.ENCODING));
        int nr = 0;
        PdfArray arrencod = (PdfArray)m_reader.resolve(encoding.get(PdfName.DIFFERENCES));
        List list = arrencod.getList();
        ListIterator iter = list.listIterator();
        
        while (iter.hasNext())
        {
            Object insert = iter.next();

            if (insert instanceof PdfInteger)
            {
                // The same Differences walk as for Type 1: an integer sets the code, and each name
                // takes one code.
                nr = ((PdfInteger)insert).intValue();
            }
            else
            {
                PdfName key = (PdfName)insert;
                Object[] typedata = (Object[])type3forms.get(key.toString());
                
                if (typedata != null)
                {
                    if (typedata[0] != null && (typedata[0] instanceof XifImageElement))
                    {
                        // Only images with a DPI of at least 1 supply a raster; for the two image
                        // kinds checked, JPEG-based images load their raster data now.
                        if (((XifImageElement) typedata[0]).getDpi() >= 1) 
                        {
                            XifImageElement ie = (XifImageElement) typedata[0];
                            Raster2 raster = ((XifImageElement) typedata[0]).getRaster();
                            boolean isJpegRes = false;
                            
                            if (ie.getD2eImage().getImageType() == 0)
                            {
                                isJpegRes = ((D2eImage2)ie.getD2eImage()).isJpeg();
                            }
                            else if (ie.getD2eImage().getImageType() == 13)
                            {
                                isJpegRes = ((D2eStencilImage)ie.getD2eImage()).getBaseImage().isJpeg();
                            }
                                 
                            if (raster != null && isJpegRes)
                            {
                                raster.loadData();
                            }                  
                            
                            pdfxiffont.setCharacterRaster( nr ,raster );
                            pdfxiffont.setType3GlyphIsImage(true);
                            
                            HashMap charInfo = (HashMap) typedata[1];

                            // The raster's precise horizontal and vertical DPI are added to the
                            // glyph's info map.
                            charInfo.put(PdfXifFontCore.RASTER_DPI_X, new PdfReal(ie.getHorizontalDpiPrecise()));
                            charInfo.put(PdfXifFontCore.RASTER_DPI_Y, new PdfReal(ie.getVerticalDpiPrecise()));
                        }
                        pdfxiffont.setCharacterInfo( nr , (HashMap) typedata[1] );
                        pdfxiffont.setCharacterOriginalStream( nr , (PdfStream) typedata[2] );
                        type3forms.remove( key.toString() );
                    }
                }
                nr++; /** always increment the index */
            }
        }

        if ( !type3forms.isEmpty() )
        {
            // Only the first set stored for a font object id is kept.
            synchronized (m_type3FontForms)
            {
                if (!m_type3FontForms.containsKey(objNum)) 
                {
                    m_type3FontForms.put(objNum, type3forms);
                }
            }
        }
        else
        {       
            pdfxiffont.setIsRaster(true);
        }
        // Widths and FirstChar are stored on the font core before buildCustomFontWidthArray
        // rescales the entries of the dictionary's Widths array.
        PdfArray widths = (PdfArray)getObjectData(fontdict.get(PdfName.WIDTHS));
        pdfxiffont.setOriginalWidths((PdfArray)widths.duplicate());
        int firstChar = 0x00;
        
        if (fontdict.hasKey(PdfName.FIRSTCHAR))
        {
            firstChar = ((PdfInteger)fontdict.get(PdfName.FIRSTCHAR)).intValue();
        }
        
        pdfxiffont.setOriginalFirstCharactor(firstChar);

        int[] returnIntArr = buildCustomFontWidthArray(fontdict);
        testType3PdfXifFontDpi ( pdfxiffont, fontdict );

        CMapTable tmpTable = buildToUnicodeMap(fontdict);

        if (tmpTable != null)
        {
            pdfxiffont.setCMapTable( tmpTable );
            findSpaceChar( pdfxiffont, tmpTable );
        }
        
        return returnIntArr;
    }

    /**
     * Sets the raster scale factors of a Type 3 font from the first image found in its glyph procedures.
     * @param pdfxiffont
     * @param fontdict
     * @throws IOException
     * @throws PdfParseException
     */
    private void testType3PdfXifFontDpi (PdfXifFontCore pdfxiffont, PdfDictionary fontdict) throws IOException, PdfParseException
    {
        PdfDictionary charprocs = (PdfDictionary) getObjectData(fontdict.get(PdfName.CHARPROCS));
        Enumeration penum = charprocs.keys();
        // A separate translator is made for this scan, used only to turn glyph procedures into
        // forms.
        PdfTranslator dpiTranslator = new PdfTranslator( this, this.getMessageHandler(), "testType3PdfXifFontDpi translator");
        PdfName pkey;
        for ( ; penum.hasMoreElements() ; ) {
            pkey = (PdfName) penum.nextElement();
            if ( pkey == null ) { continue; };              // skip, no key was found
            PdfStream tmpStream = (PdfStream) getObjectData(charprocs.get(pkey));
            
            // Glyph streams without BBox get the font's FontBBox before they are made into forms.
            if (!tmpStream.getDictionary().hasKey(PdfName.BBOX)) 
            {
            	tmpStream.getDictionary().add(PdfName.BBOX, fontdict.get(PdfName.FONTBBOX));                
            }

            XifForm formX;
            
            try {

                // A glyph that cannot become a form marks the whole font invalid, logs the message
                // under its quota and ends the scan.
                formX = m_resourceManager.createForm( "" , tmpStream , dpiTranslator);

            } catch ( Exception exForm ) {
                InvalidType3FontMessage msg = new InvalidType3FontMessage(pdfxiffont.getName());
                m_messageHandler.log(msg, m_invalidType3FontTxProps);
                pdfxiffont.setIsValid(false);
                return;
            }
            if ( formX == null ) {continue; };
            XifPage pAge = formX.getPage();
            XifImageElement ie[];
            // The first image found directly in a glyph sets the factors: vertical is bbox height
            // / pixel height / 1000 and horizontal is bbox width / pixel width / 1000 / vertical;
            // e.g. a 100 by 50 bbox over 200 by 100 pixels gives vertical 0.0005 and horizontal
            // 1.0.
            if ( ( (ie = pAge.getImageElements() ) != null ) && ie.length > 0 ) {
                XifImageElement tmp = ie[0];
                float factorScale = tmp.getBboxHeight() / tmp.getD2eImage().getPixelHeight() / 1000f;
                pdfxiffont.setRasterVertScaleFactor( factorScale);
                factorScale = tmp.getBboxWidth() / tmp.getD2eImage().getPixelWidth() / 1000f / factorScale;
                pdfxiffont.setRasterHorizScaleFactor( factorScale );
                break;
            } else {
                // Otherwise images inside referenced forms are used: horizontal is pixel height *
                // 1000 / bbox height and vertical is bbox width / bbox height; the last form with
                // an image wins and the scan stops after this glyph.
                XifFormRefElement[] pAgeForms = pAge.getFormRefElements();
                if ( ( pAgeForms == null ) || ( pAgeForms.length == 0 ) ) { continue; };
                boolean isScaleFactorFound = false;
                for ( int i = 0; i < pAgeForms.length; i++ ) {
                    XifImageElement[] formIes = pAgeForms[i].getForm().getPage().getImageElements();
                    if ( (formIes != null ) && ( formIes.length > 0 ) ) {
                        XifImageElement tmp = formIes[0];
                        float factorScale = tmp.getD2eImage().getPixelHeight() * 1000f / tmp.getBboxHeight();
                        pdfxiffont.setRasterHorizScaleFactor( factorScale );
                        factorScale = (float)tmp.getBboxWidth() / tmp.getBboxHeight();
                        pdfxiffont.setRasterVertScaleFactor( factorScale );
                        isScaleFactorFound = true;
                    }
                }
                if ( isScaleFactorFound ) { break; };
            }
        };

    }
    
    /**
     * Builds or reuses the font core for one font object and returns its 256-entry widths. The
     * type key combines family name, embedded program, ToUnicode, encoding, a widths or glyph
     * digest and the flags, and a font equal to a cached one shares its key. A new core is filled
     * by kind: Base-14 from AFM metrics, Type 0 from descendant fonts, Type 1 and TrueType from
     * ToUnicode and Widths, Type 3 from glyph forms, anything else from Widths.
     */
    private int[] buildFontWidth (Integer fontObjId, String famname, PdfName ressourcename, PdfDictionary fontdict, PdfTranslator translator) throws IOException, PdfParseException
    {
        int flags = -1;
        int[] widthsint = null;
        // Object number of the embedded font program, 0 when there is none.
        int embedmentID = findFontEmbedmentId(fontdict);
        String typekey = generateFontKey(fontObjId, famname, embedmentID, ressourcename, fontdict);

        // check first baseFont 
        PdfName subtype = (PdfName)fontdict.get(PdfName.SUBTYPE);

        PdfDictionary fontdescriptor = (PdfDictionary)m_reader.resolve(fontdict.get(PdfName.FONTDESCRIPTOR));

        // For Type 0 fonts the descriptor is taken from the descendant font.
        if ((fontdescriptor == null) && subtype.equals(PdfName.TYPE0) && fontdict.hasKey(PdfName.DESCENDANTFONTS))
        {
        	// DescendantFonts may be a reference to the array, and its first entry is followed
        	// only when it is a reference.
        	PdfObject descendantFonts = fontdict.get(PdfName.DESCENDANTFONTS);

        	if (descendantFonts instanceof PdfIndirectReference)
        	{
        		descendantFonts = m_reader.getObject( ( (PdfIndirectReference) descendantFonts).getObjectNumber());
			}

        	PdfArray arrayOfFontSpec = null;

			if (descendantFonts instanceof PdfArray)
	        {
				arrayOfFontSpec = (PdfArray) descendantFonts;

				PdfObject firstEntry = arrayOfFontSpec.get(0);

	        	if (firstEntry instanceof PdfIndirectReference)
			    {
	        		int objNumFirstEntry = ((PdfIndirectReference) firstEntry).getObjectNumber();
					PdfDictionary descFontDict = (PdfDictionary) m_reader.getObject(objNumFirstEntry);
					fontdescriptor = (PdfDictionary) m_reader.resolve(descFontDict.get(PdfName.FONTDESCRIPTOR));
			    } 
	        }
        }

        XifFontMetrics metrics;
        //assume not a base14 font and then over ride if necessary.
        metrics = new XifFontMetrics();

        if (fontdescriptor != null)
        {
            // Ascent, Descent, ItalicAngle and CapHeight come from the descriptor, truncated to
            // int where the metric field is an int.
            if (fontdescriptor.hasKey(PdfName.ASCENT)) {
                metrics.MaxAscender = (int)((PdfNumber)fontdescriptor.get(PdfName.ASCENT)).doubleValue();
            }

            if (fontdescriptor.hasKey(PdfName.DESCENT)) {
                 metrics.MaxDescender = (int)((PdfNumber)fontdescriptor.get(PdfName.DESCENT)).doubleValue();
            }

            if (fontdescriptor.hasKey(PdfName.ITALICANGLE)) {
                metrics.ItalicAngle = (float)((PdfNumber)fontdescriptor.get(PdfName.ITALICANGLE)).doubleValue();
            }
            if (fontdescriptor.hasKey(PdfName.CAPHEIGHT)) {
                metrics.CapHeight = (int)((PdfNumber)fontdescriptor.get(PdfName.CAPHEIGHT)).doubleValue();
            }
            
            if (fontdescriptor.hasKey(PdfName.FONTBBOX))
            {
                if (fontdescriptor.get(PdfName.FONTBBOX) instanceof PdfArray)
                {
                     // FontBBox fills Bbox only when it is given as a direct array.
                     for (int i = 0; i < metrics.Bbox.length; i++)
                     {
                          metrics.Bbox[i] = (int)((PdfNumber)((PdfArray)fontdescriptor.get(PdfName.FONTBBOX)).getList().get(i)).doubleValue();
                     }
                }
            }
             /** an ascent 100 times the bounding box top is scaled down */
            if (metrics.MaxAscender  == metrics.Bbox[3] * 100)
            {
               // e.g. an Ascent of 90000 with a box top of 900 becomes 900.
               metrics.MaxAscender = metrics.MaxAscender / 100;
            }

            if (fontdescriptor.hasKey(PdfName.FLAGS))
            {
                flags = ((PdfInteger)fontdescriptor.get(PdfName.FLAGS)).intValue();
                // Flags are appended to the key, so fonts that differ only in their descriptor
                // flags get separate cores.
                typekey += flags;
            }
        }

        // A font dictionary equal to an earlier one takes over that font's key, so both object ids
        // share one core; a new font's dictionary is remembered for later comparisons.
        Integer oid = findSameFontInCache(fontdict);

        if (oid != null)
        {
           synchronized (m_fontPool)
           {
              typekey = (String) m_fontPool.get(oid);
              m_fontPool.put(fontObjId, typekey);
           }
        }
        else
        {
           synchronized (m_fontDictionaries)
           {
              m_fontDictionaries.put(fontObjId, fontdict);
           }
           
           synchronized (m_fontPool)
           {
              m_fontPool.put(fontObjId, typekey);
           }
        }

        // An existing core is reused: when this dictionary yields any non-zero width, the core's
        // widths are updated with them and its character array is rebuilt.
        if (m_fontFamilies.containsKey(typekey))
        {
            int[] toupdate = buildCustomFontWidthArray(fontdict);
            PdfXifFontCore templa = (PdfXifFontCore)m_fontFamilies.get(typekey);

            boolean updatewidth = false;
            if (toupdate != null) { for (int i = 0; i < toupdate.length; i++) { if (toupdate[i] != 0) { updatewidth = true; break; } }; }
            if (updatewidth)
            {
                templa.updateWidths(toupdate);
            }

            int widths[] = templa.getWidthArray();
            
            templa.buildCharacterArray();
            
            return widths;
        }
        
        // The core's name is the resource name and object id, e.g. F1-12.
        PdfXifFontCore fontmetrics = new PdfXifFontCore(ressourcename.toString() + "-" + fontObjId);
        FontDescriptorParm fontdescriptorparm = new FontDescriptorParm();
        fontmetrics.setFontDescriptorParm(fontdescriptorparm);
        fontmetrics.setFontMetrics(metrics);
        fontmetrics.setFamilyName(famname);
        fontmetrics.setFontKey(typekey);
        fontmetrics.setIsTransferable(m_parameters.getTransferResources());
        fontmetrics.setIsTransferable(m_parameters.getTransferResources());
        
        if (flags != -1)
        {
           fontmetrics.setFlag(flags);
        }

        EncodingScheme enc = getEncodingScheme(fontdict);
          
        if (enc != null)
        {
            fontmetrics.setEncoding(enc);
        }
            
        String tmp = PdfTypefaceNames.getBase14Name(fontmetrics.getFamilyName());
        
        // A Base-14 family that is not Type 0 and has no embedded program is treated as a standard
        // font.
        if (tmp != null && !PdfName.TYPE0.equals(fontdict.get(PdfName.SUBTYPE)) && embedmentID == 0) 
        {
            fontmetrics.setIsBase14(true);
            fontmetrics.setIsType3(false);
            fontmetrics.setFamilyName(tmp);
              
            // Without an Encoding, Symbol and ZapfDingbats get their own encodings and every other
            // standard font gets Standard.
            if (enc == null) 
            {
                if (tmp.equals(AfmReader.Symbol))
               {
                   enc = EncodingScheme.Symbol;
               }
               else if (tmp.equals(AfmReader.ZapfDingbats))
               {
                   enc = EncodingScheme.ZapfDingbats;
               }
               else
               {
                  enc = EncodingScheme.Standard;
               }
               fontmetrics.setEncoding(enc);
             }
                
             // Widths come from the bundled AFM metrics through the encoding, and a Widths entry
             // in the dictionary overrides them.
             if (embedmentID <= 0)
             {
                AfmReader afmrea = AfmReaderResource.getAdobeAfm(tmp);
               fontmetrics.setBoundingBox(afmrea.getFontBBox());
               widthsint = enc.getCharWidths(afmrea);
             }
                
            if (fontdict.hasKey(PdfName.WIDTHS))
            {
               widthsint = buildCustomFontWidthArray(fontdict);
            }
            
            this.saveFontInfoToTransferResource(fontmetrics, fontdict, typekey);        
        }
        else
        {
            fontmetrics.setIsBase14(false);
            fontmetrics.setIsType3(false); //sets to false and will be over written if true by buildType3FontWidth
            fontmetrics.setBoundingBox(this.findFontBoundingBox(fontdict));    //for type 3 the bounding box may not exist.
            
            // FontMatrix gives scale and DPI: vertical scale d is matrix[3], horizontal is
            // matrix[0] / d and DPI is 72 / d; e.g. [0.001 0 0 0.001 0 0] gives d 0.001,
            // horizontal 1.0 and DPI 72000. Both negative sets raster flip 1, only horizontal
            // negative sets flip 2, and only vertical negative just drops the sign.
            if (fontdict.hasKey(PdfName.FONTMATRIX))
            {
                PdfArray fontmatrix = (PdfArray)m_reader.resolve(fontdict.get(PdfName.FONTMATRIX));
                double divider = ((PdfNumber) fontmatrix.get(3)).doubleValue();
                double hdivider = ((PdfNumber) fontmatrix.get(0)).doubleValue()/divider;
                
                if (divider < 0 && hdivider < 0)
                {
                    fontmetrics.setRasterFlip(1);
                    divider = -1 * divider;
                    hdivider = -1 * hdivider;
                }
                else if (divider > 0 && hdivider < 0)
                {
                   fontmetrics.setRasterFlip(2);
                   hdivider = -1 * hdivider;
                }
                else  if (divider < 0 && hdivider > 0)
                {
                    divider = -1 * divider;
                }
                
                fontmetrics.setDpi((int)(72/divider));
                fontmetrics.setHorizontalScaleFactor((float)hdivider);
                fontmetrics.setVerticalScaleFactor((float)divider);
            }
            
            PdfName subtype2 = (PdfName)fontdict.get(PdfName.SUBTYPE);

            if (subtype2.equals(PdfName.TYPE0))
            {
                widthsint = buildType0FontWidth(fontmetrics, fontdict);

                if (enc == null && fontmetrics.getToUnicodeTable() == null)
                {
                }
            }
            else if (subtype2.equals(PdfName.TYPE1) || subtype2.equals(PdfName.TRUETYPE)) {
                // A Symbol or ZapfDingbats name without Encoding gets its own encoding; any other
                // font still without one gets Standard for Type1 and WinAnsi for TrueType.
                if (tmp != null && enc == null) {
                    if (tmp.equals(AfmReader.Symbol)) {
                        enc = EncodingScheme.Symbol;
                        fontmetrics.setEncoding(enc);
                    } else if (tmp.equals(AfmReader.ZapfDingbats)) {
                        enc = EncodingScheme.ZapfDingbats;
                        fontmetrics.setEncoding(enc);
                    }
                }
                if (enc == null) { fontmetrics.setEncoding(subtype.equals(PdfName.TYPE1) ? EncodingScheme.Standard : EncodingScheme.WinAnsi); }
                if (subtype2.equals(PdfName.TRUETYPE)) {
                    fontmetrics.setIsTrueType(true);
                    widthsint = buildType1TrueTypeFontWidth(fontmetrics, fontdict, true);
                } else {
                    widthsint = buildType1TrueTypeFontWidth(fontmetrics, fontdict, false);
                }
                
                if (fontdescriptor != null && fontdescriptor.hasKey(PdfName.FLAGS)) 
                {
                    fontmetrics.setFlag((((PdfInteger)fontdescriptor.get(PdfName.FLAGS))).intValue());
                }
                
                // MissingWidth becomes the default character width.
                if (fontdescriptor != null && fontdescriptor.hasKey(PdfName.MISSINGWIDTH)) 
                {
                   fontmetrics.getFontMetrics().DefaultCharWidth = (int)((PdfNumber)fontdescriptor.get(PdfName.MISSINGWIDTH)).doubleValue();
                }
                
                this.saveFontInfoToTransferResource(fontmetrics, fontdict, typekey);
            }
            else if (subtype2.equals(PdfName.TYPE3))
            {
                // Type 3 fonts take ascender and descender from the top and bottom of the bounding
                // box when the descriptor gave none.
                fontmetrics.setIsType3(true);
                widthsint = buildType3FontWidth(fontmetrics, fontdict, translator, ressourcename, fontObjId);
                fontmetrics.setFamilyName(famname);

                if ( fontmetrics.getFontMetrics().MaxAscender == 0 ) {
                    fontmetrics.getFontMetrics().MaxAscender = fontmetrics.getFontMetrics().Bbox[3];
                }
                if ( fontmetrics.getFontMetrics().MaxDescender == 0 ) {
                    fontmetrics.getFontMetrics().MaxDescender = fontmetrics.getFontMetrics().Bbox[1];
                }

            }
            else
            {
                widthsint = buildCustomFontWidthArray(fontdict);
            }
         }

        fontmetrics.ensureSpaceChar();
        
        fontmetrics.setWidthArray(widthsint);
        
        // The first space code with a positive width sets the space width; e.g. space codes 32 and
        // 160 with widths 0 and 250 give 250.
        if(widthsint != null)
        {
           int[] spaceChars = fontmetrics.getSpaceChars();
           
           for (int i = 0; i < spaceChars.length; i++)
           {
              if(spaceChars[i] > 0)
              {
                 int spaceCharWidth = fontmetrics.getCharacterWidth(spaceChars[i]);
                 
                 if( spaceCharWidth > 0 )
                 {
                    fontmetrics.setSpaceCharWidth(spaceCharWidth);
                    break;
                 }
              }
           }
           
           if( fontmetrics.getSpaceCharWidth() == 0 )
           {
              fontmetrics.setSpaceCharWidth(0);
           }
        }
        
        // The finished core is published under its key last, after all its fields are set.
        fontmetrics.buildCharacterArray();
        synchronized (m_fontFamilies)
        {
           m_fontFamilies.put(typekey, fontmetrics);
        }
        
        return widthsint;
    }

    /**
     * Looks for a remembered font dictionary whose BaseFont and whole dictionary equal this one,
     * compared with the reader passed along, and returns its object id, or null when none matches.
     * The search ends without a match as soon as either dictionary lacks BaseFont.
     */
    private synchronized Integer findSameFontInCache (PdfDictionary fontdict) throws IOException, PdfParseException
    {
       Integer oid = null;
       Iterator iter = m_fontDictionaries.keySet().iterator();
       PdfDictionary cached = null;
       
       boolean iffound = false;
       PdfObject thisBaseFont = fontdict.get(PdfName.BASEFONT);
       
       while (iter.hasNext())
       {
          oid = (Integer)iter.next();
          cached = (PdfDictionary)m_fontDictionaries.get(oid);
          
          PdfObject cachedBaseFont = cached.get(PdfName.BASEFONT);
          
          if (thisBaseFont == null || cachedBaseFont == null)
          {
              break;
          }
          
          iffound = thisBaseFont.equals(cachedBaseFont, m_reader);
          
          if (iffound)
          {
             iffound = fontdict.equals(cached, m_reader);
             
             if (iffound)
             {
                break;
             }
          }
       }
       
       if (!iffound)
       {
          oid = null;
       }
       
       return oid;
    }

    /**
     * Builds the text key of a distinct font: the family name, the embedded program id, the
     * ToUnicode object id or name, then a digest of the descendant W array for Type 0, or the
     * encoding name or object id plus a digest of CharProcs for Type 3 or of Widths otherwise.
     * E.g. Arial embedded as object 15 with ToUnicode 16 and WinAnsiEncoding gives
     * Arial-Embed=15-Uni=16WinAnsiEncoding followed by the widths digest.
     */
    private String generateFontKey(Integer fontObjId, String famname, int embedmentid, PdfName basefont, PdfDictionary fontdict) throws IOException, PdfParseException
    {
       StringBuilder sb = new StringBuilder(30);
        sb.append(famname);
        
        if (famname == null)
        {
           sb.append(basefont.toString());
           sb.append("-Id=");
           sb.append(fontObjId);
        }
        
        if (embedmentid > 0)
        {
           sb.append("-Embed=" + embedmentid);
        }

        PdfObject toUnicode = fontdict.get(PdfName.TOUNICODE);

        if (toUnicode != null)
        {
            if (toUnicode instanceof PdfIndirectReference)
            {
              sb.append("-Uni=" + ((PdfIndirectReference) toUnicode).getObjectNumber());
            }
            else if (toUnicode instanceof PdfName)
        {
              sb.append(toUnicode.toString());
            }
        }

        String rtn = sb.toString();
        
        PdfName subtype = (PdfName)fontdict.get(PdfName.SUBTYPE);

        if (subtype.equals(PdfName.TYPE0))
        {
            PdfArray oneofdescendantfont = (PdfArray)m_reader.resolve(fontdict.get(PdfName.DESCENDANTFONTS));
            PdfDictionary fontinfodict = (PdfDictionary)m_reader.resolve(oneofdescendantfont.get(0));

            if (fontinfodict.hasKey(PdfName.W))
            {
                PdfObject warr0 = getObjectData(fontinfodict.get(PdfName.W));
                
                if (warr0 instanceof PdfArray)
                {
                    ByteArrayOutputStream wtmp = new ByteArrayOutputStream();
                    warr0.writeDigestBytes(wtmp);
                   
                    rtn += getDigestKey(wtmp.toByteArray());
                }
                
            }

        }
        else
        {
            if (fontdict.hasKey(PdfName.ENCODING))
            {
                PdfObject encodingdef = fontdict.get(PdfName.ENCODING);

                if (encodingdef instanceof PdfName)
                {
                   rtn += ((PdfName) encodingdef).toString();
                }
                else if (encodingdef instanceof PdfIndirectReference)
                {
                   rtn += ((PdfIndirectReference) encodingdef).getObjectNumber();
                }
            }

            if (subtype.equals(PdfName.TYPE3))
            {
                if (fontdict.hasKey(PdfName.CHARPROCS))
                {
                    
                   PdfDictionary charProcs0 = (PdfDictionary)getObjectData(fontdict.get(PdfName.CHARPROCS));
                   ByteArrayOutputStream ctmp = new ByteArrayOutputStream();
                   charProcs0.writeDigestBytes(ctmp);
                   
                   rtn += getDigestKey(ctmp.toByteArray());
                }
            }
            else if (fontdict.hasKey(PdfName.WIDTHS))
            {
                PdfObject warr = getObjectData(fontdict.get(PdfName.WIDTHS));
                
                if (warr instanceof PdfArray)
                {
                   ByteArrayOutputStream wtmp = new ByteArrayOutputStream();
                   warr.writeDigestBytes(wtmp);
                   rtn += getDigestKey(wtmp.toByteArray());
                }
            }
        }
        
        return rtn;
    }
    
    /**
     * Returns the object number of the FontFile, FontFile2 or FontFile3 entry of the font's
     * descriptor, or of the first descendant font, searching its own descriptor one level down
     * when needed; any failure or absence gives 0.
     */
    private int findFontEmbedmentId (PdfDictionary fontdict)
    {
       PdfDictionary desc = null;
       int tmpo = 0;
   
       try
       {
          if (fontdict.hasKey(PdfName.FONTDESCRIPTOR))
          {
             desc = (PdfDictionary)getObjectData(fontdict.get(PdfName.FONTDESCRIPTOR));
          }
          else if (fontdict.hasKey(PdfName.DESCENDANTFONTS))
          {
             desc = (PdfDictionary)getObjectData(((PdfArray)getObjectData(fontdict.get(PdfName.DESCENDANTFONTS))).get(0));
          }
          
          if (desc != null)
          {
             if (desc.hasKey(PdfName.FONTFILE))
             {
               tmpo = ((PdfIndirectReference) desc.get(PdfName.FONTFILE)).getObjectNumber();
             }
             else if (desc.hasKey(PdfName.FONTFILE2))
             {
               tmpo = ((PdfIndirectReference) desc.get(PdfName.FONTFILE2)).getObjectNumber();
             }
             else if (desc.hasKey(PdfName.FONTFILE3))
             {
               tmpo = ((PdfIndirectReference) desc.get(PdfName.FONTFILE3)).getObjectNumber();
             }
             else // look one level deeper
             {
                  tmpo = findFontEmbedmentId(desc);
             }
          }
       } catch (Exception whatIsTheExeption ) {
       }

        return tmpo;
    }

    /**
     * Derives the family name from BaseFont: a subset tag is stripped, a name listed in
     * m_CommonFontNames returns its Base-14 name at once, and commas become hyphens; e.g.
     * Arial,Bold gives Helvetica-Bold and ABCDEF+Foo,Bold gives Foo-Bold. Without BaseFont the
     * Name entry is used, and with neither the result is null.
     */
    private String findFontFamilyName (PdfDictionary fontdict) throws IOException, PdfParseException
    {
        String familyname = null;

        if (fontdict.hasKey(PdfName.BASEFONT))
        {
           familyname = ((PdfName)m_reader.resolve(fontdict.get(PdfName.BASEFONT))).getName();

           if (PdfParser.m_fontSubsetPattern.getMatch(familyname) != null)
           {
               // substring(7) drops the six-character tag and the plus sign.
               familyname = familyname.substring(7);
           }
           else if (PdfParser.m_CommonFontNames.containsKey(familyname))
           {
                return (String) PdfParser.m_CommonFontNames.get(familyname);
           }

            familyname = familyname.replace(',', '-');
        }
        else if (fontdict.hasKey(PdfName.NAMEKEY))
        {
           familyname = fontdict.get(PdfName.NAMEKEY).toString();
        }

        return familyname;
    }

    /** reads the font bounding box from the font descriptor or the font dictionary */
    public int[] findFontBoundingBox (PdfDictionary fontdict) throws IOException, PdfParseException
    {
       PdfArray readbbox = null;
       
       // When a descriptor exists only its FontBBox is used; the font dictionary's own FontBBox is
       // read only when there is no descriptor.
       if (fontdict.hasKey(PdfName.FONTDESCRIPTOR))
       {
          PdfDictionary fontdesc = (PdfDictionary)m_reader.resolve(fontdict.get(PdfName.FONTDESCRIPTOR));
          
          if (fontdesc.hasKey(PdfName.FONTBBOX))
          {
             readbbox = (PdfArray)m_reader.resolve(fontdesc.get(PdfName.FONTBBOX));
          }
       }
       else if (fontdict.hasKey(PdfName.FONTBBOX))
       {
          readbbox = (PdfArray)m_reader.resolve(fontdict.get(PdfName.FONTBBOX));
       }
       
       if (readbbox != null)
       {
          int[] result = new int[4];
          
          for (int i = 0; i < 4; i++)
          {
              result[i] = (int)((PdfNumber) readbbox.get(i)).doubleValue();
          }
          
          return result;
       }
       
       // Without a FontBBox the default box 0 0 1000 1000 is returned.
       return new int[]{0 , 0 , 1000 , 1000};
    }

    
    /**
     * Finishes the parse once: marks the page queue finished, stops or joins the translator
     * threads, marks the output queue finished, writes statistics, tells the component that the
     * parser is done and closes the input. The check is repeated under m_shutdownLock, so callers
     * such as stopParser and parseNextPage run the body at most once.
     */
    private void performShutdownTasks () throws IOException
    {
        DebugContext dc = m_dcPerformShutdownTasks;
        dc.entry();

        if (!m_hasShutdown)
        {
           synchronized(m_shutdownLock)
           {
              if (!m_hasShutdown)
              {
                if (m_pageQueue != null)
                {
                    // The page queue is marked finished with its total count before the threads
                    // are joined, so translators can reach the end of their input.
                    m_pageQueue.finishedAdding(m_pageQueue.getTotalAdded());
                }
                
                if (m_translatorThreads != null)
                {
                    // Without permission to finish, each thread is told to stop and is interrupted
                    // when it sits in a timed wait.
                    if (!m_letTranslatorsFinish)
                    {
                        // Make sure translator threads terminate, even if they're waiting for something
                        for (int i = 0; i < m_translatorThreads.length; i++)
                        {
                            m_translatorThreads[i].stopThread();
            
                            if (m_translatorThreads[i].getState().equals(Thread.State.TIMED_WAITING))
                            {
                               m_translatorThreads[i].interrupt();
                            }
                        }
                    }
                    
                    // Wait for translator threads to finish work
                    for (int i = 0; i < m_translatorThreads.length; i++)
                    {
                        // join waits for each thread in turn; an interrupt while waiting is only
                        // logged and the next thread is joined.
                        try
                        {
                            m_translatorThreads[i].join();
                        }
                        catch(InterruptedException e)
                        {
                            dc.exception(e);
                        }
                    }
                    
                    // Clearing the array makes getThreadsNeeded report 0 and
                    // waitForTranslatorsToIdle return at once.
                    m_translatorThreads = null;
                }
                
                if (m_xifPageQueue != null)
                {
                    // The output queue is marked finished only after all translators have ended,
                    // so no page is added after it.
                    m_xifPageQueue.finishedAdding(m_xifPageQueue.getTotalAdded());
                }
                
                writeStats();
                
                ((ParserXdcAdapter) m_thisComponent).setParserHasFinished(true);
                
                if (m_input != null)
                {
                    m_input.close();
                }
                
                m_hasShutdown = true;
              }
           }
        }
        
        dc.exit();
    }


    /**
     * Returns the table that maps codes to Unicode: a ToUnicode stream is decoded and parsed, and
     * a ToUnicode name yields an empty table. Otherwise a named encoding other than Identity-H or
     * Identity-V is loaded as a CMap from the depository, with four listed encodings replaced by a
     * substitute CMap. A non-name encoding or an Identity encoding gives null.
     */
    private CMapTable buildToUnicodeMap (PdfDictionary fontdict) throws IOException, PdfParseException
    {
        PdfObject encodingObj = m_reader.resolve(fontdict.get(PdfName.ENCODING));

        PdfObject t_uni = fontdict.get(PdfName.TOUNICODE);
        
        if (t_uni != null)
        {
            if (!(t_uni instanceof PdfName))
            {
                PdfStream t_uni_stream = (PdfStream)m_reader.resolve(t_uni);
                PdfObjectParser.decodeStream(t_uni_stream);
                return CMapUtil.parseToUnicode(t_uni_stream.getByteArray());
            }
            else if (t_uni instanceof PdfName)
            {
                /*
                 * A named ToUnicode entry yields an empty table.
                 */
                return new CMapTable();
            }
        }

        PdfName encoding;
        
        if (encodingObj instanceof PdfName)
        {
           encoding = (PdfName)encodingObj;
        }
        else
        {
            return null;
        }

        if (encoding != null && !encoding.equals(CMapUtil.IDENTITY_H) && (!encoding.equals(CMapUtil.IDENTITY_V)))
        {
            /*
             * These encodings are read through the substitute CMap.
             */
            if (encoding.equals(CMapUtil.SUBSTITUTED_ENCODING_1) ||
                encoding.equals(CMapUtil.SUBSTITUTED_ENCODING_2) ||
                encoding.equals(CMapUtil.SUBSTITUTED_ENCODING_3) ||
                encoding.equals(CMapUtil.SUBSTITUTED_ENCODING_4))
            {
                encoding = CMapUtil.SUBSTITUTE_ENCODING;
            }

            String fontFile = encoding.getName();
            CMapTable cmap = CMapLoader.load(fontFile, m_ioUtil, m_cmapDepository);
            
            // For a loaded CMap other than the substitute, the descendant font's CIDSystemInfo
            // names a Registry-Ordering-UCS2 map, which is merged in unless the ordering is
            // Identity; a UCS2 map that cannot be loaded raises an IOException.
            if (cmap != null && encoding != CMapUtil.SUBSTITUTE_ENCODING)
            {                

            	PdfArray oneOfDecendentFont = (PdfArray)m_reader.resolve(fontdict.get(PdfName.DESCENDANTFONTS));
            	PdfDictionary cidFontDict = (PdfDictionary)m_reader.resolve( oneOfDecendentFont.get(0) );            	
            	PdfDictionary cidsysteminfo = (PdfDictionary)m_reader.resolve(cidFontDict.get(PdfName.CIDSYSTEMINFO));

                String order = new String(((PdfString) cidsysteminfo.get(PdfName.ORDERING)).getBytes());
                String ucs2Name = new String(((PdfString) cidsysteminfo.get(PdfName.REGISTRY)).getBytes()) + "-" + order + "-UCS2";
                
                if (!order.equals("Identity"))
                {
                    CMapTable ucs2 = CMapLoader.load(ucs2Name, m_ioUtil, m_cmapDepository);

                    if (ucs2 == null)
                    {
                        throw new IOException("Failed to read from file " + ucs2Name);
                    }
                    
                    // The unicode-mapped mark keeps a CMap from being merged more than once.
                    if (!cmap.isUnicodeMapped())
                    {
                        CMapUtil.mergeToUnicode(cmap, ucs2);
                        cmap.setUnicodeMapped();
                    }
                }
            }
            
            return cmap;
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns the pattern stored under a resource name, translating it into a form with the given
     * translator on first use; null when the name is unknown.
     */
    public PatternResource getPattern(PdfName ressourcename, PdfTranslator translator)
    {
        if (m_patterns != null && m_patterns.containsKey(ressourcename))
        {
            PatternResource tmpRes = (PatternResource) m_patterns.get(ressourcename);

            if (!tmpRes.hasForm())
            {
                tmpRes.translateToForm(translator);
            }

            return tmpRes;
        }

        return null;
    }

    /**
     * Recursively replaces every indirect reference inside an array, a dictionary or a stream's
     * dictionary with the resolved object, in place; other objects are left alone.
     */
    public void ensureDirectData (PdfObject obj) throws IOException, PdfParseException
    {
        if (obj instanceof PdfArray)
        {
            int size = ((PdfArray) obj).getSize();
            
            for (int i = 0; i < size; i++)
            {
                PdfObject o = getObjectData(((PdfArray) obj).get(i));
                ensureDirectData(o);
                ((PdfArray) obj).set(i, o);
            }
        }
        else if (obj instanceof PdfDictionary)
        {
            Enumeration keys = ((PdfDictionary) obj).keys();
            
            while (keys.hasMoreElements())
            {
                PdfName key = (PdfName) keys.nextElement();
                PdfObject o = getObjectData(((PdfDictionary) obj).get(key));
                ensureDirectData(o);
                ((PdfDictionary) obj).add(key, o);
            }
        }
        else if (obj instanceof PdfStream)
        {
            ensureDirectData(((PdfStream) obj).getDictionary());
        }
    }

    /**
     * Like ensureDirectData, but a stream found directly in the dictionary is moved out: a copy is
     * stored in the transfer resource under its key and the entry set to null. Array elements and
     * deeper levels go through the plain version, so streams there stay in place.
     */
    public void ensureDirectData (PdfObject obj, PdfTransferResource tr) throws IOException, PdfParseException
    {
        if (obj instanceof PdfArray)
        {
            int size = ((PdfArray) obj).getSize();
            
            for (int i = 0; i < size; i++)
            {
                PdfObject o = getObjectData(((PdfArray) obj).get(i));
                ensureDirectData(o);
                ((PdfArray) obj).set(i, o);
            }
        }
        else if (obj instanceof PdfDictionary)
        {
            Enumeration keys = ((PdfDictionary) obj).keys();
            
            while (keys.hasMoreElements())
            {
                PdfName key = (PdfName) keys.nextElement();
                PdfObject o = getObjectData(((PdfDictionary) obj).get(key));
                
                if (o instanceof PdfStream)
                {
                    o = m_reader.copyObject(o);
                    ((PdfDictionary) obj).add(key, PdfNull.NULL);
                    tr.storeData(key, o);
                    // The key walk restarts after each change; the nulled entry no longer resolves
                    // to a stream on the next pass, so the walk still ends.
                    keys = ((PdfDictionary) obj).keys();
                }
                else
                {
                    ((PdfDictionary) obj).add(key, o);
                    ensureDirectData(o);                        
                }
            }
        }
    }

    /**
     * Returns m_documentNumber, which getJbigInstance puts into decoder identifiers.
     */
    public int getDocumentNumber ()
    {
       return m_documentNumber;
    }
    
    public PdfParserParmHandler getParameters()
    {
    	return m_parameters;
    }
    
    /**
     * Writes elapsed time, pages processed, translator count and queue statistics, only when at
     * least one stats file is configured.
     */
    private void writeStats ()
    {
        FileDefList fdStats = getParameters().getTuning().getFdStats();
        
        if (fdStats.getEntryCount() > 0)
        {
            StatsRecorder recorder = new StatsRecorder(m_ioUtil, fdStats);
            
            recorder.setElapsedTime(System.currentTimeMillis() - m_startTime);
            recorder.setPagesProcessed(m_totalPagesProcessed);
            
            recorder.setThreadCount(getParameters().getTuning().getTranslatorCount());

            if (m_pageQueue != null) 
            {
                recorder.addQueueStats(m_pageQueue); // Queue of pages
            }
            
            if (m_xifPageQueue != null)
            {
                recorder.addQueueStats(m_xifPageQueue);
            }

            recorder.writeStats();
        }
    } 


   private static final String COMP = "VPDFP";

   // Verifies that this component is licensed
   private final void setID (ComponentParm compparm){
       // The component part must match COMP; any mismatch or failed check below throws
       // NoStackTraceException, which fails the constructor.
       if (!COMP.equals(compparm.getPart())) throw new NoStackTraceException();
       try {
           // The license data is checked by recomputing an SHA digest and comparing it with the
           // stored one, and the authenticator must then report this component as licensed.
           Object[] authBlock = LicenseLoader.getAuthBlock ();
           MessageDigest sha = MessageDigest.getInstance("SHA");
           LicenseLoader.updateDigest(sha, ComplianceConstants.LICENSE_DIGEST_SEED, -1);
           Object[] authSubBlock = (Object[]) authBlock[10];
           sha.update((byte[]) authSubBlock[1]);
           LicenseLoader.updateDigest(sha, authBlock, 10);
           byte[] k = sha.digest();

           if (!(MessageDigest.isEqual(k, (byte[]) authSubBlock[2]))) throw new NoStackTraceException();

           if (!(D2eProcess.getLicenseAuthenticator().isComponentLicensed(COMP)))
               throw new NoStackTraceException();
       } catch (NoSuchAlgorithmException ne) {
           throw new NoStackTraceException(ne.toString());
       }
   }




   /** 
    * {@inheritDoc}
    */
   @Override
   public void cleanUp()
   {
       // Drops the references to all parser state so it can be collected, then calls
       // super.cleanUp; any later call that reaches these fields would find null.
       m_pageiter = null;
       m_reader = null;
       m_pdfParserThread = null;
       m_translatorThreads = null;
       m_directTranslator = null;
       m_parameters = null;
       m_resourceManager = null;
       m_pageQueue = null;
       m_input = null;
       m_ioUtil = null;
       m_currentXifPage = null;
       m_jbigInstances = null;
       m_shutdownLock = null;
       m_contKeys = null;
       m_fontPool = null;
       m_fontDictionaries = null;
       m_fontFamilies = null;
       m_embeddedFontRes = null;
       m_a85 = null;
       m_digest = null;
       m_type3FontForms = null;
       m_patterns = null;
       m_colorSpacesById = null;
       m_functionsById = null;
       m_shadingsById = null;
       m_patternsById = null;
       m_patternInfos = null;
       m_cmapDepository = null;
       m_unsupportedshading = null; 
       m_partlySupportedShading = null;
       bookmarks = null;
       super.cleanUp();
   }
   
   /**
    * A job record start page of -1 means none was given, so the parameter value stays.
    */
   public int getStartPage()
   {
      int startPage = m_parameters.getStartPage();
      
      // the start page of the job record, if present, overrides the parameter
      if (m_job.getJobRecord().getStartPage() != -1)
      {
         startPage = m_job.getJobRecord().getStartPage();
      }
      return startPage;
   }

   /**
    * A job record stop page of -1 means none was given, so the parameter value stays.
    */
   public int getStopPage()
   {
      int stopPage = m_parameters.getStopPage();
      
      // the stop page of the job record, if present, overrides the parameter
      if (m_job.getJobRecord().getStopPage() != -1)
      {
         stopPage = m_job.getJobRecord().getStopPage();
      }
      return stopPage;
   }
   
   /**
    * Reads an object by number; returns null before the reader exists or when reading fails.
    */
   public PdfObject getPdfObject(int objectNumber)
   {
	   PdfObject result = null;
	   try
	   {
		   if (m_reader != null)
		   {
		      result = m_reader.getObject(objectNumber);
		   }
	   }
	   catch(Exception e)
	   {
		   //do nothing...return null 
	   }
	   return result;
   }
	   
	  
    /**
     * Logs an undefined resource for a page under the quota of ten messages per ID.
     */
    public void logUndefinedResourceMessage (int filePageNumber, String resourceType, String resourceId)
    {
        UndefinedResourceMessage msg = new UndefinedResourceMessage(filePageNumber, resourceType, resourceId);
        getMessageHandler().log(msg, UNDEFINEDRESOURCE_MSG_PROPS);
    }

    /**
     * At debug level 20 writes the font bytes as text to an external debug file; failures are only
     * logged.
     */
    private void dumpFontFile (byte[] fontBytes)
    {
    	DebugContext dc = m_dcDumpFontFile;

        if (dc.isEnabled(20))
        {
            try
            {
               PrintWriter pwr = Debug.getExternalFileWriter("FontFile", "txt");
               pwr.write(new String(fontBytes));
               pwr.close();
            }
            catch (Exception e)
            {
              dc.exception(e);
            }
        }
    }

    /**
     * The keys still contain commas because findFontFamilyName looks them up before it replaces
     * commas with hyphens.
     */
    static
    {
        m_CommonFontNames.put("TimesNewRoman", "Times-Roman");
        m_CommonFontNames.put("TimesNewRoman,Bold", "Times-Bold");
        m_CommonFontNames.put("TimesNewRoman,Italic", "Times-Italic");
        m_CommonFontNames.put("TimesNewRoman,BoldItalic", "Times-BoldItalic");
        m_CommonFontNames.put("CourierNew", "Courier");
        m_CommonFontNames.put("CourierNew,Bold", "Courier-Bold");
        m_CommonFontNames.put("CourierNew,Italic", "Courier-Oblique");
        m_CommonFontNames.put("CourierNew,BoldItalic", "Courier-BoldOblique");
        m_CommonFontNames.put("Arial", "Helvetica");
        m_CommonFontNames.put("Arial,Bold", "Helvetica-Bold");
        m_CommonFontNames.put("Arial,Italic", "Helvetica-Oblique");
        m_CommonFontNames.put("Arial,BoldItalic", "Helvetica-BoldOblique");
        m_CommonFontNames.put("CourierNewPSMT", "Courier");
        m_CommonFontNames.put("CourierNewPS-BoldMT", "Courier-Bold");
        m_CommonFontNames.put("CourierNewPS-ItalicMT", "Courier-Oblique");
        m_CommonFontNames.put("CourierNewPS-BoldItalicMT", "Courier-BoldOblique");
    }
}
