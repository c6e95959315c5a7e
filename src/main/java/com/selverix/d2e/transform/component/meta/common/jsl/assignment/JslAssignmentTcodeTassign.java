/*
 * Adds character assignments for one typespec to an existing JslValueTcodeTassign, which a prior
 * DEFAULT assignment must have created. With no old value the error names DEFAULT as missing and
 * null is returned. The input is '(' and a typespec, then entries that are each a character or a
 * range c-d, optionally wrapped in their own parens and optionally followed by a comma, then ')'.
 * The same value object is mutated and returned, so successive assignments add to it.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenChar;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueChar;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueTcodeTassign;

public class JslAssignmentTcodeTassign extends JslAssignment {

	private static final JslTokenInt VALID_TYPESPEC = new JslTokenInt(1, 0, 7);
	private static final JslTokenChar TOKEN_CHAR = JslTokenChar.getInstance();
	private JslToken[] m_possibleTokens;

	protected JslAssignmentTcodeTassign(JslKeyword keyword) {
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

		// The cast throws a ClassCastException unless the old value is the JslValueTcodeTassign
		// built for this keyword.
		JslValueTcodeTassign currentValue = (JslValueTcodeTassign) oldValue;
		
		if (currentValue == null) {
			// must be preceded by a DEFAULT assignment
			handleAssignmentParsingError(MetaParserMessageId.JSL_MISSING_ASSIGNMENT, jslStream, "DEFAULT");
		}
		else {
			if (jslStream.isLeftParen()) {
				jslStream.skipToken();

				// The typespec is read once and applied to every entry of this assignment.
				JslValueInt typespecToken = (JslValueInt) VALID_TYPESPEC.parseRequiredToken(jslStream);
				// Entries are read while the next token can start one, so the loop stops at ')' or
				// at any other token, which then fails the right-paren check.
				while (jslStream.isLeftParen() || jslStream.isChar()) {
					parseInputSpec(jslStream, currentValue, typespecToken.getValue());
				}
				if (jslStream.isRightParen()) {
					jslStream.skipToken();
				}
				else {
					handleAssignmentParsingError(MetaParserMessageId.JSL_EXPECTED_RIGHT_PAREN, jslStream, jslStream.peekAhead());
				}
			}
			else {
				handleAssignmentParsingError(MetaParserMessageId.JSL_EXPECTED_LEFT_PAREN, jslStream, jslStream.peekAhead());
			}
		}

		return currentValue;
	}

	/**
	 * Consumes one entry and records it under typeSpec: a single character via addChar, or a pair
	 * around a dash via addCharRange with the first as start and the second as end. A leading
	 * paren makes the matching right paren mandatory. A trailing comma is eaten so the caller's
	 * loop sees the start of the next entry.
	 */
	private final void parseInputSpec(JslStream jslStream, JslValueTcodeTassign currentValue, int typeSpec) {
		boolean isComposite = false;
		
		if (jslStream.isLeftParen()) {
			jslStream.skipToken();
			isComposite = true;
		}
		
		JslValueChar charValue = (JslValueChar) TOKEN_CHAR.parseRequiredToken(jslStream);
		if (jslStream.isDash()) {
			jslStream.skipToken();
			
			JslValueChar charDash = (JslValueChar) TOKEN_CHAR.parseRequiredToken(jslStream);
			currentValue.addCharRange(typeSpec, charValue, charDash);
		}
		else {
			currentValue.addChar(typeSpec, charValue);
		}
		if (isComposite) {
			if (jslStream.isRightParen()) {
				jslStream.skipToken();
			}
			else {
				handleAssignmentParsingError(MetaParserMessageId.JSL_EXPECTED_RIGHT_PAREN, jslStream, jslStream.peekAhead());
			}
		}
		if (jslStream.isComma()) {
			jslStream.skipToken();
		}
	}

}
