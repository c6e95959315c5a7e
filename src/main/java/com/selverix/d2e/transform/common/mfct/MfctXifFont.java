/*
 * Decides how each text element in this font is written: as native text through the writer, as a
 * raster from the input font's own glyphs, or as a raster drawn with an AWT font. writeText is the
 * entry point: it forces raster output from the job font mode, the output font, the caller or an
 * angle the writer cannot rotate to, and otherwise prints directly or hands the text to breakText.
 * breakText splits the text into alternating text and raster runs and writes each one through
 * writeOutText or writeOutRasterText. AWT fonts are loaded lazily through a chain of fallback
 * names and cached per raster dpi, with horizontally scaled variants held in a separate map.
 * Per-glyph GlyphInfo records are kept, indexed by code point and by character id, changed by parm
 * updates and read through filtered views; subclasses supply encodings, translation and naming
 * keys.
 */
package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.dcom.parm.FontModeEnum;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.fonts.awt.AwtFontResource;
import com.selverix.d2e.fonts.awt.AwtFontResourceLoader;
import com.selverix.d2e.fonts.awt.AwtFontResourceLoader.AwtFontRequest;
import com.selverix.d2e.fonts.environment.session.FontEnvironmentSession;
import com.selverix.d2e.fonts.resource.FontResource;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.ElementHolder;
import com.selverix.d2e.transform.common.mfct.awtfont.BufferedAwtFont;
import com.selverix.d2e.transform.common.mfct.parm.AfpGlyphParm;
import com.selverix.d2e.transform.common.mfct.parm.CodepageIcuParm;
import com.selverix.d2e.transform.common.mfct.parm.MetaFontMappingParm;
import com.selverix.d2e.transform.common.mfct.parm.MfctColorParm;
import com.selverix.d2e.transform.common.mfct.parm.OutputFontParm;
import com.selverix.d2e.transform.common.mfct.parm.PdfFontMappingParm;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.common.xif.font.DummyXifCharacter;
import com.selverix.d2e.transform.common.xif.font.ICharacterList;
import com.selverix.d2e.transform.common.xif.font.XifCharacter;
import com.selverix.d2e.transform.common.xif.font.XifFont;
import com.selverix.d2e.transform.common.xif.font.XifFontMetrics;
import com.selverix.d2e.transform.common.xif.xml.XifFontParm;
import com.selverix.d2e.transform.component.meta.common.fnt.MetaXifFont;
import com.selverix.d2e.transform.component.pdf.common.PdfXifCharacter;
import com.selverix.d2e.transform.component.pdf.common.font.PdfXifFont;
import com.selverix.d2e.util.EnumerationValue;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.encoding.EncodingTable;
import com.selverix.d2e.util.encoding.parm.HexMapParm;
import com.selverix.d2e.util.encoding.parm.RasterParm;
import com.selverix.d2e.util.raster.AwtRasterizer;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterCanvas;

import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

public abstract class MfctXifFont implements java.lang.Cloneable, ElementHolder
{
	// Debug Context Declarations

	private static final DebugContext m_dcWriteText = Debug
			.getDC("com.selverix.d2e.transform.common.mfct.MfctXifFont.writeText");

	/**
	 * Each debug context is fetched once per class under the fully qualified method name; most log
	 * calls below check isEnabled at the needed level first, so strings are built only while
	 * tracing is on.
	 */
	private static final DebugContext m_dcBreakText = Debug
			.getDC("com.selverix.d2e.transform.common.mfct.MfctXifFont.breakText");

	private static final DebugContext m_dcGetBufferedAwtFont = Debug
			.getDC("com.selverix.d2e.transform.common.mfct.MfctXifFont.getBufferedAwtFont");

	private static final DebugContext m_dcMarkCodePointAsUsed = Debug
			.getDC("com.selverix.d2e.transform.common.mfct.MfctXifFont.markCodePointAsUsed");

	private static final DebugContext m_dcBuildBufferedAwtFont = Debug
			.getDC("com.selverix.d2e.transform.common.mfct.MfctXifFont.buildBufferedAwtFont");
	
	private static final DebugContext m_dcGetTextRaster = Debug
			.getDC("com.selverix.d2e.transform.common.mfct.MfctXifFont.getTextRaster");
	
	private static final DebugContext m_dcResolveOrignalBytes = Debug
			.getDC("com.selverix.d2e.transform.common.mfct.MfctXifFont.resolveOrignalBytes");

	// Public Constants

	public static final FontType TYPE_DEFAULT = new FontType(1, "DEFAULT");

	/**
	 * The font type constants share one EnumerationValue subclass with values 1 to 5, and each
	 * subclass returns one of them from getFontType.
	 */
	public static final FontType TYPE_AFP = new FontType(2, "AFP");

	public static final FontType TYPE_META = new FontType(3, "META");

	public static final FontType TYPE_PDF = new FontType(4, "PDF");

	public static final FontType TYPE_OPENTYPE = new FontType(5, "OpenType");

	// Private Constants

	private static final int MAX_AWT_FONTS = 10;

	// protected Attributes

	protected XifFont m_font;

	protected boolean m_hasSourceResource;

	protected FontResource m_sourceResource;

	// Private Attributes

	private AwtFontResource m_awtFontResource;

	/**
	 * Set from the loaded AWT resource, or set in writeTextUsingAwtFont to a size 1 plain font
	 * built from the output font name when nothing was loaded yet.
	 */
	protected Font m_awtFont;

	/**
	 * One buffered AWT font per distinct glyph raster dpi, in ten slots allocated by
	 * prepareBufferedAwtFontIndex on first use. Once ten different dpis fill the slots, a request
	 * for an eleventh dpi gets no slot and getBufferedAwtFont returns null.
	 */
	protected BufferedAwtFont[] m_bufferedAwtFonts;

	/**
	 * Parallel to m_bufferedAwtFonts: the entry for a slot is set when loading its font fails, and
	 * resetAwtFonts clears both arrays together.
	 */
	private boolean[] m_hadErrorLoadingAwtFonts;

	/**
	 * Created on the first call to writeTextUsingAwtFont and reused by every later call.
	 */
	private AwtRasterizer m_awtRasterizer = null;

	/**
	 * Buffered fonts for a horizontal scale other than 1.0, keyed by dpi, a colon and the scale,
	 * e.g. "300:0.75". Entries are only ever added; resetAwtFonts leaves this map as it is.
	 */
	private HashMap m_scaledTextAwtFonts = new HashMap();

	/**
	 * Taken from the input font when the AWT resource loads, then applied to every dpi slot and
	 * multiplied by any caller scale in the scaled path.
	 */
	protected float m_horizontalScale;

	// The mapping of the font
	protected FontMapping m_mapping;
	
	/**
	 * Set to true each time text is rasterized from the input font rather than an AWT font.
	 */
	protected boolean m_useInputFont; 
    
	protected boolean m_isUsed;

	// The output font to use when printing this font, The following values only vaild
	// if the mapping exists

	protected OutputFontTable m_outputFontTable;

	// The Unicode equivalents of this MfctXifFont's XifCharacters, to be populated
	// by derived classes

	protected UnicodeCharacterTable m_charsByUnicode = new UnicodeCharacterTable();

	// The Unicode equivalent of this font's space character. Populated by derived
	// classes

	protected int m_spaceCharUnicode;

	// The Unicode equivalents of this font's default character. Populated by
	// derived classes

	protected int m_defaultCharUnicode;

	// The style of the font

	protected OutputFontStyle m_style;

	// Table of glyphId to unicode

	protected AfpToUnicodeTable m_afpToUnicodeTable;

	/**
	 * buildGlyphInfo fills this with the index of each code point's record in m_glyphInfoVector,
	 * which markCodePointAsUsed and getGlyphInfoByCodePoint read back; the HexMap and Raster parm
	 * updates later write Unicode values or -1 into it through the same setChar.
	 */
	private EncodingTable m_codePointToUnicodeTable;

	/**
	 * Records in build order: one per code point of the input font, then one per character that no
	 * code point reaches.
	 */
	private Vector m_glyphInfoVector;

	/**
	 * Records keyed by character id; one id can hold several records, which are read by position
	 * with get(id, i).
	 */
	private MultiHashtable m_glyphInfoViaXifCharId;

	/**
	 * Starts from the job font mode in the constructor; when true, writeText sends every element
	 * down the forced raster branch.
	 */
	protected boolean m_rasterizeIfPossible;

	// The first and last logical page on which this font is used

	private int m_firstPage;

	private int m_lastPage;

	// The number of pages on which this font is used

	private int m_numberOfPages;

	// The first 50 Unicode characters used in this font

	private String m_stringUsage = "";
	
	/**
	 * Positions in m_glyphInfoVector of the records that pass m_lastGlyphFilter, rebuilt by
	 * updateGlyphFilter.
	 */
	private int[] m_filteredGlyphInfoIndex;
	
	/**
	 * Copy of the filter the index was built for; each glyph parm update sets it to null, so the
	 * next filtered read rebuilds the index.
	 */
	private GlyphFilter m_lastGlyphFilter;
	
	private boolean m_isGlyphInfoActive;
	
	/**
	 * Input code points to draw as raster even where the output font could print them, a single
	 * byte or two bytes combined for double-byte fonts; null until the first code point is marked.
	 */
	private SmartBooleanArray m_originalCodepointsToRasterize;

	// Private Attributes

	private boolean m_firstTimeBuildingGlyphInfo = true;

	/**
	 * Stays 0 until the constructor takes the mapping's override size or, when that is 0, the
	 * input font's size.
	 */
	protected float m_pointSize;

	protected boolean m_isDoubleByte = false; // whether the font is double-byte

	protected EncodingProfile m_encoding;

	// Number of codepoints recorded by markCodePointAsUsed, and the first of
	// them kept as a sample:

	protected int m_totalUnmappedUsedCodepoints;

	/**
	 * Receives the first ten code points passed to markCodePointAsUsed; later calls only raise
	 * m_totalUnmappedUsedCodepoints.
	 */
	protected int[] m_sampleUnmappedUsedCodepoints = new int[10];

	protected FontEnvironmentSession m_fontEnvSession; // session-specific font
														// environment

	private OutputFontParm m_outputFontParm = null;

	/**
	 * Created under the instance lock by the first putExtendedObject call.
	 */
	private HashMap m_extendedObjects = null;

	/**
	 * Delegates with the shared empty AFP-to-Unicode table, which updateGlyphInfo(AfpGlyphParm)
	 * recognises by identity and never writes to.
	 */
	public MfctXifFont(XifFont xifFont, FontMapping mapping, Mfct mfct, MfctSession mfctSession)
	{
		this(xifFont, mapping, mfct, mfctSession, AfpToUnicodeTable.EMPTY_TABLE);
	}

	/**
	 * Resolves the output font table and point size from the mapping when there is one. An
	 * override size of 0 falls back to the input font, e.g. override 0 and input 12 give 12, while
	 * override 9 keeps 9.
	 */
	public MfctXifFont(
		XifFont xifFont,
		FontMapping mapping,
		Mfct mfct,
		MfctSession mfctSession,
		AfpToUnicodeTable afpToUnicodeTable)
	{
		m_font = xifFont;
		m_mapping = mapping;
		m_afpToUnicodeTable = afpToUnicodeTable;

		// resolve the output font settings for this font mapping:

		m_rasterizeIfPossible = false; // unless we look for it below
		// A session without a job leaves raster mode off; with a job, only the RASTERIZE font mode
		// turns it on.
		if (mfctSession.getJob() != null)
			m_rasterizeIfPossible = (mfctSession.getJob().getJobRecord().getFontMode() == FontModeEnum.RASTERIZE);

		// The style has to be set before resolveDefaults, which receives it to choose the output
		// fonts for this style.
		m_style = OutputFontStyle.getStyleByFlags(m_font.isFixed(), m_font.isBold(), m_font.isItalic());

		if (m_mapping != null)
		{
			m_outputFontTable = m_mapping.resolveDefaults(m_style, mfctSession);
			m_pointSize = m_mapping.getOverridePointSize();
		}

		m_isGlyphInfoActive = mfctSession.isGlyphInfoActive();
		// The float field starts at 0, so with no mapping, or a zero override, the input font's
		// own size is used.
		if (m_pointSize == 0.0)
			m_pointSize = m_font.getPointSize();

		m_isDoubleByte = m_font.isDoubleByte();
	}

	/**
	 * Replaces the code-point table; a later first-time buildGlyphInfo creates a new table and
	 * discards this one.
	 */
	public void setUnicodeTable(EncodingTable unicodeTable)
	{
		m_codePointToUnicodeTable = unicodeTable;
	}

	/**
	 * Creates the set on first use; passing false clears a mark set earlier.
	 */
	protected void markInputCodepointForRasterization(int codepoint, boolean flag)
	{
		if (m_originalCodepointsToRasterize == null)
			m_originalCodepointsToRasterize = new SmartBooleanArray();
		m_originalCodepointsToRasterize.set(codepoint, flag);

	}

	/**
	 * Returns false for every code point until some code point has been marked.
	 */
	protected boolean shouldCodepointBeRasterized(int codepoint)
	{
		boolean bRet = false;

		if (m_originalCodepointsToRasterize != null)
			bRet = (m_originalCodepointsToRasterize.isTrue(codepoint));

		return (bRet);
	}

	public OutputFontTable getOutputFontTable()
	{
		return m_outputFontTable;
	}

	public void setOutputFontTable(OutputFontTable outputFontTable)
	{
		m_outputFontTable = outputFontTable;
	}

	public XifFont getXifFont()
	{
		return m_font;
	}

	public int getDpi()
	{
		return m_font.getDpi();
	}

	public abstract int getInternalIcu();

	public abstract int getUsedIcu();

	public abstract String getResourceKey();

	/**
	 * buildBufferedAwtFont_real checks this for null to decide whether a CID font is drawn by CID.
	 */
	public abstract EncodingTable getUnicodeTable();

	public abstract String getEncodingKey();

	public abstract String getTypefaceKey();

	public abstract FontType getFontType();

	public int getMaxGlyphRows()
	{
		return m_font.getMaxGlyphRows();
	}

