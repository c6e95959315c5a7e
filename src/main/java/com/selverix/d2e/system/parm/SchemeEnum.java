package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Type-safe enumerator class for Scheme
 */


public class SchemeEnum implements java.io.Serializable {
	/**
	 * Trace contexts are static so every instance shares one per method.
	 */
	private static final DebugContext m_dcParseString =
		Debug.getDC("com.selverix.d2e.system.parm.SchemeEnum.parseString");
	private static final DebugContext m_dcEquals =
		Debug.getDC("com.selverix.d2e.system.parm.SchemeEnum.equals");

	//
	//	Constant Enumerators
	//
	public static final SchemeEnum NONE= new SchemeEnum(1,"None");

	public static final SchemeEnum SOFT= new SchemeEnum(2,"Soft");

	public static final SchemeEnum SOFTFIFO= new SchemeEnum(3,"SoftFifo");

	public static final SchemeEnum SOFTLRU= new SchemeEnum(4,"SoftLru");

	public static final SchemeEnum SOFTLRUFIFO= new SchemeEnum(5,"SoftLruFifo");

	public static final SchemeEnum HARD= new SchemeEnum(6,"Hard");


	private int m_id;
	private String m_name;

	/**
	 * Private constructor for SchemeEnum enumerator
	 * @param inId integer identifier of this enumeration
	 * @param inName string representation of this enumeration
	 */
	private SchemeEnum(int inId, String inName) {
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
	public static SchemeEnum parseString(String parmValue) throws ParmException {
		// Matching is case-insensitive, so "softlru" returns SOFTLRU; a null value throws
		// NullPointerException instead of ParmException.
		DebugContext dtx = m_dcParseString;
		dtx.entry();
		if (parmValue.equalsIgnoreCase("None")) {
			return NONE;
		}
		if (parmValue.equalsIgnoreCase("Soft")) {
			return SOFT;
		}
		if (parmValue.equalsIgnoreCase("SoftFifo")) {
			return SOFTFIFO;
		}
		if (parmValue.equalsIgnoreCase("SoftLru")) {
			return SOFTLRU;
		}
		if (parmValue.equalsIgnoreCase("SoftLruFifo")) {
			return SOFTLRUFIFO;
		}
		if (parmValue.equalsIgnoreCase("Hard")) {
			return HARD;
		}

		// Any unmatched text, including an empty string, is reported as an invalid Scheme value.
		ParmException ex =
			new ParmException(
				new ParmMessage(
					ParmMessageID.INVALID_ENUM,
					"Scheme",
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
		// This overload takes a String only and is case-sensitive, unlike parseString; it does not
		// override Object.equals.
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
