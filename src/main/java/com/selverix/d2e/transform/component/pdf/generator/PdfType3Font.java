/*
 * Builds a PDF Type 3 font for single-byte codes 0 to 255, where each glyph procedure paints a
 * one-bit bitmap as an inline image mask. Glyphs are made in one of two ways. setFont makes them
 * all at once, from a Type 3 PDF font, from a font's own rasters, or from AWT outlines rasterised
 * at the configured Type 3 DPI. translateCodePoint makes them one at a time as text is encoded.
 * drawText and drawGlyphs record, per resource, which codes were used and which character each
 * code stands for; these feed the ToUnicode CMap and the subset that writeOut emits. Objects reach
 * a writer either through translateId, which reserves object numbers, then writeContent, or in one
 * pass through writeOut; prepareResources clears the per-writer state.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.fonts.opentype.tables.cmap.CmapTable;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.PdfOutputFont;
import com.selverix.d2e.transform.common.mfct.awtfont.BufferedAwtFont;
import com.selverix.d2e.transform.common.mfct.awtfont.BufferedAwtGlyph;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.font.XifCharacter;
import com.selverix.d2e.transform.common.xif.font.XifFont;
import com.selverix.d2e.transform.component.afp.common.font.AfpXifFont;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfBoolean;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfFilter;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectObject;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectReference;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfOperator;
import com.selverix.d2e.transform.component.pdf.common.PdfReal;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.common.PdfXifCharacter;
import com.selverix.d2e.transform.component.pdf.common.font.PdfMfctXifFont;
import com.selverix.d2e.transform.component.pdf.common.font.PdfXifFont;
import com.selverix.d2e.transform.component.pdf.generator.parm.CompressParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.FontEnum;
import com.selverix.d2e.transform.component.pdf.generator.parm.LevelEnum;
import com.selverix.d2e.util.compress.ImageCompressor;
import com.selverix.d2e.util.compress.parm.FlateCompressionParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterConverter;
import com.selverix.d2e.util.translate.Translate;
import com.selverix.framework.util.IntFactory;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The font dictionary is this object: setFont and initDictionaries add Subtype, Name, FontBBox,
 * FontMatrix, FirstChar and LastChar to it through add, and the write methods add the indirect
 * references.
 */
public class PdfType3Font extends PdfFont2 implements TextRenderer {

	private static final DebugContext log = Debug
			.getDC("com.selverix.d2e.transform.component.pdf.generator.aq");
	private static final DebugContext composeDebug = Debug
			.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfType3Font.compose");
	private static final DebugContext populateDebug = Debug
			.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfType3Font.populateData");
	private static final DebugContext writeDebug = Debug
			.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfType3Font.writeObjects");
	private static final DebugContext assignDebug = Debug
			.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfType3Font.assignObjectNumbers");
	private static final DebugContext writeFastDebug = Debug
			.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfType3Font.writeObjectsFast");
	private static final DebugContext translateDebug = Debug
			.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfType3Font.getTranslatedChar");

	/**
	 * Shared by every glyph's inline image. The static block fills it with [1 0], which makes the
	 * set bits of a one-bit image mask the painted ones.
	 */
	private static PdfArray decodeArray = new PdfArray();
	/**
	 * When true, drawText and drawGlyphs record used codes and writeOut emits only those glyphs;
	 * when false, writeOut emits every glyph from FirstChar to LastChar.
	 */
	private boolean trackingEnabled = true;
	/**
	 * Maps a single-byte code (Integer) to the Character it stands for, and buildToUnicodeCMap
	 * copies these into the glyphs' char codes. Entries are added only when absent, so the first
	 * source to map a code wins.
	 */
	private Hashtable codeToCharMap = new Hashtable();

	/**
	 * Content stream of one glyph procedure. Its operators are appended once, by appendImage or
	 * one of the two write methods; the written flag makes later calls do nothing, so a glyph
	 * shared between fonts is not drawn twice into the same stream.
	 */
	static class Type3Glyph extends PdfStream {
		private double offsetX, offsetY;
		private double bboxLeft, bboxBottom, bboxRight, bboxTop;
		private double width;
		/**
		 * Already encoded procedure content, copied byte for byte by appendImage when its encoded
		 * flag is set.
		 */
		private PdfStream rawData;
		private Raster2 raster = null;
		private boolean written = false;
		private PdfName name;
		private double scaleX = 1, scaleY = 1;
		/**
		 * Starts as the character's code point; buildToUnicodeCMap overwrites it with the mapped
		 * character and writes it as the ToUnicode target.
		 */
		private int charCode;

		public void setCharCode(int c) {
			charCode = c;
		}

		public int getCharCode() {
			return charCode;
		}

		public void setWidth(double w) {
			width = w;
		}

		/**
		 * Advance as written to the Widths array: the stored width times the horizontal scale, for
		 * example 150 × 0.5 = 75.
		 */
		public double getScaledWidth() {
			return width * scaleX;
		}

		public void setRaster(Raster2 r) {
			raster = r;
		}

		public void setRawData(PdfStream rawData) {
			this.rawData = rawData;
		}

		public void setOffset(double x, double y) {
			offsetX = x;
			offsetY = y;
		}

		public void setBBox(double left, double bottom, double right,
				double top, double width) {
			bboxLeft = left;
			bboxBottom = bottom;
			bboxRight = right;
			bboxTop = top;
			this.width = width;
		}

		public void setUniformScale(double scale) {
			scaleY = scale;
			scaleX = scale;
		}

		/**
		 * Takes the vertical factor first, and the horizontal scale becomes the product of both.
		 * For example, setScale(2, 0.5) gives scaleX 1 and scaleY 2.
		 */
		public void setScale(double scaleY, double scaleX) {
			this.scaleX = scaleX * scaleY;
			this.scaleY = scaleY;
		}

		public void setName(String name) {
			this.name = new PdfName(name);
		}

		public PdfName getName3() {
			return name;
		}

		/**
		 * With encoded false, the raster is drawn as image operators using the stored bounding
		 * box. With encoded true, the raw stream's bytes are copied instead and the filter, if
		 * any, is applied to them.
		 */
		public void appendImage(PdfFilter filter, boolean encoded)
				throws IOException {
			if (!encoded)
				writeImageOperators(filter);
			else {
				byte[] data = rawData.getByteArray();
				append(data, 0, data.length);
				if (filter != null) {
					setFilters(new PdfFilter[] { filter });
					applyFilters();
				}
			}
		}

