/*
 * Parses the right-hand side of a line-PCC assignment into a JslValueLinePcc that holds an offset
 * and a TRAN flag. The input is either a bare integer offset, or an offset in parentheses followed
 * by an optional TRAN or NOTRAN keyword. Every value passes validateValue. When the assignment is
 * absent, getDefault supplies a zero offset with NOTRAN.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueLinePcc;

public class JslAssignmentLinePcc extends JslAssignment {

    /**
     * One shared integer token parser reads the offset in both the bare and the parenthesised
     * form.
     */
    private static final JslTokenInt TOKEN_OFFSET = new JslTokenInt(0);
    private static final JslValueInt OFFSET_DEFAULT = new JslValueInt(0);
    /**
     * getDefault returns this single shared instance, which pairs the zero offset with the NOTRAN
     * keyword.
     */
    private static final JslValueLinePcc DEFAULT =
        new JslValueLinePcc(OFFSET_DEFAULT, JslKeyword.NOTRAN);

    private JslToken m_possibleTokens[];

    protected JslAssignmentLinePcc(JslKeyword assignName) {
        super(assignName);
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment#validateValue(com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue)
     */
    public boolean validateValue(IJslValue value) {
        return true;
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment#getDefault(com.selverix.d2e.transform.component.meta.common.jsl.JslManager)
     */
    public IJslValue getDefault(JslManager manager) {
        return DEFAULT;
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment#parseAssignment(com.selverix.d2e.transform.component.meta.common.jsl.JslStream, com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue)
     */
    public IJslValue parseAssignment(JslStream stream, IJslValue currentValue) {

        JslValueInt offset = null;
        boolean isTran = false;
        JslValueLinePcc pcc = null;

        // Starts from the zero offset; both branches below overwrite it with the parsed token.
        offset = OFFSET_DEFAULT;

        // Parenthesised form: "(4 TRAN)" gives offset 4 with the flag set, while "(4)" or "(4
        // NOTRAN)" gives offset 4 without it.
        if (stream.isLeftParen()) {
          stream.skipToken();

          offset = (JslValueInt) TOKEN_OFFSET.parseRequiredToken(stream);

          if (stream.isKeyword(JslKeyword.TRAN)) {
            isTran = true;
            stream.skipToken();
          } else if (stream.isKeyword(JslKeyword.NOTRAN)) {
            isTran = false;
            stream.skipToken();
          } else {
            // An invalid modifier is left for skipPastRightParen, without reporting an error.
            isTran = false;
          }
          // Consumes the closing parenthesis along with anything left before it, such as an
          // unrecognised modifier.
          stream.skipPastRightParen();
          pcc = new JslValueLinePcc(offset, isTran);
        }
        else {
          // Bare form: "4" gives offset 4, and this form never sets the TRAN flag.
          offset = (JslValueInt) TOKEN_OFFSET.parseRequiredToken(stream);
          if (offset == null) {
            JslAssignment.handleAssignmentParsingError(
                     MetaParserMessageId.JSL_WRONG_TOKEN,
                     stream,
                     stream.peekAhead());
          }
          else {
            pcc = new JslValueLinePcc(offset, false);
          }
        }
        // Null when the bare form had no offset; that error has already been reported on the
        // stream.
        return pcc;
    }

}
