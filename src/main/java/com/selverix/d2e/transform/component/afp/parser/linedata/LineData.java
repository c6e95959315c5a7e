package com.selverix.d2e.transform.component.afp.parser.linedata;

import com.selverix.d2e.fonts.opentype.OpenTypeMfctXifFont;
import com.selverix.d2e.fonts.opentype.OpenTypeXifFont;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.xif.XifBarcodeElement;
import com.selverix.d2e.transform.common.xif.XifCommentElement;
import com.selverix.d2e.transform.common.xif.XifLineDataElement;
import com.selverix.d2e.transform.common.xif.XifLineDataRecord;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.common.xif.barcode.XifAustrPost;
import com.selverix.d2e.transform.common.xif.barcode.XifBarcodeAttributeBase;
import com.selverix.d2e.transform.common.xif.barcode.XifDataMatrix;
import com.selverix.d2e.transform.common.xif.barcode.XifLinear;
import com.selverix.d2e.transform.common.xif.barcode.XifMaxiCode;
import com.selverix.d2e.transform.common.xif.barcode.XifPdf417;
import com.selverix.d2e.transform.common.xif.barcode.XifQrCode;
import com.selverix.d2e.transform.common.xif.font.XifFont;
import com.selverix.d2e.transform.component.afp.common.AfpColor;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.font.AfpXifFont;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.common.triplet.BarcodeSymbolsTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.MappingOption;
import com.selverix.d2e.transform.component.afp.common.triplet.MediumColorTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.ObjectAreaPositionTriplet;
import com.selverix.d2e.transform.component.afp.parser.formdef.MediumSupplierMap;
import com.selverix.d2e.transform.component.afp.parser.CommentDecoder;
import com.selverix.d2e.transform.component.afp.parser.LineDataHandler;
import com.selverix.d2e.transform.component.afp.parser.PageState;
import com.selverix.d2e.transform.component.afp.parser.ScratchBuffers;
import com.selverix.d2e.transform.component.afp.parser.pagedata.DrawItem;
import com.selverix.d2e.transform.component.afp.parser.pagedef.ByteDataRecord;
import com.selverix.d2e.transform.component.afp.parser.pagedef.LndRecord;
import com.selverix.d2e.transform.component.afp.parser.pagedef.LndRecordList;
import com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParm;
import com.selverix.d2e.transform.component.afp.parser.parm.LineDataRecordingParm;
import com.selverix.d2e.transform.component.afp.parser.parm.LinearBarcodesParm;
import com.selverix.d2e.transform.component.afp.parser.resource.OverlayResource;
import com.selverix.d2e.transform.component.afp.parser.resource.PagesegResource;
import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;
import com.selverix.framework.util.carriageControl.Cc;
import com.selverix.framework.util.carriageControl.CcException;

import java.awt.Point;
import java.util.ArrayList;

/**
 * This class is a wrapper for a Line Data Record, a Cc byte or table reference 
 * and any associated Lnd records if the reference exists. It converts these
 * records into XifElements.
 */
public class LineData implements DrawItem, Cloneable
{
    private static final DebugContext classDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.linedata.b");
    private static final DebugContext detectCcTableDebug = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.linedata.LineData.detectCcTable");
    private static final DebugContext convertToXifDebug = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.linedata.LineData.convertToXif");
    private static final DebugContext getXifFontDebug = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.linedata.LineData.getXifFont");
    private static final DebugContext getXifPrintDirectionDebug = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.linedata.LineData.getXifPrintDirection");
    private static final DebugContext getDataToPrintDebug = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.linedata.LineData.getDataToPrint");
    private static final DebugContext includeOverlayDebug = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.linedata.LineData.includeOverlay");
    private static final DebugContext includePagesegDebug = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.linedata.LineData.includePageseg");
    private static final DebugContext getLndDataDebug = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.linedata.LineData.getLndData");
    private static final DebugContext recordSuppressedDebug = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.linedata.LineData.recordSuppressedLineData");
    private static final DebugContext updateCurrentPosDebug = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.linedata.LineData.updateCurrentPos");
    private static final DebugContext processXifDebug = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.linedata.LineData.processXifLineDataElements");
    private static final DebugContext finalizeRecordDebug = Debug.getDC(
    		"com.selverix.d2e.transform.component.afp.parser.linedata.LineData.finalizeXifLineDataRecord");
    private static final DebugContext resolveRecordDebug = Debug.getDC(
    		"com.selverix.d2e.transform.component.afp.parser.linedata.LineData.resolveXifLineDataRecord");
    private static final DebugContext createTokenDebug = Debug.getDC(
    		"com.selverix.d2e.transform.component.afp.parser.linedata.LineData.createToken");

    private static final ByteArrayRange emptyRange = new ByteArrayRange(new byte[0], 0, 0);
    private static final String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    // The table reference or Cc byte, depending on the mode
    private boolean hasCcByte;
    private Cc carriageControl;
    private int ccByte;
    private int offsetShift;

    private boolean hasTrcFont;
    private int trcFontIndex = 0;

    // Lnd record handling
    private LndRecord lnd;
    private int lndIndex;
    private LndRecordList lndTable;

    /*
     * This member holds the "pure" line data record. It excludes the Cc
     * and any Trc byte. It's just the bytes that need to be printed.
     */
    private byte[] recordData;

    // Used to signal that there is valid text data for the line data object
    private boolean hasData = true;

    // Shift-out/shift-in controller for the current printer mode
    private AfpShiftOutShiftInController printerMode;

    // Current position at which the conversion starts
    private int currentX;
    private int currentY;

    // Final position of the record after it has been drawn.
    private int finalX;
    private int finalY;
    private int finalYIncrement;

    // Scratch objects reused during conversion, also handed on when loading fonts and resources.
    private ScratchBuffers parseContext = null;
    private CommentDecoder commentTranslator;

    /**
     * Reads the carriage control, the optional Trc byte and the printable bytes out of one record.
     * The printable bytes start after those prefix bytes, less the handler's offset shift.
     */
    public LineData(AfpRecord record, LineDataHandler handler)
    {
        DebugContext debug = classDebug;
        debug.entry();

        int level = record.getCurrentLevel();
        int offset = 0;

        this.hasCcByte = handler.isCcEnabled();
        this.offsetShift = handler.getLineDataOffsetShift();

        this.hasTrcFont = handler.isTraceEnabled();

        commentTranslator = 
        	handler.getPageState().getParser().getAfpCommentTranslator();

        // Get the Cc byte
        if (this.hasCcByte) {
            this.ccByte = record.getRecordType();
            // With Cc enabled the record type byte is the Cc byte and takes one byte of the
            // prefix.
            this.carriageControl = handler.getCc(this.ccByte);
            offset++;
            if (debug.isEnabled(9, level)) {
                debug.log(9, level, "Using Cc byte " + Translate.intToHexString(this.ccByte) + ", " + this.carriageControl.toString());
            }
        } // Use a default, either previous or new Cc
        else {
            // Only the first record seen while processing is enabled gets a fresh Cc. The flag is
            // then cleared, so every later Cc-less record takes the handler's default Cc.
            if (handler.isProcessingEnabled()) {
                try {
                    this.carriageControl = new Cc(false, 0, true, false, 0);
                }
                catch (CcException e) {
                    // A failed Cc construction is only logged. carriageControl then stays null,
                    // and the toString call in the debug log below would fail.
                    debug.log(9, e.getMessage());
                }
                handler.setProcessingEnabled(false);
            }
            else {
                this.carriageControl = handler.getDefaultCc();
            }
            if (debug.isEnabled(9, level)) {
            	debug.log(9, level, "Not using a Cc byte, using default Cc instead: " + this.carriageControl.toString());
            }
        }

        // Get the Trc field if it's needed
        if (this.hasTrcFont) {
        	// A character found in the alphabet maps to its position plus one, so 'A' gives 1 and
        	// 'C' gives 3. A result of 0 means not found, and then the index is taken from byte 1
        	// of the record.
        	int fontIndex = alphabet.indexOf(
        			Translate.bytesToChars(Translate.E2A, new byte[]{(byte)record.getUByte(1)})[0]) + 1;
        	if (fontIndex >= 1) {
        		this.trcFontIndex = fontIndex;
        	}
        	else {
        		this.trcFontIndex = record.getUByte(1);
        	}
            // The Trc byte takes one more prefix byte, whichever way the index was found.
            offset++;
        }

        // Try and get the data if it should be there
        offset = offset - this.offsetShift;
        if (offset < 0) {
            offset = 0;
            debug.log(1, level, "Invalid data offset shift!");
        }

        int len = record.getTrimmedLength(offset);
        // The trimmed length is measured from the record start, so a value not past the offset
        // means only prefix bytes remain. recordData then stays null and hasData is false.
        if (len <= offset) {
            this.hasData = false;
            if (debug.isEnabled(5, level)) {
                debug.log(5, level, "Line data record with no data created, just Cc: " + this.carriageControl);
            }
        }
        else {
            // Copies bytes offset to len. For len 12 and offset 2 that is 10 bytes.
            this.recordData = record.getByteArray(offset, len - offset);
            this.hasData = true;
            if (debug.isEnabled(9, level)) {
                debug.log(9, level, "LineData record (" + len + " bytes) created, Text=\"" +
                          Translate.bytesToString(Translate.E2A, this.recordData) + "\"");
            }
        }

        debug.exit();
    }

