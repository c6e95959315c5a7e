package com.selverix.d2e.transform.component.pdf.common.font;

import com.selverix.d2e.fonts.glyphs.Glyph;
import com.selverix.d2e.fonts.parm.FontDescriptorParm;
import com.selverix.d2e.fonts.resource.FontResource;
import com.selverix.d2e.fonts.ttf.TtfFontResource;
import com.selverix.d2e.fonts.type1.Type1Builder;
import com.selverix.d2e.fonts.type1.Type1Font;
import com.selverix.d2e.fonts.type1.Type1FontResource;
import com.selverix.d2e.fonts.type1c.Type1CFontParser;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.common.xif.font.ICharacterList;
import com.selverix.d2e.transform.common.xif.font.ScalableFontProperties;
import com.selverix.d2e.transform.common.xif.font.XifCharacter;
import com.selverix.d2e.transform.common.xif.font.XifFont;
import com.selverix.d2e.transform.common.xif.metadata.XifMetaDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNumber;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.common.PdfTransferResource;
import com.selverix.d2e.transform.component.pdf.common.PdfXifCharacter;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.encoding.EncodingTable;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterCanvas;
import com.selverix.d2e.util.raster.RasterConverter;
import com.selverix.framework.util.IntFactory;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;

import javax.imageio.ImageIO;

/**
 * <code>PdfXifFontCore</code> is a subclass of the <code>XifFont</code> 
 * that provides metrics and rasterization services based on font 
 * information found in the PDF.
 **/

public class PdfXifFontCore extends XifFont
{
	private static DebugContext m_dc =
		Debug.getDC("com.selverix.d2e.transform.component.pdf.common.font.PdfXifFontCore");

	private static DebugContext m_dcSetCharacterRaster =
		Debug.getDC(
			"com.selverix.d2e.transform.component.pdf.common.font.PdfXifFontCore.setCharacterRaster");
	private static DebugContext m_dcGetRasterForGlyph =
		Debug.getDC(
			"com.selverix.d2e.transform.component.pdf.common.font.PdfXifFontCore.getRasterForGlyph");
	private static DebugContext m_dcBuildCharacterArray =
		Debug.getDC(
			"com.selverix.d2e.transform.component.pdf.common.font.PdfXifFontCore.buildCharacterArray");
	
	//Character Set Subtype
	
	public static final int FONTTYPE_ANY      = 0;
	public static final int FONTTYPE_BASE14   = 1;
	public static final int FONTTYPE_TYPE1    = 2;
	public static final int FONTTYPE_TYPE3    = 3;
	public static final int FONTTYPE_TRUETYPE = 4;
	
	protected int     m_fontType = FONTTYPE_ANY;
	public static final String RASTER_DPI_X = new String("RASTER_DPI_X");
	public static final String RASTER_DPI_Y = new String("RASTER_DPI_Y");
	private boolean   m_isType3GlyphIsImage = false;
	
	//Character Set Identifiers

	protected String  m_shortName;
	protected String  m_fontKey;
	protected String  m_familyName;
	protected String  m_rootFamilyName;

	//Font Properties
	protected PdfFontProperties m_props = new PdfFontProperties();

	//Glyph width data
	protected int[]               m_widths;
	protected PdfXifCharacter[]   m_pdfXifchars;
	protected Raster2[]           m_rasters;
	protected HashMap[]           m_charinfo;

	private HashMap         m_fontRefs;
	protected int                 m_dpi     = PdfXifCharacter.defaultDpi;
	protected boolean             m_isValid = true;
	
	protected boolean             m_isTransferable = false;

	protected boolean             m_canRaster      = true;
	protected PdfStream[]         m_charstreams;
	protected PdfArray            m_originalWidths;
	protected int                 m_originalFirstChar;
	protected boolean             m_verticalMode = false;
	protected PdfDictionary       m_verticalModeMetrics;
	protected PdfArray            m_CidWidthTable;

	//Mapping Data
	protected EncodingScheme    m_encoding;
	protected CMapTable         m_cmapTable   = null;
	protected EncodingTable     m_customTable = null;
	
	//Internal Order Space Chars

	protected int[]               m_spaceChars  = new int[8];
	protected int                 m_spaceCharCount = 0;
	private enum SpaceCheckState { UNKNOWN, BLANK, NON_BLANK, NULL };
	
	// Space Char Cache only if space char might be rasterized
	private SpaceCheckState[]            m_spaceCharsCheck = null;

	//Embedded Files
	protected PdfTransferResource m_transfer = null;
	protected FontResource        m_fontResource = null;
	
	Hashtable m_dbcsXifChars = new Hashtable();
	
	PdfXifFontCore[] m_variants;
	PdfXifFontCore m_sbVersion; //the -Asc variant
	
	/**
	 * Constructor for a font object.
	 */
	public PdfXifFontCore(String shortName)
	{
		DebugContext dc = m_dc;
		dc.entry();
		m_shortName   = shortName;
		m_pdfXifchars = new PdfXifCharacter[256];
		m_fontRefs     = new HashMap();
		dc.exit();
	}
	
	protected PdfXifFontCore() {}
	
	/**
	 * Return object containing Pdf specific font properties.
	 * @return    Object containing Pdf specific font properties.
	 */
	public PdfFontProperties getPdfXifFontProperties()
	{
		return m_props;
	}

	/**
	 * Set whether this font is valid.
	 * @param isValid set to true when valid glyph set is exhasted
	 */
	public void setIsValid(boolean isValid)
	{
		m_isValid = isValid;
	}

	/**
	 * Return state of font validity
	 * @return	true if font provides valid glyph set
	 */
	public boolean isValid()
	{
		return m_isValid;
	}

	/**
	 * Set the vertical scale factor
	 * @param verticalScale the new vertical scale factor
	 */
	public void setVerticalScaleFactor(float verticalScale)
	{
		m_props.verticalScale = verticalScale;
	}

	/**
	 * Set the raster horizontal scale factor
	 * @param horizScale the new horiz scale factor
	 */
	public void setRasterHorizScaleFactor(float horizScale)
	{
		m_props.rasterHorizScale = horizScale;
	}

	/**
	 * Set the raster vertical scale factor
	 * @param vertScale the new vertical scale factor
	 */
	public void setRasterVertScaleFactor(float vertScale)
	{
		m_props.rasterVertScale = vertScale;
	}

	/**
	 * Set the character flip orientation
	 * @param flip code for the axis to flip on
	 */
	public void setRasterFlip(int flip)
	{
		m_props.rasterFlip = flip;
	}

	/**
	 * Return the flip code 
	 */
	public int getRasterFilp()
	{
		return m_props.rasterFlip;
	}

	/**
	 * Set the vertical mode for the font
	 * @param vertMode the new vertiacl mode state
	 */
	public void setVerticalMode(boolean vertMode)
	{
		m_verticalMode = vertMode;
	}

	/**
	 * Return the state of vertical mode
	 * @return the current vertical mode state
	 */
	public boolean getVerticalMode()
	{
		return m_verticalMode;
	}

	public float getVerticalScaleFactor()
	{
		return m_props.verticalScale;
	}
	public float getScaling() {
		return m_horizontalScaleFactor;
	}

	/**
	 * Return the raster horizontal scale factor
	 * @return the current horiz scale factor
	 */
	public float getRasterHorizScaleFactor()
	{
		return m_props.rasterHorizScale;
	}

	/**
	 * Return the raster vertical scale factor
	 * @return the current vertical scale factor
	 */
	public float getRasterVertScaleFactor()
	{
		return m_props.rasterVertScale;
	}

	/**
	 * Establish font classification from the font properties
	 * and the font resource.
	 */
	private final void setFontType()
	{
		if(m_fontType != FONTTYPE_ANY) return; //dont redetermine font type.
		if(m_props.base14)
			m_fontType = FONTTYPE_BASE14;
		else if(m_props.type3)
			m_fontType = FONTTYPE_TYPE3;
		else if(m_fontResource != null)
		{
			if(m_fontResource instanceof TtfFontResource)
				m_fontType = FONTTYPE_TRUETYPE;
			else if(m_fontResource instanceof Type1FontResource)
				m_fontType = FONTTYPE_TYPE1;
			else if(m_fontResource instanceof Type1CFontParser)
				m_fontType = FONTTYPE_TYPE1;
		}
	}

	/**
	 * Return the classification code for the font type.
	 * @return the integer code for the font type.
	 */
	public int getFontType()
	{
		return m_fontType;
	}
	
	/**
	 * Set the font key to use to reference this font.
	 * @param fontKey font key to use as reference.
	 */
	public void setFontKey(String fontKey)
	{
		m_fontKey = fontKey;
	}

	/**
	 * Return the font key used as reference to this font.
	 * @return the current font key
	 */
	public String getFontKey()
	{
		return m_fontKey;
	}

	/**
	 * Return short name of this font.
	 * @return font's short identifier.
	 */
	public String getShortName()
	{
		return m_shortName;
	}

