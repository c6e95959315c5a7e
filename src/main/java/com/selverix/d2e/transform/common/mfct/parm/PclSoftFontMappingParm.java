/*
 * Holds a soft-font mapping rule for PCL streams and tests typeface names against it, either
 * exactly or with '*' wildcards, using a regex compiled once per object. It also carries a
 * settable dummy-value flag and builds a one-line summary of its settings.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import java.util.regex.Pattern;

public class PclSoftFontMappingParm extends PclSoftFontMappingParmHandler {
    /**
     * False unless a caller changes it through setIsDummyValue.
     */
    private boolean m_isDummyValue = false;
    private Pattern m_regexPattern;

    public boolean getIsDummyValue() {
        return m_isDummyValue;
    }

    public void setIsDummyValue(boolean m_isDummyValue) {
        this.m_isDummyValue = m_isDummyValue;
    }

    public Pattern getRegexPattern() {
        // The same lazy, double-checked compile as in the PCL font mapping: each '*' becomes '.*',
        // so "Times*" matches "Times New".
        if (m_regexPattern == null) {
            synchronized (this) {
                if (m_regexPattern == null) {
                    m_regexPattern = Pattern.compile(getTypeface().replaceAll("\\*", ".*"));
                }
            }
        }
        return m_regexPattern;
    }

    public boolean isValidTypeface(String rTypefaceName) {
        // Exact equality is tried first. The regex must then match the whole name, not just part
        // of it.
        boolean retval = getTypeface().equals(rTypefaceName);
        if (!retval) {
            retval = getRegexPattern().matcher(rTypefaceName).matches();
        }
        return retval;
    }

    public boolean isExactTypeface(String rTypefaceName) {
        return getTypeface().equals(rTypefaceName);
    }

    public String getShortDescription() {
        // Soft font type, typeface and output font are always written. The weight range appears if
        // either bound is not at its default, and spacing only when it is not at its default.
        StringBuffer retval = new StringBuffer();

        retval.append("SoftFontType(");
        retval.append(getSoftFontType());
        retval.append("), typeface(");
        retval.append(getTypeface());
        retval.append(")");

        if ((!isWeightMinDefaultValue()) || (!isWeightMaxDefaultValue())) {
            retval.append(", weightRange(");
            retval.append(getWeightMin());
            retval.append("..");
            retval.append(getWeightMax());
            retval.append(")");
        }

        if (!isSpacingTypeDefaultValue()) {
            retval.append(", spacing(");
            retval.append(getSpacingType());
            retval.append(")");
        }

        retval.append(", outputFont(");
        retval.append(getOutputFont());
        retval.append(")");

        return retval.toString();
    }
}
