package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * A named parameter value (name/value pair), such as the attributes of a resource version controller or the index fields of a BIRT generator. Its key in a collection is its name.
 */
public class ParameterParm extends ParmHandler
{
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.system.parm.ParameterParm.setParmByName");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.system.parm.ParameterParm.clone");
	/**
	 * Both name and value are written as attributes of one element, so the parameter takes a
	 * single line.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;

	static final PropertyInfoString PROPERTY_INFO_Name = new PropertyInfoString("Name", 0, "", "The name of the parameter.", StringTypeEnum.ANY, "");
	protected PropertyItemString m_name = new PropertyItemString(this, PROPERTY_INFO_Name);

	static final PropertyInfoString PROPERTY_INFO_Value = new PropertyInfoString("Value", 0, "", "The value of the parameter.", StringTypeEnum.ANY, "");
	protected PropertyItemString m_value = new PropertyItemString(this, PROPERTY_INFO_Value);

	private static final PropertyInfo[] m_properties = { PROPERTY_INFO_Name, PROPERTY_INFO_Value };

	/** Static description of this parameter type. */
	public static final IParmInfo PARM_INFO = new IParmInfo()
	{
		public String getName() { return "com.selverix.d2e.system.parm.Parameter"; }
		public String getDescription() { return "A named parameter value (name/value pair), such as the attributes of a resource version controller or the index fields of a BIRT generator. Its key in a collection is its name."; }
		public PropertyInfo[] getProperties() { return m_properties; }
	};

	public ParameterParm()
	{
		// A new parameter starts with both properties at their defaults.
		init();
	}

	@Override
	public void init()
	{
		// The own properties are reset before the base state.
		m_name.init();
		m_value.init();
		super.init();
	}

	public String getName() { return m_name.getValue(); }
	public void setName(String value) { m_name.setValue(value); }
	protected void parseName(String value) throws ParmException { m_name.parse(value); }
	public boolean isNameDefaultValue() { return m_name.isDefaultValue(); }

	public String getValue() { return m_value.getValue(); }
	public void setValue(String value) throws ParmException { m_value.setValue(value); }
	protected void parseValue(String value) throws ParmException { m_value.parse(value); }
	public boolean isValueDefaultValue() { return m_value.isDefaultValue(); }

	@Override
	public void setParmByName(String name, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		// The level check keeps the message from being built when level 5 logging is off.
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		// Property names match without regard to case, so "Name" and "NAME" both set the name; any
		// other name goes to the base handler.
		if (name.equalsIgnoreCase("name"))
			parseName(value);
		else if (name.equalsIgnoreCase("value"))
			parseValue(value);
		else
			super.setParmByName(name, value);
		m_dcSetParmByName.exit();
	}

	@Override
	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
	{
		// A null or empty node name falls back to "Parameter".
		if (nodeName == null || nodeName.length() == 0)
			nodeName = getParmDefaultNode();
		// The writing tips are set before the start element so that they apply to this element.
		writer.setWritingTips(WRITING_TIPS);
		if (writeClassName)
			writer.startElement(nodeName, getClass().getName());
		else
			writer.startElement(nodeName);
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(nodeName);
	}

	@Override
	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		boolean wantDefaults = writer.wantsDefaults();
		// A property is written when the writer wants defaults, when it is resolvable, or when it
		// differs from its default. The unresolved form is written so the text read back is the
		// text that was parsed.
		if (wantDefaults || m_name.isResolvable() || !m_name.isDefaultValue())
			writer.writePrimativeAsAttribute("name", m_name.getUnresolvedValue());
		if (wantDefaults || m_value.isResolvable() || !m_value.isDefaultValue())
			writer.writePrimativeAsAttribute("value", m_value.getUnresolvedValue());
		super.writePrimatives(writer);
	}

	@Override
	public boolean isDefault()
	{
		if (!m_name.isDefaultValue())
			return false;
		if (!m_value.isDefaultValue())
			return false;
		return super.isDefault();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ParameterParm))
			return false;
		ParameterParm other = (ParameterParm)obj;
		// Equal parameters need both the same name and the same value, then equal base state.
		if (!m_name.equals(other.m_name))
			return false;
		if (!m_value.equals(other.m_value))
			return false;
		return super.equals(obj);
	}

	@Override
	public StringBuffer toReportString(int indent, StringBuffer sb)
	{
		m_name.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_value.fillReportBuffer(sb, indent);
		return super.toReportString(indent, sb);
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		m_dcClone.entry();
		// super.clone copies the field references only. Each property item is cloned with the copy
		// as its owner, so setting a value on the copy leaves the original unchanged.
		ParameterParm copy = (ParameterParm)super.clone();
		copy.m_name = (PropertyItemString)m_name.clone(copy);
		copy.m_value = (PropertyItemString)m_value.clone(copy);
		m_dcClone.exit();
		return copy;
	}

	@Override
	public Object getParmByName(String name)
	{
		Object value = null;
		if (name.equalsIgnoreCase("name"))
			value = m_name.getValueAsString();
		else if (name.equalsIgnoreCase("value"))
			value = m_value.getValueAsString();
		// A null own value falls through to the base lookup, also for "name" and "value".
		if (value == null)
			value = super.getParmByName(name);
		return value;
	}

	@Override
	public Object getUnresolvedValueByName(String name)
	{
		if (name.equalsIgnoreCase("name"))
			return m_name.getUnresolvedValue();
		if (name.equalsIgnoreCase("value"))
			return m_value.getUnresolvedValue();
		return null;
	}

	@Override
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	@Override
	public PropertyInfo getParmInfoByName(String name)
	{
		if (name.equalsIgnoreCase("name"))
			return PROPERTY_INFO_Name;
		if (name.equalsIgnoreCase("value"))
			return PROPERTY_INFO_Value;
		return super.getParmInfoByName(name);
	}

	@Override
	public boolean isStandardStyle()
	{
		return true;
	}

	@Override
	public String getParmDefaultNode()
	{
		return "Parameter";
	}

	/**
	 * The key of a parameter in a collection is its name.
	 **/
	@Override
	public String getPoKey()
	{
		// The name is the key, so renaming a parameter moves it to another key in its collection.
		return getName();
	}

	@Override
	public void setPoKey(String key) throws ParmException
	{
		// Setting the key renames the parameter.
		setName(key);
	}
}
