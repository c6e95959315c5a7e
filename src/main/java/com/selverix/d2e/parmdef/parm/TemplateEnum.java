package com.selverix.d2e.parmdef.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * The interface a class-name string property (PropertyInfoString) must implement; NONE accepts any class.
 **/
public class TemplateEnum implements Serializable
{
	private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.parmdef.parm.TemplateEnum.parseString");

	/**
	 * NONE carries a null class name: no interface is required.
	 */
	public static final TemplateEnum NONE = new TemplateEnum(1, "None", null);
	public static final TemplateEnum IINPUTMONITORLISTENER = new TemplateEnum(2, "IInputMonitorListener", "com.selverix.d2e.inputmonitors.IInputMonitorListener");
	public static final TemplateEnum IRESOURCEVERSIONCONTROLLER = new TemplateEnum(3, "IResourceVersionController", "com.selverix.d2e.resource.IResourceVersionController");
	public static final TemplateEnum IXFTCOLUMNLOCATOR = new TemplateEnum(4, "IXftColumnLocator", "com.selverix.d2e.transform.common.xft.IXftColumnLocator");
	public static final TemplateEnum IXFTEVENTHANDLER = new TemplateEnum(5, "IXftEventHandler", "com.selverix.d2e.transform.common.xft.IXftEventHandler");
	public static final TemplateEnum IXFTPATTERN = new TemplateEnum(6, "IXftPattern", "com.selverix.d2e.transform.common.xft.IXftPattern");
	public static final TemplateEnum IXFTTABLEROWBREAKER = new TemplateEnum(7, "IXftTableRowBreaker", "com.selverix.d2e.transform.common.xft.IXftTableRowBreaker");
	public static final TemplateEnum IXFTVALIDATEFIELD = new TemplateEnum(8, "IXftValidateField", "com.selverix.d2e.transform.common.xft.IXftValidateField");
	public static final TemplateEnum IXFTVALIDATETABLECELL = new TemplateEnum(9, "IXftValidateTableCell", "com.selverix.d2e.transform.common.xft.IXftValidateTableCell");
	public static final TemplateEnum IXFTVALIDATETABLEROW = new TemplateEnum(10, "IXftValidateTableRow", "com.selverix.d2e.transform.common.xft.IXftValidateTableRow");
	public static final TemplateEnum IXIFINDEXFILTER = new TemplateEnum(11, "IXifIndexFilter", "com.selverix.d2e.transform.common.xif.index.IXifIndexFilter");

	/** Every value, in declaration order. */
	private static final TemplateEnum[] m_values = { NONE, IINPUTMONITORLISTENER, IRESOURCEVERSIONCONTROLLER, IXFTCOLUMNLOCATOR, IXFTEVENTHANDLER, IXFTPATTERN, IXFTTABLEROWBREAKER, IXFTVALIDATEFIELD, IXFTVALIDATETABLECELL, IXFTVALIDATETABLEROW, IXIFINDEXFILTER };

	private int m_id;
	private String m_name;
	/**
	 * Fully qualified name of the interface; null only for NONE.
	 */
	private String m_templateClass;

	private TemplateEnum( int id, String name, String templateClass )
	{
		m_id = id;
		m_name = name;
		m_templateClass = templateClass;
	}

	/**
	 * @return the id number uniquely corresponding to this value.
	 **/
	public final int getId()
	{
		return m_id;
	}

	/**
	 * Returns the value whose name matches the given text, ignoring case.
	 * @param name the text to parse.
	 * @return the matching value.
	 * @throws ParmException INVALID_ENUM when no value has that name.
	 **/
	public static TemplateEnum parseString( String name ) throws ParmException
	{
		m_dcParseString.entry();
		for( int i = 0; i < m_values.length; i++ )
		{
			// Matches the short name, not the qualified class name: "ixftpattern" gives
			// IXFTPATTERN, while the full class name raises INVALID_ENUM. A null name raises it
			// too.
			if( m_values[i].m_name.equalsIgnoreCase( name ) )
			{
				m_dcParseString.exit( m_values[i] );
				return m_values[i];
			}
		}
		ParmException exc = new ParmException( new ParmMessage( ParmMessageID.INVALID_ENUM, "Template", name ) );
		m_dcParseString.exception( exc );
		throw exc;
	}

	/**
	 * Checks if this value's name is exactly the string passed.
	 **/
	public boolean equals( String name )
	{
		// Exact, case-sensitive comparison of the short name; overloads equals(Object), which
		// stays identity.
		return m_name.equals( name );
	}

	@Override
	public String toString()
	{
		return m_name;
	}

	/**
	 * Maps a deserialized value to the constant with the same id, so == holds after reading from a
	 * stream; ids 1 to 11 must stay distinct. An unknown id keeps the read instance.
	 */
	private Object readResolve()
	{
		for( int i = 0; i < m_values.length; i++ )
		{
			if( m_values[i].m_id == m_id )
			{
				return m_values[i];
			}
		}
		return this;
	}
}
