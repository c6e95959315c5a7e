/*
 * Keeps the behaviour inherited from JslAssignmentSeffntSefmap and overrides only getDefault.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;

public class JslAssignmentDjdeSefmap extends JslAssignmentSeffntSefmap {

	protected JslAssignmentDjdeSefmap(JslKeyword keyword) {
		super(keyword);
	} // JslAssignmentDjdeSefmap

	/**
	 * Returns null instead of any inherited default, so getDefault gives no starting value for
	 * this keyword.
	 */
	public IJslValue getDefault(JslManager currentManager) {
		return null;
	} // getDefault
	
} // JslAssignmentDjdeSefmap
