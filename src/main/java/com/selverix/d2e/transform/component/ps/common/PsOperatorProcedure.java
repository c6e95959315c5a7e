/*
 * Writes a procedure's items as bare operands, each followed by an extra space, then a delimiter
 * acting as the operator, then a newline; no braces surround the items.
 */
package com.selverix.d2e.transform.component.ps.common;

import java.io.IOException;
import java.io.OutputStream;

public class PsOperatorProcedure extends PsProcedure {

	PsDelimiter operator = null;

	public PsOperatorProcedure(PsDelimiter operator) {
		super();
		this.operator = operator;
	}

	public PsDelimiter getOperator() {
		return operator;
	}

	@Override
	public void write(OutputStream os) throws IOException {
		for (int i = 0; i < super.items.size(); i++) {
			((PsObject) super.items.get(i)).write(os);
			os.write(' ');
		}
		operator.write(os);
		os.write('\n');
	}
}
