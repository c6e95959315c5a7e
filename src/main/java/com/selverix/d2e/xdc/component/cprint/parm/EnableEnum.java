/*
 * Holds the two constants TRUE and FALSE, each with an id and a name, and maps parameter text onto
 * them. parseString accepts either name in any letter case and otherwise throws a ParmException
 * tagged Enable, while equals compares text to one constant's name exactly.
 */
package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class EnableEnum implements Serializable
{
	private static final DebugContext m_dcParseString = Debug.getDC( "com.selverix.d2e.xdc.component.cprint.parm.EnableEnum.parseString" );
	private static final DebugContext m_dcEquals = Debug.getDC( "com.selverix.d2e.xdc.component.cprint.parm.EnableEnum.equals" );

	public static final EnableEnum TRUE = new EnableEnum( 1, "TRUE" );
	public static final EnableEnum FALSE = new EnableEnum( 2, "FALSE" );

	private int m_id;
	private String m_name;


	private EnableEnum( int id, String name )
	{
		m_id = id;
		m_name = name;
	}


	public final int getId()
	{
		return m_id;
	}


	/**
	 * A null name throws NullPointerException at the first comparison.
	 */
	public static EnableEnum parseString( String name ) throws  ParmException
	{
		m_dcParseString.entry();

		if( name.equalsIgnoreCase( TRUE.toString() ) ) return TRUE;
		if( name.equalsIgnoreCase( FALSE.toString() ) ) return FALSE;

		ParmException e = new ParmException( new ParmMessage( ParmMessageID.INVALID_ENUM, "Enable", name ) );
		m_dcParseString.exception( e );
		throw e;
	}


	/**
	 * Case-sensitive, unlike parseString: "true" is not equal to TRUE, though parseString("true")
	 * returns TRUE.
	 */
	public boolean equals( String parm )
	{
		m_dcEquals.entry();
		boolean result = parm.equals( m_name );
		m_dcEquals.exit( result );
		return result;
	}


	@Override
	public String toString()
	{
		return m_name;
	}
}
