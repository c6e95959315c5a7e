package com.selverix.d2e.transform.component.meta.parser;

import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.component.meta.common.color.InkColorSpec;
import com.selverix.d2e.transform.component.meta.common.color.MetaColorHandler;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementCode;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementDjde;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementIden;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementJde;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementJdl;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementLine;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementOutput;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementPcc;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementPde;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementRstack;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementVfu;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementVolume;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueChar;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueDjdeGraphics;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueDjdeImage;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueDjdeLogo;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueLineData;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueLineIndex;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueLinePcc;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputForms;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputNumber;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePccAssign;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePccDefault;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeBeginArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeFontsArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueVfuAssign;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueVfuAssignArray;
import com.selverix.d2e.transform.component.meta.parser.pagedata.PageIndexParser;
import com.selverix.d2e.transform.component.meta.parser.pagedata.PageNumberWriter;
import com.selverix.d2e.transform.component.meta.parser.pagedata.PageXifConverter;
import com.selverix.d2e.transform.component.meta.parser.pagedata.PrintLineRecord;
import com.selverix.d2e.transform.component.meta.parser.pagedata.PrintPageConverter;
import com.selverix.d2e.transform.component.meta.parser.pagedata.TestEvaluator;
import com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParm;
import com.selverix.d2e.transform.component.meta.parser.resource.PdeResource;
import com.selverix.d2e.transform.component.meta.parser.resource.ResourceRegistry;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;
import com.selverix.framework.util.carriageControl.Cc;
import com.selverix.framework.util.carriageControl.CcException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * The core of the Meta parser: reads the input records one by one from the MetaRecord, and under
 * the control of the JSL in force (the initial JDL and JDE, later changed by DJDE packets) builds
 * the pages.
 * <p>
 * Each record is either a DJDE record (it carries the IDEN prefix at the IDEN offset; its text is
 * buffered until the packet ends with END;), or a print record: its carriage control byte (the
 * byte at the LINE PCC offset, masked and translated as the PCC statement says) selects, through
 * the carriage control table of the LINE PCCTYPE, how far to space or to which VFU channel to skip
 * before and after the record is printed. The resulting line number places the record on the
 * current logical page. A logical page ends when a skip goes back to an earlier channel or the
 * lines run past the bottom of the form; a physical page holds one logical page per BEGIN value of
 * the PDE in force.
 * <p>
 * A finished physical page (a PageXifConverter) is held back until the next one is finished, so
 * that the last page of the input can close the document before it is queued. At the end of the
 * input a compact PageXifConverter, the end-of-file page, is queued; MetaParser.queuePage ends the
 * parsing on it (and on the stop page) by throwing its stop exception.
 */
public class PageRecordParser
{
    private static final DebugContext debugContext = Debug.getDC(PageRecordParser.class.getName());
    private static final DebugContext parseDataDebug = Debug.getDC(debugContext, "parseData");
    private static final DebugContext processRecordDebug = Debug.getDC(debugContext, "processRecord");
    private static final DebugContext djdeDebug = Debug.getDC(debugContext, "processDjdeRecord");
    private static final DebugContext applyJdeDebug = Debug.getDC(debugContext, "applyJde");
    private static final DebugContext pageDebug = Debug.getDC(debugContext, "pageBreak");

