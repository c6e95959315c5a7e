/*
 * Closed set of two adjust-method values, each with a numeric id and a name. The constructor is
 * private, so the two static constants are the only instances and callers compare them with ==.
 * parseString turns text into a constant, and toString gives the name back.
 */
package com.selverix.d2e.transform.component.tif.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class AdjustMethodEnum implements Serializable {

	private static final DebugContext m_dcParseString = Debug.getDC(
			"com.selverix.d2e.transform.component.tif.generator.parm.AdjustMethodEnum.parseString");
	private static final DebugContext m_dcEquals = Debug.getDC(
			"com.selverix.d2e.transform.component.tif.generator.parm.AdjustMethodEnum.equals");

	public static final AdjustMethodEnum ROUNDCOLSUP = new AdjustMethodEnum(
			1, "RoundColsUp");
	public static final AdjustMethodEnum FINALCOLS = new AdjustMethodEnum(2,
			"FinalCols");

	private int m_id;
	private String m_name;

	private AdjustMethodEnum(int id, String internalName) {
		m_id = id;
		m_name = internalName;
	}

	final public int getId() {
		return m_id;
	}

	/**
	 * Matching ignores case, so "finalcols" returns FINALCOLS. Any other text throws ParmException
	 * with INVALID_ENUM and the "AdjustMethod" label, and a null name throws NullPointerException.
	 */
	public static AdjustMethodEnum parseString(String name)
			throws ParmException {
		m_dcParseString.entry();
		if (name.equalsIgnoreCase("RoundColsUp")) {
			return ROUNDCOLSUP;
		} else if (name.equalsIgnoreCase("FinalCols")) {
			return FINALCOLS;
		} else {
			ParmException exc = new ParmException(new ParmMessage(
					ParmMessageID.INVALID_ENUM, "AdjustMethod", name));
			m_dcParseString.exception(exc);
			throw exc;
		}
	}

	/**
	 * This overloads Object.equals rather than overriding it, and it is case-sensitive:
	 * ROUNDCOLSUP.equals("roundcolsup") is false even though parseString accepts that text.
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
