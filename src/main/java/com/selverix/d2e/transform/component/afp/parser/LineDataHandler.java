package com.selverix.d2e.transform.component.afp.parser;

import com.selverix.d2e.transform.common.TransformException;
import com.selverix.d2e.transform.component.afp.parser.formdef.FormDefLoader;
import com.selverix.d2e.transform.component.afp.parser.linedata.LineData;
import com.selverix.d2e.transform.component.afp.parser.pagedata.DrawItem;
import com.selverix.d2e.transform.component.afp.parser.pagedata.DrawItemVector;
import com.selverix.d2e.transform.component.afp.parser.pagedata.IncludePageOverlay;
import com.selverix.d2e.transform.component.afp.parser.pagedata.IncludePageSegment;
import com.selverix.d2e.transform.component.afp.parser.pagedef.CcpAction;
import com.selverix.d2e.transform.component.afp.parser.pagedef.CcpRecord;
import com.selverix.d2e.transform.component.afp.parser.pagedef.CcpTable;
import com.selverix.d2e.transform.component.afp.parser.pagedef.LndRecord;
import com.selverix.d2e.transform.component.afp.parser.pagedef.LndRecordList;
import com.selverix.d2e.transform.component.afp.parser.pagedef.ByteDataRecord;
import com.selverix.d2e.transform.component.afp.parser.pagedef.PageDef2;
import com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParm;
import com.selverix.d2e.util.ArrayCompare;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;
import com.selverix.framework.util.carriageControl.Cc;
import com.selverix.framework.util.carriageControl.CcTable;

import java.util.ArrayList;

/**
 * This class is responsible for the processing of every LineData record in the AFP stream.
 */
public class LineDataHandler {

    /**
     * Debug code for this class
     */
    private static final DebugContext classDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.m");

    /**
     * Debug code for this class
     */
    private static final DebugContext detectCcTableDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.LineDataHandler.detectCcTable");

    /**
     * Debug code for this class
     */
    private static final DebugContext processLineDataDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.LineDataHandler.processLineDataRecord");

    /**
     * Debug code for this class
     */
    private static final DebugContext lineDataSetupDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.LineDataHandler.lineDataSetup");

    /**
     * Debug code for this class
     */
    private static final DebugContext channelSkipDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.LineDataHandler.channelSkip");

    /**
     * Debug code for this class
     */
    private static final DebugContext lineSpaceDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.LineDataHandler.lineSpace");

    /**
     * Debug code for this class
     */
    private static final DebugContext processBeforeCcDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.LineDataHandler.processBeforeCc");

    /**
     * Debug code for this class
     */
    private static final DebugContext processAfterCcDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.LineDataHandler.processAfterCc");

    /**
     * Debug code for this class
     */
    private static final DebugContext runAnyCcpTestsDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.LineDataHandler.runAnyCcpTests");

    /**
     * Debug code for this class
     */
    private static final DebugContext runCcpTestDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.LineDataHandler.runCcpTest");

    /**
     * Debug code for this class
     */
    private static final DebugContext testCurrentActionDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.LineDataHandler.testCurrentAction");

    /**
     * Debug code for this class
     */
    private static final DebugContext runAnyChangeCompareDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.LineDataHandler.runAnyChangeCompare");

    /**
     * Debug code for this class
     */
    private static final DebugContext switchMapsNowDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.LineDataHandler.switchMapsNow");

    /**
     * Debug code for this class
     */
    private static final DebugContext performAfterSubpageActionDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.LineDataHandler.performAfterSubpageAction");

    /** Debug code for this class */
    private static final DebugContext startPageDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.LineDataHandler.startPage");

    /** Debug code for this class */
    private static final DebugContext endPageDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.LineDataHandler.endPage");

    /** Debug code for this class */
    private static final DebugContext flushSubpageToPageDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.LineDataHandler.flushSubpageToPage");

    /** Debug code for this class */
    private static final DebugContext checkCcpAllowsSpacingDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.LineDataHandler.checkCcpAllowsSpacing");

    /**
     * Current Lnd record we are working with
     */
    private LndRecord currentLnd;

    /**
     * Keeps the saved Lnd record and its number together so that setupLineData can resume from
     * them on the next page.
     */
    private final void setCurrentLnd(LndRecord lndRecord, int lndNbr) {
        this.currentLnd = lndRecord;
        this.currentLndIndex = lndNbr;
    }

    /**
     * Tells the handler that the page state switched to another data map
     * (for instance through an Invoke Data Map): the Lnd record saved for the
     * next page belongs to the old map, so the next page starts at the first
     * Lnd record of the new map.
     */
    public void setDatamapChanged(boolean changed) {
        if (changed) {
            setCurrentLnd(null, 1);
        }
    }

    /**
     * Current Lnd index (pageDef number) we are working with
     */
    private int currentLndIndex = 1;

    /**
     * Items of the current subpage not yet moved to the page sink: line data and any other draw
     * items passed to addRecord.
     */
    private ArrayList pendingRecords;

    /**
     * Subpage number of the last Lnd record seen; -1 after setupLineData means no subpage has been
     * recorded yet for this page.
     */
    private int lastChannel;

    /**
     * Queue of items to run through processLineDataRecord again before any history. Items inserted
     * at index 0 are taken first.
     */
    private ArrayList reprocessRecords;

    /**
     * Clones of flushed line data records, filled only when copies are processed and flushing is
     * enabled. processPage replays them from reprocessIndex.
     */
    private ArrayList recordHistory;

    private ArrayList outputRecords;

    /**
     * Position of the next recordHistory entry to replay. It is never reset here, so each history
     * entry is replayed only once over all pages.
     */
    public int reprocessIndex = 0;

    /**
     * Pops LineData records up to a subpage level
     */
    private DrawItemVector pageDataSink;

    /**
     * Page state (datamap and environment settings)
     */
    private PageState pageState;

    /**
     * Page definition that will drive the line and subpage record handling
     */
    private PageDef2 pageDef;

    /**
     * Electronic form definition that may be referenced when applying Ccp logic tests
     */
    private FormDefLoader formDef;

    /**
     * Page break flag. Set to true if a page break should occur at the end of the current subpage.
     */
    private boolean pageBreak;

    /**
     * CCP actions whose test passed and which switch a data or medium map. They wait here until
     * their timing code says they should run.
     */
    private ArrayList pendingCcpActions;

    private CcpTable lndCollection;

    /**
     * One slot per CCP record in the page definition, indexed by each action's any-change index. A
     * null slot means no baseline line has been stored yet.
     */
    private AnyChangeState[] anyChangeStates;

    public PageState getPageState() {
        return pageState;
    }

    /**
     * Count of the number of lines processed on this subpage
     */
    private int lineCount = 0;

    /**
     * Cc enable flag. Set to true if carriage controls should be applied to the line data records when they are processed.
     */
    private boolean ccEnabled = false;

