package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * This is the enumeration for the <code>PageType</code> property.
 *
 * This is a type-safe enumeration to simplify coding.
 */
public class PageTypeEnum implements Serializable
{
	private static final DebugContext m_dcParseString   = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.PageTypeEnum.parseString");
	private static final DebugContext m_dcEquals        = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.PageTypeEnum.equals");

	/**
	 * Definition for the 'Letter' enumeration item.
	 */
	public static final PageTypeEnum LETTER = new PageTypeEnum(1, "Letter");
	/**
	 * Definition for the 'Legal' enumeration item.
	 */
	public static final PageTypeEnum LEGAL = new PageTypeEnum(2, "Legal");
	/**
	 * Definition for the 'A4' enumeration item.
	 */
	public static final PageTypeEnum A4 = new PageTypeEnum(3, "A4");
	/**
	 * Definition for the 'Custom' enumeration item.
	 */
	public static final PageTypeEnum CUSTOM = new PageTypeEnum(4, "Custom");

	private int m_id;
	private String m_name;

	private PageTypeEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}

	/**
	 * Returns the enumeration for the specified text.
	 */
	public static PageTypeEnum parseString(String text)
		throws ParmException
	{
		// Matching ignores case, so "a4" gives A4. Unknown text throws ParmException with
		// INVALID_ENUM naming PageType, and null text throws NullPointerException.
		m_dcParseString.entry();

		if (text.equalsIgnoreCase("Letter"))
		{
			return LETTER;
		}
		if (text.equalsIgnoreCase("Legal"))
		{
			return LEGAL;
		}
		if (text.equalsIgnoreCase("A4"))
		{
			return A4;
		}
		if (text.equalsIgnoreCase("Custom"))
		{
			return CUSTOM;
		}
		else
		{
			ParmException exc = new ParmException(new ParmMessage(
				ParmMessageID.INVALID_ENUM, "PageType", text));
			m_dcParseString.exception(exc);
			throw exc;
		}
	}

	/**
	 * Convenience method to compare this enumerator against a string.
	 */
	public boolean equals(String value)
	{
		// This comparison is case-sensitive, unlike parseString. A null value throws
		// NullPointerException.
		m_dcEquals.entry();

		boolean result = value.equals(m_name);

		m_dcEquals.exit(result);

		return result;
	}

	@Override
	public String toString()
	{
		return m_name;
	}
}
