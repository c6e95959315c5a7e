package com.selverix.d2e.parm;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Properties;

/**
 * Base of every parameter object of the program (system, job manager, applications,
 * components and their options).
 * <p>
 * A parameter object (an <code>XxxParm</code> over its abstract <code>XxxParmHandler</code>)
 * holds its primitive properties in PropertyItem objects and its children as other parm
 * handlers. Each handler level overrides the members below and passes what it does not know
 * on to <code>super</code>; this class ends every chain:
 * <ul>
 * <li>reading: {@link #setParmByName} takes a primitive property given as text (an XML
 * attribute), {@link #getParmObjectByName} hands out the child object for an element and
 * {@link #applyParmObjectByName} takes it back once it is read (see ParmObjectReader);</li>
 * <li>writing: {@link #toWriter} writes the element, {@link #writePrimatives} its attributes and
 * {@link #writeObjects} its children (see ParmObjectWriter);</li>
 * <li>{@link #init()}/{@link #init(boolean)} reset to the (preferred) defaults, {@link #isDefault},
 * {@link #equals}, {@link #clone} and {@link #toReportString} work level by level;</li>
 * <li>{@link #setPoJobVarResolver} passes the job-variable resolver down to the children, so
 * property values holding <code>{name}</code> references resolve against the job's variables.</li>
 * </ul>
 **/
public abstract class ParmHandler implements Cloneable, Serializable
{
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.parm.ParmHandler.setParmByName");
	private static final DebugContext m_dcApplyParmObjectByName = Debug.getDC("com.selverix.d2e.parm.ParmHandler.applyParmObjectByName");

	/** The line separator used in reports. */
	public static final String LINE_SEPARATOR = System.getProperty( "line.separator", "\n" );

	/** parm class name -> the subtype class name used in its place */
	private static final HashMap s_subTypes = new HashMap();

	/** source of the keys of handlers that do not define their own */
	private static long s_nextKey = 0;

	/** resolves job-variable references of the property values of this object and its children */
	private transient JobVarResolver m_poJobVarResolver = null;

	/** the key of this object in a collection of its parent */
	private String m_poKey;

	/** the configuration file this object was read from, or null */
	private String m_poConfigLocation;

	protected ParmHandler()
	{
		// Every handler gets a distinct key such as "#1", "#2". clone() copies the field, so a
		// clone shares the original's key.
		m_poKey = nextKey();
	}

	/**
	 * Synchronized so handlers built on several threads never get the same number.
	 */
	private static synchronized String nextKey()
	{
		return "#" + (++s_nextKey);
	}

	/**
	 * Resets the properties of this level to their defaults. Handlers reset their own
	 * properties and call super.init().
	 **/
	public void init()
	{
	}

	/**
	 * Resets the properties of this level to their preferred defaults (or plain defaults).
	 * @param usePreferredDefaults true for the preferred defaults.
	 **/
	public void init( boolean usePreferredDefaults )
	{
		// Handlers without preferred defaults ignore the flag.
		init();
	}

	/**
	 * @return true when this object has preferred defaults (implements IHasPreferredDefaults),
	 * so init(boolean) may be used on it.
	 **/
	public boolean handlesPreferredDefaults()
	{
		return this instanceof IHasPreferredDefaults;
	}

	/**
	 * Sets a primitive property from its text. Ends the chain of handler levels: a name no
	 * level knows is an error.
	 * @param name the property name.
	 * @param value the value as text.
	 * @throws ParmException UNKNOWN_ELEMENT.
	 **/
	public void setParmByName( String name, String value ) throws ParmException
	{
		// Reached only when no level took the name. The message names it as "<node>.<name>", e.g.
		// "PageSize.Foo".
		ParmException e = new ParmException( new ParmMessage( ParmMessageID.UNKNOWN_ELEMENT,
			getParmDefaultNode() + "." + name, value ) );
		m_dcSetParmByName.exception( e );
		throw e;
	}

	/**
	 * @return the value of the named primitive property (as text), or null when no level has it.
	 **/
	public Object getParmByName( String name )
	{
		return null;
	}

	/**
	 * @return the value of the named property as given (unresolved), or null.
	 **/
	public Object getUnresolvedValueByName( String name )
	{
		return null;
	}

	/**
	 * @return the description of this type of parameter object.
	 **/
	public IParmInfo getParmInfo()
	{
		return null;
	}

	/**
	 * @return the description of the named property, or null when no level has it.
	 **/
	public PropertyInfo getParmInfoByName( String name )
	{
		return null;
	}

	/**
	 * @return true for handlers written in the standard style (properties in PropertyItems).
	 **/
	public boolean isStandardStyle()
	{
		return false;
	}

	/**
	 * @return the child object the named element is read into, or null when the name is not
	 * one of a child object of any level.
	 **/
	public ParmHandler getParmObjectByName( String name )
	{
		return null;
	}

	/**
	 * Takes a child object read for the named element. Ends the chain of handler levels: a
	 * name no level knows is an error.
	 * @throws ParmException UNKNOWN_ELEMENT.
	 **/
	public void applyParmObjectByName( String name, ParmHandler value ) throws ParmException
	{
		// The class of the rejected object goes into the message, or "null".
		ParmException e = new ParmException( new ParmMessage( ParmMessageID.UNKNOWN_ELEMENT,
			getParmDefaultNode() + "." + name, value == null ? "null" : value.getClass().getName() ) );
		m_dcApplyParmObjectByName.exception( e );
		throw e;
	}

