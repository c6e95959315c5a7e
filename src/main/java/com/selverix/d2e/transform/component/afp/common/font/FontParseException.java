/*
 * Parse-failure exception with a detail message and an optional nested exception; the one-argument
 * form passes a null cause.
 */
package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.SelverixException;

public class FontParseException extends SelverixException {

	public FontParseException(Exception nestedException, String detailedMessage) {
		super(nestedException, detailedMessage);
	}
	
	public FontParseException(String detailedMessage) {
		super((Exception) null, detailedMessage);
	}

}
