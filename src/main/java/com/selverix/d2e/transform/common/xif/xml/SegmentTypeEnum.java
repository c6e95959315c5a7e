/*
 * Enumerates eight path segment kinds as fixed singleton constants, each carrying an id and a
 * name. parseString turns text into a constant, matching names ignoring case, and throws a
 * ParmException with INVALID_ENUM for anything else. toString gives the name back, so parsing a
 * constant's toString output yields that constant again.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class SegmentTypeEnum implements Serializable
{
  private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.SegmentTypeEnum.parseString");
  private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.SegmentTypeEnum.equals");

	/**
	 * Ids run from 1 to 8 in declaration order; the name is the text parseString accepts.
	 */
	public static final SegmentTypeEnum MOVE = new SegmentTypeEnum(1, "MOVE");
	public static final SegmentTypeEnum LINE = new SegmentTypeEnum(2, "LINE");
	public static final SegmentTypeEnum CUBE = new SegmentTypeEnum(3, "CUBE");
	public static final SegmentTypeEnum CLOSE = new SegmentTypeEnum(4, "CLOSE");
	public static final SegmentTypeEnum ARC = new SegmentTypeEnum(5, "ARC");
	public static final SegmentTypeEnum QUAD = new SegmentTypeEnum(6, "QUAD");
	public static final SegmentTypeEnum FILLET = new SegmentTypeEnum(7, "FILLET");
	public static final SegmentTypeEnum MARKER = new SegmentTypeEnum(8, "MARKER");

  private int m_id;
  private String m_name;

	/**
	 * Private, so the constants below are the only instances created here.
	 */
	private SegmentTypeEnum (int id, String name)
	{
		m_id = id;
		m_name = name;
	}


	public final int getId ()
	{
		return m_id;
	}

	// parses the name of an enum value, ignoring case
	public static SegmentTypeEnum parseString(String value) throws ParmException
	{
    DebugContext dc = m_dcParseString;
    dc.entry();
		// value must be non-null. The comparison ignores case, so "line" and "Line" both give
		// LINE.
		if(value.equalsIgnoreCase ("MOVE"))
			return SegmentTypeEnum.MOVE;
		else if(value.equalsIgnoreCase ("LINE"))
			return SegmentTypeEnum.LINE;
		else if(value.equalsIgnoreCase ("CUBE"))
			return SegmentTypeEnum.CUBE;
		else if(value.equalsIgnoreCase ("CLOSE"))
			return SegmentTypeEnum.CLOSE;
		else if(value.equalsIgnoreCase ("ARC"))
			return SegmentTypeEnum.ARC;
		else if(value.equalsIgnoreCase ("QUAD"))
			return SegmentTypeEnum.QUAD;
		else if(value.equalsIgnoreCase ("FILLET"))
			return SegmentTypeEnum.FILLET;
		else if(value.equalsIgnoreCase ("MARKER"))
			return SegmentTypeEnum.MARKER;
		else
		{
			// For example, "curve" fails here, and the message names "SegmentType" and the
			// rejected text.
			ParmException e = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "SegmentType", value));
      dc.exception(e);
      throw e;
		}
	}

	/**
	 * Overloads rather than overrides Object.equals. Unlike parseString it is case-sensitive, so
	 * MOVE.equals("move") is false.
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
