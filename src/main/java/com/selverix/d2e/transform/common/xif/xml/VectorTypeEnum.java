/*
 * Enumerates six vector kinds as fixed singleton constants with ids 1 to 6 and names. parseString
 * maps text to a constant ignoring case and throws a ParmException with INVALID_ENUM for anything
 * else, while toString returns the name.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class VectorTypeEnum implements Serializable
{
  private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.VectorTypeEnum.parseString");
  private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.VectorTypeEnum.equals");

	public static final VectorTypeEnum BEZIER = new VectorTypeEnum(1, "BEZIER");
	public static final VectorTypeEnum LINE = new VectorTypeEnum(2, "LINE");
	public static final VectorTypeEnum ARC = new VectorTypeEnum(3, "ARC");
	public static final VectorTypeEnum RECT = new VectorTypeEnum(4, "RECT");
	public static final VectorTypeEnum FILLET = new VectorTypeEnum(5, "FILLET");
	public static final VectorTypeEnum MARKER = new VectorTypeEnum(6, "MARKER");

  private int m_id;
  private String m_name;

	private VectorTypeEnum (int id, String name)
	{
		m_id = id;
		m_name = name;
	}


	public final int getId ()
	{
		return m_id;
	}

	// parses the name of an enum value, ignoring case
	public static VectorTypeEnum parseString(String value) throws ParmException
	{
    DebugContext dc = m_dcParseString;
    dc.entry();
		// value must be non-null. For example, "rect" gives RECT.
		if(value.equalsIgnoreCase ("BEZIER"))
			return VectorTypeEnum.BEZIER;
		else if(value.equalsIgnoreCase ("LINE"))
			return VectorTypeEnum.LINE;
		else if(value.equalsIgnoreCase ("ARC"))
			return VectorTypeEnum.ARC;
		else if(value.equalsIgnoreCase ("RECT"))
			return VectorTypeEnum.RECT;
		else if(value.equalsIgnoreCase ("FILLET"))
			return VectorTypeEnum.FILLET;
		else if(value.equalsIgnoreCase ("MARKER"))
			return VectorTypeEnum.MARKER;
		else
		{
			// The message names "VectorType" and the rejected text; "CUBE", valid for segments,
			// fails here.
			ParmException e = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "VectorType", value));
      dc.exception(e);
      throw e;
		}
	}

	/**
	 * Case-sensitive overload of equals, so LINE.equals("line") is false.
	 */
	public boolean equals (String value)
	{
    DebugContext dc = m_dcEquals;
    dc.entry();
    boolean rc = value.equals(m_name);
    dc.exit(rc);
    return rc;
	}

	public String toString()
	{
		return m_name;
	}

}
