/*
 * Keeps the behaviour inherited from JslAssignmentOutputTmode and overrides only getDefault.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;

public class JslAssignmentDjdeTmode extends JslAssignmentOutputTmode {

	protected JslAssignmentDjdeTmode(JslKeyword keyword) {
		super(keyword);
	} // JslAssignmentDjdeTmode

	/**
	 * Returns null instead of any inherited default, so getDefault gives no starting value for
	 * this keyword.
	 */
	public IJslValue getDefault(JslManager currentManager) {
		return null;
	} // getDefault
	
} // JslAssignmentDjdeTmode
