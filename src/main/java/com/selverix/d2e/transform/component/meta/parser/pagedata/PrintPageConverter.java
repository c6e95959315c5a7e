/*
 * Collects the print line records of one logical page and turns them into positioned lines on an
 * XifPage. Callers add records with addRecord (at most 5000), set the origin, line size,
 * overprint, font list, statement and flags, and then call convertToXif, or convertToXifWithRoutes
 * for routed RTEXT constants. Both conversions compute a start point from the PDE begin position
 * and the orientation. They take the first line spacing and bottom-of-cell offset from the
 * previous page's last font or from this page's first record. They then step a 72000 dpi position
 * from line to line, handing each line or block to a LineBlockPrinter. The query methods decide
 * whether the page has output or is pending, and report the last font index and glyph rows on the
 * page.
 */
package com.selverix.d2e.transform.component.meta.parser.pagedata;

import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.log.LogMessageTransmitProperties;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.meta.common.frm.FrmEntryTable;
import com.selverix.d2e.transform.component.meta.common.fnt.MetaXifFont;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementCme;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueLineOverprint;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeBegin;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRouteRtext;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRouteRtextArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueSize;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;
import com.selverix.d2e.transform.component.meta.parser.DjdeState;
import com.selverix.d2e.transform.component.meta.parser.MetaParser;
import com.selverix.d2e.transform.component.meta.parser.MetaParserException;
import com.selverix.d2e.transform.component.meta.parser.MetaRecord;
import com.selverix.d2e.transform.component.meta.parser.PdeFontList;
import com.selverix.d2e.transform.component.meta.parser.TransmitPropertiesHolder;
import com.selverix.d2e.transform.component.meta.parser.messages.MaxLogicalPageSizeMessage;
import com.selverix.d2e.transform.component.meta.parser.parm.LineSpacingFontEnum;
import com.selverix.d2e.transform.component.meta.parser.resource.ResourceRegistry;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Vector;

/**
 * PrintLinePacket converter.
 */
public class PrintPageConverter
{

    /**
     * Parent debug context. Each context on the following lines comes from it through Debug.getDC
     * with a sub-name, and each method below picks the one it logs through. convertRecordsDebug is
     * shared by convertLines and convertToXifWithRoutes.
     */
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.pagedata.f"); //$NON-NLS-1$
    private static final DebugContext convertToXifDebug = Debug.getDC(debugContext, "convertToXif"); //$NON-NLS-1$
    private static final DebugContext resolveLineSpacingDebug = Debug.getDC(debugContext, "resolveInitialLineSpacingAmount72kDpi"); //$NON-NLS-1$
    private static final DebugContext initialPositionDebug = Debug.getDC(debugContext, "determineInitialPrintPosition72kDpi"); //$NON-NLS-1$
    private static final DebugContext convertRecordsDebug = Debug.getDC(debugContext, "convertPrintRecordsToXif"); //$NON-NLS-1$

    /**
     * A single Message instance shared by every converter; reportFontWarning logs it each time the
     * font it checks is DPI sensitive.
     */
    private static final Message fontSpacingMessage = new Message(MetaParserMessageId.FONT_SPACING_IS_DPI_SENSITIVE);
    /**
     * Factor between 72000 dpi positions and line counts. formatPosition divides by it, glyph row
     * counts are multiplied by it to give cell heights, and the landscape start point is pulled
     * back by it. For example, 12 glyph rows give a cell height of 2880.
     */
    private static final int pelsPerLine = 240;

    /**
     * Kept only for callers; no method here other than isSkipped reads it.
     */
    private boolean skipped = false;

    /**
     * Holds PrintLineRecord entries in arrival order, capped at 5000 by addRecord. Every scan
     * below casts entries to PrintLineRecord, so nothing else may be stored here.
     */
    private Vector records = new Vector();
    /**
     * Passed unchanged to the LineBlockPrinter on every print call; null until setOrigin is
     * called.
     */
    private Point origin;
    /**
     * The DJDE size read by computeInitialPosition. A POS unit selects a logical column offset,
     * any other unit gives an absolute margin, and null means neither.
     */
    private JslValueSize lineSize;
    /**
     * Recomputed by computeInitialPosition at the start of each conversion, then handed to every
     * print call.
     */
    private int logicalPosition;
    private JslValueLineOverprint lineOverprint;
    /**
     * Font list that getFirstFontTable returns only while no record is held.
     */
    private PdeFontList fontTable;
    private int pendingCount;
    private FrmEntryTable frame;
    /**
     * Created lazily on the first addHeaderLine. A non-empty list makes hasPendingOutput true and
     * isFinalPageOnly false.
     */
    private ArrayList headerLines = null;
    private ArrayList footerLines = null;
    /**
     * Makes hasOutput true whatever the records hold. It also lets a page made only of blank skip
     * records count as pending in hasPendingOutput.
     */
    private boolean pageBreakForced = false;
    /**
     * Makes hasPendingOutput true. It makes isFinalPageOnly true only on a page with no non-skip
     * records and no header lines.
     */
    private boolean finalPage = false;

    /**
     * Handed to each LineBlockPrinter built during conversion, so it must be set before
     * converting.
     */
    private JslStatementCme statement;

    private ResourceRegistry resourceTable;
    private LogMessageHandler logHandler;
    private TransmitPropertiesHolder propertiesSource;

    private MetaParser parser;

    /**
     * Starts at 1 unless setStartingLine changes it, and is forwarded to every print call.
     */
    private int startingLine = 1;
    /**
     * Physical page index used for font spacing and glyph lookups. hasPendingOutput treats index 1
     * as never pending for a page of blank skips.
     */
    private int pageIndex = 0;

    /**
     * Constructor.
     * 
     * @param resourceTable the resource registry
     */
    public PrintPageConverter(MetaParser parser,
                             ResourceRegistry resourceTable,
                             LogMessageHandler logHandler,
                             TransmitPropertiesHolder propertiesSource,
                             int pageIndex)
    {
        // Only stores the collaborators; records, positions and fonts arrive later through
        // addRecord and the setters.
        this.resourceTable = resourceTable;
        this.logHandler = logHandler;
        this.propertiesSource = propertiesSource;
        this.parser = parser;
        this.pageIndex = pageIndex;
    }

