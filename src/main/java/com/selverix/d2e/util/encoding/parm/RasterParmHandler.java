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
 * A code point of a translation table whose character is always rasterized.
 */
public abstract class RasterParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	/**
	 * One context per method, so each can be traced at its own level.
	 */
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.util.encoding.parm.RasterParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.util.encoding.parm.RasterParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.util.encoding.parm.RasterParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.util.encoding.parm.RasterParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.util.encoding.parm.RasterParmHandler.clone");

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;

	public RasterParmHandler()
	{
		super();
		// the property items exist (field initializers), so they start at their plain defaults
		privateInit(false);
	}

	public void init()
	{
		m_dcInit.entry();
		// This level is set first, then the parent.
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
			// When the parent cannot take the preferred defaults it is initialized plainly, and
			// In's preferred default is set again below.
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
		// In is touched only when it handles preferred defaults.
		if (m_in.handlesPreferredDefaults())
			m_in.init(true);
		try
		{
			// A failing parent is ignored so that In keeps its preferred default.
			super.init(true);
		}
		catch (Exception e)
		{
			// ignored
		}
	}

	private void privateInit(boolean usePreferredDefaults)
	{
		// Without preferred defaults In always gets its plain default, whatever the flag.
		if (m_in.handlesPreferredDefaults())
			m_in.init(usePreferredDefaults);
		else
			m_in.init();
	}

	public void setParmByName(String name, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		// Only In is handled here, ignoring case; every other name goes to the parent.
		if (name.equalsIgnoreCase("In"))
			parseIn(value);
		else
			super.setParmByName(name, value);
		m_dcSetParmByName.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
	{
		m_dcWriteXml.entry();
		// a null or empty node name falls back to "Raster"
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
		// In is written when defaults are wanted, when it is resolvable, or when it differs from
		// its default.
		boolean writeAll = writer.wantsDefaults();
		// the unresolved text is written, so job-variable references survive a round trip
		if (writeAll || m_in.isResolvable() || !isInDefaultValue())
			writer.writePrimativeAsAttribute("in", m_in.getUnresolvedValue());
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
		// Default only when In and the parent's state are at their defaults.
		return super.isDefault();
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		// The test is on the handler type, so a RasterParm compares with any other
		// RasterParmHandler.
		if (!(obj instanceof RasterParmHandler))
			return false;
		RasterParmHandler other = (RasterParmHandler)obj;
		if (!m_in.equals(other.m_in))
			return false;
		return super.equals(obj);
	}

	public int hashCode()
	{
		// In does not take part in the hash; equals still requires super.equals.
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
		// In comes first, the parent's report right after it, with no separator between.
		m_in.fillReportBuffer(sb, indent);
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
		RasterParmHandler copy = (RasterParmHandler)super.clone();
		// Passing the copy makes the clone the owner of its own In item.
		copy.m_in = (PropertyItemInt)m_in.clone(copy);
		m_dcClone.exit();
		return copy;
	}

	static final PropertyInfoInt PROPERTY_INFO_In = new PropertyInfoInt("In", 0, "0",
		"The code point that is always rasterized.", 0, 0, Integer.MAX_VALUE, "0", 0);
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

	public Object getParmByName(String name)
	{
		Object result = null;
		if (name.equalsIgnoreCase("in"))
			result = m_in.getValueAsString();
		// A null text for In is also asked of the parent.
		if (result == null)
			result = super.getParmByName(name);
		return result;
	}

	public Object getUnresolvedValueByName(String name)
	{
		Object result = null;
		if (name.equalsIgnoreCase("in"))
			result = m_in.getUnresolvedValue();
		if (result == null)
			result = super.getUnresolvedValueByName(name);
		return result;
	}

	public static final RasterParmInfo PARM_INFO = new RasterParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo result = null;
		if (name.equalsIgnoreCase("In"))
			result = PROPERTY_INFO_In;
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
		return "Raster";
	}

	/**
	 * Passes the resolver on to the children, so that their values resolve the same way.
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
	}
}