	/**
	 * Draws this character into the specified image buffer  
	 * using the provided text bounding box as bounds for the character.
	 */
	public void drawToRaster(
		RasterCanvas canvas,              //Image object canvas
		int          foreColor,           //Color of text
		ICharacterList    charArr,             //Array of character codes
		int          textX,               //Horiz offset for any text preceding this on line
		int          textY,               //Vert position of text line in pixels
		XifTextPrintDirection      direction,           //Print direction for text rendering
		int          spacing,             //Inter-character spacing in pixels
		int          alignment,           //Text alignment
		int[]        nextCharX,           //Location of next character.
		int          align2,              //text alignment Align2
		MfctColor   foregroundColor      //Color of text
		)
	{
	
	}
	public void drawToRaster(
		     BufferedImage dstImage,              //Image object canvas
		     int          foreColor,           //Color of text
		     ICharacterList    charArr,             //Array of character codes
		     int          textX,               //Horiz offset for any text preceding this on line
		     int          textY,               //Vert position of text line in pixels
		     XifTextPrintDirection      direction,           //Print direction for text rendering
		     int          spacing,             //Inter-character spacing in pixels
		     int          alignment,           //Text alignment
		     int[]        nextCharX,           //Location of next character.
		     int          align2,              //text alignment Align2
		     Color   foregroundColor)     //Color of text
	{
	}
	
	/** 
	 * Return a character from the XifFont at a given code point location.  
	 * @return An XifCharacter object for this code point location.
	 * @see com.selverix.d2e.transform.common.xif.font.XifFont#getCharacterByCodePoint(int)
	 */
	public XifCharacter getCharacterByCodePoint(int cp)
	{
		// Double-byte characters are made on demand and cached by code point; their width comes
		// from m_widths when the index is in range, otherwise the default width.
		if(isDoubleByte()) {
			Integer cc = IntFactory.valueOf(cp);
			if(m_dbcsXifChars.containsKey(cc)) return (PdfXifCharacter)m_dbcsXifChars.get(cc);
			
			int width = 0;
			if(m_widths != null && cp < m_widths.length)
				width = m_widths[cp];
			else
				width = m_xfm.DefaultCharWidth;
			
			PdfXifCharacter xifChar = 
				new PdfXifCharacter(String.valueOf(cp), width, 
					(char)translateCodePoint(cp), false);
			xifChar.setCharCode((char)cp);
			xifChar.setPixelScale(getPointSize());
			xifChar.setScale(getHorizontalScaleFactor());
			
			m_dbcsXifChars.put(cc,xifChar);
			return xifChar;
		}
		
		// Single-byte lookups use only the low byte, so 0x141 reads slot 0x41.
		return m_pdfXifchars[cp&0xff];
	}
	
	/** 
	 * Return a character from the XifFont at a given code point location.  
	 * @return An XifCharacter object for this code point location.
	 * @see com.selverix.d2e.transform.common.xif.font.XifFont#getCharacterByCodePoint(int, int)
	 */
	public XifCharacter getCharacterByCodePoint(int cp1, int cp2)
	{
		// Masks both bytes to 0..255 and combines them, high byte first.
		return getCharacterByCodePoint(((cp1&0xff)<<8) + (cp2&0xff));
	}

	/**
	 * Return the dpi of this font.
	 *
	 * @see com.selverix.d2e.transform.common.xif.font.XifFont#getDpi()
	 */
	public int getDpi()
	{
		return m_dpi;
	}
	
	/**
	 * @see com.selverix.d2e.transform.common.xif.font.XifFont#getMaxGlyphCols()
	 */
	public int getMaxGlyphCols()
	{
		return m_xfm.Bbox[2]-m_xfm.Bbox[0];
	}
	/**
	 * @see com.selverix.d2e.transform.common.xif.font.XifFont#getMaxGlyphRows()
	 */
	public int getMaxGlyphRows()
	{
		return m_xfm.Bbox[3]-m_xfm.Bbox[1];
	}
	
	public int getOrientation() {
		return 0;
	}
	
	/**
	 * @see com.selverix.d2e.transform.common.xif.font.XifFont#getPointSize()
	 */
	public float getPointSize()
	{
		return 1;
	}
	
	/**
	 * @see com.selverix.d2e.transform.common.xif.font.XifFont#getSpacingHeight()
	 */
	public int getSpacingHeight()
	{
		return 0;
	}
	
	/**
	 * @see com.selverix.d2e.transform.common.xif.font.XifFont#getTypefaceName()
	 */
	public String getTypefaceName()
	{
		return getFamilyName();
	}

	/** 
	 * Return a character from the XifFont for a given index location.
	 * Note : this assumes that there are n number of XifCharacters placed in an array
	 * such that each code point has an address in the array.  Typically that there are
	 * 256 XifCharacters per array with code points being treated as a byte.
	 * @param idx an integer representing the index position of the code point.
	 * @see com.selverix.d2e.transform.common.xif.font.XifFont#getXifCharacterAt(int)
	 */
	public XifCharacter getXifCharacterAt(int idx)
	{
		return m_pdfXifchars[idx&0xff];
	}

	/**
	 * Return an integer that represents the number of XifCharacter objects 
	 * associated with this XifFont.
	 * @return an integer representing the number of XifCharacter objects in the XifFont.
	 * @see com.selverix.d2e.transform.common.xif.font.XifFont#getXifCharacterCount()
	 */
	public int getXifCharacterCount()
	{
		return m_pdfXifchars.length;
	}

	public void initForGlyphInfo()
	{
		
	}

	/**
	 * Set metrics and descriptor info based on management properties.
	 * Called at creation of the font and on initialization of the 
	 * management properties.
	 *
	 */
	public void initMetricsAndDescriptor()
	{
		try
		{
			// style flags and the font descriptor flags decide "isBold" and "isItalic".
			m_fdp.setIsBold(
				((m_props.styleFlags & 1)
					| (m_props.flags & 0x40000))
					!= 0);
			m_fdp.setIsItalic(
				((m_props.styleFlags & 2)
					| (m_props.flags & 0x40))
					!= 0);
			m_fdp.setIsFixedPitch(
				(m_props.flags & 1) != 0);
		}
		catch (com.selverix.d2e.parm.ParmException e)
		{
		}
	}

	/**
	 * Is the character at codePoint a space char?  
	 * @return true if it is a space char, false if it is not.
	 * @see com.selverix.d2e.transform.common.xif.font.XifFont#isSpaceCodePoint(int)
	 */
	public boolean isSpaceCodePoint(int codePoint) {
		return isSpaceCodePoint(codePoint, false);
	}

	/**
	 * Is the character at codePoint a character for purposes of selection?
	 * @param strict - If true and the glyph can not be checked, return false
	 * @return true if it is a space char, false if it is not.
	 * @see com.selverix.d2e.transform.common.xif.font.XifFont#isSpaceCodePoint(int)
	 */
	public boolean isSpaceCodePoint(int codePoint, boolean strict)
	{
		int i;
		for (i = 0; i < m_spaceCharCount; i++)
			if (m_spaceChars[i] == codePoint)
				break;

		//if this is not even a space char return false
		if (i >= m_spaceCharCount)
			return false;

		//create cache, so we don't check repeatedly.
		if(m_spaceCharsCheck == null) 
		{
			// The cache is sized to m_spaceChars, which can grow after this, so it is widened
			// below, keeping entries already known.
			m_spaceCharsCheck = new SpaceCheckState[m_spaceChars.length];
			for(int j = 0; j < m_spaceCharsCheck.length; j++)
				m_spaceCharsCheck[j] = SpaceCheckState.UNKNOWN;
		}
		else if(m_spaceCharsCheck.length < m_spaceChars.length)
		{
			SpaceCheckState[] tmp = new SpaceCheckState[m_spaceChars.length];
			for(int j = 0; j < tmp.length; j++)
				tmp[j] = (j < m_spaceCharsCheck.length) ? m_spaceCharsCheck[j] : SpaceCheckState.UNKNOWN;
			m_spaceCharsCheck = tmp;
		}

		// UNKNOWN falls through to the raster check.
		switch (m_spaceCharsCheck[i]) {
			case BLANK:
			return true;
			case NON_BLANK:
			return false;
			case NULL:
			return !strict;
		}
		
		// A space code point must be backed by a glyph that really renders blank. The result goes
		// into m_spaceCharsCheck at the index where the code point sits in m_spaceChars, so each
		// glyph is rasterized only once.
		PdfXifCharacter xc = (PdfXifCharacter)getCharacterByCodePoint(codePoint);
		if(xc == null)
			return false;
			
		getRasterForGlyph(xc);

		//test for blank character
		Raster2 r = xc.getRaster();
		// Characters rendered through getRasterForGlyph carry an image rather than a raster, so
		// the image is converted and cached for the pixel test.
		if(r == null) {
			BufferedImage img = xc.getImage();
			if(img != null) r = RasterConverter.toRaster(img);
			xc.setCachedRaster(r);
		}
		if (r != null) {
			int[] pixels = r.getPixels(Raster2.DEFAULT_FORMAT);
			boolean blank = true;
			if (pixels != null) {
				for (int j = 0; j < pixels.length; j++) {
					if (pixels[j] != 0) {
						blank = false;
						break;
					}
				}
			}
			m_spaceCharsCheck[i] = (blank)?SpaceCheckState.BLANK:SpaceCheckState.NON_BLANK;
			return (blank);
		}
		
		//no raster available: not blank in strict mode, blank otherwise.
		m_spaceCharsCheck[i] = SpaceCheckState.NULL;
		return (strict)?false:true;
	}
	
	/** Does the array have any known space CodePoints */
	public boolean hasSpaceCodePoint() {
		return m_spaceCharCount > 0;
	}

