/*
 * Parses an ink list assignment, either one ink string or a parenthesised list, into a
 * JslValueIdrIlist. When the value from an earlier assignment is passed in, the new inks are
 * appended to it. A second list records only the inks read in this call.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenString;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueIdrIlist;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;

public class JslAssignmentIdrIlist extends JslAssignment{
	
	/**
	 * Parses both the list form and the single form, so every ink is read as a required string
	 * token.
	 */
	private static final JslTokenString TOKEN_INK = new JslTokenString(80);
	
	private JslToken[] m_possibleTokens;
	
	protected JslAssignmentIdrIlist(JslKeyword keyword) {
		super(keyword);
	} // JslAssignmentIdrIlist

	public boolean validateValue(IJslValue value) {
		return true;
	} // validateValue

	public IJslValue getDefault(JslManager currentManager) {
		return null;
	} // getDefault

	public IJslValue parseAssignment(JslStream stream, IJslValue value) {
		JslValueIdrIlist returnValue = null;
		JslValueIdrIlist inksInCurrentAssignment = new JslValueIdrIlist();
		// A null value starts a new list. Any other value must be a JslValueIdrIlist, or the cast
		// throws ClassCastException.
		if(value == null) {
			returnValue = new JslValueIdrIlist();
		} else {
			returnValue = (JslValueIdrIlist) value;
		}
		if(stream.isLeftParen()) {
			stream.skipToken();
			// Inks in paren list
			while(!stream.isRightParen()){
				JslValueString ink =(JslValueString) TOKEN_INK.parseRequiredToken(stream);
				returnValue.addInk(ink);
				inksInCurrentAssignment.addInk(ink);
			}
			stream.skipPastRightParen();
		} else {
			// Handle single ink
			JslValueString ink =(JslValueString) TOKEN_INK.parseRequiredToken(stream);
			returnValue.addInk(ink);
			inksInCurrentAssignment.addInk(ink);
		}
		// Sets only this call's inks as current. For example, an earlier (A) followed by (B C)
		// returns a list holding A, B and C, with B and C as current.
		returnValue.setInksInCurrentAssignment(inksInCurrentAssignment);
		return returnValue;
	} // parseAssignment
	
} // JslAssignmentIdrIlist
