/*
 * Four fixed rotation values, each a shared instance with an integer id and a display name, used
 * in place of a Java enum. parseString maps text to one of these instances or throws
 * ParmException, toString returns the name, and equals(String) compares a string against that
 * name.
 */
package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class RotationEnum implements Serializable
{
	private static final DebugContext m_dcParseString= Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.RotationEnum.parseString");
	private static final DebugContext m_dcEquals= Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.RotationEnum.equals");
	
	public static final RotationEnum NONE= new RotationEnum(1, "None");
	public static final RotationEnum LEFT90= new RotationEnum(2, "Left90");
	public static final RotationEnum RIGHT90= new RotationEnum(3, "Right90");
	public static final RotationEnum VALUE_180= new RotationEnum(4, "180");

	private int m_id;
	private String m_name;

	private RotationEnum(int id, String name)
	{
		m_id= id;
		m_name= name;
	}

	public final int getId()
	{
		return m_id;
	}

	/**
	 * Matching ignores case, so "left90" returns LEFT90, whose toString is "Left90". Any other
	 * text raises INVALID_ENUM with the label "Rotation" and the rejected text. A null argument
	 * throws NullPointerException at the first test.
	 */
	public static RotationEnum parseString(String str) throws ParmException
	{
		DebugContext dc= m_dcParseString;
		dc.entry();
		if ( str.equalsIgnoreCase("None") ) return NONE;
		if ( str.equalsIgnoreCase("Left90") ) return LEFT90;
		if ( str.equalsIgnoreCase("Right90") ) return RIGHT90;
		if ( str.equalsIgnoreCase("180") ) return VALUE_180;
		ParmException e= new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "Rotation", str));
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