    /**
     * Line data offset to apply to offsets received from each line data record
     */
    private int lineDataOffsetShift = 0;

    /**
     * Trace flag. Set to true if tracing is turned on in the AFP instream.
     */
    private boolean traceEnabled = false;

    /**
     * Process copies of line data records flag.
     */
    private boolean processCopies = false;

    /**
     * If this is set to false, flushed line data records are not copied into the reprocess history even when copies are processed.
     */
    public boolean flushEnabled = true;

    private CcTable ccTable = null;

    /**
     * Record number of the current Lnd we are processing. Lnd #1 starts at the top of the channel map.
     */
    private int currentLndNumber;

    /**
     * Reference to the current Lnd record from the current data/formdef channel map.
     */
    private LndRecord currentLndRecord;

    /**
     * Flag that controls whether any current CC spacing settings should be applied to the line data record once it is processed.
     */
    private boolean applySpacing = true;

    /**
     * Record the fact that we have already switched maps at the beginning of this subpage in order to avoid unwanted map switches
     */
    private boolean switchedMapsAtSubpage = false;

    /**
     * Inline position copied from the current Lnd record by updateOffsets. It keeps its value when
     * the Lnd record has no inline position.
     */
    private int subpageLine;

    private int lineOffset;

    /**
     * Baseline that relative Lnd positions add to. It is advanced only after printing, or whenever
     * an absolute baseline is set.
     */
    private int runningOffset;

    /**
     * Processing enabled flag. Processing is enabled if this is set to true and not enabled if set to false.
     */
    private boolean processingEnabled = true;

    /**
     * True while a Switch Immediate action is running a nested processPage. It stops a second
     * immediate switch from starting inside that one.
     */
    private boolean flushingSubpage = false;

    /**
     * Constructs a new line data handler.
     */
    public LineDataHandler(PageDef2 pageDef, FormDefLoader formDef, AfpParserParm parms) {
        // The any-change array is sized from the CCP table, so every any-change index on an action
        // must be below getCount().
        this.classDebug.entry();
        this.pendingCcpActions = new ArrayList(5);
        this.pageDef = pageDef;
        this.formDef = formDef;
        this.lndCollection = pageDef.getMap();
        this.anyChangeStates = new AnyChangeState[this.lndCollection.getCount()];
        this.pendingRecords = new ArrayList(100);
        this.reprocessRecords = new ArrayList(100);
        this.recordHistory = new ArrayList(100);
        this.outputRecords = new ArrayList(100);
        this.ccEnabled = parms.getCc();
        this.lineDataOffsetShift = parms.getLineDataOffsetShift();
        this.traceEnabled = parms.getTrc();
        this.processCopies = parms.getProcessCopies();
        this.classDebug.exit();
    }

    /**
     * Sets the pageBreak flag to the value specified by the given boolean.
     * 
     * @param pageBreak New value for the page break flag
     */
    private final void setPageBreak(boolean pageBreak) {
        this.pageBreak = pageBreak;
    }

    /**
     * Tests to see if the current page contains any pending actions that switch the medium map and so will cause a page break.
     */
    public boolean hasPageBreakAction() {
        // Medium map switch codes 2, 3 and 4 (named, first and next, as handled in performSwitch)
        // count as page breaks. Code 1 does not.
        int pendingCount = this.pendingCcpActions.size();
        boolean pageBreak = false;
        for (int i = 0; i < pendingCount; i++) {
            CcpAction action = (CcpAction) this.pendingCcpActions.get(i);
            int type = action.getMedmapAction();
            if (type == 3 || type == 2 || type == 4) {
                pageBreak = true;
                break;
            }
        }
        return pageBreak;
    }

    /**
     * Processes line data for one page. Held-over switch actions run first, then the reprocess
     * queue, then the record history. Returns true when the page is complete.
     */
    public boolean processPage(DrawItemVector dataSink, PageState pageState) throws TransformException {
        this.startPageDebug.entry();
        int record = 0;
        boolean result = false;
        this.pageDataSink = dataSink;
        this.pageState = pageState;
        // Positions restart at zero for every page. runningOffset is not reset here; only an
        // absolute baseline resets it.
        this.subpageLine = 0;
        this.lineOffset = 0;
        // Before we process more line data records, perform any of the switch
        // actions, if any, that have been held over from the previous subpage
        while (!this.pendingCcpActions.isEmpty()) {
            CcpAction action = (CcpAction) this.pendingCcpActions.remove(0);
            // Runs before setupLineData, so the Lnd record chosen by the switch is the one the
            // page starts from. Record is always 0 here.
            performSwitch(action, record);
        }
        if (!this.pageState.getFormdefPage().isConstantFormsOnly()) {
            // Without a datamap there is nothing to process with
            if (this.pageState.getDatamap() == null) throw new TransformException("No Datamap found in PageState");
            // Init line data environment
            setupLineData();
            while (true) {
                DrawItem item;
                // If we have a collection of reprocess records, pull the next one off the
                // list and process it.
                if (!this.reprocessRecords.isEmpty()) {
                    item = (DrawItem) this.reprocessRecords.remove(0);
                } else {
                    // End of reprocess history: we're done
                    if (this.recordHistory.isEmpty()) break;
                    // If we have done all that we can with the history, break out of the
                    // main loop
                    if (this.reprocessIndex >= this.recordHistory.size()) {
                        result = true;
                        setPageBreak(true);
                        break;
                    }
                    item = (DrawItem) this.recordHistory.get(this.reprocessIndex++);
                }
                // If this is line data, process it. Otherwise, add it to the
                // pending records
                if (item instanceof LineData == true) {
                    LineData lineData = (LineData) item;
                    if (startPageDebug.isEnabled(9, record)) startPageDebug.log(9, record, "Reprocessing LineData record, text=" + (lineData.getRecordData() == null ? "null" : "<" + (Translate.bytesToString(Translate.E2A, lineData.getRecordData())) + ">"));
                    processLineDataRecord(lineData);
                    if (this.pageBreak) {
                        result = true;
                        break;
                    }
                } else {
                    // Non line data items bypass carriage control and CCP processing and join the
                    // subpage in the order they arrive.
                    this.pendingRecords.add(item);
                }
            }
        } else {
            // If we have switched to a constant forms page we don't do anything except
            // report that we're done
            if (this.startPageDebug.isEnabled(1, record)) {
                this.startPageDebug.log(1, record, "Switching to medium map %s found a constant forms page!", this.pageState.getMedmap().toString());
            }
            result = true;
        }
        this.startPageDebug.exit();
        return result;
    }

