/*
 * Represents a PostScript literal name, written as a slash followed by the stored text; equality
 * and hashing use that text.
 */
package com.selverix.d2e.transform.component.ps.common;

import java.io.IOException;
import java.io.OutputStream;

public class PsName implements PsObject {

	protected String value;

	public PsName() {
	}

	/**
	 * The bytes are decoded with the platform default charset.
	 */
	public PsName(byte[] data) {
		value = new String(data);
	}

	public PsName(String value) {
		this.value = value;
	}

	/**
	 * Needs a non-null value: the no-argument constructor leaves it null, and hashing such a name
	 * throws NullPointerException.
	 */
	@Override
	public int hashCode() {
		return value.hashCode();
	}

	@Override
	public String toString() {
		return value;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof String) {
			return ((String) o).equals(value);
		} else if (o instanceof PsName) {
			return value.equals(((PsName) o).value);
		} else {
			return false;
		}
	}

	@Override
	public void write(OutputStream os) throws IOException {
		os.write('/');
		if (value != null) {
			os.write(value.getBytes("US-ASCII"));
		} else {
			os.write(' ');
		}
	}
}
