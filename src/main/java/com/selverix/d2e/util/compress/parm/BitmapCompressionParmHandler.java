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
 * Layout of an uncompressed bitmap: bits per pixel, columns and rows.
 */
public abstract class BitmapCompressionParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.util.compress.parm.BitmapCompressionParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.util.compress.parm.BitmapCompressionParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.util.compress.parm.BitmapCompressionParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.util.compress.parm.BitmapCompressionParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.util.compress.parm.BitmapCompressionParmHandler.clone");

	/**
	 * Set on the writer at the start of every element, since other objects writing to it set their
	 * own.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public BitmapCompressionParmHandler()
	{
		super();
		// the property items exist (field initializers), so they start at their plain defaults
		privateInit(false);
	}

	public void init()
	{
		m_dcInit.entry();
		privateInit(false);
		// This level is reset before the parent, so the parent's init runs on properties already
		// at plain defaults.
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
		if (m_bpp.handlesPreferredDefaults())
			m_bpp.init(true);
		if (m_columns.handlesPreferredDefaults())
			m_columns.init(true);
		if (m_rows.handlesPreferredDefaults())
			m_rows.init(true);
		try
		{
			// A failure of the parent is ignored, as the properties of this level are already set.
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
		if (m_bpp.handlesPreferredDefaults())
			m_bpp.init(usePreferredDefaults);
		else
			m_bpp.init();
		if (m_columns.handlesPreferredDefaults())
			m_columns.init(usePreferredDefaults);
		else
			m_columns.init();
		if (m_rows.handlesPreferredDefaults())
			m_rows.init(usePreferredDefaults);
		else
			m_rows.init();
	}

	public void setParmByName(String name, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		// Names are matched ignoring case; any other name goes to the parent, which decides
		// whether it is an error.
		if (name.equalsIgnoreCase("Bpp"))
			parseBpp(value);
		else if (name.equalsIgnoreCase("Columns"))
			parseColumns(value);
		else if (name.equalsIgnoreCase("Rows"))
			parseRows(value);
		else
			super.setParmByName(name, value);
		m_dcSetParmByName.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
	{
		m_dcWriteXml.entry();
		// a null or empty node name falls back to "BitmapCompression"
		String node = (nodeName == null || nodeName.length() == 0) ? getParmDefaultNode() : nodeName;
		writer.setWritingTips(WRITING_TIPS);
		if (writeClassName)
			writer.startElement(node, getClass().getName());
		else
			writer.startElement(node);
		// Attributes go out before child objects, since they belong to the start of the element.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(node);
		m_dcWriteXml.exit();
	}

	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		// A property is written when the writer wants all values, when it holds a resolvable
		// reference even if that resolves to the default, or when it differs from the default.
		boolean writeAll = writer.wantsDefaults();
		// the unresolved text is written, so job-variable references survive a round trip
		if (writeAll || m_bpp.isResolvable() || !isBppDefaultValue())
			writer.writePrimativeAsAttribute("bpp", m_bpp.getUnresolvedValue());
		if (writeAll || m_columns.isResolvable() || !isColumnsDefaultValue())
			writer.writePrimativeAsAttribute("columns", m_columns.getUnresolvedValue());
		if (writeAll || m_rows.isResolvable() || !isRowsDefaultValue())
			writer.writePrimativeAsAttribute("rows", m_rows.getUnresolvedValue());
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		boolean writeAll = writer.wantsDefaultObjects();
		super.writeObjects(writer);
	}

	/**
	 * True only when all three properties and the parent are at their defaults.
	 */
	public boolean isDefault()
	{
		if (!isBppDefaultValue())
			return false;
		if (!isColumnsDefaultValue())
			return false;
		if (!isRowsDefaultValue())
			return false;
		return super.isDefault();
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (!(obj instanceof BitmapCompressionParmHandler))
			return false;
		// Only another instance of this handler type can be equal; the properties are compared
		// before the parent.
		BitmapCompressionParmHandler other = (BitmapCompressionParmHandler)obj;
		if (!m_bpp.equals(other.m_bpp))
			return false;
		if (!m_columns.equals(other.m_columns))
			return false;
		if (!m_rows.equals(other.m_rows))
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
		m_bpp.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_columns.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_rows.fillReportBuffer(sb, indent);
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
		BitmapCompressionParmHandler copy = (BitmapCompressionParmHandler)super.clone();
		// Each item is cloned with the copy as its owner, as the field initializers pass this.
		copy.m_bpp = (PropertyItemInt)m_bpp.clone(copy);
		copy.m_columns = (PropertyItemInt)m_columns.clone(copy);
		copy.m_rows = (PropertyItemInt)m_rows.clone(copy);
		m_dcClone.exit();
		return copy;
	}

	static final PropertyInfoInt PROPERTY_INFO_Bpp = new PropertyInfoInt("Bpp", 0, "1",
		"Bits per pixel of the uncompressed bitmap.", 1, 1, 64, "1", 1);
	protected PropertyItemInt m_bpp = new PropertyItemInt(this, PROPERTY_INFO_Bpp);

	public int getBpp()
	{
		return m_bpp.getValue();
	}

	public void setBpp(int value) throws ParmException
	{
		m_bpp.setValue(value);
	}

	protected void parseBpp(String value) throws ParmException
	{
		m_bpp.parse(value);
	}

	public boolean isBppDefaultValue()
	{
		return m_bpp.isDefaultValue();
	}

	static final PropertyInfoInt PROPERTY_INFO_Columns = new PropertyInfoInt("Columns", 0, "0",
		"Pixels per row.", 0, 0, Integer.MAX_VALUE, "0", 0);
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

	static final PropertyInfoInt PROPERTY_INFO_Rows = new PropertyInfoInt("Rows", 0, "0",
		"Number of rows.", 0, 0, Integer.MAX_VALUE, "0", 0);
	protected PropertyItemInt m_rows = new PropertyItemInt(this, PROPERTY_INFO_Rows);

	public int getRows()
	{
		return m_rows.getValue();
	}

	public void setRows(int value) throws ParmException
	{
		m_rows.setValue(value);
	}

	protected void parseRows(String value) throws ParmException
	{
		m_rows.parse(value);
	}

	public boolean isRowsDefaultValue()
	{
		return m_rows.isDefaultValue();
	}

	public Object getParmByName(String name)
	{
		Object result = null;
		// Returns the value as text; a name not matched here, or a null value, is looked up in the
		// parent.
		if (name.equalsIgnoreCase("bpp"))
			result = m_bpp.getValueAsString();
		else if (name.equalsIgnoreCase("columns"))
			result = m_columns.getValueAsString();
		else if (name.equalsIgnoreCase("rows"))
			result = m_rows.getValueAsString();
		if (result == null)
			result = super.getParmByName(name);
		return result;
	}

	public Object getUnresolvedValueByName(String name)
	{
		Object result = null;
		// Returns the text as written, before any job variable is resolved.
		if (name.equalsIgnoreCase("bpp"))
			result = m_bpp.getUnresolvedValue();
		else if (name.equalsIgnoreCase("columns"))
			result = m_columns.getUnresolvedValue();
		else if (name.equalsIgnoreCase("rows"))
			result = m_rows.getUnresolvedValue();
		if (result == null)
			result = super.getUnresolvedValueByName(name);
		return result;
	}

	public static final BitmapCompressionParmInfo PARM_INFO = new BitmapCompressionParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo result = null;
		if (name.equalsIgnoreCase("Bpp"))
			result = PROPERTY_INFO_Bpp;
		else if (name.equalsIgnoreCase("Columns"))
			result = PROPERTY_INFO_Columns;
		else if (name.equalsIgnoreCase("Rows"))
			result = PROPERTY_INFO_Rows;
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
		return "BitmapCompression";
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
