/*
 * Closed set of output PDF font types, built as a class with a private constructor and five public
 * constants: Base14, Type1, Type3, TrueType and SourceFont, with ids 1 to 5. parseString turns
 * text into a constant, and PdfOutputFontParm compares the constants by identity.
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
public class PdfFontTypeEnum implements Serializable
{
	private static final DebugContext m_dcParseString = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.PdfFontTypeEnum.parseString" );
	private static final DebugContext m_dcEquals		= Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.PdfFontTypeEnum.equals" );

	public static final PdfFontTypeEnum BASE14 = new PdfFontTypeEnum( 1, "Base14" );
	public static final PdfFontTypeEnum TYPE1 = new PdfFontTypeEnum(2, "Type1");
	public static final PdfFontTypeEnum TYPE3 = new PdfFontTypeEnum(3, "Type3");
	public static final PdfFontTypeEnum TRUETYPE = new PdfFontTypeEnum(4, "TrueType");
	public static final PdfFontTypeEnum SOURCEFONT = new PdfFontTypeEnum(5, "SourceFont");

	private int m_id;
	private String m_name;

	private PdfFontTypeEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}
	
	public final int getId()
	{
		return m_id;
	}
	
	/**
	 * Matching ignores case, so "truetype" gives TRUETYPE. Any other text, including "Any", throws
	 * ParmException carrying INVALID_ENUM, "PdfFontType" and the input. A null argument throws
	 * NullPointerException at the first comparison.
	 */
	public static PdfFontTypeEnum parseString(String stringName) throws ParmException
	{
		m_dcParseString.entry();
		
		if ( stringName.equalsIgnoreCase( "Base14" ) ) 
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
		else if ( stringName.equalsIgnoreCase( "SourceFont" ) ) 
		{
			return ( SOURCEFONT );
		}
		
		ParmException pe = new ParmException( new ParmMessage( ParmMessageID.INVALID_ENUM, "PdfFontType", stringName ));
		m_dcParseString.exception( pe );
		throw pe;
	}
	
	/**
	 * Overloads rather than overrides equals(Object), and compares case-sensitively: "Type1"
	 * equals TYPE1, but "type1" does not.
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