		/**
		 * Inside a saved graphics state, writes six operands (advance, 0 and the stored bounding
		 * box) with the CONCAT_MATRIX operator. It then writes six numbers giving the raster's
		 * pixel size and the box's lower left corner, followed by the inline image mask; the six
		 * numbers are scaled unless the scale is 1 on both axes.
		 */
		public void writeImageOperators(PdfFilter filter) throws IOException {
			if (!written) {
				written = true;
				int rasterHeight = raster.getHeight();
				int rasterWidth = raster.getWidth();

				append(PdfOperator.SAVE_STATE);

				// Operand order: horizontal advance, vertical advance 0, then left, bottom, right
				// and top.
				append(width * scaleX);
				append(0);
				// below is bounding box
				append(bboxLeft);
				append(bboxBottom);
				append(bboxRight);
				append(bboxTop);
				append(PdfOperator.CONCAT_MATRIX);

				// A scale of exactly 1 on both axes writes the raw pixel values and skips the
				// multiplications.
				if (scaleX == 1.0 && scaleY == 1.0) {
					append(rasterWidth);
					append(0);
					append(0);
					append(rasterHeight);
					append(bboxLeft);
					append(bboxBottom);
				} else {
					append(rasterWidth * scaleX);
					append(0);
					append(0);
					append(rasterHeight * scaleY);
					append(bboxLeft * scaleX);
					append(bboxBottom * scaleY);
				}

				append(PdfOperator.BEGIN_INLINE_IMAGE);

				append(PdfOperator.INLINE_IMAGE_PARAMS);
				append(PdfName.W);
				append(rasterWidth);
				append(PdfName.H);
				append(rasterHeight);
				// One bit per pixel, flagged as an image mask; the data is the raster in its
				// packed format.
				append(PdfName.BPC);
				append(1);
				append(PdfName.D);
				append(decodeArray);
				append(PdfName.IM);
				append(PdfBoolean.TRUE);
				append(PdfObject.DEVICE_GRAY);

				append(PdfOperator.INLINE_IMAGE_DATA_START);
				append(raster.getBytes(Raster2.PACKED_FORMAT));
				append(PdfOperator.INLINE_IMAGE_END);

				append(PdfOperator.RESTORE_STATE);
				// The filter is applied after all operators are appended, so it covers the whole
				// procedure.
				if (filter != null) {
					setFilters(new PdfFilter[] { filter });
					applyFilters();
				}
			}
		}

		/**
		 * Same layout as writeImageOperators, but the box comes from the raster offset and size
		 * rather than setBBox. For a 10 × 12 raster at offset (1, −3) and scale 1, the box is 1 −3
		 * 11 9 and the image numbers are 10 0 0 12 1 −3; with both scales at 0.5, every value is
		 * halved.
		 */
		public void writeOffsetImageOperators(PdfFilter filter)
				throws IOException {
			if (!written) {
				written = true;
				int rasterHeight = raster.getHeight();
				int rasterWidth = raster.getWidth();

				append(PdfOperator.SAVE_STATE);

				append(width * scaleX);
				append(0);
				// below is bounding box
				append(offsetX * scaleX);
				append(offsetY * scaleY);
				append((rasterWidth + offsetX) * scaleX);
				append((rasterHeight + offsetY) * scaleY);
				append(PdfOperator.CONCAT_MATRIX);

				if (scaleX == 1.0 && scaleY == 1.0) {
					append(rasterWidth);
					append(0);
					append(0);
					append(rasterHeight);
					append(offsetX);
					append(offsetY);
				} else {
					append(rasterWidth * scaleX);
					append(0);
					append(0);
					append(rasterHeight * scaleY);
					append(offsetX * scaleX);
					append(offsetY * scaleY);
				}

				append(PdfOperator.BEGIN_INLINE_IMAGE);

				append(PdfOperator.INLINE_IMAGE_PARAMS);
				append(PdfName.W);
				append(rasterWidth);
				append(PdfName.H);
				append(rasterHeight);
				append(PdfName.BPC);
				append(1);
				append(PdfName.D);
				append(decodeArray);
				append(PdfName.IM);
				append(PdfBoolean.TRUE);
				append(PdfObject.DEVICE_GRAY);

				append(PdfOperator.INLINE_IMAGE_DATA_START);
				append(raster.getBytes(Raster2.PACKED_FORMAT));
				append(PdfOperator.INLINE_IMAGE_END);

				append(PdfOperator.RESTORE_STATE);
				if (filter != null) {
					setFilters(new PdfFilter[] { filter });
					applyFilters();
				}
			}
		}

		@Override
		public String toString() {
			StringBuffer buf = new StringBuffer();
			buf.append("Name:");
			buf.append(name);
			buf.append("\n");
			buf.append("position (");
			buf.append(offsetX + " ,");
			buf.append(offsetY + ")");
			buf.append("\n");
			buf.append("scale-->");
			buf.append(scaleX + ", " + scaleY);
			buf.append("\n");
			return buf.toString();
		}
	}

	/**
	 * Holds per-writer and per-resource state, keyed by the owner plus one of two keys: ENTRIES, a
	 * dictionary of reserved object numbers and glyphs, and CODEPOINTS, the set of used codes.
	 */
	ObjectTable resourceCache = new ObjectTable();
	private static String entriesKey, codepointsKey;

	/**
	 * Indexed by the single-byte code written in content streams; a null slot means no glyph for
	 * that code.
	 */
	private Type3Glyph[] glyphs = new Type3Glyph[256];
	/**
	 * Maps glyph names to indirect references. It is filled by translateId, or by writeOut when
	 * tracking is off, and written as the CharProcs object.
	 */
	private PdfDictionary charProcs = new PdfDictionary();
	private PdfDictionary encoding2 = null;
	private PdfArray widths2 = null;
	/**
	 * Width array of a source Type 3 PDF font, indexed from originalFirstChar; when set, writeOut
	 * copies widths from it instead of the glyphs' scaled widths.
	 */
	private PdfArray originalWidths;
	private int originalFirstChar;
	private PdfName fontName2;
	private double[] fontBBox = null;

	/**
	 * Range written as FirstChar and LastChar and covered by the Widths array; recomputed by
	 * setFont and initDictionaries.
	 */
	private int firstChar = 0, lastChar = 255;
	/**
	 * Diagonal entries of the FontMatrix, which maps glyph space to text space.
	 */
	private double horizontalScale = 1.0, verticalScale = 1.0;
	private double fontDescent = 0;

