package com.selverix.d2e.transform.component.meta.common.jsl.token;

import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueScaleFactor;

/**
 * This class is responsible for validating a token which is a scale factor.
 * If the token is not a scale factor, then the default value is used.
 */
public class JslTokenScaleFactor extends JslToken {
    private final int m_defaultNumerator;
    private final int m_defaultDenominator;

    /**
     * Construct the instance of this class with the specified default scale factor.
     *
     * @param defaultNumerator the default numerator for the scale factor
     * @param defaultDenominator the default denominator for the scale factor
     */
    public JslTokenScaleFactor(int defaultNumerator, int defaultDenominator) {
        super();
        m_defaultNumerator = defaultNumerator;
        m_defaultDenominator = defaultDenominator;
    }

    /**
     * Construct the instance of this class with the default scale factor of 1/1.
     */
    public JslTokenScaleFactor() {
        // With this constructor an omitted or invalid scale factor becomes 1/1.
        super();
        m_defaultNumerator = 1;
        m_defaultDenominator = 1;
    }

    /**
     * Implement the method to confirm the scale factor token.
     *
     * @param jslStream    the JSL stream from which the token is obtained
     * @return a JSL value if a valid scale factor was obtained from the stream, or null
     */
    public IJslValue confirmToken(JslStream jslStream) {
        JslValueScaleFactor value = null;

        if (jslStream.isScaleFactor()) {
            // The parsed factor is returned as it stands, so the stored default is used only
            // through getDefault.
            value = jslStream.parseScaleFactor();
        }
        return (value);
    }

    /**
     * Implement the default value for this token.
     *
     * @return the default value for the scale factor token
     */
    public IJslValue getDefault() {
        // A new value is made on each call so callers can hold it independently.
        return (new JslValueScaleFactor(m_defaultNumerator, m_defaultDenominator));
    }
}
