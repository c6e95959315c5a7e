package com.selverix.framework.util.parmobject;

import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

/**
 * Writes a tree of parm handlers as XML (UTF-8).
 * <p>
 * Each handler is an element; its primitive properties are attributes, its children are
 * child elements, and the entries of lists of strings are child elements holding CDATA.
 * An element written with its class name carries a <code>POClassName</code> attribute (not
 * "className": several handlers have a ClassName property of their own, written as a
 * "className" attribute).
 * Attributes go on lines of their own or on the line of the start tag, as the WritingTips
 * the handler sets ask. ParmObjectReader reads the XML back.
 * <pre>
 * &lt;?xml version="1.0" encoding="UTF-8"?&gt;
 * &lt;System POClassName="com.selverix.d2e.system.parm.SystemParm"
 *     name="..."&gt;
 *   &lt;jobManager maxConcurrentJobs="4"/&gt;
 * &lt;/System&gt;
 * </pre>
 **/
public class ParmObjectWriter implements IParmObjectWriter
{
	private static final DebugContext m_dcExport = Debug.getDC("com.selverix.framework.util.parmobject.ParmObjectWriter.export");

	/** Name of the attribute naming the class of the object an element holds. */
	public static final String CLASS_ATTRIBUTE = "POClassName";

	/**
	 * Name under which hand-written files may name the class of an element that no parent
	 * hands out an object for (and of the root); read, never written.
	 */
	public static final String LEGACY_CLASS_ATTRIBUTE = "className";

	private static final String INDENT = "  ";
	private static final String NEWLINE = "\n";

	private Writer m_out;
	private boolean m_wantsDefaults;
	private boolean m_wantsDefaultObjects;
	/**
	 * Each attribute goes on its own line until a handler sets tips, and tips stay in force for
	 * the elements that follow.
	 */
	private WritingTips m_tips = WritingTips.ATTS_ON_MANY_LINES;

	/** names of the open elements */
	private ArrayList m_openElements = new ArrayList();

	/** true while the start tag of the innermost open element still takes attributes */
	private boolean m_startTagOpen = false;

	/** the layout of the attributes of the start tag being written */
	private boolean m_attsOnManyLines = true;

	/** counts of the collections begun and not yet ended */
	private ArrayList m_arrays = new ArrayList();

	/**
	 * @param out where the XML goes.
	 * @param wantsDefaults true to write properties and child objects even in their default state.
	 **/
	public ParmObjectWriter( Writer out, boolean wantsDefaults )
	{
		m_out = out;
		m_wantsDefaults = wantsDefaults;
		m_wantsDefaultObjects = wantsDefaults;
	}

	/**
	 * Writes a handler tree to a file.
	 * @param parmObject the root of the tree.
	 * @param fileName the file written.
	 * @param wantsDefaults true to write properties and objects in their default state too.
	 * @param writeClassName true to name the class of the root object, so that the file can be
	 * read without giving an object to read into.
	 **/
	public static void export( ParmHandler parmObject, String fileName, boolean wantsDefaults, boolean writeClassName )
		throws IOException
	{
		export( parmObject, new File( fileName ), wantsDefaults, writeClassName );
	}

	/**
	 * Writes a handler tree to a file.
	 * @see #export(ParmHandler, String, boolean, boolean)
	 **/
	public static void export( ParmHandler parmObject, File file, boolean wantsDefaults, boolean writeClassName )
		throws IOException
	{
		// Missing parent directories are created before the file is opened.
		File parent = file.getAbsoluteFile().getParentFile();
		if( parent != null && !parent.exists() )
			parent.mkdirs();
		// The stream opened here is closed by the stream variant.
		export( parmObject, new FileOutputStream( file ), wantsDefaults, writeClassName );
	}

	/**
	 * Writes a handler tree to a stream, then closes the stream.
	 * @see #export(ParmHandler, String, boolean, boolean)
	 **/
	public static void export( ParmHandler parmObject, OutputStream out, boolean wantsDefaults, boolean writeClassName )
		throws IOException
	{
		m_dcExport.entry();
		// UTF-8 here matches the encoding named in the declaration written by writeDocument.
		Writer writer = new BufferedWriter( new OutputStreamWriter( out, "UTF-8" ) );
		try
		{
			ParmObjectWriter pow = new ParmObjectWriter( writer, wantsDefaults );
			pow.writeDocument( parmObject, writeClassName );
			writer.flush();
		}
		finally
		{
			writer.close();
		}
		m_dcExport.exit();
	}

