package com.selverix.d2e.parm;

import com.selverix.framework.util.JobVarResolver;

import java.util.Vector;

/**
 * Holds the entries of a list property (a property whose PropertyInfo has FLAG_LIST). Each
 * entry is kept as the text it was given, so entries with job-variable references are
 * resolved each time they are read and written back unresolved. Subclasses check that an
 * entry is a value of the property and convert the resolved text into the entry value.
 **/
abstract class PropertyItemVector extends PropertyItemPrimitive
{
	/** the entries as given (unresolved) */
	protected Vector m_texts = new Vector();

	protected PropertyItemVector( ParmHandler container, PropertyInfo propertyInfo )
	{
		super( container, propertyInfo );
	}

	/**
	 * Checks a resolved entry text and converts it into the entry value.
	 * @throws ParmException when the text is not a value of the property.
	 **/
	protected abstract Object convert( String resolvedText ) throws ParmException;

	/**
	 * @return the entry value used when an entry's resolved text does not convert.
	 **/
	protected abstract Object fallback();

	/**
	 * Checks an entry text that holds no job-variable references (those are checked when read).
	 **/
	private void check( String text ) throws ParmException
	{
		// Only the exception matters; the converted value is discarded. Texts with references are
		// checked after resolving, in getEntry.
		if( !JobVarResolver.containsReference( text ) )
			convert( text );
	}

	/**
	 * An empty list.
	 **/
	public void init()
	{
		m_resolvable = null;
		m_texts.clear();
	}

	/**
	 * The preferred default is ignored: a list always starts empty.
	 */
	public void init( boolean usePreferredDefaultScheme )
	{
		init();
	}

	/**
	 * Parsing a text adds it as an entry.
	 **/
	@Override
	public void parse( String value ) throws ParmException
	{
		// Parsing appends, so each occurrence of the property adds one entry; call init first to
		// replace the list.
		addText( value );
	}

	protected void parseResolvedString( String value ) throws ParmException
	{
		addText( value );
	}

	/**
	 * Adds an entry given as text.
	 **/
	protected void addText( String text ) throws ParmException
	{
		check( text );
		m_texts.add( text );
	}

	/**
	 * Replaces the entry at the index by a value given as text.
	 **/
	public void modify( int index, String text ) throws ParmException
	{
		check( text );
		// The text is checked before the set, so an invalid text leaves the entry unchanged.
		m_texts.set( index, text );
	}

	/**
	 * Replaces the entry at the index by the text exactly as given, without checking it.
	 **/
	public void modifyAsIs( int index, String text )
	{
		// An unchecked text that fails to convert reads back as fallback().
		m_texts.set( index, text );
	}

	/**
	 * @return the number of entries.
	 **/
	public int size()
	{
		return m_texts.size();
	}

	/**
	 * Removes the entry at the index.
	 **/
	public void remove( int index )
	{
		m_texts.remove( index );
	}

	/**
	 * Removes every entry.
	 **/
	public void removeAll()
	{
		m_texts.clear();
	}

	/**
	 * @return the entry at the index as given, with job-variable references unresolved.
	 **/
	public String getUnresolvedValue( int index )
	{
		return (String)m_texts.get( index );
	}

	/**
	 * @return the entry value at the index, resolved of job variables.
	 **/
	protected Object getEntry( int index )
	{
		try
		{
			// A text that does not convert after resolving yields fallback() instead of an
			// exception.
			return convert( resolve( (String)m_texts.get( index ) ) );
		}
		catch( ParmException e )
		{
			return fallback();
		}
	}

	/**
	 * @return the resolved entry values, in order.
	 **/
	public Vector getValuesAsVector()
	{
		Vector values = new Vector( m_texts.size() );
		for( int i = 0; i < m_texts.size(); i++ )
			values.add( getEntry( i ) );
		return values;
	}

	/**
	 * @return the entries as given, in order.
	 **/
	public Vector getUnresolvedValuesAsVector()
	{
		return new Vector( m_texts );
	}

	/**
	 * @return the entries as given, separated by commas.
	 **/
	public String getValueAsString()
	{
		// Texts are joined without escaping: entries "a" and "b,c" give "a,b,c", the same as three
		// entries a, b and c.
		StringBuffer sb = new StringBuffer();
		for( int i = 0; i < m_texts.size(); i++ )
		{
			if( i > 0 )
				sb.append( ',' );
			sb.append( m_texts.get( i ) );
		}
		return sb.toString();
	}

	@Override
	public String getUnresolvedValue()
	{
		return getValueAsString();
	}

	@Override
	public boolean isResolvable()
	{
		for( int i = 0; i < m_texts.size(); i++ )
		{
			if( JobVarResolver.containsReference( (String)m_texts.get( i ) ) )
				return true;
		}
		return false;
	}

	/**
	 * The default list is empty.
	 **/
	public boolean isDefault()
	{
		return m_texts.isEmpty();
	}

	/**
	 * Appends a report line "Name... [entry, entry]".
	 **/
	@Override
	public StringBuffer fillReportBuffer( StringBuffer sb, int indent )
	{
		ParmHandler.fillWithIndentation( sb, indent );
		sb.append( getName() );
		sb.append( "... " );
		// Shows the unresolved texts, e.g. "Name... [a, b]".
		sb.append( m_texts.toString() );
		return sb;
	}

	@Override
	public Object clone( ParmHandler newContainer ) throws CloneNotSupportedException
	{
		PropertyItemVector copy = (PropertyItemVector)super.clone( newContainer );
		// The vector is copied so that edits to the clone's entries do not reach the original.
		copy.m_texts = new Vector( m_texts );
		return copy;
	}

	/**
	 * Equal when both lists hold the same resolved entry values in the same order.
	 **/
	@Override
	public boolean equals( Object other )
	{
		// The same class is required, so lists of different entry types are never equal, even with
		// equal values.
		if( other == null || other.getClass() != getClass() )
			return false;
		return getValuesAsVector().equals( ((PropertyItemVector)other).getValuesAsVector() );
	}

	@Override
	public int hashCode()
	{
		return getValuesAsVector().hashCode();
	}
}
