/*
 * Parses the output image assignment into a JslValueOutputImage. The assignment is a parenthesized
 * group of two sizes, an optional scale factor and an optional (INK ...) list. Without a leading
 * parenthesis nothing is consumed and null is returned. Null is also the default, so callers
 * cannot tell an absent image from one that did not parse.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenRef;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenScaleFactor;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenSize;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenString;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputImage;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueScaleFactor;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueSize;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;

import java.util.Vector;

public class JslAssignmentOutputImage extends JslAssignment {

    /**
     * One token definition reads both x and y, so both sizes get the same unit handling.
     */
    private static final JslTokenSize TOKEN_SIZE = new JslTokenSize(0.0f, JslValueSize.IN);
	private static final JslTokenScaleFactor TOKEN_SCALE_FACTOR = new JslTokenScaleFactor();
	private static final JslTokenString TOKEN_INK_REF = new JslTokenString(80);

    protected JslAssignmentOutputImage(JslKeyword keyword) {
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
		JslValueOutputImage image = null;
		JslValueScaleFactor scaleFactor = null;

		if (stream.isLeftParen()) {
			stream.skipToken(); // skip (
			JslValueSize x = null;
			JslValueSize y = null;
			x = (JslValueSize) TOKEN_SIZE.parseRequiredToken(stream);
			y = (JslValueSize) TOKEN_SIZE.parseRequiredToken(stream);
			// Null when the token after the two sizes is not a scale factor; the constructor below
			// accepts that null.
			scaleFactor = (JslValueScaleFactor) TOKEN_SCALE_FACTOR.parseOptionalToken(stream);
			Vector<IJslValue> inks = null;
			// An inner group that does not start with INK is skipped completely and inks stays
			// null, so (1 2 (FOO)) yields an image with no ink list.
			if (stream.isLeftParen()) {
				stream.skipToken(); // skip (
				if (stream.isKeyword(JslKeyword.INK)) {
					stream.skipToken(); // skip INK
					inks = new Vector<IJslValue>(5);
					JslTokenRef refToken = JslTokenRef.getInstance();
					// The loop stops at the first token that is neither an ink string nor a comma;
					// the skip below drops it and the rest of the group.
					while (!stream.isRightParen() && (stream.isString() || stream.isComma())) {
						JslValueString inkRef = (JslValueString) TOKEN_INK_REF.parseOptionalToken(stream);
						if (inkRef != null) {
							inks.add(inkRef);
						}
					}
				}
				// The inner group is closed before the outer one, matching the nesting (x y scale
				// (INK ...)).
				stream.skipPastRightParen();
			}
			stream.skipPastRightParen();
			// A value is built only in the parenthesized branch; scaleFactor and inks may both be
			// null here.
			image = new JslValueOutputImage(x, y, scaleFactor, inks);
		}
		return image;
	}

}
