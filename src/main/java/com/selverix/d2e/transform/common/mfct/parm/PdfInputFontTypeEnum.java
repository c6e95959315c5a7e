/*
 * Closed set of input font types used by the PdfFont handler's PdfInputFontType property: Any,
 * Base14, Type1, Type3 and TrueType, created only here through a private constructor. The
 * handler's property item stores one of these constants, and it turns text into a constant with
 * parseString. It compares constants both with == and with the String overload of equals.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * This class handles the parameter information for the FontTypeEnum.
 */
public class PdfInputFontTypeEnum implements Serializable
{
	private static final DebugContext m_dcParseString = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.PdfInputFontTypeEnum.parseString" );
	private static final DebugContext m_dcEquals	  = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.PdfInputFontTypeEnum.equals" );

	/**
	 * Ids start at 1 with ANY, so BASE14 is 2 here but 1 in PdfFontTypeEnum; the two id ranges are
	 * not interchangeable.
	 */
	public static final PdfInputFontTypeEnum ANY = new PdfInputFontTypeEnum( 1, "Any" );
	public static final PdfInputFontTypeEnum BASE14 = new PdfInputFontTypeEnum( 2, "Base14" );
	public static final PdfInputFontTypeEnum TYPE1 = new PdfInputFontTypeEnum( 3, "Type1" );
	public static final PdfInputFontTypeEnum TYPE3 = new PdfInputFontTypeEnum( 4, "Type3" );
	public static final PdfInputFontTypeEnum TRUETYPE = new PdfInputFontTypeEnum( 5, "TrueType" );
	
	private int m_id;
	private String m_name;

	
	private PdfInputFontTypeEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}
	
	public final int getId()
	{
		return m_id;
	}
	
	/**
	 * Matching ignores case, so "type3" gives TYPE3. "SourceFont" and any other unknown text throw
	 * ParmException carrying INVALID_ENUM and "PdfInputFontType", and a null argument throws
	 * NullPointerException.
	 */
	public static PdfInputFontTypeEnum parseString(String stringName) throws ParmException
	{
		m_dcParseString.entry();
		
		if ( stringName.equalsIgnoreCase( "Any" ) ) 
		{
			return ( ANY );
		}
		else if ( stringName.equalsIgnoreCase( "Base14" ) ) 
		{
			return ( BASE14 );
		}
		else if ( stringName.equalsIgnoreCase( "Type1" ) )
		{
			return ( TYPE1 );
		}
		else if ( stringName.equalsIgnoreCase( "Type3" ) ) 
		{
			return ( TYPE3 );
		}
		else if ( stringName.equalsIgnoreCase( "TrueType" ) ) 
		{
			return ( TRUETYPE );
		}
		
		ParmException pe = new ParmException( new ParmMessage( ParmMessageID.INVALID_ENUM, "PdfInputFontType", stringName ));
		m_dcParseString.exception( pe );
		throw pe;
	}
	
	/**
	 * Case-sensitive compare against the constant's name: "Any" matches ANY, but "any" does not.
	 */
	public boolean equals(String checkValue) 
	{
		m_dcEquals.entry();
			
		boolean equal = checkValue.equals(m_name);
		m_dcEquals.exit( equal );
		return equal;
	}
	
	public String toString()
	{
		return m_name;
	}

	}
