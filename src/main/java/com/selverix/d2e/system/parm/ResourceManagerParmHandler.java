/*
 * Holds the settings of a resource manager as a parm object: a version controller class name, a
 * cache override enum, and two nested parm objects for RVC attributes and cache options. Values
 * arrive by name through setParmByName and applyParmObjectByName, or through typed setters, and
 * are read back through getters and the by-name lookups. Names not handled here fall through to
 * ParmHandler. toWriter writes one element, with the two primitives as attributes and the nested
 * objects as child elements, and leaves out defaults unless the writer asks for them. The job
 * variable resolver is passed down to the nested objects when the handler's resolver changes and
 * when a nested object is replaced.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.parmdef.parm.TemplateEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Implements IHasPreferredDefaults, so callers can request the preferred default set through
 * init(boolean) or initPreferredDefaults instead of plain init.
 */
public abstract class ResourceManagerParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.system.parm.ResourceManagerParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.system.parm.ResourceManagerParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.system.parm.ResourceManagerParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.system.parm.ResourceManagerParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.system.parm.ResourceManagerParmHandler.clone");
	private static final DebugContext m_dcGetRvcAttributes = Debug.getDC("com.selverix.d2e.system.parm.ResourceManagerParmHandler.getRvcAttributes");
	private static final DebugContext m_dcSetRvcAttributes = Debug.getDC("com.selverix.d2e.system.parm.ResourceManagerParmHandler.setRvcAttributes");
	private static final DebugContext m_dcGetCacheOptions = Debug.getDC("com.selverix.d2e.system.parm.ResourceManagerParmHandler.getCacheOptions");
	private static final DebugContext m_dcSetCacheOptions = Debug.getDC("com.selverix.d2e.system.parm.ResourceManagerParmHandler.setCacheOptions");

	public static final String XML_ELEMENT = "resourcemanager";
	/**
	 * Set on the shared writer before this element starts and again after each nested object is
	 * written, so this element's attributes are laid out on separate lines.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


	/**
	 * Field initialisers have run by this point, so privateInit can reset each member to its
	 * ordinary (not preferred) default.
	 */
	public ResourceManagerParmHandler()
	{
		super();
		privateInit(false);
	}
	/**
	 * Resets the local members first, then lets ParmHandler reset its own state.
	 */
	public void init()
	{
		DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(false);
		super.init();
		dc.exit();
	}

	/**
	 * privateInit runs before the ParmHandler step and, for preferred defaults, again after it,
	 * because the superclass step may overwrite member values. If super.init(preferredDefaults)
	 * throws, the exception is dropped and plain super.init() is used instead, so callers never
	 * see a failure from here.
	 */
	public void init(boolean preferredDefaults)
	{
		DebugContext dc = m_dcInit;
		dc.entry();

		//call local init method
		privateInit(preferredDefaults);

		try
		{
			super.init(preferredDefaults);
		}
		catch (Exception ex)
		{
			//ignore any exceptions
			super.init();
		}
		if (preferredDefaults)
		{
			//may have been changed by super.init, so now we should overwrite these
			//values with our preferred defaults.
			privateInit(preferredDefaults);
		}
		dc.exit();
	}

	/**
	 * Unlike privateInit, only members that report handlesPreferredDefaults are touched, and the
	 * others keep their current values. Null nested objects are skipped, and any exception from
	 * the ParmHandler step is swallowed.
	 */
	protected void initPreferredDefaults()
	{
		if ( m_resourceVersionController.handlesPreferredDefaults() )
		{
			m_resourceVersionController.init(true);
		}
		if ( (m_rvcAttributes != null) && (getRvcAttributes().handlesPreferredDefaults() ))
		{
			getRvcAttributes().init(true);
		}
		if ( (m_cacheOptions != null) && (getCacheOptions().handlesPreferredDefaults() ))
		{
			getCacheOptions().init(true);
		}
		if (m_cacheOverrideMethod.handlesPreferredDefaults())
		{
			m_cacheOverrideMethod.init(true);
		}
		try
		{
			super.init(true);
		}
		catch (Exception ex)
		{
			//ignore any exceptions
		}
	}

	/**
	 * Each member is reset through init(preferredDefaults) when it supports preferred defaults and
	 * through plain init() otherwise, so the flag is passed only where it is understood. A nested
	 * object that has been set to null stays null.
	 */
	private void privateInit(boolean preferredDefaults)
	{
		if ( m_resourceVersionController.handlesPreferredDefaults() )
		{
			m_resourceVersionController.init(preferredDefaults);
		}
		else
		{ //does not handle preferred defaults
			m_resourceVersionController.init();
		}
		if (m_rvcAttributes != null)
		{
			if ( m_rvcAttributes.handlesPreferredDefaults())
			{
				m_rvcAttributes.init(preferredDefaults);
			}
			else
			{
				m_rvcAttributes.init();
			}
		}
		if (m_cacheOptions != null)
		{
			if ( m_cacheOptions.handlesPreferredDefaults())
			{
				m_cacheOptions.init(preferredDefaults);
			}
			else
			{
				m_cacheOptions.init();
			}
		}
		if (m_cacheOverrideMethod.handlesPreferredDefaults())
		{
			m_cacheOverrideMethod.init(preferredDefaults);
		}
		else
		{
			m_cacheOverrideMethod.init();
		}
	}

	/**
	 * Names match ignoring case, so "cacheoverridemethod" reaches parseCacheOverrideMethod. Only
	 * the two string-valued properties are parsed here. Nested objects and unknown names go to
	 * ParmHandler, which may throw ParmException.
	 */
	public void setParmByName(String parmname, String value)
                   throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry();
		// The message string is built only when level 5 is enabled.
		if (dc.isEnabled(5))
		{
			dc.log(5, "name=" + parmname + " : value=" + value);
		}

		// ResourceFile is accepted and discarded: no field stores it, so setting it never fails
		// and never changes state.
		if ( parmname.equalsIgnoreCase( "ResourceFile"))
		{
			// do nothing
		}
		else if ( parmname.equalsIgnoreCase( "ResourceVersionController"))
		{
			parseResourceVersionController(value);
		}
		else if ( parmname.equalsIgnoreCase( "CacheOverrideMethod"))
		{
			parseCacheOverrideMethod(value);
		}
		else
		{
			super.setParmByName(parmname,value);
		}
		dc.exit();
	}

	/**
	 * A null or empty nodeName falls back to getParmDefaultNode, which is "ResourceManager".
	 * fWriteClassName adds the concrete class name to the start tag.
	 */
	public void toWriter( IParmObjectWriter writer, boolean fWriteClassName, String nodeName)
		throws IOException
	{
		//if the node name is not provided, then use the default
		if ((nodeName == null) || (nodeName.length()==0))
		{
			nodeName = this.getParmDefaultNode();
		}

		//set up the writer for this parm object, by specifying the
		//amount of whitespace that we want
		writer.setWritingTips( WRITING_TIPS);

		//begin the xml tag
		if (fWriteClassName)
		{
			writer.startElement( nodeName, this.getClass().getName() );
		}
		else
		{
			writer.startElement( nodeName );
		}


		//write any property values and parm objects
		writePrimatives(writer);
		// Child objects are written after the attributes from writePrimatives, and the element is
		// closed with the same node name.
		writeObjects(writer);

		//end the xml tag
		writer.endElement(nodeName);
	}
	/**
	 * Each primitive is written as an attribute when the writer wants defaults, when it is
	 * resolvable, or when it differs from its default. The unresolved value is written, so text is
	 * kept as it was given. For example, a cache override of None that is not resolvable, with
	 * wantsDefaults false, produces no attribute.
	 */
	protected void writePrimatives( IParmObjectWriter writer)
		throws IOException
	{
		boolean fIncludeDefaults = writer.wantsDefaults();

		if ( fIncludeDefaults || (m_resourceVersionController.isResolvable()) || !(this.isResourceVersionControllerDefaultValue()) )
		{
			writer.writePrimativeAsAttribute( "resourceVersionController", m_resourceVersionController.getUnresolvedValue() );
		}

		if ( fIncludeDefaults || (m_cacheOverrideMethod.isResolvable()) || !(this.isCacheOverrideMethodDefaultValue()) )
		{
			writer.writePrimativeAsAttribute( "cacheOverrideMethod", m_cacheOverrideMethod.getUnresolvedValue() );
		}
		// The ParmHandler attributes follow this class's two.
		super.writePrimatives(writer);
	}
	/**
	 * A nested object becomes a child element when resolveSubTypes finds subtypes for its class,
	 * when the writer wants default objects, or when the object is not default. Null objects are
	 * skipped.
	 */
	protected void writeObjects( IParmObjectWriter writer )
		throws IOException
	{
		String resolved;
		boolean fIncludeDefaults = writer.wantsDefaultObjects();
		boolean fResolvesSubTypes;

		if (m_rvcAttributes != null)
		{
			resolved = ResourceManagerParmHandler.resolveSubTypes( "com.selverix.d2e.system.parm.RvcAttributesParm");
			fResolvesSubTypes = (resolved != null);

			if ( fResolvesSubTypes || fIncludeDefaults || !getRvcAttributes().isDefault())
			{
				writeObject( writer, getRvcAttributes(), fResolvesSubTypes, "rvcAttributes");
				// Writing the child can leave its own tips on the shared writer, so this element's
				// tips are restored for whatever is written next.
				writer.setWritingTips( WRITING_TIPS);
			}
		}
		if (m_cacheOptions != null)
		{
			resolved = ResourceManagerParmHandler.resolveSubTypes( "com.selverix.d2e.system.parm.CacheOptionsParm");
			fResolvesSubTypes = (resolved != null);

			if ( fResolvesSubTypes || fIncludeDefaults || !getCacheOptions().isDefault())
			{
				writeObject( writer, getCacheOptions(), fResolvesSubTypes, "cacheOptions");
				writer.setWritingTips( WRITING_TIPS);
			}
		}
		super.writeObjects(writer);
	}
	/**
	 * Returns true only when both primitives and every non-null nested object are at their
	 * defaults and ParmHandler agrees. A null nested object counts as default.
	 */
	public boolean isDefault()
	{
		if ( !this.isResourceVersionControllerDefaultValue() ) return false;
		if ( ! this.isCacheOverrideMethodDefaultValue()) return false;
		if ((m_rvcAttributes != null) && (!getRvcAttributes().isDefault()) ) return false;
		if ((m_cacheOptions != null) && (!getCacheOptions().isDefault()) ) return false;
		return super.isDefault();
	}

	/**
	 * Anything that is not a ResourceManagerParmHandler, including null, is unequal. Otherwise the
	 * four members are compared in turn, and the ParmHandler state decides last.
	 */
	public boolean equals( Object obj)
	{
		if (obj == null) return false;
		if ( !(obj instanceof ResourceManagerParmHandler)) return false;
		ResourceManagerParmHandler copy = (ResourceManagerParmHandler) obj;
		if ( ! m_resourceVersionController.equals( copy.m_resourceVersionController)) return false;
		if ( ! m_rvcAttributes.equals( copy.m_rvcAttributes)) return false;
		if ( ! m_cacheOptions.equals( copy.m_cacheOptions)) return false;
		if ( ! m_cacheOverrideMethod.equals( copy.m_cacheOverrideMethod)) return false;
		return super.equals(obj);
	}

	/**
	 * Starts a fresh buffer and returns its text.
	 */
	public String toReportString(int indentLevel)
	{
		StringBuffer sbuf = new StringBuffer();
		toReportString( indentLevel, sbuf);
		return sbuf.toString();
	}

	/**
	 * Appends, in order, the version controller line, the RvcAttributes block, the CacheOptions
	 * block, the cache override line and then the ParmHandler report. Nested blocks are indented
	 * four more than this level, so at indentLevel 2 their contents start at 6. A null nested
	 * object prints "= null" instead of a block.
	 */
	public StringBuffer toReportString(int indentLevel, StringBuffer sbuf)
	{
		DebugContext dc = m_dcToString;
		dc.entry();

		m_resourceVersionController.fillReportBuffer(sbuf,indentLevel);
		sbuf.append( LINE_SEPARATOR);
		fillWithIndentation(sbuf, indentLevel);
		if (m_rvcAttributes != null)
		{
			sbuf.append("RvcAttributes...");
			sbuf.append( LINE_SEPARATOR);
			this.getRvcAttributes().toReportString(indentLevel+4, sbuf);
		}
		else { sbuf.append( "RvcAttributes = null"); }
		sbuf.append( LINE_SEPARATOR);
		fillWithIndentation(sbuf, indentLevel);
		if (m_cacheOptions != null)
		{
			sbuf.append("CacheOptions...");
			sbuf.append( LINE_SEPARATOR);
			this.getCacheOptions().toReportString(indentLevel+4, sbuf);
		}
		else { sbuf.append( "CacheOptions = null"); }
		sbuf.append( LINE_SEPARATOR);
		m_cacheOverrideMethod.fillReportBuffer(sbuf,indentLevel);
		super.toReportString(indentLevel,sbuf);
		dc.exit();
		return sbuf;
	}

	/**
	 * super.clone gives a shallow copy, so each member is replaced. The property items are cloned
	 * with the new handler as owner, so they do not refer back to this one, and non-null nested
	 * objects are cloned rather than shared.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry();

		ResourceManagerParmHandler clone = (ResourceManagerParmHandler) super.clone();
		clone.m_resourceVersionController = (PropertyItemString) this.m_resourceVersionController.clone( clone );
		if (this.m_rvcAttributes != null)
		{
			clone.m_rvcAttributes = (RvcAttributesParm)this.m_rvcAttributes.clone();
		}
		if (this.m_cacheOptions != null)
		{
			clone.m_cacheOptions = (CacheOptionsParm)this.m_cacheOptions.clone();
		}
		clone.m_cacheOverrideMethod = (PropertyItemEnum_CacheOverrideMethod) this.m_cacheOverrideMethod.clone( clone );

		dc.exit();
		return clone;
	}
//*********************************************************************************************
//*                                                                                           *
//*                                 Primitive: ResourceFile (No Setter)                       *
//*                                                                                           *
//*********************************************************************************************
	static final PropertyInfoString PROPERTY_INFO_ResourceFile =
		new PropertyInfoString( "ResourceFile", 0, "", "The filename of the persisted resources file", StringTypeEnum.ANY, "");

//*********************************************************************************************
//*                                                                                           *
//*                                 Primitive: ResourceVersionController                      *
//*                                                                                           *
//*********************************************************************************************
	static final PropertyInfoString PROPERTY_INFO_ResourceVersionController =
		new PropertyInfoString( "ResourceVersionController", 0, "", "The class name of the ResourceVersionController which implements the com.selverix.d2e.resource.IResourceVersionController interface.  This class is typically custom built for each application or environment based on specific requirements.", TemplateEnum.IRESOURCEVERSIONCONTROLLER, "");
	/**
	 * Owned by this handler; clone gives the copy its own item owned by the copy.
	 */
	protected PropertyItemString m_resourceVersionController = new PropertyItemString( this, PROPERTY_INFO_ResourceVersionController);
	/**
	 * The class name of the ResourceVersionController which implements the com.selverix.d2e.resource.IResourceVersionController interface.  This class is typically custom built for each application or environment based on specific requirements.
	 */
	public String getResourceVersionController()
	{
		return m_resourceVersionController.getValue();
	}
	/**
	 * The class name of the ResourceVersionController which implements the com.selverix.d2e.resource.IResourceVersionController interface.  This class is typically custom built for each application or environment based on specific requirements.
	 */
	public void setResourceVersionController(String resourceVersionController)
		throws ParmException
	{
		m_resourceVersionController.setValue( resourceVersionController);
	}
	/**
	 * The class name of the ResourceVersionController which implements the com.selverix.d2e.resource.IResourceVersionController interface.  This class is typically custom built for each application or environment based on specific requirements.
	 */
	protected void parseResourceVersionController(String arg)
		throws ParmException
	{
		// Text path used by setParmByName, unlike the typed setter above.
		m_resourceVersionController.parse(arg);
	}
	/**
	 * Consulted by writePrimatives and isDefault.
	 */
	public boolean isResourceVersionControllerDefaultValue()
	{
		return m_resourceVersionController.isDefaultValue();
	}
