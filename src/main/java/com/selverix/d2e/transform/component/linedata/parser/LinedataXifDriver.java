/*
 * Turns a paged linedata input into XIF pages, one page per call to parseNextPage. The first call
 * skips input pages before the start page and returns the XifDocument itself. Later calls return a
 * built XifPage, or an XifEndOfDocument once the stop page or the end of input is passed. In
 * preview mode, initPageLayout prebuilds frame pages that parseNextPage hands out in its place.
 * For each real page, configurePage picks the page setup, point size and orientation and loads the
 * shift-in and shift-out fonts. buildXifPage then splits each line into shift segments and places
 * them left to right, using the advance that the font calls store in the shared charAdvance field,
 * so configurePage must always run before layout.
 */
package com.selverix.d2e.transform.component.linedata.parser;

import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.fonts.opentype.OpenTypeMfctXifFont;
import com.selverix.d2e.fonts.opentype.OpenTypeXifFont;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.transform.common.mfct.DefaultMfctXifFont;
import com.selverix.d2e.transform.common.mfct.EncodingMethodEnum;
import com.selverix.d2e.transform.common.mfct.FontMapping;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.OutputFontTable;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.common.xif.parm.TextPositioningOverrideEnum;
import com.selverix.d2e.transform.component.linedata.driver.LdDriver;
import com.selverix.d2e.transform.component.linedata.driver.LdLine;
import com.selverix.d2e.transform.component.linedata.driver.LdPage;
import com.selverix.d2e.transform.component.linedata.parser.exception.ParserException;
import com.selverix.d2e.transform.component.linedata.parser.parm.EncodingEnum;
import com.selverix.d2e.transform.component.linedata.parser.parm.FontNamesAndAttsParm;
import com.selverix.d2e.transform.component.linedata.parser.parm.LdParserParm;
import com.selverix.d2e.transform.component.linedata.parser.parm.PageSetupParm;
import com.selverix.d2e.transform.component.linedata.parser.resource.LinedataOpenTypeFontResource;
import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.linedata.ShiftSegmentScanner;
import com.selverix.d2e.transform.component.afp.parser.parm.PrinterModeEnum;
import com.selverix.d2e.util.translate.Translate;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 *  Coordinates reading a linedata input file and converting it to
 *  an XIF document.
 *
 */
public class LinedataXifDriver extends LdDriver {
	static final DebugContext parserDebugContext = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.c");
	/**
	 * Used by buildXifPage: level 9 logs which shift font is active, and level 15 dumps each
	 * segment's raw bytes.
	 */
	static final DebugContext convertToXifDebugContext = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.XifLdDriver.convertToXif");

	// Parsing parameters
	private LdParserParm parameters;
	/**
	 * Created once in initPageLayout when an ASCII output file is defined; while it is non-null,
	 * each parsed page is echoed to it before being converted.
	 */
	private D2EOutputStream asciiOutput; // optional capture stream

	/**
	 * The first parseNextPage call returns the document rather than a page, after skipping to the
	 * start page.
	 */
	private boolean firstCall = true;

	/**
	 * Set from the parameters in initPageLayout; when true, parseNextPage serves previewPages
	 * instead of reading input.
	 */
	private boolean previewMode = false;
	/**
	 * Filled in setup order with a portrait then a landscape page per point size, and consumed
	 * from the front.
	 */
	private ArrayList previewPages = null;
	/**
	 * Chosen by configurePage for the current page; buildXifPage reads its start point right
	 * after.
	 */
	private PageSetupParm activePageSetup = null;

	/**
	 * Vertical distance between consecutive line numbers: point size times the lines-per-inch
	 * factor, set by configurePage.
	 */
	private int lineHeight = 0;
	/**
	 * Point size shared with createLineElement, addPreviewFrame and addOpenTypeText, which read it
	 * instead of taking it as an argument.
	 */
	private int pointSize = 0;
	/**
	 * Chooses OpenType segment layout over one plain text element per line, for both preview and
	 * real pages.
	 */
	private boolean openTypeMode = true;

	/**
	 * The shift-in state is used for segments whose shift code is 15; all other segments use the
	 * shift-out state.
	 */
	private ShiftFontState shiftInFont = new ShiftFontState();
	private ShiftFontState shiftOutFont = new ShiftFontState();
	private ShiftSegmentScanner shiftScanner;

	/**
	 * Recomputed for every page from that page's text position option in buildXifPage.
	 */
	private boolean forceRelativePositioning = false;

	// boolean to create XifText elements
	private boolean createXifText = true;
	// output variable used to hold the amount to advance
	// when creating XifTextElements
	private ModifiableInt charAdvance = new ModifiableInt(0);
	/**
	 * Bounding box handed to the font, zeroed before each call in addOpenTypeTextRange.
	 */
	private Rectangle textBounds = new Rectangle();

	// Reusable buffer for char conversion - grows as needed
	private char[] charBuffer = new char[100];

	// IO is complete.
	private boolean finished = false;

	/**
	 * E2A when the configured encoding is EBCDIC; for auto-detect it stays null until
	 * translateBytes detects it from the first echoed line.
	 */
	private Translate.Trantab translationTable;
	// derived
	private boolean needsTranslation = false;
	private XifDocument document;
	private LdParser parser;

