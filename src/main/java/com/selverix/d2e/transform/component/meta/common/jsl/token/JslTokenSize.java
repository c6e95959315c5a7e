package com.selverix.d2e.transform.component.meta.common.jsl.token;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueSize;

/**
 * This class is responsible for validating a token which is a size or some other number value
 * which may be associated with a unit of measure.  If no known unit of measure is given,
 * then the default units are used.
 */
public class JslTokenSize extends JslToken {
    private final JslValueSize.Unit m_defaultUnit;
    private final float m_defaultValue;
    private final float[] m_possibleValues;
    private final float m_lowValue;
    private final float m_highValue;

    /**
     * Construct the instance of this class with the specified default values, a range of possible
     * values, and default units.
     *
     * @param defaultValue the default value to be used
     * @param defaultUnit  default units which specifies the meaning of a numeric value
     * @param lowValue     the low value
     * @param highValue    the high value
     */
    public JslTokenSize(float defaultValue, JslValueSize.Unit defaultUnit, float lowValue, float highValue) {
        super();
        m_defaultValue = defaultValue;
        m_defaultUnit = defaultUnit;
        m_lowValue = lowValue;
        m_highValue = highValue;
        m_possibleValues = null;
    }

    /**
     * Construct the instance of this class with the specified default value and default units.
     *
     * @param defaultValue the default value to be used
     * @param defaultUnit  default units which specifies the meaning of a numeric value
     */
    public JslTokenSize(float defaultValue, JslValueSize.Unit defaultUnit) {
        super();
        m_defaultValue = defaultValue;
        m_defaultUnit = defaultUnit;
        // The range is unbounded, so any parsed size is
        // accepted.
        m_lowValue = Float.NEGATIVE_INFINITY;
        m_highValue = Float.POSITIVE_INFINITY;
        m_possibleValues = null;
    }

    /**
     * Construct the instance of this class with a list of possible values and default units.
     *
     * @param possibleValues a list of possible values for the assignment
     * @param defaultUnit    default units which specifies the meaning of a numeric value
     */
    public JslTokenSize(float[] possibleValues, JslValueSize.Unit defaultUnit) {
        super();
        // The first listed value becomes the default, so an empty array throws here.
        m_defaultValue = possibleValues[0];
        m_defaultUnit = defaultUnit;
        m_lowValue = 0.0f;
        m_highValue = 0.0f;
        m_possibleValues = possibleValues;
    }

    /**
     * Implement the method to confirm the size token.
     *
     * @param jslStream    the JSL stream from which the token is obtained
     * @return a JSL value if a valid size or other numeric value was obtained from the stream, or null
     */
    @Override
    public IJslValue confirmToken(JslStream jslStream) {
        JslValueSize value = null;

        if (jslStream.isSize()) {
            // The unit keyword is read before parseSize, which moves the stream past the size.
            JslKeyword keyword = jslStream.getSizeType();
            float currentValue = jslStream.parseSize();

            // A size written without a recognised unit keyword takes the unit given at
            // construction.
            JslValueSize.Unit unit = m_defaultUnit;
            if (keyword == JslKeyword.IN) {
                unit = JslValueSize.IN;
            } else if (keyword == JslKeyword.CM) {
                unit = JslValueSize.CM;
            } else if (keyword == JslKeyword.DOTS) {
                unit = JslValueSize.DOTS;
            } else if (keyword == JslKeyword.XDOTS) {
                unit = JslValueSize.XDOTS;
            } else if (keyword == JslKeyword.LPI) {
                unit = JslValueSize.LPI;
            }
            boolean valid;
            if (m_possibleValues != null) {
                valid = false;
                for (float possibleValue : m_possibleValues) {
                    if (possibleValue == currentValue) {
                        valid = true;
                        break;
                    }
                }
            } else {
                valid = !(currentValue < m_lowValue || currentValue > m_highValue);
            }
            // As in JslTokenInt and JslTokenFloat, a value out of range or not listed is replaced by
            // the default while the token still counts as consumed and valid.
            if (!valid) {
                currentValue = m_defaultValue;
            }
            value = new JslValueSize(currentValue, unit);
        }
        return (value);
    }

    /**
     * Implement the string value for the size value.
     *
     * @return an empty string
     */
    public String toString() {
        // Returns an empty string rather than describing the token's settings.
        return ("");
    }

    /**
     * Implement the default value for this token.
     *
     * @return null, since this token does not support default values
     */
    public IJslValue getDefault() {
        return null;
    }
}
