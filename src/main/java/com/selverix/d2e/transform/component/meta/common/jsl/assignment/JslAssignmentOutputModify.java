/*
 * Parses the output modify assignment into a JslValueOutputModify, with null as the default. Three
 * shapes are accepted: the keyword NONE, a bare reference id, or a parenthesized id followed by up
 * to two optional integers. Those integers are read first as width and then as depth.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenInt;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenRef;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputModify;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRef;

public class JslAssignmentOutputModify extends JslAssignment {

    private static final JslTokenInt TOKEN_INT = new JslTokenInt(1);
	private static final JslTokenRef TOKEN_REF = JslTokenRef.getInstance();

	protected JslAssignmentOutputModify(JslKeyword keyword) {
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
		JslValueOutputModify om = null;
		JslValueInt width = null;
		JslValueInt depth = null;
		if (stream.isKeyword(JslKeyword.NONE)) {
			stream.skipToken();
			om = JslValueOutputModify.NONE;
		} else if (stream.isLeftParen()) {
			stream.skipToken(); // skip left paren
			JslValueRef refId = (JslValueRef) TOKEN_REF.parseRequiredToken(stream);
			// The optional integers fill in order, so (R 10) sets width 10 and leaves depth null.
			width = (JslValueInt) TOKEN_INT.parseOptionalToken(stream);
			depth = (JslValueInt) TOKEN_INT.parseOptionalToken(stream);
			om = new JslValueOutputModify(refId, width, depth);
			// A missing right paren is reported through handleAssignmentParsingError rather than
			// skipped, and the value already built above is still returned.
			if (stream.isRightParen())
				stream.skipToken(); // skip right paren
			else
				JslAssignment.handleAssignmentParsingError(MetaParserMessageId.JSL_EXPECTED_RIGHT_PAREN, stream, stream.peekAhead());
		} else {
			// A bare id leaves width and depth null; if no id is parsed the result stays null
			// instead of a value without a reference.
			JslValueRef refId = (JslValueRef) TOKEN_REF.parseRequiredToken(stream);
			if (refId != null)
				om = new JslValueOutputModify(refId, width, depth);
		}
		return om;
	}

}