	/*==================================================================*/
	/* Constructor.  Creates an empty XIF document.                     */
	/*==================================================================*/
	public LinedataXifDriver(LdParser parser) {
		// Pages built later are added to this document, and the first parseNextPage call returns
		// it.
		this.document = new XifDocument("1");
		this.parser = parser;
		this.parameters = parser.getParameters();
		m_documentPageNumber = 0;
		createXifText = parameters.getCreateXifText();
		// The scanner's segmenting rules depend on the printer mode (none, wide or dual).
		shiftScanner = ShiftSegmentScanner.forPrinterMode(parameters.getPrinterOptions().getPrinterMode());
		shiftInFont.fontParms = parameters.getFontNameAndAtts();
		shiftOutFont.fontParms = parameters.getShiftOutFontNameAndAtts();
		// Calculate whether we need to translate the bytes
		EncodingEnum encoding = parameters.getFontNameAndAtts().getEncoding();
		// Only the echo stream uses this flag; ASCII and ICU-table input is echoed as raw bytes.
		needsTranslation = encoding.equals(EncodingEnum.AUTO_DETECT) || encoding.equals(EncodingEnum.EBCDIC);
		if (encoding.equals(EncodingEnum.EBCDIC)) {
			translationTable = Translate.E2A;
		}
	}

	/*-------------------------------------------------------------------------*/
	/* Reads the next page from the input file, and converts it into XIF objects.
	/* @see com.selverix.d2e.transform.component.linedata.driver.LdDriver#parseNextPage()
	/*-------------------------------------------------------------------------*/
	@Override
	public Object parseNextPage() throws Exception {
		XifBinder xifBinder = null;
		LdPage page = null;
		// Input with a known length of 0 ends the run at once; when there is no input stream, the
		// length check is skipped.
		if (firstCall) {
			if (m_inputStream != null) {
				long length = -1;
				if ((length = m_inputStream.getLength()) == 0) {
					finished = true;
					return null;
				}
			}
			// Process pages until we find the first page to be
			// included in the output.
			while (!previewMode && parser.getStartPage() > m_inputFilePageNumber + 1) {
				if (super.parseNextPage() == null) {
					finished = true;
					return null;
				}
			}
			// Nothing has been converted yet, so the caller gets the document object as the first
			// binder.
			xifBinder = document;
			firstCall = false;
		} else if (previewMode) {
			if (!previewPages.isEmpty()) {
				while (parser.getStartPage() > m_inputFilePageNumber + 1 && !previewPages.isEmpty()) {
					previewPages.remove(0);
					m_inputFilePageNumber++;
					m_documentPageNumber++;
				}
				if (!previewPages.isEmpty() && (parser.getStopPage() == 0
						|| (parser.getStopPage() != 0 && parser.getStopPage() >= m_inputFilePageNumber + 1))) {
					xifBinder = (XifPage) previewPages.remove(0);
					m_inputFilePageNumber++;
					m_documentPageNumber++;
				}
			}
			if (xifBinder == null) {
				xifBinder = new XifEndOfDocument();
			}
		} else {
			// The superclass reads the page; a null result means the input is exhausted.
			page = (LdPage) super.parseNextPage();
			if (page != null) {
				if (asciiOutput != null) {
					// The echo is written before the stop-page test, so the first page past the
					// stop page still reaches the echo file before the stream is closed.
					writePageToStream(page);
				}
				if (parser.getStopPage() == 0
						|| (parser.getStopPage() != 0 && parser.getStopPage() >= m_inputFilePageNumber)) {
					xifBinder = buildXifPage(page);
					document.addPage((XifPage) xifBinder, false);
				} else {
					// The stream is nulled here so later calls write nothing more to it.
					if (asciiOutput != null) {
						asciiOutput.flush();
						asciiOutput.close();
						asciiOutput = null;
					}
					xifBinder = new XifEndOfDocument();
				}
			} else {
				if (asciiOutput != null) {
					asciiOutput.flush();
					asciiOutput.close();
				}
				xifBinder = new XifEndOfDocument();
			}
		}
		return xifBinder;
	}

	/**
	 * Writes the page contents to the ascii output
	 * stream.
	 * 
	 * @param page
	 *            populated LdPage
	 * @throws IOException
	 * @throws SelverixIOException
	 */
	private final void writePageToStream(LdPage page) throws IOException, SelverixIOException {
		// The start offset and the m_pageLength computed at the end are copied onto the XifPage by
		// buildXifPage, so this method must run before buildXifPage for the same page.
		m_pageOffset = asciiOutput.getCurrentOffset();
		if (asciiOutput != null) {
			// A form feed is written before every page except when the page counter is still 0.
			if (m_inputFilePageNumber > 0) {
				// first page doesn't need leading ff
				asciiOutput.write(0x0c);
			}
			int lastLineNumber = 0;
			for (Iterator iterator = page.getLineIterator(); iterator.hasNext();) {
				LdLine ldLine = (LdLine) iterator.next();

				if (ldLine.getLineNumber() > lastLineNumber) { // Lines were skipped. Write CR LFs until we get to the
																// line number
					for (; lastLineNumber < ldLine.getLineNumber(); lastLineNumber++) {
						if (lastLineNumber != 0) { // Don't write one when things are starting
							asciiOutput.write((byte) 0x0D);
							asciiOutput.write(0x0a);
						}
					}
				} else if (ldLine.getLineNumber() == lastLineNumber) { // Carriage return on same line
					asciiOutput.write((byte) 0x0D);
				} else {
					// Line numbers within a page must not decrease.
					throw new RuntimeException("Line numbering went backwards. Serious error");
				}

				if (needsTranslation) {
					asciiOutput.write(translateBytes(ldLine.getData()));
				} else {
					asciiOutput.write(ldLine.getData());
				}
			}
			// Ends the final line; a page with no lines writes nothing here.
			if (lastLineNumber > 0) {
				asciiOutput.write((byte) 0x0D);
				asciiOutput.write(0x0a);
			}
		}
		m_pageLength = (int) (asciiOutput.getCurrentOffset() - m_pageOffset);
	}
	
