package com.selverix.d2e.parm;

/**
 * Holds the value of an int property described by a PropertyInfoInt, within its range.
 **/
public class PropertyItemInt extends PropertyItemPrimitive
{
	private int m_value;

	public PropertyItemInt( ParmHandler container, PropertyInfoInt propertyInfo )
	{
		super( container, propertyInfo );
		m_value = propertyInfo.getDefault();
	}

	private PropertyInfoInt getInfo()
	{
		return (PropertyInfoInt)m_propertyInfo;
	}

	public void init()
	{
		m_resolvable = null;
		m_value = getInfo().getDefault();
	}

	public void init( boolean usePreferredDefaultScheme )
	{
		m_resolvable = null;
		m_value = usePreferredDefaultScheme ? getInfo().getPreferredDefault() : getInfo().getDefault();
	}

	protected void parseResolvedString( String value ) throws ParmException
	{
		int parsed;
		try
		{
			// IntegerParser reports bad text with NumberFormatException, which becomes INVALID_INT
			// carrying the text as given.
			parsed = IntegerParser.parseInt( value );
		}
		catch( NumberFormatException e )
		{
			throw new ParmException( new ParmMessage( ParmMessageID.INVALID_INT, getName(), value ) );
		}
		// The range is checked before storing, so a rejected text leaves the previous value in
		// place.
		checkRange( parsed, value );
		m_value = parsed;
	}

	private void checkRange( int value, String text ) throws ParmException
	{
		// The bounds are inclusive. With min 0 and max 100, the values 0 and 100 pass, while -1
		// and 101 are rejected.
		if( value < getInfo().getMin() || value > getInfo().getMax() )
			throw new ParmException( new ParmMessage( ParmMessageID.VALUE_OUT_OF_RANGE, getName(), text ) );
	}

	/**
	 * @return the value, resolved of job variables.
	 **/
	public int getValue()
	{
		resolveAndParse();
		return m_value;
	}

	/**
	 * @throws ParmException VALUE_OUT_OF_RANGE when the value is outside the property's range.
	 **/
	public void setValue( int value ) throws ParmException
	{
		// The check runs before m_resolvable is cleared, so a rejected value leaves both the value
		// and the unresolved text unchanged.
		checkRange( value, String.valueOf( value ) );
		m_resolvable = null;
		m_value = value;
	}

	public String getValueAsString()
	{
		return String.valueOf( getValue() );
	}

	public boolean isDefault()
	{
		return getValue() == getInfo().getDefault();
	}

	/**
	 * Equal when the resolved values are equal.
	 **/
	@Override
	public boolean equals( Object other )
	{
		if( !(other instanceof PropertyItemInt) )
			return false;
		return getValue() == ((PropertyItemInt)other).getValue();
	}

	@Override
	public int hashCode()
	{
		// The hash is the value itself, which agrees with equals on resolved values.
		return getValue();
	}
}
