package com.selverix.d2e.xdc.component.indexer.parm;

import gnu.regexp.RE;
import gnu.regexp.REException;

/**
 * DocBreakingParm subclass 
 */
public class DocBreakingParm extends DocBreakingParmHandler
{
    private RE[] m_expressions = null;
    /**
     * Accessor for Regular Expressions
     */
    public RE[] getPageGroupRegularExpressions() 
    {
		int cnt = getPageGroupExpressionsCount();
		// The regexes are compiled once and cached; a count of zero returns null rather than an
		// empty array.
		if ((m_expressions == null) && (cnt > 0)) {
			RE[] expressions = new RE[cnt];
			// A bad pattern stops compilation and is reported, and nothing is cached.
			try {
				for (int i=0; i<cnt; i++) {
					expressions[i] = new RE(getPageGroupExpressions(i));
				} // for
			} catch (REException ex) {
				throw new IllegalArgumentException("Invalid page group expression", ex);
			}  // try
			m_expressions = expressions;
		} // if
		return m_expressions;
    }
} // DocBreakingParm