    /**
     * Sets the statement.
     * 
     * @param cmeStatement
     */
    public void setStatement(JslStatementCme cmeStatement)
    {
        statement = cmeStatement;
    }

    /**
     * Clears all records.
     */
    public void clearRecords()
    {
        // Only the records go. Header and footer lines, flags, line size, origin and font table
        // keep their values.
        records.clear();
    }

    /**
     * Converts the data
     * 
     * @param page
     * @param begin
     * @param keyword
     * @param session
     * @param frame
     * @param initialLineSpacingAmount72kDpiOfLastPage
     * @param heigthOfLastFontUsed
     * @param resourceRecord
     */
    public void convertToXif(XifPage page, JslValuePdeBegin begin, JslKeyword keyword,
            MfctSession session, FrmEntryTable frame,
            int initialLineSpacingAmount72kDpiOfLastPage,
            int heigthOfLastFontUsed, ResourceRecord resourceRecord)
    {

        DebugContext debugContext = convertToXifDebug;
        debugContext.entry();

        // An empty page produces nothing. convertLines is not called, so no spacing is resolved
        // and no font warning is logged.
        if (records != null && records.size() > 0)
        {
            convertLines(page, begin, keyword, session, frame,
                    initialLineSpacingAmount72kDpiOfLastPage, heigthOfLastFontUsed,
                    resourceRecord);
        }

        debugContext.exit();

        return;
    }

    /**
     * Converts cumulative lines to XIF lines.
     * 
     * @param page the page that will have the lines attached
     */

    private final void
        convertLines(XifPage page, JslValuePdeBegin begin, JslKeyword keyword,
                MfctSession session, FrmEntryTable frame,
                int initialLineSpacingAmount72kDpiOfLastPage,
                int heigthOfLastFontUsed, ResourceRecord resourceRecord)
    {
        DebugContext debugContext = convertRecordsDebug;
        int records_size;

        // convertToXif calls this only when records are present, so this is the first record's
        // font list. It seeds both the printer and the spacing resolution.
        PdeFontList defaultPdeFontList = getFirstFontTable();
        if (debugContext.isEnabled(9) && defaultPdeFontList != null)
            debugContext.log(9,
                    defaultPdeFontList.describe(pageIndex));

        // A null keyword counts as portrait here. Portrait advances lines along y and landscape
        // along x.
        boolean portraitOrientation = keyword == null || keyword == JslKeyword.PORTRAIT;
        this.frame = frame;

        // One printer serves the whole page. prepare loads a block of records into it, and the
        // later calls read that block's line number and record count.
        LineBlockPrinter lineBlockPrinter = new LineBlockPrinter(keyword, statement, session, defaultPdeFontList, parser.getParameters(), pageIndex);
        
        // Start point in 72000 dpi. The call also resets logicalPosition, which printLines
        // receives below.
        Point position = computeInitialPosition(page, begin, keyword);
        Point printPosition = new Point();
        int currentLineNumber = 1;
        
        // The variables used for line spacing are modifiableIntegers because their value is updated by a function.
        records_size = records.size();
        // Both values are filled by resolveLineSpacing and passed to sumLineWidths and printLines
        // on every block, so any change made there carries into the next block.
        ModifiableInt currentLineSpacingAmount72kDpi = new ModifiableInt(0);
        ModifiableInt currentOffsetToBottomCharCell72kDpi = new ModifiableInt(0);
        resolveLineSpacing(defaultPdeFontList,
                initialLineSpacingAmount72kDpiOfLastPage, heigthOfLastFontUsed,
                currentLineSpacingAmount72kDpi, currentOffsetToBottomCharCell72kDpi);
        if(debugContext.isEnabled(5))
            debugContext.log(5, "Initial 72kDpi line spacing amount is " + currentLineSpacingAmount72kDpi.m_i);
        
    	// Starts at 0 but is set at the end of each pass, before the loop update runs, so i
    	// advances by the records the block just consumed. For example, 7 records printed as
    	// blocks of 3, 1 and 3 give i = 0, 3, 4, then 7 ends the loop.
    	int lineIncrement = 0;
    		
        for(int i = 0; i < records_size; i = i + lineIncrement)
        {
            // Loads the block that begins at record i; its line number and record count are then
            // read from the printer.
            lineBlockPrinter.prepare(records, i, resourceRecord);

            // Feeds only the log messages; the actual distance comes from sumLineWidths.
            int linesToAdjust = lineBlockPrinter.getLineNumber() - currentLineNumber;
            int pelsToAdjust = lineBlockPrinter.sumLineWidths(currentLineNumber,
                    lineBlockPrinter.getLineNumber(), currentLineSpacingAmount72kDpi, currentOffsetToBottomCharCell72kDpi);

            if (debugContext.isEnabled(5))
            {
                int currentTopLine = portraitOrientation ? position.y : position.x;
                debugContext.log(5, "%%%Current topline of " + formatPosition(currentTopLine) + " being adjusted by "
                        + linesToAdjust + " lines at " + formatPosition(currentLineSpacingAmount72kDpi.m_i));
            }
            
            // position keeps the advanced baseline, and each later block is measured from it.
            advancePosition(position, pelsToAdjust, portraitOrientation);

            if (debugContext.isEnabled(5))
            {
                int currentTopLine = portraitOrientation ? position.y : position.x;
                debugContext.log(5, "%%%Current topline is " + formatPosition(currentTopLine));
            }

            if (debugContext.isEnabled(5))
            {
                debugContext.log(5,
                        "Resolved PrintLinePacket for line number " + lineBlockPrinter.getLineNumber());
                debugContext.log(
                        5,
                        "   Adjusted print position (updated baseline) by "
                                + linesToAdjust + " lines and " + pelsToAdjust
                                + " pels in 72kDpi to <"
                                + formatPosition(position.x) + ", " + formatPosition(position.y)
                                + ">");
            }

            if (debugContext.isEnabled(5))
            {
                debugContext.log(5, "   Printing " + lineBlockPrinter.getRecordCount()
                                + " records on line number "
                                + lineBlockPrinter.getLineNumber());
            }
            
            // A copy, so changes printLines makes to printPosition do not move the running
            // position.
            printPosition.x = position.x;
            printPosition.y = position.y;
            
            // Save the last value of currentOffsetToBottomCharCell72kDpi, because it will be updated in
            // printLines.
            int currentOffsetToBottomCharCell72kDpiSave = currentOffsetToBottomCharCell72kDpi.m_i;
            // printLines may change both ModifiableInt values; that is why the offset was saved
            // just before the call.
            lineBlockPrinter.printLines(page, printPosition, origin, logicalPosition, frame,
                    currentLineSpacingAmount72kDpi, currentOffsetToBottomCharCell72kDpi, lineOverprint,
            	startingLine);

            if (portraitOrientation)
            {
            	// Portrait Orientation
            	
                if (debugContext.isEnabled(5))
                {
                    debugContext.log(5, "%%%Resetting vertical position from " + formatPosition(position.y) +
                    					" by - lastCellHeigth " + formatPosition(currentOffsetToBottomCharCell72kDpi.m_i) +
                    					" + prevLastCellHeigth " + formatPosition(currentOffsetToBottomCharCell72kDpiSave) +
                    					" to " + formatPosition(position.y - currentOffsetToBottomCharCell72kDpi.m_i + currentOffsetToBottomCharCell72kDpiSave));
                }
                // Portrait only: y moves by the saved offset minus the new one. For example, an
                // offset going from 2400 to 2880 lowers y by 480. Landscape positions get no such
                // correction.
                position.y = position.y - currentOffsetToBottomCharCell72kDpi.m_i + currentOffsetToBottomCharCell72kDpiSave;

            }
            
            if (debugContext.isEnabled(5))
            {
                debugContext.log(5, "Line spacing amount for next line is "
                        + currentLineSpacingAmount72kDpi.m_i + " pels in 72kDpi");
            }

            // The next block's distance is measured from this block's line number.
            currentLineNumber = lineBlockPrinter.getLineNumber();
            lineIncrement = lineBlockPrinter.getRecordCount();
        }
        return;
    }

