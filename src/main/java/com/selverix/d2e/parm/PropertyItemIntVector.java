package com.selverix.d2e.parm;

/**
 * Holds the entries of a list-of-ints property (a PropertyInfoInt with FLAG_LIST); each entry
 * must lie in the property's range.
 **/
public class PropertyItemIntVector extends PropertyItemVector
{
	public PropertyItemIntVector( ParmHandler container, PropertyInfoInt propertyInfo )
	{
		super( container, propertyInfo );
	}

	private PropertyInfoInt getInfo()
	{
		return (PropertyInfoInt)m_propertyInfo;
	}

	/**
	 * Each entry is parsed and range-checked on its own. An error names the property and carries
	 * the entry's text.
	 */
	protected Object convert( String resolvedText ) throws ParmException
	{
		int value;
		try
		{
			value = IntegerParser.parseInt( resolvedText );
		}
		catch( NumberFormatException e )
		{
			throw new ParmException( new ParmMessage( ParmMessageID.INVALID_INT, getName(), resolvedText ) );
		}
		if( value < getInfo().getMin() || value > getInfo().getMax() )
			throw new ParmException( new ParmMessage( ParmMessageID.VALUE_OUT_OF_RANGE, getName(), resolvedText ) );
		return Integer.valueOf( value );
	}

	/**
	 * The fallback is the property's default, boxed as an Integer like the results of convert.
	 */
	protected Object fallback()
	{
		return Integer.valueOf( getInfo().getDefault() );
	}

	/**
	 * @return the entry at the index, resolved of job variables.
	 **/
	public int get( int index )
	{
		// The cast relies on every entry being an Integer from convert or fallback.
		return ((Integer)getEntry( index )).intValue();
	}

	/**
	 * Adds an entry.
	 **/
	public void add( int value ) throws ParmException
	{
		// The int is stored as its text, for example 42 as "42".
		addText( String.valueOf( value ) );
	}

	/**
	 * Replaces the entry at the index.
	 **/
	public void modify( int index, int value ) throws ParmException
	{
		// This delegates to the String overload of modify, with the text built the same way as in
		// add.
		modify( index, String.valueOf( value ) );
	}
}
