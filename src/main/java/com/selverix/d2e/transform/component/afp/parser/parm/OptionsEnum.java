package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * This is the enumeration for the <code>Options</code> property.
 *
 * This is a type-safe enumeration to simplify coding.
 */
public class OptionsEnum implements Serializable
{
	private static final DebugContext m_dcParseString   = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.OptionsEnum.parseString");
	private static final DebugContext m_dcEquals        = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.OptionsEnum.equals");

	/**
	 * Definition for the 'True' enumeration item.
	 */
	public static final OptionsEnum TRUE = new OptionsEnum(1, "True");
	/**
	 * Definition for the 'False' enumeration item.
	 */
	public static final OptionsEnum FALSE = new OptionsEnum(2, "False");
	/**
	 * Definition for the 'DiskFirst' enumeration item.
	 */
	public static final OptionsEnum DISKFIRST = new OptionsEnum(3, "DiskFirst");
	/**
	 * Definition for the 'CacheByName' enumeration item.
	 */
	public static final OptionsEnum CACHEBYNAME = new OptionsEnum(4, "CacheByName");
	/**
	 * Definition for the 'CacheByChecksum' enumeration item.
	 */
	public static final OptionsEnum CACHEBYCHECKSUM = new OptionsEnum(5, "CacheByChecksum");

	private int m_id;
	private String m_name;

	/**
	 * Ids run from 1 to 5 in declaration order, for example TRUE is 1 and CACHEBYCHECKSUM is 5.
	 */
	private OptionsEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}

	/**
	 * Returns the unique ID for this enumeration item.
	 */
	public final int getId() { return m_id; }

	/**
	 * Returns the enumeration for the specified text.
	 */
	public static OptionsEnum parseString(String text)
		throws ParmException
	{
		// Matching ignores case, so "TRUE" and "true" both give TRUE. Unknown text throws
		// ParmException with INVALID_ENUM naming Options, and null text throws
		// NullPointerException.
		m_dcParseString.entry();

		if (text.equalsIgnoreCase("True"))
		{
			return TRUE;
		}
		if (text.equalsIgnoreCase("False"))
		{
			return FALSE;
		}
		if (text.equalsIgnoreCase("DiskFirst"))
		{
			return DISKFIRST;
		}
		if (text.equalsIgnoreCase("CacheByName"))
		{
			return CACHEBYNAME;
		}
		if (text.equalsIgnoreCase("CacheByChecksum"))
		{
			return CACHEBYCHECKSUM;
		}
		else
		{
			ParmException exc = new ParmException(new ParmMessage(
				ParmMessageID.INVALID_ENUM, "Options", text));
			m_dcParseString.exception(exc);
			throw exc;
		}
	}

	/**
	 * Convenience method to compare this enumerator against a string.
	 */
	public boolean equals(String value)
	{
		// This comparison is case-sensitive and takes the exact item name, for example
		// "DiskFirst". A null value throws NullPointerException.
		m_dcEquals.entry();

		boolean result = value.equals(m_name);

		m_dcEquals.exit(result);

		return result;
	}

	@Override
	public String toString()
	{
		// Returns the canonical spelling, which parseString accepts back unchanged.
		return m_name;
	}
}
