package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.transform.common.mfct.parm.MetaFontParm;
import com.selverix.d2e.transform.common.mfct.parm.OrientationEnum;

/**
 * Contains meta font information.
 *
 * <BR><BR>This class represents a "FONT" record contained within a "FONTMETA"
 * record.  The "FONT" record contains pointsize, fontname, and orientation
 * information.
 */

public class MetaFont {

	/** The valid chars for font names */
	private static final String VALID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789$";

	/** The pointsize for this meta font */
	private float m_pointSize = 0.0F;

	/** The name for this meta font */
	private String m_fontName;

	/** The orientation of this meta font. */
	private OrientationEnum m_orientation;



	/**
	 * Constructor.
	 *
	 * @param  fontName  Name of the font
	 * @param  fontStyle style of the font
	 */

	protected MetaFont(String fontName, String fontStyle)
	{
	}



	/**
	 * Constructor.
	 */

	protected MetaFont(String fontName, float pointSize, OrientationEnum orient) {
		// Unlike the parm constructor, this one keeps the name as given, with no truncation or
		// upper-casing.
		m_fontName = fontName;
		m_pointSize = pointSize;
		m_orientation = orient;
	}



	/**
	 * Returns the point size of this meta font.
	 *
	 * @return  the point size of this meta font
	 */

	public float getPointSize() {
		return m_pointSize;
	}



	/**
	 * Returns the name of this meta font.
	 *
	 * @return  the name of this meta font
	 */
	public String getFontName() {
		return m_fontName;
	}



	/**
	 * Returns the orientation of this meta font.
	 *
	 * @return  the orientation of this meta font
	 */

	public OrientationEnum getOrientation() {
		return m_orientation;
	}



	/**
	 * Constructor.
	 */

	protected MetaFont(MfctSession mfctSession, MetaFontParm parm)
	{
		m_pointSize = parm.getPointSize();
		m_fontName = parm.getFontName();
		m_orientation = parm.getOrientation();

		// Names are cut to at most six characters and upper-cased, for example "helvetica" becomes
		// "HELVET".
		if (m_fontName.length() > 6) {
			m_fontName = m_fontName.substring(0, 6);
		}

		m_fontName = m_fontName.toUpperCase();

		// Scans back over trailing valid characters; the result is not used
		for (int i = m_fontName.length() - 1; i >= 0
		     && VALID_CHARS.indexOf(m_fontName.charAt(i)) != -1; i--) {
		}
	}
}
