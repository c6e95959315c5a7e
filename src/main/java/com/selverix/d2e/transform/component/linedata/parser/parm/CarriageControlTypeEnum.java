package com.selverix.d2e.transform.component.linedata.parser.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Type-safe enum pattern: the private constructor limits instances to the four constants below, so
 * identity comparison with == is reliable within one class loader.
 */
public class CarriageControlTypeEnum implements Serializable {
	/**
	 * Debug contexts
	 **/
	private static final DebugContext m_dcParseString =
		Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.CarriageControlTypeEnum.parseString");
	private static final DebugContext m_dcEquals =
		Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.CarriageControlTypeEnum.equals");
	/**
	 * The various values
	 **/
	public static final CarriageControlTypeEnum AUTO_DETECT = new CarriageControlTypeEnum(1, "AUTO_DETECT");
	/**
	 * Ids run 1 to 4 in declaration order and are expected to stay unique.
	 */
	public static final CarriageControlTypeEnum ANSI = new CarriageControlTypeEnum(2, "ANSI");
	public static final CarriageControlTypeEnum MACHINE = new CarriageControlTypeEnum(3, "MACHINE");
	public static final CarriageControlTypeEnum STREAM = new CarriageControlTypeEnum(4, "STREAM");
	/** The id associated with this particular enum instance **/
	private int m_id;
	/** The name associated with this particular enum instance **/
	private String m_name;

	/**
	 * Constructor
	 * @param theId the unique int id of the instance
	 * @param theName the name of the instance
	 **/
	private CarriageControlTypeEnum(int theId, String theName) {
		m_id = theId;
		m_name = theName;
	}

	/**
	 * Get the id associated with this instance
	 * @return m_id
	 **/
	public final int getId() {
		return m_id;
	}

	/**
	 * Return the Enum instance that matches the given string, ignoring case.
	 * @param theString the string to match
	 * @return the located Enum instance
	 * @throws ParmException in the event the string doesn't match a valid instance
	 **/
	public static CarriageControlTypeEnum parseString(String theString) throws ParmException {
		m_dcParseString.entry();
		// Matching ignores case and surrounding text must be exact; a null argument throws
		// NullPointerException before any comparison.
		if (theString.equalsIgnoreCase("AUTO_DETECT")) {
			return AUTO_DETECT;
		}
		if (theString.equalsIgnoreCase("ANSI")) {
			return ANSI;
		}
		if (theString.equalsIgnoreCase("MACHINE")) {
			return MACHINE;
		}
		if (theString.equalsIgnoreCase("STREAM")) {
			return STREAM;
		}
		// Any unmatched value, including an empty string, ends here with INVALID_ENUM naming the
		// parameter "CarriageControlType".
		ParmException ex = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "CarriageControlType", theString));
		m_dcParseString.exception(ex);
		throw ex;
	}

	/**
	 * Compare Strings
	 * @param theOther the other string to compare
	 * @return true if they match
	 **/
	public boolean equals(String theOther) {
		// This overloads rather than overrides Object.equals, so collections and equals(Object)
		// still use identity; the match here is case-sensitive, unlike parseString.
		m_dcEquals.entry();
		// Called on the argument, so a null argument throws NullPointerException.
		boolean result = theOther.equals(m_name);
		m_dcEquals.exit(result);
		return result;
	}

	/**
	 * Return a printable representation of this instance
	 * @return m_name
	 **/
	public String toString() {
		return m_name;
	}
}
