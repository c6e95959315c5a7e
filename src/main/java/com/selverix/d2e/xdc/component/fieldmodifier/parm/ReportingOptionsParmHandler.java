package com.selverix.d2e.xdc.component.fieldmodifier.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parameter handler for the reporting options of the field modifier: EnableLogMessages,
 * MaxLogMessages and EnableXifComments. Each property is held in a PropertyItem built from a
 * static PropertyInfo, and each method handles these three first and then defers to ParmHandler
 * for anything else.
 */
public abstract class ReportingOptionsParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	// Static debug contexts.
	//
	private static final DebugContext m_dcInit = Debug.getDC( "com.selverix.d2e.xdc.component.fieldmodifier.parm.ReportingOptionsParmHandler.init" );
	private static final DebugContext m_dcSetParmByName = Debug.getDC( "com.selverix.d2e.xdc.component.fieldmodifier.parm.ReportingOptionsParmHandler.setParmByName" );
	private static final DebugContext m_dcWriteXml = Debug.getDC( "com.selverix.d2e.xdc.component.fieldmodifier.parm.ReportingOptionsParmHandler.writeXml" );
	private static final DebugContext m_dcToString = Debug.getDC( "com.selverix.d2e.xdc.component.fieldmodifier.parm.ReportingOptionsParmHandler.toString" );
	private static final DebugContext m_dcClone = Debug.getDC( "com.selverix.d2e.xdc.component.fieldmodifier.parm.ReportingOptionsParmHandler.clone" );

	// XML Names
	//
	/** XML element name for this parms class */
	public static final String XML_ELEMENT = "reportingoptions";

	// Serialization options for this parm type.
	//
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Creates the handler and initializes its properties to the standard default values.
	 */
	public ReportingOptionsParmHandler()
	{
		super();
		// Property fields are initialised before the constructor body runs, so the items exist
		// here. Passing false sets the standard defaults rather than user preferred ones.
		privateInit( false );
	}

	/*
	 * (non-Javadoc)
	 * @see com.selverix.d2e.parm.ParmHandler#init()
	 */
	@Override
	public void init()
	{
		m_dcInit.entry();

		// Properties are reset before the super class so that super.init sees this handler's own
		// defaults already in place.
		privateInit( false );
		super.init();

		m_dcInit.exit();
	}

	/*
	 * (non-Javadoc)
	 * @see com.selverix.d2e.parm.ParmHandler#init(boolean)
	 */
	@Override
	public void init( boolean defaultsAreUserPreferred )
	{
		m_dcInit.entry();

		// The first pass sets this handler's properties before super.init runs. If super.init
		// fails with true, it is retried with the standard init so the handler is still
		// initialised.
		privateInit( defaultsAreUserPreferred );
		try
		{
			super.init( defaultsAreUserPreferred );
		}
		catch ( Exception e )
		{
			// Fall back to the standard initialization.
			//
			super.init();
		}

		// If super.init initializes this property, then apply our preferences.
		//
		if ( defaultsAreUserPreferred )
		{
			// The second pass runs only for preferred defaults, in case super.init has overwritten
			// these properties with standard values.
			privateInit( defaultsAreUserPreferred );
		}

		m_dcInit.exit();
	}

	/**
	 * This method is called to reset all preferred defaults.
	 */
	protected void initPreferredDefaults()
	{
		// Initialize this property to user preferred when possible.
		//
		if ( m_enableLogMessages.handlesPreferredDefaults() == true )
		{
			// Properties that do not handle preferred defaults are left unchanged here, unlike
			// privateInit, which falls back to the plain init.
			m_enableLogMessages.init( true );
		}

		// Initialize this property to user preferred when possible.
		//
		if ( m_maxLogMessages.handlesPreferredDefaults() == true )
		{
			m_maxLogMessages.init( true );
		}

		// Initialize this property to user preferred when possible.
		//
		if ( m_enableXifComments.handlesPreferredDefaults() == true )
		{
			m_enableXifComments.init( true );
		}

		// A failure in the super class is swallowed, so the three properties above keep their
		// preferred values even when the rest cannot be reset.
		try
		{
			// Allow the super class to initialize user defined properties and any others that
			// know about user defaults.
			//
			super.init( true );
		}
		catch ( Exception e )
		{
			// Ignored.
			//
		}
	}

	/**
	 * Initializes the properties of this ParmHandler.
	 * 
	 * @param defaultsAreUserPreferred If true, this will initialize only the preferred default
	 *        values; false initializes the standard default values.
	 */
	private void privateInit( boolean defaultsAreUserPreferred )
	{
		// Initialize this property to user preferred when possible.
		//
		if ( m_enableLogMessages.handlesPreferredDefaults() == true )
		{
			// With false, a property that supports preferred defaults gets its standard default,
			// so one call covers both cases.
			m_enableLogMessages.init( defaultsAreUserPreferred );
		}
		else
		{
			m_enableLogMessages.init();
		}

		// Initialize this property to user preferred when possible.
		//
		if ( m_maxLogMessages.handlesPreferredDefaults() == true )
		{
			m_maxLogMessages.init( defaultsAreUserPreferred );
		}
		else
		{
			m_maxLogMessages.init();
		}

		// Initialize this property to user preferred when possible.
		//
		if ( m_enableXifComments.handlesPreferredDefaults() == true )
		{
			m_enableXifComments.init( defaultsAreUserPreferred );
		}
		else
		{
			m_enableXifComments.init();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.selverix.d2e.parm.ParmHandler#setParmByName(java.lang.String, java.lang.String)
	 */
	@Override
	public void setParmByName( String parmName, String value ) throws ParmException
	{
		m_dcSetParmByName.entry();

		if ( m_dcSetParmByName.isEnabled( 5 ) == true )
		{
			m_dcSetParmByName.log( 5, "name=" + parmName + " : value=" + value );
		}

		boolean eval = false;

		// Names match without regard to case, so "maxlogmessages" sets MaxLogMessages. A null
		// parmName throws NullPointerException.
		if ( parmName.equalsIgnoreCase( "EnableLogMessages" ) == true )
		{
			parseEnableLogMessages( value );
			eval = true;
		}

		if ( parmName.equalsIgnoreCase( "MaxLogMessages" ) == true )
		{
			parseMaxLogMessages( value );
			eval = true;
		}

		if ( parmName.equalsIgnoreCase( "EnableXifComments" ) == true )
		{
			parseEnableXifComments( value );
			eval = true;
		}

		// Only names not claimed above reach the super class. A parse failure throws ParmException
		// before this point, so it is never passed on.
		if ( eval == false )
		{
			super.setParmByName( parmName, value );
		}

		m_dcSetParmByName.exit();
	}

	public void toWriter( IParmObjectWriter writer, boolean includeClassName, String nodeName ) throws IOException
	{
		String l_nodeName;

		// A null or empty node name falls back to "ReportingOptions".
		if ( nodeName == null || nodeName.length() == 0 )
		{
			l_nodeName = getParmDefaultNode();
		}
		else
		{
			l_nodeName = nodeName;
		}

		writer.setWritingTips( WRITING_TIPS );

		if ( includeClassName == true )
		{
			// The class name is written with the element only when asked, so that a reader can
			// rebuild the concrete subclass.
			writer.startElement( l_nodeName, this.getClass().getName() );
		}
		else
		{
			writer.startElement( l_nodeName );
		}

		// Allow simple attributes to be written
		//
		writePrimatives( writer );

		writeObjects( writer );

		writer.endElement( l_nodeName );
	}

	/*
	 * (non-Javadoc)
	 * @see com.selverix.d2e.parm.ParmHandler#writePrimatives(com.selverix.framework.util.parmobject.IParmObjectWriter)
	 */
	@Override
	protected void writePrimatives( IParmObjectWriter writer ) throws IOException
	{
		boolean wantsDefaults = writer.wantsDefaults();

		// The raw text is written, not the resolved value. A property that is still resolvable,
		// and presumably holds a job variable reference, is always written, even if it currently
		// resolves to its default, so the reference is kept.
		if ( wantsDefaults == true || m_enableLogMessages.isResolvable() == true || isEnableLogMessagesDefaultValue() == false )
		{
			writer.writePrimativeAsAttribute( "enableLogMessages", m_enableLogMessages.getUnresolvedValue() );
		}
		if ( wantsDefaults == true || m_maxLogMessages.isResolvable() == true || isMaxLogMessagesDefaultValue() == false )
		{
			writer.writePrimativeAsAttribute( "maxLogMessages", m_maxLogMessages.getUnresolvedValue() );
		}
		if ( wantsDefaults == true || m_enableXifComments.isResolvable() == true || isEnableXifCommentsDefaultValue() == false )
		{
			writer.writePrimativeAsAttribute( "enableXifComments", m_enableXifComments.getUnresolvedValue() );
		}

		super.writePrimatives( writer );
	}

	/*
	 * (non-Javadoc)
	 * @see com.selverix.d2e.parm.ParmHandler#writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter)
	 */
	@Override
	protected void writeObjects( IParmObjectWriter writer ) throws IOException
	{
		// Allow imbedded complex parameters to be written.
		//
		int parmCnt = 0;
		boolean writeDefault = writer.wantsDefaultObjects();
		;

		// It is up to the writer to handle default objects when they are specified
		// in the parameters.
		//
		super.writeObjects( writer );
	}

	/*
	 * (non-Javadoc)
	 * @see com.selverix.d2e.parm.ParmHandler#isDefault()
	 */
	@Override
	public boolean isDefault()
	{
		// Checks stop at the first property that is not at its default. The super class is asked
		// only when all three here are at default.
		boolean result = true;

		if ( result == true )
		{
			result = isEnableLogMessagesDefaultValue();
		}

		if ( result == true )
		{
			result = isMaxLogMessagesDefaultValue();
		}

		if ( result == true )
		{
			result = isEnableXifCommentsDefaultValue();
		}

		if ( result == true )
		{
			result = super.isDefault();
		}

		return result;
	}

	/*
	 * (non-Javadoc)
	 * @see com.selverix.d2e.parm.ParmHandler#equals(java.lang.Object)
	 */
	@Override
	public boolean equals( Object object )
	{
		if ( object == null )
		{
			return false;
		}
		// Any subclass instance can be compared, because instanceof accepts subclasses.
		if ( !( object instanceof ReportingOptionsParmHandler ) )
		{
			return false;
		}

		// Properties are compared through their PropertyItem equals, then the super class compares
		// the rest.
		ReportingOptionsParmHandler parmsObject = (ReportingOptionsParmHandler) object;

		// Compare properties, all must be equal
		//
		boolean result = true;

		if ( result == true )
		{
			result = m_enableLogMessages.equals( parmsObject.m_enableLogMessages );
		}

		if ( result == true )
		{
			result = m_maxLogMessages.equals( parmsObject.m_maxLogMessages );
		}

		if ( result == true )
		{
			result = m_enableXifComments.equals( parmsObject.m_enableXifComments );
		}

		if ( result == true )
		{
			result = super.equals( object );
		}

		return result;
	}

	/**
	 * A non-standard method, writes a report of parameters and their values to indent number of
	 * leading spaces.
	 * 
	 * @param indent the number of leading spaces.
	 * @return the report.
	 */
	public String toReportString( int indent )
	{
		StringBuffer buf = toReportString( indent, new StringBuffer() );
		return buf.toString();
	}

	/*
	 * (non-Javadoc)
	 * @see com.selverix.d2e.parm.ParmHandler#toReportString(int, java.lang.StringBuffer)
	 */
	@Override
	public StringBuffer toReportString( int indent, StringBuffer buf )
	{
		m_dcToString.entry();

		// Each property gets its own line of the report, indented by indent spaces. No separator
		// follows the last one before the super class appends its part.
		m_enableLogMessages.fillReportBuffer( buf, indent );
		buf.append( LINE_SEPARATOR );
		m_maxLogMessages.fillReportBuffer( buf, indent );
		buf.append( LINE_SEPARATOR );
		m_enableXifComments.fillReportBuffer( buf, indent );

		super.toReportString( indent, buf );

		m_dcToString.exit();

		return buf;
	}

	/*
	 * (non-Javadoc)
	 * @see com.selverix.d2e.parm.ParmHandler#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		m_dcClone.entry();

		// The super clone copies the field references, so each item is cloned again with the new
		// clone as its owner. Without this, both handlers would share the items and the clone's
		// items would point back at the original.
		ReportingOptionsParmHandler clone = (ReportingOptionsParmHandler) super.clone();

		clone.m_enableLogMessages = (PropertyItemBoolean) m_enableLogMessages.clone( clone );
		clone.m_maxLogMessages = (PropertyItemInt) m_maxLogMessages.clone( clone );
		clone.m_enableXifComments = (PropertyItemBoolean) m_enableXifComments.clone( clone );

		m_dcClone.exit();

		return clone;
	}

	// ===========================================================================
	// SECTION: PROPERTY DECLARATION "EnableLogMessages"
	// ===========================================================================

	/**
	 * PropertyInfo definition for the "EnableLogMessages" property.
	 */
	final static PropertyInfoBoolean PROPERTY_INFO_EnableLogMessages = new PropertyInfoBoolean( "EnableLogMessages", 0,
			"true",
			"When true, job log messages will be issued describing the actions performed.  These messages will appear in the job report and will be sent to any API log subscribers.",
			true, "true", true );

	/**
	 * PropertyItem that contains the boolean value for the "EnableLogMessages" property. Default
	 * value is: true
	 */
	protected PropertyItemBoolean m_enableLogMessages = new PropertyItemBoolean( this, PROPERTY_INFO_EnableLogMessages );

	/**
	 * Gets the value for the boolean property "EnableLogMessages".
	 * 
	 * @return boolean value for the "EnableLogMessages" property.
	 */
	public boolean getEnableLogMessages()
	{
		return m_enableLogMessages.getValue();
	}

	/**
	 * Sets the value for the boolean property "EnableLogMessages".
	 * 
	 * @param enableLogMessages
	 * @throws ParmException if the value cannot be set.
	 */
	public void setEnableLogMessages( boolean enableLogMessages ) throws ParmException
	{
		m_enableLogMessages.setValue( enableLogMessages );
	}

	/**
	 * This method is used to parse the string input into a boolean value and assign the result to
	 * the "EnableLogMessages" property.
	 * 
	 * @param valueToParse a string containing the boolean value for this property.
	 * @throws ParmException if there is a problem parsing the input value into a boolean value.
	 */
	protected void parseEnableLogMessages( String valueToParse ) throws ParmException
	{
		m_enableLogMessages.parse( valueToParse );
	}

	/**
	 * Get the "EnableLogMessages" property default state.
	 * 
	 * @return True when the property is in the default state.
	 */
	public boolean isEnableLogMessagesDefaultValue()
	{
		return m_enableLogMessages.isDefaultValue();
	}

	// ===========================================================================
	// SECTION: PROPERTY DECLARATION "MaxLogMessages"
	// ===========================================================================

	/**
	 * PropertyInfo definition for the "MaxLogMessages" property.
	 */
	final static PropertyInfoInt PROPERTY_INFO_MaxLogMessages = new PropertyInfoInt( "MaxLogMessages", 0, "30",
			"This value limits the number of log messages that will be issued when EnableLogMessages is active.  Imposing a limit may be desirable to prevent too much information being sent to the report log.  A value of 0 (zero) will indicate that there is no limit on the number of messages (all actions will be reported).",
			30, 0, Integer.MAX_VALUE, "30", 30 );

	/**
	 * PropertyItem that contains the integer value for the "MaxLogMessages" property. Default value
	 * is: 30
	 */
	protected PropertyItemInt m_maxLogMessages = new PropertyItemInt( this, PROPERTY_INFO_MaxLogMessages );

	/**
	 * Gets the value for the integer property "MaxLogMessages".
	 * 
	 * @return integer value for the "MaxLogMessages" property.
	 */
	public int getMaxLogMessages()
	{
		return m_maxLogMessages.getValue();
	}

	/**
	 * Sets the value for the integer property "MaxLogMessages".
	 * 
	 * @param maxLogMessages
	 * @throws ParmException if the value cannot be set.
	 */
	public void setMaxLogMessages( int maxLogMessages ) throws ParmException
	{
		m_maxLogMessages.setValue( maxLogMessages );
	}

	/**
	 * This method is used to parse the string input into a integer value and assign the result to
	 * the "MaxLogMessages" property.
	 * 
	 * @param valueToParse a string containing the integer value for this property.
	 * @throws ParmException if there is an problem parsing the input value into a integer value.
	 */
	protected void parseMaxLogMessages( String valueToParse ) throws ParmException
	{
		m_maxLogMessages.parse( valueToParse );
	}

	/**
	 * Get the "MaxLogMessages" property default state.
	 * 
	 * @return True when the property is in the default state.
	 */
	public boolean isMaxLogMessagesDefaultValue()
	{
		return m_maxLogMessages.isDefaultValue();
	}

	// ===========================================================================
	// SECTION: PROPERTY DECLARATION "EnableXifComments"
	// ===========================================================================

	/**
	 * PropertyInfo definition for the "EnableXifComments" property.
	 */
	final static PropertyInfoBoolean PROPERTY_INFO_EnableXifComments = new PropertyInfoBoolean( "EnableXifComments", 0, "false",
			"When true, XifCommentElement objects will be created describing the actions performed.  These XifCommentElement objects will be attached to the affected XifPage objects before they are sent to the next component in the workflow.  When using generators such as the AfpGenerator, these comments can be configured to appear in the output document for tracking purposes.",
			false, "false", false );

	/**
	 * PropertyItem that contains the boolean value for the "EnableXifComments" property. Default
	 * value is: false
	 */
	protected PropertyItemBoolean m_enableXifComments = new PropertyItemBoolean( this, PROPERTY_INFO_EnableXifComments );

	/**
	 * Gets the value for the boolean property "EnableXifComments".
	 * 
	 * @return boolean value for the "EnableXifComments" property.
	 */
	public boolean getEnableXifComments()
	{
		return m_enableXifComments.getValue();
	}

	/**
	 * Sets the value for the boolean property "EnableXifComments".
	 * 
	 * @param enableXifComments
	 * @throws ParmException if the value cannot be set.
	 */
	public void setEnableXifComments( boolean enableXifComments ) throws ParmException
	{
		m_enableXifComments.setValue( enableXifComments );
	}

	/**
	 * This method is used to parse the string input into a boolean value and assign the result to
	 * the "EnableXifComments" property.
	 * 
	 * @param valueToParse a string containing the boolean value for this property.
	 * @throws ParmException if there is a problem parsing the input value into a boolean value.
	 */
	protected void parseEnableXifComments( String valueToParse ) throws ParmException
	{
		m_enableXifComments.parse( valueToParse );
	}

	/**
	 * Get the "EnableXifComments" property default state.
	 * 
	 * @return True when the property is in the default state.
	 */
	public boolean isEnableXifCommentsDefaultValue()
	{
		return m_enableXifComments.isDefaultValue();
	}

	// ===========================================================================
	// PARM INFO METHODS
	// ===========================================================================

	/*
	 * (non-Javadoc)
	 * @see
	 * com.selverix.d2e.parm.ParmHandler#getParmByName(java.lang.String)
	 */
	@Override
	public Object getParmByName( String parmName )
	{
		Object result = null;

		// Only the string form is returned. If none of the names match, result stays null and the
		// super class is asked.
		if ( parmName.equalsIgnoreCase( "enableLogMessages" ) == true )
		{
			result = m_enableLogMessages.getValueAsString();
		}
		if ( parmName.equalsIgnoreCase( "maxLogMessages" ) == true )
		{
			result = m_maxLogMessages.getValueAsString();
		}
		if ( parmName.equalsIgnoreCase( "enableXifComments" ) == true )
		{
			result = m_enableXifComments.getValueAsString();
		}

		if ( result == null )
		{
			result = super.getParmByName( parmName );
		}

		return result;
	}

	/**
	 * Returns the unresolved value of the named property of this handler.
	 * 
	 * @param parmName the property name.
	 * @return the unresolved value, or null if the name is not a property of this handler.
	 */
	public Object getUnresolvedValueByName( String parmName )
	{
		String result = null;

		// Unlike getParmByName, this never asks the super class, so inherited names give null.
		if ( parmName.equalsIgnoreCase( "enableLogMessages" ) == true )
		{
			result = m_enableLogMessages.getUnresolvedValue();
		}
		if ( parmName.equalsIgnoreCase( "maxLogMessages" ) == true )
		{
			result = m_maxLogMessages.getUnresolvedValue();
		}
		if ( parmName.equalsIgnoreCase( "enableXifComments" ) == true )
		{
			result = m_enableXifComments.getUnresolvedValue();
		}

		return result;
	}

	/**
	 * An instance of ReportingOptionsParmInfo that contains the PropertyInfo parameter descriptions
	 * that are specific to this handler.
	 */
	public static final ReportingOptionsParmInfo PARM_INFO = new ReportingOptionsParmInfo();

	/**
	 * Returns an instance of IParmInfo that contains the PropertyInfo parameter descriptions that
	 * are specific to this handler.
	 * 
	 * @return Object that implements IParmInfo.
	 */
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.selverix.d2e.parm.ParmHandler#getParmInfoByName(java.lang.String)
	 */
	@Override
	public PropertyInfo getParmInfoByName( String parmName )
	{
		PropertyInfo propertyInfo = null;

		if ( parmName.equalsIgnoreCase( "enableLogMessages" ) == true )
		{
			propertyInfo = PROPERTY_INFO_EnableLogMessages;
		}
		if ( parmName.equalsIgnoreCase( "maxLogMessages" ) == true )
		{
			propertyInfo = PROPERTY_INFO_MaxLogMessages;
		}
		if ( parmName.equalsIgnoreCase( "enableXifComments" ) == true )
		{
			propertyInfo = PROPERTY_INFO_EnableXifComments;
		}

		if ( propertyInfo == null )
		{
			propertyInfo = super.getParmInfoByName( parmName );
		}

		return propertyInfo;
	}

	/**
	 * Indicates whether this is a standard styled parameter handler.
	 * 
	 * @return false as this is not a standard styled parameter handler.
	 */
	public boolean isStandardStyle()
	{
		return false;
	}

	// ===========================================================================
	// UTIL METHODS
	// ===========================================================================

	/*
	 * (non-Javadoc)
	 * @see
	 * com.selverix.d2e.parm.ParmHandler#getParmObjectByName(java.lang.String)
	 */
	@Override
	public ParmHandler getParmObjectByName( String parmName )
	{
		ParmHandler parmObject = null;

		// This handler has no nested parm objects, so every lookup goes to the super class.
		if ( parmObject == null )
		{
			parmObject = super.getParmObjectByName( parmName );
		}

		return parmObject;
	}

	/*
	 * (non-Javadoc)
	 * @see com.selverix.d2e.parm.ParmHandler#applyParmObjectByName(java.lang.String,
	 *      com.selverix.d2e.parm.ParmHandler)
	 */
	@Override
	public void applyParmObjectByName( String parmName, ParmHandler parmObject ) throws ParmException
	{
		super.applyParmObjectByName( parmName, parmObject );
	}

	/**
	 * @return the default node name used when writing this handler.
	 */
	public String getParmDefaultNode()
	{
		// This differs in case from XML_ELEMENT ("reportingoptions"). It is the name toWriter uses
		// when no node name is given.
		return "ReportingOptions";
	}

	/*
	 * (non-Javadoc)
	 * @see com.selverix.d2e.parm.ParmHandler#setPoJobVarResolver(com.selverix.framework.util.JobVarResolver)
	 */
	@Override
	public void setPoJobVarResolver( JobVarResolver resolver )
	{
		super.setPoJobVarResolver( resolver );
	}
}
