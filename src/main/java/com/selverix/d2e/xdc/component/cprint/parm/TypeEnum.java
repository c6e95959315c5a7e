/*
 * An image type choice among BMP, JPG and PNG, held as three shared instances with ids 1 to 3 and
 * their upper-case names. parseString maps text to an instance, toString returns the name, and
 * equals(String) tests a string against it.
 */
package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class TypeEnum implements Serializable
{
	private static final DebugContext m_dcParseString= Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.TypeEnum.parseString");
	private static final DebugContext m_dcEquals= Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.TypeEnum.equals");
	
	public static final TypeEnum BMP= new TypeEnum(1, "BMP");
	public static final TypeEnum JPG= new TypeEnum(2, "JPG");
	public static final TypeEnum PNG= new TypeEnum(3, "PNG");

	private int m_id;
	private String m_name;

	private TypeEnum(int id, String name)
	{
		m_id= id;
		m_name= name;
	}

	public final int getId()
	{
		return m_id;
	}

	/**
	 * Case is ignored, so "png" and "Png" both return PNG. Anything else throws ParmException with
	 * INVALID_ENUM, the label "Type" and the rejected text.
	 */
	public static TypeEnum parseString(String str) throws ParmException
	{
		DebugContext dc= m_dcParseString;
		dc.entry();
		if ( str.equalsIgnoreCase("BMP") ) return BMP;
		if ( str.equalsIgnoreCase("JPG") ) return JPG;
		if ( str.equalsIgnoreCase("PNG") ) return PNG;
		ParmException e= new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "Type", str));
		dc.exception(e);
		throw e;
	}

	/**
	 * An exact, case-sensitive comparison with the stored name: JPG.equals("jpg") is false.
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