    /**
     * Sets the Lnd that starts the chain walked by convertToXif, and the table that reuse indexes
     * are looked up in. It must be called before convertToXif.
     */
    public void setLndState(LndRecord lnd, int lndIndex, LndRecordList lndTable)
    {
        this.lnd = lnd;
        this.lndIndex = lndIndex;
        this.lndTable = lndTable;
    }

    public boolean hasData()
    {
        return this.hasData;
    }

    public byte[] getRecordData()
    {
        return this.recordData;
    }

    /**
     * Converts the record into text, barcode and include elements on the page. It follows the Lnd
     * reuse chain from the Lnd set by setLndState, then stores the final position in the page
     * state.
     */
    public void convertToXif(XifPage page, PageState pageState, ScratchBuffers buffer, 
    		ResourceRecord currentRes, ResourceVersionProvider afpResCtx)
    {
        DebugContext debug = LineData.convertToXifDebug;
        debug.entry();
        int level = 0;
        
        // Kept for the font and resource loading done by helpers during this call.
        this.parseContext = buffer;

        // Get some defaults and scratch values
        XifFont printFont = null;
        int xPos = this.currentX;
        int yPos = this.currentY;
        ModifiableInt scratchInt = buffer.getIntA();
        ModifiableInt suppressText = buffer.getIntB();
        XifTextPrintDirection lastPrintDirection = null;

        // Set up the mode controller instance
        this.printerMode = AfpShiftOutShiftInController.forMode(pageState.getParameters()
                                              .getPrinterOptions().getPrinterMode());

        if (debug.isEnabled(5, level)) {
            debug.log(5, level, "Converting line data to XifText for XifPage #" + page.getFilePageNumber());
            debug.log(9, level, "Entire record text=" + (this.recordData == null ? "null" : "<" + Translate.bytesToString(Translate.E2A, this.recordData) + ">, length=" + this.recordData.length));
        }

        // Create the container for all line data resolved from the lnd record
        XifLineDataRecord r = null;
        // Null when line data extraction is off or the page is full. All later token work is
        // skipped on null.
        r = createLineDataRecord(pageState.getParameters(), page);
        // Work on a copy of the input coordinate system, since the print
        // direction of each Lnd rotates it.
        CoordSys lndSys = (CoordSys) pageState.getCoordSys().clone();

        int pageOrientation = lndSys.getRotation();
        LndRecord lnd = this.lnd;
        int lndIndex = this.lndIndex;

        boolean done = false;
        int indentCount = 0;
        // Inline advance accumulated while the printer mode controller is active
        int incAmt = 0;
        int kerning = 0;

        // Walk the chain of Lnd records reused for this line
        while (done == false || indentCount == 0) {
        	indentCount++;

            boolean useFixedData = false;
            suppressText.m_i = 0;
            boolean hasAdHoc = false;
            String actualText = null;

            if (lnd.getResourceTriplet() != null) {
                hasAdHoc = lnd.getResourceTriplet().needsOverrideObjectName();
            }

            ByteArrayRange datatoPrint;
            // While the shift-out/shift-in controller holds buffered bytes, they are printed in
            // place of this Lnd's own range. useFixedData then stays false.
            if (this.printerMode.hasBufferedData()) {
            	datatoPrint = printerMode.getBufferedData();
            }
            else {
            	datatoPrint = getRangeToPrint(this.carriageControl, lnd, this.recordData, pageState, page, 
            			afpResCtx, suppressText);
                useFixedData = lnd.isUseFixedData();
            }

            printFont = getLndFont(lnd, pageState, afpResCtx);

            // If no font was set or defaulted, and the table does not contain barcodes, we cannot write text.
            MediumColorTriplet mct = lnd.getPositionTriplet();
            BarcodeSymbolsTriplet bcoca = lnd.getRecordTriplet();
            // Stops without a font unless a barcode triplet is present. This return skips
            // finalizeRecord and leaves the page state's last known position unchanged.
            if ((printFont == null) && (mct == null)) {
                debug.log(1, level, "No font, can't create XifTextElement");
                return;
            }

            // Get the current text orientation
            XifTextPrintDirection currentPrintDirection = resolvePrintDirection(lnd, lndSys, pageOrientation);
            // An Lnd with its own inline position overrides the running x. If the direction flips
            // from right-to-left to left-to-right, x is mirrored across the input page width
            // instead, so a page 1000 wide turns x=200 into 800.
            if (lnd.isGenInline() == true) {
            	xPos = lnd.getInlinePos();
            }
            else if ((lastPrintDirection != null) &&
            ((lastPrintDirection.equals(XifTextPrintDirection.RIGHT_TO_LEFT) == true) &&
            (currentPrintDirection.equals(XifTextPrintDirection.LEFT_TO_RIGHT) == true))) {
            	xPos = lndSys.getInputPageWidth() - xPos;
            }

            // The same rule holds for the baseline, mirrored across the page height when the
            // direction changes from bottom-to-top to top-to-bottom.
            if (lnd.isGenBaseline() == true) {
            	yPos = lnd.getBaselinePos();
            }
            else  if ((lastPrintDirection != null) &&
            ((lastPrintDirection.equals(XifTextPrintDirection.BOTTOM_TO_TOP) == true) &&
            (currentPrintDirection.equals(XifTextPrintDirection.TOP_TO_BOTTOM) == true))) {
            	yPos = lndSys.getInputPageHeight() - yPos;
            }
            lastPrintDirection = currentPrintDirection;
            // Get the print color
            AfpColor color = lnd.getColor();

            // Convert the position into generation coordinates
            Point xifPoint = lndSys.convert(xPos, yPos);

            // If this flag is set, the baseline position is from the
            // most recently known position.
            if (lnd.isRelativeBaseline() == true) {
                xifPoint.y = xifPoint.y + pageState.getLastKnownPosition().y;
            }
            // Inline advance from earlier segments of an active shift-out/shift-in run moves this
            // point along the current direction.
            if ((incAmt != 0) && printerMode.isActive()) {
            	lndSys.incrementInline(xifPoint, incAmt);
            }
            
            // Debug
            if (debug.isEnabled(5, level)) {
                if (debug.isEnabled(9, level)) {
                    debug.log(9, level, "  Cc=" + this.carriageControl.toString());
                    debug.log(9, level, "  Lnd=" + lnd.toString());
                }
                debug.log(5, level, "  LndIndex=" + lndIndex + ", (x, y)=(" + xPos + ", " + yPos + "), font=\"" + printFont.getName() + "\"");
                debug.log(5, level, "  LineData text=" + (datatoPrint == null ? "null" : "<" + Translate.bytesToString(Translate.E2A, datatoPrint.m_data, datatoPrint.m_offset, datatoPrint.m_length) + ">, length=" + datatoPrint.m_length));
                debug.log(9, level, "Current Xif point (x, y) = (" + xifPoint.x + ", " + xifPoint.y + ")");
            }

            // Once any Lnd in the chain prints fixed data, r stays null for the rest of the walk.
            // Nothing further is tokenized and finalizeRecord does nothing.
            if (useFixedData == true) {
            	r = null;
            }

            // Create the Xif element from the font character factory.
            ArrayList elementList = null;
            if (datatoPrint != null) {
                // A barcode is drawn only when the text is not suppressed and not ad hoc.
                // Otherwise the bytes fall through to text rendering with the font.
                if ((mct != null) && (suppressText.m_i == 0) && (hasAdHoc == false)) {
                	XifBarcodeElement barcodeElement = createBarcodeElement(
                            lnd, mct, datatoPrint, xifPoint, currentPrintDirection, printFont, pageState, 
                            lndSys, afpResCtx, bcoca);

                    if (barcodeElement != null) {
                        page.addBarcode(barcodeElement);
                    }
                }
                else if (printFont instanceof AfpXifFont) {
                    AfpXifFont afpFont = (AfpXifFont) printFont;
                    // Inter-character adjustment is always 0 here.
                    kerning = 0;
                    int spaceInc = afpFont.getSpaceCharWidth();
                    scratchInt.m_i = 0;

                    AfpXifFont.FontCreationContext fontCreationBuffer = buffer.getFontBuffer();
                    fontCreationBuffer.page = page;
                    fontCreationBuffer.session = pageState.getMfctSession2();
                    fontCreationBuffer.colorSource = color;
                    fontCreationBuffer.colorTableName = "DEFAULT";
                    fontCreationBuffer.data = datatoPrint.m_data;
                    fontCreationBuffer.dataOffset = datatoPrint.m_offset;
                    fontCreationBuffer.dataLength = datatoPrint.m_length;
                    fontCreationBuffer.referencePoint = xifPoint;
                    fontCreationBuffer.printDirection = currentPrintDirection;
                    fontCreationBuffer.interCharacterAdjust = kerning;
                    fontCreationBuffer.spaceCharacterIncrement = spaceInc;
                    fontCreationBuffer.resultWidth = scratchInt;
                    fontCreationBuffer.textRun = buffer;
                    if (pageState.getParameters().getPreserveInvisibleText() == true) {
                        fontCreationBuffer.forceSpaceBreaks = true;
                    }
                    if (pageState.getParameters().getSuppressOneDotSpaceCharacters() == true) {
                    	fontCreationBuffer.skipEmptyRaster = true;
                    }

                    elementList = afpFont.createXifTextElements(fontCreationBuffer);
                    // The font buffer belongs to the reused ScratchBuffers. Dropping the page
                    // reference keeps the buffer from holding the page after this call.
                    fontCreationBuffer.page = null; // DO NOT REMOVE!
                    // With an ad hoc triplet the rendered text is not drawn. It becomes the
                    // resource name that applyIncludes loads.
                    if ((hasAdHoc == true) && (elementList != null) && (elementList.size() > 0)) {
                    	actualText = ((XifTextElement)elementList.get(0)).getText();
                    }
                    else if (suppressText.m_i == 0) {
                        page.addListOfElements(elementList);
                        // Visible text adds its width to incAmt, which later moves x or the next
                        // segment.
                        incAmt += scratchInt.m_i;
                    }
                    else {
                    	// Suppressed text is not drawn, but x still advances by its width
                    	// (converted back to input units), so later Lnds keep their place.
                    	xPos += lndSys.getInverseTranslation().convert(scratchInt.m_i);
                    }
                }
                else if (printFont instanceof OpenTypeXifFont) {
                    OpenTypeXifFont openTypeFont = (OpenTypeXifFont) printFont;

                    try {
                        byte[] bytes = new byte[datatoPrint.m_length];
                        datatoPrint.arraycopyInto(bytes);
                        // OpenType fonts read the bytes as UTF-16BE, two bytes per character.
                        String text = new String(datatoPrint.m_data, datatoPrint.m_offset, datatoPrint.m_length, "UTF-16BE");
                        scratchInt.m_i = 0;
                        XifTextElement[] elements = openTypeFont.createXifTextElements(text, bytes,
                                                                      xifPoint.x, xifPoint.y,
                                                                      currentPrintDirection, scratchInt, null,
                                                                      MfctColor.BLACK, kerning, null, null);
                        if ((hasAdHoc == true) && (elements != null) && (elements.length > 0)) {
                        	actualText = elements[0].getText();
                        }
                        else if (suppressText.m_i == 0) {
	                        page.addArrayOfElements(elements);
	                        incAmt += scratchInt.m_i;
	                    }
	                    else {
	                    	xPos += lndSys.getInverseTranslation().convert(scratchInt.m_i);
	                    }
                    }
                    catch (Exception e) {
                        debug.exception(e);
                    }
                }
            }

            // Position before this segment's advance; includes are placed relative to it.
            int currentXpos = xPos;
            int currentYpos = yPos;

            if ((suppressText.m_i == 0) && (hasAdHoc == false)) {
               addElementsToRecord(r, elementList);
            }
            if (elementList != null) {
                elementList.clear(); // DO NOT REMOVE!!!
            }
            // Outside shift-out/shift-in mode, the advance goes straight into x. During a run it
            // is kept in incAmt and applied to the next point instead.
            if ((printerMode.isActive() == false) && (incAmt != 0)) {
                xPos += lndSys.getInverseTranslation().convert(incAmt);
            }
            // Includes and the step to the next Lnd wait until the controller has finished a line.
            // Until then the same Lnd repeats with buffered data.
            if ((printerMode.isActive() == false) || printerMode.isLineComplete()) {
            	incAmt = 0;
            	printerMode.reset();
                if (lnd.isResObjIncluded()) {
                	applyIncludes(lnd, page, pageState, currentXpos, currentYpos, afpResCtx, actualText, lndSys);
                }
                if (lnd.isReuseRecord() == true) {
                    int reuseLndIndex = lnd.getReusingLnd();
                    LndRecord nextLndRec = this.lndTable.getRecord(reuseLndIndex);
                    // Make sure for safety's sake that the reuseLnd & the current lnd record index
                    // are not the same, otherwise we have infinite loop!
                    if (nextLndRec != lnd) {
                        lnd = nextLndRec;
                        lndIndex = reuseLndIndex;
                    }
                    else {
                        debug.log(1, level, "Bad Lnd chain!");
                        break;
                    }
                }
                else {
                    done = true;
                }
            }
           // Caps the walk at 501 steps, so a cyclic reuse chain cannot loop forever.
           if (indentCount > 500) {
                done = true;
                debug.log(1, level, "Breaking loop!");
            }
        }
        finalizeRecord(r, printFont, pageState);
        // The final position set by setFinalPosition is converted with the last Lnd's rotation and
        // becomes the page's last known position.
        pageState.setLastKnownPosition(lndSys.convert(finalX, finalY));
        pageState.setPositionUpdates(finalYIncrement);
        debug.exit();
    }

