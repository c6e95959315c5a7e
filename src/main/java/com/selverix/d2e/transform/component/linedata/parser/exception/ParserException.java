/*
 * Checked exception with an optional detail message, so callers must catch or declare it.
 */
package com.selverix.d2e.transform.component.linedata.parser.exception;

public class ParserException extends Exception {

	/**
	 * Leaves the detail message null.
	 */
	public ParserException() {
		super();
	}

	public ParserException(String message) {
		super(message);
	}

}