	/**
	 * Is the character at codePoint1, codePoint2 a space char?.
	 * @return true if it is a space char, false if it is not.
	 * @see com.selverix.d2e.transform.common.xif.font.XifFont#isSpaceCodePoint(int, int)
	 */
	public boolean isSpaceCodePoint(int codePoint1, int codePoint2)
	{
		// Joins two bytes into one code point, for example 0x81 and 0x40 give 0x8140. Unlike
		// getCharacterByCodePoint(int,int), the bytes are not masked, so each must already be in
		// 0..255.
		return isSpaceCodePoint((codePoint1 << 8) + codePoint2);
	}
	
	/**
	 * Update the specified character width array for the font.
	 * @param widths the new widths array
	 */
	public void setWidthArray(int[] widths)
	{
		m_widths = widths;
		if(m_variants != null) {
			// Always four slots: the style variants 0..3. The -Asc variant is not updated by these
			// loops.
			for(int i = 0; i < 4; i++) if(m_variants[i] != null)
				m_variants[i].m_widths = widths;
		}
	}
	
	/**
	 * Get the current widths array.
	 * @return the existing character widths array
	 */
	public int[] getWidthArray()
	{
		return m_widths;
	}

	/**
	 * Set the encoding scheme for this font.
	 * @param encoding the PDF Encoding to use for this font.
	 */
	public void setEncoding(EncodingScheme encoding)
	{
		m_encoding = encoding;
		if (m_encoding == null)
			return;

		int[] spaceChars = m_encoding.getSpaceChars();
		if(spaceChars != null) {
			for (int i = 0; i < spaceChars.length; i++)
				setSpaceChar(spaceChars[i]);
		}
	}

	/**
	 * Return the encoding scheme in use for this font.
	 * @return the current PDF Encoding.
	 */
	public EncodingScheme getEncoding()
	{
		return m_encoding;
	}

	public void setIsBase14(boolean base14)
	{
		m_props.base14 = base14;
		if (m_props.base14)
			m_fontType = FONTTYPE_BASE14;
			
		if(m_variants != null) {
			for(int i = 0; i < 4; i++) if(m_variants[i] != null) {
				m_variants[i].m_props.base14 = base14;
				if(m_variants[i].m_props.base14)
					m_variants[i].m_fontType = FONTTYPE_BASE14;
			}
		}
	}

	public boolean isBase14()
	{
		return m_props.base14;
	}

	/** Is this using symbol encoding */
	public boolean isSymbolic()
	{
		int f1 = (m_props.flags & 4);
		int f2 = (m_props.flags & 32);
		
		return (f1 != 0 && f2 == 0);
	}

	public void setIsType3(boolean type3)
	{
		m_props.type3 = type3;
		if (m_props.type3)
			m_fontType = FONTTYPE_TYPE3;
			
		if(m_variants != null) {
			for(int i = 0; i < 4; i++) if(m_variants[i] != null) {
				m_variants[i].m_props.type3 = type3;
				if(m_variants[i].m_props.type3)
					m_variants[i].m_fontType = FONTTYPE_TYPE3;
			}
		}
	}

	public void setIsTrueType(boolean truetype) {
		m_props.trueType = truetype;
	}

	public boolean isType3()
	{
		return m_props.type3;
	}

	public void setIsCIDFont(boolean cid)
	{
		m_props.cidFont = cid;
		if(m_variants != null) {
			for(int i = 0; i < 4; i++) if(m_variants[i] != null)
				m_variants[i].m_props.cidFont = cid;
		}
	}

	public boolean isCIDFont()
	{
		return m_props.cidFont;
	}

	public void setIsDoubleByte(boolean dBC)
	{
		m_props.doubleByte = dBC;
	}

	public boolean isDoubleByte()
	{
		return m_props.doubleByte;
	}

	public void setIsIdentityEnc()
	{
		m_props.identityEnc = true;
	}

	public boolean isIdentityEnc()
	{
		return m_props.identityEnc;
	}

	public int[] getSpaceChars()
	{
		return m_spaceChars;
	}

	/**
	 * Add a code point to the internal array of space chars
	 * @param codePoint the code point to evaluate as a possible space.

	 */
	public void setSpaceChar(int codePoint)
	{
		//check for redundancy
		for (int i = 0; i < m_spaceCharCount; i++)
			if (m_spaceChars[i] == codePoint)
				return;

		//add to end
		if (m_spaceCharCount >= m_spaceChars.length)
		{
			int[] tmp = new int[m_spaceCharCount<<1];
			System.arraycopy(m_spaceChars, 0, tmp, 0, m_spaceChars.length);
			m_spaceChars = tmp;
		}

		m_spaceChars[m_spaceCharCount++] = codePoint;
	}

	/**
	 * Set the space character width for the font.  If the width value
	 * is non-zero it will replace any existing width.  Otherwise it
	 * will use the default character width.
	 */
	public void setSpaceCharWidth(int spaceCharWidth)
	{
		if (spaceCharWidth != 0)
		{
			m_xfm.SpaceCharWidth = spaceCharWidth;
			// In a CID font, a space width equal to the default width is halved in this font only;
			// the variants get the width unhalved.
			if (m_props.cidFont			
				&& spaceCharWidth == m_xfm.DefaultCharWidth)
				m_xfm.SpaceCharWidth /= 2;
		}
		else if(isDoubleByte())
			m_xfm.SpaceCharWidth = m_xfm.DefaultCharWidth / 2;
		else
			m_xfm.SpaceCharWidth = m_xfm.DefaultCharWidth;
		
		if(m_variants != null) {
			for(int i = 0; i < 4; i++) if(m_variants[i] != null) {
				if(spaceCharWidth != 0)
					m_variants[i].m_xfm.SpaceCharWidth = spaceCharWidth;
				else if(isDoubleByte())
					m_variants[i].m_xfm.SpaceCharWidth = m_xfm.DefaultCharWidth / 2;
				else
					m_variants[i].m_xfm.SpaceCharWidth = m_xfm.DefaultCharWidth;					
			}
		}
	}

	
	/**
	 * Return the default character width
	 */
	public int getDefaultCharWidth()
	{
		return m_xfm.DefaultCharWidth;
	}

	/**
	 * Set default width of a character in this font.
	 */
	public void setDefaultCharWidth(int width)
	{
		m_xfm.DefaultCharWidth = width;
	}