    /**
     * Wraps each text element as a token that carries its source column, its length in original
     * bytes and the record's line number. Nothing happens when r is null or the list is empty.
     */
    private final void addElementsToRecord(XifLineDataRecord r, ArrayList elementList)
    {
    	DebugContext debug = LineData.processXifDebug;
    	 
    	if ((r != null) && (elementList != null) && (elementList.size() != 0)) {
	        // Add all created Xif elements to the record token array.
    		for (int i = 0; i < elementList.size(); i++) {
		   		XifTextElement textelm = (XifTextElement) elementList.get(i);
		    	XifLineDataElement ldelm = new XifLineDataElement();
				ldelm.setXifTextElement(textelm);
				ldelm.setColumnNumber(textelm.getSourceRecordOffset());
				ldelm.setLineNumber(r.getLineNumber());
				ldelm.setSuspectedUnicodeText(textelm.getText());
				// An element with no original bytes counts as length 0, so it covers no columns in
				// finalizeRecord.
				ldelm.setLength(textelm.getOriginalText() == null
				        ? 0
				        : textelm.getOriginalText().length);
				r.addToken(ldelm);	
				if (debug.isEnabled(9)) {
	        	    debug.log(9, "Adding LdElement: " + ldelm.toString());
	            }
	    	}
    	}
    }

