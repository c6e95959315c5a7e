package com.selverix.d2e.dcom;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.transform.component.tif.generator.parm.BitFillOrderEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parameters of the TiffWriter: compression, bit fill order and resolution of the TIFF pages written.
 */
public abstract class TiffWriterParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.dcom.TiffWriterParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.dcom.TiffWriterParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.dcom.TiffWriterParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.dcom.TiffWriterParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.dcom.TiffWriterParmHandler.clone");

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public TiffWriterParmHandler()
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
			// If the parent cannot take preferred defaults, it is initialized plainly instead, and
			// this level still gets its own values.
			super.init(usePreferredDefaults);
		}
		catch (Exception e)
		{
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
		// Only items that have preferred defaults change; the others keep their current values.
		if (m_compress.handlesPreferredDefaults())
			m_compress.init(true);
		if (m_bitFillOrder.handlesPreferredDefaults())
			m_bitFillOrder.init(true);
		if (m_finalDpi.handlesPreferredDefaults())
			m_finalDpi.init(true);
		try
		{
			// A failure in the parent is ignored, so the values set above stay in place.
			super.init(true);
		}
		catch (Exception e)
		{
			// ignored
		}
	}

	private void privateInit(boolean usePreferredDefaults)
	{
		// An item without preferred defaults gets its plain default whatever the flag says.
		if (m_compress.handlesPreferredDefaults())
			m_compress.init(usePreferredDefaults);
		else
			m_compress.init();
		if (m_bitFillOrder.handlesPreferredDefaults())
			m_bitFillOrder.init(usePreferredDefaults);
		else
			m_bitFillOrder.init();
		if (m_finalDpi.handlesPreferredDefaults())
			m_finalDpi.init(usePreferredDefaults);
		else
			m_finalDpi.init();
	}

	public void setParmByName(String name, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		// Names match ignoring case; any other name goes to the parent.
		if (name.equalsIgnoreCase("Compress"))
			parseCompress(value);
		else if (name.equalsIgnoreCase("BitFillOrder"))
			parseBitFillOrder(value);
		else if (name.equalsIgnoreCase("FinalDpi"))
			parseFinalDpi(value);
		else
			super.setParmByName(name, value);
		m_dcSetParmByName.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
	{
		m_dcWriteXml.entry();
		// a null or empty node name falls back to "TiffWriter"
		String node = (nodeName == null || nodeName.length() == 0) ? getParmDefaultNode() : nodeName;
		// The tips are set before the element starts, so the attributes of this element are laid
		// out by them.
		writer.setWritingTips(WRITING_TIPS);
		if (writeClassName)
			writer.startElement(node, getClass().getName());
		else
			writer.startElement(node);
		// Attributes go before the child objects, since an element's attributes must be written
		// before its children.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(node);
		m_dcWriteXml.exit();
	}

	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		boolean writeAll = writer.wantsDefaults();
		// the unresolved text is written, so job-variable references survive a round trip
		if (writeAll || m_compress.isResolvable() || !isCompressDefaultValue())
			writer.writePrimativeAsAttribute("compress", m_compress.getUnresolvedValue());
		if (writeAll || m_bitFillOrder.isResolvable() || !isBitFillOrderDefaultValue())
			writer.writePrimativeAsAttribute("bitFillOrder", m_bitFillOrder.getUnresolvedValue());
		if (writeAll || m_finalDpi.isResolvable() || !isFinalDpiDefaultValue())
			writer.writePrimativeAsAttribute("finalDpi", m_finalDpi.getUnresolvedValue());
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		boolean writeAll = writer.wantsDefaultObjects();
		super.writeObjects(writer);
	}

	public boolean isDefault()
	{
		// Any property of this level off its default decides the answer before the parent is
		// asked.
		if (!isCompressDefaultValue())
			return false;
		if (!isBitFillOrderDefaultValue())
			return false;
		if (!isFinalDpiDefaultValue())
			return false;
		return super.isDefault();
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (!(obj instanceof TiffWriterParmHandler))
			return false;
		TiffWriterParmHandler other = (TiffWriterParmHandler)obj;
		// The property items compare resolved values, so job-variable text and the literal it
		// resolves to count as equal.
		if (!m_compress.equals(other.m_compress))
			return false;
		if (!m_bitFillOrder.equals(other.m_bitFillOrder))
			return false;
		if (!m_finalDpi.equals(other.m_finalDpi))
			return false;
		return super.equals(obj);
	}

	public int hashCode()
	{
		// Only the parent's state is hashed. Objects that differ only in these properties share a
		// hash, which equals still tells apart.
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
		m_compress.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_bitFillOrder.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_finalDpi.fillReportBuffer(sb, indent);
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
		// super.clone copies the field references only. Each item is cloned with the copy as its
		// parent, so changing the copy leaves this handler untouched.
		TiffWriterParmHandler copy = (TiffWriterParmHandler)super.clone();
		copy.m_compress = (PropertyItemEnum_Compress)m_compress.clone(copy);
		copy.m_bitFillOrder = (PropertyItemEnum_BitFillOrder)m_bitFillOrder.clone(copy);
		copy.m_finalDpi = (PropertyItemInt)m_finalDpi.clone(copy);
		m_dcClone.exit();
		return copy;
	}

	/**
	 * The names must match those of CompressEnum, which are parsed ignoring case. The default text
	 * must stay in step with GROUP4 in the item's init.
	 */
	static final PropertyInfo PROPERTY_INFO_Compress = PropertyInfo.newEnum("Compress", 0,
		new String[] { "Packbits", "Group4", "Group31D", "None" },
		"com.selverix.d2e.dcom.CompressEnum", "Group4",
		"Compression of the TIFF written: Packbits, Group4, Group31D or None.", "Group4");
	protected PropertyItemEnum_Compress m_compress = new PropertyItemEnum_Compress(this, PROPERTY_INFO_Compress);

	public CompressEnum getCompress()
	{
		return m_compress.getValue();
	}

	public void setCompress(CompressEnum value) throws ParmException
	{
		m_compress.setValue(value);
	}

	protected void parseCompress(String value) throws ParmException
	{
		m_compress.parse(value);
	}

	public boolean isCompressDefaultValue()
	{
		return m_compress.isDefaultValue();
	}

	/**
	 * Holds the Compress value, or job-variable text in m_resolvable that is parsed when read.
	 */
	private class PropertyItemEnum_Compress extends PropertyItemPrimitive
	{
		private CompressEnum m_value = CompressEnum.GROUP4;

		PropertyItemEnum_Compress(ParmHandler parent, PropertyInfo info)
		{
			super(parent, info);
		}

		public void init()
		{
			m_resolvable = null;
			m_value = CompressEnum.GROUP4;
		}

		public void init(boolean usePreferredDefaults)
		{
			m_resolvable = null;
			// The preferred default and the plain default are both GROUP4.
			m_value = usePreferredDefaults ? CompressEnum.GROUP4 : CompressEnum.GROUP4;
		}

		public boolean isDefault()
		{
			// Comparing by identity works because the CompressEnum constants are its only
			// instances, even after deserialization.
			return getValue() == CompressEnum.GROUP4;
		}

		protected void parseResolvedString(String value) throws ParmException
		{
			m_value = CompressEnum.parseString(value);
		}

		public CompressEnum getValue()
		{
			// Job-variable text is resolved and parsed before m_value is read, so the value
			// returned follows the current variables.
			resolveAndParse();
			return m_value;
		}

		public String getValueAsString()
		{
			// While job-variable text is held, that text is reported rather than a value resolved
			// from it.
			if (m_resolvable != null)
				return m_resolvable;
			return m_value.toString();
		}

		public void setValue(CompressEnum value)
		{
			// Any job-variable text is dropped, so the value set here is not replaced at the next
			// read.
			m_resolvable = null;
			m_value = value;
		}

		public boolean equals(Object o)
		{
			if (!(o instanceof PropertyItemEnum_Compress))
				return false;
			PropertyItemEnum_Compress other = (PropertyItemEnum_Compress)o;
			// equal when the resolved values are equal, as for the other property items
			return other.getValue() == getValue();
		}

		public int hashCode()
		{
			return m_value.getId();
		}
	}

	static final PropertyInfo PROPERTY_INFO_BitFillOrder = PropertyInfo.newEnum("BitFillOrder", 0,
		new String[] { "LEFTRIGHT", "RIGHTLEFT" },
		"com.selverix.d2e.transform.component.tif.generator.parm.BitFillOrderEnum", "LEFTRIGHT",
		"Bit order within the bytes of the image data (TIFF FillOrder).", "LEFTRIGHT");
	protected PropertyItemEnum_BitFillOrder m_bitFillOrder = new PropertyItemEnum_BitFillOrder(this, PROPERTY_INFO_BitFillOrder);

	public BitFillOrderEnum getBitFillOrder()
	{
		return m_bitFillOrder.getValue();
	}

	protected void parseBitFillOrder(String value) throws ParmException
	{
		m_bitFillOrder.parse(value);
	}

	public boolean isBitFillOrderDefaultValue()
	{
		return m_bitFillOrder.isDefaultValue();
	}

	/**
	 * Holds the BitFillOrder value, or job-variable text in m_resolvable that is parsed when read.
	 */
	private class PropertyItemEnum_BitFillOrder extends PropertyItemPrimitive
	{
		private BitFillOrderEnum m_value = BitFillOrderEnum.LEFTRIGHT;

		PropertyItemEnum_BitFillOrder(ParmHandler parent, PropertyInfo info)
		{
			super(parent, info);
		}

		public void init()
		{
			m_resolvable = null;
			m_value = BitFillOrderEnum.LEFTRIGHT;
		}

		public void init(boolean usePreferredDefaults)
		{
			m_resolvable = null;
			// The preferred default and the plain default are both LEFTRIGHT.
			m_value = usePreferredDefaults ? BitFillOrderEnum.LEFTRIGHT : BitFillOrderEnum.LEFTRIGHT;
		}

		public boolean isDefault()
		{
			return getValue() == BitFillOrderEnum.LEFTRIGHT;
		}

		protected void parseResolvedString(String value) throws ParmException
		{
			m_value = BitFillOrderEnum.parseString(value);
		}

		public BitFillOrderEnum getValue()
		{
			resolveAndParse();
			return m_value;
		}

		public String getValueAsString()
		{
			if (m_resolvable != null)
				return m_resolvable;
			return m_value.toString();
		}

		public void setValue(BitFillOrderEnum value)
		{
			// Any job-variable text is dropped, so the value set here is not replaced at the next
			// read.
			m_resolvable = null;
			m_value = value;
		}

		public boolean equals(Object o)
		{
			if (!(o instanceof PropertyItemEnum_BitFillOrder))
				return false;
			PropertyItemEnum_BitFillOrder other = (PropertyItemEnum_BitFillOrder)o;
			// equal when the resolved values are equal, as for the other property items
			return other.getValue() == getValue();
		}

		public int hashCode()
		{
			return m_value.getId();
		}
	}

	static final PropertyInfoInt PROPERTY_INFO_FinalDpi = new PropertyInfoInt("FinalDpi", 0, "300",
		"The resolution of the TIFF written, in dots per inch.", 300, 1, Integer.MAX_VALUE, "300", 300);
	protected PropertyItemInt m_finalDpi = new PropertyItemInt(this, PROPERTY_INFO_FinalDpi);

	public int getFinalDpi()
	{
		return m_finalDpi.getValue();
	}

	public void setFinalDpi(int value) throws ParmException
	{
		m_finalDpi.setValue(value);
	}

	protected void parseFinalDpi(String value) throws ParmException
	{
		m_finalDpi.parse(value);
	}

	public boolean isFinalDpiDefaultValue()
	{
		return m_finalDpi.isDefaultValue();
	}

	public Object getParmByName(String name)
	{
		Object result = null;
		if (name.equalsIgnoreCase("compress"))
			result = m_compress.getValueAsString();
		else if (name.equalsIgnoreCase("bitFillOrder"))
			result = m_bitFillOrder.getValueAsString();
		else if (name.equalsIgnoreCase("finalDpi"))
			result = m_finalDpi.getValueAsString();
		// A name not handled here leaves the result null and is passed to the parent.
		if (result == null)
			result = super.getParmByName(name);
		return result;
	}

	public Object getUnresolvedValueByName(String name)
	{
		Object result = null;
		if (name.equalsIgnoreCase("compress"))
			result = m_compress.getUnresolvedValue();
		else if (name.equalsIgnoreCase("bitFillOrder"))
			result = m_bitFillOrder.getUnresolvedValue();
		else if (name.equalsIgnoreCase("finalDpi"))
			result = m_finalDpi.getUnresolvedValue();
		if (result == null)
			result = super.getUnresolvedValueByName(name);
		return result;
	}

	public static final TiffWriterParmInfo PARM_INFO = new TiffWriterParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo result = null;
		if (name.equalsIgnoreCase("Compress"))
			result = PROPERTY_INFO_Compress;
		else if (name.equalsIgnoreCase("BitFillOrder"))
			result = PROPERTY_INFO_BitFillOrder;
		else if (name.equalsIgnoreCase("FinalDpi"))
			result = PROPERTY_INFO_FinalDpi;
		// A name not handled here leaves the result null and is passed to the parent.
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
		return "TiffWriter";
	}

	/**
	 * Passes the resolver on to the children, so that their values resolve the same way.
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
	}
}
