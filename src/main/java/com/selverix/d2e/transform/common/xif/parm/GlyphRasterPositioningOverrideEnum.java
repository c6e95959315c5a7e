/*
 * Closed set of two sources of font metrics for glyph raster positioning, InputFontMetrics (id 1)
 * and OutputFontMetrics (id 2), as constants of a class whose private constructor allows no other
 * instances. parseString converts a parameter string to the matching constant, ignoring case, and
 * throws ParmException with an INVALID_ENUM message for anything else. equals(String) compares the
 * stored name exactly.
 */
package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class GlyphRasterPositioningOverrideEnum implements Serializable {

	private static final DebugContext m_dcParseString =
		Debug.getDC("com.selverix.d2e.transform.common.xif.parm.GlyphRasterPositioningOverrideEnum.parseString");
	private static final DebugContext m_dcEquals =
		Debug.getDC("com.selverix.d2e.transform.common.xif.parm.GlyphRasterPositioningOverrideEnum.equals");

	public static final GlyphRasterPositioningOverrideEnum INPUTFONTMETRICS = new GlyphRasterPositioningOverrideEnum(1, "InputFontMetrics");
	public static final GlyphRasterPositioningOverrideEnum OUTPUTFONTMETRICS = new GlyphRasterPositioningOverrideEnum(2, "OutputFontMetrics");

	private int m_id;
	private String m_name;

	private GlyphRasterPositioningOverrideEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}

	public final int getId()
	{
		return m_id;
	}

	/**
	 * "inputfontmetrics" returns INPUTFONTMETRICS; a shortened form such as "Input" throws
	 * ParmException naming GlyphRasterPositioningOverride and the rejected value.
	 */
	public static GlyphRasterPositioningOverrideEnum parseString(String value)
			throws ParmException
	{
		DebugContext dc = m_dcParseString;
		dc.entry();

		if (value.equalsIgnoreCase("InputFontMetrics"))
		{
			return INPUTFONTMETRICS;
		}

		if (value.equalsIgnoreCase("OutputFontMetrics"))
		{
			return OUTPUTFONTMETRICS;
		}

		ParmException pe =
			new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "GlyphRasterPositioningOverride", value));
		dc.exception(pe);
		throw pe;
	}

	/**
	 * An overload rather than an override of Object.equals; it is case-sensitive, so
	 * equals("outputfontmetrics") is false though parseString accepts it, and a null value throws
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
