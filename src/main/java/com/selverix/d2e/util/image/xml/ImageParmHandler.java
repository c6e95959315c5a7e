package com.selverix.d2e.util.image.xml;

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
 * An image of a XIF element as written to XML (the base of the image parms, such as RasterParm).
 */
public abstract class ImageParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.util.image.xml.ImageParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.util.image.xml.ImageParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.util.image.xml.ImageParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.util.image.xml.ImageParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.util.image.xml.ImageParmHandler.clone");

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public ImageParmHandler()
	{
		super();
		// the property items exist (field initializers), so they start at their plain defaults
		privateInit(false);
	}

	public void init()
	{
		m_dcInit.entry();
		// Resets width and height to their plain defaults before the parent resets its own state.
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
		if (m_width.handlesPreferredDefaults())
			m_width.init(true);
		if (m_height.handlesPreferredDefaults())
			m_height.init(true);
		try
		{
			// A failure in the parent is ignored, so width and height keep their preferred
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
		if (m_width.handlesPreferredDefaults())
			m_width.init(usePreferredDefaults);
		else
			m_width.init();
		if (m_height.handlesPreferredDefaults())
			m_height.init(usePreferredDefaults);
		else
			m_height.init();
	}

	public void setParmByName(String name, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		// Names match ignoring case; any other name is passed to the parent.
		if (name.equalsIgnoreCase("Width"))
			parseWidth(value);
		else if (name.equalsIgnoreCase("Height"))
			parseHeight(value);
		else
			super.setParmByName(name, value);
		m_dcSetParmByName.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
	{
		m_dcWriteXml.entry();
		// a null or empty node name falls back to "Image"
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
		if (writeAll || m_width.isResolvable() || !isWidthDefaultValue())
			writer.writePrimativeAsAttribute("width", m_width.getUnresolvedValue());
		if (writeAll || m_height.isResolvable() || !isHeightDefaultValue())
			writer.writePrimativeAsAttribute("height", m_height.getUnresolvedValue());
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		boolean writeAll = writer.wantsDefaultObjects();
		super.writeObjects(writer);
	}

	public boolean isDefault()
	{
		if (!isWidthDefaultValue())
			return false;
		if (!isHeightDefaultValue())
			return false;
		return super.isDefault();
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		// Uses instanceof, so a subclass such as RasterParm compares on these items and then the
		// parent's state.
		if (!(obj instanceof ImageParmHandler))
			return false;
		ImageParmHandler other = (ImageParmHandler)obj;
		if (!m_width.equals(other.m_width))
			return false;
		if (!m_height.equals(other.m_height))
			return false;
		return super.equals(obj);
	}

	public int hashCode()
	{
		// Only the parent's hash; objects that differ only in width or height share a hash.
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
		m_width.fillReportBuffer(sb, indent);
		// The separator comes only between the two items; the parent's report follows the height
		// directly.
		sb.append(LINE_SEPARATOR);
		m_height.fillReportBuffer(sb, indent);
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
		ImageParmHandler copy = (ImageParmHandler)super.clone();
		// Each item is cloned with the copy as its parent, so the copy's items belong to the copy
		// and not to this object.
		copy.m_width = (PropertyItemInt)m_width.clone(copy);
		copy.m_height = (PropertyItemInt)m_height.clone(copy);
		m_dcClone.exit();
		return copy;
	}

	/**
	 * A width of 0 is the default, so it is left out of the XML unless defaults are wanted.
	 */
	static final PropertyInfoInt PROPERTY_INFO_Width = new PropertyInfoInt("Width", 0, "0",
		"Width of the image in pixels.", 0, 0, Integer.MAX_VALUE, "0", 0);
	protected PropertyItemInt m_width = new PropertyItemInt(this, PROPERTY_INFO_Width);

	public int getWidth()
	{
		return m_width.getValue();
	}

	public void setWidth(int value) throws ParmException
	{
		m_width.setValue(value);
	}

	protected void parseWidth(String value) throws ParmException
	{
		m_width.parse(value);
	}

	public boolean isWidthDefaultValue()
	{
		return m_width.isDefaultValue();
	}

	/**
	 * A height of 0 is the default, so it is left out of the XML unless defaults are wanted.
	 */
	static final PropertyInfoInt PROPERTY_INFO_Height = new PropertyInfoInt("Height", 0, "0",
		"Height of the image in pixels.", 0, 0, Integer.MAX_VALUE, "0", 0);
	protected PropertyItemInt m_height = new PropertyItemInt(this, PROPERTY_INFO_Height);

	public int getHeight()
	{
		return m_height.getValue();
	}

	public void setHeight(int value) throws ParmException
	{
		m_height.setValue(value);
	}

	protected void parseHeight(String value) throws ParmException
	{
		m_height.parse(value);
	}

	public boolean isHeightDefaultValue()
	{
		return m_height.isDefaultValue();
	}

	public Object getParmByName(String name)
	{
		Object result = null;
		// An unknown name, or a null from an item, is looked up in the parent.
		if (name.equalsIgnoreCase("width"))
			result = m_width.getValueAsString();
		else if (name.equalsIgnoreCase("height"))
			result = m_height.getValueAsString();
		if (result == null)
			result = super.getParmByName(name);
		return result;
	}

	public Object getUnresolvedValueByName(String name)
	{
		Object result = null;
		if (name.equalsIgnoreCase("width"))
			result = m_width.getUnresolvedValue();
		else if (name.equalsIgnoreCase("height"))
			result = m_height.getUnresolvedValue();
		if (result == null)
			result = super.getUnresolvedValueByName(name);
		return result;
	}

	public static final ImageParmInfo PARM_INFO = new ImageParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo result = null;
		if (name.equalsIgnoreCase("Width"))
			result = PROPERTY_INFO_Width;
		else if (name.equalsIgnoreCase("Height"))
			result = PROPERTY_INFO_Height;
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
		return "Image";
	}

	/**
	 * Passes the resolver on to the children, so that their values resolve the same way.
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
	}
}