	/**
	 * Form the array of <code>PdfXifCharacters</code> to be used during interactive or production 
	 * display.  Instantiates only the characters codes and metrics in preparation
	 * for rendering on demand.  Filters out references to spaces.
	 */
	public void buildCharacterArray()
	{
		DebugContext dc = m_dcBuildCharacterArray;

		// Without this the array would be the 256 slots made in the constructor; it is only nulled
		// when set that way from outside. New arrays are pushed to the variants, but a widened one
		// is not.
		if (m_pdfXifchars == null)
		{
		
			m_pdfXifchars = new PdfXifCharacter[m_widths.length];
			if(m_variants != null) {
				for(int i = 0; i < 4; i++) if(m_variants[i] != null)
					m_variants[i].m_pdfXifchars = m_pdfXifchars;
			}
		}
		else if (m_pdfXifchars.length < m_widths.length) //Dirty Hack !!! 
		{
			PdfXifCharacter[] tmp = new PdfXifCharacter[m_widths.length];
			System.arraycopy(m_pdfXifchars, 0, tmp, 0, m_pdfXifchars.length);
			m_pdfXifchars = null;
			m_pdfXifchars = tmp;
		}
			
		if (m_encoding == null)
		{
			//built the array without any additional info from the encoding scheme
			for (int i = 0; i < m_widths.length; i++)
			{

				// Zero width means the code is unused; in CID fonts a width equal to the default
				// is also skipped, since lookups fall back to the default anyway.
				if (m_widths[i] != 0 )
				{
					if ( m_props.cidFont && m_widths[i]==m_xfm.DefaultCharWidth) continue;
					m_pdfXifchars[i] =
						new PdfXifCharacter(String.valueOf(i), m_widths[i], i, false);
					
					// getChar returns a char, which is never negative, so with a CMap every built
					// character takes its Unicode value from it.
					if(m_cmapTable != null) {
						char j = (char)m_cmapTable.getChar((char)i);
						if ( j >=0) {
							m_pdfXifchars[i].setCharCode((char)i);
							m_pdfXifchars[i].setCharacter(j);
						}
					}
				}
			}
			return;
		}

		boolean addBbox = false;
		// The font box is only built from per-glyph boxes when m_charinfo exists and the box is
		// all zeros; each glyph box then widens it by floor/ceil.
		if(m_charinfo != null)
		{
			if (   m_xfm.Bbox[3] == 0
			    && m_xfm.Bbox[2] == 0
			    && m_xfm.Bbox[1] == 0
			    && m_xfm.Bbox[0] == 0)
				addBbox = true;
		}

		//built the array from data supplied by the encoding
		String[] charNameArray = m_encoding.getCharNamesArray();
		// A name array shorter than 256 is taken to cover the top of the code range; for example
		// 224 names start at code 32.
		int startOffset = 256 - charNameArray.length;
		
		for (int i = 0; i < charNameArray.length; i++)
		{
			if ( charNameArray[i] != null ) {
				m_pdfXifchars[i+startOffset] =
					new PdfXifCharacter(
						charNameArray[i],
						m_widths[i + startOffset],
						(char)m_encoding.getChar ((char)(i + startOffset)),
						false);
				m_pdfXifchars[i+startOffset].setCharCode
					((char)  (i + startOffset));
			} else {
				continue;
			}

			//set width and bbox if available
			if (m_pdfXifchars[i + startOffset] != null)
			{
				if (m_charinfo != null && m_charinfo[i+startOffset] != null)
				{
					float llx = (float) ((PdfNumber) m_charinfo[i + startOffset].get(XifMetaDictionary.PDF_OBJECT_LLX)).doubleValue();
					float lly = (float) ((PdfNumber) m_charinfo[i + startOffset].get(XifMetaDictionary.PDF_OBJECT_LLY)).doubleValue();
					float urx = (float) ((PdfNumber) m_charinfo[i + startOffset].get(XifMetaDictionary.PDF_OBJECT_URX)).doubleValue();
					float ury = (float) ((PdfNumber) m_charinfo[i + startOffset].get(XifMetaDictionary.PDF_OBJECT_URY)).doubleValue();
					float wx  = (float) ((PdfNumber) m_charinfo[i + startOffset].get(XifMetaDictionary.PDF_OBJECT_WX)).doubleValue();

					if(addBbox)
					{
						int x = Math.min(m_xfm.Bbox[0], (int) Math.floor(llx));
						m_xfm.Bbox[0] = x;
						x = Math.min(m_xfm.Bbox[1], (int) Math.floor(lly));
						m_xfm.Bbox[1] = x;
						x = Math.max(m_xfm.Bbox[2], (int) Math.ceil(urx));
						m_xfm.Bbox[2] = x;
						x = Math.max(m_xfm.Bbox[3], (int) Math.ceil(ury));
						m_xfm.Bbox[3] = x;
						
					}
					
					//set the metrics to compute or the image to scale
					if (m_rasters != null && m_rasters[i+startOffset] != null)
					{
						double rasterDpiX = ((PdfNumber) m_charinfo[i+startOffset].get(RASTER_DPI_X)).doubleValue();
						double rasterDpiY = ((PdfNumber) m_charinfo[i+startOffset].get(RASTER_DPI_Y)).doubleValue();
						
						//adjust metrics in points
						if (rasterDpiX != 72 || rasterDpiY != 72)
						{
							double scaleX = rasterDpiX/ 72;
							double scaleY = rasterDpiY/ 72;
							
							llx = (float)(llx * scaleX);
							lly = (float)(lly * scaleY);
							urx = (float)(urx * scaleX);
							ury = (float)(ury * scaleY);
							wx  = (float)(wx * scaleX);
					
						}
						
						//determine scaling of image if necesary
						double exactDpi = (rasterDpiY / getVerticalScaleFactor());
						double impliedDpi = (rasterDpiX /(getVerticalScaleFactor() * getHorizontalScaleFactor()));
						
						m_pdfXifchars[i+startOffset].setExactDpi(exactDpi);
						if (exactDpi!=impliedDpi)
						{
							m_pdfXifchars[i+startOffset].setScale((float)(exactDpi/impliedDpi));
						}
					}

					m_pdfXifchars[i + startOffset].setMetrics(
						llx,
						lly,
						urx,
						ury,
						wx);

					m_pdfXifchars[i + startOffset].setOffsetX(Math.round(llx));
					m_pdfXifchars[i + startOffset].setOffsetY(Math.round(lly));
					m_pdfXifchars[i+ startOffset].setAscender(Math.round(ury));
					m_pdfXifchars[i + startOffset].setDescender(Math.round(lly));
					
				}

				if (m_rasters != null && m_rasters[i + startOffset] != null)
				{
					m_pdfXifchars[i + startOffset].setCachedRaster(
						m_rasters[i + startOffset]);
					m_pdfXifchars[i + startOffset].setFlag(
						PdfXifCharacter.alternateFlag);
				}
				if (m_charstreams != null && m_charstreams[i + startOffset] != null)
				{
					m_pdfXifchars[i + startOffset].setStream(
						m_charstreams[i + startOffset]);
				}
			}
		}

		//fill in remaining char codes with no special attributes
		for (int i = 0; i < m_pdfXifchars.length; i++)
		{
			if (m_pdfXifchars[i] == null)
			{
				if (m_widths[i] != 0 )
				{
					if ( m_props.cidFont && m_widths[i]==m_xfm.DefaultCharWidth)
						continue;
						
					m_pdfXifchars[i] = new PdfXifCharacter(String.valueOf(i), m_widths[i], (char)i, false);
					//set the raster to pdfcharacter
					if (m_rasters != null && m_rasters[i] != null && m_pdfXifchars[i] != null)
					{
						m_pdfXifchars[i].setCachedRaster(m_rasters[i]);
						m_pdfXifchars[i].setFlag(
							PdfXifCharacter.alternateFlag);
					}
					if (m_charstreams != null && m_charstreams[i] != null)
					{
						m_pdfXifchars[i].setStream(m_charstreams[i]);
					}
					if(m_charinfo != null && m_charinfo[i] != null)
					{

							float llx = (float) ((PdfNumber) m_charinfo[i].get(XifMetaDictionary.PDF_OBJECT_LLX)).doubleValue();
							float lly = (float) ((PdfNumber) m_charinfo[i].get(XifMetaDictionary.PDF_OBJECT_LLY)).doubleValue();
							float urx = (float) ((PdfNumber) m_charinfo[i].get(XifMetaDictionary.PDF_OBJECT_URX)).doubleValue();
							float ury = (float) ((PdfNumber) m_charinfo[i].get(XifMetaDictionary.PDF_OBJECT_URY)).doubleValue();
							float wx  = (float) ((PdfNumber) m_charinfo[i].get(XifMetaDictionary.PDF_OBJECT_WX)).doubleValue();
							m_pdfXifchars[i].setMetrics(
								llx,lly,urx,ury,wx
							);
							// These offsets are truncated, while the encoding path above rounds
							// them.
							m_pdfXifchars[i].setOffsetX((int)(((PdfNumber)m_charinfo[i].get(XifMetaDictionary.PDF_OBJECT_LLX)).doubleValue()));
							m_pdfXifchars[i].setOffsetY((int)(((PdfNumber)m_charinfo[i].get(XifMetaDictionary.PDF_OBJECT_LLY)).doubleValue()));
							
					}
				}
			}
		}
		//default tolerance for embedded type 1 fonts
		if(m_fontResource != null && m_fontResource instanceof Type1FontResource)
		{
			float tolerance = ((Type1FontResource)m_fontResource).getUnitScale();
			for (int i = 0; i < m_pdfXifchars.length; i++)
			{
				if (m_pdfXifchars[i] != null)
				{
					m_pdfXifchars[i].setTolerance(tolerance);
				}
			}
		}
	}

	public void updateWidths(int[] widths)
	{

		// expand array if necesary
		if (widths.length > m_widths.length)
		{
			int[] temp = new int[widths.length];
			System.arraycopy(m_widths, 0, temp, 0, m_widths.length);
			m_widths = temp;
		}

		//update the arrays with supplied widths
		for (int i = 0; i < widths.length; i++)
		{
			if (m_widths[i] == 0)
				m_widths[i] = widths[i];
			else if ( m_props.cidFont && m_widths[i]==m_xfm.DefaultCharWidth)
				m_widths[i] = widths[i];
			else
 				continue;
			if (widths.length > m_pdfXifchars.length)
			{
				PdfXifCharacter[] temp = new PdfXifCharacter[widths.length];
				System.arraycopy(m_pdfXifchars, 0, temp, 0, m_pdfXifchars.length);
				m_pdfXifchars = temp;
			}
			if (m_pdfXifchars[i] != null)
				m_pdfXifchars[i].setAdvanceUnits(widths[i]);
		}
	}

	/*******************************************************************************
	  R E N D E R I N G   I N T E R F A C E S
	 *******************************************************************************/

	/** 
	 * Return a PdfXifFont for use in rendering operations.
	 *
	 * @param fontSize point size of font in units
	 * @param hzscale horizontal scaling to be applied to font
	 * @param style indicates the style to be applied to the font 
	 * @param variant indicates the variant to be applied to the font 
	 * @return a font reference of the type described by the parent object.
	 */
	public final PdfXifFont getPdfXifFont(float fontSize, float hzscale, int style, int variant)
	{
		// The font's own horizontal scale is folded in, so both the cache key and the new font
		// carry the combined scale.
		hzscale *= m_horizontalScaleFactor; 
		ScalableFontProperties fProps =	ScalableFontProperties.getInstance(fontSize, hzscale, style, variant);
		
		PdfXifFont font = null;
		// The cache is read and written under separate locks, so two threads can both make a font
		// for the same key; the later put wins.
		synchronized(m_fontRefs)
			{ font = (PdfXifFont)m_fontRefs.get(fProps); }

		if (font == null)
		{
			font = new PdfXifFont(this, fontSize, hzscale, style, variant);
			font.m_horizontalScaleFactor = hzscale;

			((PdfXifFontCore)font).m_dpi = (m_fdp.getIsRaster()) ? (int)(m_dpi/fontSize/m_props.rasterVertScale) : PdfXifCharacter.defaultDpi;
			font.m_xfm = m_xfm;
			font.m_fdp = m_fdp;
			
			synchronized(m_fontRefs)
			{ m_fontRefs.put(fProps, font); }
			
			//type 3 fonts are rasterized only when their glyphs are images
			if(m_fontType == FONTTYPE_TYPE3)
			{
				try
				{
					if (m_isType3GlyphIsImage) font.m_fdp.setIsRaster(true);
					else 
					{
						font.m_fdp.setIsRaster(false);
						((PdfXifFontCore)font).m_canRaster = false;
					}
				} catch (com.selverix.d2e.parm.ParmException e)
				{
				}			
			}
		}

		return font;
	}
	
