package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.fonts.environment.session.FontEnvironmentSession;
import com.selverix.d2e.fonts.opentype.OpenTypeXifFont;
import com.selverix.d2e.fonts.opentype.tables.cmap.CmapTable;
import com.selverix.d2e.fonts.resource.FontResource;
import com.selverix.d2e.log.LogMessageTransmitProperties;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.PdfGeneratorMessageId;
import com.selverix.d2e.messages.InvalidMfctMessage;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.transform.common.afm.AfmReader;
import com.selverix.d2e.transform.common.afm.AfmReaderResource;
import com.selverix.d2e.transform.common.mfct.ITextWriter;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.OutputFontType;
import com.selverix.d2e.transform.common.mfct.PdfOutputFont;
import com.selverix.d2e.transform.common.mfct.XifWorkArea;
import com.selverix.d2e.transform.common.mfct.awtfont.BufferedAwtFont;
import com.selverix.d2e.transform.common.mfct.awtfont.BufferedAwtGlyph;
import com.selverix.d2e.transform.common.mfct.parm.PdfFontTypeEnum;
import com.selverix.d2e.transform.common.xif.XifLink;
import com.selverix.d2e.transform.common.xif.XifLinkTarget;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.common.xif.font.XifCharacter;
import com.selverix.d2e.transform.common.xif.font.XifFont;
import com.selverix.d2e.transform.component.afp.common.font.AfpMappedFont;
import com.selverix.d2e.transform.component.afp.common.font.AfpXifFont;
import com.selverix.d2e.transform.component.pcl.common.font.PclSoftMfctXifFont;
import com.selverix.d2e.transform.component.pcl.common.font.PclSoftTifXifFont;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfBoolean;
import com.selverix.d2e.transform.component.pdf.common.PdfLiteralString;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfOperator;
import com.selverix.d2e.transform.component.pdf.common.PdfRectangle;
import com.selverix.d2e.transform.component.pdf.common.PdfString;
import com.selverix.d2e.transform.component.pdf.common.PdfTypefaceNames;
import com.selverix.d2e.transform.component.pdf.common.PdfUnits;
import com.selverix.d2e.transform.component.pdf.common.PdfXifCharacter;
import com.selverix.d2e.transform.component.pdf.common.font.EncodingScheme;
import com.selverix.d2e.transform.component.pdf.common.font.PdfMfctXifFont;
import com.selverix.d2e.transform.component.pdf.common.font.PdfXifFont;
import com.selverix.d2e.transform.component.pdf.common.font.PdfXifFontCore;
import com.selverix.d2e.transform.component.pdf.generator.messages.PdffontEncodingWarningMessage;
import com.selverix.d2e.transform.component.pdf.generator.parm.PrecisionEnum;
import com.selverix.d2e.util.D2eByteArrayOutputStream;
import com.selverix.d2e.util.Matrix;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.translate.Translate;
import com.selverix.framework.compliance.LicenseLoader;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.zip.CRC32;

class PdfContentWriter2 implements ITextWriter {
	/**
	 * One debug context per area of the writer; each method logs only when its own context is
	 * enabled at the level it checks.
	 */
	private static final DebugContext classDebug = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.ak");
	private static final DebugContext translateDebug = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfTextObject.translate");
	private static final DebugContext s_dcPrintText = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfTextObject.printText");
	private static final DebugContext s_dcPrintRaster = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfTextObject.printRaster");
	private static final DebugContext s_dcProcessFont = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfTextObject.processFont");
	private static final DebugContext s_dcSplitText = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfTextObject.splitXifTextElementr");
	private static final DebugContext s_dcCalculateAutoCharAdjust = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfTextObject.calcuateAutoCharAdjust");
	private static final DebugContext s_dcGetFont = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfTextObject.getFont");
	private static final DebugContext s_dcWriteImage = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfTextObject.writeImage");
	
	// Encoded images larger than this many bytes are written as cached image resources
	private static final int CACHE_THRESHOLD = 4096;
	
	/**
	 * Prebuilt operator bytes: BT and ET bracket a text object, the prefix starts an unrotated,
	 * unscaled Tm matrix, and the last one shows a single space after a text run.
	 */
	private static final byte[] BEGIN_TEXT = PdfObject.toBytes("BT\n");
	private static final byte[] END_TEXT = PdfObject.toBytes("ET\n");
	private static final byte[] TEXT_POSITION_PREFIX = PdfObject.toBytes("1 0 0 1 ");
	private static final byte[] EMPTY_TEXT_OP = PdfObject.toBytes("( ) Tj ");
	
	/**
	 * Set true whenever BT is written and false when ET closes the text object in
	 * writeTextElements; textState is what the methods here test before writing BT or ET.
	 */
	private boolean inTextObject = Boolean.FALSE.booleanValue();
	/**
	 * Page resource list shared with the caller; fonts and images are appended only after a
	 * contains check, so each deferred reference appears at most once.
	 */
	private List resourceList;
	/**
	 * Receives a LinkAnnotation for every linked text element on pages that are not PDF/UA.
	 */
	private List linkAnnotations;
	private PdfUnits coordinateConverter;
	private PdfDocumentWriter resourceManager;
	private final PdfGenerator generator;
	private D2eByteArrayOutputStream output;
	/**
	 * For an image mask, Decode [1 0] in the PDF standard makes sample value 1 mark the painted
	 * pixels instead of the default 0.
	 */
	private static final byte[] DECODE_ARRAY = PdfObject.toBytes("/Decode [1 0]");
	private static final LogMessageTransmitProperties LOG_PROPERTIES = new LogMessageTransmitProperties(10, LogMessageTransmitProperties.MATCH_MESSAGE_FULL);
	/**
	 * Shared checksum used to key cached images; writeCachedImage resets it after each use so the
	 * next key starts clean.
	 */
	private CRC32 crc = new CRC32();

	/**
	 * Text object state: OPEN after BT, CLOSED after printRaster writes ET to draw an image, UNSET
	 * before the first element and after writeTextElements closes the page's text.
	 */
	private static final byte STATE_OPEN = 0;
	private static final byte STATE_CLOSED = 1;
	private static final byte STATE_UNSET = -1;
	private byte textState;
	private GraphicsStateWriter graphicsState;
	/**
	 * Set from the chosen font's getSubset in prepareFont; when true, printText writes through
	 * textString instead of textBytes.
	 */
	private boolean useCustomEncoding = false;
	private Matrix transformMatrix;
	/**
	 * Reusable PDF objects for printText, kept as fields so each text run appends into an existing
	 * object; textBytes is replaced by a new PdfString on the original-bytes path.
	 */
	private PdfLiteralString textString;
	private PdfArray pdfArray;
	private PdfString textBytes;
	private ErrorHandler errorHandler;
	/**
	 * Pending underline for linked text, in the page's 72000-per-inch units; start and end are
	 * null when no underline is pending.
	 */
	private Point underlineStart = null;
	private Point underlineEnd = null;
	private MfctColor underlineColor = null;
	/**
	 * Index 0 to 3 into DECIMAL_SCALES and the number of decimals passed to writeAsciiReal for
	 * positions and matrices.
	 */
	private int precisionLevel;
	/**
	 * Last Tc value written, in the unscaled units of the element; starts at 0, so no Tc is
	 * written until a run needs non-zero spacing. It is not reset by writeTextElements, so it
	 * carries across calls.
	 */
	private double lastCharSpacing = 0.0;
	/**
	 * Resolution used to rasterise outline fonts into Type 3 glyphs; 72000 divided by it gives the
	 * units per glyph pixel in writeCharacters.
	 */
	private int type3Dpi;
	/**
	 * True when the current font draws from raster, transfer or source data; prepareFont and
	 * writeCharacters set it, and printText uses it to choose between transformed Unicode text and
	 * original code bytes.
	 */
	private boolean useRasterText = false;
	/**
	 * Size of the last Tf written; writeTextElements sets it to -1 so the first font on a page
	 * always gets a Tf.
	 */
	private float lastFontSize;
	private PdfName currentFontName;
	/**
	 * Last Tz value written; starts at 100, the PDF default, so Tz is written only when a run
	 * needs a different scale. It is not reset by writeTextElements.
	 */
	private int currentHorizontalScale = 100;
	/**
	 * Divisors for integer positions by precision level: level 0 divides by 1000, level 3 by 1.
	 */
	private static final int[] DECIMAL_SCALES = new int[] {1000, 100, 10, 1};

	/**
	 * The document writer supplies the generator, from which the Type 3 resolution and text
	 * precision are read; text starts in the UNSET state with no font selected.
	 */
	PdfContentWriter2(PdfDocumentWriter documentWriter, List resources, List links, PdfUnits converter, GraphicsStateWriter graphics,	ErrorHandler handler) {
		DebugContext debugContext = PdfContentWriter2.classDebug;
		debugContext.entry();
		resourceList = resources;
		this.linkAnnotations = links;
		coordinateConverter = converter;
		resourceManager = documentWriter;
		generator = documentWriter.getGenerator();
		type3Dpi = this.generator.getParameters().getType3FontDpi();
		textState = STATE_UNSET;
		graphicsState = graphics;
		errorHandler = handler;
		transformMatrix = new Matrix();
		textString = new PdfLiteralString("");
		pdfArray = new PdfArray();
		textBytes = new PdfString("");

		if (debugContext.isEnabled(9)) {
			debugContext.log(9, this.toString());
		}

		// LOW, MEDIUM, HIGH and HIGHEST map to levels 0, 1, 2 and 3; if none matches,
		// precisionLevel keeps its default of 0.
		PrecisionEnum precision = this.generator.getElementPlacementPrecision().getTextPrecision().getPrecision();
		
		if (precision.equals(PrecisionEnum.LOW.toString())) {
			this.precisionLevel = 0;
		} else {
			if (precision.equals(PrecisionEnum.MEDIUM.toString())) {
				this.precisionLevel = 1;
			} else
				if (precision.equals(PrecisionEnum.HIGH.toString())) {
					this.precisionLevel = 2;
				} else {
					if (precision.equals(PrecisionEnum.HIGHEST.toString())) {
						this.precisionLevel = 3;
					}
				}
		}
		debugContext.exit();
	}

