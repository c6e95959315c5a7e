/*
 * Groups consecutive PrintLineRecords that share one line number into a block and renders that
 * block onto an XifPage. prepare must run first: it resets the per-block state, scans the shared
 * record list from a start index until the line number changes, and records the exclusive end
 * index, the first, widest and last fonts, and the spacing heights it measured. getEntryWidth and
 * printLines then work on the records in [firstIndex, endIndex) from that state. printLines either
 * merges the block into one MergedPrintLineRecord or prints each record from the same starting y.
 * Resulting width and height values reach the caller through the ModifiableInt arguments, which
 * the caller can pass into the next line.
 */
package com.selverix.d2e.transform.component.meta.parser.pagedata;

import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.meta.common.fnt.MetaXifFont;
import com.selverix.d2e.transform.component.meta.common.frm.FrmEntryTable;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementCme;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueCmeEntry;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueLineOverprint;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRouteRtext;
import com.selverix.d2e.transform.component.meta.parser.PdeFontList;
import com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParm;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.util.List;

/**
 * A class that is responsible for printing one or more PrintLineRecords
 * at a line on the page
 */
public class LineBlockPrinter {
    private static final DebugContext debugContext =
        Debug.getDC("com.selverix.d2e.transform.component.meta.parser.pagedata.k");
    /**
     * Child context used by both print methods; printLines logs its cell move at level 5 only when
     * that level is enabled.
     */
    private static final DebugContext printDebugContext =
        Debug.getDC(debugContext, "printAllRecords");

    /**
     * A null keyword counts as portrait for the vertical advance in the print methods and in
     * sumLineWidths, but only an explicit PORTRAIT takes the x-shift branch of the space-character
     * offset.
     */
    private JslKeyword keyword;
    private MfctSession session;
    private PdeFontList fontSource;

    private int recordCount = 0;
    private int lineNumber = 0;
    /**
     * Shared list owned by the caller; a block is the slice from firstIndex up to, but not
     * including, endIndex.
     */
    private List records;
    private int firstIndex;
    private int endIndex;
    /**
     * Set at construction; if still null, prepare fills it from the block's last record, and reset
     * never clears it, so once set it stays for later blocks.
     */
    private JslStatementCme statement;
    private MetaXifFont firstFont;
    private MetaXifFont widestFont;
    private MetaXifFont lastFont;
    /**
     * Font 0 of the first record's table; reset leaves it alone, so after the first block that
     * finds a font it keeps that font for every later block.
     */
    private MetaXifFont leadFont;
    /**
     * Largest spacing height among text records in the block, belonging to widestFont.
     */
    private int maxWidth;
    /**
     * Font index of the last text record; -1 after reset and 0 when the block falls back to font
     * 0.
     */
    private int lastLine;
    private int lastWidth;
    private MetaParserParm parm;
    /**
     * Selector passed to getSpacingHeight and getFontForIndex; it is separate from each record's
     * own font index.
     */
    private int fontIndex;

    LineBlockPrinter(JslKeyword keyword, JslStatementCme statement,
                     MfctSession session, PdeFontList fontSource,
                     MetaParserParm parm, int fontIndex) {
        this.keyword = keyword;
        this.statement = statement;
        this.session = session;
        this.fontSource = fontSource;
        this.parm = parm;
        this.fontIndex = fontIndex;
    }

    /**
     * Debug helper that appends the integer quotient by 240, so 480 gives "480(2)" and 500 gives
     * "500(2)".
     */
    private final String formatLine(int line) {
        String str = line + "(" + line / 240 + ")";
        return str;
    }

