package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 *  XftRectangleParmHandler handles creation and manipulation of
 *  parms of type XftRectangle.
 * <p>
 * The XftRectangle parm consists of:
 * <UL>
 * <li>Top: Top position.
 * <li>Left: Left position.
 * <li>Width: Width.
 * <li>Height: Height.
 * </UL>
 */
public abstract class XftRectangleParmHandler extends ParmHandler 
		implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC(
		"com.selverix.d2e.transform.common.xft.parm.XftRectangleParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC(
		"com.selverix.d2e.transform.common.xft.parm.XftRectangleParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC(
		"com.selverix.d2e.transform.common.xft.parm.XftRectangleParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC(
		"com.selverix.d2e.transform.common.xft.parm.XftRectangleParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC(
		"com.selverix.d2e.transform.common.xft.parm.XftRectangleParmHandler.clone");

	private static final WritingTips WRITING_TIPS =
		WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Property items are built by field initializers, which run before this body, so privateInit
	 * can safely reset each of them here.
	 */
	public XftRectangleParmHandler() {
		 privateInit(false);
	}
	
	public void init() {
		DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(false);
		super.init();
		dc.exit();
	}
	
	/**
	 * Order matters: the properties are set first, then the base handler, and for preferred
	 * defaults the properties are set again so that any reset done by the base cannot leave them
	 * at plain defaults.
	 */
	public void init( boolean preferred ) {
		DebugContext dc = m_dcInit;
		dc.entry();
		privateInit( preferred );
		// If the base handler rejects preferred initialization, it falls back to plain init rather
		// than letting the exception escape.
		try {
			super.init( preferred );
		}
		catch( Exception ex ) {
			super.init();
		}
		if( preferred )
			privateInit( preferred );
		dc.exit();
	} //init()
	
	/**
	 * Only properties that support preferred defaults are touched; the others keep their current
	 * values.
	 */
	protected void initPreferredDefaults() {
		if( m_top.handlesPreferredDefaults() )
			m_top.init( true );
		if( m_left.handlesPreferredDefaults() )
			m_left.init( true );
		if( m_width.handlesPreferredDefaults() )
			m_width.init( true );
		if( m_height.handlesPreferredDefaults() )
			m_height.init( true );
		// Failures of the base handler are swallowed so that the four properties stay initialized
		// even when the base cannot be.
		try {
			super.init( true );
		}
		catch( Exception ex ) {
			// initialization failures of the base handler are ignored here
		}
	} //initPreferredDefaults
	
	// initializes each property, using preferred defaults where supported
	private void privateInit( boolean preferred ) {
		// Properties without preferred-default support always get their plain init, whatever the
		// flag is.
		if( m_top.handlesPreferredDefaults() )
			m_top.init( preferred );
		else
			m_top.init();
		if( m_left.handlesPreferredDefaults() )
			m_left.init( preferred );
		else
			m_left.init();
		if( m_width.handlesPreferredDefaults() )
			m_width.init( preferred );
		else
			m_width.init();
		if( m_height.handlesPreferredDefaults() )
			m_height.init( preferred );
		else
			m_height.init();
	} //privateInit

	/**
	 * For each property, parse the value. If it can't be parsed, an exception
	 *   is thrown.
	 * @param name is the name of the property.
	 * @param value is the value to be set.
	 * @throw ParmException is thrown if the property cannot be set for any reason.
	 */
	public void setParmByName(String name, String value) throws ParmException {
		DebugContext dc = m_dcSetParmByName;
		dc.entry();
		if( dc.isEnabled( 5 ) )
			dc.log( 5, "name="+name+" : value="+value );
		// Names match case-insensitively, so "top" and "TOP" both reach parseTop; unknown names go
		// to the base handler, which decides whether to reject them.
		if( name.equalsIgnoreCase( "Top" ) ) {
			parseTop( value );
		} //Top
		else if( name.equalsIgnoreCase( "Left" ) ) {
			parseLeft( value );
		} //Left
		else if( name.equalsIgnoreCase( "Width" ) ) {
			parseWidth( value );
		} //Width
		else if( name.equalsIgnoreCase( "Height" ) ) {
			parseHeight( value );
		} //Height
		else {
			super.setParmByName( name, value );
		} //super
		dc.exit();
	} //setParmByName

	/**
	 * The public write routine for this ParmHandler.
	 * @param writer the IParmObjectWriter to use.
	 * @param withClass set to true if the class name is to be written with
	 *   the parm.
	 * @param nodeName the name to use for the node name. Normally this is the
	 *   parm's default name, but it is allowed to be changed.
	 * @exception IOException if there is a problem with the writer.
	 */
	public void toWriter( IParmObjectWriter writer, boolean withClass, 
			String nodeName )
			throws IOException {
		String node;
		// A null or empty node name falls back to "XftRectangle".
		if( nodeName == null || nodeName.length() == 0 ) {
			node = getParmDefaultNode();
		}
		else {
			node = nodeName;
		} //if-else
		
		// Tips are set before startElement so they govern how the attributes below are laid out.
		writer.setWritingTips( WRITING_TIPS );
		if( withClass ) {
			writer.startElement( node, getClass().getName() );
		} else {
			writer.startElement( node );
		}
		
		// Attributes are written before child objects, as the element's attributes must come
		// before its content.
		writePrimatives( writer );
		writeObjects( writer );
		
		writer.endElement( node );
	} //toWriter

	/**
	 * Called to write the primative properties as attributes.
	 *
	 * @param writer the writer used by the calling routine.
	 * @exception IOException if there is a problem with the IO.
	 */
	protected void writePrimatives( IParmObjectWriter writer ) throws IOException
	{
		boolean wantsDefaults = writer.wantsDefaults();
		// A value is written when the writer asks for defaults, when it is resolvable (it holds a
		// job variable that must survive as text), or when it differs from the default. The
		// unresolved text is written so that variables are preserved rather than their current
		// values.
		if( wantsDefaults || m_top.isResolvable() || !isTopDefaultValue() )
			writer.writePrimativeAsAttribute( "top", m_top.getUnresolvedValue() );
		if( wantsDefaults || m_left.isResolvable() || !isLeftDefaultValue() )
			writer.writePrimativeAsAttribute( "left", m_left.getUnresolvedValue() );
		if( wantsDefaults || m_width.isResolvable() || !isWidthDefaultValue() )
			writer.writePrimativeAsAttribute( "width", m_width.getUnresolvedValue() );
		if( wantsDefaults || m_height.isResolvable() || !isHeightDefaultValue() )
			writer.writePrimativeAsAttribute( "height", m_height.getUnresolvedValue() );
		super.writePrimatives( writer );
	} //writePrimatives

	/**
	 * Called to write the objects.
	 *
	 * @param writer the IParmObjectWriter that is being used.
	 * @exception IOException if there is a problem.
	 */
	protected void writeObjects( IParmObjectWriter writer )
			throws IOException {
		// This rectangle has no object properties, so only the base handler's objects are written.
		int count = 0;
		boolean useDefaultSetting = writer.wantsDefaultObjects();
		super.writeObjects( writer );
	} //writeObjects

	/**
	 * Check all PropertyItems to see if any property has a non-default value.
	 * @return true if all properties are at their default values and the base
	 *   handler is default.
	 */
	public boolean isDefault() {
		// Any property off its default makes the whole parm non-default, whatever the base
		// reports.
		if( !isTopDefaultValue() )
			return false;
		if( !isLeftDefaultValue() )
			return false;
		if( !isWidthDefaultValue() )
			return false;
		if( !isHeightDefaultValue() )
			return false;
		return super.isDefault();
	} //isDefault

	/**
	 * Any subclass instance with equal properties can compare equal, because the check is
	 * instanceof rather than an exact class match; the base handler then has the final say.
	 */
	public boolean equals(Object other) {
		if (other == null ) return false;
		if (!(other instanceof XftRectangleParmHandler)) return false;
		XftRectangleParmHandler parm = (XftRectangleParmHandler) other;
		if (!m_top.equals(parm.m_top)) return false;
		if (!m_left.equals(parm.m_left)) return false;
		if (!m_width.equals(parm.m_width)) return false;
		if (!m_height.equals(parm.m_height)) return false;
		return super.equals(other);
	} //equals

  public String toReportString( final int options ) {
    return toReportString( options, new StringBuffer() ).toString();
  }

  public StringBuffer toReportString(final int options,
      final StringBuffer buffer ) {
    DebugContext dc = m_dcToString;
    dc.entry();
    // Properties are separated by line separators, with none after height, so the base output
    // follows directly.
    m_top.fillReportBuffer( buffer, options );
    buffer.append( LINE_SEPARATOR );
    m_left.fillReportBuffer( buffer, options );
    buffer.append( LINE_SEPARATOR );
    m_width.fillReportBuffer( buffer, options );
    buffer.append( LINE_SEPARATOR );
    m_height.fillReportBuffer( buffer, options );
    super.toReportString(options, buffer );
    dc.exit();
    return buffer;
  } //toReportString

	public Object clone() throws CloneNotSupportedException {
		DebugContext dc = m_dcClone;
		dc.entry();
		// Each property item is cloned against the new handler, so the copy's items refer to the
		// clone and not to this instance.
		XftRectangleParmHandler clone = (XftRectangleParmHandler)super.clone();
		clone.m_top = (PropertyItemInt)m_top.clone( clone );
		clone.m_left = (PropertyItemInt)m_left.clone( clone );
		clone.m_width = (PropertyItemInt)m_width.clone( clone );
		clone.m_height = (PropertyItemInt)m_height.clone( clone );
		dc.exit();
		return clone;
	} //clone


	/**
	 * Top and Left accept any int, negatives included; the default is 0.
	 */
	static final PropertyInfoInt PROPERTY_INFO_Top = new PropertyInfoInt( 
	    "Top",
			0,
			"0",
			"",
			0,
			Integer.MIN_VALUE,
			Integer.MAX_VALUE,
			"0",
			0
	);
	
	protected PropertyItemInt m_top = new PropertyItemInt( this, PROPERTY_INFO_Top );
	/**
	 * @return the the Top property value.
	 */
	public int getTop() { return m_top.getValue(); }
	/**
	 * sets the Top property value.
	 * @param value the value to set.
	 * @throws ParmException if the value cannot be set.
	 */
	public void setTop( int value ) throws ParmException {
		m_top.setValue( value );
	}
	/**
	 * parses a string representation of the Top property.
	 * @param text the text to parse.
	 * @throws ParmException if the text cannot be parsed.
	 */
	protected void parseTop( String text ) throws ParmException {
		m_top.parse( text );
	}
	/**
	 * @return true if the Top property contains its default value.
	 */
	public boolean isTopDefaultValue() {
		return m_top.isDefaultValue();
	}

	static final PropertyInfoInt PROPERTY_INFO_Left = new PropertyInfoInt( 
	    "Left",
			0,
			"0",
			"",
			0,
			Integer.MIN_VALUE,
			Integer.MAX_VALUE,
			"0",
			0
	);
	
	protected PropertyItemInt m_left = new PropertyItemInt( this, PROPERTY_INFO_Left );
	/**
	 * @return the the Left property value.
	 */
	public int getLeft() { return m_left.getValue(); }
	/**
	 * sets the Left property value.
	 * @param value the value to set.
	 * @throws ParmException if the value cannot be set.
	 */
	public void setLeft( int value ) throws ParmException {
		m_left.setValue( value );
	}
	/**
	 * parses a string representation of the Left property.
	 * @param text the text to parse.
	 * @throws ParmException if the text cannot be parsed.
	 */
	protected void parseLeft( String text ) throws ParmException {
		m_left.parse( text );
	}
	/**
	 * @return true if the Left property contains its default value.
	 */
	public boolean isLeftDefaultValue() {
		return m_left.isDefaultValue();
	}

	/**
	 * Width and Height have a minimum of 0, so negative sizes are out of range; the default is 0.
	 */
	static final PropertyInfoInt PROPERTY_INFO_Width = new PropertyInfoInt( 
	    "Width",
			0,
			"0",
			"",
			0,
			0,
			Integer.MAX_VALUE,
			"0",
			0
	);
	
	protected PropertyItemInt m_width = new PropertyItemInt( this, PROPERTY_INFO_Width );
	/**
	 * @return the the Width property value.
	 */
	public int getWidth() { return m_width.getValue(); }
	/**
	 * sets the Width property value.
	 * @param value the value to set.
	 * @throws ParmException if the value cannot be set.
	 */
	public void setWidth( int value ) throws ParmException {
		m_width.setValue( value );
	}
	/**
	 * parses a string representation of the Width property.
	 * @param text the text to parse.
	 * @throws ParmException if the text cannot be parsed.
	 */
	protected void parseWidth( String text ) throws ParmException {
		m_width.parse( text );
	}
	/**
	 * @return true if the Width property contains its default value.
	 */
	public boolean isWidthDefaultValue() {
		return m_width.isDefaultValue();
	}

	static final PropertyInfoInt PROPERTY_INFO_Height = new PropertyInfoInt( 
	    "Height",
			0,
			"0",
			"",
			0,
			0,
			Integer.MAX_VALUE,
			"0",
			0
	);
	
	protected PropertyItemInt m_height = new PropertyItemInt( this, PROPERTY_INFO_Height );
	/**
	 * @return the the Height property value.
	 */
	public int getHeight() { return m_height.getValue(); }
	/**
	 * sets the Height property value.
	 * @param value the value to set.
	 * @throws ParmException if the value cannot be set.
	 */
	public void setHeight( int value ) throws ParmException {
		m_height.setValue( value );
	}
	/**
	 * parses a string representation of the Height property.
	 * @param text the text to parse.
	 * @throws ParmException if the text cannot be parsed.
	 */
	protected void parseHeight( String text ) throws ParmException {
		m_height.parse( text );
	}
	/**
	 * @return true if the Height property contains its default value.
	 */
	public boolean isHeightDefaultValue() {
		return m_height.isDefaultValue();
	}


	/**
	 * Lookup is case-insensitive; a null result from the switch, meaning an unknown name, defers
	 * to the base handler.
	 */
	public Object getParmByName( String name ) {
		Object value = null;
		if( name.equalsIgnoreCase( "top" ) ) {
			value =  m_top.getValueAsString();
		}
		else if( name.equalsIgnoreCase( "left" ) ) {
			value =  m_left.getValueAsString();
		}
		else if( name.equalsIgnoreCase( "width" ) ) {
			value =  m_width.getValueAsString();
		}
		else if( name.equalsIgnoreCase( "height" ) ) {
			value =  m_height.getValueAsString();
		}
		if( value == null ) {
			// fall back to the base handler
			value = super.getParmByName( name );
		}
		return value;
	} //getParmByName

	// returns the unresolved value of the named property
	public Object getUnresolvedValueByName( String name ) {
		// Unknown names return null here, with no base fallback, unlike getParmByName.
		String value = null;
		if( name.equalsIgnoreCase( "top" ) ) {
			value = m_top.getUnresolvedValue();
		}
		else if( name.equalsIgnoreCase( "left" ) ) {
			value = m_left.getUnresolvedValue();
		}
		else if( name.equalsIgnoreCase( "width" ) ) {
			value = m_width.getUnresolvedValue();
		}
		else if( name.equalsIgnoreCase( "height" ) ) {
			value = m_height.getUnresolvedValue();
		}
		return value;
	} //getUnresolvedValueByName