	/**
	 * Resolution, from the generator parameters, at which outline glyphs are rasterised.
	 */
	private int type3Dpi = 0;

	private PdfFilter compressionFilter = null;

	/**
	 * For each single-byte code, the code point used to fetch its character from the source font.
	 * It starts as the identity; translateCodePoint replaces slot cd % 256 with cd.
	 */
	private char[] codePointTable = new char[256];

	private PdfStream toUnicodeStream = null;
	/**
	 * Set once initDictionaries has built the encoding and ToUnicode. prepareResources clears it,
	 * along with encoding2, so the next writer rebuilds them.
	 */
	private boolean encodingWritten = false;
	/**
	 * Makes setFont a one-time call.
	 */
	private boolean fontInitialized = false;
	private PdfDocumentWriter document = null;

	static {
		decodeArray.add(PdfInteger.ONE);
		decodeArray.add(PdfInteger.ZERO);
		entriesKey = "ENTRIES";
		codepointsKey = "CODEPOINTS";
	}

	/**
	 * Selects Flate compression for glyph and ToUnicode streams only when compression is on and
	 * the font setting is FLATE. It starts codePointTable as the identity, so code i fetches
	 * character i.
	 */
	public PdfType3Font(PdfDocumentWriter doc, PdfOutputFont font,
			String fontName, PdfName resourceName) {
		super(doc, font, fontName, resourceName);

		DebugContext dc = log;
		dc.entry();

		if(dc.isEnabled(9)){
			dc.log(9,"---PdfType3Font:---");
			dc.log(9,"name-->"+fontName);
		}
		
		super.fontName = fontName;
		fontName2 = resourceName;
		document = doc;

		CompressParm compressParm = (doc.getGenerator()).getParameters()
				.getCompress();
		if (compressParm.getLevel() != LevelEnum.NONE
				&& compressParm.getFont() == FontEnum.FLATE)
			compressionFilter = new PdfFilter(
					ImageCompressor.FLATE_COMPRESSION,
					new FlateCompressionParm());

		for (int i = 0; i < 256; i++)
			codePointTable[i] = (char) i;

		type3Dpi = (document.getGenerator()).getParameters().getType3FontDpi();

		dc.exit();
	}

	// Create Type3 glyphs from a PDF Type3 font
	private final Type3Glyph[] createGlyphsFromPdfFont(PdfMfctXifFont font,
			int angle) {

		// Glyphs are kept only for codes whose character has a raster. The box spans the largest
		// glyph in pixels, and the matrix starts as the vertical factor, times the horizontal
		// factor on the x axis; the per-glyph branches below may replace both with raster-based
		// values.
		Type3Glyph[] result = new Type3Glyph[256];

		fontBBox = new double[4];
		fontBBox[0] = 0.0;
		fontBBox[1] = 0.0;
		fontBBox[2] = font.getMaxGlyphCols();
		fontBBox[3] = font.getMaxGlyphRows();

		PdfXifFont pf2 = (PdfXifFont) (font).getXifFont();
		originalWidths = pf2.getOriginalWidths();
		originalFirstChar = pf2.getOriginalFirstCharactor();

		verticalScale = pf2.getVerticalScaleFactor();
		horizontalScale = pf2.getHorizontalScaleFactor() * verticalScale;

		// A transferable font's characters carry encoded procedure content, so appendImage copies
		// that content instead of drawing the raster.
		boolean globalCompression = (((PdfXifFont) font
				.getXifFont())).isTransferable();

		PdfXifCharacter pfc = null;
		for (int ix = 0; ix < codePointTable.length; ix++) {
			pfc = (PdfXifCharacter) (font).getXifFont()
					.getCharacterByCodePoint(codePointTable[ix]);

			Raster2 rast = null;

			if (pfc != null)
				rast = pfc.getRaster();

			// add glyph to list if data
			if (pfc != null && rast != null) {
				Type3Glyph glyph = new Type3Glyph();

				glyph.setCharCode(pfc.getCharacter());
				glyph.setRaster(pfc.getBestViewedRaster());
				glyph.setRawData(pfc.getStream());
				glyph.setName(pfc.getId());

				// Advance in pixels at the font's DPI, divided by its horizontal factor. For
				// example, width 36000, DPI 300 and factor 1 give 36000 × 300 / 72000 = 150.
				float w = (pfc.getCharWidth() * pf2.getDpi()) / 72000F
						/ pf2.getHorizontalScaleFactor();

				float[] mets = pfc.getMetrics();
				// Three cases. Stored metrics give the bounding box directly; an outline font
				// takes offsets from its AWT rendering at type3Dpi; a raster font takes the
				// character's own raster offsets. The last two cases also reset the font matrix.
				if (mets != null) {
					float lX = 0.0F, lY = 0.0F, hX = 0.0F, hY = 0.0F;
					glyph.setBBox(mets[0], mets[1], mets[2], mets[3], w);
					glyph.setScale(pf2.getRasterVertScaleFactor(),
							pf2.getRasterHorizScaleFactor());
				} else if (!font.isRaster()) {
					horizontalScale = verticalScale = ((double) 72)
							/ ((double) type3Dpi);
					BufferedAwtFont awtFont = (font)
							.getBufferedAwtFont(type3Dpi, document.getContext()
									.getMfctSession());
					BufferedAwtGlyph awtGlyph = awtFont
							.getBufferedGlyph(pfc.getCharacter());
					glyph
							.setScale(pf2.getRasterVertScaleFactor(), pf2
									.getRasterHorizScaleFactor());

					glyph.setOffset(awtGlyph.getRasterLSB(), -awtGlyph
							.getGlyphDescender());

					glyph.setWidth(w);
				} else {
					float dpi = pf2.getDpi();
					horizontalScale = verticalScale = (((double) 72 / pf2
							.getPointSize()) / dpi);
					glyph.setOffset(pfc.getRasterOffsetX(), pfc
							.getRasterOffsetY());
					glyph
							.setScale(pf2.getRasterVertScaleFactor(), pf2
									.getRasterHorizScaleFactor());
					glyph.setWidth(w);
				}

				try {
					glyph.appendImage(compressionFilter, globalCompression);
				} catch (Exception ex) {
					populateDebug.exception(ex);
				}

				// Stored under the code point in codePointTable, which equals ix unless
				// translateCodePoint changed that slot.
				result[codePointTable[ix]] = glyph;
			}
		}
		return result;
	}

