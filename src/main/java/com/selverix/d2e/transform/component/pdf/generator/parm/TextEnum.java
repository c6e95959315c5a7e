/*
 * Fixed set of named text options used as a type-safe enumeration: two shared instances, each with
 * an id and a display name. parseString turns a parameter string into one of them, and toString
 * gives the name back.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class TextEnum implements Serializable
{
	private static final DebugContext	m_dcParseString	= Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.TextEnum.parseString");
	private static final DebugContext	m_dcEquals		= Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.TextEnum.equals");

	public static final TextEnum		NONE = new TextEnum(1, "None");
	public static final TextEnum		FLATE = new TextEnum(2, "Flate");

	private int							m_id;
	private String						m_name;

	private TextEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}

	public final int getId()
	{
		return m_id;
	}

	static public TextEnum parseString(String value) throws ParmException
	{
		DebugContext dc = m_dcParseString;
		dc.entry();
		// Matching ignores case, so "flate" returns FLATE; any other value, including an empty
		// string, ends in a ParmException naming the "Text" parameter.
		if      (value.equalsIgnoreCase("None")) return NONE;
		else if (value.equalsIgnoreCase("Flate")) return FLATE;
		else
		{
			ParmException e = new ParmException( new ParmMessage(ParmMessageID.INVALID_ENUM, "Text", value) );
			dc.exception(e);
			throw e;
		}
	}

	/**
	 * Overloads rather than overrides Object.equals, and compares case-sensitively, so
	 * equals("flate") is false for FLATE even though parseString accepts that text.
	 */
	public boolean equals(String value)
	{
		DebugContext dc = m_dcEquals;
		dc.entry();
		boolean value2 = value.equals(m_name);
		dc.exit(value2);
		return value2;
	}

	public String toString()
	{
		return m_name;
	}
}
