/*
 * A PostScript literal string, written as the stored bytes inside parentheses with no escaping, so
 * any backslash or unbalanced parenthesis must already be escaped; getData returns the stored
 * array itself.
 */
package com.selverix.d2e.transform.component.ps.common;

import java.io.IOException;
import java.io.OutputStream;

public class PsString implements PsObject {

	protected byte[] data;

	public PsString() {
	}

	public PsString(byte[] data) {
		setData(data);
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	@Override
	public void write(OutputStream os) throws IOException {
		os.write('(');
		os.write(data);
		os.write(')');
	}

	public byte[] getData() {
		return data;
	}
}
