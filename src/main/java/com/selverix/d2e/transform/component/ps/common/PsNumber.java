/*
 * Numeric PostScript object that offers both an integer and a floating-point view of its value.
 */
package com.selverix.d2e.transform.component.ps.common;

public interface PsNumber extends PsObject {
	public int getIntValue();

	public double getDoubleValue();
}
