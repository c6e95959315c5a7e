package com.selverix.d2e.transform.component.meta.common.jsl.token;

import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueFloat;

/**
 * This class is responsible for validating a floating point number, including verifying that it is
 * within a particular range or one of a set of possible values. If validation fails, the default
 * value for the token is used.
 */
public class JslTokenFloat extends JslToken {
    private final float m_defaultValue;
    private final float m_lowValue;
    private final float m_highValue;
    private final float[] m_possibleValues;

    /**
     * Construct and initialize the instance. When this constructor is used, any number from
     * the JSL stream between the specified high and low value (inclusive) is valid.
     *
     * @param value        the default value for the assignment
     * @param lowValue     the low numeric floating value for the assignment
     * @param highValue    the high numeric floating value for the assignment
     */
    public JslTokenFloat(float value, float lowValue, float highValue) {
        super();
        m_defaultValue = value;
        m_lowValue = lowValue;
        m_highValue = highValue;
        m_possibleValues = null;
    }

    /**
     * Construct and initialize the instance. When this constructor is used, any numeric value from
     * the JSL stream is valid.
     *
     * @param value the default value for the assignment
     */
    public JslTokenFloat(float value) {
        super();
        m_defaultValue = value;
        // -Float.MAX_VALUE, not Float.MIN_VALUE, is the most negative finite float, so every
        // finite number is accepted.
        m_lowValue = -Float.MAX_VALUE;
        m_highValue = Float.MAX_VALUE;
        m_possibleValues = null;
    }

    /**
     * Construct and initialize the instance. When this constructor is used, the assignment
     * must be set to a value that is one of the members of the possibleValues parameter.
     *
     * @param possibleValues a list of possible values for the assignment
     */
    public JslTokenFloat(float[] possibleValues) {
        super();
        // The first listed value becomes the default, so the array must hold at least one value or
        // this throws.
        m_defaultValue = possibleValues[0];
        // The range fields are not consulted when a list of possible values is given.
        m_lowValue = 0.0f;
        m_highValue = 0.0f;
        m_possibleValues = possibleValues;
    }

    /**
     * Implement the method to confirm a floating point number token.
     *
     * @param jslStream    the JSL stream from which the token is obtained
     * @return a JSL value if a valid floating point number was obtained from the stream, or null
     */
    @Override
    public IJslValue confirmToken(JslStream jslStream) {
        JslValueFloat value = null;

        if (jslStream.isNumber()) {
            float currentValue = jslStream.parseFloat();
            boolean validValue = false;

            if (m_possibleValues != null) {
                for (int index = 0; index < m_possibleValues.length; index++) {
                    // Exact float equality is used, so a parsed value must match a listed value
                    // bit for bit, e.g. 0.1 only if it parses to the same float.
                    if (m_possibleValues[index] == currentValue) {
                        validValue = true;
                        break;
                    }
                }
            } else {

                // Determine if the value is in range
                validValue = (m_lowValue <= currentValue && currentValue <= m_highValue);
            }
            if (!validValue) {
                // An out-of-range or unlisted value is replaced silently with the default while
                // the token still counts as consumed and valid.
                currentValue = m_defaultValue;
            }
            value = new JslValueFloat(currentValue);
        }
        return (value);
    }

    /**
     * Implement the default value for this token.
     *
     * @return null, since the token has no default value
     */
    public IJslValue getDefault() {
        return null;
    }
}
