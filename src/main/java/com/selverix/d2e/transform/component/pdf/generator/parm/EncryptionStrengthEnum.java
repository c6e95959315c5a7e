/*
 * Type-safe enumeration of encryption strengths, built as three constant instances that each pair
 * a numeric id with a display name. parseString maps configuration text to an instance by
 * case-insensitive match and throws ParmException for anything else. equals(String) and toString
 * work with the exact, case-sensitive stored name.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class EncryptionStrengthEnum implements java.io.Serializable
{
	// Data Members
	private int m_id;
	private String m_name;
	static private final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.EncryptionStrengthEnum.parseString");

	static private final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.EncryptionStrengthEnum.equals");

	/**
	 * Ids run 1 to 3 in declaration order; the constructor is private, so callers use these
	 * constants.
	 */
	public static final EncryptionStrengthEnum NONE = new EncryptionStrengthEnum(1, "None");
	public static final EncryptionStrengthEnum VALUE_40_BIT = new EncryptionStrengthEnum(2, "40_Bit");
	public static final EncryptionStrengthEnum VALUE_128_BIT = new EncryptionStrengthEnum(3, "128_Bit");

	// Constructor and Methods
	private EncryptionStrengthEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}

	public final int getId()
	{
		return m_id;
	}

	public static EncryptionStrengthEnum parseString(String valueStr) throws ParmException
	{
		DebugContext dc = m_dcParseString;
		dc.entry();
		// Matching ignores case, so "none", "NONE" and "None" all return NONE; a null valueStr
		// throws NullPointerException here before any check.
		if (valueStr.equalsIgnoreCase("None"))
		{
			return NONE;
		}
		if (valueStr.equalsIgnoreCase("40_Bit"))
		{
			return VALUE_40_BIT;
		}
		if (valueStr.equalsIgnoreCase("128_Bit"))
		{
			return VALUE_128_BIT;
		}
		// Any other text, including an empty string, reaches this point; the exception names
		// "EncryptionStrength" and carries the rejected text, and is passed to the debug context
		// before being thrown.
		ParmException pe = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM,
				"EncryptionStrength", valueStr));
		dc.exception(pe);
		throw pe;
	}

	/**
	 * Overloads rather than overrides Object.equals and compares case-sensitively, so
	 * equals("40_bit") is false even though parseString("40_bit") returns VALUE_40_BIT.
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