    /**
     * Order matters here. Carriage control before printing moves the Lnd record first; subpage
     * changes are detected on that new position; CCP tests run against it; then map switches may
     * send the record back to the queue instead of placing it. Returns the page break flag.
     */
    public boolean processLineDataRecord(LineData lineData) throws TransformException {
        this.processLineDataDebug.entry();
        debugContent: {
            // The flag is cleared on entry, so a page break from an earlier record does not carry
            // over to this one.
            setPageBreak(false);
            Cc cc = lineData.getCc();
            LndRecordList channelMap = pageState.getDatamap().getFieldRecord();
            int record = 0;
            // Apply the carriage control which was embedded in this record BEFORE we do
            // anything else
            applyCcBefore(cc, channelMap, record);
            // Handle subpage changes and page breaks this record causes
            handleLineDataPageChange(lineData, record);
            // If we had to end the page, break out. Otherwise, drive on to
            // try to process actions that may be related to this
            // particular subpage record.
            if (pageBreak) break debugContent;
            // Conditional tests run only once the record has a place on the current subpage, which
            // is why this comes after the page break exit above.
            applyCcpChain(lineData, channelMap, record);
            // Switch maps for the current subpage if a subpage action is pending
            boolean mapSwitched = handleSubpageAction(lineData, record);
            if (!mapSwitched) {
                // Switch maps now if we have any Switch Immediate actions pending
                mapSwitched = handleSwitchMapsAction(lineData);
            }
            if (!mapSwitched) // If we still haven't switched maps, do normal record processing
            {
                // A page break here came from a switch action or a carriage control skip. The
                // record goes back to the front of the queue so it is processed first on the next
                // pass, after the current subpage.
                if (pageBreak) {
                    setCurrentLnd(currentLndRecord, currentLndNumber);
                    // OK, we switched maps for the current subpage, we need to set this
                    // flag to true to make sure we DON'T switch again until the next subpage.
                    switchedMapsAtSubpage = checkSpacingReprocess();
                    // Add this line data record back into the queue so that we can process it
                    // AFTER the current subpage is reprocessed.
                    this.reprocessRecords.add(0, lineData);
                } else {
                    // No map switches to perform, so process the record with the current Lnd record.
                    // Connect each LineData record with the Lnd record that was used to
                    // process it. This makes it possible to query the record for information
                    // that is stored in the derived fields or in the Lnd record.
                    lineData.setLndState(currentLndRecord, currentLndNumber, channelMap);
                    // Positions come from updateOffsets, which ran in applyCcBefore. The record is
                    // placed before spacing after printing moves the Lnd record on.
                    lineData.setCurrentPosition(subpageLine, lineOffset);
                    this.pendingRecords.add(lineData);
                    this.lineCount++;
                    // If the CCP we last applied requests a page break, set it now
                    markPageBreakForCcp(lineData);
                    // Apply the carriage control which spaces or skips after printing
                    applyCcAfter(cc, channelMap, record);
                    // Calculate the line offset for reference by the next record
                    lineData.setFinalPosition(subpageLine, lineOffset, currentLndRecord.getXifPrintDir());
                }
            }
        }
        this.processLineDataDebug.exit();
        return this.pageBreak;
    }

    /**
     * Adds clones at the end of the history, so reprocessing never sees later changes made to the
     * records that were output. Only LineData items are copied.
     */
    public void copyLineDataRecords() {
        // Copy all line data records to the reprocess history
        int firstRecord = this.recordHistory.size();
        int recordCount = this.pendingRecords.size();
        for (int i = 0; i < recordCount; i++)
            if (this.pendingRecords.get(i) instanceof LineData == true) {
                this.recordHistory.add(firstRecord++, ((LineData) this.pendingRecords.get(i)).clone());
            }
    }

    /**
     * Returns the copied history list that processPage replays.
     */
    public ArrayList getReprocessRecords() {
        return this.recordHistory;
    }

    /**
     * Returns the queue of records waiting to be processed again.
     */
    public ArrayList getPendingRecords() {
        return this.reprocessRecords;
    }

    public ArrayList getOutputRecords() {
        return this.outputRecords;
    }

    private final void applyCcpChain(LineData lineData, LndRecordList channelMap, int record) {
        runAnyCcpTestsDebug.entry();
        CcpRecord ccp;
        boolean testResult = false;
        int count = 0;
        int ccpCount = 0;
        // An index of 0 ends the conditional Lnd chain. The walk stops at the first CCP whose test
        // passes.
        int lndIndex = this.currentLndRecord.getCondProcLnd();
        while (lndIndex != 0 && testResult == false) {
            LndRecord lnd = channelMap.getRecord(lndIndex);
            if (lnd.isCondProcActive() == true) {
                ParserLogicHits.conditionalTestHit.track();
                // Build and process all eligible CCP records
                ccp = this.lndCollection.getRecord(lnd.getCcpId());
                testResult = runCcp(ccp, lnd, lineData, record);
                // A CCP link index of 0 or less ends the link chain. Linked records are tried only
                // while every earlier one has failed.
                while (ccp.getNextId() > 0 && testResult == false) {
                    ccp = this.lndCollection.getRecord(ccp.getNextId());
                    testResult = runCcp(ccp, lnd, lineData, record);
                    // Check for circular reference prevent infinite loop
                    if (++ccpCount > 500) {
                        runAnyCcpTestsDebug.log(1, record, "Infinite loop detected! breaking!! (Revolving Ccp chain)");
                        break;
                    }
                }
            } else runAnyCcpTestsDebug.log(1, "Conditional processing flag is not on!");
            if (runAnyCcpTestsDebug.isEnabled(5, record)) {
            }
            lndIndex = lnd.getCondProcLnd();
            // Check for circular reference to prevent infinite loop
            if (++count > 500) {
                runAnyCcpTestsDebug.log(1, record, "Infinite loop detected! breaking!! (Revolving Lnd chain)");
                break;
            }
        }
        runAnyCcpTestsDebug.exit();
    }

    /**
     * Runs a single CCP (Conditional Processing) record.
     * 
     * @param ccp A reference to a single CCP (Conditional Processing) record.
     * @param lnd A reference to the Lnd record which owns the CCP (Conditional Processing ) collection atached to this chain of
     *        conditional processing records.
     * @param lineData A reference to the current line data record.
     * @return True if any of the IF statements in this CCP collection test out to true.
     */
    private final boolean runCcp(CcpRecord ccp, LndRecord lnd, LineData lineData, int record) {
        runCcpTestDebug.entry();
        if (runCcpTestDebug.isEnabled(9, record)) runCcpTestDebug.log(9, record, "Processing CCP: " + ccp.toString());
        CcpAction[] actions = ccp.getActions();
        boolean result = false;
        boolean dontAddToMap = false;
        // Actions are tested in order and the first true result ends the loop, so at most one
        // action per CCP record is queued.
        for (int actionIndex = 0; actionIndex < actions.length; actionIndex++) {
            CcpAction currentAction = actions[actionIndex];
            result = runCcpAction(currentAction, lnd, lineData, record);
            // Separate this next one into chunks for easier debugging
            boolean haveSwitchMapAction = false;
            if (currentAction.getDatamapAction() != 0 || currentAction.getMedmapAction() != 0) haveSwitchMapAction = true;
            // If we switched maps at the beginning of the subpage and whoever is running this
            // wants to switch maps again, ignore it for now because we don't want a recursive
            // loop of reprocessing then switching again and reprocessing then switching again...
            if (this.switchedMapsAtSubpage == true && result && currentAction.getTiming() == 2 && haveSwitchMapAction) {
                runCcpTestDebug.log(1, record, "!!! Already switched maps at the beginning of this subpage, action is being ignored !!!");
                dontAddToMap = true;
            }
            if (result && haveSwitchMapAction && dontAddToMap == false) {
                // Stash this Ccp action for execution at the appropriate time
                // (either end of current subpage or immediately)
                this.pendingCcpActions.add(currentAction);
            }
            if (result) break;
        }
        runCcpTestDebug.exit(result);
        return result;
    }

