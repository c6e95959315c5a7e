package com.selverix.d2e.parm;

/**
 * Describes a type of parm handler: its name, a description and the PropertyInfo of each of
 * its properties. Each XxxParmHandler has one, as its static PARM_INFO, returned by getParmInfo().
 **/
public interface IParmInfo
{
	/**
	 * @return the fully qualified name of the parameter type.
	 **/
	public String getName();

	/**
	 * @return a description of the parameter type for the user.
	 **/
	public String getDescription();

	/**
	 * @return the description of every property of the type.
	 **/
	public PropertyInfo[] getProperties();
}