	/** Given a font size and style, return a variant of this font. */
	public final PdfXifFont getPdfXifFont(float fontSize, float hzscale, int style)
		{ return getPdfXifFont(fontSize, hzscale, style, 0); }
	
	/** Given a font size and style, return a variant of this font. */
	public final PdfXifFont getPdfXifFont(double fontSize, int style)
		{ return getPdfXifFont((float)fontSize, 1.0f, style, 0); }

	/** method for conformance to Xif.  Does nothing for pdf */
	public void setBaseName(String baseName) {}

	/** return the base name for the font. */
	public String getBaseName() { return m_familyName; }
	
	/**
	 * Return the name for this font.
	 */
	public String getName()
	{
		return m_familyName;
	}
	
	/**
	 * Set a CodePointTable for converting CodePoints to Unicodes to this PdfXifFont.
	 */
	public void setCMapTable(CMapTable table) {
		m_cmapTable = table;
		if(m_variants != null) {
			for(int i = 0; i < 4; i++) if(m_variants[i] != null)
				m_variants[i].m_cmapTable = table;
		}
	}
	
	/**
	 * Return the code point to unicode table.
	 */
	public EncodingTable getToUnicodeTable() {
		return m_cmapTable;
	}

	/**
	 * Set the custom table applied to translated characters of this PdfXifFont.
	 */
	public void setCustomTable(EncodingTable table) {
		m_customTable = table;
		if(m_variants != null) {
			for(int i = 0; i < 4; i++) if(m_variants[i] != null)
				m_variants[i].m_customTable = table;
		}
	}
	
	/**
	 * Return the custom table.
	 */
	public EncodingTable getCustomTable() {
		return m_customTable;
	}

	/**
	* Disable the code point to unicode table.
	*/
	public void disableToUnicodeTable() { m_cmapTable = null; }
	
	/**
	 * Return a unicode translated from a code point passed in.
	 * @param cp an integer that represents a code point for which a unicode is sought.
	 * @return a character that represents a unicode value for the parametered code point.
	 */
	public int translateCodePoint(int cp)
	{
		return translateCodePoint(cp, false);
	}
	
	/**
	 * Return a character translated from a code point passed in.
	 * @param codePoint an integer that represents a code point for which a unicode is sought.
	 * @param customOnly only translate using the custom table when it maps the code point
	 * @return a character that represents a unicode value for the parametered code point.
	 */
	public int translateCodePoint(int codePoint, boolean customOnly) {
		int u = 0;
		char c = (char)codePoint;
		
		//first try custom table
		if ( customOnly && m_customTable != null && m_customTable.contains(codePoint)) {
			c = (char)m_customTable.getChar(c);
		} 
		else
		{
			//next try the cmaptable if it is the preferred encoder.
			if(m_cmapTable != null && (m_encoding == null || m_fontResource != null || isType3()))
			{
				u = m_cmapTable.getChar((char) codePoint);
				c = (char)u;
			}
			
			//next try the internal char array
			else if(codePoint < 256)
			{
				PdfXifCharacter pxc = m_pdfXifchars[codePoint];
				if (pxc!= null)
					c = pxc.getCharacter();
			}
			
			//finally try the custom table
			if ( m_customTable != null) {
				c = (char)m_customTable.getChar(c);			
			}
		}
		
		// Values above 0xFFFF from the CMap are returned whole, since a char cannot hold them;
		// translateText splits them into two chars.
		if(u > 65535) return u;
		return c;
	}
	
	/**
	 * Return a character array from a code point passed in.
	 *
	 * @param cp an integer that represents a code point for which a unicode is sought.
	 * @return the characters for the parametered code point, or null.
	 */
	public char[] translateCodePointAsArray(int cp)
	{
		char c   = (char) cp;
		if (c < 256 && m_pdfXifchars[cp] != null)
			return m_pdfXifchars[cp].getCodepoints();
		return (null);
	}
	
	/**
	 * Translate a sequence of bytes into a string using this PdfXifFont.
	 * @param bytes the array of bytes to translate.
	 * @return the translated string.
	 */
	public String translateBytes(byte[] bytes)
	{
		StringBuffer sb = new StringBuffer();
		
		if(m_cmapTable == null) {
			if(m_props.doubleByte)
			{
				try {
					return new String(bytes,"UTF-16BE");
	
				} catch(Exception ex) {
					//just in case
					return new String(bytes);
				}
			} else {
				//if this is a single byte font, it maps directly to the base fonts encoding.
				for(int i = 0; i < bytes.length; i++)
					sb.append((char)translateCodePoint((int)(bytes[i]) & 0xff));
			}
		} else {
			for(int i = 0; i < bytes.length; i++) {
				int cp = (int)(bytes[i]) & 0xff;
				// A byte with no one-byte CMap entry is joined with the next byte into a two-byte
				// code, without checking that the two-byte code exists.
				if(!m_cmapTable.hasCode(cp,1) && i < bytes.length-1)
				{
					i++;
					cp = (cp<<8) + ((int)(bytes[i]) & 0xff);
				}
				sb.append((char)m_cmapTable.getChar((char)cp));
			}
		}
		
		return sb.toString();
	}
	
	/**
	* Set the Flag
	@param flags	descriptor flags
	*/
	public void setFlag(int flags)
	{
		m_props.flags = flags;
		initMetricsAndDescriptor();
	}
	
	/**
	* Set the Bounding box
	@param bbox	bounding box for all characters in this font.
	*/
	public void setBoundingBox(int[] bbox) { m_xfm.Bbox = bbox; }
	
	/** Return the distance of the baseline above the bottom of the font bounding box.
	 * @return 0 minus the lowest bbox value.
	 */
	public int getBaselineOffset() { return 0 - m_xfm.Bbox[1];}

	/** Return glyphheight based on lowest and highest ascender values.
	 * @return highest ascender value minus lowest ascender value.
	 */
	public int getGlyphHeight() { return m_xfm.Bbox[3] - m_xfm.Bbox[1]; }

	/**
	 * Translate the char codes in the provided bytes into the text builder,
	 * storing the widths of the associated chars.
	 */
	public void translateText(byte[] text, TranslatedText.TextBuilder fWriter)
	{
		translateText(text, false, fWriter);
	}
	
	public void translateText(byte[] text, boolean custom, TranslatedText.TextBuilder fWriter)
	{		
		fWriter.clear();
		int len = 1;
		
		// Identity encoding always reads 2-byte codes; an odd trailing byte becomes a code of its
		// own, still with a range length of 2.
		if(m_props.identityEnc)
		{
			for (int i = 0; i < text.length; i = i + 2)
			{
				int cc = (int) text[i] & 0xff;
				if (i + 1 < text.length)
					cc = (cc << 8) + ((int)text[i+1] & 0xff);
					
 				fWriter.add(cc).setRange(i,2);
			}
		} else if(m_cmapTable == null) {
			if (m_props.doubleByte)
			{
				for (int i = 0; i < text.length; i = i + 2)
				{
					int cc = (int) text[i] & 0xff;
					if (i + 1 < text.length)
						cc = (cc << 8) + ((int)text[i+1] & 0xff);
						
 					fWriter.add(cc).setRange(i,2);
				}
			} else {
				for (int i = 0; i < text.length; i++)
					fWriter.add((int)text[i] & 0xff).setRange(i,1);
			}
		} else {
			//otherwise create a map
			for(int i = 0; i < text.length; i++) {
				int offset = i;
				int cc = (int)text[i] & 0xff;

				// With a CMap, two bytes are joined only when the single byte is unknown and the
				// pair is a known two-byte code; otherwise the byte stands alone.
				if(m_props.doubleByte && !m_cmapTable.hasCode(cc,1) && i + 1 < text.length)
				{
					int cc2 = (cc<<8) + ((int)text[i+1] & 0xff);
					if(m_cmapTable.hasCode(cc2,2)) {
						cc = cc2;
						i++;
					}
				}
				
				fWriter.add(cc).setRange(offset,i-offset+1);
			}
		}
		
		for(int i = 0; i < fWriter.size(); i++)
		{
			TranslatedText t = fWriter.get(i);
			// The code is cut to a char, so codes above 0xFFFF lose their high bits before lookup.
			char cc = (char)t.getCode();

			t.setChars(translateCodePointAsArray(cc));
			int c = translateCodePoint(cc, custom);
			if( c>65535 ) {
				char[] ccs = new char[2];
				int csc = 0;
				for(int j = 0; j < 2; j++) {
					// High 16 bits first, then low; csc counts nonzero halves but the array always
					// has two entries.
					ccs[j] = (char) (c >>> ((1-j)*16));
					if(ccs[j] != 0) csc++;
				}
				t.setChars(ccs);
			} else
				t.setChar(c);
			t.setWidth(getCharacterWidth(cc));
		}
	}
	
	/**
	 * Return (possibly default) width of the character at the given codepoint.
	 * @param cc the integer codepoint for the character in this font.
	 * @return the integer representing the character width of the parametered codepoint.
	 */
	public int getCharacterWidth(int cc)
	{
		int width = 0;
		// Width order: explicit nonzero width, then the CID W table, then the default width for
		// double-byte fonts, then the space width or the default.
		if(cc < m_widths.length && m_widths[cc] != 0 ) 
		{          
            width = m_widths[cc];
        }
        else if(m_CidWidthTable != null) 
		{
			width = getCharacterWidthByCID(cc);			
		}
		else if(isDoubleByte()) 
		{
			width = m_xfm.DefaultCharWidth;
		}
		else
			width = (m_xfm.SpaceCharWidth != 0) ? m_xfm.SpaceCharWidth : m_xfm.DefaultCharWidth;
		
		return width;
		
	}
	
