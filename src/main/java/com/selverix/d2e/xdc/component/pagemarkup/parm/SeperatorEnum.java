/*
 * Enumeration of four separator modes, each a shared constant with a numeric id and an upper-case
 * name. parseString turns attribute text into one of the constants and rejects anything else with
 * a ParmException; the constructor is private, so no other class can create instances.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class SeperatorEnum implements Serializable {

	/////////////////////////////////////////////////////////////////////////////////
	//
	// Debug Section
	//
	private static final DebugContext m_dcParseString = 
		Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.SeperatorEnum.parseString");
	private static final DebugContext m_dcEquals = 
		Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.SeperatorEnum.equals");

	//
	//  End Debug Section
	/////////////////////////////////////////////////////////////////////////////////		
	
        public static final SeperatorEnum NO_CHANGE = new SeperatorEnum(1, "NO_CHANGE");

        public static final SeperatorEnum SPACES = new SeperatorEnum(2, "SPACES");

        public static final SeperatorEnum COMMA = new SeperatorEnum(3, "COMMA");

        public static final SeperatorEnum DECIMAL = new SeperatorEnum(4, "DECIMAL");

	/**
	 * Ids run 1 to 4 in declaration order.
	 */
	private int m_id;
	/**
	 * The same text is returned by toString and matched by equals(String).
	 */
	private String m_name;

	////////////////////////////////////////////////////////////////////////////
	private SeperatorEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}
	///////////////////////////////////////////////////////////////////////////
	public final int getId()
	{
		return m_id;
	}

        ///////////////////////////////////////////////////////////////////////////
	public static SeperatorEnum parseString(String enumVal)
		throws ParmException
	{
		/////////////////////////////////////////////////////////////////////////////////
		//
		// Debug Section
		//

		DebugContext dc_ = m_dcParseString; 
		// Matching ignores case but not surrounding spaces: "comma" gives COMMA while " comma"
		// throws; a null enumVal throws NullPointerException.
		dc_.entry();

		//
		//  End Debug Section
		/////////////////////////////////////////////////////////////////////////////////
		
		if (enumVal.equalsIgnoreCase("NO_CHANGE"))
		{ 
			return NO_CHANGE;
		}	
		else if (enumVal.equalsIgnoreCase("SPACES"))
		{ 
			return SPACES;
		}	
		else if (enumVal.equalsIgnoreCase("COMMA"))
		{ 
			return COMMA;
		}	
		else if (enumVal.equalsIgnoreCase("DECIMAL"))
		{ 
			return DECIMAL;
		}	

		// The message names the Seperator property and the rejected text, and the exception is
		// logged to the debug context before it is thrown.
		ParmException pe = 
			new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "Seperator", enumVal));
			
		/////////////////////////////////////////////////////////////////////////////////
		// Debug Messaging
		//
		dc_.exception(pe);
		//
		//  End Debug Messaging
		/////////////////////////////////////////////////////////////////////////////////
			
		throw pe; 
	}

        //////////////////////////////////////////////////////////////////////////
	public boolean equals(String value)
	{
		DebugContext dc_ = m_dcEquals; 
		dc_.entry();

		// This overload takes a String, so it does not replace Object.equals; it matches the name
		// with case, so "COMMA" matches COMMA but "comma" does not, and a null value throws
		// NullPointerException.
		boolean isEqual = value.equals(m_name);
		
		dc_.exit(isEqual);
		
		return isEqual;
	}

        //////////////////////////////////////////////////////////////////////////

	public String toString() { return m_name; }
}