//*********************************************************************************************
//*                                                                                           *
//*                                 Object: RvcAttributes                                     *
//*                                                                                           *
//*********************************************************************************************
	static final PropertyInfo PROPERTY_INFO_RvcAttributes =
		PropertyInfo.newObject( "RvcAttributes", 0 , "com.selverix.d2e.system.parm.RvcAttributesParm", ResourceManagerParmHandler.resolveSubTypes("com.selverix.d2e.system.parm.RvcAttributesParm"), "Contains the attributes which configure the RVC class.  Used to configure name/value pair parameters, which are provided to the active ResourceVersionController. These controllers are custom built to meet particular business logic, and are useful to provide any necessary context to the controller, such as database connection information");

	/**
	 * Starts as a new RvcAttributesParm. setRvcAttributes or applyParmObjectByName may later
	 * replace it with null.
	 */
	protected RvcAttributesParm m_rvcAttributes = new RvcAttributesParm();
	/**
	 * Contains the attributes which configure the RVC class.  Used to configure name/value pair parameters, which are provided to the active ResourceVersionController. These controllers are custom built to meet particular business logic, and are useful to provide any necessary context to the controller, such as database connection information
	 */
	public RvcAttributesParm getRvcAttributes()
	{
		// May return null after setRvcAttributes(null), which is why callers in this class check
		// the field first.
		DebugContext dc = m_dcGetRvcAttributes;
		dc.entry();
		dc.exit( m_rvcAttributes);
		return m_rvcAttributes;
	}
	/**
	 * Contains the attributes which configure the RVC class.  Used to configure name/value pair parameters, which are provided to the active ResourceVersionController. These controllers are custom built to meet particular business logic, and are useful to provide any necessary context to the controller, such as database connection information
	 */
	public void setRvcAttributes(RvcAttributesParm parm)
	{
		// Accepts null, which removes the nested object from writing and reporting and makes it
		// count as default. A non-null object receives this handler's current job variable
		// resolver, so it resolves the same way as the handler.
		DebugContext dc = m_dcSetRvcAttributes;
		dc.entry();
		m_rvcAttributes = parm;
		if (m_rvcAttributes != null)
		{
			m_rvcAttributes.setPoJobVarResolver( getPoJobVarResolver());
		}
		dc.exit( parm);
	}
