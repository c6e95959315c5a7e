/*
 * Enumeration of four parm types, each a constant carrying a numeric id and an upper-case name.
 * parseString maps text to a constant and rejects anything else with a ParmException. toString
 * returns the name, so a parsed value comes back in its canonical spelling.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class TypeEnum
implements Serializable
{
	private static final DebugContext m_dcParseString   = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.TypeEnum.parseString");
	private static final DebugContext m_dcEquals        = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.TypeEnum.equals"     );

	public static final TypeEnum STATIC	= new TypeEnum( 1, "STATIC"		);
	public static final TypeEnum FORMATTER	= new TypeEnum( 2, "FORMATTER"		);
	public static final TypeEnum PROVIDER	= new TypeEnum( 3, "PROVIDER"		);
	public static final TypeEnum DISABLED	= new TypeEnum( 4, "DISABLED"		);

	private int m_id;
	private String m_name;
	private TypeEnum( int id, String name )
	{
		m_id = id;
		m_name = name;
	}
	public final int getId()
	{
		return m_id;
	}
	/**
	 * Matching ignores case, so "formatter" returns FORMATTER. A null value throws
	 * NullPointerException before any check. An unknown value is recorded in the debug context and
	 * thrown as INVALID_ENUM, naming the property Type.
	 */
	public static TypeEnum parseString( String value ) throws ParmException
	{
		m_dcParseString.entry();

		if( value.equalsIgnoreCase( "STATIC" ) )
		{
			return STATIC;
		}
		else 		if( value.equalsIgnoreCase( "FORMATTER" ) )
		{
			return FORMATTER;
		}
		else 		if( value.equalsIgnoreCase( "PROVIDER" ) )
		{
			return PROVIDER;
		}
		else 		if( value.equalsIgnoreCase( "DISABLED" ) )
		{
			return DISABLED;
		}
		else
		{
			ParmException pe = new ParmException( new ParmMessage( ParmMessageID.INVALID_ENUM,
						"Type", value ) );
			m_dcParseString.exception( pe );
			throw pe;
		}
	}
	/**
	 * Compares case-sensitively against the name, unlike parseString: "STATIC" matches, "static"
	 * does not. This overloads Object.equals rather than overriding it.
	 */
	public boolean equals( java.lang.String rhs )
	{
		m_dcEquals.entry();
		boolean ret = rhs.equals( m_name );
		m_dcEquals.exit( ret );
		return ret;
	}
	public java.lang.String toString()
	{
		return m_name;
	}
}