    /**
     * Formats a pel position.
     * 
     * @param pels position
     * @return a string representation
     */
    private final String formatPosition(int pels)
    {
        // Integer division truncates toward zero. For example, 1000 gives "1000(4)" and -500 gives
        // "-500(-2)".
        int lines = pels / pelsPerLine;
        return pels + "(" + lines + ")";
    }

    /**
     * @return true if there is pending data requiring a page out.
     */
    public boolean hasPendingOutput()
    {
        boolean pending = false;
        boolean hasOtherEntries = false;
        // First scan: a single record that is not a skip record makes the page count as having
        // output.
        if (records.size() > 0)
        {
            int records_size = records.size();
            for (int i = 0; i < records_size; i++)
            {
                PrintLineRecord rec = (PrintLineRecord) records.get(i);

                if (rec.isSkipRecord() == false)
                {
                    hasOtherEntries = true;
                    break;
                }
            }

            // Second scan, only when every record is a skip record. Forced skips are passed over,
            // and the page is pending only if at least one record is not a forced skip and every
            // such record is blank.
            if (hasOtherEntries == false)
            {
                boolean hasSkips = true;
                boolean isForcedSkip = true;
                for (int i = 0; i < records_size; i++)
                {
                    PrintLineRecord rec = (PrintLineRecord) records.get(i);
                    if (rec.isForceSkip())
                    {
                        continue;
                    }
                    isForcedSkip = false;
                    if (rec.isBlankRecord() == false)
                    {
                        // a record that is neither a forced skip nor blank ends the search
                        hasSkips = false;
                        break;
                    }
                }

                // For example, records [forced skip, blank skip] leave hasSkips true and
                // isForcedSkip false, so the page is pending unless pageIndex is 1. Records
                // [forced skip, forced skip] keep isForcedSkip true, so nothing is pending.
                if (hasSkips && isForcedSkip == false && pageIndex != 1)
                {
                    pending = true;
                }
            }
        }

        boolean hasHeaderLinesPending = false;
        if (headerLines != null && headerLines.size() > 0)
        {
            hasHeaderLinesPending = true;
        }

        // A pending page of blank skips still needs pageBreakForced. Non-skip records, header
        // lines or the final-page flag are each enough on their own. An empty page with no header
        // lines and no final flag returns false.
        if ((pending && pageBreakForced) || hasOtherEntries || (hasHeaderLinesPending == true)
            || finalPage == true)
        {
            return true;
        }

        return false;
    }

    /**
     * @return true if this is a final page only
     */
    public boolean isFinalPageOnly()
    {
        boolean hasOtherEntries = false;
        if (records.size() > 0)
        {
            int records_size = records.size();
            for (int i = 0; i < records_size; i++)
            {
                PrintLineRecord rec = (PrintLineRecord) records.get(i);

                if (rec.isSkipRecord() == false)
                {
                    hasOtherEntries = true;
                    break;
                }
            }
        }

        boolean hasHeaderLinesPending = false;
        if (headerLines != null && headerLines.size() > 0)
        {
            hasHeaderLinesPending = true;
        }

        // Non-skip records or header lines mean real content, so the page is not final-only even
        // when finalPage is set. An empty page with finalPage set returns true.
        if (hasOtherEntries || (hasHeaderLinesPending == true))
        {
            return false;
        }

        if (finalPage == true)
        {
            return true;
        }

        return false;
    }

    /**
     * Sets the skipped state.
     * 
     * @param skipped true if this page was involved in a forward skip operation; false otherwise.
     */
    public void setSkipped(boolean skipped)
    {
        this.skipped = skipped;
    }

