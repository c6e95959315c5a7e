/*
 * Defines ten fixed style constants, each pairing an integer id with a name; the private
 * constructor means no other instances exist. parseString maps text to a constant by
 * case-insensitive comparison and throws a ParmException with an INVALID_ENUM message for anything
 * unmatched. toString returns the same name, so written values parse back to the same constant.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/***************************************************************************
 * Style Enumeration
 *
 */
public class StyleEnum implements Serializable {
	private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.StyleEnum.parseString");
	private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.StyleEnum.equals");
	
	/**
	 * Ids run 1 to 10 in declaration order, and each name is the text parseString accepts for that
	 * constant.
	 */
	public static final StyleEnum NORMAL = new StyleEnum(1, "Normal");
	public static final StyleEnum ITALIC = new StyleEnum(2, "Italic");
	public static final StyleEnum CONDENSED = new StyleEnum(3, "Condensed");
	public static final StyleEnum CONDENSEDITALIC = new StyleEnum(4, "CondensedItalic");
	public static final StyleEnum EXTRACONDENSED = new StyleEnum(5, "ExtraCondensed");
	public static final StyleEnum EXPANDED = new StyleEnum(6, "Expanded");
	public static final StyleEnum OUTLINE = new StyleEnum(7, "Outline");
	public static final StyleEnum INLINE = new StyleEnum(8, "Inline");
	public static final StyleEnum SHADOWED = new StyleEnum(9, "Shadowed");
	public static final StyleEnum OUTLINESHADOWED = new StyleEnum(10, "OutlineShadowed");

	private int m_id;
	private String m_name;

	private StyleEnum(int id, String name) {
		m_id = id;
		m_name = name;
	}

	public final int getId() {
		return m_id;
	}
	
	/**
	 * Checks the names in declaration order and returns on the first case-insensitive match, so
	 * "ITALIC" yields ITALIC. A null value throws NullPointerException.
	 */
	public static StyleEnum parseString(String value) throws ParmException {
		m_dcParseString.entry();
		if (value.equalsIgnoreCase("Normal")) {
			return NORMAL;
		}
		if (value.equalsIgnoreCase("Italic")) {
			return ITALIC;
		}
		if (value.equalsIgnoreCase("Condensed")) {
			return CONDENSED;
		}
		if (value.equalsIgnoreCase("CondensedItalic")) {
			return CONDENSEDITALIC;
		}
		if (value.equalsIgnoreCase("ExtraCondensed")) {
			return EXTRACONDENSED;
		}
		if (value.equalsIgnoreCase("Expanded")) {
			return EXPANDED;
		}
		if (value.equalsIgnoreCase("Outline")) {
			return OUTLINE;
		}
		if (value.equalsIgnoreCase("Inline")) {
			return INLINE;
		}
		if (value.equalsIgnoreCase("Shadowed")) {
			return SHADOWED;
		}
		if (value.equalsIgnoreCase("OutlineShadowed")) {
			return OUTLINESHADOWED;
		}
		// Unmatched text, including an empty string, is logged to the debug context before being
		// thrown.
		ParmException e = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "Style", value));
		m_dcParseString.exception(e);
		throw e;
	}
	
	/**
	 * This overloads rather than overrides Object.equals, and it is case-sensitive:
	 * ITALIC.equals("italic") is false even though "italic" parses to ITALIC.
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