// ========== reflection stuff =============
	public static final XftRectangleParmInfo PARM_INFO = new XftRectangleParmInfo();
	public IParmInfo getParmInfo() { return PARM_INFO; }
	
	/**
	 * @param name the name of the property to get information about.
	 * @return PropertyInfo for the named PropertyItem. This is useful for
	 *   generating introspection information.
	 */
	public PropertyInfo getParmInfoByName( String name ) {
		// Known names map to this class's static info; anything else is looked up in the base
		// handler.
		PropertyInfo propInfo = null;
		if( name.equalsIgnoreCase( "top" ) ) {
			propInfo = PROPERTY_INFO_Top;
		}
		else if( name.equalsIgnoreCase( "left" ) ) {
			propInfo = PROPERTY_INFO_Left;
		}
		else if( name.equalsIgnoreCase( "width" ) ) {
			propInfo = PROPERTY_INFO_Width;
		}
		else if( name.equalsIgnoreCase( "height" ) ) {
			propInfo = PROPERTY_INFO_Height;
		}
		if( propInfo == null ) {
			// fall back to the base handler
			propInfo = super.getParmInfoByName( name );
		}
		return propInfo;
	} //getParmInfoByName
	

	public boolean isStandardStyle() { return true; }
	/**
	 * No name matches locally, so this always returns whatever the base handler returns.
	 */
	public ParmHandler getParmObjectByName( String name ) { 
		ParmHandler obj = null;
		// this parm has no object properties; fall back to the base handler
		if( obj == null )
			obj = super.getParmObjectByName( name );
		
		return obj;
	} //getParmObjectByName
	
	public void applyParmObjectByName( String name, ParmHandler obj ) 
			throws ParmException {
		super.applyParmObjectByName( name, obj );
	}

	public String getParmDefaultNode() 
	{ return "XftRectangle"; }
	
	public void setPoJobVarResolver( JobVarResolver resolver )
	{
		super.setPoJobVarResolver( resolver );
	}
	
} //XftRectangleParmHandler