	/*==================================================================*/
	/* Builds a portrait and a landscape preview page for each page     */
	/* setup and point size in the parameters.                          */
	/*==================================================================*/
	private final void buildPreviewPages() throws Exception {
		// The list order matches the order in which parseNextPage hands the pages out: setup, then
		// point size, then portrait before landscape.
		previewPages = new ArrayList();
		PageSetupParm parm;
		int[] sizes;
		for (int x = 0, c = parameters.getPageSetupArrayCount(); x < c; x++) {
			parm = parameters.getPageSetupArray(x);
			sizes = parm.getPointSizeArray();
			for (int z = 0; z < sizes.length; z++) {
				// generate two pages for each pointsize
				XifPage page = createPreviewPage(parm, sizes[z], true);
				previewPages.add(page);
				page = createPreviewPage(parm, sizes[z], false);
				previewPages.add(page);
			}
		}
	}

	/**
	 * Creates a preview page with the given parameters.
	 * 
	 * @param setup
	 *            the page setup parm (geometry)
	 * @param pointsize
	 *            the point size
	 * @param isPortrait
	 *            true if the orientation is portrait
	 * @return The XifPage
	 * @throws Exception
	 */
	private final XifPage createPreviewPage(PageSetupParm setup, int pointsize, boolean isPortrait) throws Exception {
		// The page is numbered with the current input page counter at the time the preview is
		// built.
		XifPage page = parser.getNewXifPage(m_inputFilePageNumber);
		// Stored in the field because addPreviewFrame and addOpenTypeText read the point size from
		// there.
		this.pointSize = pointsize;
		int charsPerInch = parameters.getFontNameAndAtts().getPointsizeToCharsPerInch();
		int linesPerInch = parameters.getFontNameAndAtts().getPointsizeToLinesPerInch();
		Rectangle lines = null;
		Point startPoint = null;

		if (isPortrait) {
			// Landscape swaps the page width and height, while the start point is the same for
			// both orientations.
			lines = setup.getPortraitDimensions(pointsize, charsPerInch, linesPerInch);
			page.setPageSizeX((int) (setup.getPageWidth() * 72000f));
			page.setPageSizeY((int) (setup.getPageHeight() * 72000f));
			startPoint = setup.getStartPoint(72000);
		} else {
			lines = setup.getLandscapeDimensions(pointsize, charsPerInch, linesPerInch);
			page.setPageSizeX((int) (setup.getPageHeight() * 72000f));
			page.setPageSizeY((int) (setup.getPageWidth() * 72000f));
			startPoint = setup.getStartPoint(72000);
		}
		// Local value that shadows the field, so the lineHeight used for real pages is not
		// changed. For example, point size 10 with a factor of 12 gives 120.
		int lineHeight = pointsize * linesPerInch;
		// OpenType text
		if (openTypeMode) {
			addPreviewFrameText(page, lines, startPoint, lineHeight);
		} else { // Plain text elements
			addPreviewFrame(page, lines, startPoint, lineHeight);
		}
		// Sets the document number
		if (page != null) {
			page.setDocumentPageNumber(m_documentPageNumber);
		}
		return page;
	}

	/**
	 * Adds a preview frame to the page as XifTextElements
	 * 
	 * @param page
	 *            The page to draw the frame on
	 * @param frameDimensions
	 *            The dimensions of the frame in chars by lines
	 * @param startPoint
	 *            The Point to start drawing the frame
	 * @param lineHeight
	 *            The height of a line
	 */
	private final void addPreviewFrame(XifPage page, Rectangle frameDimensions, Point startPoint, int lineHeight) {
		// Create the X/10 string
		StringBuffer buffer = new StringBuffer();
		// Ruler of digits 0 to 9 that repeat across the frame width; for width 12 it is
		// "012345678901".
		for (int x = 0, y = 0; x < frameDimensions.width; x++, y++) {
			buffer.append(String.valueOf(y));
			if (y == 9) {
				y = -1;
			}
		}
		String tenString = buffer.toString();
		buffer.setLength(0);
		// Create the XXXXXX string with tab marks
		int position = frameDimensions.width / 2;
		buffer.append("X");
		for (int x = 1; x < frameDimensions.width - 1; x++) {
			if (x == position) {
				buffer.append("| |");
				x = x + 2;
			} else {
				buffer.append(" ");
			}
		}
		buffer.append("X");
		String sideString = buffer.toString();
		buffer.setLength(0);
		// Create the ---------- string
		for (int x = 0; x < frameDimensions.width; x++) {
			buffer.append("-");
		}
		String dashString = buffer.toString();
		String currentLine = null;
		String fontName = parameters.getFontNameAndAtts().getOpenTypeFontName();
		// The font is looked up once at the shared pointSize and reused for every row.
		MfctXifFont mfctFont = parser.getLinedataResource().getFont(fontName, null).getFont(fontName,
				pointSize, parser);
		// Rows start one line height below the start point. Rows 0 and height-1 are rulers, row
		// height/2 is dashes, and the rest are side rows; for height 5, rows 0 and 4 are rulers,
		// row 2 is dashes, and rows 1 and 3 are sides.
		for (int x = 0, y = startPoint.y + lineHeight; x < frameDimensions.height; x++, y = y + lineHeight) {
			if (x == 0 || x == frameDimensions.height - 1) { // top and bottom
				currentLine = tenString;
			} else if (x == (frameDimensions.height / 2)) { // middle line
				currentLine = dashString;
			} else { // in between
				currentLine = sideString;
			}
			page.addText(new XifTextElement(0, 0, 0, 0, startPoint.x, y, MfctColor.BLACK, currentLine, mfctFont, 0,
					XifTextPrintDirection.LEFT_TO_RIGHT));
		}
	}