	// Create Type3 glyphs from an MfctXifFont with a native XifFont inside
	private final Type3Glyph[] createGlyphsFromXif(MfctXifFont font, int angle) {

		// Box and matrix are set before the cache lookup, so this font gets them even when the
		// glyph array is reused. For example, point size 10 at 240 DPI gives a matrix of 72 / 10 /
		// 240 = 0.03.
		fontBBox = new double[4];
		fontBBox[0] = 0.0;
		fontBBox[1] = 0.0;
		fontBBox[2] = font.getMaxGlyphCols();
		fontBBox[3] = font.getMaxGlyphRows();

		XifFont xf = font.getXifFont();
		float dpi = font.getDpi();
		horizontalScale = verticalScale = (((double) 72 / xf
				.getPointSize()) / dpi);

		String key = "PdfType3";
		// The glyph array is cached on the source font under this key, so every Type 3 font built
		// from the same MfctXifFont shares the same glyph streams.
		Type3Glyph[] result = (Type3Glyph[]) font.getExtendedObject(key);
		if (result != null) {
			return result;
		}
		XifCharacter pfc = null;
		result = new Type3Glyph[256];

		Raster2 rast = null;
		char ch;
		// Rotation still needed, in degrees: orientation 1 gives (360 − 90) % 360 = 270, and
		// orientation 0 gives 0.
		int r = 360 - (font.getXifFont().getOrientation() * 90);
		r = r % 360;

		for (int ix = 0; ix < codePointTable.length; ix++) {
			ch = codePointTable[ix];

			pfc = xf.getCharacterByCodePoint(ch);
			rast = null;

			if (pfc != null) {
				rast = pfc.getRaster();

				// A PDF character without a raster may still carry an image, which is converted
				// here.
				if (rast == null) {
					if (pfc instanceof PdfXifCharacter) {
						BufferedImage buf = ((PdfXifCharacter) pfc).getImage();
						if (buf != null)
							rast = RasterConverter.toRaster(buf);
					}
				}
			}

			// add glyph to list if data
			if (pfc != null && rast != null) {
				Type3Glyph glyph = new Type3Glyph();

				char chh = pfc.getCodepoint();
				// A zero code point falls back to the slot index.
				if (chh <= 0)
					chh = (char) ix;
				glyph.setCharCode(chh);

				Raster2 myRaster = pfc.getBestViewedRaster();
				// Only AFP fonts whose orientation needs rotation have their raster turned, by 360
				// minus the requested angle.
				if (xf instanceof AfpXifFont && r != 0)
					myRaster = myRaster.rotate(360 - angle);

				glyph.setRaster(myRaster);

				glyph.setName(pfc.getId());

				glyph.setOffset(pfc.getRasterOffsetX(), pfc.getRasterOffsetY());
				// Advance in pixels at the font's DPI: 36000 at 240 DPI gives 120.
				glyph.setWidth(pfc.getCharAdvance() * xf.getDpi() / 72000d);

				try {
					glyph.writeOffsetImageOperators(compressionFilter);
				} catch (Exception ex) {
					populateDebug.exception(ex);
				}

				// Indexed by the looked-up code point ch, not by ix.
				result[ch] = glyph;
			}
		}

		font.putExtendedObject(key, result);
		return result;
	}

	private final Type3Glyph[] createGlyphsFromMfct(MfctXifFont font,
			int afpRotation, MfctSession session) {

		// Every one of the 256 codes gets a glyph here, with no check for an empty raster. Glyphs
		// are rendered from outlines at type3Dpi and shrunk by the point size; at 720 DPI, for
		// example, the matrix is 72 / 720 = 0.1 and the box is 10 units square.
		Type3Glyph[] result = new Type3Glyph[256];

		fontBBox = new double[4];
		fontBBox[0] = 0.0;
		fontBBox[1] = 0.0;
		horizontalScale = verticalScale = ((double) 72) / ((double) type3Dpi);
		// The bbox is one em at type3Dpi. Glyphs are scaled down by pointSize, and the font
		// matrix then takes advances to em units.
		fontBBox[2] = fontBBox[3] = 1.0 / verticalScale;

		BufferedAwtGlyph awtGlyph = null;
		double scaleFactor = font.getResolvedPointSize();
		for (int i = 0; i < codePointTable.length; i++) {
			Type3Glyph glyph = new Type3Glyph();

			char c = codePointTable[i];
			glyph.setCharCode(c);
			glyph.setUniformScale(1.0 / scaleFactor);

			awtGlyph = (font).getBufferedAwtFont(type3Dpi,
					session).getBufferedGlyph(c);

			glyph.setRaster(awtGlyph.getGlyphRaster());

			glyph.setOffset(awtGlyph.getRasterLSB(), -awtGlyph
					.getGlyphDescender());

			// Names are Ch plus lowercase hex, so code 0x41 becomes Ch41.
			glyph.setName("Ch" + Integer.toHexString(c));

			// Advance is the rendered raster width in pixels, later multiplied by the 1/pointSize
			// scale in getScaledWidth.
			glyph.setWidth(awtGlyph.getRasterWidth());

			try {
				glyph.writeOffsetImageOperators(compressionFilter);
			} catch (Exception ex) {
				populateDebug.exception(ex);
			}

			result[(int) c] = glyph;
		}

		return result;
	}