	/** Set the raster for a specific character in the character array. */
	public void setCharacterRaster(int idx, Raster2 raster)
	{
		DebugContext dc = m_dcSetCharacterRaster;
		
		dc.entry();
		// Storage starts at 256 slots and jumps to 65536 once an index is out of range; indexes of
		// 65536 or more are not supported.
		if (m_rasters == null && idx < 256)
		{
			m_rasters = new Raster2[256];
		}
		else if (m_rasters == null || idx >= m_rasters.length)
		{
			Raster2[] tmp = new Raster2[65536];
			if (m_rasters != null)
				System.arraycopy(m_rasters,0,tmp,0,m_rasters.length);
			m_rasters = tmp;
		}
		//debug the raster setting
		if(dc.isEnabled(9)) {
			if(raster!=null)
				dc.log(9,"ch-->"+idx+"has glyph raster ( "+raster.getWidth()+"*"+raster.getHeight()+" )");
			else dc.log(9,"ch-->"+idx+"don't have glyph raster");
		}
		
		m_rasters[idx] = raster;
		
		dc.exit();
	}
	
	/**
	 * Return an boolean that indicates that this font is raster
	 * @return true if the font is raster
	 * @see com.selverix.d2e.transform.common.xif.font.XifFont#isRaster()
	 */
	public boolean isRaster()
	{
		// && binds tighter: raster when the descriptor says raster and the font is valid, or when
		// it can be rendered from a resource.
		return super.isRaster() && m_isValid || canRaster();
	}
	
	/**
	 * Set the raster font flag.
	 */
	public void setIsRaster(boolean val)
	{
			try
			{
				m_fdp.setIsRaster(val);
			} catch (com.selverix.d2e.parm.ParmException e)
			{
			}		
	}
	
	//
	//-----------------------------------------------------
	//
	public void setIsTransferable(boolean isTransferable) { m_isTransferable = isTransferable; }
	public boolean isTransferable() { return m_isTransferable; }
	
	//
	//-----------------------------------------------------
	//
	public void setOriginalWidths(PdfArray originalWidths) { m_originalWidths = originalWidths; }
	public PdfArray getOriginalWidths() {return m_originalWidths; }
	
	//
	//-----------------------------------------------------
	//
	public void setOriginalFirstCharactor(int originalFirstChar) { m_originalFirstChar = originalFirstChar; }
	public int getOriginalFirstCharactor() {return m_originalFirstChar; }
	//
	//-----------------------------------------------------
	//
	public void setFamilyName(String familyName)
	{
		m_familyName = familyName;
		
		//derive fixed pitch, italic and bold flags from the name.
		if(m_familyName.indexOf("Courier")>=0)
			m_props.flags = m_props.flags | 1;
			
		if(m_familyName.indexOf("Oblique")>=0 || m_familyName.indexOf("Italic")>=0)
			m_props.styleFlags = m_props.styleFlags | 2;
		
		if(m_familyName.indexOf("Bold")>=0)
			m_props.styleFlags = m_props.styleFlags | 1;
			
		//reset fdp with these flags.
		initMetricsAndDescriptor();
		
		// The root family name is set on the first call only.
		if(m_rootFamilyName==null) m_rootFamilyName = m_familyName;
	}
	
	// 
	//-----------------------------------------------------
	//
	public String getFamilyName() { return m_familyName; }
	
	//
	//-----------------------------------------------------
	//
	public void setCharacterInfo(int num, HashMap info)
	{
		if(m_charinfo == null)
		{
			m_charinfo = new HashMap[256];
		}
		m_charinfo[num] = info;
	}
	
	//
	//-----------------------------------------------------
	//
	public void setCharacterOriginalStream(int ch, PdfStream stream)
	{
		if (m_charstreams ==null)
		{
			m_charstreams = new PdfStream[256];
		}
		m_charstreams[ch] = stream;
	}

	//
	//-----------------------------------------------------
	//
	public void setDpi(int dpi) { m_dpi = dpi; }
	
	// find out if the font refers to a transfer resource
	public boolean hasTransferResource() { return ((m_transfer != null)?true:false); }
	public PdfTransferResource getTransferResource() { return m_transfer; }
	
	public String getTransferKey() { return m_fontKey; }
	
	public void setTransferResource(PdfTransferResource transfer) { 
		m_transfer = transfer;
		if(m_variants != null) {
			for(int i = 0; i < 4; i++) if(m_variants[i] != null)
				m_variants[i].m_transfer = transfer;
		}
	}

	//
	//-----------------------------------------------------
	//
	public void setCanRaster(boolean val) { m_canRaster = val; }
	public boolean canRaster()
 	{	
 		// Rendering needs an embedded resource or a Type 3 font; without them the flag is ignored.
 		return ((m_fontResource != null || isType3())? m_canRaster : false);
 	}
 	
 	//
	//-----------------------------------------------------
	//
	public boolean isEmbedded()
	{
		return (m_fontResource != null)?true:false;
	}
	
 	//
	//-----------------------------------------------------
	//
	public void ensureSpaceChar()
	{
		if(m_spaceCharCount > 0) return;
		
		// Without an encoding, code 32 is the space; otherwise every code mapping to U+0020 or
		// U+00A0 is a space.
		if(m_encoding == null)
			setSpaceChar(32);
		else
		{
			for(int i = 0; i < 256; i++)
			{
				int ch = m_encoding.getChar((char) i);
				if (ch == 32 || ch == 160)
					setSpaceChar(i);
			}
		}
	}
	
	//
	//-----------------------------------------------------
	//
	public void setFontResource(FontResource fr)
	{
		m_fontResource = fr;
		// The type is fixed on first call; a later resource does not change it, although variants
		// are given this font's type.
		setFontType();
		
		if(m_variants != null) {
			for(int i = 0; i < 4; i++) if(m_variants[i] != null) {
				m_variants[i].m_fontResource = fr;
			 	m_variants[i].m_fontType     = m_fontType;
			}
		}
		
	}
	
	//
	// interactive glyph --> raster interface
	//-----------------------------------------------------
	//
	public FontResource getFontResource()
	{
		return m_fontResource;
	}
	
	/** Use guidance from a specific PdfCharacter to use the fontResource to render a raster.
	 */
	public synchronized void getRasterForGlyph(PdfXifCharacter pxc)
	{
		DebugContext dc = m_dcGetRasterForGlyph;
		boolean debug = dc.isEnabled(9);
		
		// Without an embedded font resource nothing is rendered and the character is left
		// unchanged.
		if (m_fontResource == null)
		{
			dc.log(1,"No font resource!!");
			return;
		}
		
		int dpi         = pxc.getRasterDpi();			
		float ps        = pxc.getPixelScale(); 					
		if (ps==0) ps   = getPointSize();
		
		String glyphName = pxc.getId();		
		char c = pxc.getCharacter();
		
		Type1Builder builder = new Type1Builder();
		Glyph glyph = null;
		float scale = 1;
		float scale2 = 1;
		int[] bbox = null;
		
		if(debug) dc.log(9,"PointSize = "+ps+" DPI = "+dpi+" GlyphName = "+glyphName);
		try
		{
			if( m_fontResource instanceof Type1FontResource)
			{
				dc.log(9,"Type1FontResource");
				Type1Font font = ((Type1FontResource)m_fontResource).getFont();
				// Type 1 glyph names are looked up by the low byte of the char code only.
				String gn = ((Type1FontResource)m_fontResource).getGlyphName(pxc.getCharCode()%256);
				boolean isMacRoman = false;					
				if(m_encoding != null) isMacRoman = m_encoding.getName().equals("MacRomanEncoding");
				
				//use the font's own glyph name unless MacRoman encoding is in use
				if(gn != null && !isMacRoman) glyphName = gn;
				
				glyph = font.buildGlyph(builder,glyphName,null
					,pxc.getCharCode()
					,glyphName
					,0.0f
					,glyphName);
			
				// Pixel scale = point size * dpi / 72 times the font's own unit scale; for example
				// 12 pt at 300 dpi with a 0.001 unit scale gives 0.05 pixels per glyph unit.
				scale = ps * dpi / 72 * ((Type1FontResource)m_fontResource).getUnitScale();
				bbox = glyph.getBounds();			
			} 
			else if (m_fontResource instanceof TtfFontResource)
			{
				dc.log(9,"TtfFontResource");
				glyph = ((TtfFontResource)m_fontResource).getParser().buildGlyph(
						builder,glyphName,null,pxc.getCharCode(),c,glyphName,0.0f,glyphName);
				
				// TrueType glyphs are taken as 1000 units per em here; the 0.001 factor turns
				// units into points.
				scale = ps * dpi / 72 * .001f;
				scale2 = scale;
				//render at least at 600 dpi
				if( dpi < 600 )
				{
					scale2 = ps * 600 / 72 * .001f;
				}
				
				TtfFontResource ttf = (TtfFontResource)m_fontResource;
				bbox = ttf.getBoundingBox();
			}
		} catch(Exception e)
		{
			// Any failure while building the glyph is logged, and the character keeps its previous
			// raster.
			dc.exception(e);
			return;
		}

		if (glyph != null)
		{
			setGlyphRaster(pxc, glyph, bbox,scale,scale2);
			
			boolean dumpit = false;
			if ( dumpit ) {
				try {
					String pref = "C:\\vision\\debug\\output\\";
					String sc = new String(new char[] {pxc.getCharacter()});
					String out = pref + "g_raster_" + this.toString() + "_" + 
					"Org-" + pxc.getCharCode() + "_" +
					"U-" + sc + "_" +
					"Dpi-" + dpi + 
					"PtSz-" + ps + 
					".tif";
					dc.log(9,out);
					if (pxc.getCachedRaster() != null)
						pxc.getCachedRaster().save(out);
					else if (pxc.getRawImage() != null) {
						File f = new File(out);
						ImageIO.write(pxc.getRawImage(),"tif",f);
					}
					
				} catch (Exception ex) {
					System.out.println("DEBUG: glyph raster dump trouble");
				}
			}
		} else
		{
			// A resource that yields no glyph, including one of a type handled by neither branch,
			// clears the cached raster.
			pxc.setCachedRaster((Raster2)null);
			dc.log(1, "Glyph is null!!");
		}
	}

