package com.selverix.d2e.transform.common.mfct;

/**
 * Abstract base class to contain font mapping info.  Two classes extend this
 * to represent mappings from a meta font family to an output font table, or
 * a meta font to an output font table.
 *
 * <BR><BR>A meta mapping maps a MetaFont's attributes (pointsize, font name, and
 * orientation) to an OutputFont resource.  In addition to the
 * OutputFont information, this also adds a reference to a
 * "Transtab" configuration block, and a possible color.
 */

public abstract class MetaMapping extends FontMapping {

	/** The colorTableName yet to be resolved */
	protected String m_colorTableName = null;

	/** The transtabName yet to be resolved */
	protected String m_transtabName;

	/** The color name for the font */
	protected String m_colorName;

	/** The meta font to map from */
	protected MetaFont  m_metaFont;



	/** Resolves the color into a color resource */
	protected void resolveColor(MfctSession mfctSession,
	                            String color, Mfct mfct) {
		// Any earlier colour is cleared first. A name that cannot be resolved leaves the mapping
		// without a colour rather than keeping the old one.
		setMfctColor(null);
		m_colorTableName = null;

		// The colour must not be null; only the empty string means "no colour".
		if (!color.equals("")) {
			MfctColor resolvedColor = mfct.queryColor(mfctSession, color);

			if (resolvedColor != null) {
				setMfctColor(resolvedColor);
			}
		}
	}



	/**
	 * Returns the colorTableName for the mapping
	 *
	 * @return  the colorTableName for the mapping
	 */
	public String getColorTableName() {
		return m_colorTableName;
	}



	/**
	 * Returns the transtabName for the mapping.
	 *
	 * @return  the transtabName for the mapping
	 */
	public String getTranstabName() {
		return m_transtabName;
	}



	/**
	 * Sets the transtabName for the mapping.
	 *
	 * @param  transtab  the transtab name for the mapping
	 */
	public void setTranstabName(String transtab) {
		m_transtabName = transtab;
	}

}
