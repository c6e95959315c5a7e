/*
 * Parses the output graphics assignment into one of the JslValueOutputGraphics constants, with NO
 * as the default. The bare keywords YES, NO, MOVE and BATCH map to the constants of the same name.
 * YES or MOVE wrapped in parentheses map to the NOSUB variants instead.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputGraphics;

public class JslAssignmentOutputGraphics extends JslAssignment {

    protected JslAssignmentOutputGraphics(JslKeyword keyword) {
        super(keyword);
    }

    @Override
    public boolean validateValue(IJslValue value) {
		return true;
	}

	@Override
	public IJslValue getDefault(JslManager manager) {
		return JslValueOutputGraphics.NO;
	}

	@Override
	public IJslValue parseAssignment(JslStream stream, IJslValue value) {
		// Stays null when none of the expected keywords appears; in that case a bare token that is
		// not recognised is not consumed.
		JslValueOutputGraphics outputGraphics = null;

		if (stream.isLeftParen()) {
			stream.skipToken(); // skip (
			// Inside the parentheses only the first token is checked and it is not skipped here,
			// so skipPastRightParen consumes it along with the rest of the group. Any keyword
			// other than YES or MOVE leaves the result null.
			if (stream.isKeyword(JslKeyword.YES))
				outputGraphics = JslValueOutputGraphics.YES_NOSUB;
			else if (stream.isKeyword(JslKeyword.MOVE))
				outputGraphics = JslValueOutputGraphics.MOVE_NOSUB;
			
			stream.skipPastRightParen();
		} else if (stream.isKeyword(JslKeyword.YES)) {
			outputGraphics = JslValueOutputGraphics.YES;
			stream.skipToken();
		} else if (stream.isKeyword(JslKeyword.NO)) {
			outputGraphics = JslValueOutputGraphics.NO;
			stream.skipToken();
		} else if (stream.isKeyword(JslKeyword.MOVE)) {
			outputGraphics = JslValueOutputGraphics.MOVE;
			stream.skipToken();
		} else if (stream.isKeyword(JslKeyword.BATCH)) {
			outputGraphics = JslValueOutputGraphics.BATCH;
			stream.skipToken();
		}
			
		return outputGraphics;
	}

}
