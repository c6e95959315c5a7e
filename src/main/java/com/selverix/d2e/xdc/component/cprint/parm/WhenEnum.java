/*
 * Nine named conditions, ALWAYS through NEVER, held as shared instances with ids 1 to 9 in
 * declaration order. parseString maps text to one of them or throws ParmException, toString
 * returns the stored mixed-case name, and equals(String) compares a string against that name
 * exactly.
 */
package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class WhenEnum implements Serializable
{
	private static final DebugContext m_dcParseString= Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.WhenEnum.parseString");
	private static final DebugContext m_dcEquals= Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.WhenEnum.equals");
	
	public static final WhenEnum ALWAYS= new WhenEnum(1, "Always");
	public static final WhenEnum FIRST= new WhenEnum(2, "First");
	public static final WhenEnum FIRSTODD= new WhenEnum(3, "FirstOdd");
	public static final WhenEnum ODD= new WhenEnum(4, "Odd");
	public static final WhenEnum EVEN= new WhenEnum(5, "Even");
	public static final WhenEnum ODDEVEN= new WhenEnum(6, "OddEven");
	public static final WhenEnum RANGE= new WhenEnum(7, "Range");
	public static final WhenEnum LAST= new WhenEnum(8, "Last");
	public static final WhenEnum NEVER= new WhenEnum(9, "Never");

	private int m_id;
	private String m_name;

	private WhenEnum(int id, String name)
	{
		m_id= id;
		m_name= name;
	}

	public final int getId()
	{
		return m_id;
	}

	/**
	 * Each test is a whole-string, case-insensitive match, so the order of the tests does not
	 * matter: "firstodd" skips FIRST and returns FIRSTODD, and "oddeven" returns ODDEVEN rather
	 * than ODD. Text matching none of the nine raises INVALID_ENUM with the label "When" and the
	 * rejected text.
	 */
	public static WhenEnum parseString(String str) throws ParmException
	{
		DebugContext dc= m_dcParseString;
		dc.entry();
		if ( str.equalsIgnoreCase("Always") ) return ALWAYS;
		if ( str.equalsIgnoreCase("First") ) return FIRST;
		if ( str.equalsIgnoreCase("FirstOdd") ) return FIRSTODD;
		if ( str.equalsIgnoreCase("Odd") ) return ODD;
		if ( str.equalsIgnoreCase("Even") ) return EVEN;
		if ( str.equalsIgnoreCase("OddEven") ) return ODDEVEN;
		if ( str.equalsIgnoreCase("Range") ) return RANGE;
		if ( str.equalsIgnoreCase("Last") ) return LAST;
		if ( str.equalsIgnoreCase("Never") ) return NEVER;
		ParmException e= new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "When", str));
		dc.exception(e);
		throw e;
	}

	/**
	 * Case-sensitive: EVEN.equals("Even") is true, while EVEN.equals("EVEN") is false.
	 */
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
