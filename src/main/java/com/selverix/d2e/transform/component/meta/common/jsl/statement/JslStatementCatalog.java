/*
 * Models a CATALOG statement, which carries no assignments and serves only as a container for
 * labelled child statements such as CME, CODE, TABLE and VFU. It passes an empty assignment table
 * and the child-statement list to the base class. Assignment verification always succeeds, and
 * getValue returns null for every index because no slots exist.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;

/**
 * Class to represent the CATALOG statement in JSL
 */
public class JslStatementCatalog extends JslStatement implements IJdeUnlabelledStatements
{
	private static final JslStatementDef m_statementDef = JslStatementDef.CATALOG;  
	// catalog is a statement with no assignments
	private static final JslAssignment[] THE_ASSIGNMENTS = new JslAssignment[0];
	/**
	 * Eleven real definitions lie between null entries at both ends: index 0 is unused and the
	 * final null marks the end of the list, so the array has thirteen slots.
	 */
	private static final JslStatementDef[] THE_LABELLED_STATEMENTS = new JslStatementDef[] 
    {
		null,						/* zero not used case */
		JslStatementDef.CME,
		JslStatementDef.CODE,
		JslStatementDef.CRITERIA,
		JslStatementDef.IDR,
		JslStatementDef.PCC,
		JslStatementDef.PDE,
		JslStatementDef.SEFFNT,
		JslStatementDef.STOCKSET,
		JslStatementDef.TABLE,
		JslStatementDef.TCODE,
		JslStatementDef.VFU,
		null						/* last statement case */
    };
	
	/**
	 * THE_UNLABELLED_STATEMENTS is not declared in this class, so it resolves to an inherited
	 * constant.
	 */
	public JslStatementCatalog(JslStatement root, JslManager manager) {
		super(m_statementDef, 
				THE_ASSIGNMENTS, 
				THE_LABELLED_STATEMENTS,
				THE_UNLABELLED_STATEMENTS,
				root, manager);
	}

	@Override
	protected boolean verifyAssignments() {
		return true;
	}

	/**
	 * Always returns null, since CATALOG has no assignments to index into.
	 */
	@Override
	public IJslValue getValue(int index) {
		return null;
	}
}
