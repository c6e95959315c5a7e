/*
 * Describes one output font for the AWT renderer: a font name, a style code, a horizontal scale
 * factor and an optional source location. It can be built from a parm object, which also pulls a
 * Unicode translation table from the session's Mfct, or directly from a name and style, as the
 * shared fallback instances below are. A font left without a usable name is flagged use-default,
 * and construct then swaps it for the shared DEFAULT instance. Lookups of a fallback by style
 * index into a fixed eight-entry array.
 */
package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.transform.common.mfct.parm.AwtOutputFontParm;
import com.selverix.d2e.util.StringUtil;

public class AwtOutputFont extends OutputFont {
	public static AwtOutputFont DEFAULT = new AwtOutputFont();

	public static final AwtOutputFont DEFAULT_AWT_FIXED = new AwtOutputFont("Courier New", "", true, true);
	public static final AwtOutputFont DEFAULT_AWT_FIXED_BOLD = new AwtOutputFont("Courier New", "B", true, true);
	public static final AwtOutputFont DEFAULT_AWT_FIXED_ITALIC = new AwtOutputFont("Courier New", "I", true, true);
	public static final AwtOutputFont DEFAULT_AWT_FIXED_BOLD_ITALIC = new AwtOutputFont("Courier New", "BI", true, true);
	public static final AwtOutputFont DEFAULT_AWT_PROPORTIONAL = new AwtOutputFont("Arial", "", true, true);
	public static final AwtOutputFont DEFAULT_AWT_PROPORTIONAL_BOLD = new AwtOutputFont("Arial", "B", true, true);
	public static final AwtOutputFont DEFAULT_AWT_PROPORTIONAL_ITALIC = new AwtOutputFont("Arial", "I", true, true);
	public static final AwtOutputFont DEFAULT_AWT_PROPORTIONAL_BOLD_ITALIC = new AwtOutputFont("Arial", "BI", true,
			true);

	/**
	 * The order matters because getDefaultForStyle indexes this array by style id: fixed-pitch
	 * fonts take 0-3 and proportional fonts take 4-7, each in plain, bold, italic, bold-italic
	 * order. For example, id 5 gives DEFAULT_AWT_PROPORTIONAL_BOLD. Any id outside 0-7 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final AwtOutputFont[] DEFAULT_AWT_BY_STYLE = {
			DEFAULT_AWT_FIXED, DEFAULT_AWT_FIXED_BOLD, DEFAULT_AWT_FIXED_ITALIC, DEFAULT_AWT_FIXED_BOLD_ITALIC,
			DEFAULT_AWT_PROPORTIONAL, DEFAULT_AWT_PROPORTIONAL_BOLD, DEFAULT_AWT_PROPORTIONAL_ITALIC,
			DEFAULT_AWT_PROPORTIONAL_BOLD_ITALIC
	};

	private String m_fontName;
	private String m_fontStyle;
	/**
	 * Stays 1.0 for fonts built from a name and style; only the parm constructor overwrites it.
	 */
	private float m_horizontalScale = 1.0f;
	private String m_sourceLocation;

	public AwtOutputFont() {

	}

	public AwtOutputFont(MfctSession session, AwtOutputFontParm parm) {
		super(parm.getRastered(),
				null);
		m_fontName = parm.getFontname();
		// The parm must supply a non-null style, because toUpperCase is called on it directly.
		m_fontStyle = parm.getFontstyle().toUpperCase();
		m_horizontalScale = parm.getHorizontalScaleFactor();

		// Only a non-rastered font falls back when its name is empty; a rastered font keeps an
		// empty name and stays usable.
		if (parm.getRastered() == false) {
			if (m_fontName == null || m_fontName.equals("")) {
				this.setUseDefault(true);
			}
		}

		this.setUnicodeTable(session.getMfct().getTranstabByName(session,
				parm.getTranstab()));

	}

	public AwtOutputFont(String fontname, String fontStyle) {
		super(false, null);
		this.m_fontName = fontname;
		this.m_fontStyle = fontStyle;
		if (m_fontName == null || m_fontName.equals("")) {
			this.setUseDefault(true);
		}
	}

	public AwtOutputFont(String fontname, String fontStyle, boolean fixedPitch,
			boolean scalable) {
		// Passes true as the first superclass flag, where the two-argument constructor passes
		// false; the built-in fallback fonts all use this constructor.
		super(true,
				null, fixedPitch, scalable);
		this.m_fontName = fontname;
		this.m_fontStyle = fontStyle;
		if (m_fontName == null || m_fontName.equals("")) {
			this.setUseDefault(true);
		}
	}

	public float getHorizontalScaleFactor() {
		return m_horizontalScale;
	}

	public String getFontName() {
		return m_fontName;
	}

	public void setFontName(String fontname) {
		// A null argument is ignored and the previous name is kept.
		if (fontname != null)
			this.m_fontName = fontname;
	}

	public void setSourceLocation(String location) {
		this.m_sourceLocation = location;
	}

	public String getSourceLocation() {
		return this.m_sourceLocation;
	}

	public String getFontStyle() {
		return this.m_fontStyle;
	}

	public OutputFontType getType() {
		return OutputFont.TYPE_AWT;
	}

	public String getDescription(boolean longForm) {
		String desc = null;
		if (super.rasterInputFont())
			desc = "Source Font";

		if (!StringUtil.isEmptyOrNull(getFontName())) {
			if (desc == null)
				desc = getFontName();
			else
				desc += " or " + getFontName();
			String style = getFontStyle();
			if (!StringUtil.isEmptyOrNull(style)) {
				if (style.equalsIgnoreCase("B"))
					style = "Bold";
				else if (style.equalsIgnoreCase("I"))
					style = "Italic";
				else if (style.equalsIgnoreCase("BI"))
					style = "BoldItalic";
				desc += " " + style;
			}
		}
		return desc;
	}

	public static OutputFont construct(MfctSession session, AwtOutputFontParm parm) {
		OutputFont awtOutputFont = new AwtOutputFont(session, parm);

		// The shared DEFAULT instance is returned, so every caller that falls back holds the same
		// object, and changing it affects all of them.
		if (awtOutputFont.useDefault()) {
			awtOutputFont = AwtOutputFont.DEFAULT;
		}
		return awtOutputFont;
	}

	public OutputFont getDefaultForStyle(MfctSession session,
			OutputFontStyle style) {
		return DEFAULT_AWT_BY_STYLE[style.getId()];
	}

	public String toString() {
		return getDescription(false);
	}

}