	/*-------------------------------------------------------------------------*/
	/* Add the preview page lines to the XIF page as XifTextElements
	/*
	/* @param page The page to draw the frame on 
	/* @param frameDimensions The dimensions of the frame in chars by lines
	/* @param startPoint The Point to start drawing the frame
	/* @param lineHeight the height of a line
	/*-------------------------------------------------------------------------*/
	private final void addPreviewFrameText(XifPage page, Rectangle frameDimensions, Point startPoint, int lineHeight)
			throws Exception {
		// Create the X/10 string
		StringBuffer buffer = new StringBuffer();
		// Builds the same three row strings as addPreviewFrame; the difference is in how the rows
		// are rendered below.
		for (int x = 0, y = 0; x < frameDimensions.width; x++, y++) {
			buffer.append(String.valueOf(y));
			if (y == 9) {
				y = -1;
			}
		}
		String tenString = buffer.toString();
		buffer.setLength(0);
		// Create the XXXXXX string
		int position = frameDimensions.width / 2;
		buffer.append("X");
		for (int x = 1; x < frameDimensions.width - 1; x++) {
			if (x == position) {
				buffer.append("| |");
				x = x + 2;
			} else {
				buffer.append(" ");
			}
		}
		buffer.append("X");
		String sideString = buffer.toString();
		buffer.setLength(0);
		// Create the ---------- string
		for (int x = 0; x < frameDimensions.width; x++) {
			buffer.append("-");
		}
		String dashString = buffer.toString();
		String currentLine = null;
		int currY = startPoint.y + lineHeight;
		int compare = frameDimensions.height;
		// Each row goes through addOpenTypeText, which loads the font at the shared pointSize on
		// every call.
		for (int x = 0; x < compare; x++, currY = currY + lineHeight) {
			if (x == 0 || x == frameDimensions.height - 1) { // top and bottom
				currentLine = tenString;
			} else if (x == (frameDimensions.height / 2)) { // middle line
				currentLine = dashString;
			} else { // in between
				currentLine = sideString;
			}
			try {
				addOpenTypeText(page, currentLine, startPoint.x, currY);
			} catch (Exception e) {
				throw new Exception("Problem in buildPreviewTextOpenType ", e);
			}
		}
	}

	/*-------------------------------------------------------------------------*/
	/* Builds a XIF text page from the current page.
	/*-------------------------------------------------------------------------*/
	private final XifPage buildXifPage(LdPage page) throws Exception {
		final DebugContext dc = convertToXifDebugContext;
		XifPage xifPage = parser.getNewXifPage(m_inputFilePageNumber);
		// This is decided per page from the page's own text position option. It switches segments
		// to single XifTextElements.
		forceRelativePositioning = xifPage.getXifTextPositionOption().getTextPositioningOverride() == TextPositioningOverrideEnum.FORCERELATIVEPOSITIONING;
		int currentLineNumber;
		int currentY;
		int currentX;

		// Must come first: it sets activePageSetup, lineHeight, pointSize and the shift fonts that
		// the loop below uses.
		configurePage(page, xifPage);
		// Starting point for page
		Point startPoint = activePageSetup.getStartPoint(72000);
		currentY = startPoint.y;
		currentX = startPoint.x;
		Iterator lineIterator = page.getLineIterator();
		int previousLineNumber = 1;
		ByteArrayRange lineRange = new ByteArrayRange();
		ByteArrayRange segment = new ByteArrayRange();
		while (lineIterator.hasNext()) {
			LdLine ldLine = (LdLine) lineIterator.next();
			int lineX = currentX;
			startPoint.x = lineX; // reset X point for new line
			currentLineNumber = ldLine.getLineNumber();
			currentY = currentY + ((currentLineNumber - previousLineNumber) * lineHeight);
			previousLineNumber = currentLineNumber;
			int lineY = currentY;
			int segmentCount = 0;
			if (ldLine.hasData()) {
				// Parse the line into distinct segments of shiftIn/shiftOut data
				lineRange.reset(ldLine.getData());
				shiftScanner.setLine(lineRange);
				if (openTypeMode) {
					// When XIF text creation is disabled, lines that have data add no text to the
					// page in OpenType mode.
					if (createXifText) {
						while (shiftScanner.hasNextSegment()) {
							// The shift code is read before nextSegment, so it describes the
							// segment about to be returned.
							int shiftStatus = shiftScanner.getShiftCode();
							ShiftFontState activeFont = null;
							segmentCount++;
							segment = shiftScanner.nextSegment();
							if (shiftStatus == 15) { // shift-in control code
								dc.log(9, "ShiftIn font active");
								activeFont = shiftInFont;
							} else {
								dc.log(9, "ShiftOut font active");
								activeFont = shiftOutFont;
							}
							if (dc.isEnabled(15)) {
								Debug.dump("Page " + m_documentPageNumber + ", line " + previousLineNumber,
										segmentCount, segment.m_data, segment.m_offset, segment.m_length);
							}
							// The next segment starts at this segment's start plus charAdvance,
							// which the font call for this segment fills in. For example, a
							// segment at 1000 that advances 600 puts the next one at 1600.
							int segmentStartX = lineX;
							// This branch adds the segment as one element and measures it apart, so that
							// charAdvance holds this segment's advance, as in the other branch.
							if (forceRelativePositioning) {
								// A single element is added for the whole decoded segment; the
								// font call after it is made for its charAdvance, and the elements
								// it returns are not added.
								String decodedSegment = decodeRange(activeFont, segment);
								xifPage.addText(new XifTextElement(0, 0, 0, 0, lineX, lineY, MfctColor.BLACK,
										decodedSegment, activeFont.mfctFont, 0, XifTextPrintDirection.LEFT_TO_RIGHT));
								byte[] segmentBytes = new byte[segment.m_length];
								segment.arraycopyInto(segmentBytes);
								activeFont.xifFont.createXifTextElements(decodedSegment, segmentBytes, lineX, lineY,
										XifTextPrintDirection.LEFT_TO_RIGHT, charAdvance, activeFont.mfctFont, MfctColor.BLACK, 0, null, null);
							} else {
								addOpenTypeTextToPage(xifPage, activeFont, segment, lineX, lineY);
							}
							// Update current X position by the advance required to print string.
							lineX = segmentStartX + charAdvance.m_i;
							startPoint.x = lineX;
						}
					}
				} else {
					// Without OpenType layout, the whole line becomes one element, with its bytes
					// decoded as US-ASCII.
					xifPage.addText(createLineElement(ldLine, lineX, lineY));
				}
			}
		}
		if (xifPage != null) {
			// The echo offsets come from writePageToStream.
			xifPage.setDocumentPageNumber(m_documentPageNumber);
			xifPage.setPageEchoStartingOffset(m_pageOffset);
			xifPage.setPageEchoEndingOffset(m_pageOffset + m_pageLength);
		}
		return xifPage;
	}

