/*
 * Defines the ABNORMAL statement, which accepts seven assignments and no child statements of
 * either kind. Parsing, storage and output all come from JslStatement, set up by the three arrays
 * passed to its constructor.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;

public class JslStatementAbnormal extends JslStatement
{
	private final static JslAssignment[] THE_ASSIGNMENTS = new JslAssignment[]
	{
			JslAssignment.ABNORMAL_ERROR,
			JslAssignment.ABNORMAL_IMISMATCH,
			JslAssignment.ABNORMAL_ISUBSTITUTE,
			JslAssignment.ABNORMAL_OTEXT,
			JslAssignment.ABNORMAL_PAGES,
			JslAssignment.ABNORMAL_REP,
			JslAssignment.ABNORMAL_SECURITY,			
	};
	/**
	 * Positions of each assignment in THE_ASSIGNMENTS, and so also in the inherited value arrays;
	 * they must follow that array's order.
	 */
	private static int ASSIGN_INDEX_ERROR = 0;
	private static int ASSIGN_INDEX_IMISMATCH = 1;
	private static int ASSIGN_INDEX_ISUBSTITUTE = 2;
	private static int ASSIGN_INDEX_OTEXT = 3;
	private static int ASSIGN_INDEX_PAGES = 4;
	private static int ASSIGN_INDEX_REP = 5;
	private static int ASSIGN_INDEX_SECURITY = 6;
	/**
	 * With both child lists empty, mayHaveSubStatements is false, so parsing stops after the
	 * assignments and echoOut writes no END; for this statement.
	 */
	private final static JslStatementDef[] THE_LABELLED_STATEMENTS = new JslStatementDef[]
	{
	};
	private final static JslStatementDef[] THE_UNLABELLED_STATEMENTS = new JslStatementDef[]
	{
	};

	public JslStatementAbnormal(JslStatement predicessor, JslManager jslManager)
	{
		super(JslStatementDef.ABNORMAL, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS, THE_UNLABELLED_STATEMENTS, predicessor, jslManager);
	}
}
