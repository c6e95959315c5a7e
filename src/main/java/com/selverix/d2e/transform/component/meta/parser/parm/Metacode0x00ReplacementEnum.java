/*
 * Type-safe enumeration for the Metacode0x00Replacement setting, made by a private constructor
 * with two instances: USEFIRSTFONT (id 1) and USELASTFONT (id 2). parseString maps setting text
 * onto them, and toString gives back their names.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class Metacode0x00ReplacementEnum implements Serializable {
	private static final DebugContext m_dcParseString =
		Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.Metacode0x00ReplacementEnum.parseString");
	private static final DebugContext m_dcEquals =
		Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.Metacode0x00ReplacementEnum.equals");

	private int m_id;
	private String m_name;

	private Metacode0x00ReplacementEnum(int id, String name) {
		m_id = id;
		m_name = name;
		}

	public final int getId()
		{ return m_id; }

	public static Metacode0x00ReplacementEnum parseString(String strValue)
		throws ParmException {
		m_dcParseString.entry();

		// Matching ignores case, so "usefirstfont" gives USEFIRSTFONT. Any other text is logged to
		// the debug context and thrown as an INVALID_ENUM ParmException naming the property and
		// the text, and a null string throws NullPointerException.
		if (strValue.equalsIgnoreCase("UseFirstFont"))
			return USEFIRSTFONT;
		else if (strValue.equalsIgnoreCase("UseLastFont"))
			return USELASTFONT;
		else {
			ParmException e = new ParmException(
				new ParmMessage(ParmMessageID.INVALID_ENUM,
					"Metacode0x00Replacement", strValue));
			m_dcParseString.exception(e);
			
			throw e;
			
			}
		}

	public boolean equals(String strValue)
		{
		m_dcEquals.entry();

		// This overload does not replace Object.equals and compares case-sensitively, so
		// "usefirstfont" is not equal here although parseString accepts it.
		boolean areEqual = strValue.equals(m_name);

		m_dcEquals.exit(areEqual);

		return areEqual;
		}

	public String toString()
		{ return m_name; }

	public static final Metacode0x00ReplacementEnum USEFIRSTFONT =
		new Metacode0x00ReplacementEnum(1, "UseFirstFont");
	public static final Metacode0x00ReplacementEnum USELASTFONT =
		new Metacode0x00ReplacementEnum(2, "UseLastFont");
}
