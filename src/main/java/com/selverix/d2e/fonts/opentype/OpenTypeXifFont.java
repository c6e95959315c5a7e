/*
 * Adapts an OpenType font resource with TrueType outlines to the XIF font model, so that text can
 * be measured, laid out as positioned word elements and drawn to rasters. Construction caches the
 * cmap, head and hhea tables and derives one scale factor from the point size and the units per
 * em, and font-unit metrics are converted to drawing units through that factor.
 * createXifTextElements walks a string, alternating skipWhiteSpace and buildTextWord to collect
 * TextWordSpan records. assembleXifTextElements then turns each span into an XifTextElement, with
 * a box from calculateBbox, which needs an MfctXifFont to have been supplied. rasterize and
 * drawToRaster render characters either through buffered AWT fonts, or through a whole-string AWT
 * rasterizer when a PCL soft font mapping asks for full-string rasterizing.
 */
package com.selverix.d2e.fonts.opentype;

import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.fonts.opentype.tables.HeadTable;
import com.selverix.d2e.fonts.opentype.tables.HheaTable;
import com.selverix.d2e.fonts.opentype.tables.HmtxTable;
import com.selverix.d2e.fonts.opentype.tables.HmtxTable.LongHorMetric;
import com.selverix.d2e.fonts.opentype.tables.MaxpTable;
import com.selverix.d2e.fonts.opentype.tables.OS2Table;
import com.selverix.d2e.fonts.opentype.tables.PostTable;
import com.selverix.d2e.fonts.opentype.tables.cmap.CmapTable;
import com.selverix.d2e.fonts.opentype.tables.truetype.GlyfTable;
import com.selverix.d2e.fonts.parm.FontDescriptorParm;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.transform.common.mfct.CharMap;
import com.selverix.d2e.transform.common.mfct.FontMapping;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.PclSoftFontMapping;
import com.selverix.d2e.transform.common.mfct.awtfont.BufferedAwtFont;
import com.selverix.d2e.transform.common.mfct.awtfont.BufferedAwtGlyphString;
import com.selverix.d2e.transform.common.mfct.parm.AwtRasterMethodEnum;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.common.xif.font.ICharacterList;
import com.selverix.d2e.transform.common.xif.font.XifCharacter;
import com.selverix.d2e.transform.common.xif.font.XifFont;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.AwtRasterizer;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterCanvas;
import com.selverix.d2e.util.translate.Translate;
import com.selverix.framework.util.IntFactory;

import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Hashtable;