	public int getMaxGlyphCols()
	{
		return m_font.getMaxGlyphCols();
	}

	public boolean isRaster()
	{
		return m_font.isRaster();
	}

	public boolean isDoubleByte()
	{
		return m_isDoubleByte;
	}

	public void setIsDoubleByte(boolean isDoubleByte)
	{
		m_isDoubleByte = isDoubleByte;
	}

	public boolean isSingle()
	{
		return (!m_isDoubleByte);
	}

	public float getPointSize()
	{
		return (m_pointSize);
	}

	public void setPointSize(float pointSize)
	{
		m_pointSize = pointSize;
	}

	public String getName()
	{
		return m_font.getName();
	}

	public abstract String getDisplayName();

	public abstract String getUniqueName();

	public OutputFontStyle getStyle()
	{
		return m_style;
	}

	public boolean isFixed()
	{
		return m_style.isFixed();
	}

	public boolean isBold()
	{
		return m_style.isBold();
	}

	public boolean isItalic()
	{
		return m_style.isItalic();
	}

	public int getFirstPage()
	{
		return m_firstPage;
	}

	public int getLastPage()
	{
		return m_lastPage;
	}

	public int getNumberOfPages()
	{
		return m_numberOfPages;
	}

	public String getStringUsage()
	{
		return m_stringUsage;
	}
	public String getTypefaceName ()
	{
		return m_font.getTypefaceName ( );
	}
	public abstract ParserTypeEnum getParserType();

	public abstract EncodingMethodEnum getEncodingMethod();

	public MappingMethodEnum getMappingMethod()
	{
		return m_mapping.getMappingMethod();
	}

	/**
	 * The mapping ratio scales the point size, e.g. 10 pt with ratio 1.2 gives 12 pt; this and the
	 * other mapping getters need a non-null mapping.
	 */
	public float getResolvedPointSize()
	{
		return getPointSize() * m_mapping.getRatio();
	}

	public FontMapping getFontMapping()
	{
		return m_mapping;
	}

	/**
	 * The description is built against the output font table currently resolved for this font.
	 */
	public String getFontMappingDescription()
	{
		return m_mapping.getDescription(m_outputFontTable);
	}

	public abstract String translateBytes(byte[] b);

	/**
	 * The glyph info builders call this to fill the Unicode value of each record from its code
	 * point.
	 */
	public abstract char translateCodePoint(int codePoint);

	/**
	 * Called again by updateGlyphInfo(CodepageIcuParm) and updateTransTableInfo when a parm
	 * changes the codepage or translation table.
	 */
	protected abstract void buildEncodingTables(MfctSession mfctSession);

	/**
	 * Looks the character up by Unicode value in the table that subclasses fill; null when the
	 * font has no such character.
	 */
	public XifCharacter getXifChar(char c)
	{
		return m_charsByUnicode.getXifCharacter(c);
	}

	/*****************************************************************************************************************
	 * Rasterizes a text string using the input XifFont.
	 * 
	 * @param text -
	 *            the string to rasterize
	 * @param glyphRasterDpi
	 *            dpi of the glyphs to rasterize to
	 *****************************************************************************************************************/

	public Raster2 getTextRaster(String text, int glyphRasterDpi, MfctSession mfctSession)
	{
		// Input fonts with raster glyphs are laid out left to right on one canvas here; every
		// other font goes through the buffered AWT font for glyphRasterDpi, which is used only on
		// that path.
		DebugContext dc = m_dcGetTextRaster;

		Raster2 textRaster = null;
		boolean traceASpace = false;

		if (getXifFont().isRaster())
		{
			int length = text.length();
			int metricsDpi = getXifFont().getDpi();

			int maxGlyphHeight = 0;

			int rasterWidth = 0;
			XifCharacter[] glyphs = new XifCharacter[length];
			Raster2 aRaster;

			// First determine how big the raster needs to be:

			for (int i = 0; i < length; i++)
			{
				// A character missing from the font falls back to the glyph stored for Unicode 0;
				// if that is missing too, the position stays null and both passes skip it.
				XifCharacter aGlyph = m_charsByUnicode.getXifCharacter(text.charAt(i));

				if (aGlyph == null)
				{
					aGlyph = m_charsByUnicode.getXifCharacter((char) 0);
				}

				glyphs[i] = aGlyph;

				if (aGlyph == null)
				{
					System.out.println("No char for " +  text.charAt(i));
				}
				else
				{
					Raster2 raster = null;
					BufferedImage bufferedImage = null;

					// The canvas width is the sum of the raster widths and its height the tallest
					// raster, e.g. rasters 10 and 12 pels wide and 20 and 24 tall give a 22 by 24
					// canvas.
					aRaster = aGlyph.getRaster ( );

					if(aRaster == null)
					{
						if(aGlyph instanceof PdfXifCharacter ) 
							((PdfXifCharacter)aGlyph).getImage();
					}
					
					if(aRaster != null || bufferedImage != null)
					{
						if(aRaster != null)
						{
							raster = aRaster;
						}
						
						if(raster != null)
						{
							rasterWidth += raster.getWidth();
							maxGlyphHeight = Math.max(maxGlyphHeight, raster.getHeight());
						}
						else if(bufferedImage != null)
						{
							rasterWidth += bufferedImage.getWidth();
							maxGlyphHeight = Math.max(maxGlyphHeight, bufferedImage.getHeight());
						}
					}
				}
			}

			// The canvas keeps the source text along with the pixels.
			RasterCanvas canvas = new RasterCanvas(rasterWidth, maxGlyphHeight, text);
			textRaster = canvas;

			int index = -1;
			int currentX = 0;

			int currentLsb = 0;
			int glyphRasterHt =0;
			int lastRightSideBearing = 0;

			XifFontMetrics fontMetrics = getXifFont().getFontMetrics();

			// Without font metrics every glyph is placed as if the font's maximum ascender were 0.
			int maxAscender = (fontMetrics == null) ? 0 : fontMetrics.MaxAscender;

			for (index = 0; index < length; index++)
			{
				XifCharacter glyph = glyphs[index];

				if (glyph == null)
					continue;
				Raster2 glyphRaster = glyph.getRaster();

				// A glyph without a raster draws nothing but still advances the pen by its
				// character width.
				if(glyphRaster == null) 
				{	
					// char width is not change if do not has glyph raster
					currentX += glyph.getCharWidth();
					continue;
				}

				// A negative left side bearing pulls the glyph back over the previous one; the
				// first glyph is exempt, so it starts at x 0 of the canvas.
				currentLsb = glyph.getLeftSideBearing();  
				lastRightSideBearing = glyph.getRightSideBearing();
				
				// Adjust for negative LSBs
				if (currentLsb < 0 && index != 0)
				{
					currentX -=  Math.abs(currentLsb);
				}

				// The gap between the font's maximum ascender and this glyph's ascender, in
				// thousandths of a point, places the raster below the canvas top, e.g. 9000 and
				// 7000 at 300 dpi give 2000 * 300 / 72000 = 8 pels.
				glyphRasterHt = glyph.getAscender();

				// Place each glyph relative to the font's maximum ascender:
				// PlaceRasterHeight = MaxAscender - glyphAscender

				int heightDiff = maxAscender - glyphRasterHt;

				// divide by 72000 because currentX is in thousandths of a point

				canvas.drawRaster(
					glyphRaster,
					currentX * metricsDpi / 72000,
					heightDiff * metricsDpi / 72000,
					0,
					0,
					glyphRaster.getWidth(),
					glyphRaster.getHeight(),
					Raster2.DEFAULT_MODE,
					RasterCanvas.DEFAULT_OPTION); 

				// If it is a raster type then need to increment only if it is not the last
				// character

				   if ((index < glyphs.length - 1))
				  {
					   // The pen advances by character width, not raster width, and only between
					   // glyphs; e.g. a first width of 6000 puts the second glyph at 6000 * 300 /
					   // 72000 = 25 pels at 300 dpi.
					   currentX +=   glyph.getCharWidth();
					   if (traceASpace)
					   {
						   dc.log(
								   9,
								   "  >> Adjusting currentX by glyphRasterWidth of "
										   + glyphRaster.getWidth() + " to " + currentX);
					   }
				   }
			}

			// Handle last character - adjust by right side bearing
			if (lastRightSideBearing < 0)
			{
				currentX = currentX - Math.abs(lastRightSideBearing);
				if (traceASpace)
				{
					dc.log(
							9,
							"  >> Decrementing currentX by RSB value of Math.abs(" + lastRightSideBearing
									+ ")");
				}
			}
		}
		else
		{
			//The raster AWT down below
			BufferedAwtFont font = getBufferedAwtFont(glyphRasterDpi, mfctSession);
			// A null buffered font, from a failed load or from all ten dpi slots being taken,
			// gives a null raster.
			if(font != null)
				textRaster = font.getTextRaster(text, null, 0, (int[]) null);
		}

		return textRaster;
	}

	/**
	 * Convenience overload that never forces raster output itself; the full overload makes every
	 * decision.
	 */
	public void writeText(
		ITextWriter writer,
		XifTextElement textElement,
		OutputFont asImage,
		int coordinateDpi,
		int rasterDpi,
		int x,
		int y,
		XifTextPrintDirection direction,
		Object owner,
		XifWorkArea workArea,
		MfctSession mfctSession)
			throws IOException
	{

		writeText(
			writer,
			textElement,
			asImage,
			coordinateDpi,
			rasterDpi,
			x,
			y,
			direction,
			owner,
			false,
			workArea,
			mfctSession);
	}

	/**
	 * Picks one route per element: rasterize it whole, print it as native text, or split it with
	 * breakText into text runs and raster runs. A raster dpi of 0 is treated as 300.
	 */
	public void writeText(
		ITextWriter writer,
		XifTextElement textElement,
		OutputFont outputFont,
		int coordinateDpi,
		int rasterDpi,
		int x,
		int y,
		XifTextPrintDirection direction,
		Object owner,
		boolean forceAsRaster,
		XifWorkArea workArea,        
		MfctSession mfctSession)
			throws IOException
	{
		 
		DebugContext dc = m_dcWriteText;
		dc.entry();

		int resolvedRasterDpi = (rasterDpi == 0) ? 300 : rasterDpi;

		if (dc.isEnabled(9))
		{
			dc.log(
					9,
					"point=" + "(" + x + ", " + y + " : " + "coordDpi=" + coordinateDpi + " : " + "rasterDpi="
							+ resolvedRasterDpi);
			
		}
		boolean bForceRaster;

		// Raster output is forced by the job's rasterize font mode, by an output font flagged to
		// rasterize the input font, or by the caller.
		bForceRaster =
				((m_rasterizeIfPossible)
						|| (outputFont.rasterInputFont())
						|| (forceAsRaster));

		// Reduces the angle to its remainder modulo 90, e.g. -270 becomes 270 and then 0, while
		// 135 becomes 45. A nonzero remainder is an angle that is not a right angle, which a
		// writer without rotated text support can only take as a raster.
		int degrees = textElement.getPrintDirection().getDegrees();
		if (degrees < 0)
			degrees = -degrees;
		while (degrees >= 90)
			degrees = degrees - 90;

		if ((!bForceRaster) && (degrees != 0) && (!writer.supportRotatedText()))
			bForceRaster = true;

		boolean rasterOutputFont = (outputFont.getType() == OutputFont.TYPE_AWT);

		// True when the input font has no raster glyphs of its own. With raster forced, only a
		// non-raster input font combined with an AWT output font skips the first branch and goes
		// on to native printing or breakText.
		boolean rasterInputFont = !m_font.isRaster();

		String text = textElement.getText();

		if (bForceRaster && (!rasterInputFont || !rasterOutputFont))
		{
			// An input font that is raster or can rasterize draws the whole element itself; any
			// other font is drawn through the AWT font.
			if (m_font.canRaster() || m_font.isRaster())
			{
				// text element may have been modfied (eg. by AcrobatTextFixup)
				byte[] originalCharacters = textElement.getOriginalText();

				// With neither original bytes nor text there is nothing to draw, so the element is
				// dropped.
				if((originalCharacters==null)&&(text==null))
				{
					 if(dc.isEnabled(9))
						 dc.log(
						     	9,
						     	"no orignal bytes, no unicode text, the XifTextElement "+textElement. toString()+" ignored!");
					return ;
				}
				
				// The missing original bytes are rebuilt from the text through the element font's
				// Unicode table, one byte per character for single-byte fonts and two for
				// double-byte; without a table the element is dropped.
				if((originalCharacters == null)&&(text!=null))
				{		
					EncodingTable unicodeTable=textElement.getFont().getUnicodeTable();
					boolean isSingle=textElement.getFont().isSingle();
					if(isSingle)
					{
						originalCharacters=new byte[text.length()];
					}	
					else
					{
						originalCharacters=new byte[text.length()<<1];
					}
					if(!resolveOrignalBytes(originalCharacters,text,unicodeTable,isSingle))
						return;
				}
				
				// A borrowed work area point that rasterize receives and that afterwards holds the
				// raster's offset from the text position, in raster dpi pels.
				Point textPointInPel = workArea.borrowPoint();

				Raster2 textRaster =
						m_font.rasterize(
							textPointInPel,
							resolvedRasterDpi,
							originalCharacters,
							direction,
							textElement.getSpaceWidth(),
							textElement.getInterCharAdjust(),
							textElement.getInterCharSpacingArray(),
							mfctSession);
				setUseInputFont(true);

				if (textRaster != null)
				{
					// The offset is converted to coordinate dpi rounding to nearest, e.g. 26 pels
					// at 300 dpi become (26 * 240 + 150) / 300 = 21 at 240 dpi, where plain
					// truncation would give 20.
					if (resolvedRasterDpi != coordinateDpi)
					{
						textPointInPel.x =
								((textPointInPel.x * coordinateDpi) + (resolvedRasterDpi / 2)) / resolvedRasterDpi;
						textPointInPel.y =
								((textPointInPel.y * coordinateDpi) + (resolvedRasterDpi / 2)) / resolvedRasterDpi;
					}

					if (dc.isEnabled(9))
					{
						dc.log(
							9,
							"printRaster : " + "x=" + (x + textPointInPel.x) + " : " + "y=" + (y + textPointInPel.y));
					}

					if (dc.isEnabled(15))
					{
						dc.log(15, "rasterDump:\n" + textRaster.dump());
					}

					writer.printRaster(x + textPointInPel.x, y + textPointInPel.y, textRaster, owner, null);

					workArea.returnPoint(textPointInPel);
				}
			}
			else
			{
				if (dc.isEnabled(1))
					dc.log(1, "not a raster font " + m_font.getName());

				// The AWT route rasterizes the element's whole text string at the resolved raster
				// dpi.
				writeTextUsingAwtFont(
					writer,
					text,
					coordinateDpi,
					resolvedRasterDpi,
					direction,
					x,
					y,
					owner,
					null,
					workArea,
					mfctSession);
			}
		} // If ends
		else if (
			(outputFont.getUnicodeTable() == null)
				&& ((m_originalCodepointsToRasterize == null) || (!textElement.hasOriginalText())))
		{
			if (dc.isEnabled(9))
			{
				dc.log(9, "no UnicodeTable");

				dc.log(
					9,
					"printText="
						+ textElement.getText()
						+ " : "
						+ "x="
						+ x
						+ " : "
						+ "y="
						+ y
						+ " : "
						+ "width="
						+ textElement.getPelLength());
			}
			// The width given to the writer is the element's pel length converted to raster dpi,
			// and the original bytes go along whole, with offset 0 and their full length, or
			// length 0 when there are none.
			byte[] originalText = textElement.getOriginalText();
			writer.printText(
				x,
				y,
				text,
				XifFont.convertToTargetDpi((int) textElement.getPelLength(), resolvedRasterDpi),
				originalText,
				0,
				originalText == null ? 0 : originalText.length,
				direction,
				owner,
				null);
		}
		else
		{
			if (dc.isEnabled(9))
				dc.log(9, "breakText");

			// Otherwise each character is translated through the output font's Unicode table and
			// the text is split into runs of native text and raster.
			breakText(
				writer,
				outputFont.getUnicodeTable(),
				coordinateDpi,
				resolvedRasterDpi,
				x,
				y,
				text,
				textElement.getOriginalText(),
				direction,
				textElement.getSpaceWidth(),
				textElement.getInterCharAdjust(),
				owner,
				workArea,
				mfctSession);
		}
		dc.exit();
	}

