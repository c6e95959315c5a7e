/*
 * Holds the optional job log settings (an enabled flag, a log level, a font-mapping message format
 * flag, a list of job report file definitions and a message filter) and plugs them into the
 * generic ParmHandler machinery. Values arrive by name through setParmByName or
 * applyParmObjectByName and are read back through getParmByName, getParmInfoByName and
 * getParmObjectByName. For names these methods do not handle, they defer to the superclass.
 * toWriter emits one element, with the primitives as attributes and the report list and filter as
 * child objects, and skips items at their defaults unless the writer asks for them. The message
 * filter may be null, so each path that dereferences it checks first. The job variable resolver is
 * handed down to both child objects by the setters and setPoJobVarResolver.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.message.MessageFilterParm;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * <p>Title: JobLogParm</p>
 * <p>Description: Optional parameters for the JobLog</p>
*/

public abstract class JobLogParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	/**
	 * One debug context per traced method, each bracketing its method with entry and exit. Both
	 * init overloads share m_dcInit, and both toReportString overloads route through m_dcToString.
	 */
	private static final DebugContext	m_dcInit				= Debug.getDC( "com.selverix.d2e.system.parm.JobLogParmHandler.init" );
	private static final DebugContext	m_dcSetParmByName		= Debug.getDC( "com.selverix.d2e.system.parm.JobLogParmHandler.setParmByName" );
	private static final DebugContext	m_dcWriteXml			= Debug.getDC( "com.selverix.d2e.system.parm.JobLogParmHandler.writeXml" );
	private static final DebugContext	m_dcToString			= Debug.getDC( "com.selverix.d2e.system.parm.JobLogParmHandler.toString" );
	private static final DebugContext	m_dcClone				= Debug.getDC( "com.selverix.d2e.system.parm.JobLogParmHandler.clone" );
	private static final DebugContext	m_dcGetFdJobReports		= Debug.getDC( "com.selverix.d2e.system.parm.JobLogParmHandler.getFdJobReports" );
	private static final DebugContext	m_dcSetFdJobReports		= Debug.getDC( "com.selverix.d2e.system.parm.JobLogParmHandler.setFdJobReports" );
	private static final DebugContext	m_dcGetMessageFilter	= Debug.getDC( "com.selverix.d2e.system.parm.JobLogParmHandler.getMessageFilter" );
	private static final DebugContext	m_dcSetMessageFilter	= Debug.getDC( "com.selverix.d2e.system.parm.JobLogParmHandler.setMessageFilter" );

	public JobLogParmHandler() {
		// Field initializers have already run, so the property items exist here. This call is also
		// what creates m_fdJobReports, which has no initializer and would stay null without it.
		privateInit( false );
	}	// end ctor()
	//--------------------------------------------------------------------------
	public void init() {
		m_dcInit.entry();
		// This class resets its own items first and then lets the superclass reset its state.
		privateInit( false );
		super.init();
		m_dcInit.exit();
	}

	public void init(boolean fromDefaults) {
		m_dcInit.entry();
		// Items are reset before the superclass. If the superclass cannot initialise from the
		// requested source, it falls back to its plain init instead of propagating the exception.
		privateInit( fromDefaults );
		try	{
			super.init( fromDefaults );
		}
		catch( Exception e ) {
			super.init();
		}
		if( fromDefaults ) {
			// When fromDefaults is true, privateInit runs a second time after the superclass, so
			// the final state of these items, including a brand new report list, comes from
			// privateInit rather than from anything super.init did.
			privateInit( fromDefaults );
		}
		m_dcInit.exit();
	}

	// IHasPreferredDefaults
	//---------------------------------------------------------------
	protected void initPreferredDefaults() {
		// Only items reporting handlesPreferredDefaults are reset from preferred defaults; the
		// others keep their current values. The filter is skipped when null.
		if( m_enabled.handlesPreferredDefaults() ) {
			m_enabled.init( true );
		}
		if( m_jobLogLevel.handlesPreferredDefaults() ) {
			m_jobLogLevel.init( true );
		}
		if( getFdJobReports().handlesPreferredDefaults() ) {
			getFdJobReports().init( true );
		}
		if( m_messageFilter != null && getMessageFilter().handlesPreferredDefaults() ) {
			getMessageFilter().init( true );
		}
		if( m_useNewMfctFontMappingMessageFormat.handlesPreferredDefaults() ) {
			m_useNewMfctFontMappingMessageFormat.init( true );
		}
			
		// A failure in the superclass preferred-default step is caught and ignored, so this method
		// never throws from it.
		try {
			super.init( true );
		}
		catch( Exception e ) {}
	}

	//---------------------------------------------------------------
	private void privateInit( boolean fromDefaults ) {
		// Each primitive item that supports preferred defaults is reset with the fromDefaults
		// flag, and the rest with plain init.
		if( m_enabled.handlesPreferredDefaults() ) {
			m_enabled.init( fromDefaults );
		}
		else {
			m_enabled.init();
		}
		if( m_jobLogLevel.handlesPreferredDefaults() ) {
			m_jobLogLevel.init( fromDefaults );
		}
		else {
			m_jobLogLevel.init();
		}
		// The report list is replaced, not reset: every call builds a fresh FileDefList from
		// FILEDEF_INFO_FdJobReports, dropping any list set earlier.
		m_fdJobReports = new FileDefList(
			"FdJobReports",
			FILEDEF_INFO_FdJobReports
		);
		// A filter set to null through setMessageFilter stays null; this method never creates a
		// new one.
		if( m_messageFilter != null  ) {
			if( m_messageFilter.handlesPreferredDefaults() ) {
				m_messageFilter.init( fromDefaults );
			}
			else {
				m_messageFilter.init();
			}
		}
		if( m_useNewMfctFontMappingMessageFormat.handlesPreferredDefaults() ) {
			m_useNewMfctFontMappingMessageFormat.init( fromDefaults );
		}
		else {
			m_useNewMfctFontMappingMessageFormat.init();
		}
	}
	//---------------------------------------------------------------

    public void setParmByName( String name, String value )
        throws ParmException
    {
		m_dcSetParmByName.entry();
		if( m_dcSetParmByName.isEnabled( 5 ) ) {
			m_dcSetParmByName.log( 5, "name=" + name + " : value=" + value );
		}
		// Names match case-insensitively. Only the three primitive settings are parsed here;
		// everything else, including fdJobReports and messageFilter, goes to the superclass.
		// Object items come in through applyParmObjectByName instead.
		if( name.equalsIgnoreCase( "Enabled" ) ) {
			parseEnabled( value );
		}
		else if( name.equalsIgnoreCase( "JobLogLevel" ) ) {
			parseJobLogLevel( value );
		}
		else if (name.equalsIgnoreCase( "UseNewMfctFontMappingMessageFormat" ) ) {
			parseUseNewMfctFontMappingMessageFormat( value );
		}
		else {
			super.setParmByName( name, value );
		}
		m_dcSetParmByName.exit();
    }

	//---------------------------------------------------------------
	public void toWriter( IParmObjectWriter writer, boolean writeClassName, String tagName )
		throws IOException
	{
	    if( tagName == null || tagName.length() == 0 ) {
	        // A null or empty tag falls back to "JobLog".
	        tagName = getParmDefaultNode();
	    }
	    writer.setWritingTips( WRITING_TIPS );
        if( writeClassName ) {
            writer.startElement( tagName, this.getClass().getName() );
        }
        else {
			writer.startElement( tagName );
        }
	    // Primitives are written as attributes of the start tag, so they must come before any
	    // child object is written.
	    writePrimatives( writer );
	    writeObjects( writer );
	    writer.endElement( tagName );
	}

	//---------------------------------------------------------------
	protected void writePrimatives( IParmObjectWriter writer )
		throws IOException
	{
        boolean wantsDefaults = writer.wantsDefaults();
		// A primitive is written when the writer wants defaults, when it is resolvable, or when
		// its value differs from its default, and it is written as unresolved text. Example: with
		// defaults not wanted, a level of Verbose is omitted, while Minimal is written as
		// jobLogLevel="Minimal".
		if( wantsDefaults || m_enabled.isResolvable() || !isEnabledDefaultValue() ) {
			writer.writePrimativeAsAttribute( "enabled", m_enabled.getUnresolvedValue() );
		}
		if( wantsDefaults || m_jobLogLevel.isResolvable() || !isJobLogLevelDefaultValue() ) {
			writer.writePrimativeAsAttribute( "jobLogLevel", m_jobLogLevel.getUnresolvedValue() );
		}
		if( wantsDefaults || m_useNewMfctFontMappingMessageFormat.isResolvable() || !isUseNewMfctFontMappingMessageFormatDefaultValue() ) {
            writer.writePrimativeAsAttribute( "useNewMfctFontMappingMessageFormat", m_useNewMfctFontMappingMessageFormat.getUnresolvedValue() );
		}
		super.writePrimatives( writer );
	}
	//---------------------------------------------------------------
	protected void writeObjects( IParmObjectWriter writer )
		throws IOException
	{
		// Child objects are governed by wantsDefaultObjects, a switch separate from the one used
		// for attributes.
		boolean wantsDefaults = writer.wantsDefaultObjects();
		if( wantsDefaults || !getFdJobReports().isDefault() ) {
			getFdJobReports().toWriter( writer, false, "fdJobReports" );
			// The tips are set again after each child, since writing the child may leave different
			// tips on the shared writer.
			writer.setWritingTips( WRITING_TIPS );
		}
		if( m_messageFilter != null ) {
			// When resolveSubTypes finds subtypes of MessageFilterParm, the filter is written with
			// its class name and is written even when it is at its defaults.
			boolean writeClassName = (resolveSubTypes( "com.selverix.framework.util.message.MessageFilterParm" ) != null);
			if( writeClassName || wantsDefaults || !getMessageFilter().isDefault() ) {
				writeObject( writer, getMessageFilter(), writeClassName, "messageFilter" );
				writer.setWritingTips( WRITING_TIPS );
			}
		}
		super.writeObjects( writer );
	}
	//---------------------------------------------------------------
    public boolean isDefault() {
		// True only when all three primitives, the report list and any filter are at their
		// defaults and the superclass agrees. A null filter counts as default.
		if( !isEnabledDefaultValue() ) {
			return false;
		}
		if( !isJobLogLevelDefaultValue() ) {
			return false;
		}
		if( !isUseNewMfctFontMappingMessageFormatDefaultValue() ) {
			return false;
		}
		if( !getFdJobReports().isDefault() ) {
			return false;
		}
		if( m_messageFilter != null && !getMessageFilter().isDefault() ) {
			return false;
		}
		return super.isDefault();
    }
	//---------------------------------------------------------------
	public boolean equals( Object obj )
	{
		// Accepts any JobLogParmHandler subclass and compares item by item, finishing with the
		// superclass state. A null filter equals only another null filter.
		if( obj == null ) {
			return false;
		}
		if( !(obj instanceof JobLogParmHandler) ) {
			return false;
		}
		JobLogParmHandler objToCompare = (JobLogParmHandler) obj;
		if( !m_enabled.equals( objToCompare.m_enabled ) ) {
			return false;
		}
		if( !m_jobLogLevel.equals( objToCompare.m_jobLogLevel ) ) {
			return false;
		}
		if( !m_fdJobReports.equals( objToCompare.m_fdJobReports ) ) {
			return false;
		}		
		if( m_messageFilter == null ? objToCompare.m_messageFilter != null : !m_messageFilter.equals( objToCompare.m_messageFilter ) ) {
			return false;
		}
		if( !m_useNewMfctFontMappingMessageFormat.equals( objToCompare.m_useNewMfctFontMappingMessageFormat ) ) {
			return false;
		}
		return super.equals( objToCompare );
	}
	//---------------------------------------------------------------
	public String toReportString( int indent ) {
		// Builds the report into a fresh buffer and returns its text.
		return toReportString( indent, new StringBuffer() ).toString();
	}
	//---------------------------------------------------------------
	public StringBuffer toReportString( int indentation, StringBuffer buff ) {
		m_dcToString.entry();
		// Primitives are filled at the given indentation, while the report list and filter sit
		// under a heading line and are passed indentation plus four. For example, indentation 2
		// passes 6 to their own toReportString.
		m_enabled.fillReportBuffer( buff, indentation );
		buff.append( ParmHandler.LINE_SEPARATOR );
		m_jobLogLevel.fillReportBuffer( buff, indentation );
		buff.append( ParmHandler.LINE_SEPARATOR );
		fillWithIndentation( buff, indentation );
		buff.append( "FdJobReports..." ).append( ParmHandler.LINE_SEPARATOR );
		getFdJobReports().toReportString( indentation+4, buff );
		buff.append( ParmHandler.LINE_SEPARATOR );
		fillWithIndentation( buff, indentation );
		if( m_messageFilter != null ) {
			buff.append( "MessageFilter..." ).append( ParmHandler.LINE_SEPARATOR );
			getMessageFilter().toReportString( indentation+4, buff );
		}
		else {
			// A null filter is reported as a single line instead of nested entries.
			buff.append( "MessageFilter = null" );
		}
		buff.append( ParmHandler.LINE_SEPARATOR );
		m_useNewMfctFontMappingMessageFormat.fillReportBuffer( buff, indentation );
		super.toReportString( indentation, buff );
		m_dcToString.exit();
		return buff;
	}
	//---------------------------------------------------------------
	public Object clone()
		throws CloneNotSupportedException
	{
		m_dcClone.entry();
		// Each item is replaced by its own clone so that the copy shares no item with this
		// handler. The primitive items are cloned against copy, matching how they are constructed
		// with their owning handler as first argument.
		JobLogParmHandler copy = (JobLogParmHandler) super.clone();
		copy.m_enabled            = (PropertyItemBoolean) this.m_enabled.clone( copy );
		copy.m_jobLogLevel        = (PropertyItemEnum_JobLogLevel) this.m_jobLogLevel.clone( copy );
		copy.m_fdJobReports       = (FileDefList) this.m_fdJobReports.clone();
		// With a null filter, the copy's filter field is left as super.clone produced it.
		if( m_messageFilter != null ) {
			copy.m_messageFilter = (MessageFilterParm) this.m_messageFilter.clone();			
		}
		copy.m_useNewMfctFontMappingMessageFormat  = (PropertyItemBoolean) this.m_useNewMfctFontMappingMessageFormat.clone( copy );
		m_dcClone.exit();
		return copy;
	}

	public static final String XML_ELEMENT	= "joblog";
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	static final PropertyInfoBoolean
		PROPERTY_INFO_Enabled = new PropertyInfoBoolean(
	        "Enabled",
	        0,
	        "true",
	        "",
	        true,
	        "true",
	        true
	);
	//---------------------------------------------------------------
    protected PropertyItemBoolean m_enabled = new PropertyItemBoolean( this, PROPERTY_INFO_Enabled );

    public boolean getEnabled() {
		return m_enabled.getValue();
    }
    //---------------------------------------------------------------
    public void setEnabled( boolean value )
        throws ParmException
    {
		m_enabled.setValue( value );
    }
    //---------------------------------------------------------------
    protected void parseEnabled( String value )
        throws ParmException
    {
        m_enabled.parse( value );
    }
    //---------------------------------------------------------------
    public boolean isEnabledDefaultValue() {
		return m_enabled.isDefaultValue();
    }
	//---------------------------------------------------------------
	static final PropertyInfo 
		PROPERTY_INFO_JobLogLevel = PropertyInfo.newEnum(
                "JobLogLevel",
                0,
                new String[] { "Minimal", "Verbose" },
				"com.selverix.d2e.system.parm.JobLogLevelEnum",	// TODO: use JobLogLevelEnum.class.getName()
                "Verbose",
                "",
				"Verbose"
	);

	//---------------------------------------------------------------
    protected PropertyItemEnum_JobLogLevel m_jobLogLevel = new PropertyItemEnum_JobLogLevel(
		this,
		PROPERTY_INFO_JobLogLevel
	);
 
    /**
     * Reading goes through the inner item's getValue, which resolves pending text first. After
     * parsing, the result is one of the shared JobLogLevelEnum constants.
     */
    public JobLogLevelEnum getJobLogLevel() {
		return m_jobLogLevel.getValue();
    }
    //---------------------------------------------------------------
    public void setJobLogLevel( JobLogLevelEnum value )
        throws ParmException
    {
		m_jobLogLevel.setValue( value );
    }
    //---------------------------------------------------------------
    protected void parseJobLogLevel( String value )
        throws ParmException
    {
        m_jobLogLevel.parse( value );
    }
    //---------------------------------------------------------------
    public boolean isJobLogLevelDefaultValue() {
		// Unlike the boolean items, this uses the inner class's own isDefault, which compares the
		// current level against VERBOSE by identity.
		return m_jobLogLevel.isDefault();
    }
	//---------------------------------------------------------------
	private class PropertyItemEnum_JobLogLevel extends PropertyItemPrimitive {
		/**
		 * VERBOSE matches both the "Verbose" default in PROPERTY_INFO_JobLogLevel and what
		 * isDefault tests for.
		 */
		private JobLogLevelEnum m_value = JobLogLevelEnum.VERBOSE;
		PropertyItemEnum_JobLogLevel( ParmHandler parmHandler, PropertyInfo propertyInfo ) {
			super( parmHandler, propertyInfo );
		}
		public void init() {
			m_resolvable = null;
			m_value = JobLogLevelEnum.VERBOSE;
		}		
		/**
		 * Both branches reset to VERBOSE, so fromDefaults does not change the outcome.
		 */
		public void init( boolean fromDefaults ) {
			m_resolvable = null;
			if( fromDefaults ) {
				m_value = JobLogLevelEnum.VERBOSE;
			}
			else {
				m_value = JobLogLevelEnum.VERBOSE;
			}
		}
		public boolean isDefault() {
			return (getValue() == JobLogLevelEnum.VERBOSE );
		}
		protected void parseResolvedString(String resolvedString) throws ParmException {
			// Receives text after job variables are resolved. Unknown text such as "Debug" makes
			// parseString throw, and m_value keeps its previous level because the assignment never
			// runs.
			m_value = JobLogLevelEnum.parseString( resolvedString );
		}
		public JobLogLevelEnum getValue() {
			// resolveAndParse runs on every read, giving the superclass the chance to turn pending
			// text into m_value through parseResolvedString.
			resolveAndParse();
			return m_value;
		}
		/**
		 * Does not resolve: returns the unresolved text when there is one, otherwise the display
		 * name of the level, such as "Verbose".
		 */
		public String getValueAsString() {
			String theString = null;
			if( m_resolvable != null ) {
				theString = m_resolvable.toString();
			}
			else {
				theString = m_value.toString();
			}
			return theString;
		}
		public void setValue(JobLogLevelEnum value)
		{
			m_resolvable = null;
			m_value = value;
		}
		/**
		* Compares the property Item to another.
		* Two enums are equal if the either the objects are the same or the string
		* values equal each other.
		* @param obj The other property item.
		* @return <code>TRUE</code> if the objects are the same, or have the same
		*         string value; <code>FALSE</code> otherwise.
		*/
		public boolean equals( Object obj )
		{
			boolean equals = false;
			if (obj instanceof PropertyItemEnum_JobLogLevel ) {
				PropertyItemEnum_JobLogLevel otherPropertyItem = (PropertyItemEnum_JobLogLevel) obj;
				// Both sides are read through getValue first, which resolves pending text. The
				// fallback then compares display names through JobLogLevelEnum.equals(String),
				// reading m_value directly.
				equals = (otherPropertyItem.getValue() == this.getValue())
						|| m_value.equals( otherPropertyItem.m_value.toString() );
			}
			return equals;
		}
	}
