/*
 * Adds reset entries for one typespec to an existing JslValueTcodeTreset, which a prior DEFAULT
 * assignment must have created; without it an error naming DEFAULT is reported and null returned.
 * The input is '(' and a typespec, then entries until ')'. Each entry is the keyword ALL, a
 * character, or a range c-d, optionally wrapped in parens and followed by a comma. The old value
 * is mutated in place and returned, so successive assignments add to it.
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
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueTcodeTreset;

public class JslAssignmentTcodeTreset extends JslAssignment {

	/**
	 * The typespec parser is built once and reused; it takes different constructor arguments from
	 * the one in the assign counterpart.
	 */
	private static final JslTokenInt VALID_TYPESPEC = new JslTokenInt(1, 1, 7);
	private static final JslTokenChar TOKEN_CHAR = JslTokenChar.getInstance();
	private JslToken[] m_possibleTokens;

	protected JslAssignmentTcodeTreset(JslKeyword keyword) {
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

		// The cast throws a ClassCastException unless the old value is the JslValueTcodeTreset
		// built for this keyword.
		JslValueTcodeTreset currentValue = (JslValueTcodeTreset) oldValue;
		
		if (currentValue == null) {
			handleAssignmentParsingError(MetaParserMessageId.JSL_MISSING_ASSIGNMENT, jslStream, "DEFAULT");
		}
		else {
			if (jslStream.isLeftParen()) {
				jslStream.skipToken();
	
				JslValueInt typespecToken = (JslValueInt) VALID_TYPESPEC.parseRequiredToken(jslStream);
				// The loop continues only while the next token can open an entry; anything else
				// falls through to the right-paren check and is reported there.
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
	 * Consumes one entry and records it under typeSpec through addResetAll, addResetRange or
	 * addReset. A leading paren requires a matching right paren. A trailing comma is skipped so
	 * the next entry can be recognised by the caller's loop.
	 */
	private final void parseInputSpec(JslStream jslStream, JslValueTcodeTreset currentValue, int typeSpec) {
		boolean isComposite = false;
		
		if (jslStream.isLeftParen()) {
			jslStream.skipToken();
			isComposite = true;
		}
		// ALL is checked before reading a character, so the keyword never reaches the character
		// parser.
		if (jslStream.isKeyword(JslKeyword.ALL)) {
			jslStream.skipToken();
			currentValue.addResetAll(typeSpec);
		}
		else {
			JslValueChar charValue = (JslValueChar) TOKEN_CHAR.parseRequiredToken(jslStream);
			if (jslStream.isDash()) {
				jslStream.skipToken();
				
				JslValueChar charDash = (JslValueChar) TOKEN_CHAR.parseRequiredToken(jslStream);
				currentValue.addResetRange(typeSpec, charValue, charDash);
			}
			else {
				currentValue.addReset(typeSpec, charValue);
			}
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
