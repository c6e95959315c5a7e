/*
 * Parse node for the IDR statement with three accepted assignments and no nested statement kinds;
 * its getters read values by position in the assignment array.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueIdrIlist;

public class JslStatementIdr extends JslStatement {
	/**
	 * Positions here set the indexes below: ICATALOG 0, ILIST 1, PALETTE 2.
	 */
	private static final JslAssignment[] THE_ASSIGNMENTS = new JslAssignment[] {
			JslAssignment.IDR_ICATALOG,
			JslAssignment.IDR_ILIST,
			JslAssignment.IDR_PALETTE,
	};
	// Assignment indexes
	private static int ASSIGN_INDEX_ICATALOG = 0;
	private static int ASSIGN_INDEX_ILIST = 1;
	private static int ASSIGN_INDEX_PALETTE = 2;
	// labelled statements
	private static final JslStatementDef[] THE_LABELLED_STATEMENTS = new JslStatementDef[] {
	};
	// Unlabelled Statements
	private static final JslStatementDef[] THE_UNLABELLED_STATEMENTS = new JslStatementDef[] {
	};

	public JslStatementIdr(final JslStatement parentStatement,
			final JslManager manager) {
		super(JslStatementDef.IDR,
				THE_ASSIGNMENTS,
				THE_LABELLED_STATEMENTS,
				THE_UNLABELLED_STATEMENTS,
				parentStatement,
				manager);
	}

	/**
	 * Returned uncast as IJslValue, so any value type stored for ICATALOG passes through;
	 * getPalette does the same.
	 */
	public IJslValue getIcatalog() {
		return getValue(ASSIGN_INDEX_ICATALOG);
	}

	/**
	 * Only ILIST is narrowed, to JslValueIdrIlist; a value of another class at index 1 throws
	 * ClassCastException.
	 */
	public JslValueIdrIlist getIlist() {
		return (JslValueIdrIlist) getValue(ASSIGN_INDEX_ILIST);
	}

	public IJslValue getPalette() {
		return getValue(ASSIGN_INDEX_PALETTE);
	}
}
