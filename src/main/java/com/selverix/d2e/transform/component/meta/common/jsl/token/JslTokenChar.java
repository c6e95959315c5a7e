package com.selverix.d2e.transform.component.meta.common.jsl.token;

import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueChar;

/**
 * This class is responsible for validating a character token from the stream.
 */
public class JslTokenChar extends JslToken {
    /**
     * A shared instance is enough because the token holds no state.
     */
    private static JslTokenChar THE_INSTANCE = new JslTokenChar();

    /**
     * Get the single instance of this class.
     *
     * @return the single instance of this class
     */
    public static JslTokenChar getInstance() {
        return (THE_INSTANCE);
    }

    /**
     * Construct the instance of this class.
     */
    private JslTokenChar() {
        super();
    }

    /**
     * Implement the method to confirm the character token.
     *
     * @param jslStream    the JSL stream from which the token is obtained
     * @return a JSL value if a valid character token was obtained from the stream, or null
     */
    public IJslValue confirmToken(JslStream jslStream) {
        JslValueChar jslValueChar = null;

        // The character is parsed only after the type check, so a non-character token is left in
        // the stream for the caller.
        if (jslStream.isChar()) {
            jslValueChar = jslStream.parseChar();
        }
        return (jslValueChar);
    }

    /**
     * Implement the default value for this token.
     *
     * @return null, since the token has no default value
     */
    public IJslValue getDefault() {
        // With no default, a failed required parse returns null to the caller.
        return (null);
    }
}
