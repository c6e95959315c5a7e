/*
 * Typed three-value constant for the output type: TIFF, PNG and JPEG are the only instances, with
 * ids 1 to 3. parseString turns parm text into one of them, so callers can compare results by
 * identity.
 */
package com.selverix.d2e.transform.component.image.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class OutTypeEnum implements Serializable
{
	private static final DebugContext m_dcParseString = 
		Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.OutTypeEnum.parseString");

	private static final DebugContext m_dcEquals = 
		Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.OutTypeEnum.equals");

	public static final OutTypeEnum TIFF = 
		new OutTypeEnum(1, "TIFF");

	public static final OutTypeEnum PNG = 
		new OutTypeEnum(2, "PNG");

	public static final OutTypeEnum JPEG = 
		new OutTypeEnum(3, "JPEG");

	private int m_id;

	private String m_name;

	private OutTypeEnum(int id, String name)
	{
		m_id = id;

		m_name = name;
	}

	public final int getId()
	{
		return m_id;
	}

	public static OutTypeEnum parseString(String valueString)
		throws ParmException
	{
		m_dcParseString.entry();

		// Case is ignored, so "png" gives PNG; text such as "GIF" throws a ParmException naming
		// the OutType parm.
		if (valueString.equalsIgnoreCase("TIFF"))
		{
			return TIFF;
		}
		else if (valueString.equalsIgnoreCase("PNG"))
		{
			return PNG;
		}
		else if (valueString.equalsIgnoreCase("JPEG"))
		{
			return JPEG;
		}
		else
		{
			ParmMessage parmMessage = new ParmMessage(ParmMessageID.INVALID_ENUM, "OutType", valueString);
			ParmException parmException = new ParmException(parmMessage);
			m_dcParseString.exception(parmException);
			throw parmException;
		}
	}

	public boolean equals(String s)
	{
		m_dcEquals.entry();

		// Case-sensitive match against the stored name: "JPEG" gives true and "jpeg" gives false;
		// a null s throws NullPointerException.
		boolean b = s.equals(m_name);

		m_dcEquals.exit(b);

		return b;
	}

	public String toString()
	{
		// Returns the upper-case name given to the constructor, for example "TIFF".
		return m_name;
	}
}
