package com.selverix.d2e.parm;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Class to implement the CharSetType parameter enumeration
 */
public class CharSetTypeEnum implements Serializable
{
	private static final DebugContext m_dcParseString	= Debug.getDC("com.selverix.d2e.parm.CharSetTypeEnum.parseString");
	private static final DebugContext m_dcEquals			= Debug.getDC("com.selverix.d2e.parm.CharSetTypeEnum.equals");

	/**
	 * The name carries no padding, so toString and equals(String) compare against "ASCII",
	 * and parseString accepts that form.
	 */
	public static final CharSetTypeEnum ASCII = new CharSetTypeEnum(1, "ASCII");
	public static final CharSetTypeEnum EBCDIC = new CharSetTypeEnum(2, "EBCDIC");

	private int m_id;
	private String m_name;

//initialization....................................................................................

	private CharSetTypeEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}

//enumeration methods...............................................................................

	public final int getId()
	{
		return m_id;
	}

//standard parser methods...........................................................................

	/**
	 * gets the enum instance indicated by the value string.
	 * @param str String the string enum value.
	 * @return CharSetTypeEnum .
	 * @throws ParmException on invalid enum name.
	 */
	public static CharSetTypeEnum parseString(String str) throws ParmException
	{
		m_dcParseString.entry();
		// Matching ignores case but not whitespace: "ascii" parses while "ASCII" with a trailing
		// space throws. A null str throws NullPointerException before the entry is logged.
		if (str.equalsIgnoreCase("ASCII"))
		{
			return ASCII;
		}
		if (str.equalsIgnoreCase("EBCDIC"))
		{
			return EBCDIC;
		}
		// Any other text ends in a ParmException naming the CharSetType enum and the rejected
		// string.
		ParmException pe = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "CharSetType", str));
		m_dcParseString.exception(pe);
		throw pe;
	}

//standard overrides................................................................................

	/**
	 * compares the given string with the enum name, case sensitive.
	 */
	public boolean equals(String compare)
	{
		m_dcEquals.entry();
		// Case sensitive and exact, so "ascii" does not equal the ASCII instance.
		// A null compare throws NullPointerException.
		boolean retval = compare.equals(m_name);
		m_dcEquals.exit(retval);
		return retval;
	}

	/**
	 * gets the string value of the enum instance.
	 * @return String
	 */
	public String toString()
	{
		return m_name;
	}
}