//------------ m_fdJobReports ------------------------------------------------------------------------
	static final FiledefInfo FILEDEF_INFO_FdJobReports = new FiledefInfo(
		ModeEnum.WRITE,
		ResourceSubEnum.ALLOW,
		false,
		"{nocrlf}",
		null
	);
	/**
	 * Descriptor returned by getParmInfoByName for fdJobReports. It shares
	 * FILEDEF_INFO_FdJobReports with the list that privateInit creates.
	 */
	static final PropertyInfo PROPERTY_INFO_FdJobReports = PropertyInfo.newFileDef(
		"FdJobReports",
		0,
		"The directory where the job reports should be saved to.  This should contain the {0} replacement variable, which will be replaced with the job report filename.",
		FILEDEF_INFO_FdJobReports
    );
	/**
	 * No initializer: created by privateInit during construction and init, or replaced through
	 * setFdJobReports and applyParmObjectByName.
	 */
	protected FileDefList m_fdJobReports;

	public FileDefList getFdJobReports()
	{
		m_dcGetFdJobReports.entry();
		m_dcGetFdJobReports.exit( m_fdJobReports );
		return m_fdJobReports;
	}

	public void setFdJobReports( FileDefList value ) 
		throws ParmException 
	{
		m_dcSetFdJobReports.entry();
		if( m_dcSetFdJobReports.isEnabled( 5 ) ) {
			m_dcSetFdJobReports.log( 5, "value = " + value );
		}
		// A null list is stored as given. A non-null list receives this handler's current job
		// variable resolver.
		m_fdJobReports = value;
		if ( m_fdJobReports != null ) {
			m_fdJobReports.setPoJobVarResolver( getPoJobVarResolver() );
		}		
		m_dcSetFdJobReports.exit();
	}