    /**
     * @return true if this page was involved in a forward skip operation; false otherwise.
     */
    public boolean isSkipped()
    {
        return skipped;
    }

    /**
     * Adds a record.
     * 
     * @param record
     * @throws MetaParserException
     */
    public void addRecord(PrintLineRecord record) throws MetaParserException
    {
        // At most 5000 records are held. When the list already has 5000, the new record is
        // rejected and nothing is added. The exception carries the log message, with a
        // MaxLogicalPageSizeMessage set as its base message.
        if (records.size() >= 5000)
        {
            Message logMessage = new Message(MetaParserMessageId.MAX_LOGICAL_PAGE_SIZE);
            MaxLogicalPageSizeMessage exceptionMessage = new MaxLogicalPageSizeMessage();
            MetaParserException ee = new MetaParserException(logMessage, false);
            ee.setBaseMessage(exceptionMessage);
            throw ee;
        }

        records.add(record);
    }

    /**
     * Sets the origin.
     * 
     * @param position
     */
    public void setOrigin(Point position)
    {
        // Stores the given Point reference itself rather than a copy.
        this.origin = position;
    }

    /**
     * Sets the physical page index.
     * 
     * @param physicalPageNumber
     */
    public void setPageIndex(int physicalPageNumber)
    {
        // Also read by hasPendingOutput, by the spacing and glyph lookups, and by the
        // LineBlockPrinter built at the next conversion.
        this.pageIndex = physicalPageNumber;
    }

    /**
     * Computes the print position.
     * 
     * @param page
     * @param begin
     * @param orientation
     * @return the print position
     */
    private final Point
            computeInitialPosition(XifPage page, JslValuePdeBegin begin, JslKeyword orientation)
    {
        DebugContext debugContext = initialPositionDebug;

        debugContext.entry();

        int position_x = 0;
        int position_y = 0;

        // Portrait takes HPOS as x and VPOS as y. Any other orientation swaps them and measures y
        // back from the page height, less one pelsPerLine. For example, a page height of 612000
        // and an HPOS of 72000 give y = 612000 - 72000 - 240 = 539760.
        if (orientation == JslKeyword.PORTRAIT)
        {
            position_x = begin.getHpos().getValueAs72000Dpi();
            position_y = begin.getVpos().getValueAs72000Dpi();
        }
        else
        {
            position_x = begin.getVpos().getValueAs72000Dpi();
            position_y = page.getPageSizeY() - begin.getHpos().getValueAs72000Dpi()
                    - pelsPerLine;
        }

        if (debugContext.isEnabled(5))
        {
            debugContext.log(5,
                    "Initial LogPage position is (at top left of the cell) " + position_x + ", " + position_y
                            + " (" + position_x / pelsPerLine
                            + ", " + position_y / pelsPerLine + ")");
        }

            // Reset on every call, so a POS value from an earlier conversion does not survive a
            // change or removal of the line size.
            logicalPosition = 0;

        if (lineSize != null)
        {
            // POS is a 1-based column turned into a 0-based logical position: 10 gives 9, and 0 or
            // negative values give 0. The start point itself does not move in this case.
            if (lineSize.getUnit() == JslValueSize.POS)
            {
                // POS, adjust logical position
                if (lineSize.getIntValue() <= 0)
                {
                    logicalPosition = 0;
                }
                else
                {
                    logicalPosition = lineSize.getIntValue() - 1;
                }

                if (logicalPosition != 0 && debugContext.isEnabled(5))
                {
                    debugContext.log(5, "Initial LogPage position will be adjusted for each line to position "
                                    + logicalPosition);
                }
            }
            else
            {
                // a real margin value. Adjust initial capture position.
                int margin = lineSize.getValueAs72000Dpi();
                // Any other unit is a margin in 72000 dpi. It is added to x in portrait and
                // subtracted from y in landscape, matching the way HPOS entered each coordinate
                // above.
                if (orientation == JslKeyword.PORTRAIT)
                {
                    position_x = position_x + margin;
                }
                else
                {
                    position_y = position_y - margin;
                }

                if (debugContext.isEnabled(5))
                {
                    debugContext.log(5,
                            "Initial LogPage position is adjusted by " + margin + " ("
                                    + margin / pelsPerLine + ") margin to " + position_x + ", " + position_y
                                    + " (" + position_x / pelsPerLine + ", "
                                    + position_y / pelsPerLine + ")");
                }
            }
        }

        // A new Point each call, which the caller then advances in place.
        return new Point(position_x, position_y);
    }

    /**
     * Advance the current position of either the x or y coordinate depending on the orientation.
     * 
     * @param position
     * @param pelsToAdjust72kDpi
     * @param portraitOrientation true for portrait orientation
     */
    private final void advancePosition(Point position, int pelsToAdjust72kDpi, boolean portraitOrientation)
    {
        // Adds rather than sets, so a negative amount moves the position back. The Point passed in
        // is changed in place.
        if (portraitOrientation)
        {
            // portrait; advance y
            position.y += pelsToAdjust72kDpi;
        }

        else
        {
            // landscape, advance x
            position.x += pelsToAdjust72kDpi;
        }

    }

    /**
     * Get the first font table.
     * 
     * @return the first record's if available, else the logical page's font list.
     */
    private final PdeFontList getFirstFontTable()
    {
        // Prefers the first record's font list. setFontTable's list is used only for an empty page
        // and stays null if it was never set.
        PdeFontList pdeFontTable = fontTable;

        if (records != null)
        {
            if (records.size() > 0)
            {
                pdeFontTable = ((PrintLineRecord) records.get(0)).getFontTable();
            }
        }

        return pdeFontTable;
    }

