/*
 * Fixed set of three unit values, each an instance holding an integer id and a lowercase name.
 * parseString turns text into one of these instances or throws ParmException, and toString returns
 * the name, so a parsed value prints back in parseable form.
 */
package com.selverix.d2e.transform.component.tif.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class UnitsEnum implements Serializable
{
	private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.UnitsEnum.parseString");
	private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.UnitsEnum.equals");

	/**
	 * The constructor is private, so the constants below are the only instances created here.
	 */
	private UnitsEnum(int id, String name)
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

	public static final UnitsEnum PELS = new UnitsEnum(1, "pels");
	public static final UnitsEnum INCHES = new UnitsEnum(2, "inches");
	public static final UnitsEnum CM = new UnitsEnum(3, "cm");

	public static UnitsEnum parseString(String name) throws ParmException
	{
		DebugContext dc = m_dcParseString;
		dc.entry();
		// Matching ignores case, so "Inches" returns INCHES; a null name fails here.
		if (name.equalsIgnoreCase("pels"))
		{
			return PELS;
		}
		if (name.equalsIgnoreCase("inches"))
		{
			return INCHES;
		}
		if (name.equalsIgnoreCase("cm"))
		{
			return CM;
		}
		// Any other text, empty included, is rejected with an INVALID_ENUM message naming Units
		// and the given value.
		ParmException pe = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "Units", name));
		dc.exception(pe);
		throw pe;
	}

	/**
	 * Overloads Object.equals rather than overriding it, and compares case-sensitively, so "cm"
	 * matches CM but "CM" does not.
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
