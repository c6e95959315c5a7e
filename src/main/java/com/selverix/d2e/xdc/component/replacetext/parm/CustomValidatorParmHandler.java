/*
 * Holds the settings of a custom field validator, a ClassName string property and a
 * VectorParameterParm of custom settings, and connects them to the ParmHandler framework. The
 * lookup methods recognise these names case-insensitively and pass other names to the superclass.
 * getUnresolvedValueByName is the exception: it returns null for other names. setParmByName
 * handles only ClassName. Serialization writes className as an attribute and customSettings as a
 * nested object, each only when the writer wants defaults, the value is not at its default, or the
 * value needs special handling. The settings object can be replaced or set to null, so every use
 * checks for null, and it is kept on the same job variable resolver as this parm.
 */
package com.selverix.d2e.xdc.component.replacetext.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.system.parm.VectorParameterParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
   This Parm is used to hold a set of parameters describing a FieldValidatro extension.
   <p>
   <b>Properties</b>
   <pre>
   <b>ClassName</b>              The full package and class name of the FieldValidator class.
   <b>CustomSettings </b>        User defined parameters for the validator defined in the classname parameter
   </pre>
   </p>
*/
public abstract class CustomValidatorParmHandler extends ParmHandler implements IHasPreferredDefaults
{
   private static final DebugContext m_dcInit   = Debug.getDC( "com.selverix.d2e.xdc.component.replacetext.parm.CustomValidatorParmHandler.init" );
   private static final DebugContext m_dcSetParmByName = Debug.getDC( "com.selverix.d2e.xdc.component.replacetext.parm.CustomValidatorParmHandler.setParmByName" );
   private static final DebugContext m_dcWriteXml = Debug.getDC( "com.selverix.d2e.xdc.component.replacetext.parm.CustomValidatorParmHandler.writeXml" );
   private static final DebugContext m_dcToString = Debug.getDC( "com.selverix.d2e.xdc.component.replacetext.parm.CustomValidatorParmHandler.toString" );
   private static final DebugContext m_dcClone = Debug.getDC( "com.selverix.d2e.xdc.component.replacetext.parm.CustomValidatorParmHandler.clone" );
   private static final DebugContext m_dcGetCustomSettings = Debug.getDC( "com.selverix.d2e.xdc.component.replacetext.parm.CustomValidatorParmHandler.getCustomSettings" );
   private static final DebugContext m_dcSetCustomSettings = Debug.getDC( "com.selverix.d2e.xdc.component.replacetext.parm.CustomValidatorParmHandler.setCustomSettings" );

