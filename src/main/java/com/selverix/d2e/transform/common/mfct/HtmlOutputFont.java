package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.transform.common.mfct.parm.HtmlOutputFontParm;

/**
 * This is an output font type for HTML font families ...
 * which unfortunately are not quite output font families,
 * but if this control is used, we test the HTML fonts
 * available in the name of an HTML font in the HTML family.
 */
public class HtmlOutputFont extends OutputFont
{

    /**
     * Creates an HTML output font from a parameter object, or returns
     * the default font if the parameters resolve to the default.
     */
    static public OutputFont construct(MfctSession session, HtmlOutputFontParm parm)
    {
        // create
        OutputFont font = new HtmlOutputFont(session, parm);

        // check for default
        if (font.useDefault()) { font = HtmlOutputFont.DEFAULT; }

        // return
        return font;
    }

    // older constants for default fonts
    public static HtmlOutputFont DEFAULT = new HtmlOutputFont();

    // default HTML output font families.
    public static final String NORMAL = "normal";
    /**
     * These are CSS font-weight and font-style keywords.
     */
    public static final String BOLD = "bold";
    public static final String ITALIC = "italic";

    /**
     * These are the CSS generic font-family keywords. MONOSPACE and SANSSERIF name the default
     * HtmlFamilyDef fonts.
     */
    public static final String CURSIVE = "cursive";
    public static final String FANTASY = "fantasy";
    public static final String MONOSPACE = "monospace";
    public static final String SANSSERIF = "sans-serif";
    public static final String SERIF = "serif";

    /**
     * Built-in defaults are created as forced-to-raster and having a raster.
     */
    public static final HtmlOutputFont DEFAULT_HTML_FIXED = 
        new HtmlOutputFont(HtmlFamilyDef.DEFAULT_FIXED,true,true);
    public static final HtmlOutputFont DEFAULT_HTML_FIXED_BOLD = 
        new HtmlOutputFont(HtmlFamilyDef.DEFAULT_FIXED_BOLD,true,true);
    public static final HtmlOutputFont DEFAULT_HTML_FIXED_ITALIC = 
        new HtmlOutputFont(HtmlFamilyDef.DEFAULT_FIXED_ITALIC,true,true);
    public static final HtmlOutputFont DEFAULT_HTML_FIXED_BOLD_ITALIC = 
        new HtmlOutputFont(HtmlFamilyDef.DEFAULT_FIXED_BOLD_ITALIC,true,true);
    public static final HtmlOutputFont DEFAULT_HTML_PROPORTIONAL = 
        new HtmlOutputFont(HtmlFamilyDef.DEFAULT_PROPORTIONAL,true,true);
    public static final HtmlOutputFont DEFAULT_HTML_PROPORTIONAL_BOLD = 
        new HtmlOutputFont(HtmlFamilyDef.DEFAULT_PROPORTIONAL_BOLD,true,true);
    public static final HtmlOutputFont DEFAULT_HTML_PROPORTIONAL_ITALIC = 
        new HtmlOutputFont(HtmlFamilyDef.DEFAULT_PROPORTIONAL_ITALIC,true,true);
    public static final HtmlOutputFont DEFAULT_HTML_PROPORTIONAL_BOLD_ITALIC = 
        new HtmlOutputFont(HtmlFamilyDef.DEFAULT_PROPORTIONAL_BOLD_ITALIC,true,true);
    /**
     * Indexed by OutputFontStyle.getId(). The order must stay fixed, proportional, then plain,
     * bold, italic and bold-italic within each group, for example id 5 gives PROPORTIONAL_BOLD.
     */
    public static final HtmlOutputFont[] DEFAULT_HTML_BY_STYLE =
    {
        HtmlOutputFont.DEFAULT_HTML_FIXED,
        HtmlOutputFont.DEFAULT_HTML_FIXED_BOLD,
        HtmlOutputFont.DEFAULT_HTML_FIXED_ITALIC,
        HtmlOutputFont.DEFAULT_HTML_FIXED_BOLD_ITALIC,
        HtmlOutputFont.DEFAULT_HTML_PROPORTIONAL,
        HtmlOutputFont.DEFAULT_HTML_PROPORTIONAL_BOLD,
        HtmlOutputFont.DEFAULT_HTML_PROPORTIONAL_ITALIC,
        HtmlOutputFont.DEFAULT_HTML_PROPORTIONAL_BOLD_ITALIC
    };



	// HTML attributes
	private HtmlFamilyDef m_htmlFamilyDef;				// _not_ an OutputFontFamily
	/**
	 * Stored as given; null when the font was not built from parameters.
	 */
	private String m_color;								// color, hex or text value
	/**
	 * Defaults apply only when the font was not built from parameters.
	 */
	private boolean m_wordJoin = false;
	private int m_spaceThreshold = 0;

