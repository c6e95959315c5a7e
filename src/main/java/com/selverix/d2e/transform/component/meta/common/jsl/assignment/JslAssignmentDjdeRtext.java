/*
 * Keeps the validation and parsing inherited from JslAssignmentRouteRtext and overrides only
 * getDefault.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;

public class JslAssignmentDjdeRtext extends JslAssignmentRouteRtext {

	protected JslAssignmentDjdeRtext(JslKeyword keyword) {
		super(keyword);
	} // JslAssignmentDjdeRtext

	/**
	 * Returns null instead of any inherited default, so getDefault gives no starting value for
	 * this keyword.
	 */
	public IJslValue getDefault(JslManager currentManager) {
		return null;
	} // getDefault
	
} // JslAssignmentDjdeRtext