	private final void configurePage(LdPage page, XifPage xifPage) throws Exception {
		// [START] Page specification block
		// Determine the correct page size and orientation
		int charsPerInch = parameters.getFontNameAndAtts().getPointsizeToCharsPerInch();
		int linesPerInch = parameters.getFontNameAndAtts().getPointsizeToLinesPerInch();
		PageSetupParm setup = null;
		int step = 0;
		int textWidth = 0;
		if (parameters.getPrinterOptions().getPrinterMode() == PrinterModeEnum.NONE) {
			// Outside printer mode NONE, the bytes are counted as double-width and halved,
			// rounding up; for example, 81 bytes need 41 columns.
			textWidth = page.getLargestLineLength();
		} else {
			textWidth = (page.getLargestLineLength() + 1) / 2; // divide by two for wide mode
		}

		// Determine the correct page parameters
		boolean fits = false;
		boolean isPortrait = false;
		int pageHeight = page.getLineCount();
		int pointsize = 0;
		int previewSize = parameters.getPageSetupArrayCount();
		// Setups are tried in order, point sizes in order, and the preferred orientation first.
		// The first one whose dimensions give at least textWidth columns and the page's line count
		// in rows wins.
		for (int z = 0; z < previewSize; z++) {
			setup = parameters.getPageSetupArray(z);
			int[] sizes = setup.getPointSizeArray();
			for (int x = 0; x < sizes.length; x++) {

				boolean preferredOrientationPortrait = setup.getPreferPortrait();
				pointsize = sizes[x];
				if (preferredOrientationPortrait) {
					Rectangle port = setup.getPortraitDimensions(pointsize, charsPerInch, linesPerInch);
					if (port.width >= textWidth && port.height >= pageHeight) {
						isPortrait = true;
						fits = true;
						break;
					}
					Rectangle land = setup.getLandscapeDimensions(pointsize, charsPerInch, linesPerInch);
					if (land.width >= textWidth && land.height >= pageHeight) {
						fits = true;
						break;
					}
				} else {
					Rectangle land = setup.getLandscapeDimensions(pointsize, charsPerInch, linesPerInch);
					if (land.width >= textWidth && land.height >= pageHeight) {
						fits = true;
						break;
					}
					Rectangle port = setup.getPortraitDimensions(pointsize, charsPerInch, linesPerInch);
					if (port.width >= textWidth && port.height >= pageHeight) {
						isPortrait = true;
						fits = true;
						break;
					}
				}
			}
			if (fits) {
				break;
			}
		}

		// isPortrait is only set together with fits, so this fallback (first setup, first point
		// size) always lays the page out in landscape.
		if (!fits) { // Data doesn't fit any setup. Grab the first page setup
			setup = parameters.getPageSetupArray(0);
			pointsize = setup.getPointSizeArray()[0];
		}
		if (isPortrait) {
			xifPage.setPageSizeX((int) (setup.getPageWidth() * 72000f));
			xifPage.setPageSizeY((int) (setup.getPageHeight() * 72000f));
			// m_portDim and m_landDim are the maximum dimensions that initPageLayout stored
			// through the superclass setters.
			m_activePageDim = m_portDim;
		} else {
			xifPage.setPageSizeX((int) (setup.getPageHeight() * 72000f));
			xifPage.setPageSizeY((int) (setup.getPageWidth() * 72000f));
			m_activePageDim = m_landDim;
		}
		activePageSetup = setup;

		lineHeight = pointsize * linesPerInch;
		this.pointSize = pointsize;
		// [END] Page specification block

		// Configure Font for this page/line size
		try {
			// The font resource is loaded once and kept across pages, while the sized font
			// instance below is rebuilt on every page for the chosen point size.
			if (shiftInFont.openTypeFont == null) {
				String fontName = parameters.getFontNameAndAtts().getOpenTypeFontName();
				int returnCode = 0;
				shiftInFont.openTypeFont = parser.getLinedataResource().getOpenTypeFont(fontName, null);
				if (shiftInFont.openTypeFont.isFailed()) {
					throw new ParserException((new StringBuilder()).append(
							"Linedata Parser Fatal Error: can't create XifText using Open Type font <").append(
							fontName).append(
							"> because font failed to load.  Check FontEnvironmentMap to make sure the font is available.").toString());
				}

			}
			float verticalScaleFactor = 1F;
			shiftInFont.xifFont = shiftInFont.openTypeFont.getFont(pointsize, verticalScaleFactor);
			shiftInFont.xifFont.setIsDoubleByte(false);
			shiftInFont.mfctFont = (OpenTypeMfctXifFont) shiftInFont.xifFont.getMfctFont();
			shiftInFont.mfctFont.setIsDoubleByte(false);

			// ICU-table decoding is delegated to the mfct font. ASCII means no translation and
			// EBCDIC means E2A. Auto-detect leaves translation null, so ShiftFontState decides
			// from the first segment's bytes.
			EncodingEnum encoding = shiftInFont.fontParms.getEncoding();
			if (encoding == EncodingEnum.ICU_TABLE) {
				int tableID = shiftInFont.fontParms.getIcuTableID();
				MfctXifFont.EncodingProfile profile = new MfctXifFont.EncodingProfile();
				profile.setEncodingMethod(EncodingMethodEnum.ICU_TABLE);
				profile.setIcuTableId(tableID);
				shiftInFont.mfctFont.setEncodingParameters(profile, parser.getMfctSession());
			} else if (encoding == EncodingEnum.ASCII) {
				shiftInFont.translation = Translate.NOTRAN;
			} else if (encoding == EncodingEnum.EBCDIC) {
				shiftInFont.translation = Translate.E2A;
			}
			// Only use Shift Fonts if in either Wide mode or Dual mode
			if (parameters.getPrinterOptions().getPrinterMode() != PrinterModeEnum.NONE) {
				if (shiftOutFont.openTypeFont == null) {
					String fontName = parameters.getShiftOutFontNameAndAtts().getOpenTypeFontName();
					int returnCode = 0;
					shiftOutFont.openTypeFont = parser.getLinedataResource().getOpenTypeFont(fontName, null);
					if (shiftOutFont.openTypeFont.isFailed()) {
						throw new ParserException((new StringBuilder()).append(
								"Linedata Parser Fatal Error: can't create XifText using Open Type font <").append(
								fontName).append(
								"> because font failed to load.  Check FontEnvironmentMap to make sure the font is available.").toString());
					}
				}
				// The shift-out font is double-byte, and decodeRange passes this flag on to
				// ICU-table decoding.
				shiftOutFont.doubleByte = true;
				shiftOutFont.xifFont = shiftOutFont.openTypeFont.getFontInstance(pointsize, verticalScaleFactor, true);
				shiftOutFont.xifFont.setIsDoubleByte(true);
				shiftOutFont.mfctFont = (OpenTypeMfctXifFont) shiftOutFont.xifFont.getMfctFont();
				shiftOutFont.mfctFont.setIsDoubleByte(true);
				if (shiftOutFont.fontParms.getEncoding() == EncodingEnum.ICU_TABLE) {
					int tableID = shiftOutFont.fontParms.getIcuTableID();
					MfctXifFont.EncodingProfile profile = new MfctXifFont.EncodingProfile();
					profile.setEncodingMethod(EncodingMethodEnum.ICU_TABLE);
					profile.setIcuTableId(tableID);
					shiftOutFont.mfctFont.setEncodingParameters(profile, parser.getMfctSession());
				}
			}
		} catch (ParserException pe) {
			throw pe;
		}
	}

