/*
 * Parses an end-of-volume assignment of the form '(' option separator option ')' into a
 * JslValueVolumeEov holding the two keywords in the order read. Either slot accepts NOPAUSE,
 * PAUSE, NOEOF or EOF, and an unknown word gives null for that slot. Without a leading paren
 * nothing is consumed and null is returned; the old value is ignored.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueVolumeEov;

public class JslAssignmentVolumeEov extends JslAssignment {

	private JslToken[] m_possibleTokens;

	protected JslAssignmentVolumeEov(JslKeyword keyword) {
		super(keyword);
	}

	@Override
	public IJslValue getDefault(JslManager jslManager) {
		return null;
	}

	@Override
	public IJslValue parseAssignment(JslStream jslStream, IJslValue oldValue) {
		JslValueVolumeEov currentValue = null;
		JslKeyword keywordPause = null;
		JslKeyword keywordEof = null;

		if (jslStream.isLeftParen()) {
		    jslStream.skipToken();
		    keywordPause = getOpt(jslStream);
		    // The token after the first option is skipped whether or not it is a comma, so exactly
		    // one separator token is expected.
		    if (jslStream.isComma()) {
		    	jslStream.skipToken();
		    }
		    else {
		    	jslStream.skipToken();
		    }
		    keywordEof = getOpt(jslStream);
		    currentValue = new JslValueVolumeEov(keywordPause, keywordEof);
		    jslStream.skipPastRightParen();
		}
		
		return currentValue;
	}

	@Override
	public boolean validateValue(IJslValue value) {
		return true;
	}
	
	/**
	 * Returns the keyword at the current token, or null if it is none of the four, and consumes
	 * that token in every case, so an unknown word still advances the stream.
	 */
	private final JslKeyword getOpt(JslStream jslStream) {
		JslKeyword currentKeyword = null;
		
		if (jslStream.isKeyword(JslKeyword.NOPAUSE)) {
			currentKeyword = JslKeyword.NOPAUSE;
		}
		else if (jslStream.isKeyword(JslKeyword.PAUSE)) {
			currentKeyword = JslKeyword.PAUSE;
		}
		else if (jslStream.isKeyword(JslKeyword.NOEOF)) {
			currentKeyword = JslKeyword.NOEOF;
		}
		else if (jslStream.isKeyword(JslKeyword.EOF)) {
			currentKeyword = JslKeyword.EOF;
		}
		jslStream.skipToken();
		
		return currentKeyword;
	}
	


}
