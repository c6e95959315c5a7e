/*
 * Holds one AFP color mapping: an integer color id and a color name, each wrapped in a property
 * item that tracks its default, its unresolved text and whether it is resolvable. Values come in
 * by name through setParmByName, which sends the two known names, in any case, to their parsers
 * and passes every other name to ParmHandler. Lookups by name, report text, equality, default
 * checks and cloning all handle the two local properties first and then delegate to the
 * superclass. toWriter opens one element, writes the two properties as attributes, then the
 * superclass primitives and objects, and closes the element.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * AfpColorParm handler
 */
public abstract class AfpColorParmHandler extends ParmHandler implements IHasPreferredDefaults
{
//##############################################################################
// Local Debugging Context Object(s)
//##############################################################################

	private static final DebugContext m_dcInit = Debug.getDC(
		"com.selverix.d2e.transform.common.mfct.parm.AfpColorParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC(
		"com.selverix.d2e.transform.common.mfct.parm.AfpColorParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC(
		"com.selverix.d2e.transform.common.mfct.parm.AfpColorParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC(
		"com.selverix.d2e.transform.common.mfct.parm.AfpColorParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC(
		"com.selverix.d2e.transform.common.mfct.parm.AfpColorParmHandler.clone");

//##############################################################################
// Constructors and Initialization
//##############################################################################

	public AfpColorParmHandler()
	{
		// The constructor gives both properties their plain defaults and leaves the superclass
		// init uncalled.
		privateInit( false );
	}

	public void init()
	{
		m_dcInit.entry();
		// The local properties are reset before the superclass init runs.
		privateInit( false );
		super.init();
		m_dcInit.exit();
	}

	public void init( boolean standardDefaults )
	{
		m_dcInit.entry();
		privateInit( standardDefaults );

		// If the superclass cannot do a standard-defaults init, the plain init runs instead so the
		// object is still initialized.
		try
		{
			super.init( standardDefaults );
		}
		catch ( Exception exception )
		{
			super.init();
		}

		// Reapplies the standard defaults to both properties after the superclass step, so they
		// hold those values whatever that step did.
		if ( standardDefaults )
			privateInit( standardDefaults );

		m_dcInit.exit();
	}

	protected void initPreferredDefaults()
	{
		// Only properties that handle preferred defaults are reset here; the others keep their
		// current values, and any failure in the superclass step is ignored.
		if ( m_afpcolorid.handlesPreferredDefaults() )
			m_afpcolorid.init( true );

		if ( m_colorname.handlesPreferredDefaults() )
			m_colorname.init( true );

		try
		{
			super.init( true );
		}
		catch ( Exception exception )
		{
			// do nothing
		}
	}

	/**
	 * A property that supports preferred defaults gets init(standardDefaults); any other gets the
	 * plain init, which takes no flag.
	 */
	private void privateInit( boolean standardDefaults )
	{
		if ( m_afpcolorid.handlesPreferredDefaults() )
			m_afpcolorid.init( standardDefaults );
		else
			m_afpcolorid.init();

		if ( m_colorname.handlesPreferredDefaults() )
			m_colorname.init( standardDefaults );
		else
			m_colorname.init();
	}

//##############################################################################
// Public Methods
//##############################################################################

	public void setParmByName( String name, String value ) throws ParmException
	{
		m_dcSetParmByName.entry();

		if ( m_dcSetParmByName.isEnabled( 5 ) )
			m_dcSetParmByName.log( 5, "name=" + name + " : value=" + value );

		// Matching ignores case, so "AFPCOLORID" and "afpcolorid" both reach parseAfpcolorid; a
		// null name throws NullPointerException at this call.
		if ( name.equalsIgnoreCase( "Afpcolorid" ) )
			parseAfpcolorid( value );
		else if ( name.equalsIgnoreCase( "Colorname" ) )
			parseColorname( value );
		else
			super.setParmByName( name, value );

		m_dcSetParmByName.exit();
	}

