/*
 * Parses the FORMS assignment into a JslValueOutputForms from one of four shapes: the keyword
 * NONE, a bare form id, a single parenthesized form, or a parenthesized list of parenthesized
 * forms. parseAssignment looks for parentheses and the NONE keyword to pick the shape. It hands
 * each parenthesized form body to parseSingleForm, which reads the id, up to two optional integers
 * and an optional INKS group. A bare id gets both integers set to the shared value of 1 and no
 * inks. Only one value is returned, and in the parenthesized shapes a value passed in from an
 * earlier FORMS assignment is kept over anything parsed here.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenInt;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenRef;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenString;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputForms;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRef;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Vector;

/**
 * This class parses the FORMS assignment, which is a list of zero, one, or more
 * collated forms definitions; each of these is a list of the form ( id int
 * int (INKS id . . .) ) where all the int values are optional as well as
 * the INKS specification.
 * 
 */
public class JslAssignmentOutputForms extends JslAssignment {

    /**
     * Debug context that traces entry and exit of parseAssignment and logs when a FORMS value
     * already exists.
     */
    private static final DebugContext m_dcParseAssignment = Debug.getDC("com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignmentOutputForms");
	/**
	 * NONE is also what the NONE keyword parses to, so callers see the same value for an unset
	 * FORMS and one explicitly set to NONE.
	 */
	private static final JslValueOutputForms DEFAULT = JslValueOutputForms.NONE;
	private static final JslTokenRef TOKEN_REF = JslTokenRef.getInstance();
	private static final JslTokenInt TOKEN_INT = new JslTokenInt(1);
	private static final JslTokenString TOKEN_INK_REF = new JslTokenString(80);
	/**
	 * One shared instance is passed as both the minimum and the maximum copies of a bare-id form.
	 */
	private static final JslValueInt INIT_COPIES_DEFAULT = new JslValueInt(1);

	protected JslAssignmentOutputForms(JslKeyword keyword) {
		super(keyword);
	}

	@Override
	public boolean validateValue(IJslValue value) {
		return true;
	}

	@Override
	public IJslValue getDefault(JslManager manager) {
		return DEFAULT;
	}

	@Override
	public IJslValue parseAssignment(JslStream stream, IJslValue value) {
	    m_dcParseAssignment.entry();
		IJslValue forms;
		// Seeding forms with the incoming value means that in both parenthesized branches every
		// newly parsed form is dropped when an earlier value exists, though the stream is still
		// advanced past them; the NONE and bare-id branches overwrite it.
		forms = value;
		if (value != null) {
		    m_dcParseAssignment.log(1, "Multiple FORMS values detected!  These are not supported!");
		}
		if (stream.isLeftParen()) {
			stream.skipToken();
			// A second left paren marks the list shape, for example ((A 1 2)(B)); otherwise the
			// paren opens a single form such as (A 1 2).
			if (stream.isLeftParen()) {
				// Each pass consumes one parenthesized form and an optional comma, and the loop
				// ends on the outer right paren, which the call after the loop consumes. Only the
				// first form parsed is stored in forms.
				while (!stream.isRightParen()) {
					stream.skipToken(); // skip left paren
					JslValueOutputForms cf = parseSingleForm(stream);
					if (forms == null)
						forms = cf;
					stream.skipPastRightParen();
					stream.skipPossibleComma();
				}
				stream.skipPastRightParen();
			} else {
				JslValueOutputForms cf = parseSingleForm(stream);
				if (forms == null)
					forms = cf;
				stream.skipPastRightParen();
			}
		} else if (stream.isKeyword(JslKeyword.NONE)) {
		    forms = JslValueOutputForms.NONE;
		    stream.skipToken();
		} else {
		    JslValueRef refId = (JslValueRef) TOKEN_REF.parseRequiredToken(stream);
		    forms = new JslValueOutputForms(refId, INIT_COPIES_DEFAULT, INIT_COPIES_DEFAULT, null);
		}
		m_dcParseAssignment.exit(forms);
		return forms;
	}

	/**
	 * This parses an individual forms specification.
     * @param stream Parse stream
	 */
	private final JslValueOutputForms parseSingleForm(JslStream stream) {
		JslValueOutputForms cf = null;
		Vector<IJslValue> inks = null;
		// The id is required and the two optional integers fill in order, so (A 3) gives minCopies
		// 3 and leaves maxCopies null.
		JslValueRef refId = (JslValueRef) TOKEN_REF.parseRequiredToken(stream);
		JslValueInt minCopies = (JslValueInt) TOKEN_INT.parseOptionalToken(stream);
		JslValueInt maxCopies = (JslValueInt) TOKEN_INT.parseOptionalToken(stream);

		// An inner group must start with INKS followed by a comma, as in (INKS, "K" "C"); a
		// missing comma marks the stream as fatally failed, but the ink names are still collected.
		if (stream.isLeftParen()) {
			stream.skipToken(); // skip (
			if (stream.isKeyword(JslKeyword.INKS)) {
			    stream.skipToken(); // skip INKS
			    if (!stream.isComma()) {
			        new Message(MetaParserMessageId.JSL_EXPECTED_COMMA, new Object[] { stream.getCurrentLineNumber() + "", stream.getStatementName(), stream.getAssignmentName(), stream.peekAhead() });
			        stream.setHasFatalError(true);
				}
			    else
			        stream.skipToken(); // skip comma
			    inks = new Vector<IJslValue>(5);
                // Ink names are gathered until the right paren or the first token that is not an
                // ink string; skipPastRightParen below then drops the rest of the group.
                while (!stream.isRightParen()) {
                    IJslValue ref = TOKEN_INK_REF.parseOptionalToken(stream);
                    if (ref == null)
                        break;
                    else
                        inks.add(ref);
                }
			} else
				JslAssignment.handleAssignmentParsingError(MetaParserMessageId.JSL_EXPECTED_KEYWORD, stream, new Object[] { JslKeyword.INK.getKeywordString(), stream.peekAhead()});
			stream.skipPastRightParen();
		}
		// inks stays null when no group is present, which differs from the empty vector produced
		// by an INKS group that lists no names.
		cf = new JslValueOutputForms(refId, minCopies, maxCopies, inks);
		return cf;
	}

}
