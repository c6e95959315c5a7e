package com.selverix.d2e.util.compress.parm;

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
 * Settings of Flate (deflate) compression: the compression level, besides the predictor filter.
 */
public abstract class FlateCompressionParmHandler extends DataCompressionParm implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.util.compress.parm.FlateCompressionParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.util.compress.parm.FlateCompressionParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.util.compress.parm.FlateCompressionParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.util.compress.parm.FlateCompressionParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.util.compress.parm.FlateCompressionParmHandler.clone");

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public FlateCompressionParmHandler()
	{
		super();
		// the property items exist (field initializers), so they start at their plain defaults
		privateInit(false);
	}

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
		// Any exception from the parent's preferred-defaults init falls back to its plain init, so
		// this method never passes that exception on.
		m_dcInit.entry();
		privateInit(usePreferredDefaults);
		try
		{
			super.init(usePreferredDefaults);
		}
		catch (Exception e)
		{
			super.init();
		}
		// Runs after either parent init, so the level ends at its preferred default even if
		// DataCompressionParm reset it.
		if (usePreferredDefaults)
			privateInit(usePreferredDefaults);
		m_dcInit.exit();
	}

	/**
	 * Sets the preferred defaults of the properties that have them, and of the children.
	 */
	protected void initPreferredDefaults()
	{
		// Only a property that handles preferred defaults changes here. Exceptions from
		// DataCompressionParm are dropped, so it may be left partly set.
		if (m_level.handlesPreferredDefaults())
			m_level.init(true);
		try
		{
			super.init(true);
		}
		catch (Exception e)
		{
			// ignored
		}
	}

	private void privateInit(boolean usePreferredDefaults)
	{
		// Without preferred defaults the level always takes its plain default, whatever the flag.
		if (m_level.handlesPreferredDefaults())
			m_level.init(usePreferredDefaults);
		else
			m_level.init();
	}

	public void setParmByName(String name, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		// Case-insensitive; every other name, including the predictor settings, goes to
		// DataCompressionParm.
		if (name.equalsIgnoreCase("Level"))
			parseLevel(value);
		else
			super.setParmByName(name, value);
		m_dcSetParmByName.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
	{
		m_dcWriteXml.entry();
		// a null or empty node name falls back to "FlateCompression"
		String node = (nodeName == null || nodeName.length() == 0) ? getParmDefaultNode() : nodeName;
		writer.setWritingTips(WRITING_TIPS);
		if (writeClassName)
			writer.startElement(node, getClass().getName());
		else
			writer.startElement(node);
		// This level's attributes are written before the children; level is written before the
		// parent's attributes.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(node);
		m_dcWriteXml.exit();
	}

	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		// Level is written when the writer wants defaults, when it is resolvable, or when it
		// differs from its default. A resolvable value is written even when it counts as the
		// default.
		boolean writeAll = writer.wantsDefaults();
		// the unresolved text is written, so job-variable references survive a round trip
		if (writeAll || m_level.isResolvable() || !isLevelDefaultValue())
			writer.writePrimativeAsAttribute("level", m_level.getUnresolvedValue());
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		boolean writeAll = writer.wantsDefaultObjects();
		super.writeObjects(writer);
	}

	public boolean isDefault()
	{
		// DataCompressionParm is asked only once level is at its default.
		if (!isLevelDefaultValue())
			return false;
		return super.isDefault();
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (!(obj instanceof FlateCompressionParmHandler))
			return false;
		FlateCompressionParmHandler other = (FlateCompressionParmHandler)obj;
		// Level is compared first; equal objects must also be equal to DataCompressionParm.
		if (!m_level.equals(other.m_level))
			return false;
		return super.equals(obj);
	}

	public int hashCode()
	{
		// Level is left out of the hash, so objects differing only in level share a hash, which
		// equals allows.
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
		// Level is reported before the settings of DataCompressionParm, at the same indent.
		m_level.fillReportBuffer(sb, indent);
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
		FlateCompressionParmHandler copy = (FlateCompressionParmHandler)super.clone();
		// The item is cloned with the copy as its owner, so a later change to either object's
		// level does not reach the other.
		copy.m_level = (PropertyItemInt)m_level.clone(copy);
		m_dcClone.exit();
		return copy;
	}

	/**
	 * Per its description: -1 takes the library default, 0 stores without compression, 9
	 * compresses best. The default is 6.
	 */
	static final PropertyInfoInt PROPERTY_INFO_Level = new PropertyInfoInt("Level", 0, "6",
		"The deflate compression level: 0 (none) to 9 (best), -1 for the library default.", 6, -1, 9, "6", 6);
	/**
	 * Set only after the parent constructor returns, so nothing the parent constructor calls may
	 * reach this field.
	 */
	protected PropertyItemInt m_level = new PropertyItemInt(this, PROPERTY_INFO_Level);

	public int getLevel()
	{
		return m_level.getValue();
	}

	public void setLevel(int value) throws ParmException
	{
		m_level.setValue(value);
	}

	protected void parseLevel(String value) throws ParmException
	{
		m_level.parse(value);
	}

	public boolean isLevelDefaultValue()
	{
		return m_level.isDefaultValue();
	}

	public Object getParmByName(String name)
	{
		Object result = null;
		// A null from level also falls through to DataCompressionParm.
		if (name.equalsIgnoreCase("level"))
			result = m_level.getValueAsString();
		if (result == null)
			result = super.getParmByName(name);
		return result;
	}

	public Object getUnresolvedValueByName(String name)
	{
		Object result = null;
		if (name.equalsIgnoreCase("level"))
			result = m_level.getUnresolvedValue();
		if (result == null)
			result = super.getUnresolvedValueByName(name);
		return result;
	}

	public static final FlateCompressionParmInfo PARM_INFO = new FlateCompressionParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo result = null;
		if (name.equalsIgnoreCase("Level"))
			result = PROPERTY_INFO_Level;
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
		// This level has no child objects, so every name goes to the parent.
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
		return "FlateCompression";
	}

	/**
	 * Passes the resolver on to the children, so that their values resolve the same way.
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
	}
}