	/**
	 * Unscaled lookup that uses the same per-dpi cache as the three-argument overload.
	 */
	public BufferedAwtFont getBufferedAwtFont(int rasterDpi, MfctSession mfctSession)
	{
		return getBufferedAwtFont(rasterDpi, 1.0f, mfctSession);
	}
	
	/**
	 * Fills the caller's array, which must hold one byte per character for single-byte fonts and
	 * two for double-byte. Each character becomes its code point from the table, only the low byte
	 * when single, e.g. 0x8140 in a double-byte font is stored as 0x81 then 0x40. Returns false
	 * and leaves the array untouched when the table is null.
	 */
	public boolean resolveOrignalBytes(byte[] originalCharacters,String text,EncodingTable unicodeTable,boolean isSingle)
	{
		DebugContext dc = m_dcResolveOrignalBytes;

		dc.entry();
		
		boolean isTextResolved=false;
		
		if(unicodeTable!=null)
		{
			int codePoint=0;
			for (int i = 0; i < text.length(); i++)
			{
				codePoint=unicodeTable.getCodepoint(text.charAt(i));
				if (isSingle)
				{
					originalCharacters[i] = (byte) (codePoint & 0xff);
					
				}
				else
				{
					originalCharacters[i << 1] = (byte) ((codePoint & 0xff00) >> 8);
					originalCharacters[(i << 1) + 1] = (byte) (codePoint & 0x00ff);
				}
			}
			
			if(dc.isEnabled(9))
			   	dc.log(9, "no orignal bytes, has unicode text, find the orignal bytes! ");
			isTextResolved=true;
		}
		else
		{
			if(dc.isEnabled(9))
				dc.log(9, "no orignal bytes, has unicode text string, but no unicode table," +
						"the XifTextElement ignored!");
		}
		
		return  isTextResolved;		
	}

	/**
	 * Synchronized on the font. A scale other than 1.0 goes to the map-based cache; scale 1.0 uses
	 * the dpi slots and builds a font into the first free slot on a miss. If the build throws,
	 * that slot's error flag is set, and since the slot is still empty the method returns null.
	 */
	public synchronized BufferedAwtFont getBufferedAwtFont(
		int rasterDpi,
		float horizontalScale,
		MfctSession mfctSession)
	{
		DebugContext dc = m_dcGetBufferedAwtFont;
		BufferedAwtFont result;

		if (horizontalScale != 1.0f)
		{
			result = buildBufferedAwtFont(rasterDpi, horizontalScale, mfctSession);
		}
		else
		{
			int index = searchBufferedAwtFonts(rasterDpi);

			if (index == -1)
			{
				try
				{
					// The slots are searched again before one is claimed.
					if (searchBufferedAwtFonts(rasterDpi) == -1)
					{
						// -1 when all ten slots are taken; then nothing is built and null is
						// returned.
						index = prepareBufferedAwtFontIndex(rasterDpi);
						if (index >= 0)
							buildBufferedAwtFont(rasterDpi, index, mfctSession);
					}
				}
				catch (Exception e)
				{
					dc.exception(e);
					if (index >= 0)
						m_hadErrorLoadingAwtFonts[index] = true;
				}
			}

			result = index >= 0 ? m_bufferedAwtFonts[index] : null;
		}
		return result;
	}

	/**
	 * Both branches end in buildBufferedAwtFont_real here; a subclass can override
	 * buildBufferedAwtFontFromInputFont for the case where the AWT output font rasterizes the
	 * input font and the input font can raster.
	 */
	protected final void buildBufferedAwtFont(int rasterDpi, int bufferedFontIndex, MfctSession mfctSession)
	{
		if (((AwtOutputFont) getOutputFontTable().getOutputFont(OutputFontType.AWT)).rasterInputFont()
			&& m_font.canRaster())
		{
			buildBufferedAwtFontFromInputFont(rasterDpi, bufferedFontIndex, mfctSession);
		}
		else
		{
			buildBufferedAwtFont_real(rasterDpi, bufferedFontIndex, mfctSession);
		}
	}

	/**
	 * The default treats the input-font case like any other AWT font load.
	 */
	protected void buildBufferedAwtFontFromInputFont(int rasterDpi, int bufferedFontIndex, MfctSession mfctSession)
	{
		buildBufferedAwtFont_real(rasterDpi, bufferedFontIndex, mfctSession);
	}

	/**
	 * Loads the AWT font resource once per font, trying names in a fixed order until a record has
	 * a resource and no errors: the output font name, that name with its style words moved into
	 * the style, Helvetica renamed Arial, the output font table name, the input font name, and
	 * last Times New Roman or Courier New. Each name is tried from the font environment and then
	 * as a plain AWT font.
	 */
	private final void buildBufferedAwtFont_real(int rasterDpi, int bufferedFontIndex, MfctSession mfctSession)
	{
		AwtOutputFont awtFont = (AwtOutputFont) getOutputFontTable().getOutputFont(OutputFontType.AWT);

		if (m_awtFontResource == null)
		{
			AwtFontResourceLoader loader = new AwtFontResourceLoader(mfctSession.getIoUtility());

			AwtFontRequest request = new AwtFontRequest();
			request.setSession(mfctSession.getJob().getFontEnvironmentSession());

			ResourceRecord fontRecord = null;

			// set once a load attempt has been made
			boolean alreadyLoaded =false;
			
			String style = awtFont.getFontStyle().trim();

			String awtStyle = getAwtStyleAsString(style);
			String name = awtFont.getFontName().trim();
			int fontStyle = getAwtStyleAsInt(awtStyle);

			// try the output font's own name
			if (name != null && !name.isEmpty())
			{
				fontRecord = loadAwtFontBySameFontName(name, fontStyle, awtStyle, loader, request, mfctSession);
				alreadyLoaded =true;
			}

			// alreadyLoaded only records that some attempt ran, so every later step runs when no
			// attempt has run or the last record failed, and the first good record ends the chain.
			if (!alreadyLoaded || !loadSuccessful(fontRecord))
			{
				// Try Correct fontname and Style
				String[] correctedInfo = correctFontNameStyle(name, awtStyle);

				// e.g. "Arial Bold" with no style becomes "Arial" with style Bold, so the lookup
				// uses the family name plus an AWT style.
				name = correctedInfo[0];
				awtStyle = correctedInfo[1];
				fontStyle = getAwtStyleAsInt(awtStyle);

				if (name != null && !name.isEmpty())
				{
					fontRecord = loadAwtFontBySameFontName(name, fontStyle, awtStyle, loader, request, mfctSession);
					alreadyLoaded =true;
				}
			}

			if (!alreadyLoaded || !loadSuccessful(fontRecord))
			{
				// Each bracket class accepts the letter in either case, e.g. "Helvetica-Bold"
				// becomes "Arial-Bold".
				if (name.toLowerCase().contains("helvetica"))
				{
					// Case for helveticabold fonts
					name =
						name.replaceAll("[H|h][E|e][L|l][V|v][E|e][T|t][I|i][C|c][A|a]", "Arial");

					fontRecord = loadAwtFontBySameFontName(name, fontStyle, awtStyle, loader, request, mfctSession);
					alreadyLoaded =true;
				}
			}

			// try the name of the output font table
			if (!alreadyLoaded || !loadSuccessful(fontRecord))
			{
				String outputFontName = getOutputFontTable().getName();

				// Skipped when the table name is empty or equals the name already tried.
				if (outputFontName != null && !outputFontName.isEmpty() && !outputFontName.equals(name))
				{
					String[] correctedInfo = correctFontNameStyle(outputFontName, awtStyle);

					outputFontName = correctedInfo[0];
					awtStyle = correctedInfo[1];
					fontStyle = getAwtStyleAsInt(awtStyle);

					if (outputFontName != null && !outputFontName.isEmpty())
					{
						fontRecord = loadAwtFontBySameFontName(outputFontName, fontStyle, awtStyle, loader, request, mfctSession);
						alreadyLoaded =true;
					}

					if (!alreadyLoaded || !loadSuccessful(fontRecord))
					{
						// The second attempt maps names containing times, aria, courier or
						// helvetica to a common AWT font and drops a "(metrics)" suffix.
						outputFontName = correctFontNameForAwtFont(outputFontName);

						if (outputFontName != null && !outputFontName.isEmpty())
						{
							fontRecord = loadAwtFontBySameFontName(outputFontName, fontStyle, awtStyle, loader, request, mfctSession);
							alreadyLoaded =true;
						}
					}
				}
			}

			// try the name of the input font
			if (!alreadyLoaded || !loadSuccessful(fontRecord))
			{
				// The style now comes from the input font's flags and name, e.g. a bold font named
				// "XYZ-Oblique" gives BoldItalic, respelled "Bold Italic" by correctFontNameStyle.
				String fontName = m_font.getName().trim();
				awtStyle = getAwtStyleAsString(m_font);

				if (fontName != null && !fontName.isEmpty())
				{
					String[] correctedInfo = correctFontNameStyle(fontName, awtStyle);

					fontName = correctedInfo[0];
					awtStyle = correctedInfo[1];
					fontStyle = getAwtStyleAsInt(awtStyle);

					if (fontName != null && !fontName.isEmpty())
					{
						fontRecord =
							loadAwtFontBySameFontName(fontName, fontStyle, awtStyle, loader, request, mfctSession);
						alreadyLoaded =true;
					}

					if (!alreadyLoaded || !loadSuccessful(fontRecord))
					{
						fontName = correctFontNameForAwtFont(fontName);

						if (fontName != null && !fontName.isEmpty())
						{
							fontRecord =
								loadAwtFontBySameFontName(fontName, fontStyle, awtStyle, loader, request, mfctSession);
							alreadyLoaded =true;
						}
					}
				}
			}

			// Fall back to Times New Roman, or Courier New for fixed fonts
			if (!alreadyLoaded || !loadSuccessful(fontRecord))
			{
				// The last resort chooses Courier New when the output table name contains FIXED in
				// any case or the input font is fixed, and Times New Roman otherwise.
				String awtFontName = "Times New Roman";

				if (getOutputFontTable().getName().toUpperCase().indexOf("FIXED") != -1 || m_font.isFixed())
				{
					awtFontName = "Courier New";
				}

				fontRecord = loadAwtFontBySameFontName(awtFontName, fontStyle, awtStyle, loader, request, mfctSession);
					
				if (!alreadyLoaded || !loadSuccessful(fontRecord))
				{
					// If the fallback name fails in both the environment and the plain mode, a
					// styled-mode load of that name is tried.
					loader.setMode(AwtFontResourceLoader.MODE_STYLED);

					fontRecord =
						loadingFont(awtFontName, fontStyle, awtStyle, loader, request, mfctSession);
				}
			}
			// The last record decides: a load error marks this slot failed and leaves it empty,
			// while a record without a resource leaves m_awtFontResource null so no font is
			// derived.
			if (fontRecord.hadErrorLoading())
			{
				m_hadErrorLoadingAwtFonts[bufferedFontIndex] = true;
				return;
			}

			else
			{
				IResource resource = fontRecord.getResource();
				if (resource != null)
				{
					m_awtFontResource = (AwtFontResource) resource;
				}
				// The horizontal scale is captured once, with the resource, and reused for every
				// dpi slot built later.
				m_horizontalScale = getXifFont().getHorizontalScaleFactor();
			}
		}

		if (m_awtFontResource != null)
		{
			// The buffered font comes from the resolved point size, the input font's horizontal
			// scale and this dpi.
			m_bufferedAwtFonts[bufferedFontIndex] =
				m_awtFontResource.deriveBufferedFont(getResolvedPointSize(), m_horizontalScale, rasterDpi);

			// A CID font with neither a Unicode table nor a ToUnicode table is drawn by CID rather
			// than by character.
			if (m_font.isCIDFont() && getUnicodeTable() == null && m_font.getToUnicodeTable() == null)
			{
				m_bufferedAwtFonts[bufferedFontIndex].setUseCidEncoding(true);
			}

			m_awtFont = m_awtFontResource.getFont();

			// Records which AWT font was actually loaded and where it came from, and hands it to
			// the AWT output font through setUsedOutputFont.
			AwtOutputFont outputFont = new AwtOutputFont(m_awtFont.getName(), m_awtFontResource.getStyleName());

			if (m_awtFontResource.getSource()== "Font Environment") {
				outputFont.setIsEnvironmentFont(true);
				outputFont.setIsOsFont(false);
				outputFont.setSourceLocation(m_awtFontResource.getLocation());
				outputFont.setRasterInputFont(false);
			}
			else if (m_awtFontResource.getSource() == "JVM") {
				outputFont.setIsOsFont(true);
				outputFont.setIsEnvironmentFont(false);
				outputFont.setRasterInputFont(false);
				outputFont.setSourceLocation("JVM");
			}

			awtFont.setUsedOutputFont(outputFont);
		}
	}

