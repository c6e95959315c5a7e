/*
 * Closed set of five compression values with ids 1 to 5: Packbits, Group4, Group31D, None and yes.
 * The constructor is private, so the five static constants are the only instances and ==
 * comparison works. parseString maps text to a constant, and toString returns the stored name.
 */
package com.selverix.d2e.transform.component.tif.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class CompressEnum implements Serializable {

	private static final DebugContext m_dcParseString = Debug.getDC(
			"com.selverix.d2e.transform.component.tif.generator.parm.CompressEnum.parseString");
	private static final DebugContext m_dcEquals = Debug.getDC(
			"com.selverix.d2e.transform.component.tif.generator.parm.CompressEnum.equals");

	public static final CompressEnum PACKBITS = new CompressEnum(1,
			"Packbits");
	public static final CompressEnum GROUP4 = new CompressEnum(2, "Group4");
	public static final CompressEnum GROUP31D = new CompressEnum(3,
			"Group31D");
	public static final CompressEnum NONE = new CompressEnum(4, "None");
	/**
	 * Unlike the other constants, this name is all lower case, so toString returns "yes".
	 */
	public static final CompressEnum YES = new CompressEnum(5, "yes");

	private int m_id;
	private String m_name;

	private CompressEnum(int id, String internalName) {
		m_id = id;
		m_name = internalName;
	}

	final public int getId() {
		return m_id;
	}

	/**
	 * Matching ignores case, so "YES" returns YES and "group31d" returns GROUP31D. Other text
	 * throws ParmException with INVALID_ENUM and the "Compress" label, and null throws
	 * NullPointerException.
	 */
	public static CompressEnum parseString(String name)
			throws ParmException {
		m_dcParseString.entry();
		if (name.equalsIgnoreCase("Packbits")) {
			return PACKBITS;
		} else if (name.equalsIgnoreCase("Group4")) {
			return GROUP4;
		} else if (name.equalsIgnoreCase("Group31D")) {
			return GROUP31D;
		} else if (name.equalsIgnoreCase("None")) {
			return NONE;
		} else if (name.equalsIgnoreCase("yes")) {
			return YES;
		} else {
			ParmException exc = new ParmException(new ParmMessage(
					ParmMessageID.INVALID_ENUM, "Compress", name));
			m_dcParseString.exception(exc);
			throw exc;
		}
	}

	/**
	 * This overloads Object.equals and is case-sensitive, so YES.equals("YES") is false while
	 * YES.equals("yes") is true.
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