//*********************************************************************************************
//*                                                                                           *
//*                                 Object: CacheOptions                                      *
//*                                                                                           *
//*********************************************************************************************
	static final PropertyInfo PROPERTY_INFO_CacheOptions =
		PropertyInfo.newObject( "CacheOptions", 0 , "com.selverix.d2e.system.parm.CacheOptionsParm", ResourceManagerParmHandler.resolveSubTypes("com.selverix.d2e.system.parm.CacheOptionsParm"), "Options to control how cached resources are stored");

	/**
	 * Starts as a new CacheOptionsParm and may later be replaced with null.
	 */
	protected CacheOptionsParm m_cacheOptions = new  CacheOptionsParm();
	/**
	 * Options to control how cached resources are stored
	 */
	public CacheOptionsParm getCacheOptions()
	{
		DebugContext dc = m_dcGetCacheOptions;
		dc.entry();
		dc.exit( m_cacheOptions);
		return m_cacheOptions;
	}
	/**
	 * Options to control how cached resources are stored
	 */
	public void setCacheOptions(CacheOptionsParm parm)
	{
		// Follows the same rule as setRvcAttributes: null is allowed, and a non-null object takes
		// the current resolver.
		DebugContext dc = m_dcSetCacheOptions;
		dc.entry();
		m_cacheOptions = parm;
		if (m_cacheOptions != null)
		{
			m_cacheOptions.setPoJobVarResolver( getPoJobVarResolver());
		}
		dc.exit( parm);
	}
