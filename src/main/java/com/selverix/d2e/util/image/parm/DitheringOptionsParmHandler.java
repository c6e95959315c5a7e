package com.selverix.d2e.util.image.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Selects the dithering algorithm used when gray or color images are turned into 1 bit images.
 */
public abstract class DitheringOptionsParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.util.image.parm.DitheringOptionsParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.util.image.parm.DitheringOptionsParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.util.image.parm.DitheringOptionsParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.util.image.parm.DitheringOptionsParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.util.image.parm.DitheringOptionsParmHandler.clone");

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public DitheringOptionsParmHandler()
	{
		super();
		// the property items exist (field initializers), so they start at their plain defaults
		privateInit(false);
	}

	/**
	 * Resets every property to its plain default, without preferred defaults.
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
		try
		{
			// A parent that fails with preferred defaults falls back to its plain init.
			super.init(usePreferredDefaults);
		}
		catch (Exception e)
		{
			super.init();
		}
		// Only preferred defaults need the second pass; plain values set above already stand.
		if (usePreferredDefaults)
			privateInit(usePreferredDefaults);
		m_dcInit.exit();
	}

	/**
	 * Sets the preferred defaults of the properties that have them, and of the children.
	 */
	protected void initPreferredDefaults()
	{
		// Items without preferred defaults keep their current values, unlike privateInit, which
		// resets them too.
		if (m_algorithm.handlesPreferredDefaults())
			m_algorithm.init(true);
		if (m_threshold.handlesPreferredDefaults())
			m_threshold.init(true);
		try
		{
			// A failure in the parent is ignored, so the items set above keep their preferred
			// defaults.
			super.init(true);
		}
		catch (Exception e)
		{
			// ignored
		}
	}

	private void privateInit(boolean usePreferredDefaults)
	{
		// Items that do not handle preferred defaults get their plain init whatever the flag is.
		if (m_algorithm.handlesPreferredDefaults())
			m_algorithm.init(usePreferredDefaults);
		else
			m_algorithm.init();
		if (m_threshold.handlesPreferredDefaults())
			m_threshold.init(usePreferredDefaults);
		else
			m_threshold.init();
	}

	public void setParmByName(String name, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		// Names match ignoring case; any other name is passed to the parent.
		if (name.equalsIgnoreCase("Algorithm"))
			parseAlgorithm(value);
		else if (name.equalsIgnoreCase("Threshold"))
			parseThreshold(value);
		else
			super.setParmByName(name, value);
		m_dcSetParmByName.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
	{
		m_dcWriteXml.entry();
		// a null or empty node name falls back to "DitheringOptions"
		String node = (nodeName == null || nodeName.length() == 0) ? getParmDefaultNode() : nodeName;
		writer.setWritingTips(WRITING_TIPS);
		if (writeClassName)
			writer.startElement(node, getClass().getName());
		else
			writer.startElement(node);
		// Attributes go out before child objects, since XML attributes must come before nested
		// content.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(node);
		m_dcWriteXml.exit();
	}

	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		// A property is written when the writer wants defaults, when it holds job-variable text,
		// or when it differs from its default.
		boolean writeAll = writer.wantsDefaults();
		// the unresolved text is written, so job-variable references survive a round trip
		if (writeAll || m_algorithm.isResolvable() || !isAlgorithmDefaultValue())
			writer.writePrimativeAsAttribute("algorithm", m_algorithm.getUnresolvedValue());
		if (writeAll || m_threshold.isResolvable() || !isThresholdDefaultValue())
			writer.writePrimativeAsAttribute("threshold", m_threshold.getUnresolvedValue());
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		boolean writeAll = writer.wantsDefaultObjects();
		super.writeObjects(writer);
	}

	/**
	 * Default only when both properties here and all of the parent's state are default.
	 */
	public boolean isDefault()
	{
		if (!isAlgorithmDefaultValue())
			return false;
		if (!isThresholdDefaultValue())
			return false;
		return super.isDefault();
	}

	/**
	 * Uses instanceof, so a subclass instance can be equal when these items and the parent's state
	 * match.
	 */
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (!(obj instanceof DitheringOptionsParmHandler))
			return false;
		DitheringOptionsParmHandler other = (DitheringOptionsParmHandler)obj;
		// Item comparison uses resolved values, so differing job-variable texts that resolve alike
		// are equal.
		if (!m_algorithm.equals(other.m_algorithm))
			return false;
		if (!m_threshold.equals(other.m_threshold))
			return false;
		return super.equals(obj);
	}

	public int hashCode()
	{
		// Only the parent's hash; objects that differ only in these properties share a hash.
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
		m_algorithm.fillReportBuffer(sb, indent);
		// The separator comes only between the two items; the parent's report follows the
		// threshold directly.
		sb.append(LINE_SEPARATOR);
		m_threshold.fillReportBuffer(sb, indent);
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
		DitheringOptionsParmHandler copy = (DitheringOptionsParmHandler)super.clone();
		// Each item is cloned with the copy as its parent, so the copy's items belong to the copy
		// and not to this object.
		copy.m_algorithm = (PropertyItemEnum_Algorithm)m_algorithm.clone(copy);
		copy.m_threshold = (PropertyItemInt)m_threshold.clone(copy);
		m_dcClone.exit();
		return copy;
	}

	/**
	 * The choice names must be the names DitheringAlgorithmEnum.parseString accepts, or a listed
	 * choice fails to parse.
	 */
	static final PropertyInfo PROPERTY_INFO_Algorithm = PropertyInfo.newEnum("Algorithm", 0,
		new String[] { "Threshold", "Ordered", "ErrorDiffusion" },
		"com.selverix.d2e.util.image.parm.DitheringAlgorithmEnum", "ErrorDiffusion",
		"The dithering algorithm used to make 1 bit images.", "ErrorDiffusion");
	protected PropertyItemEnum_Algorithm m_algorithm = new PropertyItemEnum_Algorithm(this, PROPERTY_INFO_Algorithm);

	public DitheringAlgorithmEnum getAlgorithm()
	{
		return m_algorithm.getValue();
	}

	protected void parseAlgorithm(String value) throws ParmException
	{
		m_algorithm.parse(value);
	}

	public boolean isAlgorithmDefaultValue()
	{
		return m_algorithm.isDefaultValue();
	}

	/**
	 * Holds the Algorithm value, or job-variable text in m_resolvable that is parsed when read.
	 */
	private class PropertyItemEnum_Algorithm extends PropertyItemPrimitive
	{
		/**
		 * Starts at the default, so a fresh item has a value before any init.
		 */
		private DitheringAlgorithmEnum m_value = DitheringAlgorithmEnum.ERRORDIFFUSION;

		PropertyItemEnum_Algorithm(ParmHandler parent, PropertyInfo info)
		{
			super(parent, info);
		}

		public void init()
		{
			m_resolvable = null;
			m_value = DitheringAlgorithmEnum.ERRORDIFFUSION;
		}

		public void init(boolean usePreferredDefaults)
		{
			m_resolvable = null;
			m_value = usePreferredDefaults ? DitheringAlgorithmEnum.ERRORDIFFUSION : DitheringAlgorithmEnum.ERRORDIFFUSION;
		}

		public boolean isDefault()
		{
			// Compares the resolved value, so job-variable text that resolves to ErrorDiffusion
			// also counts as default.
			return getValue() == DitheringAlgorithmEnum.ERRORDIFFUSION;
		}

		protected void parseResolvedString(String value) throws ParmException
		{
			m_value = DitheringAlgorithmEnum.parseString(value);
		}

		public DitheringAlgorithmEnum getValue()
		{
			// Any job-variable text is resolved and parsed on each read, so m_value is current
			// only after this call.
			resolveAndParse();
			return m_value;
		}

		public String getValueAsString()
		{
			// Job-variable text is returned as written, not resolved.
			if (m_resolvable != null)
				return m_resolvable;
			return m_value.toString();
		}

		public void setValue(DitheringAlgorithmEnum value)
		{
			m_resolvable = null;
			m_value = value;
		}

		public boolean equals(Object o)
		{
			if (!(o instanceof PropertyItemEnum_Algorithm))
				return false;
			PropertyItemEnum_Algorithm other = (PropertyItemEnum_Algorithm)o;
			// equal when the resolved values are equal, as for the other property items
			return other.getValue() == getValue();
		}

		public int hashCode()
		{
			// Uses m_value as last stored, without resolving job-variable text first.
			return m_value.getId();
		}
	}

	/**
	 * Range 0 to 255, the 8-bit gray levels. With 128, a gray of 127 turns black and 128 does not.
	 */
	static final PropertyInfoInt PROPERTY_INFO_Threshold = new PropertyInfoInt("Threshold", 0, "128",
		"Threshold algorithm: gray levels below this value become black.", 128, 0, 255, "128", 128);
	protected PropertyItemInt m_threshold = new PropertyItemInt(this, PROPERTY_INFO_Threshold);

	public int getThreshold()
	{
		return m_threshold.getValue();
	}

	public void setThreshold(int value) throws ParmException
	{
		m_threshold.setValue(value);
	}

	protected void parseThreshold(String value) throws ParmException
	{
		m_threshold.parse(value);
	}

	public boolean isThresholdDefaultValue()
	{
		return m_threshold.isDefaultValue();
	}

	public Object getParmByName(String name)
	{
		Object result = null;
		// An unknown name, or a null from an item, is looked up in the parent.
		if (name.equalsIgnoreCase("algorithm"))
			result = m_algorithm.getValueAsString();
		else if (name.equalsIgnoreCase("threshold"))
			result = m_threshold.getValueAsString();
		if (result == null)
			result = super.getParmByName(name);
		return result;
	}

	public Object getUnresolvedValueByName(String name)
	{
		Object result = null;
		if (name.equalsIgnoreCase("algorithm"))
			result = m_algorithm.getUnresolvedValue();
		else if (name.equalsIgnoreCase("threshold"))
			result = m_threshold.getUnresolvedValue();
		if (result == null)
			result = super.getUnresolvedValueByName(name);
		return result;
	}

	public static final DitheringOptionsParmInfo PARM_INFO = new DitheringOptionsParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo result = null;
		if (name.equalsIgnoreCase("Algorithm"))
			result = PROPERTY_INFO_Algorithm;
		else if (name.equalsIgnoreCase("Threshold"))
			result = PROPERTY_INFO_Threshold;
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
		// No children of its own at this level; every name goes to the parent.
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
		// Element name toWriter uses when it is given a null or empty node name.
		return "DitheringOptions";
	}

	/**
	 * Passes the resolver on to the children, so that their values resolve the same way.
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
	}
}
