package com.selverix.d2e.transform.component.meta.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * parmenum PrinterModeEnum
 */
public class PrinterModeEnum implements Serializable {

	static private final DebugContext m_dcParseString =
		Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.PrinterModeEnum.parseString");
	static private final DebugContext m_dcEquals =
		Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.PrinterModeEnum.equals");

	//
	//******************    ENUM VALUES
	//
	/** Printer mode */
	public static final PrinterModeEnum ONLINE = new PrinterModeEnum(1, "Online");

	/** Printer mode */
	public static final PrinterModeEnum OFFLINE = new PrinterModeEnum(2, "Offline");

	//
	//******************    FUNCTIONS
	//
	/** The integer value associated with this enum */
	private int m_id;
	/** The string name associated with this enum */
	private String m_name;

	/**
	 * Private constructor for each enum value.
	 * @param id The enum integer value.
	 * @param name The string name of enum.
	 */
	private PrinterModeEnum(int id, String name) {
		// Only the two constants exist (ids 1 and 2), so identity comparison between values holds.
		m_id = id;
		m_name = name;
	}

	/** Public accessor for m_id. @return m_id */
	public final int getId() { return m_id; }

	/**
	 * Lookup table for String-to-PrinterModeEnum.
	 * @param str The string to be looked up.
	 * @return The corresponding enum value, if found.
	 */
	public static PrinterModeEnum parseString(String str)
		throws ParmException
	{
		m_dcParseString.entry();

		// Matching ignores case, so "ONLINE" parses to ONLINE; a null str throws
		// NullPointerException.
		if (str.equalsIgnoreCase("Online")) {
			return ONLINE;
		}
		if (str.equalsIgnoreCase("Offline")) {
			return OFFLINE;
		}
		// Unmatched text, including an empty string, is logged and then thrown as an invalid-enum
		// parm error naming PrinterMode.
		ParmException pe = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM,  "PrinterMode", str));
		m_dcParseString.exception(pe);
		throw pe;
	}

	/**
	 * Compares a value with the toString()
	 * @param compare The string to compare
	 * @return True if compare is equal to name, else false
	 */
	public boolean equals(String compare) {
		m_dcEquals.entry();

		// Case-sensitive, unlike parseString, so "online" does not equal ONLINE. This overloads
		// Object.equals instead of overriding it, and a null argument throws.
		boolean result = compare.equals(m_name);

		m_dcEquals.exit(result);
		return(result);
	}

	/**
	 * toString
	 */
	public String toString() {
		return m_name;
	}

} // PrinterModeEnum
