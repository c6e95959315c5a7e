/*
 * Links a table of output fonts to an optional output color, a size ratio and an override point
 * size. The base class always reports the key "DEFAULT" and the NONE mapping method.
 */
package com.selverix.d2e.transform.common.mfct;

import java.io.Serializable;

public class FontMapping implements Serializable {

	protected OutputFontTable m_outputFonts;
	protected MfctColor m_outputColor;

	protected float m_ratio = 1f;
	/**
	 * Both the ratio and the override point size keep these starting values, because no code here
	 * sets them.
	 */
	protected float m_overridePointSize = 0f;

	FontMapping() {

	}

	public FontMapping(OutputFontTable outputFonts) {
		this.setOutputFonts(outputFonts);
		this.m_outputColor = null;
	}

	public void setOutputFonts(OutputFontTable outputFonts) {
		m_outputFonts = outputFonts;
	}

	public OutputFontTable getOutputFonts() {
		return m_outputFonts;
	}

	public void setMfctColor(MfctColor outputColor) {
		m_outputColor = outputColor;
	}

	public MfctColor getMfctColor() {
		return m_outputColor;
	}

	public String getDescription(OutputFontTable outputFonts) {
		// The color part appears only when a color has been set.
		if (m_outputColor != null)
			return "Color-" + m_outputColor + " : Font-" + outputFonts.getDescription();
		else
			return "Font-" + outputFonts.getDescription();
	}

	private final String getDescription() {
		return getDescription(m_outputFonts);
	}

	public String getKey() {
		// The one-argument FontMappingTable.putFontMapping stores mappings under this key, so a
		// second base mapping replaces the first.
		return "DEFAULT";
	}

	protected OutputFontTable resolveDefaults(OutputFontStyle defFonts,
			MfctSession session) {
		// Builds a new table from this mapping's fonts and the given default style on each call.
		return new OutputFontTable(m_outputFonts, defFonts, session);
	}

	public float getRatio() {
		return m_ratio;
	}

	public float getOverridePointSize() {
		return m_overridePointSize;
	}

	public MappingMethodEnum getMappingMethod() {
		return MappingMethodEnum.NONE;
	}

	public String toString() {
		StringBuffer strBuff = new StringBuffer();
		strBuff.append("Color=" + m_outputColor);
		strBuff.append("\nPtSizeOverride=" + m_overridePointSize);
		strBuff.append("\nRatio=" + m_ratio);
		strBuff.append("\nOutputFonts=");
		// This needs the output fonts to be set, which the no-argument constructor does not do.
		strBuff.append(m_outputFonts.getDescription());
		return strBuff.toString();
	}
}