    /**
     * Counts records from index while their line number matches the first record's; line numbers
     * 3,3,3,5 from index 0 give recordCount 3 and endIndex 3, and the next block starts at 3.
     */
    final void prepare(List recs, int index, ResourceRecord resourceRecord) {
        int i;
        int numR;
        PrintLineRecord lineRec = null;
        JslStatementCme foundStatement = null;
        PdeFontList fontTable = this.fontSource;
        boolean foundTextLine = false;

        reset();

        records = recs;
        firstIndex = index;
        numR = records.size();
        for (i = firstIndex; i < numR; i++) {
            lineRec = (PrintLineRecord) records.get(i);
            fontTable = lineRec.getFontTable();

            if (leadFont == null) {
                // Uses the first record's table with 0L; the fallback after the loop uses
                // fontIndex instead.
                leadFont = fontTable.getFont(0, 0L, false);
            }

            if (recordCount == 0) {
                lineNumber = lineRec.getLineNumber();
            }
            else if (lineNumber != lineRec.getLineNumber()) {
                // Steps back to the block's last record so lineRec and fontTable serve the
                // fallback below; the loop breaks before counting the differing record.
                lineRec = (PrintLineRecord) records.get(i - 1);
                fontTable = lineRec.getFontTable();
                break;
                } 

            foundStatement = lineRec.getCmeStatement();

            int fontIdx = lineRec.getFontIndex();

            // A negative font index leaves font tracking untouched but the record still counts
            // toward recordCount.
            if (fontIdx >= 0) {
                int width = fontTable.getSpacingHeight(fontIdx, fontIndex);
                foundTextLine = true;
                MetaXifFont currentFont = lineRec.getFontForIndex(fontIndex, false);
                lastFont = currentFont;
                lastLine = fontIdx;
                lastWidth = width;
                if (firstFont == null) {
                    firstFont = currentFont;
                    widestFont = currentFont;
                    maxWidth = width;
                }
                else if (maxWidth < width) {
                    widestFont = currentFont;
                    maxWidth = width;
                }
            }
            recordCount++;
        }

        // Reached when the first record's table returned no font for 0L, or when the loop did not
        // run.
        if (leadFont == null) {
            leadFont = fontTable.getFont(0, fontIndex, false);
        }
        
        if (statement == null) {
            statement = foundStatement;
        }

        // If no record had a font index, font 0 of the block's last record's table is used; lineRec
        // is null here when no record was read.
        if (!foundTextLine) {
            int width = fontTable.getSpacingHeight(0, fontIndex);
            foundTextLine = true;
            MetaXifFont currentFont = lineRec.getFontForIndex(fontIndex, false);
            lastFont = currentFont;
            lastLine = 0;
            lastWidth = width;
            if (firstFont == null) {
                firstFont = currentFont;
                widestFont = currentFont;
                maxWidth = width;
            }
            else if (maxWidth < width) {
                widestFont = currentFont;
                maxWidth = width;
            }
        }

        // Exclusive end; getEntryWidth and printLines iterate up to it, and printLines reads
        // endIndex - 1 as the last record.
        endIndex = firstIndex + recordCount;
    }

    /**
     * Sums one step per index from firstIndex up to numRecs, which is used as an end index and not
     * a count; in portrait, an entry width that is neither -1 nor the space width replaces
     * initialWidth from that step on. The change is visible to the caller. With initialWidth 10,
     * space 5, indices 0..2 and entry widths 12 at 1 and -1 at 2, the result is 10+12+12 = 34 and
     * initialWidth ends at 12.
     */
    public int sumLineWidths(int firstIndex, int numRecs,
                             ModifiableInt initialWidth,
                             ModifiableInt spaceCharWidth) {
        int i, width, finalWidth = 0;
        boolean portrait = (keyword == null) ||
           (keyword == JslKeyword.PORTRAIT);  // Default

        for (i = firstIndex; i < numRecs; i++) {
            width = 0;
            if (i == firstIndex) {
                finalWidth += initialWidth.m_i;
            } else {
                // The loop index is passed as a line number to getEntryWidth.
                width = getEntryWidth(i);
                if (width != -1 && portrait) {
                    if (width != spaceCharWidth.m_i) {
                        initialWidth.m_i = width;  
                    }
                }
                finalWidth += initialWidth.m_i;
            }

        }
        return finalWidth;
    }

    /**
     * Clears only per-block state; keyword, statement, leadFont, session and the selectors survive
     * between prepare calls.
     */
    private final void reset() {
        recordCount = 0;
        lineNumber = 0;
        records = null;
        firstIndex = 0;
        endIndex = 0;
        firstFont = null;
        widestFont = null;
        lastFont = null;
        maxWidth = 0;
        lastLine = -1;
        lastWidth = 0;
    }

    //===========================================================================
    // Get the entry width of a statement
    //===========================================================================
    public int getEntryWidth(int line) {
        int width = -1;
        if (statement != null) {
            JslValueCmeEntry[] entries = null;
            entries = statement.getEntriesForLine(line);
            if (entries != null && entries.length != 0) {
                for (int i = firstIndex; i < endIndex; i++) {
                    MergedPrintLineRecord tempRecord = new MergedPrintLineRecord(parm, this.fontIndex);
                    PrintLineRecord lineRec = 
                        (PrintLineRecord) records.get(i);
                    int pos;

                    tempRecord.setStatement(statement);
                    tempRecord.setLineNumber(line);
                    tempRecord.addRecord(lineRec);
                    tempRecord.setEntries(entries);
                    pos = tempRecord.getMaxFontHeight();
                    if (pos > width) width = pos;
                }
            }
        }
        return width;
    }