    private final boolean runCcpAction(CcpAction action, LndRecord lnd, LineData lineData, int record) {
        testCurrentActionDebug.entry();
        if (testCurrentActionDebug.isEnabled(9, record)) testCurrentActionDebug.log(9, record, "Processing CcpAction: " + action.toString());
        String comparisonString = null;
        byte[] originalString;
        // Get the line data buffer we are going to work with
        originalString = lineData.getRecordData();
        boolean result = false;
        // If we don't have any data for this channel, and the comparison
        // type is NOT Always, immediately return false.
        if (originalString == null) if (action.getComparison() == 7) {
            ParserLogicHits.alwaysNoDataHit.track();
            testCurrentActionDebug.log(5, record, "No data to compare but comparison type is \"Always\", result=true");
            result = true;
        } else {
            testCurrentActionDebug.log(5, record, "No data to compare, result=false");
            result = false;
        }
        else {
            // Compute starting offset and length of the compre field
            int startingOffset = lnd.getDataOffset();
            // Length and mode may depend on the record text, so they are worked out for each
            // record.
            int comparisonLength = lnd.getCopyLength(originalString);
            int compareMode = lnd.getCheckedCopyLength(originalString);
            byte[] valueToCompare = action.getComparisonBytes();
            // Extend the original string with EBCDIC blanks if the length of the comparison field
            // goes past the end of the string.
            if (originalString.length < startingOffset + comparisonLength) {
                byte[] temp = new byte[startingOffset + comparisonLength];
                for (int i = 0; i < temp.length; i++) if (i < originalString.length) temp[i] = originalString[i];
                else temp[i] = (byte) 0x40;
                originalString = temp;
            }
            // Switch on the compare type and run the comparison
            String evalType;
            switch(action.getComparison()) {
                case 2:
                    evalType = "Less than";
                    // All compares read comparisonLength bytes from the compare value starting at
                    // 0, so that value must be at least that long.
                    result = ArrayCompare.lessThan(originalString, startingOffset, valueToCompare, 0, comparisonLength);
                    break;
                case 3:
                    evalType = "Equal to or less than";
                    result = ArrayCompare.equals(originalString, startingOffset, valueToCompare, 0, comparisonLength) || ArrayCompare.lessThan(originalString, startingOffset, valueToCompare, 0, comparisonLength);
                    break;
                case 4:
                    evalType = "Greater than";
                    result = ArrayCompare.greaterThan(originalString, startingOffset, valueToCompare, 0, comparisonLength);
                    break;
                case 5:
                    evalType = "Equal to or greater than";
                    result = ArrayCompare.equals(originalString, startingOffset, valueToCompare, 0, comparisonLength) || ArrayCompare.greaterThan(originalString, startingOffset, valueToCompare, 0, comparisonLength);
                    break;
                case 6:
                    evalType = "Not equal to";
                    result = !ArrayCompare.equals(originalString, startingOffset, valueToCompare, 0, comparisonLength);
                    break;
                case 1:
                    evalType = "Equal to";
                    result = ArrayCompare.equals(originalString, startingOffset, valueToCompare, 0, comparisonLength);
                    break;
                case 0:
                    evalType = "Any change";
                    result = runAnyChangeCompare(action, lineData, startingOffset, compareMode, record);
                    break;
                case 7:
                    evalType = "Always";
                    result = true;
                    break;
                default:
                    evalType = "Unknown!";
                    result = false;
                    break;
            }
            if (testCurrentActionDebug.isEnabled(9, record)) {
                comparisonString = Translate.bytesToString(Translate.E2A, action.getComparisonBytes());
                String testString = Translate.bytesToString(Translate.E2A, originalString, startingOffset, comparisonLength);
                testCurrentActionDebug.log(9, record, "Comparison type=\"" + evalType + "\", original string=\"" + testString + "\", comparison string=\"" + comparisonString + "\", result=" + (result ? "true" : "false"));
            }
        }
        testCurrentActionDebug.exit(result);
        return result;
    }

    /**
     * Performs a comparison of the contents of a field from the previous line data record with the same field in the current line data
     * record.
     * 
     * @param action Reference to the current CCP action containing the specifications for the comparison.
     * @param lineData Reference to the incoming line data record we are processing.
     * @param startingOffset Starting offset of the compare field. This value will be used to set the starting offset in the AnyChange
     *        state collection if the compare returns true.
     * @param comparisonLength The length of the compare field. This value will be used as the length in the AnyChange state collection if
     *        the compare returns true.
     * @param record The current record number.
     * @return Result of the ANY change comparison of the value in the incoming line data record field versus the value of the same field in
     *         the line data record which preceeded this one.
     */
    private final boolean runAnyChangeCompare(CcpAction action, LineData lineData, int startingOffset, int comparisonLength, int record) {
        runAnyChangeCompareDebug.entry();
        // Get the AnyChangeState for this action
        int index = action.getAnyChangeIndex();
        AnyChangeState state = this.anyChangeStates[index];
        boolean result = false;
        // First time for this AnyCompareState object (first processed record)
        // Compare fails, there's nothing to compare it to; just set up this
        // line as the basis for comparison with subsequent lines.
        if (state == null) {
            result = false;
            runAnyChangeCompareDebug.log(5, record, "First try, no previous value to compare to, test is FALSE");
            // The first record only stores a baseline and always fails. The stored array is the
            // record text itself, not a copy.
            this.anyChangeStates[index] = new AnyChangeState(lineData.getRecordData(), startingOffset, comparisonLength);
        } else if (comparisonLength != state.length) {
            if (runAnyChangeCompareDebug.isEnabled(1, record)) runAnyChangeCompareDebug.log(1, record, "!!! Field is outside the boundary of the current record !!!");
            result = false;
        } else // There's a previous record to compare this one to
        {
            result = !ArrayCompare.equals(lineData.getRecordData(), startingOffset, state.data, state.offset, comparisonLength);
            if (runAnyChangeCompareDebug.isEnabled(5, record)) runAnyChangeCompareDebug.log(5, record, "AnyChange compare " + (result ? "PASSED" : "FAILED") + " comparing last string \"" + Translate.bytesToString(Translate.E2A, state.data, startingOffset, comparisonLength) + "\" with new string \"" + Translate.bytesToString(Translate.E2A, lineData.getRecordData(), startingOffset, comparisonLength) + "\"");
            // If the comparison returns true, make the current record
            // the new base line for the next comparison.
            if (result) {
                state.data = lineData.getRecordData();
                state.offset = startingOffset;
                state.length = comparisonLength;
            }
        }
        runAnyChangeCompareDebug.exit(result);
        return result;
    }