	/**
	 * Builds every glyph at once, then the code-to-character map, the Encoding dictionary and the
	 * font dictionary entries; only the first call has effect. It does not build the ToUnicode
	 * CMap; the write methods build it while toUnicodeStream is still null.
	 */
	public void setFont(MfctXifFont font, int angle) {
		if (fontInitialized)
			return;

		DebugContext dc = populateDebug;
		dc.entry();

		// Outline fonts that cannot supply rasters are rendered through AWT. Type 3 PDF fonts
		// reuse their own glyph data, and all other fonts use their rasters.
		if (!font.isRaster() && !(font.getXifFont().canRaster())) {
			glyphs = createGlyphsFromMfct(font, angle, document.getContext()
					.getMfctSession());

		} else {
			XifFont xf = font.getXifFont();
			if (xf instanceof PdfXifFont) {
				if (((PdfXifFont) xf).isType3())
					glyphs = createGlyphsFromPdfFont((PdfMfctXifFont) font,
							angle);
				else {
					glyphs = createGlyphsFromXif(font, angle);
				}
			} else
				glyphs = createGlyphsFromXif(font, angle);
		}

		// Mappings made here come before any from drawText or drawGlyphs, which only fill codes
		// still missing.
		for (int i = 0; i < glyphs.length; i++) {
			if (glyphs[i] != null) {
				int code = glyphs[i].getCharCode();
				char ch = font.translateCodePoint(code);
				codeToCharMap.put(IntFactory.valueOf(code), new Character(ch));
			}
		}

		// Create dictionaries
		encoding2 = new PdfDictionary();

		PdfArray diffs = new PdfArray();
		encoding2.add(PdfName.TYPE, PdfName.ENCODING);
		encoding2.add(PdfName.DIFFERENCES, diffs);

		// Differences lists each present code with its glyph name, one pair per code, for example
		// 65 /Ch41 66 /Ch42.
		for (int i = 0; i < glyphs.length; i++) {
			if (glyphs[i] != null) {

				diffs.add(PdfInteger.of(i));
				diffs.add(glyphs[i].getName3());
			}
		}

		// Debug information
		if (dc.isEnabled(9)) {
			dc.log(9, "   code   ==>        glyph name ");
			for (int i = 0; i < diffs.getSize(); i = i + 2) {
				int code = ((PdfInteger) diffs.get(i)).getValue();
				String n = ((PdfName) diffs.get(i + 1)).getName();
				dc.log(9, "code: " + code + "--> " + n);
			}
		}
		PdfArray fontBBoxA = new PdfArray();
		fontBBoxA.add(new PdfReal(fontBBox[0]));
		fontBBoxA.add(new PdfReal(fontBBox[1]));
		fontBBoxA.add(new PdfReal(fontBBox[2]));
		fontBBoxA.add(new PdfReal(fontBBox[3]));

		PdfArray scale = new PdfArray();
		scale.add(new PdfReal(horizontalScale));
		scale.add(PdfInteger.ZERO);
		scale.add(PdfInteger.ZERO);
		scale.add(new PdfReal(verticalScale));
		scale.add(PdfInteger.ZERO);
		// The matrix's vertical offset is minus fontDescent in thousandths.
		scale.add(new PdfReal(-fontDescent / 1000d));

		// Create font dictionary elements
		add(PdfName.SUBTYPE, PdfName.TYPE3);
		add(PdfName.NAMEKEY, fontName2);
		add(PdfName.FONTBBOX, fontBBoxA);
		add(PdfName.FONTMATRIX, scale);

		// FirstChar is the first filled slot and LastChar the last one at or above it. With no
		// glyphs, FirstChar ends at 256 and LastChar stays 255, so the width loops elsewhere run
		// zero times.
		for (firstChar = 0; firstChar < glyphs.length && glyphs[firstChar] == null; firstChar++) {
		}
		lastChar = 255;
		for (lastChar = 255; lastChar > firstChar && glyphs[lastChar] == null; lastChar--) {
		}

		add(PdfName.FIRSTCHAR, PdfInteger.of(firstChar));
		add(PdfName.LASTCHAR, PdfInteger.of(lastChar));

		dc.exit();
		fontInitialized = true;
		return;
	}

	/**
	 * Reserves object numbers for this font's objects in one writer, starting at n, and returns
	 * the last number used. For example, n = 10 with glyphs at 65 and 66 gives ToUnicode 10,
	 * glyphs 11 and 12, CharProcs 13, Encoding 14 and Widths 15, and returns 15.
	 */
	public int translateId(int n, PdfDocumentWriter writer) {
		DebugContext dc = assignDebug;
		dc.entry();
		if (dc.isEnabled()) {
			dc.log(1, "Assign object numbers, entry = " + n);
		}
		// Lazy creation of new entries per document
		PdfDictionary entries = (PdfDictionary) resourceCache.get2(writer,
				entriesKey);
		// A dictionary holding any entry other than a lone CHARSET means numbers were already
		// reserved for this writer, so n comes back unchanged.
		if (entries == null) {
			entries = new PdfDictionary();
			resourceCache.put2(writer, entriesKey, entries);
		} else if (entries.size() > 0
				&& !(entries.size() == 1 && entries.get(PdfName.CHARSET) != null)) {
			if (dc.isEnabled()) {
				dc.log(1, "Exit assigning object numbers, no change.");
			}
			dc.exit();
			return n;
		}

		// If the dictionaries cannot be built, toUnicodeStream is cleared so writeContent tries
		// again.
		if (encoding2 == null) {
			try {
				initDictionaries();
			} catch (IOException ie) {
				toUnicodeStream = null;
				dc.exception(ie);
			}
		}

		entries.add(PdfName.TOUNICODE, new PdfIndirectReference(n, writer));

		// Widths is rebuilt per writer, with one entry per code from FirstChar to LastChar and
		// zero where there is no glyph.
		widths2 = new PdfArray();
		for (int i = firstChar; i <= lastChar; i++) {
			if (glyphs[i] == null) {
				widths2.add(PdfInteger.ZERO);
			} else {
				// The glyph itself is stored under its name so that writeContent can pair each
				// CharProcs reference with its stream.
				entries.add(glyphs[i].getName3(), glyphs[i]);
				charProcs
						.add(glyphs[i].getName3(), new PdfIndirectReference(++n,
								writer));
				widths2.add(new PdfReal(glyphs[i].getScaledWidth()));
			}
		}

		entries.add(PdfName.CHARPROCS, new PdfIndirectReference(++n, writer));
		entries.add(PdfName.ENCODING, new PdfIndirectReference(++n, writer));
		entries.add(PdfName.WIDTHS, new PdfIndirectReference(++n, writer));

		if (dc.isEnabled()) {
			dc.log(1, "Done assigning object numbers, exit = " + n);
		}
		dc.exit();
		return n;
	}

	/**
	 * Drops everything cached for this writer. Dictionaries built by initDictionaries are
	 * discarded, so glyphs added since by translateCodePoint appear in the next Encoding and
	 * ToUnicode; those built by setFont are kept.
	 */
	public void prepareResources(PdfDocumentWriter writer) {
		resourceCache.remove(writer);
		if (encodingWritten) {
			encodingWritten = false;
			encoding2 = null;
		}
	}

