package com.selverix.d2e.transform.component.web.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Shade Mode Enumerated type
 */
public class ShadeModeEnum implements Serializable {
	private static final DebugContext m_dcParseString =
		Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.ShadeModeEnum.parseString");
	private static final DebugContext m_dcEquals =
		Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.ShadeModeEnum.equals");

	/**
	 * Method toString.
	 * @return String
	 */
	public String toString() {
		return m_name;
	}

	/**
	 * Fixed instances; the ids 1 to 3 are what getId returns, and parseString only ever returns
	 * one of these three.
	 */
	public final static ShadeModeEnum NATIVE = new ShadeModeEnum(1, "native");

	public final static ShadeModeEnum MAP = new ShadeModeEnum(2, "map");

	public final static ShadeModeEnum AUTOMATIC = new ShadeModeEnum(3, "automatic");

	private int m_id;
	private String m_name;

	/**
	 * Private constructor
	 */
	private ShadeModeEnum(int id, String name) {
		this.m_id = id;
		this.m_name = name;
	}

	/**
	 * get id
	 * @return int
	 */
	public final int getId() {
		return m_id;
	}

	/**
	 * parse a string to instance of this class
	 *
	 * @param StringValue: the string to be parsed
	 * @return ShadeModeEnum: the instance of this class
	 * @throws ParmException
	 */
	public static ShadeModeEnum parseString(String StringValue) throws ParmException {
		m_dcParseString.entry();
		// Matching ignores case, so "MAP" parses as MAP. A null argument throws
		// NullPointerException instead of ParmException.
		if (StringValue.equalsIgnoreCase("native")) {
			return NATIVE;
		}else if (StringValue.equalsIgnoreCase("map")) {
			return MAP;
		}else if (StringValue.equalsIgnoreCase("automatic")) {
			return AUTOMATIC;
		}

		// Any other text, including an empty string, is rejected as an invalid ShadeMode value.
		ParmException toThrow = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "ShadeMode", StringValue));
		m_dcParseString.exception(toThrow);
		throw toThrow;
	}

	/**
	 * Method equals.
	 * @param other String
	 * @return boolean
	 */
	public boolean equals(String other) {
		m_dcEquals.entry();
		boolean result = other.equals(m_name);
		m_dcEquals.exit(result);
		return result;
	}

}