	/**
	 * Creates an XifTextElement given a LdLine object
	 * 
	 * @param ldLine
	 *            the LdLine to create an XifTextElement from
	 * @param startX
	 *            the x position the line will be placed at
	 * @param startY
	 *            the y position the line will be placed at
	 * @return The XifTextElement
	 * @throws Exception
	 */
	private final XifTextElement createLineElement(LdLine ldLine, int startX, int startY) throws Exception {
		String line = null;
		byte[] data = ldLine.getData();
		try {
			// Decoding with the US-ASCII charset replaces bytes outside that range rather than
			// throwing.
			line = new String(data, "US-ASCII");
			XifTextElement textElement = null;
			String fontName = parameters.getFontNameAndAtts().getOpenTypeFontName();
			MfctXifFont mfctFont = parser.getLinedataResource().getFont(fontName, null).getFont(
					fontName, pointSize, parser);
			textElement = new XifTextElement(0, 0, 0, 0, startX, startY, MfctColor.BLACK, line, mfctFont, 0,
					XifTextPrintDirection.LEFT_TO_RIGHT);
			return textElement;
		} catch (UnsupportedEncodingException e) {
			throw new Exception("Problem in buildTextElement ", e);
		}
	}

	private final void addOpenTypeTextToPage(XifPage xifPage, ShiftFontState activeFont, ByteArrayRange segment,
			int startX, int startY) throws Exception {
		try {
			// ParserException, thrown for a font that failed to load, is rethrown with its type
			// kept; other failures are wrapped.
			String decodedSegment = decodeRange(activeFont, segment);
			addOpenTypeTextRange(xifPage, decodedSegment, segment, startX, startY, activeFont);
		} catch (ParserException e) {
			throw e;
		} catch (Exception e) {
			throw new Exception("Problem in addOpenTypeTextToXifPage ", e);
		}
	}

	@SuppressWarnings({ "unused"})
	private final MfctXifFont createDefaultFont() {
		MfctSession session = parser.getMfctSession();
		OutputFontTable oft = session.getMfct().getOutputFontTableByName(session,
				parameters.getFontNameAndAtts().getOpenTypeFontName());
		FontMapping defaultFontMapping = new FontMapping(oft);
		MfctXifFont mfctFont = new DefaultMfctXifFont(defaultFontMapping, pointSize, session.getMfct(), session);
		return mfctFont;
	}

