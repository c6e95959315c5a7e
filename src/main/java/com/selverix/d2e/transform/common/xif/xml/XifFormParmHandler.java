package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parameter handler for an XifForm node: adds cacheType, formType, name and cacheableName on top
 * of the page parameters it inherits, and serializes them as attributes of the element.
 */
public abstract class XifFormParmHandler extends XifPageParm implements IHasPreferredDefaults
{
/**
 * Attributes of this element are written one per line.
 */
private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	private final static DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifFormParmHandler.init");
	private final static DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifFormParmHandler.setParmByName");
	private final static DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifFormParmHandler.writeXml");
	private final static DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifFormParmHandler.toString");
	private final static DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifFormParmHandler.clone");

	public XifFormParmHandler()
	{
		// The four own properties are reset here as well, because their field initializers run
		// before this constructor body.
		privateInit(false);
	}

	public void init()
	{
		DebugContext dc = m_dcInit;
		dc.entry();

		privateInit(false);
		super.init();

		dc.exit();
	}

	/**
	 * Resets own properties, then the inherited ones; if the superclass cannot do a preferred-only
	 * init, it falls back to its full init.
	 */
	public void init(boolean preferredOnly)
	{
		DebugContext dc = m_dcInit;
		dc.entry();

		privateInit(preferredOnly);
		try
		{
			super.init(preferredOnly);
		}
		catch (Exception ex)
		{
			// Fall back to the plain default initialisation
			super.init();
		}
			
		// Run a second time after the superclass init so the preferred values of the own
		// properties win over anything the superclass init may have set.
		if( preferredOnly )
			privateInit(preferredOnly);
			
		dc.exit();
	}
		
	/**
	 * Only properties that report preferred-default handling are touched; a failure in the
	 * superclass preferred init is swallowed.
	 */
	protected void initPreferredDefaults()
	{
		if (m_cacheType.handlesPreferredDefaults()) m_cacheType.init(true);
		if (m_formType.handlesPreferredDefaults()) m_formType.init(true);
		if (m_name.handlesPreferredDefaults()) m_name.init(true);
		if (m_cacheableName.handlesPreferredDefaults()) m_cacheableName.init(true);

		try
		{
			super.init(true);
		}
		catch (Exception ex)
		{
			// Ignored
		}
	}

	/**
	 * Properties without preferred-default handling always get the plain init, whatever the flag
	 * is.
	 */
	private void privateInit(boolean preferredOnly)
	{
		if (m_cacheType.handlesPreferredDefaults())
			m_cacheType.init(preferredOnly);
		else
			m_cacheType.init();

		if (m_formType.handlesPreferredDefaults())
			m_formType.init(preferredOnly);
		else
			m_formType.init();

		if (m_name.handlesPreferredDefaults())
			m_name.init(preferredOnly);
		else
			m_name.init();

		if (m_cacheableName.handlesPreferredDefaults())
			m_cacheableName.init(preferredOnly);
		else
			m_cacheableName.init();

	}


	/**
	* Sets parm value by parm name. Used by recursive parsing system.
	*/
	public void setParmByName(String name, String value) throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry();
		if (dc.isEnabled(5))
		{
			dc.log(5, "name=" + name + " : value=" + value);
		}

		// See if the value of this parm matches this parm name
		if (name.equalsIgnoreCase("CacheType"))
		{
			parseCacheType(value);
		}
		else if (name.equalsIgnoreCase("FormType"))
		{
			parseFormType(value);
		}
		else if (name.equalsIgnoreCase("Name"))
		{
			parseName(value);
		}
		else if (name.equalsIgnoreCase("CacheableName"))
		{
			parseCacheableName(value);
		}
		else
		{
			super.setParmByName(name, value);
		}


