package com.selverix.d2e.transform.component.meta.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * parmenum OnlineInlineImgFormat
 */
public class OnlineInlineImgFormatEnum implements Serializable {

	static private final DebugContext m_dcParseString =
		Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.OnlineInlineImgFormatEnum.parseString");
	static private final DebugContext m_dcEquals =
		Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.OnlineInlineImgFormatEnum.equals");

	//
	//******************    ENUM VALUES
	//
	/** Use 512ByteBlocks. */
	public static final OnlineInlineImgFormatEnum VALUE_512BYTEBLOCKS = new OnlineInlineImgFormatEnum(1, "512ByteBlocks");

	/** Use 128ByteBlocks. */
	public static final OnlineInlineImgFormatEnum VALUE_128BYTEBLOCKS = new OnlineInlineImgFormatEnum(2, "128ByteBlocks");

	/** Variable block format. */
	public static final OnlineInlineImgFormatEnum VARIABLE = new OnlineInlineImgFormatEnum(3, "Variable");

	//
	//******************    FUNCTIONS
	//
	/** The integer value associated with this enum */
	private int m_id;
	/** The string name associated with this enum */
	private String m_name;

	/**
	 * Private constructor for each enum value.
	 * @param id The enum integer value.
	 * @param name The string name of enum.
	 */
	private OnlineInlineImgFormatEnum(int id, String name) {
		// Ids run 1 to 3 in declaration order; each constant is the only instance with its id, so
		// callers may compare by reference.
		m_id = id;
		m_name = name;
	}

	/** Public accessor for m_id. @return m_id */
	public final int getId() { return m_id; }

	/**
	 * Lookup table for String-to-OnlineInlineImgFormatEnum.
	 * @param str The string to be looked up.
	 * @return The corresponding enum value, if found.
	 */
	public static OnlineInlineImgFormatEnum parseString(String str)
		throws ParmException
	{
		m_dcParseString.entry();

		// Matching ignores case, so "variable" or "VARIABLE" gives the same constant; a null str
		// throws NullPointerException before any match is tried.
		if (str.equalsIgnoreCase("512ByteBlocks")) {
			return VALUE_512BYTEBLOCKS;
		}
		if (str.equalsIgnoreCase("128ByteBlocks")) {
			return VALUE_128BYTEBLOCKS;
		}
		if (str.equalsIgnoreCase("Variable")) {
			return VARIABLE;
		}
		// Any unmatched text, including an empty string, ends here; the failure is logged to the
		// debug context before it is thrown.
		ParmException pe = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM,  "OnlineInlineImgFormat", str));
		m_dcParseString.exception(pe);
		throw pe;
	}

	/**
	 * Compares a value with the toString()
	 * @param compare The string to compare
	 * @return True if compare is equal to name, else false
	 */
	public boolean equals(String compare) {
		// Unlike parseString, this comparison is case-sensitive: "variable" is not equal to
		// VARIABLE. It overloads rather than overrides Object.equals, and a null argument throws.
		m_dcEquals.entry();

		boolean result = compare.equals(m_name);

		m_dcEquals.exit(result);
		return(result);
	}

	/**
	 * toString
	 */
	public String toString() {
		return m_name;
	}

} // OnlineInlineImgFormatEnum
