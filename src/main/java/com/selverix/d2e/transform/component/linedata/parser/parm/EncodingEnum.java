package com.selverix.d2e.transform.component.linedata.parser.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

	/**
	 * Same pattern as CarriageControlTypeEnum: only these four instances exist, so == comparison
	 * holds within one class loader.
	 */
	public class EncodingEnum implements Serializable {
		/**
		 * Debug contexts
		 **/
		private static final DebugContext m_dcParseString =
			Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.EncodingEnum.parseString");
		private static final DebugContext m_dcEquals =
			Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.EncodingEnum.equals");
		/**
		 * The various values
		 **/
		public static final EncodingEnum AUTO_DETECT = new EncodingEnum(1, "AUTO_DETECT");
		public static final EncodingEnum ASCII = new EncodingEnum(2, "ASCII");
		public static final EncodingEnum EBCDIC = new EncodingEnum(3, "EBCDIC");
		public static final EncodingEnum ICU_TABLE = new EncodingEnum(4, "ICU_TABLE");
		/** The id associated with this particular enum instance **/
		private int m_id;
		/** The name associated with this particular enum instance **/
		private String m_name;

		/**
		 * Constructor
		 * @param theId the unique int id of the instance
		 * @param theName the name of the instance
		 **/
		private EncodingEnum(int theId, String theName) {
			m_id = theId;
			m_name = theName;
		}

		/**
		 * Get the id associated with this instance
		 * @return m_id
		 **/
		public final int getId() {
			return m_id;
		}

		/**
		 * Return the Enum instance that matches the given string, ignoring case.
		 * @param theString the string to match
		 * @return the located Enum instance
		 * @throws ParmException in the event the string doesn't match a valid instance
		 **/
		public static EncodingEnum parseString(String theString) throws ParmException {
			m_dcParseString.entry();
			// Case is ignored here, so "ebcdic" yields EBCDIC; a null argument throws
			// NullPointerException.
			if (theString.equalsIgnoreCase("AUTO_DETECT")) {
				return AUTO_DETECT;
			}
			if (theString.equalsIgnoreCase("ASCII")) {
				return ASCII;
			}
			if (theString.equalsIgnoreCase("EBCDIC")) {
				return EBCDIC;
			}
			if (theString.equalsIgnoreCase("ICU_TABLE")) {
				return ICU_TABLE;
			}
			// Every unmatched value, including an empty string, is reported as INVALID_ENUM for
			// "Encoding".
			ParmException ex = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "Encoding", theString));
			m_dcParseString.exception(ex);
			throw ex;
		}

		/**
		 * Compare Strings
		 * @param theOther the other string to compare
		 * @return true if they match
		 **/
		public boolean equals(String theOther) {
			// Overload of equals taking a String, not an override; it is case-sensitive, so
			// "ascii" does not match ASCII even though parseString accepts it.
			m_dcEquals.entry();
			boolean result = theOther.equals(m_name);
			m_dcEquals.exit(result);
			return result;
		}

		/**
		 * Return a printable representation of this instance
		 * @return m_name
		 **/
		public String toString() {
			return m_name;
		}
	}
