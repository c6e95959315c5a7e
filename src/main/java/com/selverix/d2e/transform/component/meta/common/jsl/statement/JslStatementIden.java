/*
 * Parse node for the IDEN statement: it hands the IDEN definition, four accepted assignments and
 * two empty child-definition lists to JslStatement, and its getters read parsed values back by
 * position.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;

public class JslStatementIden
		extends JslStatement {
	/**
	 * Order matters: each ASSIGN_INDEX constant below is a position in this array, so OFFSET is 0
	 * and SKIP is 3; reordering entries without renumbering would make getters return the wrong
	 * value.
	 */
	private static final JslAssignment[] THE_ASSIGNMENTS = new JslAssignment[] {
			JslAssignment.IDEN_OFFSET,
			JslAssignment.IDEN_OPRINFO,
			JslAssignment.IDEN_PREFIX,
			JslAssignment.IDEN_SKIP,
	};
	// Assignment indexes
	private static int ASSIGN_INDEX_OFFSET = 0;
	private static int ASSIGN_INDEX_OPRINFO = 1;
	private static int ASSIGN_INDEX_PREFIX = 2;
	private static int ASSIGN_INDEX_SKIP = 3;
	// labelled statements
	private static final JslStatementDef[] THE_LABELLED_STATEMENTS = new JslStatementDef[] {
	};
	// Unlabelled Statements
	private static final JslStatementDef[] THE_UNLABELLED_STATEMENTS = new JslStatementDef[] {
	};

	public JslStatementIden(final JslStatement parentStatement,
			final JslManager manager) {
		super(JslStatementDef.IDEN,
				THE_ASSIGNMENTS,
				THE_LABELLED_STATEMENTS,
				THE_UNLABELLED_STATEMENTS,
				parentStatement,
				manager);
	}

	/**
	 * Cast to the expected value class; a value of another class stored at index 0 would throw
	 * ClassCastException, while a null passes the cast and is returned.
	 */
	public JslValueInt getOffset() {
		return (JslValueInt) getValue(ASSIGN_INDEX_OFFSET);
	}

	/**
	 * Unlike the other getters, this value is cast to JslKeyword rather than to a value class.
	 */
	public JslKeyword getOprinfo() {
		return (JslKeyword) getValue(ASSIGN_INDEX_OPRINFO);
	}

	public JslValueString getPrefix() {
		return (JslValueString) getValue(ASSIGN_INDEX_PREFIX);
	}

	public JslValueInt getSkip() {
		return (JslValueInt) getValue(ASSIGN_INDEX_SKIP);
	}
}