//*********************************************************************************************
//*                                                                                           *
//*                                 Primitive: CacheOverrideMethod                            *
//*                                                                                           *
//*********************************************************************************************
	static final PropertyInfo PROPERTY_INFO_CacheOverrideMethod =
		PropertyInfo.newEnum("CacheOverrideMethod", 0, new String[] { "None", "ForceJob", "ForceSys" }, "com.selverix.d2e.system.parm.CacheOverrideMethodEnum", "None", "Overrides the cache settings for all resources. ForceJob causes all resources to be stored in the job cache and ForceSys causes all resources to be stored in the system cache.", "None");

	/**
	 * Keeps the cache override as a CacheOverrideMethodEnum. The inherited m_resolvable, when set,
	 * takes precedence in getValueAsString. As a non-static inner class, it belongs to one handler
	 * instance.
	 */
	private class PropertyItemEnum_CacheOverrideMethod extends PropertyItemPrimitive
	{
		/**
		 * Starts at NONE, which matches the "None" default declared in
		 * PROPERTY_INFO_CacheOverrideMethod.
		 */
		private CacheOverrideMethodEnum m_value = CacheOverrideMethodEnum.NONE;
		PropertyItemEnum_CacheOverrideMethod( ParmHandler handler, PropertyInfo propertyInfo)
		{
			super( handler, propertyInfo);
		}
		/**
		 * Clearing m_resolvable drops any pending text, so the item holds plain NONE.
		 */
		public void init()
		{
			m_resolvable = null;
			m_value = CacheOverrideMethodEnum.NONE;
		}
		/**
		 * Both branches give NONE, so the preferred default equals the ordinary one.
		 */
		public void init(boolean preferredDefaults)
		{
			m_resolvable = null;
			if (preferredDefaults)
			{
				m_value = CacheOverrideMethodEnum.NONE;
			}
			else
			{
				m_value = CacheOverrideMethodEnum.NONE;
			}
		}
		/**
		 * Goes through getValue, so resolveAndParse runs before the comparison.
		 */
		public boolean isDefault()
		{
			 return ( getValue() == CacheOverrideMethodEnum.NONE );
		}
		/**
		 * Sets m_value from text through CacheOverrideMethodEnum.parseString.
		 */
		protected void parseResolvedString(String arg)
			throws ParmException
		{
			m_value = CacheOverrideMethodEnum.parseString(arg);
		}
		/**
		 * resolveAndParse runs on every call before m_value is read.
		 */
		public CacheOverrideMethodEnum getValue()
		{
			resolveAndParse();
			return m_value;
		}
		/**
		 * Returns the resolvable text as given when there is one, otherwise the enum's string,
		 * without resolving.
		 */
		public String getValueAsString()
		{
			if (m_resolvable != null)
			{
				return m_resolvable.toString();
			}
			return m_value.toString();
		}
		/**
		 * Clearing m_resolvable lets the typed value win over any text set earlier.
		 */
		public void setValue( CacheOverrideMethodEnum arg)
		{
			m_resolvable = null;
			m_value = arg;
		}
		/**
		 * Objects of other types are never equal. Two items whose resolved values are the same
		 * constant are equal.
		 */
		public boolean equals(Object obj)
		{
			boolean fEquals = false;
			if (obj instanceof PropertyItemEnum_CacheOverrideMethod)
			{
				PropertyItemEnum_CacheOverrideMethod casted = (PropertyItemEnum_CacheOverrideMethod) obj;
				if (casted.getValue() == this.getValue())
				{
					fEquals = true;
				}
				else if ( this.m_value.equals( casted.m_value.toString()))
				{
					fEquals = true;
				}
			}
			return fEquals;
		}
	}

	/**
	 * Owned by this handler; clone replaces it with one owned by the copy.
	 */
	protected PropertyItemEnum_CacheOverrideMethod m_cacheOverrideMethod = new PropertyItemEnum_CacheOverrideMethod( this, PROPERTY_INFO_CacheOverrideMethod );
	/**
	 * Overrides the cache settings for all resources. ForceJob causes all resources to be stored in the job cache and ForceSys causes all resources to be stored in the system cache.
	 */
	public CacheOverrideMethodEnum getCacheOverrideMethod()
	{
		return m_cacheOverrideMethod.getValue();
	}
	/**
	 * Overrides the cache settings for all resources. ForceJob causes all resources to be stored in the job cache and ForceSys causes all resources to be stored in the system cache.
	 */
	public void setCacheOverrideMethod( CacheOverrideMethodEnum arg)
		throws ParmException
	{
		// Replaces any pending text with the given constant.
		m_cacheOverrideMethod.setValue( arg);
	}
	/**
	 * Overrides the cache settings for all resources. ForceJob causes all resources to be stored in the job cache and ForceSys causes all resources to be stored in the system cache.
	 */
	protected void parseCacheOverrideMethod(String arg)
		throws ParmException
	{
		// Text path used by setParmByName, unlike setCacheOverrideMethod.
		m_cacheOverrideMethod.parse(arg);
	}
	/**
	 * True when the resolved value is NONE.
	 */
	public boolean isCacheOverrideMethodDefaultValue()
	{
		return m_cacheOverrideMethod.isDefault();
	}