	/**
	 * See interface method definition.
	 *
	 * @param x
	 * @param y
	 * @param raster
	 * @param xifTextElement
	 * @param clip
	 * @throws java.io.IOException
	 */
	public void printRaster(
		int x,
		int y,
		Raster2 raster,
		Object xifTextElement,
		Rectangle clip)
		throws IOException {
		DebugContext debugContext = s_dcPrintRaster;
		debugContext.entry();

		// A raster with zero width or height writes nothing.
		if (!((raster.getWidth() > 0) && (raster.getHeight() > 0))) {
		} else {
			// The element's font supplies the raster resolution; a dpi of 0 falls back to 300.
			int dpi =
				((XifTextElement) (xifTextElement))
					.getFont()
					.getDpi();

			if (dpi == 0)
				dpi = 300;
			int dx = x;
			// The y position is moved down by the raster height so the image is placed from its
			// bottom edge; at 300 dpi each pixel is 72000 / 300 = 240 units, so a 50-pixel raster
			// drops dy by 12000.
			int dy = coordinateConverter.convertY(y) - raster.getHeight() * (72000 / dpi);

			// Images may not be drawn inside a PDF text object, so an open BT is closed first and
			// the state becomes CLOSED; the next printText reopens it.
			if (this.textState == STATE_OPEN) {
				this.output.write(END_TEXT);
				this.textState = STATE_CLOSED;
			}

			// Display size in points scales the unit image square, alpha and theta stay 0 so the
			// image is not rotated or skewed, and colorSpace 1 is later written as the image's
			// bits per component.
			double dWidth = PdfUnits.pixelsToPoints(raster.getWidth(), dpi);
			double dHeight = PdfUnits.pixelsToPoints(raster.getHeight(), dpi);
			double alpha = 0.0;
			double theta = 0.0;
			int sWidth = raster.getWidth();
			int sHeight = raster.getHeight();
			int colorSpace = 1;

			if (debugContext.isEnabled(5)) {
				debugContext.log(5, "Parameters for writeImage():" + "\n\t" + "dWidth  = " + dWidth + ",\n\t" + "alpha   = " + alpha + ",\n\t" + "theta   = " + theta + ",\n\t" + "dHeight = " + dHeight + ",\n\t" + "dx      = " + dx + ",\n\t" + "dy      = " + dy + ",\n\t" + "sWidth  = " + sWidth + ",\n\t" + "sHeight = " + sHeight);
			}
			writeImage2(
				dWidth,
				alpha,
				theta,
				dHeight,
				dx,
				dy,
				sWidth,
				sHeight,
				raster,
				colorSpace);
		}
	}

	/**
	 * Every font object selected by printText on this writer, kept once each because it is a set.
	 */
	private HashSet usedFontObjects = new HashSet();

	/**
	 * Copies the used-font set into an array in the set's iteration order.
	 */
	public PdfFont2[] getFontObjects() {
		Object[] objects = this.usedFontObjects.toArray();
		PdfFont2[] fonts = new PdfFont2[objects.length];
		for (int i = 0; i < objects.length; i++) {
			fonts[i] = (PdfFont2)objects[i]; 
		}
		return fonts;
	}

