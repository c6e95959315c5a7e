/*
 * Defines two fixed job log levels, MINIMAL with id 1 and VERBOSE with id 2, each carrying a
 * display name. parseString maps text to one of these shared constants regardless of letter case,
 * so callers can compare levels with ==. Any other text is logged and then raised as a
 * ParmException carrying INVALID_ENUM, the property name and the rejected text.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * <p>Title: Enum for JobLogLevel</p>
 * <p>Description: Enum for JobLogLevel</p>
 *
*/
public class JobLogLevelEnum implements Serializable{
	// debug variables
	private static final DebugContext m_dcParseString = Debug.getDC( "com.selverix.d2e.system.parm.JobLogLevelEnum.parseString" );
	private static final DebugContext m_dcEquals      = Debug.getDC( "com.selverix.d2e.system.parm.JobLogLevelEnum.equals" );

	public static final JobLogLevelEnum MINIMAL = new JobLogLevelEnum( 1, "Minimal" );
	public static final JobLogLevelEnum VERBOSE = new JobLogLevelEnum( 2, "Verbose" );
	
	private int    m_id;
	private String m_name;
	private JobLogLevelEnum( int id, String name ) {
		m_id    = id;
		m_name  = name;
	}
	
	public final int getId() {
		return m_id;
	}

	public static JobLogLevelEnum parseString( String stringToParse )
		throws ParmException
	{
		m_dcParseString.entry();
		if( stringToParse.equalsIgnoreCase( "Minimal" ) ) {
			return MINIMAL;
		} else if( stringToParse.equalsIgnoreCase( "Verbose" ) ) {
			return VERBOSE;
		}
		ParmException pe = new ParmException( 
			new ParmMessage(
				ParmMessageID.INVALID_ENUM,
				"JobLogLevel",
				stringToParse
			)
		);
		m_dcParseString.exception( pe );
		throw pe;
	}
	
	/**
	 * Overloads rather than overrides Object.equals and compares only the display name,
	 * case-sensitively: "verbose" does not match VERBOSE here even though parseString accepts it.
	 * A null argument throws.
	 */
	public boolean equals( String stringToCompare ) {
		m_dcEquals.entry();
		boolean result = stringToCompare.equals( m_name );
		m_dcEquals.exit(result);
		return result;
	}
	
	public String toString() {
		return m_name;
	}
}
