package com.selverix.d2e.transform.component.ps.generator;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.BaseGenerator;
import com.selverix.d2e.transform.common.GeneratorDocument;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPagePlexMode;
import com.selverix.d2e.transform.component.ps.generator.parm.DefineFeedParm;
import com.selverix.d2e.transform.component.ps.generator.parm.PagesPerSheetEnum;
import com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.framework.compliance.ComplianceConstants;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.exceptions.NoStackTraceException;
import com.selverix.framework.util.ICleanUp;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Generates PostScript output for a job, handing out resource keys and tracking file, document and
 * physical page numbers shared by all documents of one output file.
 */
public class PsGenerator extends BaseGenerator implements ICleanUp {

    private static final DebugContext m_dc =
            Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PsGenerator");

    private static final DebugContext m_dcAddPatternName =
            Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PsDocument.addPatternName");

    private static final DebugContext m_dcGetTraySelector =
            Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PsDocument.getTraySelector");

    private static final DebugContext m_dcGetResource =
            Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PsDocument.getResource");

    private static final DebugContext m_dcInit =
            Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PsGenerator.init");

    private static final DebugContext m_dcIssueReportSummary =
            Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PsGenerator.issueReportSummary");

    /**
     * Resources keyed by resource UID.
     */
    private HashMap m_resources = new HashMap();

    /**
     * The "prolog" for this job.
     */
    private PsProlog m_prolog = new PsProlog();


    /**
     * The running page number across all documents of the output file.
     *
     * @see #m_physicalPageNumber
     */
    private int m_filePageNumber = 0;

    /**
     * The page number within the current document. Reset to zero (0)
     * when a new document is started.
     *
     * @see #m_physicalPageNumber
     */
    private int m_documentPageNumber = 0;


    /**
     * Sheet counter within the current document; with two pages per sheet it advances only on odd
     * document page numbers, so document pages 1 and 2 both get physical page 1.
     */
    private int m_physicalPageNumber = 0;

    /**
     * The "state" of the current page.
     */
    private PsPageState m_pageState = new PsPageState();

    /**
     * The currently specified input tray.
     */
    private String m_inputTray = null;

    /**
     * The currently specified document plex mode.
     */
    private XifPagePlexMode m_documentPlexMode = null;

    /**
     * Counters are pre-incremented, so the first keys handed out are F1, X1 and Im1; they are
     * never reset, so keys stay unique across every document of the file.
     */
    private int m_fontNumber = 0;  // Pre-incremented, so the first font key is F1.
    private int m_imageNumber = 0;
    private int m_formNumber = 0;
    /**
     * Count of distinct fonts registered, kept alongside the names added in registration order.
     */
    private int m_fontCount = 0;
    private ArrayList m_fontNames = new ArrayList();
    private int m_formCount = 0;
    private ArrayList m_formNames = new ArrayList();
    /**
     * Pattern name to PatternNameEntry, so each name is reported once with its total count.
     */
    private HashMap m_mappedPatternNames = new HashMap();
    private HashMap m_unmappedPatternNames = new HashMap();

    // Limit reported when too many shades were rastered.
    public static final int RASER_SHADE_LIMIT = 750;
    // If the limit was reached a single time then report.
    private boolean m_rasterShadeLimitReached = false;
    /**
     * Only latches the flag; the warning is issued once, from issueReportSummary, no matter how
     * often this is called.
     */
    public void setRasterShadeLimitReached(){
        m_rasterShadeLimitReached = true;
    }

    /**
     * setID runs right after the superclass constructor, so a part or license mismatch throws
     * before any debug output or further setup.
     */
    public PsGenerator(ComponentParm parmHandler) throws Exception {
        super(parmHandler);
        setID(parmHandler);

        m_dc.entry();
        if (m_dc.isEnabled(9)) {
            m_dc.log(9, toString());
        }
        m_dc.exit();
    }

    /**
     * Tally of one pattern name: the source recorded on first sight and how often it was seen.
     */
    public static class PatternNameEntry {
        protected String name;
        protected String source;
        protected int count;
    }

    /**
     * Counts one use of a pattern in the mapped or unmapped table; synchronized because documents
     * may be processed on several threads.
     */
    public synchronized void addPatternName(String name, String pdgName, boolean mapped) {
        m_dcAddPatternName.entry();
        if (mapped) {
            // Add mapped pattern name to the map...
            PatternNameEntry entry = (PatternNameEntry) m_mappedPatternNames.get(name);
            // A repeat keeps the source from the first call; a later pdgName is not recorded.
            if (entry != null) {
                entry.count++;
            } else {
                entry = new PatternNameEntry();
                entry.name = name;
                entry.source = pdgName;
                entry.count = 1;
                m_mappedPatternNames.put(name, entry);
            }
        } else {
            // Add unmapped pattern name to the map...
            PatternNameEntry entry = (PatternNameEntry) m_unmappedPatternNames.get(name);
            if (entry != null) {
                entry.count++;
            } else {
                entry = new PatternNameEntry();
                entry.name = name;
                entry.source = pdgName;
                entry.count = 1;
                m_unmappedPatternNames.put(name, entry);
            }
        }
        m_dcAddPatternName.exit();
    }

