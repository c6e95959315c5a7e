/*
 * Defines the two ASCII encoding choices, NONE and ASCII85, as shared constants that each carry an
 * id and a display name. The private constructor means these are the only instances, so callers
 * can compare them by reference. parseString turns text into one of them, and toString gives back
 * the name used when values are written out.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class ASCIIEncodingEnum implements Serializable 
{
	private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.ASCIIEncodingEnum.parseString") ;
	private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.ASCIIEncodingEnum.equals") ;	
 
	public static final ASCIIEncodingEnum NONE = new ASCIIEncodingEnum( 1 , "None" ) ;
	public static final ASCIIEncodingEnum ASCII85 = new ASCIIEncodingEnum( 2 ,"ASCII85" ) ;
	
	private int m_id ;
	private String m_name ;

	private ASCIIEncodingEnum( int id , String name )
	{
		m_id = id ;
		m_name = name ;
	}	
	public final int getId()
	{
		return m_id ;
	}

	/**
	 * Matching ignores case, so "ascii85" yields ASCII85. Any other text, including an empty
	 * string, is logged on the debug context and thrown as an INVALID_ENUM ParmException.
	 */
	public static ASCIIEncodingEnum parseString( String name ) throws ParmException
	{
		m_dcParseString.entry() ;
		if( name.equalsIgnoreCase("None") )
		{
			return NONE ;		
		}
		else if( name.equalsIgnoreCase("ASCII85") )
		{
			return ASCII85 ;		
		}

		ParmException e = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "ASCIIEncoding", name));
		m_dcParseString.exception(e) ;
		throw e ;
	}
	
	/**
	 * Unlike parseString, this comparison is case-sensitive, so "None" matches NONE but "none"
	 * does not.
	 */
	public boolean equals( String name )
	{
		m_dcEquals.entry() ;
		boolean equals = name.equals( m_name  );
		m_dcEquals.exit(equals);
		return equals ;
	}

	public String toString()
	{
		return m_name ;
	}
}