    /**
     * Scans the pending CCP actions collection for any actions that request a page break after the current subpage.
     * 
     * @param lineData A reference to the current line data record.
     */
    private final void markPageBreakForCcp(LineData lineData) {
        int i;
        // Go through all pending actions, and calculate any pending page breaks
        for (i = 0; i < this.pendingCcpActions.size(); i++) {
            CcpAction action = (CcpAction) this.pendingCcpActions.get(i);
            // If this is a page break request, flag it now
            if (action.getTiming() == 129) this.setPageBreak(true);
        }
    }

    /**
     * Handles the first action with timing 1 (immediate). When the page already holds data, the
     * page is ended and the record is queued. Otherwise the page is processed again at once under
     * the new maps. Returns true whenever the records were flushed.
     */
    private final boolean handleSwitchMapsAction(LineData lineData) throws TransformException {
        boolean needToEndPage = false;
        // Test any pending CCP actions to see if we should do a map switch now
        boolean switchNowPending = false;
        int actionCount = this.pendingCcpActions.size();
        CcpAction action;
        int i;
        // Only the first immediate switch action is handled here
        for (i = 0; i < actionCount; i++) {
            action = (CcpAction) this.pendingCcpActions.get(i);
            // Query the action to see if we need to perform a switch now
            if (action.getTiming() == 1) {
                if (this.flushingSubpage == false) {
                    // Go ahead and flush line data records to the print manager now
                    needToEndPage = true;
                    // Flushing first places the lines above the switch on the old maps, before the
                    // page sink is checked for content.
                    flushRecords();
                    // The current record is processed again after the switch
                    this.reprocessRecords.add(lineData);
                    // The action stays pending, so it runs at the start of the next processPage
                    // when the new page begins.
                    if (this.pageDataSink.getCount() > 0) this.setPageBreak(true);
                    else {
                        ParserLogicHits.mapSwitchNoBreakHit.track();
                        this.flushingSubpage = true;
                        // The nested call runs the pending switch itself, since it empties
                        // pendingCcpActions before processing.
                        processPage(this.pageDataSink, pageState);
                        this.flushingSubpage = false;
                        switchNowPending = true;
                    }
                }
                break;
            }
        }
        if (switchNowPending == true) {
            // Look backwards through the CcpActions array so that we
            // don't accidentally remove the wrong item when we remove
            // one.
            for (i = this.pendingCcpActions.size() - 1; i >= 0; i--) {
                action = (CcpAction) this.pendingCcpActions.get(i);
                if (action.getTiming() == 1) this.pendingCcpActions.remove(i);
            }
        }
        return needToEndPage;
    }

    /**
     * Moves the pending records and the current record into the reprocess queue and begins reprocessing the current subpage immediately,
     * or requests a page break if the page already holds data.
     */
    private final boolean handleSubpageAction(LineData lineData, int record) throws TransformException {
        boolean needToEndPage = false;
        int actionCount = this.pendingCcpActions.size();
        CcpAction action;
        for (int i = 0; i < actionCount; i++) {
            action = (CcpAction) this.pendingCcpActions.get(i);
            if (action.getTiming() == 2) {
                needToEndPage = true;
                // Add all pending records of the subpage into the reprocess queue
                this.reprocessRecords.addAll(this.pendingRecords);
                // And the current record as well..this is the one that triggered the map switch
                this.reprocessRecords.add(lineData);
                // The subpage lines are now only in the reprocess queue, so the flush at the page
                // break does not output them twice.
                this.pendingRecords.clear();
                if (this.pageDataSink.getCount() > 0) this.setPageBreak(true);
                else {
                    // Set before the nested call so that runCcp ignores further end of subpage
                    // switches while this subpage is reprocessed.
                    this.switchedMapsAtSubpage = true;
                    processPage(this.pageDataSink, pageState);
                }
                break;
            }
        }
        return needToEndPage;
    }

    /**
     * Tests to see if the action is currently defined to switch maps.
     * 
     * @return True if the action switches to a named, the first or the next map.
     */
    private final boolean isSwitchAction(CcpAction action) {
        boolean result = false;
        if (action.getDatamapAction() == 2 || action.getDatamapAction() == 3 || action.getDatamapAction() == 4) result = true;
        return result;
    }

    /**
     * Performs the map switch, if any, as specified in the current CcpAction object. If a switch is requested, processing restarts at the
     * first Lnd record of the current channel map.
     * 
     * @param action A reference to the current CCP action containing the specifications for the map switch.
     * @param record The current record number.
     */
    private final void performSwitch(CcpAction action, int record) throws TransformException {
        switchMapsNowDebug.entry();
        if (switchMapsNowDebug.isEnabled(5, record)) switchMapsNowDebug.log(5, record, "Performing switch for this CcpAction: " + action);
        boolean lndRecordSetupNeeded = false;
        boolean datamapSetupNeeded = false;
        // Data map code 1 keeps the current map but still restarts at Lnd 1. Codes 2 to 4 also
        // clear the any-change baselines, because their offsets belong to the old map.
        switch(action.getDatamapAction()) {
            case 3:
                // Switch to the first data map
                pageState.switchDatamap(pageDef.getIndex().getFirstPage(), "Ccp-switch-first");
                lndRecordSetupNeeded = true;
                this.clearAnyChangeStates();
                break;
            case 2:
                // Switch to the named data map
                pageState.switchDatamap(pageDef.getIndex().findPage(action.getDatamapName()), "Ccp-switch-to-" + action.getDatamapName());
                lndRecordSetupNeeded = true;
                this.clearAnyChangeStates();
                break;
            case 4:
                // Switch to the next data map
                pageState.switchDatamap(pageDef.getIndex().getNextPage(pageState.getDatamap()), "Ccp-switch-next");
                lndRecordSetupNeeded = true;
                this.clearAnyChangeStates();
                break;
            case 1:
                // Keep the current data map but restart at its first Lnd record
                lndRecordSetupNeeded = true;
                break;
        }
        // Medium map code 1 keeps the map but still forces the Lnd restart below. Any other code
        // not listed changes nothing.
        switch(action.getMedmapAction()) {
            case 3:
                // Switch to the first medium map
                pageState.switchMedmap(this.formDef.getPageMapping().getFirstMedMap(), "Ccp-switch-first");
                datamapSetupNeeded = true;
                pageState.resetFormdefPage();
                break;
            case 4:
                // Switch to the next medium map
                pageState.switchMedmap(this.formDef.getPageMapping().getNextMedMap(pageState.getMedmap()), "Ccp-switch-next");
                datamapSetupNeeded = true;
                pageState.resetFormdefPage();
                break;
            case 2:
                // Switch to the named medium map
                pageState.switchMedmap(this.formDef.getPageMapping().findMedMap(action.getMedmapName()), "Ccp-switch-to-" + action.getMedmapName());
                datamapSetupNeeded = true;
                pageState.resetFormdefPage();
                break;
            case 1:
                // Keep the current medium map
                datamapSetupNeeded = true;
                break;
        }
        if (lndRecordSetupNeeded || datamapSetupNeeded) {
            // Post a page break to cause the current subpage to be
            // flushed and the parser to resetup all associated variables.
            if (this.pageDataSink.getCount() > 0 || this.pendingRecords.size() > 0) this.setPageBreak(true);
            // We switched to the first Lnd in the new data/formdef channel map
            this.currentLndNumber = 1;
            this.currentLndRecord = pageState.getDatamap().getFieldRecord().getRecord(1);
            setCurrentLnd(this.currentLndRecord, this.currentLndNumber);
        }
        switchMapsNowDebug.exit();
    }

