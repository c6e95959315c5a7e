/*
 * Adds one enumerated "Options" parameter to the base ParmHandler. Its values are True, False,
 * DiskFirst, CacheByName and CacheByChecksum, with False as the default. Name-based get and set,
 * XML writing, report output, equality, default checks and cloning each deal with that property
 * first and then hand off to the superclass. The inner PropertyItemEnum_Options holds either an
 * unresolved reference or a parsed OptionsEnum, and reading the value resolves it first.
 * PROPERTY_INFO_Options and PARM_INFO describe the property for metadata lookups.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

public abstract class SkipInlineResourceEnumParmHandler extends com.selverix.d2e.parm.ParmHandler implements com.selverix.d2e.parm.IHasPreferredDefaults
{

	// Debug Contexts
	private static final DebugContext m_dcInit = Debug.getDC( "com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResourceEnumParmHandler.init" );
	private static final DebugContext m_dcSetParmByName = Debug.getDC( "com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResourceEnumParmHandler.setParmByName" );
	private static final DebugContext m_dcWriteXml = Debug.getDC( "com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResourceEnumParmHandler.writeXml" );
	private static final DebugContext m_dcToString = Debug.getDC( "com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResourceEnumParmHandler.toString" );
	private static final DebugContext m_dcClone = Debug.getDC( "com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResourceEnumParmHandler.clone" );

	//
	// Construction / Initialization
	//

	public SkipInlineResourceEnumParmHandler()
	{
		// Field initializers run before this body, so m_options already exists when it is set to
		// False here.
		privateInit( false );
	}

	public void init()
	{
		final DebugContext dc = m_dcInit;
		dc.entry();

		// The local property is reset before the superclass state, the same order the constructor
		// leaves.
		privateInit( false );
		super.init();

		dc.exit();
	}

	public void init( boolean bUseDefaults )
	{
		final DebugContext dc = m_dcInit;
		dc.entry();

		privateInit( bUseDefaults );

		// If the superclass rejects init(bUseDefaults) with any exception, the no-argument
		// super.init() is used instead.
		try
		{
			super.init( bUseDefaults );
		} catch ( Exception e )
		{
			super.init();
		}

		// Running privateInit again after the superclass step means the Options value on return is
		// the one privateInit sets, whatever super.init did to it.
		if ( bUseDefaults )
		{
			// re-initialize using default values.
			privateInit( bUseDefaults );
		}

		dc.exit();
	}

	protected void initPreferredDefaults()
	{
		if ( m_options.handlesPreferredDefaults() )
			m_options.init( true );

		// Any exception from the superclass default setup is ignored, so the Options reset above
		// still stands.
		try
		{
			super.init( true );
		} catch ( Exception e )
		{
		}
	}

	private void privateInit( boolean bUseDefaults )
	{
		// Either path ends with the value False and no pending reference, because the inner init
		// methods both do exactly that.
		if ( m_options.handlesPreferredDefaults() )
			m_options.init( bUseDefaults );
		else
			m_options.init();

	}

	public void setParmByName( String strParmName, String strParmValue ) throws ParmException
	{
		final DebugContext dc = m_dcSetParmByName;
		dc.entry();
		if ( dc.isEnabled( 5 ) ) dc.log( 5, "name=" + strParmName + " : value=" + strParmValue );

		// The match ignores case, so "options" and "OPTIONS" both go to parseOptions, and every
		// other name goes to the superclass.
		if ( strParmName.equalsIgnoreCase( "Options" ) )
			parseOptions( strParmValue );
		else
			super.setParmByName( strParmName, strParmValue );

		dc.exit();
	}

	

	public void toWriter( IParmObjectWriter out, boolean bWriteClassName, final String strNodeName ) throws java.io.IOException
	{
		String strNode;
		// A null or empty node name falls back to the element name "SkipInlineResourceEnum".
		if ( strNodeName != null && strNodeName.length() != 0 )
			strNode = strNodeName;
		else
			strNode = getParmDefaultNode();

		out.setWritingTips( WRITING_TIPS );

		// With bWriteClassName the element carries the handler's class name, which a reader can use to pick
		// the class to build.
		if ( bWriteClassName )
		{
			out.startElement( strNode, getClass().getName() );
		} else
		{
			out.startElement( strNode );
		}

		writePrimatives( out );
		writeObjects( out );

		out.endElement( strNode );
	}

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	protected void writePrimatives( IParmObjectWriter out ) throws java.io.IOException
	{
		// The attribute is written when the writer asks for defaults, when a reference is still
		// pending, or when the value is not False. For example, a plain False with a writer that
		// skips defaults writes nothing. The unresolved text is written rather than the parsed
		// value.
		if ( out.wantsDefaults() || m_options.isResolvable() || !isOptionsDefaultValue() )
			out.writePrimativeAsAttribute( "options", m_options.getUnresolvedValue() );

		super.writePrimatives( out );
	}

	protected void writeObjects( IParmObjectWriter out ) throws java.io.IOException
	{

		// There are no Xml Param Objects to write (i.e. objects implementing
		// IXmlParam)

		int nOffset = 0;
		out.wantsDefaultObjects();

		super.writeObjects( out );
	}

	public boolean isDefault()
	{
		// The handler counts as default only if Options is False and the superclass also reports
		// default.
		if ( !isOptionsDefaultValue() )
			return false;

		return super.isDefault();
	}

	public boolean equals( Object obj )
	{
		if ( obj == null )
			return false;

		if ( !( obj instanceof SkipInlineResourceEnumParmHandler ) )
			return false;

		final SkipInlineResourceEnumParmHandler that = (SkipInlineResourceEnumParmHandler) obj;

		// Options must match before the superclass comparison runs.
		if ( !m_options.equals( that.m_options ) )
			return false;

		return super.equals( obj );
	}

	public String toReportString( int nIndentWidth )
	{
		return toReportString( nIndentWidth, new StringBuffer() ).toString();
	}

	public StringBuffer toReportString( int nIndentWidth, StringBuffer sb )
	{
		final DebugContext dc = m_dcToString;
		dc.entry();

		// The Options lines go into the shared buffer ahead of the superclass lines, and the same
		// buffer is returned for chaining.
		m_options.fillReportBuffer( sb, nIndentWidth );

		super.toReportString( nIndentWidth, sb );

		dc.exit();

		return sb;
	}

	

	public Object clone() throws CloneNotSupportedException
	{
		final DebugContext dcClone = m_dcClone;
		dcClone.entry();

		final SkipInlineResourceEnumParmHandler that = (SkipInlineResourceEnumParmHandler) super.clone();
		// The copy gets a property item cloned against the new handler, so its Options is tied to
		// the copy rather than to this handler's item.
		that.m_options = (PropertyItemEnum_Options) m_options.clone( that );

		dcClone.exit();
		return that;
	}

	

	//
	// Begin Xml Local Properties
	//

	final static PropertyInfo PROPERTY_INFO_Options = PropertyInfo
			.newEnum(
					"Options",
					0, // Property position number.
					new String[] { "True", "False", "DiskFirst", "CacheByName", "CacheByChecksum" }, // enums
					"com.selverix.d2e.transform.component.afp.parser.parm.OptionsEnum", // enum
					// class
					"False",
					"When set to True, inline resources will not be used. If set to DiskFirst, resources will be loaded from disk first; if the resources are not found on disk, they will be loaded inline. If set to CacheByName the resource will be cached in the system cache referenced by its name. If set to CacheByChecksum, the resource will be cached in the system cache referenced by its name and the checksum of the resource.", // Description
					"False" );
	/**
	 * The item is owned by this handler and uses the Options metadata: position 0, five names and
	 * default "False".
	 */
	protected PropertyItemEnum_Options m_options = new PropertyItemEnum_Options( this, PROPERTY_INFO_Options );

	public OptionsEnum getOptions()
	{
		return m_options.getValue();
	}

	public void setOptions( OptionsEnum value ) throws ParmException
	{
		m_options.setValue( value );
	}

	protected void parseOptions( String str ) throws ParmException
	{
		m_options.parse( str );
	}

	public boolean isOptionsDefaultValue()
	{
		return m_options.isDefault();
	}

	/**
	 * The item holds either a pending reference in the superclass's m_resolvable or a parsed
	 * m_value. init and setValue clear the reference so m_value alone applies.
	 */
	private class PropertyItemEnum_Options extends PropertyItemPrimitive
	{
		PropertyItemEnum_Options( ParmHandler ph, PropertyInfo pi )
		{
			super( ph, pi );
		}

		public void init()
		{
			super.m_resolvable = null;

			// init and both branches of init(boolean) all set False, which is also the value
			// isDefault checks for.
			m_value = OptionsEnum.FALSE;

		}

		public void init( boolean bUseDefaults )
		{
			super.m_resolvable = null;

			if ( bUseDefaults )
			{
				m_value = OptionsEnum.FALSE;
			} else
			{
				m_value = OptionsEnum.FALSE;
			}
		}

		public boolean isDefault()
		{
			return getValue() == OptionsEnum.FALSE ? true : false;
		}

		protected void parseResolvedString( String strValue ) throws ParmException
		{
			// This is the hook that turns resolved text into an enum through
			// OptionsEnum.parseString, which may throw ParmException.
			m_value = OptionsEnum.parseString( strValue );
		}

		public OptionsEnum getValue()
		{
			// The superclass gets to resolve any pending reference before m_value is read, so the
			// result reflects the current resolution.
			super.resolveAndParse();
			return m_value;
		}

		public String getValueAsString()
		{
			String strValue;
			// A pending reference is reported as its own text, for example the unparsed form,
			// instead of the parsed enum.
			if ( super.m_resolvable != null )
			{
				strValue = super.m_resolvable.toString();
			} else
			{
				strValue = m_value.toString();
			}

			return strValue;
		}

		public void setValue( OptionsEnum value )
		{
			super.m_resolvable = null;

			m_value = value;
		}

		/**
		 * The item starts at False even before init runs.
		 */
		private OptionsEnum m_value = OptionsEnum.FALSE;

		public boolean equals( Object o )
		{
			boolean bResult = false;
			if ( o instanceof PropertyItemEnum_Options )
			{
				PropertyItemEnum_Options that = (PropertyItemEnum_Options) o;
				bResult = that.getValue() == this.getValue() ? true : this.m_value.equals( that.m_value.toString() );
			}
			return bResult;
		}
	}

	// end of properties
	// =================
	//
	public Object getParmByName( String strParmName )
	{
		Object oValue = null;

		// Options comes back as text: the pending reference if there is one, otherwise the enum's
		// name. Any other name goes to the superclass.
		if ( strParmName.equalsIgnoreCase( "options" ) )
		{
			oValue = m_options.getValueAsString();
		}

		if ( oValue == null )
		{
			oValue = super.getParmByName( strParmName );
		}
		return oValue;
	}

	public Object getUnresolvedValueByName( String strParmName )
	{
		String strValue = null;
		// Only options gives a value here. Any other name returns null, with no superclass
		// fallback.
		if ( strParmName.equalsIgnoreCase( "options" ) )
		{
			strValue = m_options.getUnresolvedValue();
		}
		return strValue;
	}

	static final public SkipInlineResourceEnumParmInfo PARM_INFO;
	static
	{
		// PARM_INFO is built once when the class loads, and its property array points to
		// PROPERTY_INFO_Options.
		PARM_INFO = new SkipInlineResourceEnumParmInfo();
	}

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName( String strPropertyName )
	{

		PropertyInfo pi = null;

		// The name is matched ignoring case, and unknown names go to the superclass.
		if ( strPropertyName.equalsIgnoreCase( "options" ) )
		{
			pi = PROPERTY_INFO_Options;
		}

		if ( pi == null )
		{
			pi = super.getParmInfoByName( strPropertyName );
		}

		return pi;
	}

	public boolean isStandardStyle()
	{
		return true;
	}

	//
	// Object Support
	//
	// methods to get local objects processed by this object.
	// =================================================================
	//

	public ParmHandler getParmObjectByName( String strName )
	{
		// There are no local parameter objects, so the lookup always goes to the superclass.
		ParmHandler ph = null;
		if ( ph == null )
		{
			ph = super.getParmObjectByName( strName );
		}

		return ph;
	}

	// Methods to add local objects processed by this object.
	// =================================================================
	//
	public void applyParmObjectByName( String strName, ParmHandler ph ) throws ParmException
	{
		super.applyParmObjectByName( strName, ph );
	}

	//
	// Xml IO
	//

	public String getParmDefaultNode()
	{
		// toWriter uses this element name when it is given a null or empty node name.
		return "SkipInlineResourceEnum";
	}

	//
	// Resolvable Support
	// =================================================================
	//

	public void setPoJobVarResolver( JobVarResolver poJvResolver )
	{
		super.setPoJobVarResolver( poJvResolver );
	}

}
