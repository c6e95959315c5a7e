/*
 * Models an ACCT statement as a JslStatement whose values sit by position in an assignment table:
 * slot 0 holds the department, slot 1 the user. The constructor passes that table and two empty
 * child-statement lists to the base class, and each getter reads its slot back with getValue and
 * casts it to the expected value type.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;

/**
 * Class to represent the ACCT statement in JSL
 * -- example -------------------
 * ACCT
 * DEPT='9999.BA050'
 * USER=USR
 * ------------------------------
 */
public class JslStatementAcct extends JslStatement {
	private static final JslAssignment[] THE_ASSIGNMENTS = { 
		JslAssignment.ACCT_DEPT,
		JslAssignment.ACCT_USER
	};
	/**
	 * Each index must equal the position of its assignment in THE_ASSIGNMENTS; reordering the
	 * array without changing these makes a getter read the wrong slot or fail its cast.
	 */
	private static int ASSIGN_INDEX_DEPT = 0;
	private static int ASSIGN_INDEX_USER = 1;
	/**
	 * Both lists are empty, so ACCT takes no nested statements of either kind.
	 */
	private static final JslStatementDef[] THE_LABELLED_STATEMENTS = new JslStatementDef[0];
	private static final JslStatementDef[] THE_UNLABELLED_STATEMENTS = new JslStatementDef[0];

	public JslStatementAcct(JslStatement parent, JslManager manager) {
			super(JslStatementDef.ACCT,
					THE_ASSIGNMENTS,
					THE_LABELLED_STATEMENTS,
					THE_UNLABELLED_STATEMENTS,
					parent, manager);
	}

	public JslValueString getDept() {
		return (JslValueString) getValue( ASSIGN_INDEX_DEPT );
	}
	
	public JslKeyword getUser() {
		return (JslKeyword) getValue( ASSIGN_INDEX_USER );
	}
}
