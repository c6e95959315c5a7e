/*
 * Turns a table-mask assignment into a JslValueTableMask. The input is either a lone character, or
 * a parenthesised list whose first character is the replacement and whose remaining entries are
 * character specs. Each spec is a single character or a nested parenthesised group of characters.
 * The old value is ignored, so every parse builds a fresh result, and getDefault supplies none.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenChar;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueChar;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueTableMask;

import java.util.ArrayList;

public class JslAssignmentTableMask extends JslAssignment {

	private static final JslTokenChar TOKEN_CHAR = JslTokenChar.getInstance();

	protected JslAssignmentTableMask(JslKeyword keyword) {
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
		JslValueTableMask currentValue = null;
		JslValueChar replaceChar = null;
		// Stays null when the list holds only the replacement character, so the value is then
		// built with a null spec list rather than an empty one.
		ArrayList<JslValueTableMask.CharSpec> charSpecs = null;
		
		if (jslStream.isChar()) {
			replaceChar = (JslValueChar) TOKEN_CHAR.parseRequiredToken(jslStream);
		}
		else if (jslStream.isLeftParen()) {
			jslStream.skipToken();	// move past left paren
			replaceChar = (JslValueChar) TOKEN_CHAR.parseRequiredToken(jslStream);
			// Each pass adds one CharSpec; the loop ends only at the closing paren, which the skip
			// after the loop consumes.
			while (!jslStream.isRightParen()) {
				if (charSpecs == null) charSpecs = new ArrayList<JslValueTableMask.CharSpec>();
				
				JslValueTableMask.CharSpec charSpec = new JslValueTableMask.CharSpec();
				// A nested group gathers all its characters into one CharSpec and consumes its own
				// closing paren, so the outer loop does not stop on it.
				if (jslStream.isLeftParen()) {
					jslStream.skipToken();
					while (!jslStream.isRightParen()) {
						charSpec.addCharSpecChar((JslValueChar) TOKEN_CHAR.parseRequiredToken(jslStream));
					}
					jslStream.skipToken();
				}
				else {
					charSpec.addCharSpecChar((JslValueChar) TOKEN_CHAR.parseRequiredToken(jslStream));
				}
				charSpecs.add(charSpec);
			}
			jslStream.skipToken();
		}
		else {
			handleAssignmentParsingError(MetaParserMessageId.JSL_WRONG_TOKEN, jslStream, jslStream.peekAhead());
		}
		
		// After a wrong leading token no replacement character was read, so null is returned.
		if (replaceChar != null) {
			currentValue = new JslValueTableMask(replaceChar, charSpecs);
		}
		
		return currentValue;
	}

}
