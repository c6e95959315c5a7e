package com.selverix.d2e.transform.component.meta.common.jsl.token;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;

/**
 * This class is responsible for validating a token which is a character string from the
 * JSL stream. If the size of the string exceeds a specified maximum, then the token is
 * used anyway, but a message is logged. If the token is not a string, then null is returned.
 */
public class JslTokenString extends JslToken {
    final int m_maximumLength;

    /**
     * The shared instance has no length limit; limited strings need their own instance.
     */
    private static JslTokenString THE_INSTANCE = new JslTokenString();

    /**
     * Get the single instance of this class.
     *
     * @return the single instance of this class
     */
    public static JslTokenString getInstance() {
        return (THE_INSTANCE);
    }

    /**
     * Construct the instance of this class.  The string has no maximum length.
     */
    private JslTokenString() {
        // -1 marks that no maximum length is set.
        this.m_maximumLength = -1;
    }

    /**
     * Construct the instance of this class with the specified maximum length.
     *
     * @param maximumLength the maximum length of the string being validate; if the string exceeds
     *                      the maximum, then a message is logged, but the token is still used.
     */
    public JslTokenString(int maximumLength) {
        this.m_maximumLength = maximumLength;
    }

    /**
     * Implement the method to confirm the 'string' token.
     *
     * @param jslStream    the JSL stream from which the token is obtained
     * @return a JSL value if a valid string was obtained from the stream, or null
     */
    public IJslValue confirmToken(JslStream jslStream) {
        JslValueString jslValueString = null;

        if (jslStream.isString()) {
            jslValueString = jslStream.parseString();
            // Only -1 disables the check; a maximum of 0 makes every non-empty string too long.
            if (m_maximumLength != -1) {
                // A string that is too long is still returned after the message is logged, so
                // parsing carries on with the full value.
                if (jslValueString.getLength() > m_maximumLength) {
                    jslStream.getMessageHandler().logMessage(MetaParserMessageId.JSL_STRING_TOO_LONG,
                            new Object[]{
                                    jslStream.getJslName(),
                                    jslStream.getCurrentLineNumber() + "",
                                    jslStream.getStatementName(),
                                    jslStream.getAssignmentName(),
                                    jslValueString.getLength() + "",
                                    m_maximumLength + "",
                            }
                    );
                }
            }
        }
        return (jslValueString);
    }

    /**
     * Implement the default value for this token.
     *
     * @return null, since the token has no default value
     */
    public IJslValue getDefault() {
        return (null);
    }
}
