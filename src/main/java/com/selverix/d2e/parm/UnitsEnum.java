package com.selverix.d2e.parm;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * The units of the width and height of the PageSize parameter (PageSizeParm).
 **/
public class UnitsEnum implements Serializable
{
	private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.parm.UnitsEnum.parseString");

	public static final UnitsEnum INCHES = new UnitsEnum(1, "Inches");
	public static final UnitsEnum CENTIMETERS = new UnitsEnum(2, "Centimeters");

	/** Every value, in declaration order. */
	private static final UnitsEnum[] m_values = { INCHES, CENTIMETERS };

	private int m_id;
	private String m_name;

	private UnitsEnum( int id, String name )
	{
		m_id = id;
		m_name = name;
	}

	public final int getId()
	{
		return m_id;
	}

	/**
	 * Returns the value whose name matches the given text, ignoring case.
	 * @throws ParmException INVALID_ENUM when no value has that name.
	 **/
	public static UnitsEnum parseString( String name ) throws ParmException
	{
		m_dcParseString.entry();
		for( int i = 0; i < m_values.length; i++ )
		{
			// equalsIgnoreCase is false for null, so a null name raises INVALID_ENUM like any
			// unknown one.
			if( m_values[i].m_name.equalsIgnoreCase( name ) )
			{
				m_dcParseString.exit( m_values[i] );
				return m_values[i];
			}
		}
		ParmException exc = new ParmException( new ParmMessage( ParmMessageID.INVALID_ENUM, "Units", name ) );
		m_dcParseString.exception( exc );
		throw exc;
	}

	/**
	 * Checks if this value's name is exactly the string passed.
	 **/
	public boolean equals( String name )
	{
		// Overloads rather than overrides equals(Object), and is case-sensitive: "inches" parses
		// to INCHES, but INCHES.equals("inches") is false.
		return m_name.equals( name );
	}

	@Override
	public String toString()
	{
		return m_name;
	}
}
