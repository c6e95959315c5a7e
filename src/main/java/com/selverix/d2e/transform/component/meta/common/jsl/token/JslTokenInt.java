package com.selverix.d2e.transform.component.meta.common.jsl.token;

import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;

/**
 * This class is responsible for validating an integer number, including verifying that it is
 * within a particular range or one of a set of possible values. If validation fails, the default
 * value for the token is used.
 */
public class JslTokenInt extends JslToken {
    private final int m_defaultValue;
    private final int m_lowValue;
    private final int m_highValue;
    private final int[] m_possibleValues;

    /**
     * Construct and initialize the instance. When this constructor is used, any number from
     * the JSL stream between the specified high and low value (inclusive) is valid.
     *
     * @param value        the default value for the assignment
     * @param lowValue     the low numeric integer value for the assignment
     * @param highValue    the high numeric integer value for the assignment
     */
    public JslTokenInt(int value, int lowValue, int highValue) {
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
    public JslTokenInt(int value) {
        super();
        m_defaultValue = value;
        // These bounds accept every int, so only the possible-values form or an explicit range can
        // reject a number.
        m_lowValue = Integer.MIN_VALUE;
        m_highValue = Integer.MAX_VALUE;
        m_possibleValues = null;
    }

    /**
     * Construct and initialize the instance. When this constructor is used, the assignment
     * must be set to a value that is one of the members of the possibleValues parameter.
     *
     * @param possibleValues a list of possible values for the assignment
     */
    public JslTokenInt(int[] possibleValues) {
        super();
        // The first listed value becomes the default, so an empty array throws here.
        m_defaultValue = possibleValues[0];
        // The range fields are ignored when a list of possible values is given.
        m_lowValue = 0;
        m_highValue = 0;
        m_possibleValues = possibleValues;
    }

    /**
     * Implement the method to confirm the numeric token.
     *
     * @param jslStream    the JSL stream from which the token is obtained
     * @return a JSL value if a valid integer number was obtained from the stream, or null
     */
    public IJslValue confirmToken(JslStream jslStream) {
        JslValueInt value = null;

        if (jslStream.isNumber()) {
            int currentValue = jslStream.parseInt();
            boolean validValue = false;

            if (m_possibleValues != null) {
                for (int index = 0; index < m_possibleValues.length; index++) {
                    if (m_possibleValues[index] == currentValue) {
                        validValue = true;
                        break;
                    }
                }
            } else {

                // Determine if the value is in range
                validValue = (m_lowValue <= currentValue && currentValue <= m_highValue);
            }
            // Unlike a wrong token type, an invalid number is reported without marking the stream
            // fatal, and the default takes its place.
            if (!validValue) {
                Message message = new Message(MetaParserMessageId.JSL_INVALID_VALUE,
                        new Object[]{
                                jslStream.getJslName(),
                                jslStream.getCurrentLineNumber() + "",
                                jslStream.getStatementName(),
                                jslStream.getAssignmentName(),
                                currentValue + "",
                                m_defaultValue + "",
                        }
                );
                jslStream.getMessageHandler().logMessage(message);
                currentValue = m_defaultValue;
            }
            value = new JslValueInt(currentValue);
        }
        return (value);
    }

    /**
     * Implement the default value for this token.
     *
     * @return the default value for this token
     */
    public IJslValue getDefault() {
        // A new value object is created on each call, so callers never share one default instance.
        return (new JslValueInt(m_defaultValue));
    }
}