	/**
	 * Writes one run of text at (x, y): opens BT if needed, sets rendering mode, text matrix, Tz
	 * and Tc, selects the font, shows the text with Tj or TJ plus an optional trailing space, and
	 * records link underlines. Font or encoding exceptions are logged and the run is skipped
	 * rather than thrown.
	 */
	public void printText(
		int x,
		int y,
		CharSequence charSequence,
		int measurement,
		byte[] originalBytes,
		int bytesOffset,
		int originalLength,
		XifTextPrintDirection printDirection,
		Object xifTextElement,
		Rectangle clip)
		throws java.io.IOException {
//		Despite being passed in as an Object, xifTextElement is always
//		an XifTextElement.
		DebugContext debugContext = s_dcPrintText;
		debugContext.entry();
		int dx = x;
		// convertY turns the element's top-down y into PDF's bottom-up y; x needs no conversion.
		int dy = coordinateConverter.convertY(y);
		int trailingSpaceMeasurement = 0;

		if (debugContext.isEnabled(5)) { 
			debugContext.log(5,"Printing text <" + charSequence + ">, (x, y, width) = (" + x	+ ", " + y + ", " + measurement + ")");
			debugContext.log(5, "Converted (x, y) = (" + dx + ", " + dy + ")");
			debugContext.log(9, "bytes are: " + Translate.bytesToHexString(null, charSequence.toString().getBytes("UTF-16BE")));
		}
		XifTextElement element = (XifTextElement) xifTextElement;

		// Reopens a text object if none is open, for example after printRaster closed it.
		if (this.textState != STATE_OPEN) {
			this.output.write(BEGIN_TEXT);
			this.inTextObject = true;
			this.textState = STATE_OPEN;
		}

		// Print direction is turned into a counter-clockwise PDF rotation: a print direction of 90
		// degrees gives (360 - 90) % 360 = 270, and 0 stays 0.
		int rotation = (360 - element.getPrintDirection().getDegrees()) % 360;
		MfctXifFont font = element.getFont();
		XifFont xifFont = font.getXifFont();
		PdfOutputFont outputFont = (PdfOutputFont) font.getOutputFontTable().getOutputFont(OutputFontType.PDF);

		// This is the font rotation, NOT the print direction of the text element.
		int fontRotation = (360 - (font.getXifFont().getOrientation() * 90)) % 360;
		int scaling = outputFont.getHorizontalScale();
		boolean rotated = (rotation != 0) && (rotation != 360);
		boolean scaled = (scaling != 100);
		int renderMode = 0;
		double lineWidth = 0.0;
		double slope = 0.0;

		// OpenType fonts can simulate bold and oblique: a forced-bold font uses rendering mode 2,
		// fill and stroke in PDF text rendering, with the font's stroke width, and its skew feeds
		// the text matrix.
		if (xifFont instanceof OpenTypeXifFont) {
			if (((OpenTypeXifFont) xifFont).getForceBold()) {
				renderMode = 2;
				lineWidth = ((OpenTypeXifFont) xifFont).getLineWidth();
			}
			slope = ((OpenTypeXifFont) xifFont).getSkew();
		}

		// Mode 3 is the PDF rendering mode that neither fills nor strokes, so invisible text stays
		// in the content but does not show.
		if (!element.isVisible()) {
			// Honor text visibility: invisible text uses rendering mode 3
			renderMode = 3;
		}

		// The line width is set only for stroked bold text; the rendering mode is written for
		// every run.
		if (renderMode == 2) {
			this.graphicsState.setLineWidth(lineWidth);
		}
		this.graphicsState.writeRenderingIntent(renderMode, output);

		// A full matrix is needed only when the text is rotated, horizontally scaled or skewed;
		// otherwise a plain translation Tm is enough.
		if (!((rotated == false) && (scaled == false) && (slope == 0.0))) {
			double[] matrix;

			// Reversed top-to-bottom text on a non-Type 3 font uses negative scales with a
			// 270-degree rotation anchored at the bbox bottom (dy minus bbox height), which
			// mirrors the glyph order along the line.
			if ((outputFont.getFontType() != PdfFontTypeEnum.TYPE3) && ((printDirection.equals(XifTextPrintDirection.TOP_TO_BOTTOM)) && (element.isTextReversed()))) {
				matrix = this.transformMatrix.transform(scaling * -10, -1000.0, dx, dy - element.getBboxHeight(), 270);
			} else {
				// The horizontal factor is scaling times 10 against a vertical 1000, so a 100
				// percent font gives equal factors of 1000.
				matrix = this.transformMatrix.transform(scaling * 10, 1000.0, dx, dy, rotation, slope);
			}
			// Matrix values are rounded to integers and then divided by DECIMAL_SCALES in
			// writeIntArrayOperator.
			writeIntArrayOperator(Matrix.convertDoublesToInts(matrix), PdfOperator.TM);
		} else {
			// Writes 1 0 0 1 dx dy Tm for the unrotated, unscaled case.
			writeTextPosition(dx, dy, PdfOperator.TM);
		}
		int horizontalScaling = 100;

		// Added this block to suppress the double scaling multiplication.
		if (xifFont instanceof AfpXifFont) {
			// For AFP fonts only a source-font output combines both scales; other AFP outputs use
			// the output font scaling alone.
			if (outputFont.getFontType().equals(PdfFontTypeEnum.SOURCEFONT)) {
				horizontalScaling = (int)((scaling * element.getHorizontalScaling() / 100.0) + .5);
			} else {
				horizontalScaling = (int)((scaling * 100 / 100.0) + .5);
			}
		} else {
			// Combined scale is rounded to the nearest whole percent: output scaling 80 with
			// element scaling 125 gives 80 * 125 / 100 = 100.
			horizontalScaling = (int)((scaling * element.getHorizontalScaling() / 100.0) + .5);
		}

		// Write the Tz operator only when the horizontal scaling changes.
		if (horizontalScaling != currentHorizontalScale) {
			this.output.writeAsciiReal(horizontalScaling);
			this.output.write(PdfObject.SPACE);
			PdfOperator.TZ.write(this.output);
			this.output.write(PdfObject.SPACE);
			// Remembered so later runs with the same scale skip the Tz operator.
			currentHorizontalScale = horizontalScaling;
		}
		// Automatic spacing applies only to Base 14 output fonts, whose AFM widths
		// computeCharSpacing can look up.
		boolean autoAdjust = ((outputFont.getAutoCharAdjust()) && (outputFont.getFontType() == PdfFontTypeEnum.BASE14));
		double charSpacing = 0.0;

		if (autoAdjust) {
			charSpacing = computeCharSpacing(element, outputFont);
		} else {
			// Otherwise spacing is the element's inter-character adjustment plus the output font's
			// fixed adjustment.
			charSpacing = (double) element.getInterCharAdjust() + outputFont.getCharSpacingAdjust();
		}

		if (charSpacing != this.lastCharSpacing) {
			// Tc is written divided by 10 and by the output scaling, with precisionLevel decimals:
			// a spacing of 500 at scaling 100 gives 0.5.
			this.output.writeAsciiReal((charSpacing / 10.0) / scaling, this.precisionLevel);
			this.output.write(PdfObject.SPACE);
			PdfOperator.TC.write(this.output);
			this.lastCharSpacing = charSpacing;
		}
		this.output.write(PdfObject.SPACE);
		try {
			// Font selection uses the print rotation plus the font's own rotation; prepareFont may
			// write a Tf and sets useRasterText and useCustomEncoding, which steer the branches
			// below.
			PdfFont2 fontObject = selectFont(element, rotation + fontRotation);
			usedFontObjects.add(fontObject);
			Character trailingSpace = null;
			
			// Subset fonts take the characters as they stand, with no transformText call.
			if (this.useCustomEncoding) {

				// PDF/A output drops U+0000 characters from the text.
				if (generator.getProfileType() == PdfGenerator.TYPE_PDFA) {
					this.textString.append(stripNulls(charSequence));
				} else {
					this.textString.append(charSequence.toString());
				}

				// When the string reports needsArray it is wrapped in a one-element array and
				// shown with the TJ array operator; the trailing space is written only on the
				// plain Tj path.
				if (textString.needsArray()) {
					this.pdfArray.clear();
					this.pdfArray.add(textString);
					this.pdfArray.writeTo(this.output);
					PdfOperator.TJ_ARRAY.write(this.output);
				} else {
					textString.writeTo(this.output);
					PdfOperator.TJ.write(this.output);

					if (element.hasTrailingSpace()) {

						// A double-byte font gets a two-byte space, bytes 0 and 32, inside its own
						// Tj.
						if (element.getFont().isDoubleByte()) {
							this.output.write(PdfObject.toBytes("("));
							this.output.write(0);
							this.output.write(32);
							this.output.write(PdfObject.toBytes(") Tj "));
						} else {
							this.output.write(EMPTY_TEXT_OP);
						}

						if (trailingSpace == null) {
							trailingSpace = new Character(' ');
						}
					}
				}
			} else {
				// Unicode path: used when the font is not drawn from raster or transfer data and
				// the output is not Type 3, or is Type 3 for a raster or single-byte font.
				if ((!this.useRasterText) && ((outputFont.getFontType() != PdfFontTypeEnum.TYPE3) || (font.isRaster()) || (font.isSingle()))) {

					if (fontObject != null) {
						// The font object may remap the Unicode text into its own encoding before
						// it is written.
						charSequence = fontObject.transformText(charSequence);
					}

					if (generator.getProfileType() == PdfGenerator.TYPE_PDFA) {
						this.textBytes.append(stripNulls(charSequence));
					} else {
						
						// Reversed text in top-to-bottom or right-to-left direction is written in
						// reverse order, so "abc" is shown as "cba".
						if ((element.isTextReversed())	&& (	(element.getPrintDirection().equals(XifTextPrintDirection.TOP_TO_BOTTOM))	|| (element.getPrintDirection().equals(XifTextPrintDirection.RIGHT_TO_LEFT)))) {
							StringBuffer buffer = new StringBuffer();
							for (int i = 0; i < charSequence.length(); i++) {
								buffer.append(charSequence.charAt((charSequence.length() - 1) - i));
							}
							this.textBytes.append(buffer.toString());
						} else {
							this.textBytes.append(charSequence.toString());
						}
					}
				} else {
					// Code-byte path for raster, transfer, source or Type 3 fonts: the element's
					// original bytes are shown instead of Unicode text.
					byte[] newBytes = null;

					if ((originalBytes != null) && (originalLength > 0)) {
						// When the run is shorter than the buffer, originalLength bytes are copied
						// from bytesOffset; when it fills the buffer, the array is used as it is.
						if (originalLength < originalBytes.length) {
							newBytes = new byte[originalLength];
							System.arraycopy(originalBytes, bytesOffset, newBytes, 0, originalLength);
						} else {
							newBytes = originalBytes;
						}
					} else {

						// Without original bytes, a PDF font can re-encode the Unicode text; other
						// fonts leave newBytes null and only log at level 9.
						if (font instanceof PdfMfctXifFont) {
							newBytes = ((PdfMfctXifFont)font).encodeChars(charSequence);
						} else if (debugContext.isEnabled(9)){
							debugContext.log(5, "can not resolve original bytes from text unicode string! ");
						}
					}
					// A new PdfString replaces the reused one on this path, so the Unicode path's
					// appended text does not carry over into it.
					this.textBytes = new PdfString(newBytes);		
				}

				if (this.textBytes.needsArray()) {
					this.pdfArray.clear();
					this.pdfArray.add(this.textBytes);
					this.pdfArray.writeTo(this.output);
					PdfOperator.TJ_ARRAY.write(this.output);
				} else {
					this.textBytes.writeTo(this.output);
					PdfOperator.TJ.write(this.output);

					if (element.hasTrailingSpace()) {
						String trailingSpaceString = " ";

						// Same test as the code-byte branch above, so the space is written as a
						// code for the font rather than as transformed Unicode.
						if ((this.useRasterText)	|| ((outputFont.getFontType() == PdfFontTypeEnum.TYPE3) && (!font.isRaster()) && (!font.isSingle()))) {
							if (element.getFont().getXifFont() instanceof AfpXifFont) {
								AfpXifFont afpFont = (AfpXifFont) element.getFont().getXifFont();
								int spaceCodePoint = afpFont.getSpaceCodePoint();
								
								// If the space code point is not defined, try to derive it from the default GCGID.
								if (spaceCodePoint == 0) {
									// 32 is the fallback; the first code point of the default
									// GCGID replaces it only when the mapped font translates that
									// code point back to a space.
									spaceCodePoint = 32;
									AfpMappedFont afpMappedFont = (AfpMappedFont)element.getFont();
									int codePoints[] = afpFont.getCodepointsForGcgid(afpFont.getDefaultGcgid());
									if (codePoints != null && codePoints.length > 0) {
										spaceCodePoint = codePoints[0];
										if (afpMappedFont.translateCodePoint(spaceCodePoint) != ' '){
											spaceCodePoint = 32;
										}
									}
								}
								this.output.write(PdfObject.toBytes("("));
								char point = (char) spaceCodePoint;
								this.output.write(point);							
								this.output.write(PdfObject.toBytes(") Tj "));
								
								// The recorded character is the font's own space code point, not
								// the derived one written above.
								if (trailingSpace == null) {
									trailingSpace = new Character((char) afpFont.getSpaceCodePoint());
								}
							} else if	(element.getFont().getXifFont().isSpaceCodePoint(32, Boolean.TRUE.booleanValue())) {
								this.output.write(EMPTY_TEXT_OP);
								if (trailingSpace == null) {
									trailingSpace = new Character(' ');
								}
							} else if (element.getFont().getXifFont() instanceof PdfXifFont) {
								// Only an embedded PDF font can have different space chars.
								int[] array = ((PdfXifFontCore) (element.getFont().getXifFont())).getSpaceChars();
								int found = 0;
								for (found = 0; found < array.length; found++) {
									if ((array[found] != 32) && element.getFont().getXifFont().isSpaceCodePoint(array[found], Boolean.TRUE.booleanValue())) {
										this.output.write(PdfObject.toBytes("("));
										this.output.write(array[found]);							
										this.output.write(PdfObject.toBytes(") Tj "));
										if (trailingSpace == null) {
											trailingSpace = new Character((char) array[found]);
										}
										break;
									}
								}

								// For Type 3 output with no other space code, code 32 is
								// translated through the Type 3 font so the space is registered
								// with it, and a plain space is written.
								if ((outputFont.getFontType() == PdfFontTypeEnum.TYPE3) && (found == array.length)
										&& element.getFont().getXifFont().isSpaceCodePoint(32, false)) {
									PdfType3Font type3Font = (PdfType3Font)fontObject;
									Character chr = new Character(' ');
									byte postscriptCode = (byte) type3Font.translateCodePoint(	element.getFont(), chr.charValue(), true, 0, 32, null);
									this.output.write(EMPTY_TEXT_OP);
									if (trailingSpace == null) {
										trailingSpace = new Character(' ');
									}
								}
							} else {
								this.output.write(EMPTY_TEXT_OP);
								if (trailingSpace == null) {
									trailingSpace = new Character(' ');
								} 
							}
						} else {
							// On the Unicode path the space goes through the same transformText as
							// the text, so it matches the font's encoding; an unchanged space uses
							// the prebuilt operator.
							String spaceString = (String)fontObject.transformText(trailingSpaceString);
							if (spaceString.equals(" ")) {
								this.output.write(EMPTY_TEXT_OP);
							} else {
								this.output.writeAsciiString("(");
								this.output.writeAsciiString(spaceString);
								this.output.writeAsciiString(") Tj ");
							}
							if (trailingSpace == null) {
								if (!StringUtil.isEmptyOrNull(spaceString)) {
									trailingSpace = new Character(spaceString.charAt(0));
								}
							}
						}
					}
				}
			}

			// The trailing space is registered with the font like any drawn glyph so a
			// renderer-backed font includes it.
			if (trailingSpace != null) {
				recordCharacter(fontObject, trailingSpace.charValue());				
			}
			this.output.write(PdfObject.SPACE);

		} catch (Exception e) {
			debugContext.exception(e);
			String fontName = element.getFont().getDisplayName();
			if (e instanceof SelverixRuntimeException) {
				if (!this.generator.inPdfAFontMappingWarning(fontName)) {
					this.generator.getLogger().logSimpleMessage('E', e.getLocalizedMessage());
					this.generator.addPdfaFontMappingWarning(fontName, e.getLocalizedMessage());
				}
			} else {
				this.generator.getLogger().logSimpleMessage('W', "Exception happened when write out text with font<" + fontName);
			}	
		}

		XifLink link = element.getLink();
		
		// If a link with underline is assigned to this text, record the underline color and extent.
		if (link != null && link.getUnderlined()) {

			// The first linked run sets the underline colour and start 1000 units, one point,
			// below the baseline; the end is start x plus the run's pel length.
			if (this.underlineStart == null) {
				this.underlineColor = link.getLinkColor();
				
				int pixelLength = (int) element.getPelLength();
				this.underlineStart = new Point(dx, dy - 1000);
				this.underlineEnd = new Point(this.underlineStart.x + pixelLength, this.underlineStart.y);
			} else {
				// Later runs only move the end point, keeping the first run's start and colour.
				this.underlineEnd = new Point((int) (dx + element.getPelLength()), dy - 1000);				
			}
		}

		// Because an underlined link always leaves underlineStart set, its line is stroked right
		// away; ET and BT around it take the line drawing outside the text object while textState
		// stays OPEN.
		if ((link != null) && (this.underlineStart != null)) {
			this.output.write(END_TEXT);
			this.graphicsState.setStrokeColor(this.underlineColor);
			double x1 = PdfUnits.toPoints(this.underlineStart.x);
			double y1 = PdfUnits.toPoints(this.underlineStart.y);
			double x2 = PdfUnits.toPoints(this.underlineEnd.x);
			double y2 = PdfUnits.toPoints(this.underlineStart.y);

			// The horizontal length is turned to follow the rotation: with x1 = 100 and x2 = 150
			// points, 90 degrees gives a vertical line from y1 to y1 + 50, 180 runs left to 50,
			// and 270 runs down to y1 - 50.
			if (rotation == 90) {
				y2 = y1 + (x2 - x1);
				x2 = x1;
			} else if (rotation == 180) {
				x2 = x1 - (x2 - x1);
			} else if (rotation == 270) {
				y2 = y1 - (x2 - x1);
				x2 = x1;
			}
			// The underline is one point wide.
			this.output.writeAsciiReal(1.0, 5);
			this.output.write(PdfObject.SPACE);
			PdfOperator.LINE_WIDTH.write(this.output);
			this.output.write(PdfObject.SPACE);
			this.output.writeAsciiReal(x1, 5);
			this.output.write(PdfObject.SPACE);
			this.output.writeAsciiReal(y1, 5);
			this.output.write(PdfObject.SPACE);
			PdfOperator.MOVE_TO.write(this.output);
			this.output.write(PdfObject.SPACE);
			this.output.writeAsciiReal(x2, 5);
			this.output.write(PdfObject.SPACE);
			this.output.writeAsciiReal(y2, 5);
			this.output.write(PdfObject.SPACE);
			PdfOperator.LINE_TO.write(this.output);
			this.output.write(PdfObject.SPACE);
			PdfOperator.STROKE.write(this.output);
			this.output.write(PdfObject.SPACE);
			this.output.write(PdfObject.NEWLINE);
			this.output.write(BEGIN_TEXT); 
			this.inTextObject = true;
			// Clearing the pending underline makes the next linked run start a new line.
			this.underlineColor = null;
			this.underlineStart = null;
			this.underlineEnd = null;
		}
	}

