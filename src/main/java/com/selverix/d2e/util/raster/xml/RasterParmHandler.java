package com.selverix.d2e.util.raster.xml;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.xml.ImageParm;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * A raster image of a XIF element as written to XML: the image size (ImageParm), its bits per pixel and its data.
 */
public abstract class RasterParmHandler extends ImageParm implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.util.raster.xml.RasterParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.util.raster.xml.RasterParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.util.raster.xml.RasterParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.util.raster.xml.RasterParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.util.raster.xml.RasterParmHandler.clone");

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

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
			// If the parent cannot take preferred defaults, it gets its plain defaults instead of
			// passing the exception on.
			super.init(usePreferredDefaults);
		}
		catch (Exception e)
		{
			super.init();
		}
		// The second pass restores this level's preferred defaults if the parent overwrote them.
		if (usePreferredDefaults)
			privateInit(usePreferredDefaults);
		m_dcInit.exit();
	}

	/**
	 * Sets the preferred defaults of the properties that have them, and of the children.
	 */
	protected void initPreferredDefaults()
	{
		// Only properties with preferred defaults are touched, and the others keep their values,
		// unlike privateInit, which resets them.
		if (m_bitsPerPixel.handlesPreferredDefaults())
			m_bitsPerPixel.init(true);
		if (m_data.handlesPreferredDefaults())
			m_data.init(true);
		try
		{
			// A parent that fails here keeps its current values.
			super.init(true);
		}
		catch (Exception e)
		{
			// ignored
		}
	}

	private void privateInit(boolean usePreferredDefaults)
	{
		// Properties without preferred defaults always get their plain default.
		if (m_bitsPerPixel.handlesPreferredDefaults())
			m_bitsPerPixel.init(usePreferredDefaults);
		else
			m_bitsPerPixel.init();
		if (m_data.handlesPreferredDefaults())
			m_data.init(usePreferredDefaults);
		else
			m_data.init();
	}

	public void setParmByName(String name, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		// At level 5 the whole value is logged, the data text included.
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		// Names are matched ignoring case, and unknown names go to the parent.
		if (name.equalsIgnoreCase("BitsPerPixel"))
			parseBitsPerPixel(value);
		else if (name.equalsIgnoreCase("Data"))
			parseData(value);
		else
			super.setParmByName(name, value);
		m_dcSetParmByName.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
	{
		m_dcWriteXml.entry();
		// a null or empty node name falls back to "Raster"
		String node = (nodeName == null || nodeName.length() == 0) ? getParmDefaultNode() : nodeName;
		// The tips are set on the writer before the element starts and stay set afterwards.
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
		if (writeAll || m_bitsPerPixel.isResolvable() || !isBitsPerPixelDefaultValue())
			writer.writePrimativeAsAttribute("bitsPerPixel", m_bitsPerPixel.getUnresolvedValue());
		if (writeAll || m_data.isResolvable() || !isDataDefaultValue())
			writer.writePrimativeAsAttribute("data", m_data.getUnresolvedValue());
		// This level's attributes are written before the parent's.
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		boolean writeAll = writer.wantsDefaultObjects();
		super.writeObjects(writer);
	}

	public boolean isDefault()
	{
		// The object is default only if both properties and the parent are default.
		if (!isBitsPerPixelDefaultValue())
			return false;
		if (!isDataDefaultValue())
			return false;
		return super.isDefault();
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (!(obj instanceof RasterParmHandler))
			return false;
		RasterParmHandler other = (RasterParmHandler)obj;
		if (!m_bitsPerPixel.equals(other.m_bitsPerPixel))
			return false;
		if (!m_data.equals(other.m_data))
			return false;
		// Both properties must match before the parent compares the rest.
		return super.equals(obj);
	}

	public int hashCode()
	{
		// Only the parent's hash is used, so objects that differ just in bitsPerPixel or data
		// collide. Equals allows this, since it also requires super.equals.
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
		m_bitsPerPixel.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_data.fillReportBuffer(sb, indent);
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
		// super.clone copies the item references. Each is replaced by a clone owned by the copy,
		// so a change to one object's items never reaches the other.
		RasterParmHandler copy = (RasterParmHandler)super.clone();
		copy.m_bitsPerPixel = (PropertyItemInt)m_bitsPerPixel.clone(copy);
		copy.m_data = (PropertyItemString)m_data.clone(copy);
		m_dcClone.exit();
		return copy;
	}

	static final PropertyInfoInt PROPERTY_INFO_BitsPerPixel = new PropertyInfoInt("BitsPerPixel", 0, "1",
		"Bits per pixel of the raster.", 1, 1, 32, "1", 1);
	/**
	 * Field initializers run after super() and before the constructor body, so privateInit finds
	 * the items there. Code run from a parent constructor would still see them null.
	 */
	protected PropertyItemInt m_bitsPerPixel = new PropertyItemInt(this, PROPERTY_INFO_BitsPerPixel);

	public int getBitsPerPixel()
	{
		return m_bitsPerPixel.getValue();
	}

	public void setBitsPerPixel(int value) throws ParmException
	{
		m_bitsPerPixel.setValue(value);
	}

	protected void parseBitsPerPixel(String value) throws ParmException
	{
		m_bitsPerPixel.parse(value);
	}

	public boolean isBitsPerPixelDefaultValue()
	{
		return m_bitsPerPixel.isDefaultValue();
	}

	static final PropertyInfoString PROPERTY_INFO_Data = new PropertyInfoString("Data", 0, "",
		"The pixel data, rows of whole bytes, as hexadecimal text.", StringTypeEnum.ANY, "");
	protected PropertyItemString m_data = new PropertyItemString(this, PROPERTY_INFO_Data);

	public String getData()
	{
		return m_data.getValue();
	}

	public void setData(String value) throws ParmException
	{
		m_data.setValue(value);
	}

	protected void parseData(String value) throws ParmException
	{
		m_data.parse(value);
	}

	public boolean isDataDefaultValue()
	{
		return m_data.isDefaultValue();
	}

	public Object getParmByName(String name)
	{
		Object result = null;
		if (name.equalsIgnoreCase("bitsPerPixel"))
			result = m_bitsPerPixel.getValueAsString();
		else if (name.equalsIgnoreCase("data"))
			result = m_data.getValueAsString();
		// A null value of this level's own property also falls through to the parent.
		if (result == null)
			result = super.getParmByName(name);
		return result;
	}

	public Object getUnresolvedValueByName(String name)
	{
		Object result = null;
		if (name.equalsIgnoreCase("bitsPerPixel"))
			result = m_bitsPerPixel.getUnresolvedValue();
		else if (name.equalsIgnoreCase("data"))
			result = m_data.getUnresolvedValue();
		// As in getParmByName, a null value falls through to the parent.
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
		if (name.equalsIgnoreCase("BitsPerPixel"))
			result = PROPERTY_INFO_BitsPerPixel;
		else if (name.equalsIgnoreCase("Data"))
			result = PROPERTY_INFO_Data;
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