	/**
	 * Scaled variant: looks the key dpi:scale up in the map, e.g. "300:0.75". On a miss it loads
	 * the resource, when none is loaded yet, by the output font name alone and derives a font
	 * scaled by the requested factor times the input font's, e.g. 0.75 * 0.9 = 0.675. A null
	 * result is not cached, so the next call tries again.
	 */
	private final BufferedAwtFont buildBufferedAwtFont(
		int rasterDpi,
		float horizontalScale,
		MfctSession mfctSession)
	{
		DebugContext dc = m_dcBuildBufferedAwtFont;

		BufferedAwtFont result = null;
		String key = rasterDpi + ":" + horizontalScale;

		if (m_scaledTextAwtFonts.containsKey(key))
		{
			result = (BufferedAwtFont) m_scaledTextAwtFonts.get(key);
		}
		else
		{
			int fontStyle;
			String awtStyle;

			AwtOutputFont awtFont = (AwtOutputFont) getOutputFontTable().getOutputFont(OutputFontType.AWT);

			if (m_awtFontResource == null)
			{
				fontStyle = 0;
				String style = awtFont.getFontStyle();
				if (style.equals("B"))
				{
					fontStyle = Font.BOLD;
					awtStyle = "Bold";
				}
				else if (style.equals("I"))
				{
					fontStyle = Font.ITALIC;
					awtStyle = "Italic";
				}
				else if (style.equals("BI"))
				{
					fontStyle = Font.BOLD | Font.ITALIC;
					awtStyle = "BoldItalic";
				}
				else
				{
					awtStyle = "";
				}

				 AwtFontResourceLoader loader = new AwtFontResourceLoader(mfctSession.getIoUtility());
				 AwtFontRequest request = new AwtFontRequest();

				 request.setName(awtFont.getFontName());
				 request.setStyle(fontStyle);
				 request.setSession(mfctSession.getJob().getFontEnvironmentSession());

				// The key joins name and style with a space, while loadingFont joins them with "&"
				// and adds the loader mode, so the two paths keep separate cache entries.
				String cacheKey = loader.cacheKey(awtFont.getFontName() + " " + awtStyle);
				
				ResourceRecord fontRecord = mfctSession.getJob().loadResourceRecord(
					cacheKey,
					loader,
					request);
				// A load error is only logged: the result stays null and nothing goes into the
				// map.
				if (fontRecord.hadErrorLoading())
				{
					dc.log(5, "Error loading <" + awtFont.getFontName() + ">");
				}
				else
				{
					m_awtFontResource = (AwtFontResource) fontRecord.getResource();
								
					m_horizontalScale = getXifFont().getHorizontalScaleFactor();
				}
			}

			if (m_awtFontResource != null)
			{
				result =
					m_awtFontResource.deriveBufferedFont(
						getResolvedPointSize(),
						horizontalScale * m_horizontalScale,
						rasterDpi);

				m_awtFont = m_awtFontResource.getFont();
			}

			if (result != null)
			{
				m_scaledTextAwtFonts.put(key, result);
			}
		}
		return result;
	}

	/**
	 * Drops the loaded resource and every dpi slot so the next request reloads; the scaled-font
	 * map and the rasterizer are kept.
	 */
	protected void resetAwtFonts()
	{
		m_awtFont = null;
		m_awtFontResource = null;
		if (m_bufferedAwtFonts != null)
		{
			Arrays.fill(m_bufferedAwtFonts, null);
			Arrays.fill(m_hadErrorLoadingAwtFonts, false);
		}
	}

