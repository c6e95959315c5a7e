package com.selverix.d2e.xdc.component.fieldmodifier.parm.actions;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * A fixed set of values for the ReferencePoint attribute
 */
public class ReferencePointEnum implements Serializable {

	private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.ReferencePointEnum.parseString");

    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.ReferencePointEnum.equals");

	/**
	 * The ids 1 and 2 and the names are fixed. Parsing accepts these names in any case, while
	 * toString returns them exactly as written here.
	 */
	public static final ReferencePointEnum TOPLEFT = new ReferencePointEnum(1, "TopLeft");
	public static final ReferencePointEnum BOTTOMLEFT = new ReferencePointEnum(2, "BottomLeft");

	private int m_id;
	private String m_name;

	private ReferencePointEnum(int idIn, String nameIn) {
		m_id = idIn;
		m_name = nameIn;
		return;
	}

	public final int getId() {
		return m_id;
	}

	/**
	 * Converts a string to one of the enum constants.
	 * @param strIn Value to be converted to enum.
	 * @return converted enum instance.
	 * @throws ParmException
	 */
	public static ReferencePointEnum parseString(String strIn) throws ParmException {
		DebugContext dc = m_dcParseString;
		dc.entry();

		ReferencePointEnum enumVal = null;

		// Matching ignores case, so "bottomleft" gives BOTTOMLEFT. A null input throws
		// NullPointerException, not ParmException.
		if (strIn.equalsIgnoreCase("TopLeft")) {
			enumVal = TOPLEFT;
		} else if (strIn.equalsIgnoreCase("BottomLeft")) {
			enumVal = BOTTOMLEFT;
		}
		 else {
			// Unrecognized, so throw exception
			ParmException e = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "ReferencePoint", strIn));
			dc.exception(e);
			throw e;
		}
		return enumVal;
	}

	/**
	 * Indicates whether the specified string equals the string value of the enum's name.
	 * @param strIn String to compare.
	 * @return true if the string value equals the name of this enum.
	 */
	public boolean equals(String strIn) {
		DebugContext dc = m_dcEquals;
		dc.entry();
		boolean isEqual = strIn.equals(m_name);
		dc.exit(isEqual);
		return isEqual;
	}

	/**
	 * Returns the string equivalent of the enum.
	 * @return the name of the enum.
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return m_name;
	}
}
