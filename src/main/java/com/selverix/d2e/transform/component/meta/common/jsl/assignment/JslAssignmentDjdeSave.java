/*
 * Accepts any value in validateValue and returns null from both getDefault and parseAssignment, so
 * this assignment never yields a value.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;

public class JslAssignmentDjdeSave extends JslAssignment {

	private JslToken[] m_possibleTokens;

	protected JslAssignmentDjdeSave(JslKeyword keyword) {
		super(keyword);
	} // JslAssignmentDjdeSave

	/**
	 * Every value passes, null included, because nothing is checked.
	 */
	public boolean validateValue(IJslValue value) {
		return true;
	} // validateValue

	public IJslValue getDefault(JslManager currentManager) {
		return null;
	} // getDefault

	/**
	 * Reads no tokens from the stream and ignores the passed value, so the tokens after the
	 * keyword are not consumed here.
	 */
	public IJslValue parseAssignment(JslStream stream, IJslValue doNotUse) {
		return null;
	} // parseAssignment
	
} // JslAssignmentDjdeSave
