/*
 * Closed set of two bounding-box gap methods, Fill (id 1) and Combine (id 2), held as constants of
 * a class whose constructor is private, so the only instances are these two. parseString maps a
 * parameter string to a constant ignoring case and throws ParmException with an INVALID_ENUM
 * message otherwise. equals(String) compares the exact, case-sensitive name.
 */
package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class BboxGapMethodEnum implements Serializable {

	private static final DebugContext m_dcParseString =
		Debug.getDC("com.selverix.d2e.transform.common.xif.parm.BboxGapMethodEnum.parseString");
	private static final DebugContext m_dcEquals =
		Debug.getDC("com.selverix.d2e.transform.common.xif.parm.BboxGapMethodEnum.equals");

	public static final BboxGapMethodEnum FILL = new BboxGapMethodEnum(1, "Fill");
	public static final BboxGapMethodEnum COMBINE = new BboxGapMethodEnum(2, "Combine");

	private int m_id;
	private String m_name;

	private BboxGapMethodEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}

	public final int getId()
	{
		return m_id;
	}

	/**
	 * "fill" and "FILL" both yield FILL; "Gap" raises ParmException naming the parameter
	 * BboxGapMethod and the rejected value.
	 */
	public static BboxGapMethodEnum parseString(String value)
			throws ParmException
	{
		DebugContext dc = m_dcParseString;
		dc.entry();

		if (value.equalsIgnoreCase("Fill"))
		{
			return FILL;
		}

		if (value.equalsIgnoreCase("Combine"))
		{
			return COMBINE;
		}

		ParmException pe =
			new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "BboxGapMethod", value));
		dc.exception(pe);
		throw pe;
	}

	/**
	 * Overloads rather than overrides Object.equals, and is case-sensitive: equals("fill") is
	 * false even though parseString("fill") returns FILL; a null value throws
	 * NullPointerException.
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