    private final void clearAnyChangeStates() {
        for (int i = 0; i < this.anyChangeStates.length; i++) this.anyChangeStates[i] = null;
    }

    /**
     * If an after-sheet action is pending, removes all pending subpage actions from the CCP pending action collection.
     * 
     * @param record The current record number.
     * @return True if an after-sheet action is pending.
     */
    private final boolean performAfterSubpage(int record) throws TransformException {
        performAfterSubpageActionDebug.entry();
        int i;
        boolean result = false;
        int actionCount = this.pendingCcpActions.size();
        boolean removed = false;
        // Timing 130 marks an after-sheet action. When one is pending, all end of subpage actions
        // (timing 2) are dropped.
        for (i = 0; i < actionCount; i++) {
            CcpAction action = (CcpAction) this.pendingCcpActions.get(i);
            if (action.getTiming() == 130) {
                removed = true;
                result = true;
            }
        }
        if (removed) {
            // Walks backwards so that removals do not shift entries that are still to be checked.
            for (i = actionCount - 1; i >= 0; i--) {
                CcpAction action = (CcpAction) this.pendingCcpActions.get(i);
                if (action.getTiming() == 2) this.pendingCcpActions.remove(i);
            }
        }
        performAfterSubpageActionDebug.exit(result);
        return result;
    }

    /**
     * Runs after carriage control before printing has moved the Lnd record, so a skip or space
     * into a new subpage flushes the lines of the old subpage before this record is placed.
     */
    private final void handleLineDataPageChange(LineData lineData, int record) throws TransformException {
        // Check for a subpage or page break that we are inserting
        boolean channelChange = detectChannelChange();
        // If we are on a new subpage, look for pending ending page actions
        if (this.pageBreak || channelChange) {
            flushRecords();
            // Check to see if we should do a Lnd switch at the end of the next page
            boolean restoreOnPageChange = false;
            // Request a restore action if necessary
            if (channelChange) restoreOnPageChange = performAfterSubpage(record);
            // Process any pending page end requests
            if (restoreOnPageChange) {
                this.setPageBreak(true);
                // Decide whether spacing is applied when the next record is processed
                applySpacing = checkSpacingReprocess();
            } else if (this.pageBreak)
            applySpacing = false;
            if (this.pageBreak) {
                // Setup the parser environment for the *current* DrawItem record too so
                // that everything happens at the same time!!
                setCurrentLnd(this.currentLndRecord, this.currentLndNumber);
                // Insert the current record at the start of the queue so that
                // we will process it first after the current subpage has been reprocessed.
                this.reprocessRecords.add(0, lineData);
            }
        }
    }

    /**
     * Checks whether spacing may be applied on the next page. Only logs a warning for ANSI carriage controls on a conditional processing
     * Lnd record.
     * 
     * @return Always false.
     */
    private final boolean checkSpacingReprocess() {
        checkCcpAllowsSpacingDebug.entry();
        boolean result = false;
        // If we had an ANSI spacing mode that couldn't be processed on this page
        // report it.
        if (this.currentLndRecord.isCondProcActive()) if (this.ccTable == CcTable.ANSI_CC_TABLE) {
            checkCcpAllowsSpacingDebug.log(1, "!!! May have to reprocess spacing on next page !!!");
        }
        checkCcpAllowsSpacingDebug.exit();
        return result;
    }

    /**
     * Applies the carriage control settings embedded in the line data record to the current Lnd record, but only if the carriage control
     * should be processed before printing rules have been specified.
     * 
     * @param cc The carriage control specified for the current record.
     * @param lndCollection Reference to the list of all Lnd records in the current channel map.
     * @param record Current record number in this data file.
     */
    private final void applyCcBefore(Cc cc, LndRecordList lndCollection, int record) {
        processBeforeCcDebug.entry();
        // Check to see if this record has a carriage control which needs
        // to be processed before printing. If it does, apply the spacing
        // rules before printing.
        if (this.applySpacing) {
            if (cc.m_skipBefore == true) {
                int targetChannel = cc.m_beforeAmount;
                processBeforeCcDebug.log(5, record, "Skipping to channel " + targetChannel + " before printing");
                skipToChannel(targetChannel, lndCollection, record);
            } else {
                int numLinesToSpace = cc.m_beforeAmount;
                // Space before printing is to be done
                if (numLinesToSpace > 0) {
                    processBeforeCcDebug.log(5, record, "Spacing " + numLinesToSpace + " line(s) before printing");
                    spaceLines(numLinesToSpace, lndCollection, record);
                }
            }
        } else this.applySpacing = true;
        updateOffsets(false);
        processBeforeCcDebug.exit();
    }

    /**
     * Applies the carriage control settings embedded in the line data record to the current Lnd record, but only if the carriage control
     * should be processed AFTER printing rules have been specified.
     * 
     * @param cc The carriage control specified for the current record.
     * @param lndCollection Reference to the list of all Lnd records in the current channel map.
     * @param record Current record number in this data file.
     */
    private final void applyCcAfter(Cc cc, LndRecordList lndCollection, int record) {
        processAfterCcDebug.entry();
        if (cc.m_skipAfter == true) {
            int targetChannel = cc.m_afterAmount;
            processAfterCcDebug.log(5, record, "Skipping to channel " + targetChannel + " after printing");
            skipToChannel(targetChannel, lndCollection, record);
        } else {
            int numLinesToSpace = cc.m_afterAmount;
            // Space after printing is to be done
            if (numLinesToSpace > 0) {
                processAfterCcDebug.log(5, record, "Spacing " + numLinesToSpace + " line(s) after printing");
                spaceLines(numLinesToSpace, lndCollection, record);
            }
        }
        updateOffsets(true);
        processAfterCcDebug.exit();
    }

