/*
 * Parses the output shift assignment into a JslValueOutputShift. A parenthesized group holds one
 * or two integers for the recto and verso shift. Any other form is passed to an embedded simple
 * assignment that accepts NO, YES or a single integer, and its result is wrapped in the shift
 * value.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputShift;

public class JslAssignmentOutputShift extends JslAssignment {

    /**
     * The same integer definition is used for the parenthesized values and for the integer choice
     * of the embedded assignment.
     */
    private static final JslTokenInt TOKEN_INT = new JslTokenInt(0, -75, 75);
	/**
	 * Used only as a parser: it is always built with the SHIFT keyword, whatever keyword this
	 * instance was given.
	 */
	private static final JslAssignment NO_YES_INT = new JslAssignmentSimple(JslKeyword.SHIFT, new JslToken[] { JslKeyword.NO, JslKeyword.YES, TOKEN_INT }, false, false);

	protected JslAssignmentOutputShift(JslKeyword keyword) {
		super(keyword);
	}

	@Override
	public boolean validateValue(IJslValue value) {
		return true;
	}

	@Override
	public IJslValue getDefault(JslManager manager) {
		return null;
	}

	@Override
	public IJslValue parseAssignment(JslStream stream, IJslValue value) {
		JslValueOutputShift outputShift = null;
		if (stream.isLeftParen()) {
			stream.skipToken();
			JslValueInt recto = (JslValueInt) TOKEN_INT.parseOptionalToken(stream);
			JslValueInt verso;
			// A single value applies to verso, so (5) gives recto null and verso 5, while (3 -2)
			// gives recto 3 and verso -2.
			if (recto != null && stream.isRightParen()) {
				verso = recto;
				recto = null;
			} else
				verso = (JslValueInt) TOKEN_INT.parseRequiredToken(stream);
			// Any extra tokens before the closing paren are skipped without being reported.
			if (stream.isRightParen())
				stream.skipToken();
			else
				stream.skipPastRightParen();
			outputShift = new JslValueOutputShift(recto, verso);
		} else {
			IJslValue shiftAmount = NO_YES_INT.parseAssignment(stream, null);
			outputShift = new JslValueOutputShift(shiftAmount);
		}
		return outputShift;
	}

}
