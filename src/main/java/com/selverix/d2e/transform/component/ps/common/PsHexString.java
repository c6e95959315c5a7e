/*
 * Writes a PostScript hex string by wrapping the stored bytes, unchanged, in angle brackets, so
 * the bytes must already be hex digits.
 */
package com.selverix.d2e.transform.component.ps.common;

import java.io.IOException;
import java.io.OutputStream;

public class PsHexString extends PsString {

	@Override
	public void setData(byte[] data) {
		super.data = data;
	}

	@Override
	public void write(OutputStream os) throws IOException {
		os.write('<');
		os.write(super.data);
		os.write('>');
	}
}