	// renders at scale2 and scales the image back to scale when they differ
	private final void setGlyphRaster(
		PdfXifCharacter pxc,
		Glyph glyph,
		int[] bb,
		float scale,
		float scale2)
	{		
		DebugContext dc = m_dcGetRasterForGlyph;
		// A box with zero or negative width or height yields no image; the character keeps
		// whatever image it had.
		if( (bb[2] - bb[0]) < 1 || (bb[3] - bb[1]) < 1 )
		 	return;
		boolean t1resized = false;
		float sscale = scale; // save scale
		// When the render scale differs, the glyph is drawn at scale2 and shrunk back to scale
		// below; sscale keeps the target scale.
		if (scale != scale2)
		{
			t1resized = true;
			scale = scale2;
		}
		// Unless the glyph reaches above the font's max ascender, its top is raised to that
		// ascender so every glyph raster shares the same top line; a glyph that does reach above
		// keeps its own top and is only logged.
		if( bb[3] > m_xfm.MaxAscender )
		{
			if(dc.isEnabled(1))
				dc.log(9, "ERROR: font maxAscender<" +
					m_xfm.MaxAscender+ "> is less" +
					"than xifCharacter<" +
					pxc.getCharacter() + "> ascender <" +
					bb[3] + ">!" +
					"this may cause some text problems!");
		}
		else
			bb[3] = m_xfm.MaxAscender;
		
		// Likewise the bottom is lowered to the font's max descender unless the glyph already
		// extends below it. This writes into the caller's bbox array.
		if( bb[1] < m_xfm.MaxDescender ) 
		{
			if(dc.isEnabled(1))
				dc.log(9, "ERROR: font maxDescender<" +
					m_xfm.MaxDescender + "> is less" +
					"than xifCharacter<" +
					pxc.getCharacter() + "> descender <" + 
					bb[1] + ">!" +
					"this may cause some text problems!");
		}
		else
			bb[1] = m_xfm.MaxDescender;
		
		int xOffset    = (int)Math.floor(scale * bb[0] * pxc.getScale());
		int yOffset    = (int)Math.floor(scale * bb[1]);
		int width      = (int)Math.ceil(scale * bb[2] * pxc.getScale()) - xOffset;
		int height     = (int)Math.ceil(scale * bb[3]) - yOffset;
		
		AffineTransform trans = new AffineTransform();
		
		double scaleX = scale * pxc.getScale();
		double slant = 0.0;
		if (m_fontResource instanceof Type1CFontParser) {
			double[] tm = ((Type1CFontParser)m_fontResource).getFontMatrix();
			
			// Shear from the CFF font matrix, in pixels per pixel of height; a positive slant
			// moves glyph tops right, so the image is widened by its full height to keep them
			// inside.
			slant = tm[2] * 1000 * scale;
			if (slant > 0) {
				width += height;
			}
		}
		if(pxc.getSpacing() !=0)
		{
			// Converts the spacing value from degrees to radians (pi/180) and takes its arctangent
			// as a shear factor; the shear moves pixels left in proportion to their height, so the
			// translation of height*ang and the extra width keep the sheared glyph in the image.
			double ang = Math.atan( ((double)pxc.getSpacing() * 3.1415926D) / 180D );
			AffineTransform robTrans = new AffineTransform(1.0D, 0.0D, -1D * ang, 1.0D, (double)height * ang, 0.0D);
			width = (int)((double)width + (double)height * ang);
			trans.setTransform(robTrans);
		}
		// Maps glyph units to image pixels: x scaled by scale and the character's horizontal
		// scale, y negated so glyph y-up becomes image y-down, then shifted so the box's
		// lower-left lands at the image's left edge and its top at row 0.
		AffineTransform glyphTransform = new AffineTransform(scaleX, 0.0D, slant, -scale, -xOffset, height + yOffset);
		trans.concatenate(glyphTransform);
		if(dc.isEnabled(9))
			dc.log(9," Bbox=[" + bb[0] + "," + bb[1] + "," + bb[2] + "," + bb[3] + "] -> Tx=" + trans);
		
		BufferedImage bi = new BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR);	
		Graphics2D       g2d = bi.createGraphics();  
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setColor(java.awt.Color.BLACK);            
		g2d.setTransform(trans);
		
        int retStrokeLineWidth = pxc.getLeftOffset();
        if(retStrokeLineWidth > 0)
        {
           // The left offset is used as a stroke width, divided by 72000 after scaling by raster
           // dpi; any positive value switches the glyph to stroked drawing mode 1 instead of mode
           // 0.
           g2d.setStroke(new BasicStroke(retStrokeLineWidth * pxc.getRasterDpi() / 72000L));
           glyph.draw(1,g2d,1.0F);
        }else
            glyph.draw(0,g2d,1.0F);
		
		
		// scale image back to original size
		if(t1resized)
		{
			AffineTransformOp atOp;
			AffineTransform at = new AffineTransform();
			at.scale(sscale/scale2,sscale/scale2);
			atOp = new AffineTransformOp(at, AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
			// Target size is the rendered size times sscale/scale2, truncated; for example a
			// 100x120 image rendered at 600 dpi for a 300 dpi target becomes 50x60.
			BufferedImage tgt = new BufferedImage((int)(bi.getWidth() * sscale/scale2), (int)(bi.getHeight() * sscale/scale2), bi.getType());
			// Do the transform
			atOp.filter(bi, tgt);
			// use the scaled image instead
			bi = tgt;
		}
		pxc.setImage(bi);
		
		if(t1resized)
		{
			// Offsets and metrics are in pixels of the rendered image, so they take the same
			// sscale/scale2 factor as the image.
			pxc.setOffsetX((int)(xOffset * sscale/scale2));
			pxc.setOffsetY((int)(yOffset * sscale/scale2));
			pxc.setAscender((int)((height + yOffset) * sscale/scale2));
			pxc.setDescender((int)(-yOffset * sscale/scale2));	
			pxc.setLeftSideBearing((int)(xOffset * sscale/scale2));
			pxc.setRightSideBearing(0);
		}
		else
		{
			pxc.setOffsetX(xOffset);
			pxc.setOffsetY(yOffset);
			pxc.setAscender(height + yOffset);
			pxc.setDescender(-yOffset);
			pxc.setLeftSideBearing(xOffset);
			pxc.setRightSideBearing(0);
		}
		if (dc.isEnabled(9)) {
		 	 String sc = new String(new char[] {pxc.getCharacter()});
			 dc.log(9,this.toString() + 
			 	" " + pxc.getId() + 
			 	" " + pxc.toString());
		}
		
		return;	
		
	}
	
	private final void setGlyphRaster_save(PdfXifCharacter pxc,
		Glyph glyph, int[] bb, float scale)
	{		
		DebugContext dc = m_dcGetRasterForGlyph;
		
		int xOffset = bb[0];
		int yOffset = bb[1];
		int width   = Math.round(scale*(bb[2] - bb[0]) * pxc.getScale());
		int height  = Math.round(scale*(bb[3] - bb[1]));
		int maxHeight = Math.round(scale*(m_xfm.MaxAscender - m_xfm.MaxDescender));
		if(maxHeight > height)
		 height  = maxHeight;  
		
		AffineTransform trans = new AffineTransform();
		
		double scaleX = scale * pxc.getScale();
		double  slant = 0.0;
		if (m_fontResource instanceof Type1CFontParser) {
			double[] tm = ((Type1CFontParser)m_fontResource).getFontMatrix();
			slant = tm[2]*1000*scale;
			if (slant > 0) {
				width += height;
			}
		}

		
		trans.setTransform(scaleX,
		0.0D,
		slant,
		0.0D - scale,
		0.0D - (xOffset * scale * pxc.getScale()),
		(scale * bb[3]));
		if (dc.isEnabled(9)) {
			dc.log(9,"  Bbox = " + bb);
			dc.log(9,"  Tx   = " + trans);
		}
		if( width < 1 || height < 1 )
		{
		 dc.log(1, "Bbox too small! Not rendering glyph!");
		 return;
	 }
	 BufferedImage bi = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_BINARY);
		Graphics2D       g2d = bi.createGraphics();
		g2d.setTransform(trans);		
		glyph.draw(0,g2d,1.0F);
		pxc.setCachedRaster(RasterConverter.toRaster(bi));
		pxc.setOffsetX(Math.round(xOffset * scale));
		pxc.setOffsetY(Math.round(yOffset * scale));
		int ascender = (int) ((scale * bb[3]) + 0.5F);
		
