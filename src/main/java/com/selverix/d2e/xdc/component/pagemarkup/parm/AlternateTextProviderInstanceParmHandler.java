/*
 * Holds the settings for one custom alternate text provider instance: a provider class name, an
 * ordered and keyed collection of ParameterParm properties, a persistance setting that defaults to
 * JOB, and an instance name that also serves as this object's key. Values come in by name, either
 * as strings through setParmByName or as property objects through getParmObjectByName followed by
 * applyParmObjectByName. They go out through toWriter, which writes the scalar settings as
 * attributes and then the properties as an array. The handler's job variable resolver is passed to
 * each property when it is stored and again whenever the resolver changes. The constructor, init
 * and privateInit reset all four settings and empty the properties.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.system.parm.ParameterParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * Defines an instance of a custom alternate text provider.
 **/
public abstract class AlternateTextProviderInstanceParmHandler extends ParmHandler implements IHasPreferredDefaults
{

	/**
	 * There is one debug context per traced method, with some shared: getProperties and
	 * getPropertiesForIndex log to the same context, and so do the two put methods and the two
	 * remove methods.
	 */
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextProviderInstanceParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextProviderInstanceParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextProviderInstanceParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextProviderInstanceParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextProviderInstanceParmHandler.clone");
	private static final DebugContext m_dcGetPropertiesSize = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextProviderInstanceParmHandler.getPropertiesSize");
	private static final DebugContext m_dcGetPropertiesKeys = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextProviderInstanceParmHandler.getPropertiesKeys");
	private static final DebugContext m_dcGetProperties = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextProviderInstanceParmHandler.getProperties");
	private static final DebugContext m_dcPutProperties = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextProviderInstanceParmHandler.putProperties");
	private static final DebugContext m_dcRemoveProperties = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextProviderInstanceParmHandler.removeProperties");
	private static final DebugContext m_dcClearProperties = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextProviderInstanceParmHandler.clearProperties");
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Resets the settings with ordinary defaults only; the superclass init is not called here.
	 */
	public AlternateTextProviderInstanceParmHandler()
	{
		this.privateInit(false);
	}

	public void init()
	{
		DebugContext dc = m_dcInit;
		dc.entry();
		this.privateInit(false);
		super.init();
		dc.exit();
	}

	/**
	 * Order matters here: local reset, then superclass reset, then a second local reset when
	 * preferred defaults are asked for, so these settings get preferred values after the
	 * superclass has run.
	 */
	public void init(boolean usePreferredDefaults)
	{
		DebugContext dc = m_dcInit;
		dc.entry();
		this.privateInit(usePreferredDefaults);
		try
		{
			super.init(usePreferredDefaults);
		} catch (Exception ex)
		{
			super.init();
		}
		if (usePreferredDefaults)
			this.privateInit(usePreferredDefaults);
		dc.exit();
	}

	/**
	 * Unlike privateInit, this keeps the stored properties and re-initialises each one in place.
	 * Only items that report handling preferred defaults are touched, and exceptions from the
	 * superclass call are swallowed.
	 */
	protected void initPreferredDefaults()
	{

		if (m_className.handlesPreferredDefaults())
			m_className.init(true);

		if (this.getPropertiesSize() != 0)
		{
			for (int i = 0; i < this.getPropertiesSize(); i++)
			{
				if (this.getPropertiesForIndex(i).handlesPreferredDefaults())
					this.getPropertiesForIndex(i).init(true);
			}
		}

		if (m_persistance.handlesPreferredDefaults())
			m_persistance.init(true);

		if (m_instanceName.handlesPreferredDefaults())
			m_instanceName.init(true);

		try
		{
			super.init(true);
		} catch (Exception ex)
		{
		}
	}

