/*
 * Models a BANNER statement, wiring six banner assignments into the base JslStatement together
 * with empty labelled and unlabelled child lists. Values are stored by position in
 * THE_ASSIGNMENTS. The typed getters fetch a slot through getValue and cast it: integer counts,
 * offset-length pairs for the job number and report name, a test value, and a keyword for the
 * type.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOffsetLength;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueTest;

/**
 * Class to represent the BANNER statement in JSL
 */
public class JslStatementBanner extends JslStatement {	
	private static final JslAssignment[] THE_ASSIGNMENTS = { 
		JslAssignment.BANNER_HCOUNT, 
		JslAssignment.BANNER_HJOBNO,
		JslAssignment.BANNER_HRPTNA,
		JslAssignment.BANNER_TCOUNT,
		JslAssignment.BANNER_TEST,
		JslAssignment.BANNER_TYPE
	};
	/**
	 * These indices mirror the order of THE_ASSIGNMENTS, for example TEST is the fifth entry and
	 * so slot 4; keep the two lists in step when adding or moving an assignment.
	 */
	private static int ASSIGN_INDEX_HCOUNT = 0;
	private static int ASSIGN_INDEX_HJOBNO = 1;
	private static int ASSIGN_INDEX_HRPTNA = 2;
	private static int ASSIGN_INDEX_TCOUNT = 3;
	private static int ASSIGN_INDEX_TEST = 4;
	private static int ASSIGN_INDEX_TYPE = 5;
	/**
	 * BANNER allows no child statements.
	 */
	private static final JslStatementDef[] THE_LABELLED_STATEMENTS = new JslStatementDef[0];
	private static final JslStatementDef[] THE_UNLABELLED_STATEMENTS = new JslStatementDef[0];

	public JslStatementBanner(JslStatement parent, JslManager manager) {
		super(JslStatementDef.BANNER, 
				THE_ASSIGNMENTS, 
				THE_LABELLED_STATEMENTS, 
				THE_UNLABELLED_STATEMENTS,
				parent, manager);
	}
	
	public JslValueInt getHcount() {
		return (JslValueInt)getValue( ASSIGN_INDEX_HCOUNT );
	}

	/**
	 * The job number is taken as an offset-length value, not as a plain integer.
	 */
	public JslValueOffsetLength getHjobno() {
		return (JslValueOffsetLength)getValue( ASSIGN_INDEX_HJOBNO );
	}

	public JslValueOffsetLength getHrptna() {
		return (JslValueOffsetLength)getValue( ASSIGN_INDEX_HRPTNA );
	}

	/**
	 * Returns the slot-4 assignment cast to JslValueTest.
	 */
	public JslValueTest getTest() {
		return (JslValueTest)getValue( ASSIGN_INDEX_TEST );
	}

	public JslKeyword getType() {
		return (JslKeyword)getValue( ASSIGN_INDEX_TYPE );
	}
}
