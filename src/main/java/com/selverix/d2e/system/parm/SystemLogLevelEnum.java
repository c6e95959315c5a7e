package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Type-safe enumerator class for SystemLogLevel
 */


public class SystemLogLevelEnum implements java.io.Serializable {
	private static final DebugContext m_dcParseString =
		Debug.getDC(
			"com.selverix.d2e.system.parm.SystemLogLevelEnum.parseString");
	private static final DebugContext m_dcEquals =
		Debug.getDC("com.selverix.d2e.system.parm.SystemLogLevelEnum.equals");

	//
	//	Constant Enumerators
	//
	public static final SystemLogLevelEnum MINIMAL =
		new SystemLogLevelEnum(1, "Minimal");

	public static final SystemLogLevelEnum VERBOSE =
		new SystemLogLevelEnum(2, "Verbose");

	private int m_id;
	private String m_name;

	/**
	 * Private constructor for SystemLogLevelEnum enumerator
	 * @param inId integer identifier of this enumeration
	 * @param inName string representation of this enumeration
	 */
	private SystemLogLevelEnum(int inId, String inName) {
		m_id = inId;
		m_name = inName;
	}

	/**
	 * Get identifier for this enumeration
	 * @return integer identifier
	 */
	public final int getId() {
		return m_id;
	}

	/**
	 * Parse a string parameter to get enumeration instance
	 * @param parmValue string to parse
	 * @return corresponding enumerator
	 */
	public static SystemLogLevelEnum parseString(String parmValue)
		throws ParmException {
		DebugContext dtx = m_dcParseString;
		dtx.entry();
		// Case-insensitive match; a null value throws NullPointerException before any
		// ParmException is built.
		if (parmValue.equalsIgnoreCase("Minimal")) {
			return MINIMAL;
		}
		if (parmValue.equalsIgnoreCase("Verbose")) {
			return VERBOSE;
		}

		// Unknown text is reported as an invalid SystemLogLevel value.
		ParmException ex =
			new ParmException(
				new ParmMessage(
					ParmMessageID.INVALID_ENUM,
					"SystemLogLevel",
					parmValue));
		dtx.exception(ex);
		throw ex;
	}

	/**
	 * Equals test
	 * @param other object to test for equality
	 * @return true if equal, false if not equal
	 */
	public boolean equals(String other) {
		DebugContext dtx = m_dcEquals;
		dtx.entry();
		// Case-sensitive comparison with the display name, so "verbose" is not equal to VERBOSE.
		boolean flag = other.equals(m_name);
		dtx.exit(flag);
		return flag;
	}

	/**
	 * String representation of this enumeration
	 * @return string representation
	 */
	public String toString() {
		return m_name;
	}

}
