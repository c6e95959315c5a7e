package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * This is the enumeration for the <code>missingMapMode</code>
 * property on the <code>com.selverix.d2e.transform.component.afp.parser.parm.MediumMapOptions</code> parm object.
 *
 * This is a type-safe enumeration to simplify coding.
 */
public class MissingMapModeEnum implements Serializable
{
	private static final DebugContext m_dcParseString   = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.MissingMapModeEnum.parseString");
	private static final DebugContext m_dcEquals        = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.MissingMapModeEnum.equals");

	/**
	 * Definition for the 'FatalError' enumeration item.
	 */
	public static final MissingMapModeEnum FATALERROR = new MissingMapModeEnum(1, "FatalError");
	/**
	 * Definition for the 'ResetCurrentMap' enumeration item.
	 */
	public static final MissingMapModeEnum RESETCURRENTMAP = new MissingMapModeEnum(2, "ResetCurrentMap");
	/**
	 * Definition for the 'UseCurrentMap' enumeration item.
	 */
	public static final MissingMapModeEnum USECURRENTMAP = new MissingMapModeEnum(3, "UseCurrentMap");
	/**
	 * Definition for the 'UseSystemDefaultMap' enumeration item.
	 */
	public static final MissingMapModeEnum USESYSTEMDEFAULTMAP = new MissingMapModeEnum(4, "UseSystemDefaultMap");

	private int m_id;
	private String m_name;

	/**
	 * Ids run from 1 to 4 in declaration order. They are separate from the zero-based index used
	 * in the property descriptor.
	 */
	private MissingMapModeEnum(int id, String name)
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
	public static MissingMapModeEnum parseString(String text)
		throws ParmException
	{
		// Matching ignores case, so "fatalerror" gives FATALERROR. A null text throws
		// NullPointerException. Any other text throws ParmException with INVALID_ENUM naming
		// MissingMapMode. A match returns before the exit trace.
		m_dcParseString.entry();

		if (text.equalsIgnoreCase("FatalError"))
		{
			return FATALERROR;
		}
		if (text.equalsIgnoreCase("ResetCurrentMap"))
		{
			return RESETCURRENTMAP;
		}
		if (text.equalsIgnoreCase("UseCurrentMap"))
		{
			return USECURRENTMAP;
		}
		if (text.equalsIgnoreCase("UseSystemDefaultMap"))
		{
			return USESYSTEMDEFAULTMAP;
		}
		else
		{
			ParmException exc = new ParmException(new ParmMessage(
				ParmMessageID.INVALID_ENUM, "MissingMapMode", text));
			m_dcParseString.exception(exc);
			throw exc;
		}
	}

	/**
	 * Convenience method to compare this enumerator against a string.
	 */
	public boolean equals(String value)
	{
		// Unlike parseString, this comparison is case-sensitive: "fatalerror" does not equal
		// FATALERROR. A null value throws NullPointerException.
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
