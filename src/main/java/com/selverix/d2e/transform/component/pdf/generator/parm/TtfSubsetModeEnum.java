/*
 * Three named TrueType subset modes as a type-safe enumeration, each a shared instance with an id
 * from 1 to 3 and a display name. parseString maps configuration text to an instance and toString
 * returns the name, so a value written out by toString parses back to the same instance.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class TtfSubsetModeEnum implements Serializable
{
	private static final DebugContext	m_dcParseString	= Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.TtfSubsetModeEnum.parseString");
	private static final DebugContext	m_dcEquals		= Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.TtfSubsetModeEnum.equals");

	public static final TtfSubsetModeEnum		DOCUMENT = new TtfSubsetModeEnum(1, "Document");
	public static final TtfSubsetModeEnum		PROGRESSIVE = new TtfSubsetModeEnum(2, "Progressive");
	public static final TtfSubsetModeEnum		FULL = new TtfSubsetModeEnum(3, "Full");

	private int							m_id;
	private String						m_name;

	/**
	 * Private, so DOCUMENT, PROGRESSIVE and FULL are the only instances created in code.
	 */
	private TtfSubsetModeEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}

	public final int getId()
	{
		return m_id;
	}

	static public TtfSubsetModeEnum parseString(String value) throws ParmException
	{
		DebugContext dc = m_dcParseString;
		dc.entry();
		// Comparison ignores case, so "FULL" yields FULL; unmatched text raises a ParmException
		// with INVALID_ENUM for "TtfSubsetMode".
		if      (value.equalsIgnoreCase("Document")) return DOCUMENT;
		else if (value.equalsIgnoreCase("Progressive")) return PROGRESSIVE;
		else if (value.equalsIgnoreCase("Full")) return FULL;
		else
		{
			ParmException e = new ParmException( new ParmMessage(ParmMessageID.INVALID_ENUM, "TtfSubsetMode", value) );
			dc.exception(e);
			throw e;
		}
	}

	/**
	 * Exact, case-sensitive match on the name; a null argument throws NullPointerException.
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
