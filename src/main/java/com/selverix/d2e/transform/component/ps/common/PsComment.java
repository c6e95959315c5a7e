/*
 * Writes a PostScript comment: a percent sign, the raw bytes, then a newline that ends the
 * comment.
 */
package com.selverix.d2e.transform.component.ps.common;

import java.io.IOException;
import java.io.OutputStream;

public class PsComment implements PsObject {
	byte[] data;

	public PsComment(byte[] data) {
		this.data = data;
	}

	@Override
	public void write(OutputStream os) throws IOException {
		os.write('%');
		os.write(data);
		os.write('\n');
	}
}
