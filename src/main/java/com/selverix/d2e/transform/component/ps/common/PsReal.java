/*
 * Wraps a double as a PostScript real, written with the String.valueOf formatting of Java plus a
 * space; getIntValue truncates toward zero, so -2.9 gives -2.
 */
package com.selverix.d2e.transform.component.ps.common;

import java.io.IOException;
import java.io.OutputStream;

//
// Number object
//
public class PsReal implements PsNumber {

	private double value;

	public PsReal(double value) {
		this.value = value;
	}

	@Override
	public double getDoubleValue() {
		return value;
	}

	@Override
	public int getIntValue() {
		return (int) value;
	}

	@Override
	public void write(OutputStream os) throws IOException {
		os.write(String.valueOf(value).getBytes("US-ASCII"));
		os.write(' ');
	}
}
