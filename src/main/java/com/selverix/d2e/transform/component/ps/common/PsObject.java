/*
 * Common type for PostScript values that serialize themselves to an output stream.
 */
package com.selverix.d2e.transform.component.ps.common;

import java.io.IOException;
import java.io.OutputStream;

public interface PsObject {
	public static final int INDENT_SIZE = 10;

	public void write(OutputStream out) throws IOException;
}
