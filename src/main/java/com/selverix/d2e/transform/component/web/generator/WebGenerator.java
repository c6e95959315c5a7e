/*
 * Turns a stream of XIF binder events into HTML output, with either one output document per page
 * or one per input document, depending on the configured output type. processEvent builds an
 * XifDocument and an HtmlPageWriter as pages arrive, wraps each page in a WebPage, and then either
 * processes it inline with the translator or hands it to the input queue. When a binder that is
 * neither a page nor a document arrives, the current document is closed. In per-page mode with
 * navigation enabled, navigation, view and index frame pages are also added. The page list, the
 * counters, the first page and the current output file definition carry across calls, so events
 * must arrive in stream order, and init must run before any getter that reads the parameters.
 */
package com.selverix.d2e.transform.component.web.generator;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.mail.messages.GeneratorMessageID;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.WebGeneratorMessageID;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.common.BaseGenerator;
import com.selverix.d2e.transform.common.BaseGeneratorMessages;
import com.selverix.d2e.transform.common.GeneratorDocument;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.TranslationContext;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.web.generator.parm.OutputTypeEnum;
import com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.framework.compliance.ComplianceConstants;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.exceptions.NoStackTraceException;
import com.selverix.framework.util.ICleanUp;

import java.awt.Point;
import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Web Generator
 *
 */
public class WebGenerator extends BaseGenerator implements ICleanUp
{
    /**
     * Part identifier that setID requires the parameter object to report; any other value makes
     * construction fail.
     */
    private static final String COMP = "VWEBG";

    static private final DebugContext m_dc              = Debug.getDC("com.selverix.d2e.transform.component.web.generator.WebGenerator");
    static private final DebugContext m_dcInit          = Debug.getDC("com.selverix.d2e.transform.component.web.generator.WebGenerator.init");
    static private final DebugContext m_dcIssueReportSummary = Debug.getDC("com.selverix.d2e.transform.component.web.generator.WebGenerator.issueReportSummary");

    /**
     * Page names handed to the page writer, the navigation page and the view page; a new list
     * replaces it at each document end.
     */
    private ArrayList m_pageList = new ArrayList();
    /**
     * Count of documents closed so far; it numbers the nav-, view- and index- document names, so
     * the first closed document gives names ending in "-1".
     */
    private int m_indexCount = 0;
    private Point m_viewPageSize = new Point(612, 792); //set standard 8.5x11 size - if first document has different size this will be updated on the view page
    private Hashtable m_imageHashtable = new Hashtable(); /*key: xifObject name (image name) value: ImageRef*/
    private XifDocument m_xifDocument = null;
    private WebGeneratorParm m_webParameters;
    private HashSet m_patternNames = null; // set of Strings identifying each shade pattern that is used
    /**
     * First output file definition of the current output document; getRelativePath resolves image
     * paths against it, so processEvent must set it before any image is added.
     */
    private FileDef m_fdCurrentOutput;
    /**
     * First page built since the last view page; addViewPage reads its size and then clears it, so
     * the next document's first page is captured.
     */
    private WebPage m_firstWebPage;
    /**
     * Set once a document has been closed, so repeated end binders are ignored; a page binder or a
     * document binder clears it.
     */
    private boolean m_documentEnded = false;

    /**
     * Constructor
     */
    public WebGenerator(ComponentParm parmHandler) throws Exception
    {
        // setID runs right after the superclass is built, so a part other than COMP, or a
        // component that fails the license checks, throws before any debug entry is logged.
        super(parmHandler);

        setID(parmHandler);

        m_dc.entry();

        if (m_dc.isEnabled(9))
        {
            m_dc.log(9, toString());
        }

        m_dc.exit();
    }

    /**
     * Fetches image filename from hashtable
     */
    public Object getImageFilename(String key)
    {
        // Returns the ImageRef stored under that name, or null for an unknown name, as
        // Hashtable.get does.
        return m_imageHashtable.get(key);
    }

    /**
     * stores imageFilename to be used in the hashtable
     */
    public void addImageFilename(String key, Object imageRef) throws SelverixException
    {
        ((ImageRef)imageRef).path = getRelativePath(((ImageRef)imageRef).path);
        // Before this store, the object has been cast to ImageRef (any other type throws
        // ClassCastException) and its path has been rewritten relative to the current output file,
        // so a document must already have been started.
        m_imageHashtable.put(key, imageRef);
    }

