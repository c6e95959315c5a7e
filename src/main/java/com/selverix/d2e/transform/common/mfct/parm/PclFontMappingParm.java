/*
 * Holds one PCL font-mapping rule and decides whether a font described by the caller fits it. The
 * typeface, weight range, spacing type and style come from the inherited handler. This class adds
 * the matching logic: an exact or wildcard typeface test, inclusive weight-range checks, and
 * comparisons of numeric style and spacing codes against the configured enums. The five-argument
 * isMatch compares the name first and only then calls the name-free overload. getShortDescription
 * and getStyleName render the rule's settings as text.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.component.pcl.common.font.FontSettings;
import com.selverix.d2e.util.StringUtil;

import java.util.regex.Pattern;

public class PclFontMappingParm extends PclFontMappingParmHandler {
    /**
     * Compiled form of the configured typeface. getRegexPattern builds it on first use and then
     * reuses it for the life of the object.
     */
    private Pattern m_regexPattern;

    public Pattern getRegexPattern() {
        // Double-checked creation: the outer test skips the lock once the pattern exists, and the
        // inner test stops two threads that both saw null from each compiling it. Only '*' is
        // rewritten, so a typeface of "Arial*" becomes "Arial.*" and matches "Arial Bold".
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
        // Plain equality is tried first, so an exact name never needs the pattern. Only a miss
        // compiles the regex and runs matches(), which must cover the whole name, so "Arial*" does
        // not match "My Arial".
        boolean retval = getTypeface().equals(rTypefaceName);
        if (!retval) {
            retval = getRegexPattern().matcher(rTypefaceName).matches();
        }
        return retval;
    }

    public boolean isExactTypeface(String rTypefaceName) {
        return getTypeface().equals(rTypefaceName);
    }

    public boolean isValidSpacingType(int rSpacing) {
        return true;
    }

    /**
     * Both bounds are inclusive. With a range of 1..3, the weights 1 and 3 pass and 3.5 fails.
     */
    public boolean isValidWeight(float rWeight) {
        return ((rWeight >= getWeightMin()) && (rWeight <= getWeightMax()));
    }

    public boolean isValidStyle(int rStyle) {
        return true;
    }

    /**
     * Requires equal typeface, a stroke weight equal to the maximum weight, the same style
     * and the same spacing id.
     */
    public boolean isExactMatch(FontSettings rReference) {
        // Resolve the typeface name, if necessary.
        String name = StringUtil.isNotEmptyOrNull(rReference.resolveName()) ? rReference.resolveName() : rReference.getTypefaceKey();
        // Translates the reference's spacing code into the id space of the configured spacing
        // type. Code 0 gives id 2, code 1 gives id 3, and any other code gives id 1, which is then
        // compared with getSpacingType().getId().
        int spacingId;
        if (0 == rReference.getSpacingCode()) {
            spacingId = 2;
        } else if (1 == rReference.getSpacingCode()) {
            spacingId = 3;
        } else {
            spacingId = 1;
        }
        // Unlike isMatch, the name test here is case-sensitive, and the stroke weight must equal
        // the maximum exactly. A rule with range 0..3 matches a reference weight of 3 but not 2.
        return getTypeface().equals(name)
            && (getWeightMax() == rReference.getStrokeWeight())
            && isMatchedStyle(rReference.getStyle())
            && ((getSpacingType().getId() == spacingId));

    }

    public boolean isMatchedSpacing(boolean rIsFixed) {
        boolean retval = false;
        // ANY accepts both fixed and proportional fonts. FIXED and PROPORTIONAL each accept only
        // their own case, and any other spacing type returns false.
        if (((getSpacingType() == SpacingTypeEnum.FIXED) && (rIsFixed))
                || ((getSpacingType() == SpacingTypeEnum.PROPORTIONAL) && (!rIsFixed))
                || (getSpacingType() == SpacingTypeEnum.ANY)) {
            retval = true;
        }
        return retval;
    }

    public boolean isMatchedWeight(int rStrokeWeight) {
        boolean retval = false;
        // Inclusive range: with a minimum of -3 and a maximum of 3, the weights -3 and 3 pass and
        // 4 does not.
        if ((rStrokeWeight >= getWeightMin())
                && (getWeightMax() >= rStrokeWeight)) {
            retval = true;
        }
        return retval;
    }

    public boolean isMatch(String rTypeface, boolean rIsFixed,
                           int rStrokeWeight, int rFontStyle, boolean rIncludeMetricsSuffix) {
        boolean retval = false;
        // Starts from the full typeface. When the caller excludes the metrics suffix,
        // getTypefaceName is used instead.
        String typeface = getTypeface();

        // Determine if the typeface name ends in '(metrics)' and whether the caller wants
        // to include that when processing the comparison.
        if (!rIncludeMetricsSuffix) {
            typeface = getTypefaceName();
        }

        // Get the Typeface Name from our configuration info and compare it to what was passed in.
        int metricsIndex = typeface.indexOf("(metrics)");
        // Cuts everything from "(metrics)" onward and trims the rest, so "Courier (metrics)"
        // becomes "Courier". The test needs a positive index, so a name that begins with
        // "(metrics)" is left as it is.
        if (metricsIndex > 0) {
            typeface = typeface.substring(0, metricsIndex).trim();
        }
        // The name comparison ignores case, unlike isExactTypeface, isValidTypeface and
        // isExactMatch.
        if (typeface.equalsIgnoreCase(rTypeface)) {
            retval = true;
        }

        // If a name match occurred, then make sure spacing, weight, and style also match.
        if (retval == true) {
            // Spacing, weight and style are checked only after a name hit, so a name mismatch
            // returns false without testing them.
            retval = isMatch(rIsFixed, rStrokeWeight, rFontStyle);
        }

        return retval;
    }

    /**
     * Similar to the other isMatch method, but takes into account
     * only weight, spacing, and style.
     */
    public boolean isMatch(boolean rIsFixed, int rStrokeWeight, int rFontStyle) {
        boolean retval = false;

        // All three tests must pass, in order: spacing, then weight range, then style.
        if ((isMatchedSpacing(rIsFixed))
                && (isMatchedWeight(rStrokeWeight))
                && (isMatchedStyle(rFontStyle))) {
            retval = true;
        }

        return retval;
    }

    public String getShortDescription() {
        // Typeface and outputFont are always written. Spacing, style and model font appear only
        // when they differ from their defaults, and the weight range appears if either bound does.
        StringBuffer retval = new StringBuffer();

        retval.append("Typeface(");
        retval.append(getTypeface());
        retval.append(")");

        if (!isSpacingTypeDefaultValue()) {
            retval.append(", spacing(");
            retval.append(getSpacingType());
            retval.append(")");
        }

        if (!isFontStyleDefaultValue()) {
            retval.append(", style(");
            retval.append(getFontStyle());
            retval.append(")");
        }

        if ((!isWeightMaxDefaultValue()) || (!isWeightMinDefaultValue())) {
            retval.append(", weightRange(");
            retval.append(getWeightMin());
            retval.append("..");
            retval.append(getWeightMax());
            retval.append(")");
        }

        if (!isModelFontNameDefaultValue()) {
            retval.append(", modelFont(");
            retval.append(getModelFontName());
            retval.append(")");
        }

        retval.append(", outputFont(");
        retval.append(getOutputFont());
        retval.append(")");

        return retval.toString();
    }

    public boolean isMatchedStyle(int rStyle) {
        // A configured style of ANY accepts every code. Otherwise the code must be one of the
        // listed values and map to the configured enum. A code outside the switch, such as 0x002,
        // leaves the result false.
        boolean retval = false;

        // Check to see if the style of this object is 'ANY'. If so, then
        // it automatically matches
        if (getFontStyle() == FontStyleEnum.ANY) {
            retval = true;
        } else {
            switch (rStyle) {
                case 0x000:
                    if (getFontStyle() == FontStyleEnum.NORMAL) {
                        retval = true;
                    }
                    break;
                case 0x001:
                    if (getFontStyle() == FontStyleEnum.ITALIC) {
                        retval = true;
                    }
                    break;
                case 0x004:
                    if (getFontStyle() == FontStyleEnum.CONDENSED) {
                        retval = true;
                    }
                    break;
                case 0x005:
                    if (getFontStyle() == FontStyleEnum.CONDENSEDITALIC) {
                        retval = true;
                    }
                    break;
                case 0x008:
                    if (getFontStyle() == FontStyleEnum.EXTRACONDENSED) {
                        retval = true;
                    }
                    break;
                case 0x018:
                    if (getFontStyle() == FontStyleEnum.EXPANDED) {
                        retval = true;
                    }
                    break;
                case 0x020:
                    if (getFontStyle() == FontStyleEnum.OUTLINE) {
                        retval = true;
                    }
                    break;
                case 0x040:
                    if (getFontStyle() == FontStyleEnum.INLINE) {
                        retval = true;
                    }
                    break;
                case 0x080:
                    if (getFontStyle() == FontStyleEnum.SHADOWED) {
                        retval = true;
                    }
                    break;
                case 0x0A0:
                    if (getFontStyle() == FontStyleEnum.OUTLINESHADOWED) {
                        retval = true;
                    }
                    break;
            }

        }
        return retval;
    }

    /**
     * Cached style label, filled by the first getStyleName call and returned unchanged afterwards.
     */
    private String m_styleString = null;

    public String getStyleName() {
        // Maps each FontStyleEnum to its label, with ANY shown as "*". A style outside the chain
        // leaves the cache null, so the method returns null and tries again on the next call.
        if (m_styleString == null) {
            if (getFontStyle() == FontStyleEnum.NORMAL) {
                m_styleString = "NORMAL";
            } else if (getFontStyle() == FontStyleEnum.ITALIC) {
                m_styleString = "ITALIC";
            } else if (getFontStyle() == FontStyleEnum.CONDENSED) {
                m_styleString = "CONDENSED";
            } else if (getFontStyle() == FontStyleEnum.CONDENSEDITALIC) {
                m_styleString = "CONDENSEDITALIC";
            } else if (getFontStyle() == FontStyleEnum.EXPANDED) {
                m_styleString = "EXPANDED";
            } else if (getFontStyle() == FontStyleEnum.EXTRACONDENSED) {
                m_styleString = "EXTRACONDENSED";
            } else if (getFontStyle() == FontStyleEnum.INLINE) {
                m_styleString = "INLINE";
            } else if (getFontStyle() == FontStyleEnum.OUTLINE) {
                m_styleString = "OUTLINE";
            } else if (getFontStyle() == FontStyleEnum.OUTLINESHADOWED) {
                m_styleString = "OUTLINESHADOWED";
            } else if (getFontStyle() == FontStyleEnum.SHADOWED) {
                m_styleString = "SHADOWED";
            } else if (getFontStyle() == FontStyleEnum.ANY) {
                m_styleString = "*";
            }
        }
        return m_styleString;
    }

    @Override
    public void setStyle(String rStyle) throws ParmException {
        // Accepts "*" or a single digit from 0 to 9. Any other text leaves the current font style
        // unchanged and throws nothing. These digits are configuration values, not the codes
        // isMatchedStyle switches on: "2" selects CONDENSED, which isMatchedStyle pairs with code
        // 0x004.
        if (rStyle.equalsIgnoreCase("*")) {
            setFontStyle(FontStyleEnum.ANY);
        } else if (rStyle.equalsIgnoreCase("0")) {
            setFontStyle(FontStyleEnum.NORMAL);
        } else if (rStyle.equalsIgnoreCase("1")) {
            setFontStyle(FontStyleEnum.ITALIC);
        } else if (rStyle.equalsIgnoreCase("2")) {
            setFontStyle(FontStyleEnum.CONDENSED);
        } else if (rStyle.equalsIgnoreCase("3")) {
            setFontStyle(FontStyleEnum.CONDENSEDITALIC);
        } else if (rStyle.equalsIgnoreCase("4")) {
            setFontStyle(FontStyleEnum.EXPANDED);
        } else if (rStyle.equalsIgnoreCase("5")) {
            setFontStyle(FontStyleEnum.EXTRACONDENSED);
        } else if (rStyle.equalsIgnoreCase("6")) {
            setFontStyle(FontStyleEnum.INLINE);
        } else if (rStyle.equalsIgnoreCase("7")) {
            setFontStyle(FontStyleEnum.OUTLINE);
        } else if (rStyle.equalsIgnoreCase("8")) {
            setFontStyle(FontStyleEnum.OUTLINESHADOWED);
        } else if (rStyle.equalsIgnoreCase("9")) {
            setFontStyle(FontStyleEnum.SHADOWED);
        }
    }

}
