package com.selverix.d2e.xdc.component.cprint.parm;

import java.io.Serializable;

/**
 * Defines the enum PlacementEnum
 */
public class PlacementEnum implements Serializable {

	/**
	 * Used when the parseString function is called.
	 */
	private static final com.selverix.d2e.util.debug.DebugContext m_dcParseString = com.selverix.d2e.util.debug.Debug
			.getDC("com.selverix.d2e.xdc.component.cprint.parm.PlacementEnum.parseString");

	/**
	 * Used when the equals function is called.
	 */
	private static final com.selverix.d2e.util.debug.DebugContext m_dcEquals = com.selverix.d2e.util.debug.Debug
			.getDC("com.selverix.d2e.xdc.component.cprint.parm.PlacementEnum.equals");

	/**
	 * FOREGROUND is 1 and BACKGROUND is 2; each value is a single shared instance.
	 */
	public static final PlacementEnum FOREGROUND = new PlacementEnum(1,
			"Foreground");

	public static final PlacementEnum BACKGROUND = new PlacementEnum(2,
			"Background");

	private int m_id = 0;

	private String m_name = "";

	private PlacementEnum(int id, String name) {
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
	 * Convert a String to an PlacementEnum.
	 *
	 * @param value
	 *            String to be converted to an PlacementEnum.
	 * @returns the enum instance.
	 * @throws ParmException
	 *             if the conversion of the String value to a
	 *             PlacementEnum fails.
	 */
	public static PlacementEnum parseString(String value)
			throws com.selverix.d2e.parm.ParmException {

		// A null value throws NullPointerException before any match is tried.
		m_dcParseString.entry();

		// Matching ignores case, so "background" gives BACKGROUND.
		if (value.equalsIgnoreCase("Foreground")) {
			return FOREGROUND;
		} else if (value.equalsIgnoreCase("Background")) {
			return BACKGROUND;
		} else {
			// Any other text, including an empty string, raises INVALID_ENUM naming "Placement"
			// and is logged first.
			com.selverix.d2e.parm.ParmException pe = new com.selverix.d2e.parm.ParmException(
					new com.selverix.d2e.parm.ParmMessage(
							com.selverix.d2e.parm.ParmMessageID.INVALID_ENUM,
							"Placement", value));
			m_dcParseString.exception(pe);
			throw pe;

		}
	}

	/**
	 * Compare this PlacementEnum to a String.
	 *
	 * @param value
	 *            String to be compare to.
	 * @returns true if this PlacementEnum matches the passed String.
	 */
	public boolean equals(String value) {

		// The compare is exact, so FOREGROUND.equals("foreground") is false even though that text
		// parses.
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
		// Returns the capitalised name, which parseString accepts back.
		return m_name;
	}
}
