package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;

/**
 * A user I/O handler factory: the class to load, the instance name it is registered under and its named parameters.
 */
public abstract class IoHandlerFactoryParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	/**
	 * Each method traces under its own debug context, so tracing can be turned on for one method
	 * without the others.
	 */
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.system.parm.IoHandlerFactoryParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.system.parm.IoHandlerFactoryParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.system.parm.IoHandlerFactoryParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.system.parm.IoHandlerFactoryParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.system.parm.IoHandlerFactoryParmHandler.clone");
	private static final DebugContext m_dcGetParameter = Debug.getDC("com.selverix.d2e.system.parm.IoHandlerFactoryParmHandler.getParameter");
	private static final DebugContext m_dcPutParameter = Debug.getDC("com.selverix.d2e.system.parm.IoHandlerFactoryParmHandler.putParameter");

	/**
	 * This is set again after every child is written, since a child may leave its own tips on the
	 * shared writer.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public IoHandlerFactoryParmHandler()
	{
		super();
		// the property items exist (field initializers), so they start at their plain defaults
		privateInit(false);
	}

	/**
	 * This level is reset to plain defaults before the parent is, and that reset drops every
	 * parameter.
	 */
	public void init()
	{
		m_dcInit.entry();
		privateInit(false);
		super.init();
		m_dcInit.exit();
	}

	/**
	 * Sets this level before and after the parent, so that the parent cannot leave the
	 * preferred defaults of this level overwritten.
	 */
	public void init(boolean usePreferredDefaults)
	{
		m_dcInit.entry();
		privateInit(usePreferredDefaults);
		// If the parent fails on the preferred-defaults call, it is reset to its plain defaults
		// instead; this level is still set again below.
		try
		{
			super.init(usePreferredDefaults);
		}
		catch (Exception e)
		{
			super.init();
		}
		// This is only needed with preferred defaults; the plain defaults set above stay as they
		// are.
		if (usePreferredDefaults)
			privateInit(usePreferredDefaults);
		m_dcInit.exit();
	}

	/**
	 * Sets the preferred defaults of the properties that have them, and of the children.
	 */
	protected void initPreferredDefaults()
	{
		if (m_instanceName.handlesPreferredDefaults())
			m_instanceName.init(true);
		if (m_className.handlesPreferredDefaults())
			m_className.init(true);
		for (int i = 0; i < getParameterSize(); i++)
			if (getParameterForIndex(i).handlesPreferredDefaults())
				getParameterForIndex(i).init(true);
		// A parent failure is ignored, so the defaults already set on the properties and
		// parameters stand.
		try
		{
			super.init(true);
		}
		catch (Exception e)
		{
			// ignored
		}
	}

	/**
	 * Properties without preferred defaults always get their plain defaults, whatever the flag
	 * says. The parameter collection is always emptied.
	 */
	private void privateInit(boolean usePreferredDefaults)
	{
		if (m_instanceName.handlesPreferredDefaults())
			m_instanceName.init(usePreferredDefaults);
		else
			m_instanceName.init();
		if (m_className.handlesPreferredDefaults())
			m_className.init(usePreferredDefaults);
		else
			m_className.init();
		m_parameterHashArray.clear();
	}

	public void setParmByName(String name, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		// The message is only built when level 5 is on. The value is logged as passed in.
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		// Names match ignoring case, so "instancename" also matches. Any other name goes to the
		// parent.
		if (name.equalsIgnoreCase("InstanceName"))
			parseInstanceName(value);
		else if (name.equalsIgnoreCase("ClassName"))
			parseClassName(value);
		else
			super.setParmByName(name, value);
		m_dcSetParmByName.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
	{
		m_dcWriteXml.entry();
		// a null or empty node name falls back to "IoHandlerFactory"
		String node = (nodeName == null || nodeName.length() == 0) ? getParmDefaultNode() : nodeName;
		// The tips are set before the element starts, so they already apply to its attributes.
		writer.setWritingTips(WRITING_TIPS);
		if (writeClassName)
			writer.startElement(node, getClass().getName());
		else
			writer.startElement(node);
		// Primitives come first, as attributes of the element just started, and the child objects
		// follow.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(node);
		m_dcWriteXml.exit();
	}

	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		// A resolvable value is written even when it equals the default, so the reference it holds
		// is kept. Otherwise only changed values are written, unless the writer wants defaults.
		boolean writeAll = writer.wantsDefaults();
		// the unresolved text is written, so job-variable references survive a round trip
		if (writeAll || m_instanceName.isResolvable() || !isInstanceNameDefaultValue())
			writer.writePrimativeAsAttribute("instanceName", m_instanceName.getUnresolvedValue());
		if (writeAll || m_className.isResolvable() || !isClassNameDefaultValue())
			writer.writePrimativeAsAttribute("className", m_className.getUnresolvedValue());
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		boolean writeAll = writer.wantsDefaultObjects();
		// The class name is written for every parameter when subtypes are registered, and
		// otherwise only for a child of a subclass, so reading can recreate the right class.
		boolean parameterSubTypes = resolveSubTypes("com.selverix.d2e.system.parm.ParameterParm") != null;
		// The array is begun even with no parameters, and is then written as an empty array.
		writer.beginArray(getParameterSize());
		Iterator parameterIterator = m_parameterHashArray.iterator();
		while (parameterIterator.hasNext())
		{
			ParameterParm child = (ParameterParm)parameterIterator.next();
			writeObject(writer, child, parameterSubTypes || child.getClass() != ParameterParm.class, "parameter");
			writer.setWritingTips(WRITING_TIPS);
		}
		writer.endArray();
		super.writeObjects(writer);
	}

	/**
	 * This is default only when both names are at their defaults, there are no parameters and the
	 * parent is default.
	 */
	public boolean isDefault()
	{
		if (!isInstanceNameDefaultValue())
			return false;
		if (!isClassNameDefaultValue())
			return false;
		if (getParameterSize() > 0)
			return false;
		return super.isDefault();
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (!(obj instanceof IoHandlerFactoryParmHandler))
			return false;
		IoHandlerFactoryParmHandler other = (IoHandlerFactoryParmHandler)obj;
		if (!m_instanceName.equals(other.m_instanceName))
			return false;
		if (!m_className.equals(other.m_className))
			return false;
		if (!m_parameterHashArray.equals(other.m_parameterHashArray))
			return false;
		return super.equals(obj);
	}

	/**
	 * Equal objects have also passed super.equals, so the parent's hash is kept.
	 */
	public int hashCode()
	{
		return super.hashCode();
	}

	public String toReportString(int indent)
	{
		StringBuffer sb = new StringBuffer();
		toReportString(indent, sb);
		return sb.toString();
	}

	public StringBuffer toReportString(int indent, StringBuffer sb)
	{
		m_dcToString.entry();
		// Each parameter is headed by its key, and its own lines go 4 deeper; for example, indent
		// 2 gives 6.
		m_instanceName.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_className.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		if (getParameterSize() == 0)
		{
			fillWithIndentation(sb, indent);
			sb.append("Parameter... 0 items.");
		}
		for (int i = 0; i < getParameterSize(); i++)
		{
			if (i != 0)
				sb.append(LINE_SEPARATOR);
			fillWithIndentation(sb, indent);
			sb.append("Parameter[" + getParameterKeyFor(i) + "]...");
			sb.append(LINE_SEPARATOR);
			getParameterForIndex(i).toReportString(indent + 4, sb);
		}
		super.toReportString(indent, sb);
		m_dcToString.exit();
		return sb;
	}

	/**
	 * The property items and children are copied, so that the clone shares nothing that
	 * can change with this object.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		m_dcClone.entry();
		// The fields below are replaced after the parent's copy, so the copy keeps none of this
		// object's items or children.
		IoHandlerFactoryParmHandler copy = (IoHandlerFactoryParmHandler)super.clone();
		// The copied item is given the copy as the object it belongs to.
		copy.m_instanceName = (PropertyItemString)m_instanceName.clone(copy);
		copy.m_className = (PropertyItemString)m_className.clone(copy);
		// This is a new HashArray, so puts into the copy leave this object's collection untouched.
		// Keys and their order are taken by index.
		copy.m_parameterHashArray = new HashArray();
		for (int i = 0; i < m_parameterHashArray.size(); i++)
			copy.m_parameterHashArray.put(m_parameterHashArray.getKeyFor(i), ((ParameterParm)m_parameterHashArray.get(i)).clone());
		m_dcClone.exit();
		return copy;
	}

	static final PropertyInfoString PROPERTY_INFO_InstanceName = new PropertyInfoString("InstanceName", 0, "",
		"The name the factory instance is registered under; file definitions name it to use its I/O handlers.", StringTypeEnum.ANY, "");
	/**
	 * Its resolved value is also this object's key in a parent's collection (getPoKey).
	 */
	protected PropertyItemString m_instanceName = new PropertyItemString(this, PROPERTY_INFO_InstanceName);

	public String getInstanceName()
	{
		return m_instanceName.getValue();
	}

	public void setInstanceName(String value) throws ParmException
	{
		m_instanceName.setValue(value);
	}

	protected void parseInstanceName(String value) throws ParmException
	{
		m_instanceName.parse(value);
	}

	public boolean isInstanceNameDefaultValue()
	{
		return m_instanceName.isDefaultValue();
	}

	static final PropertyInfoString PROPERTY_INFO_ClassName = new PropertyInfoString("ClassName", 0, "",
		"The class of the factory, implementing com.selverix.d2e.io.UserIoHandlerFactory.", StringTypeEnum.CLASS, "");
	protected PropertyItemString m_className = new PropertyItemString(this, PROPERTY_INFO_ClassName);

	public String getClassName()
	{
		return m_className.getValue();
	}

	public void setClassName(String value) throws ParmException
	{
		m_className.setValue(value);
	}

	protected void parseClassName(String value) throws ParmException
	{
		m_className.parse(value);
	}

	public boolean isClassNameDefaultValue()
	{
		return m_className.isDefaultValue();
	}

	/**
	 * Parameters form a keyed collection, and putParameter replaces an entry that has the same
	 * key. resolveSubTypes runs once, when the class is loaded.
	 */
	static final PropertyInfo PROPERTY_INFO_Parameter = PropertyInfo.newObject("Parameter", PropertyInfo.FLAG_COLLECTION,
		"com.selverix.d2e.system.parm.ParameterParm", resolveSubTypes("com.selverix.d2e.system.parm.ParameterParm"),
		"Named parameters handed to the factory (getParameter).");
	protected HashArray m_parameterHashArray = new HashArray();

	public int getParameterSize()
	{
		return m_parameterHashArray.size();
	}

	public Object getParameterKeyFor(int index)
	{
		return m_parameterHashArray.getKeyFor(index);
	}

	public ParameterParm getParameterForIndex(int index)
	{
		return (ParameterParm)m_parameterHashArray.get(index);
	}

	public ParameterParm getParameter(String key)
	{
		m_dcGetParameter.entry();
		ParameterParm result = (ParameterParm)m_parameterHashArray.get(key);
		m_dcGetParameter.exit(result);
		return result;
	}

	/**
	 * Stores the child under its key (getPoKey); a child with a key already present replaces
	 * the earlier one.
	 */
	public void putParameter(ParameterParm value) throws ParmException
	{
		m_dcPutParameter.entry();
		// The key is read once, here, so a key changed on the child later does not move its entry.
		// A null value throws NullPointerException before anything is stored.
		value.setPoJobVarResolver(getPoJobVarResolver());
		m_parameterHashArray.put(value.getPoKey(), value);
		m_dcPutParameter.exit();
	}

	/**
	 * The key of this object in a collection of its parent is its InstanceName.
	 */
	public String getPoKey()
	{
		// This is the resolved value, while toWriter writes the unresolved text.
		return m_instanceName.getValue();
	}

	public void setPoKey(String key) throws ParmException
	{
		setInstanceName(key);
	}

	/**
	 * "parameter" returns the live collection, not a copy. A name whose value is null also falls
	 * through to the parent.
	 */
	public Object getParmByName(String name)
	{
		Object result = null;
		if (name.equalsIgnoreCase("instanceName"))
			result = m_instanceName.getValueAsString();
		else if (name.equalsIgnoreCase("className"))
			result = m_className.getValueAsString();
		else if (name.equalsIgnoreCase("parameter"))
			result = m_parameterHashArray;
		if (result == null)
			result = super.getParmByName(name);
		return result;
	}

	/**
	 * Parameters have no unresolved form at this level, so that name goes to the parent.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		Object result = null;
		if (name.equalsIgnoreCase("instanceName"))
			result = m_instanceName.getUnresolvedValue();
		else if (name.equalsIgnoreCase("className"))
			result = m_className.getUnresolvedValue();
		if (result == null)
			result = super.getUnresolvedValueByName(name);
		return result;
	}

	public static final IoHandlerFactoryParmInfo PARM_INFO = new IoHandlerFactoryParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo result = null;
		if (name.equalsIgnoreCase("InstanceName"))
			result = PROPERTY_INFO_InstanceName;
		else if (name.equalsIgnoreCase("ClassName"))
			result = PROPERTY_INFO_ClassName;
		else if (name.equalsIgnoreCase("Parameter"))
			result = PROPERTY_INFO_Parameter;
		if (result == null)
			result = super.getParmInfoByName(name);
		return result;
	}

	public boolean isStandardStyle()
	{
		return true;
	}

	/**
	 * Hands out the object a child element is read into: the child itself for a single
	 * child, a new object for an entry of a collection (stored by applyParmObjectByName).
	 */
	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler result = null;
		if (name.equalsIgnoreCase("parameter"))
		{
			// The new child is not stored until applyParmObjectByName puts it under its key.
			result = new ParameterParm();
			result.setPoJobVarResolver(getPoJobVarResolver());
		}
		if (result == null)
			result = super.getParmObjectByName(name);
		return result;
	}

	public void applyParmObjectByName(String name, ParmHandler value) throws ParmException
	{
		// A value of another class throws ClassCastException.
		if (name.equalsIgnoreCase("parameter"))
			putParameter((ParameterParm)value);
		else
			super.applyParmObjectByName(name, value);
	}

	public String getParmDefaultNode()
	{
		return "IoHandlerFactory";
	}

	/**
	 * Passes the resolver on to the children, so that their values resolve the same way.
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		// Parameters put later get the resolver through putParameter.
		super.setPoJobVarResolver(resolver);
		for (int i = 0; i < m_parameterHashArray.size(); i++)
			((ParmHandler)m_parameterHashArray.get(i)).setPoJobVarResolver(resolver);
	}
}
