package com.selverix.d2e.transform.common.mfct.awtfont;

import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterCanvas;

// BufferedAwtGlyphString represents a collection of BufferedAwtGlyphs
// which constitute a string of text. It is used in processing MFCT files.

public class BufferedAwtGlyphString 
{
// Members
	public static final DebugContext m_dcGetStringRaster = Debug.getDC("com.selverix.d2e.transform.common.mfct.awtfont.BufferedAwtGlyphString.getStringRaster");

// Members
	private BufferedAwtFont m_bufferedAwtFont;
    private String m_textString;
    private BufferedAwtGlyph[] m_allGlyphs;
    private int m_inlineAdjustment;
     
	private float m_rasterWidth;
	private float m_rasterHeight;
	private int m_baseline;			// raster Y position of baseline
	private int m_maxAscender; 		// size in pixels above baseline (for whole string)
    private int m_maxDescender;		// size in pixels below baseline (for whole string)
	private float m_interCharAdjust;
	private float[] m_interCharSpacing;	// individual adjustments per character
	private float[] m_charWidths;		// individual character widths
	
// Constructor: create a BufferedAwtGlyphString for a given BufferedAwtFont without
// individual character widths; delegates to the full constructor.
	public BufferedAwtGlyphString(BufferedAwtFont bufferedAwtFont, String textString, int interCharAdjust, int[] interCharSpacing) 
    {
        // Passing null for charWidths means every glyph contributes only its own advance to the
        // string width.
        this(bufferedAwtFont, textString, null, interCharAdjust,interCharSpacing);
    }
    
// Constructor: create a BufferedAwtGlyphString for a given BufferedAwtFont. Converts
// the spacing values to raster units, then creates an array of BufferedAwtGlyphs and
// computes the raster size of the whole string.
	public BufferedAwtGlyphString(BufferedAwtFont bufferedAwtFont, String textString, float[] charWidths, int interCharAdjust,int[] interCharSpacing) 
    {
		m_bufferedAwtFont = bufferedAwtFont;
		m_textString = textString;
        int rasterDpi = m_bufferedAwtFont.getGlyphRasterDpi();

		// Spacing inputs are in thousandths of a point; dividing by 72000 turns them into raster
		// pixels. At 300 dpi an adjust of 240 gives 300 * 240 / 72000 = 1.0 pixel.
		if (interCharAdjust != 0)
			m_interCharAdjust = (float) rasterDpi * interCharAdjust / 72000.0f;
	      
		// A null text string is treated as empty, leaving zero glyphs, zero width and zero height.
		int stringLength = StringUtil.notNull(textString).length();
		if (interCharSpacing != null)
		{
			// interCharSpacing must hold at least one entry per character, or the loop throws
			// ArrayIndexOutOfBoundsException.
			m_interCharSpacing = new float[stringLength];
			for (int i=0; i<stringLength; i++)
				m_interCharSpacing[i] = (float) rasterDpi * interCharSpacing[i] / 72000.0f;
		}
		
		if (charWidths != null)
		{
			// Same scaling as the spacing values: a width of 600 at 240 dpi gives 240 * 600 /
			// 72000 = 2.0 pixels.
			m_charWidths = new float[stringLength];
			for (int i=0; i<stringLength; i++)
				m_charWidths[i] = 1.0f * (rasterDpi * charWidths[i]) / (72 * 1000);
		}
		
		m_allGlyphs = new BufferedAwtGlyph[stringLength];
		for (int i=0; i<stringLength; i++) 
		{
            char c = m_textString.charAt(i);
            BufferedAwtGlyph glyph = m_bufferedAwtFont.getBufferedGlyph(c);
            m_allGlyphs[i] = glyph;
            float glyphRasterWidth = glyph.getAdvance();
            
            // A given character width can only widen a glyph's cell, never shrink it below the
            // glyph advance.
            if (m_charWidths == null)
				m_rasterWidth += glyphRasterWidth;
            else
				m_rasterWidth += Math.max(m_charWidths[i], glyphRasterWidth);
            // A negative left bearing on the first glyph, or a negative right bearing on the last,
            // would draw outside the raster, so the width grows by that overhang rounded up.
            if (i == 0 && glyph.getGlyphLSB() < 0)
            	m_rasterWidth += Math.ceil(-1.0f * glyph.getGlyphLSB());

            if (i == stringLength - 1 && glyph.getGlyphRSB() < 0)
            	m_rasterWidth += Math.ceil(-1.0f * glyph.getGlyphRSB());
            
            // Spacing sits only between characters, so a string of n glyphs adds n - 1 gaps;
            // per-character spacing replaces the uniform adjust here.
            if (i < stringLength - 1)
            {
				if (m_interCharSpacing != null)
					m_rasterWidth += m_interCharSpacing[i];
				else
					m_rasterWidth += m_interCharAdjust;
            }

			// modify m_maxAscender to be max glyph ascender height in this string
			m_maxAscender = Math.max((int)Math.ceil(glyph.getGlyphAscender()), m_maxAscender);
			// modify m_maxDescender to be max glyph descender height in this string
			m_maxDescender = Math.max((int)Math.ceil(glyph.getGlyphDescender()), m_maxDescender);
			// modify m_baseline to be max Y offset of all glyphs in this string
			m_baseline = Math.max(glyph.getGlyphPositionY(), m_baseline);
		}
		
		// Height spans the tallest ascender plus the deepest descender over all glyphs.
		m_rasterHeight = m_maxAscender + m_maxDescender;
    }
	   
