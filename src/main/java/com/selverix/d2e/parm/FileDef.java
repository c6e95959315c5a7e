package com.selverix.d2e.parm;

import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * One file definition: the location of a file (or directory, or resource), the I/O
 * directives to read or write it with (such as <code>{nocrlf}</code>, <code>{afp}</code>),
 * the cache its content is kept in ("job", "app", "sys"...), the name of the I/O handler
 * factory instance to use, and whether missing directories are created on output.
 * <p>
 * A FileDef is an entry of a FileDefList (written as its "entries" elements). The location and
 * directives may hold job-variable references; they are resolved when read. A FileDef that
 * gives no directives uses the default directives of the FiledefInfo of its list.
 **/
public class FileDef extends ParmHandler
{
	/**
	 * Tracing for setLocationWithPrefix, which marks its entry and exit with this context.
	 */
	private static final DebugContext m_dcSetLocationWithPrefix = Debug.getDC("com.selverix.d2e.parm.FileDef.setLocationWithPrefix");
	/**
	 * All attributes of an entry go on one line; toWriter applies this before starting the
	 * element.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;

	/**
	 * The string properties default to "" and CreateDirs defaults to false; isDefault and
	 * writePrimatives compare against these defaults.
	 */
	static final PropertyInfoString PROPERTY_INFO_Location = new PropertyInfoString( "Location", 0, "",
		"The path and name of the file, directory or resource.", StringTypeEnum.FILENAME, "" );
	static final PropertyInfoString PROPERTY_INFO_Directives = new PropertyInfoString( "Directives", 0, "",
		"The I/O directives used to read or write the file, such as {nocrlf}.", StringTypeEnum.ANY, "" );
	static final PropertyInfoString PROPERTY_INFO_Cache = new PropertyInfoString( "Cache", 0, "",
		"The cache the content is kept in: job, app, sys.", StringTypeEnum.ANY, "" );
	static final PropertyInfoString PROPERTY_INFO_IoHandlerFactoryInstance = new PropertyInfoString( "IoHandlerFactoryInstance", 0, "",
		"The name of the I/O handler factory instance used for the file.", StringTypeEnum.ANY, "" );
	static final PropertyInfoBoolean PROPERTY_INFO_CreateDirs = new PropertyInfoBoolean( "CreateDirs", 0, "false",
		"Create missing directories when the file is written.", false, "false", false );

	/**
	 * Each item is bound to this object as its owner; clone binds fresh copies to the new object.
	 */
	protected PropertyItemString m_location = new PropertyItemString( this, PROPERTY_INFO_Location );
	protected PropertyItemString m_directives = new PropertyItemString( this, PROPERTY_INFO_Directives );
	protected PropertyItemString m_cache = new PropertyItemString( this, PROPERTY_INFO_Cache );
	protected PropertyItemString m_ioHandlerFactoryInstance = new PropertyItemString( this, PROPERTY_INFO_IoHandlerFactoryInstance );
	protected PropertyItemBoolean m_createDirs = new PropertyItemBoolean( this, PROPERTY_INFO_CreateDirs );

	/** the list this entry was made from or belongs to; gives the default directives */
	private transient FileDefList m_applicationFileDefList = null;

	public FileDef()
	{
	}

	/**
	 * @param locationWithPrefix the location, optionally preceded by its directives
	 * (e.g. "{crlf}data/in.txt").
	 **/
	public FileDef( String locationWithPrefix ) throws ParmException
	{
		// No list is set here, so getDirectives has no default directives to fall back on.
		setLocationWithPrefix( locationWithPrefix );
	}

	/**
	 * @param location the location.
	 * @param directives the I/O directives (null for none).
	 * @param cache the cache (null for none).
	 **/
	public FileDef( String location, String directives, String cache ) throws ParmException
	{
		m_location.setValue( location );
		// A null directive or cache leaves the item at its "" default instead of storing null.
		if( directives != null )
			m_directives.setValue( directives );
		if( cache != null )
			m_cache.setValue( cache );
	}