		dc.exit();
		return;
	}

	/**
	* Serialize this ParmHandler and all children to the supplied writer.
	*
	* @param writer Writer to write to.
	* @throws java.io.IOException thrown during writing.
	*/
	public void toWriter(IParmObjectWriter writer, boolean withClass, String node) throws IOException
	{
		String nodeName = null;
		// A null or empty node name falls back to "XifForm".
		if (node != null && node.length() != 0)
		{
			nodeName = node;
		}
		else
		{
			nodeName = getParmDefaultNode();
		}

	 // Apply any startElement writing tips prior to starting to write...
		writer.setWritingTips(WRITING_TIPS);

		if (withClass == true)
		{
			writer.startElement(nodeName, this.getClass().getName());
		}
		else
		{
			writer.startElement(nodeName);
		}

		// Do primatives
		writePrimatives(writer);

		// Do objects - (nodes)
		writeObjects(writer);

		writer.endElement(nodeName);

		return;
	}

	/**
	* Serialize attributes of this ParmHandler (of simple type) to the supplied writer.
	*
	* @param writer Writer to write to.
	* @throws java.io.IOException thrown during writing.
	*/
	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		boolean writeDefaults = false;
		String value = null;

		writeDefaults = writer.wantsDefaults();

		// cacheType
		if (writeDefaults == true || m_cacheType.isResolvable() || !isCacheTypeDefaultValue())
	  {
			value = m_cacheType.getUnresolvedValue();
			writer.writePrimativeAsAttribute("cacheType", value);
		}

		// formType
		if (writeDefaults == true || m_formType.isResolvable() || !isFormTypeDefaultValue())
	  {
			value = m_formType.getUnresolvedValue();
			writer.writePrimativeAsAttribute("formType", value);
		}

		// name
		if (writeDefaults == true || m_name.isResolvable() || !isNameDefaultValue())
	  {
			value = m_name.getUnresolvedValue();
			writer.writePrimativeAsAttribute("name", value);
		}

		// cacheableName
		if (writeDefaults == true || m_cacheableName.isResolvable() || !isCacheableNameDefaultValue())
	  {
			value = m_cacheableName.getUnresolvedValue();
			writer.writePrimativeAsAttribute("cacheableName", value);
		}


		// Superclass attributes follow this class's own attributes.
		super.writePrimatives(writer);

	}

	/**
	* Serialize child objects of this ParmHandler to the supplied writer.
	*
	* @param writer Writer to write to.
	* @throws java.io.IOException thrown during writing.
	*/
	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		// This class has no child objects of its own, so the flag is not used and only the
		// superclass nodes are written.
		boolean bWriteDefaults = writer.wantsDefaultObjects();


		// Write super nodes now
		super.writeObjects(writer);
	}

	/**
	 * Determine if this instance is composed of all default values.
	 * @return True if all instance values are default, false otherwise.
	 */
	public boolean isDefault()
	{
		if (!isCacheTypeDefaultValue()) return false;
		if (!isFormTypeDefaultValue()) return false;
		if (!isNameDefaultValue()) return false;
		if (!isCacheableNameDefaultValue()) return false;
		return super.isDefault();
	}

	/**
	 * Determines whether an object is equal to this object.
	 * The result is true if and only if the argument is not null and is a
	 * XifFormParmHandler object that has the same values as this object.
	 *
	 * @param obj  the reference object with which to compare.
	 * @return  <code>true</code> if this object is the same as the obj
	 *          argument; <code>false</code> otherwise.
	 */
	public boolean equals(Object obj)
	{
		if (obj == null) return false;
		if (!(obj instanceof XifFormParmHandler)) return false;
		XifFormParmHandler that = (XifFormParmHandler) obj;
		if (!m_cacheType.equals(that.m_cacheType)) return false;
		if (!m_formType.equals(that.m_formType)) return false;
		if (!m_name.equals(that.m_name)) return false;
		if (!m_cacheableName.equals(that.m_cacheableName)) return false;
		// The superclass comparison is reached only when all four own properties match.
		return super.equals(obj);
	}

	/**
	* Returns a report of the member variables, including children.
	*
	* @param tab The number of columns to indent each line
	*/
	public String toReportString(int tab)
	{
		return toReportString(tab, new StringBuffer()).toString();
	}
	
	public StringBuffer toReportString(int tab, StringBuffer buffer)
	{
		DebugContext dc = m_dcToString;
		dc.entry();

		/* cacheType */
		m_cacheType.fillReportBuffer(buffer, tab);
		buffer.append(LINE_SEPARATOR);

		/* formType */
		m_formType.fillReportBuffer(buffer, tab);
		buffer.append(LINE_SEPARATOR);

		/* name */
		m_name.fillReportBuffer(buffer, tab);
		buffer.append(LINE_SEPARATOR);

		/* cacheableName */
		m_cacheableName.fillReportBuffer(buffer, tab);

		// super nodes
		super.toReportString(tab, buffer);

		dc.exit();
		return buffer;
	}

	/**
	 * Creates and returns a copy of this object.
	 *
	 * @see java.lang.Cloneable
	 * @return a copy of this ParmHandler object.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry();

		// The superclass clone is shallow, so each property item is cloned against the new
		// container. Without this the copy would share and change the original's items.
		XifFormParmHandler clone = (XifFormParmHandler) super.clone();

		clone.m_cacheType = (PropertyItemEnum_CacheType) m_cacheType.clone(clone);
		clone.m_formType = (PropertyItemEnum_FormType) m_formType.clone(clone);
		clone.m_name = (PropertyItemString) m_name.clone(clone);
		clone.m_cacheableName = (PropertyItemString) m_cacheableName.clone(clone);

		dc.exit();
		return clone;
	}	

/* begin primitive parms */

