/*
 * A formatter that ignores its input and always returns an empty string.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import java.text.ParseException;

/**
 *  Parm with no functionality.
 **/
public class BaseFormatterParm extends BaseFormatterParmHandler {

	public String format(String value) throws ParseException {
		return "";
	}

}