	/**
	 * Makes a definition of the given location that takes its directives, cache and I/O handler
	 * factory instance from the first entry of a template list.
	 * @param locationWithPrefix the location, optionally preceded by its own directives.
	 * @param template the list the other settings come from (may be null or empty).
	 **/
	public FileDef( String locationWithPrefix, FileDefList template ) throws ParmException
	{
		if( template != null )
		{
			// An empty template copies no settings but still passes on its resolver and becomes
			// this entry's list.
			if( template.getEntryCount() > 0 )
			{
				FileDef first = template.getEntry( 0 );
				// Unresolved values are copied so that job-variable references are resolved later
				// for this entry, not fixed at this point.
				m_directives.setValue( first.m_directives.getUnresolvedValue() );
				m_cache.setValue( first.m_cache.getUnresolvedValue() );
				m_ioHandlerFactoryInstance.setValue( first.m_ioHandlerFactoryInstance.getUnresolvedValue() );
				m_createDirs.setValue( first.getCreateDirs() );
			}
			// The resolver has to be set before setLocationWithPrefix runs, because that call asks
			// it which brace groups are job variables.
			setPoJobVarResolver( template.getPoJobVarResolver() );
		}
		setApplicationFileDefList( template );
		// Called last so that directives given in the prefix replace those copied from the
		// template; without a prefix the template's directives stay.
		setLocationWithPrefix( locationWithPrefix );
	}

	@Override
	public void init()
	{
		m_location.init();
		m_directives.init();
		m_cache.init();
		m_ioHandlerFactoryInstance.init();
		m_createDirs.init();
		super.init();
	}

	/**
	 * @return the location, resolved of job variables.
	 **/
	public String getLocation()
	{
		return m_location.getValue();
	}

	/**
	 * @return the location as given, with job-variable references unresolved.
	 **/
	public String getUnresolvedLocation()
	{
		return m_location.getUnresolvedValue();
	}

	public void setLocation( String location ) throws ParmException
	{
		m_location.setValue( location );
	}

	public void parseLocation( String location ) throws ParmException
	{
		m_location.parse( location );
	}

	/**
	 * Sets the location from text that may begin with directives: each leading
	 * <code>{...}</code> group that is not a known job variable is taken as a directive and
	 * replaces the directives of this definition; the rest is the location.
	 * For example "{crlf}{d2eAppPath}in.txt" gives directives "{crlf}" and location
	 * "{d2eAppPath}in.txt" when d2eAppPath is a job variable.
	 **/
	public void setLocationWithPrefix( String text ) throws ParmException
	{
		m_dcSetLocationWithPrefix.entry();
		// Null is taken as empty: the location becomes "" and the directives stay as they were.
		if( text == null )
			text = "";
		StringBuffer directives = new StringBuffer();
		JobVarResolver resolver = getPoJobVarResolver();
		int pos = 0;
		// Only leading brace groups count; the first character that is not '{' ends the prefix, so
		// a brace further on stays in the location.
		while( pos < text.length() && text.charAt( pos ) == '{' )
		{
			int close = text.indexOf( '}', pos );
			// An unclosed brace ends the prefix; for example "{crlf" stays whole as the location.
			if( close < 0 )
				break;
			String name = text.substring( pos + 1, close );
			// A known job variable ends the prefix and stays at the start of the location, along
			// with any brace groups after it.
			if( resolver.getJobVar( name ) != null )
				break;
			directives.append( text.substring( pos, close + 1 ) );
			pos = close + 1;
		}
		// Text with no prefix leaves the current directives untouched rather than clearing them.
		if( directives.length() > 0 )
			m_directives.setValue( directives.toString() );
		m_location.setValue( text.substring( pos ) );
		m_dcSetLocationWithPrefix.exit();
	}

	/**
	 * @return the I/O directives, resolved of job variables; the default directives of the
	 * list's FiledefInfo when this definition gives none.
	 **/
	public String getDirectives()
	{
		String directives = m_directives.getValue();
		// Null or empty directives fall back to the list's default; without a list or FiledefInfo
		// the empty value itself is returned.
		if( (directives == null || directives.length() == 0) && m_applicationFileDefList != null
			&& m_applicationFileDefList.getFiledefInfo() != null )
			directives = m_applicationFileDefList.getFiledefInfo().getDefaultDirectives();
		return directives;
	}

	public void setDirectives( String directives ) throws ParmException
	{
		m_directives.setValue( directives );
	}

	/**
	 * @return the cache name as given ("job", "app", "sys"...), or "".
	 **/
	public String getCache()
	{
		return m_cache.getValue();
	}

	public void setCache( String cache ) throws ParmException
	{
		// Null is stored as "", so getCacheType then gives JOB.
		m_cache.setValue( cache == null ? "" : cache );
	}

	/**
	 * Sets the cache by its name ("job", "app", "sys"...).
	 **/
	public void setCacheType( String cache ) throws ParmException
	{
		setCache( cache );
	}

	/**
	 * @return the cache the content is kept in; JOB when none or an unknown one is given.
	 **/
	public CacheType getCacheType()
	{
		String cache = getCache();
		// An unrecognised name, such as a misspelling, also gives JOB, without any error.
		if( cache == null || cache.length() == 0 )
			return CacheType.JOB;
		try
		{
			return CacheType.parseString( cache );
		}
		catch( Exception e )
		{
			return CacheType.JOB;
		}
	}

