/*
 * Parses a line overprint assignment into a JslValueLineOverprint made of an overprint option and
 * a display setting. The assignment is either a bare option or a parenthesised option followed by
 * DISP or NODISP. getOverOpt reads the option for both forms.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueLineOverprint;

public class JslAssignmentLineOverprint extends JslAssignment {

	private JslToken[]	m_possibleTokens;

	protected JslAssignmentLineOverprint(JslKeyword keyword) {
		super(keyword);
	} // JslAssignmentLineOverprint

	public boolean validateValue(IJslValue value) {
		return true;
	} // validateValue

	/**
	 * Returns the shared JslValueLineOverprint.DEFAULT. JslAssignmentDjdeOverprint overrides this
	 * to return null.
	 */
	public IJslValue getDefault(JslManager currentManager) {
		return JslValueLineOverprint.DEFAULT;
	} // getDefault

	/**
	 * Always consumes exactly one token. PRINT, IGNORE, MERGE and PRINT2 are returned as read, and
	 * any other token is skipped with PRINT returned.
	 */
	private final JslKeyword getOverOpt(JslStream stream) {
		JslKeyword overPrintValue = JslKeyword.PRINT;
		if (stream.isKeyword(JslKeyword.PRINT)) {
			overPrintValue = JslKeyword.PRINT;
			stream.skipToken();
		} else if (stream.isKeyword(JslKeyword.IGNORE)) {
			overPrintValue = JslKeyword.IGNORE;
			stream.skipToken();
		} else if (stream.isKeyword(JslKeyword.MERGE)) {
			overPrintValue = JslKeyword.MERGE;
			stream.skipToken();
		} else if (stream.isKeyword(JslKeyword.PRINT2)) {
			overPrintValue = JslKeyword.PRINT2;
			stream.skipToken();
		} else {
			stream.skipToken();
		}
		return overPrintValue;
	} // getOverOpt

	public IJslValue parseAssignment(JslStream stream, IJslValue doNotUse) {
		JslValueLineOverprint returnValue = null;
		JslKeyword overOpt = null;
		boolean display = false;

		if (stream.isLeftParen()) {
			stream.skipToken();
			overOpt = getOverOpt(stream);

			// The comma is optional; without it the display keyword follows the option directly.
			if (stream.isComma()) {
				stream.skipToken(); // for comma
			}

			// A token that is neither DISP nor NODISP is skipped anyway, and display stays false.
			if (stream.isKeyword(JslKeyword.DISP)) {
				display = true;
				stream.skipToken();
			} else if (stream.isKeyword(JslKeyword.NODISP)) {
				display = false;
				stream.skipToken();
			} else {
				stream.skipToken();
			}
			returnValue = new JslValueLineOverprint(overOpt, display);
			stream.skipPastRightParen();
		} else {
			overOpt = getOverOpt(stream);
			// The bare form passes the NODISP keyword, where the paren form passes the display
			// boolean.
			returnValue = new JslValueLineOverprint(overOpt, JslKeyword.NODISP);
		}

		return returnValue;
	} // parseAssignment
}
