/*
 * Holds the settings that control resource versioning in a context: a boolean flag that defaults
 * to "true", a controller class-name string that defaults to empty, and a nested RvcAttributesParm
 * child that may be null. Configuration text comes in by name through setParmByName and
 * applyParmObjectByName, and is read back through getParmByName and getUnresolvedValueByName.
 * toWriter serialises the object by writing the two primitives as attributes, then the child as a
 * nested element, and skips each one that is at its default unless the writer asks for defaults.
 * The init, clone, equals, isDefault and toReportString methods all handle the same three members,
 * and each then hands off to ParmHandler.
 */
package com.selverix.d2e.resource.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.system.parm.RvcAttributesParm;
import com.selverix.framework.util.parmobject.WritingTips;

/**
 * The <code>ResourceVersioningOptions</code> parameter object dictates whether 
 * or not resource versioning will be performed in the current context.
 * 
 * If the versioningEnabled flag is "true", and a ResourceVersionController is
 * specified, the controller is used to version resources. This allows the user
 * to write custom versioning logic.
 * 
 * To enable versioning from a configuration file, an element similar to the
 * following should be included:
 * <pre>
 * <ResourceVersioningOptions
 *	VersioningEnabled="true"
 *    ResourceVersionController="[optional version controller class name]"
 *	/>
 * </pre>
 */
