package com.selverix.d2e.parm;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;

/**
 * The value of a file definition property (an FdXxx property such as FdInput or FdOutput):
 * an ordered list of FileDef entries, searched in order when a file is opened, together
 * with the FiledefInfo telling how the files are used.
 * <p>
 * Written as an element holding one "entries" element per FileDef.
 **/
public class FileDefList extends ParmHandler
{
	/**
	 * Timing probe for addEntry; each call is bracketed by entry() and exit().
	 */
	private static final DebugContext m_dcAddEntry = Debug.getDC("com.selverix.d2e.parm.FileDefList.addEntry");
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	static final PropertyInfo PROPERTY_INFO_Entries = PropertyInfo.newObject( "Entries", PropertyInfo.FLAG_COLLECTION,
		"com.selverix.d2e.parm.FileDef", "The file definitions, searched in order." );

	/** the name of the property this list is the value of, e.g. "FdInput" */
	private String m_name;

	/** how the files of the list are used */
	private FiledefInfo m_filedefInfo;

	/** the FileDef entries */
	protected Vector m_entries = new Vector();

	public FileDefList()
	{
		this( "", null );
	}

	/**
	 * @param name the name of the property this list is the value of.
	 **/
	public FileDefList( String name )
	{
		this( name, null );
	}

	/**
	 * @param name the name of the property this list is the value of.
	 * @param filedefInfo how the files of the list are used.
	 **/
	public FileDefList( String name, FiledefInfo filedefInfo )
	{
		// Null becomes "" so getParmDefaultNode() can test the length without a null check.
		m_name = name == null ? "" : name;
		m_filedefInfo = filedefInfo;
	}

	/**
	 * @return the name of the property this list is the value of.
	 **/
	public String getName()
	{
		return m_name;
	}

	/**
	 * @return how the files of the list are used, or null.
	 **/
	public FiledefInfo getFiledefInfo()
	{
		return m_filedefInfo;
	}

	/**
	 * Removes every entry.
	 **/
	@Override
	public void init()
	{
		// Clears the entries before the levels above reset theirs.
		m_entries.clear();
		super.init();
	}

	public int getEntryCount()
	{
		return m_entries.size();
	}

	public int getEntriesCount()
	{
		return m_entries.size();
	}

	/**
	 * @return the entry at the index, or null when out of range.
	 **/
	public FileDef getEntry( int index )
	{
		// Out-of-range indexes give null here. removeEntry does not check its index.
		if( index < 0 || index >= m_entries.size() )
			return null;
		return (FileDef)m_entries.get( index );
	}

	public FileDef getEntries( int index )
	{
		return getEntry( index );
	}

	/**
	 * Appends an entry; it takes this list's resolver and belongs to this list.
	 **/
	public void addEntry( FileDef entry ) throws ParmException
	{
		// The entry must not be null. It takes the list's current resolver and is linked back to
		// this list before it is stored.
		m_dcAddEntry.entry();
		// If the list has no resolver yet, getPoJobVarResolver() makes one over an empty pool, and
		// the entry shares it.
		entry.setPoJobVarResolver( getPoJobVarResolver() );
		entry.setApplicationFileDefList( this );
		m_entries.add( entry );
		m_dcAddEntry.exit();
	}

	public void addEntries( FileDef entry ) throws ParmException
	{
		addEntry( entry );
	}

	/**
	 * Removes the entry at the index.
	 **/
	public void removeEntry( int index )
	{
		// The Vector throws ArrayIndexOutOfBoundsException for an index outside 0..size-1.
		m_entries.remove( index );
	}

	public void removeAllEntry()
	{
		m_entries.clear();
	}

	public void removeAllEntries()
	{
		m_entries.clear();
	}

	/**
	 * Makes a key that differs whenever the values of the job variables referenced by the
	 * entries differ: "name=value;" for each referenced variable, in name order. Resources
	 * loaded through this list are cached under it, so one resource name resolved with
	 * different variables gives separate cache entries.
	 * @param jobVariables the job's variables.
	 * @return the key ("" when no entry references a variable).
	 **/
	public String getResourceHashKey( Properties jobVariables )
	{
		// A TreeSet keeps the names sorted and drops duplicates, so the key does not depend on
		// entry order or repeats.
		TreeSet names = new TreeSet();
		for( int i = 0; i < m_entries.size(); i++ )
		{
			FileDef entry = (FileDef)m_entries.get( i );
			collectReferences( entry.getUnresolvedLocation(), names );
			// References in the directives count too, since they can change how the resource is
			// read.
			collectReferences( (String)entry.getUnresolvedValueByName( "directives" ), names );
		}
		StringBuffer key = new StringBuffer();
		for( java.util.Iterator it = names.iterator(); it.hasNext(); )
		{
			String name = (String)it.next();
			String value = jobVariables == null ? null : jobVariables.getProperty( name );
			// Unset variables are left out. With location "{dir}/{f}", dir=/tmp and f unset, the
			// key is "dir=/tmp;".
			if( value == null )
				continue;
			key.append( name ).append( '=' ).append( value ).append( ';' );
		}
		return key.toString();
	}

	/**
	 * Adds the names of the <code>{name}</code> references in the text to the set.
	 **/
	private static void collectReferences( String text, TreeSet names )
	{
		if( text == null )
			return;
		int pos = 0;
		while( true )
		{
			int open = text.indexOf( '{', pos );
			if( open < 0 )
				return;
			// An unclosed '{' ends the scan. Nothing after it is collected.
			int close = text.indexOf( '}', open + 1 );
			if( close < 0 )
				return;
			// The innermost '{' before the '}' is used, so "{a{b}" yields "b".
			int inner = text.lastIndexOf( '{', close );
			names.add( text.substring( inner + 1, close ) );
			pos = close + 1;
		}
	}

