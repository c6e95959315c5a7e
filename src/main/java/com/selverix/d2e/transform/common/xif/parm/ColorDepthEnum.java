/*
 * Closed set of four color depths, Auto (id 1), 1Bit (id 2), 8Bit (id 3) and 24Bit (id 4), as
 * constants of a class whose private constructor allows no further instances. parseString converts
 * a parameter string to the matching constant, ignoring case, and throws ParmException with an
 * INVALID_ENUM message for anything else. equals(String) compares the stored name exactly.
 */
package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class ColorDepthEnum implements Serializable {

	private static final DebugContext m_dcParseString =
		Debug.getDC("com.selverix.d2e.transform.common.xif.parm.ColorDepthEnum.parseString");
	private static final DebugContext m_dcEquals =
		Debug.getDC("com.selverix.d2e.transform.common.xif.parm.ColorDepthEnum.equals");

	public static final ColorDepthEnum AUTO = new ColorDepthEnum(1, "Auto");
	public static final ColorDepthEnum VALUE_1BIT = new ColorDepthEnum(2, "1Bit");
	public static final ColorDepthEnum VALUE_8BIT = new ColorDepthEnum(3, "8Bit");
	public static final ColorDepthEnum VALUE_24BIT = new ColorDepthEnum(4, "24Bit");

	private int m_id;
	private String m_name;

	private ColorDepthEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}

	/**
	 * Ids run 1 to 4 in declaration order, so VALUE_24BIT reports 4.
	 */
	public final int getId()
	{
		return m_id;
	}

	/**
	 * Checks run in order Auto, 1Bit, 8Bit, 24Bit; "8bit" returns VALUE_8BIT, while "16Bit" or "8
	 * Bit" throws ParmException naming ColorDepth and the rejected text.
	 */
	public static ColorDepthEnum parseString(String value)
			throws ParmException
	{
		DebugContext dc = m_dcParseString;
		dc.entry();

		if (value.equalsIgnoreCase("Auto"))
		{
			return AUTO;
		}

		if (value.equalsIgnoreCase("1Bit"))
		{
			return VALUE_1BIT;
		}

		if (value.equalsIgnoreCase("8Bit"))
		{
			return VALUE_8BIT;
		}

		if (value.equalsIgnoreCase("24Bit"))
		{
			return VALUE_24BIT;
		}

		ParmException pe =
			new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "ColorDepth", value));
		dc.exception(pe);
		throw pe;
	}

	/**
	 * Overloads equals for String arguments and is case-sensitive, so equals("1bit") is false
	 * although parseString accepts it; a null value throws NullPointerException.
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
