package com.selverix.d2e.parmdef.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Access mode of a file definition (FiledefInfo): whether the files it names are read, written or both.
 **/
public class ModeEnum implements Serializable
{
	private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.parmdef.parm.ModeEnum.parseString");

	/**
	 * Ids 1 to 3 are distinct; parseString matches the names.
	 */
	public static final ModeEnum READ = new ModeEnum(1, "Read");
	public static final ModeEnum WRITE = new ModeEnum(2, "Write");
	public static final ModeEnum READ_WRITE = new ModeEnum(3, "ReadWrite");

	/** Every value, in declaration order. */
	private static final ModeEnum[] m_values = { READ, WRITE, READ_WRITE };

	private int m_id;
	private String m_name;

	private ModeEnum( int id, String name )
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
	public static ModeEnum parseString( String name ) throws ParmException
	{
		m_dcParseString.entry();
		for( int i = 0; i < m_values.length; i++ )
		{
			// A null name matches nothing and raises INVALID_ENUM.
			if( m_values[i].m_name.equalsIgnoreCase( name ) )
			{
				m_dcParseString.exit( m_values[i] );
				return m_values[i];
			}
		}
		// The message names the enum "Mode" and the rejected text.
		ParmException exc = new ParmException( new ParmMessage( ParmMessageID.INVALID_ENUM, "Mode", name ) );
		m_dcParseString.exception( exc );
		throw exc;
	}

	/**
	 * Checks if this value's name is exactly the string passed.
	 **/
	public boolean equals( String name )
	{
		// Case-sensitive, unlike parseString: "readwrite" parses to READ_WRITE, yet
		// READ_WRITE.equals("readwrite") is false. This overloads equals(Object), which stays
		// identity.
		return m_name.equals( name );
	}

	@Override
	public String toString()
	{
		return m_name;
	}
}
