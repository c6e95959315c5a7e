/*
 * Closed set of three fill modes, Original (id 1), Pattern (id 2) and Greyscale (id 3), held as
 * constants of a class with a private constructor. parseString maps a parameter string to one of
 * them ignoring case and throws ParmException with an INVALID_ENUM message otherwise.
 * equals(String) matches the exact name.
 */
package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class FillModeEnum implements Serializable {

	private static final DebugContext m_dcParseString =
		Debug.getDC("com.selverix.d2e.transform.common.xif.parm.FillModeEnum.parseString");
	private static final DebugContext m_dcEquals =
		Debug.getDC("com.selverix.d2e.transform.common.xif.parm.FillModeEnum.equals");

	public static final FillModeEnum ORIGINAL = new FillModeEnum(1, "Original");
	public static final FillModeEnum PATTERN = new FillModeEnum(2, "Pattern");
	public static final FillModeEnum GREYSCALE = new FillModeEnum(3, "Greyscale");

	private int m_id;
	private String m_name;

	private FillModeEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}

	public final int getId()
	{
		return m_id;
	}

	/**
	 * "GREYSCALE" returns GREYSCALE, but the spelling "Grayscale" is not accepted and throws
	 * ParmException naming FillMode and that value.
	 */
	public static FillModeEnum parseString(String value)
			throws ParmException
	{
		DebugContext dc = m_dcParseString;
		dc.entry();

		if (value.equalsIgnoreCase("Original"))
		{
			return ORIGINAL;
		}

		if (value.equalsIgnoreCase("Pattern"))
		{
			return PATTERN;
		}

		if (value.equalsIgnoreCase("Greyscale"))
		{
			return GREYSCALE;
		}

		ParmException pe =
			new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "FillMode", value));
		dc.exception(pe);
		throw pe;
	}

	/**
	 * Overloads equals for String arguments with case-sensitive matching, so equals("pattern") is
	 * false though parseString accepts it; a null value throws NullPointerException.
	 */
	public boolean equals(String value)
	{
		DebugContext dc = m_dcEquals;
		dc.entry();

		boolean retval = value.equals(m_name);

		dc.exit(retval);
		return retval;
	}

	public String toString()
	{
		return m_name;
	}
}