    /**
     * Converts the bytes of the record that lie before, between or after the
     * existing tokens into tokens of their own.<br><br>
     * 
     * Assumes that the tokens are already in column-number-sorted order.
     * @param r the line data record to finalize
     * @param basicPrintFont the font used to translate bytes until a token
     * supplies its own font
     * @param pageState the PageState object describing the state of the page 
     * that is being created
     */
    private final void finalizeRecord(XifLineDataRecord r, 
    		XifFont basicPrintFont, PageState pageState)
    {
    	DebugContext debug = LineData.finalizeRecordDebug;
    	int idx = 0;

		if (r != null) {

			XifFont useFont = basicPrintFont;
			int cursor = 0;

			MfctSession session = pageState.getMfctSession2();

			// Indexes over the tokens and gets the data that comes before
			// them (but after their previous neighbor).
			XifLineDataElement[] tokens = r.getTokenArray();
			// Example: in a 10-byte record with one token at column 3 and length 2, this adds a
			// gap token for columns 0 to 2, and the tail step adds columns 5 to 9.
			for (int i = 0; i < tokens.length; i++) {
				XifLineDataElement currentToken = tokens[i];

                if (currentToken.getXifTextElement() != null) {
                	// Gap bytes are decoded with the font of the token that follows them. The font
                	// passed in is used only until the first token.
                	useFont = currentToken.getXifTextElement().getFont().getXifFont();
                }
				
				// If its there, get the data between the cursor
				// and the starting index of the token
				int tokenStart = currentToken.getColumnNumber();
				if (cursor < tokenStart) {

					// Get the length and as long as it's legit, get the
					// bytes into a new byte array.
					int length = tokenStart - cursor;
					if (length > 0) {
						byte[] data = new byte[length];
						System.arraycopy(this.recordData, cursor, data, 0, length);
						XifLineDataElement token = createToken(data, cursor, length, useFont, session);			
						// New gap tokens are added to r, but this loop only walks the array taken
						// before it started.
						r.addToken(token);
					}
				}

				// Advance the cursor to the end of the token
				boolean noOverlaps = true;
				int tokenEnd = currentToken.getColumnNumber() + currentToken.getLength();
				for (int j = i + 1; j < tokens.length; j++) {
					XifLineDataElement neighborToken = tokens[j];
					int neighborEnd = neighborToken.getColumnNumber() + neighborToken.getLength();
					// A later token that reaches past this one sets the cursor to this token's
					// end. The next gap then starts there.
					if (neighborEnd > tokenEnd) {
						cursor = tokenEnd;
						noOverlaps = false;
						break;
					}
					else if (neighborEnd > tokenEnd) {
						tokenEnd = neighborEnd;
					}
				}
				if (noOverlaps == true) {
					cursor = tokenEnd;
				}
			}

			// Get last data overall, if any, and tokenize it
			// as long as there is the chance that it exists.
			XifLineDataElement lastToken = (tokens.length > 0 ? tokens[tokens.length - 1] : null);
			idx = 0;
			if (lastToken != null) {
				idx = lastToken.getColumnNumber() + lastToken.getLength();
			}
			// A record with no tokens becomes a single token covering all of recordData. Otherwise
			// only bytes after the last token's end are added.
			if ((this.recordData != null) && (r.getTokenCount() == 0 || idx < this.recordData.length)) {

				// Get the length and get the bytes into a new byte array.
				int length = this.recordData.length - idx;
				byte[] data = new byte[length];
				System.arraycopy(this.recordData, idx, data, 0, length);
				XifLineDataElement token = this.createToken(data, idx, length, useFont, session);
				r.addToken(token);
			}

		}

		if (debug.isEnabled(9) && (r != null)) {
			XifLineDataElement[] t = r.getTokenArray();
			debug.log(9, "Finalized record has " + r.getTokenCount() + " tokens.");
			for (int i = 0; i < t.length; i++) {
				debug.log(9, " >> " + t[i].toString());
			}
		}
	}
    
    /**
     * The token's line number is the Lnd index from setLndState, not the index reached while
     * walking the chain.
     */
    private final XifLineDataElement createToken(byte[] data, int offset, int length,
    		XifFont actualFont, MfctSession session)
    {
    	DebugContext debug = LineData.createTokenDebug;

    	XifLineDataElement token = new XifLineDataElement();

    	token.setLineNumber(this.lndIndex);
    	token.setDataBytes(data);
    	token.setLength(length);
    	token.setColumnNumber(offset);

    	String suspectedText = null;
    	if (actualFont != null) {

    		// Non-AFP fonts decode the bytes as UTF-16. A failed decode leaves the text null.
    		if (actualFont instanceof AfpXifFont) {
    			AfpXifFont axf = (AfpXifFont) actualFont;
    			suspectedText = axf.translateBytes(session, data);
    		}
    		else {
    			debug.log(1, "Opentype fonts not supported for line data records!");
    			try {
    				suspectedText = new String(data, "UTF-16BE");
    			}
    			catch (Exception e) {
    				debug.exception(e);
    			}
    		}
    	}

    	token.setSuspectedUnicodeText(suspectedText);

    	return token;
    }

