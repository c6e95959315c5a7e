/*
 * Enumerates four levels, bestCompression, bestSpeed, default and none, as constant instances with
 * ids 1 through 4. parseString maps text to an instance by case-insensitive comparison and throws
 * ParmException naming "Level" for anything unrecognised. The stored names start in lowercase, so
 * the case-sensitive equals(String) matches only that exact spelling, and toString returns it when
 * the value is written back out.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class LevelEnum implements java.io.Serializable
{
	// Data Members
	private int m_id;
	private String m_name;
	static private final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.LevelEnum.parseString");

	static private final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.LevelEnum.equals");

	/**
	 * Ids follow declaration order, 1 through 4, and getId exposes them as the numeric form of the
	 * level.
	 */
	public static final LevelEnum BESTCOMPRESSION = new LevelEnum(1, "bestCompression");
	public static final LevelEnum BESTSPEED = new LevelEnum(2, "bestSpeed");
	public static final LevelEnum DEFAULT = new LevelEnum(3, "default");
	public static final LevelEnum NONE = new LevelEnum(4, "none");

	// Constructor and Methods
	private LevelEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}

	public final int getId()
	{
		return m_id;
	}

	/**
	 * Tests are tried in the order listed; "BESTSPEED" matches the second and returns BESTSPEED,
	 * while "fast" fails all four and falls through to the exception.
	 */
	public static LevelEnum parseString(String valueStr) throws ParmException
	{
		DebugContext dc = m_dcParseString;
		dc.entry();
		if (valueStr.equalsIgnoreCase("bestCompression"))
		{
			return BESTCOMPRESSION;
		}
		if (valueStr.equalsIgnoreCase("bestSpeed"))
		{
			return BESTSPEED;
		}
		if (valueStr.equalsIgnoreCase("default"))
		{
			return DEFAULT;
		}
		if (valueStr.equalsIgnoreCase("none"))
		{
			return NONE;
		}
		ParmException pe = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM,
				"Level", valueStr));
		dc.exception(pe);
		throw pe;
	}

	/**
	 * Compares against the stored lowercase name exactly, so equals("None") is false for NONE even
	 * though parseString("None") returns it.
	 */
	public boolean equals(String name)
	{
		DebugContext dc = m_dcEquals;
		dc.entry();
		boolean equal = name.equals(m_name);
		dc.exit(equal);
		return equal;
	}

	public String toString()
	{
		return m_name;
	}
}
