/*
 * Parses a message output-text assignment into a JslValueMessageOtext, which holds a string, an
 * optional pass number and END and WAIT flags. NONE yields the shared NONE value. A bare string
 * yields a value with no pass number and both flags false. A parenthesised list reads the string
 * and then, in this fixed order, an optional number, END and WAIT. A missing closing parenthesis
 * is reported, but the value built so far is still returned.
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
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueMessageOtext;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;

public class JslAssignmentMessageOtext extends JslAssignment {

    private static final JslTokenString TOKEN_STRING =
        JslTokenString.getInstance();


    /**
     * Pass-number parser; it is used through confirmToken only after isNumber has been checked.
     */
    private static final JslTokenInt TOKEN_PASSNUM = new JslTokenInt(1);

    protected JslAssignmentMessageOtext(JslKeyword assignName) {
        super(assignName);
    }

    public boolean validateValue(IJslValue value) {
        return true;
    }

    public IJslValue getDefault(JslManager manager) {
        return null;
    }

    public IJslValue parseAssignment(JslStream stream,
                                     IJslValue currentValue) {
        boolean isSyntaxOrValueError = false;
        JslValueMessageOtext newValue = null;
        JslValueString string = null;
        JslValueInt passNumber = null;
        boolean end = false;
        boolean wait = false;

        int lineNumber = stream.getCurrentLineNumber ();

        if (stream.isKeyword(JslKeyword.NONE)) {
            newValue = JslValueMessageOtext.NONE;
            stream.skipToken();
        }
        else if (stream.isString()) {
            string =
                    (JslValueString) TOKEN_STRING.parseRequiredToken(stream);
            newValue = new JslValueMessageOtext(string, passNumber, end, wait);
        }
        else if (stream.isLeftParen()) {
            stream.skipToken();
            string = (JslValueString) TOKEN_STRING.parseRequiredToken(stream);
            // Commas between items are optional, so "(text 2 END WAIT)" and "(text, 2, END, WAIT)"
            // parse the same way.
            stream.skipPossibleComma();
            if (stream.isNumber()) {
                passNumber = (JslValueInt) TOKEN_PASSNUM.confirmToken(stream);
                stream.skipPossibleComma();
            }
            // END must come after the pass number and before WAIT. "(text WAIT END)" sets WAIT and
            // then fails at END, because a right parenthesis is expected there.
            if (stream.isKeyword(JslKeyword.END)) {
                end = true;
                stream.skipToken();
                stream.skipPossibleComma();
            }
            if (stream.isKeyword(JslKeyword.WAIT)) {
                wait = true;
                stream.skipToken();
            }
            if (stream.isRightParen()) {
                stream.skipToken();
            }
            else {
                // Unlike the unrecognised-token case, this error does not clear newValue, which is
                // built on the next line regardless.
                isSyntaxOrValueError = true;
            }
            newValue = new JslValueMessageOtext(string, passNumber,
                                                end, wait);
        }
        else {
                isSyntaxOrValueError = true;
        }
        // The caller gets null for an unrecognised first token, but a built value for a malformed
        // parenthesised list; both cases are reported.
        if (isSyntaxOrValueError) {
            JslAssignment.handleAssignmentParsingError(
                                           MetaParserMessageId.JSL_WRONG_TOKEN,
                                           stream,
                                           stream.peekAhead());
        }

        return newValue;
    }

}
