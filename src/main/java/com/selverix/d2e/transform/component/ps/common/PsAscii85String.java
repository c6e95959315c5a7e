/*
 * Writes a PostScript ASCII85 string by framing the stored bytes with <~ and ~>; the bytes are
 * written unchanged, so they must already be ASCII85-encoded.
 */
package com.selverix.d2e.transform.component.ps.common;

import java.io.IOException;
import java.io.OutputStream;

public class PsAscii85String extends PsString {
	private static final String ASCII85_START = "<~";
	private static final String ASCII85_END = "~>";

	@Override
	public void setData(byte[] data) {
		super.data = data;
	}

	@Override
	public void write(OutputStream os) throws IOException {
		os.write(ASCII85_START.getBytes("US-ASCII"));
		os.write(super.data);
		os.write(ASCII85_END.getBytes("US-ASCII"));
	}
}
