package com.selverix.d2e.util.encoding.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * One entry of a translation table: the code point In is translated to Out.
 */
public abstract class HexMapParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	/**
	 * One context per method, so each can be given its own level in the configuration.
	 */
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.util.encoding.parm.HexMapParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.util.encoding.parm.HexMapParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.util.encoding.parm.HexMapParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.util.encoding.parm.HexMapParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.util.encoding.parm.HexMapParmHandler.clone");

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;

	public HexMapParmHandler()
	{
		super();
		// the property items exist (field initializers), so they start at their plain defaults
		privateInit(false);
	}

	public void init()
	{
		m_dcInit.entry();
		// This level is set before the parent so that it is in place when the parent initializes.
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
		try
		{
			super.init(usePreferredDefaults);
		}
		catch (Exception e)
		{
			// When the parent cannot take the preferred defaults it is initialized plainly; this
			// level's preferred defaults are set again below.
			super.init();
		}
		if (usePreferredDefaults)
			privateInit(usePreferredDefaults);
		m_dcInit.exit();
	}

	/**
	 * Sets the preferred defaults of the properties that have them, and of the children.
	 */
	protected void initPreferredDefaults()
	{
		// Only properties that handle preferred defaults are touched; the others keep their
		// values.
		if (m_in.handlesPreferredDefaults())
			m_in.init(true);
		if (m_out.handlesPreferredDefaults())
			m_out.init(true);
		try
		{
			// A failing parent is ignored so that the preferred defaults already set here stay.
			super.init(true);
		}
		catch (Exception e)
		{
			// ignored
		}
	}

	private void privateInit(boolean usePreferredDefaults)
	{
		// A property without preferred defaults always gets its plain default, whatever the flag.
		if (m_in.handlesPreferredDefaults())
			m_in.init(usePreferredDefaults);
		else
			m_in.init();
		if (m_out.handlesPreferredDefaults())
			m_out.init(usePreferredDefaults);
		else
			m_out.init();
	}

	public void setParmByName(String name, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		// Names are matched ignoring case; any other name goes to the parent.
		if (name.equalsIgnoreCase("In"))
			parseIn(value);
		else if (name.equalsIgnoreCase("Out"))
			parseOut(value);
		else
			super.setParmByName(name, value);
		m_dcSetParmByName.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
	{
		m_dcWriteXml.entry();
		// a null or empty node name falls back to "HexMap"
		String node = (nodeName == null || nodeName.length() == 0) ? getParmDefaultNode() : nodeName;
		// The writing tips are set before the element is started.
		writer.setWritingTips(WRITING_TIPS);
		if (writeClassName)
			writer.startElement(node, getClass().getName());
		else
			writer.startElement(node);
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(node);
		m_dcWriteXml.exit();
	}

	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		boolean writeAll = writer.wantsDefaults();
		// the unresolved text is written, so job-variable references survive a round trip
		if (writeAll || m_in.isResolvable() || !isInDefaultValue())
			writer.writePrimativeAsAttribute("in", m_in.getUnresolvedValue());
		if (writeAll || m_out.isResolvable() || !isOutDefaultValue())
			writer.writePrimativeAsAttribute("out", m_out.getUnresolvedValue());
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		boolean writeAll = writer.wantsDefaultObjects();
		super.writeObjects(writer);
	}

	public boolean isDefault()
	{
		if (!isInDefaultValue())
			return false;
		if (!isOutDefaultValue())
			return false;
		// Default only when In, Out and the parent's state are all at their defaults.
		return super.isDefault();
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		// The test is on the handler type, so a HexMapParm compares with any other
		// HexMapParmHandler.
		if (!(obj instanceof HexMapParmHandler))
			return false;
		HexMapParmHandler other = (HexMapParmHandler)obj;
		if (!m_in.equals(other.m_in))
			return false;
		if (!m_out.equals(other.m_out))
			return false;
		return super.equals(obj);
	}

	public int hashCode()
	{
		// In and Out do not take part in the hash; equals still requires super.equals.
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
		m_in.fillReportBuffer(sb, indent);
		// The separator goes only between In and Out; the parent's report follows Out directly.
		sb.append(LINE_SEPARATOR);
		m_out.fillReportBuffer(sb, indent);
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
		HexMapParmHandler copy = (HexMapParmHandler)super.clone();
		// Passing the copy makes the clone the owner of its own property items.
		copy.m_in = (PropertyItemInt)m_in.clone(copy);
		copy.m_out = (PropertyItemInt)m_out.clone(copy);
		m_dcClone.exit();
		return copy;
	}

	static final PropertyInfoInt PROPERTY_INFO_In = new PropertyInfoInt("In", 0, "0",
		"The code point mapped (decimal or 0x..).", 0, 0, Integer.MAX_VALUE, "0", 0);
	/**
	 * Created by a field initializer, which runs after super() and before the constructor body
	 * calls privateInit.
	 */
	protected PropertyItemInt m_in = new PropertyItemInt(this, PROPERTY_INFO_In);

	public int getIn()
	{
		return m_in.getValue();
	}

	protected void parseIn(String value) throws ParmException
	{
		m_in.parse(value);
	}

	public boolean isInDefaultValue()
	{
		return m_in.isDefaultValue();
	}

	static final PropertyInfoInt PROPERTY_INFO_Out = new PropertyInfoInt("Out", 0, "0",
		"The code point or Unicode value it is mapped to.", 0, 0, Integer.MAX_VALUE, "0", 0);
	protected PropertyItemInt m_out = new PropertyItemInt(this, PROPERTY_INFO_Out);

	public int getOut()
	{
		return m_out.getValue();
	}

	public void setOut(int value) throws ParmException
	{
		m_out.setValue(value);
	}

	protected void parseOut(String value) throws ParmException
	{
		m_out.parse(value);
	}

	public boolean isOutDefaultValue()
	{
		return m_out.isDefaultValue();
	}

	public Object getParmByName(String name)
	{
		Object result = null;
		if (name.equalsIgnoreCase("in"))
			result = m_in.getValueAsString();
		else if (name.equalsIgnoreCase("out"))
			result = m_out.getValueAsString();
		// A null text for In or Out is also asked of the parent.
		if (result == null)
			result = super.getParmByName(name);
		return result;
	}

	public Object getUnresolvedValueByName(String name)
	{
		Object result = null;
		if (name.equalsIgnoreCase("in"))
			result = m_in.getUnresolvedValue();
		else if (name.equalsIgnoreCase("out"))
			result = m_out.getUnresolvedValue();
		if (result == null)
			result = super.getUnresolvedValueByName(name);
		return result;
	}

	public static final HexMapParmInfo PARM_INFO = new HexMapParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo result = null;
		if (name.equalsIgnoreCase("In"))
			result = PROPERTY_INFO_In;
		else if (name.equalsIgnoreCase("Out"))
			result = PROPERTY_INFO_Out;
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
		// No child element is handled at this level, so the parent always answers.
		if (result == null)
			result = super.getParmObjectByName(name);
		return result;
	}

	public void applyParmObjectByName(String name, ParmHandler value) throws ParmException
	{
		super.applyParmObjectByName(name, value);
	}

	public String getParmDefaultNode()
	{
		// Used by toWriter when no node name is given.
		return "HexMap";
	}

	/**
	 * Passes the resolver on to the children, so that their values resolve the same way.
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
	}
}
