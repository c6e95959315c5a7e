/*
 * Closed set of two bit-fill-order values, LEFTRIGHT and RIGHTLEFT, each with a numeric id and an
 * upper-case name. The constructor is private, so the two static constants are the only instances
 * and == comparison works. parseString maps text to a constant, and toString returns the name.
 */
package com.selverix.d2e.transform.component.tif.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class BitFillOrderEnum implements Serializable {

	private static final DebugContext m_dcParseString = Debug.getDC(
			"com.selverix.d2e.transform.component.tif.generator.parm.BitFillOrderEnum.parseString");
	private static final DebugContext m_dcEquals = Debug.getDC(
			"com.selverix.d2e.transform.component.tif.generator.parm.BitFillOrderEnum.equals");

	public static final BitFillOrderEnum LEFTRIGHT = new BitFillOrderEnum(
			1, "LEFTRIGHT");
	public static final BitFillOrderEnum RIGHTLEFT = new BitFillOrderEnum(
			2, "RIGHTLEFT");

	private int m_id;
	private String m_name;

	private BitFillOrderEnum(int id, String internalName) {
		m_id = id;
		m_name = internalName;
	}

	final public int getId() {
		return m_id;
	}

	/**
	 * Matching ignores case, so "leftright" returns LEFTRIGHT. Other text throws ParmException
	 * with INVALID_ENUM and the "BitFillOrder" label, and null throws NullPointerException.
	 */
	public static BitFillOrderEnum parseString(String name)
			throws ParmException {
		m_dcParseString.entry();
		if (name.equalsIgnoreCase("LEFTRIGHT")) {
			return LEFTRIGHT;
		} else if (name.equalsIgnoreCase("RIGHTLEFT")) {
			return RIGHTLEFT;
		} else {
			ParmException exc = new ParmException(new ParmMessage(
					ParmMessageID.INVALID_ENUM, "BitFillOrder", name));
			m_dcParseString.exception(exc);
			throw exc;
		}
	}

	/**
	 * This overloads Object.equals and matches case-sensitively, so only "LEFTRIGHT" or
	 * "RIGHTLEFT" in upper case give true.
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
