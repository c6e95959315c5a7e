/*
 * A measurement unit choice among four shared instances, INCH, CM, PELS and POINTS, with ids 1 to
 * 4. Text reaches an instance through parseString, while toString and equals(String) both work
 * from the stored upper-case name.
 */
package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class UnitsEnum implements Serializable
{
	private static final DebugContext m_dcParseString= Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.UnitsEnum.parseString");
	private static final DebugContext m_dcEquals= Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.UnitsEnum.equals");
	
	public static final UnitsEnum INCH= new UnitsEnum(1, "INCH");
	public static final UnitsEnum CM= new UnitsEnum(2, "CM");
	public static final UnitsEnum PELS= new UnitsEnum(3, "PELS");
	public static final UnitsEnum POINTS= new UnitsEnum(4, "POINTS");

	private int m_id;
	private String m_name;

	private UnitsEnum(int id, String name)
	{
		m_id= id;
		m_name= name;
	}

	/**
	 * Ids follow declaration order, 1 through 4.
	 */
	public final int getId()
	{
		return m_id;
	}

	/**
	 * Comparison ignores case, so "cm" returns CM. Each test compares the whole string, so text
	 * with extra spaces such as " CM" matches nothing and ends in a ParmException tagged "Units".
	 * A null argument throws NullPointerException at the first test.
	 */
	public static UnitsEnum parseString(String str) throws ParmException
	{
		DebugContext dc= m_dcParseString;
		dc.entry();
		if ( str.equalsIgnoreCase("INCH") ) return INCH;
		if ( str.equalsIgnoreCase("CM") ) return CM;
		if ( str.equalsIgnoreCase("PELS") ) return PELS;
		if ( str.equalsIgnoreCase("POINTS") ) return POINTS;
		ParmException e= new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "Units", str));
		dc.exception(e);
		throw e;
	}

	public boolean equals(String str)
	{
		DebugContext dc= m_dcEquals;
		dc.entry();
		boolean result= str.equals(m_name);
		dc.exit(result);
		return result;
	}

	public String toString()
	{
		return m_name;
	}

}