/* -- cacheType -- */

	static final PropertyInfo PROPERTY_INFO_CacheType = 
		PropertyInfo
			.newEnum(
				"CacheType",
				0,
				new String[] { "SYS", "APP", "JOB" },
				"com.selverix.d2e.transform.common.xif.xml.CacheTypeEnum",
				"APP",
				"",
				"APP");

	protected PropertyItemEnum_CacheType m_cacheType =
		new PropertyItemEnum_CacheType(this, PROPERTY_INFO_CacheType);

	private class PropertyItemEnum_CacheType
		extends PropertyItemPrimitive
	{
		/**
		 * APP is the default both here and in PROPERTY_INFO_CacheType; the two must stay in step.
		 */
		private CacheTypeEnum m_value = CacheTypeEnum.APP;

		PropertyItemEnum_CacheType(
			ParmHandler containerParm,
			PropertyInfo pi)
		{
			super(containerParm, pi);
		}

		public void init()
		{
			super.m_resolvable = null;
			m_value = CacheTypeEnum.APP;
		}

		/**
		 * Both branches set APP, so the preferred default and the plain default are the same.
		 */
		public void init(boolean preferredOnly)
		{
			super.m_resolvable = null;
			if (preferredOnly) 
				m_value = CacheTypeEnum.APP;
			else
				m_value = CacheTypeEnum.APP;
		}

		/**
		 * getValue resolves first, so a resolvable value that evaluates to APP counts as default.
		 */
		public boolean isDefault()
		{
			 return getValue() == CacheTypeEnum.APP;
		}

		protected void parseResolvedString(String resolvedValue)
			throws ParmException
		{
			m_value = CacheTypeEnum.parseString(resolvedValue);

		}

		/* enum parms deserve typed access */
		public CacheTypeEnum getValue()
		{
			// Any pending variable expression is resolved and parsed before the typed value is
			// returned.
			resolveAndParse();
			return m_value;
		}

		/**
		 * Returns the unresolved expression text when one is set, and does not resolve it.
		 */
		public String getValueAsString()
		{
			String retVal;

			if (m_resolvable != null)
				retVal = m_resolvable.toString();
			else
				retVal = m_value.toString();

			return retVal;
		}		

		/**
		 * Setting a typed value drops any pending expression, so it cannot overwrite the value
		 * later.
		 */
		public void setValue(CacheTypeEnum value)
		{
			m_resolvable = null;
			m_value = value;
		}

		public boolean equals(Object obj)
		{
			boolean retVal = false;
			if (obj instanceof PropertyItemEnum_CacheType)
			{
				PropertyItemEnum_CacheType that = (PropertyItemEnum_CacheType )obj;
				retVal = (that.getValue() == this.getValue() || m_value.equals(that.m_value.toString()));
			}
			return retVal;
		}
	}

	public CacheTypeEnum getCacheType()
	{
		return m_cacheType.getValue();
	}

	public void setCacheType(CacheTypeEnum value) throws ParmException
	{
		m_cacheType.setValue(value);
	}

	protected void parseCacheType(String value) throws ParmException
	{
		m_cacheType.parse(value);
	}

	public boolean isCacheTypeDefaultValue()
	{
		return m_cacheType.isDefault();
	}

