/*
 * Holds the literal tokens that open and close dictionaries, procedures and arrays. It reuses the
 * string stored by PsName but writes it bare, without the leading slash a name gets, followed by a
 * space.
 */
package com.selverix.d2e.transform.component.ps.common;

import java.io.IOException;
import java.io.OutputStream;

public class PsDelimiter extends PsName {

	public static PsDelimiter DICT_OPEN = new PsDelimiter("<<");
	public static PsDelimiter DICT_CLOSE = new PsDelimiter(">>");
	public static PsDelimiter PROC_OPEN = new PsDelimiter("{");
	public static PsDelimiter PROC_CLOSE = new PsDelimiter("}");
	public static PsDelimiter ARRAY_OPEN = new PsDelimiter("[");
	public static PsDelimiter ARRAY_CLOSE = new PsDelimiter("]");

	public PsDelimiter() {
		super();
	}

	public PsDelimiter(byte[] data) {
		super(data);
	}

	public PsDelimiter(String value) {
		super(value);
	}

	@Override
	public void write(OutputStream os) throws IOException {
		os.write(super.value.getBytes("US-ASCII"));
		os.write(' ');
	}

	@Override
	public boolean equals(Object o) {
		// Matches either a plain String or another delimiter by text, so DICT_OPEN.equals("<<") is
		// true.
		if (o instanceof String) {
			return super.value.equals((String) o);
		} else if (o instanceof PsDelimiter) {
			return super.value.equals(((PsDelimiter) o).value);
		} else {
			return false;
		}
	}
}
