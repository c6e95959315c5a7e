/*
 * Type-safe enumeration of the two condition types, And and Or, published as the AND and OR
 * constants. The constructor is private, so only this class creates instances. parseString maps a
 * name to one of the constants and throws ParmException for anything else.
 */
package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/*
 * Condition types, published as public static final instances.
 */

public class ConditionTypeEnum implements Serializable {

	private static final DebugContext m_dcParseString = Debug.getDC(
			"com.selverix.d2e.xdc.component.indexer.parm.ConditionTypeEnum" + ".parseString");

	private static final DebugContext m_dcEquals = Debug.getDC(
			"com.selverix.d2e.xdc.component.indexer.parm.ConditionTypeEnum" + ".equals");

	public static final ConditionTypeEnum AND = new ConditionTypeEnum(1,"And");

	public static final ConditionTypeEnum OR = new ConditionTypeEnum(2,"Or");

	private int m_id;

	private String m_name;

	private ConditionTypeEnum(int id, String name) {
		m_id = id;
		m_name = name;
	}

	public final int getId() { return m_id; }

	public static ConditionTypeEnum parseString(String name) 
	throws ParmException {
		DebugContext dc = m_dcParseString;
		dc.entry();
		// Matching ignores case, so "AND" and "and" both give AND. A null name throws
		// NullPointerException.
		if (name.equalsIgnoreCase("And")) { return AND; }
		if (name.equalsIgnoreCase("Or")) { return OR; }
		ParmException ex = new ParmException(
				new ParmMessage(ParmMessageID.INVALID_ENUM,
						"ConditionType",
						name));
		dc.exception(ex);
		throw ex;
	}

	/**
	 * Unlike parseString, this comparison is case-sensitive: "Or" matches OR but "or" does not.
	 * Because it takes a String, it overloads Object.equals rather than overriding it.
	 */
	public boolean equals(String name) {
		DebugContext dc = m_dcEquals;
		dc.entry();
		boolean isEqual = name.equals(m_name);
		dc.exit(isEqual);
		return isEqual;
	}

	public String toString() { return m_name; }
}
