/*
 * Type-safe enumeration with exactly three instances, each carrying a numeric id and a display
 * name. The constructor is private, so these constants are the only instances the class creates.
 * parseString turns configuration text into one of them, and toString gives back the display name.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class Hex03CommentEncodingEnum implements Serializable
{
	private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.Hex03CommentEncodingEnum.parseString");
	private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.Hex03CommentEncodingEnum.equals");

	public final static Hex03CommentEncodingEnum EBCDIC = new Hex03CommentEncodingEnum(1, "EBCDIC");
	public final static Hex03CommentEncodingEnum ASCII = new Hex03CommentEncodingEnum(2, "ASCII");
	public final static Hex03CommentEncodingEnum ASPERDJDECODE = new Hex03CommentEncodingEnum(3, "AsPerDjdeCode");

	private int m_id;
	private String m_name;
	
	private Hex03CommentEncodingEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}
	
	public final int getId()
	{
		return m_id;
	}
	
	/**
	 * Matching ignores case, so "ascii" returns ASCII. Any other text throws a ParmException with
	 * INVALID_ENUM naming Hex03CommentEncoding and the rejected text. str must be non-null, since
	 * equalsIgnoreCase is called on it.
	 */
	public static Hex03CommentEncodingEnum parseString(String str) throws ParmException
	{
		m_dcParseString.entry();
		
        if (str.equalsIgnoreCase("EBCDIC"))
        {
        	return EBCDIC;
        }
        if (str.equalsIgnoreCase("ASCII"))
        {
        	return ASCII;
        }
        if (str.equalsIgnoreCase("AsPerDjdeCode"))
        {
        	return ASPERDJDECODE;
        }

        ParmException e = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "Hex03CommentEncoding", str));
        m_dcParseString.exception(e);
        throw e;
	}

	/**
	 * Unlike parseString this comparison is case-sensitive, so ASCII.equals("ascii") is false even
	 * though parseString("ascii") returns ASCII.
	 */
	public boolean equals(String str)
	{
		m_dcEquals.entry();
		
		boolean rc = str.equals(m_name);
		
		m_dcEquals.exit(rc);
		
		return rc;
	}
	
	/**
	 * The returned name is one that parseString accepts, so parseString(x.toString()) gives back
	 * x.
	 */
	public String toString()
	{
		return m_name;
	}
}