	/**
	 * Applied at the start of toWriter and applied again after the nested settings object is
	 * written.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
	/**
	* Constructor for a CustomValidatorParmHandler object.
	*/
	//-----------------------------------------------------------------------------
	public CustomValidatorParmHandler()
	{
		// The instance initializers further down run before this constructor body, even though
		// they appear later, so m_className and m_customSettings already exist here.
		privateInit( false );
	}
	//-----------------------------------------------------------------------------
	public void init()
	{
		DebugContext dc = m_dcInit;
		dc.entry();

		privateInit( false );
		super.init();

		dc.exit();
	}
	//-----------------------------------------------------------------------------
	public void init( boolean preferredDefaults )
	{
		DebugContext dc = m_dcInit;
		dc.entry();

		privateInit( preferredDefaults );
		try
		{
			// If the superclass init with preferred defaults throws anything, the plain init is
			// used instead.
			super.init( preferredDefaults );
		}
		catch ( Exception any )
		{
			super.init();
		}
		if( preferredDefaults )
		{
			// With preferred defaults, the properties are initialised a second time, after the
			// superclass init.
			privateInit( preferredDefaults );
		}
		dc.exit();
	}
	//-----------------------------------------------------------------------------
	protected void initPreferredDefaults()
	{
		// Each property is reset to preferred defaults only if it supports them; exceptions from
		// the superclass init are ignored.
		if( m_className.handlesPreferredDefaults() ) m_className.init( true );
      if( m_customSettings != null && getCustomSettings().handlesPreferredDefaults() )
         getCustomSettings().init( true );
      try
		{
			super.init( true );
		}
		catch ( Exception any )
		{
		}
	}
	//-----------------------------------------------------------------------------
	private void privateInit( boolean preferredDefaults )
	{
		// A property that does not support preferred defaults gets a plain init, whatever the flag
		// says.
		if( m_className.handlesPreferredDefaults() ) m_className.init( preferredDefaults );
		else m_className.init();
		if( m_customSettings != null )
      {
		   if ( m_customSettings.handlesPreferredDefaults() )
		   {
			   m_customSettings.init( preferredDefaults );
		   }
		   else
		   {
			   m_customSettings.init();
		   }
      }
	}
   //-----------------------------------------------------------------------------
  	public void setParmByName(String name , String value )
		throws ParmException
   {
      DebugContext dc = m_dcSetParmByName;
      dc.entry();
      {
         if( dc.isEnabled( 5 )) dc.log( 5, "name=" + name + " : value=" + value );

	      // ClassName is matched case-insensitively and parsed rather than set directly; other
	      // names, including CustomSettings, go to the superclass.
	      if ( name.equalsIgnoreCase( "ClassName" ) )
		   {
			   parseClassName( value );
		   }
		   else
		   {
			   super.setParmByName(name, value );
		   }
      }
      dc.exit();
   }

	//-----------------------------------------------------------------------------
	/**
	* Writes the contents of this parm into an IParmObjectWriter object.
	*/
	public void toWriter( IParmObjectWriter writer, boolean writeClassName, String nodeName )
		throws IOException
	{
		// A null or empty node name falls back to the default node, "CustomValidator".
		String n = ( nodeName != null && nodeName.length() != 0 ) ? nodeName : getParmDefaultNode();
		writer.setWritingTips( WRITING_TIPS );
		if( writeClassName )
		{
			// With writeClassName the element records the concrete class name, so it can be recreated
			// on reading.
			writer.startElement( n, getClass().getName() );
		}
		else
		{
			writer.startElement( n );
		}
		// Attributes are written before nested objects.
		writePrimatives( writer );
		writeObjects( writer );

	  	writer.endElement( n );
	}
	//-----------------------------------------------------------------------------
	protected void writePrimatives( IParmObjectWriter xw ) throws IOException
	{
		// className is written when the writer wants defaults, the property reports itself
		// resolvable, or its value is not the default; the unresolved value is written, not the
		// resolved one.
		if ( xw.wantsDefaults() || m_className.isResolvable() || !isClassNameDefaultValue() ) xw.writePrimativeAsAttribute( "className", m_className.getUnresolvedValue() );

		super.writePrimatives( xw );
	}
	//-----------------------------------------------------------------------------
	protected void writeObjects( IParmObjectWriter xw ) throws IOException
	{
		boolean needsCrack = false;
		boolean wantsDefaults = xw.wantsDefaultObjects();
		if ( m_customSettings != null )
		{
	// needsCrack is true when resolveSubTypes finds subtypes of VectorParameterParm; it forces the
	// settings to be written and is passed on to writeObject.
	String customSettingsClass = resolveSubTypes( "com.selverix.d2e.system.parm.VectorParameterParm" );
	if ( customSettingsClass != null ) needsCrack = true;
	if ( wantsDefaults || needsCrack || !getCustomSettings().isDefault() )
	{
		writeObject( xw, getCustomSettings(), needsCrack, "customSettings" );
		xw.setWritingTips( WRITING_TIPS );
	}
		}

		super.writeObjects( xw );
	}
	//-----------------------------------------------------------------------------
	public boolean isDefault()
	{
		// Default only when className, the settings if present, and the superclass are all at
		// their defaults; null settings count as default.
		if ( !isClassNameDefaultValue() ) return false;
		if ( m_customSettings != null && !getCustomSettings().isDefault() ) return false;
		return super.isDefault();
	}