    /**
     * Returns the macro name of the define-feed entry whose intray name
     * matches the given name.
     *
     * @param sourceName The input tray name to look up.
     * @return The matching macro name, or null if there is none.
     */
    public String getTraySelector(String sourceName) {

        m_dcGetTraySelector.entry();

        // Get access to the parameter entries, if applicable...
        PsGeneratorParm psParms = getParameters();

        String tray = null;
        DefineFeedParm defineFeed;

        // Search for a definefeed entry whose intray name matches...
        for (int i = 0; i < psParms.getDefineFeedCount(); i++) {
            defineFeed = psParms.getDefineFeed(i);
            if (sourceName.equalsIgnoreCase(defineFeed.getIntrayName())) {
                tray = defineFeed.getMacroname();
                break;
            }
        }
        m_dcGetTraySelector.exit();

        return tray;
    }

    public PsGeneratorParm getParameters() {
        return ((PsGeneratorParm) super.parmHandler);
    }

    /**
     * Returns the object representing the prolog.
     * 
     * @return  The prolog.
     */
    public PsProlog getProlog() {
        return m_prolog;
    }

    /**
     * Called by an object needing to output a Resource Name.
     */
    public synchronized PsCacheEntry getResource(String resourceUID, String resourceName,
                                                 String resourceType, int pageNumber) {
        m_dcGetResource.entry();

        PsCacheEntry resource = (PsCacheEntry) m_resources.get(resourceUID);
        if (resource == null) {
            resource = new PsCacheEntry(resourceUID);

            // The type test ignores case; a type other than font, form or image gets an empty key
            // and no counter changes.
            if (resourceType.equalsIgnoreCase("font")) {
                resource.setKey("F" + ++m_fontNumber);
                m_fontCount++;
                m_fontNames.add(resourceName);

            } else if (resourceType.equalsIgnoreCase("form")) {
                resource.setKey("X" + ++m_formNumber);
                m_formCount++;
                m_formNames.add(resourceName);

            } else if (resourceType.equalsIgnoreCase("image")) {
                resource.setKey("Im" + ++m_imageNumber);

            } else
                resource.setKey("");

            m_resources.put(resourceUID, resource);
        }
        // Runs on every call, not only on creation, so the priority always holds the page number
        // of the latest request.
        resource.setPriority(pageNumber);

        m_dcGetResource.exit();
        return resource;
    }


    /**
     * Initializes the generator and writes the prolog.
     */
    @Override
    public void init(String fileName, ParmHandler parmHandler, ComponentManager componentManager)
            throws InitComponentException {
        m_dcInit.entry();
        // The superclass is initialized first because writing the prolog uses this generator's
        // state; an IO failure becomes an InitComponentException so setup fails as a whole.
        super.init(fileName, parmHandler, componentManager);
        try {
            m_prolog.writeProlog(this);

        } catch (SelverixIOException e) {
            throw new InitComponentException(e);
        }
        m_dcInit.exit();
    }

    /**
     * Reports mapped, then unmapped patterns in map iteration order, then the shade warning, and
     * only then the superclass summary.
     */
    @Override
    public void issueReportSummary() {
        m_dcIssueReportSummary.entry();
        // Each message is logged only if its category is enabled in the logger.
        if (m_mappedPatternNames.size() > 0) {
            Iterator iter = m_mappedPatternNames.values().iterator();
            while (iter.hasNext()) {
                PatternNameEntry entry = (PatternNameEntry) iter.next();
                PsGeneratorMessages.issueMappedPattern(logHandler, entry.name, entry.source, entry.count);
            }
        }
        if (m_unmappedPatternNames.size() > 0) {
            Iterator iter = m_unmappedPatternNames.values().iterator();
            while (iter.hasNext()) {
                PatternNameEntry entry = (PatternNameEntry) iter.next();
                PsGeneratorMessages.issueUnmappedPattern(logHandler, entry.name, entry.source, entry.count);
            }
        }
        if( m_rasterShadeLimitReached){
            PsGeneratorMessages.issueTooManyRasteredShades(logHandler, RASER_SHADE_LIMIT);
        }
        super.issueReportSummary();
        m_dcIssueReportSummary.exit();
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();

        return sb.toString();
    }

