package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.ParmException;

/**
 * Purpose:<br>
 * Extension to the comment parameter class to give a simple API
 */
public class IndexCommentsParm extends IndexCommentsParmHandler {

	/** Adds a comment entry whose match expression is the given string.
	 *
	 * @param expressions the match expression of the new comment entry
	 */
	public void addExpressions(String expressions) throws ParmException {
		// Each call adds one new entry, even when an earlier entry already has the same
		// expression.
		CommentEntryParm entry = new CommentEntryParm();
		entry.setMatchExpression(expressions);
		addCommentEntries(entry);
	}
}
