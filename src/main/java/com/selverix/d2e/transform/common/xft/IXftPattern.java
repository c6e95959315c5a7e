package com.selverix.d2e.transform.common.xft;

import java.util.Properties;

/**
 * Text search used to locate content. The TYPE property selects literal or regular-expression
 * matching.
 */
public interface IXftPattern 
{
	/**
	 * Property name for the type of the pattern.  Its value is PATTERN_TYPEVALUE_LITERAL or
	 * PATTERN_TYPEVALUE_REGEXP.
	 */
	public static final String PATTERN_PROPNAME_TYPE = "TYPE";

	/**
	 * Property name for the search string of the pattern.
	 */
	public static final String PATTERN_PROPNAME_SEARCH = "SEARCHSTRING";

	/**
	 * A possible value for the field with name PATTERN_PROPNAME_TYPE.
	 */
	public static final String PATTERN_TYPEVALUE_LITERAL = "LITERAL";

	/**
	 * A possible value for the field with name PATTERN_PROPNAME_TYPE.
	 */
	public static final String PATTERN_TYPEVALUE_REGEXP = "REGEXP";

	/**
	 * Inititalizes the state of the pattern from the given properties.
	 * @param prpsPropertyInfo
	 */
	public void initPattern(Properties prpsPropertyInfo);
	
	/**
	 * Returns the index within the input string where this search constant was found.
	 * @param strInput
	 * @param nOffset
	 * @return index, within the input record, where this search constant was found.  If it
	 * 	was not found then -1 is returned.
	 */
	public int findMatch(String strInput, int nOffset);
}
