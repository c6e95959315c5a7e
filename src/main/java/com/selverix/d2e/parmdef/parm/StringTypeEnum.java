package com.selverix.d2e.parmdef.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * The kind of text a string property (PropertyInfoString) holds; editors and validation use it to treat the value.
 **/
public class StringTypeEnum implements Serializable
{
	private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.parmdef.parm.StringTypeEnum.parseString");

	/**
	 * Ids 1 to 6 must stay distinct: readResolve maps a deserialized value back by id.
	 */
	public static final StringTypeEnum ANY = new StringTypeEnum(1, "Any");
	public static final StringTypeEnum CLASS = new StringTypeEnum(2, "Class");
	public static final StringTypeEnum FILENAME = new StringTypeEnum(3, "FileName");
	public static final StringTypeEnum MULTI_LINE = new StringTypeEnum(4, "MultiLine");
	public static final StringTypeEnum REGULAR_EXPRESSION = new StringTypeEnum(5, "RegularExpression");
	public static final StringTypeEnum URI = new StringTypeEnum(6, "Uri");

	/** Every value, in declaration order. */
	private static final StringTypeEnum[] m_values = { ANY, CLASS, FILENAME, MULTI_LINE, REGULAR_EXPRESSION, URI };

	private int m_id;
	private String m_name;

	private StringTypeEnum( int id, String name )
	{
		m_id = id;
		m_name = name;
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
	public static StringTypeEnum parseString( String name ) throws ParmException
	{
		m_dcParseString.entry();
		for( int i = 0; i < m_values.length; i++ )
		{
			// Matching ignores case, so "filename" gives FILENAME; a null name raises
			// INVALID_ENUM.
			if( m_values[i].m_name.equalsIgnoreCase( name ) )
			{
				m_dcParseString.exit( m_values[i] );
				return m_values[i];
			}
		}
		ParmException exc = new ParmException( new ParmMessage( ParmMessageID.INVALID_ENUM, "StringType", name ) );
		m_dcParseString.exception( exc );
		throw exc;
	}

	/**
	 * Checks if this value's name is exactly the string passed.
	 **/
	public boolean equals( String name )
	{
		// Exact and case-sensitive; this overloads equals(Object), which stays identity.
		return m_name.equals( name );
	}

	@Override
	public String toString()
	{
		return m_name;
	}

	/**
	 * Keeps a single instance per value when read back from a stream.
	 **/
	private Object readResolve() throws ObjectStreamException
	{
		// Returning the shared constant keeps == comparisons working after deserialization. An id
		// with no constant leaves the read instance as is.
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