		int maxAscender = (int)(scale*(m_xfm.MaxAscender + 0.5f)) ;
		if ( ascender > maxAscender && dc.isEnabled(1)) {
			 dc.log(9, "ERROR: font maxAscender<" +
			 maxAscender + "> is less" +
			 "than xifCharacter<" +
			 pxc.getCharacter() + "> ascender <" +
			 ascender + ">!" +
			 "this may cause some text problems!");
		}
		pxc.setAscender(ascender);
		
		int descender = Math.round (-scale * bb[1]);
		int maxDescender = Math.round(-scale * m_xfm.MaxDescender);
		if ( descender > maxDescender && dc.isEnabled(1))
			dc.log(9, "ERROR: font xaxDescender<" +
				maxDescender + "> is less" +
				"than xifCharacter<" +
				pxc.getCharacter() + "> descender <" + 
				descender + ">!" +
				"this may cause some text problems!");
				
		pxc.setDescender(descender);
					
		pxc.setLeftSideBearing(Math.round(scale * bb[0] * pxc.getScale()));
		pxc.setRightSideBearing(Math.round(scale * (m_xfm.Bbox[2] - bb[2]) * pxc.getScale()));
		if (dc.isEnabled(9)) {
		 	 String sc = new String(new char[] {pxc.getCharacter()});
			 dc.log(9,this.toString() + 
			 	" " + pxc.getId() + 
			 	" " + pxc.toString());
		}
		return;
	}

	public XifTextElement[] createXifTextElements(String str, byte[] buf, int offset, int len, 
		 XifTextPrintDirection fPrintDirection, ModifiableInt start, MfctXifFont fontProps,
		  MfctColor fillColor, int weight, int[] xpositions, Rectangle bodyRect) { return null; }


	/**
	 * Return a variant of this font
	 * @param variant indicates the style variant to be applied to the font
	*/	
	public PdfXifFontCore getVariantFont(int variant) throws IllegalArgumentException
	{
		// 0..3 are style variants indexed by styleFlags (bit 0 bold, bit 1 italic); 4 is the -Asc
		// single-byte variant, which exists only for double-byte fonts and is kept in m_sbVersion,
		// not in m_variants.
		if(variant < 0 || variant > 4)
			throw new IllegalArgumentException("Variant value must be 0 through 4.");
		else if(variant < 4 && m_variants != null && m_variants[variant] != null)
		{
			return m_variants[variant];
		}
		
		if(variant != 4 && m_variants == null) {
			m_variants = new PdfXifFontCore[4];
			
			// This font fills the slot for its own style, so asking for that style returns it.
			m_variants[m_props.styleFlags] = this;
		}
		
		if(variant == m_props.styleFlags)
			return this;
		else if(variant == 4) // only double byte fonts get an -Asc variant
		{
			// A single-byte font has no -Asc variant and returns itself.
			if(!isDoubleByte()) return this;
			if(m_sbVersion != null) return m_sbVersion; 
		}
	
		String[] styleNames = {
			"-Regular",
			"-Bold",
			"-Italic",
			"-Bold-Italic",
			"-Asc"};
			
		String fontKey      = getFontKey()+styleNames[variant];
		String faceName     = getFamilyName();
		
		// Any style suffix already on the face name is stripped before the new one is added, so a
		// Bold font asked for Italic becomes "-Italic", not "-Bold-Italic".
		if(variant > 0 && variant < 4) {
			for(int i = 1; i < 4; i++) {
				if(faceName.endsWith(styleNames[i]))
				{
					faceName = faceName.substring(0,faceName.length()-styleNames[i].length());
					break;
				}
			}
		}
		
		faceName += styleNames[variant];
		
		PdfXifFontCore fnt = new PdfXifFontCore(faceName);
		// Metrics are shared with the variant, not copied, so changing them changes all variants;
		// the descriptor and widths, on the other hand, are cloned.
		fnt.m_xfm      = m_xfm;
		try {
			// With the descriptor and properties cloned, setFamilyName below may add bold or
			// italic flags from the new name without touching this font.
			fnt.m_fdp   = (FontDescriptorParm)m_fdp.clone();
			fnt.m_props = (PdfFontProperties)m_props.clone();
		} catch(CloneNotSupportedException cnse) {}
		fnt.setFamilyName(faceName);
		fnt.m_fontKey = fontKey;

		if(m_rootFamilyName == null)
			fnt.m_rootFamilyName = faceName;
		else
			fnt.m_rootFamilyName = m_rootFamilyName;
		
   		fnt.m_dbcsXifChars = m_dbcsXifChars;
    	fnt.m_allCodePoints = m_allCodePoints;
		fnt.m_cmapTable = m_cmapTable;
		fnt.m_customTable = m_customTable;
		fnt.m_fontResource = m_fontResource;
		fnt.m_fontType = m_fontType;
		// The character array and the space-char array are shared by all variants.
		fnt.m_pdfXifchars = m_pdfXifchars;
		fnt.m_spaceChars = m_spaceChars;
		fnt.m_spaceCharCount = m_spaceCharCount;
		fnt.m_transfer = m_transfer;
		fnt.m_widths = m_widths.clone();
		fnt.m_isValid = m_isValid; 
		fnt.m_verticalMode = m_verticalMode;
		fnt.m_verticalModeMetrics = m_verticalModeMetrics;
		fnt.m_CidWidthTable = m_CidWidthTable;
			
		if(variant == 4) 
		{
			m_sbVersion = fnt;
			
			//Repair Variants
			if(m_variants != null) {
				fnt.m_variants = new PdfXifFontCore[4];
				
				for(int i = 0; i < 4; i++) 
					if(m_variants[i] != null && m_variants[i].m_sbVersion != null)
						fnt.m_variants[i] = m_variants[i].m_sbVersion;
			}
		}
		else
		{
			// Style variants share a single m_variants array, so every member sees the others.
			m_variants[variant] = fnt;
			fnt.m_variants = m_variants;
		}
		
		return fnt;
	}
	
	public void setVerticalMetrics(PdfDictionary vm) {
		m_verticalModeMetrics = vm;
	}
	public void setCidWidthTable(PdfArray w) {
		m_CidWidthTable = w;
	}
	
	public static class VerticalMetrics {
		public int verticalAdvance,
			originX, originY;
		
		public void scale(float yscale, float xscale) {
			originX = Math.round(xscale * originX);
			originY = Math.round(yscale * originY);
			verticalAdvance = Math.round(yscale * verticalAdvance);
		}
	}
	
	
	public void getVerticalMetrics(int codepoint, VerticalMetrics metrics) {
		if(m_verticalModeMetrics != null) {
			if(m_verticalModeMetrics.hasKey(PdfName.W2) ) {
				//W2 is not read; falls through to DW2 or defaults
				boolean w2Read = false;
				m_dc.log(9, "getVerticalMetrics: not implemented W2 reading");
				
				if(w2Read) {
					return;
				}
			}
			
			if(m_verticalModeMetrics.hasKey(PdfName.DW2)) {
				// DW2 is [origin y, vertical advance]; origin x is always half the character
				// width.
				PdfArray DW2 = (PdfArray) m_verticalModeMetrics.get(PdfName.DW2);
				
				metrics.originY = (int) ((PdfNumber)DW2.get(0)).doubleValue();
				
				//get half of the standard width
				metrics.originX= getCharacterWidth(codepoint) / 2;
				metrics.verticalAdvance = (int) ((PdfNumber)DW2.get(1)).doubleValue();
				
				return;
			}
		}
		
		//the default is the vector (880, -1000).
		metrics.originY = 880;
		metrics.originX = getCharacterWidth(codepoint) / 2;
		metrics.verticalAdvance = -1000;	
	}

	/**
	 * Return descriptive information about the object.
	 * @return description of object's properties.
	 */
	public String getDescription()
	{
		return "font name: " + m_name;
	}

	/**
	 * @param b true when the type 3 glyphs are images
	 */
	public void setType3GlyphIsImage(boolean b)
	{
		m_isType3GlyphIsImage = b;
	}

	public int getCharacterWidthByCID(int cc) {
		if(m_CidWidthTable != null)
		{
			int i = 0;
			PdfArray w = m_CidWidthTable;
			int siz = w.getSize();
			
			// The W array has two forms: start [w1 w2 ...] covering start..start+n-1, or start end
			// w covering start..end inclusive; the first match wins, otherwise the default width.
			while(siz > i+1)
			{
				int startIndex = ((PdfInteger) w.get(i)).intValue(); //start index
				 
				if(w.get(i+1) instanceof PdfArray)
				{
					// 1 array of widths
					if( (cc >= startIndex) ) {
						PdfArray w1 = (PdfArray) w.get(i+1);
						int curIndex = startIndex + w1.getSize();
						if( cc < curIndex)
						{
							return (int) ((PdfNumber)w1.get(cc - startIndex)).doubleValue();
						}
					}
					i += 2;
				} else {
					// (start_index end_index width) +
					if(cc >= startIndex && cc <= ((PdfInteger) w.get(i+1)).intValue())
					{
						return (int) ((PdfNumber)w.get(i+2)).doubleValue();
					}	
					i += 3;
				}			
			}
		}
		
		return m_xfm.DefaultCharWidth;
	}

}
