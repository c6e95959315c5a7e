/*
 * Concrete, no-argument form of FontNameInfoParmHandler, adding no behaviour of its own.
 */
package com.selverix.d2e.fonts.parm;

public class FontNameInfoParm extends FontNameInfoParmHandler {
	public FontNameInfoParm() {
	}
}
