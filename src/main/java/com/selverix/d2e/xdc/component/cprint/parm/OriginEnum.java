package com.selverix.d2e.xdc.component.cprint.parm;

import java.io.Serializable;

/**
 * Defines the enum OriginEnum
 */
public class OriginEnum implements Serializable {

	/**
	 * Used when the parseString function is called.
	 */
	private static final com.selverix.d2e.util.debug.DebugContext m_dcParseString = com.selverix.d2e.util.debug.Debug
			.getDC("com.selverix.d2e.xdc.component.cprint.parm.OriginEnum.parseString");

	/**
	 * Used when the equals function is called.
	 */
	private static final com.selverix.d2e.util.debug.DebugContext m_dcEquals = com.selverix.d2e.util.debug.Debug
			.getDC("com.selverix.d2e.xdc.component.cprint.parm.OriginEnum.equals");

	/**
	 * Each value is a single shared instance with a fixed id; TOP is 1 and BOTTOM is 2, so code
	 * can compare by reference or by getId().
	 */
	public static final OriginEnum TOP = new OriginEnum(1, "TOP");

	public static final OriginEnum BOTTOM = new OriginEnum(2, "BOTTOM");

	private int m_id = 0;

	private String m_name = "";

	private OriginEnum(int id, String name) {
		m_id = id;
		m_name = name;
	}

	/**
	 * Returns the numeric id associated with the enum.
	 *
	 * @returns numeric id associated with the enum.
	 */
	public final int getId() {
		return m_id;
	}

	/**
	 * Convert a String to an OriginEnum.
	 *
	 * @param value
	 *            String to be converted to an OriginEnum.
	 * @returns the enum instance.
	 * @throws ParmException
	 *             if the conversion of the String value to a
	 *             OriginEnum fails.
	 */
	public static OriginEnum parseString(String value)
			throws com.selverix.d2e.parm.ParmException {

		// A null value throws NullPointerException at the first comparison, before any
		// ParmException is raised.
		m_dcParseString.entry();

		// Matching ignores case, so "top", "Top" and "TOP" all return the same TOP instance.
		if (value.equalsIgnoreCase("TOP")) {
			return TOP;
		} else if (value.equalsIgnoreCase("BOTTOM")) {
			return BOTTOM;
		} else {
			// Any other text, including an empty string, is reported as an invalid Origin value,
			// and the debug context logs it before the throw.
			com.selverix.d2e.parm.ParmException pe = new com.selverix.d2e.parm.ParmException(
					new com.selverix.d2e.parm.ParmMessage(
							com.selverix.d2e.parm.ParmMessageID.INVALID_ENUM,
							"Origin", value));
			m_dcParseString.exception(pe);
			throw pe;

		}
	}

	/**
	 * Compare this OriginEnum to a String.
	 *
	 * @param value
	 *            String to be compare to.
	 * @returns true if this OriginEnum matches the passed String.
	 */
	public boolean equals(String value) {

		// This compare is case sensitive, unlike parseString, so "top" parses to TOP but
		// TOP.equals("top") is false.
		m_dcEquals.entry();
		boolean ret_val = false;

		/** @todo ought to be a case insensitive compare */
		ret_val = value.equals(m_name);

		m_dcEquals.exit(ret_val);
		return ret_val;
	}

	/**
	 * Convert the value to a string.
	 *
	 * @returns display string for the enum value.
	 */
	public String toString() {
		// Returns the upper-case name "TOP" or "BOTTOM", which parseString accepts back.
		return m_name;
	}
}