	/**
	 * Writes the objects whose numbers translateId reserved, so it must follow translateId for the
	 * same writer, or the ENTRIES lookup is null. Each reference is also added to the font
	 * dictionary.
	 */
	public void writeContent(PdfDocumentWriter writer) throws IOException {

		DebugContext dc = writeDebug;
		dc.entry();

		if(dc.isEnabled(9)){
			dc.log(9,"Writing objects for "+writer.toString());
		}
		
		PdfDictionary entries;
		entries = (PdfDictionary) resourceCache.get2(writer, entriesKey);

		PdfIndirectReference ref;
		ref = (PdfIndirectReference) entries.get(PdfName.ENCODING);
		add(PdfName.ENCODING, ref);

		writer.writeObject(new PdfIndirectObject(ref.getObjectNumber(),
				encoding2));

		ref = (PdfIndirectReference) entries.get(PdfName.WIDTHS);
		add(PdfName.WIDTHS, ref);
		writer.writeObject(new PdfIndirectObject(ref.getObjectNumber(), widths2));

		ref = (PdfIndirectReference) entries.get(PdfName.CHARPROCS);
		add(PdfName.CHARPROCS, ref);
		writer.writeObject(new PdfIndirectObject(ref.getObjectNumber(),
				charProcs));

		// if lazy initiation failed earlier, try again.
		if (toUnicodeStream == null) {
			buildToUnicodeCMap(null, compressionFilter);
		}
		if (toUnicodeStream != null) {
			ref = (PdfIndirectReference) entries.get(PdfName.TOUNICODE);
			add(PdfName.TOUNICODE, ref);
			writer.writeObject(new PdfIndirectObject(ref.getObjectNumber(),
					toUnicodeStream));
		}

		// Each CharProcs key is a glyph name; the stream comes from ENTRIES and the object number
		// from CharProcs.
		PdfName n;
		Enumeration keys = charProcs.keys();
		while (keys.hasMoreElements()) {
			n = (PdfName) keys.nextElement();
			ref = (PdfIndirectReference) charProcs.get(n);
			if(dc.isEnabled()){
				dc.log(1,"Asking document to write object "+ref.getObjectNumber());
			}
			writer.writeObject(new PdfIndirectObject(ref.getObjectNumber(),
					(Type3Glyph) entries.get(n)));
		}

		dc.exit();
	}

	/**
	 * Writes all font objects in one pass, taking each object number from writer.nextObjectId as
	 * it goes, so no translateId call is needed. When ToUnicode can be built, it is written first
	 * and covers every glyph, even when only used glyphs are embedded.
	 */
	public void writeOut(PdfDocumentWriter writer) throws IOException {

		DebugContext dc = writeFastDebug;
		dc.entry();

		if(dc.isEnabled(9)){
			dc.log(9,toString()+" writing objects for "+writer.toString());
		}
		if (encoding2 == null)
			initDictionaries();

		// if lazy initiation failed earlier, try again.
		if (toUnicodeStream == null) {
			buildToUnicodeCMap(null, compressionFilter);
		}
		if (toUnicodeStream != null) {
			PdfIndirectObject ref = new PdfIndirectObject(
					writer.nextObjectId(), toUnicodeStream);
			add(PdfName.TOUNICODE, new PdfIndirectReference(ref
					.getObjectNumber()));
			writer.writeObject(ref);
		}

		if (!trackingEnabled) {
			// write out all the glyphs for this font
			widths2 = new PdfArray();
			for (int i = firstChar; i <= lastChar; i++) {
				if (glyphs[i] == null) {
					widths2.add(PdfInteger.ZERO);
				} else {
					int m = writer.nextObjectId();
					writer.writeObject(new PdfIndirectObject(m, glyphs[i]));
					charProcs.add(glyphs[i].getName3(),
							new PdfIndirectReference(m));
					widths2.add(new PdfReal(glyphs[i].getScaledWidth()));
				}
			}

			PdfIndirectObject ref = new PdfIndirectObject(
					writer.nextObjectId(), charProcs);
			add(PdfName.CHARPROCS, new PdfIndirectReference(ref
					.getObjectNumber()));
			writer.writeObject(ref);

			ref = new PdfIndirectObject(writer.nextObjectId(), encoding2);
			add(PdfName.ENCODING, new PdfIndirectReference(ref.getObjectNumber()));
			writer.writeObject(ref);

			ref = new PdfIndirectObject(writer.nextObjectId(), widths2);
			add(PdfName.WIDTHS, new PdfIndirectReference(ref.getObjectNumber()));
			writer.writeObject(ref);
		} else {

			// write out only the glyphs used by this font
			PdfDictionary charprocs = new PdfDictionary();
			PdfDictionary enc = new PdfDictionary();
			PdfArray diffs = new PdfArray();
			enc.add(PdfName.TYPE, PdfName.ENCODING);
			enc.add(PdfName.DIFFERENCES, diffs);
			PdfArray w = new PdfArray();
			// Used codes are those recorded for this writer and for its assigned deferred
			// resources.
			IntBitSet used = getUsedGlyphs(writer);

			// Widths keeps one slot per code from FirstChar to LastChar, and unused codes get 0.
			// With originalWidths the source width is copied, offset by originalFirstChar: code 65
			// with originalFirstChar 32 reads entry 33.
			for (int i = firstChar; i <= lastChar; i++) {
				if (used.contains(i) && glyphs[i] != null) {
					int m = writer.nextObjectId();
					charprocs.add(glyphs[i].getName3(), new PdfIndirectReference(m));
					diffs.add(PdfInteger.of(i));

					writer.writeObject(new PdfIndirectObject(m, glyphs[i]));
					diffs.add(glyphs[i].getName3());
					if (originalWidths != null)
						w.add(originalWidths.get(i - originalFirstChar));
					else
						w.add(new PdfReal(glyphs[i].getScaledWidth()));
				} else
					w.add(PdfInteger.ZERO);
			}

			// These fresh CharProcs, Encoding and Widths objects stand in for the shared encoding2
			// and widths2 for this writer only.
			int n = writer.nextObjectId();
			add(PdfName.CHARPROCS, new PdfIndirectReference(n));
			writer.writeObject(new PdfIndirectObject(n, charprocs));

			n = writer.nextObjectId();
			add(PdfName.ENCODING, new PdfIndirectReference(n));
			writer.writeObject(new PdfIndirectObject(n, enc));

			n = writer.nextObjectId();
			add(PdfName.WIDTHS, new PdfIndirectReference(n));
			writer.writeObject(new PdfIndirectObject(n, w));
		}
		dc.exit();
	}

