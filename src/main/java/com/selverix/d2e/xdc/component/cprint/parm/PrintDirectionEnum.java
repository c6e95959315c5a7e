package com.selverix.d2e.xdc.component.cprint.parm;

import java.io.Serializable;

/**
 * Defines the enum PrintDirectionEnum
 */
public class PrintDirectionEnum implements Serializable {

	/**
	 * Used when the parseString function is called.
	 */
	private static final com.selverix.d2e.util.debug.DebugContext m_dcParseString = com.selverix.d2e.util.debug.Debug
			.getDC("com.selverix.d2e.xdc.component.cprint.parm.PrintDirectionEnum.parseString");

	/**
	 * Used when the equals function is called.
	 */
	private static final com.selverix.d2e.util.debug.DebugContext m_dcEquals = com.selverix.d2e.util.debug.Debug
			.getDC("com.selverix.d2e.xdc.component.cprint.parm.PrintDirectionEnum.equals");

    /**
     * The constant definition that represent the right 
     * print direction.
     */
	public static final PrintDirectionEnum RIGHT = new PrintDirectionEnum(1,
			"right");
    /**
     * The constant definition that represent the left
     * print direction.
     */
	public static final PrintDirectionEnum LEFT = new PrintDirectionEnum(2,
			"left");
    /**
     * The constant definition that represent the up 
     * print direction.
     */
	public static final PrintDirectionEnum UP = new PrintDirectionEnum(3, "up");
    /**
     * The constant definition that represent the down 
     * print direction.
     */
	public static final PrintDirectionEnum DOWN = new PrintDirectionEnum(4,
			"down");

	/**
	 * RIGHT is 1, LEFT 2, UP 3 and DOWN 4; code that keys on getId() depends on these numbers.
	 */
	private int m_id = 0;

	private String m_name = "";

	private PrintDirectionEnum(int id, String name) {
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
	 * Convert a String to an PrintDirectionEnum.
	 *
	 * @param value
	 *            String to be converted to an PrintDirectionEnum.
	 * @returns the enum instance.
	 * @throws ParmException
	 *             if the conversion of the String value to a
	 *             PrintDirectionEnum fails.
	 */
	public static PrintDirectionEnum parseString(String value)
			throws com.selverix.d2e.parm.ParmException {

		// A null value throws NullPointerException rather than ParmException.
		m_dcParseString.entry();

		// Matching ignores case, so "RIGHT", "Right" and "right" all give RIGHT.
		if (value.equalsIgnoreCase("right")) {
			return RIGHT;
		} else if (value.equalsIgnoreCase("left")) {
			return LEFT;
		} else if (value.equalsIgnoreCase("up")) {
			return UP;
		} else if (value.equalsIgnoreCase("down")) {
			return DOWN;
		} else {
			// Text that matches no direction, including an empty string, raises INVALID_ENUM
			// naming "PrintDirection" and is logged before it is thrown.
			com.selverix.d2e.parm.ParmException pe = new com.selverix.d2e.parm.ParmException(
					new com.selverix.d2e.parm.ParmMessage(
							com.selverix.d2e.parm.ParmMessageID.INVALID_ENUM,
							"PrintDirection", value));
			m_dcParseString.exception(pe);
			throw pe;

		}
	}

	/**
	 * Compare this PrintDirectionEnum to a String.
	 *
	 * @param value
	 *            String to be compare to.
	 * @returns true if this PrintDirectionEnum matches the passed String.
	 */
	public boolean equals(String value) {

		// The compare is exact and the stored names are lower case, so UP.equals("UP") is false.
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
		// Returns the lower-case name, which parseString accepts back.
		return m_name;
	}
}