	/**
	 * Writes the XML declaration and the root element.
	 * @param parmObject the root of the tree.
	 * @param writeClassName true to name the class of the root object.
	 **/
	public void writeDocument( ParmHandler parmObject, boolean writeClassName ) throws IOException
	{
		m_out.write( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" );
		m_out.write( NEWLINE );
		parmObject.toWriter( this, writeClassName, null );
		// Checked after the tree is written, so the output already holds the partial document when
		// this throws.
		if( !m_openElements.isEmpty() )
			throw new IOException( "Element <" + m_openElements.get( m_openElements.size() - 1 ) + "> was not ended" );
		m_out.flush();
	}

	public void setWritingTips( WritingTips tips )
	{
		if( tips != null )
			m_tips = tips;
	}

	public boolean wantsDefaults()
	{
		return m_wantsDefaults;
	}

	public boolean wantsDefaultObjects()
	{
		return m_wantsDefaultObjects;
	}

	public void startElement( String nodeName ) throws IOException
	{
		startElement( nodeName, null );
	}

	public void startElement( String nodeName, String className ) throws IOException
	{
		// A child is content of its parent, so the parent's start tag is closed first.
		closeStartTag();
		writeIndent( m_openElements.size() );
		m_out.write( '<' );
		m_out.write( nodeName );
		m_openElements.add( nodeName );
		m_startTagOpen = true;
		// The layout is fixed when the start tag begins, so tips set later apply only to the next
		// element.
		m_attsOnManyLines = m_tips.isAttsOnManyLines();
		if( className != null )
		{
			// The class name always stays on the line of the tag.
			m_out.write( ' ' );
			// Written before any other attribute, right after the element name, whatever the
			// layout.
			writeAttribute( CLASS_ATTRIBUTE, className );
		}
	}

	public void endElement( String nodeName ) throws IOException
	{
		if( m_openElements.isEmpty() )
			throw new IOException( "endElement(" + nodeName + ") without an open element" );
		String open = (String)m_openElements.remove( m_openElements.size() - 1 );
		// A null or empty name skips the check and simply closes the innermost element.
		if( nodeName != null && nodeName.length() > 0 && !nodeName.equals( open ) )
			throw new IOException( "endElement(" + nodeName + ") while <" + open + "> is open" );
		// With no content written, the element becomes a self-closing tag such as <a x="1"/>.
		if( m_startTagOpen )
		{
			m_out.write( "/>" );
			m_out.write( NEWLINE );
			m_startTagOpen = false;
		}
		else
		{
			writeIndent( m_openElements.size() );
			m_out.write( "</" );
			m_out.write( open );
			m_out.write( '>' );
			m_out.write( NEWLINE );
		}
	}

	public void writePrimativeAsAttribute( String name, String value ) throws IOException
	{
		if( value == null )
			return;
		// Once a child or CDATA has closed the start tag, attributes can no longer be written.
		if( !m_startTagOpen )
			throw new IOException( "Attribute " + name + " written outside a start tag" );
		if( m_attsOnManyLines )
		{
			m_out.write( NEWLINE );
			writeIndent( m_openElements.size() + 1 );
		}
		else
			m_out.write( ' ' );
		writeAttribute( name, value );
	}

	public void writePrimativeAsCData( String name, String value ) throws IOException
	{
		if( value == null )
			return;
		closeStartTag();
		writeIndent( m_openElements.size() );
		m_out.write( '<' );
		m_out.write( name );
		m_out.write( "><![CDATA[" );
		// "]]>" cannot stand inside a CDATA section: it is split over two sections.
		m_out.write( value.replace( "]]>", "]]]]><![CDATA[>" ) );
		m_out.write( "]]></" );
		m_out.write( name );
		m_out.write( '>' );
		m_out.write( NEWLINE );
	}

	public void beginArray( int count ) throws IOException
	{
		// Counts are only recorded and do not change the output; each beginArray must be matched
		// by an endArray.
		m_arrays.add( Integer.valueOf( count ) );
	}

	public void endArray() throws IOException
	{
		if( m_arrays.isEmpty() )
			throw new IOException( "endArray() without beginArray()" );
		m_arrays.remove( m_arrays.size() - 1 );
	}

	/**
	 * Ends the start tag of the innermost open element, so that content can follow.
	 **/
	private void closeStartTag() throws IOException
	{
		if( m_startTagOpen )
		{
			m_out.write( '>' );
			m_out.write( NEWLINE );
			m_startTagOpen = false;
		}
	}

	private void writeIndent( int depth ) throws IOException
	{
		for( int i = 0; i < depth; i++ )
			m_out.write( INDENT );
	}

	private void writeAttribute( String name, String value ) throws IOException
	{
		m_out.write( name );
		m_out.write( "=\"" );
		m_out.write( escape( value ) );
		m_out.write( '"' );
	}

	/**
	 * Escapes a text for an attribute value. Line breaks and tabs are written as character
	 * references so that they survive attribute value normalization when read.
	 **/
	static String escape( String value )
	{
		// 16 chars of slack leave room for a few entity references before the buffer has to grow.
		StringBuffer sb = new StringBuffer( value.length() + 16 );
		for( int i = 0; i < value.length(); i++ )
		{
			char c = value.charAt( i );
			switch( c )
			{
				case '&': sb.append( "&amp;" ); break;
				case '<': sb.append( "&lt;" ); break;
				case '>': sb.append( "&gt;" ); break;
				case '"': sb.append( "&quot;" ); break;
				case '\n': sb.append( "&#10;" ); break;
				case '\r': sb.append( "&#13;" ); break;
				case '\t': sb.append( "&#9;" ); break;
				default:
					if( c < 0x20 )
						sb.append( "&#" ).append( (int)c ).append( ';' );
					else
						sb.append( c );
			}
		}
		return sb.toString();
	}
}
