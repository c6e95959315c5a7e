package com.selverix.d2e.parm;

import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.RegularExpression;

/**
 * Holds the value of a string property described by a PropertyInfoString.
 * A value holding job-variable references, whether parsed or set, is kept unresolved and
 * resolved each time it is read.
 **/
public class PropertyItemString extends PropertyItemPrimitive
{
	/**
	 * The value as last parsed, set or resolved; getValue refreshes it through resolveAndParse
	 * before returning it.
	 */
	private String m_value;

	public PropertyItemString( ParmHandler container, PropertyInfoString propertyInfo )
	{
		super( container, propertyInfo );
		m_value = propertyInfo.getDefault();
	}

	private PropertyInfoString getInfo()
	{
		return (PropertyInfoString)m_propertyInfo;
	}

	public void init()
	{
		// The unresolved text must be cleared: getValueAsString prefers it, so a stale reference
		// would hide the default.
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
		m_value = value;
	}

	/**
	 * @return the value, resolved of job variables.
	 **/
	public String getValue()
	{
		resolveAndParse();
		return m_value;
	}

	/**
	 * Sets the value; a value holding job-variable references is kept unresolved.
	 **/
	public void setValue( String value )
	{
		// Text without references leaves m_resolvable null, so getValueAsString falls back to
		// m_value.
		m_resolvable = JobVarResolver.containsReference( value ) ? value : null;
		m_value = value;
	}

	/**
	 * @return the value as given, with its job-variable references unresolved.
	 **/
	public String getValueAsString()
	{
		if( m_resolvable != null )
			return m_resolvable;
		return m_value;
	}

	public boolean isDefault()
	{
		// The resolved value is compared, so a reference that resolves to the default text counts
		// as default.
		String value = getValue();
		String def = getInfo().getDefault();
		return value == null ? def == null : value.equals( def );
	}

	/**
	 * @return the (resolved) value compiled as a regular expression.
	 **/
	public RegularExpression getRegEx()
	{
		return new RegularExpression( getValue() );
	}

	/**
	 * Equal when the resolved values are equal.
	 **/
	@Override
	public boolean equals( Object other )
	{
		// Compares resolved values, so the result can change with the job variables at the time of
		// the call; hashCode follows the same rule.
		if( !(other instanceof PropertyItemString) )
			return false;
		String mine = getValue();
		String theirs = ((PropertyItemString)other).getValue();
		return mine == null ? theirs == null : mine.equals( theirs );
	}

	@Override
	public int hashCode()
	{
		String mine = getValue();
		return mine == null ? 0 : mine.hashCode();
	}
}
