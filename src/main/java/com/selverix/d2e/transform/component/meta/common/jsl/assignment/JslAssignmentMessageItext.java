/*
 * Parses a message input-text assignment into a JslValueMessageItext. Three forms are accepted:
 * the keyword NONE, which yields the shared NONE value; a bare string; or a string in parentheses
 * followed by an optional pass number. Any other leading token is reported as JSL_WRONG_TOKEN and
 * null is returned. There is no default, and every value passes validateValue.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenInt;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenString;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueMessageItext;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;

public class JslAssignmentMessageItext extends JslAssignment {

    /**
     * String token parser built with 80; it reads the message text in both the bare and the
     * parenthesised form.
     */
    private static final JslTokenString TOKEN_STRING_CONSTANT =
        new JslTokenString(80);

    /**
     * Reads the optional pass number, which is allowed only inside the parentheses.
     */
    private static final JslTokenInt TOKEN_PASSNUM = new JslTokenInt(0);

    protected JslAssignmentMessageItext(JslKeyword assignName) {
        super(assignName);
    }

    public boolean validateValue(IJslValue value) {
        return true;
    }

    public IJslValue getDefault(JslManager manager) {
        // No default: an absent assignment leaves the value null.
        return null;
    }

    public IJslValue parseAssignment(JslStream stream,
                                     IJslValue currentValue) {
        IJslValue newValue = null;
        /* pass number is optional */
        JslValueInt passNumber = null;
        JslValueString string = null;

        boolean isSyntaxOrValueError = false;

        if (stream.isKeyword(JslKeyword.NONE)) {
            newValue = JslValueMessageItext.NONE;
            stream.skipToken();
        }
        else if (stream.isString()) {
            string =
                (JslValueString) TOKEN_STRING_CONSTANT.parseRequiredToken(stream);
            // A bare string carries no pass number, so passNumber is still null here.
            newValue = new JslValueMessageItext(string, passNumber);
        }
        else if (stream.isLeftParen()) {
            stream.skipToken();
            string =
                (JslValueString) TOKEN_STRING_CONSTANT.parseRequiredToken(stream);
            // Because the pass number is optional, both "(text)" and "(text 2)" succeed; in the
            // first case passNumber stays null.
            passNumber = (JslValueInt)TOKEN_PASSNUM.parseOptionalToken(stream);
            stream.skipPastRightParen();
            newValue = new JslValueMessageItext(string, passNumber);
        }
        else {
            isSyntaxOrValueError = true;
        }

        if (isSyntaxOrValueError) {
            JslAssignment.handleAssignmentParsingError(
                                         MetaParserMessageId.JSL_WRONG_TOKEN,
                                         stream,
                                         stream.peekAhead());
            // Ensures that a failed parse never returns a partly built value.
            newValue = null;
        }

        return newValue;
    }

}
