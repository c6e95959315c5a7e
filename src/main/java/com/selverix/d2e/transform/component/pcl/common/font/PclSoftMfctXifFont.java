/*
 * Adapts a PCL soft font to the MFCT font layer, turning a TrueType soft font into AWT fonts sized
 * for the output resolution. The constructor records the font kind, takes the delegate's driver
 * resource as the source resource when the kind is TrueType, and keeps the header for the display
 * name. getBufferedAwtFont re-derives the styled AWT font whenever the resource hands out a new
 * AWT font object. It then pushes the current font into every buffered font through updateAwtFonts
 * and lets the superclass return the buffered font. Encoding, ICU and key queries answer fixed
 * defaults, and getXifChar caches characters it looks up on the wrapped font.
 */
package com.selverix.d2e.transform.component.pcl.common.font;

import com.selverix.d2e.fonts.opentype.OpenTypeFontResource;
import com.selverix.d2e.transform.common.mfct.EncodingMethodEnum;
import com.selverix.d2e.transform.common.mfct.FontMapping;
import com.selverix.d2e.transform.common.mfct.Mfct;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.OutputFontStyle;
import com.selverix.d2e.transform.common.mfct.ParserTypeEnum;
import com.selverix.d2e.transform.common.mfct.awtfont.BufferedAwtFont;
import com.selverix.d2e.transform.common.xif.font.XifCharacter;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.encoding.EncodingTable;

import java.awt.Font;

