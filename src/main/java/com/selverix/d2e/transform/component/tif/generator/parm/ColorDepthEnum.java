/*
 * Closed set of four color-depth values: BlackAndWhite, Grayscale, FullColor and AutoDetect, with
 * ids 1 to 4. The constructor is private, so the four static constants are the only instances and
 * == comparison works. parseString maps text to a constant, and toString returns the mixed-case
 * name.
 */
package com.selverix.d2e.transform.component.tif.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class ColorDepthEnum implements Serializable {

	private static final DebugContext m_dcParseString = Debug.getDC(
			"com.selverix.d2e.transform.component.tif.generator.parm.ColorDepthEnum.parseString");
	private static final DebugContext m_dcEquals = Debug.getDC(
			"com.selverix.d2e.transform.component.tif.generator.parm.ColorDepthEnum.equals");

	public static final ColorDepthEnum BLACKANDWHITE = new ColorDepthEnum(
			1, "BlackAndWhite");
	public static final ColorDepthEnum GRAYSCALE = new ColorDepthEnum(2,
			"Grayscale");
	public static final ColorDepthEnum FULLCOLOR = new ColorDepthEnum(3,
			"FullColor");
	public static final ColorDepthEnum AUTODETECT = new ColorDepthEnum(4,
			"AutoDetect");

	private int m_id;
	private String m_name;

	private ColorDepthEnum(int id, String internalName) {
		m_id = id;
		m_name = internalName;
	}

	final public int getId() {
		return m_id;
	}

	/**
	 * Names are tried in declaration order and matched ignoring case, so "GRAYSCALE" returns
	 * GRAYSCALE. Unknown text throws ParmException with INVALID_ENUM and the "ColorDepth" label,
	 * and null throws NullPointerException.
	 */
	public static ColorDepthEnum parseString(String name)
			throws ParmException {
		m_dcParseString.entry();
		if (name.equalsIgnoreCase("BlackAndWhite")) {
			return BLACKANDWHITE;
		} else if (name.equalsIgnoreCase("Grayscale")) {
			return GRAYSCALE;
		} else if (name.equalsIgnoreCase("FullColor")) {
			return FULLCOLOR;
		} else if (name.equalsIgnoreCase("AutoDetect")) {
			return AUTODETECT;
		} else {
			ParmException exc = new ParmException(new ParmMessage(
					ParmMessageID.INVALID_ENUM, "ColorDepth", name));
			m_dcParseString.exception(exc);
			throw exc;
		}
	}

	/**
	 * This overloads Object.equals and is case-sensitive, so FULLCOLOR.equals("fullcolor") is
	 * false even though parseString accepts that text.
	 */
	public boolean equals(String name) {
		m_dcEquals.entry();
		boolean result = name.equals(m_name);
		m_dcEquals.exit(result);
		return result;
	}

	public String toString() {
		return m_name;
	}

}
