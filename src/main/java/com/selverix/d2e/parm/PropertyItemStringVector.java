package com.selverix.d2e.parm;

/**
 * Holds the entries of a list-of-strings property (a PropertyInfoString with FLAG_LIST).
 * Each entry is written as a CDATA element of the property's name.
 **/
public class PropertyItemStringVector extends PropertyItemVector
{
	public PropertyItemStringVector( ParmHandler container, PropertyInfoString propertyInfo )
	{
		super( container, propertyInfo );
	}

	/**
	 * Any text is a valid string entry, so this never throws and check accepts every text.
	 */
	protected Object convert( String resolvedText ) throws ParmException
	{
		return resolvedText;
	}

	protected Object fallback()
	{
		return "";
	}

	/**
	 * @return the entry at the index, resolved of job variables.
	 **/
	public String get( int index )
	{
		// The cast holds because convert returns the resolved text itself.
		return (String)getEntry( index );
	}

	/**
	 * Adds an entry.
	 **/
	public void add( String value ) throws ParmException
	{
		addText( value );
	}
}
