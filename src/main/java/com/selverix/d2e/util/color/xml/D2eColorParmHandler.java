package com.selverix.d2e.util.color.xml;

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
 * An RGB color: its red, green and blue components.
 */
public abstract class D2eColorParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	/**
	 * One debug context per operation, so tracing can be switched on for each method separately.
	 */
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.util.color.xml.D2eColorParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.util.color.xml.D2eColorParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.util.color.xml.D2eColorParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.util.color.xml.D2eColorParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.util.color.xml.D2eColorParmHandler.clone");

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;

	public D2eColorParmHandler()
	{
		super();
		// the property items exist (field initializers), so they start at their plain defaults
		privateInit(false);
	}

	public void init()
	{
		m_dcInit.entry();
		// The own properties are reset before the parent's init.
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
			// If the parent fails with preferred defaults, it is still reset with plain defaults.
			// The exception is dropped.
			super.init(usePreferredDefaults);
		}
		catch (Exception e)
		{
			super.init();
		}
		// With false, the first pass has already set the plain defaults.
		if (usePreferredDefaults)
			privateInit(usePreferredDefaults);
		m_dcInit.exit();
	}

	/**
	 * Sets the preferred defaults of the properties that have them, and of the children.
	 */
	protected void initPreferredDefaults()
	{
		// Properties without preferred defaults keep their current values here, whereas
		// privateInit resets them.
		if (m_red.handlesPreferredDefaults())
			m_red.init(true);
		if (m_green.handlesPreferredDefaults())
			m_green.init(true);
		if (m_blue.handlesPreferredDefaults())
			m_blue.init(true);
		try
		{
			// A failure of the parent is ignored; the own properties are already set.
			super.init(true);
		}
		catch (Exception e)
		{
			// ignored
		}
	}

	private void privateInit(boolean usePreferredDefaults)
	{
		// Only items that handle preferred defaults get the flag; the others always get plain
		// defaults.
		if (m_red.handlesPreferredDefaults())
			m_red.init(usePreferredDefaults);
		else
			m_red.init();
		if (m_green.handlesPreferredDefaults())
			m_green.init(usePreferredDefaults);
		else
			m_green.init();
		if (m_blue.handlesPreferredDefaults())
			m_blue.init(usePreferredDefaults);
		else
			m_blue.init();
	}

	public void setParmByName(String name, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		// Level 5 is checked first so the message is built only when it will be logged.
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		// Names match in any case; other names go to the parent. A null name throws.
		if (name.equalsIgnoreCase("Red"))
			parseRed(value);
		else if (name.equalsIgnoreCase("Green"))
			parseGreen(value);
		else if (name.equalsIgnoreCase("Blue"))
			parseBlue(value);
		else
			super.setParmByName(name, value);
		m_dcSetParmByName.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
	{
		m_dcWriteXml.entry();
		// a null or empty node name falls back to "Color"
		String node = (nodeName == null || nodeName.length() == 0) ? getParmDefaultNode() : nodeName;
		writer.setWritingTips(WRITING_TIPS);
		if (writeClassName)
			writer.startElement(node, getClass().getName());
		else
			writer.startElement(node);
		// Attributes come before child objects, because XML attributes must be written before the
		// element's content.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(node);
		m_dcWriteXml.exit();
	}

	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		boolean writeAll = writer.wantsDefaults();
		// the unresolved text is written, so job-variable references survive a round trip
		if (writeAll || m_red.isResolvable() || !isRedDefaultValue())
			writer.writePrimativeAsAttribute("red", m_red.getUnresolvedValue());
		if (writeAll || m_green.isResolvable() || !isGreenDefaultValue())
			writer.writePrimativeAsAttribute("green", m_green.getUnresolvedValue());
		if (writeAll || m_blue.isResolvable() || !isBlueDefaultValue())
			writer.writePrimativeAsAttribute("blue", m_blue.getUnresolvedValue());
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		boolean writeAll = writer.wantsDefaultObjects();
		super.writeObjects(writer);
	}

	public boolean isDefault()
	{
		// All three components must be at their defaults, and the parent must be as well.
		if (!isRedDefaultValue())
			return false;
		if (!isGreenDefaultValue())
			return false;
		if (!isBlueDefaultValue())
			return false;
		return super.isDefault();
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (!(obj instanceof D2eColorParmHandler))
			return false;
		D2eColorParmHandler other = (D2eColorParmHandler)obj;
		// Compares the three property items, then the parent part. hashCode uses only the parent
		// part, so colors that differ only in their components hash alike.
		if (!m_red.equals(other.m_red))
			return false;
		if (!m_green.equals(other.m_green))
			return false;
		if (!m_blue.equals(other.m_blue))
			return false;
		return super.equals(obj);
	}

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
		m_red.fillReportBuffer(sb, indent);
		// No separator after blue; the parent's report follows directly.
		sb.append(LINE_SEPARATOR);
		m_green.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_blue.fillReportBuffer(sb, indent);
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
		D2eColorParmHandler copy = (D2eColorParmHandler)super.clone();
		// super.clone shares the items, so each item is cloned against the copy.
		copy.m_red = (PropertyItemInt)m_red.clone(copy);
		copy.m_green = (PropertyItemInt)m_green.clone(copy);
		copy.m_blue = (PropertyItemInt)m_blue.clone(copy);
		m_dcClone.exit();
		return copy;
	}

	static final PropertyInfoInt PROPERTY_INFO_Red = new PropertyInfoInt("Red", 0, "0",
		"The red component, 0 to 255.", 0, 0, 255, "0", 0);
	/**
	 * Field initializers run after super() returns, so these items are still null while the
	 * ParmHandler constructor runs. The constructor calls privateInit only after super().
	 */
	protected PropertyItemInt m_red = new PropertyItemInt(this, PROPERTY_INFO_Red);

	public int getRed()
	{
		return m_red.getValue();
	}

	public void setRed(int value) throws ParmException
	{
		// May throw ParmException.
		m_red.setValue(value);
	}

	protected void parseRed(String value) throws ParmException
	{
		m_red.parse(value);
	}

	public boolean isRedDefaultValue()
	{
		return m_red.isDefaultValue();
	}

	static final PropertyInfoInt PROPERTY_INFO_Green = new PropertyInfoInt("Green", 0, "0",
		"The green component, 0 to 255.", 0, 0, 255, "0", 0);
	protected PropertyItemInt m_green = new PropertyItemInt(this, PROPERTY_INFO_Green);

	public int getGreen()
	{
		return m_green.getValue();
	}

	public void setGreen(int value) throws ParmException
	{
		m_green.setValue(value);
	}

	protected void parseGreen(String value) throws ParmException
	{
		m_green.parse(value);
	}

	public boolean isGreenDefaultValue()
	{
		return m_green.isDefaultValue();
	}

	static final PropertyInfoInt PROPERTY_INFO_Blue = new PropertyInfoInt("Blue", 0, "0",
		"The blue component, 0 to 255.", 0, 0, 255, "0", 0);
	protected PropertyItemInt m_blue = new PropertyItemInt(this, PROPERTY_INFO_Blue);

	public int getBlue()
	{
		return m_blue.getValue();
	}

	public void setBlue(int value) throws ParmException
	{
		m_blue.setValue(value);
	}

	protected void parseBlue(String value) throws ParmException
	{
		m_blue.parse(value);
	}

	public boolean isBlueDefaultValue()
	{
		return m_blue.isDefaultValue();
	}

	public Object getParmByName(String name)
	{
		Object result = null;
		if (name.equalsIgnoreCase("red"))
			result = m_red.getValueAsString();
		else if (name.equalsIgnoreCase("green"))
			result = m_green.getValueAsString();
		else if (name.equalsIgnoreCase("blue"))
			result = m_blue.getValueAsString();
		// Also reached when an item's value string is null, so the parent may answer for a known
		// name.
		if (result == null)
			result = super.getParmByName(name);
		return result;
	}

	public Object getUnresolvedValueByName(String name)
	{
		Object result = null;
		if (name.equalsIgnoreCase("red"))
			result = m_red.getUnresolvedValue();
		else if (name.equalsIgnoreCase("green"))
			result = m_green.getUnresolvedValue();
		else if (name.equalsIgnoreCase("blue"))
			result = m_blue.getUnresolvedValue();
		// The raw text, so job-variable references are returned unresolved.
		if (result == null)
			result = super.getUnresolvedValueByName(name);
		return result;
	}

	public static final D2eColorParmInfo PARM_INFO = new D2eColorParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo result = null;
		if (name.equalsIgnoreCase("Red"))
			result = PROPERTY_INFO_Red;
		else if (name.equalsIgnoreCase("Green"))
			result = PROPERTY_INFO_Green;
		else if (name.equalsIgnoreCase("Blue"))
			result = PROPERTY_INFO_Blue;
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
		return "Color";
	}

	/**
	 * Passes the resolver on to the children, so that their values resolve the same way.
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
	}
}