  	/**
	* Indicates whether some other object is equal(==) to this one. Override of java.lang.Object's
	* equals method.
	* @param obj an  Object reference.
	*/
	public boolean equals( Object obj )
	{
		if( obj == null ) return false;

		if( !( obj instanceof CustomValidatorParmHandler)) return false;

		CustomValidatorParmHandler compare = (CustomValidatorParmHandler)obj;

		if( !m_className.equals( compare.m_className ) ) return false;
		// Custom settings may be null on either side.
		if( m_customSettings == null ? compare.m_customSettings != null : !m_customSettings.equals( compare.m_customSettings ) ) return false;

		// Both fields must match before the superclass comparison runs.
		return super.equals( obj );

	}
	//-----------------------------------------------------------------------------
	public String toReportString( int indent )
	{
		// Builds a fresh buffer and returns its text.
		return toReportString( indent, new StringBuffer() ).toString();
	}
	//-----------------------------------------------------------------------------
	public StringBuffer toReportString( int indent, StringBuffer buf )
	{
		DebugContext dc = m_dcToString;
		dc.entry();

		// Layout: the className line, then either a CustomSettings header with the settings
		// indented four more, or "CustomSettings = null", then the superclass report.
		m_className.fillReportBuffer( buf, indent );
		buf.append( ParmHandler.LINE_SEPARATOR );

		fillWithIndentation( buf, indent );
	  	if( m_customSettings != null )
	  	{
			buf.append( "CustomSettings..." );
	buf.append( ParmHandler.LINE_SEPARATOR );
			getCustomSettings().toReportString( indent + 4, buf );
	  	}
	  	else
	  	{
	buf.append( "CustomSettings = null" );
	  	}
		super.toReportString( indent, buf );

		dc.exit();
		return buf;
	}
	//-----------------------------------------------------------------------------
	public Object clone()
		throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry();

		// The copies below keep the clone from sharing property objects with this parm; the class
		// name copy is created with the clone as its owner.
		CustomValidatorParmHandler copyOfThis = (CustomValidatorParmHandler)super.clone();

		copyOfThis.m_className = (PropertyItemString)m_className.clone( copyOfThis );
		if( m_customSettings != null ) copyOfThis.m_customSettings = (VectorParameterParm)m_customSettings.clone();

