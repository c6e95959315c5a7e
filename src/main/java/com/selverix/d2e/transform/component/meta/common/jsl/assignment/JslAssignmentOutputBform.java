/*
 * Parses an output-form assignment into a JslValueOutputForms, which holds a form reference,
 * minimum and maximum copy counts and an optional list of ink names. A bare reference gets one
 * copy as both minimum and maximum. NONE yields the shared NONE value, which is also the default.
 * The parenthesised form reads the reference, two optional integers and an optional nested INK
 * group, then closes the outer parenthesis.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenInt;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenRef;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenString;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputForms;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRef;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;

import java.util.Vector;

public class JslAssignmentOutputBform extends JslAssignment {

    private static final JslValueOutputForms DEFAULT = JslValueOutputForms.NONE;

    /**
     * Shared reference parser; it reads the form name in both the bare and the parenthesised form.
     */
    private static final JslTokenRef TOKEN_REF = JslTokenRef.getInstance();

    /**
     * Reads both optional copy counts.
     */
    private static final JslTokenInt TOKEN_INT = new JslTokenInt(1);

    /**
     * String parser built with 80; it reads each ink name in the INK group.
     */
    private static final JslTokenString TOKEN_INK_REF = new JslTokenString(80);

    /**
     * Copy count used as both minimum and maximum when only a bare reference is given.
     */
    private static final JslValueInt INIT_COPIES_DEFAULT = new JslValueInt(1);

    protected JslAssignmentOutputBform(JslKeyword assignType) {

        super(assignType);
    }

    public boolean validateValue(IJslValue value) {

        return true;
    }

    public IJslValue getDefault(JslManager manager) {

        return DEFAULT;
    }

    public IJslValue parseAssignment(JslStream stream,
                                     IJslValue currentValue) {

        JslValueOutputForms newValue = null;
        JslValueInt minCopies = null;
        JslValueInt maxCopies = null;
        JslValueRef formRef = null;
        Vector inkRefVec = null;

        if (stream.isLeftParen()) {

            stream.skipToken();
            formRef = (JslValueRef) TOKEN_REF.parseRequiredToken(stream);
            // Both counts are optional: "(F1)" leaves them null, while "(F1 2 3)" sets minimum 2
            // and maximum 3.
            minCopies = (JslValueInt) TOKEN_INT.parseOptionalToken(stream);
            maxCopies = (JslValueInt) TOKEN_INT.parseOptionalToken(stream);

            /* INK xxxxx ... */
            if (stream.isLeftParen()) {
                // A nested group may follow the counts. Without the INK keyword its contents are
                // skipped and inkRefVec stays null.
                stream.skipToken();
                if (stream.isKeyword(JslKeyword.INK)) {
                    stream.skipToken();
                    // A comma must follow INK. Without it the stream is flagged with a fatal
                    // error, but parsing of the ink names still goes on.
                    if (stream.isComma()) {
                        stream.skipToken();
                    }
                    else {
                        new Message(
                                   MetaParserMessageId.JSL_EXPECTED_COMMA,
                                   new Object[] { stream.getCurrentLineNumber() + "",
                                                  stream.getStatementName(),
                                                  stream.getAssignmentName(),
                                                  stream.peekAhead()
                                   });

                        stream.setHasFatalError(true);

                    }
                    // Collects ink names until the right parenthesis, or until the first token
                    // that does not parse as a string; two string tokens give a list of two names.
                    inkRefVec = new Vector(5);

                    while (!(stream.isRightParen())) {
                        JslValueString iname = (JslValueString)TOKEN_INK_REF.parseOptionalToken(stream);
                        if (iname != null) {
                            inkRefVec.add(iname);
                        } else {
                            break;
                        }
                    }
                }
                // Closes the INK group, skipping any token that stopped the loop; the next call
                // then closes the outer parenthesis.
                stream.skipPastRightParen();
            }
            stream.skipPastRightParen();
            newValue = new JslValueOutputForms(formRef, minCopies,
                                               maxCopies, inkRefVec);
        }
        else if (stream.isKeyword(JslKeyword.NONE)) {
            newValue = JslValueOutputForms.NONE;
            stream.skipToken();
        }
        else {
            // Any other leading token is parsed as a bare form reference, and this method itself
            // reports no error here.
            formRef = (JslValueRef) TOKEN_REF.parseRequiredToken(stream);
            minCopies = INIT_COPIES_DEFAULT;
            maxCopies = INIT_COPIES_DEFAULT;
            newValue = new JslValueOutputForms(formRef, minCopies,
                                               maxCopies, null);
        }
        return newValue;
    }

}