	/**
	 * Add the link annotations to the link annotation list.
	 *
	 * @param link
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param angle
	 */
	private final void addLinkAnnotation(
		XifLink link,
		int x,
		int y,
		int width,
		int height,
		int angle) {

		// Builds the annotation rectangle from the element's bbox: the bottom edge y + height is
		// flipped with convertY, and the opposite corner depends on the print angle; an angle
		// other than 0, 90, 180, 270 or 360 leaves that corner at (0, 0).
		int x0 = x;
		int y0 = y + height;
		int x1 = 0;
		int y1 = 0;
		int newy = coordinateConverter.convertY(y0);

		if ((angle == 0) || (angle == 360)) {
			// Example at angle 0: bbox x 1000, width 5000, height 1200 gives corners (1000, newy)
			// and (6000, newy + 1200).
			x1 = x0 + width;
			y1 = newy + height;
		} else if (angle == 90) {
			x1 = x0 - width;
			y1 = newy + height;
		} else if (angle == 180) {
			x1 = x0 + width;
			y1 = newy - height;
		} else if (angle == 270) {
			x1 = x0 + width;
			y1 = newy + height;
		}
		PdfRectangle rectangle = new PdfRectangle(x0, newy, x1, y1);
		LinkAnnotation annotation = new LinkAnnotation(link, rectangle);
		this.linkAnnotations.add(annotation);
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();

		return buffer.toString();
	}

	/**
	 * Only called for PDF/A: a Base 14 font is unusable unless Base 14 TrueType files are
	 * available, and a TrueType font is unusable unless embedded; fonts with raster input are
	 * always accepted.
	 */
	private final boolean isFontUsable(PdfOutputFont outputFont) {
		boolean ret = true;

		// Allow for the fact that a raster version of the font might exist.
		if (	(!outputFont.rasterInputFont()) 
				&& (outputFont.getFontType() == PdfFontTypeEnum.BASE14)
				&& (FontEnvironmentSession.areBase14TtfFontsAvailable() == false)) {
			ret = false;
		} else {

			if (	(!outputFont.rasterInputFont()) 
					&& (outputFont.getFontType() == PdfFontTypeEnum.TRUETYPE) 
					&& (!outputFont.isEmbed())) {
				ret = false;
			}
		} 
		return ret;
	}

	/**
	 * Font context for the current writeTextElements call, passed to TextRenderer fonts when text
	 * or glyphs are drawn.
	 */
	private Named fontContext = null;

	/**
	 * Translate the set of XIF text elements on the current page into PDF
	 * instructions. Then write the instructions to the output stream.
	 *
	 * @param xifTextElements
	 *          The array of text elements to be translated.
	 * @param pageContentObjectCount
	 *          the page number assigned to link targets
	 * @param pageOutputStream
	 *          The output stream for this page's PDF instructions.
	 * @param fontContext
	 * @param workArea
	 * @throws Exception
	 *        any exception while writing
	 */
	final void writeTextElements(
		XifTextElement[] xifTextElements,
		int pageContentObjectCount,
		D2eByteArrayOutputStream pageOutputStream,
		Named fontContext,
		XifWorkArea workArea)
		throws Exception {
		DebugContext debugContext = PdfContentWriter2.translateDebug;
		debugContext.entry();
		// Every operator below goes to this stream until the next call replaces it.
		this.output = pageOutputStream;
		this.fontContext = fontContext;
		// Read the license status once for this call.
		boolean isInProductionMode = LicenseLoader.isProductionMode();
		// Opens the text object if the previous call or printRaster left it closed.
		if (!(textState == STATE_OPEN)) {
			this.output.write(BEGIN_TEXT);
			this.inTextObject = true;
			textState = STATE_OPEN;
		}
		// Resetting the size to -1 and the name to F makes the first font on this call write a Tf.
		this.lastFontSize = -1;
		this.currentFontName = PdfName.F;
		int elementCount = xifTextElements.length;
		// The array must hold at least one element; the last one supplies the rotation for a
		// leftover underline after the loop.
		XifTextElement _textElement = xifTextElements[elementCount - 1];
		Object xifTextElement = null;
		Object trailingSpace = null;
		Object temp1 = null;
		Object temp2 = null;
		int trailingSpaceMeasurement = 0;
		int rotation = 0;
		XifLink link = null;
		XifLinkTarget target = null;
		int x = 0;
		int y = 0;
		int width = 0;
		int height = 0;
		PdfOutputFont outputFont = null;
		String fontName = null;

		for (int i = 0; i < elementCount; i++) {
			XifTextElement element = xifTextElements[i];

			// Elements with no text are skipped entirely, including their links.
			if (!(element.getTextLength() == 0)) {
				if (debugContext.isEnabled(9)) {
					debugContext.log(9, "Processing text element " + (i + 1) + " of " + elementCount + " <" + element.getText() + ">");
				}

				// PDF/UA output gets no links or link targets.
				if (this.generator.getProfileType() != PdfGenerator.TYPE_PDFUA) {					
					target = element.getLinkTarget();

					if (target != null) {
						// The target is stamped with this page's content object count so links
						// elsewhere can point to it.
						target.setPageNumber(pageContentObjectCount);
					}
					link = element.getLink();

					if (link != null) {
						// Linked text takes the link colour, and the annotation is built from the
						// bbox with the same counter-clockwise rotation that printText uses.
						element.setColor(link.getLinkColor());
						rotation = (360 - (element.getPrintDirection().getDegrees()))	% 360;
						addLinkAnnotation(
							link,
							element.getBboxX(),
							element.getBboxY(),
							element.getBboxWidth(),
							element.getBboxHeight(),
							rotation);
					}
				}
				outputFont = (PdfOutputFont) element.getFont().getOutputFontTable().getOutputFont(OutputFontType.PDF);
				
				
				// In production mode, a double-byte font mapped to a TrueType or source output
				// font with an encoding other than Identity-H and no encoding file gets a warning,
				// once per font name and only while the log quota allows.
				if (isInProductionMode) {

					
					fontName = element.getFont().getOutputFontTable().getName();
					if (!this.generator.didPdfFontEncodingWarning(fontName)) {

						XifFont xifFont = element.getFont().getXifFont();
						boolean doWarn = false;

						if (xifFont.isDoubleByte()) {
							PdfFontTypeEnum fontType = outputFont.getFontType();

							if ((	fontType.equals(PdfFontTypeEnum.TRUETYPE)) 
							||  (	fontType.equals(PdfFontTypeEnum.SOURCEFONT))) {								
								if ((outputFont.getEncoding() != null) && (!outputFont.getEncoding()
								.equalsIgnoreCase("Identity-H"))	&& StringUtil	.isEmptyOrNull(outputFont.getEncodingFile())) {
									doWarn = true;
								}
							}
						}
						if (doWarn) {
							this.generator.addPdffontEncodingWarning(fontName);
							PdffontEncodingWarningMessage msg = new PdffontEncodingWarningMessage(fontName, outputFont.toString());
							if (!this.generator.getLogger().hasMessageReachedQuota(msg, LOG_PROPERTIES)) {
								this.generator.getLogger().log(msg, LOG_PROPERTIES);
							}
						}
					}
				}
				
				MfctXifFont font = element.getFont();
				// Cleared per element so one element's raster choice does not leak into the next;
				// prepareFont sets it again.
				useRasterText = false;

				MfctColor fillColor = element.getColor();
				
				// A color from the MFCT overrides the color coming from the data stream.
				if (font.getFontMapping().getMfctColor() != null) {
					fillColor = font.getFontMapping().getMfctColor();
				}
				this.graphicsState.writeFillColor(fillColor, output);
				MfctSession mfctSession = this.resourceManager.getSessionProvider().getMfctSession();
				// Double-byte Type 3 text is written character by character.
				if (outputFont.getFontType() == PdfFontTypeEnum.TYPE3) {
					if (font.getXifFont().isDoubleByte()) {
						// Double-byte Type 3 text needs a raster font or a rasterised outline font
						// at type3Dpi; then each character is written separately, since each may
						// live in a different Type 3 font.
						if (font.isRaster() || (font.getBufferedAwtFont(	this.type3Dpi, mfctSession) != null)) {
							writeCharacters(element, outputFont, workArea);
							continue;
						}
					}					
				}
				
				// Positions are passed in the element's baseline coordinates with 72000 units per
				// inch and the font's own resolution.
				font.writeText(	this, element, outputFont, 72000, font.getDpi(), element.getBaseLineX(), element.getBaseLineY(), element.getPrintDirection(), element, workArea,  mfctSession);		
			}
		}
		
		// An underline still pending after the loop is drawn here using the last element's
		// rotation; ET is written first only if a text object was open, and BT follows only in
		// that case.
		if ((this.underlineStart != null) && (this.underlineEnd != null)) {
			rotation = (360 - (_textElement.getPrintDirection().getDegrees()))	% 360;
			boolean inTextMode = false;
			if (this.textState == STATE_OPEN) {
				inTextMode = true;
				this.output.write(END_TEXT);
			} 
			this.inTextObject = false;
			this.graphicsState.setStrokeColor(this.underlineColor);
			double x1 = PdfUnits.toPoints(this.underlineStart.x);
			double y1 = PdfUnits.toPoints(this.underlineStart.y);
			double x2 = PdfUnits.toPoints(this.underlineEnd.x);
			double y2 = PdfUnits.toPoints(this.underlineStart.y);

			if (rotation == 90) {
				y2 = y1 + (x2 - x1);
				x2 = x1;
			} else if (rotation == 180) {
				x2 = x1 - (x2 - x1);
			} else if (rotation == 270) {
				y2 = y1 - (x2 - x1);
				x2 = x1;
			}
			this.output.writeAsciiReal(1.0, 5);
			this.output.write(PdfObject.SPACE);
			PdfOperator.LINE_WIDTH.write(this.output);
			this.output.write(PdfObject.SPACE);
			this.output.writeAsciiReal(x1, 5);
			this.output.write(PdfObject.SPACE);
			this.output.writeAsciiReal(y1, 5);
			this.output.write(PdfObject.SPACE);
			PdfOperator.MOVE_TO.write(this.output);
			this.output.write(PdfObject.SPACE);
			this.output.writeAsciiReal(x2, 5);
			this.output.write(PdfObject.SPACE);
			this.output.writeAsciiReal(y2, 5);
			this.output.write(PdfObject.SPACE);
			PdfOperator.LINE_TO.write(this.output);
			this.output.write(PdfObject.SPACE);
			PdfOperator.STROKE.write(this.output);
			this.output.write(PdfObject.SPACE);
			this.output.write(PdfObject.NEWLINE);
			if (inTextMode) {
				this.output.write(BEGIN_TEXT);
			}
			this.underlineColor = null;
			this.underlineStart = null;
			this.underlineEnd = null;
		}
		// The page's text object is closed and the state returns to UNSET, ready for the next
		// call.
		if (this.textState == STATE_OPEN) {
			this.output.write(END_TEXT);
			this.inTextObject = false;
			this.textState = STATE_UNSET;
		}
		debugContext.exit();
	}

