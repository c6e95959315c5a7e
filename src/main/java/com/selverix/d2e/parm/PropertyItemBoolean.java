package com.selverix.d2e.parm;

/**
 * Holds the value of a boolean property described by a PropertyInfoBoolean.
 **/
public class PropertyItemBoolean extends PropertyItemPrimitive
{
	private boolean m_value;

	public PropertyItemBoolean( ParmHandler container, PropertyInfoBoolean propertyInfo )
	{
		super( container, propertyInfo );
		// The item holds the default from construction, even before init is called.
		m_value = propertyInfo.getDefault();
	}

	private PropertyInfoBoolean getInfo()
	{
		return (PropertyInfoBoolean)m_propertyInfo;
	}

	public void init()
	{
		// The unresolved text is dropped; otherwise the next getValue would resolve it again and
		// overwrite the default.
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
		try
		{
			// BooleanParser reports bad text with NumberFormatException. It becomes
			// INVALID_BOOLEAN carrying the text as given.
			m_value = BooleanParser.parseBoolean( value );
		}
		catch( NumberFormatException e )
		{
			throw new ParmException( new ParmMessage( ParmMessageID.INVALID_BOOLEAN, getName(), value ) );
		}
	}

	/**
	 * @return the value, resolved of job variables.
	 **/
	public boolean getValue()
	{
		resolveAndParse();
		return m_value;
	}

	public void setValue( boolean value )
	{
		// The unresolved text is dropped so that the next getValue does not resolve the old text
		// over this value.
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
		if( !(other instanceof PropertyItemBoolean) )
			return false;
		// The comparison uses resolved values, so items holding different job-variable text can be
		// equal under one resolver and unequal under another.
		return getValue() == ((PropertyItemBoolean)other).getValue();
	}

	@Override
	public int hashCode()
	{
		// This replaces the base class's name hash so that it agrees with equals on the value.
		return Boolean.hashCode( getValue() );
	}
}
