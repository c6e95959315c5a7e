package com.selverix.d2e.xdc.common;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
* This parm handler is responsible for managing the filedef that points to an Mfct.
*/

public abstract class XdcMfctParmHandler extends ParmHandler implements IHasPreferredDefaults
{


	private static final DebugContext m_dcInit  = Debug.getDC("com.selverix.d2e.xdc.common.XdcMfctParmHandler.init");
	private static final DebugContext m_dcSetParmByName  = Debug.getDC("com.selverix.d2e.xdc.common.XdcMfctParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml  = Debug.getDC("com.selverix.d2e.xdc.common.XdcMfctParmHandler.writeXml");
	private static final DebugContext m_dcToString  = Debug.getDC("com.selverix.d2e.xdc.common.XdcMfctParmHandler.toString");
	private static final DebugContext m_dcClone  = Debug.getDC("com.selverix.d2e.xdc.common.XdcMfctParmHandler.clone");
	private static final DebugContext m_dcGetFdMfct  = Debug.getDC("com.selverix.d2e.xdc.common.XdcMfctParmHandler.getFdMfct");
	private static final DebugContext m_dcSetFdMfct  = Debug.getDC("com.selverix.d2e.xdc.common.XdcMfctParmHandler.setFdMfct");

	public static final String XML_ELEMENT = "xdcmfct";
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	//------------------------------- CONSTRUCTORS ----------------------------

	public XdcMfctParmHandler()
	{
		super();
		privateInit(false);
	}

	//------------------------------- PUBLIC API ------------------------------

	/**
	 * Initialize the handler to standard default values.
	 */
	public void init()
	{
		m_dcInit.entry();

		privateInit(false);
		super.init();

		m_dcInit.exit();
	}


    /**
     * Initialize the handler to preferred default values.
     */
    public void init( boolean preferredDefaults  )
    {
        m_dcInit.entry();
        
    	// The private initializer is presented with an opportunity to perform
        // differently based on the request for standard or preferred defaults.
        // Should the preferred initialization fail, the object falls back to
        // standard defaults.
        privateInit ( preferredDefaults );
        try
        {
			// On failure this falls back to standard defaults, keeping the object usable after a
			// failed preferred init.
			super.init ( preferredDefaults );
        }
		catch ( Exception e )
		{
	        // At a minimum, we set the object up for standard defaults
	        // in-case the private init code for this object casues errors
	        // during construction
			super.init ( );
		}
		if ( preferredDefaults )
		{
        	// The filedef list is rebuilt after super.init only when preferred defaults are
        	// requested.
        	privateInit ( preferredDefaults );
		}
        
        
        m_dcInit.exit();
    }
	
	/**
	 * override method to enable init
	 * @see com.selverix.d2e.parm.ParmHandler#initPreferredDefaults()
	 */
	protected void initPreferredDefaults()
	{
		if ( getFdMfct().handlesPreferredDefaults() ) getFdMfct().init ( true );
		
		try
		{
			super.init ( true );
		}
		catch(Exception e)
		{
	        // Errors from the preferred initialization are ignored
		}
	}
	

	//------------------------------- PRIVATE API -----------------------------

	private void privateInit ( boolean preferredDefaults  )
	{
        // Buid temp parm object list. The 'self type' object must be
        // constructed in order for the XML to properly work.
        m_fdMfct = new FileDefList ( "FdMfct", FILEDEF_INFO_FdMfct );
	}

	//------------------------------- PUBLIC API ------------------------------
	/**
	* Set the value of a handler property defined by name.
	* @param name The parm name such as 'Provider','Debug', etc.
	* @param value If the parm is simple, the value is translated an set, otherwise
	* it is ignored.
	* @throws ParmException If any error arises with getting the correct value, mode
	* compat etc....
	*/
	public void setParmByName ( String name, String value ) throws ParmException
	{
		m_dcSetParmByName.entry();
		if ( m_dcSetParmByName.isEnabled ( 5 ) )
		{
			m_dcSetParmByName.log ( 5, "name="+name+" : value="+value  );
		}
		// The alias "Mfct" is mapped to "fdMfct" before delegating, so both names set the same
		// property.
		super.setParmByName ( fixAlias(name), value );
		m_dcSetParmByName.exit();
	}


	/**
	* Write a parm object contained in this parmhandler, optionally surrounded by
	* an element .
	* @param writer The object writer
	* @param writeClassName True indicates that the surrounding element carries the class name.
	* @param node If null or empty, the handlers specific default node is used, otherwise
	* this node is used to surround the object.
	* @throws IOException Thrown when exception occurs writing.
	*/
	public void toWriter ( IParmObjectWriter writer, boolean writeClassName, String node ) throws IOException
	{
		String encloseNode;
		// A null node and an empty node are treated alike; both select the default node name
		// "XdcMfct".
		if ( node==null || node.length() == 0 )
		{
			encloseNode = getParmDefaultNode();
		}
		else
		{
			encloseNode = node;
		}

		writer.setWritingTips( WRITING_TIPS );
		
		if ( writeClassName )
		{
			writer.startElement ( encloseNode, getClass().getName() );
		}
		else
		{
			writer.startElement ( encloseNode );
		}
        writePrimatives( writer );
        writeObjects( writer );
		writer.endElement( encloseNode );
	}

    /**
     * Write the primitives (Strings, bools, nums, and char elements) of this object to the writer
     * @param writer the object writer
     * @throws IOException - if the writer fails
     */
    protected void writePrimatives( IParmObjectWriter writer  ) throws IOException
    {
        writer.wantsDefaults();
		
        super.writePrimatives( writer );
    }
	
    /**
     * Write the objects (ParmObjects) of this object
     * @param writer the object writer
     * @throws IOException - if the writer fails
     */
    protected void writeObjects( IParmObjectWriter writer ) throws IOException
    {
        // The filedef is written only when it differs from its default, or when the writer wants
        // default objects.
        if ( writer.wantsDefaultObjects() || ! getFdMfct().isDefault() )
        {
			getFdMfct().toWriter( writer, false, "fdMfct" );
            // The writing tips are reset after the nested write, because the child's toWriter
            // replaced them.
            writer.setWritingTips( WRITING_TIPS );
        }

        super.writeObjects( writer );
    }



	/**
	* Is this parm handler object default?  Default means all members are default.
	*/
	public boolean isDefault ( )
	{
		if ( ! getFdMfct().isDefault() ) return false ;

		return super.isDefault();
	}


	public boolean equals ( Object other )
	{
		// Compare the members of this class, then make the call to super

		if ( other == null ) return false;

		if ( ( other instanceof XdcMfctParmHandler ) == false ) return false;

		XdcMfctParmHandler x = ( XdcMfctParmHandler ) other;
		// This throws when m_fdMfct is null; the source is cloned, not shared.
		if ( ! m_fdMfct.equals( x.m_fdMfct)  ) return false;

		return super.equals( other );
	}

	public String toReportString ( int level )
	{
		return toReportString( level, new StringBuffer() ).toString();
	}

	public StringBuffer toReportString ( int level, StringBuffer sb )
	{
		m_dcToString.entry();

		// tack on my members, indented over 4

		fillWithIndentation ( sb, level );
		sb.append ( "FdMfct..." );
		sb.append ( LINE_SEPARATOR );
		getFdMfct().toReportString ( level+4, sb );

		super.toReportString ( level, sb );

		m_dcToString.exit();
		return sb;
	}


	public Object clone () throws CloneNotSupportedException
	{
		// super.clone() copies all members, however, all references will point
		// to the same object as the source. Therefore, we reset
		// all references to 'new' objects created from the source objects.

		m_dcClone.entry();

   		XdcMfctParmHandler x = ( XdcMfctParmHandler ) super.clone();
		// This makes a deep copy of the filedef list, so changes to the clone do not reach the
		// source.
		x.m_fdMfct = ( FileDefList ) m_fdMfct.clone () ;

		m_dcClone.exit();
		return x;
	}


    //------------------- 1st level properties --------------------------------
    // Members for all the property methods etc.
	//------------------------------------------------------------------------------

    //-------------------- FdMfct PROPERTY -------------------------------------
    // Filedef properties
    static final FiledefInfo FILEDEF_INFO_FdMfct =  new FiledefInfo ( 
																			   ModeEnum.READ,
																			   ResourceSubEnum.NO,
																			   false,
																			   "",
																			   new String[]{ "d2emfct", "mfct" } 
																			   );
    // Property info
    static final PropertyInfo PROPERTY_INFO_FdMfct = PropertyInfo.newFileDef (
																		  "FdMfct", 
																		  0, 
																		  "The filedef for the Mfct.", 
																		  FILEDEF_INFO_FdMfct );
    // Member variable to represent the property
	protected FileDefList m_fdMfct;

    // Property methods
    public FileDefList getFdMfct()
    {
		m_dcGetFdMfct.entry();

        FileDefList ff = m_fdMfct;
		m_dcGetFdMfct.exit( ff );
		return ff;
    }
	

    public void setFdMfct( FileDefList value ) throws ParmException
    {
		m_dcSetFdMfct.entry();
		if( m_dcSetFdMfct.isEnabled( 5 ) )
		{
			m_dcSetFdMfct.log( 5, "value = " + value );
		}
		// Null is stored as given; only a non-null list receives the current resolver.
		m_fdMfct = value;
		if ( m_fdMfct != null )
		{
			m_fdMfct.setPoJobVarResolver( getPoJobVarResolver() );
		}
		m_dcSetFdMfct.exit();
    }

    // Generic Access Methods
    public Object getParmByName ( String parmName  )
    {
        Object parmObject = null;

        // no own primitives, so defer to super
        if ( parmObject == null ) parmObject = super.getParmByName ( parmName  );
        return parmObject;
    }

    public Object getUnresolvedValueByName ( String parmName )
    {
        return null;
    }

    // Each parmhandler implements its own 

    public static final XdcMfctParmInfo PARM_INFO = new XdcMfctParmInfo();

    public IParmInfo getParmInfo()
    {
        return ( IParmInfo ) PARM_INFO;
    }
     
	//---------------------------------------
	// The purpose of this method is to allow
	// the property's alias name to be used.
	//---------------------------------------

    private final String fixAlias(String parmName)
	{
		String fixName = parmName;

			// note: case not compared


		if(fixName.equalsIgnoreCase("Mfct"))
		{
			fixName = "fdMfct";
		}




		return fixName;
	}

    public PropertyInfo getParmInfoByName ( String parmName )
    {
		// The alias is resolved first, so "Mfct" returns the same info as "fdMfct".
		parmName = fixAlias(parmName);
        PropertyInfo pi = null;

        // Fix up any aliasing, and handle own properties first
        if ( parmName.equalsIgnoreCase( "fdMfct" ) )
        {
            pi =  PROPERTY_INFO_FdMfct;
        }

        // Then check super
        if ( pi == null ) pi =  super.getParmInfoByName ( parmName  );
        return pi;
    }

    public boolean isStandardStyle()
    {
        return false;
    }

    public ParmHandler getParmObjectByName ( String parmName  )
    {
        ParmHandler mo = null;

		parmName = fixAlias(parmName);

        if ( parmName.equalsIgnoreCase( "fdMfct" ) )
        {
            mo =  m_fdMfct;
        }

        if ( mo == null ) mo =  super.getParmObjectByName ( parmName  );

        return mo;
    }

	// apply the passed in object to the corresponding property
    public void applyParmObjectByName ( String parmName, ParmHandler parmObject  ) throws ParmException
    {
		parmName = fixAlias(parmName);
        if ( parmName.equalsIgnoreCase ( "fdMfct" ) )
        {
			// If the object is not a FileDefList, the cast throws ClassCastException.
			this.setFdMfct ( ( FileDefList ) parmObject  );
        }
        else
        {
            super.applyParmObjectByName ( parmName, parmObject );
        }
    }


    public String getParmDefaultNode ( )
    {
        return "XdcMfct";
    }


    /**
     * Add support for jobvars
     * @param resolver
     */
    public void setPoJobVarResolver( JobVarResolver resolver )
    {

        super.setPoJobVarResolver( resolver );
		// The resolver is also given to the filedef; this fails if setFdMfct stored null.
		m_fdMfct.setPoJobVarResolver( resolver );
    }


}
