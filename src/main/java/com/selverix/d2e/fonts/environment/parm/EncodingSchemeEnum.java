package com.selverix.d2e.fonts.environment.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Encoding scheme of an AFP code page (CPD EncScheme).
 * The constructor is private, so the constants below are the only instances and may be
 * compared by identity.
 */
public class EncodingSchemeEnum implements Serializable
{
	private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.fonts.environment.parm.EncodingSchemeEnum.parseString");
	private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.fonts.environment.parm.EncodingSchemeEnum.equals");

	public static final EncodingSchemeEnum NONE = new EncodingSchemeEnum(1, "None");
	public static final EncodingSchemeEnum SINGLEBYTE = new EncodingSchemeEnum(2, "SingleByte");
	public static final EncodingSchemeEnum DOUBLEBYTE = new EncodingSchemeEnum(3, "DoubleByte");
	public static final EncodingSchemeEnum SINGLEBYTE_IBMPCDATA = new EncodingSchemeEnum(4, "SingleByte_IbmPcData");
	public static final EncodingSchemeEnum SINGLEBYTE_EBCDIC = new EncodingSchemeEnum(5, "SingleByte_EBCDIC");
	public static final EncodingSchemeEnum DOUBLEBYTE_EBCDIC = new EncodingSchemeEnum(6, "DoubleByte_EBCDIC");
	public static final EncodingSchemeEnum DOUBLEBYTE_UCS = new EncodingSchemeEnum(7, "DoubleByte_UCS");

	/**
	 * This array is the search order of parseString. A constant added above must be added here as
	 * well, or parseString never returns it.
	 */
	private static final EncodingSchemeEnum[] m_values = { NONE, SINGLEBYTE, DOUBLEBYTE, SINGLEBYTE_IBMPCDATA, SINGLEBYTE_EBCDIC, DOUBLEBYTE_EBCDIC, DOUBLEBYTE_UCS };

	private int m_id;
	private String m_name;

	private EncodingSchemeEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}

	public final int getId()
	{
		return m_id;
	}

	/**
	 * Matches the name ignoring case; any other text throws INVALID_ENUM naming EncodingScheme.
	 */
	public static EncodingSchemeEnum parseString(String value) throws ParmException
	{
		m_dcParseString.entry();
		for (int i = 0; i < m_values.length; i++)
		{
			// equalsIgnoreCase returns false for a null argument, so a null value falls through to
			// the INVALID_ENUM exception.
			if (m_values[i].m_name.equalsIgnoreCase(value))
			{
				m_dcParseString.exit(m_values[i]);
				return m_values[i];
			}
		}
		// The message carries the rejected text unchanged, which may be null.
		ParmException exception = new ParmException(
			new ParmMessage(ParmMessageID.INVALID_ENUM, "EncodingScheme", value));
		m_dcParseString.exception(exception);
		throw exception;
	}

	/**
	 * Case-sensitive comparison with the name.
	 */
	public boolean equals(String value)
	{
		m_dcEquals.entry();
		// A null value gives false.
		boolean result = m_name.equals(value);
		m_dcEquals.exit(result);
		return result;
	}

	public String toString()
	{
		return m_name;
	}
}