		dc.exit();
		return copyOfThis;
	}
	//-----------------------------------------------------------------------------

	static final PropertyInfoString PROPERTY_INFO_ClassName = new PropertyInfoString("ClassName", 0, "", "The full package and class name of the custom FieldValidator class.  The user-written FieldValidator class must implement the com.selverix.d2e.xdc.component.replacetext.validators.IModifyFieldValidator interface in the api.",StringTypeEnum.CLASS, "" );
	/**
	 * Created by the instance initializer below, bound to this parm and PROPERTY_INFO_ClassName.
	 */
	protected PropertyItemString m_className;

	{
		m_className = new PropertyItemString( this, PROPERTY_INFO_ClassName );
	}

	public String getClassName()
	{
		return m_className.getValue();
	}

	public void setClassName( String value )
		throws ParmException
	{
		m_className.setValue( value );
	}

	protected void parseClassName( String value )
		throws ParmException
	{
		m_className.parse( value );
	}

	public boolean isClassNameDefaultValue()
	{
		return m_className.isDefaultValue();
	}
	static final PropertyInfo PROPERTY_INFO_CustomSettings = PropertyInfo.newObject("CustomSettings", 0, "com.selverix.d2e.system.parm.VectorParameterParm",
	   resolveSubTypes( "com.selverix.d2e.system.parm.VectorParameterParm" ),
	   "User defined parameters for the validator defined in the classname parameter. These are made up of Name-Value pair object." );
	/**
	 * Starts as a new VectorParameterParm but can be set to null through setCustomSettings.
	 */
	protected VectorParameterParm m_customSettings;

	{
		m_customSettings = new VectorParameterParm();
	}

	public VectorParameterParm getCustomSettings()
	{
		DebugContext dc = m_dcGetCustomSettings;
		dc.entry();
		VectorParameterParm obj = m_customSettings;
		dc.exit(m_customSettings );
		return obj;
	}

	public void setCustomSettings( VectorParameterParm value )
	{
		DebugContext dc = m_dcSetCustomSettings;
		dc.entry();
		m_customSettings = value;
		// A new settings object takes this parm's job variable resolver; null is accepted.
		if( m_customSettings != null ) m_customSettings.setPoJobVarResolver( getPoJobVarResolver() );
		dc.exit(m_customSettings );
	}
	//-----------------------------------------------------------------------------
	public Object getParmByName(String name )
	{
		// For className the value comes back as a string. If the result is null, as with null
		// settings or an unknown name, the superclass is asked.
		Object obj = null;
		if ( name.equalsIgnoreCase( "className" ) )
		{
		 obj = m_className.getValueAsString();
		}
		else if ( name.equalsIgnoreCase( "customSettings" ) )
		{
		 obj = m_customSettings;
		}

		if ( obj == null ) obj = super.getParmByName(name);
		return obj;
	}
	//-----------------------------------------------------------------------------
	public Object getUnresolvedValueByName(String name)
	{
		// Unlike getParmByName there is no superclass fallback, so other names give null.
		Object obj = null;
		if ( name.equalsIgnoreCase( "className" ) )
		{
			obj = m_className.getUnresolvedValue();
		}
		else if ( name.equalsIgnoreCase( "customSettings" ) )
		{
			obj = m_customSettings;
		}

		return obj;
	}
	//-----------------------------------------------------------------------------

   
	public static final CustomValidatorParmInfo PARM_INFO = new CustomValidatorParmInfo();
   
	/**
	 * All instances share the static PARM_INFO.
	 */
	public IParmInfo getParmInfo(){ return PARM_INFO; }
   
	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo propInfo = null;
		if (name.equalsIgnoreCase( "className") )
		{
	propInfo = PROPERTY_INFO_ClassName;
		}
		else if (name.equalsIgnoreCase( "customSettings") )
		{
	propInfo = PROPERTY_INFO_CustomSettings;
		}

		if ( propInfo == null ) propInfo = super.getParmInfoByName(name);
		return propInfo;
	}
	//-----------------------------------------------------------------------------
	public boolean isStandardStyle()
	{
		return true;
	}
	//-----------------------------------------------------------------------------
	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler obj = null;
		// Only customSettings is an object parm here; null settings also fall through to the
		// superclass.
		if ( name.equalsIgnoreCase( "customSettings" )) obj = m_customSettings;

		if( obj == null ) obj = super.getParmObjectByName(name);
		return obj;
	}
	//-----------------------------------------------------------------------------
	public void applyParmObjectByName(String name, ParmHandler parm )
	throws ParmException
	{
		if ( name.equalsIgnoreCase( "customSettings" ))
		{
			// parm must be a VectorParameterParm, or the cast throws ClassCastException; it
			// receives this parm's resolver through setCustomSettings.
			setCustomSettings( (VectorParameterParm)parm );
		}
		else
		{
			super.applyParmObjectByName(name,parm);
		}
	}
	//-----------------------------------------------------------------------------
	public String getParmDefaultNode()
	{
		return "CustomValidator";
	}
	//-----------------------------------------------------------------------------
	public void setPoJobVarResolver( JobVarResolver resolver )
	{
		// The resolver is passed on to the settings so that both resolve job variables the same
		// way.
		super.setPoJobVarResolver( resolver );
		if( m_customSettings != null ) m_customSettings.setPoJobVarResolver( resolver );
	}
}