	/**
	 * Linear scan for the slot whose font was built for this dpi; -1 when the array is not
	 * allocated yet or no slot matches.
	 */
	private final int searchBufferedAwtFonts(int rasterDpi)
	{
		int result = -1;

		if (m_bufferedAwtFonts != null)
		{
			for (int i = 0; i < m_bufferedAwtFonts.length; i++)
			{
				if (m_bufferedAwtFonts[i] == null)
					continue;

				if (m_bufferedAwtFonts[i].getGlyphRasterDpi() == rasterDpi)
				{
					result = i;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Allocates both ten-slot arrays on first use and returns the first empty slot, or -1 when all
	 * are full. A slot left empty by a failed load is handed out again.
	 */
	private final synchronized int prepareBufferedAwtFontIndex(int rasterDpi)
	{
		int result = -1;

		if (m_bufferedAwtFonts == null)
		{
			m_bufferedAwtFonts = new BufferedAwtFont[MAX_AWT_FONTS];
			m_hadErrorLoadingAwtFonts = new boolean[MAX_AWT_FONTS];
		}

		for (int i = 0; i < m_bufferedAwtFonts.length; i++)
		{
			if (m_bufferedAwtFonts[i] == null)
			{
				result = i;
				break;
			}
		}
		return result;
	}

	/**
	 * Rasterizes the string with the plain AWT rasterizer at raster dpi, rotates the raster to the
	 * print direction and places it from the origin offset the rasterizer returns. An
	 * IllegalArgumentException falls back to the buffered AWT font; any other exception becomes a
	 * runtime exception naming the font and the root cause.
	 */
	private final void writeTextUsingAwtFont(
		ITextWriter writer,
		CharSequence text,
		int coordinateDpi,
		int rasterDpi,
		XifTextPrintDirection direction,
		int x,
		int y,
		Object owner,
		java.awt.Rectangle rect,
		XifWorkArea workArea,
		MfctSession mfctSession)
	{
		try
		{
			// Without a font yet, a size 1 plain font is made from the output font name, and a
			// buffered font for this dpi is requested, which replaces it with the resource's font
			// when the load succeeds.
			if (m_awtFont == null)
			{
				AwtOutputFont awtFont =
					(AwtOutputFont) getOutputFontTable().getOutputFont(OutputFontType.AWT);

				m_awtFont = new java.awt.Font(awtFont.getFontName(), Font.PLAIN, 1);
				getBufferedAwtFont(rasterDpi, mfctSession);
			}

			// The owner must be the XifTextElement; its pel length at raster dpi is the widest
			// raster the rasterizer may produce.
			int maxWidth =
				XifFont.convertToTargetDpi(
					(int) ((XifTextElement) owner).getPelLength(),
					rasterDpi);

			if (m_awtRasterizer == null)
				m_awtRasterizer = new AwtRasterizer();

			Point origin = workArea.borrowPoint();

			Raster2 raster =
				m_awtRasterizer.rasterize(
					m_awtFont,
					getResolvedPointSize(),
					text.toString(),
					rasterDpi,
					maxWidth,
					origin);

			// The position is converted with convertToTargetDpi for coordinate dpi, and the origin
			// offsets, in raster dpi pels, are scaled to coordinate dpi before being added.
			int x2 = XifFont.convertToTargetDpi(x, coordinateDpi);
			int y2 = XifFont.convertToTargetDpi(y, coordinateDpi);

			int degrees = direction.getDegrees();

			// Right angles use exact offsets, e.g. at 0 degrees with origin.y 40 pels at 300 dpi
			// and coordinates at 240 dpi, y moves by 40 * 240 / 300 = 32.
			switch (degrees)
			{
				case 0 :
					y2 += (origin.y * coordinateDpi) / rasterDpi;

					break;

				case 90 :
					// At 90 degrees the rotated raster is moved left by its width plus the
					// baseline offset.
					raster = raster.rotate(90);
					x2 -= ((raster.getWidth() + origin.y) * coordinateDpi) / rasterDpi;
					break;

				case 180 :
					// At 180 degrees the raster is moved back by its full width and up by its
					// height plus the baseline offset.
					raster = raster.rotate(180);
					x2 -= (raster.getWidth() * coordinateDpi) / rasterDpi;
					y2 -= ((raster.getHeight() + origin.y) * coordinateDpi) / rasterDpi;
					break;

				case 270 :
					raster = raster.rotate(270);
					x2 += (origin.y * coordinateDpi) / rasterDpi;
					y2 -= (raster.getHeight() * coordinateDpi) / rasterDpi;
					break;

				// Other angles are placed with the sine and cosine of 360 minus the angle, one
				// formula per quadrant; an angle outside 0 to 359 still rotates the raster but
				// matches no quadrant, so x2 and y2 keep the right-angle-free values.
				default :
					{
						// arbitrary angle: place the rotated raster from its original baseline offset

						int angle = degrees;
						// originalY is minus origin.y and originalHeight the raster height less
						// that, splitting the unrotated raster at its baseline before rotation
						// changes its size.
						int originalY = -origin.y;
						int originalHeight = raster.getHeight() - originalY;
						raster = raster.rotate(angle);
						double yy = Math.toRadians(360 - angle);

						if ((angle < 360) && (angle >= 270))
						{
							x2 -=
								(int) Math.round(((originalY * Math.sin(yy)) * coordinateDpi) / rasterDpi);
							y2 -=
								(int) Math.round(
									((raster.getHeight() - (originalHeight * Math.cos(yy))) * coordinateDpi)
										/ rasterDpi);
						}
						else
						if ((angle < 270) && (angle >= 180))
						{
							x2 -=
								(int) Math.round(
									((raster.getWidth() - (originalHeight * Math.cos(yy))) * coordinateDpi)
										/ rasterDpi);
							y2 -=
								(int) Math.round(
									((raster.getHeight() + (originalY * Math.cos(yy))) * coordinateDpi)
										/ rasterDpi);
						}
						else
						if ((angle < 180) && (angle >= 90))
						{
							x2 -=
								(int) Math.round(
									((raster.getWidth() + (originalY * Math.sin(yy))) * coordinateDpi) / rasterDpi);
							y2 -= (int) Math.round(((originalHeight * Math.cos(yy)) * coordinateDpi) / rasterDpi);
						}
						else
						if ((angle < 90) && (angle >= 0))
						{
							x2 -=
								(int) Math.round(((originalHeight * Math.sin(yy)) * coordinateDpi) / rasterDpi);
							y2 -= (int) Math.round(((originalY * Math.cos(yy)) * coordinateDpi) / rasterDpi);
						}
					}
			}

			// The origin point is returned before printing, since only x2 and y2 are still needed.
			workArea.returnPoint(origin);
			writer.printRaster(x2, y2, raster, owner, rect);
		}
		catch (IllegalArgumentException e)
		{
			// fall back to the buffered AWT font
			writeTextUsingBufferedAwtFont(writer, text, x, y, rasterDpi, direction, owner, rect, mfctSession);
		}
		catch (Exception e)
		{
			throw new SelverixRuntimeException(
				e,
				"Error rendering text using font "
					+ m_awtFont.toString()
					+ " ("
					+ ExceptionUtil.getRootCauseDescription(e)
					+ ")");
		}
	}

	/**
	 * Fallback that draws the string with the element font's buffered AWT font, applying the
	 * element's inter-character adjustment and spacing array, and prints the result at x and y as
	 * given.
	 */
	private final void writeTextUsingBufferedAwtFont(
		ITextWriter writer,
		CharSequence text,
		int x,
		int y,
		int rasterDpi,
		XifTextPrintDirection direction,
		Object owner,
		java.awt.Rectangle rect,
		MfctSession mfctSession)
	{

		try
		{
			// The owner must be a XifTextElement, and the buffered font is taken from the
			// element's font, not from this object.
			XifTextElement textElement = (XifTextElement) owner;

			BufferedAwtFont awtFont = textElement.getFont().getBufferedAwtFont(rasterDpi, mfctSession);

			int interCharAdjust = textElement.getInterCharAdjust();
			int[] interCharSpacingArray = textElement.getInterCharSpacingArray();

			writer.printRaster(
				x,
				y,
				awtFont.getBufferedGlyphStringFor(
					text.toString(),
					interCharAdjust,
					interCharSpacingArray).getStringRaster(null),
				owner,
				rect);
		}
		catch (Exception e)
		{
			throw new SelverixRuntimeException(
				e,
				"Error rendering text using font "
					+ m_awtFont.toString()
					+ " ("
					+ ExceptionUtil.getRootCauseDescription(e)
					+ ")");
		}
	}

	/**
	 * Writes one raster run for breakText. Work is in XIF units: the base point moves along the
	 * print direction by currentAdvance, the run's offset from the element start, and the clip
	 * rectangle covers textWidth along the line inside the element's bounding box. A run with
	 * lastChar not above firstChar writes nothing.
	 */
	private final void writeOutRasterText(
		XifTextElement owner,
		int firstChar,
		int lastChar,
		int textWidth,
		int currentAdvance,
		CharSequence text,
		ITextWriter writer,
		int coordinateDpi,
		int rasterDpi,
		XifTextPrintDirection direction,
		int spaceWidth,
		int interCharAdjust,
		int x,
		int y,
		XifWorkArea workArea,
		MfctSession mfctSession)
			throws IOException
	{

		int xif_basePointX = XifFont.convertToXifDpi(x, coordinateDpi);
		int xif_basePointY = XifFont.convertToXifDpi(y, coordinateDpi);
		int xif_bboxX = owner.getBboxX();
		int xif_bboxY = owner.getBboxY();

		if (lastChar > firstChar)
		{
			Rectangle rect = workArea.borrowRectangle();

			// For 180 degrees the rectangle is mirrored inside the bounding box, e.g. box width
			// 1000, advance 200 and run width 300 give an x offset of 500.
			switch (direction.getDegrees())
			{
				case 0 :
					rect.setBounds(
						xif_bboxX + currentAdvance,
						xif_bboxY,
						textWidth,
						owner.getBboxHeight());
					xif_basePointX += currentAdvance;
					break;

				case 90 :
					rect.setBounds(
						xif_bboxX,
						xif_bboxY + currentAdvance,
						owner.getBboxWidth(),
						textWidth);
					xif_basePointY += currentAdvance;
					break;

				case 180 :
					rect.setBounds(
						xif_bboxX + (owner.getBboxWidth() - currentAdvance - textWidth),
						xif_bboxY,
						textWidth,
						owner.getBboxHeight());
					xif_basePointX -= currentAdvance;
					break;

				case 270 :
					rect.setBounds(
						xif_bboxX,
						xif_bboxY + (owner.getBboxWidth() - currentAdvance),
						owner.getBboxWidth(),
						textWidth);
					xif_basePointY -= currentAdvance;
					break;
			}

			// An input font that can raster draws the run from the original bytes starting at the
			// run's first character; otherwise the AWT font draws the run's text.
			if (m_font.canRaster() && owner.hasOriginalText())
			{    

				// Work area slot 1 holds a character list reused across raster runs, separate from
				// slot 0, which breakText uses for the whole line.
				UnicodeCharacterList characters = (UnicodeCharacterList) workArea.getOtherObject(1);

				if(characters == null)
					characters = new UnicodeCharacterList();

				// The list exposes the run's text together with the original bytes from firstChar
				// on, with the run's character count as its length.
				characters.reset(text, owner.getOriginalText(), firstChar, lastChar - firstChar, this);

				Point origin = workArea.borrowPoint();

				Raster2 raster = m_font.rasterize(origin, rasterDpi, characters, direction, spaceWidth, interCharAdjust);  
				setUseInputFont(true);

				workArea.setOtherObject(1, characters);

				// The origin offset is scaled to coordinate dpi by truncation, e.g. 26 pels at 300
				// dpi give 20 at 240 dpi.
				if (rasterDpi != coordinateDpi)
				{
					origin.x = (origin.x * coordinateDpi) / rasterDpi;
					origin.y = (origin.y * coordinateDpi) / rasterDpi;
				}

				if (raster != null)
					writer.printRaster(
						XifFont.convertToTargetDpi(xif_basePointX, coordinateDpi) + origin.x,
						XifFont.convertToTargetDpi(xif_basePointY, coordinateDpi) + origin.y,
						raster,
						owner,
						rect);

				workArea.returnPoint(origin);
			}
			else
			{
				writeTextUsingAwtFont(
					writer,
					text,
					coordinateDpi,
					rasterDpi,
					direction,
					xif_basePointX,
					xif_basePointY,
					owner,
					rect,
					workArea,
					mfctSession);
			}

			workArea.returnRectangle(rect);

		}
	}

	/**
	 * Text counterpart of writeOutRasterText with the same advance and clip rules; here a separate
	 * print point moves, and the run goes to printText with its original byte range from firstChar
	 * to lastChar and its width in coordinate dpi.
	 */
	private final void writeOutText(
		XifTextElement owner,
		int firstChar,
		int lastChar,
		int textWidth,
		int currentAdvance,
		CharSequence text,
		ITextWriter writer,
		int coordinateDpi,
		XifTextPrintDirection direction,
		int x,
		int y,
		XifWorkArea workArea)
			throws IOException
	{

		int xif_basePointX = XifFont.convertToXifDpi(x, coordinateDpi);
		int xif_basePointY = XifFont.convertToXifDpi(y, coordinateDpi);
		int xif_bboxX = owner.getBboxX();
		int xif_bboxY = owner.getBboxY();
		int xif_printPointX = xif_basePointX;
		int xif_printPointY = xif_basePointY;

		if (lastChar > firstChar)
		{
			Rectangle rect = workArea.borrowRectangle();

			switch (direction.getDegrees())
			{
				case 0 :
					rect.setBounds(
						xif_bboxX + currentAdvance,
						xif_bboxY,
						textWidth,
						owner.getBboxHeight());
					xif_printPointX += currentAdvance;
					break;

				case 90 :
					rect.setBounds(
						xif_bboxX,
						xif_bboxY + currentAdvance,
						owner.getBboxWidth(),
						textWidth);
					xif_printPointY += currentAdvance;
					break;

				case 180 :
					rect.setBounds(
						xif_bboxX + (owner.getBboxWidth() - currentAdvance - textWidth),
						xif_bboxY,
						textWidth,
						owner.getBboxHeight());
					xif_printPointX -= currentAdvance;
					break;

				case 270 :
					rect.setBounds(
						xif_bboxX,
						xif_bboxY + (owner.getBboxWidth() - currentAdvance),
						owner.getBboxWidth(),
						textWidth);
					xif_printPointY -= currentAdvance;
					break;
			}

			// Pass in the original bytes so that the writer can see them as well
			writer.printText(
				XifFont.convertToTargetDpi(xif_printPointX, coordinateDpi),
				XifFont.convertToTargetDpi(xif_printPointY, coordinateDpi),
				text,
				XifFont.convertToTargetDpi(textWidth, coordinateDpi),
				owner.getOriginalText(),
				firstChar,
				lastChar - firstChar,
				direction,
				owner,
				rect);
			workArea.returnRectangle(rect);
		}
	}

	/**
	 * Maps a character through the output font's Unicode table and stores in work area boolean 0
	 * whether it must be rasterized: when the table has no entry (-1), or when marks are in use
	 * and the original code point is marked. For double-byte fonts the code point is rebuilt from
	 * two bytes, e.g. 0x42 and 0xC1 give 0x42C1.
	 */
	private final char getTranslatedChar(
		char input,
		EncodingTable unicodeTable,
		boolean forceTextAsRaster,
		int currentIndex,
		byte[] origBytes,
		XifWorkArea workArea)
	{
		char output = input;
		boolean forceRaster = false;

		// A null table keeps the input character and forces nothing by itself.
		if (unicodeTable != null)
		{
			int code = unicodeTable.getChar(input);

			if (code == -1)
				forceRaster = true;
			else
				output = (char) code;
		}

		if ((!forceRaster) && (forceTextAsRaster))
		{
			// breakText only passes forceTextAsRaster true when both the bytes and the mark set
			// exist, which these lookups rely on.
			if (m_isDoubleByte)
				forceRaster =
					m_originalCodepointsToRasterize.isTrue(
						((origBytes[currentIndex << 1] & 0xff) << 8) + (origBytes[(currentIndex << 1) + 1] & 0xff));
			else
				forceRaster =
					m_originalCodepointsToRasterize.isTrue(origBytes[currentIndex] & 0xff);
		}
		workArea.setBooleanValue(0, forceRaster);

		return output;
	}

	/**
	 * Walks the text once, translating each character and adding it to a text run or a raster run.
	 * When the kind changes, the finished run is written and its width added to currentAdvance, so
	 * each run starts where the previous one ended. After the loop the last run is written
	 * according to the last character's kind.
	 */
	private final void breakText(
		ITextWriter writer,
		EncodingTable unicodeTable,
		int coordinateDpi,
		int rasterDpi,
		int x,
		int y,
		CharSequence text,
		byte[] origBytes,
		XifTextPrintDirection direction,
		int spaceWidth,
		int interCharAdjust,
		Object owner,
		XifWorkArea workArea,
		MfctSession mfctSession)
			throws IOException
	{
		DebugContext dc = m_dcBreakText;
		dc.entry();

		if (dc.isEnabled(9))
		{
			dc.log(9, "inline/basline =" + "(" + x + "," + y + " : " + "text=" + text);
		}
		XifTextElement textElement = (XifTextElement) owner;

		// Slot 0 holds a list reused across calls, stored back after the loop.
		UnicodeCharacterList unicodeCharacters =
				(UnicodeCharacterList) workArea.getOtherObject(0);
		if (unicodeCharacters == null)
			unicodeCharacters = new UnicodeCharacterList();
		unicodeCharacters.reset(text, this);

		// no original bytes: derive them from the text
		if (origBytes == null)
		{
			// Without original bytes they are built from the Unicode values, only the low byte for
			// single-byte fonts, e.g. 'A' becomes 0x41, and raster marks are then matched against
			// these values.
			int charCount = unicodeCharacters.getCharacterCount();
			if (charCount > 0)
			{
				if (m_isDoubleByte)
					origBytes = new byte[charCount << 1];
				else
					origBytes = new byte[charCount];

				for (int i = 0; i < charCount; i++)
				{
					char unicode = unicodeCharacters.getCharacterUnicode(i);

					if (m_isDoubleByte)
					{
						origBytes[i << 1] = (byte) ((unicode & 0xff00) >> 8);
						origBytes[(i << 1) + 1] = (byte) (unicode & 0xff);
					}
					else
					{
						origBytes[i] = (byte) (unicode & 0xff);
					}
				}
			}
			// With no original bytes and no space width, a space counts as 600 per point of
			// resolved size, e.g. 10 pt gives 6000.
			if (spaceWidth == 0)
				spaceWidth = (int) (getResolvedPointSize() * 600.0f);
		}

		// Per code point marks only apply when bytes exist and some code point was marked;
		// otherwise only table misses force raster.
		boolean forceAllCharactersAsRaster = ((origBytes != null) && (m_originalCodepointsToRasterize != null));

		// Both buffers are borrowed from the work area and returned at the end.
		StringBuffer textBuffer = workArea.borrowStringBuffer();
		StringBuffer rasterBuffer = workArea.borrowStringBuffer();
		XifCharacter character = null;
		int textWidth = 0;
		int currentAdvance = 0;
		int firstTextChar = 0;
		int firstRasterChar = 0;
		boolean forceRaster = false;
		int currentRasterRun = 0;
		int currentCharWidth;

		for (int i = 0, isize = unicodeCharacters.getCharacterCount(); i < isize; i++)
		{
			char translatedChar =
					getTranslatedChar(
						unicodeCharacters.getCharacterUnicode(i),
						unicodeTable,
						forceAllCharactersAsRaster,
						i,
						origBytes,
						workArea);

			forceRaster = workArea.getBooleanValue(0);

			if (dc.isEnabled(9))
			{
				currentCharWidth = spaceWidth;
				if (unicodeCharacters.getCharacter(i) != null)
					currentCharWidth = unicodeCharacters.getCharacter(i).getCharWidth();

				dc.log(
					9,
					"input=" + unicodeCharacters.getCharacterUnicode(i) + " : output=" + translatedChar + " : charWidth=" + currentCharWidth + " : current wordWidth= " + textWidth);
			}

			if (forceRaster)
			{
				if (currentRasterRun == 0)
				{
					firstRasterChar = i;

					// Starting a raster run flushes the pending text first; that text's range ends
					// at this index and begins textBuffer.length() before it.
					if (textBuffer.length() > 0)
					{
						writeOutText(
							textElement,
							firstRasterChar - textBuffer.length(),
							firstRasterChar,
							textWidth,
							currentAdvance,
							textBuffer,
							writer,
							coordinateDpi,
							direction,
							x,
							y,
							workArea);

						// Width is accumulated per run and reset to 0 after each run is written.
						currentAdvance += textWidth;
						textWidth = 0;
						if (dc.isEnabled(9))
						{
							dc.log(9, "write out <" + textBuffer.toString() + ">as text!");
							dc.log(9, "currentAdvance------>" + currentAdvance);
							dc.log(9, "");
						}

						textBuffer.setLength(0);
					}
					currentRasterRun = 1;
				}

				rasterBuffer.append(translatedChar);

				if (dc.isEnabled(9))
				{
					dc.log(9, "raster buffer --->" + rasterBuffer.toString());
				}
			}
			else
			{
				if (currentRasterRun != 0)
				{
					// Leaving a raster run writes it with a range ending at this index, then
					// resets its width and buffer.
					firstTextChar = i;
					writeOutRasterText(
						textElement,
						firstTextChar - rasterBuffer.length(),
						firstTextChar,
						textWidth,
						currentAdvance,
						rasterBuffer,
						writer,
						coordinateDpi,
						rasterDpi,
						direction,
						spaceWidth,
						interCharAdjust,
						x,
						y,
						workArea,
						mfctSession);

					currentAdvance += textWidth;

					if (dc.isEnabled(9))
					{
						dc.log(9, "write out <" + rasterBuffer.toString() + ">as rasters!");
						dc.log(9, "currentAdvance------>" + currentAdvance);
						dc.log(9, "");
					}
					rasterBuffer.setLength(0);
					textWidth = 0;
					currentRasterRun = 0;
				}
				textBuffer.append(translatedChar);
				if (dc.isEnabled(9))
				{
					dc.log(9, "text buffer --->" + textBuffer.toString());
				}
			}

			// The character's width is added after the run choice, so it counts toward the run it
			// joined, and every character after the first also adds interCharAdjust. A missing
			// glyph, or a space glyph of zero width, counts as spaceWidth; e.g. widths 500,
			// 0-width space and 600 with adjust 20 and space width 250 give 500 + 270 + 620 =
			// 1390.
			character = unicodeCharacters.getCharacter(i);
			if (i > 0)
				textWidth += interCharAdjust;

			if (character != null)
			{
				if ((m_font.isSpaceCodePoint(character.getCodepoint()))
					&& (character.getCharWidth() == 0))
					textWidth += spaceWidth;
				else
					textWidth += character.getCharWidth();

			}
			else
				textWidth += spaceWidth;
		}
		
		// The list goes back into slot 0 so the next call reuses it.
		workArea.setOtherObject(0,unicodeCharacters);

		// The final flush follows the kind of the last character: a raster run's range starts at
		// firstRasterChar and a text run's at firstTextChar.
		if (forceRaster)
		{
			if (rasterBuffer.length() > 0)
			{
				writeOutRasterText(
					textElement,
					firstRasterChar,
					firstRasterChar + rasterBuffer.length(),
					textWidth,
					currentAdvance,
					rasterBuffer,
					writer,
					coordinateDpi,
					rasterDpi,
					direction,
					spaceWidth,
					interCharAdjust,
					x,
					y,
					workArea,
					mfctSession);
				if (dc.isEnabled(9))
				{
					dc.log(9, "write out <" + rasterBuffer.toString() + ">as rasters!");
				}
			}
		}
		else
		{
			if (textBuffer.length() > 0)
			{
				writeOutText(
					textElement,
					firstTextChar,
					firstTextChar + textBuffer.length(),
					textWidth,
					currentAdvance,
					textBuffer,
					writer,
					coordinateDpi,
					direction,
					x,
					y,
					workArea);
				if (dc.isEnabled(9))
				{
					dc.log(9, "write out <" + textBuffer.toString() + ">as text!");
				}
			}
		}
		workArea.returnStringBuffer(textBuffer);
		workArea.returnStringBuffer(rasterBuffer);
		dc.exit();
	}

	/**
	 * Presents a text plus optional original bytes as a character list for the input font's
	 * rasterizer, looking glyphs up by Unicode in the owning font's table. Instances are reused,
	 * and each reset overwrites all their state.
	 */
	static class UnicodeCharacterList implements ICharacterList
	{
		private CharSequence m_text = null;
		
		private byte[] m_originalBytes = null;
		
		private int m_origStartIndex = 0;
		
		private int m_origLength = 0;
		
		private MfctXifFont m_currentMfctXifFont=null;

		public UnicodeCharacterList()
		{
		}

		public void reset(CharSequence text,MfctXifFont fnt)
		{
			m_originalBytes = null;
			m_origStartIndex = 0;
			m_origLength = 0;
			m_text = text;
			m_currentMfctXifFont=fnt;
		}

		/**
		 * Uses the whole byte array, starting at index 0.
		 */
		public void reset(CharSequence text, byte[] origBytes,MfctXifFont fnt)
		{
			m_originalBytes = origBytes;
			m_origStartIndex = 0;
			m_origLength = origBytes.length;
			m_text = text;
			m_currentMfctXifFont=fnt;
		}

		/**
		 * A window into the bytes starting at firstOrigCharacter, with origLength bounding the
		 * size of a getCharacterBytes request.
		 */
		public void reset(
			CharSequence text,
			byte[] origBytes,
			int firstOrigCharacter,
			int origLength,MfctXifFont fnt)
		{
			m_originalBytes = origBytes;
			m_origStartIndex = firstOrigCharacter;
			m_origLength = origLength;
			m_text = text;
			m_currentMfctXifFont=fnt;
		}

		/**
		 * A reset with a text must come first, since the count is the text length.
		 */
		public int getCharacterCount()
		{
			return (m_text.length());
		}


		
		/**
		 * Null for an index past the end of the text or a character the font lacks.
		 */
		public XifCharacter getCharacter(int index)
		{
		    if(m_text != null&&index<m_text.length())
		    	return (m_currentMfctXifFont.m_charsByUnicode.getXifCharacter(m_text.charAt(index)));
		    return null;
		}

		/**
		 * Returns the character's Unicode value, except that 0xFFFF is replaced by the original
		 * byte at the same index shifted by the window start, e.g. window start 3 and index 2 read
		 * byte 5; past the bytes it stays 0xFFFF.
		 */
		public int getCodepoint(int index)
		{

			int result =0;
			if(m_text != null && index < m_text.length())
				result = (int) m_text.charAt(index);
			
			if ((result == 0xffff) && (m_originalBytes != null))
			{
				index += m_origStartIndex;
				if (index < m_originalBytes.length)
					result = m_originalBytes[index] & 0xff;
			}
			
			return (result);
		}

		public void updateCodepoint(int index, int codePoint)
		{
			/*
			 * An update should never occur
			 */
		}
		
		
		/**
		 * A character is a space when it equals the owning font's space Unicode value.
		 */
		public boolean isSpaceCharacter(int index)
		{
			if(m_text != null && index < m_text.length())
				return m_text.charAt(index) == m_currentMfctXifFont.m_spaceCharUnicode;
			
			return false;
		}

		/**
		 * Copies noOfBytes bytes starting at index plus the window start; returns null without
		 * bytes or when more bytes are asked for than the window length.
		 */
		public byte[] getCharacterBytes(int index, int noOfBytes)
		{
			if ((m_originalBytes == null) || (noOfBytes > m_origLength))
				return null;

			byte[] characterBytes = new byte[noOfBytes];

			System.arraycopy(m_originalBytes, index + m_origStartIndex, characterBytes, 0, noOfBytes);

			return characterBytes;
		}

		public char getCharacterUnicode(int index)
		{
			return m_text.charAt(index);
		}
	}
	
	/**
	 * While m_firstTimeBuildingGlyphInfo holds true, each call builds from scratch: a new
	 * code-point table, one record per code point with a dummy character where the font has none,
	 * then a code point -1 record for every character no code point reached. Otherwise code points
	 * are only retranslated and, for glyph-name encoding, mapped flags are refreshed from the AFP
	 * table.
	 */
	protected void buildGlyphInfo()
	{
		if (isGlyphInfoActive())
		{
			int count = 0;
			// Only glyph-name encoding takes mapped state from the AFP-to-Unicode table.
			boolean bAfpTableMappingRequired = getEncodingMethod() == EncodingMethodEnum.GLYPH_NAME;

			if (!m_firstTimeBuildingGlyphInfo)
			{
				count = m_glyphInfoVector.size();
				GlyphInfo currentGlyphInfo;
				for (int i = 0; i < count; i++)
				{
					currentGlyphInfo = (GlyphInfo) m_glyphInfoVector.get(i);
					if (currentGlyphInfo.getCodePoint() != -1) // only glyphs which have a code point
					{
						currentGlyphInfo.setUnicode(translateCodePoint(currentGlyphInfo.getCodePoint()));
					}

					if (bAfpTableMappingRequired) // It is strictly for Afp
					{
						currentGlyphInfo.setMapped(
							m_afpToUnicodeTable.isMapped(currentGlyphInfo.getXifCharacter().getId()));
					}
				}
			}
			else
			{
				m_font.initForGlyphInfo();
				count = m_font.getCodePointCount();
				int count2 = m_font.getXifCharacterCount();

				// The table stores per code point the position of its record, e.g. the code point
				// whose record was added fifth stores 4.
				m_codePointToUnicodeTable = new EncodingTable(false);
				m_glyphInfoVector = new Vector(count);
				m_glyphInfoViaXifCharId = new MultiHashtable(count2);

				int codePoint;
				GlyphInfo glyphInfo;
				XifCharacter currentCharacter = null;
				for (int i = 0; i < count; i++)
				{
					codePoint = m_font.getCodePointAt(i);
					if (codePoint > -1)
					{
						currentCharacter = m_font.getCharacterByCodePoint(codePoint);
						if (currentCharacter == null)
						{
							glyphInfo=new GlyphInfo(new DummyXifCharacter(), codePoint, translateCodePoint(codePoint));
						}
						else
						{
						 glyphInfo = new GlyphInfo(currentCharacter, codePoint, translateCodePoint(codePoint));
						}
						
						glyphInfo.setForcedToRaster(shouldCodepointBeRasterized(codePoint));

						if (bAfpTableMappingRequired && currentCharacter != null)
							glyphInfo.setMapped(m_afpToUnicodeTable.isMapped(currentCharacter.getId()));

						m_glyphInfoVector.add(glyphInfo);
						m_codePointToUnicodeTable.setChar((char) codePoint, m_glyphInfoVector.size() - 1);
						if (currentCharacter != null)
							m_glyphInfoViaXifCharId.put(currentCharacter.getId(), glyphInfo);
					}
				}

				currentCharacter = null;
				String charId = null;

				for (int i = 0; i < count2; i++)
				{
					currentCharacter = m_font.getXifCharacterAt(i);
					if (currentCharacter != null)
					{
						charId = currentCharacter.getId();

						// Characters already reached through a code point get no second record.
						if (m_glyphInfoViaXifCharId.get(charId, 0) == null)
						{
							// An unplaced character gets its Unicode from the AFP table when
							// mapped there, otherwise 0xFFFF, which setUnicode turns into -1 and
							// unmapped.
							if (bAfpTableMappingRequired && m_afpToUnicodeTable.isMapped(charId))
							{
								glyphInfo =
									new GlyphInfo(currentCharacter, -1, m_afpToUnicodeTable.getUnicode(charId));
								glyphInfo.setForcedToRaster(m_afpToUnicodeTable.isRasterized(charId));
							}
							else
							{
								glyphInfo = new GlyphInfo(currentCharacter, -1, 0xffff);
							}
							m_glyphInfoVector.add(glyphInfo);
							m_glyphInfoViaXifCharId.put(currentCharacter.getId(), glyphInfo);
						}
					}
				}
			}
		}
	}

	/**
	 * Appends without entering the record in the code-point table or the id map, so it is found
	 * only by position.
	 */
	protected void addGlyphInfo(GlyphInfo glyphInfo)
	{
		if (isGlyphInfoActive())
		{
			if (m_glyphInfoVector == null)
				m_glyphInfoVector = new Vector();
			m_glyphInfoVector.add(glyphInfo);
		}
	}

	/**
	 * Applies a glyph parm to every record under the glyph id: the Unicode value only for
	 * glyph-name encoding, the raster flag always. The AFP table is updated unless it is the
	 * shared empty table. Needs the id map built by a glyph info build.
	 */
	protected void updateGlyphInfo(AfpGlyphParm parm)
	{
		if (isGlyphInfoActive())
		{
			m_lastGlyphFilter = null; // clear
			boolean bAfpTableMappingRequired = getEncodingMethod() == EncodingMethodEnum.GLYPH_NAME;

			GlyphInfo currentGlyphInfo;
			int count = m_glyphInfoViaXifCharId.getSize(parm.getGlyph());
			for (int i = 0; i < count; i++)
			{
				currentGlyphInfo = (GlyphInfo) m_glyphInfoViaXifCharId.get(parm.getGlyph(), i);
				if (bAfpTableMappingRequired)
					currentGlyphInfo.setUnicode(parm.getUnicode());

				currentGlyphInfo.setForcedToRaster(parm.getForceRaster());
			}

			if (m_afpToUnicodeTable != AfpToUnicodeTable.EMPTY_TABLE)
				m_afpToUnicodeTable.updateParm(parm);
		}

	}

	/**
	 * Rebuilds the encoding tables only when the parm names this font's codepage.
	 */
	protected void updateGlyphInfo(CodepageIcuParm parm, MfctSession mfctSession)
	{
		if (isGlyphInfoActive())
		{
			m_lastGlyphFilter = null; // clear
			if (getEncodingKey().equals(parm.getCodepageName()))
				buildEncodingTables(mfctSession);
		}
	}

	/**
	 * Marks the record found through the code-point table as used when the stored value is a valid
	 * position, and counts the code point, keeping the first ten as samples; nothing happens
	 * before the table exists.
	 */
	protected void markCodePointAsUsed(int codePoint)
	{
		if (m_codePointToUnicodeTable != null)
		{
			int i = m_codePointToUnicodeTable.getChar((char) codePoint);

			if (i >= 0 && m_glyphInfoVector.size() > i)
				((GlyphInfo) m_glyphInfoVector.get(i)).setUsed();

			try
			{
				if (m_totalUnmappedUsedCodepoints < m_sampleUnmappedUsedCodepoints.length)
					m_sampleUnmappedUsedCodepoints[m_totalUnmappedUsedCodepoints] = codePoint;
				m_totalUnmappedUsedCodepoints++;
			}
			catch (Exception e)
			{
				m_dcMarkCodePointAsUsed.exception(e);
			}
		}
	}

	/**
	 * Keeps roughly the first 50 characters of text seen, adding each new piece after one space
	 * only while fewer than 49 are held, e.g. "Hello" then "World" give "Hello World".
	 */
	protected void collectStringUsage(String newText)
	{
		if (m_stringUsage.length() == 0)
		{
			m_stringUsage = newText.substring(0, Math.min(50, newText.length()));
		}
		else
		{
			if (m_stringUsage.length() < 49) //add one for blank ' '
			{
				m_stringUsage =
					m_stringUsage
						+ " "
						+ newText.substring(0, Math.min(49 - m_stringUsage.length(), newText.length()));
			}
		}
	}

	/**
	 * A negative table value means no record; the vector must exist whenever the table does.
	 */
	protected GlyphInfo getGlyphInfoByCodePoint(int codePoint)
	{
		GlyphInfo result = null;
		if (m_codePointToUnicodeTable != null)
		{
			int i = m_codePointToUnicodeTable.getChar((char) codePoint);
			if (i >= 0)
				result = (GlyphInfo) m_glyphInfoVector.get(i);
		}
		return result;
	}

	/**
	 * Returns only the first record stored under the id, or null.
	 */
	protected GlyphInfo getGlyphInfoByXifCharId_OLD(String id)
	{
		return (GlyphInfo) (m_glyphInfoViaXifCharId.get(id, 0));
	}

	public int getGlyphInfoCount()
	{
		return m_glyphInfoVector == null ? 0 : m_glyphInfoVector.size();
	}
	
	/**
	 * Filtered count; the index is rebuilt only when this filter differs from the last one.
	 */
	public int getGlyphInfoCount(GlyphFilter filter)
	{
		updateGlyphFilter(filter);
		return m_filteredGlyphInfoIndex.length;
	}

	public GlyphInfo getGlyphInfoAt(int index)
	{
		return (GlyphInfo) (m_glyphInfoVector.get(index));
	}
	
	/**
	 * index counts among filtered records only, e.g. with records 0 to 4 where 1 and 3 pass, index
	 * 1 returns record 3.
	 */
	public GlyphInfo getGlyphInfoAt(int index, GlyphFilter filter)
	{
		updateGlyphFilter(filter);
		return getGlyphInfoAt(m_filteredGlyphInfoIndex[index]);
	}
	
	/**
	 * Two passes, count then fill, size the index exactly. A copy of the filter is kept, so later
	 * changes to the caller's filter object compare unequal and trigger a rebuild.
	 */
	private final void updateGlyphFilter(GlyphFilter filter)
	{
		if(m_lastGlyphFilter == null || !m_lastGlyphFilter.equals(filter))
		{
			int count = 0;
			for(int i = 0; i < m_glyphInfoVector.size(); i++)
			{
				if(getGlyphInfoAt(i).passesFilter(filter))
					count++;
			}
			m_filteredGlyphInfoIndex = new int[count];
			
			int idx = 0;
			for(int i = 0; i < m_glyphInfoVector.size(); i++)
			{
				if(getGlyphInfoAt(i).passesFilter(filter))
				{
					m_filteredGlyphInfoIndex[idx] = i;
					idx++;
				}
			}
			
			m_lastGlyphFilter = (GlyphFilter) filter.clone();
		}
	}
	
	public boolean isGlyphInfoActive()
	{
		return m_isGlyphInfoActive;
	}

	/**
	 * Build in which each character's position in the font is its code point, e.g. the character
	 * at index 65 gets code point 65. Mapped and raster flags come from the current code-point
	 * table when one exists and are false otherwise. Records are not entered into the code-point
	 * table, and a character without an id is stored under the empty string.
	 */
	protected void buildGlyphInfoForCodePoints()
	{
		if (isGlyphInfoActive())
		{
			m_font.initForGlyphInfo();
			int count2 = m_font.getXifCharacterCount();

			m_glyphInfoVector = new Vector(count2);
			m_glyphInfoViaXifCharId = new MultiHashtable(count2);

			int codePoint = 0;
			GlyphInfo glyphInfo;
			XifCharacter currentCharacter = null;
			for (int i = 0; i < count2; i++)
			{
				codePoint = i;
				if (null != m_font)
				{
 					currentCharacter = m_font.getXifCharacterAt(i);
					
					if (currentCharacter == null || currentCharacter.getId() == null)
					{
						glyphInfo = new GlyphInfo(new DummyXifCharacter(), codePoint, translateCodePoint(codePoint));
					}
					else
					{
						glyphInfo = new GlyphInfo(currentCharacter, codePoint, translateCodePoint(codePoint));
					}

					if (m_codePointToUnicodeTable != null)
					{
						glyphInfo.setForcedToRaster(m_codePointToUnicodeTable.isRasterized(codePoint));
						glyphInfo.setMapped(m_codePointToUnicodeTable.isMapped(codePoint));
					}
					else
					{
						glyphInfo.setForcedToRaster(false);
						glyphInfo.setMapped(false);
					}

					m_glyphInfoVector.add(glyphInfo);
					if (currentCharacter != null)
					{
						String key = currentCharacter.getId();
						if (key == null)
							key = "";

						m_glyphInfoViaXifCharId.put(key, glyphInfo);
					}
				}
			}
		}
	}

	/**
	 * Looks up the first record under "0x" followed by the input value, for any encoding method
	 * but NONE. Mapping sets the output value as Unicode and marks it mapped; unmapping restores
	 * the input value and clears mapped, and the code-point table follows when it exists.
	 */
	protected void updateGlyphInfo(HexMapParm parm, boolean isGlyphUnmap)
	{
		if (isGlyphInfoActive() && parm != null)
		{
			m_lastGlyphFilter = null; // clear
			
			boolean bAfpTableMappingRequired = getEncodingMethod() != EncodingMethodEnum.NONE;
			if (bAfpTableMappingRequired)
			{
				GlyphInfo currentGlyphInfo = (GlyphInfo) m_glyphInfoViaXifCharId.get("0x" + parm.getIn(), 0);

				if (currentGlyphInfo != null)
				{
					if (!isGlyphUnmap)
					{
						currentGlyphInfo.setUnicode(parm.getOut());
						currentGlyphInfo.setMapped(true);
						if (m_codePointToUnicodeTable != null)
						{
							m_codePointToUnicodeTable.setChar((char) parm.getIn(), parm.getOut());
							m_codePointToUnicodeTable.setMapped(parm.getIn(), true);
						}
					}
					else
					{
						currentGlyphInfo.setUnicode(parm.getIn());
						currentGlyphInfo.setMapped(false);
						if (m_codePointToUnicodeTable != null)
						{
							m_codePointToUnicodeTable.setChar((char) parm.getIn(), parm.getIn());
                            m_codePointToUnicodeTable.setMapped(parm.getIn(), false);
						}
					}
				}
			}
		}
	}

	/**
	 * isGlyphUnmap true forces the glyph to raster: the table entry becomes -1, the rasterized
	 * flag is set and the input code point is marked for breakText; false clears all three. In
	 * both cases the Unicode value is retranslated from the input value.
	 */
	protected void updateGlyphInfo(RasterParm parm, boolean isGlyphUnmap)
	{
		if (isGlyphInfoActive())
		{
			m_lastGlyphFilter = null; // clear
			
			boolean bAfpTableMappingRequired = getEncodingMethod() != EncodingMethodEnum.NONE;
			if (bAfpTableMappingRequired)
			{
				GlyphInfo currentGlyphInfo = (GlyphInfo) (m_glyphInfoViaXifCharId.get("0x" + parm.getIn(), 0));

				if (currentGlyphInfo != null)
				{
					if (isGlyphUnmap)
					{
						currentGlyphInfo.setForcedToRaster(true);

						if (m_codePointToUnicodeTable != null)
						{
							currentGlyphInfo.setUnicode(translateCodePoint(parm.getIn()));

							m_codePointToUnicodeTable.setChar((char) parm.getIn(), -1);
                            m_codePointToUnicodeTable.setRasterized(parm.getIn(), true);

							markInputCodepointForRasterization(parm.getIn(), true);
						}
					}
					else
					{
						currentGlyphInfo.setForcedToRaster(false);

						if (m_codePointToUnicodeTable != null)
						{
							char translatedChar = translateCodePoint(parm.getIn());

							currentGlyphInfo.setUnicode(translatedChar);

							m_codePointToUnicodeTable.setChar((char) parm.getIn(), translatedChar);
                            m_codePointToUnicodeTable.setRasterized(parm.getIn(), false);

							markInputCodepointForRasterization(parm.getIn(), false);
						}

					}
				}
			}
		}
	}

	/**
	 * For a PDF input font with a PDF mapping parm, or a Meta input font with a Meta mapping parm,
	 * whose font name matches this font's ignoring case, sets the mapping's translation table name
	 * and rebuilds the encoding tables.
	 */
	protected void updateTransTableInfo(ParmHandler parm, MfctSession mfctSession)
	{
		if (isGlyphInfoActive())
		{
			m_lastGlyphFilter = null; // clear
			
			if (m_font instanceof PdfXifFont)
			{
				String fontName = m_font.getTypefaceName ( );

				if (parm instanceof PdfFontMappingParm)
				{
					PdfFontMappingParm fontMapParm = (PdfFontMappingParm) parm;

					if ((fontName.equalsIgnoreCase(fontMapParm.getPdfFont().getFontName()))&& m_mapping instanceof FontMapping)
					{
						((PdfMapping) m_mapping).setTranstabName(fontMapParm.getTranstab());
						buildEncodingTables(mfctSession);
					}
				}

			}
			else if (m_font instanceof MetaXifFont)
			{
				String fontName = ((MetaXifFont) m_font).getSourceName ( );

				if (parm instanceof MetaFontMappingParm)
				{
					MetaFontMappingParm fontMapParm = (MetaFontMappingParm) parm;

					if ((fontName.equalsIgnoreCase(fontMapParm.getMetaFont().getFontName()))
						&& m_mapping instanceof MetaMapping)
					{
						((MetaMapping) m_mapping).setTranstabName(fontMapParm.getTranstab());
						buildEncodingTables(mfctSession);
					}
				}
			}
		}
	}

	/**
	 * Returns the number of codepoints recorded by markCodePointAsUsed
	 */

	public int getTotalUnmappedUsedCodepoints()
	{
		return m_totalUnmappedUsedCodepoints;
	}

	/**
	 * Returns the sample of the first recorded codepoints
	 */

	public int[] getSampleUnmappedUsedCodepoints()
	{
		return m_sampleUnmappedUsedCodepoints;
	}

	// implements java.lang.Cloneable

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// Object.clone makes a shallow copy, so the clone shares the slot arrays, glyph tables and
		// maps with this font.
		return super.clone();
	}

	public CacheType getCacheType()
	{
		// Every font reports the SYS cache type.
		return CacheType.SYS;
	}

	public boolean hasSourceResource()
	{
		return m_sourceResource != null;
	}

	public FontResource getSourceResource()
	{
		return m_sourceResource;
	}

	public void setFontEnvironmentSession(FontEnvironmentSession fontEnvSession)
	{
		m_fontEnvSession = fontEnvSession;
	}

	public FontEnvironmentSession getFontEnvironmentSession()
	{
		return m_fontEnvSession;
	}

	/***************************************************************************************************************************
	 * GlyphInfo holds the info of one glyph: its code point, Unicode
	 * equivalent and whether it is used, mapped or forced to raster.
	 ***************************************************************************************************************************/

	public class GlyphInfo
	{
		/**
		 * Code point in the input font, or -1 for a character no code point reaches; isAvailable
		 * tests for 0 or more.
		 */
		int m_codePoint;

		/**
		 * Unicode value, or -1 when unmapped, always normalised by setUnicode.
		 */
		int m_unicode;

		/**
		 * May be a DummyXifCharacter when the code point has no character in the font.
		 */
		XifCharacter m_glyph;

		boolean m_isUsed = false;

		boolean m_isMapped = false;

		boolean m_isForcedToRaster = false;

		// Constructors

		private GlyphInfo(XifCharacter glyph, int codePoint, int unicode)
		{
			m_codePoint = codePoint;
			m_glyph = glyph;
			// Setting the Unicode value also sets the mapped flag; callers override it afterwards
			// where another source decides.
			setUnicode(unicode);
		}

		// Getters & helpers

		public int getCodePoint()
		{
			return m_codePoint;
		}

		public int getUnicode()
		{
			return m_unicode;
		}

		public XifCharacter getXifCharacter()
		{
			return m_glyph;
		}

		public boolean isUsed()
		{
			return m_isUsed;
		}

		public boolean isMapped()
		{
			return m_isMapped;
		}

		public boolean isForcedToRaster()
		{
			return m_isForcedToRaster;
		}

		public boolean isAvailable()
		{
			return m_codePoint >= 0;
		}

		// Setters

		protected void setUsed(boolean isUsed)
		{
		    m_isUsed = isUsed;
		}

		protected void setUsed()
		{
			m_isUsed = true;
		}

		protected void setMapped()
		{
			m_isMapped = true;
		}

		protected void setMapped(boolean isMapped)
		{
		    m_isMapped = isMapped;
		}

		protected void setForcedToRaster()
		{
			m_isForcedToRaster = true;
		}

		protected void setForcedToRaster(boolean isForcedToRaster)
		{
			m_isForcedToRaster = isForcedToRaster;
		}

		protected void setUnicode(int unicode)
		{
			// Values of 0xFFFF and above, or below -1, become -1, and mapped follows the result,
			// e.g. 0x41 is mapped and 0xFFFF is not; each call overwrites an earlier setMapped.
			if (unicode >= 0xffff || unicode < -1)
				unicode = -1;
			m_unicode = unicode;
			m_isMapped = unicode >= 0;
		}
		
		public boolean passesFilter(GlyphFilter filter)
		{
			// All five filter tests must pass, and the glyph must be non-null for the raster test.
			return filter.showUsed(m_isUsed) && filter.showMapped(m_isMapped)
					&& filter.showAvailable(isAvailable()) && filter.showForcedToRaster(m_isForcedToRaster)
					&& filter.showHasRaster(m_glyph.hasRaster());
		}
	}

	// Inner Classes

	 public static class FontType extends EnumerationValue 
	{
		 FontType	(int value, String name ) 
		{ 
			 // Package-private, so only the class constants create font types.
			 super ( value, name ); 
		} 
	}

	/**
	 * Re-resolves the output table for the current style and looks up the output font parm by the
	 * table's name; a null mapping keeps the old table, which must then exist.
	 */
	public void setFontMapping(FontMapping value, MfctSession mfctSession)
	{
		m_mapping = value;
		if (m_mapping != null)
		{
			m_outputFontTable =m_mapping.resolveDefaults(m_style,mfctSession);
		}

		m_outputFontParm =mfctSession.getMfct().getOutputFontParmByName(m_outputFontTable.getName());
	}

	/**
	 * The point size is truncated to an int, e.g. 10.5 saves as 10. Mapping and color are written
	 * only when setFontMapping found an output font parm; a mapping without color writes an empty
	 * color parm.
	 */
	public void saveIntoParm(ParmHandler pHandler) throws ParmException
	{
		XifFontParm parm = (XifFontParm) pHandler;

		parm.setName(this.getName());
		parm.setSize((int) this.getPointSize());

		if (m_outputFontParm != null)
		{
			parm.setMapping(m_outputFontParm);

			MfctColorParm colorParm = new MfctColorParm();
			MfctColor color = m_mapping.getMfctColor();
			if (color != null)
				color.saveIntoParm(colorParm);

			parm.setColor(colorParm);
		}
	}
	
	@Override
	public String toString()
	{
		// An unnamed font prints through StringUtil.notNull instead of failing.
		return(StringUtil.notNull(getName()));
	}
	
	/**
	 * Bands angles: 45 to 134 give 270, 135 to 224 give 180, 225 to 314 give 90, and anything else
	 * 0, e.g. 100 gives 270.
	 */
	private final int convertToStandardPrintDegrees(int degrees)
	{
		int result = 0;

		if(degrees >= 45 && degrees < 315)
		{
			if(degrees >=  45 && degrees < 135)
			{
				result = 270;
			}
			else if(degrees >=  135 && degrees < 225)
			{
				result = 180;
			}
			else
			{
				result = 90;
			}
		}
		
		return result;
	}

	/**
	 * Exact right angles map to themselves and other angles use the same bands as
	 * convertToStandardPrintDegrees, so 90 stays 90 while 91 gives 270, and 10 or 320 give 0.
	 */
	public static XifTextPrintDirection convertToStandardPrintDirection(int degrees)
	{
		XifTextPrintDirection result = XifTextPrintDirection.getInstanceForDegrees(0);
		
		if(degrees == 0 || degrees == 90 || degrees == 180 || degrees == 270)
		{
			result = XifTextPrintDirection.getInstanceForDegrees(degrees);
		}
		else
		{
			if(degrees >= 45 && degrees < 315)
			{
				if(degrees >=  45 && degrees < 135)
				{
					result = XifTextPrintDirection.getInstanceForDegrees(270);
				}
				else if(degrees >=  135 && degrees < 225)
				{
					result = XifTextPrintDirection.getInstanceForDegrees(180);
				}
				else
				{
					result = XifTextPrintDirection.getInstanceForDegrees(90);
				}
			}
		}
		
		return result;
	}

	/***************************************************************************************************************
	 * Replaces the table of XifCharacters keyed by Unicode; a null table is
	 * ignored.
	 *****************************************************************************************************************/

	protected void setUnicode2XifChars(UnicodeCharacterTable utable)
	{
	    if(utable != null)
	        this.m_charsByUnicode = utable;
	}
	
	public void setEncodingProfile(EncodingProfile encoding)
	{
		m_encoding = encoding;
	}

	public EncodingProfile getEncodingProfile()
	{
		return m_encoding;
	}

	public static class EncodingProfile
	{
		/**
		 * NONE until set; subclasses report the font's encoding method through getEncodingMethod.
		 */
		private EncodingMethodEnum m_encodingMethod = EncodingMethodEnum.NONE;

		private int m_icuTableId;

		public void setEncodingMethod(EncodingMethodEnum value)
		{
			m_encodingMethod = value;
		}

		public void setIcuTableId(int value)
		{
			m_icuTableId = value;
		}

		public EncodingMethodEnum getEncodingMethod()
		{
			return m_encodingMethod;
		}

		public int getIcuTableId()
		{
			return m_icuTableId;
		}
	}

	/**
	 * Saves some application data in a hashtable keyed on objects
	 */

	public void putExtendedObject(Object key, Object value)
	{
		// Uses the font's own lock, the same one the synchronized getBufferedAwtFont holds;
		// getExtendedObject returns null before the first put.
		synchronized (MfctXifFont.this)
		{
			if (m_extendedObjects == null)
				m_extendedObjects = new HashMap();
			m_extendedObjects.put(key, value);
		}
	}

	public Object getExtendedObject(Object key)
	{
		synchronized (MfctXifFont.this)
		{
			return (m_extendedObjects == null ? null : m_extendedObjects.get(key));
		}
	}
	
	public void setUseInputFont (boolean bInput )
	{
		 m_useInputFont =bInput;
	}
	
	public boolean useInputFont()
	{
		return m_useInputFont;	
	}

	public void setIsUsed(boolean isUsed)
	{
		m_isUsed = isUsed;
	}
	
	public boolean isUsed()
	{
		return m_isUsed;
	}

	/**
	 * Returns AWT style as internal string from the given style name
	 * */
	private final String getAwtStyleAsString(String style)
	{
		// Accepts full names or letter codes in any case, e.g. "bi" gives "Bold Italic"; an
		// unknown or empty style gives "".
		String awtStyle = "";

		if (style.equalsIgnoreCase("BOLD") || style.equalsIgnoreCase("B"))
		{
			awtStyle = "Bold";
		}
		else if (style.equalsIgnoreCase("Italic") || style.equalsIgnoreCase("I"))
		{
			awtStyle = "Italic";
		}
		else if (style.equalsIgnoreCase("Bold Italic") || style.equalsIgnoreCase("BI"))
		{
			awtStyle = "Bold Italic";
		}
		return awtStyle;
	}

	/**
	 * Returns AWT style as internal string from XifFont
	 * */
	private final String getAwtStyleAsString(XifFont xifFont)
	{
		// A bold flag or BOLD in the name gives Bold; an italic flag or ITALIC or OBLIQUE in the
		// name appends Italic without a space, e.g. "BoldItalic", which correctFontNameStyle
		// respells.
		String awtStyle = "";
		String xifFontName = xifFont.getName();

		if (xifFont.isBold() || xifFontName.toUpperCase().indexOf("BOLD") != -1)
		{
			awtStyle = "Bold";
		}

		if (xifFont.isItalic() || xifFontName.toUpperCase().indexOf("ITALIC") != -1 || xifFontName.toUpperCase().indexOf("OBLIQUE") != -1)
		{
			awtStyle = awtStyle + "Italic";
		}

		return awtStyle;
	}
	
	
	/**
	 * Loads Awt Font Resource using AwtFontResourceLoader loader
	 * */
	private final ResourceRecord loadingFont(	String fontName,int fontStyle,
												String awtStyle,AwtFontResourceLoader loader,
												AwtFontRequest request,MfctSession mfctSession)
	{
		// Builds the cache key from the name, plus "&" and the style when there is one, and
		// appends the loader's current mode, so each mode keeps its own record. Returns null for a
		// null or empty name.
		DebugContext dc =m_dcBuildBufferedAwtFont;
		
		dc.entry();
		
		String cacheKey =null;
		
		ResourceRecord fontRecord =null;
		
		if (fontName != null && fontName.length() != 0)
		{
			request.setName(fontName);
			request.setStyle(fontStyle);

			if ( StringUtil.isEmptyOrNull(awtStyle))
			{
				cacheKey = loader.cacheKey ( fontName );
			}
			else
			{
				cacheKey = loader.cacheKey ( fontName + "&" + awtStyle );
			}
			
			String loaderKey =cacheKey+":Load From " + loader.getMode (  );
			
			if (dc.isEnabled(9))
			{
				if (dc.isEnabled(9))
				{
					dc.log(
						1,
						"loading AWT font :key:" + loaderKey +  fontName + "style:" + awtStyle);
				}
			}
			
			fontRecord = mfctSession.getJob ( ).loadResourceRecord ( loaderKey, loader, request );
		}
		
		dc.exit();
		
		return fontRecord;
	}

	/**
	 * Handles font names which carry a bold or italic style: moves the style
	 * from the name into the internal AWT style.
	 * @param fontName the font name
	 * @param awtStyle the current internal AWT style
	 * @return the corrected font name at index 0 and style at index 1
	 */
	private final String[] correctFontNameStyle(String fontName, String awtStyle)
	{
		// Moves style words out of the name into the style, e.g. "Times-Italic" with style Bold
		// gives "Times" and Bold Italic, and "Arial Bold Italic" gives "Arial" and Bold Italic.
		String[] correctedInfo = new String[2]; // String0 is fontname ,String 1 is style
		String fontNameLower = fontName.toLowerCase();
		correctedInfo[0] = fontName;
		correctedInfo[1] = awtStyle;

		// getAwtStyleAsInt only knows "Bold Italic", so the spaceless form from the XifFont
		// overload is respelled here.
		if (correctedInfo[1].equalsIgnoreCase("BoldItalic"))
			correctedInfo[1] = "Bold Italic";

		if(fontNameLower.contains("bold") && !fontNameLower.contains("italic"))
		{
			if (awtStyle.isEmpty())
			{
				correctedInfo[1]="Bold";
			}
			else if (awtStyle.equals("Italic"))
			{
				correctedInfo[1] = "Bold Italic";
			}

			int boldIndex= fontNameLower.indexOf("bold");
			//If add bold to the internal font style ,Remove " bold string from its font name 
			correctedInfo[0] = fontName.substring(0,boldIndex-1);

			if(fontName.length()>boldIndex+4)
			{	
			   correctedInfo[0] +=fontName.substring(boldIndex+4,fontName.length());
			}
		}
		if ((fontNameLower.contains("italic") && !fontNameLower.contains("bold")) )
		{
			if(awtStyle.isEmpty())
			{
				correctedInfo[1]="Italic";
			}
			else if (awtStyle.equals("Bold"))
			{
				correctedInfo[1]="Bold Italic";
			}

			int italicIndex= fontNameLower.indexOf("italic");
			correctedInfo[0] = fontName.substring(0,italicIndex-1);

			if(fontName.length()>italicIndex+6)
				correctedInfo[0] +=fontName.substring(italicIndex+6,fontName.length());
		}
		if(fontNameLower.contains("italic") && fontNameLower.contains("bold"))
		{
			correctedInfo[1] = "Bold Italic";

			int boldIndex= fontNameLower.indexOf("bold");
			correctedInfo[0] = fontName.substring(0,boldIndex-1);

			if(fontName.length()>boldIndex+4)
				correctedInfo[0] +=fontName.substring(boldIndex+4,fontName.length());

			int italicIndex= correctedInfo[0].toLowerCase().indexOf("italic");

			String fontNamestring=correctedInfo[0];

			correctedInfo[0] =fontNamestring.substring(0,italicIndex-1);

			if(fontNamestring.length()>italicIndex+6)
			{
				correctedInfo[0] +=fontNamestring.substring(italicIndex+6,fontNamestring.length());
			}
		}
		return correctedInfo;
	}

	/**
	 * Maps a font name to a well-known AWT font name (Times New Roman, Arial
	 * or Courier New) where the name suggests one.
	 * @param fontName the font name
	 */
	private final String correctFontNameForAwtFont(String fontName)
	{
		// Later checks override earlier ones, so a Helvetica name always ends as Arial. e.g.
		// "Times-Roman" becomes Times New Roman, and "Arial Narrow (metrics)" first loses "
		// (metrics)", then becomes Arial; names matching none keep their trimmed, suffix-free
		// form.
		String correctedFontName =fontName.trim();
		
		int C_Index =correctedFontName.indexOf ("(metrics)");
		
		if (C_Index>0)
		{
			correctedFontName =correctedFontName.substring ( 0, C_Index-1 );
		}
		
		String fontNameLower = fontName.toLowerCase();
		
		if(fontNameLower.indexOf("times")!= -1)
		{
			correctedFontName ="Times New Roman";
		}
		if(	(!m_font.isFixed() && fontNameLower.indexOf("aria") != -1)
				|| correctedFontName.toLowerCase ( ).indexOf("aria") != -1)
		{
			correctedFontName ="Arial";
		}
		if((m_font.isFixed() && fontNameLower.indexOf("courier") != -1)
				|| correctedFontName.toLowerCase ( ).indexOf("courier") != -1)
		{
			correctedFontName ="Courier New";
		}
		if(fontNameLower.contains("helvetica"))
		{
			correctedFontName="Arial";
		}
		return correctedFontName;
	}


	
	private final ResourceRecord loadAwtFontBySameFontName (	String fontName, int fontStyle,
																String awtStyle,
																AwtFontResourceLoader loader,
																AwtFontRequest request,
																MfctSession mfctSession)
	{
		ResourceRecord fontRecord = null;
		
		// The environment is tried first, then plain AWT; after a failed environment load the
		// loader is left in plain mode for the caller's next step.
		loader.setMode(AwtFontResourceLoader.MODE_ENVIRONMENT);
		
	    fontRecord =loadingFont ( fontName, fontStyle, awtStyle, loader, request,mfctSession);
	    
		// If similar name not found in environment then load from plain awt font 
		if(!loadSuccessful(fontRecord))
		{
			loader.setMode(AwtFontResourceLoader.MODE_PLAIN);

			fontRecord =loadingFont ( fontName, fontStyle, awtStyle, loader, request,mfctSession );
		}
		
		return fontRecord;
	}
	
	/**
	 * Success needs a record, no load errors of either kind and a non-null resource.
	 */
	private final boolean loadSuccessful(ResourceRecord loadResourceRecord)
	{
		boolean isLoadSuccessful =true;
		
		if(loadResourceRecord ==null || loadResourceRecord.hadErrorLoading ( )
				|| loadResourceRecord.hadErrorsInLoading ( ))
		{
			isLoadSuccessful =false;
		}
		else if(loadResourceRecord.getResource() == null )
		{
			isLoadSuccessful =false;
		}
		
		return isLoadSuccessful;
	}

	/**
	 * Returns AWT Style as Integer from the style name
	 * Style of type PLAIN, BOLD, ITALIC and BOLDITALIC
	 * */
	private final int getAwtStyleAsInt(String style)
	{
		// Accepts the same names as getAwtStyleAsString, e.g. "Bold Italic" gives BOLD | ITALIC,
		// while the spaceless "BoldItalic" gives PLAIN.
		int returnStyle = Font.PLAIN;
		
		if (style.equalsIgnoreCase("BOLD") || style.equalsIgnoreCase("B"))
		{
			returnStyle = Font.BOLD;
		}
		else if (style.equalsIgnoreCase("Italic") || style.equalsIgnoreCase("I"))
		{
			returnStyle = Font.ITALIC;
		}
		else if (style.equalsIgnoreCase("Bold Italic") || style.equalsIgnoreCase("BI"))
		{
			returnStyle = Font.BOLD | Font.ITALIC;
		}

		return returnStyle;
	}
	
	/**
	 * Returns AWT Style as Integer from the XifFont
	 * Style of type PLAIN, BOLD, ITALIC and BOLDITALIC
	 * */
	private final int getAwtStyleAsInt(XifFont xifFont)
	{
		// Same tests as the XifFont overload of getAwtStyleAsString but returns AWT flags, e.g. a
		// font named "X-Oblique" gives ITALIC.
		int fontStyle = 0;

		String xifName = xifFont.getName();

		if (xifFont.isBold() || xifName.toUpperCase().indexOf("BOLD") != -1)
			fontStyle = fontStyle | Font.BOLD;

		if (xifFont.isItalic() || xifName.toUpperCase().indexOf("ITALIC") != -1 || xifName.toUpperCase().indexOf("OBLIQUE") != -1)
			fontStyle = fontStyle | Font.ITALIC;

		return fontStyle;
	}
}
