/*
 * Lists the image choices None and Flate as fixed instances with ids 1 and 2 and converts text to
 * them. parseString matches case-insensitively and throws ParmException tagged "Image" with the
 * rejected text for unknown input. equals(String) requires an exact, case-sensitive match against
 * the stored name, which toString also returns.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class ImageEnum implements java.io.Serializable
{
	// Data Members
	private int m_id;
	private String m_name;
	static private final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.ImageEnum.parseString");

	static private final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.ImageEnum.equals");

	public static final ImageEnum NONE = new ImageEnum(1, "None");
	public static final ImageEnum FLATE = new ImageEnum(2, "Flate");

	// Constructor and Methods
	private ImageEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}

	public final int getId()
	{
		return m_id;
	}

	/**
	 * Checks run in order and return on the first hit; for input "Jpeg" both fail and the
	 * ParmException below is thrown.
	 */
	public static ImageEnum parseString(String valueStr) throws ParmException
	{
		DebugContext dc = m_dcParseString;
		dc.entry();
		if (valueStr.equalsIgnoreCase("None"))
		{
			return NONE;
		}
		if (valueStr.equalsIgnoreCase("Flate"))
		{
			return FLATE;
		}
		ParmException pe = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM,
				"Image", valueStr));
		dc.exception(pe);
		throw pe;
	}

	/**
	 * Case-sensitive: equals("flate") is false for FLATE although parseString("flate") returns it;
	 * a null name throws NullPointerException.
	 */
	public boolean equals(String name)
	{
		DebugContext dc = m_dcEquals;
		dc.entry();
		boolean equal = name.equals(m_name);
		dc.exit(equal);
		return equal;
	}

	public String toString()
	{
		return m_name;
	}
}