/* -- formType -- */

	static final PropertyInfo PROPERTY_INFO_FormType = 
		PropertyInfo
			.newEnum(
				"FormType",
				0,
				new String[] { "AFP_OVERLAY", "AFP_PAGESEG", "METACODE_IMG", "METACODE_LGO", "METACODE_FRM", "CONSTANT_FRM", "PDF_IMAGE" },
				"com.selverix.d2e.transform.common.xif.xml.FormTypeEnum",
				"AFP_OVERLAY",
				"",
				"AFP_OVERLAY");

	protected PropertyItemEnum_FormType m_formType =
		new PropertyItemEnum_FormType(this, PROPERTY_INFO_FormType);

	private class PropertyItemEnum_FormType
		extends PropertyItemPrimitive
	{
		/**
		 * AFP_OVERLAY is the default both here and in PROPERTY_INFO_FormType; the two must stay in
		 * step.
		 */
		private FormTypeEnum m_value = FormTypeEnum.AFP_OVERLAY;

		PropertyItemEnum_FormType(
			ParmHandler containerParm,
			PropertyInfo pi)
		{
			super(containerParm, pi);
		}

		public void init()
		{
			super.m_resolvable = null;
			m_value = FormTypeEnum.AFP_OVERLAY;
		}

		public void init(boolean preferredOnly)
		{
			super.m_resolvable = null;
			if (preferredOnly) 
				m_value = FormTypeEnum.AFP_OVERLAY;
			else
				m_value = FormTypeEnum.AFP_OVERLAY;
		}

		/**
		 * getValue resolves first, so a resolvable value that evaluates to AFP_OVERLAY counts as
		 * default.
		 */
		public boolean isDefault()
		{
			 return getValue() == FormTypeEnum.AFP_OVERLAY;
		}

		protected void parseResolvedString(String resolvedValue)
			throws ParmException
		{
			m_value = FormTypeEnum.parseString(resolvedValue);

		}

		/* enum parms deserve typed access */
		public FormTypeEnum getValue()
		{
			resolveAndParse();
			return m_value;
		}

		public String getValueAsString()
		{
			String retVal;

			if (m_resolvable != null)
				retVal = m_resolvable.toString();
			else
				retVal = m_value.toString();

			return retVal;
		}		

		/**
		 * Setting a typed value drops any pending expression, so it cannot overwrite the value
		 * later.
		 */
		public void setValue(FormTypeEnum value)
		{
			m_resolvable = null;
			m_value = value;
		}

		public boolean equals(Object obj)
		{
			boolean retVal = false;
			if (obj instanceof PropertyItemEnum_FormType)
			{
				PropertyItemEnum_FormType that = (PropertyItemEnum_FormType )obj;
				retVal = (that.getValue() == this.getValue() || m_value.equals(that.m_value.toString()));
			}
			return retVal;
		}
	}

	public FormTypeEnum getFormType()
	{
		return m_formType.getValue();
	}

	public void setFormType(FormTypeEnum value) throws ParmException
	{
		m_formType.setValue(value);
	}

	protected void parseFormType(String value) throws ParmException
	{
		m_formType.parse(value);
	}

	public boolean isFormTypeDefaultValue()
	{
		return m_formType.isDefault();
	}

/* -- name -- */

	static final PropertyInfoString PROPERTY_INFO_Name = new PropertyInfoString(
			"Name", 0, "", "", StringTypeEnum.ANY, "");

	protected PropertyItemString m_name =
		new PropertyItemString(this, PROPERTY_INFO_Name);

	public String getName()
	{
		return m_name.getValue();
	}

	public void setName(String value) throws ParmException
	{
		m_name.setValue(value);
	}

	protected void parseName(String value) throws ParmException
	{
		m_name.parse(value);
	}

	public boolean isNameDefaultValue()
	{
		return m_name.isDefaultValue();
	}

