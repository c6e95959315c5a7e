package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.BooleanParser;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parameter handler for the report manager: it owns the sleep interval itself and leaves the
 * system-report switch to subclasses through setEnableSystemReport.
 */
public abstract class ReportManagerParmHandler extends ParmHandler
                                               implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC( "com.selverix.d2e.system.parm.ReportManagerParmHandler.init" );
	private static final DebugContext m_dcSetParmByName = Debug.getDC( "com.selverix.d2e.system.parm.ReportManagerParmHandler.setParmByName" );
	private static final DebugContext m_dcWriteXml = Debug.getDC( "com.selverix.d2e.system.parm.ReportManagerParmHandler.writeXml" );
	private static final DebugContext m_dcToString = Debug.getDC( "com.selverix.d2e.system.parm.ReportManagerParmHandler.toString" );
	private static final DebugContext m_dcClone = Debug.getDC( "com.selverix.d2e.system.parm.ReportManagerParmHandler.clone" );

	public static final String XML_ELEMENT = "reportmanager";
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    public ReportManagerParmHandler()
    {
		privateInit( false ); //Properties implemented with Property Items
	}

	public void init()
    {
		DebugContext update = m_dcInit;
		update.entry();

		privateInit( false ); //Properties implemented with Property Items

		super.init();

		update.exit();
    }

	/**
	 * Initialises the sleep interval before and, for preferred defaults, again after the
	 * superclass init, so the superclass init cannot leave it with other values.
	 */
	public void init( boolean preferredDefaults )
    {
		DebugContext update = m_dcInit;
		update.entry();

		privateInit( preferredDefaults ); //Properties implemented with Property Items

		// If the preferred-defaults init of the superclass throws, the plain init runs instead, so
		// the object is still initialised.
		try
		{
			super.init( preferredDefaults );
		}
		catch ( Exception e )
		{
		//Fall back to the plain init of the super class if the preferred-defaults init fails.
			super.init();
		}
		if ( preferredDefaults )
		{
			privateInit( preferredDefaults ); //Properties implemented with Property Items
		}
		update.exit();
	}

	/**
	 * Any exception from the superclass init is dropped, so a failure here leaves the superclass
	 * part as it was.
	 */
	protected void initPreferredDefaults()
	{
		if ( m_sleepInterval.handlesPreferredDefaults() )
		{
			m_sleepInterval.init( true );
		}
		try
		{
			super.init( true );
		}
		catch ( Exception e )
		{
		//Exceptions from the super class init are ignored here.
		}
	}

	/**
	 * Property items that do not handle preferred defaults get the plain init, whatever flag is
	 * passed.
	 */
	private void privateInit( boolean preferredDefaults )
	{
		if ( m_sleepInterval.handlesPreferredDefaults() )
		{
			m_sleepInterval.init( preferredDefaults );
		}
		else
		{
			m_sleepInterval.init();
		}
	}

	/**
	 * Names are matched ignoring case; names not handled here go to the superclass, which may
	 * throw ParmException.
	 */
	public void setParmByName( String parmName, String value ) throws ParmException
	{
		DebugContext update = m_dcSetParmByName;
		update.entry();

		if ( update.isEnabled( 5 ) )
		{
			update.log( 5, "name=" + parmName + " : value=" + value );
		}

		if ( parmName.equalsIgnoreCase( "SleepInterval" ) )
		{
			parseSleepInterval( value );
		}

		else if ( parmName.equalsIgnoreCase( "EnableSystemReport" ) )
		{
			parseEnableSystemReport( value );
		}

		else
		{
			super.setParmByName( parmName, value );
		}
		update.exit();
	}

	/**
	 * An empty or null root falls back to "ReportManager"; attributes are written before child
	 * objects and the element is closed with the same root.
	 */
	public void toWriter( IParmObjectWriter writer, boolean writeClass, String root ) throws IOException
	{
		//The given root takes precedence; the class default root is used when none is given.
		String actualRoot = ( root == null || root.length() == 0 ) ? getParmDefaultNode() : root;
        writer.setWritingTips( WRITING_TIPS );

		if ( writeClass )
		{
			writer.startElement( actualRoot, this.getClass().getName() );
		}
		else
		{
			writer.startElement( actualRoot );
		}
		writePrimatives( writer );
		writeObjects( writer );
		writer.endElement( actualRoot );
	}

	protected void writePrimatives( IParmObjectWriter writer ) throws IOException
	{
		// The sleep interval is written when defaults are wanted, when it holds a resolvable
		// value, or when it differs from the default of 1000.
		if ( writer.wantsDefaults() ||
			 m_sleepInterval.isResolvable() ||
			 !isSleepIntervalDefaultValue() )
		{
	        writer.writePrimativeAsAttribute( "sleepInterval", m_sleepInterval.getUnresolvedValue() );
		}
		super.writePrimatives( writer );
	}

	/**
	 * No objects of its own are written; count stays unused and the default-objects branch is
	 * empty.
	 */
	protected void writeObjects( IParmObjectWriter writer ) throws IOException
	{
		int count = 0;
		if ( writer.wantsDefaultObjects() )
		{
		}
		super.writeObjects( writer );
	}

	/**
	 * Default only when the sleep interval and every superclass property are default.
	 */
	public boolean isDefault()
	{
		if (!isSleepIntervalDefaultValue()) return false;
		return super.isDefault();
	}

	/**
	* Checks if the target parmhandler equals the value of 'this' object.
	* @param target object to be compared.
	* @return true if equal, false otherwise.
	*/
	public boolean equals( Object target )
	{
		if ( target == null )
			return false;

		if ( !( target instanceof ReportManagerParmHandler ) )
			return false;

		ReportManagerParmHandler parmHandler = (ReportManagerParmHandler)target;

		if ( !( m_sleepInterval.equals( parmHandler.m_sleepInterval ) ) )
			return false;

		return super.equals( target );
	}

	public String toReportString( int indent )
	{
		return toReportString( indent, new StringBuffer() ).toString();
	}
	
	/**
	 * Appends to the given buffer and returns it, so calls can be chained; the sleep interval
	 * comes before the superclass entries.
	 */
	public StringBuffer toReportString( int indent, StringBuffer report )
	{
		DebugContext update = m_dcToString;
		update.entry();

		m_sleepInterval.fillReportBuffer( report, indent );

		super.toReportString( indent, report );

		update.exit();
		return report;
	}

	public Object clone( ) throws CloneNotSupportedException
	{
		DebugContext update = m_dcClone;
		update.entry();

		ReportManagerParmHandler cloned = null;
		cloned = (ReportManagerParmHandler)super.clone();

		// The sleep interval item is cloned against the new handler, so the copy has its own item
		// bound to the copy.
		cloned.m_sleepInterval = (PropertyItemInt)m_sleepInterval.clone( cloned );

		update.exit();
    	return cloned;
	}

	public abstract void setEnableSystemReport( boolean enableSystemReport ) throws ParmException;

    public int getSleepInterval()
    {
        return m_sleepInterval.getValue();
    }
    public void setSleepInterval( int sleepInterval ) throws ParmException
    {
        m_sleepInterval.setValue( sleepInterval );
    }
    protected void parseSleepInterval( String sleepInterval ) throws ParmException
    {
        m_sleepInterval.parse( sleepInterval );
    }
    public boolean isSleepIntervalDefaultValue()
    {
        return m_sleepInterval.isDefaultValue();
    }
    /**
     * Default 1000 ms, i.e. 1.0 seconds between loops; the allowed range is 0 to 2147483647, the
     * largest int.
     */
    final static PropertyInfoInt PROPERTY_INFO_SleepInterval =  new PropertyInfoInt(
        "SleepInterval", //The name of the property ( used to get/set the method name)
        0, //The property modifier ( ie: Static, SystemOnly, etc )
        "1000", //The string value that defines the default value
        "This setting determines the number of milliseconds that reports will wait between intervals of calling the report listeners.  The default of 1000 means that the Reports will wait 1.0 seconds between loops of calling report listeners (like ReportWriter which rights reports to disk files).  Increasing the frequency (choosing a lower value) may reduce overall performance as more CPU time will be spent on processing the report messages.",
        1000, //The default value to use when the DefaultValue string defines NULL
        0,      // the minimum system value
        2147483647,        // the maximum system value
        "1000", //The string value that defines the default value for distribution
        1000 //The default value to use when the DefaultValue string defines NULL for distribution
	);
    protected PropertyItemInt m_sleepInterval  = new PropertyItemInt( this, PROPERTY_INFO_SleepInterval );

    /**
     * Default is true; the value is stored by the subclass, not by a property item here.
     */
    final static PropertyInfoBoolean PROPERTY_INFO_EnableSystemReport =  new PropertyInfoBoolean(
        "EnableSystemReport", //The name of the property ( used to get/set the method name)
        0, //The property modifier ( ie: Static, SystemOnly, etc )
        "true", //The string value that defines the default value
        "If set to True, the system report file will be created.",
        true, //The default value to use when the DefaultValue string defines NULL
        "true", //The string value that defines the default value for distribution
        true //The default value to use when the DefaultValue string defines NULL for distribution
	);
    /**
     * A value BooleanParser rejects with NumberFormatException is reported as a ParmException with
     * INVALID_BOOLEAN.
     */
    protected void parseEnableSystemReport( String enableSystemReport ) throws ParmException
    {
        try
        {
            this.setEnableSystemReport( com.selverix.d2e.parm.BooleanParser.parseBoolean( enableSystemReport ) );
        }
        catch ( NumberFormatException e )
        {
            ParmMessage msg = new ParmMessage( ParmMessageID.INVALID_BOOLEAN, "EnableSystemReport", enableSystemReport );
            throw new ParmException( msg );
        }
    }

	/**
	 * Only the sleep interval is answered here, as a string; every other name, and a null string
	 * value, goes to the superclass.
	 */
	public Object getParmByName( String name )
	{
		Object value = null;
        if ( name.equalsIgnoreCase( "sleepInterval" ) )
        {
            value = m_sleepInterval.getValueAsString();
        }
		if ( value == null )
			value = super.getParmByName( name );
		return value;
	}

	/**
	 * Only the sleep interval is known here; every other name gives null, with no lookup in the
	 * superclass.
	 */
	public Object getUnresolvedValueByName( String name )
	{
		String value = null;
        if ( name.equalsIgnoreCase( "sleepInterval" ) )
        {
            value = m_sleepInterval.getUnresolvedValue();
        }
		return value;
	}

	public static final ReportManagerParmInfo PARM_INFO = new ReportManagerParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName( String name )
	{
		PropertyInfo value = null;
        if ( name.equalsIgnoreCase( "sleepInterval" ) )
        {
            value = PROPERTY_INFO_SleepInterval;
        }
        else if ( name.equalsIgnoreCase( "enableSystemReport" ) )
        {
            value = PROPERTY_INFO_EnableSystemReport;
        }
		if ( value == null )
			value = super.getParmInfoByName( name );
		return value;
	}

	public boolean isStandardStyle()
	{
		return false;
	}

	/**
	 * value is always null at the check, so every lookup goes to the superclass.
	 */
	public ParmHandler getParmObjectByName( String name )
	{
		ParmHandler value = null;
		if ( value == null )
			value = super.getParmObjectByName( name );
		return value;
	}

    public void applyParmObjectByName( String name, ParmHandler value ) throws ParmException
    {
	    super.applyParmObjectByName( name, value );
    }

	public String getParmDefaultNode()
	{
		return "ReportManager";
	}

	public void setPoJobVarResolver( com.selverix.framework.util.JobVarResolver jobVarResolver )
	{
		super.setPoJobVarResolver( jobVarResolver );
	}

}
