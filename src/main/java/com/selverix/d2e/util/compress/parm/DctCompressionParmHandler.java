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
 * Settings of DCT (JPEG) compression: the quality.
 */
public abstract class DctCompressionParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.util.compress.parm.DctCompressionParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.util.compress.parm.DctCompressionParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.util.compress.parm.DctCompressionParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.util.compress.parm.DctCompressionParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.util.compress.parm.DctCompressionParmHandler.clone");

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public DctCompressionParmHandler()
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
		// Runs after either parent init, so quality ends at its preferred default even if the
		// parent reset it.
		if (usePreferredDefaults)
			privateInit(usePreferredDefaults);
		m_dcInit.exit();
	}

	/**
	 * Sets the preferred defaults of the properties that have them, and of the children.
	 */
	protected void initPreferredDefaults()
	{
		// Only properties that handle preferred defaults change here; the others keep their
		// current values. Exceptions from the parent are dropped, so the parent may be left partly
		// set.
		if (m_quality.handlesPreferredDefaults())
			m_quality.init(true);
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
		// A property without preferred defaults always takes its plain default, whatever the flag.
		if (m_quality.handlesPreferredDefaults())
			m_quality.init(usePreferredDefaults);
		else
			m_quality.init();
	}

	public void setParmByName(String name, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		// Names match case-insensitively; every other name goes to the parent.
		if (name.equalsIgnoreCase("Quality"))
			parseQuality(value);
		else
			super.setParmByName(name, value);
		m_dcSetParmByName.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
	{
		m_dcWriteXml.entry();
		// a null or empty node name falls back to "DctCompression"
		String node = (nodeName == null || nodeName.length() == 0) ? getParmDefaultNode() : nodeName;
		writer.setWritingTips(WRITING_TIPS);
		if (writeClassName)
			writer.startElement(node, getClass().getName());
		else
			writer.startElement(node);
		// This level's attributes are written before the children; writePrimatives writes this
		// level's quality before the parent's attributes.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(node);
		m_dcWriteXml.exit();
	}

	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		// Quality is written when the writer wants defaults, when it is resolvable, or when it
		// differs from its default. A resolvable value is written even when it counts as the
		// default.
		boolean writeAll = writer.wantsDefaults();
		// the unresolved text is written, so job-variable references survive a round trip
		if (writeAll || m_quality.isResolvable() || !isQualityDefaultValue())
			writer.writePrimativeAsAttribute("quality", m_quality.getUnresolvedValue());
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		boolean writeAll = writer.wantsDefaultObjects();
		super.writeObjects(writer);
	}

	public boolean isDefault()
	{
		// The parent is asked only once quality is at its default.
		if (!isQualityDefaultValue())
			return false;
		return super.isDefault();
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (!(obj instanceof DctCompressionParmHandler))
			return false;
		DctCompressionParmHandler other = (DctCompressionParmHandler)obj;
		// Quality is compared first; equal objects must also be equal to the parent.
		if (!m_quality.equals(other.m_quality))
			return false;
		return super.equals(obj);
	}

	public int hashCode()
	{
		// Quality is left out of the hash, so objects differing only in quality share a hash,
		// which equals allows.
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
		// This level's property is reported before the parent's, at the same indent.
		m_quality.fillReportBuffer(sb, indent);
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
		DctCompressionParmHandler copy = (DctCompressionParmHandler)super.clone();
		// The item is cloned with the copy as its owner, so a later change to either object's
		// quality does not reach the other.
		copy.m_quality = (PropertyItemInt)m_quality.clone(copy);
		m_dcClone.exit();
		return copy;
	}

	/**
	 * Per its description, quality runs 0 to 100 with 75 as default; getQualityAsFloat turns 75
	 * into 0.75.
	 */
	static final PropertyInfoInt PROPERTY_INFO_Quality = new PropertyInfoInt("Quality", 0, "75",
		"The JPEG quality, 0 (smallest) to 100 (best).", 75, 0, 100, "75", 75);
	/**
	 * Set only after the parent constructor returns, so nothing the parent constructor calls may
	 * reach this field.
	 */
	protected PropertyItemInt m_quality = new PropertyItemInt(this, PROPERTY_INFO_Quality);

	public int getQuality()
	{
		return m_quality.getValue();
	}

	public void setQuality(int value) throws ParmException
	{
		m_quality.setValue(value);
	}

	protected void parseQuality(String value) throws ParmException
	{
		m_quality.parse(value);
	}

	public boolean isQualityDefaultValue()
	{
		return m_quality.isDefaultValue();
	}

	public Object getParmByName(String name)
	{
		Object result = null;
		// Gives the resolved value as a string; getUnresolvedValueByName gives the raw text.
		if (name.equalsIgnoreCase("quality"))
			result = m_quality.getValueAsString();
		// A null from quality also falls through to the parent.
		if (result == null)
			result = super.getParmByName(name);
		return result;
	}

	public Object getUnresolvedValueByName(String name)
	{
		Object result = null;
		if (name.equalsIgnoreCase("quality"))
			result = m_quality.getUnresolvedValue();
		if (result == null)
			result = super.getUnresolvedValueByName(name);
		return result;
	}

	public static final DctCompressionParmInfo PARM_INFO = new DctCompressionParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo result = null;
		// Matched case-insensitively, like setParmByName.
		if (name.equalsIgnoreCase("Quality"))
			result = PROPERTY_INFO_Quality;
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
		return "DctCompression";
	}

	/**
	 * Passes the resolver on to the children, so that their values resolve the same way.
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
	}
}
