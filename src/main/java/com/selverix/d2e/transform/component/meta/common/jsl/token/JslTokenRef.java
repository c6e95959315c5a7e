package com.selverix.d2e.transform.component.meta.common.jsl.token;

import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRef;

/**
 * This class is responsible for validating a token which is a reference given by name.
 */
public class JslTokenRef extends JslToken {
    /**
     * A shared instance is enough because the token holds no state.
     */
    private static JslTokenRef THE_INSTANCE = new JslTokenRef();

    /**
     * Get the single instance of this class.
     *
     * @return the single instance of this class
     */
    public static JslTokenRef getInstance() {
        return (THE_INSTANCE);
    }

    /**
     * Construct the instance of this class.
     */
    private JslTokenRef() {
        super();
    }

    /**
     * Implement the method to confirm the JSL reference token.
     *
     * @param jslStream the JSL stream from which the token is obtained
     * @return a JSL value if a valid reference name was obtained from the stream, or null
     */
    public IJslValue confirmToken(JslStream jslStream) {
        JslValueRef jslValueRef = null;

        // Only a name token is accepted; a quoted string is not a reference here.
        if (jslStream.isName()) {
            String ref = jslStream.parseName();
            jslValueRef = new JslValueRef(ref);
        }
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
