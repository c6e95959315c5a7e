package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.transform.common.xif.parm.XifFontDescriptorParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parameter object for one font filter: a filter name, which also serves as its key, plus an
 * optional font descriptor that may be null or replaced by a sub-type.
 */
public abstract class XftFontFilterParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC( "com.selverix.d2e.transform.common.xft.parm.XftFontFilterParmHandler.init" );
	private static final DebugContext m_dcSetParmByName = Debug.getDC( "com.selverix.d2e.transform.common.xft.parm.XftFontFilterParmHandler.setParmByName" );
	private static final DebugContext m_dcWriteXml = Debug.getDC( "com.selverix.d2e.transform.common.xft.parm.XftFontFilterParmHandler.writeXml" );	
	private static final DebugContext m_dcToString  = Debug.getDC( "com.selverix.d2e.transform.common.xft.parm.XftFontFilterParmHandler.toString" );
	private static final DebugContext m_dcClone  = Debug.getDC( "com.selverix.d2e.transform.common.xft.parm.XftFontFilterParmHandler.clone" );	
	private static final DebugContext m_dcGetFontDescriptor = Debug.getDC( "com.selverix.d2e.transform.common.xft.parm.XftFontFilterParmHandler.getFontDescriptor" );
	private static final DebugContext m_dcSetFontDescriptor = Debug.getDC( "com.selverix.d2e.transform.common.xft.parm.XftFontFilterParmHandler.setFontDescriptor" );

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
	
	public XftFontFilterParmHandler()
	{
		// Initialize the sub font filter parameter handlers.
		privateInit( false );
	}

	/**
	@see IParameterObjHandler#init()
	*/
	public void init()
	{
		DebugContext dc = m_dcInit;
		dc.entry();

		privateInit( false );

		super.init();

		dc.exit();
	}

	/**
	@see IParameterObjHandler#init(boolean)
	*/
	public void init( boolean isPreferredDefaults )
	{
		DebugContext dc = m_dcInit;
		dc.entry();

		privateInit( isPreferredDefaults );

		try
		{		
			// Some base classes cannot take the preferred-defaults form, so on any exception this
			// falls back to the plain base init.
			super.init( isPreferredDefaults );
		}
		catch ( Exception e )
		{
			super.init();
		}

		if ( isPreferredDefaults == true )
		{
			// Runs again after the base init so the preferred defaults of the members win over
			// anything the base init reset.
			privateInit( isPreferredDefaults );
		}


		dc.exit();
	}

	/**
	@see IHasPreferredDefaults#initPreferredDefaults
	*/
	protected void initPreferredDefaults()
	{
		if ( m_filterName.handlesPreferredDefaults() == true )
		{
			m_filterName.init( true );
		}

		// The descriptor can be set to null through setFontDescriptor, so every use of it in this
		// class checks for null first.
		if ( m_fontDescriptor != null && getFontDescriptor().handlesPreferredDefaults() == true )
		{
			getFontDescriptor().init( true );
		}

		try
		{			
			// Exceptions from the base class are swallowed, so the member defaults stay applied
			// even when the base cannot take preferred defaults.
			super.init( true );
		}
		catch ( Exception e )
		{
			// ignored
		}
	}

	/**
	Initialize this object and all of its member variables.
	If this object is to represent preferred defaults,
	rather than simple zero-based defaults, this will
	happen during preferred default time, where
	a preferred default value is set via the
	isPreferredDefaults parameter.
	*/
	private void privateInit( boolean isPreferredDefaults )
	{
		// filterName
		if ( m_filterName.handlesPreferredDefaults() == true )
		{
			m_filterName.init( isPreferredDefaults );
		}
		else
		{
			m_filterName.init();
		}

		// fontDescriptor
		if ( m_fontDescriptor != null )
		{
			if ( m_fontDescriptor.handlesPreferredDefaults() == true )
			{
				m_fontDescriptor.init( isPreferredDefaults );
			}
			else
			{
				m_fontDescriptor.init();
			}
		}
	}

	/**
	@see ParmHandler#setParmByName
	*/
	public void setParmByName( String sParmName, String sParmValue )
		throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry();

		if ( dc.isEnabled( 5 ) == true )
		{
			dc.log( 5, "name=" + sParmName + " : value=" + sParmValue );
		}

		// The name match ignores case, so "filtername" and "FILTERNAME" both reach the filter name
		// parser; any other name goes to the base class.
		if ( sParmName.equalsIgnoreCase( "FilterName" ) == true )
		{
			parseFilterName( sParmValue );
		}
		else
		{
			super.setParmByName( sParmName, sParmValue );
		}

		dc.exit();
	}

	public void toWriter( IParmObjectWriter jw, boolean bWriteClassName, String sName )
		throws IOException
	{
		String sObjectName;
		if ( sName != null && sName.length() != 0 )
		{ 
			sObjectName = sName;
		}
		else
		{
			// A null or empty name falls back to the "XftFontFilter" node name.
			sObjectName = getParmDefaultNode();
		}
		
		jw.setWritingTips( WRITING_TIPS );
		if ( bWriteClassName == true )
		{
			// With bWriteClassName the element also carries the concrete class name
			// so the right type can be rebuilt when read back.
			jw.startElement( sObjectName, this.getClass().getName() );
		}
		else
		{
			jw.startElement( sObjectName );
		}

		writePrimatives( jw );
		writeObjects( jw );

		jw.endElement( sObjectName );
	}

	/*
	@see ParmHandler#writePrimatives
	*/
	protected void writePrimatives( IParmObjectWriter jw )
		throws IOException
	{
		// A resolvable value, such as one holding a job variable, is written even when it equals
		// the default, so the variable text is not lost.
		if( jw.wantsDefaults() == true
			|| m_filterName.isResolvable() == true
			|| isFilterNameDefaultValue() == false )
		{
			jw.writePrimativeAsAttribute( "filterName", m_filterName.getUnresolvedValue() );
		}
		super.writePrimatives( jw );
	}

	/**
	@see com.selverix.framework.util.IParmObjectWritable#writeObjects
	*/
	protected void writeObjects( IParmObjectWriter jw )
		throws IOException
	{
		boolean dumpDefaultObjects = jw.wantsDefaultObjects();

		if ( m_fontDescriptor != null )
		{
			// A registered sub-type forces the descriptor to be written, since its concrete type
			// cannot be inferred from a default.
			boolean isSubType = resolveSubTypes( "com.selverix.d2e.transform.common.xif.parm.XifFontDescriptorParm" ) != null; 
			if ( isSubType == true
				|| dumpDefaultObjects == true
				|| getFontDescriptor().isDefault() == false )
			{
				writeObject( jw, getFontDescriptor(), isSubType, "fontDescriptor" );			

				// Writing the nested object may change the writer's tips, so they are put back
				// before the remaining base objects are written.
				jw.setWritingTips( WRITING_TIPS );
			}
		}
	
		super.writeObjects( jw );
	}

	/**
	Return a flag that indicates if the current node is using
	the default values.  This method, along with the @see ParmHandler#writePrimatives
	method is useful when deciding whether or not to outout
	a particular XML node.

	@return		true if current values are exactly the default values,
				false other wise.
	*/
	public boolean isDefault()
	{
		// Default only if the filter name, the descriptor (when present) and the base class are
		// all default; a null descriptor counts as default here.
		if ( isFilterNameDefaultValue() == false ) 
		{
			return false;
		}
		
		if ( m_fontDescriptor != null 
			&& getFontDescriptor().isDefault() == false )
		{
			return false;
		}

		return super.isDefault();
	}

	/**
	@see ParmHandler#equals
	*/
	public boolean equals( Object obj )
	{
		if ( obj == null )
		{
			return false;
		}
		if ( !( obj instanceof XftFontFilterParmHandler ) )
		{
			return false;
		}
		
		XftFontFilterParmHandler that = ( XftFontFilterParmHandler )obj;

		if ( m_filterName.equals( that.m_filterName ) == false )
		{
			return false;
		}

		// Two null descriptors are equal; a null descriptor and a non-null one are not.
		if ( m_fontDescriptor == null
			? that.m_fontDescriptor != null
			: m_fontDescriptor.equals( that.m_fontDescriptor ) == false )
		{
			return false;
		}

		// compare the base class.
		if ( super.equals( obj ) == false )
		{
			return false;
		}

		// All checks passed, these are equal.
		return true;
	}
	/**
	@see ParmHandler#toReportString
	*/
	public String toReportString( int iIndent )
	{
		StringBuffer sb = new StringBuffer();
		sb = toReportString( iIndent, sb );
		return sb.toString();
	}
	/**
	@see ParmHandler#toReportString
	*/
	public StringBuffer toReportString( int iIndent, StringBuffer sb )
	{
		DebugContext dc = m_dcToString;
		dc.entry();
		m_filterName.fillReportBuffer( sb, iIndent );
		sb.append( LINE_SEPARATOR );

		// The indent is written before either branch, so the "FontDescriptor" line lines up with
		// the filter name line; the nested report is indented 4 further.
		fillWithIndentation( sb, iIndent );
		if ( m_fontDescriptor != null )
		{
			sb.append( "FontDescriptor..." );
			sb.append( LINE_SEPARATOR );			
			getFontDescriptor().toReportString( iIndent+4, sb );
		}
		else 
		{
			sb.append( "FontDescriptor = null" );			
		}
		super.toReportString( iIndent, sb );

		dc.exit();
		return sb;
	}

	/**
	@see ParmHandler#clone
	*/
	public Object clone()
		throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry();
				
		XftFontFilterParmHandler newObj = ( XftFontFilterParmHandler )super.clone();

		//
		// Caution, the superclass "clone" has already copied some items --
		// if the member object refers to another object, we need to make a copy of it.
		//
		newObj.m_filterName = ( PropertyItemString )m_filterName.clone( newObj );
		if ( m_fontDescriptor != null )
		{
			// A deep copy, so editing the clone's descriptor leaves this object untouched.
			newObj.m_fontDescriptor = ( XifFontDescriptorParm )m_fontDescriptor.clone();
		}
				
		dc.exit();
		return newObj;
	}
	
	//----------------------------------------------------------------------
	//    IParameterObjHandler items follow
	//----------------------------------------------------------------------
	static final PropertyInfoString PROPERTY_INFO_FilterName =
		new PropertyInfoString(
			"FilterName",		// property name
			0,					// property set id
			"",					// description
			"",					// plain text attribute name
			StringTypeEnum.ANY,	// token type
			"" );				// default value 

	protected PropertyItemString m_filterName =
		new PropertyItemString( this, PROPERTY_INFO_FilterName );

	public String getFilterName()
	{
		return m_filterName.getValue();
	}

	public void setFilterName( String sValue )
		throws ParmException
	{
		m_filterName.setValue( sValue );
	}

	protected void parseFilterName( String sValue )
		throws ParmException
    {
        m_filterName.parse( sValue );
    }

	public boolean isFilterNameDefaultValue()
	{
		return m_filterName.isDefaultValue();
	}

	public String getKey()
	{
		// The key is the filter name, so setting the key also changes the filter name.
		return getPoKey();
	}

	public void setKey( String key )
		throws ParmException
	{
		setPoKey( key );
	}

	public String getPoKey()
	{
		return getFilterName();
	}

	public void setPoKey( String key )
		throws ParmException
	{
		setFilterName( key );
	}


	//--------------------------------------------------------------------------
	//
	//
	// fontDescriptor
	//
	//
	//--------------------------------------------------------------------------

	/**
	 * Property Information for fontDescriptor.
	 */
	static final PropertyInfo PROPERTY_INFO_FontDescriptor =
		PropertyInfo.newObject(
			"FontDescriptor", 	// property name
			0, // property group/set Id.
			"com.selverix.d2e.transform.common.xif.parm.XifFontDescriptorParm", //  Object type.
			resolveSubTypes( "com.selverix.d2e.transform.common.xif.parm.XifFontDescriptorParm" ),	// sub-types.
			"" );		// description

	protected XifFontDescriptorParm m_fontDescriptor =
		new XifFontDescriptorParm();

	public XifFontDescriptorParm getFontDescriptor()
	{
		DebugContext dc = m_dcGetFontDescriptor;
		dc.entry();

		XifFontDescriptorParm xfdp = m_fontDescriptor;

		dc.exit( xfdp );
		return xfdp;
	}

	public void setFontDescriptor( XifFontDescriptorParm theFontDescriptor )
	{
		DebugContext dc = m_dcSetFontDescriptor;
		dc.entry();

		// null is accepted and drops the descriptor; a non-null one takes this object's job
		// variable resolver so its values resolve the same way.
		m_fontDescriptor = theFontDescriptor;
		if ( m_fontDescriptor != null )
		{
			m_fontDescriptor.setPoJobVarResolver( this.getPoJobVarResolver() );
		}

		dc.exit( theFontDescriptor );
	}

	//----------------------------------------------------------------------
	//    IParameterObjHandler items follow
	//----------------------------------------------------------------------

	/*
	@see com.selverix.framework.util.IParmObjectWritable#getParmByName
	*/
	public Object getParmByName( String sName )
	{
		Object oResult = null;
		if ( sName.equalsIgnoreCase( "filterName" ) )
		{
			oResult = m_filterName.getValueAsString();
		}
		else if ( sName.equalsIgnoreCase("fontDescriptor" ) )
		{
			oResult = m_fontDescriptor;
		}
			
		// Also reached when the matched value itself is null, such as a null descriptor, so that
		// case goes on to the base class lookup.
		if ( oResult == null )
		{
			oResult = super.getParmByName( sName );
		}

		return oResult; 
	}
	/*
	@see com.selverix.framework.util.IParmObjectWritable#getUnresolvedValueByName
	*/
	public Object getUnresolvedValueByName( String sName )
	{
		Object oResult = null;
		if ( sName.equalsIgnoreCase( "filterName" ) )
		{
			oResult = m_filterName.getUnresolvedValue();
		}
		else if ( sName.equalsIgnoreCase("fontDescriptor" ) )
		{
			oResult = m_fontDescriptor;
		}

		// Unlike getParmByName, an unknown name gives null here and is not passed to the base
		// class.
		return oResult; 
	}

	/*
	* Constants
	*/
	public static final XftFontFilterParmInfo PARM_INFO = new XftFontFilterParmInfo();
	/**
	@see IParameterObjHandler#getParmInfo
	*/
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	/**
	@see IParameterObjHandler#getParmInfoByName
	*/
	public PropertyInfo getParmInfoByName( String sName )
	{
		PropertyInfo thePropertyInfo = null;
		if ( sName.equalsIgnoreCase( "filterName" ) )
		{
			thePropertyInfo = PROPERTY_INFO_FilterName;
		}
		else if ( sName.equalsIgnoreCase( "fontDescriptor" ) )
		{
			thePropertyInfo = PROPERTY_INFO_FontDescriptor;
		}
			

		if  ( thePropertyInfo == null )
		{
			thePropertyInfo = super.getParmInfoByName( sName );
		}

		return thePropertyInfo;
	}
	/**
	Return the style of this object as a boolean value.
	This style value is used when this object is converted
	to an XML form.
	@return boolean.  Always true (standard).
	*/
	public boolean isStandardStyle()
	{
		return true;
	}

	/**
	@see ParmHandler#getParmObjectByName
	*/
	public ParmHandler getParmObjectByName( String sName )
    {
		ParmHandler ph = null;
		if ( sName.equalsIgnoreCase( "fontDescriptor" ) == true )
		{
			ph = m_fontDescriptor;
		}
		
		if ( ph == null )
		{
			ph = super.getParmObjectByName( sName );
		}

		return ph;
	}

	/**
	@see IParmObjectAppendable#applyParmObjectByName
	*/
	public void applyParmObjectByName( String sName, ParmHandler ph )
		throws ParmException
	{
		if ( sName.equalsIgnoreCase( "fontDescriptor" ) == true )
		{
			// The cast throws ClassCastException if the handler is not an XifFontDescriptorParm.
			setFontDescriptor( ( XifFontDescriptorParm )ph );
		}	
		else
		{
			super.applyParmObjectByName( sName, ph );
		}
	}


	/**
	@see ParmHandler#getParmDefaultNode
	*/
	public String getParmDefaultNode()
	{
		return "XftFontFilter";
	}

	/**
	Sets the JobVarResolver instance to use to try and resolve any
	variables contained within the object.
	@param jvResolver this object will use to resolve any unresolved values.
	This value may be null.
	@see PoObject#setPoJobVarResolver
	*/		
	public void setPoJobVarResolver( JobVarResolver jvResolver )
	{
		super.setPoJobVarResolver( jvResolver );
		// Passed on to the descriptor so that nested values resolve with the same resolver; a null
		// resolver is passed on as well.
		if ( m_fontDescriptor != null )
		{
			m_fontDescriptor.setPoJobVarResolver( jvResolver );
		}
	}
}
