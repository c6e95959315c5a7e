package com.selverix.d2e.transform.component.meta.common.jsl.token;

import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRef;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueStringOrRef;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * This is the abstract base class for the various types of JSL token. Implementations of this
 * class are used to confirm or parse a particular token in a JSL source stream.
 */
public abstract class JslToken {
    private static final DebugContext m_dcParseOptionalToken = Debug.getDC("com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken.parseOptionalToken");
    private static final DebugContext m_dcParseRequiredToken = Debug.getDC("com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken.parseRequiredToken");

    /**
     * Check the syntax of the current token from the stream to determine if it is valid.
     * If it is, return the token as a JSL value. Otherwise, return null.
     *
     * @param jslStream the JSL stream from which the token is obtained
     * @return a JSL value if validation was successful, or null if it fails
     */
    public abstract IJslValue confirmToken(JslStream jslStream);

    /**
     * Returns the default value to be substituted if an invalid token is detected.  Tokens
     * which do not provide default values should return null.
     *
     * @return a JSL value if a default exists, or null if one does not
     */
    public abstract IJslValue getDefault();

    /**
     * This method is called when the next token in a JSL statement must be a valid token of
     * the type supported by this object. The method validates the token. If the validation
     * of the token fails, then an error is issued, the token is skipped and the default value
     * is returned.
     *
     * @param jslStream the JSL stream from which the token is obtained
     * @return a IJslValue
     */
    public IJslValue parseRequiredToken(JslStream jslStream) {
        // Each method takes its own named debug context so that tracing can be switched on per
        // method.
        final DebugContext dc = m_dcParseRequiredToken;
        dc.entry();
        // confirmToken consumes the token only when it matches, so on null the stream is still
        // positioned at the offending token.
        IJslValue value = confirmToken(jslStream);
        if (value == null) {
            // The arguments locate the error by source name, line, statement and assignment, and
            // show the unexpected token through peekAhead before it is skipped.
            Message message = new Message(MetaParserMessageId.JSL_WRONG_TOKEN,
                    new Object[]{
                            jslStream.getJslName(),
                            jslStream.getCurrentLineNumber() + "",
                            jslStream.getStatementName(),
                            jslStream.getAssignmentName(),
                            jslStream.peekAhead(),
                    }
            );
            jslStream.getMessageHandler().logMessage(message);
            if (dc.isEnabled(1)) {
                dc.log(1, "Issuing " + message.getMessageID().getDebugString() + " with args: " + message.getMessageString());
            }
            // Marking the stream fatal lets parsing continue to report further errors while the
            // overall result can still be rejected.
            jslStream.setHasFatalError(true);
            // Skipping the bad token keeps the parser moving; without it the same token would be
            // met again by the next required parse.
            jslStream.skipToken();
            // This may still be null for token types without a default, so callers must accept
            // null here.
            value = getDefault();
        }
        // A trailing comma separator is consumed whether or not the token was valid, so the next
        // parse starts on the next value.
        if (jslStream.isComma()) {
            jslStream.skipToken();
        }
        dc.exit(value);
        return value;
    }

    /**
     * This method is called when the next token in a JSL statement must be a valid token,
     * but the next token might end the statement rather than be an instance of the token
     * type supported by this class.
     *
     * @param jslStream the JSL stream from which the token is obtained
     * @return a JSL value
     */
    public IJslValue parseOptionalToken(JslStream jslStream) {
        final DebugContext dc = m_dcParseOptionalToken;
        dc.entry();
        IJslValue value = null;

        // A comma at this point means the value was left out, so the default stands in for it and
        // no error is issued.
        if (jslStream.isComma()) {
            jslStream.skipToken();
            value = getDefault();
        } else {
            // Here null is an accepted result, for example when the statement ends, and unlike the
            // required form nothing is logged or skipped.
            value = confirmToken(jslStream);
            if (jslStream.isComma()) {
                jslStream.skipToken();
            }
        }
        dc.exit(value);
        return value;
    }

    /**
     * Obtain the string represented by a JSL value, checking for several types of JSL value.
     *
     * @param value the JSL value
     * @return the string representation if the JSL value is a string
     */
    public static String stringValueOf(IJslValue value) {
        // Returns null for a null value or for any value type not listed below.
        String string = null;

        if (value != null) {
            // JslValueStringOrRef is tested first so it wins over the more general tests if its
            // type also matches them.
            if (value instanceof JslValueStringOrRef) {
                string = ((JslValueStringOrRef) value).getAsciiString();
            } else if (value instanceof JslKeyword) {
                string = ((JslKeyword) value).getKeywordString();
            } else if (value instanceof JslValueRef) {
                string = ((JslValueRef) value).getRef();
            } else if (value instanceof JslValueString) {
                string = ((JslValueString) value).getAsciiString();
            }
        }
        return string;
    }
}
