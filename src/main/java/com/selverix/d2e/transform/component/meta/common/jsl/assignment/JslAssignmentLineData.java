/*
 * Parses a line data assignment into a JslValueLineData that pairs a pdo value with an optional
 * line length. The default depends on whether the JslManager reports being online.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueLineData;

public class JslAssignmentLineData extends JslAssignment {

	/**
	 * These integer tokens carry the same numbers as the default values below: 1 and 132 for
	 * offline, 0 and 150 for online.
	 */
	private static final JslTokenInt		TOKEN_PDO_OFFLINE			= new JslTokenInt(1);
	private static final JslTokenInt		TOKEN_PDO_ONLINE			= new JslTokenInt(0);
	private static final JslTokenInt		TOKEN_LENGTH_OFFLINE		= new JslTokenInt(132);
	private static final JslTokenInt		TOKEN_LENGTH_ONLINE			= new JslTokenInt(150);

	private static final JslValueInt		PDO_OFFLINE_DEFAULT			= new JslValueInt(1);
	private static final JslValueInt		PDO_ONLINE_DEFAULT			= new JslValueInt(0);
	private static final JslValueInt		LENGTH_OFFLINE_DEFAULT		= new JslValueInt(132);
	private static final JslValueInt		LENGTH_ONLINE_DEFAULT		= new JslValueInt(150);

	/**
	 * The offline default is pdo 1 with length 132, and the online default is pdo 0 with length
	 * 150. getDefault returns these shared instances rather than copies.
	 */
	private static final JslValueLineData	OFFLINE_DEFAULT				= new JslValueLineData(PDO_OFFLINE_DEFAULT,
																		LENGTH_OFFLINE_DEFAULT);
	private static final JslValueLineData	ONLINE_DEFAULT				= new JslValueLineData(PDO_ONLINE_DEFAULT,
																		LENGTH_ONLINE_DEFAULT);

	private JslToken[]						m_possibleTokens;

	protected JslAssignmentLineData(JslKeyword keyword) {
		super(keyword);
	} // JslAssignmentLineData

	public boolean validateValue(IJslValue value) {
		return true;
	} // validateValue

	public IJslValue getDefault(JslManager currentManager) {
		if (!currentManager.isOnline()) {
			return OFFLINE_DEFAULT;
		} else {
			return ONLINE_DEFAULT;
		}
	} // getDefault

	public IJslValue parseAssignment(JslStream stream, IJslValue doNotUse) {
		IJslValue returnVal = null;
		// A bare number gives the pdo only, with a null length. For example, 2 becomes pdo 2 and
		// length null.
		if (stream.isNumber()) {
			JslValueInt pdo = (JslValueInt) TOKEN_PDO_OFFLINE.parseRequiredToken(stream);
			returnVal = new JslValueLineData(pdo, null);
		} else if (!stream.isLeftParen()) {
			JslAssignment.handleAssignmentParsingError(MetaParserMessageId.JSL_EXPECTED_LEFT_PAREN, stream, stream
					.peekAhead());
		} else {
			stream.skipToken(); // For left paren
			// Inside the parens, pdo and length are both required in that order. For example, 1
			// followed by 132 gives pdo 1 and length 132. The offline tokens are used here
			// regardless of the manager's online state.
			JslValueInt pdo = (JslValueInt) TOKEN_PDO_OFFLINE.parseRequiredToken(stream);
			JslValueInt length = (JslValueInt) TOKEN_LENGTH_OFFLINE.parseRequiredToken(stream);
			stream.skipPastRightParen();
			returnVal = new JslValueLineData(pdo, length);
		}
		return returnVal;
	} // parseAssignment
} // JslAssignmentLineData
