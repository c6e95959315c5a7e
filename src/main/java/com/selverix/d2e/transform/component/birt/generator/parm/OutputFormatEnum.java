/*
 * Defines the four allowed values of the OutputFormat parameter as fixed instances built through a
 * private constructor, with ids 1 to 4 in declaration order. parseString maps parameter text to
 * one of them without regard to case. toString and the String overload of equals go back to the
 * stored name.
 */
package com.selverix.d2e.transform.component.birt.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class OutputFormatEnum implements Serializable {
	/**DC Variables*/
	private static final DebugContext m_dcParseString=
		Debug.getDC(OutputFormatEnum.class.getName()+
		".parseString");
	
	private static final DebugContext m_dcEquals  =
		Debug.getDC(OutputFormatEnum.class.getName()+
		".equals");
	
	/*
	Parameter enumerations 
	*/ 
	
		
	public static final OutputFormatEnum BIRT = new OutputFormatEnum(1,"BIRT");
	public static final OutputFormatEnum PDF = new OutputFormatEnum(2,"PDF");
	public static final OutputFormatEnum DATA = new OutputFormatEnum(3,"DATA");
	public static final OutputFormatEnum DATAOBJECT = new OutputFormatEnum(4,"DATAOBJECT");
	
	/*
	End of parameter enumerations 
	*/ 
	
	/* 
	Class fields 
	*/ 
	private int m_id;
	private String m_name;
	
	/**
	 * Private so that BIRT, PDF, DATA and DATAOBJECT are the only instances this class creates.
	 */
	private OutputFormatEnum(int id, String name) {
		m_id = id;
		m_name = name;
	}
	
	/**
	 * Returns the enum ID
	 * 
	 * @return int The enum ID
	 */
	public final int getId() {
		return m_id;
	} 
	
	/*
	 * Get a OutputFormatEnum object given a string value
	 */
	public static OutputFormatEnum parseString(String parmValue) throws ParmException {
		m_dcParseString.entry();
		
		// Each test compares the whole string, so "dataobject" fails the DATA test and reaches
		// DATAOBJECT (id 4). Unmatched text throws a ParmException with INVALID_ENUM, and null
		// throws NullPointerException.
		if(parmValue.equalsIgnoreCase("BIRT")) {
			return BIRT;
		}
		if(parmValue.equalsIgnoreCase("PDF")) {
			return PDF;
		}
		if(parmValue.equalsIgnoreCase("DATA")) {
			return DATA;
		}
		if(parmValue.equalsIgnoreCase("DATAOBJECT")) {
			return DATAOBJECT;
		}
		
		ParmException pe= new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM,"OutputFormat", parmValue));   
		m_dcParseString.exception(pe);
		throw pe;
	}
	
	/**
	 * Overloads rather than overrides Object.equals and is case-sensitive: "pdf" compares false
	 * against PDF even though parseString accepts it.
	 */
	public boolean equals(String enumCompare) {
		m_dcEquals.entry();
		
		boolean boolEqual = enumCompare.equals(m_name);
		
		m_dcEquals.exit(boolEqual);
		return boolEqual;
	}
	
	public String toString() {
		return m_name;
	}
}