    /**
     * This method is used to create a XifBarcodeElement encapsulating the barcode creation process.
     * @param lnd the current Lnd record
     * @param mct Contains the barcode type and other information needed to create the element
     * @param bytes The range of bytes to print as a barcode 
     * @param xifPoint Where to position the barcode
     * @param currentPrintDirection
     * @param currentFont the font used to translate the barcode data and for the HRI
     * @param pageState
     * @param lndSys Needed to retrieve the dpi and rotation of the page
     * @param afpResCtx the resource context used to load fonts
     * @param bcocaTriplet symbol specific information
     * @return the barcode element, or null if none could be created
     */
    private final XifBarcodeElement createBarcodeElement(LndRecord lnd, MediumColorTriplet mct, ByteArrayRange bytes, Point xifPoint,
                                                         XifTextPrintDirection currentPrintDirection, XifFont currentFont,
                                                         PageState pageState, CoordSys lndSys, ResourceVersionProvider afpResCtx,
                                                         BarcodeSymbolsTriplet bcocaTriplet)
    {
        // Builds barcode attributes from the raw barcode type. Types 28 to 32 have their own
        // branches and every other value is built as a linear barcode. Any exception is logged and
        // null is returned.
        DebugContext debug = LineData.convertToXifDebug;
        debug.entry();
        debug.log(5, "Converting Bcoca to XifPage...");

        XifBarcodeAttributeBase barcodeAttributes = null;
        MfctSession session = pageState.getMfctSession2();
        XifBarcodeElement barcodeElement = null;
        
        LinearBarcodesParm p = pageState.getParser().getParameters().getBcocaOptions().getLinearBarcodes();
        try {

            // Page rotation in quarter turns becomes degrees, so rotation 3 gives 270.
            int degrees = lndSys.getRotation() * 90;
            int barcodeType = mct.getRawByte7();
            switch (barcodeType) {
                case 28: {
                    double offset = 0.0;
                    // 0xFFFF means no page offset. Otherwise the offset is divided by the input
                    // dpi, so 600 at 300 dpi gives 2.0.
                    if (mct.getPageOffset() != 0xFFFF) {
                        offset = ((double) mct.getPageOffset()) / lndSys.getInputDpi();
                    }
                    // Types 28, 29, 30 and 32 need the symbol triplet. Without it no attributes,
                    // and so no element, are created.
                    if (bcocaTriplet != null) {
                        BarcodeSymbolsTriplet.Barcode28Info manupulator = (BarcodeSymbolsTriplet.Barcode28Info) bcocaTriplet.getSpecialFunction();
                        int size = manupulator.getDataHeight();
                        int width = manupulator.getDataWidth();

                        XifDataMatrix xifDm = new XifDataMatrix(barcodeType, mct.getPageNumber(), offset, 1,
                                                               toDecimal(mct.getRawByte15()), size, width);
                        xifDm.setUseASCIIEncoding(true);
                        barcodeAttributes = xifDm;
                    }
                    break;
                }
                case 29: {
                    double offset = 0.0;
                    if (mct.getPageOffset() != 0xFFFF) {
                        offset = ((double) mct.getPageOffset()) / lndSys.getInputDpi();
                    }
                    if (bcocaTriplet != null) {
                        BarcodeSymbolsTriplet.Barcode29Info manupulator = 
                        	(BarcodeSymbolsTriplet.Barcode29Info) bcocaTriplet.getSpecialFunction();
                        barcodeAttributes = new XifMaxiCode(barcodeType, mct.getRawByte8(), mct.getPageNumber(), offset,
                                                            mct.getRawWord16(), mct.getRawByte15(), manupulator.getXDimension(),
                                                            manupulator.getFlagBit());
                    }

                    break;
                }
                case 30: {
                    if (bcocaTriplet != null) {
                        BarcodeSymbolsTriplet.Barcode30Info manupulator = (BarcodeSymbolsTriplet.Barcode30Info) bcocaTriplet.getSpecialFunction();
                        barcodeAttributes = new XifPdf417(barcodeType, mct.getRawByte8(), manupulator.getColumns(),
                                                          manupulator.getRows(), manupulator.getErrorLevel(),
                                                          new String(manupulator.getData()));
                    }

                    break;
                }
                // Type 31 builds its element here with its own width and height. The shared step
                // after the switch skips it.
                case 31: {
                    int zip = mct.getRawByte8();
                    barcodeAttributes = new XifAustrPost(barcodeType, zip);
                    // HRI attributes are set up only when isInvert is true. Otherwise HRI is set
                    // to 0.
                    if (mct.isInvert() == true) {
                        setupBarcodeHri(mct, barcodeAttributes, currentFont, pageState, session, afpResCtx);
                    }
                    else {
                        barcodeAttributes.setHRI((byte) 0);
                    }
                    
                    ((XifAustrPost) barcodeAttributes).setSizeAdjustmenet(p.getWidthAdjustmentRatio(), p.getHeightAdjustmentRatio());
                    byte[] data = new byte[bytes.m_length];
                    bytes.arraycopyInto(data);
                    String suspectText = "";

                    if (currentFont instanceof AfpXifFont) {
                        AfpXifFont axf = (AfpXifFont) currentFont;
                        suspectText = axf.translateBytes(session, bytes.m_data, bytes.m_offset, bytes.m_length);
                    }
                    else {
                        try {
                            suspectText = new String(bytes.m_data, bytes.m_offset, bytes.m_length, "UTF-16BE");
                        }
                        catch (Exception e) {
                            debug.exception(e);
                        }
                    }

                    MfctColor color = mct.getColor();

                    int w = ((XifAustrPost) barcodeAttributes).getWidth();
                    int h = ((XifAustrPost) barcodeAttributes).getHeight();

                    barcodeElement = new XifBarcodeElement(barcodeAttributes, xifPoint.x, xifPoint.y, w, h, suspectText, color,
                                                           degrees);
                    break;
                }
                case 32: {
                    if (bcocaTriplet != null) {
                        BarcodeSymbolsTriplet.Barcode32Info manupulator = (BarcodeSymbolsTriplet.Barcode32Info) bcocaTriplet.getSpecialFunction();
                        String mode = "B";
                        String model;
                        // Compaction 1 to 4 maps to L, M, Q, H. Any other value falls back to M.
                        switch (manupulator.getCompaction()) {
                            case 1:
                                model = "L";
                                break;
                            case 2:
                                model = "M";
                                break;
                            case 3:
                                model = "Q";
                                break;
                            case 4:
                                model = "H";
                                break;
                            default:
                                model = "M";
                                break;
                        }
                        barcodeAttributes = new XifQrCode(barcodeType, 2, mode,
                                                         manupulator.getDimensionB(), model);
                    }

                    break;
                }
                default: {
                    // Module width is clamped to 2.0 to 3.0 and height to 1.0 to 254.0. A ratio of
                    // 1.0 with getRawR of 300 gives height 254.0.
                    double w = ((double) p.getWidthAdjustmentRatio()) * (mct.getRawByte15() / 100);
                    if (w < 2.0) {
                        w = 2.0;
                    }
                    else if (w > 3.0) {
                        w = 3.0;
                    }
                    double h = p.getHeightAdjustmentRatio() * mct.getRawWord16();
                    if (h < 1.0) {
                        h = 1.0;
                    }
                    else if (h > 254.0) {
                        h = 254.0;
                    }
                    double offset = (double) mct.getPageOffset() / lndSys.getInputDpi();
                    if (mct.getPageOffset() == 0xFFFF) {
                        offset = 0.0;
                    }
                    
                    barcodeAttributes = new XifLinear(mct.getRawByte7(), mct.getRawByte8(), mct.getPageNumber(), offset, h, w);
                    if (mct.isInvert() == true) {
                        setupBarcodeHri(mct, barcodeAttributes, currentFont, pageState, session, afpResCtx);
                        ((XifLinear) barcodeAttributes).setAsterisk(mct.isFlagThree());
                    }
                    else {
                        barcodeAttributes.setHRI((byte) 0);
                    }
                    break;
                }
            }
            if (barcodeAttributes != null) {
            	barcodeAttributes.setFromAfpLinedata(true);
            }
            
            // Other barcode types get a zero-size element. The extra properties let later
            // processing compute the position from the line data point.
            if ((barcodeAttributes != null) && (barcodeType != 31)) {
                byte[] data = new byte[bytes.m_length];
                bytes.arraycopyInto(data);
                String suspectText = "";

                if (currentFont instanceof AfpXifFont) {
                    AfpXifFont axf = (AfpXifFont) currentFont;
                    suspectText = axf.translateBytes(session, bytes.m_data, bytes.m_offset, bytes.m_length);
                }
                else {
                    try {
                        suspectText = new String(bytes.m_data, bytes.m_offset, bytes.m_length, "UTF-16BE");
                    }
                    catch (Exception e) {
                        debug.exception(e);
                    }
                }

                MfctColor color = mct.getColor();

                barcodeElement = new XifBarcodeElement(barcodeAttributes, xifPoint.x, xifPoint.y, 0, 0, suspectText, color, degrees);
                barcodeElement.addExtraProperty("calculatePositionFromLineData", Boolean.TRUE);
                barcodeElement.addExtraProperty("currentPos", new Point(xifPoint.x, xifPoint.y));
            }
        }
        catch (Exception e) {
            debug.exception(e);
        }
        return barcodeElement;
    }

