/*
 * Parses overprint assignments the same way as JslAssignmentLineOverprint, but has no default
 * value.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;

public class JslAssignmentDjdeOverprint extends JslAssignmentLineOverprint {

	protected JslAssignmentDjdeOverprint(JslKeyword keyword) {
		super(keyword);
	} // JslAssignmentDjdeOverprint

	/**
	 * Replaces the parent's JslValueLineOverprint.DEFAULT with null, so getDefault supplies no
	 * value for this keyword.
	 */
	public IJslValue getDefault(JslManager currentManager) {
		return null;
	} // getDefault
	
} // JslAssignmentDjdeOverprint
