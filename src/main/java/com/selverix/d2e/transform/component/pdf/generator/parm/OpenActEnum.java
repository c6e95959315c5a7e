/*
 * Defines a fixed set of nine open-action values as instances of a Serializable class, each
 * pairing an integer id with a display name. parseString turns text into one of the shared
 * constants, ignoring case, and throws ParmException for anything else. equals(String) and
 * toString work from the name. The constructor is private, so code outside the class gets values
 * only from the constants or from parseString.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class OpenActEnum implements Serializable
{
	// Debug contexts
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.OpenActEnum.parseString");
    private static final DebugContext m_dcEquals      = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.OpenActEnum.equals");

	/**
	 * Ids run from 1 to 9 in declaration order, and each name is the exact text that parseString
	 * matches against.
	 */
	public static final OpenActEnum NONE			 = new OpenActEnum(1,"None");
	public static final OpenActEnum FIT 			 = new OpenActEnum(2,"Fit");
	public static final OpenActEnum FITB			 = new OpenActEnum(3,"FitB");
	public static final OpenActEnum FITR			 = new OpenActEnum(4,"FitR");
	public static final OpenActEnum FITBH 		     = new OpenActEnum(5,"FitBH");
	public static final OpenActEnum FITBV			 = new OpenActEnum(6,"FitBV");
	public static final OpenActEnum FITH		     = new OpenActEnum(7,"FitH");
	public static final OpenActEnum FITV		     = new OpenActEnum(8,"FitV");
	public static final OpenActEnum XYZ			     = new OpenActEnum(9,"XYZ");

	private int m_id;
	private String m_name;

	private OpenActEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}

	public final int getId() { return m_id; }

	/**
	 * Checks each name in turn, ignoring case, so "fitbh" and "FITBH" both return FITBH. A null s
	 * fails with NullPointerException at the first comparison.
	 */
	public static OpenActEnum parseString(String s) throws ParmException
	{
	    m_dcParseString.entry();

		if(s.equalsIgnoreCase("None"))
		{
		    return NONE;
		}
		if(s.equalsIgnoreCase("Fit"))
		{
		    return FIT;
		}
		if(s.equalsIgnoreCase("FitB"))
		{
		    return FITB;
		}
		if(s.equalsIgnoreCase("FitR"))
		{
		    return FITR;
		}
		if(s.equalsIgnoreCase("FitBH"))
		{
		    return FITBH;
		}
		if(s.equalsIgnoreCase("FitBV"))
		{
		    return FITBV;
		}
		if(s.equalsIgnoreCase("FitH"))
		{
		    return FITH;
		}
		if(s.equalsIgnoreCase("FitV"))
		{
		    return FITV;
		}
		if(s.equalsIgnoreCase("XYZ"))
		{
		    return XYZ;
		}

        // Reached only when no name matched. The message carries the enum label "OpenAct" and the
        // rejected text, and it is logged to the debug context before being thrown.
        ParmException pe = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "OpenAct", s));
        m_dcParseString.exception(pe);
        throw pe;
	}

	/**
	 * Overloads rather than overrides equals(Object), and compares with case:
	 * FITBH.equals("FitBH") is true but FITBH.equals("fitbh") is false, even though parseString
	 * accepts the latter.
	 */
	public boolean equals(String s)
	{
	    m_dcEquals.entry();
	    boolean result = s.equals(m_name);
	    m_dcEquals.exit(result);
        return result;
	}

	public String toString() { return m_name; }
}