public class OpenTypeXifFont 
extends XifFont 
implements IResource
{
    /**
     * There is one debug context per method, and each gates its trace output by level, so checks
     * such as isEnabled(9) keep the costly string building off while tracing is disabled.
     */
    private DebugContext m_dcBuildTextWord = Debug.getDC("com.selverix.d2e.fonts.opentype.OpenTypeXifFont.buildTextWord");
    private DebugContext m_dcGetHorizontalMetrics = Debug.getDC("com.selverix.d2e.fonts.opentype.OpenTypeXifFont.getHorizontalMetrics");
    private DebugContext m_dcCalculateBbox = Debug.getDC("com.selverix.d2e.fonts.opentype.OpenTypeXifFont.calculateBbox");
    private DebugContext m_dcSkipWhiteSpace = Debug.getDC("com.selverix.d2e.fonts.opentype.OpenTypeXifFont.skipWhiteSpace");

    /**
     * Converts font design units to drawing units as pointSize*1000/unitsPerEm, which is
     * thousandths of a point. For 12 pt and 2048 units per em it is 5.859375, so an advance of
     * 1229 units becomes round(7201.17) = 7201 at horizontal scale 1. setPointSize recomputes it.
     */
    protected double m_toXifDpiScale;
    private Font m_scaledAwtFont;

    private OpenTypeResourceHolder m_xifFontCore;
    protected OpenTypeFontResource m_fontResource;

    private float 						m_pointSize;

    /**
     * Together with m_isFromPcl, this enables the PCL space marker in isWhitespace and the
     * half-width glyph 0 metric in getHorizontalMetrics. On its own it also selects the multi-byte
     * copy path in assembleXifTextElements.
     */
    protected boolean 					m_isDoubleByte = false;
    private boolean						m_isFromPcl = false;

    /**
     * Built on the first PCL double-byte space lookup and reused afterwards, so the halved metric
     * is computed only once per font object.
     */
    private LongHorMetric 	m_glyph0CharMetricForSpace = null;

     /**
     * Code point encoding type constants
     */
    public final static int UTF16=0;
    /**
     * These values feed the switch in assembleXifTextElements: SBCP and UTF8 give one byte per
     * character, while DBCP, UTF16 and UNKNOWN give two.
     */
    public final static int UTF8=3;
    public final static int SBCP=1; // Single byte (8-bit) encoding (EBCDIC or ASCII)
    public final static int DBCP=2; // Double byte (16-bit) encoding
    public final static int UNKNOWN=4;
    
    private CharMap m_textCodepointToUnicode = null;
    /**
     * UTF16 is the default, which matches the two-argument constructor.
     */
    private int m_textEncodingType = UTF16;
    private String m_textEncodingId = null;
    
    protected boolean m_canRaster = true;
    /**
     * Space width in drawing units. Zero means not yet known, so setSpaceWidth is retried on each
     * element until a nonzero value is found.
     */
    protected int m_spaceWidth = 0;

	/**
	 * Set by setXifFontCore. Every glyph lookup in this class goes through it, so it must be set
	 * before any text is measured.
	 */
	protected CmapTable m_cmapTable;
    private HeadTable m_headTable;
    private HheaTable m_hheaTable;
    private MfctXifFont m_mfctFont;
    /**
     * Buffered AWT fonts keyed by Integer image dpi, filled on demand by getBufferedAwtFont.
     */
    Hashtable m_bafs = new Hashtable();
    /**
     * Skew, line width and force-bold are only stored here and handed back through getters.
     */
    private double m_skew = 0.0;
    private double m_lineWidth = 0.0;
    private boolean m_forceBold = false;

    
    /**
     * Leaves the resource and all tables null. setXifFontCore must run before setPointSize,
     * because the scale calculation reads the head table from m_fontResource.
     */
    public OpenTypeXifFont()
    {
    	
    }
    public OpenTypeXifFont(OpenTypeResourceHolder xifFontCore, float pointSize)
    {
    	// Uses horizontal scale 1 and UTF-16 text, with no code page id and no char map.
    	this(xifFontCore, pointSize, 1.0f, UTF16, null, null);
    }

    public OpenTypeXifFont(
       OpenTypeResourceHolder xifFontCore,
       float pointSize,
       float horizontalScaleFactor,
       int textEncodingType, 
       String textEncodingId,
       CharMap charMap,
       double skew,
       boolean forceBold,
       double lineWidth
       )
    {
    	this(xifFontCore, pointSize, horizontalScaleFactor, textEncodingType, textEncodingId, charMap);
    	// The extra style values are stored after the six-argument constructor has fully
    	// initialised the font.
    	m_skew = skew;
    	m_lineWidth = lineWidth;
    	m_forceBold = forceBold;
    }
    
    public OpenTypeXifFont(
        OpenTypeResourceHolder xifFontCore,
        float pointSize,
        float horizontalScaleFactor,
        int textEncodingType, 
        String textEncodingId,
        CharMap charMap
        )
    {
        // Must be assigned before setPointSize, because calculateToXifDpiScale reads the head
        // table through this field.
        m_fontResource = xifFontCore.getResource();
        if (m_fontResource != null)
        {
            // The full name is replaced by getFontName() once setXifFontCore runs below, so the
            // name kept is the latter.
            setName(m_fontResource.getNameInfo().getFullName());
            buildFontDescriptorParm();
        }
        
        setPointSize(pointSize);
        setHorizontalScaleFactor(horizontalScaleFactor);
        setTextEncoding(textEncodingType, textEncodingId, charMap);
        // Caches the cmap, head and hhea tables. It has to precede the loop below, which queries
        // m_cmapTable.
        setXifFontCore(xifFontCore);

        String tag = "glyf";
        GlyfTable glyfTable = (GlyfTable)xifFontCore.getResource().getTable(tag);

        // A resource without a glyf table cannot be used here, so construction fails with a
        // runtime exception.
        if (glyfTable == null)
        {
        	throw new SelverixRuntimeException(null,
        			"Unsupported OpenType font '" + getName() + "' found containing Postscript outlines.\n" +
        			"Only TrueType outlines are supported. Consult with Acme Support to convert your fonts.");
        }
        
        // set allowable code points in the codepoint list
        // - note that index 0 is reserved for undefined chars
        super.allocateCodePointArray(glyfTable.refreshRecord());
                                
        // for  OpenType fonts, this is just the characters
        // that are mapped by the font's cmap table
        int nextIndex=1;
        // Visits every 16-bit character value from 0 upward and asks the cmap for its glyph index.
        // Each value with a positive glyph index goes into the next slot, starting at 1. The loop
        // stops when the slots are full or all 65536 values have been seen. For example, if 0x41
        // is the first value that maps to a nonzero glyph, m_allCodePoints[1] becomes 0x41.
        for (int glyphIndex=0; glyphIndex <= Character.MAX_VALUE && nextIndex < glyfTable.refreshRecord(); glyphIndex++){
            int charCode = m_cmapTable.getGlyphIndex((char)(glyphIndex));
            if (charCode > 0)
            {
                m_allCodePoints[nextIndex] = glyphIndex;
                nextIndex++;
            }
        }
    }

    /**
     * Replaces the resource and the cached tables but leaves m_toXifDpiScale alone. Call
     * setPointSize afterwards if the new font's units per em may differ.
     */
    public void setXifFontCore(OpenTypeResourceHolder xifFontCore)
    {
    	m_xifFontCore = xifFontCore;
    	m_fontResource = xifFontCore.getResource();
        setName(m_fontResource.getFontName());
        
        m_cmapTable = (CmapTable)m_fontResource.getTable("cmap");
        m_headTable = (HeadTable)m_fontResource.getTable("head");
        m_hheaTable = (HheaTable)m_fontResource.getTable("hhea");
    }
    
    public OpenTypeResourceHolder getXifFontCore()
    {
        return m_xifFontCore;
    }

    public OpenTypeFontResource getFontResource()
    {
    	return m_fontResource;
    }

    public void setPointSize(float pointSize)
    {
        m_pointSize = pointSize;
        // The scale depends on both the point size and the head table's units per em. Buffered
        // fonts already in m_bafs keep the point size they were built with.
        m_toXifDpiScale = calculateToXifDpiScale();
    }

    public void setTextEncoding(
        int textEncodingType, 
        String textEncodingId,
        CharMap textCodepointToUnicode)
    {
        // These values are only stored. Of them, only the encoding type is read in this class, by
        // assembleXifTextElements.
        m_textEncodingType = textEncodingType;
        m_textEncodingId = textEncodingId;
        m_textCodepointToUnicode = textCodepointToUnicode;
    }
    
    public CharMap getTextEncoding()
    {
    	return m_textCodepointToUnicode;
    }
   
    public int getTextEncodingType()
    {
    	return m_textEncodingType;
    }
    
    private final void initializeAwtFont()
    {
    }
    private final double calculateToXifDpiScale()
    {
    	int unitsPerEm = ((HeadTable)m_fontResource.getTable("head")).getUnitsPerEm();
        // Here 72000/72 reduces to 1000 per point. For example, 10 pt with 1000 units per em gives
        // a scale of 10.0.
        return (m_pointSize*72000F) / (72*unitsPerEm);
    }
    
    public void setMfctFont(MfctXifFont mfctFont)
    {
    	m_mfctFont = mfctFont;
    }
    public MfctXifFont getMfctFont()
    {
    	return m_mfctFont;
    }
    @Override
    public XifTextElement[] createXifTextElements(
        String string,
        byte[] originalBytes,
        int xPosition,
        int yPosition,
        XifTextPrintDirection textDirection,
        ModifiableInt totalWidth,
        MfctXifFont mfctFont,
        MfctColor color,
        int charSpacing,
        int[] sbcpCharacterWidths,
        Rectangle outBbox)
    {
        XifTextElement[] xifTextElements = null;
        int numChars = string != null ? string.length() : 0;
        ArrayList wordList = new ArrayList();
        // totalWidth is reset, then advanced by both the whitespace skipper and the word builder.
        // Each span's startPosition is therefore its offset from the string start, gaps included.
        // For "ab cd", the second word starts after the widths of a, b and the space.
        totalWidth.m_i = 0;

        ModifiableInt index = new ModifiableInt(0);
        index.m_i = 0;
        // Each pass consumes at least one character, because skipWhiteSpace stops only at a
        // character that buildTextWord then accepts. The loop therefore ends once the whole string
        // is processed.
        while (index.m_i < numChars)
        {
            skipWhiteSpace(string, index, numChars, totalWidth, charSpacing, sbcpCharacterWidths, originalBytes);
            buildTextWord(wordList, string, index, numChars, totalWidth, charSpacing, sbcpCharacterWidths, originalBytes);
            if (index.m_i > numChars)
            {
                break;
            }
        }
        
        // A non-null argument replaces the stored font and is kept for later calls. With null, the
        // earlier font is used, and one must exist because calculateBbox reads its font mapping.
        if (mfctFont != null)
        {
        	m_mfctFont = mfctFont;
        }
        
        xifTextElements = assembleXifTextElements(
            string,
            originalBytes,
            wordList,
            xPosition,
            yPosition,
            textDirection,
            color,
            m_mfctFont,
            charSpacing,
            sbcpCharacterWidths);

        if (outBbox != null)
        {
            // The total box uses the unscaled running width and no font mapping ratio, unlike the
            // per-word boxes.
            calculateTotalBbox(xPosition, yPosition, totalWidth.m_i, outBbox, textDirection);
        }
        
        return xifTextElements;
    }   
    
    private final void skipWhiteSpace(
        String chars // String of characters to process
        , ModifiableInt charIndexInOut // index of character to process in string (0-relative)
        , int charIndexLimit // index of last character to process in 
        , ModifiableInt x
        , int charSpacing
        , int[] sbcpCharWidths
        , byte[] originalBytes)
    {
        DebugContext dc = m_dcSkipWhiteSpace;
        // startingX and skippedChars only feed the trace message below.
        int startingX = x.m_i;
        int skippedChars = 0;
        while (charIndexInOut.m_i < charIndexLimit)
        {
            char ch = chars.charAt(charIndexInOut.m_i);
            // This is the same test that ends a word in buildTextWord. A whitespace character
            // whose glyph has nonzero bounds is therefore kept as part of a word rather than
            // skipped.
            if (isWhitespace(ch, charIndexInOut.m_i, originalBytes) && !hasGlyph(ch))
            {
            	int glyphIndex = m_cmapTable.getGlyphIndex(ch);
                // Passing true permits the PCL half-width glyph 0 metric, and an unmapped space
                // falls back to glyph 0.
                LongHorMetric longHorMetric = getHorizontalMetrics(glyphIndex, true);
                if (longHorMetric == null)
                {
                    longHorMetric = getHorizontalMetrics(0, true);
                }
                // Without a width table, the scaled font advance plus charSpacing is added. With a
                // table, its entry scaled horizontally is added, or the font advance when the
                // entry is 0, and charSpacing is not added on that path.
                if (sbcpCharWidths == null)
                {
                    x.m_i += Math.round(longHorMetric.getAdvance() * m_toXifDpiScale * m_horizontalScaleFactor);
                    x.m_i += charSpacing;
                }
                else
                {
                    int charWidth = Math.round(sbcpCharWidths[charIndexInOut.m_i] * m_horizontalScaleFactor);
                    if (charWidth == 0)
                    {
                        charWidth = (int)Math.round(longHorMetric.getAdvance() * m_toXifDpiScale * m_horizontalScaleFactor);
                    }
                    x.m_i += charWidth;
                }
                skippedChars++;
                charIndexInOut.m_i++;
            }
            else
            {
                break;
            }
        }
        if (dc.isEnabled(5))
        {
            int skippedWidth = x.m_i - startingX;
            dc.log(5, " >> Skipped " + skippedChars + " space chars, total width="+skippedWidth);
        }
    }
    
    protected LongHorMetric getHorizontalMetrics(int glyphIndex)
    {
    	// Lookups that are not for a space never receive the PCL half-width substitute.
    	return getHorizontalMetrics(glyphIndex, false);
    }
    
    private final LongHorMetric getHorizontalMetrics(
        int glyphIndex
        , boolean isSpaceChar)
    {
        DebugContext dc = m_dcGetHorizontalMetrics;
        // Lookup rules: a negative index is logged and gives null; an index inside the array
        // returns that entry; a one-entry array serves every larger index; anything else gives
        // null. Callers fall back to glyph 0 on null.
        LongHorMetric[] longHorMetrics = ((HmtxTable)m_fontResource.getTable("hmtx")).refreshRecord();
        LongHorMetric longHorMetric = null;
        if (longHorMetrics != null)
        {
            if (glyphIndex < 0)
            {
                dc.log(1, "Bad GlyphID: "+glyphIndex);

            }
            else if (longHorMetrics.length > glyphIndex)
            {
                longHorMetric = longHorMetrics[glyphIndex];
            }
            else if (longHorMetrics.length == 1)
            {
                longHorMetric = longHorMetrics[0];
            }
        }
        // For PCL double-byte text, a space resolved to glyph 0 gets half of glyph 0's advance,
        // the same lsb, and the rsb reduced by the new advance. For example, advance 2048 and rsb
        // 300 become advance 1024 and rsb -724.
        if (glyphIndex == 0 && isSpaceChar && longHorMetric != null && m_isDoubleByte && m_isFromPcl)
        {
            if (m_glyph0CharMetricForSpace == null)
            {
                LongHorMetric horMetric = new LongHorMetric();
                int monospaceWidth = longHorMetric.getAdvance()/2;
                horMetric.setAdvance(monospaceWidth);
                horMetric.setLsb(longHorMetric.getLsb());
                horMetric.setRsb(longHorMetric.getRsb() - horMetric.getAdvance());
                m_glyph0CharMetricForSpace = horMetric;
            }
            longHorMetric = m_glyph0CharMetricForSpace;
        }
        
        return longHorMetric;
    }

    
    private final void buildSpaceGlyphWord()
    {
    	
    }
    
    public void buildTextWord(
        ArrayList words
        , String chars
        , ModifiableInt charIndexInOut
        , int charIndexLimit
        , ModifiableInt xInOut
        , int charSpacing
        )
    {
    	// The public overloads pass null for the width table and/or the original bytes. Without
    	// original bytes, the PCL '#' space marker is never detected.
    	buildTextWord(words, chars, charIndexInOut, charIndexLimit, xInOut, charSpacing, null, null);
    }

    private final void buildTextWord(
            ArrayList words
            , String chars
            , ModifiableInt charIndexInOut
            , int charIndexLimit
            , ModifiableInt xInOut
            , int charSpacing
			, byte[] originalBytes
            )
        {
    		buildTextWord(words, chars, charIndexInOut, charIndexLimit, xInOut, charSpacing, null,  originalBytes);
        }
    
    public void buildTextWord(
        ArrayList words
        , String chars
        , ModifiableInt charIndexInOut
        , int charIndexLimit
        , ModifiableInt xInOut
        , int charSpacing
        , int[] sbcpCharWidths
        )
    {
    	buildTextWord(words, chars, charIndexInOut, charIndexLimit, xInOut, charSpacing, sbcpCharWidths, null);
    }

    /**
     * Collects the characters up to the next whitespace into a word span and
     * advances the x position by their widths.
     */
    private final void buildTextWord(
        ArrayList words
        , String chars
        , ModifiableInt charIndexInOut
        , int charIndexLimit
        , ModifiableInt xInOut
        , int charSpacing
        , int[] sbcpCharWidths
        , byte[] originalBytes
        )
    {
        DebugContext dc = m_dcBuildTextWord;
        TextWordSpan wordSpan = null;
        // horizontalLsb keeps the first character's lsb. startPosition is the x before that
        // character whatever the sign of its lsb.
        int horizontalLsb = 0;
        int horizontalLeftSideBearing = 0;
        boolean traceEnabled = dc.isEnabled(9);
        if (traceEnabled) dc.log(9, "Processing next word from string <" + chars.substring(charIndexInOut.m_i,charIndexLimit) + ">");
 
        // Only at trace level 9, the remaining characters are dumped as hex, and the length check
        // keeps every charAt inside the string.
        if (traceEnabled)
        {
            StringBuffer hex = new StringBuffer();
            int startIdx = charIndexInOut.m_i;
            int endIdx = startIdx + charIndexLimit;
            for (int i=startIdx; i < endIdx; i++)
            {
                if (chars.length() > i)
                {
                    hex.append(Translate.intToHexString(chars.charAt(i))).append(" ");
                }
            }
            dc.log(9, "   Hex=<" + hex.toString() + ">");
        }

        // build words until we encounter whitespace
        while (charIndexInOut.m_i < charIndexLimit)
        {
            // The character is read by index and consumed only after it has been measured, or when
            // it is skipped.
            char ch = chars.charAt(charIndexInOut.m_i);
            if (traceEnabled)
                dc.log(9
                    ," >> Processing char <"+ch+"> ("+Translate.intToHexString(ch)+")");

            // A whitespace character without a visible glyph is left unconsumed, so the next
            // skipWhiteSpace call accounts for its width.
            if (isWhitespace(ch, charIndexInOut.m_i, originalBytes) && !hasGlyph(ch))
            {
                // reached end of word, break
               break;
            }
			int glyphIndex = m_cmapTable.getGlyphIndex(ch);
            LongHorMetric longHorMetric = getHorizontalMetrics(glyphIndex);
            // The lookup falls back to glyph 0. If that also has no metric, the character is
            // stepped over, adding no width and not counting toward charCount.
            if (longHorMetric == null)
            {
                dc.log(1, " >> No metric available for char '"+ch+"' (" + Translate.intToHexString(ch) + ")...using default!");
                longHorMetric = getHorizontalMetrics(0);
                if (longHorMetric == null)
                {
                    charIndexInOut.m_i++;
                    continue;
                }
                
            }
            
            // This char is available, so build words
            int rightSideBearing = (int)Math.round(longHorMetric.getRsb() * m_toXifDpiScale * m_horizontalScaleFactor);
            horizontalLeftSideBearing = (int)Math.round(longHorMetric.getLsb() * m_toXifDpiScale * m_horizontalScaleFactor);
            // Bearings and advance use the same conversion as skipWhiteSpace. With scale 5.859375
            // and horizontal scale 1, an advance of 1229 units becomes 7201.
            int advance = (int)Math.round(longHorMetric.getAdvance() * m_toXifDpiScale * m_horizontalScaleFactor);
            if (traceEnabled) dc.log(9, " >> RSB="+rightSideBearing+", LSB="+horizontalLeftSideBearing+", Advance="+advance);            
            // The span is created on the first measurable character, so a run with no measurable
            // characters adds no span.
            if (wordSpan == null)
            {
                wordSpan = new TextWordSpan();
                wordSpan.startIndex = charIndexInOut.m_i;
                if ((horizontalLsb = horizontalLeftSideBearing)<0)
                {
                    wordSpan.startPosition = xInOut.m_i;
                }
                else
                {
                    wordSpan.startPosition = xInOut.m_i;
                }
            }
            
            // This char is accounted for
            if (sbcpCharWidths == null)
            {
                // Without a width table, each character adds its scaled advance plus charSpacing.
                xInOut.m_i += advance;
                xInOut.m_i += charSpacing;
            }
            else
            {
                // The width table is indexed by string position and scaled horizontally. A zero
                // entry falls back to the font advance, and charSpacing is added in both cases.
                int charWidthByCodepoint = Math.round(sbcpCharWidths[charIndexInOut.m_i] * m_horizontalScaleFactor);
                if (charWidthByCodepoint == 0)
                {
                    charWidthByCodepoint = advance;
                }
                xInOut.m_i += charWidthByCodepoint;
                xInOut.m_i += charSpacing;
            }
            // The width is recomputed after every character and includes the trailing charSpacing.
            // Two characters of advance 7201 with spacing 50 give a width of 14502.
            wordSpan.width = xInOut.m_i - wordSpan.startPosition;
            wordSpan.charCount++;
            charIndexInOut.m_i++;
        }
        if (wordSpan != null)
        {
            // endIndex is inclusive: a span starting at 3 with 2 characters ends at 4.
            wordSpan.endIndex = wordSpan.startIndex + wordSpan.charCount -1;
            words.add(wordSpan);
        }
    }

    /**
     * Determines if character has an accompanying glyph definition
     */
    protected boolean hasGlyph(char ch)
    {
        boolean has = false;
        GlyfTable glyfTable = 
            (GlyfTable)getFontResource().getTable("glyf");
		int glyphIndex = m_cmapTable.getGlyphIndex(ch);
        // A positive glyph index whose outline bounds have nonzero width and nonzero height counts
        // as a glyph. An empty outline does not count, nor does an index of 0 or below.
        if (glyfTable != null && glyphIndex > 0)
        {
        	GlyfTable.GlyphDescription glyphRecord = glyfTable.getGlyph(glyphIndex);
            if (glyphRecord != null)
            {
                int width = glyphRecord.getXMax() - glyphRecord.getXMin();
                int height = glyphRecord.getYMax() - glyphRecord.getYMin();
                if (width != 0 && height != 0)
                {
                    has = true;
                }
            }
        }
        else if (glyfTable == null && getName().endsWith(" (metrics)")){
            has = false;
        }
        else if (glyfTable == null && !getName().endsWith(" (metrics)")
            && glyphIndex > 0){
            has = true;
        }
        return has;
    }

    
    private final XifTextElement[] assembleXifTextElements(
        String string,
        byte[] originalBytes,
        ArrayList words,
        int xPosition,
        int yPosition,
        XifTextPrintDirection writingMode,
        MfctColor color,
        MfctXifFont mfctFont,
        int spacing,
        int[] widthArray)
    {
        int wordCount = words.size();
        // The default of 2 remains for encoding values outside the five constants.
        int bytesPerChar = 2; // assume 16-bit double byte
        XifTextElement[] xifTextElements = new XifTextElement[wordCount];
        
        // bbox and hb are reused for every word, and their int fields are copied into each
        // XifTextElement when it is constructed.
        Rectangle bbox = new Rectangle();
        Point hb = new Point();
        switch(m_textEncodingType)
        {
        case SBCP:
            bytesPerChar = 1;
             break;
        case DBCP:
            bytesPerChar = 2;
            break;
        case UTF8:
            bytesPerChar = 1;
            break;
        case UTF16:
        case UNKNOWN:  
            bytesPerChar = 2;
            break;
        }
        for (int i=0; i < wordCount; i++)
        {
            TextWordSpan wordSpan = (TextWordSpan)words.get(i);   
            // calculateBbox also rescales the span's startPosition and width by the font mapping
            // ratio, so the width given to XifTextElement below is the scaled one. Each span must
            // pass through it exactly once.
            calculateBbox(string, wordSpan, xPosition, yPosition, bbox, hb, writingMode);
            // endIndex is inclusive, hence the +1 for substring.
            String textContentString = string.substring(wordSpan.startIndex, wordSpan.endIndex+1);           
            byte[] textContent = null;
            // The double-byte path copies charCount*bytesPerChar bytes from
            // startIndex*bytesPerChar. For example, start 3 with 2 characters of 2 bytes copies
            // bytes 6 to 9. originalBytes must be non-null and cover every span.
            if (isDoubleByte())
            {
                // double-byte
                textContent = new byte[wordSpan.charCount * bytesPerChar];
                System.arraycopy(originalBytes, wordSpan.startIndex * bytesPerChar, textContent, 0, textContent.length);
            }
            else
            {
                // single-byte
                textContent = new byte[wordSpan.charCount];
                // The single-byte path takes one byte per character at the character's own index,
                // whatever the encoding type.
                System.arraycopy(originalBytes, wordSpan.startIndex, textContent, 0, wordSpan.charCount);
            }
            XifTextElement xifTextElement = new XifTextElement(
                bbox.x, 
                bbox.y,
                bbox.width,
                bbox.height,
                hb.x, // horizontal baseline
                hb.y,
                color,
                textContentString,
                mfctFont,
                wordSpan.width,
                writingMode);
            
            // Each element receives the slice of per-character widths belonging to its own word.
            if (widthArray != null)
            {
                int[] wordSpacingArray = new int[wordSpan.charCount];
                for (int j=0; j < wordSpan.charCount; j++)
                {
                    wordSpacingArray[j] = widthArray[wordSpan.startIndex + j];
                }
                xifTextElement.setInterCharSpacingArray(wordSpacingArray);
            }
          
            xifTextElement.setOriginalText(textContent);
            // The space width is computed when the first element is built. If it stays 0 because
            // no space metric exists, elements are left without one.
            if (m_spaceWidth == 0)
            {
                setSpaceWidth();
            }
            if (m_spaceWidth != 0)
            {
                xifTextElement.setSpaceWidth(m_spaceWidth);
            }
            xifTextElements[i] = xifTextElement;
        }    
        return xifTextElements;
    }
    
    private final void setSpaceWidth()
    {
        if (m_spaceWidth == 0)
        {
            // calculate and set the width of a space character
            int spaceIndex = -1;
            LongHorMetric spaceMetric = null;
            if (m_cmapTable != null)
            {
				// The space character goes through the cmap, and a null metric leaves m_spaceWidth
				// at 0.
				spaceIndex = m_cmapTable.getGlyphIndex(' ');
                if (spaceIndex != -1)
                {
                    spaceMetric = getHorizontalMetrics(spaceIndex);
                }
            }
            if (spaceMetric != null)
            {
                m_spaceWidth = (int)Math.round(spaceMetric.getAdvance() * m_toXifDpiScale * m_horizontalScaleFactor);
            }
        }
    }

    protected void calculateBbox(
        String string
        , TextWordSpan wordSpan
        , int xPosition
        , int yPosition
        , Rectangle outBbox
        , Point outBaseline
        , XifTextPrintDirection writingMode)
    {
        DebugContext dc = m_dcCalculateBbox;
    	// The ratio comes from the current MfctXifFont's mapping, so m_mfctFont must be non-null
    	// here.
    	float ratio = m_mfctFont.getFontMapping().getRatio();
    	// These writes mutate the span in place, and the scaled values are also what
    	// assembleXifTextElements passes on.
    	wordSpan.startPosition = Math.round(ratio * wordSpan.startPosition); 
        wordSpan.width = Math.round(ratio * wordSpan.width);
    	
        int scaledHeight = (int)Math.round(m_headTable.getYMax() * m_toXifDpiScale * ratio);
        // this should caluclate overall ascent scaled to drawing dpi
        int ascender = (int)Math.round(m_hheaTable.getAscender() * m_toXifDpiScale * ratio);
        // The hhea ascender and descender are scaled by the dpi factor and the ratio, and the
        // descender is normally negative. For example, 1900 and -500 at scale 5.859375 and ratio 1
        // become 11133 and -2930, giving a height of 14063.
        int descender = (int)Math.round(m_hheaTable.getDescender() * m_toXifDpiScale * ratio);
        
        
        // A null direction is treated as 0 degrees.
        int writingDegrees = writingMode == null ? 0 :writingMode.getDegrees();
        switch (writingDegrees)
        {
        case 0:
            // left to right
            outBbox.x = wordSpan.startPosition + xPosition;
            outBbox.width = wordSpan.width;
            outBbox.y = yPosition - ascender;
            outBbox.height = ascender - descender;
            outBaseline.x = outBbox.x;
            outBaseline.y = yPosition;
            break;
        case 90:
            // bottom to top
            outBbox.x = xPosition + descender;
            outBbox.width = ascender - descender;
            outBbox.y = yPosition + wordSpan.startPosition;
            outBbox.height = wordSpan.width;
            outBaseline.x = xPosition;
            outBaseline.y = yPosition + wordSpan.startPosition;
            break;
        case 180:
            // right to left
            outBbox.x = xPosition - wordSpan.startPosition - wordSpan.width;
            outBbox.width = wordSpan.width;
            outBbox.y = yPosition + descender;
            outBbox.height = ascender - descender;
            outBaseline.x = xPosition - wordSpan.startPosition;
            outBaseline.y = yPosition;
           
            break;
        case 270:
            // top to bottom
            outBbox.x = xPosition - ascender;
            outBbox.width = ascender - descender;
            outBbox.y = yPosition - wordSpan.startPosition - wordSpan.width;
            outBbox.height = wordSpan.width;
            outBaseline.x = xPosition;
            outBaseline.y = yPosition - wordSpan.startPosition;
            break;
        default:
            // Any other angle only logs, leaving outBbox and outBaseline with the values they
            // already held.
            dc.log(1, "Invalid text rotation: " + writingDegrees);
        }
 
        // At trace level 9, the computed baseline and box are logged along with the word.
        if (dc.isEnabled(9))
        {
            dc.log(9,
                "Baseline (x,y)=("+outBaseline.x+","+outBaseline.y 
                + "), Bbox: " + StringUtil.toDebugString(outBbox)
                + ", String <" + string.substring(wordSpan.startIndex,wordSpan.endIndex) +">");
        }
    }
    
    private final void calculateTotalBbox(
        int xPosition,
        int yPosition,
        int totalWidth,
        Rectangle outBbox,
        XifTextPrintDirection writingMode)
    {
        int descender = 0;
            
            // this should caluclate overall ascent scaled to drawing dpi
        int ascender = (int)Math.round(m_hheaTable.getAscender() * m_toXifDpiScale);
        descender = (int)Math.round(m_hheaTable.getDescender() * m_toXifDpiScale);
                
        int writingDegrees = writingMode == null ? 0 :writingMode.getDegrees();
        switch (writingDegrees)
        {
        case 0:
            // left to right
            outBbox.x = xPosition;
            outBbox.width = totalWidth;
            outBbox.y = yPosition - ascender;
            outBbox.height = ascender - descender;
            break;
        case 90:
            // bottom to top
            outBbox.x = xPosition + descender;
            outBbox.width = ascender - descender;
            outBbox.y = yPosition;
            outBbox.height = totalWidth;
            break;
        case 180:
            // right to left
            outBbox.x = xPosition - totalWidth;
            outBbox.width = totalWidth;
            outBbox.y = yPosition + descender;
            outBbox.height = ascender - descender;
           
            break;
        case 270:
            // top to bottom
            outBbox.x = xPosition - ascender;
            outBbox.width = ascender - descender;
            outBbox.y = yPosition - totalWidth;
            outBbox.height = totalWidth;
            break;
        // Any other angle leaves outBbox unchanged.
        default:
            // silently fail 
        }
    }
        
    public void drawToRaster(
        RasterCanvas destPic,
        int nImageDpi,
        ICharacterList rgChars,
        int xOffset,
        int yOffset,
        XifTextPrintDirection direction,
        int xBorderSize,
        int nCharSpacing,
        int[] anCharSpacing,
        int nSpaceWidth)
    {
        

        // A fixed 500 by 1000 rectangle at the offset is built, and nSpaceWidth is not passed on.
        Rectangle rect = new Rectangle(xOffset, yOffset, 500, 1000);
        drawToRaster(
            destPic,
            nImageDpi,
            rgChars,
            xOffset,
            yOffset,
            direction,
            xBorderSize,
            nCharSpacing,
            anCharSpacing,
            rect);
    }

    
    @Override
    public void drawToRaster(
        RasterCanvas destPic,
        int nImageDpi,
        ICharacterList rgChars,
        int xOffset,
        int yOffset,
        XifTextPrintDirection direction,
        int xBorderSize,
        int nCharSpacing,
        int[] anCharSpacing,
        int nSpaceWidth,
        MfctColor fontColor)
    {
        

        // This works the same as the overload above, and fontColor is not passed on.
        Rectangle rect = new Rectangle(xOffset, yOffset, 500, 1000);
        drawToRaster(
            destPic,
            nImageDpi,
            rgChars,
            xOffset,
            yOffset,
            direction,
            xBorderSize,
            nCharSpacing,
            anCharSpacing,
            rect);
    }
    

    private final void drawToRaster(
        RasterCanvas destPic,
        int nImageDpi,
        ICharacterList rgChars,
        int xOffset,
        int yOffset,
        XifTextPrintDirection direction,
        int xBorderSize,
        int nCharSpacing,
        int[] anCharSpacing,
        Rectangle rect
        )
    {
        
        // The buffered font for this dpi comes from the m_bafs cache. The characters' code points
        // are concatenated, rendered with the given spacing, and drawn at the offsets using the
        // default mode and operation.
        BufferedAwtFont baf = getBufferedAwtFont(nImageDpi);
        StringBuffer textBuffer = new StringBuffer();
        for (int i=0; i < rgChars.getCharacterCount(); i++)
        {
            textBuffer.append(rgChars.getCharacter(i).getCodepoint());
        }
        Raster2 textRaster = baf.getTextRaster(textBuffer.toString(), null, nCharSpacing, anCharSpacing);
        
        destPic.drawRaster(textRaster, xOffset, yOffset, 
            null, Raster2.DEFAULT_MODE, RasterCanvas.DEFAULT_OPERATION);     
    }
    
 
    
    private final void drawToRaster(
            RasterCanvas destPic,
            int nImageDpi,
            ICharacterList rgChars,
            int xOffset,
            int yOffset,
            XifTextPrintDirection direction,
            int xBorderSize,
            int nCharSpacing,
            int[] anCharSpacing,
            Rectangle rect,
            MfctColor fontColor
            )
        {
            
            // This follows the same steps as the other private drawToRaster.
            BufferedAwtFont baf = getBufferedAwtFont(nImageDpi);
            StringBuffer textBuffer = new StringBuffer();
            for (int i=0; i < rgChars.getCharacterCount(); i++)
            {
                textBuffer.append(rgChars.getCharacter(i).getCodepoint());
            }
            Raster2 textRaster = baf.getTextRaster(textBuffer.toString(), null, nCharSpacing, anCharSpacing);
            destPic.drawRaster(textRaster, xOffset, yOffset, 
                null, Raster2.DEFAULT_MODE, RasterCanvas.DEFAULT_OPERATION);     
        }

    private final BufferedAwtFont getBufferedAwtFont(int nImageDpi)
    {
        // The first request for a dpi builds and stores the font. Later calls for the same dpi
        // reuse it, even if the point size or horizontal scale has changed since.
        Integer key = IntFactory.valueOf(nImageDpi);
        if (!m_bafs.containsKey(key))
        {
        	m_bafs.put(key, m_fontResource.getBufferedAwtFontFor(m_pointSize, m_horizontalScaleFactor, nImageDpi));
        }
        
        return (BufferedAwtFont)m_bafs.get(key);
    }
    
    @Override
	public XifCharacter getCharacterByCodePoint(int codepoint)
    {
        // Each call creates a new character object, and the cast keeps only the low 16 bits of the
        // code point.
        return new OpenTypeXifCharacter(this, (char)codepoint);
    }

    @Override
	public XifCharacter getCharacterByCodePoint(int sbyte1, int sbyte2)
    {
        // The two bytes are combined big-endian, for example (0x12 << 8) + 0x34 = 0x1234, and both
        // are expected to be in the range 0 to 255.
        return getCharacterByCodePoint((sbyte1 << 8) + sbyte2);
    }

    public OpenTypeXifCharacter createXifCharacter(char ch)
    {
        OpenTypeXifCharacter openTypeXifCharacter = null;
        // The metric lookup is the same as in buildTextWord. The result is null when neither the
        // glyph nor glyph 0 has a metric.
        int glyphIndex = m_cmapTable.getGlyphIndex(ch);
        LongHorMetric longHorMetric = getHorizontalMetrics(glyphIndex);
        if (longHorMetric == null)
        {
            longHorMetric = getHorizontalMetrics(0);
            if (longHorMetric == null)
            {
                return openTypeXifCharacter;
            }
        }
        int rightSideBearing = (int)Math.round(longHorMetric.getRsb() * m_toXifDpiScale * m_horizontalScaleFactor);
        int leftSideBearing = (int)Math.round(longHorMetric.getLsb() * m_toXifDpiScale * m_horizontalScaleFactor);
        int advWidth = (int)Math.round(longHorMetric.getAdvance() * m_toXifDpiScale * m_horizontalScaleFactor);
        openTypeXifCharacter = new OpenTypeXifCharacter(this, ch);
        
        openTypeXifCharacter.setCharWidth(advWidth);
        openTypeXifCharacter.setLeftSideBearing(leftSideBearing);
        openTypeXifCharacter.setRightSideBearing(rightSideBearing);

        return openTypeXifCharacter;
    }
    
    @Override
	public int getDpi()
    {
        // The dpi is the same constant for every font and point size.
        return 300;
    }        

    @Override
	public int getMaxGlyphCols()
    {
        return 0;
    }

    @Override
	public int getMaxGlyphRows()
    {
        return 0;
    }

    @Override
	public int getOrientation()
    {
        return 0;
    }

    @Override
	public float getPointSize()
    {
        return m_pointSize;
    }

    @Override
	public int getSpaceCharWidth()
    {
        // This always returns 0. The measured space width is held in m_spaceWidth and reaches text
        // elements through setSpaceWidth.
        return 0;
    }

    @Override
	public int getSpacingHeight()
    {
        return 0;
    }

    @Override
	public String getTypefaceName()
    {
        // Returns the full name from the name table, whereas getName returns the value set by
        // setXifFontCore.
        return m_fontResource.getNameInfo().getFullName();
    }

    @Override
	public XifCharacter getXifCharacterAt(int index)
    {
        // The index is treated as a code point, not as a slot in m_allCodePoints.
        return new OpenTypeXifCharacter(this, (char)index);
    }

    @Override
	public int getXifCharacterCount()
    {
        // just return the number of glyphs, until we have a plan to deal with
        // multiple charmaps
        int reserved = 0; // the reserved glyph is at index 0
        // The glyph count is read from the font's maxp table.
        return ((MaxpTable)m_fontResource.getTable("maxp")).refreshRecord() + reserved;
    }

    @Override
	public void initForGlyphInfo()
    {
        
    }

    @Override
	public boolean isBold()
    {
    	// These flags come from buildFontDescriptorParm, and the style getters return false when
    	// no descriptor exists.
    	if (m_fdp != null)
    	{
    		return m_fdp.getIsBold();
    	}
        return false;
    }

    @Override
	public boolean isDoubleByte()
    {
        return m_isDoubleByte;
    }

    public void setIsDoubleByte(boolean isDoubleByte)
    {
        m_isDoubleByte = isDoubleByte;
    }

    @Override
	public boolean isFixed()
    {
        if (m_fdp != null)
    	{
    		return m_fdp.getIsFixedPitch();
    	}
    	return false;
    }

    @Override
	public boolean isItalic()
    {
        if (m_fdp != null)
    	{
    		return m_fdp.getIsItalic();
    	}
        return false;
    }

    @Override
	public boolean isRaster()
    {
        if (m_fdp != null)
    	{
    		return m_fdp.getIsRaster();
    	}
    	return false;
    }

    @Override
	public boolean canRaster()
    {
        return m_canRaster;
    }

    public void setCanRaster(boolean canRaster)
    {
        m_canRaster = canRaster;
    }
    
    @Override
	public boolean isSpaceCodePoint(int codePoint)
    {
    	// Uses Unicode space separators, which differ from the Character.isWhitespace test used
    	// for word splitting: tab is whitespace but not a space char, and U+00A0 is the reverse.
    	return Character.isSpaceChar((char)codePoint);
    }
   
    @Override
	public boolean isSpaceCodePoint(int byte1, int byte2)
    {
    	// The bytes are combined as in getCharacterByCodePoint.
    	return isSpaceCodePoint((byte1 << 8) + byte2);
    }
    
    @Override
	public Raster2 rasterize (
        Point baseline,
        int fontDpi,
        ICharacterList chars,
        XifTextPrintDirection direction,
        int regularCharSpacing,
        int destFontWidthForUniformKerning,
        int[] nonuniformCharSpacing,
        MfctSession mfctSession)
    {
        // Buffered fonts are the default. Only a PCL soft font mapping whose raster method is
        // FULLSTRING switches to the whole-string AWT rasterizer.
        boolean useBufferedAwtFonts = true;
        if(m_mfctFont != null)
        {
        	FontMapping fontMapping = m_mfctFont.getFontMapping();
        	if (fontMapping instanceof PclSoftFontMapping)
        	{
        		PclSoftFontMapping psfm = (PclSoftFontMapping)fontMapping;
        		AwtRasterMethodEnum awtRasterMethodEnum = psfm.getSoftMappingParm().getRasterizeOptions().getAwtRasterMethod();
        		useBufferedAwtFonts = !awtRasterMethodEnum.equals(AwtRasterMethodEnum.FULLSTRING);
        	}
        }
        Raster2 stringBM = null;
        if (useBufferedAwtFonts)
        {
        	stringBM = getStringRasterByBufferedAwtFont(baseline, fontDpi, chars, direction, regularCharSpacing, destFontWidthForUniformKerning, nonuniformCharSpacing, mfctSession);
        	
        }
        else
        {
        	stringBM = getStringRasterByAwtFontRasterizer(baseline, fontDpi, chars, direction, regularCharSpacing, destFontWidthForUniformKerning, nonuniformCharSpacing);
        }
        // The raster can be null on the buffered path when there is no buffered font, and null is
        // then returned as is. direction must also be non-null.
        if (stringBM == null)
        {
            return null;
        }
        // The raster is built unrotated and turned by the direction's degrees only at the end.
        return stringBM.rotate(direction.getDegrees());
    }

    private final Raster2 getStringRasterByAwtFontRasterizer(
            Point baseline,
            int fontDpi,
            ICharacterList chars,
            XifTextPrintDirection direction,
            int regularCharSpacing,
            int destFontWidthForUniformKerning,
            int[] nonuniformCharSpacing)
    {
        Raster2 stringBM = null;
        // Uses the resource's AWT font at m_pointSize. Every character must be an
        // OpenTypeXifCharacter, because of the cast below.
        Font scaledFontPhysical = m_fontResource.getAwtFont();
        AwtRasterizer ar = new AwtRasterizer();
        int charCount = chars.getCharacterCount();
        StringBuffer textBuffer = new StringBuffer(charCount << 1);
        int totalWidth = 0;
        // The target width adds each entry of the nonuniform spacing array when one is given, and
        // each character's own width otherwise.
        for (int i=0; i < charCount; i++)
        {
            OpenTypeXifCharacter oxc = (OpenTypeXifCharacter)chars.getCharacter(i);
            textBuffer.append(oxc.getCodepoint());
            if (nonuniformCharSpacing != null)
            {
                totalWidth += nonuniformCharSpacing[i];
            }
            else
            {
                totalWidth += oxc.getCharWidth();
            }
        }

        String text = textBuffer.toString();
        stringBM = ar.rasterize(scaledFontPhysical, m_pointSize, text, fontDpi, totalWidth, baseline);
        return stringBM;
    }
    
    private final Raster2 getStringRasterByBufferedAwtFont(
            Point baseline,
            int fontDpi,
            ICharacterList chars,
            XifTextPrintDirection direction,
            int regularCharSpacing,
            int destFontWidthForUniformKerning,
            int[] nonuniformCharSpacing,
            MfctSession mfctSession
            )
    {
        Raster2 stringBM = null;
	    BufferedAwtFont bf = null;
	    // With no MfctXifFont or no buffered font, the method returns null and leaves baseline
	    // untouched.
	    if (m_mfctFont != null)
	    {
	        bf = m_mfctFont.getBufferedAwtFont(fontDpi, mfctSession);
	    }
	    
	    if (bf != null)	    	
	    {
	        int charCount = chars.getCharacterCount();
	        StringBuffer textBuffer = new StringBuffer(charCount << 1);
	        for (int i=0; i < charCount; i++)
	        {
	            // The code point is cast to char, so values above 0xFFFF lose their high bits.
	            int codePoint = chars.getCodepoint(i);
	            textBuffer.append((char)codePoint);
	        }
	   
			// The cmap table is passed along so the buffered font can map these characters to
			// glyphs.
			BufferedAwtGlyphString bmg = bf.getBufferedGlyphStringFor(
	            textBuffer.toString(), destFontWidthForUniformKerning,nonuniformCharSpacing, m_cmapTable);
	        ModifiableInt totalWidth = new ModifiableInt(0);
	        stringBM = bmg.getStringRaster(null);
	   
	        // The caller's baseline point is shifted in place by direction. For left to right with
	        // a maximum ascender of 40, y drops by 40. The other directions subtract the raster's
	        // width or height, combined with the ascender.
	        if (direction.equals(XifTextPrintDirection.LEFT_TO_RIGHT))
	        {
	            baseline.x += totalWidth.m_i;
	            baseline.y -= bmg.getMaxAscender();
	        }
	        else if (direction.equals(XifTextPrintDirection.BOTTOM_TO_TOP))
	        {
	            baseline.x -= bmg.getMaxAscender();
	            baseline.y -= stringBM.getWidth() + totalWidth.m_i;
	        }
	        else if (direction.equals(XifTextPrintDirection.RIGHT_TO_LEFT))
	        {
	            baseline.x -= stringBM.getWidth() + totalWidth.m_i;
	            baseline.y -= stringBM.getHeight() - bmg.getMaxAscender();
	        }
	        else if (direction.equals(XifTextPrintDirection.TOP_TO_BOTTOM))
	        {
	            baseline.x -= stringBM.getHeight() - bmg.getMaxAscender();
	            baseline.y += totalWidth.m_i;
	        }

	    }
        return stringBM;
	}
    
	/**
	 * This inner class groups information about a word embedded in a string of characters.
	 * It is createe to facilitate building text elements.
	 */
	public class TextWordSpan
	{
    	/**
    	 * Fields start at zero. buildTextWord fills them in, and calculateBbox later rescales
    	 * startPosition and width in place.
    	 */
    	public TextWordSpan()
    	{
    		
    	}
    	
    	/**
    	 * Starting position of this word in drawing space
    	 */
    	public int startPosition;
    	/**
    	 * The width of this span in drawing space
    	 */
    	public int width;
    	/**
    	 * Staring index of the character span in the text string, 0-based
    	 */
    	public int startIndex;
    	/**
    	 * Ending index of the character span in the text string, 0-based
    	 */
    	public int endIndex;
    	/**
    	 * The number of characters in this span.
    	 */
    	public int charCount;
	}
	public OpenTypeNameInfo getNameInfo()
	{
		return m_fontResource.getNameInfo();
	}
	public String getCharsetName()
	{
		return getTypefaceName();
	}
	public String getCodepageName()
	{
		return "";
	}
	public String getCodedFontName()
	{
		// Returns the same constant for every font, whatever resource is loaded.
		return "X0XXXXXX";
	}
	public int getCharRotation()
	{
		return 0;
	}
	public void setIsFromPcl(boolean isFromPcl)
    {
        // Only together with setIsDoubleByte(true) does this enable the PCL space handling.
        m_isFromPcl = isFromPcl;
    }
	public boolean isWhitespace(char ch, int index, byte[] originalBytes)
    {
	    // Character.isWhitespace covers spaces, tabs and line breaks, but not the no-break space.
	    boolean isWhitespace = Character.isWhitespace(ch);
	    if (isWhitespace)
	    {
	        return true;
	    }
	    // PCL double-byte text may mark a space as the byte pair 0x00 '#'
	    if (m_isDoubleByte 
	        && m_isFromPcl 
	        && originalBytes != null
	        && originalBytes.length >= (index + 1) << 1
	        && originalBytes[index << 1] == 0
	        && originalBytes[(index << 1) + 1] == '#')
	    {
	        // For index 3, this test needs at least 8 bytes and checks bytes 6 and 7.
	        isWhitespace = true;
	    }
	    return isWhitespace;
    }
	
	/**
	 * Populate a font descriptor parm structure with known data from this font record.
	 */
	private final void buildFontDescriptorParm()
	{
		// An existing descriptor is reused and only its flags are overwritten.
		if (m_fdp == null)
		{
			m_fdp = new FontDescriptorParm();
		}
		
		// Any exception stops the filling, keeping whatever flags were already set.
		try
		{
			// Without an OS/2 table no flag is set. Otherwise serif is always true and raster
			// false, and fixed pitch comes from the post table when present.
			OS2Table os2Table = (OS2Table)m_fontResource.getTable("OS/2");
			PostTable postTable = (PostTable)m_fontResource.getTable("post");
			if (os2Table != null)
			{
				m_fdp.setIsBold(os2Table.isEffectivelyBold());
				m_fdp.setIsItalic(os2Table.isItalic());
				m_fdp.setIsRaster(false);
				m_fdp.setIsSerif(true);
				boolean isFixedPitch = false;
				if (postTable != null)
				{
					isFixedPitch = postTable.isFixedPitch();
				}
				m_fdp.setIsFixedPitch(isFixedPitch);
			}
		}
		catch (Exception e)
		{
			// just return whatever we can do
		}
	}

	@Override
	public String getDescription() {
		// Reads the inherited name field, so the text follows the last setName call.
		return "font name: " + m_name;
	}
	public CmapTable getCMapTable()
	{
		return m_cmapTable;
	}
	public double getLineWidth()
	{
		return m_lineWidth;
	}
	public double getSkew()
	{
		return m_skew;
	}
	public void setForceBold(boolean forceBold)
	{
		m_forceBold = forceBold;
	}
	public boolean getForceBold()
	{
		return m_forceBold;
	}
}
