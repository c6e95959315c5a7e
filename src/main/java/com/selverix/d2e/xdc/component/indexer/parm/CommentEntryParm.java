package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Comment entry parameter that lazily compiles its match expression into a
 * gnu.regexp.RE regular expression.
 */

public class CommentEntryParm extends CommentEntryParmHandler {

	private static final DebugContext m_dcGetExpression = Debug.getDC(
			"com.selverix.d2e.xdc.component.indexer.parm.CommentEntryParm" + ".getExpression");

	/**
	 * Lazily instantiated <code>RE</code> object compiled from the
	 * matchExpression value.
	 */
	private gnu.regexp.RE m_expression = null;

	public gnu.regexp.RE getExpression() throws gnu.regexp.REException {
		// Compiled once per instance; a failed compile leaves it null, so the next call tries
		// again.
		if (m_expression == null) {
			try {
				m_expression = new gnu.regexp.RE(getMatchExpression());
			} catch (gnu.regexp.REException e) {
				// Logged here and rethrown so the caller still sees the failure.
				m_dcGetExpression.exception(e);
				throw e;
			}
		}
		return m_expression;
	}
}
