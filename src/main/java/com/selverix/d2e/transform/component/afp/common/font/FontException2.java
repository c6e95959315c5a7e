/*
 * Exception that carries a detail message and an optional nested exception; the one-argument
 * constructor passes a null cause to the superclass.
 */
package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.SelverixException;

public class FontException2 extends SelverixException {

	public FontException2(Exception nestedException, String detailedMessage) {
		super(nestedException, detailedMessage);
	}

	public FontException2(String detailedMessage) {
		super((Exception)null, detailedMessage);
	}
}
