/*
 * Parses a catalog include assignment, either one name or a parenthesised list of names, into a
 * JslValueJdeInclude that holds the parsed references in order.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenRef;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueJdeInclude;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRef;

import java.util.Vector;

public class JslAssignmentJdeInclude extends JslAssignment {

	private static final JslTokenRef VALID_CATALOG = JslTokenRef.getInstance();

	private JslToken[] m_possibleTokens;

	protected JslAssignmentJdeInclude(JslKeyword keyword) {
		super(keyword);
	} // JslAssignmentJdeInclude

	public boolean validateValue(IJslValue value) {
		return true;
	} // validateValue

	public IJslValue getDefault(JslManager currentManager) {
		return null;
	} // getDefault

	/**
	 * Ignores the passed value, so each assignment builds a new include list instead of adding to
	 * an earlier one.
	 */
	public IJslValue parseAssignment(JslStream stream, IJslValue doNotUse) {
		Vector catalogItemVector = new Vector();
		if(stream.isLeftParen()){
			stream.skipToken();
			// Keeps going while the next token is a name. If parseOptionalToken returns null,
			// nothing is added to the list.
			while(stream.isName()){
				JslValueRef ref = (JslValueRef)VALID_CATALOG.parseOptionalToken(stream);
				if(ref != null){
					catalogItemVector.add(ref);
				}
			}
			stream.skipPastRightParen();
		} else if (stream.isName()){
			catalogItemVector.add((JslValueRef)VALID_CATALOG.parseRequiredToken(stream));
		}
		return new JslValueJdeInclude(catalogItemVector);
	} // parseAssignment

} // JslAssignmentJdeInclude