	/**
	 * Calculate the extra space required between text characters to
	 * align the last character with the end of the text it's associated
	 * with.  This space may be positive or negative.
	 *
	 * @param textElement The text element we are adjusting
	 * @param outputFont The PDF font associated with the XIF font
	 * @return The amount by which to change the distance between characters.
	 * @throws java.io.IOException Unlikely
	 */
	private final double computeCharSpacing(XifTextElement textElement, PdfOutputFont outputFont) throws IOException {

		// Spreads the difference between the element's measured length and the font's AFM width of
		// the text evenly over its characters. Returns 0 when the typeface has no AFM name.
		DebugContext debugContext = s_dcCalculateAutoCharAdjust;
		debugContext.entry();
		String text = textElement.getText();
		int textLength = text.length();
		double adjust = 0.0;
		String fontName = PdfTypefaceNames.getAfmName(outputFont.getTypeface());

		if (debugContext.isEnabled(9) && (fontName != null)) {
			debugContext.log(9, "Font name = " + fontName);
		}

		if (fontName != null) {
			int[] autoSpaceAdjustValues;
			int totalMeasurement = 0;

			// Width tables are cached on the generator, and the lock makes only one writer build a
			// table for a given font name at a time.
			synchronized(this.generator) {
				autoSpaceAdjustValues = this.generator.getAutoSpaceAdjustValues(fontName);
				if (autoSpaceAdjustValues == null) {
					AfmReader adobeAfm = AfmReaderResource.getAdobeAfm(fontName);

					autoSpaceAdjustValues = EncodingScheme.WinAnsi.getCharWidths(adobeAfm);
					this.generator.addAutoSpaceAdjustValues(fontName, autoSpaceAdjustValues);
				}				
			}
			for (int i = 0; i < textLength; i++) {
				char ch = text.charAt(i);
				// Right single quote is moved to 146 and every other character above 255 counts as
				// a space, keeping the index inside the WinAnsi width table.
				if (ch == '\u2019') {
					ch = 146;
				} else if (ch > 255) {
					ch = ' ';
				}
				totalMeasurement += autoSpaceAdjustValues[ch];
			}
			// Example: "AB" with widths 667 each totals 1334; at 12 points that is 16008, and a
			// pel length of 17008 gives (17008 - 16008) / 2 = 500 per character.
			double measurement = (((double) totalMeasurement)	* (textElement.getFont().getResolvedPointSize()));
			adjust += (textElement.getPelLength() - measurement) / textLength;
		}
		debugContext.exit();
		return adjust;
	}

	private StringBuffer scratchBuffer = new StringBuffer();

	/**
	 * Removes U+0000 characters; when none were found the input's own string form is returned
	 * instead of the buffer copy.
	 */
	private final String stripNulls(CharSequence text) {
		String ret = null;
		synchronized (scratchBuffer) {
			scratchBuffer.setLength(0);
			int length = text.length();
			for (int i = 0; i < length; i++) {
				char ch = text.charAt(i);
				if (ch != 0) {
					scratchBuffer.append(ch);
				}
			}
			if (scratchBuffer.length() == length) {
				ret = text.toString();
			} else {
				ret = scratchBuffer.toString();
			}
		}
		return ret;
	}
	/**
	 * Font, orientation and raster flag of the last selectFont call.
	 */
	private MfctXifFont lastFont = null;
	
	private PdfFont2 currentFontHandle = null;
	
	private int lastOrientation = 0;
	private boolean lastRasterFlag;

	/**
	 * Select a font, loading a new font if necessary. Return the selected font object.
	 *
	 * @param textElement
	 * @param orientation
	 * @return
	 * @throws java.io.IOException
	 * @throws java.lang.InterruptedException
	 */
	private final PdfFont2 selectFont(XifTextElement textElement, int orientation)
		throws IOException, InterruptedException {
		// Delegates to prepareFont, which may write a Tf, then records the selection; a
		// TextRenderer font also draws the element's text into the font context.
		PdfFont2 oldFontHandle = this.currentFontHandle;
		MfctXifFont mfctXifFont = textElement.getFont();
		PdfFont2 newFontHandle =  prepareFont(textElement, orientation);
		
		this.currentFontHandle = newFontHandle;
		this.lastFont = mfctXifFont;
		this.lastOrientation = orientation;
		this.lastRasterFlag = this.useRasterText;

		if (this.currentFontHandle instanceof TextRenderer) {
            ((TextRenderer)currentFontHandle).drawText(textElement, fontContext, this.useRasterText);
		}
		return this.currentFontHandle;		
	}	

	/**
	 * Passes the character, masked to 16 bits, to a TextRenderer font so it is included when the
	 * font is written; other fonts ignore it.
	 */
	final void recordCharacter(PdfFont2 pdfFont, char ch) {
		if (pdfFont instanceof TextRenderer) {
			((TextRenderer)pdfFont).drawGlyphs(ch & 0xFFFF,  fontContext, this.useRasterText);
		}		
		return;
	}

