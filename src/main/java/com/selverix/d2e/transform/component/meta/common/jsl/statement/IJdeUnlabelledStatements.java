/*
 * Lists the twenty statement definitions that are recognized without a label, and names the
 * position of each in that array with an index constant. Code that stores one parsed child per
 * definition slot, as JslStatement does for its unlabelled children, can use these constants to
 * find a given statement.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

public interface IJdeUnlabelledStatements
{
	/**
	 * Order matters: each entry's position must equal its UNLABELLED_STATEMENT_INDEX_* constant
	 * below, so inserting or reordering entries shifts every later index.
	 */
	static final JslStatementDef[] THE_UNLABELLED_STATEMENTS = new JslStatementDef[]
	{
			
		JslStatementDef.ABNORMAL,
		JslStatementDef.ACCT,
		JslStatementDef.BANNER,
		JslStatementDef.BLOCK,
		JslStatementDef.IDEN,
		JslStatementDef.LINE,
		JslStatementDef.MESSAGE,
		JslStatementDef.OUTPUT,
		JslStatementDef.RAUX,
		JslStatementDef.RDELETE,
		JslStatementDef.RECORD,
		JslStatementDef.RFEED,
		JslStatementDef.ROFFSET,
		JslStatementDef.ROUTE,
		JslStatementDef.RPAGE,
		JslStatementDef.RSELECT,
		JslStatementDef.RSTACK,
		JslStatementDef.SEFFNT,
		JslStatementDef.STOCKSET,
		JslStatementDef.VOLUME
	};
	
	/**
	 * Interface fields are implicitly public, static and final, so these are compile-time
	 * constants; for example VOLUME is the twentieth entry above, index 19.
	 */
	static int UNLABELLED_STATEMENT_INDEX_ABNORMAL = 0;
	static int UNLABELLED_STATEMENT_INDEX_ACCT = 1;
	static int UNLABELLED_STATEMENT_INDEX_BANNER = 2;
	static int UNLABELLED_STATEMENT_INDEX_BLOCK = 3;
	static int UNLABELLED_STATEMENT_INDEX_IDEN = 4;
	static int UNLABELLED_STATEMENT_INDEX_LINE = 5;
	static int UNLABELLED_STATEMENT_INDEX_MESSAGE = 6;
	static int UNLABELLED_STATEMENT_INDEX_OUTPUT = 7;
	static int UNLABELLED_STATEMENT_INDEX_RAUX = 8;
	static int UNLABELLED_STATEMENT_INDEX_RDELETE = 9;
	static int UNLABELLED_STATEMENT_INDEX_RECORD = 10;
	static int UNLABELLED_STATEMENT_INDEX_RFEED = 11;
	static int UNLABELLED_STATEMENT_INDEX_ROFFSET = 12;
	static int UNLABELLED_STATEMENT_INDEX_ROUTE = 13;
	static int UNLABELLED_STATEMENT_INDEX_RPAGE = 14;
	static int UNLABELLED_STATEMENT_INDEX_RSELECT = 15;
	static int UNLABELLED_STATEMENT_INDEX_RSTACK = 16;
	static int UNLABELLED_STATEMENT_INDEX_SEFFNT = 17;
	static int UNLABELLED_STATEMENT_INDEX_STOCKSET = 18;
	static int UNLABELLED_STATEMENT_INDEX_VOLUME = 19;
}