	protected void initPageLayout() {
		// set default values
		Rectangle dim = parameters.getMaxPortaitDimensions();
		setPortraitDimensions((int) dim.getWidth(), (int) dim.getHeight());
		dim = parameters.getMaxLandscapeDimensions();
		setLandscapeDimensions((int) dim.getWidth(), (int) dim.getHeight());

		// initialize and check other parameters
		parser.getMfctSession();

		// Preview pages are built here, so this must run before parseNextPage's preview branch
		// reads previewPages.
		previewMode = parameters.getPreviewFontAndPageSizes();
		if (previewMode) {
			try {
				buildPreviewPages();
			} catch (Exception e) {
				throw new SelverixRuntimeException(e, "Linedata parser Error when building Preview Pages.");
			}
		}

		// create ASCII output stream
		FileDefList asciiOutputDef = parameters.getFdAsciiOutput();
		// The asciiOutput null check means the stream is created only once.
		if (asciiOutputDef.getEntriesCount() > 0 && asciiOutput == null) {
			try {
				// The definition is cloned before the {NOCRLF} directive is set, so the shared
				// parameters are left as they were.
				asciiOutputDef = (FileDefList) asciiOutputDef.clone();
				if (asciiOutputDef.getEntries(0).getDirectives().indexOf("{NOCRLF}") < 0) {
					asciiOutputDef.getEntries(0).setDirectives("{NOCRLF}");
				}
				asciiOutput = parser.getJob().getIOUtility().createOutputStream(asciiOutputDef, "");
			} catch (Exception e) {
				throw new SelverixRuntimeException(e, "Linedata parser Error when creating Ascii Ouput stream.");
			}
		}
	}

	private final void addOpenTypeText(XifPage xifPage, String decodedString, int startX, int startY) throws Exception {
		parser.getJob();
		String fontName = parameters.getFontNameAndAtts().getOpenTypeFontName();
		float pointSize = this.pointSize;
		float verticalScaleFactor = 1.0f;
		int returnCode = 0;
		try {
			// The resource is fetched and sized on every call; unlike the real-page path, no
			// ShiftFontState is used.
			LinedataOpenTypeFontResource ld = parser.getLinedataResource().getOpenTypeFont(fontName, null);
			if (ld.isFailed()) {
				throw new ParserException((new StringBuilder()).append(
						"Linedata Parser Fatal Error: can't create XifText using Open Type font <").append(fontName)
						.append("> because font failed to load.  Check FontEnvironmentMap to make sure the font is available.").toString());
			}
			OpenTypeXifFont font = ld.getFont(pointSize, verticalScaleFactor);
			// The UTF-16BE bytes of the decoded string are passed as the byte form of the text.
			byte[] decodedString1 = decodedString.getBytes("UTF-16BE");
			int startX1 = startX;
			int startY1 = startY;
			XifTextPrintDirection textDirection = XifTextPrintDirection.LEFT_TO_RIGHT;
			// The advance goes into a local value and is discarded, because preview rows are
			// placed by y only.
			ModifiableInt pixelsConsumed = new ModifiableInt(0);
			MfctColor color = MfctColor.BLACK;
			int charSpacingAdjustment = 0;
			int keepTogetherCount[] = null;
			Rectangle boundingBox = new Rectangle();
			XifTextElement textElements[] = font.createXifTextElements(decodedString, decodedString1, startX1, startY1,
					textDirection, pixelsConsumed, (OpenTypeMfctXifFont) font.getMfctFont(), color,
					charSpacingAdjustment, keepTogetherCount, boundingBox);
			xifPage.addArrayOfElements(textElements);
		} catch (ParserException e) {
			throw e;
		} catch (Exception e) {
			throw new Exception((new StringBuilder()).append("Error creating text using font <").append(fontName)
					.append(">").toString(), e);
		}
	}

	private final void addOpenTypeTextRange(XifPage xifPage, String decodedString, ByteArrayRange decodedTextRange,
			int startX, int startY, ShiftFontState activeFont) throws Exception {
		try {
			// The raw segment bytes, not the decoded string, are passed as the byte form of the
			// text.
			byte[] bytes = new byte[decodedTextRange.m_length];
			decodedTextRange.arraycopyInto(bytes);
			int startX1 = startX;
			int startY1 = startY;
			XifTextPrintDirection textDirection = XifTextPrintDirection.LEFT_TO_RIGHT;
			// charAdvance is reset so that, after the call, it holds only this segment's advance,
			// which buildXifPage adds to the segment's start x.
			charAdvance.m_i = 0;
			MfctColor color = MfctColor.BLACK;
			int charSpacingAdjustment = 0;
			int keepTogetherCount[] = null;
			textBounds.height = textBounds.width = textBounds.y = textBounds.x = 0;
			XifTextElement textElements[] = activeFont.xifFont.createXifTextElements(decodedString, bytes, startX1,
					startY1, textDirection, charAdvance, activeFont.mfctFont, color, charSpacingAdjustment,
					keepTogetherCount, textBounds);
			xifPage.addArrayOfElements(textElements);
		} catch (Exception e) {
			throw new Exception((new StringBuilder()).append("Error creating text using font <").append(
					activeFont.fontParms.getOpenTypeFontName()).append(">").toString(), e);
		}
	}

	private final String decodeRange(ShiftFontState activeFont, ByteArrayRange segment) throws Exception {
		EncodingEnum enc = activeFont.fontParms.getEncoding();
		String decodedString = null;
		// ICU-table fonts translate the raw bytes themselves, using the double-byte flag of the
		// active state.
		if (enc == EncodingEnum.ICU_TABLE) {
			OpenTypeMfctXifFont mFont = activeFont.mfctFont;
			decodedString = mFont.translateBytes(segment.m_data, segment.m_offset, segment.m_length,
					activeFont.doubleByte);
		} else {
			// Otherwise each translated byte is widened to the char with the same value from 0 to
			// 255; for example, byte 0xC1 becomes U+00C1.
			byte[] data = activeFont.translateRange(segment.m_data, segment.m_offset, segment.m_length);
			// The buffer is kept between calls and only grows, with 100 spare chars; the String
			// copies out of it, so reuse is harmless.
			if (charBuffer.length < data.length) {
				charBuffer = new char[data.length + 100];
			}
			for (int i = 0; i < data.length; i++) {
				charBuffer[i] = (char) (data[i] & 0xFF);
			}
			decodedString = new String(charBuffer, 0, data.length);
		}
		return decodedString;
	}

