/*
 * Collects channel-to-line assignments into a JslValueVfuAssignArray. The old value is reused when
 * present, so successive assignments append to the same array. The body is '(' followed either
 * directly by assignments or by parenthesised groups of them, each closed by ')'. Every assignment
 * is a channel number followed by its line numbers, given either in parens or bare.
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
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueVfuAssign;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueVfuAssignArray;

public class JslAssignmentVfuAssign extends JslAssignment {

	private static final JslTokenInt TOKEN_CHANNEL = new JslTokenInt(0, 0, 15);
	private static final JslTokenInt TOKEN_LINENO = new JslTokenInt(1, 1, 255);
	private JslToken[] m_possibleTokens;

	protected JslAssignmentVfuAssign(JslKeyword keyword) {
		super(keyword);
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
		JslValueVfuAssignArray currentValue = (JslValueVfuAssignArray) oldValue;
		
		if (currentValue == null) {
			currentValue = new JslValueVfuAssignArray();
		}
		
		if (jslStream.isLeftParen()) {
			jslStream.skipToken();
			// A second left paren right after the first selects the grouped form; it is not
			// consumed here but by the skip at the start of each group pass.
			if (jslStream.isLeftParen()) {
				while (!jslStream.isRightParen()) {
					// Consumes the left paren that opens the current group, which on later passes
					// follows the comma skipped after the previous group.
					jslStream.skipToken();
					while (!jslStream.isRightParen()) {
						parseSingleAssign(jslStream, currentValue);
						jslStream.skipPossibleComma();
					}
					jslStream.skipPastRightParen();
					jslStream.skipPossibleComma();
				}
				jslStream.skipPastRightParen();
			}
			else {
				while (!jslStream.isRightParen()) {
					parseSingleAssign(jslStream, currentValue);
					jslStream.skipPossibleComma();
				}
				jslStream.skipPastRightParen();
			}
		}
		else {
			// Without a left paren nothing is added, but the array, new and empty if there was no
			// old value, is still returned.
			handleAssignmentParsingError(MetaParserMessageId.JSL_EXPECTED_LEFT_PAREN, jslStream, jslStream.peekAhead());
		}
		return currentValue;
	}

	/**
	 * Reads one channel and its line numbers into a JslValueVfuAssign, then appends it to the
	 * array. Parenthesised line numbers run to their own right paren, which is consumed. Bare line
	 * numbers run up to the enclosing right paren, which is left for the caller. When the stream's
	 * isSingleTokenEnclosed check holds, only one bare line number is read.
	 */
	private final void parseSingleAssign(JslStream jslStream, JslValueVfuAssignArray currentValue) {
		JslValueInt channelToken = (JslValueInt) TOKEN_CHANNEL.parseRequiredToken(jslStream);
		JslValueVfuAssign assignToken  = new JslValueVfuAssign(channelToken);
		boolean oneLineSep = false;
		
		if (jslStream.isLeftParen()) {
			jslStream.skipToken();
			while (!jslStream.isRightParen()) {
				assignToken.addLineNo((JslValueInt) TOKEN_LINENO.parseRequiredToken(jslStream));		
			}
			jslStream.skipPastRightParen();
		}
		else {
			boolean skipTest = false;
			if (jslStream.isSingleTokenEnclosed()) oneLineSep = true;
			while (!jslStream.isRightParen() && !skipTest) {
				assignToken.addLineNo((JslValueInt) TOKEN_LINENO.parseRequiredToken(jslStream));		
				if (oneLineSep) skipTest = true;
			}
		}
		currentValue.addAssign(assignToken);
	}	

}
