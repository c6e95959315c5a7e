package com.selverix.d2e.xdc.common;

/**
 * Adds nothing to the handler class and exists as the concrete parm type.
 */
public class XdcFontEnvironmentParm extends XdcFontEnvironmentParmHandler {

	/**
	 * Construct a new font environment parm set.
	 */
	public XdcFontEnvironmentParm() {
		super();
	}

}
