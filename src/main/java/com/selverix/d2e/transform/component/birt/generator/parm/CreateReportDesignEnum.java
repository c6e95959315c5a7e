/*
 * Defines the two allowed values of the CreateReportDesign parameter as fixed instances built
 * through a private constructor. parseString turns parameter text into one of those instances.
 * toString and the String overload of equals go the other way, through the stored name.
 */
package com.selverix.d2e.transform.component.birt.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class CreateReportDesignEnum implements Serializable {
	/**DC Variables*/
	private static final DebugContext m_dcParseString=
		Debug.getDC(CreateReportDesignEnum.class.getName()+
		".parseString");
	
	private static final DebugContext m_dcEquals  =
		Debug.getDC(CreateReportDesignEnum.class.getName()+
		".equals");
	
	/*
	Parameter enumerations 
	*/ 
	
		
	public static final CreateReportDesignEnum ALWAYS_OVERWRITE = new CreateReportDesignEnum(1,"ALWAYS_OVERWRITE");
	public static final CreateReportDesignEnum CREATE_IF_NEEDED = new CreateReportDesignEnum(2,"CREATE_IF_NEEDED");
	
	/*
	End of parameter enumerations 
	*/ 
	
	/* 
	Class fields 
	*/ 
	private int m_id;
	private String m_name;
	
	/**
	 * Private so that ALWAYS_OVERWRITE (id 1) and CREATE_IF_NEEDED (id 2) are the only instances
	 * this class creates.
	 */
	private CreateReportDesignEnum(int id, String name) {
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
	 * Get a CreateReportDesignEnum object given a string value
	 */
	public static CreateReportDesignEnum parseString(String parmValue) throws ParmException {
		// Matching ignores case, so "create_if_needed" yields CREATE_IF_NEEDED with getId 2. Any
		// other text throws a ParmException carrying INVALID_ENUM, the parameter name and the
		// rejected value, and a null argument throws NullPointerException.
		m_dcParseString.entry();
		
		if(parmValue.equalsIgnoreCase("ALWAYS_OVERWRITE")) {
			return ALWAYS_OVERWRITE;
		}
		if(parmValue.equalsIgnoreCase("CREATE_IF_NEEDED")) {
			return CREATE_IF_NEEDED;
		}
		
		ParmException pe= new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM,"CreateReportDesign", parmValue));   
		m_dcParseString.exception(pe);
		throw pe;
	}
	
	/**
	 * Overloads rather than overrides Object.equals and, unlike parseString, is case-sensitive:
	 * "always_overwrite" compares false against ALWAYS_OVERWRITE. A null argument throws
	 * NullPointerException.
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
