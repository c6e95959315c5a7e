/*
 * Parses a line margin assignment into a JslValueSize. It accepts a size token, a bare number, or
 * a parenthesised number with an optional IN, CM or POS unit. Whenever no unit is given, POS is
 * used. getDefault builds a new 1 POS size on each call instead of sharing a constant.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenFloat;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenSize;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueFloat;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueSize;

public class JslAssignmentLineMargin extends JslAssignment {

	private static final JslTokenFloat	TOKEN_MARGIN_FLOAT	= new JslTokenFloat(0.0f);
	private static final JslTokenSize	TOKEN_MARGIN_SIZE	= new JslTokenSize(0.0f, JslValueSize.POS);

	private JslToken[]					m_possibleTokens;

	protected JslAssignmentLineMargin(JslKeyword keyword) {
		super(keyword);
	} // JslAssignmentLineMargin

	public boolean validateValue(IJslValue value) {
		return true;
	} // validateValue

	public IJslValue getDefault(JslManager currentManager) {
		return new JslValueSize(1, JslValueSize.POS);
	} // getDefault

	public IJslValue parseAssignment(JslStream stream, IJslValue doNotUse) {
		JslValueSize returnValue = null;
		JslValueSize marginSize = null;
		JslValueFloat marginFloat = null;
		float floatMarginValue = 0.0f;
		JslValueSize.Unit unit = JslValueSize.POS; // default
		boolean unitFound = false;

		// A token the stream already recognises as a size is taken whole, with its own unit.
		if (stream.isSize()) {
			marginSize = (JslValueSize) TOKEN_MARGIN_SIZE.parseRequiredToken(stream);
		} else if (stream.isLeftParen()) {
			// Handle paren list
			// parse margin value for later use
			stream.skipToken();
			marginFloat = (JslValueFloat) TOKEN_MARGIN_FLOAT.parseRequiredToken(stream);
			// A keyword other than IN, CM or POS reports JSL_EXPECTED_KEYWORD and falls back to
			// POS. In that case the stream is not moved past the right paren.
			if (stream.isKeyword()) {
				if (stream.isKeyword(JslKeyword.IN)) {
					unitFound = true;
					unit = JslValueSize.IN;
				} else if (stream.isKeyword(JslKeyword.CM)) {
					unitFound = true;
					unit = JslValueSize.CM;
				} else if (stream.isKeyword(JslKeyword.POS)) {
					unitFound = true;
					unit = JslValueSize.POS;
				}

				if (unitFound == true) {
					stream.skipPastRightParen();
				} else {
					Object[] params = { "IN/CM/POS", stream.peekAhead() };
					JslAssignment.handleAssignmentParsingError(MetaParserMessageId.JSL_EXPECTED_KEYWORD, stream,
							params);
					unit = JslValueSize.POS; // default
				}
			} else if (stream.isRightParen()) {
				// no unit given; default to POS
				unitFound = true;
				unit = JslValueSize.POS; // default to POS when no unit specified
				stream.skipPastRightParen();
			}

			// If the token after the number is neither a keyword nor a right paren, the unit stays
			// POS and nothing more is skipped. A null float counts as 0. For example, (2 CM) gives
			// 2 CM and (3) gives 3 POS.
			floatMarginValue = (marginFloat == null) ? 0 : marginFloat.getValue();
			marginSize = new JslValueSize(floatMarginValue, unit);		
		} else if (stream.isNumber()) {
			// number without unit or parens; default to POS
			marginFloat = (JslValueFloat) TOKEN_MARGIN_FLOAT.parseRequiredToken(stream);
			floatMarginValue = (marginFloat == null) ? 0 : marginFloat.getValue();
			// A bare number such as 12 becomes 12 POS.
			marginSize = new JslValueSize(floatMarginValue, JslValueSize.POS);
		} else {
			// unexpected assignment value
			JslAssignment.handleAssignmentParsingError(MetaParserMessageId.JSL_WRONG_TOKEN, stream, stream.peekAhead());
		}
		// After the last else reports JSL_WRONG_TOKEN, marginSize is still null, and that null is
		// returned if the error handler returns normally.
		returnValue = marginSize;
		return returnValue;
	} // parseAssignment
} // JslAssignmentLineMargin
