/*
 * Typed two-value constant for the Enable parm. The private constructor allows only TRUE (id 1)
 * and FALSE (id 2), and parseString maps text to one of them. readResolve maps deserialized copies
 * back onto these two instances, so comparison with == keeps working.
 */
package com.selverix.d2e.transform.component.image.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class EnableEnum implements Serializable
{
	private static final DebugContext m_dcParseString = 
		Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.EnableEnum.parseString");

	private static final DebugContext m_dcEquals = 
		Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.EnableEnum.equals");

	public static final EnableEnum TRUE = 
		new EnableEnum(1, "True");

	public static final EnableEnum FALSE = 
		new EnableEnum(2, "False");

	private int m_id;

	private String m_name;

	private EnableEnum(int id, String name)
	{
		m_id = id;

		m_name = name;
	}

	public final int getId()
	{
		return m_id;
	}

	public static EnableEnum parseString(String valueString)
		throws ParmException
	{
		m_dcParseString.entry();

		// Matching ignores case, so "true" and "TRUE" both give TRUE; any other text, such as
		// "yes", ends in a ParmException naming the Enable parm.
		if (valueString.equalsIgnoreCase("True"))
		{
			return TRUE;
		}
		else if (valueString.equalsIgnoreCase("False"))
		{
			return FALSE;
		}
		else
		{
			ParmMessage parmMessage = new ParmMessage(ParmMessageID.INVALID_ENUM, "Enable", valueString);
			ParmException parmException = new ParmException(parmMessage);
			m_dcParseString.exception(parmException);
			throw parmException;
		}
	}

	public boolean equals(String s)
	{
		m_dcEquals.entry();

		// Unlike parseString this is case-sensitive: "False" matches FALSE but "false" does not,
		// and a null s throws NullPointerException.
		boolean b = s.equals(m_name);

		m_dcEquals.exit(b);

		return b;
	}

	public String toString()
	{
		return m_name;
	}

	private Object readResolve()
	{
		// Id 1 maps to TRUE and any other id maps to FALSE.
		return (m_id == TRUE.m_id) ? TRUE : FALSE;
	}
}
