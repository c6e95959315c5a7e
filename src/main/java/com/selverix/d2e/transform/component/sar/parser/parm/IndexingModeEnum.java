package com.selverix.d2e.transform.component.sar.parser.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Indexing mode enumerator.
 */
public class IndexingModeEnum implements Serializable {

	/**
	 * Both debug contexts are built once per class; parseString and equals log through them on
	 * every call.
	 */
	private static final DebugContext m_dcParseString =
	Debug.getDC("com.selverix.d2e.transform.component.sar.parser.parm.IndexingModeEnum.parseString");	
	private static final DebugContext m_dcEquals =
	Debug.getDC("com.selverix.d2e.transform.component.sar.parser.parm.IndexingModeEnum.equals");	

	/*
	 * The NONE field retrieval mode inhibits all automatic field indexing.
	 */
	public static final IndexingModeEnum NONE 
		= new IndexingModeEnum(1, "NONE");

	/*
	 * The ANY_FIELD_CHANGES field retrieval mode indicates that any field change
	 * on a page should start a new order.
	 * Main_Field = <field group name>:<field name>
	 */
	public static final IndexingModeEnum ANY_FIELD_CHANGES 
		= new IndexingModeEnum(2, "Any_Field_Changes");

	/*
	 * The MAIN_FIELD_CHANGES field retrieval mode indicates that a change in the
	 * main field on subsequent pages of the same object signals an error condition.
	 * Main_Field = <field group name>:<field name>
	 * If the main field is not found on a page, the page is considered a continuation
	 * of the previous page's object.
	 */
	public static final IndexingModeEnum MAIN_FIELD_CHANGES 
		= new IndexingModeEnum(3, "Main_Field_Changes");

	/*
	 * The MAIN_FIELD_SET field retrieval mode indicates that the main field is set
	 * initially and does not change. Any change signals an error condition.
	 * Main_Field = <field group name>:<field name>
	 * If the main field is not found on a page, the page is considered a continuation
	 * of the previous page's object.
	 */
	public static final IndexingModeEnum MAIN_FIELD_SET 
		= new IndexingModeEnum(4, "Main_Field_Set");

	/**
	 * Set only by the private constructor, so the four constants are the only instances and can be
	 * compared by reference.
	 */
	private int m_id;
	private String m_name;

	/**
	 * Construct object given the object ID and name.
	 * @param p_id ID to associate with object.
	 * @param p_name Name to associate with object.
	 */
	private IndexingModeEnum(int p_id, String p_name) {
		m_id = p_id;
		m_name = p_name;
	}

	/**
	 * Returns the ID associated with this object.
	 * @return Enumerator ID.
	 */
	public final int getId() {
		return m_id;
	}

	/**
	 * Given a string, returns a field retrieval mode object that matches the 
	 * string.
	 * @param p_fieldRetrievalMode A string representing a field retrieval mode.
	 * @return A field retrieval mode object matching the string.
	 * @exception ParmException Thrown if string does not match any field retrieval mode.
	 */
	public static IndexingModeEnum parseString(String p_fieldRetrievalMode) throws
		ParmException {
			// A null argument throws NullPointerException here, not ParmException.
			m_dcParseString.entry();
			// Matching ignores case, so "none", "main_field_set" and "MAIN_FIELD_SET" are all
			// accepted.
			if (p_fieldRetrievalMode.equalsIgnoreCase("NONE")) {
				return NONE;
			}
			if (p_fieldRetrievalMode.equalsIgnoreCase("Any_Field_Changes")) {
				return ANY_FIELD_CHANGES;
			}
			if (p_fieldRetrievalMode.equalsIgnoreCase("Main_Field_Changes")) {
				return MAIN_FIELD_CHANGES;
			}
			if (p_fieldRetrievalMode.equalsIgnoreCase("Main_Field_Set")) {
				return MAIN_FIELD_SET;
			}
			// Any other text, including an empty string, becomes an INVALID_ENUM ParmException
			// that names "IndexingMode" and the rejected value.
			ParmException e = new ParmException(new ParmMessage(
										ParmMessageID.INVALID_ENUM
										, "IndexingMode"
										, p_fieldRetrievalMode
										));
			// The exception is logged on the debug context before it is thrown.
			m_dcParseString.exception(e);
			throw e;
	}

	/**
	 * Determines if string matches field retrieval mode name.
	 * @param p_retrievalMode String representing a field retrieval mode.
	 * @return True if matches, false otherwise.
	 */
	public boolean equals(String p_retrievalMode) {
		m_dcEquals.entry();
		// Unlike parseString, this comparison is case sensitive, so NONE.equals("none") is false.
		// A null argument throws NullPointerException.
		boolean isEqual = p_retrievalMode.equals(m_name);
		m_dcEquals.exit(isEqual);
		return isEqual;
	}

	/**
	 * Converts associated name to string.
	 * @return Associated name.
	 */
	public String toString() {
		// Returns the display name, such as "Any_Field_Changes", which parseString accepts again.
		return m_name;
	}
}
