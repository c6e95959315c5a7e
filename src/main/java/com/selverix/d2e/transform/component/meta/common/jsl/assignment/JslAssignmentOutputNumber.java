/*
 * Parses the output number assignment into a JslValueOutputNumber, with DEFAULT as the default.
 * The keyword NO yields a value built by the single-flag constructor. A parenthesized group yields
 * one built from cycle length, reset value and skip cycle, plus an optional skip value and skip
 * ink. Any other token is consumed and null is returned.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenInt;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenString;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputNumber;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;

public class JslAssignmentOutputNumber extends JslAssignment {

    private static final JslTokenInt VALID_INT = new JslTokenInt(1);
	private static final JslTokenString VALID_INK_REF = new JslTokenString(80);

	protected JslAssignmentOutputNumber(JslKeyword keyword) {
		super(keyword);
	}

	@Override
	public boolean validateValue(IJslValue value) {
		return true;
	}

	@Override
	public IJslValue getDefault(JslManager manager) {
		return JslValueOutputNumber.DEFAULT;
	}

	@Override
	public IJslValue parseAssignment(JslStream stream, IJslValue value) {
		JslValueOutputNumber outputNumber = null;
		JslValueInt cycleLength = null;
		JslValueInt resetValue = null;
		if (stream.isKeyword(JslKeyword.NO)) {
			outputNumber = new JslValueOutputNumber(true);
			stream.skipToken();
		} else if (stream.isLeftParen()) {
			stream.skipToken();
			// The first three integers are required and depend on their order: (10 1 5) gives
			// cycle length 10, reset value 1 and skip cycle 5.
			cycleLength = (JslValueInt) VALID_INT.parseRequiredToken(stream);
			resetValue = (JslValueInt) VALID_INT.parseRequiredToken(stream);
			JslValueInt skipCycle = (JslValueInt) VALID_INT.parseRequiredToken(stream);
			JslValueInt skipValue = null;
			JslValueString skipInk = null;
			// The fourth slot is either a number or a comma that stands for an empty slot, so an
			// ink string after that comma is still read as the skip ink while skipValue stays
			// null.
			if (stream.isNumber())
				skipValue = (JslValueInt) VALID_INT.parseOptionalToken(stream);
			else if (stream.isComma())
				stream.skipToken();
			if (stream.isString())
				skipInk = (JslValueString) VALID_INK_REF.parseOptionalToken(stream);
			stream.skipPastRightParen();
			outputNumber = new JslValueOutputNumber(cycleLength, resetValue, skipCycle, skipValue, skipInk);
		} else {
			// The token is consumed even though null is returned, so the stream moves past an
			// unrecognised value.
			stream.skipToken();
		}
		return outputNumber;
	}

}