    /**
     * Resolves LineSpacing amount for the first record on the current physical page.
     */
    private final void
        resolveLineSpacing(PdeFontList pdeFontTable,
                int initialLineSpacingAmount72kDpiOfLastPage, int heigthOfLastFontUsed,
                ModifiableInt initialLineSpacingAmount72kDpi,
                ModifiableInt currentOffsetToBottomCharCell72kDpi)
    {
        DebugContext debugContext = resolveLineSpacingDebug;

        debugContext.entry();

        // lineSpacingAmount stays 0 when no font is found. firstFontGlyphHeigth72kDpi stays -1
        // unless the previous page's font is used, and only then can it override the offset
        // further down.
        int lineSpacingAmount = 0;
        int firstFontGlyphHeigth72kDpi = -1;

        MetaXifFont mXifFont;
        PdeFontList metaRecordPdeFontTable;
        int resolvedfontIndex;
        int useFirstRecordFont = 0;
        PrintLineRecord firstRecord;

        // pdeFontTable is dereferenced immediately, so callers must pass a non-null list.
        metaRecordPdeFontTable = pdeFontTable;

        mXifFont = null;

        // The parameter named as a spacing amount is used here as a font index into the list. It
        // applies only when it is 0 or more and below the font count. For example, index 3 with 5
        // fonts qualifies, while -1 or 5 falls through to the first-record search.
        if (initialLineSpacingAmount72kDpiOfLastPage >= 0
            && metaRecordPdeFontTable.getFontCount() > initialLineSpacingAmount72kDpiOfLastPage)
        {
            if (debugContext.isEnabled(5))
            {
                debugContext.log(5,
                        "Using the final font index of the previous PhysicalPage for spacing");
                debugContext.log(5, "   FontIndex="
                        + initialLineSpacingAmount72kDpiOfLastPage + ", font="
                        + metaRecordPdeFontTable.getJslText(initialLineSpacingAmount72kDpiOfLastPage));
            }

            mXifFont = metaRecordPdeFontTable.getFont(
                    initialLineSpacingAmount72kDpiOfLastPage, 0L, false);
            if (mXifFont == null)
            {
                if (debugContext.isEnabled(1))
                    debugContext.log(1,
                            "Could not access required font, fontIndex="
                                    + initialLineSpacingAmount72kDpiOfLastPage
                                    + ", fontEntry="
                                    + metaRecordPdeFontTable.getJslText(initialLineSpacingAmount72kDpiOfLastPage)
                                    + ", defaulting to 0 spacing");

            }
            else
            {
                // The spacing is the list's spacing height for this physical page. The same font's
                // glyph rows times pelsPerLine are kept for the offset override below.
                lineSpacingAmount = metaRecordPdeFontTable.getSpacingHeight(
                        initialLineSpacingAmount72kDpiOfLastPage, pageIndex);

                firstFontGlyphHeigth72kDpi = mXifFont.getMaxGlyphRows() * pelsPerLine;

                reportFontWarning(initialLineSpacingAmount72kDpiOfLastPage, metaRecordPdeFontTable);
            }
        }
        else
        {
            // Need to find resolved value of the font index. Need to check
            // within the first record.
            firstRecord = null;
            // With no records, firstRecord stays null and the passed list remains in use for the
            // failsafe below.
            if (records != null && records.size() > 0)
            {
                firstRecord = (PrintLineRecord) records.get(0);

                LineSpacingFontEnum lineSpacingmethod = parser.getParameters().getLineDataMethod().getPhysicalPage().getLineSpacingFont();
                
                // Under CURRENTPAGEINITIAL, a leading skip record is passed over in favour of the
                // first non-skip record. If all records are skips, the loop stops on the last
                // record, and that record is used.
                if ((lineSpacingmethod == LineSpacingFontEnum.CURRENTPAGEINITIAL) && (firstRecord.isSkipRecord()))
                {
                	// Use the first non-skip record on the physical page
                	for (int ix = 1; ix < records.size(); ix++)
                	{
                		firstRecord = (PrintLineRecord) records.get(ix);

                		if (!firstRecord.isSkipRecord()) break;
                	}


                }
                // From here on, the chosen record's own font list replaces the passed one,
                // including for the failsafe below.
                metaRecordPdeFontTable = firstRecord.getFontTable();

                if (firstRecord.hasValidFontIndex())
                {
                    resolvedfontIndex = firstRecord.getFontIndex();
                    
                    mXifFont = metaRecordPdeFontTable.getFont(resolvedfontIndex, 0L, false);

                    // Set before the lookup result is known. A missing font therefore leaves the
                    // spacing at 0 and does not fall back to index 0.
                    useFirstRecordFont = 1;

                    if (mXifFont == null)
                    {
                        if (debugContext.isEnabled(1))
                            debugContext.log(1,
                                    "Could not access required font, fontIndex="
                                            + resolvedfontIndex
                                            + ", fontEntry="
                                            + metaRecordPdeFontTable.getJslText(resolvedfontIndex)
                                            + ", defaulting to 0 spacing");
                    }
                    else
                    {
                        lineSpacingAmount = metaRecordPdeFontTable.getSpacingHeight(
                                resolvedfontIndex, pageIndex);
    
                        reportFontWarning(resolvedfontIndex, metaRecordPdeFontTable);

                        if (debugContext.isEnabled(5))
                        {
                            debugContext.log(5,
                                    "Using the First font index on current PhysicalPage for spacing");
                            debugContext.log(5, "   FontIndex="
                                    + resolvedfontIndex + ", font="
                                    + metaRecordPdeFontTable.getJslText(resolvedfontIndex));
                        }
                    }
                }
            }

            // Reached when there is no record or the chosen record has no valid font index. An
            // empty font list leaves the spacing at 0.
            if (useFirstRecordFont == 0 && metaRecordPdeFontTable.getFontCount() > 0)
            {

                // The failsafe is to get the spacing for the
                // initial font for the current page
                mXifFont = metaRecordPdeFontTable.getFont(0, 0L, false);
                if (mXifFont == null)
                {
                    if (debugContext.isEnabled(1))
                        debugContext.log(1,
                                "Could not access required font, fontIndex=0"
                                        + ", fontEntry="
                                        + metaRecordPdeFontTable.getJslText(0)
                                        + ", defaulting to 0 spacing");
                }
                else
                {
                    lineSpacingAmount = metaRecordPdeFontTable.getSpacingHeight(0, pageIndex);

                    reportFontWarning(0, metaRecordPdeFontTable);

                    if (debugContext.isEnabled(5))
                    {
                        debugContext.log(5,
                                "No FontIndex value has been resolved, default spacing based on first font in the font list");
                        debugContext.log(5, "   FontIndex=0, font="
                                + metaRecordPdeFontTable.getJslText(0));
                    }
                }
            }

        }
        
        
        if (debugContext.isEnabled(9))
        {
            debugContext.log(9, "Initial line spacing amount is " + lineSpacingAmount);
        }

        debugContext.exit(lineSpacingAmount);

        // The resolved spacing is handed back through the ModifiableInt, which the caller reads
        // after this returns.
        initialLineSpacingAmount72kDpi.m_i = lineSpacingAmount;

        // Override previous currentOffsetToBottomCharCell72kDpi if required parm set
          if (heigthOfLastFontUsed > 0)
          {
        	  // A positive height in glyph rows becomes the offset; for example, 10 rows give
        	  // 2400. Values of 0 or below skip this branch and use the first record's font
        	  // instead.
        	  currentOffsetToBottomCharCell72kDpi.m_i = heigthOfLastFontUsed * pelsPerLine;
        	  
        	  if (firstFontGlyphHeigth72kDpi != -1 && firstFontGlyphHeigth72kDpi != currentOffsetToBottomCharCell72kDpi.m_i)
        	  {
        		  // Reset the currentOffsetToBottomCharCell72kDpi to the current font height (if different)
                    if (debugContext.isEnabled(5))
                    {
                        debugContext.log(5,
                                          "Setting currentOffsetToBottomCharCell to cell height of the same font as used for initialLineSpacingAmount " + firstFontGlyphHeigth72kDpi);
                    }
        		  // When the previous page's font was also used for spacing and its cell height
        		  // differs, that height replaces the passed one. For example, 12 rows give 2880
        		  // in place of 2400.
        		  currentOffsetToBottomCharCell72kDpi.m_i = firstFontGlyphHeigth72kDpi;
        	  }
        	  else
        	  {
              if (debugContext.isEnabled(5))
              {
                  debugContext.log(5,
                                    "Setting currentOffsetToBottomCharCell to heigthOfLastFontUsed " + heigthOfLastFontUsed);
              }
        	  }
          }
        else
        {
        	// The record is chosen by the same rule as above. If its font is not found, the
        	// caller's value is left unchanged, which is 0 for both converters here.
        	if (records != null && records.size() > 0)
        	{
        		// Use the cell height of the first record's font on the new page
                firstRecord = (PrintLineRecord) records.get(0);
                
                LineSpacingFontEnum lineSpacingmethod = parser.getParameters().getLineDataMethod().getPhysicalPage().getLineSpacingFont();
                
                if ((lineSpacingmethod == LineSpacingFontEnum.CURRENTPAGEINITIAL) && (firstRecord.isSkipRecord()))
                {
                	for (int ix = 1; ix < records.size(); ix++)
                	{
                		firstRecord = (PrintLineRecord) records.get(ix);

                		if (!firstRecord.isSkipRecord()) break;
                	}
                }
        	
        		mXifFont = firstRecord.getFontForIndex(pageIndex, false);
                if (mXifFont != null)
                {
                	currentOffsetToBottomCharCell72kDpi.m_i = mXifFont.getMaxGlyphRows() * pelsPerLine;
                }

               if (debugContext.isEnabled(5))
               {
                   debugContext.log(5,
	                    "Setting currentOffsetToBottomCharCell to firstRecordOnPage font cell height " + currentOffsetToBottomCharCell72kDpi.m_i);
               }
        	}
        }
        
        
        return;
    }
    