	final void flush() throws Exception {
	}

	
	/**
	 * Select the PDF font for the text element and write a Tf operator
	 * when the font or size changes.
	 *
	 * @param textElement
	 * @param orientation
	 * @return
	 * @throws java.io.IOException
	 * @throws java.lang.InterruptedException
	 */
	private final PdfFont2 prepareFont(XifTextElement textElement, int orientation)
		throws IOException, InterruptedException {
		// Picks the PDF font for an element along one of four paths: a transfer font, a Type 3
		// font, a source font, or a font loaded from the output font table. Each path adds the
		// font reference to the page resources and writes Tf only when name or size differs from
		// the last one.
		DebugContext debugContext = s_dcProcessFont;
		MfctXifFont mfctXifFont = textElement.getFont();
		XifFont font = mfctXifFont.getXifFont();
		Object ret = null;
		boolean usingSourceFont = false;
		String resourceName = font.getName();
		float fontSize = mfctXifFont.getResolvedPointSize();
		PdfOutputFont outputFont = (PdfOutputFont) mfctXifFont.getOutputFontTable().getOutputFont(OutputFontType.PDF);
		boolean isTransferable = false;
		// Source-font and default output fonts are the only candidates for a transfer font.
		if (outputFont.getFontType().equals(PdfFontTypeEnum.SOURCEFONT)
		|| (outputFont.isDefault())) {
			isTransferable = true;
		}
		PdfFont2 fontObject = null;

		// A source font is used only if its resource exists and, for non-AFP fonts, reports itself
		// usable.
		if (outputFont.getFontType().equals(PdfFontTypeEnum.SOURCEFONT)) {

			if (mfctXifFont instanceof AfpMappedFont) {

				if (((AfpMappedFont) mfctXifFont).hasSourceResource()) {
					((AfpMappedFont) mfctXifFont).setHasSourceResource(true);
					usingSourceFont = true;
				}
			} else {
				FontResource sourceFont = mfctXifFont.getSourceResource();

				if ((sourceFont != null) && sourceFont.isUsable()) {
					usingSourceFont = true;
				}
			}
		}
		boolean useTransferFont = false;

		// The transfer font is used only when the PDF font has a transfer resource.
		if ((mfctXifFont instanceof PdfMfctXifFont)	&& (((PdfMfctXifFont)mfctXifFont).hasTransferResource2())) {
			useTransferFont = true;
		}

		// Transfer fonts are never used for PDF/A; they always draw from code bytes, so
		// useRasterText is set.
		if (isTransferable && (!resourceManager.isPdfA()) && (useTransferFont == true)) {
			String typeface = font.getTypefaceName();

			if (debugContext.isEnabled()) {
				debugContext.log(1, "Getting transfer font for " + resourceName );
			}
			fontObject = this.resourceManager.getTransferFont2((PdfXifFont) (mfctXifFont.getXifFont()));
			PdfName fontName = fontObject.getResourceName();
			if ((!fontName.equals(currentFontName)) || (fontSize != this.lastFontSize)) {
				PdfDeferredObject ref = resourceManager.getResource(	((PdfXifFont) font).getTransferKey(), typeface, PdfName.FONT, false);

				if (!this.resourceList.contains(ref)) {
					this.resourceList.add(ref);
				}
				this.currentFontName = fontName;
				writeFontOperator(fontName, fontSize, PdfOperator.TF);
			}
			this.useRasterText = true;
		} else {

			// A PDF/A mapping to an unusable font fails with an InvalidMfct message; printText
			// catches it and logs it once per font name.
			if ((this.resourceManager.isPdfA()) && (!isFontUsable(outputFont))) {
				String messageText =
					"Error: Invalid PDF/A font mapping for input font <"
						+ mfctXifFont.getDisplayName()
						+ "> mapped to output font <"
						+ outputFont.getFontType().toString()
						+ ">.  The output font is not defined as an embedded font. Change the font correlation table (MFCT) to correct this error.";
				ResourceLoaderException exception = new ResourceLoaderException(messageText, null);
				Message baseMessage = new Message(JobMessageID.INVALID_MFCT, messageText);
				InvalidMfctMessage invalidMfctMessage = new InvalidMfctMessage(messageText);
				SelverixRuntimeException ex = new SelverixRuntimeException(exception, baseMessage);
				ex.setBaseMessage(invalidMfctMessage);
				throw ex;				
			} else if ((outputFont.getFontType() == PdfFontTypeEnum.TYPE3)
					&& (mfctXifFont.isRaster() || (mfctXifFont.getBufferedAwtFont(this.type3Dpi, this.resourceManager.getSessionProvider().getMfctSession()) != null))) {
				if (debugContext.isEnabled()) {
					debugContext.log(1, "Getting Type-3 font for " + mfctXifFont.getName());
				}
				// For double-byte Type 3 fonts the high byte of the first character picks the
				// font: U+4E2D gives 0x4E2D / 256 = 78.
				int cpHi = 0;
				if (mfctXifFont.getXifFont().isDoubleByte()) {
					char firstChar = textElement.getText().charAt(0);
					cpHi = firstChar/256;
					fontObject = this.resourceManager.getType3Font2(mfctXifFont, outputFont, firstChar);
					this.useRasterText = true;
				} else {
					// Single-byte Type 3 fonts share one font per font, set up for the requested
					// orientation; raster fonts and AFP fonts with a source resource draw from
					// code bytes.
					fontObject = this.resourceManager.getType3Font2(mfctXifFont, outputFont, (char) cpHi);
					((PdfType3Font)fontObject).setFont(mfctXifFont, orientation);
					if (mfctXifFont.isRaster()) {
						this.useRasterText = true;
					} else {
						if (mfctXifFont instanceof AfpMappedFont) {
							if (((AfpMappedFont) mfctXifFont).hasSourceResource()) {
								this.useRasterText = true;
							} else {
								this.useRasterText = false;
							}
						} else {
							this.useRasterText = false;
						}
					}
				}
				// The resource key is the font's unique name, with the high byte appended for
				// double-byte fonts, as in name + "78".
				String fontKey = mfctXifFont.getUniqueName();
				if (cpHi != 0) {
					fontKey = fontKey + cpHi;
				}					
				PdfDeferredObject ref = resourceManager.getResource(fontKey, PdfName.FONT);
				if (!resourceList.contains(ref)) {
					resourceList.add(ref);
				}

				if (fontObject != null) {
					PdfName fontName = fontObject.getResourceName();
					
					if ((!fontName.equals(currentFontName)) || (fontSize != lastFontSize)) {
						this.currentFontName = fontName;
						writeFontOperator(fontName, fontSize, PdfOperator.TF);
					}
					// Subset fonts switch printText to the custom-encoding path.
					this.useCustomEncoding = fontObject.getSubset();
				}
			} else if (usingSourceFont == true) {
				fontObject = loadFontObject(outputFont, mfctXifFont);
				if (fontObject != null) {
					PdfName fontName = fontObject.getResourceName();
					if ((!fontName.equals(currentFontName)) || (fontSize != this.lastFontSize)) {
						String fontKey = resourceManager.getSourceFontName2(mfctXifFont.getTypefaceName());
						PdfDeferredObject ref = this.resourceManager.getResource(fontKey, PdfName.FONT);
						if (!this.resourceList.contains(ref)) {
							this.resourceList.add(ref);
						}
						this.currentFontName = fontName;
						writeFontOperator(fontName, fontSize, PdfOperator.TF);
					}
				}	
				// Source fonts always draw from code bytes, even when no font object was loaded.
				this.useRasterText = true;
			} else {
				// fontObject is still null here, so loading depends only on the output font not
				// being a raster-input font; for a raster-input font null is returned.
				if ((fontObject == null || !fontObject.getFontName().equalsIgnoreCase(outputFont.getUniqueKey()) || fontSize !=  this.lastFontSize) && (outputFont.rasterInputFont() == false )) {
					fontObject = loadFontObject(outputFont, mfctXifFont);
					if (fontObject == null) {
						// A font that cannot be loaded is replaced by Courier.
						fontObject = loadFontObject(new PdfOutputFont("Courier"), mfctXifFont);	
					}
					if (fontObject != null) {						
						this.useCustomEncoding = fontObject.getSubset();
						PdfName fontName = fontObject.getResourceName();
						if ((fontSize != this.lastFontSize) ||
							((fontName != this.currentFontName) &&
							(!fontName.equals(this.currentFontName)))) {
							this.currentFontName = fontName;
							writeFontOperator(fontName, fontSize, PdfOperator.TF);
						}
					}
				}
			}
		}
		// The size is recorded on every path, so the next call compares against it.
		this.lastFontSize = fontSize;
		return fontObject;
	}