// An MfctXifFont backed by a PclSoftXifFont
public class PclSoftMfctXifFont
	extends MfctXifFont
{
	private static final DebugContext bufferedAwtFontDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.common.font.PclSoftMfctXifFont.buildBufferedAwtFont");
	private static final DebugContext awtFontDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.common.font.PclSoftMfctXifFont.buildAwtFont");
	private Font sourceAwtFont = null;
	private Typeface fontDescriptor;
	private PclSoftXifFont.FontKind fontKind;

    public PclSoftMfctXifFont(PclSoftXifFont xifFont, FontMapping fontMapping, Mfct mfct, MfctSession mfctSession)
    {
		super(xifFont, fontMapping, mfct, mfctSession);
		this.fontKind = xifFont.getKind();
		// The cast relies on the TrueType kind meaning a PclSoftTifXifFont; for any other kind
		// m_sourceResource is not set here.
		if (xifFont.getKind() == PclSoftXifFont.trueTypeKind)
		{
			m_sourceResource = ((PclSoftTifXifFont)xifFont).getDriverFont2();
		}
		this.fontDescriptor = xifFont.getFontInfo();
    }

	public BufferedAwtFont getBufferedAwtFont(int internalDpi, MfctSession mfctSession) 
	{
		// Stays null for every kind except TrueType, so bitmap soft fonts get no buffered AWT font
		// from this method.
		BufferedAwtFont bufferedAwtFont = null;

		if (fontKind == PclSoftXifFont.trueTypeKind)
		{
			OpenTypeFontResource fontResource = (OpenTypeFontResource)m_sourceResource;
			// The comparison is by identity. The styled font is re-derived only when the resource
			// returns a different AWT font object than the one last seen. This includes the first
			// call, when sourceAwtFont is still null and the resource returns a font.
			if (fontResource.getAwtFont() != sourceAwtFont)
			{
				sourceAwtFont = fontResource.getAwtFont();
				// internalDpi / 72f keeps the fractional scale factor, e.g. 4.17 at 300 dpi.
				float effectiveSize = getResolvedPointSize() * (internalDpi / 72f); 
				// Bold and italic map onto the AWT style flags, and a null m_style yields a plain
				// font; 12 points at 300 dpi gives a derived size of 12 * 4.1667 = 50.
				if(m_style != null && (m_style).isBold() && (m_style).isItalic()) {
					m_awtFont = sourceAwtFont.deriveFont(Font.BOLD + Font.ITALIC, effectiveSize);
				} else if(m_style != null && (m_style).isBold()) {
		            m_awtFont = sourceAwtFont.deriveFont(Font.BOLD, effectiveSize);
		        } else if(m_style != null && (m_style).isItalic()) {
		            m_awtFont = sourceAwtFont.deriveFont(Font.ITALIC, effectiveSize);
		        } else {
		            m_awtFont = sourceAwtFont.deriveFont(effectiveSize);
		        }
			}
			
			// Runs on every call, even when the source font is unchanged, so a changed resolved
			// size, dpi or style still reaches the fonts already buffered.
			updateAwtFonts(internalDpi, m_style);
			
			// Called only after m_awtFont is current, so whatever the superclass builds or returns
			// carries the freshly derived font.
			bufferedAwtFont = super.getBufferedAwtFont(internalDpi, mfctSession);			
		}

		return bufferedAwtFont;
	}
	
    /**
     * Builds the name, a hyphen, the point size, "pt, " and a style tag; a bold, non-italic style
     * ends in "pt, style:Bold". m_style is dereferenced here without a null check, so it must be
     * set before this is called.
     */
    public String getUniqueName() {
        StringBuffer sb = new StringBuffer("style:");
        if ((m_style).isBold() && (m_style).isItalic()) {
            sb.append("BoldItalic");
        }
        else if ((m_style).isBold() && !(m_style).isItalic()) {
            sb.append("Bold");
        }
        else if (!(m_style).isBold() && (m_style).isItalic()) {
            sb.append("Italic");
        }
        else{
            sb.append("Plain");
        }
        return m_font.getName() + "-" + getPointSize() + "pt, " + sb.toString();
    }

    protected void buildBufferedAwtFontFromInputFont(int internalDpi, int iOrient, MfctSession mfctSession)
	{
		DebugContext dc = bufferedAwtFontDebug;
		try {
			OpenTypeFontResource fontResource = (OpenTypeFontResource)m_sourceResource;
			// A plain-style font at the resolved size is derived only when nothing has set
			// m_awtFont yet; an existing styled font is reused as it is.
			if (m_awtFont == null)
			{
				float effectiveSize = getResolvedPointSize() * (internalDpi / 72f); 
				m_awtFont = fontResource.getAwtFont().deriveFont(effectiveSize);
			}
			
			BufferedAwtFont bufferedAwtFont = new BufferedAwtFont(internalDpi);
			bufferedAwtFont.setAwtFont(m_awtFont);
			bufferedAwtFont.setResourceName(fontResource.getNameInfo().getFullName());
			// iOrient indexes m_bufferedAwtFonts directly. An out-of-range index or a resource
			// that is not an OpenTypeFontResource throws. The exception is only logged, and the
			// slot is left as it was.
			m_bufferedAwtFonts[iOrient] = bufferedAwtFont;	
			
		} catch (Exception e) {
			dc.exception(e);
		}
	}
	
	/**
	 * Re-derives the AWT font for the current style and applies it to every
	 * buffered font; returns how many buffered fonts were updated.
	 */
	private final int updateAwtFonts(int internalDpi, OutputFontStyle outputFontStyle) {
		int nbrBuffered = 0;
		// sourceAwtFont is set only by getBufferedAwtFont on the TrueType path, so before that
		// call, or for other kinds, nothing changes and 0 is returned.
		if (sourceAwtFont != null)
		{
			float effectiveSize = getResolvedPointSize() * (internalDpi / 72f); 
			if(m_style != null && (m_style).isBold() && (m_style).isItalic()) {
				m_awtFont = sourceAwtFont.deriveFont(Font.BOLD + Font.ITALIC, effectiveSize);
			} else if(m_style != null && (m_style).isBold()) {
	            m_awtFont = sourceAwtFont.deriveFont(Font.BOLD, effectiveSize);
	        } else if(m_style != null && (m_style).isItalic()) {
	            m_awtFont = sourceAwtFont.deriveFont(Font.ITALIC, effectiveSize);
	        } else {
	            m_awtFont = sourceAwtFont.deriveFont(effectiveSize);
	        }
						
			// Null slots are skipped and not counted; with four slots of which two are filled,
			// both get the new font and 2 is returned.
			if (m_bufferedAwtFonts != null) { //Update bufferedAwtFonts
				for (int i=0; i<m_bufferedAwtFonts.length; i++) {
					if (m_bufferedAwtFonts[i] != null) {
						m_bufferedAwtFonts[i].setAwtFont(m_awtFont);
						nbrBuffered++;
					}
				}
			}
		}
		return(nbrBuffered);
	}
	
	/**
	 * Strip spaces from name
	 */
	private final String stripSpaces(String name) {
		String nameIn = name;
		// Null or empty names come back unchanged, and "a b c" becomes "abc".
		if (StringUtil.isNotEmptyOrNull(name)
			&& name.indexOf(' ') >= 0)
		{
			nameIn = StringUtil.replaceAll(name, " ", "", false);  //$NON-NLS-1$ //$NON-NLS-2$
		}
		return nameIn;			
	}		

    /**
     * The following methods return fixed defaults: no ICU values, empty keys, no encoding table
     * and no byte translation; every code point translates to '?'.
     */
    public int getInternalIcu() {
        return 0;
    }
 
    public int getUsedIcu() {
        return 0;
    }
 
    public String getResourceKey() {
        return "";
    }
 
    public EncodingTable getUnicodeTable() {
        return null;
    }
 
    public String getEncodingKey() {
        return "";
    }
 
    public String getTypefaceKey() {
        return "";
    }
 
    public FontType getFontType() {
        return MfctXifFont.TYPE_DEFAULT;
    }
 
    public String getDisplayName() {
        // fontDescriptor comes from getFontInfo, which returns null when the wrapped font has
        // neither a description nor bitmap info; in that case this call fails.
        return fontDescriptor.resolveName();
    }
 
    public ParserTypeEnum getParserType() {
        return ParserTypeEnum.UNKNOWN;
    }
 
    public EncodingMethodEnum getEncodingMethod() {
        return EncodingMethodEnum.NONE;
    }

    public String translateBytes(byte[] chars) {
        return null;
    }
 
    public char translateCodePoint(int code) {
        return '?';
    }
 
    protected void buildEncodingTables(MfctSession mfctSession) {
    }
 
    public XifCharacter getXifChar(char ch) {
        // Looks in the per-Unicode cache first, then falls back to the wrapped font's code-point
        // lookup. Only hits are cached, so a character the font lacks is looked up again on every
        // call.
        XifCharacter xifChar = m_charsByUnicode.getXifCharacter(ch);
        if (xifChar == null) {
            xifChar = m_font.getCharacterByCodePoint((int)ch);
            if (xifChar != null) {
                m_charsByUnicode.setXifCharacter(ch, xifChar);                                      
            }
        }
    return(xifChar);
 	}
}