    /**
     * Initializes state variables and counters in preparation for line data processing, and sets up defaults for the first Lnd record to
     * be used on the first line data record.
     */
    private final void setupLineData() throws TransformException {
        lineDataSetupDebug.entry();
        this.lastChannel = -1;
        // Pick up the Lnd record saved for this page
        this.currentLndRecord = this.currentLnd;
        this.currentLndNumber = this.currentLndIndex;
        // If we don't have a Lnd object to use, pick up the first one of the
        // current channel map.
        if (this.currentLndRecord == null) {
            this.currentLndNumber = 1;
            // Make sure we pull from the current dat/fdf map...The map could have changed.
            this.currentLndRecord = pageState.getDatamap().getFieldRecord().getRecord(this.currentLndNumber);
        }
        setCurrentLnd(null, 1);
        // Reset local variables
        this.lineCount = 0;
        lineDataSetupDebug.log(5, "Line data setup complete.");
        lineDataSetupDebug.exit();
    }

    /**
     * Skips to a channel in a channel-based map (Executive format).
     * 
     * @param channel The channel type to which we should be skipping
     * @param lndCollection Reference to the collection of Lnd records which defines all proccessing rules.
     * @param record Current record number in this data file.
     */
    private final void skipToChannel(int channel, LndRecordList lndCollection, int record) {
        channelSkipDebug.entry();
        StringBuffer errorMessage = null;
        LndRecord startingLndRecord = this.currentLndRecord;
        // A skip to channel 1 as the very first line does not move the Lnd record. It ends the
        // page only if the page already holds items.
        if (this.lineCount == 0 && channel == 1) {
            if (this.pageDataSink.getCount() != 0) this.setPageBreak(true);
            channelSkipDebug.log(5, record, "Not skipping on first record");
        } else {
            // Dump a debug message about the new channel to skip to this record
            if (channelSkipDebug.isEnabled(9, record)) channelSkipDebug.log(9, record, "Skipping from channel " + this.currentLndRecord.getChannel() + " to channel " + channel);
            // Store the starting Lnd # so that we can dump all of them to the log
            // in one big message in the next section
            if (channelSkipDebug.isEnabled(9, record)) {
                errorMessage = new StringBuffer();
                errorMessage.append("Starting Lnd = ");
                errorMessage.append(this.currentLndNumber);
                errorMessage.append(", Lnd(s) skipped through:");
            }
            // Set this flag to indicate if the channel was found or not
            // and change it if we find it
            boolean channelFound = false;
            int lndCount = lndCollection.getRecordCount();
            // Visit each Lnd record at most once
            for (int i = 0; i < lndCount; i++) {
                if (this.currentLndRecord.isEndPageIfSkip()) this.setPageBreak(true);
                this.currentLndNumber = this.currentLndRecord.getSkippingLnd();
                this.currentLndRecord = lndCollection.getRecord(this.currentLndNumber);
                if (channelSkipDebug.isEnabled(9, record)) errorMessage.append(" " + this.currentLndNumber);
                if (this.currentLndRecord.getChannel() == channel) {
                    channelFound = true;
                    break;
                }
            }
            if (channelSkipDebug.isEnabled(9, record)) {
                if (this.pageBreak) errorMessage.append(" - Page Break");
                channelSkipDebug.log(9, record, errorMessage.toString());
            }
            // Fall back to spacing if the channel wasn't found
            if (channelFound == false) {
                ParserLogicHits.skipToMissingHit.track();
                if (channelSkipDebug.isEnabled(5, record)) channelSkipDebug.log(5, record, "Channel " + channel + " not found--" + "Defaulting to spacing Lnd #" + startingLndRecord.getSpacingLnd());
                // Issue a message for the first occurrences only and default to spacing
                // one line from the starting Lnd record.
                if (ParserLogicHits.skipToMissingHit.getCounter() <= 10)
                    AfpParserMessages.issueChannelNotDefined(pageState.getParser().getMessageHandler(), channel, record, pageState.getParser().getPagedefNameToUse(), pageState.getDatamap().getHeader().getName());
                this.currentLndNumber = startingLndRecord.getSpacingLnd();
                this.currentLndRecord = lndCollection.getRecord(this.currentLndNumber);
                // A page break raised while walking the failed skip is cancelled. Only the
                // fall-back space Lnd decides whether the page ends.
                this.setPageBreak(false);
                // If we default to an Lnd with an ending condition on it, flag
                // the end of page here.
                if (this.currentLndRecord.isEndPageIfSpace()) this.setPageBreak(true);
            }
        }
        channelSkipDebug.exit();
    }

    private final void spaceLines(int linesToSpace, LndRecordList lndCollection, int record) {
        lineSpaceDebug.entry();
        StringBuffer errorMessage = null;
        if (lineSpaceDebug.isEnabled(9, record)) lineSpaceDebug.log(9, record, "Spacing " + linesToSpace + " line(s)");
        if (lineSpaceDebug.isEnabled(9, record)) {
            errorMessage = new StringBuffer();
            errorMessage.append("Starting Lnd = ");
            errorMessage.append(this.currentLndNumber);
            errorMessage.append(", Lnd(s) spaced through: ");
        }
        // Ok, now space the right number of lines
        for (int i = 0; i < linesToSpace; i++) {
            // An end of page on space is ignored while nothing has been output or queued yet, so
            // leading spacing does not make an empty page.
            if (this.currentLndRecord.isEndPageIfSpace()) if (this.pageDataSink.getCount() == 0 && this.pendingRecords.size() == 0) lineSpaceDebug.log(5, record, "Not ending page on first record");
            else this.setPageBreak(true);
            this.currentLndNumber = this.currentLndRecord.getSpacingLnd();
            this.currentLndRecord = lndCollection.getRecord(this.currentLndNumber);
            if (lineSpaceDebug.isEnabled(9, record)) {
                errorMessage.append(this.currentLndNumber);
                errorMessage.append(" ");
                if (this.pageBreak) errorMessage.append("- Page Break! ");
            }
        }
        if (lineSpaceDebug.isEnabled(9, record)) lineSpaceDebug.log(9, record, errorMessage.toString());
        lineSpaceDebug.exit();
    }