	public String getIoHandlerFactoryInstance()
	{
		return m_ioHandlerFactoryInstance.getValue();
	}

	public void setIoHandlerFactoryInstance( String instance ) throws ParmException
	{
		m_ioHandlerFactoryInstance.setValue( instance == null ? "" : instance );
	}

	public boolean getCreateDirs()
	{
		return m_createDirs.getValue();
	}

	public void setCreateDirs( boolean createDirs )
	{
		m_createDirs.setValue( createDirs );
	}

	/**
	 * @return the list this definition belongs to or was made from, or null.
	 **/
	public FileDefList getApplicationFileDefList()
	{
		return m_applicationFileDefList;
	}

	/**
	 * Sets the list this definition belongs to; it gives the default directives.
	 **/
	public void setApplicationFileDefList( FileDefList list )
	{
		m_applicationFileDefList = list;
	}

	@Override
	public void setParmByName( String name, String value ) throws ParmException
	{
		// Names match ignoring case; any other name is handled by the superclass.
		if( name.equalsIgnoreCase( "location" ) )
			m_location.parse( value );
		else if( name.equalsIgnoreCase( "directives" ) )
			m_directives.parse( value );
		else if( name.equalsIgnoreCase( "cache" ) )
			m_cache.parse( value );
		else if( name.equalsIgnoreCase( "ioHandlerFactoryInstance" ) )
			m_ioHandlerFactoryInstance.parse( value );
		else if( name.equalsIgnoreCase( "createDirs" ) )
			m_createDirs.parse( value );
		else
			super.setParmByName( name, value );
	}

	@Override
	public Object getParmByName( String name )
	{
		Object value = null;
		if( name.equalsIgnoreCase( "location" ) )
			value = m_location.getValue();
		else if( name.equalsIgnoreCase( "directives" ) )
			value = m_directives.getValue();
		else if( name.equalsIgnoreCase( "cache" ) )
			value = m_cache.getValue();
		else if( name.equalsIgnoreCase( "ioHandlerFactoryInstance" ) )
			value = m_ioHandlerFactoryInstance.getValue();
		else if( name.equalsIgnoreCase( "createDirs" ) )
			value = m_createDirs.getValueAsString();
		// A known name whose value is null is passed on to the superclass as well.
		if( value == null )
			value = super.getParmByName( name );
		return value;
	}

	@Override
	public Object getUnresolvedValueByName( String name )
	{
		if( name.equalsIgnoreCase( "location" ) )
			return m_location.getUnresolvedValue();
		if( name.equalsIgnoreCase( "directives" ) )
			return m_directives.getUnresolvedValue();
		if( name.equalsIgnoreCase( "cache" ) )
			return m_cache.getUnresolvedValue();
		if( name.equalsIgnoreCase( "ioHandlerFactoryInstance" ) )
			return m_ioHandlerFactoryInstance.getUnresolvedValue();
		if( name.equalsIgnoreCase( "createDirs" ) )
			return m_createDirs.getUnresolvedValue();
		// Unlike getParmByName, names not listed here are not passed on to the superclass.
		return null;
	}

	@Override
	public PropertyInfo getParmInfoByName( String name )
	{
		PropertyInfo info = null;
		if( name.equalsIgnoreCase( "location" ) )
			info = PROPERTY_INFO_Location;
		else if( name.equalsIgnoreCase( "directives" ) )
			info = PROPERTY_INFO_Directives;
		else if( name.equalsIgnoreCase( "cache" ) )
			info = PROPERTY_INFO_Cache;
		else if( name.equalsIgnoreCase( "ioHandlerFactoryInstance" ) )
			info = PROPERTY_INFO_IoHandlerFactoryInstance;
		else if( name.equalsIgnoreCase( "createDirs" ) )
			info = PROPERTY_INFO_CreateDirs;
		if( info == null )
			info = super.getParmInfoByName( name );
		return info;
	}

	@Override
	public boolean isStandardStyle()
	{
		return true;
	}

	@Override
	public String getParmDefaultNode()
	{
		return "FileDef";
	}

	@Override
	public void toWriter( IParmObjectWriter writer, boolean writeClassName, String nodeName ) throws IOException
	{
		// A null or empty node name falls back to "FileDef".
		if( nodeName == null || nodeName.length() == 0 )
			nodeName = getParmDefaultNode();
		writer.setWritingTips( WRITING_TIPS );
		if( writeClassName )
			writer.startElement( nodeName, getClass().getName() );
		else
			writer.startElement( nodeName );
		// Attributes are written before child objects.
		writePrimatives( writer );
		writeObjects( writer );
		writer.endElement( nodeName );
	}

