/*
 * Parses a line index assignment into a JslValueLineIndex. It accepts NONE, a bare offset, or a
 * parenthesised offset followed by an optional ONE or ZERO initial value and an optional bit
 * option. getDefault returns the NONE value.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueLineIndex;

public class JslAssignmentLineIndex extends JslAssignment {

	private static final JslValueLineIndex	DEFAULT				= JslValueLineIndex.NONE;

	private static final JslTokenInt		TOKEN_OFFSET		= new JslTokenInt(1);
	private static final JslTokenInt		TOKEN_BIT_OPT		= new JslTokenInt(4, 1, 7);

	private static final JslValueInt		INIT_VAL_DEFAULT	= new JslValueInt(1);
	/**
	 * INIT_VAL_ONE is the same instance as INIT_VAL_DEFAULT, so writing ONE and leaving the
	 * initial value out give identical results.
	 */
	private static final JslValueInt		INIT_VAL_ONE		= INIT_VAL_DEFAULT;
	private static final JslValueInt		INIT_VAL_ZERO		= new JslValueInt(0);

	private static final JslValueInt		BIT_OPT_DEFAULT		= new JslValueInt(4);

	private JslToken[]						m_possibleTokens;

	protected JslAssignmentLineIndex(JslKeyword keyword) {
		super(keyword);
	} // JslAssignmentLineIndex

	public boolean validateValue(IJslValue value) {
		return true;
	} // validateValue

	public IJslValue getDefault(JslManager currentManager) {
		return DEFAULT;
	} // getDefault

	public IJslValue parseAssignment(JslStream stream, IJslValue doNotUse) {
		JslValueLineIndex returnVal = null;
		if (stream.isLeftParen()) {
			stream.skipToken(); // for left paren
			JslValueInt offset = (JslValueInt) TOKEN_OFFSET.parseRequiredToken(stream);
			JslValueInt initial = null;
			// The initial keyword is optional. If it is missing, no token is consumed and the
			// initial value falls back to 1.
			if (stream.isKeyword(JslKeyword.ONE)) {
				initial = INIT_VAL_ONE;
				stream.skipToken();
			} else if (stream.isKeyword(JslKeyword.ZERO)) {
				initial = INIT_VAL_ZERO;
				stream.skipToken();
			} else {
				initial = INIT_VAL_DEFAULT;
			}
			// The comma before the bit option may be omitted.
			if (stream.isComma()) {
				stream.skipToken(); // for comma
			}
			// In the paren form the bit option comes from parseOptionalToken. The bare form below
			// always uses BIT_OPT_DEFAULT of 4.
			JslValueInt bitOption = (JslValueInt) TOKEN_BIT_OPT.parseOptionalToken(stream);
			stream.skipPastRightParen();
			returnVal = new JslValueLineIndex(offset, initial, bitOption);
		} else if (stream.isKeyword(JslKeyword.NONE)) {
			returnVal = JslValueLineIndex.NONE;
			stream.skipToken();
		} else {
			// A bare offset such as 5 becomes offset 5, initial value 1 and bit option 4.
			JslValueInt offset = (JslValueInt) TOKEN_OFFSET.parseRequiredToken(stream);
			returnVal = new JslValueLineIndex(offset, INIT_VAL_DEFAULT, BIT_OPT_DEFAULT);
		}
		return returnVal;
	} // parseAssignment

} // JslAssignmentLineIndex
