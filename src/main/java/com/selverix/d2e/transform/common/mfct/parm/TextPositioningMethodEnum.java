/*
 * Defines three fixed text-positioning constants, each pairing an integer id with a name, and uses
 * a private constructor to prevent other instances. parseString turns text into a constant
 * case-insensitively and rejects anything else with a ParmException. toString gives back the name
 * that parseString accepts.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/***************************************************************************
 * TextPositioningMethod Enumeration
 *
 */
public class TextPositioningMethodEnum implements Serializable {
	private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.TextPositioningMethodEnum.parseString");
	private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.TextPositioningMethodEnum.equals");
	
	public static final TextPositioningMethodEnum CHARACTER = new TextPositioningMethodEnum(1, "Character");
	public static final TextPositioningMethodEnum WORD = new TextPositioningMethodEnum(2, "Word");
	public static final TextPositioningMethodEnum RELATIVE = new TextPositioningMethodEnum(3, "Relative");

	private int m_id;
	private String m_name;

	private TextPositioningMethodEnum(int id, String name) {
		m_id = id;
		m_name = name;
	}

	public final int getId() {
		return m_id;
	}
	
	/**
	 * Tries Character, Word and Relative in turn, so "word" returns WORD. Empty or unknown text
	 * reaches the exception below, and null throws NullPointerException.
	 */
	public static TextPositioningMethodEnum parseString(String value) throws ParmException {
		m_dcParseString.entry();
		if (value.equalsIgnoreCase("Character")) {
			return CHARACTER;
		}
		if (value.equalsIgnoreCase("Word")) {
			return WORD;
		}
		if (value.equalsIgnoreCase("Relative")) {
			return RELATIVE;
		}
		ParmException e = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "TextPositioningMethod", value));
		m_dcParseString.exception(e);
		throw e;
	}
	
	/**
	 * The comparison is case-sensitive, unlike parseString: WORD.equals("Word") is true, but
	 * WORD.equals("WORD") is false.
	 */
	public boolean equals(String value) {
		m_dcEquals.entry();
		boolean result = value.equals(m_name);
		m_dcEquals.exit(result);
		return result;
	}

	public String toString() {
		return m_name;
	}
}
