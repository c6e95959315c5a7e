package com.selverix.d2e.dcom;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Compression of the TIFF pages the TiffWriter writes.
 * The constructor is private, so the constants below are the only instances and may be
 * compared by identity.
 */
public class CompressEnum implements Serializable
{
	private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.dcom.CompressEnum.parseString");
	private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.dcom.CompressEnum.equals");

	public static final CompressEnum PACKBITS = new CompressEnum(1, "Packbits");
	public static final CompressEnum GROUP4 = new CompressEnum(2, "Group4");
	public static final CompressEnum GROUP31D = new CompressEnum(3, "Group31D");
	public static final CompressEnum NONE = new CompressEnum(4, "None");

	/**
	 * parseString searches in this order, and readResolve maps ids through it, so every constant
	 * must be listed here.
	 */
	private static final CompressEnum[] m_values = { PACKBITS, GROUP4, GROUP31D, NONE };

	private int m_id;
	private String m_name;

	private CompressEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}

	public final int getId()
	{
		return m_id;
	}

	/**
	 * Matches the name ignoring case; any other text throws INVALID_ENUM naming Compress.
	 */
	public static CompressEnum parseString(String value) throws ParmException
	{
		m_dcParseString.entry();
		for (int i = 0; i < m_values.length; i++)
		{
			// equalsIgnoreCase is false for null, so a null value ends in the INVALID_ENUM
			// exception.
			if (m_values[i].m_name.equalsIgnoreCase(value))
			{
				m_dcParseString.exit(m_values[i]);
				return m_values[i];
			}
		}
		ParmException exception = new ParmException(
			new ParmMessage(ParmMessageID.INVALID_ENUM, "Compress", value));
		m_dcParseString.exception(exception);
		throw exception;
	}

	/**
	 * Case-sensitive comparison with the name.
	 */
	public boolean equals(String value)
	{
		// This overloads rather than overrides equals(Object), so collections still compare by
		// identity.
		m_dcEquals.entry();
		boolean result = m_name.equals(value);
		m_dcEquals.exit(result);
		return result;
	}

	public String toString()
	{
		return m_name;
	}

	/**
	 * Deserializing makes a new object. Returning the constant with the same id keeps comparison
	 * by identity valid, which the TiffWriter property items rely on. An unknown id keeps the new
	 * object.
	 */
	private Object readResolve() throws ObjectStreamException
	{
		for (int i = 0; i < m_values.length; i++)
		{
			if (m_values[i].m_id == m_id)
			{
				return m_values[i];
			}
		}
		return this;
	}
}
