/*
 * Closed set of two drawing orders, Optimized (id 1) and Original (id 2), as constants of a class
 * with a private constructor. parseString maps a parameter string to one of them ignoring case and
 * throws ParmException with an INVALID_ENUM message for other text. equals(String) compares the
 * exact, case-sensitive name.
 */
package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class DrawingOrderEnum implements Serializable {

	private static final DebugContext m_dcParseString =
		Debug.getDC("com.selverix.d2e.transform.common.xif.parm.DrawingOrderEnum.parseString");
	private static final DebugContext m_dcEquals =
		Debug.getDC("com.selverix.d2e.transform.common.xif.parm.DrawingOrderEnum.equals");

	public static final DrawingOrderEnum OPTIMIZED = new DrawingOrderEnum(1, "Optimized");
	public static final DrawingOrderEnum ORIGINAL = new DrawingOrderEnum(2, "Original");

	private int m_id;
	private String m_name;

	private DrawingOrderEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}

	public final int getId()
	{
		return m_id;
	}

	/**
	 * "original" returns ORIGINAL; "Sorted" throws ParmException naming DrawingOrder and the
	 * rejected value.
	 */
	public static DrawingOrderEnum parseString(String value)
			throws ParmException
	{
		DebugContext dc = m_dcParseString;
		dc.entry();

		if (value.equalsIgnoreCase("Optimized"))
		{
			return OPTIMIZED;
		}

		if (value.equalsIgnoreCase("Original"))
		{
			return ORIGINAL;
		}

		ParmException pe =
			new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "DrawingOrder", value));
		dc.exception(pe);
		throw pe;
	}

	/**
	 * Overload, not an override of Object.equals; equals("optimized") is false because the name is
	 * matched with its case, and a null value throws NullPointerException.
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