    /**
     * This method is used to gather the HRI specific properties for a barcode object.
     * @param mct The triplet with HRI information such as the HRI printing position
     * @param barcodeAttributes The object where the HRI properties are being assigned to.
     * @param pageState
     */
    private final void setupBarcodeHri(MediumColorTriplet mct,
            XifBarcodeAttributeBase barcodeAttributes, XifFont currentFont, PageState pageState, MfctSession session,
            ResourceVersionProvider afpResCtx)
    {

        // Colour modes 0 and 1 both give HRI 32, and 16 gives 64. Any other mode leaves HRI
        // unchanged.
        switch (mct.getColorMode()) {
            case 0:
                barcodeAttributes.setHRI((byte) 32);
                break;
            case 1:
                barcodeAttributes.setHRI((byte) 32);
                break;
            case 16:
                barcodeAttributes.setHRI((byte) 64);
                break;
            default:
                break;
        }

        int id = mct.getRawByte9();
        XifFont barcodeFont = currentFont;
        // 255 means no separate HRI font, so the current font is kept. Barcodes of type 1 then
        // also get the resolved "ocra10" AWT font.
        if (id != 255) {
            // We need to try and get the font in case it changes
            barcodeFont = getBarcodeFont(id, pageState, afpResCtx);
        }
        else if (barcodeAttributes.getType() == 1) {
            barcodeAttributes.setHriFont(pageState.getParser().getJob().getFontEnvironmentSession().resolveAwtFont(
                    "ocra10"));
            barcodeAttributes.setUseBarcodeSpecificHRIFont(true);
        }

        MfctXifFont xifFont = null;

        if (barcodeFont instanceof AfpXifFont) {
            AfpXifFont axf = (AfpXifFont) barcodeFont;
            xifFont = axf.queryAfpXifFont(session);
        }
        else if (barcodeFont instanceof OpenTypeXifFont) {
            OpenTypeXifFont otf = (OpenTypeXifFont) barcodeFont;
            xifFont = new OpenTypeMfctXifFont(otf, session.getMfct().getOpenTypeFontMapping(otf.getName(),
                    session), session.getMfct(), session);
        }

        // If the font is neither AFP nor OpenType (or is null), null is set.
        barcodeAttributes.setHriMfctXifFont(xifFont);
    }

    /**
     * Gets the font for the given Lnd: the Lnd's own font, the Trc font, the
     * current font of the page state or the first available font.
     * @param lnd the current Lnd
     * @param pageState the current state of parsing
     * @param afpResCtx the resource context used to load fonts
     * @return the font to print with, or null
     */
    private final XifFont getLndFont(LndRecord lnd, PageState pageState, ResourceVersionProvider afpResCtx)
    {
        DebugContext debug = LineData.getXifFontDebug;
        debug.entry();
        int level = 0;

        // This decides below whether the page's current font may be reused when neither the Lnd
        // nor a Trc names a font.
        boolean hasDefFont = pageState.getParser().getParameters().getDefaultAfpFontCount() != 0;
        int idx;
        XifFont afpFont;
        // Order of precedence: a font change in the Lnd, then the Trc font, then font 1 when the
        // page has none, then the current font if default fonts exist, and otherwise font 1 again.
        if (lnd.isGenFontChange() == true) {
        	idx = lnd.getFontIndex();
            // A successful load becomes the page state's current font, so later Lnds without a
            // font change keep it.
            if (idx != pageState.getFontId()) {
                if (debug.isEnabled(5, level)) {
                    debug.log(5, level, "Lnd is changing fonts (index=" + idx + ")");
                }
                // If the font defined by the Lnd cannot be loaded, use the font from the PageState.
                afpFont = pageState.loadFont(this.parseContext, idx, null, true, afpResCtx);
                if (afpFont != null) {
                    pageState.setFont(afpFont, idx);
                }
                else {
                    if (debug.isEnabled(1, level)) {
                    	debug.log(1, level, "Could not find font #" + idx + ", using current font (#" + pageState.getFontId() + ")");
                    }
                    afpFont = pageState.getFont();
                }
            }
            else {
                afpFont = pageState.getFont();
            }
        }
        else if (this.hasTrcFont) {
        	 if (debug.isEnabled(5, level)) {
                 debug.log(5, level, "Using Trc specified font (index=" + this.trcFontIndex + ")");
             }
        	 if (lnd.isUseCompTrc()) {
        		 // A compressed Trc keeps only the low four bits, so 0x13 gives index 4. Both
        		 // forms add 1 to the index.
        		 idx = (this.trcFontIndex & 0xF) + 1;
        	 }
        	 else {
        		 idx = this.trcFontIndex + 1;
        	 }
             afpFont = pageState.loadFont(this.parseContext, idx, null, true, afpResCtx);
        }
        else if (pageState.getFont() == null) {
        	 debug.log(5, level, "No font specified, defaulting to first available font");
             idx = 1;
             afpFont = pageState.loadFont(this.parseContext, idx, null, true, afpResCtx);
             // The result is stored even when the load returned null.
             pageState.setFont(afpFont, idx);
        }
        else if (hasDefFont) {
            afpFont = pageState.getFont();
            idx = pageState.getFontId();
        }
        else {
        	debug.log(5, level, "No font specified, no default fonts in afp parser DefaultAfpFont parm, " +
                    "defaulting to first available font");
        	idx = 1;
            afpFont = pageState.loadFont(this.parseContext, idx, null, true, afpResCtx);
            pageState.setFont(afpFont, idx);
        }

        // In shift-out/shift-in mode the chosen index is remapped, and that font replaces the
        // result. The page state is not updated with it.
        if (printerMode.isActive()) {
        	int printerFont = printerMode.mapFontIndex(idx, lnd);
            afpFont = pageState.loadFont(this.parseContext, printerFont, null, true, afpResCtx);
        }

        if (debug.isEnabled(9, level)) {
	        if (afpFont != null) {
		        debug.log(9, level, "Active font is \"" + afpFont.getName() + "\"");
		    }
        }
        debug.exit(afpFont);
        return afpFont;
    }
    
    /**
     * Get the barcode font.
     * @param fontIndex the font index to load
     * @param pageState the current page state
     * @param resourceContext the hierarchical resource manager
     * @return the barcode font, loaded
     */
    private final XifFont getBarcodeFont(int fontIndex, PageState pageState, 
    		ResourceVersionProvider resourceContext)
    {
        DebugContext debug = LineData.getXifPrintDirectionDebug;
        debug.entry();
        int level = 0;

        XifFont afpFont;
        // Unlike getLndFont, this never stores the loaded font in the page state.
        if (fontIndex != pageState.getFontId()) {
            if (debug.isEnabled(5, level)) {
                debug.log(5, level, "barcode fonts (index=" + fontIndex + ") != CurrentFontIndex");
            }
            // If the font cannot be loaded, use the font, if there is
            // one, from the PageState.
            afpFont = pageState.loadFont(this.parseContext, fontIndex, null, true, resourceContext);
            if ((afpFont == null) && (pageState.getFont() != null)) {
                if (debug.isEnabled(1, level)) {
                    debug.log(1, level, "Could not find font #" + fontIndex + ", using current font (#" +
                              pageState.getFontId() + ")");
                }
                afpFont = pageState.getFont();
            }
        }
        else {
            afpFont = pageState.getFont();
            // Without a current font, fall back to the first available font.
            if (afpFont == null) {
                debug.log(5, level, "No font specified, defaulting to first available font");
                afpFont = pageState.loadFont(this.parseContext, 1, null, true, resourceContext);
            }
        }

        if (debug.isEnabled(9, level) && (afpFont != null)) {
            debug.log(9, level, "barcode font is \"" + afpFont.getName() + "\"");
        }
        debug.exit(afpFont);

        return afpFont;
    }

