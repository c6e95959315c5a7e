package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.transform.common.mfct.parm.AfpOutputFontParm;
import com.selverix.d2e.transform.common.mfct.parm.AfpOutputFontTypeEnum;
import com.selverix.d2e.util.encoding.EncodingTable;

/**
 * @class AfpOutputFont:
 *
 * Represents an afp-font in d2e.
 * @see OutputFont
 */
public class AfpOutputFont extends OutputFont
{
	private AfpFamilyDef			m_afpFamilyDef;
	private AfpOutputFontParm		m_afpOutputFontParms;

	/**
	 * A single shared instance is returned by construct whenever the default is to be used.
	 * Changing it affects every caller.
	 */
	public static AfpOutputFont DEFAULT = new AfpOutputFont();


	// constructor
	public AfpOutputFont()
	{
		// Without parms the family is the default family and the type reports STANDARDAFPFONT.
		m_afpFamilyDef = AfpFamilyDef.DEFAULT;
	}

	/**
	 * @method AfpOutputFont
	 * Constructor for AfpOutputFont.
	 *
	 * Creates a new AfpOutputFont and determines whether the default afp output font should be taken or not.
	 * If the afp family resolves to the default family, it is of interest, whether the default should be taken or not.
	 * Additionally, if no Unicode Table/Translation Table is available and the font is not rasterized,
	 * default should be taken.
	 *
	 * @param session
	 * @param parms
	 */
	public AfpOutputFont(MfctSession session, AfpOutputFontParm parms)
	{
		// call constructor of base class
		super(parms.getRastered(), null);

		// preset attributes
		m_afpOutputFontParms = parms;

		Mfct mfct = session.getMfct();

		// set attribute transtab by calling method getTranstabByName of mfct
		EncodingTable ett = mfct.getTranstabByName(session, parms.getTranstab());
		setUnicodeTable(ett);

		// Other font types skip the family lookup, so m_afpFamilyDef stays null and getFamilyName
		// returns "".
		if (parms.getAfpOutputFontType() == AfpOutputFontTypeEnum.STANDARDAFPFONT)
		{
			// set attribute afpFamilyDef by calling method getAfpFamilyDefByName
			// this method takes the para afpFamilyName to perform the necessary search for a specific AfpFamilyDef object
			m_afpFamilyDef = mfct.getAfpFamilyDefByName(session, parms.getAfpFamilyName());

			// A family with no fonts always falls back. The default family falls back only when
			// neither a translation table nor rasterizing can supply the glyphs.
			boolean takeDefault = false;

			// if m_afpFamilyDef has the value 'default'
			if (m_afpFamilyDef == AfpFamilyDef.DEFAULT)
				takeDefault = true;

			// if m_aftFamilyDef is not 'default' AND has no entries for fonts
			if (!takeDefault && m_afpFamilyDef != null && (m_afpFamilyDef.getFontCount() == 0))
				setUseDefault(true);

			// if m_afpFamilyDef is 'default' and we do not have any indication, what font should be used, then use default
			if (takeDefault && ett == null && (!parms.getRastered()))
				setUseDefault(true);
		}
	}

	/**
	 * @method AfpOutputFont
	 * Constructor for AfpOutputFont.
	 *
	 * Looks up the afp family definition by the styleName; if it resolves to the default family, the default is used.
	 *
	 * @param session
	 * @param styleName
	 */
	public AfpOutputFont(MfctSession session, String styleName)
	{
		// call constructor of base class, rastered is set to false and reference member to null
		super(false, null);

		Mfct mfct = session.getMfct();
		m_afpFamilyDef = mfct.getAfpFamilyDefByName(session, styleName);
 		// This is compared by identity, so only the shared DEFAULT family object triggers the
 		// fallback.
 		if (m_afpFamilyDef == AfpFamilyDef.DEFAULT)
 			setUseDefault(true);
	}

	public String getFamilyName()
	{
		if (m_afpFamilyDef != null)
			return m_afpFamilyDef.getName();
		else
			return "";
	}

	public AfpFamilyDef getAfpFamilyDef()
	{
		return m_afpFamilyDef;
	}

	/**
	 * @method getType
	 * Returns the font type. 
	 * AfpType for Instance of class AfpOutputFont.
	 */
	@Override
	public OutputFontType getType()
	{
		return TYPE_AFP;
	}

	@Override
	public String getDescription(boolean v)
	{
		String desc = "null";
		if ( !v )
			desc = getFamilyName();
		else
			desc = getFamilyName();

		return desc;
	}

	public static OutputFont construct(MfctSession session, AfpOutputFontParm parms)
	{
		// The constructed font is discarded in favour of DEFAULT when it asks for the default.
		OutputFont font = (OutputFont)new AfpOutputFont(session, parms);

		if (font.useDefault())
			font = DEFAULT;

		return font;
	}
	
	/**
	 * @method getDefaultForStyle
	 * Creates a new AfpOutputFont. This method is used to get an appropriate AfpFont for an OutputFontStyle.
	 *
	 *	@param session
	 *	@param style
	 */
	@Override
	public OutputFont getDefaultForStyle(MfctSession session, OutputFontStyle style)
	{
		return new AfpOutputFont(session, style.getName());
	}

	// Accessors
	public AfpOutputFontTypeEnum getAfpOutputFontType()
	{
		// Fonts built without parms count as standard AFP fonts.
		AfpOutputFontTypeEnum afpFontType = AfpOutputFontTypeEnum.STANDARDAFPFONT;
		if (m_afpOutputFontParms != null)
			afpFontType = m_afpOutputFontParms.getAfpOutputFontType();
		return afpFontType;
	}

	public String getOpenTypeFontName()
	{
		String openTypeFontName = null;
		if (m_afpOutputFontParms != null)
			openTypeFontName = m_afpOutputFontParms.getOpenTypeFontName();

		return openTypeFontName;
	}

	public float getHorizontalScaleFactor()
	{
		// The scale factor is 1, meaning unscaled, when no parms are present.
		float factor = 1;
		if (m_afpOutputFontParms != null)
			factor = m_afpOutputFontParms.getHorizontalScaleFactor();

		return factor;
	}

	@Override
	public String toString()
	{
		if (getAfpOutputFontType() == AfpOutputFontTypeEnum.STANDARDAFPFONT)
			return "AfpFamilyFont("+getFamilyName()+")";
		else
			return "OpenTypeFont("+getOpenTypeFontName()+"),HFS="+getHorizontalScaleFactor();
	}
}
