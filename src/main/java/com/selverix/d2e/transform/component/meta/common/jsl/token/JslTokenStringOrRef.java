package com.selverix.d2e.transform.component.meta.common.jsl.token;

import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRef;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueStringOrRef;

/**
 * This class is responsible for validating a token in a JSL stream which is either a
 * character string or a reference given by name.
 */
public class JslTokenStringOrRef extends JslToken {
    private static JslTokenStringOrRef THE_INSTANCE = new JslTokenStringOrRef();

    /**
     * Get the single instance of this class.
     *
     * @return the single instance of this class
     */
    public static JslTokenStringOrRef getInstance() {
        return (THE_INSTANCE);
    }

    /**
     * Construct the instance of this class.
     */
    private JslTokenStringOrRef() {
        super();
    }

    /**
     * Implement the method to confirm the string or reference token.
     *
     * @param jslStream    the JSL stream from which the token is obtained
     * @return a JSL value if a valid reference or string was obtained from the stream, or null
     */
    public IJslValue confirmToken(JslStream jslStream) {
        JslValueStringOrRef jslValueRef = null;

        // A name is tried before a string, so a token that fits both checks is taken as a
        // reference.
        if (jslStream.isName()) {
            String ref = jslStream.parseName();
            // Both cases are wrapped in the same value type so that callers handle a single return
            // type.
            jslValueRef = new JslValueStringOrRef(new JslValueRef(ref));
        } else if (jslStream.isString()) {
            JslValueString jslValueString = jslStream.parseString();
            jslValueRef = new JslValueStringOrRef(jslValueString);
        }
        // Null when the token is neither a name nor a string; the token is then left in the
        // stream.
        return (jslValueRef);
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
