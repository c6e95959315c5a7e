package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * How input fonts are looked up in the font mappings: by character set name only, or by character set and code page.
 * The constructor is private, so the constants below are the only instances and may be
 * compared by identity.
 */
public class SearchInputFontsEnum implements Serializable
{
	private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.SearchInputFontsEnum.parseString");
	private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.SearchInputFontsEnum.equals");

	public static final SearchInputFontsEnum BYCHARSET = new SearchInputFontsEnum(1, "ByCharset");
	public static final SearchInputFontsEnum BYCHARSETANDCODEPAGE = new SearchInputFontsEnum(2, "ByCharsetAndCodepage");

	/**
	 * parseString tries the names in this order. They differ even when case is ignored, so the
	 * order does not change the result.
	 */
	private static final SearchInputFontsEnum[] m_values = { BYCHARSET, BYCHARSETANDCODEPAGE };

	private int m_id;
	private String m_name;

	private SearchInputFontsEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}

	public final int getId()
	{
		return m_id;
	}

	/**
	 * Matches the name ignoring case; any other text throws INVALID_ENUM naming SearchInputFonts.
	 */
	public static SearchInputFontsEnum parseString(String value) throws ParmException
	{
		m_dcParseString.entry();
		for (int i = 0; i < m_values.length; i++)
		{
			// equalsIgnoreCase is false for a null value, so null falls through to the
			// INVALID_ENUM exception.
			if (m_values[i].m_name.equalsIgnoreCase(value))
			{
				m_dcParseString.exit(m_values[i]);
				return m_values[i];
			}
		}
		ParmException exception = new ParmException(
			new ParmMessage(ParmMessageID.INVALID_ENUM, "SearchInputFonts", value));
		m_dcParseString.exception(exception);
		throw exception;
	}

	/**
	 * Case-sensitive comparison with the name.
	 */
	public boolean equals(String value)
	{
		// This is an overload of equals that takes a String. equals(Object) is not overridden and
		// compares identity, which the private constructor makes sufficient.
		m_dcEquals.entry();
		boolean result = m_name.equals(value);
		m_dcEquals.exit(result);
		return result;
	}

	public String toString()
	{
		return m_name;
	}
}