    /**
     * The table is chosen from the first carriage control byte seen. ANSI is preferred when the
     * byte is valid in both tables, and is the fall-back when it is valid in neither.
     */
    private final void detectCcTable(int firstCcByte) {
        detectCcTableDebug.entry();
        Cc defaultAnsiCc = CcTable.ANSI_CC_TABLE.getDefaultCc();
        Cc ansiCc = CcTable.ANSI_CC_TABLE.getCc(firstCcByte);
        Cc defaultIbmCc = CcTable.IBM_CC_TABLE.getDefaultCc();
        Cc ibmCc = CcTable.IBM_CC_TABLE.getCc(firstCcByte);
        if (!ansiCc.equals(defaultAnsiCc)) {
            this.ccTable = CcTable.ANSI_CC_TABLE;
            if (detectCcTableDebug.isEnabled(5)) detectCcTableDebug.log(5, "Using Ansi CC table, matched Cc byte " + Translate.intToHexString(firstCcByte) + " to " + ansiCc.toString());
        } else if (!ibmCc.equals(defaultIbmCc)) {
            this.ccTable = CcTable.IBM_CC_TABLE;
            if (detectCcTableDebug.isEnabled(5)) detectCcTableDebug.log(5, "Using Ibm/Machine CC table, matched Cc byte " + Translate.intToHexString(firstCcByte) + " to " + ibmCc.toString());
        } else // Neither table maps the byte to anything other than its default Cc.
        {
            ParserLogicHits.ccMismatchHit.track();
            // Defaulting to ANSI when we can't determine the CC type.
            this.ccTable = CcTable.ANSI_CC_TABLE;
            if (detectCcTableDebug.isEnabled(1)) detectCcTableDebug.log(1, "Cc value " + Translate.intToHexString(firstCcByte) + " could not be matched to a valid Ansi or Ibm Cc. Using Ansi " + " Cc table as a default.");
        }
        detectCcTableDebug.exit();
    }

    /**
     * Returns the carriage control table to use for this incoming AFP stream.
     * 
     * @return The carriage control table.
     */
    public CcTable getCcTable() {
        return this.ccTable;
    }

    private final boolean detectChannelChange() {
        boolean channelChange = false;
        // The first call after setup only records the subpage and never reports a change.
        if (this.lastChannel == -1) this.lastChannel = this.currentLndRecord.getSubpageId();
        else if (this.currentLndRecord.getSubpageId() != this.lastChannel) {
            channelChange = true;
            this.lastChannel = this.currentLndRecord.getSubpageId();
        }
        return channelChange;
    }

    private final void flushRecords() {
        flushSubpageToPageDebug.entry();
        int record = 0;
        if (flushSubpageToPageDebug.isEnabled(5, record)) flushSubpageToPageDebug.log(5, record, this.pendingRecords.isEmpty() ? "No items to flush." : "Flushing " + this.pendingRecords.size() + " items.");
        // Copies are taken before pendingRecords is cleared. This is the only place history is
        // filled.
        if (this.processCopies && this.flushEnabled) copyLineDataRecords();
        // A flush ends the subpage, so end of subpage map switches are allowed again.
        this.switchedMapsAtSubpage = false;
        if (this.pendingRecords.isEmpty() == false) {
            // Pop all new records and move them up to the subpage or page level
            this.pageDataSink.addAllItems(this.pendingRecords);
            this.pendingRecords.clear();
        }
        flushSubpageToPageDebug.exit();
    }

    public void endPage() {
        endPageDebug.entry();
        flushRecords();
        endPageDebug.exit();
    }

    public void addRecord(DrawItem drawItem) {
        this.pendingRecords.add(drawItem);
    }

    public ByteDataRecord getChannelMap() {
        return pageState.getDatamap().getNameRecord();
    }

    /**
     * Tests to see if this parser object applies carriage controls.
     * 
     * @return True if carriage controls are enabled.
     */
    public boolean isCcEnabled() {
        return this.ccEnabled;
    }

    /**
     * Enables/disables processing of all incoming line data records.
     * 
     * @param isEnabled Set true to enable processing, false to disable it.
     */
    public void setProcessingEnabled(boolean isEnabled) {
        this.processingEnabled = isEnabled;
    }

    /**
     * Tests to determine if all processing of the incoming line data records is enabled (true).
     * 
     * @return True if all incoming line data records are being processed.
     */
    public boolean isProcessingEnabled() {
        return this.processingEnabled;
    }

    /**
     * Returns the line data offset shift value.
     * 
     * @return The line data offset shift value.
     */
    public int getLineDataOffsetShift() {
        return this.lineDataOffsetShift;
    }

    /**
     * Returns true if a trace table should be used.
     * 
     * @return Trace flag setting.
     */
    public boolean isTraceEnabled() {
        return this.traceEnabled;
    }

    /**
     * Returns the Cc object associated with the given Cc byte value. The carriage control table is detected from the first byte seen.
     * 
     * @param ccByte A valid CC byte.
     * @return A Cc object describing the Cc byte specified.
     */
    public Cc getCc(int ccByte) {
        // The first byte seen fixes the table for the whole stream. Later bytes never change it.
        if (this.ccTable == null) detectCcTable(ccByte);
        return this.ccTable.getCc(ccByte);
    }

    /**
     * Returns the default CC object
     * 
     * @return The default Cc object of the ANSI table.
     */
    public Cc getDefaultCc() {
        return CcTable.ANSI_CC_TABLE.getDefaultCc();
    }

    /**
     * Reports only the reprocess queue, not pendingRecords or unread history.
     */
    public boolean hasPendingRecords() {
        boolean result = false;
        if (this.reprocessRecords.size() > 0) result = true;
        return result;
    }

    private class AnyChangeState {

        private byte[] data;

        private int offset;

        private int length;

        private AnyChangeState(byte[] line, int columnOffset, int length) {
            this.data = line;
            this.offset = columnOffset;
            this.length = length;
        }
    }

    /**
     * Updates the subpage line and line offset from the current Lnd record.
     * 
     * @param afterPrinting True if called after the record was printed; a relative offset then becomes the new running offset.
     */
    private final void updateOffsets(boolean afterPrinting) {
        if (this.currentLndRecord.isGenInline()) {
            this.subpageLine = this.currentLndRecord.getInlinePos();
        }
        if (this.currentLndRecord.isGenBaseline()) {
            if (this.currentLndRecord.isRelativeBaseline()) {
                this.lineOffset = this.runningOffset + this.currentLndRecord.getBaselinePos();
                if (afterPrinting) {
                    this.runningOffset = this.lineOffset;
                }
            } else {
                this.lineOffset = this.currentLndRecord.getBaselinePos();
                this.runningOffset = this.lineOffset;
            }
        }
    }

    public void applyOverlayDefaults(IncludePageOverlay overlay) {
        // -1 marks a position that was not given. The current Lnd position is used instead, and
        // only when an Lnd record has been set.
        if (overlay.getX() == -1 && this.currentLndRecord != null) {
            overlay.setX(this.currentLndRecord.getInlinePos());
        }
        if (overlay.getY() == -1 && this.currentLndRecord != null) {
            overlay.setY(this.currentLndRecord.getBaselinePos());
        }
    }

    public void applySegmentDefaults(IncludePageSegment segment) {
        if (segment.getX2() == -1 && this.currentLndRecord != null) {
            segment.setX(this.currentLndRecord.getInlinePos());
        }
        if (segment.getY2() == -1 && this.currentLndRecord != null) {
            segment.setY(this.currentLndRecord.getBaselinePos());
        }
    }
}
