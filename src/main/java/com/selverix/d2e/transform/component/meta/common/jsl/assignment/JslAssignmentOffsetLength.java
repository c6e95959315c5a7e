/*
 * Parses an offset-and-length assignment into a JslValueOffsetLength. It is written either as
 * "(offset length)" or as the keyword NONE. The constructor fixes, per instance, the length bounds
 * and whether NONE is the default, so one class serves several assignment keywords. Any other
 * leading token is reported as JSL_WRONG_TOKEN and null is returned.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOffsetLength;

public class JslAssignmentOffsetLength extends JslAssignment {

    private final int m_minLength;
    private final int m_maxLength;
    /**
     * When true, getDefault returns the shared NONE value; otherwise an absent assignment leaves
     * null.
     */
    private final boolean m_defaultIsNone;
    private final JslTokenInt m_tokenOffset;
    private final JslTokenInt m_tokenLength;

    protected JslAssignmentOffsetLength(JslKeyword assignType,
                                        int minLength,
                                        int maxLength,
                                        boolean defaultIsNone) {

        super(assignType);
        this.m_minLength = minLength;
        this.m_maxLength = maxLength;
        this.m_defaultIsNone = defaultIsNone;
        this.m_tokenOffset = new JslTokenInt(0);
        // The length token is configured from the constructor's minLength and maxLength, with
        // minLength passed twice. The offset token takes only 0.
        this.m_tokenLength = new JslTokenInt(minLength, minLength, maxLength);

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

        return (m_defaultIsNone) ? JslValueOffsetLength.NONE : null;
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment#parseAssignment(com.selverix.d2e.transform.component.meta.common.jsl.JslStream, com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue)
     */
    public IJslValue parseAssignment(JslStream stream,
                                     IJslValue currentValue) {

        IJslValue newValue = null;
        JslValueInt offset = null;
        JslValueInt len = null;

        if (stream.isLeftParen()) {
            stream.skipToken();
            offset = (JslValueInt) m_tokenOffset.parseRequiredToken(stream);
            len = (JslValueInt) m_tokenLength.parseRequiredToken(stream);
            // If either token came back null, no value is built and null is returned. The closing
            // parenthesis is still skipped below.
            if (offset != null && len != null) {
                newValue = new JslValueOffsetLength(offset, len);
            }
            // Runs whether or not the pair was valid, consuming any leftover tokens up to and past
            // the closing parenthesis.
            stream.skipPastRightParen();
        }
        else if (stream.isKeyword(JslKeyword.NONE)) {
            newValue = JslValueOffsetLength.NONE;
            stream.skipToken();
        }
        else {
            JslAssignment.handleAssignmentParsingError(
                       MetaParserMessageId.JSL_WRONG_TOKEN,
                       stream,
                       stream.peekAhead());
        }

        return newValue;
    }

}
