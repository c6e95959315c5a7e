package com.selverix.d2e.transform.component.pcl.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * This class is specifically created to provide type safety
 * for enumeration.
 */
public class TuningOptionEnum implements Serializable
{
	/**
	 * The Debug Context for the parseString method.
	 */
	private static final DebugContext m_dcParseString = Debug.getDC( "com.selverix.d2e.transform.component.pcl.generator.parm.TuningOptionEnum.parseString" );

	/**
	 * The Debug Context for the equals method.
	 */
	private static final DebugContext m_dcEquals = Debug.getDC( "com.selverix.d2e.transform.component.pcl.generator.parm.TuningOptionEnum.equals" );

	/**
	 * Defined TuningOption None
	 */
	public static final TuningOptionEnum NONE = new TuningOptionEnum( 1, "None" );

	/**
	 * Defined TuningOption WarnOnly
	 */
	public static final TuningOptionEnum WARNONLY = new TuningOptionEnum( 2, "WarnOnly" );

	/**
	 * Defined TuningOption Manual
	 */
	public static final TuningOptionEnum MANUAL = new TuningOptionEnum( 3, "Manual" );

	/**
	 * Defined TuningOption AdjustOnly
	 */
	public static final TuningOptionEnum ADJUSTONLY = new TuningOptionEnum( 4, "AdjustOnly" );

	/**
	 * Defined TuningOption ScaleOnly
	 */
	public static final TuningOptionEnum SCALEONLY = new TuningOptionEnum( 5, "ScaleOnly" );

	/**
	 * Defined TuningOption Auto
	 */
	public static final TuningOptionEnum AUTO = new TuningOptionEnum( 6, "Auto" );

	/**
	 * The id of this enumeration.
	 */
	private int m_id;

	/**
	 * The name of this enumeration.
	 */
	private String m_name;

	/**
	 * The constructor is private, so the six constants below are the only instances. Each id, from
	 * 1 to 6, is unique among them.
	 */
	private TuningOptionEnum( int id, String name )
	{
		m_id   = id;
		m_name = name;
	}

	public final int getId() { return m_id; }

	/**
	 * Parsing ignores case, so "manual" returns MANUAL. A null value throws a
	 * NullPointerException, and an unknown name throws a ParmException with INVALID_ENUM.
	 */
	static public TuningOptionEnum parseString( String value )
			throws ParmException
	{
		m_dcParseString.entry();

		if( value.equalsIgnoreCase("None") )
			return NONE;

		else if( value.equalsIgnoreCase("WarnOnly") )
			return WARNONLY;

		else if( value.equalsIgnoreCase("Manual") )
			return MANUAL;

		else if( value.equalsIgnoreCase("AdjustOnly") )
			return ADJUSTONLY;

		else if( value.equalsIgnoreCase("ScaleOnly") )
			return SCALEONLY;

		else if( value.equalsIgnoreCase("Auto") )
			return AUTO;

		else
		{
			// The exception is logged to the debug context before it is thrown, so failed parses
			// appear in the debug trace.
			ParmException e = new ParmException( new ParmMessage( ParmMessageID.INVALID_ENUM, "TuningOption", value ) );
			m_dcParseString.exception(e);
			throw e;
		}
	}

	/* Answer a boolean value indicating whether the given string is equal to this enumeration's name.
	 */
	public boolean equals( String value )
	{
		// This overload takes a String, not an Object, so it does not override Object.equals.
		m_dcEquals.entry();

		// Unlike parseString, this comparison is case sensitive, so "manual" does not equal
		// MANUAL. A null argument throws a NullPointerException.
		boolean isEqual = value.equals(m_name);

		m_dcEquals.exit( isEqual );

		return isEqual;
	}

	/* Answer the string that represents this enumeration.
	 */
	public String toString()
	{
		return m_name;
	}
}