	private boolean m_isUnicode = false;

	/**
	 * Constructs a default output font specification.
	 */
	public HtmlOutputFont()
	{
		super();
	}

	/**
	 * Constructs a new HTML output font with data from the specified parameter object.
	 */
	public HtmlOutputFont(MfctSession session, HtmlOutputFontParm parm)
	{
		// The rastered flag goes to the superclass; null is passed for the second argument.
		super(parm.getRastered(), null);

		// set icu flag
		m_isUnicode = parm.getIsUnicode();

		// save this information
		m_color = parm.getColor();
		m_wordJoin = parm.getWordJoin();
		m_spaceThreshold = parm.getSpaceThreshold();

		// get ref to mfct
		Mfct mfct = session.getMfct();
		// The family must be resolved before the DEFAULT check below, which compares by reference.
		m_htmlFamilyDef = mfct.getHtmlFamilyDefByName(session, parm.getHtmlfamilyname());
		this.setUnicodeTable(mfct.getTranstabByName(session, parm.getTranstab()));

		if (m_htmlFamilyDef == HtmlFamilyDef.DEFAULT)
		{
            // The default family falls back to the shared default font only when the input font is
            // not rasterized; rastered input keeps this font.
            if (!this.rasterInputFont())
            {
                this.setUseDefault(true);
            }
		}
	}

	/**
	 * Creates a new system font given font family.
	 * Typically, most of this is not used, but this
	 * is the information required by the HTML browser.
	 */
	public HtmlOutputFont(HtmlFamilyDef family)
	{
		// Not rastered and with null passed, like the parameter constructor but without color or
		// word-join settings.
		super(false, null);

		m_htmlFamilyDef = family;

		// check for default
		if (m_htmlFamilyDef == HtmlFamilyDef.DEFAULT) { this.setUseDefault(true); }
	}

	/**
	 * Creates a new HTML output font given font family.
	 * This method can also override forcedToRaster and hasRaster.
	 */
	public HtmlOutputFont(HtmlFamilyDef family, boolean forcedToRaster, boolean hasRaster)
	{
		// Lets the built-in defaults set the raster flags that the other constructors leave to the
		// superclass.
		super(false, null, forcedToRaster, hasRaster);

		m_htmlFamilyDef = family;

		// check for default
		if (m_htmlFamilyDef == HtmlFamilyDef.DEFAULT) { this.setUseDefault(true); }
	}

	// overloaded methods specifying what to do with the output fonts
	public String getColor()					{ return m_color; }
	public boolean getWordJoin()				{ return m_wordJoin; }
 	public int getSpaceThreshold()				{ return m_spaceThreshold; }

	public HtmlFamilyDef getHtmlFamilyDef()		{ return m_htmlFamilyDef; }

	@Override
	public OutputFontType getType() { return OutputFont.TYPE_HTML; }

	/**
	 * Returns true if this is a UNICODE font, false if it is
	 * a standard 'hard-coded' HTML font.
	 */
	public boolean isUnicode() { return m_isUnicode; }

	/**
	 * Returns a string representation of this output font.
	 */
	@Override
	public String getDescription(boolean withFonts)
	{
		// Returned as the literal text "null" when no family is set.
		String result = "null";
		if (!withFonts)
		{
			if (m_htmlFamilyDef != null)
			{
				result = m_htmlFamilyDef.getName();
			}
		}
		else
		{
			if (m_htmlFamilyDef != null)
			{
				StringBuffer buf = new StringBuffer();
				buf.append(m_htmlFamilyDef.getName());
				HtmlFont[] fonts = m_htmlFamilyDef.getHtmlFonts();
				// Guards DEFAULT, whose font array is null, and families with no fonts. For
				// example, "Fam (Arial; Verdana)".
				if (fonts != null && fonts.length > 0)
				{
					buf.append(" (");
					// iterate over the fonts
					for (int i = 0; i < fonts.length; i++)
					{
						buf.append(fonts[i].getFontName());
						if (i < fonts.length - 1)
						{
							// separate font names with semicolon
							buf.append("; ");
						}
					}
					// closing parenthesis
					buf.append(")");
				}
				result = buf.toString();
			}
		}

		return result;
	}

    /**
     * implements the abstract method
     * @param session information about this conversion session
     * @param style
     * @return the default output font
     */
    @Override
    public OutputFont getDefaultForStyle(MfctSession session, OutputFontStyle style)
    {
        // An id outside 0 to 7 throws ArrayIndexOutOfBoundsException.
        return DEFAULT_HTML_BY_STYLE[style.getId()];
    }
}