	/**
	 * @param resolved true to show the locations and directives resolved of job variables,
	 * false to show them as given.
	 * @return the entries, separated by "; ".
	 **/
	public String toString( boolean resolved )
	{
		StringBuffer sb = new StringBuffer( m_name );
		sb.append( '[' );
		for( int i = 0; i < m_entries.size(); i++ )
		{
			FileDef entry = (FileDef)m_entries.get( i );
			if( i > 0 )
				sb.append( "; " );
			if( resolved )
				sb.append( entry.getDirectives() ).append( entry.getLocation() );
			else
				sb.append( entry.toString() );
		}
		sb.append( ']' );
		return sb.toString();
	}

	@Override
	public String toString()
	{
		return toString( false );
	}

	@Override
	public ParmHandler getParmObjectByName( String name )
	{
		ParmHandler value = null;
		// The element name is matched ignoring case, as in the other "entries" overrides.
		if( name.equalsIgnoreCase( "entries" ) )
		{
			// The new FileDef is not yet in the list. The reader fills it and hands it back
			// through applyParmObjectByName, which adds it.
			FileDef entry = new FileDef();
			entry.setPoJobVarResolver( getPoJobVarResolver() );
			entry.setApplicationFileDefList( this );
			value = entry;
		}
		if( value == null )
			value = super.getParmObjectByName( name );
		return value;
	}

	@Override
	public void applyParmObjectByName( String name, ParmHandler value ) throws ParmException
	{
		if( name.equalsIgnoreCase( "entries" ) )
			addEntry( (FileDef)value );
		else
			super.applyParmObjectByName( name, value );
	}

	@Override
	public PropertyInfo getParmInfoByName( String name )
	{
		if( name.equalsIgnoreCase( "entries" ) )
			return PROPERTY_INFO_Entries;
		return super.getParmInfoByName( name );
	}

	@Override
	public Object getParmByName( String name )
	{
		if( name.equalsIgnoreCase( "entries" ) )
			return m_entries;
		return super.getParmByName( name );
	}

	@Override
	public boolean isStandardStyle()
	{
		return true;
	}

	@Override
	public String getParmDefaultNode()
	{
		// An unnamed list is written as "FileDefList".
		return m_name.length() > 0 ? m_name : "FileDefList";
	}

	@Override
	public void toWriter( IParmObjectWriter writer, boolean writeClassName, String nodeName ) throws IOException
	{
		if( nodeName == null || nodeName.length() == 0 )
			nodeName = getParmDefaultNode();
		// Set before startElement so this element's own attributes use these tips.
		writer.setWritingTips( WRITING_TIPS );
		if( writeClassName )
			writer.startElement( nodeName, getClass().getName() );
		else
			writer.startElement( nodeName );
		writePrimatives( writer );
		writeObjects( writer );
		writer.endElement( nodeName );
	}

	@Override
	protected void writeObjects( IParmObjectWriter writer ) throws IOException
	{
		writer.beginArray( m_entries.size() );
		for( int i = 0; i < m_entries.size(); i++ )
		{
			writeObject( writer, (FileDef)m_entries.get( i ), false, "entries" );
			// Restored after each entry so the next entry and the end of the array use this list's
			// tips, whatever the entry's writing left set.
			writer.setWritingTips( WRITING_TIPS );
		}
		writer.endArray();
		// The entries are written before the children of the levels above.
		super.writeObjects( writer );
	}

	/**
	 * @return true when the list holds no entry.
	 **/
	@Override
	public boolean isDefault()
	{
		// Any entry makes the list non-default, whatever the other levels hold.
		if( m_entries.size() > 0 )
			return false;
		return super.isDefault();
	}

	/**
	 * Equal when both lists hold equal entries in the same order.
	 **/
	@Override
	public boolean equals( Object obj )
	{
		if( !(obj instanceof FileDefList) )
			return false;
		FileDefList other = (FileDefList)obj;
		// Order matters: the same entries in a different order are not equal.
		if( !m_entries.equals( other.m_entries ) )
			return false;
		return super.equals( obj );
	}

	@Override
	public StringBuffer toReportString( int indent, StringBuffer sb )
	{
		// An empty list still gets one report line.
		if( m_entries.size() == 0 )
		{
			fillWithIndentation( sb, indent );
			sb.append( "Entries... 0 items." );
		}
		for( int i = 0; i < m_entries.size(); i++ )
		{
			if( i > 0 )
				sb.append( LINE_SEPARATOR );
			fillWithIndentation( sb, indent );
			sb.append( "Entries[" ).append( i ).append( "]..." );
			sb.append( LINE_SEPARATOR );
			((FileDef)m_entries.get( i )).toReportString( indent + 4, sb );
		}
		return super.toReportString( indent, sb );
	}

	/**
	 * A copy holding copies of the entries.
	 **/
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		FileDefList copy = (FileDefList)super.clone();
		// A fresh vector, so the copy and the original do not share the entry list.
		copy.m_entries = new Vector( m_entries.size() );
		for( int i = 0; i < m_entries.size(); i++ )
		{
			FileDef entry = (FileDef)((FileDef)m_entries.get( i )).clone();
			// Each copied entry is linked to the copy, not to the original list.
			entry.setApplicationFileDefList( copy );
			copy.m_entries.add( entry );
		}
		return copy;
	}

	/**
	 * Passes the resolver on to every entry.
	 **/
	@Override
	public void setPoJobVarResolver( JobVarResolver resolver )
	{
		super.setPoJobVarResolver( resolver );
		// Entries added later get the resolver through addEntry.
		for( int i = 0; i < m_entries.size(); i++ )
			((FileDef)m_entries.get( i )).setPoJobVarResolver( resolver );
	}
}
