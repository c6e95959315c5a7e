package com.selverix.d2e.xdc.component.cprint.parm;

import java.io.Serializable;

/**
 * Defines the enum PageLocationEnum
 */
public class PageLocationEnum implements Serializable {

	/**
	 * Used when the parseString function is called.
	 */
	private static final com.selverix.d2e.util.debug.DebugContext m_dcParseString = com.selverix.d2e.util.debug.Debug
			.getDC("com.selverix.d2e.xdc.component.cprint.parm.PageLocationEnum.parseString");

	/**
	 * Used when the equals function is called.
	 */
	private static final com.selverix.d2e.util.debug.DebugContext m_dcEquals = com.selverix.d2e.util.debug.Debug
			.getDC("com.selverix.d2e.xdc.component.cprint.parm.PageLocationEnum.equals");

	/**
	 * The ids run 1 to 3 in page order, so BEFORE is 1, ON is 2 and AFTER is 3.
	 */
	public static final PageLocationEnum BEFORE = new PageLocationEnum(1,
			"Before");

	public static final PageLocationEnum ON = new PageLocationEnum(2, "On");

	public static final PageLocationEnum AFTER = new PageLocationEnum(3,
			"After");

	private int m_id = 0;

	private String m_name = "";

	private PageLocationEnum(int id, String name) {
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
	 * Convert a String to an PageLocationEnum.
	 *
	 * @param value
	 *            String to be converted to an PageLocationEnum.
	 * @returns the enum instance.
	 * @throws ParmException
	 *             if the conversion of the String value to a
	 *             PageLocationEnum fails.
	 */
	public static PageLocationEnum parseString(String value)
			throws com.selverix.d2e.parm.ParmException {

		// A null value throws NullPointerException here rather than a ParmException.
		m_dcParseString.entry();

		// Matching ignores case, so "before", "BEFORE" and "Before" all give BEFORE.
		if (value.equalsIgnoreCase("Before")) {
			return BEFORE;
		} else if (value.equalsIgnoreCase("On")) {
			return ON;
		} else if (value.equalsIgnoreCase("After")) {
			return AFTER;
		} else {
			// Text that matches no value, including an empty string, raises INVALID_ENUM naming
			// "PageLocation" and is logged first.
			com.selverix.d2e.parm.ParmException pe = new com.selverix.d2e.parm.ParmException(
					new com.selverix.d2e.parm.ParmMessage(
							com.selverix.d2e.parm.ParmMessageID.INVALID_ENUM,
							"PageLocation", value));
			m_dcParseString.exception(pe);
			throw pe;

		}
	}

	/**
	 * Compare this PageLocationEnum to a String.
	 *
	 * @param value
	 *            String to be compare to.
	 * @returns true if this PageLocationEnum matches the passed String.
	 */
	public boolean equals(String value) {

		// The compare is exact, so ON.equals("on") is false even though parseString("on") returns
		// ON.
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
		// Returns the mixed-case name, such as "Before", which parseString accepts back.
		return m_name;
	}
}
