package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * CacheOverride Method: how to determine if a job can override a cache. (None, ForceJob, ForceSys).
 * This class is a user defined enumeration of CacheOverrideMethod.
 */
public class CacheOverrideMethodEnum implements Serializable
{
	private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.system.parm.CacheOverrideMethodEnum.parseString");
	private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.system.parm.CacheOverrideMethodEnum.equals");
	/**
	 * NONE
	 */
	public static final CacheOverrideMethodEnum NONE = new CacheOverrideMethodEnum(1,"None");

	/**
	 * FORCEJOB
	 */
	public static final CacheOverrideMethodEnum FORCEJOB = new CacheOverrideMethodEnum(2,"ForceJob");

	/**
	 * FORCESYS
	 */
	public static final CacheOverrideMethodEnum FORCESYS = new CacheOverrideMethodEnum(3,"ForceSys");

	private int m_id;
	private String m_name;
	/**
	 * Private constructor
	 *
	 * @param id the cenum id
	 * @param name the cenum name
	 */
	private CacheOverrideMethodEnum(int id, String name)
	{
		// Ids 1 to 3 are fixed by the three constants, and the private constructor keeps any other
		// instance from being made.
		m_id = id;
		m_name = name;
	}
	/**
	 * Getter method
	 *
	 * @return the cenum id
	 */
	public final int getId()
	{
		return m_id;
	}
	/**
	 * String parsing method.
	 * This method returns the corresponding cenum constant to the passed in string.
	 * If the string does not match any cenum constants, a com.selverix.d2e.parm.ParmException
	 * is thrown. The string comparison is a case-insensitive match against the constant name.
	 *
	 * @param str The string to parse
	 * @return the matching cenum constant
	 * @exception com.selverix.d2e.parm.ParmException Thrown if the string passed
	 * in does not match one of the pre-declared enum values.
	 */
	public static CacheOverrideMethodEnum parseString(String str)throws ParmException
	{
		DebugContext dc = m_dcParseString;
		dc.entry();
		// The match ignores case, so "forcejob" and "FORCEJOB" both give FORCEJOB; a null string
		// throws NullPointerException before any ParmException.
		if(str.equalsIgnoreCase("None"))
		return NONE;
		if(str.equalsIgnoreCase("ForceJob"))
		return FORCEJOB;
		if(str.equalsIgnoreCase("ForceSys"))
		return FORCESYS;
		// An unmatched string is logged to the debug context and then thrown, so the caller must
		// handle ParmException.
		ParmException pe = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM,"CacheOverrideMethod",str));
		dc.exception(pe);
		throw pe;
	}
	/**
	 * Equality test method
	 *
	 * @param name A name string
	 * @return true if the cenum name matches the passed in non-null name
	 */
	public boolean equals(String name)
	{
		DebugContext dc = m_dcEquals;
		dc.entry();
		// Unlike parseString this compares with case, so "none" is not equal to NONE; a null name
		// throws NullPointerException.
		boolean equals = name.equals(m_name);
		dc.exit(equals);
		return equals;
	}
	/**
	 * Gets the string name of this cenum object.
	 *
	 * @return the string name of this cenum object.
	 */
	public String toString()
	{
		return m_name;
	}
}