	// method getStringRaster() returns a new Raster2 which incorporates all the glyphs
	// within this BufferedAwtGlyphString.
	public Raster2 getStringRaster(ModifiableInt inlineAdjustment) 
	{		
		boolean logTrace = m_dcGetStringRaster.isEnabled(9);
		
		// The canvas is sized from the width and height computed in the constructor, rounded up to
		// whole pixels.
		RasterCanvas stringRaster = new RasterCanvas((int) Math.ceil(m_rasterWidth), (int) Math.ceil(m_rasterHeight), m_textString);
		// currentX is the X-offset within the raster (typically in pixels) where the
		// next glyph is to be placed. This will change continually as the string is 
		// built up.
		float currentX = 0;
		float currentY = 0;
		float glyphRasterWidth = 0;
		
		if (logTrace)
			m_dcGetStringRaster.log(9, "Creating raster string for String <" + m_textString + "> in font " + m_bufferedAwtFont.getResourceName());
		
		for (int i = 0; i < m_allGlyphs.length; i++) 
		{
			BufferedAwtGlyph glyph = m_allGlyphs[i];
			char c = glyph.getCodePoint();
        
			if (logTrace)
				glyph.issueDebugLogs(m_dcGetStringRaster);
        
			Raster2 r = glyph.getGlyphRaster();
			// The glyph X position serves as its left side bearing; it is subtracted before
			// drawing and added back when advancing, so each advance starts from the glyph origin.
			float glyphLSB = glyph.getGlyphPositionX();
        
			// Adjust the currentX location to account for the left side bearing of the current
			// glyph. 
			if (i == 0)
			{
				if ( inlineAdjustment != null)
					inlineAdjustment.m_i = (int)glyphLSB;
				currentX -= glyphLSB;
				
				if (logTrace)
					m_dcGetStringRaster.log(9, "  >> Setting inlineAdjustment of " + glyphLSB);
			}
			else
			{
				currentX -= glyphLSB;
				
				if (logTrace)
					m_dcGetStringRaster.log(9, "  >> Adjusted currentX by LSB " + glyphLSB + " to " + currentX);
			}
			// Glyphs are aligned on a shared baseline by offsetting each one from the largest Y
			// position in the string.
			currentY = m_baseline - glyph.getGlyphPositionY();
			if (logTrace)
				m_dcGetStringRaster.log(9, "  >> Set currentY to " + currentY);
        
			// Copy the whole glyph raster into the string raster at the current position.
			stringRaster.copyFrom(r, (int)(currentX + 0.5), (int)currentY, 0, 0, r.getWidth(), r.getHeight(), 
										  Raster2.DEFAULT_VALUE, RasterCanvas.DEFAULT_OPERATION);
			if (logTrace)
				m_dcGetStringRaster.log(9, "  >> Copied raster for '" + c + "'");
			if (i < m_allGlyphs.length - 1)
			{
				// When per-character spacing is present it replaces the glyph advance entirely,
				// unlike the width computed in the constructor.
				if (m_interCharSpacing != null)
				{
					currentX += m_interCharSpacing[i] + glyphLSB;
					if (logTrace)
						m_dcGetStringRaster.log(9, "  >> advance currentX by InterCharSpacing value of (" + m_interCharSpacing[i] + ")");
				}
				else
				{
					// A zero entry in charWidths falls back to the glyph's own advance.
					if (m_charWidths == null || m_charWidths[i] == 0)
						currentX += glyph.getAdvance() + glyphLSB;
					else
						currentX += m_charWidths[i] + glyphLSB;
					if (logTrace)
						m_dcGetStringRaster.log(9, "  >> Adjusting currentX by glyphRasterWidth of " + r.getWidth() + " to " + currentX);
				}
			}
			// The uniform adjust is added even when per-character spacing was used, whereas the
			// constructor's width counts only one of them.
			if (i < m_allGlyphs.length - 1 && m_interCharAdjust != 0)
			{
	       		currentX += m_interCharAdjust;
	       		if (logTrace)
	       			m_dcGetStringRaster.log(9, "  >> Adjusting currentX by InterCharAdjust value of (" + m_interCharAdjust + ")");
			}
		}
		return stringRaster;
	}
	
	// Not implemented; does nothing.
	public void drawToRaster(Raster2 raster, int xOffset, int yOffset)
	{
	}
	
	public String getTextString()
	{
		return m_textString;
	}
	
	// Return the maximum glyph ascender height in this string
	public int getMaxAscender()
	{
		return m_maxAscender;
	}
	
	// Return the maximum glyph descender height in this string
	public int getMaxDescender()
	{
		return m_maxDescender;
	}
}