	/**
	 * Write double-byte Type 3 text one character at a time.
	 * @param _textElement
	 * @param outputFont
	 * @param workArea
	 * @throws Exception
	 */
	private final void writeCharacters(XifTextElement _textElement, PdfOutputFont outputFont,  XifWorkArea workArea) throws Exception {
		// Splits a double-byte Type 3 element into single-character elements, gives each its own
		// Type 3 font and translated code byte, and advances the position by the glyph width plus
		// spacing. Each character is then written through the font's writeText.
		DebugContext debugContext = s_dcSplitText;
		debugContext.entry();
		CharSequence originalString = _textElement.getText();
		int horizontalScale = outputFont.getHorizontalScale();
		// Units per rasterised pixel: at 300 dpi this is 72000 / 300 = 240.
		int unitsPerPixel = 72000 / this.type3Dpi;
		
		MfctXifFont mfctXifFont = _textElement.getFont();
		
		BufferedAwtFont awtFont = null;
		BufferedAwtGlyph bufferedAwtGlyph = null;
		int additionalPitch = 0;
		int advance = 0;
		XifFont rasterFont = null;
		XifCharacter xifCharacter = null;
		MfctSession mfctSession = this.resourceManager.getSessionProvider().getMfctSession();
		
		// cmap table for embedded PCL soft fonts
		CmapTable cMapTable = null;
		// PCL soft fonts backed by OpenType data pass their cmap table on for code-point
		// translation.
		if (mfctXifFont instanceof PclSoftMfctXifFont) {
			XifFont xifFont = mfctXifFont.getXifFont();
			if (xifFont instanceof PclSoftTifXifFont) {
				cMapTable =((PclSoftTifXifFont)xifFont).getOpenTypeFont().getCMapTable();
			}
		}
		// Raster fonts read character metrics from the font itself; other fonts are rasterised at
		// type3Dpi.
		if (mfctXifFont.isRaster()) {
			rasterFont = mfctXifFont.getXifFont();
			this.useRasterText = true;
		} else {
			awtFont = _textElement.getFont().getBufferedAwtFont(this.type3Dpi, mfctSession);
			awtFont.setCMapTable(cMapTable);
		}
		int intercharacterSpacing = 0;
		intercharacterSpacing = _textElement.getInterCharAdjust();
		// The element's spacing in 72000-per-inch units is converted to pixels at type3Dpi: 2400
		// at 300 dpi gives 10.
		if (intercharacterSpacing != 0) {
			intercharacterSpacing = (this.type3Dpi * intercharacterSpacing) / 72000;
		}
		int[] intercharacterSpacingArray = _textElement.getInterCharSpacingArray();		
		int baseLineX = _textElement.getBaseLineX();
		int baseLineY = _textElement.getBaseLineY();
		int bboxX = _textElement.getBboxX();
		int bboxY = _textElement.getBboxY();
		XifTextPrintDirection printDirection = _textElement.getPrintDirection();
		int baseLineXShift = 0;
		int baseLineYShift = 0;
		int bboxXShift = 0;
		int bboxYShift = 0;
		int baseLineXShiftInc = 0;
		int bboxXShiftInc = 0;
		byte[] currentCodePoint = _textElement.getOriginalText(); 
		byte[] newCodePoint = new byte[1];
		int codePoint0 = 0;
		int codePoint1 = 0;
		// The original text is double-byte when it holds two bytes per character, for example 3
		// characters in 6 bytes.
		boolean isDoubleByte = _textElement.getTextLength() * 2 == currentCodePoint.length;		
		
		// One work-area element is reused for every character; its text, code byte, position and
		// size are overwritten each pass.
		XifTextElement xifTextElement = workArea.getXifTextElement(_textElement);
		for (int i = 0; i < originalString.length(); i++) {
			char printCharacter = originalString.charAt(i);
			xifTextElement.setText(String.valueOf(printCharacter));
			if (debugContext.isEnabled(9)) {
				debugContext.log(9, "char <" +xifTextElement.getText() + ">");
			}

			PdfType3Font type3Font = this.resourceManager.getType3Font2(mfctXifFont, outputFont, printCharacter);
			if (isDoubleByte) {
				// Double-byte characters take their two bytes from position 2i; single-byte ones
				// use a high byte of 0.
				codePoint0 = currentCodePoint[i << 1] & 255;
				codePoint1 = currentCodePoint[(i << 1) + 1] & 255;
			} else {
				codePoint0 = 0;
				codePoint1 = currentCodePoint[i] & 255;
			}
			// The Type 3 font maps the character to a single code byte, which becomes the
			// element's original text.
			newCodePoint[0] = (byte)(type3Font.translateCodePoint(mfctXifFont, printCharacter, isDoubleByte, codePoint0, codePoint1, cMapTable));
			xifTextElement.setOriginalText(newCodePoint);
			int width;
			int height;
			if (awtFont != null) {
				bufferedAwtGlyph = awtFont.getBufferedGlyph(originalString.charAt(i));
				int lsb = (int)bufferedAwtGlyph.getGlyphLSB();
				// Bearings, width and height are turned from pixels into units and scaled by the
				// output horizontal scale; a 10-pixel glyph at 240 units per pixel and 100 percent
				// is 2400 wide.
				lsb = (lsb * unitsPerPixel * horizontalScale)/100;
				// right side bearing
				advance = (int)bufferedAwtGlyph.getGlyphRSB();
				advance = (advance * unitsPerPixel * horizontalScale)/100;								
				width = bufferedAwtGlyph.getRasterWidth();
				width = width * unitsPerPixel;

				// glyphs without a raster fall back to the advance width
				if (width == 0) {
					width = (int)(bufferedAwtGlyph.getGlyphMetrics().getAdvance() + 0.5);
					width = width * unitsPerPixel;				
				}
				// Height is scaled by the horizontal scale as well, the same as width.
				width = (width * horizontalScale)/100;								
				
				height = bufferedAwtGlyph.getRasterHeight();
				height =  height * unitsPerPixel;					
				height = (height * horizontalScale)/100;	
				// a negative left side bearing (e.g. italics) shifts the following characters
				if (lsb < 0 && i != 0) {
					bboxXShiftInc += lsb;
					baseLineXShiftInc += lsb;
				}
			} else {
				// Raster fonts look the character up by its original code bytes and take its width
				// and raster height; a PDF character without a raster uses its image height, and
				// neither gives a height of 0.
				if (isDoubleByte) {
					xifCharacter = rasterFont.getCharacterByCodePoint(codePoint0, codePoint1);
				} else {
					xifCharacter = rasterFont.getCharacterByCodePoint(codePoint1);
				}				
				width = xifCharacter.getCharWidth();	
				width = (width * horizontalScale)/100;								
				
				Raster2 raster2 = xifCharacter.getRaster();
				
				BufferedImage image = null;
				if (raster2 == null) {
					if (xifCharacter instanceof PdfXifCharacter) {
						image = ((PdfXifCharacter)xifCharacter).getImage();
					}
				}
				
				if (raster2 != null) {
					height = raster2.getHeight();
					height =  height * unitsPerPixel;					
				} else  {
					if (image != null) {
						height = image.getHeight();
					} else {
						height = 0;
					}
					height =  height * unitsPerPixel;					
				}					
				height = (height * horizontalScale)/100;	
			}

			// The advance to the next character comes from the element's spacing array when
			// present, else the raster character's advance, else the glyph width reduced by a
			// negative right side bearing.
			if (intercharacterSpacingArray != null) {
				baseLineXShiftInc += Math.round((intercharacterSpacingArray[i] * horizontalScale)/100.0f);
				bboxXShiftInc += Math.round((intercharacterSpacingArray[i] * horizontalScale)/100.0f );				
			} else {
				if (xifCharacter != null) {
					baseLineXShiftInc += Math.round(xifCharacter.getCharAdvance() * horizontalScale/100.0f);
					bboxXShiftInc += Math.round(xifCharacter.getCharAdvance() * horizontalScale/100.0f);
				} else {
					baseLineXShiftInc += width; 
					bboxXShiftInc += width;
					if (advance < 0) { // negative right side bearing
						baseLineXShiftInc += advance;
						bboxXShiftInc += advance;
					}				
				}					 
			}
			
			// User letter spacing is added between characters only, not after the last one.
			if (i < originalString.length() - 1) {
				if (intercharacterSpacing != 0)	{ // user specified letter spacing
					baseLineXShiftInc += intercharacterSpacing;
					bboxXShiftInc += intercharacterSpacing;
				} 
			}
			// The shift so far is applied along the print direction: added to x left-to-right,
			// subtracted from y bottom-to-top, subtracted from x right-to-left, added to y
			// top-to-bottom.
			if (printDirection == XifTextPrintDirection.LEFT_TO_RIGHT) {
				xifTextElement.setBaseLine(baseLineX+baseLineXShift, baseLineY);
				xifTextElement.setBbox(bboxX+bboxXShift, bboxY, width, height);
			} else if (printDirection == XifTextPrintDirection.BOTTOM_TO_TOP) {
				xifTextElement.setBaseLine(baseLineX, baseLineY-baseLineXShift);
				xifTextElement.setBbox(bboxX, bboxY-bboxXShift, width, height);
			} else if (printDirection == XifTextPrintDirection.RIGHT_TO_LEFT) {
				xifTextElement.setBaseLine(baseLineX-baseLineXShift, baseLineY);
				xifTextElement.setBbox(bboxX-bboxXShift, bboxY, width, height);
			} else if (printDirection == XifTextPrintDirection.TOP_TO_BOTTOM ) {
				xifTextElement.setBaseLine(baseLineX, baseLineY+baseLineXShift);
				xifTextElement.setBbox(bboxX, bboxY+bboxXShift, width, height);
			}
			xifTextElement.setPelLength(width);
			// The running totals become the shift for the next character, so the first character
			// sits at the original position.
			baseLineXShift = baseLineXShiftInc;
			bboxXShift = bboxXShiftInc;
			
			if (debugContext.isEnabled(9)) {
				debugContext.log(9, "baseLineX-->" + xifTextElement.getBaseLineX());
				debugContext.log(9, "baseLineY-->" + xifTextElement.getBaseLineY());
				debugContext.log(9, "bboxX-->" + xifTextElement.getBboxX());
				debugContext.log(9, "bboxY-->" + xifTextElement.getBboxY());
				debugContext.log(9, "bboxX+Width -->" + (xifTextElement.getBboxX()+xifTextElement.getBboxWidth()));
				debugContext.log(9, "bbox height-->" + xifTextElement.getBboxHeight());								
			}			
			// Only the last character carries the element's trailing space.
			if (_textElement.hasTrailingSpace() && i + 1 == originalString.length()) {
				xifTextElement.setHasTrailingSpace(true);
			} else {
				xifTextElement.setHasTrailingSpace(false);	       
			}
			mfctXifFont.writeText(this, xifTextElement, outputFont, 72000, mfctXifFont.getDpi(), xifTextElement.getBaseLineX(), xifTextElement.getBaseLineY(), xifTextElement.getPrintDirection(),  xifTextElement, workArea, mfctSession);
		}
		debugContext.exit();
	}

	
	/**
	 * Load the font object for the output font and add it to the page resources.
	 *
	 * @param outputFont
	 * @param mfctXifFont
	 * @return
	 * @throws java.lang.InterruptedException
	 */
	private final PdfFont2 loadFontObject(PdfOutputFont outputFont, MfctXifFont mfctXifFont ) throws InterruptedException {

		// Returns the shared font object for the output font, creating it on first use; source
		// fonts are keyed by their source font name, others by the output font's unique key.
		// Returns null when creation failed.
		DebugContext debugContext = s_dcGetFont;
		debugContext.entry();
		
		String fontKey;
		if (outputFont.getFontType() == PdfFontTypeEnum.SOURCEFONT) {
			fontKey = resourceManager.getSourceFontName2(mfctXifFont.getTypefaceName());
		} else {
			fontKey = outputFont.getUniqueKey();
		}

		PdfFont2 fontObject = null;
		PdfDeferredObject ref =	this.resourceManager.getResource(fontKey, PdfName.FONT, false);

		// Checked again under the reference's lock so only one thread creates the font.
		if (!ref.isReady()) {

			synchronized (ref) {

				if (!ref.isReady()) {
					boolean notInitialized = Boolean.TRUE.booleanValue();

					try {
						fontObject = PdfFont2.createFont(resourceManager, outputFont, ref.getResolvedName(), mfctXifFont);
						ref.assign(fontObject);
						notInitialized = Boolean.FALSE.booleanValue();
					} catch (SelverixRuntimeException ex1) {
						debugContext.exception(ex1);
						debugContext.exit();
						throw ex1;
					}
					catch (Exception ex) {
						if (ClassicFormatCheck.isClassicFormat()) {
							this.generator.getLogger().logMessage(new Message(PdfGeneratorMessageId.ERROR_PDFFONT, new Object[] {fontKey, new String("Default fixed font Courier")}));
						} else {
							PdfGeneratorMessages.issueErrorPdffont(this.generator.getLogger(), fontKey, new String("Default fixed font Courier"));
						}
						debugContext.exception(ex);
					} finally {
						// A failed creation is unassigned so the reference does not stay
						// half-initialised.
						if (notInitialized) {
							ref.unassign(fontObject);					
						}
					}
				}
			}
		}
		// Each caller, not only the creator, adds the font's resources and puts the reference on
		// this page's list.
		if (ref.isAssigned()) {
			fontObject = (PdfFont2) ref.getTarget();
			fontObject.addToResources(this.resourceManager);

			if (!this.resourceList.contains(ref)) {
				this.resourceList.add(ref);
			}
		}
		debugContext.exit();
		return fontObject;
}