/* -- cacheableName -- */

	static final PropertyInfoString PROPERTY_INFO_CacheableName = new PropertyInfoString(
			"CacheableName", 0, "", "", StringTypeEnum.ANY, "");

	protected PropertyItemString m_cacheableName =
		new PropertyItemString(this, PROPERTY_INFO_CacheableName);

	public String getCacheableName()
	{
		return m_cacheableName.getValue();
	}

	public void setCacheableName(String value) throws ParmException
	{
		m_cacheableName.setValue(value);
	}

	protected void parseCacheableName(String value) throws ParmException
	{
		m_cacheableName.parse(value);
	}

	public boolean isCacheableNameDefaultValue()
	{
		return m_cacheableName.isDefaultValue();
	}

/* end primitive parms */


	/**
	 * Get the resolved value of the primative at the supplied full path.
	 */
	public Object getParmByName(String pathName)
	{
		Object retVal = null;
		
		if (pathName.equalsIgnoreCase("cacheType"))
		{
			retVal = m_cacheType.getValueAsString();
		}
		else if (pathName.equalsIgnoreCase("formType"))
		{
			retVal = m_formType.getValueAsString();
		}
		else if (pathName.equalsIgnoreCase("name"))
		{
			retVal = m_name.getValueAsString();
		}
		else if (pathName.equalsIgnoreCase("cacheableName"))
		{
			retVal = m_cacheableName.getValueAsString();
		}
		
		// Not one of ours: ask the superclass
		if (retVal == null)
		{
			retVal = super.getParmByName(pathName);
		}
		
		return retVal;
	}

	/**
	 * Get the unresolved value of the primative at the supplied full path.
	 */
	public Object getUnresolvedValueByName(String pathName)
	{
		Object retVal = null;
		
		// Returns expression text as written rather than resolved values.
		if (pathName.equalsIgnoreCase("cacheType"))
		{
			retVal = m_cacheType.getUnresolvedValue();
		}
		else if (pathName.equalsIgnoreCase("formType"))
		{
			retVal = m_formType.getUnresolvedValue();
		}
		else if (pathName.equalsIgnoreCase("name"))
		{
			retVal = m_name.getUnresolvedValue();
		}
		else if (pathName.equalsIgnoreCase("cacheableName"))
		{
			retVal = m_cacheableName.getUnresolvedValue();
		}
		
		// Not one of ours: ask the superclass
		if (retVal == null)
		{
			retVal = super.getUnresolvedValueByName(pathName);
		}
		
		return retVal;
	}
 
	public final static XifFormParmInfo PARM_INFO = new XifFormParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String pathName)
	{
		PropertyInfo retVal = null;
		
		if (pathName.equalsIgnoreCase("cacheType"))
		{
			retVal = PROPERTY_INFO_CacheType;
		}
		else if (pathName.equalsIgnoreCase("formType"))
		{
			retVal = PROPERTY_INFO_FormType;
		}
		else if (pathName.equalsIgnoreCase("name"))
		{
			retVal = PROPERTY_INFO_Name;
		}
		else if (pathName.equalsIgnoreCase("cacheableName"))
		{
			retVal = PROPERTY_INFO_CacheableName;
		}
		
		// Not one of ours: ask the superclass
		if (retVal == null)
		{
			retVal = super.getParmInfoByName(pathName);
		}
		
		return retVal;
	}
	
	public boolean isStandardStyle()
	{
		return true;
	}

	public ParmHandler getParmObjectByName(String pathName)
	{
		ParmHandler retVal = null;
		
		if ( retVal == null )
			retVal = super.getParmObjectByName(pathName);

		return retVal;
	}
	
	public void applyParmObjectByName(String pathName, ParmHandler subParm) throws ParmException
	{
		super.applyParmObjectByName(pathName, subParm);

	}

	/**
	 * Element name used by toWriter when the caller gives no node name.
	 */
	public String getParmDefaultNode()
	{
		return "XifForm";
	}

	/**
	 * Set the <code>JobVarResolver</code> to use for resolving variables,
	 * design variables and properties.
	 */
	public void setPoJobVarResolver(JobVarResolver jvr)
	{
		super.setPoJobVarResolver(jvr);
	}

} // end of XifFormParmHandler class
