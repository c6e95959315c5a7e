/*
 * A two-value style choice, Hue and Lum, held as shared instances with ids 1 and 2. parseString
 * turns text into one of them, and toString gives the stored name back.
 */
package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class StyleEnum implements Serializable
{
	private static final DebugContext m_dcParseString= Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.StyleEnum.parseString");
	private static final DebugContext m_dcEquals= Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.StyleEnum.equals");
	
	public static final StyleEnum HUE= new StyleEnum(1, "Hue");
	public static final StyleEnum LUM= new StyleEnum(2, "Lum");

	private int m_id;
	private String m_name;

	private StyleEnum(int id, String name)
	{
		m_id= id;
		m_name= name;
	}

	public final int getId()
	{
		return m_id;
	}

	/**
	 * Unrecognised text throws ParmException tagged "Style" along with the rejected text.
	 */
	public static StyleEnum parseString(String str) throws ParmException
	{
		DebugContext dc= m_dcParseString;
		dc.entry();
		if ( str.equalsIgnoreCase("Hue") ) return HUE;
		if ( str.equalsIgnoreCase("Lum") ) return LUM;
		ParmException e= new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "Style", str));
		dc.exception(e);
		throw e;
	}

	/**
	 * This overloads rather than overrides Object.equals. Unlike parseString it is case-sensitive:
	 * LUM.equals("Lum") is true but LUM.equals("lum") is false.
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