	/**
	 * Maps a character code cd to the single byte c = cd % 256 written in content, creates that
	 * slot's glyph on first use, and returns c. Codes that agree modulo 256 share a slot: once
	 * 0x141 has filled slot 0x41, a later 0x41 returns 0x41 and reuses that glyph.
	 */
	public char translateCodePoint(MfctXifFont font, char cd, boolean encoding,
			int cpg, int cp, CmapTable displayGlyph) {
		DebugContext dc = translateDebug;
		dc.entry();

		char c = (char) (cd % 256);
		codePointTable[c] = cd;

		if (glyphs[c] == null) {
			// Outline path. The matrix and box are set on the first glyph only, with the same
			// values as in createGlyphsFromMfct, and the glyph is rendered through AWT using the
			// caller's cmap table.
			if (!font.isRaster()) {
				if (fontBBox == null) {
					fontBBox = new double[4];
					fontBBox[0] = 0.0;
					fontBBox[1] = 0.0;

					horizontalScale = verticalScale = ((double) 72) / ((double) type3Dpi);
					fontBBox[2] = fontBBox[3] = 1.0 / verticalScale;
				}

				Type3Glyph glyph = new Type3Glyph();

				glyph.setCharCode(cd);
				glyph.setUniformScale(1.0 / font.getResolvedPointSize());
				BufferedAwtFont awtFont = font.getBufferedAwtFont(type3Dpi,
						document.getContext().getMfctSession());
				awtFont.setCMapTable(displayGlyph);
				BufferedAwtGlyph awtGlyph = awtFont.getBufferedGlyph(cd);
				if(dc.isEnabled(9)){
					dc.log(9,"***************************");
					dc.log(9,toString()+" translating char "+Translate.intToHexString(cd)+" for document "+document.toString());
					awtGlyph.issueDebugLogs(dc);
				}

				glyph.setRaster(awtGlyph.getGlyphRaster());

				glyph.setOffset(awtGlyph.getRasterLSB(), -awtGlyph
						.getGlyphDescender());

				glyph.setName("Ch" + Integer.toHexString(cd));

				glyph.setWidth(awtGlyph.getRasterWidth());

				// Stored before its operators are written, so the slot stays filled even if
				// writing fails.
				glyphs[c] = glyph;
				try {
					glyph.writeOffsetImageOperators(compressionFilter);
				} catch (IOException ex) {
					if (dc.isEnabled(5)) {
						dc.log(5, "Error composing code point " + cd);
					}
					dc.exception(ex);
				}
			} else {
				// Raster path: the character is looked up by code page and code point when
				// encoding is set, otherwise by code point alone.
				XifFont xf = font.getXifFont();
				float dpi = xf.getDpi();
				if (fontBBox == null) {
					fontBBox = new double[4];
					fontBBox[0] = 0.0;
					fontBBox[1] = 0.0;
					fontBBox[2] = font.getMaxGlyphCols();
					fontBBox[3] = font.getMaxGlyphRows();

					horizontalScale = verticalScale = (((double) 72 / xf
							.getPointSize()) / dpi);

				}

				Type3Glyph glyph = new Type3Glyph();
				XifCharacter charr = null;

				if (encoding)
					charr = xf.getCharacterByCodePoint(cpg, cp);
				else
					charr = xf.getCharacterByCodePoint(cp);

				Raster2 rr = charr.getBestViewedRaster();
				glyph.setRaster(rr);
				glyph.setOffset(charr.getRasterOffsetX(), charr
						.getRasterOffsetY());

				glyph.setName("Ch" + Integer.toHexString(cd));

				// A PDF character's advance is divided by 72000 alone. Other advances are also
				// multiplied by the DPI, so 36000 at 240 DPI gives 120.
				if (charr instanceof PdfXifCharacter)
					glyph.setWidth(charr.getCharAdvance() / 72000d);
				else
					glyph.setWidth(charr.getCharAdvance() * dpi / 72000d);

				glyphs[c] = glyph;
				try {
					glyph.writeOffsetImageOperators(compressionFilter);
				} catch (Exception ex) {
					if (dc.isEnabled(5)) {
						dc.log(5, "Error composing code point " + cd);
					}
					dc.exception(ex);
				}
			}
		}

		return c;
	}

	/**
	 * Builds Encoding, FontBBox, FontMatrix, FirstChar, LastChar and ToUnicode from the glyphs
	 * made so far; fontBBox must already be set, by setFont or a first translateCodePoint.
	 * Differences starts empty and is filled by buildToUnicodeCMap. The method does nothing once
	 * encodingWritten is set.
	 */
	private final void initDictionaries() throws IOException {

		DebugContext dc = composeDebug;
		dc.entry();
		if (encodingWritten)
			return;

		// Create dictionaries
		encoding2 = new PdfDictionary();

		PdfArray diffs = new PdfArray();
		encoding2.add(PdfName.TYPE, PdfName.ENCODING);
		encoding2.add(PdfName.DIFFERENCES, diffs);

		PdfArray fontBBoxA = new PdfArray();
		fontBBoxA.add(new PdfReal(fontBBox[0]));
		fontBBoxA.add(new PdfReal(fontBBox[1]));
		fontBBoxA.add(new PdfReal(fontBBox[2]));
		fontBBoxA.add(new PdfReal(fontBBox[3]));

		PdfArray scale = new PdfArray();
		scale.add(new PdfReal(horizontalScale));
		scale.add(PdfInteger.ZERO);
		scale.add(PdfInteger.ZERO);
		scale.add(new PdfReal(verticalScale));
		scale.add(PdfInteger.ZERO);
		scale.add(new PdfReal(-fontDescent / 1000));

		// Create font dictionary elements
		add(PdfName.SUBTYPE, PdfName.TYPE3);
		add(PdfName.NAMEKEY, fontName2);
		add(PdfName.FONTBBOX, fontBBoxA);
		add(PdfName.FONTMATRIX, scale);

		for (firstChar = 0; firstChar < glyphs.length && glyphs[firstChar] == null; firstChar++) {
		}
		lastChar = 255;
		for (lastChar = 255; lastChar > firstChar && glyphs[lastChar] == null; lastChar--) {
		}
		add(PdfName.FIRSTCHAR, PdfInteger.of(firstChar));
		add(PdfName.LASTCHAR, PdfInteger.of(lastChar));

		buildToUnicodeCMap(diffs, compressionFilter);

		encodingWritten = true;
		dc.exit();
	}

	/**
	 * Names the resource and the document writer once both are known, and otherwise falls back to
	 * the parent's text.
	 */
	@Override
	public String toString() {
		if (fontName2 != null && document != null) {
			return getResourceName().toString()
					+ " for "
					+ document.toString();
		} else
			return super.toString();
	}

