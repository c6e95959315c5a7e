package com.selverix.d2e.training.xftlocators;

import com.selverix.d2e.transform.common.xft.IXftPattern;

import gnu.regexp.RE;
import gnu.regexp.REException;
import gnu.regexp.REMatch;

import java.util.Properties;

/**
 * This class illustrates how to create custom pattern handler based upon the IXftPattern interface to the framework.
 *
 */
public class XftPatternMatch implements IXftPattern {
	/*
	 * We use an int to indicate to findMatch() which type of pattern handling mechanism
	 * to use. initPattern reads a property called TYPE to initialize which pattern
	 * handler you need for your implementation.
	 */
	private int m_patternHandler = 0;
	private String m_searchString;
	private RE m_pattern;
	
	/*
	 * (non-Javadoc)
	 * @see com.selverix.d2e.transform.common.xft.IXftPattern#findMatch(java.lang.String, int)
	 */
	public int findMatch(String text, int startIndex) {
		// Any handler other than 0 returns -1, meaning no match.
		int position = -1;
		switch (m_patternHandler) {
		case 0:
			position = findLiteralPattern(text, startIndex);
			break;
		default:
			break;
		}
		return position;
	}

	/*
	 * (non-Javadoc)
	 * @see com.selverix.d2e.transform.common.xft.IXftPattern#initPattern(java.util.Properties)
	 */
	public void initPattern(Properties props) {
		/*
		 * Select the pattern handling mechanism from the TYPE property.
		 */
		if (props.getProperty("TYPE").equals("LITERAL")) {
			// Only "LITERAL" is recognised; any other TYPE leaves the handler at its initial 0,
			// and a missing TYPE throws NullPointerException.
			m_patternHandler = 0;
		}
		m_searchString = props.getProperty("SEARCHSTRING");
		try {
			// If compiling fails, m_pattern stays null and findLiteralPattern() would fail on it.
			m_pattern = new RE(m_searchString);
		} catch (REException e) {
			e.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.selverix.d2e.transform.common.xft.IXftPattern#getPatternType()
	 */
	public int getPatternType() {
		return m_patternHandler;
	}
	
	/**
	 * Pattern matching for static text strings.
	 * 
	 * @param text the text to search.
	 * @param position the current search position.
	 * @return if a string is found, the start index of the match. If not found, -1.
	 */
	private final int findLiteralPattern(String text, int position) {
		int index = 0;
		
		int rc = -1;
		// SEARCHSTRING is compiled as a regular expression, so regex metacharacters are not
		// matched as literal text.
		REMatch match = m_pattern.getMatch(text, position);
		// A null match means no occurrence from position onward, and -1 is returned.
		if (match != null) {
			// start index of the whole match, not of a subexpression
			rc = match.getStartIndex();  
		} 
		return rc;
	}
}
