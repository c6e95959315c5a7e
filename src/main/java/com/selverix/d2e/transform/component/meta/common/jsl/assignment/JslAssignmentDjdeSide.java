/*
 * Keeps the behaviour inherited from JslAssignmentRpageSide and overrides only getDefault.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;

public class JslAssignmentDjdeSide extends JslAssignmentRpageSide {

	protected JslAssignmentDjdeSide(JslKeyword keyword) {
		super(keyword);
	} // JslAssignmentDjdeSide

	/**
	 * Returns null instead of any inherited default, so getDefault gives no starting value for
	 * this keyword.
	 */
	public IJslValue getDefault(JslManager currentManager) {
		return null;
	} // getDefault
	
} // JslAssignmentDjdeSide
