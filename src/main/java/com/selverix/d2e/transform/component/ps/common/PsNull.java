/*
 * A single shared PostScript null, written as the bare word null with no trailing space, so
 * callers add their own separator.
 */
package com.selverix.d2e.transform.component.ps.common;

import java.io.IOException;
import java.io.OutputStream;

public class PsNull implements PsObject {

	static PsNull INSTANCE = new PsNull();

	private PsNull() {
	}

	public static PsNull getInstance() {
		return INSTANCE;
	}

	@Override
	public void write(OutputStream os) throws IOException {
		os.write("null".getBytes());
	}
}