	/**
	 * Records each byte of the text as a used code under the given resource: the original bytes
	 * when codePoint is set, otherwise the UTF-8 encoding of the text. For codes not yet mapped,
	 * byte i is paired with character i, which lines up where each character is one byte.
	 */
	public void drawText(XifTextElement p, Named named, boolean codePoint) {
		if (!trackingEnabled)
			return;
		IntBitSet used = (IntBitSet) resourceCache.get2(named, codepointsKey);
		if (used == null) {
			used = new IntBitSet();
			resourceCache.put2(named, codepointsKey, used);
		}

		byte[] b = null;
		if (codePoint) {
			b = p.getOriginalText();
		} else {
			try {
				b = p.getText().getBytes("UTF-8");
			} catch (Exception ex) {
			}
		}
		String text = p.getText();
		for (int i = 0; i < b.length; i++) {
			int c = b[i] & 0xff;
			used.add(c);
			Integer I = IntFactory.valueOf(c);
			if (i < text.length()
					&& codeToCharMap.containsKey(I) == false) {
				codeToCharMap.put(I, new Character(text.charAt(i)));
			}
		}
	}

	/**
	 * Records a single used code; a code with no mapping yet is mapped to a space.
	 */
	public void drawGlyphs(int field, Named named, boolean flag) {
		if (!trackingEnabled)
			return;
		IntBitSet used = (IntBitSet) resourceCache.get2(named, codepointsKey);
		if (used == null) {
			used = new IntBitSet();
			resourceCache.put2(named, codepointsKey, used);
		}

		used.add(field);
		Integer I = IntFactory.valueOf(field);
		if (codeToCharMap.containsKey(I) == false) {
			codeToCharMap.put(I, new Character((char) 32));
		}
	}

	/**
	 * Returns a new set, leaving the cached per-resource sets unchanged. Deferred resources not
	 * yet assigned are skipped.
	 */
	public IntBitSet getUsedGlyphs(PdfDocumentWriter writer) {
		IntBitSet result = new IntBitSet();
		IntBitSet used = (IntBitSet) resourceCache.get2(writer, codepointsKey);
		if (used != null)
			result.unionWith(used);

		ArrayList resources = writer.getResourceNames();
		PdfDeferredObject defObj;
		Named ref;
		for (int i = 0; i < resources.size(); i++) {
			defObj = (PdfDeferredObject) resources.get(i);
						
			if (defObj.isAssigned()){
				
				ref = (Named) defObj.getTarget();
				used = (IntBitSet) resourceCache.get2(ref, codepointsKey);
				if (used != null)
					result.unionWith(used);
			}
						
		}

		return result;
	}
	/**
	 * Replaces each glyph's char code with its character from codeToCharMap and appends code and
	 * name pairs to diffs when given. It then writes a ToUnicode CMap stream that maps every
	 * single-byte code to a two-byte value.
	 */
	private final void buildToUnicodeCMap(PdfArray diffs, PdfFilter compression)
			throws IOException {

		Integer I;

		for (int i = 0; i < glyphs.length; i++) {
			// Set the character to which a glyph maps as an alternative
			// encoding in the PDF file
			if (glyphs[i] != null) {
				I = IntFactory.valueOf(i);
				if (codeToCharMap.containsKey(I)) {
					Character ci = (Character) codeToCharMap.get(I);
					glyphs[i].setCharCode(ci.charValue());
				}
				if (diffs != null) {
					diffs.add(PdfInteger.of(i)); // code
					diffs.add(glyphs[i].getName3()); // w/glyph

				}
			}
		}
		// build a cmap stream using strings provided
		toUnicodeStream = new PdfStream(1000);

		toUnicodeStream.append("/CIDInit /ProcSet findresource begin"
				+ " 12 dict begin begincmap /CIDSystemInfo <<\n");

		toUnicodeStream.append("/Registry (");
		// The font's resource name serves as both the Registry and the CMap name.
		toUnicodeStream.append(fontName2.toString());
		toUnicodeStream.append(") /Ordering (XXX) /Supplement 0 >> def\n");

		// Create other definitions
		toUnicodeStream.append("/CMapName /");
		toUnicodeStream.append(fontName2.toString());
		toUnicodeStream.append(" def\n");

		toUnicodeStream.append("/CMapType 2 def\n");

		toUnicodeStream
				.append("1 begincodespacerange <00> <FF> endcodespacerange\n");

		int k = 0;
		// A reusable ten-byte entry, <kk><uuuu>, where only the hex digits change per code.
		byte[] b = new byte[10];

		b[0] = (byte) '<';

		b[3] = (byte) '>';
		b[4] = (byte) '<';
		b[9] = (byte) '>';

		// All 256 codes are written in blocks of 100, 100 and 56 entries, so no bfchar block
		// exceeds 100 entries. For example, code 65 with glyph character 'A' writes <41><0041>,
		// and a code with no glyph writes 0000.
		for (int j = 0; j < 3; j++) {
			toUnicodeStream.append(bfcharCounts[j]);
			toUnicodeStream.append("beginbfchar\n");
			for (int i = 0; i < bfcharCounts[j]; i++) {

				b[1] = hexDigit(k >> 4);
				b[2] = hexDigit(k & 0xf);
				if (glyphs[k] == null) {
					b[5] = (byte) '0';
					b[6] = (byte) '0';
					b[7] = (byte) '0';
					b[8] = (byte) '0';
				} else {
					int charCode = glyphs[k].getCharCode();

					b[5] = hexDigit(charCode >> 12);
					b[6] = hexDigit((charCode >> 8) & 0xf);
					b[7] = hexDigit((charCode >> 4) & 0xf);
					b[8] = hexDigit((charCode) & 0xf);
				}
				toUnicodeStream.append(b);
				toUnicodeStream.append("\n");
				k++;
			}
			toUnicodeStream.append("endbfchar\n");
		}

		toUnicodeStream.append("endcmap CMapName "
				+ "currentdict /CMap defineresource pop end end\n");

		if (compression != null) {
			toUnicodeStream.setFilters(new PdfFilter[] { compression });
		}
		// applyFilters runs even when no filter was set.
		toUnicodeStream.applyFilters();
	}

	/**
	 * Must add up to 256, the number of codes buildToUnicodeCMap walks.
	 */
	public static final int[] bfcharCounts = new int[] { 100, 100, 56 };

	/**
	 * Lowercase hex digit for 0 to 15: 87 + 10 gives 'a' and 48 + 9 gives '9'.
	 */
	private final byte hexDigit(int i) {
		byte b;
		if (i > 9)
			b = (byte) (87 + i); // a thru f
		else
			b = (byte) (48 + i); // 0 thru 9
		return b;
	}
}