    /**
     * @return the WebGeneratorParm object associated with this job
     */
    public WebGeneratorParm getParameters()
    {
        // Null until init has run, and null again after cleanUp.
        return m_webParameters;
    }

    /**
     * Initialize web generator
     * @param name
     * @param parmHandlerArg
     * @throws InitComponentException
     */
    public void init(String name, ParmHandler parmHandlerArg, ComponentManager componentManagerArg) throws InitComponentException
    {
        m_dcInit.entry();
        super.init(name, parmHandlerArg, componentManagerArg);
        // The base class keeps the parameter handler; caching it here, typed as WebGeneratorParm,
        // lets the getters below read web-specific settings, so they need init to have run first.
        m_webParameters = (WebGeneratorParm)parmHandler;
        m_dcInit.exit();
    }

    /**
     * Adds to the base summary one informational message listing every shade pattern name recorded
     * through addPatternName; nothing is added when none was recorded.
     */
    public void issueReportSummary()
    {
        m_dcIssueReportSummary.entry();

        super.issueReportSummary();

        if (m_patternNames != null)
        {
            Iterator iter = m_patternNames.iterator();
            StringBuffer sb = new StringBuffer();
            while (iter.hasNext())
            {
                sb.append((String)iter.next());

                // Names are joined with ", " in the set's iteration order, which HashSet leaves
                // undefined; for example, {"a","b"} may give "a, b" or "b, a".
                if (iter.hasNext())
                {
                    sb.append(", ");
                }
            }

            // In classic format a Message is logged by its ID; otherwise the helper builds the
            // typed message, which is issued only when that info level is enabled.
            if (ClassicFormatCheck.isClassicFormat())
                logHandler.logMessage(new Message(WebGeneratorMessageID.SHADE_PATTERN_NAMES_INFO, sb.toString()));
            else
                WebGeneratorMessages.issueShadePatternNamesInfo(logHandler, sb.toString());
        }

        m_dcIssueReportSummary.exit();
    }

    public String toString()
    {
        StringBuffer displayString = new StringBuffer();
        return displayString.toString();
    }

    /**
     * Each output document is an HtmlPageWriter; constructPage and the navigation, view and index
     * helpers cast to that type, so this must keep returning one.
     */
    protected GeneratorDocument constructDocument(XifDocument xifDocument, int count, ObjectQueue queue)
    {
        return new HtmlPageWriter(this, xifDocument, count, queue);
    }

    protected GeneratorPage constructPage(XifPage xifPage, GeneratorDocument genDoc, int page, int pageInDoc)
    {
        // page is the overall page count and pageInDoc the position within its output document;
        // because of the cast, genDoc must come from constructDocument.
        return new WebPage(this, xifPage, (HtmlPageWriter)genDoc, page, pageInDoc);
    }

    protected TranslationContext constructTranslator()
    {
        return new WebPageLayer();
    }

    protected FileDefList getFdOutput()
    {
        return m_webParameters.getFdOutput();
    }

    protected FileDefList getFdStats()
    {
        return m_webParameters.getTuning().getFdStats();
    }

    protected boolean getNoTranslate()
    {
        return m_webParameters.getNoTranslate();
    }

    protected int getNumTranslators()
    {
        int x = m_webParameters.getTuning().getTranslatorCount();
        // A negative translator count falls back to 1, while zero passes through unchanged; for
        // example, -1 gives 1 and 0 gives 0.
        return x < 0 ? 1 : x;
    }

    protected int getNumWriters()
    {
        int x = m_webParameters.getTuning().getIOThreadCount();
        // The same clamp applies to writer threads: only a negative count becomes 1.
        return x < 0 ? 1 : x;
    }

    protected int getInputQueueSize()
    {
        // Queue sizes pass through without the clamp used for the thread counts.
        return m_webParameters.getTuning().getInputQueueSize();
    }

    protected int getOutputQueueSize()
    {
        return m_webParameters.getTuning().getOutputQueueSize();
    }

