/*
 * Parses the output OSTK assignment into a JslValueOutputOstk. A bare reference id uses the
 * one-argument constructor. The parenthesized form reads slots in a fixed order: the id, optional
 * mod and position integers, an optional RESET or NORESET, an optional TABS, an optional length
 * and an optional L, with commas allowed between the keyword slots. Slots that are left out keep
 * the local defaults set at the top of parseAssignment.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenInt;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenRef;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenSize;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputOstk;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRef;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueSize;

public class JslAssignmentOutputOstk extends JslAssignment {

    private static final JslTokenRef TOKEN_CLUSTER_DEF = JslTokenRef.getInstance();
	/**
	 * MOD and POS use the same token settings and are read in that order, so (C 3) sets mod 3 and
	 * leaves position null.
	 */
	private static final JslTokenInt TOKEN_MOD = new JslTokenInt(1, 1, 254);
	private static final JslTokenInt TOKEN_POS = new JslTokenInt(1, 1, 254);
	private static final JslTokenSize TOKEN_SIZE = new JslTokenSize(0.5f, JslValueSize.IN);

	protected JslAssignmentOutputOstk(JslKeyword keyword) {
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
		JslValueOutputOstk outputOstk = null;
		
		JslValueRef refID = null;
		JslValueInt mod = null;
		JslValueInt position = null;
		// Defaults for the parenthesized form are reset on, multi off, length null and inches on;
		// each one changes only when its keyword appears in the stream.
		boolean reset = true;
		boolean multi = false;
		JslValueSize length = null;
		boolean inches = true;

		if (!stream.isLeftParen()) {
			refID = (JslValueRef) TOKEN_CLUSTER_DEF.parseRequiredToken(stream);
			outputOstk = new JslValueOutputOstk(refID);
		} else {
			stream.skipToken(); // skip left paren
			refID = (JslValueRef) TOKEN_CLUSTER_DEF.parseRequiredToken(stream);
			mod = (JslValueInt) TOKEN_MOD.parseOptionalToken(stream);
			position = (JslValueInt) TOKEN_POS.parseOptionalToken(stream);
			// RESET is consumed only to keep the slot order; reset keeps its default of true.
			if (stream.isKeyword(JslKeyword.RESET))
				stream.skipToken();
			else if (stream.isKeyword(JslKeyword.NORESET)) {
				reset = false;
				stream.skipToken();
			}
			stream.skipPossibleComma();
			// TABS is consumed when present; the trailing skip to the right paren absorbs any
			// L keyword.
			if (stream.isKeyword(JslKeyword.TABS)) {
				multi = true;
				stream.skipToken();
			}
			stream.skipPossibleComma();
			length = (JslValueSize) TOKEN_SIZE.parseOptionalToken(stream);
			// inches becomes false only when L comes directly after the length slot.
			if (stream.isKeyword(JslKeyword.L))
				inches = false;
			stream.skipPastRightParen();
			outputOstk = new JslValueOutputOstk(refID, mod, position, reset, multi, length, inches);
		}
		return outputOstk;
	}

}