    /**
     * Resolves the print direction from the Lnd orientation and the page
     * orientation, and rotates the given coordinate system to match it.
     */
    private final XifTextPrintDirection resolvePrintDirection(LndRecord lnd, CoordSys sys, int pageOrientation)
    {
        DebugContext debug = LineData.getXifPrintDirectionDebug;
        debug.entry();
        int level = 0;

        XifTextPrintDirection printDir;
        // The Lnd orientation is applied to the page orientation to find the effective orientation.
        int effectivePrintDir = (lnd.getXifPrintDir() + pageOrientation) % 4;
        switch (effectivePrintDir) {

            case 0x00:
                printDir = XifTextPrintDirection.LEFT_TO_RIGHT;
                break;
            case 0x01:
                printDir = XifTextPrintDirection.TOP_TO_BOTTOM;
                break;
            case 0x02:
                printDir = XifTextPrintDirection.RIGHT_TO_LEFT;
                break;
            case 0x03:
                printDir = XifTextPrintDirection.BOTTOM_TO_TOP;
                break;
            default:
                debug.log(1, level, "Unreconized printdirection");
                printDir = XifTextPrintDirection.LEFT_TO_RIGHT;
                break;
        }
        // Rotates the caller's coordinate system to the resolved direction, so later convert calls
        // on it follow this Lnd.
        sys.resetRotation(printDir.getDegrees() / 90);
        if (debug.isEnabled(5, level)) {
            debug.log(5, level, "PageOrientation=" + pageOrientation + ", LndOrientation=" + lnd.getXifPrintDir() +
                      ", CalcualtedPrintDir=" + effectivePrintDir + ", XifTextPrintDir=[" + printDir + "]");
        }
        debug.exit(printDir);
        return printDir;
    }
    
    /**
     * Gets the range of data to print for the current Lnd, either from the
     * line data record or from the Fdx data. Returns null if nothing is printed.
     */
    private final ByteArrayRange getRangeToPrint(Cc cc, LndRecord lnd, byte[] lineData,
            PageState pageState, XifPage xifPageData,
            ResourceVersionProvider afpResCtx,
            ModifiableInt suppressText)
    {
        DebugContext debug = LineData.getDataToPrintDebug;
        debug.entry();
        int level = 0;

        ByteDataRecord byteData = pageState.getDatamap().getNameRecord();
        ByteArrayRange retval = null;
        int lndLength = lnd.getDataLength();

        // null means nothing is drawn. emptyRange (fixed data missing or suppressed) still lets a
        // barcode or text element be attempted, with no bytes.
        if (this.carriageControl.m_print == false) {
            if (debug.isEnabled(5, level)) {
                debug.log(5, level, "Cc says no printing!");
                debug.log(9, level, "Entire record text=" +
                          (this.recordData == null
                           ? "null"
                           : "<" + Translate.bytesToString(Translate.E2A, this.recordData) + ">, length=" + this.recordData.length));
            }
        }
        else if (lndLength <= 0) {
            if (debug.isEnabled(1, level)) {
                debug.log(1, level, "Calculated data length is " + lndLength + ", not printing!");
            }
        }
        else if (lnd.isUseFixedData() == true) {
            debug.log(5, "Using Fdx data");
            // Fixed data comes from the Fdx record in the page datamap, not from this record.
            byte[] data = byteData.getBytes(lnd.getDataOffset(), lnd.getDataLength());
            if ((data == null) || (isSuppressed(lnd, pageState) == true)) {
                if (debug.isEnabled(1)) {
                    debug.log(1, "No FDX data for (offset,length)=(" + lnd.getDataOffset() + ", " + lnd.getDataLength() +
                              ")");
                }
                retval = emptyRange;
            }
            else {
                retval = new ByteArrayRange(data, 0, data.length);
            }
        }
        else if (lineData == null) {
            debug.log(1, level, "Line data record is null");
        }
        else if (lndLength > 0) {
            // Suppressed text still returns its range, so its width can be measured to advance x.
            if (isSuppressed(lnd, pageState) == true) {
                suppressText.m_i = 1;
                debug.log(5, "Text is being suppressed");
                // Check if comments for suppressed lines is to be added
                if (pageState.getParameters().getRecordCommentType(AfpParserParm.TYPE_SUPPRESSED_LINEDATA) == true) {
                    addSuppressedComment(getLineDataRange(lnd, lineData),
                                         lnd, pageState, xifPageData, afpResCtx);
                }
                retval = getLineDataRange(lnd, lineData);
            }
            else {
                // Return a new range
                retval = getLineDataRange(lnd, lineData);
            }

        }
        if (debug.isEnabled(9) && (retval != null)) {
            debug.log(9, retval.m_length + " bytes to print <" +
                      Translate.bytesToString(Translate.E2A, retval.m_data, retval.m_offset, retval.m_length) + ">");
        }

        // The controller may replace the range, buffer part of it or pass it on. This applies
        // whatever branch produced it, including null.
        if (printerMode.isActive()) {
    	    retval = printerMode.processRange(retval);
        }

        debug.exit(retval);
        return retval;
    }

    /**
     * This method is used to add a extra comment to the Xif document when text is being suppressed in the Lnd and the parser parameter for this is set to true.
     * @param range The range for the suppressed text
     * @param lnd The record being suppressed
     * @param pageState
     * @param xifPageData
     */
    private final void addSuppressedComment(ByteArrayRange range, LndRecord lnd, PageState pageState,
            XifPage xifPageData, ResourceVersionProvider afpResCtx)
    {
        DebugContext debug = LineData.recordSuppressedDebug;
        // The font is resolved again for the suppressed Lnd, which can also change the page
        // state's current font.
        XifFont currentFont = getLndFont(lnd, pageState, afpResCtx);
        boolean doubleByte = false;
        if ((currentFont != null) && currentFont.isDoubleByte()) {
            doubleByte = true;
        }
        else if ((currentFont != null) && (currentFont instanceof OpenTypeXifFont)) {
            doubleByte = true;
        }

        String comment = null;
        if (doubleByte == false) {
            // The comment holds the whole record, not just the suppressed range.
            comment = commentTranslator.decodeComment(this.recordData);
        }
        else {
            try {
                comment = new String(this.recordData, 0, this.recordData.length, "UTF-16BE");
            }
            catch (Exception e) {
                debug.exception(e);
            }
        }
        XifCommentElement commentElement = new XifCommentElement(comment, false, XifCommentElement.TYPE_AFP_NOP);
        xifPageData.addComment(commentElement);
    }

    /**
     * This method is used to get a line data range in cases where the length of the Lnd may not
     * match what was originally defined in the line data record as a safety measure to prevent a possible
     * address exception from occurring.
     * @param lnd
     * @return
     */
    private final ByteArrayRange getLineDataRange(LndRecord lnd, byte[] lineData)
    {
        DebugContext debug = LineData.getLndDataDebug;
        int lndLength = lnd.getDataLength();
        int lndOffset = lnd.getDataOffset();
        // Clamps to the record. With a 10-byte record, offset 12 gives offset 10 and length 0, and
        // offset 4 with length 20 gives length 6.
        if (lndOffset > lineData.length) {
            lndOffset = lineData.length;
        }
        if (lndLength > (lineData.length - lndOffset)) {
            lndLength = (lineData.length - lndOffset);
        }
        if (debug.isEnabled(9)) {
            debug.log(9, "Original Lnd Offset=" + lnd.getDataOffset() + ", Offset used=" + lndOffset);
            debug.log(9, "Original Lnd Length=" + lnd.getDataLength() + ", Length used=" + lndLength + " (total record length=" + lineData.length + ")");
        }
        return new ByteArrayRange(lineData, lndOffset, lndLength);
    }

    /**
     * Returns if the Lnd data is suppressed or not.
     * @param lnd
     * @param pageState
     * @return True if the Lnd data is suppressed, otherwise false.
     */
    private final boolean isSuppressed(LndRecord lnd, PageState pageState)
    {
        boolean suppress = false;
        // Suppression applies only when the token has a supplier id in the form definition's
        // medium map and that id is active on the current form definition page.
        if (lnd.isGenSuppression()) {
            String suppressToken = lnd.getSuppressToken();
            MediumSupplierMap formdefMedmap = pageState.getMedmap().getFormDefinition();
            if (formdefMedmap != null) {
                Integer supNumber = formdefMedmap.getSupId(suppressToken);
                if (supNumber != null) {
                    int suppressInt = supNumber.intValue();
                    suppress = pageState.getFormdefPage().isSuppressionActive(suppressInt);
                }
            }
        }
        return suppress;
    }

