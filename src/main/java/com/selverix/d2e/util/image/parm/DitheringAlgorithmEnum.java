package com.selverix.d2e.util.image.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Algorithm that turns gray levels into black and white: a fixed threshold, an ordered (Bayer) dither, or Floyd-Steinberg error diffusion.
 * The constructor is private, so the constants below are the only instances and may be
 * compared by identity.
 */
public class DitheringAlgorithmEnum implements Serializable
{
	private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.util.image.parm.DitheringAlgorithmEnum.parseString");
	private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.util.image.parm.DitheringAlgorithmEnum.equals");

	/**
	 * The ids 1 to 3 serve as the hash of the Algorithm property item.
	 */
	public static final DitheringAlgorithmEnum THRESHOLD = new DitheringAlgorithmEnum(1, "Threshold");
	public static final DitheringAlgorithmEnum ORDERED = new DitheringAlgorithmEnum(2, "Ordered");
	public static final DitheringAlgorithmEnum ERRORDIFFUSION = new DitheringAlgorithmEnum(3, "ErrorDiffusion");

	/**
	 * Search order of parseString; the names differ even ignoring case, so a text matches at most
	 * one.
	 */
	private static final DitheringAlgorithmEnum[] m_values = { THRESHOLD, ORDERED, ERRORDIFFUSION };

	private int m_id;
	private String m_name;

	private DitheringAlgorithmEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}

	public final int getId()
	{
		return m_id;
	}

	/**
	 * Matches the name ignoring case; any other text throws INVALID_ENUM naming Algorithm.
	 */
	public static DitheringAlgorithmEnum parseString(String value) throws ParmException
	{
		m_dcParseString.entry();
		for (int i = 0; i < m_values.length; i++)
		{
			// A null value matches no name and ends in INVALID_ENUM.
			if (m_values[i].m_name.equalsIgnoreCase(value))
			{
				m_dcParseString.exit(m_values[i]);
				return m_values[i];
			}
		}
		ParmException exception = new ParmException(
			new ParmMessage(ParmMessageID.INVALID_ENUM, "Algorithm", value));
		m_dcParseString.exception(exception);
		throw exception;
	}

	/**
	 * Case-sensitive comparison with the name.
	 */
	public boolean equals(String value)
	{
		m_dcEquals.entry();
		// Unlike parseString, "errordiffusion" in lower case does not match here.
		boolean result = m_name.equals(value);
		m_dcEquals.exit(result);
		return result;
	}

	public String toString()
	{
		return m_name;
	}
}
