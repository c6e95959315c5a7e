package com.selverix.d2e.parm;

/**
 * Parses the integer values of parameters: decimal with an optional sign, or hexadecimal
 * written 0x... (or X'...'), ignoring surrounding blanks.
 **/
public class IntegerParser
{
	public IntegerParser()
	{
	}

	/**
	 * @param value the text to parse.
	 * @return the integer it stands for.
	 * @throws NumberFormatException when the text is not an integer (or is null).
	 **/
	public static int parseInt( String value ) throws NumberFormatException
	{
		if( value == null )
			throw new NumberFormatException( "null is not an integer" );
		// The sign is stripped before the hex prefix is tested, so "-0x10" gives -16.
		String v = value.trim();
		boolean negative = false;
		String digits = v;
		if( digits.startsWith( "+" ) || digits.startsWith( "-" ) )
		{
			negative = digits.charAt( 0 ) == '-';
			digits = digits.substring( 1 );
		}
		if( digits.startsWith( "0x" ) || digits.startsWith( "0X" ) )
		{
			long l = Long.parseLong( digits.substring( 2 ), 16 );
			// Values up to 0xFFFFFFFF are taken as 32-bit patterns, so "0xFFFFFFFF" gives -1.
			// Larger values are rejected.
			if( l > 0xFFFFFFFFL )
				throw new NumberFormatException( "\"" + value + "\" is out of the integer range" );
			return negative ? -(int)l : (int)l;
		}
		// Length above 3 requires at least one digit; "X''" falls through to decimal parsing and
		// fails there.
		if( (digits.startsWith( "X'" ) || digits.startsWith( "x'" )) && digits.endsWith( "'" ) && digits.length() > 3 )
		{
			long l = Long.parseLong( digits.substring( 2, digits.length() - 1 ), 16 );
			if( l > 0xFFFFFFFFL )
				throw new NumberFormatException( "\"" + value + "\" is out of the integer range" );
			return negative ? -(int)l : (int)l;
		}
		// A '-' sign stays in place for Integer.parseInt.
		return Integer.parseInt( v.startsWith( "+" ) ? v.substring( 1 ) : v );
	}
}
