package com.selverix.d2e.transform.common.xft.rowbreaker.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Type-safe enumeration of graphic types; the private constructor limits instances to LINES and
 * VECTORS, so they can be compared by reference.
 */
public class GraphicTypeEnum implements Serializable 
{
	private static final DebugContext m_dcParseString = Debug.getDC(
			"com.selverix.d2e.transform.common.xft.rowbreaker.parm.GraphicTypeEnum.parseString");
	private static final DebugContext m_dcEquals = Debug.getDC(
			"com.selverix.d2e.transform.common.xft.rowbreaker.parm.GraphicTypeEnum.equals");


	//========================================
	// This section defines Static Members.
	//========================================	
	public static final GraphicTypeEnum LINES = new GraphicTypeEnum(1, "LINES");
	/**
	 * Ids are 1 and 2; getId returns them unchanged.
	 */
	public static final GraphicTypeEnum VECTORS = new GraphicTypeEnum(2, "VECTORS");

	//========================================
	// Parse a String representation into an object.
	//========================================	
	public static GraphicTypeEnum parseString(String stringValue) throws ParmException {
		final DebugContext dc = m_dcParseString;
		dc.entry();
		
		// Parsing ignores case, so "lines" gives LINES; a null argument throws
		// NullPointerException.
		if (stringValue.equalsIgnoreCase("LINES")) {
			return LINES;
		} else if (stringValue.equalsIgnoreCase("VECTORS")) {
			return VECTORS;
		} else {
			// problem!
			ParmException parmException = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "GraphicType", stringValue));
			dc.exception(parmException);
			throw parmException;
		}
	}
	//========================================
	// Define Object Data.
	//========================================	
	final private int m_id;
	final private String m_name;

	/**
	 * Constructor for the Enumeration.
	 * @param id 
	 * @param name 
	 */
	private GraphicTypeEnum(int id, String name) {
		m_id = id;
		m_name = name;
	}
	/**
	 * Accessor that retrives the current Id.
	 * @return int The Id 
	 */
	final public int getId() {
		return m_id;
	}
	//========================================
	// Compare with a name for equality.
	//========================================
	public boolean equals(String stringValue) {
		final DebugContext dc = m_dcEquals;
		dc.entry();

		// Unlike parseString this match is case-sensitive: "LINES" matches LINES but "lines" does
		// not. This overloads, and does not override, Object.equals.
		boolean retValue = stringValue.equals(m_name);

		dc.exit(retValue);
		return retValue;
	}
	//========================================
	// This section defines the Object in String form.
	//========================================
	public String toString() {
		return m_name;
	}
	//========================================
	// Resolve a deserialized value to the matching static instance.
	//========================================
	private Object readResolve() throws java.io.ObjectStreamException {
		switch (m_id) {
			case 1: return LINES;
			case 2: return VECTORS;
			default: return this;
		}
	}
}