    /**
     * Includes the overlays and page segments referenced by the triplets of
     * the Lnd record into the current XifPage.
     * @param lnd the Lnd record currently being parsed
     * @param page the XifPage to which the objects will be added
     * @param pageState the PageState describing the state of the currently-parsed page
     * @param x the x position to start the includes, all include offsets are relative to this position
     * @param y the y position to start the includes, all include offsets are relative to this position
     * @param originalText if this text is a resource invoked by an Ad Hoc triplet, this is the original
     * String id invoked while printing this text as given by the Lnd record, or null otherwise.
     */
    private final void applyIncludes(LndRecord lnd, XifPage page, PageState pageState,
    								 int x, int y, ResourceVersionProvider afpResCtx,
    								 String originalText, CoordSys sys)
    {
        ArrayList fontTriplets = lnd.getFontTriplets();
        for (int i = 0; i < fontTriplets.size(); i++) {
            ObjectAreaPositionTriplet triplet = (ObjectAreaPositionTriplet)fontTriplets.get(i);
            // Type 223 goes to addOverlay and 95 to addPageSegment. Triplets of other types are
            // skipped.
            if (triplet.getObjType() == 223) {
                addOverlay(triplet, page, pageState, x, y, afpResCtx, originalText, sys);
            }
            else if (triplet.getObjType() == 95) {
                addPageSegment(triplet, page, pageState, x, y, afpResCtx, originalText, sys);
            }
        }
    }

    /**
     * Handles invoking a given Overlay to place it on the current XifPage.
     * @param triplet the triplet that holds the overlay id and positional 
     * information
     * @param page the XifPage to which the overlay will be added
     * @param pageState the PageState describing the state of the currently-
     * parsed page
     * @param x the x position to start the includes, all include offsets 
     * are relative to this position
     * @param y the y position to start the includes, all include offsets 
     * are relative to this position
     * @param originalText if this text is a resource invoked by an Ad Hoc 
     * triplet, this is the original String id invoked while printing this text 
     * as given by the Lnd record, or null otherwise.
     */
    private final void addOverlay(ObjectAreaPositionTriplet triplet, XifPage page, PageState pageState, 
    		int x, int y, ResourceVersionProvider afpResCtx, String originalText, CoordSys sys)
    {
        DebugContext debug = LineData.includeOverlayDebug;
        debug.entry();
        int level = 0;
        String overlayName;
        // Ad hoc text replaces the triplet's name as the resource to load.
        if (originalText != null) {
            overlayName = originalText;
        }
        else {
            overlayName = triplet.getNameIfIdentified();
        }
        if (overlayName != null) {

            OverlayResource olay = pageState.getParser().getAfpResource()
                .getOverlay(overlayName, pageState.getResGroupStack(), null, afpResCtx);

            if (olay != null) {
                olay.addOverlayRef(page, 
                		sys.convert((int)triplet.getXOffset() + x, (int)triplet.getYOffset() + y), 
                		(triplet.getOrientation() + sys.getRotation() * 90) % 360,
                		pageState, this.parseContext, afpResCtx);
            }
            else {
                debug.log(1, level, "Could not obtain overlay \"" + overlayName + "\"");
            }
        }
        debug.exit();
    }

    /**
     * Handles invoking a given Page Segment and all of its objects to 
     * place them on the current XifPage.
     * @param triplet the triplet that holds the page segment id and 
     * positional information
     * @param page the XifPage to which the page segment will be added
     * @param pageState the PageState describing the state of the currently-
     * parsed page
     * @param x the x position to start the includes, all include offsets 
     * are relative to this position
     * @param y the y position to start the includes, all include offsets 
     * are relative to this position
     * @param originalText if this text is a resource invoked by an Ad Hoc 
     * triplet, this is the original String id invoked while printing this 
     * text as given by the Lnd record, or null otherwise.
     */
    private final void addPageSegment(ObjectAreaPositionTriplet triplet, XifPage page, PageState pageState, 
    		int x, int y, ResourceVersionProvider afpResCtx, String originalText, CoordSys sys)
    {

        DebugContext debug = LineData.includePagesegDebug;
        debug.entry();
        int level = 0;

        String resourceName = null;
        if (originalText != null) {
            resourceName = originalText;
        }
        else {
            resourceName = triplet.getObjName();
        }
        if (resourceName != null) {
            PagesegResource pageseg = pageState.getParser().getAfpResource()
                .getPageseg(resourceName, pageState.getResGroupStack(), null, afpResCtx);

            if (pageseg != null) {
                pageseg.addPagesegRef(page, 
                		sys.convert((int)triplet.getXOffset() + x, (int)triplet.getYOffset() + y), 
                		(triplet.getOrientation() + sys.getRotation() * 90) % 360,
                		pageState, this.parseContext, afpResCtx, MappingOption.POSITION, 0, 0);
            }
            else {
                debug.log(1, level, "Could not obtain page segment \"" + resourceName + "\"");
            }

        }
        debug.exit();

    }

    /**
     * Sets up the new Xif line data record, if line data extraction is enabled
     * and the page has not reached its maximum number of records.
     * @param parms the parser parameters
     * @param page the page to which the record is added
     * @return An object data holder to store the token objects, or null.
     */
    private final XifLineDataRecord createLineDataRecord(AfpParserParm parms, XifPage page)
    {
        DebugContext debug = LineData.resolveRecordDebug;
        XifLineDataRecord ldr = null;
        LineDataRecordingParm lineDataRecordingParm = parms.getLineDataExtraction();
        if (lineDataRecordingParm.getEnabled()) {
            int maxLineDataRecordsPerPage = lineDataRecordingParm.getMaxLinesPerPage();
            // A maximum of 0 means no limit per page.
            if ((maxLineDataRecordsPerPage == 0) ||
                    (page.getLineDataRecordCount() < maxLineDataRecordsPerPage)) {
                ldr = new XifLineDataRecord();
                ldr.setLineNumber(this.lndIndex);
                // The record shares the recordData array rather than a copy.
                ldr.setRecordData(this.recordData);
                ldr.setCcByte(this.ccByte);
                if (debug.isEnabled(9)) {
                    debug.log(9, "Created LdRecord: " + ldr.toString());
                    if (debug.isEnabled(15)) {
                        Debug.dump("LineDataRecord", lndIndex, recordData);
                    }
                }
                page.addLineDataRecord(ldr);
            }
        }
        return ldr;
    }

    public Cc getCc()
    {
        return this.carriageControl;
    }

    public int getCcByte()
    {
        return this.ccByte;
    }

    /**
     * Explicitly sets the current logical cursor position, to be used
     * for absolute move operations, etc
     * @param x the effective x coordinate
     * @param y the effective y coordinate
     */
    public void setCurrentPosition(int x, int y)
    {
    	this.currentX = x;
    	this.currentY = y;
    }

    /**
     * Explicitly sets the final position of the cursor AFTER this item
     * has been drawn, as well as the position update count handed on to
     * the page state.
     * @param x the final x coordinate of the line's drawing object
     * @param y the final y coordinate of the line's drawing object
     * @param line the position update count
     */
    public void setFinalPosition(int x, int y, int line)
    {
    	this.finalX = x;
    	this.finalY = y;
    	this.finalYIncrement = line;
    }

    /**
     * The clone is shallow, so recordData and the other references are shared with the original.
     */
    @Override
    public Object clone()
    {
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException e) {
            return null;
        }
    }
    
    // Scales the value down below 10 by repeated division; 0xFFFF means the default 2.25.
    public double toDecimal(int offset)
    {
        if (offset == 0xFFFF) {
            return (2.25);
        }
        double decimal = offset;
        while (decimal > 10) {
            decimal /= 10;
        }
        return decimal;
    }
}