	@Override
	protected void writePrimatives( IParmObjectWriter writer ) throws IOException
	{
		boolean wantDefaults = writer.wantsDefaults();
		// The location is always written: an entry without it means nothing.
		writer.writePrimativeAsAttribute( "location", m_location.getUnresolvedValue() );
		// Each optional attribute is written when the writer wants defaults, when the item reports
		// it is resolvable, or when it differs from its default.
		if( wantDefaults || m_directives.isResolvable() || !m_directives.isDefaultValue() )
			writer.writePrimativeAsAttribute( "directives", m_directives.getUnresolvedValue() );
		if( wantDefaults || m_cache.isResolvable() || !m_cache.isDefaultValue() )
			writer.writePrimativeAsAttribute( "cache", m_cache.getUnresolvedValue() );
		if( wantDefaults || m_ioHandlerFactoryInstance.isResolvable() || !m_ioHandlerFactoryInstance.isDefaultValue() )
			writer.writePrimativeAsAttribute( "ioHandlerFactoryInstance", m_ioHandlerFactoryInstance.getUnresolvedValue() );
		if( wantDefaults || m_createDirs.isResolvable() || !m_createDirs.isDefaultValue() )
			writer.writePrimativeAsAttribute( "createDirs", m_createDirs.getUnresolvedValue() );
		super.writePrimatives( writer );
	}

	@Override
	public boolean isDefault()
	{
		// Default only when all five items and the superclass are at their defaults.
		if( !m_location.isDefaultValue() || !m_directives.isDefaultValue() || !m_cache.isDefaultValue()
			|| !m_ioHandlerFactoryInstance.isDefaultValue() || !m_createDirs.isDefaultValue() )
			return false;
		return super.isDefault();
	}

	/**
	 * Equal when location, directives, cache, I/O handler factory instance and createDirs are equal.
	 **/
	@Override
	public boolean equals( Object obj )
	{
		// Null gives false, and instanceof lets an instance of a subclass compare equal to a plain
		// FileDef.
		if( !(obj instanceof FileDef) )
			return false;
		FileDef other = (FileDef)obj;
		if( !m_location.equals( other.m_location ) )
			return false;
		if( !m_directives.equals( other.m_directives ) )
			return false;
		if( !m_cache.equals( other.m_cache ) )
			return false;
		if( !m_ioHandlerFactoryInstance.equals( other.m_ioHandlerFactoryInstance ) )
			return false;
		if( !m_createDirs.equals( other.m_createDirs ) )
			return false;
		return super.equals( obj );
	}

	@Override
	public StringBuffer toReportString( int indent, StringBuffer sb )
	{
		// Location, directives and cache are always reported; the other two only when set away
		// from their defaults.
		m_location.fillReportBuffer( sb, indent );
		sb.append( LINE_SEPARATOR );
		m_directives.fillReportBuffer( sb, indent );
		sb.append( LINE_SEPARATOR );
		m_cache.fillReportBuffer( sb, indent );
		if( !m_ioHandlerFactoryInstance.isDefaultValue() )
		{
			sb.append( LINE_SEPARATOR );
			m_ioHandlerFactoryInstance.fillReportBuffer( sb, indent );
		}
		if( !m_createDirs.isDefaultValue() )
		{
			sb.append( LINE_SEPARATOR );
			m_createDirs.fillReportBuffer( sb, indent );
		}
		return super.toReportString( indent, sb );
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// Each item is cloned with the copy as its owner, so later changes to the copy leave this
		// object alone; the list reference is not cloned here.
		FileDef copy = (FileDef)super.clone();
		copy.m_location = (PropertyItemString)m_location.clone( copy );
		copy.m_directives = (PropertyItemString)m_directives.clone( copy );
		copy.m_cache = (PropertyItemString)m_cache.clone( copy );
		copy.m_ioHandlerFactoryInstance = (PropertyItemString)m_ioHandlerFactoryInstance.clone( copy );
		copy.m_createDirs = (PropertyItemBoolean)m_createDirs.clone( copy );
		return copy;
	}

	/**
	 * @return the directives followed by the location, both as given (e.g. "{nocrlf}out/{jobName}.pdf").
	 **/
	@Override
	public String toString()
	{
		// Usually the inverse of setLocationWithPrefix: "{nocrlf}" and "out/{jobName}.pdf" give
		// "{nocrlf}out/{jobName}.pdf", which splits back the same way. With no directives, a
		// location that starts with a brace group that is not a job variable would split
		// differently.
		return m_directives.getUnresolvedValue() + m_location.getUnresolvedValue();
	}
}
