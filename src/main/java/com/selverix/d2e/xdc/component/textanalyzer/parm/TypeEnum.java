/*
 * Defines a closed set of six type values, each with a numeric id and a display name. Only the
 * private constructor creates instances, so parseString always returns one of the shared static
 * constants or throws.
 */
package com.selverix.d2e.xdc.component.textanalyzer.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Enumeration of the allowed types.
 */
public class TypeEnum implements Serializable
{
	private TypeEnum( int id, String name )
	{
		m_id = id;
		m_name = name;
	}

	public final int getId( )
	{
		return m_id;
	}

	/**
	 * Matching ignores case, so "barcode" returns BARCODE. Any other text is logged and then
	 * thrown as a ParmException with INVALID_ENUM, carrying "Type" and the text. A null argument
	 * throws NullPointerException.
	 */
	public static TypeEnum parseString( String s ) throws ParmException
	{
		DebugContext t_dc = m_dcParseString;
		t_dc.entry( );

		if ( s.equalsIgnoreCase( "Field" ) )
		{
			return FIELD;
		}
		if ( s.equalsIgnoreCase( "Table" ) )
		{
			return TABLE;
		}
		if ( s.equalsIgnoreCase( "Image" ) )
		{
			return IMAGE;
		}
		if ( s.equalsIgnoreCase( "Barcode" ) )
		{
			return BARCODE;
		}
		if ( s.equalsIgnoreCase( "Vector" ) )
		{
			return VECTOR;
		}
		if ( s.equalsIgnoreCase( "Artifact" ) )
		{
			return ARTIFACT;
		}

		ParmException t_pe = new ParmException( new ParmMessage( ParmMessageID.INVALID_ENUM, "Type", s ) );
		t_dc.exception( t_pe );
		throw t_pe;
	}

	/**
	 * This overloads equals for a String rather than overriding equals(Object). It is
	 * case-sensitive, so FIELD.equals("field") is false even though parseString accepts "field".
	 */
	public boolean equals( String a_value )
	{
		DebugContext t_dc = m_dcEquals;
		t_dc.entry( );

		boolean t_rc = a_value.equals( m_name );

		t_dc.exit( t_rc );

		return t_rc;
	}

	public String toString( )
	{
		return m_name;
	}

	private int m_id;
	private String m_name;

	/**
	 * The ids run from 1 to 6 in declaration order.
	 */
	public final static TypeEnum FIELD = new TypeEnum( 1, "Field" );
	public final static TypeEnum TABLE = new TypeEnum( 2, "Table" );
	public final static TypeEnum IMAGE = new TypeEnum( 3, "Image" );
	public final static TypeEnum BARCODE = new TypeEnum( 4, "Barcode" );
	public final static TypeEnum VECTOR = new TypeEnum( 5, "Vector" );
	public final static TypeEnum ARTIFACT = new TypeEnum( 6, "Artifact" );

	/* debug contexts */
	private static final DebugContext m_dcParseString = Debug.getDC( "com.selverix.d2e.xdc.component.textanalyzer.parm.TypeEnum.parseString" );
	private static final DebugContext m_dcEquals = Debug.getDC( "com.selverix.d2e.xdc.component.textanalyzer.parm.TypeEnum.equals" );
}
