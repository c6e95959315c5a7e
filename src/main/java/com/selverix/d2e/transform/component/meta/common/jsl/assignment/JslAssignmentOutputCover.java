/*
 * Maps a cover keyword onto one of the shared JslValueOutputCover constants. The bare keywords
 * FRONT, BACK, BOTH and NONE each select their own constant, and NONE is also the default. A
 * keyword in parentheses selects one of the separate variants. Any other bare token leaves the
 * stream where it is and returns null, with no error reported.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputCover;

public class JslAssignmentOutputCover extends JslAssignment {

    protected JslAssignmentOutputCover(JslKeyword assignType) {

        super(assignType);
    }

    public boolean validateValue(IJslValue value) {
        return true;
    }

    public IJslValue getDefault(JslManager manager) {

        return JslValueOutputCover.NONE;
    }

    public IJslValue parseAssignment(JslStream stream,
                                     IJslValue currentValue) {

        IJslValue newValue = null;

        if (stream.isLeftParen()) {
            stream.skipToken();
            // Inside parentheses only FRONT and BOTH are matched, and any other keyword yields
            // null. The keyword itself is not skipped here, so skipPastRightParen has to pass over
            // it.
            if (stream.isKeyword(JslKeyword.FRONT)) {
                newValue = JslValueOutputCover.FRONT_SEP;
            }
            else if (stream.isKeyword(JslKeyword.BOTH)) {
                newValue = JslValueOutputCover.BACK_SEP;
            }
            stream.skipPastRightParen();
        }
        else if (stream.isKeyword(JslKeyword.FRONT)) {
            newValue = JslValueOutputCover.FRONT;
            stream.skipToken();
        }
        else if (stream.isKeyword(JslKeyword.BACK)) {
            newValue = JslValueOutputCover.BACK;
            stream.skipToken();
        }
        else if (stream.isKeyword(JslKeyword.BOTH)) {
            newValue = JslValueOutputCover.BOTH;
            stream.skipToken();
        }
        else if (stream.isKeyword(JslKeyword.NONE)) {
            newValue = JslValueOutputCover.NONE;
            stream.skipToken();
        }
        return newValue;
    }

}