    /**
     * Services messages from the preprocessor queue.
     *
     * @param  event  Value to process.
     */
    public void processEvent(XdcEvent event, IXdcProducer producer)
    {
        DebugContext dc = BaseGenerator.processEventDc;
        dc.entry();

        // Each started frame is closed in the finally block, even when handling the event fails.
        metrics.startFrame(event);

        try
        {
            // A null event marks the end of input: pending work is finished, and the document
            // reference is dropped so no later page is added to it.
            if (event == null) // end of file
            {
                finishInput();
                currentDocument = null;
            }
            else if (event.getXdcEventType() == XdcEvent.BINDER)
            {
                // Service XIF binders.

                XifBinder binder = (XifBinder)event;
                XifBinder.Type type = binder.getBinderType();

                if (type == XifBinder.PAGE)
                {
                    // Any page clears the ended flag, so the next end binder closes the document
                    // that page belongs to.
                    m_documentEnded = false;

                    // An end-of-file page carries no content; it only finishes input and leaves
                    // the current document in place.
                    if (((XifPage)binder).isEndOfFile())
                    {
                        finishInput();
                    }
                    else
                    {
                        // Build XIF document.
                        int pageNumber = ((XifPage)binder).getFilePageNumber();

                        // In per-page mode every page starts a new XifDocument named after its
                        // file page number; in per-document mode one XifDocument gathers pages
                        // until the document end sets it to null. The flag passed to addPage is
                        // true only in per-page mode.
                        if (m_xifDocument == null || m_webParameters.getOutputType() == OutputTypeEnum.PAGE)
                        {
                            m_xifDocument = new XifDocument(String.valueOf(pageNumber));
                        }
                        if (m_webParameters.getOutputType() == OutputTypeEnum.PAGE)
                        {
                            m_xifDocument.addPage((XifPage)binder, true);
                        }
                        else
                        {
                            m_xifDocument.addPage((XifPage)binder, false);
                        }

                        // Construct output document.
                        if (currentDocument == null || m_webParameters.getOutputType() == OutputTypeEnum.PAGE)
                        {
                            // A new writer starts under the same rule and resets the per-document
                            // page counter; its first output file definition becomes the base for
                            // relative image paths.
                            currentDocument = constructDocument(m_xifDocument, documentCount, outputQueue);
                            pagesInDocument = 0;
                            m_fdCurrentOutput = currentDocument.getOutputFileDefs().getEntry(0);
                        }
                        // pass page names off to page writer so xSL can link pages
                        HtmlPageWriter temp = (HtmlPageWriter)currentDocument;
                        // With navigation info enabled, the writer receives the shared page list.
                        if (m_webParameters.getGenerateNavigationInfo() == true)
                            temp.setFileNames(m_pageList);

                        // Process page information onto the output buffer.
                        GeneratorPage webPage = constructPage((XifPage)binder, currentDocument, ++pagesProcessed, ++pagesInDocument);

                        // Only the first page since the last view page is kept, so addViewPage can
                        // size its frame from it.
                        if (webPage != null && m_firstWebPage == null)
                        {
                            m_firstWebPage = (WebPage)webPage;
                        }

                        if (webPage != null)
                        {
                            // The mode gets bit 1 for a demo license and no other bit here; the
                            // mode is set before the watermark is added.
                            int genmode = 0;
                            if ( LicenseLoader.isDemoLicense() )
                            {
                                genmode |= 1;
                            }
                            webPage.setMode(genmode);
                            webPage.addWatermark();
                        }

                        if (webPage != null)
                        {
                            // With a translator present, the page is processed inline; a failure
                            // is reported through the job and the page is still added to the
                            // document. Without one, the page goes to the input queue under its
                            // overall page number.
                            if (translator != null)
                            {
                                // No queues - process page inline
                                try
                                {
                                    webPage.process(translator);
                                }
                                catch(Exception ex)
                                {
                                    dc.exception(ex);
                                    String sMessage = null;
                                    // The error text follows the system log options, in classic or
                                    // newer format, and holds the component name and the full
                                    // exception text.
                                    if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().
                                        getMessageFormat() == MessageFormatEnum.CLASSIC)
                                    {
                                        Message msgGenException = new Message(GeneratorMessageID.GENERATE_EXCEPTION,
                                            new Object[] { getComponentName(), ExceptionUtil.getFullString(ex) });

                                        sMessage = MessageLocalizer.getInstance().formatMessage(msgGenException, false);
                                    }
                                    else
                                    {
                                        sMessage = BaseGeneratorMessages.formatGenerateException(getComponentName(), ExceptionUtil.getFullString(ex));
                                    }
                                    job.handleComponentError(this, sMessage, ex);
                                }
                                currentDocument.addPage(webPage);
                            }
                            else
                            {
                                // queues present - add page to input queue
                                inputQueue.add(webPage, pagesProcessed);
                            }
                        }

                        dc.log(9, "Queued page {0}", pagesProcessed);

                        // In per-page mode the document count advances after every page, so the
                        // next page's writer gets a new count.
                        if (currentDocument == null || m_webParameters.getOutputType() == OutputTypeEnum.PAGE)
                        {
                            ++documentCount;
                        }
                    }
                }
                else
                if(type == XifBinder.DOCUMENT)
                {
                    // A document binder builds nothing; it only re-arms the ended flag so a later
                    // end binder is handled.
                    m_documentEnded = false;
                }
                else if(!m_documentEnded)
                {
                    // Any other binder type ends the current document once; the index count
                    // advances so the generated frame documents get fresh names.
                    ++m_indexCount;

                    // In per-document mode, an empty page numbered 0 is appended to the gathered
                    // XifDocument before that document is dropped.
                    if(m_webParameters.getOutputType() == OutputTypeEnum.DOCUMENT)
                        m_xifDocument.addPage(new XifPage(0), true);

                    // Frame pages are made only in per-page mode with navigation info; the
                    // navigation and view writers are built first because the index page embeds
                    // both.
                    if (m_webParameters.getGenerateNavigationInfo() == true && m_webParameters.getOutputType() == OutputTypeEnum.PAGE)
                    {
                        HtmlPageWriter nav = addNavigationPage();
                        HtmlPageWriter view = addViewPage();
                        addIndexPage(nav, view);
                    }

                    // Replacing the list rather than clearing it leaves unchanged the list object
                    // already handed to the writer and the frame pages.
                    m_pageList = new ArrayList();

                    // Dropping both documents makes the next page binder start a fresh XifDocument
                    // and a fresh writer in either output mode.
                    m_xifDocument = null;
                    currentDocument = null;

                    m_documentEnded = true;
                }
            }
        } catch(Throwable t)
        {
            // Any throwable, including one from the frame page helpers, is printed, traced and
            // reported to the component manager instead of propagating to the producer.
            t.printStackTrace();
            dc.exception(t);
            String sMessage = null;
            if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().
                getMessageFormat() == MessageFormatEnum.CLASSIC)
            {
                Message msgErrGenerator = new Message(JobMessageID.GENERIC_ERROR, t.getLocalizedMessage());
                sMessage = MessageLocalizer.getInstance().formatMessage(msgErrGenerator, false);
            }
            else
            {
                sMessage = JobMessages.formatGenericError(t.getLocalizedMessage());
            }
            componentManager.handleComponentError(this, sMessage, t);
        }
        finally
        {
            metrics.endFrame();
            dc.exit();
        }
    }

    /**
     * sets new page size used for the view page in place of the default 612x792 size
     * @param  viewPageSize for viewpage size: (width of pages, height of pages)
     */
    public void setViewPageSize(Point viewPageSize)
    {
        // Replaces the default 612 by 792 size; addViewPage replaces it again whenever a first
        // page has been recorded.
        m_viewPageSize = viewPageSize;
    }

    public HtmlPageWriter addNavigationPage() throws Exception
    {
        // Builds an inline writer for "nav-" plus the index count, and a navigation page listing
        // the current page names; the page takes the next overall page number and 0 as its place
        // in the document.
        HtmlPageWriter navDoc = (HtmlPageWriter)constructDocument(new XifDocument("nav-" + m_indexCount), documentCount, outputQueue);
        navDoc.setInline(true);

        WebNavigationPage navPage = new WebNavigationPage(this, new XifPage(1), navDoc, ++pagesProcessed, 0);
        navPage.setPageNames(m_pageList);

        // With no input queue, the page is processed inline with the translator and added to the
        // current document; otherwise it is queued under its page number.
        if (inputQueue == null)
        {
            // No queues - process page inline
            navPage.process(this.translator);
            this.currentDocument.addPage(navPage);
        }
        else
        {
            // queues present - add page to input queue
            inputQueue.add(navPage, pagesProcessed);
        }

        // Each frame document uses one document count, so the next writer gets a distinct one.
        ++documentCount;
        return navDoc;
    }

    private HtmlPageWriter addViewPage() throws Exception
    {
        // Builds the view frame document for the current index count; its fragments are the
        // current page names and its size comes from the document's first page.
        HtmlPageWriter viewDoc = (HtmlPageWriter)constructDocument(new XifDocument("view-" + m_indexCount), documentCount, outputQueue);
        viewDoc.setInline(true);

        WebViewPage viewPage = new WebViewPage(this, new XifPage(1), viewDoc, ++pagesProcessed, 0);
        viewPage.setFragments(m_pageList);
        viewPage.setParm((WebGeneratorParm)parmHandler);

        /*
         * take the view frame size from the first page created; wait until that page has its size available
         */
        if (m_firstWebPage != null)
        {
            // The loop yields until getPageSize returns non-null, so it ends only once whatever
            // processes that page has set its size.
            if (m_firstWebPage.isDone() == false) //if true new page size was already set
            {
                do
                {
                    try
                    {
                        Thread.yield();
                    } catch(Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
                while(m_firstWebPage.getPageSize() == null); //set view coords to correspond to the first pages default size
            }
            // The first page is cleared after use so a later document's first page is recorded
            // afresh; with no recorded page, the previous size is kept, starting at 612 by 792.
            m_viewPageSize = m_firstWebPage.getPageSize();
            m_firstWebPage = null;
        }

        viewPage.setOrigin(m_viewPageSize); //set page size based on first document with something

        if (inputQueue != null)
        {
            // queues present - add page to input queue
            inputQueue.add(viewPage, pagesProcessed);
        }
        else
        {
            // No queues - process page inline
            viewPage.process(translator);
            currentDocument.addPage(viewPage);
        }

        ++documentCount;
        return viewDoc;
    }

    private HtmlPageWriter addIndexPage(HtmlPageWriter nav, HtmlPageWriter view) throws Exception
    {
        // Builds the index frame document, which places the navigation writer in the left frame
        // and the view writer in the main frame; it is queued or processed inline under the same
        // rule as the other frame pages.
        HtmlPageWriter indDoc = (HtmlPageWriter)constructDocument(new XifDocument("index-" + m_indexCount), documentCount, outputQueue);
        indDoc.setInline(true);

        WebIndexPage indPage = new WebIndexPage(this, new XifPage(1), indDoc, ++pagesProcessed, 0);
        indPage.setLeftFrame(nav);
        indPage.setMainFrame(view);

        if (inputQueue != null)
        {
            // queues present - add page to input queue
            inputQueue.add(indPage, pagesProcessed);
        }
        else
        {
            // No queues - process page inline
            indPage.process(translator);
            currentDocument.addPage(indPage);
        }

        ++ documentCount;
        return indDoc;
    }

    public void addPatternName(String patternName)
    {
        // The set is created on first use, so issueReportSummary reports patterns only when at
        // least one name has been added.
        if(m_patternNames == null)
        {
            // using a HashSet ensures that we never add a duplicate name
            m_patternNames = new HashSet();
        }

        m_patternNames.add(patternName);
    }

    /**
     * Looks for gen id and matches
     * @param gcp
     */
    private final void setID(ComponentParm gcp)
    {
        // Three checks run in order, and each failure throws NoStackTraceException: the part must
        // equal COMP, a SHA digest over license data must match a stored value, and the license
        // authenticator must accept the part.
        final String ID = gcp.getPart();
        if( !COMP.equals(ID) )
        {
            throw new NoStackTraceException();
        }
        try
        {
            Object[] loadData = LicenseLoader.loadData();
            // The digest covers the compliance seed, the bytes in gencomp[1] and the loaded data
            // passed with 10, and the result must equal the bytes in gencomp[2].
            MessageDigest digester = MessageDigest.getInstance("SHA");
            LicenseLoader.updateDigest(digester, ComplianceConstants.DIGEST_SEED, -1);            
            Object[] gencomp =  (Object[])loadData[10];
            digester.update((byte[])gencomp[1]);
            LicenseLoader.updateDigest(digester, loadData, 10);
            if( !MessageDigest.isEqual(digester.digest(),(byte[])gencomp[2] ))
                throw new NoStackTraceException();
        }
        catch(NoSuchAlgorithmException e)
        {
            // A missing SHA provider is reported as the same exception type, carrying the original
            // exception text.
            throw new NoStackTraceException(e.toString());
        }
        if( !D2eProcess.getLicenseAuthenticator().isComponentLicensed(ID))
        {
            throw new NoStackTraceException();
        }
    }

    /**
     * get relative path to image based on its location to the img output document
     * @param imgPath
     * @return relative path to img
     */
    private String getRelativePath(String imgPath) throws SelverixException
    {
        // Both paths are made canonical and split on either slash or backslash, so element 0 holds
        // the root, such as a drive name like "C:" on Windows.
        File imgFile = new File(imgPath);
        String imgCanonicalPath = null;
        try {
            imgCanonicalPath = imgFile.getCanonicalPath();
        } catch (Exception e) {
            throw new SelverixException(e, "Path resolve error!");
        }
        String [] imgPathArray = imgCanonicalPath.split("/|\\\\");

        String outFile = job.getIOUtility().fixLocation(m_fdCurrentOutput);
        File outputFile = new File(outFile);
        String outCanonicalPath = null;
        try {
            outCanonicalPath = outputFile.getCanonicalPath();
        } catch (Exception e) {
            throw new SelverixException(e, "Path resolve error!");
        }
        String [] outFileArray = outCanonicalPath.split("/|\\\\");

        // When the roots differ, as with two drive letters, the image path is returned as given,
        // not in canonical form.
        if (!imgPathArray[0].equals(outFileArray[0])) {
            return imgPath;
        }

        // The separator in the result follows the image path: "/" if its canonical form contains
        // one, otherwise a backslash.
        String separator = "\\";
        if (imgCanonicalPath.indexOf("/") != -1) {
            separator = "/";
        }
        String relativePath = "";
        String tempRelative = "";
        boolean writeAsRelative = false;

        // Directory parts shared with the output file are skipped, compared ignoring case. From
        // the first differing part, each image part adds "../" and itself. Image parts below the
        // output directory are appended as they are, and each output directory deeper than the
        // image path adds "../". For example, image /out/img/a.png against output
        // /out/html/doc.html adds "../" and "img/" at "img", then "a.png/", which gives
        // "../img/a.png".
        for (int i = 0; i < Math.max(imgPathArray.length, outFileArray.length-1); i++) {
            if (i > (imgPathArray.length - 1)) {
                relativePath += ".." + separator;
            } else if (i > (outFileArray.length - 2)) {
                tempRelative += imgPathArray[i] + separator;
            } else if (writeAsRelative == true || (!imgPathArray[i].equalsIgnoreCase(outFileArray[i]))) {
                relativePath += ".." + separator;
                tempRelative += imgPathArray[i] + separator;
                writeAsRelative = true;
            }
        }
        // The climbing steps go before the downward parts, and the separator left after the last
        // part is cut off.
        relativePath += tempRelative;
        if (relativePath.endsWith(separator)) {
            relativePath = relativePath.substring(0, relativePath.length() - separator.length());
        }

        return relativePath;
    }

    /**
     * Cleans up Web generator
     */
    public void cleanUp()
    {
        // After these references are dropped, getImageFilename and the parameter getters throw
        // NullPointerException if called.
        m_pageList = null;
        m_viewPageSize = null;
        m_imageHashtable = null;
        m_xifDocument = null;
        m_webParameters = null;
        m_patternNames = null;
        m_fdCurrentOutput = null;
        m_firstWebPage = null;

        super.cleanUp();
    }
}