//*********************************************************************************************
//*                                                                                           *
//*                                   Properties: XPATH                                       *
//*                                                                                           *
//*********************************************************************************************
	public Object getParmByName(String name)
	{
		// Primitives come back in string form; the override uses getValueAsString, so pending text
		// is returned as given. Nested objects come back as the live instances. A null result,
		// whether from an unknown name or a null nested object, falls through to ParmHandler.
		Object obj = null;
		if ( name.equalsIgnoreCase( "ResourceVersionController"))
		{
			obj = m_resourceVersionController.getValueAsString();
		}
		else if ( name.equalsIgnoreCase( "RvcAttributes"))
		{
			obj = m_rvcAttributes;
		}
		else if ( name.equalsIgnoreCase( "CacheOptions"))
		{
			obj = m_cacheOptions;
		}
		else if ( name.equalsIgnoreCase( "CacheOverrideMethod"))
		{
			obj = m_cacheOverrideMethod.getValueAsString();
		}
		if (obj == null)
		{
			obj = super.getParmByName(name);
		}
		return obj;
	}
	/**
	 * Unlike getParmByName, unknown names return null here instead of going to ParmHandler.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		Object obj = null;
		if ( name.equalsIgnoreCase( "ResourceVersionController"))
		{
			obj = m_resourceVersionController.getUnresolvedValue();
		}else
		if ( name.equalsIgnoreCase( "RvcAttributes"))
		{
			obj = m_rvcAttributes;
		}else
		if ( name.equalsIgnoreCase( "CacheOptions"))
		{
			obj = m_cacheOptions;
		}else
		if ( name.equalsIgnoreCase( "CacheOverrideMethod"))
		{
			obj = m_cacheOverrideMethod.getUnresolvedValue();
		}
		return obj;
	}
	/**
	 * Holds no per-instance state, so one descriptor serves every handler through getParmInfo.
	 */
	public static final ResourceManagerParmInfo PARM_INFO = new ResourceManagerParmInfo();
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}
	/**
	 * Names match ignoring case. ResourceFile is answered here although it is not in PARM_INFO's
	 * property list. Unknown names go to ParmHandler.
	 */
	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo propertyInfo = null;
		if (name.equalsIgnoreCase( "ResourceFile"))
		{
			propertyInfo = PROPERTY_INFO_ResourceFile;
		}
		else if (name.equalsIgnoreCase( "ResourceVersionController"))
		{
			propertyInfo = PROPERTY_INFO_ResourceVersionController;
		}
		else if (name.equalsIgnoreCase( "RvcAttributes"))
		{
			propertyInfo = PROPERTY_INFO_RvcAttributes;
		}
		else if (name.equalsIgnoreCase( "CacheOptions"))
		{
			propertyInfo = PROPERTY_INFO_CacheOptions;
		}
		else if (name.equalsIgnoreCase( "CacheOverrideMethod"))
		{
			propertyInfo = PROPERTY_INFO_CacheOverrideMethod;
		}
		else if (name.equalsIgnoreCase( "RvcAttributes"))
		{
			propertyInfo = PROPERTY_INFO_RvcAttributes;
		}
		else if (name.equalsIgnoreCase( "CacheOptions"))
		{
			propertyInfo = PROPERTY_INFO_CacheOptions;
		}

		if (propertyInfo == null)
		{
			propertyInfo = super.getParmInfoByName(name);
		}
		return propertyInfo;
	}
	public boolean isStandardStyle()
	{
		return false;
	}
	/**
	 * Only the two nested objects are handled here. A null one, or any other name, goes to
	 * ParmHandler.
	 */
	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler obj = null;
		if (name.equalsIgnoreCase( "RvcAttributes"))
		{
			obj = m_rvcAttributes;
		}
		else if (name.equalsIgnoreCase( "CacheOptions"))
		{
			obj = m_cacheOptions;
		}
		if (obj == null)
		{
			obj = super.getParmObjectByName(name);
		}
		return obj;
	}
	/**
	 * The cast throws ClassCastException if parm is not of the named property's type. Null passes
	 * the cast and clears the member through the setter, which also gives a non-null parm the
	 * current resolver.
	 */
	public void applyParmObjectByName(String name, ParmHandler parm)
		throws ParmException
	{
		if (name.equalsIgnoreCase( "RvcAttributes") )
		{
			setRvcAttributes( (RvcAttributesParm) parm);
		}
		else if (name.equalsIgnoreCase( "CacheOptions") )
		{
			setCacheOptions( (CacheOptionsParm) parm);
		}
		else
		{
			super.applyParmObjectByName( name, parm);
		}
	}
	/**
	 * toWriter uses this when no node name is given.
	 */
	public String getParmDefaultNode()
	{
		return "ResourceManager";
	}
	/**
	 * Existing nested objects take the same resolver here. Objects set later get it in their
	 * setters, so both paths keep them in step.
	 */
	public void setPoJobVarResolver( JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
		if (m_rvcAttributes != null)
		{
			m_rvcAttributes.setPoJobVarResolver(resolver);
		}
		if (m_cacheOptions != null)
		{
			m_cacheOptions.setPoJobVarResolver(resolver);
		}
	}
}
