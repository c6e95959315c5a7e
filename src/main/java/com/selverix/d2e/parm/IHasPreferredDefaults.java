package com.selverix.d2e.parm;

/**
 * Marks a parm handler whose properties have preferred default values besides their plain
 * defaults. <code>init(true)</code> sets every property to its preferred default,
 * <code>init(false)</code> to its plain default. ParmHandler.handlesPreferredDefaults() answers
 * true for handlers that implement this interface.
 **/
public interface IHasPreferredDefaults
{
	/**
	 * Initializes this object and its children.
	 * @param usePreferredDefaults true to use the preferred default values, false for the plain defaults.
	 **/
	public void init( boolean usePreferredDefaults );
}
