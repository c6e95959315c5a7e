/*
 * Defines a fixed set of four direction constants, each pairing an integer id with a display name,
 * and turns parameter text into one of them. parseString compares the input case-insensitively
 * against each constant's name in turn and throws a ParmException naming the Dir parameter when
 * none match. equals instead checks one constant's name exactly, letter case included.
 */
package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class DirEnum implements Serializable
{
	private static final DebugContext m_dcParseString = Debug.getDC( "com.selverix.d2e.xdc.component.cprint.parm.DirEnum.parseString" );
	private static final DebugContext m_dcEquals = Debug.getDC( "com.selverix.d2e.xdc.component.cprint.parm.DirEnum.equals" );

	public static final DirEnum HORIZONTAL	= new DirEnum( 1, "Horizontal" );
	public static final DirEnum VERTICAL	= new DirEnum( 2, "Vertical" );
	public static final DirEnum LEFTDIAG	= new DirEnum( 3, "LeftDiag" );
	public static final DirEnum RIGHTDIAG	= new DirEnum( 4, "RightDiag" );

	private int m_id;
	private String m_name;


	private DirEnum( int id, String name )
	{
		m_id = id;
		m_name = name;
	}


	public final int getId()
	{
		return m_id;
	}


	/**
	 * Example: "vertical" or "VERTICAL" both return VERTICAL; a null name throws
	 * NullPointerException before any check runs.
	 */
	public static DirEnum parseString( String name ) throws  ParmException
	{
		m_dcParseString.entry();

		if( name.equalsIgnoreCase( HORIZONTAL.toString() ) ) return HORIZONTAL;
		if( name.equalsIgnoreCase( VERTICAL.toString() ) ) return VERTICAL;
		if( name.equalsIgnoreCase( LEFTDIAG.toString() ) ) return LEFTDIAG;
		if( name.equalsIgnoreCase( RIGHTDIAG.toString() ) ) return RIGHTDIAG;

		ParmException e = new ParmException( new ParmMessage( ParmMessageID.INVALID_ENUM, "Dir", name ) );
		m_dcParseString.exception( e );
		throw e;
	}


	/**
	 * This overloads Object.equals rather than overriding it, so comparing two DirEnum objects
	 * still uses identity; "horizontal" does not equal HORIZONTAL here.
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
