package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Type of the single resource shown by a resource preview.
 * The constructor is private, so the constants below are the only instances and may be
 * compared by identity.
 */
public class RpTypeEnum implements Serializable
{
	private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.RpTypeEnum.parseString");
	private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.RpTypeEnum.equals");

	public static final RpTypeEnum NONE = new RpTypeEnum(1, "None");
	public static final RpTypeEnum FONT = new RpTypeEnum(2, "Font");
	public static final RpTypeEnum OVERLAY = new RpTypeEnum(3, "Overlay");
	public static final RpTypeEnum PAGESEG = new RpTypeEnum(4, "Pageseg");

	/**
	 * This is the order parseString tries. The names differ even when case is ignored, so at most
	 * one matches.
	 */
	private static final RpTypeEnum[] m_values = { NONE, FONT, OVERLAY, PAGESEG };

	private int m_id;
	private String m_name;

	private RpTypeEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}

	public final int getId()
	{
		return m_id;
	}

	/**
	 * Matches the name ignoring case; any other text throws INVALID_ENUM naming RpType.
	 */
	public static RpTypeEnum parseString(String value) throws ParmException
	{
		m_dcParseString.entry();
		for (int i = 0; i < m_values.length; i++)
		{
			// A null value matches nothing, since equalsIgnoreCase returns false for null, so it
			// ends in INVALID_ENUM.
			if (m_values[i].m_name.equalsIgnoreCase(value))
			{
				m_dcParseString.exit(m_values[i]);
				return m_values[i];
			}
		}
		ParmException exception = new ParmException(
			new ParmMessage(ParmMessageID.INVALID_ENUM, "RpType", value));
		m_dcParseString.exception(exception);
		throw exception;
	}

	/**
	 * Case-sensitive comparison with the name.
	 */
	public boolean equals(String value)
	{
		// This overloads equals rather than overriding equals(Object), which stays an identity
		// comparison.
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
