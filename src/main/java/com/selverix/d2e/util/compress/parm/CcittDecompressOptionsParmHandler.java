package com.selverix.d2e.util.compress.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Options of CCITT (Group 3 / Group 4) decompression.
 */
public abstract class CcittDecompressOptionsParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.util.compress.parm.CcittDecompressOptionsParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.util.compress.parm.CcittDecompressOptionsParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.util.compress.parm.CcittDecompressOptionsParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.util.compress.parm.CcittDecompressOptionsParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.util.compress.parm.CcittDecompressOptionsParmHandler.clone");

	/**
	 * Set on the writer at the start of every element, since other objects writing to it set their
	 * own.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public CcittDecompressOptionsParmHandler()
	{
		super();
		// the property items exist (field initializers), so they start at their plain defaults
		privateInit(false);
	}

	public void init()
	{
		m_dcInit.entry();
		// This level is reset before the parent, so the parent's init runs on flags already at
		// plain defaults.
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
			// If the parent cannot take preferred defaults and throws, its plain init runs instead
			// and the exception is dropped.
			super.init(usePreferredDefaults);
		}
		catch (Exception e)
		{
			super.init();
		}
		// The second pass restores preferred defaults the parent may have reset; with false the
		// first pass already left plain ones.
		if (usePreferredDefaults)
			privateInit(usePreferredDefaults);
		m_dcInit.exit();
	}

	/**
	 * Sets the preferred defaults of the properties that have them, and of the children.
	 */
	protected void initPreferredDefaults()
	{
		// Only flags that handle preferred defaults are touched; the others keep their values.
		if (m_is1DCompressed.handlesPreferredDefaults())
			m_is1DCompressed.init(true);
		if (m_isByteAligned.handlesPreferredDefaults())
			m_isByteAligned.init(true);
		if (m_hasEndOfLine.handlesPreferredDefaults())
			m_hasEndOfLine.init(true);
		if (m_hasEndOfBlock.handlesPreferredDefaults())
			m_hasEndOfBlock.init(true);
		if (m_uncompressedMode.handlesPreferredDefaults())
			m_uncompressedMode.init(true);
		try
		{
			// A failure of the parent is ignored, as the flags of this level are already set.
			super.init(true);
		}
		catch (Exception e)
		{
			// ignored
		}
	}

	private void privateInit(boolean usePreferredDefaults)
	{
		// A flag without preferred defaults always gets its plain default, whatever the argument.
		if (m_is1DCompressed.handlesPreferredDefaults())
			m_is1DCompressed.init(usePreferredDefaults);
		else
			m_is1DCompressed.init();
		if (m_isByteAligned.handlesPreferredDefaults())
			m_isByteAligned.init(usePreferredDefaults);
		else
			m_isByteAligned.init();
		if (m_hasEndOfLine.handlesPreferredDefaults())
			m_hasEndOfLine.init(usePreferredDefaults);
		else
			m_hasEndOfLine.init();
		if (m_hasEndOfBlock.handlesPreferredDefaults())
			m_hasEndOfBlock.init(usePreferredDefaults);
		else
			m_hasEndOfBlock.init();
		if (m_uncompressedMode.handlesPreferredDefaults())
			m_uncompressedMode.init(usePreferredDefaults);
		else
			m_uncompressedMode.init();
	}

	public void setParmByName(String name, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		// Names match ignoring case; any other name goes to the parent, which decides whether it
		// is an error.
		if (name.equalsIgnoreCase("Is1DCompressed"))
			parseIs1DCompressed(value);
		else if (name.equalsIgnoreCase("IsByteAligned"))
			parseIsByteAligned(value);
		else if (name.equalsIgnoreCase("HasEndOfLine"))
			parseHasEndOfLine(value);
		else if (name.equalsIgnoreCase("HasEndOfBlock"))
			parseHasEndOfBlock(value);
		else if (name.equalsIgnoreCase("UncompressedMode"))
			parseUncompressedMode(value);
		else
			super.setParmByName(name, value);
		m_dcSetParmByName.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
	{
		m_dcWriteXml.entry();
		// a null or empty node name falls back to "CcittDecompressOptions"
		String node = (nodeName == null || nodeName.length() == 0) ? getParmDefaultNode() : nodeName;
		writer.setWritingTips(WRITING_TIPS);
		if (writeClassName)
			writer.startElement(node, getClass().getName());
		else
			writer.startElement(node);
		// Attributes go out before child objects, as they belong to the start of the element.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(node);
		m_dcWriteXml.exit();
	}

	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		// A flag is written when the writer wants all values, when it holds a resolvable reference
		// even if that resolves to the default, or when it differs from the default. Otherwise a
		// default is left out, and reading back restores it.
		boolean writeAll = writer.wantsDefaults();
		// the unresolved text is written, so job-variable references survive a round trip
		if (writeAll || m_is1DCompressed.isResolvable() || !isIs1DCompressedDefaultValue())
			writer.writePrimativeAsAttribute("is1DCompressed", m_is1DCompressed.getUnresolvedValue());
		if (writeAll || m_isByteAligned.isResolvable() || !isIsByteAlignedDefaultValue())
			writer.writePrimativeAsAttribute("isByteAligned", m_isByteAligned.getUnresolvedValue());
		if (writeAll || m_hasEndOfLine.isResolvable() || !isHasEndOfLineDefaultValue())
			writer.writePrimativeAsAttribute("hasEndOfLine", m_hasEndOfLine.getUnresolvedValue());
		if (writeAll || m_hasEndOfBlock.isResolvable() || !isHasEndOfBlockDefaultValue())
			writer.writePrimativeAsAttribute("hasEndOfBlock", m_hasEndOfBlock.getUnresolvedValue());
		if (writeAll || m_uncompressedMode.isResolvable() || !isUncompressedModeDefaultValue())
			writer.writePrimativeAsAttribute("uncompressedMode", m_uncompressedMode.getUnresolvedValue());
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		// This level has no child objects to write.
		boolean writeAll = writer.wantsDefaultObjects();
		super.writeObjects(writer);
	}

	public boolean isDefault()
	{
		// True only when all five flags and the parent are at their defaults.
		if (!isIs1DCompressedDefaultValue())
			return false;
		if (!isIsByteAlignedDefaultValue())
			return false;
		if (!isHasEndOfLineDefaultValue())
			return false;
		if (!isHasEndOfBlockDefaultValue())
			return false;
		if (!isUncompressedModeDefaultValue())
			return false;
		return super.isDefault();
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		// Only another instance of this handler type can be equal; the five flags are compared
		// before the parent.
		if (!(obj instanceof CcittDecompressOptionsParmHandler))
			return false;
		CcittDecompressOptionsParmHandler other = (CcittDecompressOptionsParmHandler)obj;
		if (!m_is1DCompressed.equals(other.m_is1DCompressed))
			return false;
		if (!m_isByteAligned.equals(other.m_isByteAligned))
			return false;
		if (!m_hasEndOfLine.equals(other.m_hasEndOfLine))
			return false;
		if (!m_hasEndOfBlock.equals(other.m_hasEndOfBlock))
			return false;
		if (!m_uncompressedMode.equals(other.m_uncompressedMode))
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
		// One entry per flag, separated by line breaks, with none after the last before the
		// parent's part.
		m_is1DCompressed.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_isByteAligned.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_hasEndOfLine.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_hasEndOfBlock.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_uncompressedMode.fillReportBuffer(sb, indent);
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
		CcittDecompressOptionsParmHandler copy = (CcittDecompressOptionsParmHandler)super.clone();
		// Each flag is cloned with the copy as its owner, as the field initializers pass this.
		copy.m_is1DCompressed = (PropertyItemBoolean)m_is1DCompressed.clone(copy);
		copy.m_isByteAligned = (PropertyItemBoolean)m_isByteAligned.clone(copy);
		copy.m_hasEndOfLine = (PropertyItemBoolean)m_hasEndOfLine.clone(copy);
		copy.m_hasEndOfBlock = (PropertyItemBoolean)m_hasEndOfBlock.clone(copy);
		copy.m_uncompressedMode = (PropertyItemBoolean)m_uncompressedMode.clone(copy);
		m_dcClone.exit();
		return copy;
	}

	static final PropertyInfoBoolean PROPERTY_INFO_Is1DCompressed = new PropertyInfoBoolean("Is1DCompressed", 0, "false",
		"True when the data is one-dimensionally coded (Modified Huffman / T.4 1D), false for 2D coding.", false, "false", false);
	protected PropertyItemBoolean m_is1DCompressed = new PropertyItemBoolean(this, PROPERTY_INFO_Is1DCompressed);

	public void setIs1DCompressed(boolean value) throws ParmException
	{
		m_is1DCompressed.setValue(value);
	}

	protected void parseIs1DCompressed(String value) throws ParmException
	{
		m_is1DCompressed.parse(value);
	}

	public boolean isIs1DCompressedDefaultValue()
	{
		return m_is1DCompressed.isDefaultValue();
	}

	static final PropertyInfoBoolean PROPERTY_INFO_IsByteAligned = new PropertyInfoBoolean("IsByteAligned", 0, "false",
		"True when each coded row (or EOL) begins on a byte boundary.", false, "false", false);
	protected PropertyItemBoolean m_isByteAligned = new PropertyItemBoolean(this, PROPERTY_INFO_IsByteAligned);

	public boolean getIsByteAligned()
	{
		return m_isByteAligned.getValue();
	}

	public void setIsByteAligned(boolean value) throws ParmException
	{
		m_isByteAligned.setValue(value);
	}

	protected void parseIsByteAligned(String value) throws ParmException
	{
		m_isByteAligned.parse(value);
	}

	public boolean isIsByteAlignedDefaultValue()
	{
		return m_isByteAligned.isDefaultValue();
	}

	static final PropertyInfoBoolean PROPERTY_INFO_HasEndOfLine = new PropertyInfoBoolean("HasEndOfLine", 0, "false",
		"True when the coded rows are preceded by end-of-line codes.", false, "false", false);
	protected PropertyItemBoolean m_hasEndOfLine = new PropertyItemBoolean(this, PROPERTY_INFO_HasEndOfLine);

	public void setHasEndOfLine(boolean value) throws ParmException
	{
		m_hasEndOfLine.setValue(value);
	}

	protected void parseHasEndOfLine(String value) throws ParmException
	{
		m_hasEndOfLine.parse(value);
	}

	public boolean isHasEndOfLineDefaultValue()
	{
		return m_hasEndOfLine.isDefaultValue();
	}

	/**
	 * HasEndOfBlock is the only flag declared with true values, so a new object expects an
	 * end-of-block code while the other four flags start false.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_HasEndOfBlock = new PropertyInfoBoolean("HasEndOfBlock", 0, "true",
		"True when the data ends with an end-of-block (RTC / EOFB) code.", true, "true", true);
	protected PropertyItemBoolean m_hasEndOfBlock = new PropertyItemBoolean(this, PROPERTY_INFO_HasEndOfBlock);

	public void setHasEndOfBlock(boolean value) throws ParmException
	{
		m_hasEndOfBlock.setValue(value);
	}

	protected void parseHasEndOfBlock(String value) throws ParmException
	{
		m_hasEndOfBlock.parse(value);
	}

	public boolean isHasEndOfBlockDefaultValue()
	{
		return m_hasEndOfBlock.isDefaultValue();
	}

	static final PropertyInfoBoolean PROPERTY_INFO_UncompressedMode = new PropertyInfoBoolean("UncompressedMode", 0, "false",
		"True when the data may use the uncompressed mode extension.", false, "false", false);
	protected PropertyItemBoolean m_uncompressedMode = new PropertyItemBoolean(this, PROPERTY_INFO_UncompressedMode);

	protected void parseUncompressedMode(String value) throws ParmException
	{
		m_uncompressedMode.parse(value);
	}

	public boolean isUncompressedModeDefaultValue()
	{
		return m_uncompressedMode.isDefaultValue();
	}

	public Object getParmByName(String name)
	{
		Object result = null;
		// Returns the value as text; a name not matched here, or a null value, goes to the parent.
		if (name.equalsIgnoreCase("is1DCompressed"))
			result = m_is1DCompressed.getValueAsString();
		else if (name.equalsIgnoreCase("isByteAligned"))
			result = m_isByteAligned.getValueAsString();
		else if (name.equalsIgnoreCase("hasEndOfLine"))
			result = m_hasEndOfLine.getValueAsString();
		else if (name.equalsIgnoreCase("hasEndOfBlock"))
			result = m_hasEndOfBlock.getValueAsString();
		else if (name.equalsIgnoreCase("uncompressedMode"))
			result = m_uncompressedMode.getValueAsString();
		if (result == null)
			result = super.getParmByName(name);
		return result;
	}

	public Object getUnresolvedValueByName(String name)
	{
		Object result = null;
		// Returns the text as written, before job variables are resolved.
		if (name.equalsIgnoreCase("is1DCompressed"))
			result = m_is1DCompressed.getUnresolvedValue();
		else if (name.equalsIgnoreCase("isByteAligned"))
			result = m_isByteAligned.getUnresolvedValue();
		else if (name.equalsIgnoreCase("hasEndOfLine"))
			result = m_hasEndOfLine.getUnresolvedValue();
		else if (name.equalsIgnoreCase("hasEndOfBlock"))
			result = m_hasEndOfBlock.getUnresolvedValue();
		else if (name.equalsIgnoreCase("uncompressedMode"))
			result = m_uncompressedMode.getUnresolvedValue();
		if (result == null)
			result = super.getUnresolvedValueByName(name);
		return result;
	}

	public static final CcittDecompressOptionsParmInfo PARM_INFO = new CcittDecompressOptionsParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo result = null;
		// Names match ignoring case, the same five as in setParmByName.
		if (name.equalsIgnoreCase("Is1DCompressed"))
			result = PROPERTY_INFO_Is1DCompressed;
		else if (name.equalsIgnoreCase("IsByteAligned"))
			result = PROPERTY_INFO_IsByteAligned;
		else if (name.equalsIgnoreCase("HasEndOfLine"))
			result = PROPERTY_INFO_HasEndOfLine;
		else if (name.equalsIgnoreCase("HasEndOfBlock"))
			result = PROPERTY_INFO_HasEndOfBlock;
		else if (name.equalsIgnoreCase("UncompressedMode"))
			result = PROPERTY_INFO_UncompressedMode;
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
		// No child objects here, so every name goes to the parent.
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
		return "CcittDecompressOptions";
	}

	/**
	 * Passes the resolver on to the children, so that their values resolve the same way.
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		// No children here, so only the parent takes the resolver.
		super.setPoJobVarResolver(resolver);
	}
}
