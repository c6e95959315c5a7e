/*
 * Represents the pattern map mode setting as a fixed set of three shared instances, each pairing a
 * numeric id with a display name. parseString turns parameter text into one of these instances, so
 * callers can compare the result by reference, and toString gives the name back.
 */
package com.selverix.d2e.transform.component.afp.generator.parm.goca;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class PatternMapModeEnum
	implements Serializable
{
private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.goca.PatternMapModeEnum.parseString");
private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.goca.PatternMapModeEnum.equals");

public static final PatternMapModeEnum NONE = new PatternMapModeEnum(1, "None");
public static final PatternMapModeEnum USEDEFAULTPATTERNID = new PatternMapModeEnum(2, "UseDefaultPatternID");
public static final PatternMapModeEnum MAPRANDOMPATTERNID = new PatternMapModeEnum(3, "MapRandomPatternID");

private int m_id;
private String m_name;

/**
 * The constructor is private, so instances come from the constants declared above.
 */
private PatternMapModeEnum(int id, String name)
{
	m_id = id;
	m_name = name;
}

public final int getId()
{
	return m_id;
}

/**
 * Matching ignores case, so "none" and "NONE" both yield NONE. Any other text, including an empty
 * string, is logged on the debug context and rejected with an INVALID_ENUM parameter error naming
 * PatternMapMode. A null argument throws NullPointerException after the entry trace.
 */
public static PatternMapModeEnum parseString(String s) throws ParmException
{
	PatternMapModeEnum patternmapmode = null;

	m_dcParseString.entry();

	if (s.equalsIgnoreCase("None"))
	{
		patternmapmode = NONE;
	}
	else if (s.equalsIgnoreCase("UseDefaultPatternID"))
	{
		patternmapmode = USEDEFAULTPATTERNID;
	}
	else if (s.equalsIgnoreCase("MapRandomPatternID"))
	{
		patternmapmode = MAPRANDOMPATTERNID;
	}
	else
	{
		ParmException e = new ParmException(new com.selverix.d2e.parm.ParmMessage(com.selverix.d2e.parm.ParmMessageID.INVALID_ENUM, "PatternMapMode", s));
		m_dcParseString.exception(e);
		throw e;
	}

	return patternmapmode;
}

/**
 * Unlike parseString, this comparison is case-sensitive, so equals("none") is false for NONE. It
 * overloads rather than overrides Object.equals.
 */
public boolean equals(String s)
{
	boolean flag;
	m_dcEquals.entry();
	flag = s.equals(m_name);
	m_dcEquals.exit(flag);
	return flag;
}

@Override
public String toString()
{
	return m_name;
}
}