//------------ m_messageFilterParm ------------------------------------------------------------------------
	static final PropertyInfo PROPERTY_INFO_MessageFilter
		= PropertyInfo.newObject(
            "MessageFilter",
            0,
            "com.selverix.framework.util.message.MessageFilterParm",
            resolveSubTypes( "com.selverix.framework.util.message.MessageFilterParm" ),
            "Settings to specify message filter for job report"
	);
	
	public MessageFilterParm getMessageFilter()
	{
		m_dcGetMessageFilter.entry();
		m_dcGetMessageFilter.exit( m_messageFilter );
		return m_messageFilter;
	}

	/**
	 * Starts as a new MessageFilterParm. Within this class, only setMessageFilter or
	 * applyParmObjectByName, which calls it, can make it null.
	 */
	protected MessageFilterParm m_messageFilter = new MessageFilterParm();

	public void setMessageFilter( MessageFilterParm value )
	{
		m_dcSetMessageFilter.entry();
		m_messageFilter = value;
		// The new filter receives this handler's current resolver; a null filter is stored as
		// given.
		if ( m_messageFilter != null ) {
			m_messageFilter.setPoJobVarResolver( getPoJobVarResolver() );			
		}	
		m_dcSetMessageFilter.exit( value );
	}

	//---------------------------------------------------------------
	static final PropertyInfoBoolean
		PROPERTY_INFO_UseNewMfctFontMappingMessageFormat = new PropertyInfoBoolean(
	        "UseNewMfctFontMappingMessageFormat",
	        0,
	        "true",
	        "",
	        true,
	        "true",
	        true
	);
	//---------------------------------------------------------------
    protected PropertyItemBoolean m_useNewMfctFontMappingMessageFormat = new PropertyItemBoolean(
		this,
		PROPERTY_INFO_UseNewMfctFontMappingMessageFormat
	);

    public boolean getUseNewMfctFontMappingMessageFormat() {
		return m_useNewMfctFontMappingMessageFormat.getValue();
    }
    //---------------------------------------------------------------
    public void setUseNewMfctFontMappingMessageFormat( boolean value )
        throws ParmException
    {
		m_useNewMfctFontMappingMessageFormat.setValue( value );
    }
    //---------------------------------------------------------------
    protected void parseUseNewMfctFontMappingMessageFormat( String value )
        throws ParmException
    {
        m_useNewMfctFontMappingMessageFormat.parse( value );
    }
    //---------------------------------------------------------------
    public boolean isUseNewMfctFontMappingMessageFormatDefaultValue() {
		return m_useNewMfctFontMappingMessageFormat.isDefaultValue();
    }
    //---------------------------------------------------------------
    public Object getParmByName( String name ) {
        // Returns string forms of the primitives and the filter object itself. fdJobReports is not
        // matched here, and any name yielding null, including a null filter, is looked up in the
        // superclass.
        Object value = null;
        if( name.equalsIgnoreCase( "enabled" ) ) {
            value = m_enabled.getValueAsString();
        }
        else if( name.equalsIgnoreCase( "jobLogLevel" ) ) {
            value = m_jobLogLevel.getValueAsString();
        }
        else if( name.equalsIgnoreCase( "messageFilter" ) ) {
            value = m_messageFilter;
        } 
        else if (name.equalsIgnoreCase("useNewMfctFontMappingMessageFormat") ) {
            value = m_useNewMfctFontMappingMessageFormat.getValueAsString();
        }
        if( value == null ) {
            value = super.getParmByName( name );
        }
        return value;
    }

    public Object getUnresolvedValueByName( String name ) {
        // Uses the same names as getParmByName but returns unresolved values, and never falls back
        // to the superclass, so any other name gives null.
        Object value = null;
        if( name.equalsIgnoreCase( "enabled" ) ) {
            value = m_enabled.getUnresolvedValue();
        }
        else if( name.equalsIgnoreCase( "jobLogLevel" ) ) {
            value = m_jobLogLevel.getUnresolvedValue();
        }
        else if( name.equalsIgnoreCase( "messageFilter" ) ) {
            value = m_messageFilter;
        } 
        else if (name.equalsIgnoreCase("useNewMfctFontMappingMessageFormat") ) {
            value = m_useNewMfctFontMappingMessageFormat.getUnresolvedValue();
        }
        return value;
    }
	//---------------------------------------------------------------
	public static final JobLogParmInfo PARM_INFO = new JobLogParmInfo();
	/**
	 * Every instance returns the same shared static PARM_INFO.
	 */
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	//---------------------------------------------------------------
	public PropertyInfo getParmInfoByName( String name ) {
		// Maps names case-insensitively to the static descriptors; unmatched names go to the
		// superclass.
		PropertyInfo parmInfo = null;
		if( name.equalsIgnoreCase( "enabled" ) ) {
		    parmInfo = PROPERTY_INFO_Enabled;
		}
		else if( name.equalsIgnoreCase( "jobLogLevel" ) ) {
		    parmInfo = PROPERTY_INFO_JobLogLevel;
		}
		else if( name.equalsIgnoreCase( "fdJobReports" ) ) {
		    parmInfo = PROPERTY_INFO_FdJobReports;
		}
        else if( name.equalsIgnoreCase( "messageFilter" ) ) {
		    parmInfo = PROPERTY_INFO_MessageFilter;
		}
		else if (name.equalsIgnoreCase( "useNewMfctFontMappingMessageFormat" ) ) {
            parmInfo = PROPERTY_INFO_UseNewMfctFontMappingMessageFormat ;		    
		}
		else if( name.equalsIgnoreCase( "messagefilter" )) {
		    parmInfo = PROPERTY_INFO_MessageFilter;
		}	

		if( parmInfo == null ) {
			parmInfo = super.getParmInfoByName( name );
		}
		return parmInfo;
	}

	//---------------------------------------------------------------
	public boolean isStandardStyle() {
		return false;
	}
	//---------------------------------------------------------------
	public ParmHandler getParmObjectByName( String name ) {
		// Only the two child objects are matched here; a null filter falls through to the
		// superclass lookup.
		ParmHandler obj = null;
		if( name.equalsIgnoreCase( "fdJobReports" ) ) {
			obj = m_fdJobReports;
		}
		else if( name.equalsIgnoreCase( "messageFilter" ) ) {
			obj = m_messageFilter;
		}		
		if( obj == null ) {
			obj = super.getParmObjectByName( name );
		}
		return( obj );
	}
	//---------------------------------------------------------------
	public void applyParmObjectByName( String name, ParmHandler poh ) 
		throws ParmException
	{
		// Each branch goes through its setter so the resolver is handed on. poh must be of the
		// matching type, or the cast throws ClassCastException.
		if( name.equalsIgnoreCase( "fdJobReports" ) ) {
			setFdJobReports( (FileDefList) poh );
		}
		else if( name.equalsIgnoreCase( "messageFilter" ) ) {
			setMessageFilter( (MessageFilterParm) poh );
		}
		else {
			super.applyParmObjectByName( name, poh );
		}
	}

	public String getParmDefaultNode() {
		// Also used by toWriter as the element tag when none is given.
		return "JobLog";
	}

	public void setPoJobVarResolver( JobVarResolver jobVarResolver ) {
		// The superclass takes the resolver first, then the report list and any filter.
		// m_fdJobReports must be non-null here, because it is dereferenced without a check.
		super.setPoJobVarResolver( jobVarResolver );
		m_fdJobReports.setPoJobVarResolver( jobVarResolver );
		if ( m_messageFilter != null ) {
			m_messageFilter.setPoJobVarResolver( jobVarResolver );
		}
	}
}	// end class JobLogParmHandler
