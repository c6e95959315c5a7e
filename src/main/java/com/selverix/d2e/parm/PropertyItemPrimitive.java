package com.selverix.d2e.parm;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;

import java.io.Serializable;

/**
 * Holds the value of one primitive (boolean, int, float, string or enumeration) property of
 * a parm handler, described by its PropertyInfo.
 * <p>
 * A value given as text that holds a job-variable reference (<code>{name}</code>) is kept
 * unresolved in {@link #m_resolvable}; each time the value is read, the text is resolved
 * through the container's JobVarResolver and parsed again ({@link #resolveAndParse}), so the
 * same parameters serve jobs with different variables. The unresolved text is what is written
 * back ({@link #getUnresolvedValue}). Setting a value directly discards the unresolved text.
 * <p>
 * Subclasses hold the typed value and implement {@link #parseResolvedString},
 * {@link #getValueAsString}, {@link #isDefault} and the init methods.
 **/
public abstract class PropertyItemPrimitive implements Cloneable, Serializable
{
	/**
	 * Resolve failures are logged here at level 1 only.
	 */
	private static final DebugContext m_dcResolveAndParse = Debug.getDC("com.selverix.d2e.parm.PropertyItemPrimitive.resolveAndParse");

	/** the handler this property belongs to; its resolver resolves job variables */
	protected ParmHandler m_container;

	/** the description of this property */
	protected PropertyInfo m_propertyInfo;

	/** the text holding job-variable references, still unresolved; null when the value is plain */
	protected String m_resolvable = null;

	/**
	 * @param container the handler this property belongs to.
	 * @param propertyInfo the description of the property.
	 **/
	protected PropertyItemPrimitive( ParmHandler container, PropertyInfo propertyInfo )
	{
		// The container may be null, in which case resolve returns text unchanged.
		m_container = container;
		m_propertyInfo = propertyInfo;
	}

	/**
	 * @return the property name.
	 **/
	public String getName()
	{
		// Without an info the name is "", so hashCode and messages do not fail on a null name.
		return m_propertyInfo != null ? m_propertyInfo.getName() : "";
	}

	/**
	 * Sets the default value.
	 **/
	public abstract void init();

	/**
	 * Sets the preferred default value, or the plain default value.
	 * @param usePreferredDefaultScheme true for the preferred default.
	 **/
	public void init( boolean usePreferredDefaultScheme )
	{
		// This base version ignores the flag. Subclasses override it to choose the preferred
		// default.
		init();
	}

	/**
	 * Every primitive property knows its preferred default value, so init(boolean) may be used.
	 **/
	public boolean handlesPreferredDefaults()
	{
		return true;
	}

	/**
	 * Parses a text value resolved of job variables into the typed value.
	 * @throws ParmException when the text is not a value of the property.
	 **/
	protected abstract void parseResolvedString( String value ) throws ParmException;

	/**
	 * @return the value as text (the unresolved text for properties that keep it).
	 **/
	public abstract String getValueAsString();

	/**
	 * @return true when the (resolved) value is the default value.
	 **/
	public abstract boolean isDefault();

	/**
	 * @return true when the (resolved) value is the default value.
	 **/
	public boolean isDefaultValue()
	{
		return isDefault();
	}

	/**
	 * Takes a value given as text. Text holding a job-variable reference is kept to be
	 * resolved when the value is read; other text is parsed at once.
	 * @param value the text.
	 * @throws ParmException when the (plain) text is not a value of the property.
	 **/
	public void parse( String value ) throws ParmException
	{
		if( JobVarResolver.containsReference( value ) )
		{
			// The text is kept before parsing, so it survives even when it cannot be parsed yet.
			m_resolvable = value;
			// Parse what can be resolved now, so the held value follows the text; a value that
			// only becomes valid once the job's variables are known is not an error here.
			try
			{
				// The text is parsed through whatever resolver is available now. A failure keeps
				// the previous typed value until a read resolves the text again.
				parseResolvedString( resolve( value ) );
			}
			catch( ParmException e )
			{
				// resolved again when read
			}
		}
		else
		{
			// Parsing comes before clearing m_resolvable, so a rejected plain text leaves the
			// earlier unresolved text and value in place.
			parseResolvedString( value );
			m_resolvable = null;
		}
	}

	/**
	 * Resolves the held unresolved text through the container's resolver and parses the
	 * result into the typed value. Does nothing for a plain value. A result that does not
	 * parse leaves the value as it was.
	 **/
	protected void resolveAndParse()
	{
		// A plain value is never reparsed when it is read.
		if( m_resolvable == null )
			return;
		try
		{
			// Every read resolves and parses again, so the value follows the resolver's current
			// variables.
			parseResolvedString( resolve( m_resolvable ) );
		}
		catch( ParmException e )
		{
			// A failure is only logged, and the getters return the last value that parsed. The
			// isEnabled check avoids building the message when logging is off.
			if( m_dcResolveAndParse.isEnabled( 1 ) )
				m_dcResolveAndParse.log( 1, "Cannot resolve " + getName() + "=\"" + m_resolvable + "\": " + e.getMessage() );
		}
	}

	/**
	 * @return the text with its job-variable references resolved by the container's resolver.
	 **/
	protected String resolve( String text )
	{
		JobVarResolver resolver = null;
		// With no container or no resolver, the text is returned unresolved. For example, "{w}" is
		// then parsed as it stands.
		if( m_container != null )
			resolver = m_container.getPoJobVarResolver();
		if( resolver == null )
			return text;
		return resolver.resolve( text );
	}

	/**
	 * @return true when the value is held as text with job-variable references.
	 **/
	public boolean isResolvable()
	{
		return m_resolvable != null;
	}

	/**
	 * @return the value as it was given: the unresolved text, or the value as text.
	 **/
	public String getUnresolvedValue()
	{
		if( m_resolvable != null )
			return m_resolvable;
		return getValueAsString();
	}

	/**
	 * Appends a report line "Name... value" to the buffer.
	 * @param sb the buffer.
	 * @param indent the number of spaces the line begins with.
	 * @return the buffer.
	 **/
	public StringBuffer fillReportBuffer( StringBuffer sb, int indent )
	{
		ParmHandler.fillWithIndentation( sb, indent );
		sb.append( getName() );
		sb.append( "... " );
		sb.append( getUnresolvedValue() );
		// A resolvable value shows both forms, as in "Width... {w} (300)".
		if( m_resolvable != null )
		{
			sb.append( " (" );
			sb.append( resolve( m_resolvable ) );
			sb.append( ")" );
		}
		return sb;
	}

	/**
	 * Copies this property for another handler (a clone of the container).
	 * @param newContainer the handler the copy belongs to.
	 * @return the copy.
	 **/
	public Object clone( ParmHandler newContainer ) throws CloneNotSupportedException
	{
		// This is a shallow copy: the info and the unresolved text are shared. The copy resolves
		// through the new handler.
		PropertyItemPrimitive copy = (PropertyItemPrimitive)super.clone();
		copy.m_container = newContainer;
		return copy;
	}

	@Override
	public int hashCode()
	{
		// This hashes by name. Subclasses replace it with a hash of the value.
		return getName().hashCode();
	}

	@Override
	public String toString()
	{
		// This prints the unresolved text, so job-variable references stay visible.
		return getUnresolvedValue();
	}
}
