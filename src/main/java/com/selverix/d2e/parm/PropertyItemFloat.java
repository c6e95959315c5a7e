package com.selverix.d2e.parm;

/**
 * Holds the value of a float property described by a PropertyInfoFloat, within its range.
 **/
public class PropertyItemFloat extends PropertyItemPrimitive
{
	private float m_value;

	public PropertyItemFloat( ParmHandler container, PropertyInfoFloat propertyInfo )
	{
		super( container, propertyInfo );
		m_value = propertyInfo.getDefault();
	}

	private PropertyInfoFloat getInfo()
	{
		return (PropertyInfoFloat)m_propertyInfo;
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
		float parsed;
		try
		{
			parsed = Float.parseFloat( value.trim() );
		}
		catch( NumberFormatException e )
		{
			// The message carries the text as given, not the trimmed text.
			throw new ParmException( new ParmMessage( ParmMessageID.INVALID_FLOAT, getName(), value ) );
		}
		// The range is checked before storing, so a rejected text leaves the previous value in
		// place.
		checkRange( parsed, value );
		m_value = parsed;
	}

	private void checkRange( float value, String text ) throws ParmException
	{
		// The bounds are inclusive: only values strictly below min or above max are rejected.
		if( value < getInfo().getMin() || value > getInfo().getMax() )
			throw new ParmException( new ParmMessage( ParmMessageID.VALUE_OUT_OF_RANGE, getName(), text ) );
	}

	/**
	 * @return the value, resolved of job variables.
	 **/
	public float getValue()
	{
		resolveAndParse();
		return m_value;
	}

	/**
	 * @throws ParmException VALUE_OUT_OF_RANGE when the value is outside the property's range.
	 **/
	public void setValue( float value ) throws ParmException
	{
		// The check runs before m_resolvable is cleared, so a rejected value leaves both the value
		// and the unresolved text unchanged. The text comes from String.valueOf, so 2.5f gives
		// "2.5".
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
		// This is an exact float comparison against the info's typed default.
		return getValue() == getInfo().getDefault();
	}

	/**
	 * Equal when the resolved values are equal.
	 **/
	@Override
	public boolean equals( Object other )
	{
		if( !(other instanceof PropertyItemFloat) )
			return false;
		// Float.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0, in
		// agreement with floatToIntBits in hashCode.
		return Float.compare( getValue(), ((PropertyItemFloat)other).getValue() ) == 0;
	}

	@Override
	public int hashCode()
	{
		return Float.floatToIntBits( getValue() );
	}
}
