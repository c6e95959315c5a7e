package com.selverix.d2e.parm;

/**
 * Parses the boolean values of parameters. Accepted, ignoring case and surrounding blanks:
 * true/false, yes/no, on/off, y/n, t/f and 1/0.
 **/
public class BooleanParser
{
	/**
	 * Holds no state; all the work is done by the static parseBoolean.
	 */
	public BooleanParser()
	{
	}

	/**
	 * @param value the text to parse.
	 * @return the boolean it stands for.
	 * @throws NumberFormatException when the text is not a boolean value (or is null).
	 **/
	public static boolean parseBoolean( String value ) throws NumberFormatException
	{
		if( value == null )
			throw new NumberFormatException( "null is not a boolean value" );
		// Trimming first means " yes " is accepted, while an empty or blank value matches neither
		// list and throws.
		String v = value.trim();
		if( v.equalsIgnoreCase( "true" ) || v.equalsIgnoreCase( "yes" ) || v.equalsIgnoreCase( "on" )
			|| v.equalsIgnoreCase( "y" ) || v.equalsIgnoreCase( "t" ) || v.equals( "1" ) )
			return true;
		if( v.equalsIgnoreCase( "false" ) || v.equalsIgnoreCase( "no" ) || v.equalsIgnoreCase( "off" )
			|| v.equalsIgnoreCase( "n" ) || v.equalsIgnoreCase( "f" ) || v.equals( "0" ) )
			return false;
		// The message quotes the value as passed, before trimming.
		throw new NumberFormatException( "\"" + value + "\" is not a boolean value" );
	}
}