    /**
     * @return the last font used in this physical page.
     */
    public int getLastFontIndex()
    {
        // Walks backward and returns the first resolved index that is 0 or more, which is the last
        // one on the page. It returns -1 when none resolves or the page is empty, and
        // resolveLineSpacing's index check rejects -1.
        int lastFontIndex = -1;
        int records_size = 0;

        if (records != null)
        {
            records_size = records.size();
        }

        if (records_size > 0)
        {           
            for (int i = records_size - 1; i >= 0; i--)
            {
                PrintLineRecord rec = (PrintLineRecord) records.get(i);
                
                lastFontIndex = rec.getResolvedFontIndex();
            
                if (lastFontIndex >= 0) break;

            }
        }
        
        return lastFontIndex;
    }
    
    /**
     * return the height of the last font used on this page. Useful to set correctly
     * the initial line spacing on the next page. 
     * @return the height of the last font used on this page. Useful to set correctly
     * the initial line spacing on the next page. 
     */
    public int getLastGlyphRows()
    {
        // Only the last record with a valid font index counts. If that record's font cannot be
        // found, -1 is returned without looking at earlier records. As a height passed to
        // resolveLineSpacing, -1 or 0 takes the first-record path there.
        int glyphRows = -1;
        int records_size = 0;

        if (records != null)
        {
            records_size = records.size();
        }

        if (records_size > 0)
        {           
            for (int i = records_size - 1; i >= 0; i--)
            {
                PrintLineRecord rec = (PrintLineRecord) records.get(i);
            
                if (rec.hasValidFontIndex())
                {
                    MetaXifFont mXifFont  = null;

                    mXifFont = rec.getFontForIndex(pageIndex, false);
                    if (mXifFont != null)
                    {
                        glyphRows = mXifFont.getMaxGlyphRows();
                    }

                    // always exit after the first record with a valid font index
                    return glyphRows;

                }                
            }
        }
        
        return glyphRows;
    }
    

    public void setLineSize(DjdeState djdeState)
    {
        // Takes whatever size the DJDE state holds, null included. computeInitialPosition reads it
        // at the next conversion.
        JslValueSize size = djdeState.getSize();

        lineSize = size;
    }