	/**
	 * @return the element name this object is written under when its parent gives none:
	 * the class name without package and without "Parm"/"ParmHandler" at its end.
	 **/
	public String getParmDefaultNode()
	{
		String name = getClass().getName();
		// A class in the default package has no '.', so lastIndexOf gives -1 and the whole name is
		// kept.
		name = name.substring( name.lastIndexOf( '.' ) + 1 );
		// "PageSizeParmHandler" and "PageSizeParm" both give "PageSize".
		if( name.endsWith( "ParmHandler" ) )
			name = name.substring( 0, name.length() - "ParmHandler".length() );
		else if( name.endsWith( "Parm" ) )
			name = name.substring( 0, name.length() - "Parm".length() );
		return name;
	}

	/**
	 * Writes this object as an element.
	 * @param writer where to write.
	 * @param writeClassName true to name the class of this object in the element.
	 * @param nodeName the element name; null or empty for the default node.
	 **/
	public void toWriter( IParmObjectWriter writer, boolean writeClassName, String nodeName ) throws IOException
	{
		if( nodeName == null || nodeName.length() == 0 )
			nodeName = getParmDefaultNode();
		if( writeClassName )
			writer.startElement( nodeName, getClass().getName() );
		else
			writer.startElement( nodeName );
		writePrimatives( writer );
		writeObjects( writer );
		writer.endElement( nodeName );
	}

	/**
	 * Writes the primitive properties of this level as attributes. This level has none.
	 **/
	protected void writePrimatives( IParmObjectWriter writer ) throws IOException
	{
	}

	/**
	 * Writes the child objects of this level. This level has none.
	 **/
	protected void writeObjects( IParmObjectWriter writer ) throws IOException
	{
	}

	/**
	 * Writes a child object as an element.
	 * @param writer where to write.
	 * @param child the child; nothing is written for null.
	 * @param writeClassName true to name the class of the child in its element.
	 * @param nodeName the element name.
	 **/
	protected void writeObject( IParmObjectWriter writer, ParmHandler child, boolean writeClassName, String nodeName )
		throws IOException
	{
		// A null child leaves no element, so an absent child is simply not written.
		if( child != null )
			child.toWriter( writer, writeClassName, nodeName );
	}

	/**
	 * @return true when every property of every level holds its default value.
	 **/
	public boolean isDefault()
	{
		return true;
	}

	/**
	 * Ends the chain of level-by-level comparisons: objects of the same class are equal here.
	 **/
	@Override
	public boolean equals( Object other )
	{
		// Subclasses compare their own fields first and end here. Objects of different classes are
		// never equal.
		return other != null && other.getClass() == getClass();
	}

	@Override
	public int hashCode()
	{
		// Hashing by class alone keeps equal objects on equal hashes, since equality needs the
		// same class.
		return getClass().hashCode();
	}

	/**
	 * A copy of this level; each level copies its own property items and children.
	 **/
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// Object.clone copies fields shallowly. Levels with children or property items replace
		// them with copies.
		return super.clone();
	}

	/**
	 * @param indent the number of spaces each line begins with.
	 * @return a report of every property, one per line.
	 **/
	public String toReportString( int indent )
	{
		return toReportString( indent, new StringBuffer() ).toString();
	}

	/**
	 * Appends the report lines of this level. This level has none.
	 * @return the buffer.
	 **/
	public StringBuffer toReportString( int indent, StringBuffer sb )
	{
		return sb;
	}

	/**
	 * Appends <code>indent</code> spaces to the buffer.
	 **/
	public static void fillWithIndentation( StringBuffer sb, int indent )
	{
		// A zero or negative indent adds nothing.
		for( int i = 0; i < indent; i++ )
			sb.append( ' ' );
	}

	/**
	 * Names a subtype to be used in place of a parm class (for example a customized
	 * ComponentParm); handlers then write such children with their class name.
	 * @param parmClassName the parm class.
	 * @param subTypeClassName the class used in its place; null removes the subtype.
	 **/
	public static void registerSubType( String parmClassName, String subTypeClassName )
	{
		// All access to the map goes through its own lock.
		synchronized( s_subTypes )
		{
			if( subTypeClassName == null )
				s_subTypes.remove( parmClassName );
			else
				s_subTypes.put( parmClassName, subTypeClassName );
		}
	}

	/**
	 * @param parmClassName a parm class.
	 * @return the subtype registered for the class, or null when it has none.
	 **/
	public static String resolveSubTypes( String parmClassName )
	{
		synchronized( s_subTypes )
		{
			return (String)s_subTypes.get( parmClassName );
		}
	}

	/**
	 * @return the resolver of job-variable references; a resolver over an empty job pool is
	 * made for an object that has not been given one.
	 **/
	public JobVarResolver getPoJobVarResolver()
	{
		// Made on first use and kept, so later calls return the same resolver.
		if( m_poJobVarResolver == null )
			m_poJobVarResolver = new JobVarResolver( new Properties() );
		return m_poJobVarResolver;
	}

	/**
	 * Sets the resolver of job-variable references. Handlers with children pass it on to them.
	 **/
	public void setPoJobVarResolver( JobVarResolver resolver )
	{
		m_poJobVarResolver = resolver;
	}

	/**
	 * @return the key of this object in a collection of its parent.
	 **/
	public String getPoKey()
	{
		return m_poKey;
	}

	/**
	 * Sets the key of this object in a collection of its parent.
	 **/
	public void setPoKey( String key ) throws ParmException
	{
		m_poKey = key;
	}

	/**
	 * @return the configuration file this object was read from (ParmObjectReader), or null.
	 **/
	public String getPoConfigLocation()
	{
		return m_poConfigLocation;
	}

	/**
	 * Sets the configuration file this object is read from; ParmObjectReader sets it on the
	 * root object before reading a file into it.
	 **/
	public void setPoConfigLocation( String location )
	{
		m_poConfigLocation = location;
	}

	@Override
	public String toString()
	{
		// The report at indent 0, one property per line.
		return toReportString( 0 );
	}
}