    //===========================================================================
    // Get the entry width of a statement
    //===========================================================================
    public int getEntryWidthFor(int line, PdeFontList fontTable) {
        int width = -1;
        int endPosition = -1;
        int fontNum = -1;
        if (statement != null) {
            JslValueCmeEntry[] entries = null;
            entries = statement.getEntriesForLine(line);
            if (entries != null && entries.length != 0) {
                for (int i = 0; i < entries.length; i++) {
                    JslValueCmeEntry nextEntry = entries[i];
                    JslValueInt font = nextEntry.getFont();
                    JslValueInt position = nextEntry.getPosition();
                    if (font != null && position != null) {
                        int fontRef = font.getValue();
                        int posRef = position.getValue();
                        if (posRef > endPosition) {
                            endPosition = posRef;
                            fontNum = fontRef;
                        }
                    }
                }
                if (endPosition != -1 && fontNum != -1) {
                    width = fontTable.getSpacingHeight(fontNum, 0);
                }
            }
        }
        return width;
    }

    final int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int line) {
        lineNumber = line;
    }

    final int getRecordCount() {
        return recordCount;
    }

    /**
     * False until prepare has found a widest font; compares it against firstFont, which prepare
     * sets together with it.
     */
    final boolean hasMaxFont() {
        boolean tall = false;
        if (widestFont != null) {
            tall = widestFont.isTallerThan(firstFont);
        }
        return tall;
    }

    /**
     * Row height difference of the widest font over the first; 0 when no block font exists.
     */
    final int getWidestFontHeight() {
        int diff = 0;
        if (widestFont != null) {
            diff = widestFont.getRowHeightDifference(firstFont);
        }
        return diff;
    }

    /**
     * 0 when no lead font was found, which makes the print methods' space-character shift zero.
     */
    final int getSpaceCharWidth() {
        int width = 0;
        if (leadFont != null) {
            width = leadFont.getSpaceCharWidth();
        }
        return width;
    }

    final int getLastLine() {
        return lastLine;
    }

    final int getLastWidth() {
        return lastWidth;
    }

    /**
     * Needs a prepared, non-empty block, since it reads the record at endIndex - 1. The origin is
     * first shifted by spaceCharWidth columns of the lead font's space width; 3 columns of 600
     * move x by 1800, or y by -1800 in the other branch.
     */
    final void printLines(XifPage page, Point origin, Point basePoint,
                          int spaceCharWidth,
                          FrmEntryTable entryTable,
                          ModifiableInt stringWidth,
                          ModifiableInt stringHeight,
                          JslValueLineOverprint over_opt, int fontSelector) {
        DebugContext dc = printDebugContext;
        JslValueCmeEntry[] entries = null;
        int i;
        boolean portrait = (keyword == null) ||
           (keyword == JslKeyword.PORTRAIT);  // Default
        boolean merge = false;

        if (keyword == JslKeyword.PORTRAIT) {
            origin.x += (spaceCharWidth * getSpaceCharWidth());
        }
        else {
            origin.y -= (spaceCharWidth * getSpaceCharWidth());
        }

        stringWidth.m_i = lastWidth; // Default unless a CME entry gives a width

        // When the block's last record did not use a CME font, the spacing height of the font at
        // the furthest-positioned entry replaces the default width.
        PrintLineRecord currentRecord = (PrintLineRecord) records.get(endIndex - 1);
        if (!currentRecord.isUsedCmeFont()) {
            PdeFontList fontTable = currentRecord.getFontTable();
            int width = getEntryWidthFor(lineNumber, fontTable);
            if (width != -1) {
                stringWidth.m_i = width;
            }
        }

        if (statement != null) {
            entries = statement.getEntriesForLine(lineNumber);
        }
        // Merging needs more than one record and an overprint option of MERGE; a single record
        // always takes the per-record path.
        if (recordCount > 1) {
            if ((over_opt != null) && 
                (over_opt.getOver_opt() == JslKeyword.MERGE)) {
                // More than one record to print on this line
                merge = true;
            }
        }
        if (merge) {
            // ---- Lets merge the records together ---
            MergedPrintLineRecord mergeRecord =
                new MergedPrintLineRecord(parm, this.fontIndex);

            mergeRecord.setLineNumber(lineNumber);
            int cmeCount = 0;

            // Moves the origin down by the current string height before the merged record prints.
            if (portrait) {
                origin.y += stringHeight.m_i;
            }

            for (i = firstIndex; i < endIndex; i++) {
                PrintLineRecord lineRec = (PrintLineRecord) records.get(i);
                lineRec.setFormData(entryTable);
                mergeRecord.addRecord(lineRec);
                if (lineRec.hasValidFontIndex()) {
                    cmeCount ++;
                }
            }
            mergeRecord.setStatement(statement);
            // CME entries go to the merged record only when no record carries a valid font index
            // of its own.
            if (cmeCount == 0) {
                mergeRecord.setEntries(entries);
            }
            mergeRecord.setSize(fontSelector);
            mergeRecord.printXifText(page, origin, keyword, session, basePoint,
                                     null); 
        }
        else {
            boolean overrideHeight = false;
            int startY = origin.y;
            int maxHeight = -1;
            int hgt, width;
            int lastHeight = -1;

            // Find the maximum height of all records
            // (these might be different sizes for each record)
            //
            hgt = -1;
            // A record with no font reuses the previous hgt, because hgt is not reset inside this
            // loop.
            for (i = firstIndex; i < endIndex; i++) {
                PrintLineRecord lineRec = (PrintLineRecord) records.get(i);
                MetaXifFont currentFont = lineRec.getFontForIndex(fontIndex, false);
                    if (currentFont != null) {
                        hgt = currentFont.getMaxGlyphRows() * 240;
                    }
                if (hgt > maxHeight) {
                    maxHeight = hgt;
                }
            }
            // Now check to see if the position of a text is
            // greater then the last position
            // 
            width = getEntryWidth(lineNumber);
            if (width == -1) {
                overrideHeight = false;
            }
            else {
                overrideHeight = true;
            }
            if (width > maxHeight) maxHeight = width;

            for (i = firstIndex; i < endIndex; i++) {
                PrintLineRecord lineRec = (PrintLineRecord) records.get(i);
                 
                // Every record starts from the same y, so records on this line print over each
                // other.
                origin.y = startY; // Reset each time
 
                if (entries != null && entries.length != 0) {
                    MergedPrintLineRecord mergeRecord =
                        new MergedPrintLineRecord(parm, this.fontIndex);
                    if (portrait) {
                        // Both string height and width become maxHeight only when an entry height
                        // was found and differs from the current height.
                        if (maxHeight != stringHeight.m_i) {
                            if (overrideHeight) {
                                stringHeight.m_i = maxHeight;
                                stringWidth.m_i = maxHeight;
                            }
                        }
                        origin.y += stringHeight.m_i;
                    }
                    mergeRecord.setLineNumber(lineNumber);
                    mergeRecord.addRecord(lineRec);
                    mergeRecord.setStatement(statement);
                    mergeRecord.setEntries(entries);
                    mergeRecord.printXifText(page, origin, keyword, session,
                                             basePoint, null);
                }
                else {
                    // Records without CME entries print on their own; lastHeight keeps the glyph
                    // height of the last such portrait record, or -1 if its font is null.
                    if (portrait) {
                        MetaXifFont currentFont = lineRec.getFontForIndex(fontIndex, false);
                        hgt = -1;
                        if (currentFont != null) {
                            hgt = currentFont.getMaxGlyphRows() * 240;
                        }
                        lastHeight = hgt;
                        origin.y += stringHeight.m_i;
                        if (dc.isEnabled(5)) {
                            dc.log(5, "11577_FIX %%%Moving to bottom of " + 
                                "char cell by " + formatLine(stringHeight.m_i) +
                                " to " + formatLine(origin.y));
                        }
                    }
                    lineRec.setFormData(entryTable);
                    lineRec.setFontSelector(fontSelector);
                    lineRec.printRecord(page, origin, keyword, session,
                                        basePoint, null);
                }
            }

            // Check to see if the last height was not negative
            if (lastHeight != -1) {
                stringHeight.m_i = lastHeight;
            }
        }
    }

    /**
     * Ignores the prepared records: builds a merged record from the font source, allocates its
     * master with masterFontSelector, adds the route text and prints it. The origin shift and
     * portrait advance match printLines.
     */
    final void printRoutedLines(XifPage page, Point origin, Point basePoint,
                          int spaceCharWidth,
                          FrmEntryTable entryTable,
                          ModifiableInt stringWidth,
                          ModifiableInt stringHeight,
                          JslValueLineOverprint over_opt, int fontSelector,
                          JslValueRouteRtext routeRtext, int masterFontSelector) {
        DebugContext dc = printDebugContext;
        boolean portrait = (keyword == null) ||
           (keyword == JslKeyword.PORTRAIT);  // Default

        if (keyword == JslKeyword.PORTRAIT) {
            origin.x += (spaceCharWidth * getSpaceCharWidth());
        }
        else {
            origin.y -= (spaceCharWidth * getSpaceCharWidth());
        }

        stringWidth.m_i = lastWidth;

            // ---- Lets merge the records together ---
            MergedPrintLineRecord mergeRecord =
                new MergedPrintLineRecord(parm, this.fontIndex);

            mergeRecord.setLineNumber(lineNumber);

            mergeRecord.setLineData(fontSource);

            mergeRecord.allocateMaster(masterFontSelector);

            if (portrait) {
                origin.y += stringHeight.m_i;
            }

        mergeRecord.setSize(fontSelector);
        mergeRecord.addRouteText(routeRtext);
        mergeRecord.printRoutedText(page, origin, keyword, session, basePoint,
                                     null); 
    }
}