    /**
     * Adds a header line.
     * 
     * @param string the header line
     */
    public void addHeaderLine(String string)
    {
        // Created on first use, so a null list and an empty list both mean there are no header
        // lines.
        if (headerLines == null)
        {
            headerLines = new ArrayList();
        }

        headerLines.add(string);
    }

    /**
     * Adds a footer line.
     * 
     * @param string the line
     */
    public void addFooterLine(String string)
    {
        if (footerLines == null)
        {
            // Created lazily, in the same way as the header list.
            footerLines = new ArrayList();
        }

        footerLines.add(string);
    }

    /**
     * Sets the page break forced flag.
     * 
     * @param pbf
     */
    public void setPageBreakForced(boolean pbf)
    {
        pageBreakForced = pbf;
    }

    /**
     * @return the page break forced flag.
     */
    public boolean isPageBreakForced()
    {
        return pageBreakForced;
    }

    /**
     * @return true if there is output the logical page represented.
     */
    public boolean hasOutput()
    {
        // A forced page break counts as output even on an empty page.
        if (pageBreakForced)
        {
            return true;
        }

        boolean hasOutput = false;

        int records_size = records.size();

        if (records_size > 0)
        {
            for (int ix = 0; ix < records_size; ix++)
            {
                PrintLineRecord prtRec = (PrintLineRecord) records.get(ix);

                // A record counts only if it is neither a skip record nor an empty print region;
                // one such record is enough.
                if (prtRec.isEmptyPrintRegion() == false
                    && prtRec.isSkipRecord() == false)
                {
                    return true;
                }
            }
        }

        return hasOutput;
    }

    /**
     * Returns true if the only record on this page matches the given record.
     * 
     * @param record the record to compare with
     * @return true if the only record on this page matches the given record.
     */
    public boolean matchesSingleRecord(MetaRecord record)
    {
        boolean sameRecord = false;

        // Only a page holding exactly one record can match. The match compares that record's data
        // offset with the given record's number.
        if (records != null && records.size() == 1)
        {
            PrintLineRecord rec = (PrintLineRecord) records.get(0);
            rec.dumpRecord();

            long pos1 = rec.getDataOffset();
            long pos2 = record.getRecordNumber();

            if (rec.getDataOffset() == record.getRecordNumber())
            {
                sameRecord = true;
            }
        }
        return sameRecord;
    }

    /**
     * Sets the line overprint.
     * 
     * @param line_Overprint
     */
    public void setLineOverprint(JslValueLineOverprint line_Overprint)
    {
        this.lineOverprint = line_Overprint;
    }

    /**
     * Sets the font list in force for the logical page, used when it holds no record.
     * 
     * @param pageFonts
     */
    public void setFontTable(PdeFontList pageFonts)
    {
        this.fontTable = pageFonts;
    }

    /**
     * Reports a font spacing warning if the font is DPI sensitive.
     * 
     * @param defaultFontIndex
     * @param defaultPdeFontTable
     */
    private final void reportFontWarning(int defaultFontIndex,
                                   PdeFontList defaultPdeFontTable)
    {
        // Logs the shared fontSpacingMessage with the current transmit properties. Each
        // resolveLineSpacing call reaches this at most once, since its branches are exclusive.
        if (defaultPdeFontTable.isDpiSensitive(defaultFontIndex))
        {
            LogMessageTransmitProperties transmitProperties =
                propertiesSource.getTransmitProperties();
            logHandler.logMessage(fontSpacingMessage,
                    transmitProperties);
        }
    }

    /**
     * Sets the default starting line number.
     * 
     * @param startingLine
     */
    public void setStartingLine(int startingLine)
    {
        // Read at each conversion and passed to every print call.
        this.startingLine = startingLine;
    }

    /**
     * @return the default starting line number.
     */
    public int getStartingLine()
    {
        return startingLine;
    }

    /**
     * Sets the final page flag.
     * 
     * @param terminateFlag
     */
    public void setFinalPage(boolean terminateFlag)
    {
        // Read by hasPendingOutput and isFinalPageOnly.
        finalPage = terminateFlag;
    }

