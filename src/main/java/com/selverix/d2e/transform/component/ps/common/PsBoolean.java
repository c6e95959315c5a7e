/*
 * Represents a PostScript boolean through two shared instances handed out by of, so equal values
 * are the same object; write emits true or false followed by a space.
 */
package com.selverix.d2e.transform.component.ps.common;

import java.io.IOException;
import java.io.OutputStream;

public class PsBoolean implements PsObject {

	private static PsBoolean TRUE = new PsBoolean(true);
	private static PsBoolean FALSE = new PsBoolean(false);

	private static String TRUE_TEXT = "true";
	private static String FALSE_TEXT = "false";

	private boolean value = false;

	private PsBoolean(boolean value) {
		this.value = value;
	}

	public static PsBoolean of(boolean value) {
		return value ? TRUE : FALSE;
	}

	@Override
	public void write(OutputStream os) throws IOException {
		os.write(value ? TRUE_TEXT.getBytes("US-ASCII") : FALSE_TEXT.getBytes("US-ASCII"));
		os.write(' ');
	}
}
