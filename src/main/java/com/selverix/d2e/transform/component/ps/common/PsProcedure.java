/*
 * A PostScript procedure, written as its list items inside braces, each item followed by a space;
 * write reads only the list items.
 */
package com.selverix.d2e.transform.component.ps.common;

import java.io.IOException;
import java.io.OutputStream;

public class PsProcedure extends PsArray {

	public PsProcedure() {
		super();
	}

	public PsProcedure(int length) {
		super(length);
	}

	@Override
	public void write(OutputStream os) throws IOException {
		os.write('{');
		for (int i = 0; i < items.size(); i++) {
			((PsObject) items.get(i)).write(os);
			os.write(' ');
		}
		os.write('}');
	}
}