    /** Carriage control when the input has none (Cc parameter off): print, then space one line. */
    private static final Cc NO_CC;
    static
    {
        try
        {
            NO_CC = new Cc(false, 0, true, false, 1);
        }
        catch (CcException e)
        {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Message keys for the LogMessageTracker */
    private static final String MISSING_PDE = "MissingPDE";
    private static final String CANNOT_LOAD_DJDE_JDL = "CannotLoadDjdeJdl";
    private static final String CANNOT_LOAD_DJDE_JDE = "CannotLoadDjdeJde";
    private static final String LABEL_NOT_FOUND = "LabelledStatementNotFound";
    private static final String DJDE_ERROR = "DjdeProcessingError";

    private MetaParser parser;
    private MetaParserParm parm;
    private MetaRecord input;
    private JslManager jslManager;
    private ResourceRegistry resources;
    private MetaColorHandler colorHandler;
    private MfctSession session;
    private LogMessageHandler logHandler;
    private LogMessageTracker tracker;
    private TransmitPropertiesHolder transmitProperties = new TransmitPropertiesHolder();

    // The JSL in force
    private JslStatementJdl jdl;
    private JslStatementJde jde;
    private String jdlName;
    private String jdeName;
    private DjdeState djdeState;

    // Values taken from the JDE (and DJDE) for the records
    private JslStatementIden iden;
    private Translate.Trantab codeTable;
    private MetaCcTable ccTable;
    private int pccOffset = 0;
    private JslStatementOutput output;
    private TestEvaluator rstackTest;
    private boolean rstackDelimiterEndsDocument = true;

    /** The font/ink list selectable from the records (PDE or DJDE FONTS); null for the PDE fonts */
    private ArrayList fontInkList = null;

    // The values in force for the page being built: taken at the start of the page, and taken
    // again when a DJDE changes them before anything was printed on the page.
    private PdeFontList pageFonts;
    private ArrayList pageFontInkList;
    private InkColorSpec pageColors;
    private JslValueLineData pageLineData;
    private JslValueLineIndex pageFontIndex;
    private JslValueLineIndex pageInkIndex;
    private ArrayList pageBegins;
    private JslKeyword pageKeyword;
    private JslValueVfuAssignArray pageVfu;
    private int pageTopLine;
    private int pageBottomLine;

    // The DJDE packet being collected
    private DjdeBuffer djdeBuffer = null;

    /** Reader of DMG index blocks, when DMG tag processing is on */
    private PageIndexParser dmgIndex = null;

    // Page building
    private PageXifConverter currentPage = null;
    private PrintPageConverter currentLogicalPage = null;
    private int logicalPageIndex = 0;
    private boolean pageHasRecords = false;
    private PageXifConverter heldPage = null;
    private int pageNumber = 0;
    private int documentPageNumber = 0;
    private boolean startNewDocument = true;
    private boolean endDocumentAfterPage = false;

    // Line position on the logical page
    private int currentLine;
    private boolean atTopOfPage = true;

    /**
     * Prepares the parsing of one input file.
     *
     * @param parser the parser that queues the pages
     * @param parm its parameters
     * @param input the opened input file
     * @param jslManager the JSL context shared by the statements
     */
    public PageRecordParser(MetaParser parser, MetaParserParm parm, MetaRecord input, JslManager jslManager)
    {
        this.parser = parser;
        this.parm = parm;
        this.input = input;
        this.jslManager = jslManager;
        this.resources = parser.getMetaResourceHandler();
        this.colorHandler = parser.getMetaColorHandler();
        this.session = parser.getMfctSession();
        this.logHandler = parser.getMessageHandler();
        this.tracker = parser.getLogMessageTracker();
        this.djdeState = new DjdeState(resources, parm);
        if (parm.getDmgTagProcessing() != null && parm.getDmgTagProcessing().getEnabled())
        {
            this.dmgIndex = new PageIndexParser(true);
        }
    }

    /**
     * Reads the input to its end, queuing every page through MetaParser.queuePage, then queues the
     * end-of-file page. Parsing normally ends with the recoverable stop exception that queuePage
     * throws on the end-of-file page or on the stop page.
     *
     * @throws MetaParserException when a page cannot be built, or to stop parsing
     * @throws IOException when the input cannot be read
     */
    public void parseData() throws MetaParserException, IOException
    {
        DebugContext dc = parseDataDebug;
        dc.entry();

        jdlName = parm.getInitialJdl();
        jdeName = parm.getInitialJde();
        applyJde(parser.getInitialJdl(), parser.getInitialJde());

        startPhysicalPage();

        while (input.read())
        {
            processRecord();
        }

        if (dc.isEnabled(5))
        {
            dc.log(5, "End of input after " + input.getRecordNumber() + " records");
        }

        // A DJDE packet without its END still applies to the last page
        if (djdeBuffer != null && djdeBuffer.hasDjdeData())
        {
            applyDjdePacket();
        }

        // The page in progress goes out only if something was put on it
        if (pageHasOutput(currentPage))
        {
            finishPhysicalPage();
        }
        currentPage = null;

        // The last page closes the document
        if (heldPage != null)
        {
            heldPage.createEndOfDocument();
            queueHeldPage();
        }

        // The end-of-file page; queuePage ends the parsing on it.
        parser.queuePage(new PageXifConverter(true));

        dc.exit();
    }

    /**
     * Handles the record just read.
     */
    private final void processRecord() throws MetaParserException, IOException
    {
        DebugContext dc = processRecordDebug;
        dc.entry();

        long recordNumber = input.getRecordNumber();
        // A copy: the MetaRecord reuses its buffer for the next record
        byte[] data = input.getRemainingBytes();

        // The DMG index block (from its begin to its end marker record) is read as a whole and
        // is not printed. There is one block, so once it is read no record is checked again.
        if (dmgIndex != null && data.length >= 16 && dmgIndex.readIndex(input))
        {
            dmgIndex = null;
            dc.exit();
            return;
        }

        if (isDjdeRecord(data))
        {
            processDjdeRecord(data);

            // A DJDE record takes its line like any other, printing nothing, unless the
            // parameters say its carriage control is ignored.
            if (!parm.getLineDataMethod().getDjdeRecords().getIgnorePrintAndSpaceCcs())
            {
                placeRecord(data, recordNumber, true);
            }
        }
        else
        {
            // A record that matches the RSTACK test delimits a report (document)
            boolean documentBreak = rstackTest != null && rstackTest.evaluate(input, currentLine);
            if (documentBreak && !rstackDelimiterEndsDocument && pageHasRecords)
            {
                // DELIMITER=NO: the record is the first one of the next report
                endDocumentAfterPage = true;
                endLogicalPage(true);
            }

            placeRecord(data, recordNumber, false);

            if (documentBreak && rstackDelimiterEndsDocument)
            {
                // DELIMITER=YES: the record is the last one of its report
                endDocumentAfterPage = true;
                endLogicalPage(true);
            }
        }

        dc.exit();
    }

    /**
     * Applies the carriage control of the record and puts it on the logical page.
     *
     * @param data the record
     * @param recordNumber its number in the input
     * @param forceSkip true for a record that takes its line but prints nothing (DJDE)
     */
    private final void placeRecord(byte[] data, long recordNumber, boolean forceSkip) throws MetaParserException
    {
        DebugContext dc = processRecordDebug;

        Cc cc = NO_CC;
        int action = MetaCcTable.DEFAULT_ACTION;
        if (parm.getCc() && ccTable != null)
        {
            int ccByte = input.getCurrentByte() & 0xff;
            cc = ccTable.getCc(ccByte);
            action = ccTable.getAction(ccByte);
        }

        if (action == MetaCcTable.IGNORE_ACTION)
        {
            if (dc.isEnabled(9))
            {
                dc.log(9, "Record " + recordNumber + " ignored by its carriage control");
            }
            return;
        }

        if (action == MetaCcTable.TOF_ACTION)
        {
            skipToChannel(1);
        }

        // Before printing
        if (cc.m_skipBefore)
        {
            skipToChannel(cc.m_beforeAmount);
        }
        else if (cc.m_beforeAmount > 0)
        {
            spaceLines(cc.m_beforeAmount, true);
        }

        if (cc.m_print)
        {
            addRecord(data, recordNumber, forceSkip);
        }

        // After printing
        if (cc.m_skipAfter)
        {
            skipToChannel(cc.m_afterAmount);
        }
        else if (cc.m_afterAmount > 0)
        {
            spaceLines(cc.m_afterAmount, false);
        }

        if (dc.isEnabled(9))
        {
            dc.log(9, "Record " + recordNumber + " with " + cc + ", next line " + currentLine);
        }
    }

    /**
     * Adds the record to the logical page at the current line.
     */
    private final void addRecord(byte[] data, long recordNumber, boolean forceSkip) throws MetaParserException
    {
        JslValueInt fontOffset = (pageFontIndex == null || pageFontIndex.isNone()) ? null : pageFontIndex.getOffset();

        PrintLineRecord record = new PrintLineRecord(input.getLocationName(), recordNumber, data,
                codeTable, currentLine, pageLineData, pageFontIndex, pageInkIndex, pageFonts, pageColors,
                pageFontInkList, resources, colorHandler, session, false, parm, forceSkip,
                fontOffset == null ? -1 : fontOffset.getValue(), Math.min(pccOffset, Math.max(0, data.length - 1)),
                iden, pageNumber, logHandler);

        currentLogicalPage.addRecord(record);

        if (!forceSkip)
        {
            pageHasRecords = true;
        }
        atTopOfPage = false;
    }

    /**
     * Spaces the given number of lines. At the top of a page, spacing before printing counts the
     * first line as already reached, so a record spaced one line before prints on the top line.
     */
    private final void spaceLines(int lines, boolean beforePrint) throws MetaParserException
    {
        int amount = lines;
        if (beforePrint && atTopOfPage)
        {
            amount--;
        }
        currentLine += amount;
        if (amount > 0)
        {
            atTopOfPage = false;
        }

        if (currentLine > getBottomLine())
        {
            endLogicalPage(false);
        }
    }

    /**
     * Skips to the next line of the VFU channel. A channel line at or above the current line
     * (except at the top of a fresh page) means the next logical page.
     */
    private final void skipToChannel(int channel) throws MetaParserException
    {
        int[] lines = getChannelLines(channel);

        if (lines == null || lines.length == 0)
        {
            // An unassigned channel spaces one line
            DebugContext dc = pageDebug;
            if (dc.isEnabled(5))
            {
                dc.log(5, "VFU channel " + channel + " has no line, spacing one line");
            }
            spaceLines(1, false);
            return;
        }

        int target = -1;
        for (int i = 0; i < lines.length; i++)
        {
            if (lines[i] > currentLine || (atTopOfPage && lines[i] == currentLine))
            {
                target = lines[i];
                break;
            }
        }

        if (target == -1)
        {
            // Back to the channel's first line on the next logical page. A page ejected this way
            // is put out even if its lines are blank.
            if (pageHasRecords)
            {
                currentLogicalPage.setPageBreakForced(true);
            }
            endLogicalPage(false);
            currentLine = lines[0];
        }
        else
        {
            currentLine = target;
        }
        atTopOfPage = false;
    }

    /**
     * @return the lines of the channel, in ascending order; channel 1 defaults to the top line
     */
    private final int[] getChannelLines(int channel)
    {
        int[] result = null;

        JslValueVfuAssign assign = pageVfu == null ? null : pageVfu.getAssign(channel);
        if (assign != null)
        {
            Vector lineNos = assign.getAllLineNos();
            result = new int[lineNos.size()];
            for (int i = 0; i < result.length; i++)
            {
                result[i] = ((JslValueInt) lineNos.get(i)).getValue();
            }
            java.util.Arrays.sort(result);
        }
        else if (channel == 1)
        {
            result = new int[] { getTopLine() };
        }

        return result;
    }

    private final int getTopLine()
    {
        return pageTopLine;
    }

    private final int getBottomLine()
    {
        return pageBottomLine;
    }

    /**
     * Ends the logical page: the next one follows on the same physical page while BEGIN values are
     * left, else the physical page is finished and a new one is started.
     *
     * @param endPhysicalPage true to finish the physical page whatever logical page this is
     */
    private final void endLogicalPage(boolean endPhysicalPage) throws MetaParserException
    {
        DebugContext dc = pageDebug;

        if (!endPhysicalPage && logicalPageIndex + 1 < pageBegins.size())
        {
            logicalPageIndex++;
            if (dc.isEnabled(5))
            {
                dc.log(5, "Starting logical page " + (logicalPageIndex + 1) + " of physical page " + pageNumber);
            }
            startLogicalPage(true);
        }
        else
        {
            if (pageHasOutput(currentPage))
            {
                finishPhysicalPage();
            }
            else
            {
                if (dc.isEnabled(5))
                {
                    dc.log(5, "Physical page " + pageNumber + " has no output, its number is reused");
                }
                // The page is dropped; a document it opened opens on the next page instead
                if (currentPage.getDocument() != null)
                {
                    startNewDocument = true;
                }
                pageNumber--;
            }
            startPhysicalPage();
        }
    }

    /**
     * Starts a new physical page with its first logical page, with the values in force now
     * (including those of DJDE packets met while the previous page was being filled).
     */
    private final void startPhysicalPage()
    {
        pageNumber++;
        logicalPageIndex = 0;
        pageHasRecords = false;

        takePageValues();

        int initialLineSpacing = (heldPage != null) ? heldPage.findLastLogicalValue() : -1;

        currentPage = new PageXifConverter(parser, pageNumber, resources, colorHandler, jdl, pageKeyword,
                initialLineSpacing, 0);

        configurePage(currentPage);
        startLogicalPage(true);

        if (startNewDocument)
        {
            currentPage.createDocument(input.getLocationName());
            startNewDocument = false;
        }

        if (pageDebug.isEnabled(5))
        {
            pageDebug.log(5, "Started physical page " + pageNumber + " with " + pageBegins.size() + " logical pages");
        }
    }

    /**
     * Starts the logical page at the current logical page index.
     *
     * @param atTop true to begin at the top line; false to keep the line reached so far (when the
     *        page is set up again for a DJDE)
     */
    private final void startLogicalPage(boolean atTop)
    {
        // The physical page number is the sample under which the fonts record their use
        currentLogicalPage = new PrintPageConverter(parser, resources, logHandler, transmitProperties, pageNumber);
        currentLogicalPage.setLineSize(djdeState);
        currentLogicalPage.setLineOverprint(djdeState.getLineOverprint());
        currentLogicalPage.setFontTable(pageFonts);
        currentPage.addLogicalPage(currentLogicalPage);

        if (atTop)
        {
            currentLine = getTopLine();
            atTopOfPage = true;
        }
    }

    /**
     * Takes the values in force from the DJDE state for the page.
     */
    private final void takePageValues()
    {
        pageFonts = djdeState.getPdeFontMap();
        if (pageFonts == null)
        {
            djdeState.setPdeFonts(JslValuePdeFontsArray.DEFAULT_ARRAY);
            pageFonts = djdeState.getPdeFontMap();
        }
        pageFontInkList = (fontInkList != null) ? fontInkList : djdeState.getPdeFonts().getAllFonts();

        JslValuePdeBeginArray begins = djdeState.getPdeBeginArray();
        if (begins == null || begins.getBegins().isEmpty())
        {
            begins = JslValuePdeBeginArray.DEFAULT_ARRAY;
        }
        pageBegins = begins.getBegins();

        pageKeyword = djdeState.getKeyword();
        pageColors = djdeState.resolveColors(jdl, jde);
        pageLineData = djdeState.getLineData();
        if (pageLineData == null)
        {
            // Print data from the byte after the carriage control
            pageLineData = new JslValueLineData(new JslValueInt(pccOffset + 1), null);
        }
        pageFontIndex = djdeState.getLineIndex();
        pageInkIndex = djdeState.getLineIndexAlt();

        pageVfu = djdeState.getVfuAssignArray();
        pageTopLine = Math.max(1, djdeState.getTopMargin());
        pageBottomLine = Math.max(pageTopLine, djdeState.getPageLength());
    }

    /**
     * Hands the page-oriented values in force to the page.
     */
    private final void configurePage(PageXifConverter page)
    {
        page.setKeyword(pageKeyword);
        page.setBeginValues(pageBegins);
        page.setFontsArray(djdeState.getPdeFonts());
        page.setLineDataIndex(0);

        JslValueOutputForms forms = djdeState.getCurrentForms();
        if (forms == null)
        {
            forms = djdeState.getForms();
        }
        page.setOutputForms(forms);

        page.setPlexMode(djdeState.getPageKeyword() == JslKeyword.YES ? PageXifConverter.DUPLEX : PageXifConverter.SIMPLEX);
        page.setTrayMode(djdeState.getStringValue());
        page.setFrontBackShift(djdeState.getOutputShift());
        page.setInkList(pageColors.getInkList());
        page.setRouteTextArray(djdeState.getRouteRtextArray());

        if (output != null && output.hasPapersize())
        {
            page.setPaperSize(output.getPapersize());
        }

        JslValueOutputNumber number = djdeState.getOutputNumber();
        if (number != null && !number.noNumberingPerformed())
        {
            page.setOverlay(new PageNumberWriter(number, pageFonts, djdeState.getOutputNumberCounter()));
        }
        else
        {
            page.setOverlay(null);
        }
    }

    /**
     * Hands the finished physical page on: the page held back so far is queued, and this one is
     * held back in its place.
     */
    private final void finishPhysicalPage() throws MetaParserException
    {
        // The cycling forms and the page numbering advance with every page put out
        djdeState.incrementPage();

        if (endDocumentAfterPage)
        {
            currentPage.createEndOfDocument();
            endDocumentAfterPage = false;
            startNewDocument = true;
        }

        if (heldPage != null)
        {
            queueHeldPage();
        }
        heldPage = currentPage;
        currentPage = null;
    }

    /**
     * Queues the held page. The page at which the queuing starts opens a document; the document
     * page number counts from there.
     */
    private final void queueHeldPage() throws MetaParserException
    {
        PageXifConverter page = heldPage;
        heldPage = null;

        boolean queuingStarted = parser.hasStartedQueuingPages();
        if (!queuingStarted && page.getPageNumber() == parser.getStartPage() && page.getDocument() == null)
        {
            page.createDocument(input.getLocationName());
        }

        if (page.getDocument() != null)
        {
            documentPageNumber = 0;
        }
        page.setDocumentPageNumber(++documentPageNumber);

        parser.queuePage(page);

        // queuePage numbers the first queued page 1
        if (!queuingStarted && parser.hasStartedQueuingPages())
        {
            documentPageNumber = 1;
        }
    }

    /**
     * @return true if the page has anything to put out
     */
    private final boolean pageHasOutput(PageXifConverter page)
    {
        if (page == null)
        {
            return false;
        }
        if (page.hasHeldItems())
        {
            return true;
        }
        for (int i = 0; i < page.getLogicalPageCount(); i++)
        {
            if (page.getLogicalPage(i).hasPendingOutput())
            {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------------------------------
    // DJDE
    // ------------------------------------------------------------------------------------------

    /**
     * @return true if the record carries the IDEN prefix at the IDEN offset
     */
    private final boolean isDjdeRecord(byte[] data)
    {
        if (iden == null)
        {
            return false;
        }
        JslValueString prefix = iden.getPrefix();
        if (prefix == null || prefix.getLength() == 0)
        {
            return false;
        }

        JslValueInt offsetValue = iden.getOffset();
        int offset = offsetValue == null ? 0 : offsetValue.getValue();
        byte[] prefixBytes = prefix.getAsciiString().getBytes();
        if (offset < 0 || offset + prefixBytes.length > data.length)
        {
            return false;
        }

        byte[] candidate = toAscii(data, offset, prefixBytes.length);
        for (int i = 0; i < prefixBytes.length; i++)
        {
            if (candidate[i] != prefixBytes[i])
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Buffers the DJDE text of the record (after the prefix and the IDEN SKIP bytes); at the END of
     * the packet the DJDE statement is applied.
     */
    private final void processDjdeRecord(byte[] data) throws MetaParserException
    {
        DebugContext dc = djdeDebug;
        dc.entry();

        JslValueInt offsetValue = iden.getOffset();
        JslValueInt skipValue = iden.getSkip();
        int start = (offsetValue == null ? 0 : offsetValue.getValue()) + iden.getPrefix().getAsciiString().length()
                + (skipValue == null ? 0 : skipValue.getValue());
        start = Math.min(start, data.length);

        byte[] original = new byte[data.length - start];
        System.arraycopy(data, start, original, 0, original.length);
        byte[] translated = toAscii(original, 0, original.length);

        if (djdeBuffer == null)
        {
            djdeBuffer = new DjdeBuffer(logHandler, System.currentTimeMillis());
        }
        djdeBuffer.appendData(translated);
        // A copy record ("C " after any blanks) is kept by appendData alone; the original data
        // and the translation are recorded for DJDE text only, so the three lists stay parallel.
        if (!isCopyRecord(translated))
        {
            djdeBuffer.addOriginalData(original);
            djdeBuffer.addTranslation(translated, codeTable);
        }

        if (dc.isEnabled(9))
        {
            dc.log(9, "DJDE record <" + new String(translated) + ">");
        }

        if (djdeBuffer.hasAndTrimEnd())
        {
            applyDjdePacket();
        }

        dc.exit();
    }

    /**
     * @return true if the DJDE text (in ASCII) is a copy record: "C " after any leading blanks
     */
    private final boolean isCopyRecord(byte[] text)
    {
        int i = 0;
        while (i < text.length && text[i] == 0x20)
        {
            i++;
        }
        return text.length - 1 - i >= 2 && text[i] == 0x43 && text[i + 1] == 0x20;
    }

    /**
     * Applies the collected DJDE packet. The page-oriented values take effect on the current page
     * if nothing was printed on it yet, else on the next page; the data items (images, logos,
     * graphics, comments) go on the current page.
     */
    private final void applyDjdePacket()
    {
        DebugContext dc = djdeDebug;

        DjdeBuffer buffer = djdeBuffer;
        djdeBuffer = null;

        JslStatementDjde djde = null;
        try
        {
            djde = buffer.getStatement();
        }
        catch (RuntimeException e)
        {
            dc.exception(e);
            if (tracker.isFirstOccurrence(DJDE_ERROR, e.getMessage()))
            {
                MetaParserMessages.issueDjdeProcessingError(logHandler, input.getLocationName(), e);
            }
        }
        if (djde == null)
        {
            return;
        }

        // JDL and JDE change: a new job environment
        if (djde.getJdl() != null || djde.getJde() != null)
        {
            switchJde(djde.getJdl() == null ? null : djde.getJdl().getRef(),
                      djde.getJde() == null ? null : djde.getJde().getRef());
        }

        if (djde.getFormat() != null)
        {
            applyPde(djde.getFormat().getRef());
        }
        djdeState.setPdeBeginArray(djde.getBegin());
        if (djde.getFonts() != null)
        {
            djdeState.setPdeFonts(djde.getFonts());
            fontInkList = djde.getFontInkList() != null ? djde.getFontInkList() : djde.getFonts().getAllFonts();
        }
        djdeState.setKeyword(djde.getPmode());
        djdeState.setForms(djde.getForms());
        djdeState.setAltForms(djde.getBform());
        djdeState.setIdrName(djde.getIdr());
        djdeState.setIcatalog(djde.getIcatalog());
        djdeState.setPalette(djde.getPalette());
        djdeState.setIlist(djde.getIlist());
        djdeState.setLineData(djde.getData());
        djdeState.setLineIndex(djde.getFontindex());
        djdeState.setLineIndexAlt(djde.getInkindex());
        djdeState.setSize(djde.getMargin());
        djdeState.setLineOverprint(djde.getOverprint());
        djdeState.setOutputShift(djde.getShift());
        djdeState.setRpageSide(djde.getSide());
        djdeState.setOutputModify(djde.getModify());
        djdeState.setOutputNumber(djde.getNumber());
        djdeState.setMessageOtext(djde.getOtext());
        djdeState.setMessageItext(djde.getItext());
        if (djde.getRtext() != null)
        {
            djdeState.setRouteRtextArray(djde.getRtext());
        }
        djdeState.setVfuAssignArray(djde.getAssign());
        djdeState.setTopMargin(djde.getTof());
        djdeState.setPageLength(djde.getBof());
        djdeState.setDjdeComment(djde.getComment());
        djdeState.setStringValue(djde.getFeed());
        djdeState.setPageKeyword(djde.getDuplex());

        // Before anything is printed the page takes the new values at once. The logical page
        // holds no printing records yet, only the lines taken by DJDE records, which are kept.
        if (!pageHasRecords && currentPage != null && logicalPageIndex == 0)
        {
            takePageValues();
            currentPage.clearLogicalPages();
            configurePage(currentPage);
            startLogicalPage(false);
        }

        addDataItems(djde);
    }

    /**
     * Puts the DJDE data items on the current page.
     */
    private final void addDataItems(JslStatementDjde djde)
    {
        if (currentPage == null)
        {
            return;
        }

        if (djde.getImage() != null)
        {
            ArrayList images = djde.getImage().getImages();
            for (int i = 0; i < images.size(); i++)
            {
                currentPage.addImage((JslValueDjdeImage) images.get(i));
            }
        }

        if (djde.getLogo() != null)
        {
            ArrayList logos = djde.getLogo().getLogos();
            for (int i = 0; i < logos.size(); i++)
            {
                currentPage.addLogo((JslValueDjdeLogo) logos.get(i));
            }
        }

        JslValueDjdeGraphics graphics = djde.getGraphic();
        if (graphics != null)
        {
            currentPage.addGraphic(graphics, resources.getImgResource(graphics.getName(), null, null));
        }

        if (djde.getComment() != null && parm.getRecordCommentType(MetaParserParm.TYPE_DJDE_C))
        {
            try
            {
                currentPage.addTextComment(new String(djde.getComment().getCommentText(), "US-ASCII"));
            }
            catch (UnsupportedEncodingException e)
            {
                djdeDebug.exception(e);
            }
        }

        if (djde.getOtext() != null && parm.getRecordCommentType(MetaParserParm.TYPE_OTEXT))
        {
            currentPage.addTextComment(djde.getOtext().getJslText());
        }
    }

    /**
     * Switches to another JDL and/or JDE named by a DJDE. A name that cannot be loaded is reported
     * once and the JSL in force is kept.
     */
    private final void switchJde(String newJdlName, String newJdeName)
    {
        JslStatementJdl newJdl = jdl;
        String loadJdlName = jdlName;

        if (newJdlName != null && !newJdlName.equals(jdlName))
        {
            newJdl = resources.getJdlResource(newJdlName).getJdl2();
            loadJdlName = newJdlName;
            if (newJdl == null)
            {
                if (tracker.isFirstOccurrence(CANNOT_LOAD_DJDE_JDL, newJdlName))
                {
                    MetaParserMessages.issueCannotLoadDjdeJdl(logHandler, input.getLocationName(), newJdlName);
                }
                return;
            }
        }

        String loadJdeName = newJdeName != null ? newJdeName : jdeName;
        JslStatementJde newJde = newJdl.getJde(loadJdeName);
        if (newJde == null)
        {
            if (tracker.isFirstOccurrence(CANNOT_LOAD_DJDE_JDE, loadJdlName + "." + loadJdeName))
            {
                MetaParserMessages.issueCannotLoadDjdeJde(logHandler, input.getLocationName(), loadJdeName);
            }
            return;
        }

        jdlName = loadJdlName;
        jdeName = loadJdeName;
        applyJde(newJdl, newJde);
    }

    // ------------------------------------------------------------------------------------------
    // JDE
    // ------------------------------------------------------------------------------------------

    /**
     * Makes the JDL and JDE the JSL in force: resets the DJDE state to what the JDE says, and sets
     * up the record layout (IDEN, CODE, LINE, PCC, VFU) and the report delimiting (RSTACK).
     */
    private final void applyJde(JslStatementJdl newJdl, JslStatementJde newJde)
    {
        DebugContext dc = applyJdeDebug;
        dc.entry();

        jdl = newJdl;
        jde = newJde;

        djdeState.reset();
        fontInkList = null;

        // IDEN: the JDE's own, else the JDL's
        iden = jde.getIden();
        if (iden == null)
        {
            iden = jdl.getIden();
        }

        // CODE of the input data
        codeTable = Translate.META_E2A;
        JslStatementVolume volume = jde.getVolume();
        if (volume != null && volume.getCode() != null)
        {
            codeTable = resolveCode(volume.getCode());
        }

        // OUTPUT
        output = jde.getOutput();
        if (output != null)
        {
            // A standard format (FMT1 to FMT6, a keyword) uses the standard BEGIN and FONTS; a
            // name selects a PDE
            if (output.getFormat() != null && !(output.getFormat() instanceof JslKeyword))
            {
                applyPde(JslToken.stringValueOf(output.getFormat()));
            }
            djdeState.setForms(output.getForms());
            djdeState.setCycleforms(output.getCycleforms());
            djdeState.setAltForms(output.getBform());
            djdeState.setOutputShift(output.getShift());
            djdeState.setOutputModify(output.getModify());
            djdeState.setOutputNumber(output.getNumber());
            djdeState.setIdrName(output.getIdr());
            djdeState.setPageKeyword(output.getDuplex());
            djdeState.setStringValue(output.getFeed());
        }

        // LINE
        JslStatementLine line = jde.getLine();
        JslValueLinePcc pcc = null;
        IJslValue pccType = null;
        if (line != null)
        {
            djdeState.setLineData(line.getData());
            djdeState.setLineIndex(line.getFontindex());
            djdeState.setLineIndexAlt(line.getInkindex());
            djdeState.setSize(line.getMargin());
            djdeState.setLineOverprint(line.getOverprint());
            pcc = line.getPcc();
            pccType = line.getPcctype();
            applyVfu(JslToken.stringValueOf(line.getVfu()));
        }

        // Carriage control byte and table
        pccOffset = (pcc != null && pcc.getOffset() != null) ? pcc.getOffset().getValue() : 0;
        input.setByteOffset(pccOffset, pcc != null && pcc.getTrans());
        input.setTranslationTable(codeTable);
        input.setBitMask(MetaRecord.allBits);
        ccTable = buildCcTable(pccType);

        // RSTACK report delimiting
        rstackTest = null;
        JslStatementRstack rstack = jde.getRstack();
        if (parm.getEnableRstackDocumentBreaks() && rstack != null && rstack.getTest() != null)
        {
            try
            {
                String tcodeName = (volume == null) ? null : JslToken.stringValueOf(volume.getTcode());
                rstackTest = new TestEvaluator(logHandler, jde, rstack.getTest(),
                        tcodeName == null ? null : jde.getTcode(tcodeName));
                rstackDelimiterEndsDocument = rstack.getDelimiter() != JslKeyword.NO;
            }
            catch (MetaParserException e)
            {
                dc.exception(e);
                rstackTest = null;
            }
        }

        if (dc.isEnabled(5))
        {
            dc.log(5, "JDE " + jdlName + "." + jdeName + " in force: PCC offset " + pccOffset + ", carriage control "
                    + (ccTable == null ? "none" : ccTable.getName()) + ", code "
                    + (codeTable == null ? "none" : codeTable.getName()));
        }

        dc.exit();
    }

    /**
     * Takes BEGIN, FONTS and PMODE from the PDE of the name: the JDE's own PDE, else the PDE
     * resource. A PDE that cannot be found is reported once.
     */
    private final void applyPde(String pdeName)
    {
        if (pdeName == null)
        {
            return;
        }

        JslStatementPde pde = jde.getPde(pdeName);
        if (pde == null)
        {
            PdeResource pdeResource = resources.getPdeResource(pdeName);
            if (pdeResource != null && !pdeResource.hasError())
            {
                pde = pdeResource.getPde2();
            }
        }

        if (pde == null)
        {
            if (tracker.isFirstOccurrence(MISSING_PDE, pdeName))
            {
                MetaParserMessages.issueMissingPDE(logHandler, pdeName);
            }
            return;
        }

        if (pde.hasBegins())
        {
            djdeState.setPdeBeginArray(pde.getBegin());
        }
        if (pde.hasFonts())
        {
            djdeState.setPdeFonts(pde.getFonts());
            fontInkList = pde.getFonts().getAllFonts();
        }
        if (pde.hasPmode())
        {
            djdeState.setKeyword(pde.getPmode());
        }
    }

    /**
     * Takes channel assignments, top and bottom of form from the named VFU.
     */
    private final void applyVfu(String vfuName)
    {
        if (vfuName == null || vfuName.equals(JslKeyword.NONE.getKeywordString()))
        {
            return;
        }

        JslStatementVfu vfu = jde.getVfu(vfuName);
        if (vfu == null)
        {
            reportLabelNotFound(vfuName, "VFU");
            return;
        }

        djdeState.setVfuAssignArray(vfu.getAssignArray());
        djdeState.setTopMargin(vfu.getTof());
        djdeState.setPageLength(vfu.getBof());
    }

    /**
     * @return the translation table for the VOLUME CODE value: EBCDIC input is translated, ASCII
     *         and NONE are not, USER takes the table of the JDL's CODE statement, a name selects
     *         the table of that CODE statement
     */
    private final Translate.Trantab resolveCode(IJslValue code)
    {
        Translate.Trantab table = Translate.META_E2A;

        if (code == JslKeyword.ASCII || code == JslKeyword.NONE)
        {
            table = null;
        }
        else if (code == JslKeyword.USER)
        {
            // The CODE statement of the JDL
            JslStatementCode codeStatement = jdl.getFirstCode();
            if (codeStatement != null && codeStatement.getAssign() != null)
            {
                table = codeStatement.getAssign().getTable();
            }
        }
        else if (code == JslKeyword.EBCDIC || code instanceof JslKeyword)
        {
            table = Translate.META_E2A;
        }
        else
        {
            String codeName = JslToken.stringValueOf(code);
            JslStatementCode codeStatement = jde.getCode(codeName);
            if (codeStatement != null && codeStatement.getAssign() != null)
            {
                table = codeStatement.getAssign().getTable();
            }
            else
            {
                reportLabelNotFound(codeName, "CODE");
            }
        }

        return table;
    }

    /**
     * Builds the carriage control table of the PCCTYPE: a printer type keyword, or the name of a
     * PCC statement (its DEFAULT table or action, then its ASSIGN entries).
     */
    private final MetaCcTable buildCcTable(IJslValue pccType)
    {
        MetaCcTable table = null;

        try
        {
            if (pccType == null)
            {
                table = MetaCcTable.forKeyword(JslKeyword.NONE, false);
            }
            else if (pccType instanceof JslKeyword)
            {
                table = MetaCcTable.forKeyword((JslKeyword) pccType, false);
            }
            else
            {
                table = buildCcTable(JslToken.stringValueOf(pccType), 0);
            }
        }
        catch (CcException e)
        {
            applyJdeDebug.exception(e);
            table = null;
        }

        return table;
    }

    private final MetaCcTable buildCcTable(String pccName, int depth) throws CcException
    {
        JslStatementPcc pcc = jde.getPcc(pccName);
        if (pcc == null)
        {
            reportLabelNotFound(pccName, "PCC");
            return MetaCcTable.forKeyword(JslKeyword.NONE, false);
        }

        MetaCcTable table;
        JslValuePccDefault pccDefault = pcc.getDefault();
        if (pccDefault != null && pccDefault.getPccType() != null)
        {
            table = MetaCcTable.forKeyword(pccDefault.getPccType(), false);
        }
        else if (pccDefault != null && pccDefault.getEofAction() != null)
        {
            // OVR prints without spacing, TOF skips to the top of form, IGN ignores the record
            JslKeyword action = pccDefault.getEofAction();
            String name = pccDefault.getPccName();
            if (name != null && name.length() > 0 && !name.equals(pccName) && depth < 8)
            {
                table = buildCcTable(name, depth + 1);
            }
            else
            {
                table = MetaCcTable.fromSpec(action.getKeywordString() + "P");
            }
        }
        else
        {
            table = MetaCcTable.forKeyword(JslKeyword.NONE, false);
        }

        JslValuePccAssign assign = pcc.getAssign();
        if (assign != null)
        {
            String[] actions = assign.getAllCclns();
            for (int i = 0; i < actions.length; i++)
            {
                if (actions[i] != null)
                {
                    table.setCcFromSpec(i, actions[i]);
                }
            }
        }

        JslValueChar mask = pcc.getMask();
        if (mask != null)
        {
            input.setBitMask((byte) mask.getValue());
        }

        return table;
    }

    private final void reportLabelNotFound(String label, String statementType)
    {
        if (tracker.isFirstOccurrence(LABEL_NOT_FOUND, statementType + ":" + label))
        {
            MetaParserMessages.issueLabelledStatementNotFound(logHandler, label, jdlName, statementType);
        }
    }

    /**
     * @return the bytes translated to ASCII with the CODE table in force
     */
    private final byte[] toAscii(byte[] data, int offset, int length)
    {
        if (codeTable == null)
        {
            byte[] copy = new byte[length];
            System.arraycopy(data, offset, copy, 0, length);
            return copy;
        }
        return Translate.bytesToBytes(codeTable, data, offset, length);
    }
}
