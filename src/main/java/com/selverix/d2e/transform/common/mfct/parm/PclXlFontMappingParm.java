package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.transform.component.pcl.common.font.PclFontSpec;

import java.util.regex.Pattern;

public class PclXlFontMappingParm extends PclXlFontMappingParmHandler {
	
	private Pattern m_regexPattern;

	
	public PclXlFontMappingParm() {
	}
	
	/**
	 * getRegexPattern - get the regular expression pattern for the typeface,
	 * with each '*' treated as a wildcard. Compiled lazily once.
	 */
	public Pattern getRegexPattern() {
		// Double-checked lazy compile: the pattern is built once per instance on first use, so a
		// later change to the typeface is not reflected here.
		if (m_regexPattern == null) {
			synchronized (this) {
				if (m_regexPattern == null) {
					// Only '*' is turned into ".*"; every other regex metacharacter in the
					// typeface keeps its regex meaning, so "Arial*" becomes "Arial.*" and matches
					// "Arial Bold", but a '.' in the name matches any character.
					m_regexPattern = Pattern.compile(getTypeface().replaceAll("\\*",".*"));
				}
			}
		}
		return m_regexPattern;
	}
	
	/**
	 * isValidTypeface - verifies the supplied typeface name equals or matches
	 * the typeface pattern of the mapping rule.
	 */
	public boolean isValidTypeface(String fontName) {
		// The equals test runs first so a name that is literally identical still matches even when
		// the typeface holds regex characters that would not match themselves.
		return (
			getTypeface().equals(fontName) ||
			getRegexPattern().matcher(fontName).matches()
		);
	}
	
	/**
	 * isExactTypeface - verifies the supplied typeface name exactly matches
	 * the one in the mapping rule (without any regex or wildcard extensions).
	 */
	public boolean isExactTypeface(String fontName) {
		return getTypeface().equals(fontName);
	}
	
	/**
	 * Any character angle is accepted.
	 */
	public boolean isValidCharAngle(int charAngle) {
		return true;
	}

	/**
	 * Verifies the bold value falls within the range specified.
	 */
	public boolean isValidBoldValue(float boldValue) {
		return (
			boldValue >= getBoldValueMin() &&
			boldValue <= getBoldValueMax()
		);
	}
	
	/**
	 * Any character X shearing factor is accepted.
	 */
	public boolean isValidCharShearX(int charShearX) {
		return true;
	}
	
	/**
	 * Any character Y shearing factor is accepted.
	 */
	public boolean isValidCharShearY(int charShearY) {
		return true;
	}

	/**
	 * Returns true if the font spec exactly matches the typeface, character
	 * angle, shearing factors and bold value of this mapping rule.
	 */
	public boolean isExactMatch(PclFontSpec fontSpec) {
		// Angle and shear are compared as strings, so the rule values must be written exactly as
		// String.valueOf renders the spec's ints, e.g. "0" not "00".
		return (
			getTypeface().equals(fontSpec.resolveName()) &&
			getCharAngle().equals(String.valueOf(fontSpec.getCharAngle())) &&
			getCharShearX().equals(String.valueOf(fontSpec.getShearX())) &&
			getCharShearY().equals(String.valueOf(fontSpec.getShearY())) &&
			getBoldValueMax() == fontSpec.getBoldValue() &&
			getBoldValueMin() == fontSpec.getBoldValue()
		);
	}

	public String getShortDescription() {
		StringBuffer out = new StringBuffer();
		out.append("Typeface(");
		out.append(getTypeface());
		out.append(")");
		// Only values differing from their defaults are listed, keeping the description short.
		if (!isBoldValueMinDefaultValue() || !isBoldValueMaxDefaultValue()) {
			out.append(", boldRange(");
			out.append(getBoldValueMin());
			out.append("..");
			out.append(getBoldValueMax());
			out.append(")");			
		}
		if (!isCharAngleDefaultValue()) {
			out.append(", charAngle(");
			out.append(getCharAngle());
			out.append(")");						
		}
		if (!isCharShearXDefaultValue() || !isCharShearYDefaultValue()) {
			out.append(", charShearXY(");
			out.append(getCharShearX());
			out.append(",");
			out.append(getCharShearY());
			out.append(")");						
		}
		if (!isModelFontNameDefaultValue()) {
			out.append(", modelFont(");
			out.append(getModelFontName());
			out.append(")");			
		}
		out.append(", outputFont(");
		out.append(getOutputFont());
		out.append(")");
		return out.toString();
	}
}