	/**
	 * Renders routed RTEXT constants instead of the collected records, one routed line per entry.
	 * Entries that are NONE, a reference, or have no string constant are skipped and do not move
	 * the position. Unlike convertToXif it runs even when no records are collected; the logical
	 * page's font list then stands in for the first record's.
	 */
	public void convertToXifWithRoutes(XifPage page,
			JslValuePdeBegin begin, JslKeyword keyword,
			MfctSession session, FrmEntryTable frame,
			int initialLineSpacingAmount72kDpiOfLastPage,
			int heigthOfLastFontUsed, ResourceRecord resourceRecord,
			JslValueRouteRtextArray rtexts) {
		
        DebugContext debugContext = convertRecordsDebug;

        // With no records this is setFontTable's list. It is dereferenced by resolveLineSpacing
        // and for every routed line's spacing, so it must be set then.
        PdeFontList defaultPdeFontList = getFirstFontTable();
        if (debugContext.isEnabled(9) && defaultPdeFontList != null)
            debugContext.log(9,
                    defaultPdeFontList.describe(pageIndex));

        boolean portraitOrientation = keyword == null || keyword == JslKeyword.PORTRAIT;
        this.frame = frame;

        LineBlockPrinter lineBlockPrinter = new LineBlockPrinter(keyword, statement, session, defaultPdeFontList, parser.getParameters(), pageIndex);
        
        Point position = computeInitialPosition(page, begin, keyword);
        Point printPosition = new Point();
        int previousLineNumber = 1;
        int currentLineNumber = 0;
        
        // The variables used for line spacing are modifiableIntegers because their value is updated by a function.
        records.size();
        ModifiableInt currentLineSpacingAmount72kDpi = new ModifiableInt(0);
        ModifiableInt currentOffsetToBottomCharCell72kDpi = new ModifiableInt(0);
        resolveLineSpacing(defaultPdeFontList, initialLineSpacingAmount72kDpiOfLastPage,
                           heigthOfLastFontUsed, currentLineSpacingAmount72kDpi, currentOffsetToBottomCharCell72kDpi);
        if(debugContext.isEnabled(5))
            debugContext.log(5, "Initial 72kDpi line spacing amount is " + currentLineSpacingAmount72kDpi.m_i);
    	
    	if (rtexts != null)
    	{
    		ArrayList rtextArray = rtexts.getRtexts();
    		if (rtextArray != null)
    		{
    			// One maximum column end is computed over all rtexts and passed to every routed
    			// print.
    			int maxColumnEnd = MergedPrintLineRecord.maxColumnEnd(rtexts);
    			
    			int lineSpacingOffset = 0; 

    			
    			for (int ix = 0; ix < rtextArray.size(); ix++)
    			{
    				JslValueRouteRtext routeRtext = (JslValueRouteRtext) rtextArray.get(ix);
    				
    				if (routeRtext.isNone()) continue;
    				if (routeRtext.isReference()) continue;
    				
    				JslValueString routeRtextConstant = routeRtext.getStringConstant();
    				
    				if (routeRtextConstant == null) continue;
    				
    				String routeRtextString = routeRtextConstant.getAsciiString();
    					
    				int currentLineFirst = 0;
    				int currentLineLast = 0;
    				int currentFontIndex = 0;

    				// A missing line, column or font index each defaults to 1.
    				if (routeRtext.getLine() == null)
    				{
    					currentLineNumber = 1;
    				}
    				else
    				{
    					currentLineNumber = routeRtext.getLine().getValue();
    				}


    				if (routeRtext.getColumn() == null)
    				{
    					currentLineFirst = 1;
    				}
    				else
    				{
    					currentLineFirst = routeRtext.getColumn().getValue();
    				}

    				currentLineLast = currentLineFirst + routeRtextString.length() - 1;


    				if (routeRtext.getFontIndex() == null)
    				{
    					currentFontIndex = 1;
    				}
    				else
    				{
    					currentFontIndex = routeRtext.getFontIndex().getValue();
    				}
    				

    				
		            lineSpacingOffset = (currentLineNumber - previousLineNumber) * currentLineSpacingAmount72kDpi.m_i;


		            if (debugContext.isEnabled(5))
		            {
		                int currentTopLine = portraitOrientation ? position.y : position.x;
		                debugContext.log(5, "%%%Current topline of " + formatPosition(currentTopLine) + " being adjusted by "
		                        + (currentLineNumber - previousLineNumber) + " lines at " + formatPosition(currentLineSpacingAmount72kDpi.m_i));
		            }
		            
		            advancePosition(position, lineSpacingOffset, portraitOrientation);

		            if (debugContext.isEnabled(5))
		            {
		                int currentTopLine = portraitOrientation ? position.y : position.x;
		                debugContext.log(5, "%%%Current topline is " + formatPosition(currentTopLine));
		            }

		            if (debugContext.isEnabled(5))
		            {
		                debugContext.log(5,
		                        "Resolved PrintLinePacket for line number " + currentLineNumber);
		                debugContext.log(
		                        5,
		                        "   Adjusted print position (updated baseline) by "
		                                + (currentLineNumber - previousLineNumber) + " lines and " + lineSpacingOffset
		                                + " pels in 72kDpi to <"
		                                + formatPosition(position.x) + ", " + formatPosition(position.y)
		                                + ">");
		            }

		            if (debugContext.isEnabled(5))
		            {
		                debugContext.log(5, "   Printing " + lineBlockPrinter.getRecordCount()
		                                + " records on line number "
		                                + lineBlockPrinter.getLineNumber());
		            }
		            
		            // A copy, so changes made during printing do not move the running position.
		            printPosition.x = position.x;
		            printPosition.y = position.y;
		            
		            // Save the last value of currentOffsetToBottomCharCell72kDpi, because it will be updated in
		            // printRoutedLines.
		            int currentOffsetToBottomCharCell72kDpiSave = currentOffsetToBottomCharCell72kDpi.m_i;
		            
		            // Set the line number of the routed line
		            lineBlockPrinter.setLineNumber(currentLineNumber);
		            
		            // This path never calls prepare, so the line comes from setLineNumber just
		            // above. printRoutedLines may change both ModifiableInt values.
		            lineBlockPrinter.printRoutedLines(page, printPosition, origin, logicalPosition, frame,
							currentLineSpacingAmount72kDpi,	currentOffsetToBottomCharCell72kDpi, lineOverprint,
			                this.startingLine, routeRtext, maxColumnEnd);

		            if (portraitOrientation)
		            {
		            	// Portrait Orientation
		            	
		                if (debugContext.isEnabled(5))
		                {
		                    debugContext.log(5, "%%%Resetting vertical position from " + formatPosition(position.y) +
		                    					" by - lastCellHeigth " + formatPosition(currentOffsetToBottomCharCell72kDpi.m_i) +
		                    					" + prevLastCellHeigth " + formatPosition(currentOffsetToBottomCharCell72kDpiSave) +
		                    					" to " + formatPosition(position.y - currentOffsetToBottomCharCell72kDpi.m_i + currentOffsetToBottomCharCell72kDpiSave));
		                }
		                // Portrait only: the same correction as in convertLines. y moves by the
		                // saved offset minus the one left by printRoutedLines.
		                position.y = position.y - currentOffsetToBottomCharCell72kDpi.m_i + currentOffsetToBottomCharCell72kDpiSave;

		            }
		            
		            if (debugContext.isEnabled(5))
		            {
		                debugContext.log(5, "Line spacing amount for next line is "
		                        + currentLineSpacingAmount72kDpi.m_i + " pels in 72kDpi");
		            }
		            
		            // The next routed line is spaced with this rtext's font
		            previousLineNumber = currentLineNumber;
		            
		            // Spacing for the next rtext comes from this rtext's font. The font index is
		            // 1-based, so the default of 1 maps to list entry 0.
		            currentLineSpacingAmount72kDpi.m_i = defaultPdeFontList.getSpacingHeight(currentFontIndex - 1, pageIndex);

    			}
    		}

    	}
    	
    	
    	
        return;
	}
}
