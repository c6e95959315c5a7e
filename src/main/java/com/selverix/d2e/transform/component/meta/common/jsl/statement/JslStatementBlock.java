/*
 * Models a BLOCK statement with ten assignments, among them adjust, constant, format, length,
 * offset, preamble, postamble and zero. The constructor hands the definition, the assignment table
 * and two empty child lists to the base class. Getters read values by slot index and cast them to
 * integer, string or keyword types. Assignment verification is overridden to accept whatever was
 * given, so any subset of these assignments is allowed.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;

/**
 * Class to represent the BLOCK statement in JSL
 */
public class JslStatementBlock extends JslStatement {
	/**
	 * Statement definition kept in a constant and passed to the base constructor.
	 */
	private static final JslStatementDef m_statementDef = JslStatementDef.BLOCK; 
	private static final JslAssignment[] THE_ASSIGNMENTS = { 
		JslAssignment.BLOCK_ADJUST, 
		JslAssignment.BLOCK_CONSTANT, 
		JslAssignment.BLOCK_FORMAT,
		JslAssignment.BLOCK_LENGTH,
		JslAssignment.BLOCK_LMULT,
		JslAssignment.BLOCK_LTHFLD,
		JslAssignment.BLOCK_OFFSET,
		JslAssignment.BLOCK_POSTAMBLE,
		JslAssignment.BLOCK_PREAMBLE,
		JslAssignment.BLOCK_ZERO
	};		
	/**
	 * BLOCK holds no nested statements.
	 */
	private static final JslStatementDef[] THE_LABELLED_STATEMENTS = new JslStatementDef[0];
	private static final JslStatementDef[] THE_UNLABELLED_STATEMENTS = new JslStatementDef[0];
	
	/**
	 * Slot numbers match the positions in THE_ASSIGNMENTS, for example OFFSET is the seventh entry
	 * and thus index 6; they must change together.
	 */
	private static int ASSIGN_INDEX_ADJUST = 0;
	private static int ASSIGN_INDEX_CONSTANT = 1;
	private static int ASSIGN_INDEX_FORMAT = 2;
	private static int ASSIGN_INDEX_LENGTH = 3;
	private static int ASSIGN_INDEX_LMULT = 4;
	private static int ASSIGN_INDEX_LTHFLD = 5;
	private static int ASSIGN_INDEX_OFFSET = 6;
	private static int ASSIGN_INDEX_POSTAMBLE = 7;
	private static int ASSIGN_INDEX_PREAMBLE = 8;
	private static int ASSIGN_INDEX_ZERO = 9;
	
	public JslStatementBlock(JslStatement parent, JslManager manager) {
		super(m_statementDef, 
				THE_ASSIGNMENTS, 
				THE_LABELLED_STATEMENTS, 
				THE_UNLABELLED_STATEMENTS,
				parent, manager);
	}

	public JslValueInt getAdjust() {
		return (JslValueInt)getValue( ASSIGN_INDEX_ADJUST );
	}

	/**
	 * CONSTANT is the single string-valued assignment here.
	 */
	public JslValueString getConstant() {
		return (JslValueString)getValue( ASSIGN_INDEX_CONSTANT );	}

	/**
	 * FORMAT is read as a keyword, not as a literal value.
	 */
	public JslKeyword getFormat() {
		return (JslKeyword)getValue( ASSIGN_INDEX_FORMAT );		
	}
	
	public JslValueInt getLength() {
		return (JslValueInt)getValue( ASSIGN_INDEX_LENGTH );	
	}

	public JslValueInt getLthfld() {
		return (JslValueInt)getValue( ASSIGN_INDEX_LTHFLD );	
	}

	public JslValueInt getOffset() {
		return (JslValueInt)getValue( ASSIGN_INDEX_OFFSET );		
	}

	public JslValueInt getPostamble() {
		return (JslValueInt)getValue( ASSIGN_INDEX_POSTAMBLE );		
	}
	
	public JslValueInt getPreamble() {
		return (JslValueInt)getValue( ASSIGN_INDEX_PREAMBLE );	
	}

	/**
	 * ZERO is also stored as a keyword.
	 */
	public JslKeyword getZero() {
		return (JslKeyword)getValue( ASSIGN_INDEX_ZERO );			
	}

	/**
	 * Returns true unconditionally, so the statement reports its assignments as valid whatever
	 * combination is present.
	 */
	@Override
	protected boolean verifyAssignments() {
		return true;
	}
	
}
