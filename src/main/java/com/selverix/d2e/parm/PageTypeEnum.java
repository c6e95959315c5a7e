package com.selverix.d2e.parm;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * The predefined page types of the PageSize parameter (PageSizeParm); CUSTOM takes the width and height as given.
 **/
public class PageTypeEnum implements Serializable
{
	private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.parm.PageTypeEnum.parseString");

	/**
	 * The ids are not in paper-size order; CUSTOM is 4 between A4 and LEDGER.
	 */
	public static final PageTypeEnum LETTER = new PageTypeEnum(1, "Letter");
	public static final PageTypeEnum LEGAL = new PageTypeEnum(2, "Legal");
	public static final PageTypeEnum A4 = new PageTypeEnum(3, "A4");
	public static final PageTypeEnum CUSTOM = new PageTypeEnum(4, "Custom");
	public static final PageTypeEnum LEDGER = new PageTypeEnum(5, "Ledger");
	public static final PageTypeEnum A3 = new PageTypeEnum(6, "A3");
	public static final PageTypeEnum EXECUTIVE = new PageTypeEnum(7, "Executive");
	public static final PageTypeEnum MONARCH = new PageTypeEnum(8, "Monarch");
	public static final PageTypeEnum COM10 = new PageTypeEnum(9, "COM10");
	public static final PageTypeEnum DL = new PageTypeEnum(10, "DL");
	public static final PageTypeEnum C5 = new PageTypeEnum(11, "C5");
	public static final PageTypeEnum B5 = new PageTypeEnum(12, "B5");

	/** Every value, in declaration order. */
	private static final PageTypeEnum[] m_values = { LETTER, LEGAL, A4, CUSTOM, LEDGER, A3, EXECUTIVE, MONARCH, COM10, DL, C5, B5 };

	private int m_id;
	private String m_name;

	private PageTypeEnum( int id, String name )
	{
		m_id = id;
		m_name = name;
	}

	public final int getId()
	{
		return m_id;
	}

	/**
	 * Returns the value whose name matches the given text, ignoring case.
	 * @throws ParmException INVALID_ENUM when no value has that name.
	 **/
	public static PageTypeEnum parseString( String name ) throws ParmException
	{
		m_dcParseString.entry();
		for( int i = 0; i < m_values.length; i++ )
		{
			// A null name matches nothing and ends in INVALID_ENUM.
			if( m_values[i].m_name.equalsIgnoreCase( name ) )
			{
				m_dcParseString.exit( m_values[i] );
				return m_values[i];
			}
		}
		ParmException exc = new ParmException( new ParmMessage( ParmMessageID.INVALID_ENUM, "PageType", name ) );
		m_dcParseString.exception( exc );
		throw exc;
	}

	/**
	 * Checks if this value's name is exactly the string passed.
	 **/
	public boolean equals( String name )
	{
		return m_name.equals( name );
	}

	@Override
	public String toString()
	{
		return m_name;
	}
}
