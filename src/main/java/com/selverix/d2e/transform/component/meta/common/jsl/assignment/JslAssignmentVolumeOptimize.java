/*
 * Parses a volume-optimize assignment into a JslValueVolumeOptimize. NONE yields the shared NONE
 * value, which is also the default. NCCHECK, NDCHECK or NPRECOVER alone, or any mix of them in a
 * parenthesised list with optional commas, set the matching flags. The old value is ignored.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueVolumeOptimize;

public class JslAssignmentVolumeOptimize extends JslAssignment {

	protected JslAssignmentVolumeOptimize(JslKeyword keyword) {
		super(keyword);
	}

	@Override
	public boolean validateValue(IJslValue value) {
		return true;
	}

	@Override
	public IJslValue getDefault(JslManager jslManager) {
		return JslValueVolumeOptimize.NONE;
	}

	@Override
	public IJslValue parseAssignment(JslStream jslStream, IJslValue oldValue) {
		JslValueVolumeOptimize currentValue = null;
		// One flag per keyword; a keyword repeated in a list sets the same flag again, so it
		// counts once.
		boolean nccHit = false;
		boolean ndcHit = false;
		boolean npreHit = false;
		
		if (jslStream.isKeyword(JslKeyword.NONE)) {
			jslStream.skipToken();
			currentValue = JslValueVolumeOptimize.NONE;
		}
		else if (jslStream.isKeyword(JslKeyword.NCCHECK)) {
			jslStream.skipToken();
			nccHit = true;
		}
		else if (jslStream.isKeyword(JslKeyword.NDCHECK)) {
			jslStream.skipToken();
			ndcHit = true;
		}
		else if (jslStream.isKeyword(JslKeyword.NPRECOVER)) {
			jslStream.skipToken();
			npreHit = true;
		}
		else if (jslStream.isLeftParen()) {
			jslStream.skipToken();
			// An unrecognised token inside the list is reported; the report already skips to the next
			// assignment, so the flags seen so far are returned at once.
			while (!jslStream.isRightParen()) {
				if (jslStream.isKeyword(JslKeyword.NCCHECK)) {
					jslStream.skipToken();
					jslStream.skipPossibleComma();
					nccHit = true;
				}
				else if (jslStream.isKeyword(JslKeyword.NDCHECK)) {
					jslStream.skipToken();
					jslStream.skipPossibleComma();
					ndcHit = true;
				}
				else if (jslStream.isKeyword(JslKeyword.NPRECOVER)) {
					jslStream.skipToken();
					jslStream.skipPossibleComma();
					npreHit = true;
				}
				else {
					handleAssignmentParsingError(MetaParserMessageId.JSL_WRONG_TOKEN, jslStream, jslStream.peekAhead());
					return new JslValueVolumeOptimize(nccHit, ndcHit, npreHit);
				}
			}
			jslStream.skipPastRightParen();
		}
		else {
			// After a wrong leading token all flags are still false, so a new value with no flag
			// set is returned rather than null.
			handleAssignmentParsingError(MetaParserMessageId.JSL_WRONG_TOKEN, jslStream, jslStream.peekAhead());
		}
		// Only the NONE branch assigns the result directly, so every other path builds a new value
		// from the flags.
		if (currentValue == null) {
			currentValue = new JslValueVolumeOptimize(nccHit, ndcHit, npreHit);
		}
		
		return currentValue;
	}

}
