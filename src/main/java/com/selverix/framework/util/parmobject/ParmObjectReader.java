package com.selverix.framework.util.parmobject;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.message.ISelverixLogger;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Reads XML written by ParmObjectWriter (or by hand, in the same form) into a tree of parm
 * handlers.
 * <p>
 * The root element is read into the object given, or, when none is given, into a new
 * object of the class its <code>POClassName</code> attribute names. For each child element a
 * new object of the class named by the element's <code>POClassName</code> attribute is made, or
 * else the parent handler hands out the object to read it into (getParmObjectByName with the
 * element name); a <code>className</code> attribute names the class only where neither gives
 * an object (elsewhere it is a property of the element, like IoHandlerFactory's ClassName); the attributes of the element go to that object through setParmByName, and once
 * the element is read the object is given back to the parent through applyParmObjectByName.
 * An element the parent has no object for holds the text of a primitive property (the
 * entries of lists of strings, written as CDATA): its text goes to the parent through
 * setParmByName.
 **/
public class ParmObjectReader
{
	private static final DebugContext m_dcParse = Debug.getDC("com.selverix.framework.util.parmobject.ParmObjectReader.parse");

	/** the logger of the caller (the job's or component's message handler), or null */
	private ISelverixLogger m_logger;

	/**
	 * @param logger the logger of the caller, or null.
	 **/
	public ParmObjectReader( ISelverixLogger logger )
	{
		m_logger = logger;
	}

	/**
	 * @return the logger given to this reader, or null.
	 **/
	public ISelverixLogger getLogger()
	{
		return m_logger;
	}

	/**
	 * Reads a file into a handler tree.
	 * @param fileName the file.
	 * @param target the object the root element is read into, or null to make one of the class
	 * the root names.
	 * @return the object read.
	 **/
	public static ParmHandler importParmObject( String fileName, ParmHandler target, ISelverixLogger logger )
		throws ParmException, IOException
	{
		return new ParmObjectReader( logger ).parse( fileName, target );
	}

	/**
	 * Reads a file into a handler tree.
	 * @see #importParmObject(String, ParmHandler, ISelverixLogger)
	 **/
	public static ParmHandler importParmObject( File file, ParmHandler target, ISelverixLogger logger )
		throws ParmException, IOException
	{
		return new ParmObjectReader( logger ).parse( file, target );
	}

	/**
	 * Reads a stream into a handler tree; the stream is closed.
	 * @see #importParmObject(String, ParmHandler, ISelverixLogger)
	 **/
	public static ParmHandler importParmObject( InputStream in, ParmHandler target, ISelverixLogger logger )
		throws ParmException, IOException
	{
		return new ParmObjectReader( logger ).parse( in, target );
	}

	/**
	 * Reads a file into a handler tree.
	 * @param fileName the file.
	 * @param target the object the root is read into, or null.
	 * @return the object read.
	 **/
	public ParmHandler parse( String fileName, ParmHandler target ) throws ParmException, IOException
	{
		return parse( new File( fileName ), target );
	}

	/**
	 * Reads a file into a handler tree.
	 **/
	public ParmHandler parse( File file, ParmHandler target ) throws ParmException, IOException
	{
		// The file stream opened here is closed in the finally of the private parse, on success
		// and on failure alike.
		InputSource source = new InputSource( new FileInputStream( file ) );
		// The system id lets relative references in the document resolve against the file's
		// location.
		source.setSystemId( file.toURI().toString() );
		return parse( source, target, file.getPath() );
	}

	/**
	 * Reads a stream into a handler tree; the stream is closed.
	 **/
	public ParmHandler parse( InputStream in, ParmHandler target ) throws ParmException, IOException
	{
		return parse( new InputSource( in ), target, null );
	}

	/**
	 * @param location the file read, given to the root object (setPoConfigLocation); null for a stream.
	 **/
	private ParmHandler parse( InputSource source, ParmHandler target, String location ) throws ParmException, IOException
	{
		m_dcParse.entry();
		TreeBuilder builder = new TreeBuilder( target, location );
		try
		{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Without namespaces the builder works with qName; localName may then be empty.
			factory.setNamespaceAware( false );
			factory.setValidating( false );
			SAXParser parser = factory.newSAXParser();
			parser.parse( source, builder );
		}
		catch( SAXException e )
		{
			ParmException pe = unwrap( e );
			m_dcParse.exception( pe );
			throw pe;
		}
		catch( javax.xml.parsers.ParserConfigurationException e )
		{
			ParmException pe = new ParmException( e );
			m_dcParse.exception( pe );
			throw pe;
		}
		finally
		{
			// Only a byte stream was ever set here, so this closes the file or the caller's stream
			// as documented.
			if( source.getByteStream() != null )
				source.getByteStream().close();
		}
		m_dcParse.exit( builder.m_root );
		return builder.m_root;
	}

	/**
	 * @return the ParmException carried by a SAX exception, or a ParmException wrapping it.
	 **/
	private static ParmException unwrap( SAXException e )
	{
		// fail() puts the ParmException inside the SAXException, and this recovers it so callers
		// see the original message and cause.
		Exception inner = e.getException();
		if( inner instanceof ParmException )
			return (ParmException)inner;
		return new ParmException( e );
	}

	/**
	 * One open element: the object it is read into, or (for a text element) its text.
	 **/
	private static class Frame
	{
		String m_name;
		ParmHandler m_handler;
		StringBuffer m_text;

		Frame( String name, ParmHandler handler )
		{
			m_name = name;
			m_handler = handler;
			// Only a text frame collects characters; a frame with a handler ignores its text.
			if( handler == null )
				m_text = new StringBuffer();
		}
	}

	/**
	 * Builds the handler tree from the SAX events.
	 **/
	private static class TreeBuilder extends DefaultHandler
	{
		private ParmHandler m_root;
		private ArrayList m_stack = new ArrayList();
		private Locator m_locator;
		private String m_location;

		TreeBuilder( ParmHandler target, String location )
		{
			m_root = target;
			m_location = location;
		}

		@Override
		public void setDocumentLocator( Locator locator )
		{
			m_locator = locator;
		}

		private String where()
		{
			// A parser may give no locator, and messages then carry no line.
			if( m_locator == null )
				return "";
			return " (line " + m_locator.getLineNumber() + ")";
		}

		private SAXException fail( String text, Exception cause )
		{
			Exception e = cause;
			// An existing ParmException is kept as it is; anything else is wrapped with the
			// locator's position.
			if( !(cause instanceof ParmException) )
				e = new ParmException( new SAXParseException( text + where(), m_locator, cause ) );
			return new SAXException( text + where(), e );
		}

		private ParmHandler instantiate( String className ) throws SAXException
		{
			try
			{
				Class cls = Class.forName( className );
				Object obj = cls.newInstance();
				if( !(obj instanceof ParmHandler) )
					throw fail( className + " is not a parm handler", null );
				return (ParmHandler)obj;
			}
			catch( SAXException e )
			{
				throw e;
			}
			catch( Exception e )
			{
				throw fail( "Cannot create " + className, e );
			}
		}

		@Override
		public void startElement( String uri, String localName, String qName, Attributes atts ) throws SAXException
		{
			// POClassName is read for every element, while the legacy className is consulted only
			// when nothing else yields an object.
			String className = atts.getValue( ParmObjectWriter.CLASS_ATTRIBUTE );
			// the attribute that named the class, skipped when the properties are set
			String classAttribute = ParmObjectWriter.CLASS_ATTRIBUTE;
			ParmHandler handler;
			if( m_stack.isEmpty() )
			{
				// When a target is given, the root's class attributes are not used to make an
				// object. A className attribute then reaches setParmByName as an ordinary
				// property.
				if( m_root == null )
				{
					if( className == null )
					{
						className = atts.getValue( ParmObjectWriter.LEGACY_CLASS_ATTRIBUTE );
						classAttribute = ParmObjectWriter.LEGACY_CLASS_ATTRIBUTE;
					}
					if( className == null )
						throw fail( "The root element <" + qName + "> names no class and no object is given to read it into", null );
					m_root = instantiate( className );
				}
				handler = m_root;
				// before the attributes, so that they may refer to the location (an application's path)
				if( m_location != null )
					handler.setPoConfigLocation( m_location );
			}
			else
			{
				Frame parent = (Frame)m_stack.get( m_stack.size() - 1 );
				if( parent.m_handler == null )
					throw fail( "Element <" + qName + "> inside the text element <" + parent.m_name + ">", null );
				// POClassName takes precedence over the object the parent would hand out.
				if( className != null )
					handler = instantiate( className );
				else
					handler = parent.m_handler.getParmObjectByName( qName );
				// A legacy className counts only when neither POClassName nor the parent gives an
				// object; otherwise it stays a property of the element.
				if( handler == null && atts.getValue( ParmObjectWriter.LEGACY_CLASS_ATTRIBUTE ) != null )
				{
					classAttribute = ParmObjectWriter.LEGACY_CLASS_ATTRIBUTE;
					handler = instantiate( atts.getValue( classAttribute ) );
				}
				if( handler == null )
				{
					// An element without an object but with attributes cannot be a text element
					// and is rejected. Without attributes it is read as text for the parent.
					if( atts.getLength() > 0 )
						throw fail( "Unknown element <" + qName + "> in <" + parent.m_name + ">", null );
					m_stack.add( new Frame( qName, null ) );
					return;
				}
				// The child takes the parent's job variable resolver before its attributes are set
				// below.
				handler.setPoJobVarResolver( parent.m_handler.getPoJobVarResolver() );
			}
			for( int i = 0; i < atts.getLength(); i++ )
			{
				String name = atts.getQName( i );
				// The attribute that named the class is not a property of the object.
				if( name.equals( classAttribute ) )
					continue;
				try
				{
					handler.setParmByName( name, atts.getValue( i ) );
				}
				catch( ParmException e )
				{
					throw fail( "Attribute " + name + "=\"" + atts.getValue( i ) + "\" of <" + qName + ">", e );
				}
				catch( RuntimeException e )
				{
					throw fail( "Attribute " + name + "=\"" + atts.getValue( i ) + "\" of <" + qName + ">", e );
				}
			}
			// The frame is pushed only after all attributes are set, so a failing element leaves
			// no frame behind.
			m_stack.add( new Frame( qName, handler ) );
		}

		@Override
		public void characters( char[] ch, int start, int length )
		{
			if( m_stack.isEmpty() )
				return;
			Frame top = (Frame)m_stack.get( m_stack.size() - 1 );
			if( top.m_text != null )
				top.m_text.append( ch, start, length );
		}

		@Override
		public void endElement( String uri, String localName, String qName ) throws SAXException
		{
			// The root frame is popped with the stack left empty and is applied to nothing; the
			// result is m_root.
			Frame frame = (Frame)m_stack.remove( m_stack.size() - 1 );
			if( m_stack.isEmpty() )
				return;
			Frame parent = (Frame)m_stack.get( m_stack.size() - 1 );
			try
			{
				// A child object is applied to its parent only after its whole subtree has been
				// read. A text element passes its collected text, which is empty when the element
				// had none.
				if( frame.m_handler == null )
					parent.m_handler.setParmByName( qName, frame.m_text.toString() );
				else
					parent.m_handler.applyParmObjectByName( qName, frame.m_handler );
			}
			catch( ParmException e )
			{
				throw fail( "Element <" + qName + "> of <" + parent.m_name + ">", e );
			}
			catch( RuntimeException e )
			{
				throw fail( "Element <" + qName + "> of <" + parent.m_name + ">", e );
			}
		}
	}
}
