package com.selverix.d2e.util.compress.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Predictor filter settings of Flate and LZW compressed data: the predictor and the sample layout it works on.
 */
public abstract class DataFilterParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.util.compress.parm.DataFilterParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.util.compress.parm.DataFilterParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.util.compress.parm.DataFilterParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.util.compress.parm.DataFilterParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.util.compress.parm.DataFilterParmHandler.clone");

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * The property items are field initializers, so they are created after super() and before
	 * privateInit.
	 */
	public DataFilterParmHandler()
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
		m_dcInit.entry();
		privateInit(usePreferredDefaults);
		try
		{
			super.init(usePreferredDefaults);
		}
		catch (Exception e)
		{
			// If the parent rejects preferred defaults, its plain init is used instead, so this
			// method does not throw.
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
		// Only items that handle preferred defaults are reset; the others keep their current
		// values.
		if (m_predictorPresent.handlesPreferredDefaults())
			m_predictorPresent.init(true);
		if (m_predictor.handlesPreferredDefaults())
			m_predictor.init(true);
		if (m_columns.handlesPreferredDefaults())
			m_columns.init(true);
		if (m_colors.handlesPreferredDefaults())
			m_colors.init(true);
		if (m_bitsPerComponent.handlesPreferredDefaults())
			m_bitsPerComponent.init(true);
		if (m_earlyChange.handlesPreferredDefaults())
			m_earlyChange.init(true);
		try
		{
			// A failure in the parent is swallowed, so the items keep their preferred defaults.
			super.init(true);
		}
		catch (Exception e)
		{
			// ignored
		}
	}

	private void privateInit(boolean usePreferredDefaults)
	{
		// Items without preferred defaults get their plain init, whatever the flag says.
		if (m_predictorPresent.handlesPreferredDefaults())
			m_predictorPresent.init(usePreferredDefaults);
		else
			m_predictorPresent.init();
		if (m_predictor.handlesPreferredDefaults())
			m_predictor.init(usePreferredDefaults);
		else
			m_predictor.init();
		if (m_columns.handlesPreferredDefaults())
			m_columns.init(usePreferredDefaults);
		else
			m_columns.init();
		if (m_colors.handlesPreferredDefaults())
			m_colors.init(usePreferredDefaults);
		else
			m_colors.init();
		if (m_bitsPerComponent.handlesPreferredDefaults())
			m_bitsPerComponent.init(usePreferredDefaults);
		else
			m_bitsPerComponent.init();
		if (m_earlyChange.handlesPreferredDefaults())
			m_earlyChange.init(usePreferredDefaults);
		else
			m_earlyChange.init();
	}

	public void setParmByName(String name, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		// Names match ignoring case, so the lowercase attribute names written by writePrimatives
		// read back. Unknown names go to the parent, and a null name throws NullPointerException.
		if (name.equalsIgnoreCase("PredictorPresent"))
			parsePredictorPresent(value);
		else if (name.equalsIgnoreCase("Predictor"))
			parsePredictor(value);
		else if (name.equalsIgnoreCase("Columns"))
			parseColumns(value);
		else if (name.equalsIgnoreCase("Colors"))
			parseColors(value);
		else if (name.equalsIgnoreCase("BitsPerComponent"))
			parseBitsPerComponent(value);
		else if (name.equalsIgnoreCase("EarlyChange"))
			parseEarlyChange(value);
		else
			super.setParmByName(name, value);
		m_dcSetParmByName.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
	{
		m_dcWriteXml.entry();
		// a null or empty node name falls back to "DataFilter"
		String node = (nodeName == null || nodeName.length() == 0) ? getParmDefaultNode() : nodeName;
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
		if (writeAll || m_predictorPresent.isResolvable() || !isPredictorPresentDefaultValue())
			writer.writePrimativeAsAttribute("predictorPresent", m_predictorPresent.getUnresolvedValue());
		if (writeAll || m_predictor.isResolvable() || !isPredictorDefaultValue())
			writer.writePrimativeAsAttribute("predictor", m_predictor.getUnresolvedValue());
		if (writeAll || m_columns.isResolvable() || !isColumnsDefaultValue())
			writer.writePrimativeAsAttribute("columns", m_columns.getUnresolvedValue());
		if (writeAll || m_colors.isResolvable() || !isColorsDefaultValue())
			writer.writePrimativeAsAttribute("colors", m_colors.getUnresolvedValue());
		if (writeAll || m_bitsPerComponent.isResolvable() || !isBitsPerComponentDefaultValue())
			writer.writePrimativeAsAttribute("bitsPerComponent", m_bitsPerComponent.getUnresolvedValue());
		if (writeAll || m_earlyChange.isResolvable() || !isEarlyChangeDefaultValue())
			writer.writePrimativeAsAttribute("earlyChange", m_earlyChange.getUnresolvedValue());
		// The parent's attributes come after this level's.
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		boolean writeAll = writer.wantsDefaultObjects();
		super.writeObjects(writer);
	}

	public boolean isDefault()
	{
		// Stops at the first property that is not at its default.
		if (!isPredictorPresentDefaultValue())
			return false;
		if (!isPredictorDefaultValue())
			return false;
		if (!isColumnsDefaultValue())
			return false;
		if (!isColorsDefaultValue())
			return false;
		if (!isBitsPerComponentDefaultValue())
			return false;
		if (!isEarlyChangeDefaultValue())
			return false;
		return super.isDefault();
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (!(obj instanceof DataFilterParmHandler))
			return false;
		DataFilterParmHandler other = (DataFilterParmHandler)obj;
		// Items are compared one by one; the Predictor item compares resolved values.
		if (!m_predictorPresent.equals(other.m_predictorPresent))
			return false;
		if (!m_predictor.equals(other.m_predictor))
			return false;
		if (!m_columns.equals(other.m_columns))
			return false;
		if (!m_colors.equals(other.m_colors))
			return false;
		if (!m_bitsPerComponent.equals(other.m_bitsPerComponent))
			return false;
		if (!m_earlyChange.equals(other.m_earlyChange))
			return false;
		return super.equals(obj);
	}

	public int hashCode()
	{
		// The property items are not part of the hash, so objects that differ only in them share a
		// hash code.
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
		// Items are separated by LINE_SEPARATOR, and none is appended after the last one before
		// the parent's text.
		m_predictorPresent.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_predictor.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_columns.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_colors.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_bitsPerComponent.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_earlyChange.fillReportBuffer(sb, indent);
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
		// Each item is cloned with the copy as its parent, so it resolves through the copy and not
		// through this object.
		DataFilterParmHandler copy = (DataFilterParmHandler)super.clone();
		copy.m_predictorPresent = (PropertyItemBoolean)m_predictorPresent.clone(copy);
		copy.m_predictor = (PropertyItemEnum_Predictor)m_predictor.clone(copy);
		copy.m_columns = (PropertyItemInt)m_columns.clone(copy);
		copy.m_colors = (PropertyItemInt)m_colors.clone(copy);
		copy.m_bitsPerComponent = (PropertyItemInt)m_bitsPerComponent.clone(copy);
		copy.m_earlyChange = (PropertyItemInt)m_earlyChange.clone(copy);
		m_dcClone.exit();
		return copy;
	}

	static final PropertyInfoBoolean PROPERTY_INFO_PredictorPresent = new PropertyInfoBoolean("PredictorPresent", 0, "false",
		"True when the data is filtered by a predictor.", false, "false", false);
	protected PropertyItemBoolean m_predictorPresent = new PropertyItemBoolean(this, PROPERTY_INFO_PredictorPresent);

	public boolean getPredictorPresent()
	{
		return m_predictorPresent.getValue();
	}

	public void setPredictorPresent(boolean value) throws ParmException
	{
		m_predictorPresent.setValue(value);
	}

	protected void parsePredictorPresent(String value) throws ParmException
	{
		m_predictorPresent.parse(value);
	}

	public boolean isPredictorPresentDefaultValue()
	{
		return m_predictorPresent.isDefaultValue();
	}

	/**
	 * The default "TiffNone" is also fixed as TIFFNONE in PropertyItemEnum_Predictor's field, init
	 * and isDefault, so a change here must be made there too.
	 */
	static final PropertyInfo PROPERTY_INFO_Predictor = PropertyInfo.newEnum("Predictor", 0,
		new String[] { "TiffNone", "TiffHoriz", "PngNone", "PngSub", "PngUp", "PngAverage", "PngPaeth", "PngOpt", "Adaptive" },
		"com.selverix.d2e.util.compress.parm.PredictorEnum", "TiffNone",
		"The predictor applied to the samples.", "TiffNone");
	protected PropertyItemEnum_Predictor m_predictor = new PropertyItemEnum_Predictor(this, PROPERTY_INFO_Predictor);

	public PredictorEnum getPredictor()
	{
		return m_predictor.getValue();
	}

	public void setPredictor(PredictorEnum value) throws ParmException
	{
		m_predictor.setValue(value);
	}

	protected void parsePredictor(String value) throws ParmException
	{
		m_predictor.parse(value);
	}

	public boolean isPredictorDefaultValue()
	{
		return m_predictor.isDefaultValue();
	}

	/**
	 * Holds the Predictor value, or job-variable text in m_resolvable that is parsed when read.
	 */
	private class PropertyItemEnum_Predictor extends PropertyItemPrimitive
	{
		private PredictorEnum m_value = PredictorEnum.TIFFNONE;

		PropertyItemEnum_Predictor(ParmHandler parent, PropertyInfo info)
		{
			super(parent, info);
		}

		public void init()
		{
			// Clearing m_resolvable drops any pending job-variable text.
			m_resolvable = null;
			m_value = PredictorEnum.TIFFNONE;
		}

		public void init(boolean usePreferredDefaults)
		{
			m_resolvable = null;
			// The preferred default and the plain default are both TIFFNONE.
			m_value = usePreferredDefaults ? PredictorEnum.TIFFNONE : PredictorEnum.TIFFNONE;
		}

		public boolean isDefault()
		{
			// The value is resolved first, so job-variable text that resolves to TiffNone counts
			// as default.
			return getValue() == PredictorEnum.TIFFNONE;
		}

		protected void parseResolvedString(String value) throws ParmException
		{
			m_value = PredictorEnum.parseString(value);
		}

		public PredictorEnum getValue()
		{
			// Reading resolves and parses any pending job-variable text before the value is
			// returned.
			resolveAndParse();
			return m_value;
		}

		public String getValueAsString()
		{
			// Pending job-variable text is returned as is, without resolving it.
			if (m_resolvable != null)
				return m_resolvable;
			return m_value.toString();
		}

		public void setValue(PredictorEnum value)
		{
			// Setting a value discards any pending job-variable text.
			m_resolvable = null;
			m_value = value;
		}

		public boolean equals(Object o)
		{
			if (!(o instanceof PropertyItemEnum_Predictor))
				return false;
			PropertyItemEnum_Predictor other = (PropertyItemEnum_Predictor)o;
			// equal when the resolved values are equal, as for the other property items
			return other.getValue() == getValue();
		}

		public int hashCode()
		{
			return m_value.getId();
		}
	}

	static final PropertyInfoInt PROPERTY_INFO_Columns = new PropertyInfoInt("Columns", 0, "0",
		"Samples per row; 0 when not known.", 0, 0, Integer.MAX_VALUE, "0", 0);
	protected PropertyItemInt m_columns = new PropertyItemInt(this, PROPERTY_INFO_Columns);

	public int getColumns()
	{
		return m_columns.getValue();
	}

	public void setColumns(int value) throws ParmException
	{
		m_columns.setValue(value);
	}

	protected void parseColumns(String value) throws ParmException
	{
		m_columns.parse(value);
	}

	public boolean isColumnsDefaultValue()
	{
		return m_columns.isDefaultValue();
	}

	static final PropertyInfoInt PROPERTY_INFO_Colors = new PropertyInfoInt("Colors", 0, "1",
		"Color components per sample.", 1, 1, 32, "1", 1);
	protected PropertyItemInt m_colors = new PropertyItemInt(this, PROPERTY_INFO_Colors);

	public int getColors()
	{
		return m_colors.getValue();
	}

	public void setColors(int value) throws ParmException
	{
		m_colors.setValue(value);
	}

	protected void parseColors(String value) throws ParmException
	{
		m_colors.parse(value);
	}

	public boolean isColorsDefaultValue()
	{
		return m_colors.isDefaultValue();
	}

	static final PropertyInfoInt PROPERTY_INFO_BitsPerComponent = new PropertyInfoInt("BitsPerComponent", 0, "8",
		"Bits per color component (1, 2, 4, 8 or 16).", 8, 1, 16, "8", 8);
	protected PropertyItemInt m_bitsPerComponent = new PropertyItemInt(this, PROPERTY_INFO_BitsPerComponent);

	public int getBitsPerComponent()
	{
		return m_bitsPerComponent.getValue();
	}

	public void setBitsPerComponent(int value) throws ParmException
	{
		m_bitsPerComponent.setValue(value);
	}

	protected void parseBitsPerComponent(String value) throws ParmException
	{
		m_bitsPerComponent.parse(value);
	}

	public boolean isBitsPerComponentDefaultValue()
	{
		return m_bitsPerComponent.isDefaultValue();
	}

	static final PropertyInfoInt PROPERTY_INFO_EarlyChange = new PropertyInfoInt("EarlyChange", 0, "1",
		"LZW only: 1 when the code length grows one code early, 0 otherwise.", 1, 0, 1, "1", 1);
	protected PropertyItemInt m_earlyChange = new PropertyItemInt(this, PROPERTY_INFO_EarlyChange);

	public void setEarlyChange(int value) throws ParmException
	{
		m_earlyChange.setValue(value);
	}

	protected void parseEarlyChange(String value) throws ParmException
	{
		m_earlyChange.parse(value);
	}

	public boolean isEarlyChangeDefaultValue()
	{
		return m_earlyChange.isDefaultValue();
	}

	public Object getParmByName(String name)
	{
		Object result = null;
		// Returns the text form of each value; for Predictor, pending job-variable text is
		// returned unresolved.
		if (name.equalsIgnoreCase("predictorPresent"))
			result = m_predictorPresent.getValueAsString();
		else if (name.equalsIgnoreCase("predictor"))
			result = m_predictor.getValueAsString();
		else if (name.equalsIgnoreCase("columns"))
			result = m_columns.getValueAsString();
		else if (name.equalsIgnoreCase("colors"))
			result = m_colors.getValueAsString();
		else if (name.equalsIgnoreCase("bitsPerComponent"))
			result = m_bitsPerComponent.getValueAsString();
		else if (name.equalsIgnoreCase("earlyChange"))
			result = m_earlyChange.getValueAsString();
		// Only unmatched names, or items whose text is null, reach the parent.
		if (result == null)
			result = super.getParmByName(name);
		return result;
	}

	public Object getUnresolvedValueByName(String name)
	{
		Object result = null;
		// The raw text, including job-variable references, as stored before resolving.
		if (name.equalsIgnoreCase("predictorPresent"))
			result = m_predictorPresent.getUnresolvedValue();
		else if (name.equalsIgnoreCase("predictor"))
			result = m_predictor.getUnresolvedValue();
		else if (name.equalsIgnoreCase("columns"))
			result = m_columns.getUnresolvedValue();
		else if (name.equalsIgnoreCase("colors"))
			result = m_colors.getUnresolvedValue();
		else if (name.equalsIgnoreCase("bitsPerComponent"))
			result = m_bitsPerComponent.getUnresolvedValue();
		else if (name.equalsIgnoreCase("earlyChange"))
			result = m_earlyChange.getUnresolvedValue();
		if (result == null)
			result = super.getUnresolvedValueByName(name);
		return result;
	}

	/**
	 * Must stay below every PROPERTY_INFO_ field, since the info object's property array reads
	 * them.
	 */
	public static final DataFilterParmInfo PARM_INFO = new DataFilterParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo result = null;
		// Names here must stay in step with setParmByName, getParmByName and
		// getUnresolvedValueByName.
		if (name.equalsIgnoreCase("PredictorPresent"))
			result = PROPERTY_INFO_PredictorPresent;
		else if (name.equalsIgnoreCase("Predictor"))
			result = PROPERTY_INFO_Predictor;
		else if (name.equalsIgnoreCase("Columns"))
			result = PROPERTY_INFO_Columns;
		else if (name.equalsIgnoreCase("Colors"))
			result = PROPERTY_INFO_Colors;
		else if (name.equalsIgnoreCase("BitsPerComponent"))
			result = PROPERTY_INFO_BitsPerComponent;
		else if (name.equalsIgnoreCase("EarlyChange"))
			result = PROPERTY_INFO_EarlyChange;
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
		// Used as the element name when toWriter gets a null or empty node name.
		return "DataFilter";
	}

	/**
	 * Passes the resolver on to the children, so that their values resolve the same way.
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
	}
}