	/**
	 * Writes the AfpColorParm and its children to the passed in writer.
	 * @param writer The Writer into which the node is built
	 * @param includeClassAttributes Set true to include the class name as an attribute in
	 *            the top level node to be written; set false to omit the class name
	 * @param nodeName The node name; when null or empty, getParmDefaultNode() is used
	 */
	public void toWriter( IParmObjectWriter writer, boolean includeClassAttributes, String nodeName ) throws IOException
	{
		// An empty or null node name falls back to "AfpColor", so toWriter(w, false, "") opens an
		// element named AfpColor.
		if ( nodeName == null || nodeName.length() == 0 )
		{
			nodeName = getParmDefaultNode();
		}

		// The tips are set before startElement so that the opening element is already written with
		// them.
		writer.setWritingTips( WRITING_TIPS );

		if ( includeClassAttributes )
			writer.startElement( nodeName, getClass().getName() );
		else
			writer.startElement( nodeName );

		writePrimatives( writer );
		writeObjects( writer );

		writer.endElement( nodeName );
	}
	/**
	 * Writes this parm's primative types to the passed in writer.
	 * @param writer The writer into which all of the primatives are written.
	 */
	protected void writePrimatives( IParmObjectWriter writer ) throws IOException
	{
		boolean saveDefaults = writer.wantsDefaults();

		// An attribute is written when the writer asks for defaults, when the value is resolvable,
		// or when it differs from its default; the unresolved text is written, not the resolved
		// value.
		if (saveDefaults || m_afpcolorid.isResolvable() || ! isAfpcoloridDefaultValue())
		{
			writer.writePrimativeAsAttribute( "afpcolorid", m_afpcolorid.getUnresolvedValue() );
		}

		if (saveDefaults || m_colorname.isResolvable() || ! isColornameDefaultValue())
		{
			writer.writePrimativeAsAttribute( "colorname", m_colorname.getUnresolvedValue() );
		}

		super.writePrimatives( writer );
	}

	/**
	 * Writes this parm's object type to the passed in writer.
	 * @param writer The writer into which all of the object types are written.
	 */
	protected void writeObjects( IParmObjectWriter writer ) throws IOException
	{
		boolean saveDefaultObjs = writer.wantsDefaultObjects();

		super.writeObjects( writer );
	}

	/**
	 * Returns true only when both local properties are at their defaults and the superclass also
	 * reports default.
	 */
	public boolean isDefault()
	{
		if (! isAfpcoloridDefaultValue())
		{
			return false;
		}
		if (! isColornameDefaultValue())
		{
			return false;
		}

		return super.isDefault();
	}

	/**
	 * Any AfpColorParmHandler subclass can be equal; both property items are compared before the
	 * superclass state.
	 */
	public boolean equals( Object other )
	{
		if ( other == null )
			return false;

		if ( ! ( other instanceof AfpColorParmHandler ) )
			return false;

		AfpColorParmHandler parm = (AfpColorParmHandler)other;

		if ( ! m_afpcolorid.equals( parm.m_afpcolorid ) )
			return false;

		if ( ! m_colorname.equals( parm.m_colorname ) )
			return false;

		return super.equals( other );
	}

	public String toReportString( final int level )
	{
		return toReportString( level, new StringBuffer() ).toString();
	}

	/**
	 * Appends to the given buffer and returns that same buffer; LINE_SEPARATOR goes between the
	 * two properties, and the superclass lines follow them.
	 */
	public StringBuffer toReportString( final int level, final StringBuffer buffer )
	{
		m_dcToString.entry();

		m_afpcolorid.fillReportBuffer( buffer, level );
		buffer.append( LINE_SEPARATOR );
		m_colorname.fillReportBuffer( buffer, level );

		super.toReportString( level, buffer );

		m_dcToString.exit();
		return buffer;
	}

	public Object clone() throws CloneNotSupportedException
	{
		m_dcClone.entry();
		// Each property item is replaced by a clone owned by the copy, so the copy does not go on
		// using items owned by this object.
		AfpColorParmHandler copy = (AfpColorParmHandler)super.clone();

		copy.m_afpcolorid = (PropertyItemInt)m_afpcolorid.clone( copy );
		copy.m_colorname = (PropertyItemString)m_colorname.clone( copy );
		m_dcClone.exit();
		return copy;
	}

//##############################################################################
// Data Members
//##############################################################################