	@SuppressWarnings("unused")
	private final String decodeBytes(byte[] data) throws Exception {
		// Same byte-to-char widening as decodeRange, with no translation step.
		if (charBuffer.length < data.length) {
			charBuffer = new char[data.length + 100];
		}
		for (int i = 0; i < data.length; i++) {
			charBuffer[i] = (char) (data[i] & 0xFF);
		}
		String decodedString = new String(charBuffer, 0, data.length);
		return decodedString;
	}

	/**
	 * Per-font state for the shift-in or shift-out side: the loaded resource, the sized font
	 * instance, its mfct font, the encoding parameters and the byte translation table.
	 */
	public static class ShiftFontState {
		@Override
		public String toString() {
			StringBuffer buff = new StringBuffer();
			buff.append("MfctXifFont=");
			buff.append(mfctFont);
			buff.append("\nXifFont=");
			buff.append(xifFont);
			if (fontParms != null) {
				buff.append("\nParms=");
				fontParms.toReportString(6, buff);
			}
			return buff.toString();
		}

		private LinedataOpenTypeFontResource openTypeFont = null;
		private OpenTypeXifFont xifFont;
		private OpenTypeMfctXifFont mfctFont;
		private boolean doubleByte = false;
		private FontNamesAndAttsParm fontParms;
		private Translate.Trantab translation;

		/**
		 * With no table yet, detection runs first. If detection ties, translation stays null, the
		 * bytes are copied unchanged, and detection runs again on the next segment.
		 */
		protected byte[] translateRange(byte[] data, int offsetStart, int length) {
			byte[] translatedData = null;
			if (translation == null) {
				detectEncoding(data, offsetStart, length);
			}
			if (translation == Translate.NOTRAN || translation == null) {
				translatedData = new byte[length];
				System.arraycopy(data, offsetStart, translatedData, 0, length);
			} else {
				translatedData = Translate.bytesToBytes(translation, data, offsetStart, length);
			}
			return translatedData;
		}

		/**
		 * Counts bytes that are an ASCII space, digit or letter against bytes whose E2A
		 * translation is one. For example, bytes 0x41 0x42 0x43 score 3 for ASCII; on a tie no
		 * table is chosen.
		 */
		protected void detectEncoding(byte[] data, int offsetStart, int length) {
			int ansiCount = 0;
			int ebcdicCount = 0;
			for (int offset = offsetStart, offsetEnd = offsetStart + length; offset < offsetEnd; offset++) {
				int currByte = data[offset] & 0xFF;
				if (currByte == 0x20 || (currByte >= 0x30 && currByte <= 0x39) || (currByte >= 0x41 && currByte <= 0x5A)
						|| (currByte >= 0x61 && currByte <= 0x7A)) {
					ansiCount++;
				} else {
					char translated = Translate.E2A.getCharAt(currByte);
					if (translated == ' ' || (translated >= '0' && translated <= '9')
							|| (translated >= 'A' && translated <= 'Z') || (translated >= 'a' && translated <= 'z')) {
						ebcdicCount++;
					}
				}
			}
			if (ansiCount > ebcdicCount) {
				translation = Translate.NOTRAN;
			} else if (ebcdicCount > ansiCount) {
				translation = Translate.E2A;
			}
		}

	}

	/**
	 * True only when the first call found an empty input or ran out of pages while skipping to the
	 * start page.
	 */
	public boolean isFinished2() {
		return finished;
	}
	
	/**
	 * Uses the same counting as ShiftFontState.detectEncoding, but a tie selects NOTRAN, so the
	 * first call always settles the table. An empty first line, for instance, scores 0 to 0 and
	 * selects NOTRAN.
	 */
	private final void detectTranslation(byte [] data, int offsetStart, int length) {
		int ansiCount = 0;
		int ebcdicCount = 0;
		for (int offset = offsetStart, offsetEnd = offsetStart + length ; offset < offsetEnd; offset++) {
			int currByte = data[offset] & 0xFF;
			if (currByte == 0x20
					|| (currByte >= 0x30 && currByte <= 0x39) // 0-9
					|| (currByte >= 0x41 && currByte <= 0x5A) // A-Z
					|| (currByte >= 0x61 && currByte <= 0x7a)){ // a-z
				ansiCount++;
			} else {
				char translated = Translate.E2A.getCharAt(currByte);
				if (translated == ' ' || (translated >= '0' && translated <= '9') || (translated >= 'A' && translated <= 'Z') || (translated >= 'a' && translated <= 'z')) {
					ebcdicCount++;
				}
			}
		}
		if (ansiCount > ebcdicCount) {
			translationTable = Translate.NOTRAN;
		} else if (ebcdicCount > ansiCount ) {
			translationTable = Translate.E2A;
		} else {
			translationTable = Translate.NOTRAN;
		}
	}
	
	/**
	 * Used only for the echo stream; the first echoed line decides the table for the rest of the
	 * run.
	 */
	private final byte[] translateBytes(byte[] data) {
		byte[] translatedData = null;
		int offset = 0;
		int length = data.length;
		if (translationTable == null) {
			detectTranslation(data,offset,length);
		}
		if (translationTable == Translate.NOTRAN || translationTable == null) {
			translatedData = new byte[length];
			System.arraycopy(data, offset, translatedData, 0, length);
		} else {
			translatedData = Translate.bytesToBytes(translationTable, data, offset, length);
		}
		return translatedData;
	}
}
