/*
 * Parses a TEST assignment into a JslValueTest naming either one criteria reference, or two joined
 * by AND or OR. A bare name or a single parenthesised name gives the one-reference form. A
 * parenthesised pair with AND or OR between them gives the two-reference form. The old value is
 * ignored, and null is returned after any reported error.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenRef;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRef;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueTest;

public class JslAssignmentTest extends JslAssignment {

	private static final JslTokenRef CRITERIA_ID_TOKEN = JslTokenRef.getInstance();

	protected JslAssignmentTest() {
		super(JslKeyword.TEST);
	}

	@Override
	public boolean validateValue(IJslValue value) {
		return true;
	}

	@Override
	public IJslValue getDefault(JslManager jslManager) {
		return null;
	}

	@Override
	public IJslValue parseAssignment(JslStream jslStream, IJslValue oldValue) {
		JslValueTest currentValue = null;
		JslValueRef refValue1 = null;
		JslValueRef refValue2 = null;
		JslKeyword logicalOp = null;
		// Set once the parenthesised form has already finished, either with a single reference or
		// with an error, so no second reference is read.
		boolean isBroken = false;

		if (jslStream.isName()) {
			refValue1 = (JslValueRef) CRITERIA_ID_TOKEN.parseRequiredToken(jslStream);
			currentValue = new JslValueTest(refValue1);
		}
		else if (jslStream.isLeftParen()) {
			jslStream.skipToken();
			refValue1 = (JslValueRef) CRITERIA_ID_TOKEN.parseRequiredToken(jslStream);
			if (jslStream.isRightParen()) {
				jslStream.skipPastRightParen();
				currentValue = new JslValueTest(refValue1);
				isBroken = true;
			}
			else if (jslStream.isKeyword(JslKeyword.AND)) {
				logicalOp = JslKeyword.AND;
				jslStream.skipToken();
			}
			else if (jslStream.isKeyword(JslKeyword.OR)) {
				logicalOp = JslKeyword.OR;
				jslStream.skipToken();
			}
			else {
				isBroken = true;
				// The result stays null here because no test value is built on this path.
				handleAssignmentParsingError(MetaParserMessageId.JSL_EXPECTED_KEYWORD, jslStream, new Object[] {"AND/OR", jslStream.peekAhead()});
			}
			if (!isBroken) {
				// A comma after the operator is optional, so the pair parses the same with or
				// without it.
				if (jslStream.isComma()) {
					jslStream.skipToken();
				}
				refValue2 = (JslValueRef) CRITERIA_ID_TOKEN.parseRequiredToken(jslStream);
				jslStream.skipPastRightParen();
				currentValue = new JslValueTest(refValue1, refValue2, logicalOp);
			}
		}
		else {
			// A token that is neither a name nor a left paren leaves the result null.
			handleAssignmentParsingError(MetaParserMessageId.JSL_WRONG_TOKEN, jslStream, jslStream.peekAhead());
		}
		
		return currentValue;
	}

}
