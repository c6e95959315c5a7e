/*
 * Fixed set of three vertical positions, each an instance with an integer id and a lowercase name.
 * parseString maps text to one of them or throws ParmException, and toString gives the name back
 * so that output parses again.
 */
package com.selverix.d2e.transform.component.tif.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class VerticalEnum implements Serializable
{
	private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.VerticalEnum.parseString");
	private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.VerticalEnum.equals");

	/**
	 * The constructor is private, so only the three constants below are built here.
	 */
	private VerticalEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}
	private int m_id;
	public final int getId()
	{
		return m_id;
	}
	private String m_name;

	public static final VerticalEnum CENTER = new VerticalEnum(1, "center");
	public static final VerticalEnum TOP = new VerticalEnum(2, "top");
	public static final VerticalEnum BOTTOM = new VerticalEnum(3, "bottom");

	public static VerticalEnum parseString(String name) throws ParmException
	{
		DebugContext dc = m_dcParseString;
		dc.entry();
		// Tests run in order center, top, bottom and ignore case; for example, "TOP" returns TOP
		// with id 2.
		if (name.equalsIgnoreCase("center"))
		{
			return CENTER;
		}
		if (name.equalsIgnoreCase("top"))
		{
			return TOP;
		}
		if (name.equalsIgnoreCase("bottom"))
		{
			return BOTTOM;
		}
		// Unknown text, including an empty string, raises INVALID_ENUM naming Vertical and the
		// rejected value.
		ParmException pe = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "Vertical", name));
		dc.exception(pe);
		throw pe;
	}

	/**
	 * Compares exactly against the lowercase name and throws NullPointerException for null;
	 * Object.equals(Object) is not overridden.
	 */
	public boolean equals(String pTestValue)
	{
		DebugContext dc = m_dcEquals;
		dc.entry();
		boolean r = pTestValue.equals(m_name);
		dc.exit(r);
		return r;
	}

	public String toString()
	{
		return m_name;
	}
}
