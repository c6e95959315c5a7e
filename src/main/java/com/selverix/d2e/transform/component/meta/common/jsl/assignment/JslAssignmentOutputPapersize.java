/*
 * Parses the output paper size assignment into a JslValueOutputPapersize, with USLETTER as the
 * default. A named size keyword maps to the constant of the same name. A parenthesized pair of
 * sizes builds a custom width and height, and any other token is consumed and null is returned.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenSize;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputPapersize;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueSize;

public class JslAssignmentOutputPapersize extends JslAssignment {

    /**
     * Width and height share this one definition, so both are checked against the same limits.
     */
    private static final JslTokenSize TOKEN_CUSTOM_SIZE = new JslTokenSize(1.0f, JslValueSize.IN, 0.0f, 999999.0f);

    protected JslAssignmentOutputPapersize(JslKeyword keyword) {
        super(keyword);
    }

	@Override
	public boolean validateValue(IJslValue value) {
		return true;
	}

	@Override
	public IJslValue getDefault(JslManager manager) {
		return JslValueOutputPapersize.USLETTER;
	}

	@Override
	public IJslValue parseAssignment(JslStream stream, IJslValue value) {
		JslValueOutputPapersize outputPapersize = null;
		if (stream.isKeyword(JslKeyword.A3)) {
			outputPapersize = JslValueOutputPapersize.A3;
			stream.skipToken();
		} else if (stream.isKeyword(JslKeyword.A4)) {
			outputPapersize = JslValueOutputPapersize.A4;
			stream.skipToken();
		} else if (stream.isKeyword(JslKeyword.B4)) {
			outputPapersize = JslValueOutputPapersize.B4;
			stream.skipToken();
		} else if (stream.isKeyword(JslKeyword.USLEGAL)) {
			outputPapersize = JslValueOutputPapersize.USLEGAL;
			stream.skipToken();
		} else if (stream.isKeyword(JslKeyword.USLETTER)) {
			outputPapersize = JslValueOutputPapersize.USLETTER;
			stream.skipToken();
		} else if (stream.isLeftParen()) {
			stream.skipToken(); // skip left paren
			// Width is read first and height second, so (8.5 11) gives width 8.5 and height 11;
			// both are required.
			JslValueSize w = (JslValueSize) TOKEN_CUSTOM_SIZE.parseRequiredToken(stream);
			JslValueSize h = (JslValueSize) TOKEN_CUSTOM_SIZE.parseRequiredToken(stream);
			outputPapersize = new JslValueOutputPapersize(w, h);
			stream.skipPastRightParen();
		} else {
			// An unrecognised token is still consumed so that parsing can move on, but the result
			// stays null.
			stream.skipToken();
		}
		return outputPapersize;
	}

}
