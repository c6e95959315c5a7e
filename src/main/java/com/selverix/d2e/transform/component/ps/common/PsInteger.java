/*
 * Wraps an int as a PostScript integer, written as decimal digits plus a trailing space; the
 * double view is an exact widening.
 */
package com.selverix.d2e.transform.component.ps.common;

import java.io.IOException;
import java.io.OutputStream;

public class PsInteger implements PsNumber {

	private int value;

	public PsInteger(int value) {
		this.value = value;
	}

	@Override
	public double getDoubleValue() {
		return value;
	}

	@Override
	public int getIntValue() {
		return value;
	}

	@Override
	public void write(OutputStream os) throws IOException {
		os.write(String.valueOf(value).getBytes("US-ASCII"));
		os.write(' ');
	}
}