@SuppressWarnings( {"serial", "EmptyCatchBlock"})
public abstract class ResourceVersioningOptionsParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	// Each traced method has its own debug context, looked up by a method-qualified name, so
	// tracing can be switched on per method; each method brackets its work with entry and exit on
	// its context.
	private static final com.selverix.d2e.util.debug.DebugContext m_dcInit = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.resource.parm.ResourceVersioningOptionsParmHandler.init");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcSetParmByName = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.resource.parm.ResourceVersioningOptionsParmHandler.setParmByName");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcWriteXml = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.resource.parm.ResourceVersioningOptionsParmHandler.writeXml");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcToString = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.resource.parm.ResourceVersioningOptionsParmHandler.toString");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcClone = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.resource.parm.ResourceVersioningOptionsParmHandler.clone");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcGetRvcAttributes = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.resource.parm.ResourceVersioningOptionsParmHandler.getRvcAttributes");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcSetRvcAttributes = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.resource.parm.ResourceVersioningOptionsParmHandler.setRvcAttributes");

	// toWriter does not use this lowercase name: with no element name given it falls back to
	// getParmDefaultNode, which returns "ResourceVersioningOptions".
	public static final String XML_ELEMENT = "resourceversioningoptions";
	//write attributes on separate lines
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
	/**
	 * Constructs a <code>ResourceVersioningOptionsParmHandler</code> with default values.
	 */

	public ResourceVersioningOptionsParmHandler()
	{
		// Field initializers have already run when this body executes, so the three members
		// privateInit touches are already constructed.
		privateInit( false );
	}

	/**
	 * Initializes the <code>ResourceVersioningOptionsParmHandler</code> and all of its children 
	 * members with default values.
	 */
	public void init()
	{
		com.selverix.d2e.util.debug.DebugContext dc = ResourceVersioningOptionsParmHandler.m_dcInit;
		dc.entry();
		// This object's own properties are reset before the superclass's init runs.
		privateInit( false );
		super.init();
		dc.exit();
	}

	public void init(boolean preferredDefaults)
	{
		com.selverix.d2e.util.debug.DebugContext dc = ResourceVersioningOptionsParmHandler.m_dcInit;
		dc.entry();
		privateInit( preferredDefaults );
		try
		{
			// If the superclass fails on preferred-default init with any exception, it falls back
			// to plain init so that it still ends up initialised.
			super.init( preferredDefaults );
		}
		catch (Exception e)
		{
			super.init();
		}
		//might have to re-init some of this stuff after super.init if they handle them
		if (preferredDefaults)
			privateInit( preferredDefaults );
		dc.exit();
	}

	// Unlike privateInit, properties that do not handle preferred defaults are left as they are
	// rather than reset with plain init.
	protected void initPreferredDefaults()
	{
	   // only rever to prefered default if we have to; for non-prefered default objects, this may be null
		if (m_versioningEnabled.handlesPreferredDefaults())
			m_versioningEnabled.init( true );
		if (m_resourceVersionController.handlesPreferredDefaults())
			m_resourceVersionController.init( true );
		// The null check is needed because setRvcAttributes can store null.
		if (m_rvcAttributes != null && getRvcAttributes().handlesPreferredDefaults())
			getRvcAttributes().init( true );

		try
		{
			// Any exception from the superclass is ignored here, and there is no fallback to
			// super.init() as there is in init(boolean).
			super.init( true );
		}
		catch (Exception e)
		{}
	}

	// Every property is reinitialised. Those that handle preferred defaults receive the flag, and
	// the others get plain init whatever the flag is. The child is skipped when it is null.
	private void privateInit(boolean preferredDefaults)
	{
		// only rever to prefered default if we have to; for non-prefered default objects, this may be null
		if (m_versioningEnabled.handlesPreferredDefaults())
			m_versioningEnabled.init( preferredDefaults );
		else
		{
			m_versioningEnabled.init();
		}
		if (m_resourceVersionController.handlesPreferredDefaults())
			m_resourceVersionController.init( preferredDefaults );
		else
		{
			m_resourceVersionController.init();
		}
		if (m_rvcAttributes != null)
		{
			if ( m_rvcAttributes.handlesPreferredDefaults())
				m_rvcAttributes.init( preferredDefaults );
			else
			{
				m_rvcAttributes.init();
			}
		}
	}

	/**
	 * Sets the tagged data for the given name.
	 * @param name The name of the tagged data
	 * @param value The value to be set
	 * @throws ParmException If an error occurs. e.g. Unknown tag name for value
	 */
	public void setParmByName(String name, String value) throws ParmException
	{
		com.selverix.d2e.util.debug.DebugContext dc = ResourceVersioningOptionsParmHandler.m_dcSetParmByName;
		dc.entry();
		// The level check keeps the concatenated message from being built when level 5 logging is
		// off.
		if(dc.isEnabled( 5 ))
		{
			dc.log( 5, "name="+name+ " : value="+value );
		}

		// Names match ignoring case, and the raw text goes to the property's parser; for example,
		// ("versioningenabled", "false") clears the flag. Any other name goes to the superclass,
		// and a null name throws NullPointerException here.
		if (name.equalsIgnoreCase("VersioningEnabled"))
		{
			parseVersioningEnabled(value);
		}
		else if (name.equalsIgnoreCase("ResourceVersionController"))
		{
			parseResourceVersionController(value);
		}
		else
		{
			super.setParmByName(name, value);
		}
		dc.exit();
	}

	public void toWriter( com.selverix.framework.util.parmobject.IParmObjectWriter oWriter, boolean writeClassAtt, String sElementName ) throws java.io.IOException
	{
		// A null or empty element name falls back to "ResourceVersioningOptions".
		if (sElementName == null || sElementName.length() == 0)
			sElementName = getParmDefaultNode();

		// The writing tips are set before startElement so that this element's attributes are laid
		// out on separate lines.
		oWriter.setWritingTips( ResourceVersioningOptionsParmHandler.WRITING_TIPS );

		if (writeClassAtt)
			oWriter.startElement( sElementName, this.getClass().getName() );
		else
		 	oWriter.startElement( sElementName );

		// Primitives go out as attributes of the start tag before any nested objects are written.
		writePrimatives( oWriter );
		writeObjects( oWriter );

		oWriter.endElement( sElementName );
	}

	protected void writePrimatives( com.selverix.framework.util.parmobject.IParmObjectWriter oWriter ) throws java.io.IOException
	{
		boolean bIncludeDefaults = oWriter.wantsDefaults();

		// An attribute is written when defaults are wanted, when the property is resolvable, or
		// when it differs from its default. For example, a flag set to false is written even with
		// defaults off, and the unresolved value is what gets written.
		if (bIncludeDefaults || m_versioningEnabled.isResolvable() || ! isVersioningEnabledDefaultValue())
			oWriter.writePrimativeAsAttribute( "versioningEnabled", m_versioningEnabled.getUnresolvedValue() );

		if (bIncludeDefaults || m_resourceVersionController.isResolvable() || ! isResourceVersionControllerDefaultValue())
			oWriter.writePrimativeAsAttribute( "resourceVersionController", m_resourceVersionController.getUnresolvedValue() );

		super.writePrimatives( oWriter );
	}

	protected void writeObjects( com.selverix.framework.util.parmobject.IParmObjectWriter oWriter ) throws java.io.IOException
	{
		boolean bIncludeDefaultTypes = oWriter.wantsDefaultObjects();
		if ( m_rvcAttributes != null )
		{
			// A non-null result from resolveSubTypes marks the child as a subtype. That forces the
			// child to be written even when it is at its defaults, and writeObject is told about
			// it.
			String writeSubType = resolveSubTypes( "com.selverix.d2e.system.parm.RvcAttributesParm" );
			boolean isSubType = (writeSubType != null);
			if (bIncludeDefaultTypes || isSubType || ! getRvcAttributes().isDefault() )
			{
				writeObject( oWriter, getRvcAttributes(), isSubType, "rvcAttributes" );
				// The tips are restored because writing the child can leave its own tips on the
				// shared writer, which would then apply to any later output.
				oWriter.setWritingTips( ResourceVersioningOptionsParmHandler.WRITING_TIPS );
			}
		}


		super.writeObjects( oWriter );
	}


	// The checks stop at the first non-default member, and a null child counts as default.
	public boolean isDefault()
	{
		if ( ! isVersioningEnabledDefaultValue() )
			return false;
		if ( ! isResourceVersionControllerDefaultValue() )
			return false;
		if ( m_rvcAttributes != null && ! getRvcAttributes().isDefault() )
			return false;
		return super.isDefault();
	} // isDefault


	// Because the check uses instanceof, a subclass instance can compare equal. A null child
	// equals only a null child, and the superclass state must match too.
	public boolean equals( Object object )
	{

		if (object == null)
		{
			return false;
		}
		if (!(object instanceof ResourceVersioningOptionsParmHandler))
		{
			return false;
		}

		ResourceVersioningOptionsParmHandler that = (ResourceVersioningOptionsParmHandler) object;
		if ( ! this.m_versioningEnabled.equals( that.m_versioningEnabled ) )
			return false;
		if ( ! this.m_resourceVersionController.equals( that.m_resourceVersionController ) )
			return false;
		if ( this.m_rvcAttributes == null ? that.m_rvcAttributes != null : ! this.m_rvcAttributes.equals( that.m_rvcAttributes ) )
			return false;

		return super.equals( object );
	}


	/**
	* Houses a more detailed message to display when reporting this parm handler.
	*
	* @return A more detailed message about this parm handler.
	*/
	public String toReportString(int indent)
	{
		return toReportString(indent, new StringBuffer()).toString();
	}


	// The method appends to the caller's buffer and returns that same buffer, so nested reports
	// chain together; the child's report is indented four more spaces.
	public StringBuffer toReportString(int indent, StringBuffer sb)
	{
		com.selverix.d2e.util.debug.DebugContext dc = ResourceVersioningOptionsParmHandler.m_dcToString;
		dc.entry();

		m_versioningEnabled.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_resourceVersionController.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);

		fillWithIndentation(sb, indent);
		if ( m_rvcAttributes != null)
		{
			sb.append("RvcAttributes...");
			sb.append(LINE_SEPARATOR);
			getRvcAttributes().toReportString(indent + 4, sb);
		}
		else
		{
			sb.append("RvcAttributes = null");
		}

		super.toReportString(indent, sb);

		dc.exit();

		return sb;
	}


	/**
	 * Returns a clone of this <code>ResourceVersioningOptionsParmHandler</code>
	 *
	 * @return The new copy of the <code>ResourceVersioningOptionsParmHandler</code>
	 * @exception CloneNotSupportedException If an error occurs
	 */
	public Object clone() throws CloneNotSupportedException
	{
		com.selverix.d2e.util.debug.DebugContext dc = ResourceVersioningOptionsParmHandler.m_dcClone;
		dc.entry();

		// Each property item is cloned with the new object passed as its owner, so the copy holds
		// its own items bound to itself, and the child is cloned separately. A null child stays
		// null in the copy.
		ResourceVersioningOptionsParmHandler that = (ResourceVersioningOptionsParmHandler) super.clone();

		that.m_versioningEnabled = (PropertyItemBoolean)this.m_versioningEnabled.clone(that);
		that.m_resourceVersionController = (PropertyItemString)this.m_resourceVersionController.clone(that);
		if (this.m_rvcAttributes != null)
			that.m_rvcAttributes = (RvcAttributesParm) this.m_rvcAttributes.clone();

		dc.exit();

		return that;
	}

	//
	//    VersioningEnabled
	//

	static final PropertyInfoBoolean PROPERTY_INFO_VersioningEnabled = new PropertyInfoBoolean(
		"VersioningEnabled",
		0,
		"true",	//defaultValue
		"This variable indicates whether or not versioning is enabled in the current context.  By default this value is true, ensuring that when a ResourceVersionController is detected in the system, versioning will be performed on all resources in the current context.  When this value is set to false, this ensures that resource versioning is disabled in the current context, even when a ResourceVersionController is active.  This provides the ability for users to have a single ResourceVersionController for the entire system, but select certain applications that should not perform versioning.",
		true,
		"true",	//null value
		true	//can resolve
		);

	/** The versioningEnabled flag, indicating whether or not resource versioning should be enabled. */
	protected PropertyItemBoolean m_versioningEnabled = new PropertyItemBoolean(this, PROPERTY_INFO_VersioningEnabled);


	public boolean getVersioningEnabled()
	{
		return m_versioningEnabled.getValue();
	}

	public void setVersioningEnabled(boolean value) throws ParmException
	{
		m_versioningEnabled.setValue(value);
	}

	// This is the text-parsing path used by setParmByName, whereas setVersioningEnabled takes a
	// typed value.
	protected void parseVersioningEnabled(String value) throws ParmException
	{
		m_versioningEnabled.parse(value);
	}

	// This drives both isDefault and whether writePrimatives emits the versioningEnabled
	// attribute.
	public boolean isVersioningEnabledDefaultValue()
	{
		return m_versioningEnabled.isDefaultValue();
	}


	//
	//
	// ResourceVersionController
	//

	static final PropertyInfoString PROPERTY_INFO_ResourceVersionController = new PropertyInfoString(
		"ResourceVersionController",
		0,
		"",	//defaultValue
		"The class name of the ResourceVersionController which implements the com.selverix.d2e.resource.IResourceVersionController interface.  This class is typically custom built for each application or environment based on specific requirements.",
		com.selverix.d2e.parmdef.parm.TemplateEnum.IRESOURCEVERSIONCONTROLLER,
		"");	//null value

	/**
	* The <code>ResourceVersionController</code>.  This variable allows the user to specify a class
	* responsible for implementing the <code>IResourceVersionController</code> interface.
	*/

	protected PropertyItemString m_resourceVersionController = new PropertyItemString(this, PROPERTY_INFO_ResourceVersionController);


	public String getResourceVersionController()
	{
		return m_resourceVersionController.getValue();
	}

	public void setResourceVersionController(String value) throws ParmException
	{
		m_resourceVersionController.setValue(value);
	}

	protected void parseResourceVersionController(String value) throws ParmException
	{
		m_resourceVersionController.parse(value);
	}

	// This drives both isDefault and whether the resourceVersionController attribute is written.
	public boolean isResourceVersionControllerDefaultValue()
	{
		return m_resourceVersionController.isDefaultValue();
	}



	//
	// RvcAttributes
	//
	static final PropertyInfo PROPERTY_INFO_RvcAttributes = PropertyInfo.newObject(
		"RvcAttributes",
		0,
		"com.selverix.d2e.system.parm.RvcAttributesParm",
		resolveSubTypes( "com.selverix.d2e.system.parm.RvcAttributesParm" ),
		"Contains the attributes which configure the RVC class.  Used to configure name/value pair parameters, which are provided to the active ResourceVersionController. These controllers are custom built to meet particular business logic, and are useful to provide any necessary context to the controller, such as database connection information");



	// The child starts out as a fresh instance. Within this class only setRvcAttributes can make
	// it null, which is why every reader checks for null.
	protected RvcAttributesParm m_rvcAttributes = new RvcAttributesParm();

	public RvcAttributesParm getRvcAttributes()
	{
		com.selverix.d2e.util.debug.DebugContext dc = ResourceVersioningOptionsParmHandler.m_dcGetRvcAttributes;
		dc.entry();
		RvcAttributesParm retValue = m_rvcAttributes;
		dc.exit( retValue );
		return m_rvcAttributes;
	}

	public void setRvcAttributes( RvcAttributesParm value )
	{
		com.selverix.d2e.util.debug.DebugContext dc = ResourceVersioningOptionsParmHandler.m_dcSetRvcAttributes;
		dc.entry();
		// A non-null child is given this object's current resolver so that it resolves variables
		// the same way as its parent. Storing null removes the child, after which writeObjects
		// skips it and isDefault treats it as default.
		m_rvcAttributes = value;
		if (m_rvcAttributes != null)
			m_rvcAttributes.setPoJobVarResolver( getPoJobVarResolver() );
		dc.exit( value );
	}

	// End RvcAttributes Property members
	//

	public Object getParmByName(String sName)
	{
		// Primitives come back as strings and the child comes back as an object. A null result,
		// from an unknown name or a null child, falls through to the superclass; for example,
		// "rvcAttributes" with no child goes on to super.getParmByName.
		Object oRet = null;
		if (sName.equalsIgnoreCase("versioningEnabled"))
		{
			oRet = m_versioningEnabled.getValueAsString();
		} else if (sName.equalsIgnoreCase("resourceVersionController"))
		{
			oRet = m_resourceVersionController.getValueAsString();
		} else if (sName.equalsIgnoreCase("rvcAttributes"))
		{
			oRet = m_rvcAttributes;
		}

		if (oRet == null)
			oRet = super.getParmByName(sName);

		return oRet;
	}

	// Unlike getParmByName, this has no superclass fallback, so unknown names return null.
	public Object getUnresolvedValueByName(String sName)
	{
		Object oRet = null;
		if (sName.equalsIgnoreCase("versioningEnabled"))
		{
			oRet = m_versioningEnabled.getUnresolvedValue();
		} else if (sName.equalsIgnoreCase("resourceVersionController"))
		{
			oRet = m_resourceVersionController.getUnresolvedValue();
		} else if (sName.equalsIgnoreCase("rvcAttributes"))
		{
			oRet = m_rvcAttributes;
		}

		return oRet;
	}


	/** The Parm info for this object */
	public static final ResourceVersioningOptionsParmInfo PARM_INFO = new ResourceVersioningOptionsParmInfo();

	public IParmInfo getParmInfo()
	{
	  return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName( String sName )
	{
	  PropertyInfo retInfo = null;

	  // Names match ignoring case, and unmatched names go on to the superclass.
	  if (sName.equalsIgnoreCase( "versioningEnabled" ))
		 retInfo = PROPERTY_INFO_VersioningEnabled;

	  else if (sName.equalsIgnoreCase( "resourceVersionController" ))
		 retInfo = PROPERTY_INFO_ResourceVersionController;

	  else if (sName.equalsIgnoreCase( "rvcAttributes" ))
		 retInfo = PROPERTY_INFO_RvcAttributes;
  	  else if (sName.equalsIgnoreCase( "rvcattributes" ))
		 retInfo = PROPERTY_INFO_RvcAttributes;

	  if (retInfo == null)
		 retInfo = super.getParmInfoByName( sName );

	  return retInfo;
	}

	public boolean isStandardStyle()
	{
		return false;
	}

	public ParmHandler getParmObjectByName( String sName )
	{
		ParmHandler retObject = null;

		// A null child is treated as not found and passed to the superclass.
		if (sName.equalsIgnoreCase( "rvcAttributes" ))
			retObject = m_rvcAttributes;

		if (retObject == null)
			retObject = super.getParmObjectByName( sName );

		return retObject;
	}

	public void applyParmObjectByName( String sName, ParmHandler parmObject ) throws com.selverix.d2e.parm.ParmException
	{
		// The cast throws ClassCastException for a handler of another type, while null passes the
		// cast and clears the child.
		if (sName.equalsIgnoreCase( "rvcAttributes" ))
			setRvcAttributes( (RvcAttributesParm) parmObject );

		else
			super.applyParmObjectByName( sName, parmObject );
	}

	// toWriter also uses this as the element name when none is supplied.
	public String getParmDefaultNode()
	{
		return "ResourceVersioningOptions";
	}


	/**
	 * Sets the job var resolver on this object and its RvcAttributes.
	 * @param oJobVarResolver the resolver to use
	 */

	public void setPoJobVarResolver( com.selverix.framework.util.JobVarResolver oJobVarResolver )
	{
		// The superclass gets the resolver first, then the current child; a child installed later
		// picks up the resolver through setRvcAttributes.
		super.setPoJobVarResolver( oJobVarResolver );
		if (m_rvcAttributes != null)
			m_rvcAttributes.setPoJobVarResolver( oJobVarResolver );

	}


}
