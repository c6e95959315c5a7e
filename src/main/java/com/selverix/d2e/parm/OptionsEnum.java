package com.selverix.d2e.parm;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * This class allows for type-safe enumerations and is created
 * because Java doesn't allow for these yet.
 * This class can be treated as an Enumeration because
 * you can import 'OptionsEnum.*' and just use the enums:
 * <code>OFF</code>, <code>ON</code> and <code>VERIFY</code>.
 **/
public class OptionsEnum implements Serializable
{
	private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.parm.OptionsEnum.parseString");

	private static final DebugContext m_dcEquals= Debug.getDC("com.selverix.d2e.parm.OptionsEnum.equals");

	//The enums:
	public static final OptionsEnum OFF = new OptionsEnum(1, "Off");
	public static final OptionsEnum ON = new OptionsEnum(2, "On");
	public static final OptionsEnum VERIFY = new OptionsEnum(3, "Verify");

	private int m_id;
	private String m_name;

	private OptionsEnum ( int id, String name )
	{
		m_id = id;
		m_name = name;
	}

	public final int getId()
	{
		return m_id;
	}
	
	/**
	 * Matching ignores case, so "on", "ON" and "On" all return ON; any other text, including an
	 * empty string, throws ParmException with INVALID_ENUM. A null name throws
	 * NullPointerException instead.
	 */
	public static OptionsEnum parseString( String name ) throws ParmException
	{
		m_dcParseString.entry();
		if( name.equalsIgnoreCase( "Off" ) )
			return OFF;
		else if( name.equalsIgnoreCase( "On" ) )
			return ON;
		else if( name.equalsIgnoreCase( "Verify" ) )
			return VERIFY;
		
		// Throw an exception if the string does not match.
		ParmException exc = new ParmException( new ParmMessage( ParmMessageID.INVALID_ENUM, "Options", name ) );		
		m_dcParseString.exception(exc);
		throw exc;
	}
	
	/**
 	 * Checks if this object's string
 	 * is equal to the string passed.
 	 * @return <code>true</code> if two
 	 * strings are equal, <code>false</code>
 	 * otherwise.
 	 **/
	public boolean equals( String name )
	{
		// Unlike parseString this comparison is case-sensitive: "On" matches ON but "on" does not.
		// A null name throws NullPointerException.
		m_dcEquals.entry();
		boolean value = name.equals( m_name );
		m_dcEquals.exit(value);
		return value;
	}
		
	@Override
	public String toString()
	{
		return m_name;
	}
}
