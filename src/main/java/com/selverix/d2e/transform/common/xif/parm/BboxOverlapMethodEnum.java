/*
 * Closed set of two bounding-box overlap methods, Combine (id 1) and Trim (id 2), exposed as
 * constants of a class with a private constructor, so no other instances exist. parseString turns
 * a parameter string into one of them without regard to case, throwing ParmException with an
 * INVALID_ENUM message for any other text. equals(String) checks the exact name instead.
 */
package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class BboxOverlapMethodEnum implements Serializable {

	private static final DebugContext m_dcParseString =
		Debug.getDC("com.selverix.d2e.transform.common.xif.parm.BboxOverlapMethodEnum.parseString");
	private static final DebugContext m_dcEquals =
		Debug.getDC("com.selverix.d2e.transform.common.xif.parm.BboxOverlapMethodEnum.equals");

	public static final BboxOverlapMethodEnum COMBINE = new BboxOverlapMethodEnum(1, "Combine");
	public static final BboxOverlapMethodEnum TRIM = new BboxOverlapMethodEnum(2, "Trim");

	private int m_id;
	private String m_name;

	private BboxOverlapMethodEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}

	public final int getId()
	{
		return m_id;
	}

	/**
	 * "trim" and "TRIM" both return TRIM; "Cut" throws ParmException naming BboxOverlapMethod and
	 * the rejected value.
	 */
	public static BboxOverlapMethodEnum parseString(String value)
			throws ParmException
	{
		DebugContext dc = m_dcParseString;
		dc.entry();

		if (value.equalsIgnoreCase("Combine"))
		{
			return COMBINE;
		}

		if (value.equalsIgnoreCase("Trim"))
		{
			return TRIM;
		}

		ParmException pe =
			new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "BboxOverlapMethod", value));
		dc.exception(pe);
		throw pe;
	}

	/**
	 * An overload of equals, not an override, so it runs only for String arguments; matching is
	 * case-sensitive, so equals("combine") is false, and a null value throws NullPointerException.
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