	public static final String XML_ELEMENT = "afpcolor";
	/**
	 * Used by toWriter so the writer puts all attributes of the element on one line.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;


//##############################################################################
// Property Items
//##############################################################################
//----------------------------------------------------------
// Afpcolorid
// The afp color id
//----------------------------------------------------------
	static final PropertyInfoInt PROPERTY_INFO_Afpcolorid =
		new PropertyInfoInt( "Afpcolorid", 0, "0", "The afp color id", 0, 0, 16, "0", 0 );

	/**
	 * The item is bound to this handler and to the static property info, which supplies its name,
	 * default and description.
	 */
	protected PropertyItemInt m_afpcolorid = new PropertyItemInt( this, PROPERTY_INFO_Afpcolorid );


	public int getAfpcolorid()
	{
		return m_afpcolorid.getValue();
	}

	public void setAfpcolorid( int value ) throws ParmException
	{
		m_afpcolorid.setValue( value );
	}

	protected void parseAfpcolorid( String value ) throws ParmException
	{
		// The property item turns the text into an int; input it refuses is reported as
		// ParmException.
		m_afpcolorid.parse( value );
	}


	public boolean isAfpcoloridDefaultValue()
	{
		return m_afpcolorid.isDefaultValue();
	}


//----------------------------------------------------------
// Colorname
// The color name defined in ColorTable
//----------------------------------------------------------
	static final PropertyInfoString PROPERTY_INFO_Colorname =
		new PropertyInfoString( "Colorname", 0, "", "The color name defined in ColorTable", StringTypeEnum.ANY, "" );

	protected PropertyItemString m_colorname = new PropertyItemString( this, PROPERTY_INFO_Colorname );


	public String getColorname()
	{
		return m_colorname.getValue();
	}

	public void setColorname( String value ) throws ParmException
	{
		m_colorname.setValue( value );
	}

	protected void parseColorname( String value ) throws ParmException
	{
		m_colorname.parse( value );
	}


	public boolean isColornameDefaultValue()
	{
		return m_colorname.isDefaultValue();
	}


//##############################################################################
// Get parameter information
//##############################################################################

	public Object getParmByName( String parmName )
	{
		// The two local names give their value as text; any other name, or a local value of null,
		// is answered by the superclass.
		Object value = null;

		if ( parmName.equalsIgnoreCase( "afpcolorid" ) )
			value = m_afpcolorid.getValueAsString();
		else if ( parmName.equalsIgnoreCase( "colorname" ) )
			value = m_colorname.getValueAsString();

		if ( value == null )
			value = super.getParmByName( parmName );

		return value;
	}

	public Object getUnresolvedValueByName( String parmName )
	{
		// Unlike getParmByName, this never asks the superclass, so any name other than the two
		// local ones returns null.
		String value = null;

		if ( parmName.equalsIgnoreCase( "afpcolorid" ) )
			value = m_afpcolorid.getUnresolvedValue();
		else if ( parmName.equalsIgnoreCase( "colorname" ) )
			value = m_colorname.getUnresolvedValue();

		return value;
	}


	/**
	 * One shared info object that getParmInfo returns for every instance.
	 */
	public static final AfpColorParmInfo PARM_INFO = new AfpColorParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	/**
	 * Unknown names fall through to the superclass lookup.
	 */
	public PropertyInfo getParmInfoByName( String name )
	{
		PropertyInfo info = null;

		if ( name.equalsIgnoreCase( "afpcolorid" ) )
			info = PROPERTY_INFO_Afpcolorid;
		else if ( name.equalsIgnoreCase( "colorname" ) )
			info = PROPERTY_INFO_Colorname;

		if ( info == null )
			info = super.getParmInfoByName( name );

		return info;
	}

//##############################################################################
// Direct Access
//##############################################################################

	public boolean isStandardStyle()
	{
		return false;
	}

	public ParmHandler getParmObjectByName( String name )
	{
		// No child parm objects are held here, so every lookup is answered by the superclass.
		ParmHandler handler = null;
		if ( handler == null )
			handler = super.getParmObjectByName( name );
		return handler;
	}

	public void applyParmObjectByName( String name, ParmHandler parm ) throws ParmException
	{
		super.applyParmObjectByName( name, parm );
	}


//##############################################################################
// getParmDefaultNode - See the JavaDoc found in ParmHandler for details
//##############################################################################

	public String getParmDefaultNode()
	{
		// toWriter uses this name when it is given no node name.
		return "AfpColor";
	}

	public void setPoJobVarResolver( JobVarResolver jobVarResolver )
	{
		super.setPoJobVarResolver( jobVarResolver );
	}

} // end of AfpColorParmHandler class