	/**
	 * Writes each integer divided by the scale for the precision level, then the operator; the
	 * division is integer division, so at level 0 a value of 12345 becomes 12 while at level 3 it
	 * stays 12345.
	 */
	private final void writeIntArrayOperator(int[] array, PdfOperator operator) throws IOException {

		for (int i = 0; i < array.length; i++) {
			this.output.writeAsciiReal(array[i] / DECIMAL_SCALES[this.precisionLevel], this.precisionLevel);
			this.output.write(PdfObject.SPACE);
		}
		operator.write(this.output);
		this.output.write(PdfObject.NEWLINE);
	}

	/**
	 * Matrix entries are written as they are; only the translation is divided by the precision
	 * scale, as in writeIntArrayOperator.
	 */
	private final void writeMatrixOperator(double[] doubles, int dx, int dy, PdfOperator operator) throws IOException {

		for (int i = 0; i < doubles.length; i++) {
			this.output.writeAsciiReal(doubles[i], this.precisionLevel);
			this.output.write(PdfObject.SPACE);
		}
		this.output.writeAsciiReal(dx / DECIMAL_SCALES[this.precisionLevel], this.precisionLevel);
		this.output.write(PdfObject.SPACE);
		this.output.writeAsciiReal(dy / DECIMAL_SCALES[this.precisionLevel], this.precisionLevel);
		this.output.write(PdfObject.SPACE);
		operator.write(this.output);
		this.output.write(PdfObject.NEWLINE);
	}

	/**
	 * Writes 1 0 0 1 dx dy and the operator; any operator other than TM writes nothing.
	 */
	private final void writeTextPosition(int dx, int dy, PdfOperator operator) throws IOException {

		if (operator.equals(PdfOperator.TM)) {
			this.output.write(TEXT_POSITION_PREFIX);
			this.output.writeAsciiReal(dx / DECIMAL_SCALES[this.precisionLevel], this.precisionLevel);
			this.output.write(PdfObject.SPACE);
			this.output.writeAsciiReal(dy / DECIMAL_SCALES[this.precisionLevel], this.precisionLevel);
			this.output.write(PdfObject.SPACE);
			operator.write(this.output);
			this.output.write(PdfObject.NEWLINE);
		}
	}

	/**
	 * Writes the font resource name and size with five decimals before the operator, as in /F1 12
	 * Tf.
	 */
	private final void writeFontOperator(PdfName fontName, float fontSize, PdfOperator operator) throws IOException {
		fontName.writeTo(output);
		output.write(PdfObject.SPACE);
		this.output.writeAsciiReal(fontSize, 5);
		this.output.write(PdfObject.SPACE);
		operator.write(this.output);
		this.output.write(PdfObject.NEWLINE);
	}


	/**
	 * Encodes the raster once, then writes it as a shared image resource when the generator allows
	 * caching and the encoding exceeds CACHE_THRESHOLD bytes, otherwise as an inline image.
	 */
	private final void writeImage2(	double dWidth, double alpha, double theta, double dHeight,	int dx, int dy, int sWidth, int sHeight, Raster2 raster, int colorSpace ) throws IOException {
		DebugContext debugContext = s_dcWriteImage;
		debugContext.entry();
		byte[] bytes = raster.encode(null);
		boolean useCaching = false;

		if (	(this.generator.canCacheImage())	&& (bytes.length > PdfContentWriter2.CACHE_THRESHOLD)) {
			useCaching = true;
		}

		if (useCaching) {
			if (debugContext.isEnabled(1)) {
				debugContext.log(1, "Writing image from cache.");
			}
			writeCachedImage(dWidth, alpha, theta, dHeight, dx, dy, raster, bytes);
		} else {
			if (debugContext.isEnabled(1)) {
				debugContext.log(1, "Writing image as inline data.");
			}
			writeInlineImage(dWidth, alpha, theta, dHeight, dx, dy, sWidth,	sHeight,	bytes, colorSpace);
		}
		debugContext.exit();
	}

	private final void writeCachedImage( double dWidth,	double alpha, double theta, double dHeight,	int dx, int dy, Raster2 raster, byte[] bytes) throws IOException {
		this.crc.update(bytes);
		// The key is the byte length followed by the CRC32 in decimal: 5000 bytes with a checksum
		// of 123456 give "5000123456", so identical encodings share one resource.
		String key = bytes.length + Long.toString(this.crc.getValue());
		this.crc.reset();
		PdfDeferredObject ref = resourceManager.getResource(key, PdfName.IMAGE);
		
		PdfName im = ref.getResolvedName();
		PatternImage patternImage = null;

		// Checked again under the reference's lock so only one thread builds the image.
		if (!ref.isReady()) {

			synchronized (ref) {

				if (!ref.isReady()) {
					patternImage = new PatternImage( key, im, raster, generator.getImageFilters(), 0);

					patternImage.prepare();
					ref.assign(patternImage);
				}
			}
		}

		if (ref.isAssigned()) {
			patternImage = (PatternImage) ref.getTarget();
			patternImage.addToResources(this.resourceManager);
			
			if (!this.resourceList.contains(ref)) {
				this.resourceList.add(ref);
			}
		}		
		// The image is drawn inside q and Q so the cm scaling does not affect later content.
		PdfOperator.SAVE.write(this.output);
		this.output.write(PdfObject.SPACE);		
		double[] matrix = {dWidth, alpha, theta, dHeight};
		writeMatrixOperator(matrix, dx, dy, PdfOperator.CONCAT);
		im.writeTo(this.output);
		this.output.write(PdfObject.SPACE);
		PdfOperator.DO.write(this.output);
		this.output.write(PdfObject.SPACE);
		PdfOperator.RESTORE.write(this.output);
		this.output.write(PdfObject.NEWLINE);
	}

	/**
	 * Writes BI with width, height, bits per component, image mask true and the inverted decode
	 * array, then ID, the encoded bytes and EI, all inside q and Q with the cm scaling.
	 */
	private final void writeInlineImage( double dWidth,	double alpha, double theta, double dHeight,	int dx, int dy, int sWidth,	int sHeight, byte[] bytes, int colorSpace) throws IOException {
		PdfOperator.SAVE.write(this.output);
		this.output.write(PdfObject.SPACE);
		double[] matrix = {dWidth, alpha, theta, dHeight};
		writeMatrixOperator(matrix, dx, dy, PdfOperator.CONCAT);
		PdfOperator.INLINE_BEGIN.write(this.output);
		this.output.write(PdfObject.NEWLINE);
		PdfName.W.writeTo(this.output);
		this.output.write(PdfObject.SPACE);
		this.output.writeAsciiReal(sWidth);
		this.output.write(PdfObject.SPACE);
		PdfName.H.writeTo(this.output);
		this.output.write(PdfObject.SPACE);
		this.output.writeAsciiReal(sHeight);
		this.output.write(PdfObject.SPACE);
		PdfName.BPC.writeTo(this.output);
		this.output.write(PdfObject.SPACE);
		// The colorSpace argument is written as the bits-per-component value; printRaster passes
		// 1.
		this.output.writeAsciiReal(colorSpace);
		this.output.write(PdfObject.SPACE);
		PdfName.IM.writeTo(this.output);
		this.output.write(PdfObject.SPACE);
		PdfBoolean.TRUE.writeTo(this.output);
		this.output.write(PdfObject.NEWLINE);
		this.output.write(DECODE_ARRAY);
		this.output.write(PdfObject.NEWLINE);
		PdfOperator.INLINE_DATA.write(this.output);
		this.output.write(PdfObject.SPACE);
		this.output.write(bytes);
		PdfOperator.INLINE_END.write(this.output);
		this.output.write(PdfObject.SPACE);
		PdfOperator.RESTORE.write(this.output);
		this.output.write(PdfObject.NEWLINE);
	}

	/**
	 * The PDF generator supports rotated text.
	 * @return
	 */
	public boolean supportRotatedText() {
		return true;
	}
	
	/**
	 * For AFP fonts, finds the code for a space through the font's Unicode table; if no table
	 * exists or no bytes are resolved, or the font is not AFP, a plain space is returned.
	 */
	private final Character getSpaceCharacter(XifTextElement xifTextElement) {
		Character ret = new Character(' ');
		if (xifTextElement.getFont().getXifFont() instanceof AfpXifFont) {
			Object temp1 = null;
			boolean found = false;
			MfctXifFont mfctXifFont = xifTextElement.getFont();
			String name = " ";
			boolean isSingle = mfctXifFont.isSingle();
			byte[] bytes;

			// Single-byte fonts resolve one byte, others two.
			if (isSingle) {
				bytes  = new byte[1];
			} else {
				bytes  = new byte[2];
			}

			if (mfctXifFont.getUnicodeTable() != null) {
				found = mfctXifFont.resolveOrignalBytes(bytes, name, mfctXifFont.getUnicodeTable(), isSingle);
			}

			if (found) {
				char code;
				
				if (isSingle) {
					code = (char) (bytes[0]&255);
				} else {
					// Two bytes form a big-endian code: 0x42 and 0x40 give 0x4240.
					code = (char) (((bytes[0]&255) << 8) + (bytes[1]&255));
				}				
				ret = new Character(code);
			}
		}
		return ret;
	}
}
