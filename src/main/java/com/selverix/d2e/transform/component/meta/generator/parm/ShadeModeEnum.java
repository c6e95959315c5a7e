package com.selverix.d2e.transform.component.meta.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * How the Metacode generator processes shade elements: rasterized into IMG resources, or mapped to native Metacode shades.
 * The constructor is private, so the constants below are the only instances and may be
 * compared by identity.
 */
public class ShadeModeEnum implements Serializable
{
	private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ShadeModeEnum.parseString");
	private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ShadeModeEnum.equals");

	/**
	 * The ids 1 and 2 are what getId returns. The names are what parseString matches and what
	 * toString writes back.
	 */
	public static final ShadeModeEnum RASTERIZE = new ShadeModeEnum(1, "Rasterize");
	public static final ShadeModeEnum MAP = new ShadeModeEnum(2, "Map");

	/**
	 * parseString searches only this array, in this order. A new constant must be added here, or
	 * it can never be parsed.
	 */
	private static final ShadeModeEnum[] m_values = { RASTERIZE, MAP };

	private int m_id;
	private String m_name;

	private ShadeModeEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}

	public final int getId()
	{
		return m_id;
	}

	/**
	 * Matches the name ignoring case; any other text throws INVALID_ENUM naming ShadeMode.
	 */
	public static ShadeModeEnum parseString(String value) throws ParmException
	{
		m_dcParseString.entry();
		for (int i = 0; i < m_values.length; i++)
		{
			// A null value matches nothing, because equalsIgnoreCase(null) is false, so it ends in
			// INVALID_ENUM.
			if (m_values[i].m_name.equalsIgnoreCase(value))
			{
				m_dcParseString.exit(m_values[i]);
				return m_values[i];
			}
		}
		ParmException exception = new ParmException(
			new ParmMessage(ParmMessageID.INVALID_ENUM, "ShadeMode", value));
		m_dcParseString.exception(exception);
		throw exception;
	}

	/**
	 * Case-sensitive comparison with the name.
	 */
	public boolean equals(String value)
	{
		m_dcEquals.entry();
		// This method overloads equals instead of overriding equals(Object). Comparing two
		// ShadeModeEnum values with equals therefore still tests identity.
		boolean result = m_name.equals(value);
		m_dcEquals.exit(result);
		return result;
	}

	public String toString()
	{
		return m_name;
	}
}