	/**
	 * Each item gets init(boolean) only if it handles preferred defaults and plain init otherwise;
	 * the properties collection is always emptied.
	 */
	private void privateInit(boolean usePreferredDefaults)
	{
		if (m_className.handlesPreferredDefaults())
			m_className.init(usePreferredDefaults);
		else
			m_className.init();
		m_propertiesHashArray.clear();
		if (m_persistance.handlesPreferredDefaults())
			m_persistance.init(usePreferredDefaults);
		else
			m_persistance.init();
		if (m_instanceName.handlesPreferredDefaults())
			m_instanceName.init(usePreferredDefaults);
		else
			m_instanceName.init();
	}

	/**
	 * Names match case-insensitively, so "persistance" reaches parsePersistance. Any name not
	 * handled here, including properties, goes to the superclass.
	 */
	public void setParmByName(String name, String value) throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry();
		if (dc.isEnabled(5))
			dc.log(5, "name=" + name + " : value=" + value);

		if (name.equalsIgnoreCase("ClassName"))
			this.parseClassName(value);
		else if (name.equalsIgnoreCase("Persistance"))
			this.parsePersistance(value);
		else if (name.equalsIgnoreCase("InstanceName"))
			this.parseInstanceName(value);
		else
			super.setParmByName(name, value);
		dc.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean writeType, String defaultNodeName) throws IOException
	{
		// A null or empty defaultNodeName falls back to "AlternateTextProviderInstance".
		String nodeName = defaultNodeName != null && defaultNodeName.length() != 0 ? defaultNodeName : this.getParmDefaultNode();

		writer.setWritingTips(WRITING_TIPS);

		// With writeType the element also carries the runtime class name, which is the concrete
		// subclass rather than this abstract type.
		if (writeType)
			writer.startElement(nodeName, this.getClass().getName());
		else
			writer.startElement(nodeName);

		// Attributes for the scalar settings are written before the nested property elements.
		this.writePrimatives(writer);
		this.writeObjects(writer);

		writer.endElement(nodeName);
	}

	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		boolean useDefaults = writer.wantsDefaults();

		// A setting is written when the writer wants defaults, when it holds an unresolved
		// expression, or when it differs from its default. The unresolved text is written so an
		// expression is kept rather than its current result.
		if (useDefaults || m_className.isResolvable() || !this.isClassNameDefaultValue())
			writer.writePrimativeAsAttribute("className", m_className.getUnresolvedValue());
		if (useDefaults || m_persistance.isResolvable() || !this.isPersistanceDefaultValue())
			writer.writePrimativeAsAttribute("persistance", m_persistance.getUnresolvedValue());
		if (useDefaults || m_instanceName.isResolvable() || !this.isInstanceNameDefaultValue())
			writer.writePrimativeAsAttribute("instanceName", m_instanceName.getUnresolvedValue());
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		boolean useDefaults = writer.wantsDefaultObjects();
		Iterator it = m_propertiesHashArray.iterator();
		// Type information is written for each property only when ParameterParm has subtypes
		// registered.
		boolean includeTypeInfo = this.resolveSubTypes("com.selverix.d2e.system.parm.ParameterParm") != null;
		int size = this.getPropertiesSize();
		// The array is announced with its element count, and properties are written in the
		// collection's iteration order.
		writer.beginArray(size);
		while (it.hasNext())
		{
			ParameterParm obj = (ParameterParm) it.next();
			this.writeObject(writer, obj, includeTypeInfo, "properties");
			// The tips are set again after each nested write, so the next property and the closing
			// tag use this handler's tips.
			writer.setWritingTips(WRITING_TIPS);
		}
		writer.endArray();
		super.writeObjects(writer);
	}

	/**
	 * True only when all three scalar settings are at their defaults, there are no properties, and
	 * the superclass agrees.
	 */
	public boolean isDefault()
	{
		if (!this.isClassNameDefaultValue())
			return false;
		if (!this.isPersistanceDefaultValue())
			return false;
		if (!this.isInstanceNameDefaultValue())
			return false;

		if (this.getPropertiesSize() > 0)
			return false;
		return super.isDefault();
	}

	/**
	 * Compares the class name, the properties collection, the persistance and the instance name,
	 * and then defers to the superclass.
	 */
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (!(obj instanceof AlternateTextProviderInstanceParmHandler))
			return false;

		AlternateTextProviderInstanceParmHandler other = (AlternateTextProviderInstanceParmHandler) obj;

		if (!m_className.equals(other.m_className))
			return false;

		if (!m_propertiesHashArray.equals(other.m_propertiesHashArray))
			return false;

		if (!m_persistance.equals(other.m_persistance))
			return false;

		if (!m_instanceName.equals(other.m_instanceName))
			return false;
		return super.equals(obj);
	}

	public String toReportString(int indent)
	{
		StringBuffer buffer = new StringBuffer();
		return this.toReportString(indent, buffer).toString();
	}

	/**
	 * Appends the class name, then the properties, then the persistance and the instance name,
	 * each on its own line. With keys "a" and "b" the output is "Properties[a]..." followed by
	 * that item's report at indent + 4, and then the same for "b". With no properties it writes
	 * "Properties... 0 items." instead.
	 */
	public StringBuffer toReportString(int indent, StringBuffer buffer)
	{
		DebugContext dc = m_dcToString;
		dc.entry();
		m_className.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);

		if (this.getPropertiesSize() == 0)
		{
			this.fillWithIndentation(buffer, indent);
			buffer.append("Properties... 0 items.");
		} else
		{
			for (int i = 0; i < this.getPropertiesSize(); i++)
			{
				if (i != 0)
					buffer.append(LINE_SEPARATOR);
				Object key = m_propertiesHashArray.getKeyFor(i);
				this.fillWithIndentation(buffer, indent);
				buffer.append("Properties[");
				buffer.append(key);
				buffer.append("]...");
				buffer.append(LINE_SEPARATOR);
				this.getPropertiesForIndex(i).toReportString(indent + 4, buffer);
			}
		}
		buffer.append(LINE_SEPARATOR);
		m_persistance.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		m_instanceName.fillReportBuffer(buffer, indent);
		super.toReportString(indent, buffer);
		dc.exit();
		return buffer;
	}

	/**
	 * super.clone leaves the copy sharing this object's items. Each item is therefore cloned with
	 * the copy passed as its owner, and a new collection is filled with cloned properties under
	 * the same keys, so that changing the copy does not change the original.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry();
		AlternateTextProviderInstanceParmHandler copy = (AlternateTextProviderInstanceParmHandler) super.clone();
		copy.m_className = (PropertyItemString) m_className.clone(copy);

		copy.m_propertiesHashArray = new HashArray();

		Enumeration e = m_propertiesHashArray.keys();
		while (e.hasMoreElements())
		{
			String key = (String) e.nextElement();
			ParameterParm obj = (ParameterParm) m_propertiesHashArray.get(key);
			copy.m_propertiesHashArray.put(key, obj.clone());
		}

		copy.m_persistance = (PropertyItemEnum_Persistance) m_persistance.clone(copy);

		copy.m_instanceName = (PropertyItemString) m_instanceName.clone(copy);

		dc.exit();
		return copy;
	}
	/**
	 * Default is the empty string, and the value is typed as a class name.
	 */
	static final PropertyInfoString PROPERTY_INFO_ClassName = new PropertyInfoString("ClassName", // Name
			0,                                // Code
			"", // Default
			"The full name of a class which extends com.selverix.d2e.xdc.component.pagemarkup.AlternateTextProvider", // Description
			StringTypeEnum.CLASS,
			"");

	protected PropertyItemString m_className = new PropertyItemString(this, PROPERTY_INFO_ClassName);

	public String getClassName()
	{

		return m_className.getValue();
	}

	public void setClassName(String className) throws ParmException
	{

		m_className.setValue(className);
	}

	protected void parseClassName(String className) throws ParmException
	{

		m_className.parse(className);
	}

	public boolean isClassNameDefaultValue()
	{

		return m_className.isDefaultValue();
	}

	/**
	 * Property code 2. The element type is ParameterParm, together with whatever subtypes are
	 * registered for it.
	 */
	static final PropertyInfo PROPERTY_INFO_Properties = PropertyInfo.newObject(
			"Properties", // Name
			2,
			"com.selverix.d2e.system.parm.ParameterParm",
			resolveSubTypes("com.selverix.d2e.system.parm.ParameterParm"),
			"Custom properties which if present are passed into the providers as arguments.  These properties are persistant for the lifetime of this instance"); // Description
	/**
	 * Properties are stored under each item's getPoKey value and can also be reached by position,
	 * which the index-based accessors and report loop rely on.
	 */
	protected HashArray m_propertiesHashArray = new HashArray();

	public int getPropertiesSize()
	{
		DebugContext dc = m_dcGetPropertiesSize;
		dc.entry();
		int returnInt = m_propertiesHashArray.size();
		dc.exit(returnInt);
		return returnInt;
	}

	public Enumeration getPropertiesKeys()
	{
		DebugContext dc = m_dcGetPropertiesKeys;
		dc.entry();
		dc.exit();
		return m_propertiesHashArray.keys();
	}

	public Iterator getPropertiesElements()
	{

		return m_propertiesHashArray.elements();
	}

	public Object getPropertiesKeyFor(int index)
	{

		return m_propertiesHashArray.getKeyFor(index);
	}

	public int getPropertiesIndexFor(Object key)
	{

		return m_propertiesHashArray.getIndexFor(key);
	}

	public ParameterParm getPropertiesForIndex(int index)
	{
		DebugContext dc = m_dcGetProperties;
		dc.entry();
		ParameterParm returnValue = (ParameterParm) m_propertiesHashArray.get(index);
		dc.exit(returnValue);
		return returnValue;
	}

	/**
	 * The item takes this handler's resolver before it is stored. Its key comes from the item
	 * itself, and index gives its position in the collection.
	 */
	public void putPropertiesForIndex(ParameterParm item, int index) throws ParmException
	{
		DebugContext dc = m_dcPutProperties;
		dc.entry();
		item.setPoJobVarResolver(getPoJobVarResolver());

		m_propertiesHashArray.put(item.getPoKey(), item, index);
		dc.exit();
	}

	public void removePropertiesForIndex(int index)
	{
		DebugContext dc = m_dcRemoveProperties;
		dc.entry();
		m_propertiesHashArray.remove(index);
		dc.exit();
	}

	public ParameterParm getProperties(String key)
	{
		DebugContext dc = m_dcGetProperties;
		dc.entry();
		ParameterParm returnValue = (ParameterParm) m_propertiesHashArray.get(key);
		dc.exit(returnValue);
		return returnValue;
	}

	/**
	 * Same as putPropertiesForIndex but without a position; the key still comes from the item's
	 * getPoKey.
	 */
	public void putProperties(ParameterParm item) throws ParmException
	{
		DebugContext dc = m_dcPutProperties;
		dc.entry();
		item.setPoJobVarResolver(getPoJobVarResolver());

		m_propertiesHashArray.put(item.getPoKey(), item);
		dc.exit();
	}

	public void removeProperties(String key)
	{
		DebugContext dc = m_dcRemoveProperties;
		dc.entry();
		m_propertiesHashArray.remove(key);
		dc.exit();
	}

	public void clearProperties()
	{
		DebugContext dc = m_dcClearProperties;
		dc.entry();
		m_propertiesHashArray.clear();
		dc.exit();
	}
	/**
	 * Allowed values are PAGE, JOB and SYSTEM, with JOB as the default.
	 */
	static final PropertyInfo PROPERTY_INFO_Persistance = PropertyInfo.newEnum("Persistance",
			0, // Code
			new String[]
					{
							"PAGE", "JOB", "SYSTEM"}, "com.selverix.d2e.xdc.component.pagemarkup.parm.PersistanceEnum",
			"JOB",
			"Defines the persistance of an instance of this class.  SYSTEM means there is only a single instance of this call for the lifetime of the engine.  JOB means each job gets it's own instance, PAGE means that each XIF page has its own instance, NONE means that each call has its own instance",
			"JOB");
	protected PropertyItemEnum_Persistance m_persistance = new PropertyItemEnum_Persistance(this, PROPERTY_INFO_Persistance);

	public PersistanceEnum getPersistance()
	{

		return m_persistance.getValue();
	}

	public void setPersistance(PersistanceEnum persistance) throws ParmException
	{

		m_persistance.setValue(persistance);
	}

	protected void parsePersistance(String persistance) throws ParmException
	{

		m_persistance.parse(persistance);
	}

	public boolean isPersistanceDefaultValue()
	{

		return m_persistance.isDefault();
	}

	/**
	 * Holds the persistance as a PersistanceEnum. The inherited m_resolvable holds any unresolved
	 * expression; getValue calls resolveAndParse, which turns that expression into a value via
	 * parseResolvedString before returning m_value.
	 */
	private class PropertyItemEnum_Persistance extends PropertyItemPrimitive
	{

		private PersistanceEnum m_value = PersistanceEnum.JOB;

		PropertyItemEnum_Persistance(ParmHandler parm, PropertyInfo propInfo)
		{
			super(parm, propInfo);
		}

		public void init()
		{
			super.m_resolvable = null;
			m_value = PersistanceEnum.JOB;
		}

		public void init(boolean usePreferred)
		{
			super.m_resolvable = null;
			if (usePreferred)
				m_value = PersistanceEnum.JOB;
			else
				m_value = PersistanceEnum.JOB;
		}

		/**
		 * Compares the resolved value, so an expression that resolves to JOB counts as default.
		 */
		public boolean isDefault()
		{
			return this.getValue() == PersistanceEnum.JOB;
		}

		protected void parseResolvedString(String strValue) throws ParmException
		{
			m_value = PersistanceEnum.parseString(strValue);
		}

		public PersistanceEnum getValue()
		{
			this.resolveAndParse();
			return m_value;
		}

		/**
		 * Returns the unresolved expression text when there is one, otherwise the enum constant's
		 * string form.
		 */
		public String getValueAsString()
		{
			String returnValue = null;
			if (super.m_resolvable != null)
				returnValue = super.m_resolvable.toString();
			else
				returnValue = m_value.toString();
			return returnValue;
		}

		/**
		 * Clearing m_resolvable makes the literal value take effect; otherwise a stored expression
		 * would be resolved again by getValue.
		 */
		public void setValue(PersistanceEnum newValue)
		{
			super.m_resolvable = null;
			m_value = newValue;
		}

		public boolean equals(Object obj)
		{
			boolean returnValue = false;

			if (obj instanceof PropertyItemEnum_Persistance)
			{
				PropertyItemEnum_Persistance otherParm = (PropertyItemEnum_Persistance) obj;
				// Both sides go through getValue, so expressions are resolved before comparing.
				returnValue = (otherParm.getValue() == this.getValue()) || (m_value.equals(otherParm.m_value.toString()));
			}
			return returnValue;
		}
	}
	/**
	 * Default is the empty string and any text is accepted. The value also acts as the object's
	 * key through getPoKey.
	 */
	static final PropertyInfoString PROPERTY_INFO_InstanceName = new PropertyInfoString("InstanceName", // Name
			0,                                // Code
			"", // Default
			"The name of this instance of the provider.  Used to distinguish between different instances of the same class", // Description
			StringTypeEnum.ANY,
			"");

	protected PropertyItemString m_instanceName = new PropertyItemString(this, PROPERTY_INFO_InstanceName);

	public String getInstanceName()
	{

		return m_instanceName.getValue();
	}

	public void setInstanceName(String instanceName) throws ParmException
	{

		m_instanceName.setValue(instanceName);
	}

	protected void parseInstanceName(String instanceName) throws ParmException
	{

		m_instanceName.parse(instanceName);
	}

	public boolean isInstanceNameDefaultValue()
	{

		return m_instanceName.isDefaultValue();
	}

	public String getKey()
	{
		return this.getPoKey();
	}

	public void setKey(String key) throws ParmException
	{
		this.setPoKey(key);
	}

	/**
	 * The key this handler is stored under in a parent collection is its instance name, and
	 * setting the key sets the instance name.
	 */
	public String getPoKey()
	{
		return this.getInstanceName();
	}

	public void setPoKey(String key) throws ParmException
	{
		this.setInstanceName(key);
	}

	/**
	 * Returns each setting's string form, or for properties the live collection itself. A null
	 * from any branch, including a setting whose string is null, falls through to the superclass.
	 */
	public Object getParmByName(String name)
	{
		Object returnValue = null;
		if (name.equalsIgnoreCase("className"))
			returnValue = m_className.getValueAsString();
		else if (name.equalsIgnoreCase("properties"))
			returnValue = m_propertiesHashArray;
		else if (name.equalsIgnoreCase("persistance"))
			returnValue = m_persistance.getValueAsString();
		else if (name.equalsIgnoreCase("instanceName"))
			returnValue = m_instanceName.getValueAsString();
		if (returnValue == null)
			returnValue = super.getParmByName(name);
		return returnValue;
	}

	/**
	 * Unknown names return null here; there is no superclass fallback, unlike getParmByName.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		Object returnValue = null;
		if (name.equalsIgnoreCase("className"))
			returnValue = m_className.getUnresolvedValue();
		else if (name.equalsIgnoreCase("properties"))
			returnValue = m_propertiesHashArray;
		else if (name.equalsIgnoreCase("persistance"))
			returnValue = m_persistance.getUnresolvedValue();
		else if (name.equalsIgnoreCase("instanceName"))
			returnValue = m_instanceName.getUnresolvedValue();
		return returnValue;
	}

	public static final AlternateTextProviderInstanceParmInfo PARM_INFO = new AlternateTextProviderInstanceParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	/**
	 * The property names match case-insensitively, and unknown names are looked up in the
	 * superclass.
	 */
	public PropertyInfo getParmInfoByName(String propertyName)
	{
		PropertyInfo returnValue = null;
		if (propertyName.equalsIgnoreCase("className"))
			returnValue = PROPERTY_INFO_ClassName;
		else if (propertyName.equalsIgnoreCase("properties"))
			returnValue = PROPERTY_INFO_Properties;
		else if (propertyName.equalsIgnoreCase("persistance"))
			returnValue = PROPERTY_INFO_Persistance;
		else if (propertyName.equalsIgnoreCase("instanceName"))
			returnValue = PROPERTY_INFO_InstanceName;
		if (returnValue == null)
			returnValue = super.getParmInfoByName(propertyName);
		return returnValue;
	}

	public boolean isStandardStyle()
	{
		return true;
	}

	/**
	 * For properties this creates an empty ParameterParm that already carries this handler's
	 * resolver. The caller fills it and hands it back through applyParmObjectByName.
	 */
	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler returnValue = null;

		if (name.equalsIgnoreCase("properties"))
		{

			returnValue = new ParameterParm();
			returnValue.setPoJobVarResolver(this.getPoJobVarResolver());
		}

		if (returnValue == null)
			returnValue = super.getParmObjectByName(name);
		return returnValue;
	}

	/**
	 * A properties value must be a ParameterParm; it is stored under its own key by putProperties.
	 */
	public void applyParmObjectByName(String name, ParmHandler value) throws ParmException
	{
		if (name.equalsIgnoreCase("properties"))
			this.putProperties((ParameterParm) value);
		else
			super.applyParmObjectByName(name, value);
	}

	public String getParmDefaultNode()
	{
		return "AlternateTextProviderInstance";
	}

	/**
	 * Pushes the new resolver down to every stored property so that they resolve expressions the
	 * same way as this handler.
	 */
	public void setPoJobVarResolver(JobVarResolver jobVarResolver)
	{
		super.setPoJobVarResolver(jobVarResolver);

		for (int i = 0; i < m_propertiesHashArray.size(); i++)
		{
			ParameterParm prop = this.getPropertiesForIndex(i);
			prop.setPoJobVarResolver(jobVarResolver);
		}

	}
}