    /**
     * Instantiate a generator document.
     *
     * @param xifDocument The XifDocument object that this GeneratorDocument is to use as input.
     * @return The new GeneratorDocument.
     */
    @Override
    protected GeneratorDocument constructDocument(XifDocument xifDocument, int docNumber, ObjectQueue inputQueue) {
        // Initialize members used by all PsDocument objects...
        m_documentPageNumber = 0;
        m_physicalPageNumber = 0;
        m_pageState.reset();
        m_documentPlexMode = XifPagePlexMode.SIMPLEX;
        m_inputTray = null;
        return (new PsDocument(this, xifDocument, docNumber, inputQueue));
    }

    /**
     * Instantiate a generator page.
     *
     * @param xifPage  The XifPage object that this GeneratorPage is to use as input.
     * @param document The parent document to which the page belongs.
     * @return The new GeneratorPage.
     */
    @Override
    protected GeneratorPage constructPage(XifPage xifPage, GeneratorDocument document, int page, int goal) {
        // The state is updated before the numbers are assigned so the page is built with the state
        // in effect for this page.
        PsPageState state = m_pageState.update(xifPage);
        xifPage.setDocumentPageNumber(++m_documentPageNumber);
        // determine the physical page number
        PsGeneratorParm parms = getParameters();
        // With one page per sheet every page is a new sheet; otherwise only odd document pages
        // start one, so pages 1..5 map to sheets 1,1,2,2,3.
        if (parms.getPagesPerSheet() == PagesPerSheetEnum.VALUE_1 || m_documentPageNumber % 2 != 0) {
            m_physicalPageNumber++;
        }
        return (new PsPage(this, xifPage, (PsDocument) document, ++m_filePageNumber, m_documentPageNumber, m_physicalPageNumber, state));
    }

    /**
     * Gets the output file definition.
     *
     * @return The output file definition.
     */
    @Override
    protected FileDefList getFdOutput() {
        return getParameters().getFdOutput();
    }

    /**
     * Gets the statistics file definition.
     *
     * @return The statistics file definition.
     */
    @Override
    protected FileDefList getFdStats() {
        return getParameters().getTuning().getFdStats();
    }

    /**
     * Gets the no translate setting.
     *
     * @return The no translate setting.
     */
    @Override
    protected boolean getNoTranslate() {
        return getParameters().getNoTranslate();
    }

    /**
     * Gets the translator count.
     *
     * @return The translator count.
     */
    @Override
    protected int getNumTranslators() {
        int translators = getParameters().getTuning().getTranslatorCount();
        // A negative configured count becomes 1; zero is passed through unchanged.
        return (translators < 0) ? 1 : translators;
    }

    /**
     * Gets the writer count.
     *
     * @return The writer count.
     */
    @Override
    protected int getNumWriters() {
        int writers = getParameters().getTuning().getIOThreadCount();
        // Same rule as the translator count: negative becomes 1, zero is kept.
        return (writers < 0) ? 1 : writers;
    }

    /**
     * Gets the input queue size.
     *
     * @return The input queue size.
     */
    @Override
    protected int getInputQueueSize() {
        return getParameters().getTuning().getInputQueueSize();
    }

    /**
     * Gets the output queue size.
     *
     * @return The output queue size.
     */
    @Override
    protected int getOutputQueueSize() {
        return getParameters().getTuning().getOutputQueueSize();
    }

    private static final String COMP = "VPSTG";

    // Verifies the component part, the license content digest and the component license.
    private final void setID(ComponentParm parmHandler) {
        if (!COMP.equals(parmHandler.getPart()))
            throw new NoStackTraceException();

        try {
            Object[] content = LicenseLoader.getLicenseContent();
            MessageDigest md = MessageDigest.getInstance("SHA");
            LicenseLoader.updateDigest(md, ComplianceConstants.DIGEST_PREFIX, -1);
            Object[] xml = (Object[]) content[10];
            md.update((byte[]) xml[1]);
            LicenseLoader.updateDigest(md, content, 10);
            // The digest covers the prefix, a byte array held in the license content, and the
            // content itself; it must equal the stored value, compared with MessageDigest.isEqual.
            if (!MessageDigest.isEqual(md.digest(), (byte[]) xml[2])) {
                throw new NoStackTraceException();
            }
        } catch (NoSuchAlgorithmException e) {
            throw new NoStackTraceException(e.toString());
        }

        if (!D2eProcess.getLicenseAuthenticator().isComponentLicensed(COMP))
            throw new NoStackTraceException();

    }

    /**
     * Drops references so they can be collected; the generator must not be used after this, since
     * most fields are null.
     */
    @Override
    public void cleanUp() {
        m_resources = null;
        m_prolog = null;
        m_pageState = null;
        m_inputTray = null;
        m_documentPlexMode = null;
        m_fontNames = null;
        m_formNames = null;
        m_mappedPatternNames = null;
        m_unmappedPatternNames = null;
        super.cleanUp();
    }
}
